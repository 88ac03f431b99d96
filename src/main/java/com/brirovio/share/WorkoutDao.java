/*
 * Maps Workout objects to rows of the SQLite table WORKOUT through greenDAO's AbstractDao.
 * Properties fixes each field's position and column name, createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity into a prepared insert or update statement,
 * and readKey and the readEntity methods rebuild objects from a cursor row. All of these share one
 * column order: position n in Properties is cursor offset n and bind parameter n + 1, so the table
 * definition, the binders and the readers must change together. Nullable wrapper fields become SQL
 * NULL, booleans are stored as 0 or 1, and the Date is stored as epoch milliseconds.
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
 * DAO for table "WORKOUT".
 * WORKOUT_ID holds the client run id and is unique; the columns from START_BATTERY_LEVEL on were added by
 * MigrateV16ToV17 to MigrateV25ToV26, in that order.
 */
public class WorkoutDao extends AbstractDao<Workout, Long> {

    /**
     * Name the base DAO uses when it builds its own SELECT, UPDATE and DELETE statements; it must
     * equal the quoted name in createTable and dropTable, or the generated SQL would target a
     * missing table.
     */
    public static final String TABLENAME = "WORKOUT";

    /**
     * Properties of entity Workout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; its column is named _id, and a
         * null value lets SQLite pick the key on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first constructor argument is the ordinal, which is the cursor offset used in
         * readEntity; the bind parameter is one higher, so WorkoutId at ordinal 1 is read at
         * offset + 1 and bound as parameter 2.
         */
        public final static Property WorkoutId = new Property(1, String.class, "workoutId", false, "WORKOUT_ID");
        /**
         * Stored in an INTEGER column as milliseconds since the epoch, not as text, so range
         * queries on this property compare numbers.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        /**
         * Declared with the primitive float type, which matches the NOT NULL column: bindValues
         * always binds it and readEntity never checks for NULL.
         */
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property AvgSpeed = new Property(4, float.class, "avgSpeed", false, "AVG_SPEED");
        public final static Property Steps = new Property(5, Integer.class, "steps", false, "STEPS");
        public final static Property ElapsedTime = new Property(6, String.class, "elapsedTime", false, "ELAPSED_TIME");
        public final static Property RecordedTime = new Property(7, Integer.class, "recordedTime", false, "RECORDED_TIME");
        public final static Property RunAmount = new Property(8, Float.class, "runAmount", false, "RUN_AMOUNT");
        /**
         * Primitive int like distance and avgSpeed, so every row carries a value; an entity that
         * never set it is written with the int default of 0.
         */
        public final static Property CauseId = new Property(9, int.class, "causeId", false, "CAUSE_ID");
        public final static Property CauseBrief = new Property(10, String.class, "causeBrief", false, "CAUSE_BRIEF");
        public final static Property StartPointLatitude = new Property(11, Double.class, "startPointLatitude", false, "START_POINT_LATITUDE");
        public final static Property StartPointLongitude = new Property(12, Double.class, "startPointLongitude", false, "START_POINT_LONGITUDE");
        public final static Property EndPointLatitude = new Property(13, Double.class, "endPointLatitude", false, "END_POINT_LATITUDE");
        public final static Property EndPointLongitude = new Property(14, Double.class, "endPointLongitude", false, "END_POINT_LONGITUDE");
        public final static Property BeginTimeStamp = new Property(15, Long.class, "beginTimeStamp", false, "BEGIN_TIME_STAMP");
        public final static Property EndTimeStamp = new Property(16, Long.class, "endTimeStamp", false, "END_TIME_STAMP");
        /**
         * A Boolean wrapper gives three states: null is stored as SQL NULL, true as 1 and false as
         * 0.
         */
        public final static Property IsValidRun = new Property(17, Boolean.class, "isValidRun", false, "IS_VALID_RUN");
        public final static Property Version = new Property(18, Long.class, "version", false, "VERSION");
        public final static Property Calories = new Property(19, Double.class, "calories", false, "CALORIES");
        public final static Property TeamId = new Property(20, Integer.class, "teamId", false, "TEAM_ID");
        public final static Property NumSpikes = new Property(21, Integer.class, "numSpikes", false, "NUM_SPIKES");
        public final static Property NumUpdates = new Property(22, Integer.class, "numUpdates", false, "NUM_UPDATES");
        public final static Property AppVersion = new Property(23, String.class, "appVersion", false, "APP_VERSION");
        public final static Property OsVersion = new Property(24, Integer.class, "osVersion", false, "OS_VERSION");
        public final static Property DeviceId = new Property(25, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceName = new Property(26, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property EstimatedSteps = new Property(27, Integer.class, "estimatedSteps", false, "ESTIMATED_STEPS");
        public final static Property EstimatedDistance = new Property(28, Double.class, "estimatedDistance", false, "ESTIMATED_DISTANCE");
        public final static Property EstimatedCalories = new Property(29, Double.class, "estimatedCalories", false, "ESTIMATED_CALORIES");
        public final static Property GoogleFitStepCount = new Property(30, Integer.class, "googleFitStepCount", false, "GOOGLE_FIT_STEP_COUNT");
        public final static Property GoogleFitDistance = new Property(31, Double.class, "googleFitDistance", false, "GOOGLE_FIT_DISTANCE");
        public final static Property UsainBoltCount = new Property(32, Integer.class, "usainBoltCount", false, "USAIN_BOLT_COUNT");
        public final static Property ShouldSyncLocationData = new Property(33, Boolean.class, "shouldSyncLocationData", false, "SHOULD_SYNC_LOCATION_DATA");
        /**
         * The only primitive boolean; its column is NOT NULL, so a workout is always written with
         * 0 or 1 here and never NULL.
         */
        public final static Property Is_sync = new Property(34, boolean.class, "is_sync", false, "IS_SYNC");
        /**
         * Ordinals 35 to 40 continue the same scheme, so START_BATTERY_LEVEL is bind parameter 36
         * and IS_CAPPED, the last column, is parameter 41.
         */
        public final static Property StartBatteryLevel = new Property(35, Integer.class, "startBatteryLevel", false, "START_BATTERY_LEVEL");
        public final static Property EndBatteryLevel = new Property(36, Integer.class, "endBatteryLevel", false, "END_BATTERY_LEVEL");
        public final static Property WorkoutType = new Property(37, String.class, "workoutType", false, "WORKOUT_TYPE");
        public final static Property IsDonated = new Property(38, Boolean.class, "isDonated", false, "IS_DONATED");
        public final static Property CauseImage = new Property(39, String.class, "causeImage", false, "CAUSE_IMAGE");
        public final static Property Is_capped = new Property(40, Boolean.class, "is_capped", false, "IS_CAPPED");
    }


    /**
     * Builds the DAO without a session; the base class takes the table name, column list and key
     * handling from the config.
     */
    public WorkoutDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the plain constructor, but also hands the DaoSession to AbstractDao so this DAO is
     * tied to that session.
     */
    public WorkoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has WORKOUT does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since readers use fixed offsets.
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, and AUTOINCREMENT keeps ids from being
        // reused even after the highest row is deleted. UNIQUE on WORKOUT_ID rejects a second row
        // with the same non-null value but, under SQLite rules, allows many NULLs. NOT NULL
        // appears only on the four primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"WORKOUT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WORKOUT_ID\" TEXT UNIQUE ," + // 1: workoutId
                "\"DATE\" INTEGER," + // 2: date
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"AVG_SPEED\" REAL NOT NULL ," + // 4: avgSpeed
                "\"STEPS\" INTEGER," + // 5: steps
                "\"ELAPSED_TIME\" TEXT," + // 6: elapsedTime
                "\"RECORDED_TIME\" INTEGER," + // 7: recordedTime
                "\"RUN_AMOUNT\" REAL," + // 8: runAmount
                "\"CAUSE_ID\" INTEGER NOT NULL ," + // 9: causeId
                "\"CAUSE_BRIEF\" TEXT," + // 10: causeBrief
                "\"START_POINT_LATITUDE\" REAL," + // 11: startPointLatitude
                "\"START_POINT_LONGITUDE\" REAL," + // 12: startPointLongitude
                "\"END_POINT_LATITUDE\" REAL," + // 13: endPointLatitude
                "\"END_POINT_LONGITUDE\" REAL," + // 14: endPointLongitude
                "\"BEGIN_TIME_STAMP\" INTEGER," + // 15: beginTimeStamp
                "\"END_TIME_STAMP\" INTEGER," + // 16: endTimeStamp
                "\"IS_VALID_RUN\" INTEGER," + // 17: isValidRun
                "\"VERSION\" INTEGER," + // 18: version
                "\"CALORIES\" REAL," + // 19: calories
                "\"TEAM_ID\" INTEGER," + // 20: teamId
                "\"NUM_SPIKES\" INTEGER," + // 21: numSpikes
                "\"NUM_UPDATES\" INTEGER," + // 22: numUpdates
                "\"APP_VERSION\" TEXT," + // 23: appVersion
                "\"OS_VERSION\" INTEGER," + // 24: osVersion
                "\"DEVICE_ID\" TEXT," + // 25: deviceId
                "\"DEVICE_NAME\" TEXT," + // 26: deviceName
                "\"ESTIMATED_STEPS\" INTEGER," + // 27: estimatedSteps
                "\"ESTIMATED_DISTANCE\" REAL," + // 28: estimatedDistance
                "\"ESTIMATED_CALORIES\" REAL," + // 29: estimatedCalories
                "\"GOOGLE_FIT_STEP_COUNT\" INTEGER," + // 30: googleFitStepCount
                "\"GOOGLE_FIT_DISTANCE\" REAL," + // 31: googleFitDistance
                "\"USAIN_BOLT_COUNT\" INTEGER," + // 32: usainBoltCount
                "\"SHOULD_SYNC_LOCATION_DATA\" INTEGER," + // 33: shouldSyncLocationData
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 34: is_sync
                "\"START_BATTERY_LEVEL\" INTEGER," + // 35: startBatteryLevel
                "\"END_BATTERY_LEVEL\" INTEGER," + // 36: endBatteryLevel
                "\"WORKOUT_TYPE\" TEXT," + // 37: workoutType
                "\"IS_DONATED\" INTEGER," + // 38: isDonated
                "\"CAUSE_IMAGE\" TEXT," + // 39: causeImage
                "\"IS_CAPPED\" INTEGER);"); // 40: is_capped
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws; either way every stored
        // workout is lost with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORKOUT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the greenDAO DatabaseStatement used for inserts and updates; parameters are 1-based,
     * so each field goes to its ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Workout entity) {
        // Bindings persist on a reused prepared statement; clearing them first resets every
        // parameter to NULL, so a null field skipped below does not inherit the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and SQLite assigns the next rowid;
        // updateKeyAfterInsert then copies that number into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            stmt.bindString(2, workoutId);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Only the millisecond count is stored; for example a Date built from 90000 is bound
            // as 90000 and read back as new Date(90000), with no time zone kept.
            stmt.bindLong(3, date.getTime());
        }
        // Bound without a null check because getDistance and getAvgSpeed feed NOT NULL columns;
        // the float value is widened to double for the REAL column.
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getAvgSpeed());
 
        Integer steps = entity.getSteps();
        if (steps != null) {
            stmt.bindLong(6, steps);
        }
 
        String elapsedTime = entity.getElapsedTime();
        if (elapsedTime != null) {
            stmt.bindString(7, elapsedTime);
        }
 
        Integer recordedTime = entity.getRecordedTime();
        if (recordedTime != null) {
            stmt.bindLong(8, recordedTime);
        }
 
        Float runAmount = entity.getRunAmount();
        if (runAmount != null) {
            // The Float is widened to double for binding; readEntity narrows it back with
            // getFloat, so a value such as 2.5f round-trips exactly.
            stmt.bindDouble(9, runAmount);
        }
        // Always bound, matching the NOT NULL CAUSE_ID column; 0 is written when the entity holds
        // the default.
        stmt.bindLong(10, entity.getCauseId());
 
        String causeBrief = entity.getCauseBrief();
        if (causeBrief != null) {
            stmt.bindString(11, causeBrief);
        }
 
        Double startPointLatitude = entity.getStartPointLatitude();
        if (startPointLatitude != null) {
            stmt.bindDouble(12, startPointLatitude);
        }
 
        Double startPointLongitude = entity.getStartPointLongitude();
        if (startPointLongitude != null) {
            stmt.bindDouble(13, startPointLongitude);
        }
 
        Double endPointLatitude = entity.getEndPointLatitude();
        if (endPointLatitude != null) {
            stmt.bindDouble(14, endPointLatitude);
        }
 
        Double endPointLongitude = entity.getEndPointLongitude();
        if (endPointLongitude != null) {
            stmt.bindDouble(15, endPointLongitude);
        }
 
        Long beginTimeStamp = entity.getBeginTimeStamp();
        if (beginTimeStamp != null) {
            stmt.bindLong(16, beginTimeStamp);
        }
 
        Long endTimeStamp = entity.getEndTimeStamp();
        if (endTimeStamp != null) {
            stmt.bindLong(17, endTimeStamp);
        }
 
        Boolean isValidRun = entity.getIsValidRun();
        if (isValidRun != null) {
            // Booleans become integers: true binds 1 and false binds 0, while null leaves the
            // cleared NULL in place.
            stmt.bindLong(18, isValidRun ? 1L: 0L);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            // Long values are bound in full; only the Integer fields are widened from 32 bits.
            stmt.bindLong(19, version);
        }
 
        Double calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(20, calories);
        }
 
        Integer teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(21, teamId);
        }
 
        Integer numSpikes = entity.getNumSpikes();
        if (numSpikes != null) {
            stmt.bindLong(22, numSpikes);
        }
 
        Integer numUpdates = entity.getNumUpdates();
        if (numUpdates != null) {
            stmt.bindLong(23, numUpdates);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }
 
        Integer osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindLong(25, osVersion);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(26, deviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(27, deviceName);
        }
 
        Integer estimatedSteps = entity.getEstimatedSteps();
        if (estimatedSteps != null) {
            stmt.bindLong(28, estimatedSteps);
        }
 
        Double estimatedDistance = entity.getEstimatedDistance();
        if (estimatedDistance != null) {
            stmt.bindDouble(29, estimatedDistance);
        }
 
        Double estimatedCalories = entity.getEstimatedCalories();
        if (estimatedCalories != null) {
            stmt.bindDouble(30, estimatedCalories);
        }
 
        Integer googleFitStepCount = entity.getGoogleFitStepCount();
        if (googleFitStepCount != null) {
            stmt.bindLong(31, googleFitStepCount);
        }
 
        Double googleFitDistance = entity.getGoogleFitDistance();
        if (googleFitDistance != null) {
            stmt.bindDouble(32, googleFitDistance);
        }
 
        Integer usainBoltCount = entity.getUsainBoltCount();
        if (usainBoltCount != null) {
            stmt.bindLong(33, usainBoltCount);
        }
 
        Boolean shouldSyncLocationData = entity.getShouldSyncLocationData();
        if (shouldSyncLocationData != null) {
            stmt.bindLong(34, shouldSyncLocationData ? 1L: 0L);
        }
        // Unlike the Boolean fields above, this one has no null branch and is always written,
        // keeping the NOT NULL IS_SYNC column satisfied.
        stmt.bindLong(35, entity.getIs_sync() ? 1L: 0L);
 
        Integer startBatteryLevel = entity.getStartBatteryLevel();
        if (startBatteryLevel != null) {
            stmt.bindLong(36, startBatteryLevel);
        }
 
        Integer endBatteryLevel = entity.getEndBatteryLevel();
        if (endBatteryLevel != null) {
            stmt.bindLong(37, endBatteryLevel);
        }
 
        String workoutType = entity.getWorkoutType();
        if (workoutType != null) {
            stmt.bindString(38, workoutType);
        }
 
        Boolean isDonated = entity.getIsDonated();
        if (isDonated != null) {
            stmt.bindLong(39, isDonated ? 1L: 0L);
        }
 
        String causeImage = entity.getCauseImage();
        if (causeImage != null) {
            stmt.bindString(40, causeImage);
        }
 
        Boolean is_capped = entity.getIs_capped();
        if (is_capped != null) {
            // Parameter 41 is the last one and equals the column count, so the statement needs
            // exactly 41 placeholders.
            stmt.bindLong(41, is_capped ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the framework's SQLiteStatement;
     * both must list the same fields at the same parameter numbers, or inserts through the two
     * paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Workout entity) {
        // Clears leftover values from the statement's previous use, as in the other overload, so a
        // skipped null field is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL so SQLite generates the key.
            stmt.bindLong(1, id);
        }
 
        String workoutId = entity.getWorkoutId();
        if (workoutId != null) {
            stmt.bindString(2, workoutId);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Same millisecond encoding as the other overload, so rows written by either path read
            // back the same Date.
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getAvgSpeed());
 
        Integer steps = entity.getSteps();
        if (steps != null) {
            stmt.bindLong(6, steps);
        }
 
        String elapsedTime = entity.getElapsedTime();
        if (elapsedTime != null) {
            stmt.bindString(7, elapsedTime);
        }
 
        Integer recordedTime = entity.getRecordedTime();
        if (recordedTime != null) {
            stmt.bindLong(8, recordedTime);
        }
 
        Float runAmount = entity.getRunAmount();
        if (runAmount != null) {
            stmt.bindDouble(9, runAmount);
        }
        // Primitive int bound unconditionally to the NOT NULL column.
        stmt.bindLong(10, entity.getCauseId());
 
        String causeBrief = entity.getCauseBrief();
        if (causeBrief != null) {
            stmt.bindString(11, causeBrief);
        }
 
        Double startPointLatitude = entity.getStartPointLatitude();
        if (startPointLatitude != null) {
            stmt.bindDouble(12, startPointLatitude);
        }
 
        Double startPointLongitude = entity.getStartPointLongitude();
        if (startPointLongitude != null) {
            stmt.bindDouble(13, startPointLongitude);
        }
 
        Double endPointLatitude = entity.getEndPointLatitude();
        if (endPointLatitude != null) {
            stmt.bindDouble(14, endPointLatitude);
        }
 
        Double endPointLongitude = entity.getEndPointLongitude();
        if (endPointLongitude != null) {
            stmt.bindDouble(15, endPointLongitude);
        }
 
        Long beginTimeStamp = entity.getBeginTimeStamp();
        if (beginTimeStamp != null) {
            stmt.bindLong(16, beginTimeStamp);
        }
 
        Long endTimeStamp = entity.getEndTimeStamp();
        if (endTimeStamp != null) {
            stmt.bindLong(17, endTimeStamp);
        }
 
        Boolean isValidRun = entity.getIsValidRun();
        if (isValidRun != null) {
            stmt.bindLong(18, isValidRun ? 1L: 0L);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(19, version);
        }
 
        Double calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(20, calories);
        }
 
        Integer teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(21, teamId);
        }
 
        Integer numSpikes = entity.getNumSpikes();
        if (numSpikes != null) {
            stmt.bindLong(22, numSpikes);
        }
 
        Integer numUpdates = entity.getNumUpdates();
        if (numUpdates != null) {
            stmt.bindLong(23, numUpdates);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }
 
        Integer osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindLong(25, osVersion);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(26, deviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(27, deviceName);
        }
 
        Integer estimatedSteps = entity.getEstimatedSteps();
        if (estimatedSteps != null) {
            stmt.bindLong(28, estimatedSteps);
        }
 
        Double estimatedDistance = entity.getEstimatedDistance();
        if (estimatedDistance != null) {
            stmt.bindDouble(29, estimatedDistance);
        }
 
        Double estimatedCalories = entity.getEstimatedCalories();
        if (estimatedCalories != null) {
            stmt.bindDouble(30, estimatedCalories);
        }
 
        Integer googleFitStepCount = entity.getGoogleFitStepCount();
        if (googleFitStepCount != null) {
            stmt.bindLong(31, googleFitStepCount);
        }
 
        Double googleFitDistance = entity.getGoogleFitDistance();
        if (googleFitDistance != null) {
            stmt.bindDouble(32, googleFitDistance);
        }
 
        Integer usainBoltCount = entity.getUsainBoltCount();
        if (usainBoltCount != null) {
            stmt.bindLong(33, usainBoltCount);
        }
 
        Boolean shouldSyncLocationData = entity.getShouldSyncLocationData();
        if (shouldSyncLocationData != null) {
            stmt.bindLong(34, shouldSyncLocationData ? 1L: 0L);
        }
        // Always bound as 1 or 0 because IS_SYNC is NOT NULL.
        stmt.bindLong(35, entity.getIs_sync() ? 1L: 0L);
 
        Integer startBatteryLevel = entity.getStartBatteryLevel();
        if (startBatteryLevel != null) {
            stmt.bindLong(36, startBatteryLevel);
        }
 
        Integer endBatteryLevel = entity.getEndBatteryLevel();
        if (endBatteryLevel != null) {
            stmt.bindLong(37, endBatteryLevel);
        }
 
        String workoutType = entity.getWorkoutType();
        if (workoutType != null) {
            stmt.bindString(38, workoutType);
        }
 
        Boolean isDonated = entity.getIsDonated();
        if (isDonated != null) {
            stmt.bindLong(39, isDonated ? 1L: 0L);
        }
 
        String causeImage = entity.getCauseImage();
        if (causeImage != null) {
            stmt.bindString(40, causeImage);
        }
 
        Boolean is_capped = entity.getIs_capped();
        if (is_capped != null) {
            // Final parameter, matching IS_CAPPED at ordinal 40.
            stmt.bindLong(41, is_capped ? 1L: 0L);
        }
    }

    /**
     * Reads only the _id column at the row's offset, letting the base class find a cached entity
     * by key without building a full Workout; a NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Workout from 41 consecutive columns starting at offset; offset is non-zero when
     * the Workout columns sit after other columns in a joined row, e.g. with offset 5 the _id is
     * at 5 and IS_SYNC at 39. The argument order must match the Workout constructor exactly.
     */
    @Override
    public Workout readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, because cursor getters would return
        // a number such as 0 instead of null; the four NOT NULL columns are read directly.
        Workout entity = new Workout( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // workoutId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getFloat(offset + 3), // distance
            cursor.getFloat(offset + 4), // avgSpeed
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // steps
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // elapsedTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // recordedTime
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // runAmount
            cursor.getInt(offset + 9), // causeId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // causeBrief
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // startPointLatitude
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // startPointLongitude
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // endPointLatitude
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // endPointLongitude
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // beginTimeStamp
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // endTimeStamp
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isValidRun
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // version
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // calories
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // teamId
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // numSpikes
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // numUpdates
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // appVersion
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // osVersion
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deviceId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // deviceName
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // estimatedSteps
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // estimatedDistance
            cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29), // estimatedCalories
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // googleFitStepCount
            cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31), // googleFitDistance
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // usainBoltCount
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // shouldSyncLocationData
            cursor.getShort(offset + 34) != 0, // is_sync
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // startBatteryLevel
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // endBatteryLevel
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // workoutType
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // isDonated
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // causeImage
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0 // is_capped
        );
        // Only columns offset through offset + 40 are read; any further columns in the cursor are
        // left for other readers.
        return entity;
    }
     
    /**
     * Refills an existing Workout instead of creating one; every field, including the id, is
     * overwritten, so a column that is NULL clears the old value in the object rather than keeping
     * it.
     */
    @Override
    public void readEntity(Cursor cursor, Workout entity, int offset) {
        // The key is reloaded too, so the object always matches the row it was read from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWorkoutId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Rebuilt from the stored millisecond count, giving a fresh Date object each time.
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        // Read without a null check because DISTANCE is NOT NULL; the same holds for AVG_SPEED,
        // CAUSE_ID and IS_SYNC below.
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setAvgSpeed(cursor.getFloat(offset + 4));
        entity.setSteps(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setElapsedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecordedTime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRunAmount(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setCauseId(cursor.getInt(offset + 9));
        entity.setCauseBrief(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStartPointLatitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setStartPointLongitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setEndPointLatitude(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setEndPointLongitude(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setBeginTimeStamp(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setEndTimeStamp(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        // Any non-zero stored value reads as true, so a row holding 2 becomes true and is written
        // back as 1 on the next save.
        entity.setIsValidRun(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setVersion(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCalories(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setTeamId(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setNumSpikes(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setNumUpdates(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAppVersion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOsVersion(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setDeviceId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDeviceName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setEstimatedSteps(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setEstimatedDistance(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setEstimatedCalories(cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29));
        entity.setGoogleFitStepCount(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setGoogleFitDistance(cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31));
        entity.setUsainBoltCount(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setShouldSyncLocationData(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        // No isNull guard here, since only 0 or 1 is ever bound for this NOT NULL column.
        entity.setIs_sync(cursor.getShort(offset + 34) != 0);
        entity.setStartBatteryLevel(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setEndBatteryLevel(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setWorkoutType(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsDonated(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setCauseImage(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // Last column, offset + 40, closing the same order used by the constructor-based reader.
        entity.setIs_capped(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
     }
    
    /**
     * Because _id is INTEGER PRIMARY KEY it is the SQLite rowid, so the rowid the insert returns
     * is the new key; an insert returning 42 sets the entity's id to 42 and hands 42 back to the
     * base class.
     */
    @Override
    protected final Long updateKeyAfterInsert(Workout entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-tolerant: a null entity gives a null key instead of an exception, and an entity not yet
     * inserted also gives null.
     */
    @Override
    public Long getKey(Workout entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; returns false for an entity whose id is still null, which is the
     * case before its first insert.
     */
    @Override
    public boolean hasKey(Workout entity) {
        return entity.getId() != null;
    }

    /**
     * Workout exposes setters, so returning true lets the base DAO write generated keys and
     * reloaded column values into existing Workout objects instead of treating them as read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
