/*
 * Maps Post objects to and from rows of the SQLite table POST through greenDAO's AbstractDao,
 * which calls the methods here when it inserts, updates, loads and keys entities. Each field has a
 * single position that must agree everywhere: its Property ordinal, its column in the CREATE TABLE
 * text, its cursor column (offset + ordinal) and its statement bind index (ordinal + 1).
 * bindValues writes a Post into a prepared statement, and readEntity builds or refills a Post from
 * a cursor row. The table must exist, via createTable, before the DAO reads or writes. After an
 * insert, updateKeyAfterInsert copies the row id back onto the entity.
 */
package com.brirovio.share.v20;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POST".
*/
public class PostDao extends AbstractDao<Post, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, because the SQL strings
     * spell the name out rather than using this constant.
     */
    public static final String TABLENAME = "POST";

    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal; readEntity reads it at offset + ordinal and
         * bindValues binds it at ordinal + 1, so reordering or inserting a property means changing
         * all of those places and the CREATE TABLE text together. Only Id is flagged as the
         * primary key, and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Post_server_id = new Property(1, Long.class, "post_server_id", false, "POST_SERVER_ID");
        /**
         * The only primitive type here, matching the NOT NULL column; the other properties use
         * boxed types so a Java null can stand for SQL NULL.
         */
        public final static Property Post_team_id = new Property(2, long.class, "post_team_id", false, "POST_TEAM_ID");
        public final static Property Post_heading = new Property(3, String.class, "post_heading", false, "POST_HEADING");
        public final static Property Post_image = new Property(4, String.class, "post_image", false, "POST_IMAGE");
        public final static Property Post_type = new Property(5, String.class, "post_type", false, "POST_TYPE");
        public final static Property Posted_by_user_id = new Property(6, Long.class, "posted_by_user_id", false, "POSTED_BY_USER_ID");
        public final static Property Posted_by_user_full_name = new Property(7, String.class, "posted_by_user_full_name", false, "POSTED_BY_USER_FULL_NAME");
        public final static Property Posted_by_user_social_thumb = new Property(8, String.class, "posted_by_user_social_thumb", false, "POSTED_BY_USER_SOCIAL_THUMB");
        public final static Property Posted_by_user_profile_picture = new Property(9, String.class, "posted_by_user_profile_picture", false, "POSTED_BY_USER_PROFILE_PICTURE");
        public final static Property Posted_comment_count = new Property(10, Long.class, "posted_comment_count", false, "POSTED_COMMENT_COUNT");
        public final static Property Posted_reaction_count = new Property(11, Long.class, "posted_reaction_count", false, "POSTED_REACTION_COUNT");
        public final static Property Posted_my_reaction_count = new Property(12, Integer.class, "posted_my_reaction_count", false, "POSTED_MY_REACTION_COUNT");
        /**
         * Stored in an INTEGER column as 1 or 0, not as a SQL boolean.
         */
        public final static Property Is_active = new Property(13, Boolean.class, "is_active", false, "IS_ACTIVE");
        /**
         * Both dates are stored as INTEGER milliseconds since the epoch.
         */
        public final static Property Comment_created_at = new Property(14, Date.class, "comment_created_at", false, "COMMENT_CREATED_AT");
        public final static Property Comment_updated_at = new Property(15, Date.class, "comment_updated_at", false, "COMMENT_UPDATED_AT");
        public final static Property First_name = new Property(16, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(17, String.class, "last_name", false, "LAST_NAME");
        public final static Property Custom_data = new Property(18, String.class, "custom_data", false, "CUSTOM_DATA");
    }


    /**
     * A DAO built without a session; the other constructor also passes the DaoSession to
     * AbstractDao.
     */
    public PostDao(DaoConfig config) {
        super(config);
    }
    
    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table leaves it
        // alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the ordinal order of Properties and the order readEntity expects in
        // the cursor, so a new column must go in the matching slot.
        db.execSQL("CREATE TABLE " + constraint + "\"POST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POST_SERVER_ID\" INTEGER," + // 1: post_server_id
                "\"POST_TEAM_ID\" INTEGER NOT NULL ," + // 2: post_team_id
                "\"POST_HEADING\" TEXT," + // 3: post_heading
                "\"POST_IMAGE\" TEXT," + // 4: post_image
                "\"POST_TYPE\" TEXT," + // 5: post_type
                "\"POSTED_BY_USER_ID\" INTEGER," + // 6: posted_by_user_id
                "\"POSTED_BY_USER_FULL_NAME\" TEXT," + // 7: posted_by_user_full_name
                "\"POSTED_BY_USER_SOCIAL_THUMB\" TEXT," + // 8: posted_by_user_social_thumb
                "\"POSTED_BY_USER_PROFILE_PICTURE\" TEXT," + // 9: posted_by_user_profile_picture
                "\"POSTED_COMMENT_COUNT\" INTEGER," + // 10: posted_comment_count
                "\"POSTED_REACTION_COUNT\" INTEGER," + // 11: posted_reaction_count
                "\"POSTED_MY_REACTION_COUNT\" INTEGER," + // 12: posted_my_reaction_count
                "\"IS_ACTIVE\" INTEGER," + // 13: is_active
                "\"COMMENT_CREATED_AT\" INTEGER," + // 14: comment_created_at
                "\"COMMENT_UPDATED_AT\" INTEGER," + // 15: comment_updated_at
                "\"FIRST_NAME\" TEXT," + // 16: first_name
                "\"LAST_NAME\" TEXT," + // 17: last_name
                "\"CUSTOM_DATA\" TEXT);"); // 18: custom_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Post entity) {
        // The statement can be reused from one entity to the next, and null fields below are
        // skipped rather than bound. Clearing first turns every skipped slot into NULL, so no
        // value from the previous entity carries over.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT _id column picks the key and
        // updateKeyAfterInsert then copies it onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long post_server_id = entity.getPost_server_id();
        if (post_server_id != null) {
            stmt.bindLong(2, post_server_id);
        }
        // Bound with no null check, since the getter yields a primitive long for the NOT NULL
        // column.
        stmt.bindLong(3, entity.getPost_team_id());
 
        String post_heading = entity.getPost_heading();
        if (post_heading != null) {
            stmt.bindString(4, post_heading);
        }
 
        String post_image = entity.getPost_image();
        if (post_image != null) {
            stmt.bindString(5, post_image);
        }
 
        String post_type = entity.getPost_type();
        if (post_type != null) {
            stmt.bindString(6, post_type);
        }
 
        Long posted_by_user_id = entity.getPosted_by_user_id();
        if (posted_by_user_id != null) {
            stmt.bindLong(7, posted_by_user_id);
        }
 
        String posted_by_user_full_name = entity.getPosted_by_user_full_name();
        if (posted_by_user_full_name != null) {
            stmt.bindString(8, posted_by_user_full_name);
        }
 
        String posted_by_user_social_thumb = entity.getPosted_by_user_social_thumb();
        if (posted_by_user_social_thumb != null) {
            stmt.bindString(9, posted_by_user_social_thumb);
        }
 
        String posted_by_user_profile_picture = entity.getPosted_by_user_profile_picture();
        if (posted_by_user_profile_picture != null) {
            stmt.bindString(10, posted_by_user_profile_picture);
        }
 
        Long posted_comment_count = entity.getPosted_comment_count();
        if (posted_comment_count != null) {
            stmt.bindLong(11, posted_comment_count);
        }
 
        Long posted_reaction_count = entity.getPosted_reaction_count();
        if (posted_reaction_count != null) {
            stmt.bindLong(12, posted_reaction_count);
        }
 
        // The Integer is widened to long because the statement binds only long values for
        // integers.
        Integer posted_my_reaction_count = entity.getPosted_my_reaction_count();
        if (posted_my_reaction_count != null) {
            stmt.bindLong(13, posted_my_reaction_count);
        }
 
        Boolean is_active = entity.getIs_active();
        if (is_active != null) {
            // True becomes 1 and false becomes 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(14, is_active ? 1L: 0L);
        }
 
        java.util.Date comment_created_at = entity.getComment_created_at();
        if (comment_created_at != null) {
            // Stores epoch milliseconds, so a Date of 1000 ms after the epoch is written as 1000
            // and read back by new Date(1000).
            stmt.bindLong(15, comment_created_at.getTime());
        }
 
        java.util.Date comment_updated_at = entity.getComment_updated_at();
        if (comment_updated_at != null) {
            stmt.bindLong(16, comment_updated_at.getTime());
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(17, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(18, last_name);
        }
 
        String custom_data = entity.getCustom_data();
        if (custom_data != null) {
            // Index 19 is the last slot: ordinal 18 plus one, because bind indices start at 1.
            stmt.bindString(19, custom_data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Post entity) {
        // Mirrors the DatabaseStatement overload above slot for slot, for the plain Android
        // SQLiteStatement type; a change to one overload must be repeated in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long post_server_id = entity.getPost_server_id();
        if (post_server_id != null) {
            stmt.bindLong(2, post_server_id);
        }
        stmt.bindLong(3, entity.getPost_team_id());
 
        String post_heading = entity.getPost_heading();
        if (post_heading != null) {
            stmt.bindString(4, post_heading);
        }
 
        String post_image = entity.getPost_image();
        if (post_image != null) {
            stmt.bindString(5, post_image);
        }
 
        String post_type = entity.getPost_type();
        if (post_type != null) {
            stmt.bindString(6, post_type);
        }
 
        Long posted_by_user_id = entity.getPosted_by_user_id();
        if (posted_by_user_id != null) {
            stmt.bindLong(7, posted_by_user_id);
        }
 
        String posted_by_user_full_name = entity.getPosted_by_user_full_name();
        if (posted_by_user_full_name != null) {
            stmt.bindString(8, posted_by_user_full_name);
        }
 
        String posted_by_user_social_thumb = entity.getPosted_by_user_social_thumb();
        if (posted_by_user_social_thumb != null) {
            stmt.bindString(9, posted_by_user_social_thumb);
        }
 
        String posted_by_user_profile_picture = entity.getPosted_by_user_profile_picture();
        if (posted_by_user_profile_picture != null) {
            stmt.bindString(10, posted_by_user_profile_picture);
        }
 
        Long posted_comment_count = entity.getPosted_comment_count();
        if (posted_comment_count != null) {
            stmt.bindLong(11, posted_comment_count);
        }
 
        Long posted_reaction_count = entity.getPosted_reaction_count();
        if (posted_reaction_count != null) {
            stmt.bindLong(12, posted_reaction_count);
        }
 
        Integer posted_my_reaction_count = entity.getPosted_my_reaction_count();
        if (posted_my_reaction_count != null) {
            stmt.bindLong(13, posted_my_reaction_count);
        }
 
        Boolean is_active = entity.getIs_active();
        if (is_active != null) {
            stmt.bindLong(14, is_active ? 1L: 0L);
        }
 
        java.util.Date comment_created_at = entity.getComment_created_at();
        if (comment_created_at != null) {
            stmt.bindLong(15, comment_created_at.getTime());
        }
 
        java.util.Date comment_updated_at = entity.getComment_updated_at();
        if (comment_updated_at != null) {
            stmt.bindLong(16, comment_updated_at.getTime());
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(17, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(18, last_name);
        }
 
        String custom_data = entity.getCustom_data();
        if (custom_data != null) {
            stmt.bindString(19, custom_data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of the entity's columns, so a NULL there yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Post readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so a cursor that carries other columns first still
        // works: with offset 5, id comes from column 5 and custom_data from column 23. Each
        // nullable column is checked with isNull so SQL NULL becomes a Java null, not 0 or an
        // empty value.
        Post entity = new Post(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // post_server_id
            cursor.getLong(offset + 2), // post_team_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // post_heading
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // post_image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // post_type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // posted_by_user_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // posted_by_user_full_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // posted_by_user_social_thumb
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // posted_by_user_profile_picture
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // posted_comment_count
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // posted_reaction_count
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // posted_my_reaction_count
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // is_active
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // comment_created_at
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // comment_updated_at
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // first_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // last_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // custom_data
        );
        // The constructor arguments follow the ordinal order, so this relies on Post's constructor
        // taking its parameters in that same order.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        // Refills an existing Post from the row and sets every field, so a field whose column is
        // NULL is overwritten with null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPost_server_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // As in the constructor call above, the team id column is read without an isNull check
        // because it is declared NOT NULL.
        entity.setPost_team_id(cursor.getLong(offset + 2));
        entity.setPost_heading(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPost_image(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPost_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosted_by_user_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPosted_by_user_full_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosted_by_user_social_thumb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPosted_by_user_profile_picture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPosted_comment_count(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setPosted_reaction_count(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPosted_my_reaction_count(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Any non-zero stored value reads as true, not just 1.
        entity.setIs_active(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setComment_created_at(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setComment_updated_at(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setFirst_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLast_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCustom_data(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Post entity, long rowId) {
        // Writes the row id chosen by the database into the entity and returns it as the key, so
        // after an insert the object carries its new _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Post entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Post entity) {
        // Unlike getKey, this dereferences entity, so it must be called with a non-null Post; a
        // null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao issue UPDATE statements for Post entities.
        return true;
    }
    
}
