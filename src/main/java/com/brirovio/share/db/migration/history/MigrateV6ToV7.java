/*
 * One step in a chain where each migration links back to the one before. getPreviousMigration
 * builds a new MigrateV5ToV6 on every call. This step's target, 6, is the version the previous
 * step reports as migrated.
 */
package com.brirovio.share.db.migration.history;

import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

/**
 * Takes the schema from version 6 to 7. No table or column of the later schemas shows a change at
 * this version (WORKOUT is there from version 1, the other tables come with MigrateV15ToV16 and
 * later), so the step only raises the database through its parents.
 */
public class MigrateV6ToV7 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // Returns 7 whatever version came in; only prepareMigration sees the incoming version.
        prepareMigration(db, version);
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV5ToV6();
    }

    @Override
    public int getMigratedVersion() {
        return 7;
    }

    @Override
    public int getTargetVersion() {
        return 6;
    }
}
