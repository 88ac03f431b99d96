/*
 * Maps MyTeamMembers objects to and from the MY_TEAM_MEMBERS SQLite table through greenDAO's
 * AbstractDao, keyed by the teamid_userid string. createTable and dropTable manage the schema;
 * bindValues copies an entity into a prepared statement for writes; readEntity and readKey rebuild
 * objects from a cursor. All of these rely on the same fixed column order, 0 through 9, declared
 * in Properties, so a column change must be made consistently in each of them.
 */
package com.brirovio.share.v18;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MyTeamMembersDao extends AbstractDao<MyTeamMembers, String> {

    /**
     * Table name, also written literally inside the SQL of createTable and dropTable; both must
     * change together.
     */
    public static final String TABLENAME = "MY_TEAM_MEMBERS";

    /**
     * Properties of entity MyTeamMembers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by readEntity (statement bind positions
         * are that ordinal plus one), and the true flag marks this column as the primary key.
         */
        public final static Property Teamid_userid = new Property(0, String.class, "teamid_userid", true, "TEAMID_USERID");
        public final static Property Team_id = new Property(1, Long.class, "team_id", false, "TEAM_ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Is_logout = new Property(3, Boolean.class, "is_logout", false, "IS_LOGOUT");
        public final static Property Is_captain = new Property(4, Boolean.class, "is_captain", false, "IS_CAPTAIN");
        public final static Property Is_vice_captain = new Property(5, Boolean.class, "is_vice_captain", false, "IS_VICE_CAPTAIN");
        public final static Property Approval = new Property(6, String.class, "approval", false, "APPROVAL");
        public final static Property First_name = new Property(7, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(8, String.class, "last_name", false, "LAST_NAME");
        public final static Property Profile_picture = new Property(9, String.class, "profile_picture", false, "PROFILE_PICTURE");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public MyTeamMembersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to AbstractDao along with the configuration.
     */
    public MyTeamMembersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are declared INTEGER and hold 1 or 0; only TEAMID_USERID is NOT NULL, so every
        // other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_TEAM_MEMBERS\" (" + //
                "\"TEAMID_USERID\" TEXT PRIMARY KEY NOT NULL ," + // 0: teamid_userid
                "\"TEAM_ID\" INTEGER," + // 1: team_id
                "\"USER_ID\" INTEGER," + // 2: user_id
                "\"IS_LOGOUT\" INTEGER," + // 3: is_logout
                "\"IS_CAPTAIN\" INTEGER," + // 4: is_captain
                "\"IS_VICE_CAPTAIN\" INTEGER," + // 5: is_vice_captain
                "\"APPROVAL\" TEXT," + // 6: approval
                "\"FIRST_NAME\" TEXT," + // 7: first_name
                "\"LAST_NAME\" TEXT," + // 8: last_name
                "\"PROFILE_PICTURE\" TEXT);"); // 9: profile_picture
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_TEAM_MEMBERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyTeamMembers entity) {
        // The statement is reused across rows, so bindings are cleared first; otherwise a null
        // field, which is skipped below, would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String teamid_userid = entity.getTeamid_userid();
        if (teamid_userid != null) {
            // Bind positions are 1-based, so position 1 is column ordinal 0.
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
 
        Boolean is_logout = entity.getIs_logout();
        if (is_logout != null) {
            // Example: true binds 1 and false binds 0; null was skipped above and stays NULL.
            stmt.bindLong(4, is_logout ? 1L: 0L);
        }
 
        Boolean is_captain = entity.getIs_captain();
        if (is_captain != null) {
            stmt.bindLong(5, is_captain ? 1L: 0L);
        }
 
        Boolean is_vice_captain = entity.getIs_vice_captain();
        if (is_vice_captain != null) {
            stmt.bindLong(6, is_vice_captain ? 1L: 0L);
        }
 
        String approval = entity.getApproval();
        if (approval != null) {
            stmt.bindString(7, approval);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(8, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }
 
        String profile_picture = entity.getProfile_picture();
        if (profile_picture != null) {
            stmt.bindString(10, profile_picture);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the Android SQLiteStatement type; edits
     * to either must be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyTeamMembers entity) {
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
 
        Boolean is_logout = entity.getIs_logout();
        if (is_logout != null) {
            stmt.bindLong(4, is_logout ? 1L: 0L);
        }
 
        Boolean is_captain = entity.getIs_captain();
        if (is_captain != null) {
            stmt.bindLong(5, is_captain ? 1L: 0L);
        }
 
        Boolean is_vice_captain = entity.getIs_vice_captain();
        if (is_vice_captain != null) {
            stmt.bindLong(6, is_vice_captain ? 1L: 0L);
        }
 
        String approval = entity.getApproval();
        if (approval != null) {
            stmt.bindString(7, approval);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(8, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }
 
        String profile_picture = entity.getProfile_picture();
        if (profile_picture != null) {
            stmt.bindString(10, profile_picture);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read at
        // offset + 0; a NULL key returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(MyTeamMembers entity, long rowId) {
        // The key is the entity's own string, so the SQLite rowId from the insert is ignored and
        // the existing key is returned unchanged.
        return entity.getTeamid_userid();
    }
    
    @Override
    public String getKey(MyTeamMembers entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTeamid_userid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyTeamMembers entity) {
        // Unlike getKey, this calls the getter directly, so the entity passed in must not be null.
        return entity.getTeamid_userid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on stored rows of this entity.
        return true;
    }
    
    @Override
    public MyTeamMembers readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 9 in Properties order; for the flags, a stored 1
        // becomes true, 0 becomes false and NULL becomes null.
        MyTeamMembers entity = new MyTeamMembers( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // teamid_userid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // team_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // is_logout
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_captain
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // is_vice_captain
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // approval
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // first_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // profile_picture
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyTeamMembers entity, int offset) {
        // Overwrites every field of the given entity, setting it to null where the column is NULL,
        // so no value from the entity's earlier state survives.
        entity.setTeamid_userid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeam_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIs_logout(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIs_captain(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIs_vice_captain(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setApproval(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFirst_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProfile_picture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
}
