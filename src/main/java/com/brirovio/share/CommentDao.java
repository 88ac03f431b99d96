/*
 * Maps Comment objects to the COMMENT table through greenDAO. All ten columns are nullable, so
 * both bindValues overloads bind a parameter only when the getter returns a value, and readEntity
 * checks isNull on every column. Property n is cursor column offset+n and statement parameter n+1.
 * The Boolean sync flag is the only value converted: it is bound as 1 or 0 and read back through
 * getShort. The local _id is assigned by SQLite and copied into the entity by
 * updateKeyAfterInsert.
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
 * DAO for table "COMMENT".
 * The last three columns were added by MigrateV23ToV24.
 */
public class CommentDao extends AbstractDao<Comment, Long> {

    /**
     * Must match the quoted "COMMENT" literal in createTable and dropTable, because those do not
     * read this constant.
     */
    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the column positions shared by the SQL, the binds and the reads; only Id is
         * the primary key. Comment_sync_to_server is a Boolean even though its column is INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Comment_post_id = new Property(1, Long.class, "comment_post_id", false, "COMMENT_POST_ID");
        public final static Property Comment_team_id = new Property(2, Long.class, "comment_team_id", false, "COMMENT_TEAM_ID");
        public final static Property Comment_by_user_id = new Property(3, Long.class, "comment_by_user_id", false, "COMMENT_BY_USER_ID");
        public final static Property Comment_by_user_full_name = new Property(4, String.class, "comment_by_user_full_name", false, "COMMENT_BY_USER_FULL_NAME");
        public final static Property Comment_profile_picture = new Property(5, String.class, "comment_profile_picture", false, "COMMENT_PROFILE_PICTURE");
        public final static Property Comment_text = new Property(6, String.class, "comment_text", false, "COMMENT_TEXT");
        public final static Property Comment_sync_to_server = new Property(7, Boolean.class, "comment_sync_to_server", false, "COMMENT_SYNC_TO_SERVER");
        public final static Property Comment_created_at = new Property(8, Long.class, "comment_created_at", false, "COMMENT_CREATED_AT");
        public final static Property Comment_server_id = new Property(9, Long.class, "comment_server_id", false, "COMMENT_SERVER_ID");
    }


    public CommentDao(DaoConfig config) {
        super(config);
    }
    
    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the ordinals above. No column is NOT NULL, so any field may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMMENT_POST_ID\" INTEGER," + // 1: comment_post_id
                "\"COMMENT_TEAM_ID\" INTEGER," + // 2: comment_team_id
                "\"COMMENT_BY_USER_ID\" INTEGER," + // 3: comment_by_user_id
                "\"COMMENT_BY_USER_FULL_NAME\" TEXT," + // 4: comment_by_user_full_name
                "\"COMMENT_PROFILE_PICTURE\" TEXT," + // 5: comment_profile_picture
                "\"COMMENT_TEXT\" TEXT," + // 6: comment_text
                "\"COMMENT_SYNC_TO_SERVER\" INTEGER," + // 7: comment_sync_to_server
                "\"COMMENT_CREATED_AT\" INTEGER," + // 8: comment_created_at
                "\"COMMENT_SERVER_ID\" INTEGER);"); // 9: comment_server_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT\"";
        db.execSQL(sql);
    }

    /**
     * Writes a comment into greenDAO's reused insert or update statement, leaving each null field
     * unbound so it is stored as NULL. Example: id null, text "hi" and sync flag false bind
     * parameter 7 to "hi" and parameter 8 to 0, and leave parameter 1 for SQLite to fill.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Comment entity) {
        // Without clearing, a parameter skipped for a null field would keep the value bound for
        // the previous comment that used this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long comment_post_id = entity.getComment_post_id();
        if (comment_post_id != null) {
            stmt.bindLong(2, comment_post_id);
        }
 
        Long comment_team_id = entity.getComment_team_id();
        if (comment_team_id != null) {
            stmt.bindLong(3, comment_team_id);
        }
 
        Long comment_by_user_id = entity.getComment_by_user_id();
        if (comment_by_user_id != null) {
            stmt.bindLong(4, comment_by_user_id);
        }
 
        String comment_by_user_full_name = entity.getComment_by_user_full_name();
        if (comment_by_user_full_name != null) {
            stmt.bindString(5, comment_by_user_full_name);
        }
 
        String comment_profile_picture = entity.getComment_profile_picture();
        if (comment_profile_picture != null) {
            stmt.bindString(6, comment_profile_picture);
        }
 
        String comment_text = entity.getComment_text();
        if (comment_text != null) {
            stmt.bindString(7, comment_text);
        }
 
        Boolean comment_sync_to_server = entity.getComment_sync_to_server();
        if (comment_sync_to_server != null) {
            // Stored as 1 for true and 0 for false. A null flag leaves the column NULL, which
            // keeps the three states apart.
            stmt.bindLong(8, comment_sync_to_server ? 1L: 0L);
        }
 
        Long comment_created_at = entity.getComment_created_at();
        if (comment_created_at != null) {
            stmt.bindLong(9, comment_created_at);
        }
 
        Long comment_server_id = entity.getComment_server_id();
        if (comment_server_id != null) {
            stmt.bindLong(10, comment_server_id);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; a change to one must
     * be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Comment entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long comment_post_id = entity.getComment_post_id();
        if (comment_post_id != null) {
            stmt.bindLong(2, comment_post_id);
        }
 
        Long comment_team_id = entity.getComment_team_id();
        if (comment_team_id != null) {
            stmt.bindLong(3, comment_team_id);
        }
 
        Long comment_by_user_id = entity.getComment_by_user_id();
        if (comment_by_user_id != null) {
            stmt.bindLong(4, comment_by_user_id);
        }
 
        String comment_by_user_full_name = entity.getComment_by_user_full_name();
        if (comment_by_user_full_name != null) {
            stmt.bindString(5, comment_by_user_full_name);
        }
 
        String comment_profile_picture = entity.getComment_profile_picture();
        if (comment_profile_picture != null) {
            stmt.bindString(6, comment_profile_picture);
        }
 
        String comment_text = entity.getComment_text();
        if (comment_text != null) {
            stmt.bindString(7, comment_text);
        }
 
        Boolean comment_sync_to_server = entity.getComment_sync_to_server();
        if (comment_sync_to_server != null) {
            stmt.bindLong(8, comment_sync_to_server ? 1L: 0L);
        }
 
        Long comment_created_at = entity.getComment_created_at();
        if (comment_created_at != null) {
            stmt.bindLong(9, comment_created_at);
        }
 
        Long comment_server_id = entity.getComment_server_id();
        if (comment_server_id != null) {
            stmt.bindLong(10, comment_server_id);
        }
    }

    /**
     * Reads only the key at offset; returns null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor index of this entity's _id and is nonzero when the columns follow
     * another entity's columns in a joined query. With offset 4, comment_text is column 10.
     */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns a stored 1 into true and 0 into false, and any other nonzero
        // integer also reads as true. isNull runs first so that NULL stays null and does not
        // become false.
        Comment entity = new Comment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // comment_post_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // comment_team_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // comment_by_user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // comment_by_user_full_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // comment_profile_picture
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // comment_text
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // comment_sync_to_server
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // comment_created_at
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // comment_server_id
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Comment in place, so the caller's object keeps its
     * identity, as when refresh reloads it.
     */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComment_post_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setComment_team_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setComment_by_user_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setComment_by_user_full_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setComment_profile_picture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment_text(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setComment_sync_to_server(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setComment_created_at(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setComment_server_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /**
     * Copies the new row id into the entity. Example: the first insert into an empty table yields
     * rowId 1, and later inserts get higher ids because of AUTOINCREMENT.
     */
    @Override
    protected final Long updateKeyAfterInsert(Comment entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(Comment entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it must not be null. True once id is set by the caller or after
     * insert.
     */
    @Override
    public boolean hasKey(Comment entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
