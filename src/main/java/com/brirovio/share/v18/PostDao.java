/*
 * Maps Post objects to rows of the SQLite table POST through greenDAO's AbstractDao, with Long
 * keys held in the _id column. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes in both bindValues overloads and the cursor offsets in both readEntity
 * overloads all describe the same 19 columns in one order. A column that is added or moved must
 * change all of them together. Writes go from entity to statement through bindValues, and reads go
 * from cursor to entity through readEntity and readKey. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity.
 */
package com.brirovio.share.v18;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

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
     * createTable and dropTable write the name literally instead of reading this constant, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "POST";

    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property holds the ordinal, the Java type, the entity field name, a primary-key
         * flag and the column name. The ordinal is the column position for cursor reads and one
         * less than the bind index. Id is the only property flagged as key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Post_server_id = new Property(1, Long.class, "post_server_id", false, "POST_SERVER_ID");
        /**
         * Post_team_id is the only primitive type here, matching the NOT NULL column, so the
         * entity has no null state for it.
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
        /**
         * This count is an Integer while the other counts are Long, and it is read back with
         * getInt, so only values in the int range round-trip.
         */
        public final static Property Posted_my_reaction_count = new Property(12, Integer.class, "posted_my_reaction_count", false, "POSTED_MY_REACTION_COUNT");
        /**
         * Booleans are stored as INTEGER 1 or 0, and the two dates are stored as INTEGER
         * milliseconds since the epoch.
         */
        public final static Property Is_active = new Property(13, Boolean.class, "is_active", false, "IS_ACTIVE");
        public final static Property Comment_created_at = new Property(14, java.util.Date.class, "comment_created_at", false, "COMMENT_CREATED_AT");
        public final static Property Comment_updated_at = new Property(15, java.util.Date.class, "comment_updated_at", false, "COMMENT_UPDATED_AT");
        public final static Property First_name = new Property(16, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(17, String.class, "last_name", false, "LAST_NAME");
        public final static Property Custom_data = new Property(18, String.class, "custom_data", false, "CUSTOM_DATA");
    }


    /**
     * Both constructors pass straight to AbstractDao; the second one also gives it the DaoSession
     * this DAO belongs to.
     */
    public PostDao(DaoConfig config) {
        super(config);
    }
    
    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "POST" (...), so
        // calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. _id uses AUTOINCREMENT, so
        // SQLite does not reuse the ids of deleted rows. POST_TEAM_ID is the only column declared
        // NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POST\" (" + //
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
        // With ifExists false, execSQL fails with an SQL error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Post entity) {
        // Clearing first matters because a statement can be reused across entities. Without it, a
        // parameter left over from the previous entity would be written where this entity holds
        // null. A cleared parameter binds as SQL NULL.
        stmt.clearBindings();
 
        // The key is bound only when set; a null id leaves _id NULL, so SQLite assigns the next
        // AUTOINCREMENT id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every nullable field follows this pattern: it is bound only when non-null, otherwise it
        // stays cleared and is stored as NULL.
        Long post_server_id = entity.getPost_server_id();
        if (post_server_id != null) {
            stmt.bindLong(2, post_server_id);
        }
        // Bound unconditionally because the getter returns a primitive long and the column is NOT
        // NULL.
        stmt.bindLong(3, entity.getPost_team_id());
 
        // The bind index is the Property ordinal plus one. For example, Post_heading has ordinal 3
        // and binds at 4, and the sequence runs up to custom_data at 19.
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
            // The Integer widens to long for binding, and readEntity narrows it back with getInt.
            stmt.bindLong(13, posted_my_reaction_count);
        }
 
        Boolean is_active = entity.getIs_active();
        if (is_active != null) {
            // true is written as 1 and false as 0, while null leaves IS_ACTIVE NULL, so all three
            // states survive a round trip.
            stmt.bindLong(14, is_active ? 1L: 0L);
        }
 
        java.util.Date comment_created_at = entity.getComment_created_at();
        if (comment_created_at != null) {
            // The date is stored as epoch milliseconds. For example, a Date 1,500 ms after the
            // epoch binds 1500 and reads back as new Date(1500); no time zone is stored.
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
            // This is the last parameter, index 19, matching the nineteenth column CUSTOM_DATA.
            stmt.bindString(19, custom_data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Post entity) {
        // Binds the same values as the DatabaseStatement overload above, but for Android's
        // SQLiteStatement. The two overloads must be edited in step, or the two write paths will
        // store different rows.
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
        // Reads only the key, from the column at offset. The offset lets a Post row start partway
        // into a cursor, such as when its columns follow another table's columns in a joined
        // query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Post readEntity(Cursor cursor, int offset) {
        // Builds a new Post from the 19 columns starting at offset. For example, offset 5 reads
        // _id from column 5 and CUSTOM_DATA from column 23. Arguments are matched by position, and
        // swapping two arguments of the same type would still compile.
        Post entity = new Post( //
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
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // path above, so the two readEntity overloads must stay aligned.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPost_server_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // There is no isNull check here because the column is NOT NULL and the setter takes a
        // primitive long.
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
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false, while NULL
        // gives a null Boolean.
        entity.setIs_active(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setComment_created_at(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setComment_updated_at(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setFirst_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLast_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCustom_data(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Post entity, long rowId) {
        // Copies the SQLite row id produced by the insert into the entity, so hasKey becomes true
        // and later updates or deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Post entity) {
        // Returns null both for a null entity and for one that has not yet been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Post entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao accept update calls for Post entities.
        return true;
    }
    
}
