package com.brirovio.share.db.migration.history;

import android.database.sqlite.SQLiteDatabase;

import com.brirovio.share.CategoryDao;
import com.brirovio.share.TeamDao;
import com.brirovio.share.WorkoutDao;
import com.brirovio.share.db.UpgradeHelper;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV24ToV25 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // Only the CATEGORY ALTER is guarded; the first other one that fails, such as on an existing
        // column, stops the rest.
        prepareMigration(db,version);
        //inserts distance and steps columns in Team db, image columns in Category and Workout db
        db.execSQL("ALTER TABLE 'TEAM' ADD COLUMN '"
                + TeamDao.Properties.Team_distance.columnName + "' LONG DEFAULT "+0);
        db.execSQL("ALTER TABLE 'TEAM' ADD COLUMN '"
                + TeamDao.Properties.Team_steps.columnName + "' LONG DEFAULT "+0);
        // SQLite needs a non-null default to add a NOT NULL column to a table that already has
        // rows. This default is an empty string.
        // A database older than 16 got CATEGORY from MigrateV15ToV16 through the current
        // CategoryDao, which already has this column.
        if (!UpgradeHelper.columnExists((SQLiteDatabase) db.getRawDatabase(), "CATEGORY",
                CategoryDao.Properties.CategoryImage.columnName)) {
            db.execSQL("ALTER TABLE 'CATEGORY' ADD COLUMN '"
                    + CategoryDao.Properties.CategoryImage.columnName + "' TEXT NOT NULL DEFAULT ''");
        }
        // CauseImage has no default, so existing workout rows get NULL.
        db.execSQL("ALTER TABLE 'WORKOUT' ADD COLUMN '"
                + WorkoutDao.Properties.CauseImage.columnName + "' TEXT");

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV23ToV24();
    }

    @Override
    public int getMigratedVersion() {
        return 25;
    }

    @Override
    public int getTargetVersion() {
        return 24;
    }
}
