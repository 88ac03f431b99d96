/*
 * Maps MyTeamMembersLeaderboard entities to rows of one SQLite table whose primary key is a text
 * column the entity supplies itself. createTable and dropTable manage the schema. The two
 * bindValues methods copy entity fields into statement parameters 1 to 7. readKey and both
 * readEntity methods read cursor columns offset+0 to offset+6 back into an entity. Column order
 * must agree across Properties, createTable, bindValues and readEntity, because each uses
 * positions rather than names.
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
 * DAO for table "MY_TEAM_MEMBERS_LEADERBOARD".
*/
public class MyTeamMembersLeaderboardDao extends AbstractDao<MyTeamMembersLeaderboard, String> {

    /**
     * Must match the quoted table name written into createTable and dropTable, which repeat it
     * literally instead of using this constant.
     */
    public static final String TABLENAME = "MY_TEAM_MEMBERS_LEADERBOARD";

    /**
     * Properties of entity MyTeamMembersLeaderboard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which readEntity adds to the cursor offset.
         * The boolean true marks this as the only primary-key property.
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
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in the same order as the Property ordinals 0 to 6. The key is TEXT
        // NOT NULL, so a row cannot be stored without teamid_userid.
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
        // With ifExists false the result is DROP TABLE "MY_TEAM_MEMBERS_LEADERBOARD", which fails
        // if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_TEAM_MEMBERS_LEADERBOARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyTeamMembersLeaderboard entity) {
        // Statements are reused, and null fields are skipped rather than bound. Without clearing,
        // a previous entity's value would stay at that index. Cleared parameters are written as
        // NULL.
        stmt.clearBindings();
 
        String teamid_userid = entity.getTeamid_userid();
        if (teamid_userid != null) {
            // SQL parameters are 1-based, so column ordinal 0 binds at index 1, ordinal 6 at index
            // 7.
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
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; any column
     * change must be made in both.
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
        // The key sits in the first column of this entity's block. The offset lets reading start
        // partway through a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MyTeamMembersLeaderboard readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and must follow the column order below.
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
        // Refreshes an existing instance in place, overwriting every field, including setting it
        // to null where the column is NULL.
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
        // rowId is ignored because the key is not SQLite's rowid; the entity already carries its
        // own text key.
        return entity.getTeamid_userid();
    }
    
    @Override
    public String getKey(MyTeamMembersLeaderboard entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTeamid_userid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyTeamMembersLeaderboard entity) {
        // The entity must be non-null here. A null teamid_userid means it has no key yet.
        return entity.getTeamid_userid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao perform update operations on these entities.
        return true;
    }
    
}
