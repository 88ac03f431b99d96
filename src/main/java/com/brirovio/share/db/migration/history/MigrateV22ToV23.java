/*
 * Upgrades schema version 22 to 23 by creating the Notification table, once prepareMigration has
 * brought an older database up to 22 through MigrateV21ToV22 and its predecessors.
 */
package com.brirovio.share.db.migration.history;

import com.brirovio.share.NotificationDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV22ToV23 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // For example, version 20 runs MigrateV21ToV22, which must return 22 or this throws.
        prepareMigration(db,version);
        //Creates entry for Notification in DB
        NotificationDao.createTable(db,true);

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV21ToV22();
    }

    @Override
    public int getMigratedVersion() {
        return 23;
    }

    @Override
    public int getTargetVersion() {
        return 22;
    }
}
