/*
 * Maps Title objects to and from rows of the TITLE table through greenDAO's AbstractDao, keyed by
 * the Long id stored in the "_id" column. Writing goes through bindValues, which copies the
 * thirteen fields into statement parameters 1 to 13. Reading goes through readEntity, which takes
 * them back from cursor columns offset to offset + 12. Both rely on one fixed column order, shared
 * with the Properties ordinals, the CREATE TABLE text and Title's constructor, so a change to one
 * must be made to all. After an insert, updateKeyAfterInsert writes the new row id into the entity
 * so later updates and deletes can find the row.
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
 * DAO for table "TITLE".
 */
public class TitleDao extends AbstractDao<Title, Long> {

    /**
     * Name of the table, the same one createTable and dropTable write in quotes into their SQL.
     */
    public static final String TABLENAME = "TITLE";

    /**
     * Properties of entity Title.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, whether it is the
         * primary key, and column name. The ordinal is the cursor column relative to the read
         * offset, and the statement parameter is the ordinal plus one. Only Id is marked as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TitleId = new Property(1, int.class, "titleId", false, "TITLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CategoryId = new Property(3, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Category = new Property(4, String.class, "category", false, "CATEGORY");
        /**
         * Example: GoalNStars has ordinal 5, so readEntity reads it at offset + 5 and bindValues
         * binds it to parameter 6.
         */
        public final static Property GoalNStars = new Property(5, int.class, "goalNStars", false, "GOAL_NSTARS");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property WinningMessage = new Property(7, String.class, "winningMessage", false, "WINNING_MESSAGE");
        public final static Property Description_1 = new Property(8, String.class, "description_1", false, "DESCRIPTION_1");
        public final static Property Description_2 = new Property(9, String.class, "description_2", false, "DESCRIPTION_2");
        public final static Property Description_3 = new Property(10, String.class, "description_3", false, "DESCRIPTION_3");
        public final static Property Share_message = new Property(11, String.class, "share_message", false, "SHARE_MESSAGE");
        public final static Property BadgeType = new Property(12, String.class, "badgeType", false, "BADGE_TYPE");
    }


    /**
     * Builds the DAO with no owning session; DaoSession uses the two-argument form below.
     */
    public TitleDao(DaoConfig config) {
        super(config);
    }
    
    public TitleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "TITLE"
        // (, so running it on a database that already has the table does nothing; with false it
        // fails there instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three int columns are declared NOT NULL to match their primitive Java types; the
        // String columns and the autoincrement key may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TITLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE_ID\" INTEGER NOT NULL ," + // 1: titleId
                "\"TITLE\" TEXT," + // 2: title
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: categoryId
                "\"CATEGORY\" TEXT," + // 4: category
                "\"GOAL_NSTARS\" INTEGER NOT NULL ," + // 5: goalNStars
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"WINNING_MESSAGE\" TEXT," + // 7: winningMessage
                "\"DESCRIPTION_1\" TEXT," + // 8: description_1
                "\"DESCRIPTION_2\" TEXT," + // 9: description_2
                "\"DESCRIPTION_3\" TEXT," + // 10: description_3
                "\"SHARE_MESSAGE\" TEXT," + // 11: share_message
                "\"BADGE_TYPE\" TEXT);"); // 12: badgeType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TITLE\"";
        db.execSQL(sql);
    }

    /**
     * Used with greenDAO's Database wrapper; the overload below does the same for Android's
     * SQLiteStatement, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Title entity) {
        // Statements are reused across entities and null fields are skipped below. Without
        // clearing, a null field would keep the previous entity's value; cleared parameters bind
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next autoincrement value for the
        // new row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints are always bound, never skipped, which keeps the NOT NULL columns filled.
        stmt.bindLong(2, entity.getTitleId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getCategoryId());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
        stmt.bindLong(6, entity.getGoalNStars());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String winningMessage = entity.getWinningMessage();
        if (winningMessage != null) {
            stmt.bindString(8, winningMessage);
        }
 
        String description_1 = entity.getDescription_1();
        if (description_1 != null) {
            stmt.bindString(9, description_1);
        }
 
        String description_2 = entity.getDescription_2();
        if (description_2 != null) {
            stmt.bindString(10, description_2);
        }
 
        String description_3 = entity.getDescription_3();
        if (description_3 != null) {
            stmt.bindString(11, description_3);
        }
 
        String share_message = entity.getShare_message();
        if (share_message != null) {
            stmt.bindString(12, share_message);
        }
 
        String badgeType = entity.getBadgeType();
        if (badgeType != null) {
            stmt.bindString(13, badgeType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Title entity) {
        // Same clearing step as in the other overload, for the same reason.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTitleId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getCategoryId());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
        stmt.bindLong(6, entity.getGoalNStars());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String winningMessage = entity.getWinningMessage();
        if (winningMessage != null) {
            stmt.bindString(8, winningMessage);
        }
 
        String description_1 = entity.getDescription_1();
        if (description_1 != null) {
            stmt.bindString(9, description_1);
        }
 
        String description_2 = entity.getDescription_2();
        if (description_2 != null) {
            stmt.bindString(10, description_2);
        }
 
        String description_3 = entity.getDescription_3();
        if (description_3 != null) {
            stmt.bindString(11, description_3);
        }
 
        String share_message = entity.getShare_message();
        if (share_message != null) {
            stmt.bindString(12, share_message);
        }
 
        String badgeType = entity.getBadgeType();
        if (badgeType != null) {
            stmt.bindString(13, badgeType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the selection, offset + 0; a NULL there reads as
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Title readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the constructor's positional order, with the id and each String
        // mapped to null when its column is NULL.
        Title entity = new Title( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // titleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // category
            cursor.getInt(offset + 5), // goalNStars
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // winningMessage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description_1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description_2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description_3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // share_message
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // badgeType
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place instead of creating one. It sets every field, so a
     * field whose column reads as NULL becomes null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, Title entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The int columns are read without a NULL check, relying on their NOT NULL constraint.
        entity.setTitleId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.getInt(offset + 3));
        entity.setCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoalNStars(cursor.getInt(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWinningMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription_1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription_2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescription_3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShare_message(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBadgeType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * Example: if the insert returns row id 42, the entity's id becomes 42 and 42 is returned as
     * its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Title entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Title entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, dereferences the entity directly, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(Title entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run update statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
