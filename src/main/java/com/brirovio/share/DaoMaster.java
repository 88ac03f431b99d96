/*
 * Registers the schema's DAO classes and creates their tables. createAllTables runs each DAO's
 * createTable in a fixed order, and the constructor registers the same DAOs so that newSession can
 * build a DaoSession from their configurations. OpenHelper calls createAllTables when Android
 * creates a new database file. SCHEMA_VERSION goes to both the master and the helper, so raising
 * it is what makes Android run onUpgrade on an existing database.
 */
package com.brirovio.share;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 27): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 27;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every DAO gets the same ifNotExists flag. In BadgeDao, CategoryDao and CommentDao, true
        // turns into IF NOT EXISTS.
        TeamDao.createTable(db, ifNotExists);
        PostDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        MyTeamMembersDao.createTable(db, ifNotExists);
        MyTeamMembersLeaderboardDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        WorkoutDao.createTable(db, ifNotExists);
        BadgeDao.createTable(db, ifNotExists);
        AchievedBadgeDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        TitleDao.createTable(db, ifNotExists);
        AchievedTitleDao.createTable(db, ifNotExists);
    }

    /**
     * A DAO left out of this list gets no entry in daoConfigMap, and so has no configuration in
     * the sessions built from that map.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TeamDao.class);
        registerDaoClass(PostDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(MyTeamMembersDao.class);
        registerDaoClass(MyTeamMembersLeaderboardDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(WorkoutDao.class);
        registerDaoClass(BadgeDao.class);
        registerDaoClass(AchievedBadgeDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(TitleDao.class);
        registerDaoClass(AchievedTitleDao.class);
    }

    /**
     * Uses the Session identity scope: within one DaoSession, loading the same row twice returns
     * the same cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables of schema 27 in a new database; UpgradeHelper adds the migrations of older ones.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only when the database is first created, so no
            // table can exist yet.
            createAllTables(db, false);
        }
    }

}
