package com.brirovio.share.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirovio.share.DaoMaster;
import com.brirovio.share.db.migration.history.MigrateV10ToV11;
import com.brirovio.share.db.migration.history.MigrateV11ToV12;
import com.brirovio.share.db.migration.history.MigrateV12ToV13;
import com.brirovio.share.db.migration.history.MigrateV13ToV14;
import com.brirovio.share.db.migration.history.MigrateV14ToV15;
import com.brirovio.share.db.migration.history.MigrateV15ToV16;
import com.brirovio.share.db.migration.history.MigrateV16ToV17;
import com.brirovio.share.db.migration.history.MigrateV17ToV18;
import com.brirovio.share.db.migration.history.MigrateV18ToV19;
import com.brirovio.share.db.migration.history.MigrateV19ToV20;
import com.brirovio.share.db.migration.history.MigrateV1ToV2;
import com.brirovio.share.db.migration.history.MigrateV20ToV21;
import com.brirovio.share.db.migration.history.MigrateV21ToV22;
import com.brirovio.share.db.migration.history.MigrateV22ToV23;
import com.brirovio.share.db.migration.history.MigrateV23ToV24;
import com.brirovio.share.db.migration.history.MigrateV24ToV25;
import com.brirovio.share.db.migration.history.MigrateV25ToV26;
import com.brirovio.share.db.migration.history.MigrateV26ToV27;
import com.brirovio.share.db.migration.history.MigrateV2ToV3;
import com.brirovio.share.db.migration.history.MigrateV3ToV4;
import com.brirovio.share.db.migration.history.MigrateV4ToV5;
import com.brirovio.share.db.migration.history.MigrateV5ToV6;
import com.brirovio.share.db.migration.history.MigrateV6ToV7;
import com.brirovio.share.db.migration.history.MigrateV7ToV8;
import com.brirovio.share.db.migration.history.MigrateV8ToV9;
import com.brirovio.share.db.migration.history.MigrateV9ToV10;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

/**
 * Only the upgrade path is replaced here; opening and creating the database come from
 * DaoMaster.OpenHelper.
 */
