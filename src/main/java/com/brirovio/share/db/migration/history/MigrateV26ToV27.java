/*
 * Adds a TEXT column for the subscription to both the team members table and the team leaderboard
 * table as the schema step from version 26 to 27, and chains back to MigrateV25ToV26.
 */
package com.brirovio.share.db.migration.history;

import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.MyTeamMembersLeaderboardDao;
import com.brirovio.share.db.migration.Migration;
import com.brirovio.share.db.migration.MigrationImpl;

import org.greenrobot.greendao.database.Database;

public class MigrateV26ToV27 extends MigrationImpl {
    @Override
    public int applyMigration(Database db, int oldVersion) {
        prepareMigration(db, oldVersion);
        db.execSQL("ALTER TABLE 'MY_TEAM_MEMBERS'" +
                " ADD COLUMN '" + MyTeamMembersDao.Properties.Subscription.columnName + "' TEXT DEFAULT NULL");
        // Each table's column name comes from its own DAO, and existing rows in both tables start
        // as NULL.
        db.execSQL("ALTER TABLE 'MY_TEAM_MEMBERS_LEADERBOARD'" +
                " ADD COLUMN '" + MyTeamMembersLeaderboardDao.Properties.Subscription.columnName + "' TEXT DEFAULT NULL");
        // Returns 27, the version reached once both columns exist.
        return getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV25ToV26();
    }

    @Override
    public int getMigratedVersion() {
        return 27;
    }

    @Override
    public int getTargetVersion() {
        // 26 is the version this step starts from, one below the migrated version.
        return 26;
    }
}
