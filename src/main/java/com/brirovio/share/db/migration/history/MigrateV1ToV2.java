/*
 * Upgrades schema version 1 to 2 by creating the Message table; as the first link it has no
 * previous migration, so prepareMigration calls nothing earlier.
 */
package com.brirovio.share.db.migration.history;

import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;
import com.brirovio.share.v2.MessageDao;

import org.greenrobot.greendao.database.Database;

public class MigrateV1ToV2 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        prepareMigration(db,version);
        //Creates entry for Message in DB
        MessageDao.createTable(db,true);
        return this.getMigratedVersion();
    }

    @Override
    public int getMigratedVersion() {
        return 2;
    }

    @Override
    public Migration getPreviousMigration() {
        // prepareMigration never reaches this null, since any version below 1 fails first.
        return null;
    }

    @Override
    public int getTargetVersion() {
        return 1;
    }
}
