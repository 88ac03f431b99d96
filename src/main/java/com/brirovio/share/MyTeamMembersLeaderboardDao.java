/*
 * Maps MyTeamMembersLeaderboard objects to rows of the MY_TEAM_MEMBERS_LEADERBOARD SQLite table
 * through greenDAO's AbstractDao, keyed by the String in TEAMID_USERID. Column positions 0 to 7
 * are set in Properties and repeated in createTable, in both bindValues overloads and in both
 * readEntity overloads, so changing a column means changing all of them. Writes bind each field at
 * its position plus one. Reads take columns from a cursor starting at a given offset.
 */
package com.brirovio.share;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MyTeamMembersLeaderboardDao extends AbstractDao<MyTeamMembersLeaderboard, String> {

    public static final String TABLENAME = "MY_TEAM_MEMBERS_LEADERBOARD";

    /**
     * Properties of entity MyTeamMembersLeaderboard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Teamid_userid = new Property(0, String.class, "teamid_userid", true, "TEAMID_USERID");
        public final static Property Team_id = new Property(1, Long.class, "team_id", false, "TEAM_ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property First_name = new Property(3, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(4, String.class, "last_name", false, "LAST_NAME");
        public final static Property Profile_picture = new Property(5, String.class, "profile_picture", false, "PROFILE_PICTURE");
        /**
         * TOTAL_RAISED sits at position 6, between PROFILE_PICTURE and SUBSCRIPTION. Its bind
         * index is 7 and its read index is offset plus 6.
         */
        public final static Property Total_raised = new Property(6, Long.class, "total_raised", false, "TOTAL_RAISED");
        public final static Property Subscription = new Property(7, String.class, "subscription", false, "SUBSCRIPTION");
    }

    public MyTeamMembersLeaderboardDao(DaoConfig config) {
        super(config);
    }

    public MyTeamMembersLeaderboardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so repeat calls pass when the
        // table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key column is NOT NULL. Every other column may hold NULL, matching the nullable
        // wrapper types that readEntity reads back.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_TEAM_MEMBERS_LEADERBOARD\" (" +
                "\"TEAMID_USERID\" TEXT PRIMARY KEY NOT NULL ," + // 0: teamid_userid
                "\"TEAM_ID\" INTEGER," + // 1: team_id
                "\"USER_ID\" INTEGER," + // 2: user_id
                "\"FIRST_NAME\" TEXT," + // 3: first_name
                "\"LAST_NAME\" TEXT," + // 4: last_name
                "\"PROFILE_PICTURE\" TEXT," + // 5: profile_picture
                "\"TOTAL_RAISED\" INTEGER," + // 6: total_raised
                "\"SUBSCRIPTION\" TEXT);"); // 7: subscription
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping an absent table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_TEAM_MEMBERS_LEADERBOARD\"";
        db.execSQL(sql);
    }

    /**
     * Clears old bindings, then binds each non-null field at its 1-based parameter, from 1 for the
     * key to 8 for subscription. Null fields stay unbound and are stored as NULL. For example, a
     * total_raised of 2500 is bound as a long at parameter 7, while a null last_name leaves
     * parameter 5 NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyTeamMembersLeaderboard entity) {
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
 
        String subscription = entity.getSubscription();
        if (subscription != null) {
            stmt.bindString(8, subscription);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above for Android's SQLiteStatement, with the same
     * parameter positions. Keep the two in step.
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
 
        String subscription = entity.getSubscription();
        if (subscription != null) {
            stmt.bindString(8, subscription);
        }
    }

    /**
     * Reads the key from column offset plus 0, giving null when that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Creates an entity from the eight columns starting at offset. A NULL column gives a null
     * field, so a missing total_raised stays null rather than becoming 0.
     */
    @Override
    public MyTeamMembersLeaderboard readEntity(Cursor cursor, int offset) {
        MyTeamMembersLeaderboard entity = new MyTeamMembersLeaderboard(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // teamid_userid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // team_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // first_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // last_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // profile_picture
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // total_raised
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // subscription
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the row in the same column order, replacing every field and
     * setting null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, MyTeamMembersLeaderboard entity, int offset) {
        entity.setTeamid_userid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeam_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFirst_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProfile_picture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotal_raised(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSubscription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The TEXT key is not SQLite's row id, so rowId is ignored and the entity's existing key is
     * returned.
     */
    @Override
    protected final String updateKeyAfterInsert(MyTeamMembersLeaderboard entity, long rowId) {
        return entity.getTeamid_userid();
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public String getKey(MyTeamMembersLeaderboard entity) {
        if(entity != null) {
            return entity.getTeamid_userid();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a null check, so it needs a non-null argument. It is true only
     * when the key string is set.
     */
    @Override    
    public boolean hasKey(MyTeamMembersLeaderboard entity) {
        return entity.getTeamid_userid() != null;
    }

    /**
     * Lets AbstractDao update existing entities of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
