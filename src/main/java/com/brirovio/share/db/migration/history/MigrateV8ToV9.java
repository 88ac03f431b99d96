/*
 * One step in a chain where each migration links back to the one before. getPreviousMigration
 * builds a new MigrateV7ToV8 on every call. This step's target, 8, is the version the previous
 * step reports as migrated.
 */
package com.brirovio.share.db.migration.history;

import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

/**
 * Takes the schema from version 8 to 9. No table or column of the later schemas shows a change at
 * this version (WORKOUT is there from version 1, the other tables come with MigrateV15ToV16 and
 * later), so the step only raises the database through its parents.
 */
public class MigrateV8ToV9 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // Returns 9 whatever version came in; only prepareMigration sees the incoming version.
        prepareMigration(db, version);
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV7ToV8();
    }

    @Override
    public int getMigratedVersion() {
        return 9;
    }

    @Override
    public int getTargetVersion() {
        return 8;
    }
}
