/*
 * Maps MyTeamMembersLeaderboard objects to rows of a SQLite table keyed by a text column, through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an
 * entity's seven fields into statement parameters 1 to 7, and readEntity reads them back from
 * cursor columns offset+0 to offset+6. The column order in Properties, createTable, bindValues and
 * readEntity must stay in step: Properties ordinal N is bind parameter N+1 and cursor column
 * offset+N.
 */
package com.brirovio.share.v22;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MY_TEAM_MEMBERS_LEADERBOARD".
*/
public class MyTeamMembersLeaderboardDao extends AbstractDao<MyTeamMembersLeaderboard, String> {

    public static final String TABLENAME = "MY_TEAM_MEMBERS_LEADERBOARD";

    /**
     * Properties of entity MyTeamMembersLeaderboard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key, a String rather than a row id, so
         * every key method below works with the text value.
         */
        public final static Property Teamid_userid = new Property(0, String.class, "teamid_userid", true, "TEAMID_USERID");
        public final static Property Team_id = new Property(1, Long.class, "team_id", false, "TEAM_ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property First_name = new Property(3, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(4, String.class, "last_name", false, "LAST_NAME");
        public final static Property Profile_picture = new Property(5, String.class, "profile_picture", false, "PROFILE_PICTURE");
        public final static Property Total_raised = new Property(6, Long.class, "total_raised", false, "TOTAL_RAISED");
    }


    public MyTeamMembersLeaderboardDao(DaoConfig config) {
        super(config);
    }
    
    public MyTeamMembersLeaderboardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key column is NOT NULL, so every other field may be null, which is why each is
        // null-checked when bound and when read.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_TEAM_MEMBERS_LEADERBOARD\" (" + //
                "\"TEAMID_USERID\" TEXT PRIMARY KEY NOT NULL ," + // 0: teamid_userid
                "\"TEAM_ID\" INTEGER," + // 1: team_id
                "\"USER_ID\" INTEGER," + // 2: user_id
                "\"FIRST_NAME\" TEXT," + // 3: first_name
                "\"LAST_NAME\" TEXT," + // 4: last_name
                "\"PROFILE_PICTURE\" TEXT," + // 5: profile_picture
                "\"TOTAL_RAISED\" INTEGER);"); // 6: total_raised
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "MY_TEAM_MEMBERS_LEADERBOARD", which
        // does nothing when the table is absent instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_TEAM_MEMBERS_LEADERBOARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyTeamMembersLeaderboard entity) {
        // Clearing comes first because null fields are skipped rather than bound; without it a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 unbound, which the NOT NULL primary key rejects on insert.
        String teamid_userid = entity.getTeamid_userid();
        if (teamid_userid != null) {
            stmt.bindString(1, teamid_userid);
        }
 
        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindLong(2, team_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(4, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(5, last_name);
        }
 
        String profile_picture = entity.getProfile_picture();
        if (profile_picture != null) {
            stmt.bindString(6, profile_picture);
        }
 
        Long total_raised = entity.getTotal_raised();
        if (total_raised != null) {
            stmt.bindLong(7, total_raised);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads must use the same indexes and
     * null rules.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyTeamMembersLeaderboard entity) {
        stmt.clearBindings();
 
        String teamid_userid = entity.getTeamid_userid();
        if (teamid_userid != null) {
            stmt.bindString(1, teamid_userid);
        }
 
        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindLong(2, team_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(4, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(5, last_name);
        }
 
        String profile_picture = entity.getProfile_picture();
        if (profile_picture != null) {
            stmt.bindString(6, profile_picture);
        }
 
        Long total_raised = entity.getTotal_raised();
        if (total_raised != null) {
            stmt.bindLong(7, total_raised);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets the entity's columns start partway into a wider
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyTeamMembersLeaderboard readEntity(Cursor cursor, int offset) {
        // isNull is checked before each get, so a NULL column becomes a null field instead of
        // whatever getString or getLong return for NULL.
        MyTeamMembersLeaderboard entity = new MyTeamMembersLeaderboard( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // teamid_userid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // team_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // first_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // last_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // profile_picture
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // total_raised
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyTeamMembersLeaderboard entity, int offset) {
        // Fills an existing object in place with the same column order, overwriting every field
        // including the key, so nulls in the row clear values already set.
        entity.setTeamid_userid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeam_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFirst_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProfile_picture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotal_raised(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MyTeamMembersLeaderboard entity, long rowId) {
        // The rowId from the insert is ignored, because the key is the entity's own text value,
        // which the insert does not change.
        return entity.getTeamid_userid();
    }
    
    @Override
    public String getKey(MyTeamMembersLeaderboard entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getTeamid_userid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyTeamMembersLeaderboard entity) {
        // Any non-null string counts as a key, including an empty one.
        return entity.getTeamid_userid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the entity to be written back with an update.
        return true;
    }
    
}
