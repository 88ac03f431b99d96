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

public class MigrateV18ToV19 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // Raises the schema to version 18 first. The WorkoutType ALTER is not guarded, so running
        // it again on the same database fails.
        prepareMigration(db,version);
        //inserts WorkoutType column in workout db
        db.execSQL("ALTER TABLE WORKOUT ADD COLUMN '"
                + WorkoutDao.Properties.WorkoutType.columnName +"' INTEGER;");
        //Creates entry for Badge in DB
        BadgeDao.createTable(db,true);
        //Creates entry for AchievedBadge in DB
        AchievedBadgeDao.createTable(db,true);
        //Creates entry for Category(CapmpaignCategory) in DB
        CategoryDao.createTable(db,true);
        //Creates entry for Title in DB
        TitleDao.createTable(db,true);
        //Creates entry for AchievedTitle in DB
        AchievedTitleDao.createTable(db,true);
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // Going from 18 to 19 pulls in the whole chain down to version 17.
        return new MigrateV17ToV18();
    }

    @Override
    public int getMigratedVersion() {
        return 19;
    }

    @Override
    public int getTargetVersion() {
        return 18;
    }
}