public class UpgradeHelper extends DaoMaster.OpenHelper {
    public UpgradeHelper(
            Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Logs at verbose level through Timber, filling the two %d placeholders from the version
        // ints.
        Timber.v("UpgradeHelper onUpgrade from %d to %d", oldVersion, newVersion);
        // Dispatch depends only on newVersion. An upgrade from 24 to 27 runs
        // MigrateV26ToV27.applyMigration(db, 24) and nothing else, so that call alone must bring a
        // version-24 schema to 27. A newVersion with no case, such as 1 or 28, matches nothing and
        // leaves the schema untouched, so each new schema version needs its own case.
        switch (newVersion) {
            case 2:
                MigrateV1ToV2 migrateV1V2 = new MigrateV1ToV2();
                // Every case creates a fresh migration instance and hands it oldVersion exactly as
                // received.
                migrateV1V2.applyMigration(db, oldVersion);
                break;
            case 3:
                MigrateV2ToV3 migrateV2V3 = new MigrateV2ToV3();
                migrateV2V3.applyMigration(db, oldVersion);
                break;
            case 4:
                MigrateV3ToV4 migrateV3V4 = new MigrateV3ToV4();
                migrateV3V4.applyMigration(db, oldVersion);
                break;
            case 5:
                MigrateV4ToV5 migrateV4V5 = new MigrateV4ToV5();
                migrateV4V5.applyMigration(db, oldVersion);
                break;
            case 6:
                MigrateV5ToV6 migrateV5V6 = new MigrateV5ToV6();
                migrateV5V6.applyMigration(db, oldVersion);
                break;
            case 7:
                MigrateV6ToV7 migrateV6V7 = new MigrateV6ToV7();
                migrateV6V7.applyMigration(db, oldVersion);
                break;
            case 8:
                MigrateV7ToV8 migrateV7V8 = new MigrateV7ToV8();
                migrateV7V8.applyMigration(db, oldVersion);
                break;
            case 9:
                MigrateV8ToV9 migrateV8V9 = new MigrateV8ToV9();
                migrateV8V9.applyMigration(db, oldVersion);
                break;
            case 10:
                MigrateV9ToV10 migrateV9ToV10 = new MigrateV9ToV10();
                migrateV9ToV10.applyMigration(db, oldVersion);
                break;
            case 11:
                MigrateV10ToV11 migrateV10ToV11 = new MigrateV10ToV11();
                migrateV10ToV11.applyMigration(db, oldVersion);
                break;
            case 12:
                MigrateV11ToV12 migrateV11ToV12 = new MigrateV11ToV12();
                migrateV11ToV12.applyMigration(db, oldVersion);
                break;
            case 13:
                MigrateV12ToV13 migrateV12ToV13 = new MigrateV12ToV13();
                migrateV12ToV13.applyMigration(db, oldVersion);
                break;
            case 14:
                MigrateV13ToV14 migrateV13ToV14 = new MigrateV13ToV14();
                migrateV13ToV14.applyMigration(db, oldVersion);
                break;
            case 15:
                MigrateV14ToV15 migrateV14ToV15 = new MigrateV14ToV15();
                migrateV14ToV15.applyMigration(db, oldVersion);
                break;
            case 16:
                MigrateV15ToV16 migrateV15ToV16 = new MigrateV15ToV16();
                migrateV15ToV16.applyMigration(db, oldVersion);
                break;
            case 17:
                MigrateV16ToV17 migrateV16ToV17 = new MigrateV16ToV17();
                migrateV16ToV17.applyMigration(db, oldVersion);
                break;
            case 18:
                MigrateV17ToV18 migrateV17ToV18 = new MigrateV17ToV18();
                migrateV17ToV18.applyMigration(db, oldVersion);
                break;
            case 19:
                MigrateV18ToV19 migrateV18ToV19 = new MigrateV18ToV19();
                migrateV18ToV19.applyMigration(db, oldVersion);
                break;
            case 20:
                MigrateV19ToV20 migrateV19ToV20 = new MigrateV19ToV20();
                migrateV19ToV20.applyMigration(db, oldVersion);
                break;
            case 21:
                MigrateV20ToV21 migrateV20ToV21 = new MigrateV20ToV21();
                migrateV20ToV21.applyMigration(db, oldVersion);
                break;
            case 22:
                MigrateV21ToV22 migrateV21ToV22 = new MigrateV21ToV22();
                migrateV21ToV22.applyMigration(db, oldVersion);
                break;

            case 23:
                MigrateV22ToV23 migrateV22ToV23 = new MigrateV22ToV23();
                migrateV22ToV23.applyMigration(db, oldVersion);
                break;

            case 24:
                MigrateV23ToV24 migrateV23ToV24 = new MigrateV23ToV24();
                migrateV23ToV24.applyMigration(db, oldVersion);
                break;
            case 25:
                MigrateV24ToV25 migrateV24ToV25 = new MigrateV24ToV25();
                migrateV24ToV25.applyMigration(db, oldVersion);
                break;
            case 26:
                MigrateV25ToV26 migrateV25ToV26 = new MigrateV25ToV26();
                migrateV25ToV26.applyMigration(db, oldVersion);
                break;
            case 27:
                MigrateV26ToV27 migrateV26ToV27 = new MigrateV26ToV27();
                migrateV26ToV27.applyMigration(db, oldVersion);
                break;
        }

    }

    /**
     * Returns true only when some column's name equals columnToCheck exactly; the comparison is
     * String.equals, so case matters. A table that has no columns in table_info, such as one that
     * does not exist, yields false.
     */
    public static boolean columnExists(SQLiteDatabase db, String table, String columnToCheck) {
        // Starts as null so the finally block can tell whether rawQuery produced a cursor; if
        // rawQuery throws, nothing is closed and the exception propagates.
        Cursor cursor = null;
        try {
            // The table name is placed into the SQL text as given, so it must form a valid
            // statement; otherwise rawQuery throws.
            cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            // One row per column of the table; its "name" field holds the column's name.
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                // Because equals is called on columnToCheck, a null argument throws
                // NullPointerException once the table has any column, and returns false when the
                // table has none.
                if (columnToCheck.equals(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            // Runs on every exit, including the early return of true from inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
