/*
 * Maps MyTeamMembers objects to and from the MY_TEAM_MEMBERS SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the bindValues methods copy an
 * entity's ten fields into statement parameters 1 to 10, and the readEntity and readKey methods
 * rebuild entities from cursor columns offset to offset+9. Four places share one column order: the
 * Properties ordinals, the CREATE TABLE column list, the bind indices and the cursor offsets, so
 * moving a field means changing all four together. The key is the teamid_userid string set on the
 * entity, never one the database generates.
 */
package com.brirovio.share.v24;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_TEAM_MEMBERS".
*/
public class MyTeamMembersDao extends AbstractDao<MyTeamMembers, String> {

    public static final String TABLENAME = "MY_TEAM_MEMBERS";

    /**
     * Properties of entity MyTeamMembers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the primary key. Each ordinal is also the cursor offset
         * that readEntity uses for that field.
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


    public MyTeamMembersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the config.
     */
    public MyTeamMembersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the strings join cleanly: with true the statement begins CREATE
        // TABLE IF NOT EXISTS "MY_TEAM_MEMBERS", and with false it begins CREATE TABLE
        // "MY_TEAM_MEMBERS" and fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three flags are stored as INTEGER because SQLite has no boolean type. The key column
        // is NOT NULL, so a row whose key was left unbound is rejected by the database.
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
        // With ifExists false, the statement fails when the table is missing, for example on a
        // first install.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_TEAM_MEMBERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyTeamMembers entity) {
        // Resets every parameter to NULL first. A field skipped below as null is then written as
        // NULL, not as a value left from an earlier row bound on the same statement.
        stmt.clearBindings();
 
        String teamid_userid = entity.getTeamid_userid();
        if (teamid_userid != null) {
            // Statement parameters start at 1, so each index is the Property ordinal plus one.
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
            // Writes true as 1 and false as 0; readEntity turns any nonzero value back into true.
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
     * Does the same mapping for Android's own SQLiteStatement. It must stay identical to the
     * DatabaseStatement overload, or rows would differ depending on which path the base class
     * takes.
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
        // Reads only the key column. The offset lets this work on a cursor whose MY_TEAM_MEMBERS
        // columns begin after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MyTeamMembers readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL cell becomes a null field rather
        // than 0, 0L or false.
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
        // Fills an existing instance in place and overwrites all ten fields, so a NULL column
        // clears a value the object held before.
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
    
    @Override
    protected final String updateKeyAfterInsert(MyTeamMembers entity, long rowId) {
        // Ignores the SQLite rowId, because the key is the string already on the entity and needs
        // no update after an insert.
        return entity.getTeamid_userid();
    }
    
    @Override
    public String getKey(MyTeamMembers entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTeamid_userid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyTeamMembers entity) {
        // An entity with a null key counts as unsaved.
        return entity.getTeamid_userid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on these entities, not just
        // inserts and deletes.
        return true;
    }
    
}
