package com.brirovio.share.db.migration.history;

import com.brirovio.share.AchievedBadgeDao;
import com.brirovio.share.AchievedTitleDao;
import com.brirovio.share.BadgeDao;
import com.brirovio.share.CategoryDao;
import com.brirovio.share.TitleDao;
import com.brirovio.share.WorkoutDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV16ToV17 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // The two ALTER statements are not guarded, so on SQLite a column that already exists
        // makes them fail and stops the migration. The createTable calls after them can be
        // repeated safely.
        prepareMigration(db,version);
        //inserts StartBatteryLevel column in Workout db
        db.execSQL("ALTER TABLE WORKOUT ADD COLUMN '"
                + WorkoutDao.Properties.StartBatteryLevel.columnName +"' INTEGER;");
        //inserts EndBatteryLevel column in Workout db
        db.execSQL("ALTER TABLE WORKOUT ADD COLUMN '"
                + WorkoutDao.Properties.EndBatteryLevel.columnName +"' INTEGER;");
        //Creates entry for Badge in DB
        BadgeDao.createTable(db,true);
        //Creates entry for AchievedBadge in DB
        AchievedBadgeDao.createTable(db,true);
        //Creates entry for Category(Cause) in DB
        CategoryDao.createTable(db,true);
        //Creates entry for Title in DB
        TitleDao.createTable(db,true);
        //Creates entry for AchievedTitle in DB
        AchievedTitleDao.createTable(db,true);
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // The parent link sets the order of steps: the battery columns are added only after the
        // version 16 tables exist.
        return new MigrateV15ToV16();
    }

    @Override
    public int getMigratedVersion() {
        return 17;
    }

    @Override
    public int getTargetVersion() {
        return 16;
    }
}
