/*
 * Keeps notifications in a local DAO table and syncs it with the notification center API.
 * getNotificationFromAPI fetches a page for the user's league and stores the server's page limit
 * in preferences. It writes the rows, clearing the table on the first page, then resets the
 * new-notification count and returns the whole table newest first. Marking as read takes two
 * steps: updateNotificationToRead flags the row read and unsynced, then
 * updateNotificationToReadHitAPI sends every unsynced row and, on success, flags the given one
 * synced.
 */
package com.brirovio.share.notificationCenter.repository;

import com.brirovio.network.remotes.notificationCenter.NotificationCenterRemote;
import com.brirovio.share.Notification;
import com.brirovio.share.NotificationDao;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.notificationCenter.model.NotificationListMapper;
import com.brirovio.share.notificationCenter.model.NotificationModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NotificationCenterRepository {

    /**
     * Preference key for the page size last sent by the server; getLimitOfNotification reads it
     * back.
     */
    private final String PREF_NOTIFICATION_LIMIT = "pref_notification_limit";

    private final NotificationCenterRemote notificationCenterApis;
    private final NotificationDao notificationDao;

    public NotificationCenterRepository(NotificationDao notificationDao, NotificationCenterRemote notificationCenterApis) {
        this.notificationDao = notificationDao;
        this.notificationCenterApis = notificationCenterApis;
    }

    /**
     * Returns every stored row sorted by notification time, newest first, whatever page was last
     * fetched.
     */
    public List<Notification> getNotificationListFromDB() {
        return notificationDao.queryBuilder()
                .orderDesc(NotificationDao.Properties.Notification_time)
                .list();
    }

    /**
     * Both map steps run on the scheduler the caller subscribes on, so database and preference
     * work happens there; the view model uses the io scheduler.
     */
    public Observable<List<Notification>> getNotificationFromAPI(long offset) {
        return notificationCenterApis.getNotificationList(offset, MainApplication.getUserDetails().getLeagueId())
                .map(notificationListSchema -> {
                    Timber.v("API* getNotificationFromAPI map#1 %s", Thread.currentThread().getName());
                    NotificationListMapper notificationListMapper = new NotificationListMapper();
                    return notificationListMapper.mapFromEntity(notificationListSchema);
                })
                .map(notificationList -> {
                    Timber.v("API* getNotificationFromAPI map#2 %s", Thread.currentThread().getName());

                    // A null mapped page skips storing, but the count reset and the database read
                    // still run, so the caller gets the cached rows.
                    if (notificationList != null) {
                        saveLimitOfNotificationToSharedPref(notificationList.getLimit());
                        addListToDBFromServer(notificationList.getNotifications(), offset);
                    }

                    setNewNotificationCountToZero();

                    return getNotificationListFromDB();
                })
                .toObservable();
    }

    private void setNewNotificationCountToZero() {
        SharedPrefsManager.getInstance().setInt("pref_new_notification_count", 0);
    }

    private void saveLimitOfNotificationToSharedPref(int limit) {
        SharedPrefsManager.getInstance().setInt(PREF_NOTIFICATION_LIMIT, limit);
    }

    /**
     * Falls back to 10 until a page has been fetched; the view model divides the list size by this
     * value to decide whether another page exists.
     */
    public int getLimitOfNotification() {
        return SharedPrefsManager.getInstance().getInt(
                PREF_NOTIFICATION_LIMIT,
                10);
    }

    /**
     * Offset 0 means a fresh first page, so the table is emptied first and stale rows are dropped;
     * later pages append. Example: offset 0 with 10 models leaves those 10 rows, then offset 10
     * with 10 more gives 20.
     */
    private void addListToDBFromServer(List<NotificationModel> notificationModels, long offset) {
        if (notificationModels != null) {

            // Delete all first.
            if (offset == 0) {
                notificationDao.deleteAll();
            }

            for (NotificationModel notification : notificationModels) {
                notificationDao.insert(notification.getDBObject());
            }
        }
    }

    /**
     * Only the first row with this id changes, and no match does nothing. Setting the sync flag to
     * false queues the row for the next body built by prepareNotificationPutAPIBody.
     */
    public void updateNotificationToRead(String notificationId) {
        List<Notification> notificationList = notificationDao.queryBuilder()
                .where(NotificationDao.Properties.Notification_id.eq(notificationId))
                .list();
        if (notificationList.size() > 0) {
            Notification notification = notificationList.get(0);
            notification.setIs_read(true);
            notification.setIs_sync(false);
            notificationDao.update(notification);
        }
    }

    /**
     * The body is built from the table at call time, so updateNotificationToRead must run first
     * for this id to be included. A failed request leaves the rows unsynced for a later call.
     */
    public Observable<Boolean> updateNotificationToReadHitAPI(String notificationId) {
        // Make Api request body.
        JSONArray notificationPutAPIBody = prepareNotificationPutAPIBody();
        String apiBody = notificationPutAPIBody.toString();
        RequestBody notificationPutRm = RequestBody.create(
                apiBody,
                MediaType.parse("application/json;charset=utf-8"));
        return notificationCenterApis.syncNotificationReadDetails(notificationPutRm)
                .doOnSuccess(outboundMessageResponse -> {
                    updateNotificationIsSyncInDb(notificationId);
                }).toObservable();
    }

    /**
     * Matches updateNotificationToRead but marks the row synced, so it drops out of later request
     * bodies.
     */
    private void updateNotificationIsSyncInDb(String notificationId) {
        List<Notification> notificationList = notificationDao.queryBuilder()
                .where(NotificationDao.Properties.Notification_id.eq(notificationId))
                .list();
        if (notificationList.size() > 0) {
            Notification notification = notificationList.get(0);
            notification.setIs_read(true);
            notification.setIs_sync(true);
            notificationDao.update(notification);
        }
    }

    /**
     * Builds an array such as [{"notification_id":"abc","is_read":true}] with one object per
     * unsynced row; with none pending the body is []. A JSONException is only printed, and the
     * object is still added.
     */
    private JSONArray prepareNotificationPutAPIBody() {
        List<Notification> filteredNotificationList =
                notificationDao.queryBuilder()
                        .where(NotificationDao.Properties.Is_sync.eq(false))
                        .list();
        JSONArray notificationIdListArray = new JSONArray();
        for (Notification notificationModel: filteredNotificationList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("notification_id", notificationModel.getNotification_id());
                jsonObject.put("is_read", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notificationIdListArray.put(jsonObject);
        }
        return notificationIdListArray;
    }

}
