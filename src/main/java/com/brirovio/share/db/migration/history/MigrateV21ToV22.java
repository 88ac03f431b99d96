package com.brirovio.share.db.migration.history;

import com.brirovio.share.CommentDao;
import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.MyTeamMembersLeaderboardDao;
import com.brirovio.share.PostDao;
import com.brirovio.share.TeamDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

public class MigrateV21ToV22 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // This step runs the same three POST ALTERs as version 20 to 21. After that step they
        // usually fail, and control moves into the catch.
        prepareMigration(db,version);
        try {
        //inserts created at, updated at and reaction sync columns in Post db
        db.execSQL("ALTER TABLE POST ADD "
                + PostDao.Properties.Post_created_at.columnName + " DATE;");
        db.execSQL("ALTER TABLE POST ADD "
                + PostDao.Properties.Post_updated_at.columnName + " DATE;");
        db.execSQL("ALTER TABLE POST ADD "
                + PostDao.Properties.Posted_my_reaction_sync.columnName + " BOOLEAN DEFAULT true;");
        }catch (Exception ex){
            // Unlike version 20 to 21, the failure is logged before the fallback table creation
            // runs.
            Timber.e(ex,"unable to ALTER TABLE(Migratev21tov22)");
            //Creates entry for Team in DB
            TeamDao.createTable(db,true);
            //Creates entry for Post in DB
            PostDao.createTable(db,true);
            //Creates entry for Comment in DB
            CommentDao.createTable(db,true);
            //Creates entry for Member in DB
            MyTeamMembersDao.createTable(db,true);
            //Creates entry for TeamMembersLeaderboard in DB
            MyTeamMembersLeaderboardDao.createTable(db,true);
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // Going from 21 to 22 first runs the 20 to 21 ALTERs, which can also fall back to the
        // catch.
        return new MigrateV20ToV21();
    }

    @Override
    public int getMigratedVersion() {
        return 22;
    }

    @Override
    public int getTargetVersion() {
        return 21;
    }
}
