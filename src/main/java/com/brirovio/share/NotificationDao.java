/*
 * Maps Notification objects to rows of the SQLite table NOTIFICATION through greenDAO's
 * AbstractDao, keyed by a String. The two static methods create and drop the table. Writes go
 * through bindValues, which copies entity fields into statement parameters, and reads go through
 * the readEntity overloads, which pull columns from a cursor starting at a given offset. The
 * Properties ordinals, the column order in CREATE TABLE, the bind indexes (ordinal + 1) and the
 * cursor positions (offset + ordinal) must stay aligned, so changing one means changing all four.
 * The key is the caller-supplied notification_id text, not a generated row id.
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
 * DAO for table "NOTIFICATION".
*/
public class NotificationDao extends AbstractDao<Notification, String> {

    /**
     * Table name used by the DDL below; the SQL strings repeat it literally, so renaming it here
     * alone changes nothing in the schema.
     */
    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true marks notification_id as the entity key; the
         * other nine properties pass false.
         */
        public final static Property Notification_id = new Property(0, String.class, "notification_id", true, "NOTIFICATION_ID");
        public final static Property Notification_text = new Property(1, String.class, "notification_text", false, "NOTIFICATION_TEXT");
        public final static Property Notification_deep_link = new Property(2, String.class, "notification_deep_link", false, "NOTIFICATION_DEEP_LINK");
        public final static Property Notification_image = new Property(3, String.class, "notification_image", false, "NOTIFICATION_IMAGE");
        public final static Property Notification_category = new Property(4, String.class, "notification_category", false, "NOTIFICATION_CATEGORY");
        public final static Property Notification_type = new Property(5, String.class, "notification_type", false, "NOTIFICATION_TYPE");
        /**
         * Long rather than long, so a missing time stays null and is stored as SQL NULL instead of
         * 0.
         */
        public final static Property Notification_time = new Property(6, Long.class, "notification_time", false, "NOTIFICATION_TIME");
        /**
         * Boolean columns are declared INTEGER in the table and hold 1 or 0, written by bindValues
         * and turned back by readEntity.
         */
        public final static Property Is_read = new Property(7, Boolean.class, "is_read", false, "IS_READ");
        public final static Property Is_sync = new Property(8, Boolean.class, "is_sync", false, "IS_SYNC");
        public final static Property Custom_data = new Property(9, String.class, "custom_data", false, "CUSTOM_DATA");
    }


    /**
     * Config-only form, with no DaoSession passed to the superclass.
     */
    public NotificationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form that also passes the DaoSession this DAO belongs to to the superclass.
     */
    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" +
                "\"NOTIFICATION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: notification_id
                "\"NOTIFICATION_TEXT\" TEXT," + // 1: notification_text
                "\"NOTIFICATION_DEEP_LINK\" TEXT," + // 2: notification_deep_link
                "\"NOTIFICATION_IMAGE\" TEXT," + // 3: notification_image
                "\"NOTIFICATION_CATEGORY\" TEXT," + // 4: notification_category
                "\"NOTIFICATION_TYPE\" TEXT," + // 5: notification_type
                "\"NOTIFICATION_TIME\" INTEGER," + // 6: notification_time
                "\"IS_READ\" INTEGER," + // 7: is_read
                "\"IS_SYNC\" INTEGER," + // 8: is_sync
                "\"CUSTOM_DATA\" TEXT);"); // 9: custom_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // Statements are reused between rows, so old bindings are cleared first; any field skipped
        // below because it is null then goes in as SQL NULL rather than the previous row's value.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so notification_id (ordinal 0) binds at 1 and custom_data
        // (ordinal 9) at 10.
        String notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindString(1, notification_id);
        }
 
        String notification_text = entity.getNotification_text();
        if (notification_text != null) {
            stmt.bindString(2, notification_text);
        }
 
        String notification_deep_link = entity.getNotification_deep_link();
        if (notification_deep_link != null) {
            stmt.bindString(3, notification_deep_link);
        }
 
        String notification_image = entity.getNotification_image();
        if (notification_image != null) {
            stmt.bindString(4, notification_image);
        }
 
        String notification_category = entity.getNotification_category();
        if (notification_category != null) {
            stmt.bindString(5, notification_category);
        }
 
        String notification_type = entity.getNotification_type();
        if (notification_type != null) {
            stmt.bindString(6, notification_type);
        }
 
        // A Long is unboxed only after the null check, so a null time never throws here.
        Long notification_time = entity.getNotification_time();
        if (notification_time != null) {
            stmt.bindLong(7, notification_time);
        }
 
        // true binds as 1 and false as 0; null is left unbound and becomes NULL, giving three
        // possible stored states.
        Boolean is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(8, is_read ? 1L: 0L);
        }
 
        Boolean is_sync = entity.getIs_sync();
        if (is_sync != null) {
            stmt.bindLong(9, is_sync ? 1L: 0L);
        }
 
        // Last parameter; the ten indexes used here must match the ten columns of the INSERT or
        // UPDATE greenDAO builds from Properties.
        String custom_data = entity.getCustom_data();
        if (custom_data != null) {
            stmt.bindString(10, custom_data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        // Same binding as the DatabaseStatement overload above, for the plain Android
        // SQLiteStatement; an edit to one must be copied to the other.
        stmt.clearBindings();
 
        String notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindString(1, notification_id);
        }
 
        String notification_text = entity.getNotification_text();
        if (notification_text != null) {
            stmt.bindString(2, notification_text);
        }
 
        String notification_deep_link = entity.getNotification_deep_link();
        if (notification_deep_link != null) {
            stmt.bindString(3, notification_deep_link);
        }
 
        String notification_image = entity.getNotification_image();
        if (notification_image != null) {
            stmt.bindString(4, notification_image);
        }
 
        String notification_category = entity.getNotification_category();
        if (notification_category != null) {
            stmt.bindString(5, notification_category);
        }
 
        String notification_type = entity.getNotification_type();
        if (notification_type != null) {
            stmt.bindString(6, notification_type);
        }
 
        Long notification_time = entity.getNotification_time();
        if (notification_time != null) {
            stmt.bindLong(7, notification_time);
        }
 
        Boolean is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(8, is_read ? 1L: 0L);
        }
 
        Boolean is_sync = entity.getIs_sync();
        if (is_sync != null) {
            stmt.bindLong(9, is_sync ? 1L: 0L);
        }
 
        String custom_data = entity.getCustom_data();
        if (custom_data != null) {
            stmt.bindString(10, custom_data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column read at offset, so a cursor whose entity columns start
        // at position 5 gives its key at 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // Builds a new entity from ten consecutive columns starting at offset; the argument order
        // must match the ten-argument Notification constructor.
        Notification entity = new Notification(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // notification_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // notification_text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // notification_deep_link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // notification_image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notification_category
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // notification_type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // notification_time
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // is_read
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // is_sync
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // custom_data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setNotification_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNotification_text(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotification_deep_link(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotification_image(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNotification_category(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotification_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNotification_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false, while
        // NULL stays null.
        entity.setIs_read(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIs_sync(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCustom_data(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Notification entity, long rowId) {
        // The row id SQLite returns is ignored, because the primary key is the TEXT
        // notification_id already set on the entity.
        return entity.getNotification_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Notification entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getNotification_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Notification entity) {
        // True only when notification_id has been set.
        return entity.getNotification_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows and refresh entities from the database.
        return true;
    }
    
}
