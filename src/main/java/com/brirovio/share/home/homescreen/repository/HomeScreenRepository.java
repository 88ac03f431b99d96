/*
 * Both count methods read a last-seen timestamp from the preferences, ask the backend through
 * NetworkGateway and store the result only on success, so a failed call leaves the old count in
 * place. Nothing is requested or stored until the returned Single is subscribed.
 * getAchievedBadgeIds queries the local database synchronously on the caller's thread.
 */
package com.brirovio.share.home.homescreen.repository;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.NotificationDao;
import com.brirovio.share.core.SharedPrefsManager;

import com.brirovio.share.AchievedBadge;
import com.brirovio.share.AchievedBadgeDao;
import com.brirovio.share.core.application.MainApplication;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Home's badge counts: the notifications and feed posts newer than the ones last seen, asked of the
 * backend and kept in the preferences ("pref_new_notification_count", "pref_new_feed_count") that the
 * badges read; and the ids of the badges the signed-in user has won (kept by the achievements sync).
 */
public class HomeScreenRepository {

    private final NotificationDao notificationDao;
    private final SharedPrefsManager sharedPrefsManager;
    private final NetworkGateway networkGateway;

    public HomeScreenRepository(NotificationDao notificationDao, SharedPrefsManager sharedPrefsManager, NetworkGateway networkGateway) {
        this.notificationDao = notificationDao;
        this.sharedPrefsManager = sharedPrefsManager;
        this.networkGateway = networkGateway;
    }

    public Single<Integer> getNewNotificationCount() {
        long lastSeen = sharedPrefsManager.getLong("pref_last_seen_notification_timestamp");
        // doOnSuccess runs before the subscriber's success callback, so the stored count is
        // already current when HomeScreenViewModel posts its event.
        return networkGateway.getNotificationCenterApis().getNotificationCount(lastSeen)
                .doOnSuccess(count -> sharedPrefsManager.setInt("pref_new_notification_count", count));
    }

    public Single<Integer> getNewFeedPostCount(int leagueId) {
        long lastSeen = sharedPrefsManager.getLong("pref_last_time_feed_was_seen");
        // The feed count is scoped to one league and follows the same store-on-success pattern as
        // the notification count.
        return networkGateway.getFeedApis().getFeedPostCount(lastSeen, leagueId)
                .doOnSuccess(count -> sharedPrefsManager.setInt("pref_new_feed_count", count));
    }

    public List<Integer> getAchievedBadgeIds() {
        // The result is an empty list, never null, when the user has no qualifying badges.
        List<Integer> ids = new ArrayList<>();
        // Only the signed-in user's rows with BadgeIdAchieved greater than 0 are kept, so rows
        // with zero or negative ids are left out.
        for (AchievedBadge badge : MainApplication.getInstance().getDbWrapper().getAchievedBadgeDao().queryBuilder()
                .where(AchievedBadgeDao.Properties.UserId.eq(MainApplication.getInstance().getUserID()),
                        AchievedBadgeDao.Properties.BadgeIdAchieved.gt(0)).list()) {
            ids.add((int) badge.getBadgeIdAchieved());
        }
        return ids;
    }
}
