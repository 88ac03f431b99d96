/*
 * Keeps a queue of read notification ids in shared preferences and pushes it to the server, and
 * also fetches config keys and subscription status, writing the results into shared preferences
 * and the application's user details. saveNotificationIdToBeSynced adds ids as keys of one JSON
 * object that is stored as a string. syncNotificationReadState turns those keys into an array of
 * {notification_id, is_read} objects, posts it, and clears the stored object once the request
 * succeeds. The network methods return Observables whose map and doOnSuccess side effects run only
 * when a caller subscribes, on the thread it subscribes on.
 */
package com.brirovio.share.core.main_activity;

import com.brirovio.network.remotes.notificationCenter.NotificationCenterRemote;
import com.brirovio.network.remotes.other.OtherAPIRemote;
import com.brirovio.network.remotes.user.SubscriptionStatus;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.user.UserDetails;

import io.reactivex.Observable;

import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Users of this class must consider that Repository class must have apprehension
 * in applying business logic/ view specific work on data.
 * Only generic Data retrieval,Data transformation and Data updation logic is acceptable to be done.
 */

public class MainActivityRepository {

    private final NotificationCenterRemote notificationCenterApis;
    private final OtherAPIRemote otherApis;

    public MainActivityRepository(NotificationCenterRemote notificationCenterApis,
                                  OtherAPIRemote otherApis) {
        this.notificationCenterApis = notificationCenterApis;
        this.otherApis = otherApis;
    }

