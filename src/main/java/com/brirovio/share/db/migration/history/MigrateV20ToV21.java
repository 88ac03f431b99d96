package com.brirovio.share.db.migration.history;

import com.brirovio.share.CommentDao;
import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.MyTeamMembersLeaderboardDao;
import com.brirovio.share.PostDao;
import com.brirovio.share.TeamDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV20ToV21 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        prepareMigration(db,version);
        // If any ALTER fails, for example because the POST column already exists, the catch falls
        // back to createTable. Columns added before the failure stay in place.
        try {
        //inserts created at, updated at and reaction sync columns in Post db
        db.execSQL("ALTER TABLE POST ADD "
                + PostDao.Properties.Post_created_at.columnName + " DATE;");
        db.execSQL("ALTER TABLE POST ADD "
                + PostDao.Properties.Post_updated_at.columnName + " DATE;");
        db.execSQL("ALTER TABLE POST ADD "
                + PostDao.Properties.Posted_my_reaction_sync.columnName + " BOOLEAN DEFAULT true;");
        }catch (Exception ex){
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
        // Going from 20 to 21 needs is_donated to exist first.
        return new MigrateV19ToV20();
    }

    @Override
    public int getMigratedVersion() {
        return 21;
    }

    @Override
    public int getTargetVersion() {
        return 20;
    }
}
