/*
 * Moves AchievedTitle objects between memory and ACHIEVED_TITLE rows through greenDAO's
 * AbstractDao. bindValues fills insert and update statements from an entity, readKey and
 * readEntity rebuild it from a cursor, and updateKeyAfterInsert stores the assigned rowid back.
 * The ten columns keep one order across Properties, createTable, the bind indexes and the cursor
 * offsets, so a column change must touch every one of them.
 */
package com.brirovio.share;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "ACHIEVED_TITLE".
 */
public class AchievedTitleDao extends AbstractDao<AchievedTitle, Long> {

    /**
     * Must equal the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ACHIEVED_TITLE";

    /**
     * Properties of entity AchievedTitle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key _id; each ordinal is the column's step from the cursor
         * offset and its bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, long.class, "serverId", false, "SERVER_ID");
        /**
         * An int property in an INTEGER NOT NULL column, read back with getInt.
         */
        public final static Property TitleId = new Property(2, int.class, "titleId", false, "TITLE_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property CategoryId = new Property(4, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(5, String.class, "categoryName", false, "CATEGORY_NAME");
        /**
         * A Date property kept as epoch milliseconds in an INTEGER column.
         */
        public final static Property AchievedTime = new Property(6, Date.class, "achievedTime", false, "ACHIEVED_TIME");
        public final static Property BadgeType = new Property(7, String.class, "badgeType", false, "BADGE_TYPE");
        public final static Property UserId = new Property(8, long.class, "userId", false, "USER_ID");
        public final static Property IsSync = new Property(9, boolean.class, "isSync", false, "IS_SYNC");
    }


    public AchievedTitleDao(DaoConfig config) {
        super(config);
    }
    
    public AchievedTitleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement tolerates a table that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive entity fields map to NOT NULL columns and object fields to nullable ones, so
        // only TITLE, CATEGORY_NAME, ACHIEVED_TIME and BADGE_TYPE may hold NULL besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"ACHIEVED_TITLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverId
                "\"TITLE_ID\" INTEGER NOT NULL ," + // 2: titleId
                "\"TITLE\" TEXT," + // 3: title
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 4: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 5: categoryName
                "\"ACHIEVED_TIME\" INTEGER," + // 6: achievedTime
                "\"BADGE_TYPE\" TEXT," + // 7: badgeType
                "\"USER_ID\" INTEGER NOT NULL ," + // 8: userId
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 9: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACHIEVED_TITLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AchievedTitle entity) {
        // Clearing first means every null field left unbound below is inserted as NULL, rather
        // than keeping a value from an earlier binding of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Parameter numbers run from 1, one past each property ordinal; a null id leaves _id to
        // SQLite's AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerId());
        stmt.bindLong(3, entity.getTitleId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(6, categoryName);
        }
 
        Date achievedTime = entity.getAchievedTime();
        if (achievedTime != null) {
            // A Date whose getTime is 2000 is stored as 2000 and read back by readEntity as new
            // Date(2000).
            stmt.bindLong(7, achievedTime.getTime());
        }
 
        String badgeType = entity.getBadgeType();
        if (badgeType != null) {
            stmt.bindString(8, badgeType);
        }
        stmt.bindLong(9, entity.getUserId());
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(10, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AchievedTitle entity) {
        // Mirror of the DatabaseStatement version for Android's SQLiteStatement; both must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerId());
        stmt.bindLong(3, entity.getTitleId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(6, categoryName);
        }
 
        Date achievedTime = entity.getAchievedTime();
        if (achievedTime != null) {
            stmt.bindLong(7, achievedTime.getTime());
        }
 
        String badgeType = entity.getBadgeType();
        if (badgeType != null) {
            stmt.bindString(8, badgeType);
        }
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, so a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AchievedTitle readEntity(Cursor cursor, int offset) {
        // Column offset+i supplies constructor argument i; e.g. with offset 10, titleId comes from
        // column 12 and isSync from column 19. Nullable columns are tested with isNull because the
        // typed getters cannot yield null.
        AchievedTitle entity = new AchievedTitle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // serverId
            cursor.getInt(offset + 2), // titleId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getLong(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryName
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // achievedTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // badgeType
            cursor.getLong(offset + 8), // userId
            cursor.getShort(offset + 9) != 0 // isSync
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AchievedTitle entity, int offset) {
        // Same reading as the constructor form, but written into an existing instance through its
        // setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.getLong(offset + 1));
        entity.setTitleId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.getLong(offset + 4));
        entity.setCategoryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAchievedTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setBadgeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.getLong(offset + 8));
        // Any nonzero value means true.
        entity.setIsSync(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AchievedTitle entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity, so later updates and deletes of this
        // object address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AchievedTitle entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AchievedTitle entity) {
        // True once id is set, which updateKeyAfterInsert and readEntity both do.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to run updates for this entity.
        return true;
    }
    
}