    /**
     * Ids are stored as keys with empty values, so a duplicate collapses into one entry: saving
     * "a", "a", then "b" stores {"a":"","b":""}. If the stored string cannot be parsed, the id is
     * dropped after the stack trace is printed.
     */
    public void saveNotificationIdToBeSynced(String notificationId) {
        try {
            JSONObject savedJsonObject = getSavedNotificationIdsToSync();
            savedJsonObject.put(notificationId,"");
            saveNotificationIdToSyncInSharedPref(savedJsonObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    private void saveNotificationIdToSyncInSharedPref(JSONObject jsonObjectToSave) {
        SharedPrefsManager.getInstance().setString("pref_server_notification_ids_set_is_read" ,
                jsonObjectToSave.toString());
    }

    /**
     * Falls back to "{}" when nothing has been saved yet, and throws JSONException if the stored
     * string is not a JSON object.
     */
    private JSONObject getSavedNotificationIdsToSync() throws JSONException {
        JSONObject savedJsonObject = new JSONObject(SharedPrefsManager.getInstance().getString(
                "pref_server_notification_ids_set_is_read" , new JSONObject().toString()));
        return savedJsonObject;
    }

    /**
     * The array is built when this method is called, not when the request runs, so the request
     * carries the ids stored at call time; an empty queue still sends "[]".
     */
    public Observable<Boolean> syncNotificationReadState() {
        JSONArray notificationArray = getSavedNotificationJSONArrayForAPI();
        RequestBody body = RequestBody.create(notificationArray.toString(),
                MediaType.parse("application/json;charset=utf-8"));
        // The remote call yields a single result, which is re-emitted as a one-item Observable so
        // the ViewModel can use a plain Observer.
        return notificationCenterApis.syncNotificationReadDetails(body)
                .doOnSuccess(result -> {
                    // Clearing is skipped when nothing was sent. On failure doOnSuccess never
                    // runs, so the stored ids stay queued for the next sync.
                    if (notificationArray.length() > 0) {
                        deleteAllNotificationIdsInSharedPref();
                    }
                })
                .toObservable();
    }

    /**
     * Any missing key makes getJSONObject or getString throw inside map, which reaches the
     * subscriber as onError. Strings already written stay saved, but IS_CONFIG_KEY_FETCHED is set
     * only after all three have been stored.
     */
    public Observable<Boolean> fetchConfigApis() {
        return otherApis.getConfigKeys()
                .map(jsonObject -> {
                    // Re-parsing through toString lets the response be read with org.json whatever
                    // type getConfigKeys returns.
                    JSONObject configJson = new JSONObject(jsonObject.toString());
                    SharedPrefsManager sharedPrefsManager = SharedPrefsManager.getInstance();
                    JSONObject jsonObjectFitbit = configJson.getJSONObject("fitbit");
                    sharedPrefsManager.setString("FITBIT_CLIENT_ID",
                            jsonObjectFitbit.getString("client_id"));
                    sharedPrefsManager.setString("FITBIT_CLIENT_SECRET",
                            jsonObjectFitbit.getString("client_secret"));
                    sharedPrefsManager.setString("FITBIT_REDIRECT_URL",
                            jsonObjectFitbit.getString("redirect_url"));
                    Timber.v("fetchConfigApis");
                    sharedPrefsManager.setBoolean("IS_CONFIG_KEY_FETCHED", true);
                    return true;
                })
                .toObservable();
    }

    /**
     * SUCCESS clears the in-progress flag and stores a copy of the subscription in user details.
     * EXPIRED or FAILED clears the flag and removes the subscription. Any other status changes
     * nothing locally but is still emitted.
     */
    public Observable<String> fetchSubscriptionStatus() {
        return otherApis.getSubscriptionStatus()
                .map(subscription -> {
                    String status = null;
                    if (subscription != null) {
                        status = subscription.getStatus();
                        if (status != null) {
                            if (status.equals(SubscriptionStatus.SUCCESS.getValue())) {
                                SharedPrefsManager.getInstance().setBoolean("SUBSCRIPTION_IN_PROGRESS", false);
                                UserDetails userDetails = MainApplication.getUserDetails();
                                // The copy carries the same end time, type and status as the
                                // response object.
                                userDetails.setSubscription(subscription.copy(subscription.getEndTime(), subscription.getType(), subscription.getStatus()));
                                MainApplication.getInstance().setUserDetails(userDetails);
                            } else if (status.equals(SubscriptionStatus.EXPIRED.getValue()) ||
                                    status.equals(SubscriptionStatus.FAILED.getValue())) {
                                SharedPrefsManager.getInstance().setBoolean("SUBSCRIPTION_IN_PROGRESS", false);
                                UserDetails userDetails = MainApplication.getUserDetails();
                                userDetails.setSubscription(null);
                                MainApplication.getInstance().setUserDetails(userDetails);
                            }
                        }
                    }

                    // Rx cannot emit null, so a missing status is emitted as empty
                    return status != null ? status : "";
                })
                .toObservable();
    }

    /**
     * Array order follows the stored object's key iteration. If the stored string fails to parse,
     * the array stays empty, so the sync posts "[]".
     */
    private JSONArray getSavedNotificationJSONArrayForAPI() {
        JSONArray notificationJSONArray = new JSONArray();
        try {
            JSONObject savedJsonObject = getSavedNotificationIdsToSync();
            Iterator<String> iterator = savedJsonObject.keys();
            while (iterator.hasNext()) {
                JSONObject jsonObject = createJsonObjectFrom(iterator.next());
                notificationJSONArray.put(jsonObject);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return notificationJSONArray;
    }

    /**
     * Every entry marks its id as read, since this queue only ever records read notifications.
     */
    private JSONObject createJsonObjectFrom(String notificationId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("notification_id",notificationId);
        jsonObject.put("is_read",true);
        return jsonObject;
    }

    /**
     * Overwrites the preference with "{}" rather than removing it, so a later read parses to an
     * empty object.
     */
    private void deleteAllNotificationIdsInSharedPref() {
        saveNotificationIdToSyncInSharedPref(new JSONObject());
    }

    public void saveLastSeenNotificationTimeStamp(long lastSeenNotificationTimeStamp) {
        SharedPrefsManager.getInstance()
                .setLong("pref_last_seen_notification_timestamp", lastSeenNotificationTimeStamp);
    }
}
