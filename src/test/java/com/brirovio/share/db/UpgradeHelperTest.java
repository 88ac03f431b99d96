/*
 * Builds SQLite files in older schema shapes, stamps them with an old user_version, and opens them
 * through DbWrapper so its upgrade path runs. It then checks that rows survive and new columns get
 * their defaults. One test covers the single step from 26 to 27 on the team member tables. The
 * other starts at version 1, runs every migration, and loads every DAO, so a table still missing a
 * column fails the query.
 */
package com.brirovio.share.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.brirovio.share.DaoMaster;
import com.brirovio.share.MyTeamMembers;
import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.MyTeamMembersLeaderboardDao;
import com.brirovio.share.Workout;
import com.brirovio.share.WorkoutDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {

    private static SQLiteDatabase create(String name) {
        // The file goes under the app's database path, where DbWrapper opens databases by name.
        return SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath(name), null);
    }

    @Test
    public void databaseAtSchema26UpgradesTo27KeepingItsRows() {
        SQLiteDatabase old = create("v26.db");
        Database db = new StandardDatabase(old);
        // Every table is made in its current shape; false means no IF NOT EXISTS, so this runs
        // only on a fresh file.
        DaoMaster.createAllTables(db, false);
        // Schema 26 differs from 27 only in the member tables, which lack SUBSCRIPTION; the v18
        // snapshot DAOs make them in that shape.
        MyTeamMembersDao.dropTable(db, false);
        MyTeamMembersLeaderboardDao.dropTable(db, false);
        com.brirovio.share.v18.MyTeamMembersDao.createTable(db, false);
        com.brirovio.share.v18.MyTeamMembersLeaderboardDao.createTable(db, false);
        // Rows written without SUBSCRIPTION, which these tables lack; the upgrade must add the
        // column and leave it null.
        old.execSQL("INSERT INTO MY_TEAM_MEMBERS (TEAMID_USERID, TEAM_ID, USER_ID, FIRST_NAME) VALUES ('5_9', 5, 9, 'Asha')");
        old.execSQL("INSERT INTO MY_TEAM_MEMBERS_LEADERBOARD (TEAMID_USERID, TEAM_ID, TOTAL_RAISED) VALUES ('5_9', 5, 120)");
        // A user_version of 26 is what makes DbWrapper's open helper run the upgrade to 27.
        old.setVersion(26);
        // Closed so that DbWrapper opens the file itself, through its own helper.
        old.close();

        DbWrapper dbWrapper = new DbWrapper(RuntimeEnvironment.getApplication(), "v26.db");

        MyTeamMembers member = dbWrapper.getMyTeamMembersDao().load("5_9");
        assertEquals("Asha", member.getFirst_name());
        assertNull(member.getSubscription());
        assertEquals(120L, (long) dbWrapper.getMyTeamMembersLeaderboardDao().load("5_9").getTotal_raised());
        // Counting leaderboard rows with a null SUBSCRIPTION shows both that the column exists and
        // that the single row got null.
        assertEquals(1, dbWrapper.getMyTeamMembersLeaderboardDao().queryBuilder()
                .where(MyTeamMembersLeaderboardDao.Properties.Subscription.isNull()).count());
    }

    @Test
    public void databaseAtVersion1UpgradesThroughTheWholeChain() {
        SQLiteDatabase old = create("v1.db");
        // Version 1 holds WORKOUT without the columns that MigrateV16ToV17 to MigrateV25ToV26 add.
        WorkoutDao.createTable(new StandardDatabase(old), false);
        for (Property added : new Property[]{WorkoutDao.Properties.StartBatteryLevel, WorkoutDao.Properties.EndBatteryLevel,
                WorkoutDao.Properties.WorkoutType, WorkoutDao.Properties.IsDonated, WorkoutDao.Properties.CauseImage,
                WorkoutDao.Properties.Is_capped}) {
            old.execSQL("ALTER TABLE WORKOUT DROP COLUMN " + added.columnName);
        }
        // The row has no IS_DONATED or IS_CAPPED value, since those columns were dropped; after
        // the chain runs, donated must read true and capped false.
        old.execSQL("INSERT INTO WORKOUT (WORKOUT_ID, DISTANCE, AVG_SPEED, CAUSE_ID, IS_SYNC) VALUES ('run-1', 2.5, 1.5, 7, 1)");
        old.setVersion(1);
        old.close();

        DbWrapper dbWrapper = new DbWrapper(RuntimeEnvironment.getApplication(), "v1.db");

        // Loading every DAO queries all of its columns, so any table the chain left without one
        // fails here.
        for (AbstractDao<?, ?> dao : dbWrapper.getDaoSession().getAllDaos()) {
            dao.loadAll();
        }
        Workout workout = dbWrapper.getWorkoutDao().queryBuilder()
                .where(WorkoutDao.Properties.WorkoutId.eq("run-1")).unique();
        // The distance must come through the whole chain unchanged.
        assertEquals(2.5f, workout.getDistance(), 0f);
        assertTrue(workout.getIsDonated());
        assertFalse(workout.getIs_capped());
    }
}
