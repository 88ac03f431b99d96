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

public class MigrateV19ToV20 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // Raises the schema to version 19 first. This ALTER is not guarded either, so repeating
        // the step fails at this line.
        prepareMigration(db,version);
        //inserts is_donated column in workout db
        db.execSQL("ALTER TABLE WORKOUT ADD COLUMN '"
                + WorkoutDao.Properties.IsDonated.columnName + "' BOOLEAN DEFAULT true;");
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
        // The parent is the WorkoutType step for version 18 to 19.
        return new MigrateV18ToV19();
    }

    @Override
    public int getMigratedVersion() {
        return 20;
    }

    @Override
    public int getTargetVersion() {
        return 19;
    }
}
