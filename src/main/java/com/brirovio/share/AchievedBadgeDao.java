/*
 * Maps AchievedBadge objects to and from ACHIEVED_BADGE rows for greenDAO's AbstractDao, which
 * calls every method here. Inserts and updates call bindValues to copy entity fields into a
 * prepared statement. Queries call readKey and readEntity to rebuild entities from cursor columns,
 * and updateKeyAfterInsert writes the new rowid back into the entity. Properties, createTable, the
 * bind indexes and the cursor offsets all share one column order, so adding or moving a column
 * means changing all of them together.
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
 * DAO for table "ACHIEVED_BADGE".
 */
public class AchievedBadgeDao extends AbstractDao<AchievedBadge, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ACHIEVED_BADGE";

    /**
     * Properties of entity AchievedBadge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity adds it to its offset, and
         * bindValues uses it plus one as the parameter index. The fourth argument marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, long.class, "serverId", false, "SERVER_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property CauseId = new Property(3, long.class, "causeId", false, "CAUSE_ID");
        public final static Property CauseName = new Property(4, String.class, "causeName", false, "CAUSE_NAME");
        public final static Property BadgeIdInProgress = new Property(5, long.class, "badgeIdInProgress", false, "BADGE_ID_IN_PROGRESS");
        public final static Property BadgeIdAchieved = new Property(6, long.class, "badgeIdAchieved", false, "BADGE_ID_ACHIEVED");
        /**
         * Declared as Date, but the column holds epoch milliseconds as INTEGER.
         */
        public final static Property BadgeIdAchievedDate = new Property(7, Date.class, "badgeIdAchievedDate", false, "BADGE_ID_ACHIEVED_DATE");
        public final static Property NoOfStarAchieved = new Property(8, Integer.class, "noOfStarAchieved", false, "NO_OF_STAR_ACHIEVED");
        public final static Property BadgeType = new Property(9, String.class, "badgeType", false, "BADGE_TYPE");
        public final static Property Category = new Property(10, long.class, "category", false, "CATEGORY");
        public final static Property CategoryStatus = new Property(11, String.class, "categoryStatus", false, "CATEGORY_STATUS");
        public final static Property ParamDone = new Property(12, double.class, "paramDone", false, "PARAM_DONE");
        /**
         * Declared boolean, but the column holds 0 or 1 as INTEGER.
         */
        public final static Property IsSync = new Property(13, boolean.class, "isSync", false, "IS_SYNC");
    }


    public AchievedBadgeDao(DaoConfig config) {
        super(config);
    }
    
    public AchievedBadgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets table creation run on a database that already has the table without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullability mirrors the entity: primitive fields get NOT NULL columns and object fields
        // get nullable ones. _id uses AUTOINCREMENT, so SQLite never reuses the rowid of a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"ACHIEVED_BADGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CAUSE_ID\" INTEGER NOT NULL ," + // 3: causeId
                "\"CAUSE_NAME\" TEXT," + // 4: causeName
                "\"BADGE_ID_IN_PROGRESS\" INTEGER NOT NULL ," + // 5: badgeIdInProgress
                "\"BADGE_ID_ACHIEVED\" INTEGER NOT NULL ," + // 6: badgeIdAchieved
                "\"BADGE_ID_ACHIEVED_DATE\" INTEGER," + // 7: badgeIdAchievedDate
                "\"NO_OF_STAR_ACHIEVED\" INTEGER," + // 8: noOfStarAchieved
                "\"BADGE_TYPE\" TEXT," + // 9: badgeType
                "\"CATEGORY\" INTEGER NOT NULL ," + // 10: category
                "\"CATEGORY_STATUS\" TEXT," + // 11: categoryStatus
                "\"PARAM_DONE\" REAL NOT NULL ," + // 12: paramDone
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 13: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACHIEVED_BADGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AchievedBadge entity) {
        // A prepared statement can be reused across entities, and a null field below is simply
        // left unbound. Without this clear, the field would keep the previous entity's value
        // instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // The parameter index is the property ordinal plus one because SQL parameters start at 1;
        // a null id leaves _id NULL so SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getCauseId());
 
        String causeName = entity.getCauseName();
        if (causeName != null) {
            stmt.bindString(5, causeName);
        }
        stmt.bindLong(6, entity.getBadgeIdInProgress());
        stmt.bindLong(7, entity.getBadgeIdAchieved());
 
        Date badgeIdAchievedDate = entity.getBadgeIdAchievedDate();
        if (badgeIdAchievedDate != null) {
            // Converts to epoch milliseconds, the same number readEntity later passes to new Date.
            stmt.bindLong(8, badgeIdAchievedDate.getTime());
        }
 
        Integer noOfStarAchieved = entity.getNoOfStarAchieved();
        if (noOfStarAchieved != null) {
            stmt.bindLong(9, noOfStarAchieved);
        }
 
        String badgeType = entity.getBadgeType();
        if (badgeType != null) {
            stmt.bindString(10, badgeType);
        }
        stmt.bindLong(11, entity.getCategory());
 
        String categoryStatus = entity.getCategoryStatus();
        if (categoryStatus != null) {
            stmt.bindString(12, categoryStatus);
        }
        stmt.bindDouble(13, entity.getParamDone());
        // Booleans become 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(14, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AchievedBadge entity) {
        // Same bindings as the DatabaseStatement form, for Android's SQLiteStatement; the two must
        // be changed together, or inserts would differ by code path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getCauseId());
 
        String causeName = entity.getCauseName();
        if (causeName != null) {
            stmt.bindString(5, causeName);
        }
        stmt.bindLong(6, entity.getBadgeIdInProgress());
        stmt.bindLong(7, entity.getBadgeIdAchieved());
 
        Date badgeIdAchievedDate = entity.getBadgeIdAchievedDate();
        if (badgeIdAchievedDate != null) {
            stmt.bindLong(8, badgeIdAchievedDate.getTime());
        }
 
        Integer noOfStarAchieved = entity.getNoOfStarAchieved();
        if (noOfStarAchieved != null) {
            stmt.bindLong(9, noOfStarAchieved);
        }
 
        String badgeType = entity.getBadgeType();
        if (badgeType != null) {
            stmt.bindString(10, badgeType);
        }
        stmt.bindLong(11, entity.getCategory());
 
        String categoryStatus = entity.getCategoryStatus();
        if (categoryStatus != null) {
            stmt.bindString(12, categoryStatus);
        }
        stmt.bindDouble(13, entity.getParamDone());
        stmt.bindLong(14, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, the first column of this entity's block; a NULL key gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AchievedBadge readEntity(Cursor cursor, int offset) {
        // Builds the entity positionally: column offset+i feeds constructor argument i. With
        // offset 0, isSync comes from column 13; when this entity's columns start at 14 in a wider
        // row, it comes from column 27. Nullable columns are checked with isNull first because the
        // typed getters cannot return null.
        AchievedBadge entity = new AchievedBadge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // serverId
            cursor.getLong(offset + 2), // userId
            cursor.getLong(offset + 3), // causeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // causeName
            cursor.getLong(offset + 5), // badgeIdInProgress
            cursor.getLong(offset + 6), // badgeIdAchieved
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // badgeIdAchievedDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // noOfStarAchieved
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // badgeType
            cursor.getLong(offset + 10), // category
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // categoryStatus
            cursor.getDouble(offset + 12), // paramDone
            cursor.getShort(offset + 13) != 0 // isSync
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AchievedBadge entity, int offset) {
        // Refills an existing instance instead of allocating one, with the same offsets and null
        // handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setCauseId(cursor.getLong(offset + 3));
        entity.setCauseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBadgeIdInProgress(cursor.getLong(offset + 5));
        entity.setBadgeIdAchieved(cursor.getLong(offset + 6));
        entity.setBadgeIdAchievedDate(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setNoOfStarAchieved(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBadgeType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory(cursor.getLong(offset + 10));
        entity.setCategoryStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParamDone(cursor.getDouble(offset + 12));
        // Any nonzero stored value reads as true, not just 1.
        entity.setIsSync(cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AchievedBadge entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned; storing it in the entity makes a
        // later update or delete of the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AchievedBadge entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AchievedBadge entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this entity, not only insert and delete
        // them.
        return true;
    }
    
}
