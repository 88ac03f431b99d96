/*
 * Maps Team objects to rows of the SQLite table TEAM and back, as a greenDAO data-access class
 * built on AbstractDao with a Long key. createTable and dropTable manage the table itself. The two
 * bindValues overloads write an entity's 25 fields into the 1-based parameters of a prepared
 * statement, while readKey and the two readEntity overloads read values back from a cursor whose
 * columns begin at a given offset. Each column's position is fixed in three places that must
 * change together: the Property ordinal, the column order in createTable, and the bind index,
 * which is the ordinal plus one. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity's team_id.
 */
package com.brirovio.share.v26;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEAM".
*/
public class TeamDao extends AbstractDao<Team, Long> {

    /**
     * createTable and dropTable spell the name "TEAM" out literally rather than reading this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "TEAM";

    /**
     * Properties of entity Team.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which equals the column's position in createTable and
         * the cursor offset used by readEntity. The fourth argument marks the primary key; of the
         * 25 properties, only Team_id sets it to true.
         */
        public final static Property Team_name = new Property(0, String.class, "team_name", false, "TEAM_NAME");
        public final static Property Team_code = new Property(1, String.class, "team_code", false, "TEAM_CODE");
        public final static Property Team_captain = new Property(2, String.class, "team_captain", false, "TEAM_CAPTAIN");
        public final static Property Team_captain_email_id = new Property(3, String.class, "team_captain_email_id", false, "TEAM_CAPTAIN_EMAIL_ID");
        public final static Property Impactleague_id = new Property(4, Long.class, "impactleague_id", false, "IMPACTLEAGUE_ID");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0 and read back by comparing
         * with zero.
         */
        public final static Property Invisible = new Property(5, Boolean.class, "invisible", false, "INVISIBLE");
        public final static Property Team_captain_phone = new Property(6, String.class, "team_captain_phone", false, "TEAM_CAPTAIN_PHONE");
        public final static Property Team_logo = new Property(7, String.class, "team_logo", false, "TEAM_LOGO");
        public final static Property Team_description = new Property(8, String.class, "team_description", false, "TEAM_DESCRIPTION");
        public final static Property Is_active = new Property(9, Boolean.class, "is_active", false, "IS_ACTIVE");
        public final static Property Team_type = new Property(10, String.class, "team_type", false, "TEAM_TYPE");
        public final static Property Team_tag = new Property(11, String.class, "team_tag", false, "TEAM_TAG");
        /**
         * Integer-typed values go through bindLong on write and getInt on read.
         */
        public final static Property Team_max_size = new Property(12, Integer.class, "team_max_size", false, "TEAM_MAX_SIZE");
        public final static Property Team_captain_id = new Property(13, Long.class, "team_captain_id", false, "TEAM_CAPTAIN_ID");
        public final static Property UpdatedAt = new Property(14, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property CreatedAt = new Property(15, String.class, "createdAt", false, "CREATED_AT");
        public final static Property Invite_link = new Property(16, String.class, "invite_link", false, "INVITE_LINK");
        /**
         * The key sits at ordinal 17, not 0. So readKey reads column offset + 17, and the
         * bindValues overloads bind it as parameter 18.
         */
        public final static Property Team_id = new Property(17, Long.class, "team_id", true, "TEAM_ID");
        public final static Property Is_captain = new Property(18, Boolean.class, "is_captain", false, "IS_CAPTAIN");
        public final static Property Is_vice_captain = new Property(19, Boolean.class, "is_vice_captain", false, "IS_VICE_CAPTAIN");
        public final static Property Team_total_members = new Property(20, Integer.class, "team_total_members", false, "TEAM_TOTAL_MEMBERS");
        public final static Property Team_impact_so_far = new Property(21, Long.class, "team_impact_so_far", false, "TEAM_IMPACT_SO_FAR");
        public final static Property Team_walks_n_runs = new Property(22, Long.class, "team_walks_n_runs", false, "TEAM_WALKS_N_RUNS");
        public final static Property Team_distance = new Property(23, Long.class, "team_distance", false, "TEAM_DISTANCE");
        /**
         * This is the last ordinal, 24, giving 25 columns in all and statement parameters 1
         * through 25.
         */
        public final static Property Team_steps = new Property(24, Long.class, "team_steps", false, "TEAM_STEPS");
    }


