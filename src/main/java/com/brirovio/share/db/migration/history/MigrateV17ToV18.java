package com.brirovio.share.db.migration.history;

import com.brirovio.share.CommentDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;
import com.brirovio.share.v18.MyTeamMembersDao;
import com.brirovio.share.v18.MyTeamMembersLeaderboardDao;
import com.brirovio.share.v18.PostDao;
import com.brirovio.share.v18.TeamDao;

import org.greenrobot.greendao.database.Database;

public class MigrateV17ToV18 extends MigrationImpl {

    @Override
    public int applyMigration(Database db, int version) {
        // Raises the schema to version 17 through the parent chain before any team tables are
        // made.
        prepareMigration(db,version);
        //Creates entry for Team in DB
        TeamDao.createTable(db,true);
        //Creates entry for Post in DB
        PostDao.createTable(db,true);
        //Creates entry for Comment in DB
        // The v18 snapshot holds no CommentDao: the live one makes COMMENT with the three columns of
        // MigrateV23ToV24, whose ALTERs then fail and fall back to createTable, which keeps the table.
        CommentDao.createTable(db,true);
        //Creates entry for Member in DB
        MyTeamMembersDao.createTable(db,true);
        //Creates entry for TeamMembersLeaderboard in DB
        MyTeamMembersLeaderboardDao.createTable(db,true);
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // Going from 17 to 18 depends on the battery columns added by MigrateV16ToV17.
        return new MigrateV16ToV17();
    }

    @Override
    public int getMigratedVersion() {
        return 18;
    }

    @Override
    public int getTargetVersion() {
        return 17;
    }
}
