/*
 * Keeps one database session and hands out its DAOs through getters. The constructor opens the
 * named database writable at once, so any schema creation or upgrade runs during construction, on
 * the calling thread. A failure there comes out as an exception from the constructor. Every getter
 * reads from the same session, so all DAOs taken from one DbWrapper share that session and its
 * connection.
 */
package com.brirovio.share.db;

import android.content.Context;

import com.brirovio.share.AchievedBadgeDao;
import com.brirovio.share.AchievedTitleDao;
import com.brirovio.share.BadgeDao;
import com.brirovio.share.CategoryDao;
import com.brirovio.share.CommentDao;
import com.brirovio.share.DaoMaster;
import com.brirovio.share.DaoSession;
import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.MyTeamMembersLeaderboardDao;
import com.brirovio.share.NotificationDao;
import com.brirovio.share.PostDao;
import com.brirovio.share.TeamDao;
import com.brirovio.share.TitleDao;
import com.brirovio.share.WorkoutDao;

/**
 * Opens the app's database through UpgradeHelper, which creates it at schema 27 or migrates an older one,
 * and hands out its session and DAOs.
 */
public class DbWrapper {

    /**
     * Final and set once in the constructor; every getter below delegates to it.
     */
    private final DaoSession daoSession;

    public DbWrapper(Context context, String name) {
        UpgradeHelper helper = new UpgradeHelper(context, name, null);
        // getWritableDb opens or creates the file and runs any pending create or upgrade before
        // the session is built. newSession returns a new session on each call, so keeping this one
        // is what lets all the getters share a single session.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public TeamDao getTeamDao() {
        return daoSession.getTeamDao();
    }

    public PostDao getPostDao() {
        return daoSession.getPostDao();
    }

    public CommentDao getCommentDao() {
        return daoSession.getCommentDao();
    }

    public MyTeamMembersDao getMyTeamMembersDao() {
        return daoSession.getMyTeamMembersDao();
    }

    public MyTeamMembersLeaderboardDao getMyTeamMembersLeaderboardDao() {
        return daoSession.getMyTeamMembersLeaderboardDao();
    }

    public NotificationDao getNotificationDao() {
        return daoSession.getNotificationDao();
    }

    public WorkoutDao getWorkoutDao() {
        return daoSession.getWorkoutDao();
    }

    public BadgeDao getBadgeDao() {
        return daoSession.getBadgeDao();
    }

    public AchievedBadgeDao getAchievedBadgeDao() {
        return daoSession.getAchievedBadgeDao();
    }

    public CategoryDao getCategoryDao() {
        return daoSession.getCategoryDao();
    }

    public TitleDao getTitleDao() {
        return daoSession.getTitleDao();
    }

    public AchievedTitleDao getAchievedTitleDao() {
        return daoSession.getAchievedTitleDao();
    }
}
