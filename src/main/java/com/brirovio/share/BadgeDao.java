/*
 * Maps Badge objects to rows of the BADGE table through greenDAO. Properties fixes each field's
 * column name and position, createTable and dropTable issue the table SQL, the two bindValues
 * overloads copy an entity into a statement for insert or update, and the readEntity methods copy
 * a cursor row back. The positions must agree everywhere: property n is cursor column offset+n and
 * statement parameter n+1, so badgeParameter (ordinal 12) is read at offset+12 and bound at index
 * 13. Only _id is the key. It stays null on a new entity until updateKeyAfterInsert stores the row
 * id that SQLite assigned.
 */
package com.brirovio.share;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BADGE".
 */
public class BadgeDao extends AbstractDao<Badge, Long> {

    /**
     * It must match the quoted "BADGE" literal in createTable and dropTable, because those build
     * their SQL from the literal and not from this constant.
     */
    public static final String TABLENAME = "BADGE";

    /**
     * Properties of entity Badge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 are the column positions that readEntity reads by, and plus one they
         * are the bind indexes in bindValues, so adding a property means shifting all three
         * together. Only Id passes true as the primary-key flag, and it maps to SQLite's _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as primitive long, so the entity always carries a value and bindValues binds it
         * with no null check, matching BADGE_ID INTEGER NOT NULL.
         */
        public final static Property BadgeId = new Property(1, long.class, "badgeId", false, "BADGE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Category = new Property(4, String.class, "category", false, "CATEGORY");
        /**
         * Boxed Integer, unlike the other numeric fields, so a badge can have no star count; a
         * null is left unbound and is stored as NULL.
         */
        public final static Property NoOfStars = new Property(5, Integer.class, "noOfStars", false, "NO_OF_STARS");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Description1 = new Property(7, String.class, "description1", false, "DESCRIPTION1");
        public final static Property Description2 = new Property(8, String.class, "description2", false, "DESCRIPTION2");
        public final static Property Description3 = new Property(9, String.class, "description3", false, "DESCRIPTION3");
        public final static Property Description_inprogress = new Property(10, String.class, "description_inprogress", false, "DESCRIPTION_INPROGRESS");
        public final static Property Share_badge_content = new Property(11, String.class, "share_badge_content", false, "SHARE_BADGE_CONTENT");
        /**
         * Primitive double paired with REAL NOT NULL. It is bound unconditionally at index 13 and
         * read with getDouble at offset+12.
         */
        public final static Property BadgeParameter = new Property(12, double.class, "badgeParameter", false, "BADGE_PARAMETER");
        public final static Property BadgeParameterCheck = new Property(13, String.class, "badgeParameterCheck", false, "BADGE_PARAMETER_CHECK");
    }


    public BadgeDao(DaoConfig config) {
        super(config);
    }
    
