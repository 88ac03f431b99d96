/*
 * Upgrades schema version 23 to 24 by adding sync, creation time and server id columns to COMMENT,
 * and falls back to creating the table when an ALTER throws.
 */
package com.brirovio.share.db.migration.history;

import com.brirovio.share.CommentDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV23ToV24 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        prepareMigration(db,version);
        // The ALTERs run in order, so if the second fails the first column stays and the third is
        // skipped; createTable with true then leaves an existing table as is.
        try {
            //inserts comment_sync_to_server column in Comment db
            db.execSQL("ALTER TABLE 'COMMENT' ADD COLUMN '"
                    + CommentDao.Properties.Comment_sync_to_server.columnName + "' BOOLEAN DEFAULT FALSE");
            //inserts comment_created_at column in Comment db
            db.execSQL("ALTER TABLE 'COMMENT' ADD COLUMN '"
                    + CommentDao.Properties.Comment_created_at.columnName + "' LONG DEFAULT "+0);
            //inserts comment_server_id column in Comment db
            db.execSQL("ALTER TABLE 'COMMENT' ADD COLUMN '"
                    + CommentDao.Properties.Comment_server_id.columnName + "' LONG DEFAULT "+0);
        }catch (Exception ex){
            //Creates entry for Comment in DB
            CommentDao.createTable(db,true);
        }

        // Version 24 is returned whether the ALTERs or the fallback ran.
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV22ToV23();
    }

    @Override
    public int getMigratedVersion() {
        return 24;
    }

    @Override
    public int getTargetVersion() {
        return 23;
    }
}
