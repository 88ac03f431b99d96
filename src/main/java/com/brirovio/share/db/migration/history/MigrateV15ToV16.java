package com.brirovio.share.db.migration.history;

import com.brirovio.share.AchievedBadgeDao;
import com.brirovio.share.AchievedTitleDao;
import com.brirovio.share.BadgeDao;
import com.brirovio.share.CategoryDao;
import com.brirovio.share.TitleDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV15ToV16 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // Raises the database to version 15 first, or throws. Passing true to createTable makes
        // each table creation skip a table that already exists, so these calls can be repeated.
        prepareMigration(db,version);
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
        // A new instance is made on each call. The instances hold no state, so sharing one would
        // not change the result.
        return new MigrateV14ToV15();
    }

    @Override
    public int getMigratedVersion() {
        return 16;
    }

    @Override
    public int getTargetVersion() {
        return 15;
    }
}
