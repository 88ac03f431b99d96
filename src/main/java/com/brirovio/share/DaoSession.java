/*
 * Builds and holds one data-access object per entity table, all sharing the database given to the
 * constructor. The constructor runs in three fixed phases. First it copies each DAO's
 * configuration out of the supplied map and sets up that copy's identity scope. Then it builds
 * every DAO from its copy, with this session as owner. Last it registers each DAO under its entity
 * class with the base session. The getters only hand back those fixed instances, so every caller
 * of one session works with the same DAO objects and their caches.
 */
package com.brirovio.share;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO for each entity of schema 27.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations from the constructor's map; each carries the
     * identity scope set up for this session.
     */
    private final DaoConfig teamDaoConfig;
    private final DaoConfig postDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig myTeamMembersDaoConfig;
    private final DaoConfig myTeamMembersLeaderboardDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig workoutDaoConfig;
    private final DaoConfig badgeDaoConfig;
    private final DaoConfig achievedBadgeDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig titleDaoConfig;
    private final DaoConfig achievedTitleDaoConfig;

    /**
     * Built once in the constructor and never replaced, so the getters return the same instance
     * for the whole life of the session.
     */
    private final TeamDao teamDao;
    private final PostDao postDao;
    private final CommentDao commentDao;
    private final MyTeamMembersDao myTeamMembersDao;
    private final MyTeamMembersLeaderboardDao myTeamMembersLeaderboardDao;
    private final NotificationDao notificationDao;
    private final WorkoutDao workoutDao;
    private final BadgeDao badgeDao;
    private final AchievedBadgeDao achievedBadgeDao;
    private final CategoryDao categoryDao;
    private final TitleDao titleDao;
    private final AchievedTitleDao achievedTitleDao;

    /**
     * Expects daoConfigMap to hold an entry for each of the twelve DAO classes below. A missing
     * entry makes get return null and the clone call throw NullPointerException, so no session is
     * built. The type argument decides the kind of identity scope each copied config gets.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session gets the database first, because the DAOs built below belong to it.
        super(db);

        // Cloning makes initIdentityScope work on this session's own config rather than the map's
        // shared entry, so two sessions built from the same map do not share cached entities.
        teamDaoConfig = daoConfigMap.get(TeamDao.class).clone();
        teamDaoConfig.initIdentityScope(type);

        postDaoConfig = daoConfigMap.get(PostDao.class).clone();
        postDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        myTeamMembersDaoConfig = daoConfigMap.get(MyTeamMembersDao.class).clone();
        myTeamMembersDaoConfig.initIdentityScope(type);

        myTeamMembersLeaderboardDaoConfig = daoConfigMap.get(MyTeamMembersLeaderboardDao.class).clone();
        myTeamMembersLeaderboardDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        workoutDaoConfig = daoConfigMap.get(WorkoutDao.class).clone();
        workoutDaoConfig.initIdentityScope(type);

        badgeDaoConfig = daoConfigMap.get(BadgeDao.class).clone();
        badgeDaoConfig.initIdentityScope(type);

        achievedBadgeDaoConfig = daoConfigMap.get(AchievedBadgeDao.class).clone();
        achievedBadgeDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        titleDaoConfig = daoConfigMap.get(TitleDao.class).clone();
        titleDaoConfig.initIdentityScope(type);

        achievedTitleDaoConfig = daoConfigMap.get(AchievedTitleDao.class).clone();
        achievedTitleDaoConfig.initIdentityScope(type);

        // Every config is prepared before any DAO is built, since each DAO takes its config,
        // already carrying the identity scope, when it is constructed.
        teamDao = new TeamDao(teamDaoConfig, this);
        postDao = new PostDao(postDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        myTeamMembersDao = new MyTeamMembersDao(myTeamMembersDaoConfig, this);
        myTeamMembersLeaderboardDao = new MyTeamMembersLeaderboardDao(myTeamMembersLeaderboardDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        workoutDao = new WorkoutDao(workoutDaoConfig, this);
        badgeDao = new BadgeDao(badgeDaoConfig, this);
        achievedBadgeDao = new AchievedBadgeDao(achievedBadgeDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        titleDao = new TitleDao(titleDaoConfig, this);
        achievedTitleDao = new AchievedTitleDao(achievedTitleDaoConfig, this);

        // Registration links each entity class to its DAO in the base session, which lets the base
        // session's entity-class-based operations, such as insert, load or delete, find the right
        // DAO. A DAO left out here would still be reachable through its getter but not by entity
        // class.
        registerDao(Team.class, teamDao);
        registerDao(Post.class, postDao);
        registerDao(Comment.class, commentDao);
        registerDao(MyTeamMembers.class, myTeamMembersDao);
        registerDao(MyTeamMembersLeaderboard.class, myTeamMembersLeaderboardDao);
        registerDao(Notification.class, notificationDao);
        registerDao(Workout.class, workoutDao);
        registerDao(Badge.class, badgeDao);
        registerDao(AchievedBadge.class, achievedBadgeDao);
        registerDao(Category.class, categoryDao);
        registerDao(Title.class, titleDao);
        registerDao(AchievedTitle.class, achievedTitleDao);
    }

    /**
     * Returns the instance built in the constructor; neither this getter nor the others below
     * create a DAO lazily.
     */
    public TeamDao getTeamDao() {
        return teamDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public MyTeamMembersDao getMyTeamMembersDao() {
        return myTeamMembersDao;
    }

    public MyTeamMembersLeaderboardDao getMyTeamMembersLeaderboardDao() {
        return myTeamMembersLeaderboardDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public WorkoutDao getWorkoutDao() {
        return workoutDao;
    }

    public BadgeDao getBadgeDao() {
        return badgeDao;
    }

    public AchievedBadgeDao getAchievedBadgeDao() {
        return achievedBadgeDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public TitleDao getTitleDao() {
        return titleDao;
    }

    public AchievedTitleDao getAchievedTitleDao() {
        return achievedTitleDao;
    }
}
