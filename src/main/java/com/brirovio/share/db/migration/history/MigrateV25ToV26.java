/*
 * Adds a boolean column to the WORKOUT table as the schema step from version 25 to 26, after
 * prepareMigration, and names MigrateV24ToV25 as the step that precedes it.
 */
package com.brirovio.share.db.migration.history;

import com.brirovio.share.WorkoutDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV25ToV26 extends MigrationImpl {
    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        // Existing rows get false, and the column name is taken from WorkoutDao so it matches the
        // generated DAO.
        db.execSQL("ALTER TABLE 'WORKOUT'" +
                " ADD COLUMN '" + WorkoutDao.Properties.Is_capped.columnName + "' BOOLEAN DEFAULT false");
        return getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV24ToV25();
    }

    @Override
    public int getMigratedVersion() {
        return 26;
    }

    @Override
    public int getTargetVersion() {
        return 25;
    }
}