    /**
     * Builds the DAO from its table configuration alone, with no session attached.
     */
    public TeamDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the owning DaoSession to the superclass.
     */
    public TeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "TEAM", so an
        // existing table is left as it is. With false it is a plain CREATE TABLE, which fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEAM_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid.
        // That is why updateKeyAfterInsert can treat the row id returned by an insert as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM\" (" +
                "\"TEAM_NAME\" TEXT," + // 0: team_name
                "\"TEAM_CODE\" TEXT," + // 1: team_code
                "\"TEAM_CAPTAIN\" TEXT," + // 2: team_captain
                "\"TEAM_CAPTAIN_EMAIL_ID\" TEXT," + // 3: team_captain_email_id
                "\"IMPACTLEAGUE_ID\" INTEGER," + // 4: impactleague_id
                "\"INVISIBLE\" INTEGER," + // 5: invisible
                "\"TEAM_CAPTAIN_PHONE\" TEXT," + // 6: team_captain_phone
                "\"TEAM_LOGO\" TEXT," + // 7: team_logo
                "\"TEAM_DESCRIPTION\" TEXT," + // 8: team_description
                "\"IS_ACTIVE\" INTEGER," + // 9: is_active
                "\"TEAM_TYPE\" TEXT," + // 10: team_type
                "\"TEAM_TAG\" TEXT," + // 11: team_tag
                "\"TEAM_MAX_SIZE\" INTEGER," + // 12: team_max_size
                "\"TEAM_CAPTAIN_ID\" INTEGER," + // 13: team_captain_id
                "\"UPDATED_AT\" TEXT," + // 14: updatedAt
                "\"CREATED_AT\" TEXT," + // 15: createdAt
                "\"INVITE_LINK\" TEXT," + // 16: invite_link
                "\"TEAM_ID\" INTEGER PRIMARY KEY ," + // 17: team_id
                "\"IS_CAPTAIN\" INTEGER," + // 18: is_captain
                "\"IS_VICE_CAPTAIN\" INTEGER," + // 19: is_vice_captain
                "\"TEAM_TOTAL_MEMBERS\" INTEGER," + // 20: team_total_members
                "\"TEAM_IMPACT_SO_FAR\" INTEGER," + // 21: team_impact_so_far
                "\"TEAM_WALKS_N_RUNS\" INTEGER," + // 22: team_walks_n_runs
                "\"TEAM_DISTANCE\" INTEGER," + // 23: team_distance
                "\"TEAM_STEPS\" INTEGER);"); // 24: team_steps
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "TEAM", which raises an error when the
        // table does not exist. True adds IF EXISTS, which makes a missing table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into the statement's parameters, where parameter n carries the property
     * with ordinal n - 1. Fields that are null are skipped, so their parameter stays NULL after
     * the reset below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Team entity) {
        // Clears every parameter to NULL before binding. A statement may serve several entities in
        // turn, and without this reset a null field would silently keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            // Parameter 1 carries column 0; each later field shifts by one in the same way.
            stmt.bindString(1, team_name);
        }
 
        String team_code = entity.getTeam_code();
        if (team_code != null) {
            stmt.bindString(2, team_code);
        }
 
        String team_captain = entity.getTeam_captain();
        if (team_captain != null) {
            stmt.bindString(3, team_captain);
        }
 
        String team_captain_email_id = entity.getTeam_captain_email_id();
        if (team_captain_email_id != null) {
            stmt.bindString(4, team_captain_email_id);
        }
 
        Long impactleague_id = entity.getImpactleague_id();
        if (impactleague_id != null) {
            // The Long is unboxed here, which is safe only because of the null check above.
            stmt.bindLong(5, impactleague_id);
        }
 
        Boolean invisible = entity.getInvisible();
        if (invisible != null) {
            // true is stored as 1 and false as 0. readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(6, invisible ? 1L: 0L);
        }
 
        String team_captain_phone = entity.getTeam_captain_phone();
        if (team_captain_phone != null) {
            stmt.bindString(7, team_captain_phone);
        }
 
        String team_logo = entity.getTeam_logo();
        if (team_logo != null) {
            stmt.bindString(8, team_logo);
        }
 
        String team_description = entity.getTeam_description();
        if (team_description != null) {
            stmt.bindString(9, team_description);
        }
 
        Boolean is_active = entity.getIs_active();
        if (is_active != null) {
            stmt.bindLong(10, is_active ? 1L: 0L);
        }
 
        String team_type = entity.getTeam_type();
        if (team_type != null) {
            stmt.bindString(11, team_type);
        }
 
        String team_tag = entity.getTeam_tag();
        if (team_tag != null) {
            stmt.bindString(12, team_tag);
        }
 
        Integer team_max_size = entity.getTeam_max_size();
        if (team_max_size != null) {
            // The Integer is widened to long for binding; readEntity narrows it again with getInt.
            stmt.bindLong(13, team_max_size);
        }
 
        Long team_captain_id = entity.getTeam_captain_id();
        if (team_captain_id != null) {
            stmt.bindLong(14, team_captain_id);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(15, updatedAt);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(16, createdAt);
        }
 
        String invite_link = entity.getInvite_link();
        if (invite_link != null) {
            stmt.bindString(17, invite_link);
        }
 
        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            // When team_id is null, parameter 18 stays NULL. On insert, SQLite then chooses a
            // fresh rowid for the INTEGER PRIMARY KEY column, and updateKeyAfterInsert stores that
            // number in the entity.
            stmt.bindLong(18, team_id);
        }
 
        Boolean is_captain = entity.getIs_captain();
        if (is_captain != null) {
            stmt.bindLong(19, is_captain ? 1L: 0L);
        }
 
        Boolean is_vice_captain = entity.getIs_vice_captain();
        if (is_vice_captain != null) {
            stmt.bindLong(20, is_vice_captain ? 1L: 0L);
        }
 
        Integer team_total_members = entity.getTeam_total_members();
        if (team_total_members != null) {
            stmt.bindLong(21, team_total_members);
        }
 
        Long team_impact_so_far = entity.getTeam_impact_so_far();
        if (team_impact_so_far != null) {
            stmt.bindLong(22, team_impact_so_far);
        }
 
        Long team_walks_n_runs = entity.getTeam_walks_n_runs();
        if (team_walks_n_runs != null) {
            stmt.bindLong(23, team_walks_n_runs);
        }
 
        Long team_distance = entity.getTeam_distance();
        if (team_distance != null) {
            stmt.bindLong(24, team_distance);
        }
 
        Long team_steps = entity.getTeam_steps();
        if (team_steps != null) {
            // Parameter 25 is the last one, matching ordinal 24.
            stmt.bindLong(25, team_steps);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the platform's
     * SQLiteStatement. Both overloads must keep the same index order and the same null skipping,
     * or the two statement paths would write rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Team entity) {
        // The reset is needed here for the same reason: it keeps values from a previously bound
        // entity out of this one's NULL columns.
        stmt.clearBindings();
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            stmt.bindString(1, team_name);
        }
 
        String team_code = entity.getTeam_code();
        if (team_code != null) {
            stmt.bindString(2, team_code);
        }
 
        String team_captain = entity.getTeam_captain();
        if (team_captain != null) {
            stmt.bindString(3, team_captain);
        }
 
        String team_captain_email_id = entity.getTeam_captain_email_id();
        if (team_captain_email_id != null) {
            stmt.bindString(4, team_captain_email_id);
        }
 
        Long impactleague_id = entity.getImpactleague_id();
        if (impactleague_id != null) {
            stmt.bindLong(5, impactleague_id);
        }
 
        Boolean invisible = entity.getInvisible();
        if (invisible != null) {
            // Uses the same 1/0 encoding as the other overload, so rows written through either
            // path read back alike.
            stmt.bindLong(6, invisible ? 1L: 0L);
        }
 
        String team_captain_phone = entity.getTeam_captain_phone();
        if (team_captain_phone != null) {
            stmt.bindString(7, team_captain_phone);
        }
 
        String team_logo = entity.getTeam_logo();
        if (team_logo != null) {
            stmt.bindString(8, team_logo);
        }
 
        String team_description = entity.getTeam_description();
        if (team_description != null) {
            stmt.bindString(9, team_description);
        }
 
        Boolean is_active = entity.getIs_active();
        if (is_active != null) {
            stmt.bindLong(10, is_active ? 1L: 0L);
        }
 
        String team_type = entity.getTeam_type();
        if (team_type != null) {
            stmt.bindString(11, team_type);
        }
 
        String team_tag = entity.getTeam_tag();
        if (team_tag != null) {
            stmt.bindString(12, team_tag);
        }
 
        Integer team_max_size = entity.getTeam_max_size();
        if (team_max_size != null) {
            stmt.bindLong(13, team_max_size);
        }
 
        Long team_captain_id = entity.getTeam_captain_id();
        if (team_captain_id != null) {
            stmt.bindLong(14, team_captain_id);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(15, updatedAt);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(16, createdAt);
        }
 
        String invite_link = entity.getInvite_link();
        if (invite_link != null) {
            stmt.bindString(17, invite_link);
        }
 
        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            // The key binds to parameter 18 in both overloads. A null key leaves the parameter
            // NULL so that SQLite assigns one.
            stmt.bindLong(18, team_id);
        }
 
        Boolean is_captain = entity.getIs_captain();
        if (is_captain != null) {
            stmt.bindLong(19, is_captain ? 1L: 0L);
        }
 
        Boolean is_vice_captain = entity.getIs_vice_captain();
        if (is_vice_captain != null) {
            stmt.bindLong(20, is_vice_captain ? 1L: 0L);
        }
 
        Integer team_total_members = entity.getTeam_total_members();
        if (team_total_members != null) {
            stmt.bindLong(21, team_total_members);
        }
 
        Long team_impact_so_far = entity.getTeam_impact_so_far();
        if (team_impact_so_far != null) {
            stmt.bindLong(22, team_impact_so_far);
        }
 
        Long team_walks_n_runs = entity.getTeam_walks_n_runs();
        if (team_walks_n_runs != null) {
            stmt.bindLong(23, team_walks_n_runs);
        }
 
        Long team_distance = entity.getTeam_distance();
        if (team_distance != null) {
            stmt.bindLong(24, team_distance);
        }
 
        Long team_steps = entity.getTeam_steps();
        if (team_steps != null) {
            stmt.bindLong(25, team_steps);
        }
    }

    /**
     * Reads only the key, without building an entity. The column read is offset + 17: with offset
     * 0 it is column 17, and with offset 5, as when Team's columns follow five others in a joined
     * row, it is column 22.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null Long rather than a number.
        return cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17);
    }    

    /** @inheritdoc */
    @Override
    public Team readEntity(Cursor cursor, int offset) {
        // Arguments are passed to Team's all-field constructor in ordinal order, 0 through 24, so
        // that order must match the constructor's parameters. Each column is tested with isNull
        // first, so an SQL NULL becomes a Java null.
        Team entity = new Team(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // team_name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // team_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // team_captain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // team_captain_email_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // impactleague_id
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // invisible
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // team_captain_phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // team_logo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // team_description
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // is_active
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // team_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // team_tag
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // team_max_size
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // team_captain_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updatedAt
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // createdAt
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // invite_link
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // team_id
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // is_captain
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // is_vice_captain
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // team_total_members
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // team_impact_so_far
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // team_walks_n_runs
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // team_distance
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24) // team_steps
        );
        // The new entity carries whatever key column 17 held, including null.
        return entity;
    }
     
    /**
     * Fills an existing Team in place instead of creating one, reading the same offsets as the
     * constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, Team entity, int offset) {
        // Every setter is called. A NULL column sets the field to null, so values the entity held
        // before are cleared rather than kept.
        entity.setTeam_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeam_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeam_captain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeam_captain_email_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImpactleague_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // Uses the same nonzero-is-true decoding as the constructor form.
        entity.setInvisible(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setTeam_captain_phone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeam_logo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeam_description(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_active(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setTeam_type(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeam_tag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTeam_max_size(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTeam_captain_id(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUpdatedAt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreatedAt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInvite_link(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The key is overwritten as well, so the entity takes the identity of the row it was read
        // from.
        entity.setTeam_id(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIs_captain(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIs_vice_captain(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setTeam_total_members(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setTeam_impact_so_far(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setTeam_walks_n_runs(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setTeam_distance(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setTeam_steps(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Team entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTeam_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(Team entity) {
        // Unlike getKey, this needs a non-null entity. A Team whose team_id is null counts as
        // having no key, so it is not yet tied to a row.
        return entity.getTeam_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the superclass that Team entities may be changed after loading.
        return true;
    }
    
    /**
     * Receives the row id produced by an insert, stores it as team_id, and returns it as the key.
     * For example, inserting with team_id null might give rowId 42, so the entity's team_id
     * becomes 42. Inserting with team_id 7 makes SQLite use 7 as the rowid, so the call sets the
     * same value again.
     */
    @Override
    protected final Long updateKeyAfterInsert(Team entity, long rowId) {
        entity.setTeam_id(rowId);
        // The returned value is the key the superclass associates with this entity.
        return rowId;
    }
    
}