    public BadgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "BADGE" (...), so
        // running it on a database that already has the table does nothing instead of raising an
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals, because readEntity reads by
        // position. AUTOINCREMENT lets SQLite assign the key when an insert leaves parameter 1
        // unbound. Only BADGE_ID and BADGE_PARAMETER reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BADGE_ID\" INTEGER NOT NULL ," + // 1: badgeId
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT," + // 3: type
                "\"CATEGORY\" TEXT," + // 4: category
                "\"NO_OF_STARS\" INTEGER," + // 5: noOfStars
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"DESCRIPTION1\" TEXT," + // 7: description1
                "\"DESCRIPTION2\" TEXT," + // 8: description2
                "\"DESCRIPTION3\" TEXT," + // 9: description3
                "\"DESCRIPTION_INPROGRESS\" TEXT," + // 10: description_inprogress
                "\"SHARE_BADGE_CONTENT\" TEXT," + // 11: share_badge_content
                "\"BADGE_PARAMETER\" REAL NOT NULL ," + // 12: badgeParameter
                "\"BADGE_PARAMETER_CHECK\" TEXT);"); // 13: badgeParameterCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BADGE\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's insert or update statement, where parameter n+1 holds property n. A null
     * boxed or String field is skipped, which leaves its parameter NULL after clearBindings, so a
     * null name is stored as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Badge entity) {
        // Statements are reused between entities, so without clearing, a field that is null now
        // would keep the previous entity's value in its slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite picks the key on insert; a set id is
        // written as the row's key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBadgeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
 
        Integer noOfStars = entity.getNoOfStars();
        if (noOfStars != null) {
            stmt.bindLong(6, noOfStars);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String description1 = entity.getDescription1();
        if (description1 != null) {
            stmt.bindString(8, description1);
        }
 
        String description2 = entity.getDescription2();
        if (description2 != null) {
            stmt.bindString(9, description2);
        }
 
        String description3 = entity.getDescription3();
        if (description3 != null) {
            stmt.bindString(10, description3);
        }
 
        String description_inprogress = entity.getDescription_inprogress();
        if (description_inprogress != null) {
            stmt.bindString(11, description_inprogress);
        }
 
        String share_badge_content = entity.getShare_badge_content();
        if (share_badge_content != null) {
            stmt.bindString(12, share_badge_content);
        }
        stmt.bindDouble(13, entity.getBadgeParameter());
 
        String badgeParameterCheck = entity.getBadgeParameterCheck();
        if (badgeParameterCheck != null) {
            stmt.bindString(14, badgeParameterCheck);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must be changed together or rows written through one path will differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Badge entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBadgeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
 
        Integer noOfStars = entity.getNoOfStars();
        if (noOfStars != null) {
            stmt.bindLong(6, noOfStars);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String description1 = entity.getDescription1();
        if (description1 != null) {
            stmt.bindString(8, description1);
        }
 
        String description2 = entity.getDescription2();
        if (description2 != null) {
            stmt.bindString(9, description2);
        }
 
        String description3 = entity.getDescription3();
        if (description3 != null) {
            stmt.bindString(10, description3);
        }
 
        String description_inprogress = entity.getDescription_inprogress();
        if (description_inprogress != null) {
            stmt.bindString(11, description_inprogress);
        }
 
        String share_badge_content = entity.getShare_badge_content();
        if (share_badge_content != null) {
            stmt.bindString(12, share_badge_content);
        }
        stmt.bindDouble(13, entity.getBadgeParameter());
 
        String badgeParameterCheck = entity.getBadgeParameterCheck();
        if (badgeParameterCheck != null) {
            stmt.bindString(14, badgeParameterCheck);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor index of this entity's _id. It is nonzero when Badge columns follow
     * another entity's columns in a joined query: with offset 5, name is read from column 7.
     */
    @Override
    public Badge readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so that NULL becomes null and not a value
        // from a primitive getter. badgeId and badgeParameter skip the check because their columns
        // are NOT NULL.
        Badge entity = new Badge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // badgeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // category
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // noOfStars
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description3
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description_inprogress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // share_badge_content
            cursor.getDouble(offset + 12), // badgeParameter
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // badgeParameterCheck
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Badge from the row, in the same order as the
     * constructor path. This keeps the object's identity, as when refresh reloads an entity the
     * caller already holds.
     */
    @Override
    public void readEntity(Cursor cursor, Badge entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBadgeId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoOfStars(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescription_inprogress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShare_badge_content(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBadgeParameter(cursor.getDouble(offset + 12));
        entity.setBadgeParameterCheck(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * Runs after an insert with the row id SQLite returned. Storing it is what lets hasKey,
     * updates and deletes find the row later. Example: inserting with id null into an empty table
     * yields rowId 1, so the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(Badge entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and returns null, whereas hasKey dereferences its argument and needs a
     * non-null entity.
     */
    @Override
    public Long getKey(Badge entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert did.
     */
    @Override
    public boolean hasKey(Badge entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
