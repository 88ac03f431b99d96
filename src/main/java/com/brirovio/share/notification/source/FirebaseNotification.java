/*
 * Receives Firebase Cloud Messaging data messages and sends each one down exactly one route.
 * CleverTap payloads go to CleverTap, Freshchat payloads go to Freshchat, and the app's own keys
 * are tried in a fixed order: referral invitee, app_action commands, topic subscription, and
 * titled or deep-linked notifications. The branches pass a shared "pref_notification_source"
 * preference to the final step, which reads and clears it and then logs one CleverTap analytics
 * event for every message that CleverTap did not send. Deep-link team notifications also store
 * their generated notification ids in a JSON preference keyed by team and screen. New FCM tokens
 * are copied onto the signed-in user's details.
 */
package com.brirovio.share.notification.source;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.brirovio.network.retrofit.Session;
import com.brirovio.share.MyTeamMembers;
import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.Team;
import com.brirovio.share.TeamDao;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.freshchat.FreshChatEvents;
import com.brirovio.share.leaderboard.LeaderBoardDataStore;
import com.brirovio.share.notification.impactNotifications.CleverTapPushNotifications;
import com.brirovio.share.notification.impactNotifications.PushNotifications;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.notification.model.NotificationId;
import com.brirovio.share.notification.model.PushNotificationData;
import com.brirovio.share.passive.donationReminder.NotificationService;
import com.brirovio.share.passive.donationReminder.NotificationWorker;
import com.brirovio.share.profile.streak.model.Streak;
import com.brirovio.share.referProgram.model.ReferrerDetails;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.Utils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FirebaseNotification extends FirebaseMessagingService {

    /**
     * Runs once per incoming message. It first copies the data payload into a Bundle to detect a
     * CleverTap payload, then routes the message, and finally tags and sends the analytics map
     * whatever branch ran.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // These stay false and null when CleverTap parsing throws, so the message then falls
        // through to the Freshchat and app-key branches.
        boolean fromCleverTap = false;
        NotificationInfo info = null;
        // Each branch adds at most one key ("extra", "action", "topic" or "deeplink"), and
        // "source" is always added at the end; the whole map is sent as a single event.
        HashMap<String, Object> analyticsEventMap = new HashMap<String,Object>();
        Bundle extras = new Bundle();

        // detect CleverTap push notification payload
        try {
            // The data map is copied into a Bundle because getNotificationInfo takes a Bundle; the
            // same extras are read again for the wzrk_cid check below.
            Map<String, String> data = remoteMessage.getData();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
            info = CleverTapAPI.getNotificationInfo(extras);
            fromCleverTap = info.fromCleverTap;
            if (fromCleverTap) {
                SharedPrefsManager.getInstance().setString("pref_notification_source",NotificationSource.CLEVERTAP.getSource());
            }
        } catch (Throwable t) {
            // Any failure while detecting is only logged, and the message is then treated as not
            // coming from CleverTap.
            Timber.w( t, "Error parsing FCM message");
        }

        // A message with an empty data map skips all routing but still reaches the source and
        // analytics steps at the end.
        if (remoteMessage.getData().size() > 0) {
            if (info != null && fromCleverTap) {
                // A CleverTap payload without wzrk_cid shows nothing, yet it still counts as
                // fromCleverTap, so no analytics event is sent for it.
                if (extras.containsKey("wzrk_cid")) {
                    CleverTapPushNotifications
                            .ToShowCleverTapNotification(MainApplication.getContext(),extras.getString("wzrk_cid")).show();
                    // For the same message the app's own CleverTap notification is shown first and
                    // then the SDK handler builds its notification.
                    new CTFcmMessageHandler().createNotification(MainApplication.getContext(), remoteMessage);
                }

            } else {

                // Freshchat is checked before any app key, and its source is recorded so the
                // analytics step can tag it.
                if (Freshchat.isFreshchatNotification(remoteMessage)) {
                    Freshchat.handleFcmMessage(MainApplication.getContext(), remoteMessage);
                    SharedPrefsManager.getInstance().setString("pref_notification_source",NotificationSource.FRESHCHAT.getSource());
                } else {

                    // The catch only handles JSONException, which can come from app_action_data,
                    // invitee_json or a missing field in the action data; the if/else chain means
                    // a bundle holding invitee_user_id is never treated as an app_action.
                    try {
                        Timber.v( "onMessageReceived: Received message: " + remoteMessage.getMessageId() +
                                "MessageTime: " + remoteMessage.getSentTime() +
                                "Message Type:" + remoteMessage.getMessageType() +
                                "Message data:" + remoteMessage.getData() +
                                "Message notification: " + remoteMessage.getNotification());

                        if (remoteMessage.getData().size() > 0) {
                            Bundle bundle = new Bundle();
                            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                                bundle.putString(entry.getKey(), entry.getValue());
                            }

                            if (bundle.containsKey("invitee_user_id")) {
                                analyticsEventMap.put("extra","SMC_NOTI_INVITEE_USER_ID");
                                final ReferrerDetails referrerDetails = new ReferrerDetails();
                                // invitee_user_id must be a decimal integer string for this parse
                                // to succeed.
                                referrerDetails.setReferalId(Integer.parseInt(bundle.getString("invitee_user_id")));
                                referrerDetails.setReferalName(bundle.getString("invitee_name"));
                                referrerDetails.setReferrerSocialThumb(bundle.getString("invitee_social_thumb"));
                                referrerDetails.setReferrerProfilePicture(bundle.getString("invitee_profile_picture"));

                                // Notify in-app when visible, otherwise show a push notification
                                ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                                // Fills myProcess.importance for the current process, so the check
                                // below can tell whether the app is on screen.
                                ActivityManager.getMyMemoryState(myProcess);
                                if (myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                                        myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                    // When the app is on screen the referral is only stored and
                                    // posted in-app, with no push notification and no change to
                                    // invitee_json.
                                    SharedPrefsManager.getInstance().setObject("pref_smc_noti_fcm_invitee_details", referrerDetails);
                                    EventBus.getDefault().post(new UpdateEvent.OnReferrerSuccessful(referrerDetails));
                                } else {
                                    String title = "Yippee! You shared a meal " + Utils.getEmoji(0x1F35B);
                                    String body = "Your friend, " + referrerDetails.getReferalName() + " just joined Impact using your code.";

                                    DeepLinkNotificationData deepLinkNotificationData = new DeepLinkNotificationData();
                                    deepLinkNotificationData.setTimeStampId(NotificationId.SMC_NOTIFICATION_ID);

                                    showPushNotification(title, body, deepLinkNotificationData, null, null, "REFERRAL_ID", NotificationId.SMC_NOTIFICATION_ID);
                                    sendNotificationEvent();

                                    // invitee_json maps a referral id as a string to the Gson JSON
                                    // of its details. For example, id 17 adds the key "17" only if
                                    // it is absent, so the first details seen for an id are kept.
                                    JSONObject invitee_json = new JSONObject(SharedPrefsManager.getInstance().getString("invitee_json", "{}"));
                                    if (!invitee_json.has(referrerDetails.getReferalId() + "")) {
                                        invitee_json.put(referrerDetails.getReferalId() + "", new Gson().toJson(referrerDetails));
                                    }

                                    SharedPrefsManager.getInstance().setObject("pref_smc_noti_fcm_invitee_details", referrerDetails);
                                    SharedPrefsManager.getInstance().setString("invitee_json", invitee_json.toString());
                                }

                                Timber.v("%d, %s", referrerDetails.getReferalId(), referrerDetails.getReferalName());
                                UserDetails userDetails = MainApplication.getUserDetails();
                                // When a user is signed in, the shared-meal count goes up by one
                                // on both paths, whether the app is visible or not.
                                if (userDetails != null) {
                                    userDetails.setMealsShared(userDetails.getMealsShared() + 1);
                                    MainApplication.getInstance().setUserDetails(userDetails);
                                }
                                // OnMealAdded is posted on both the visible and background paths,
                                // even when no user is signed in.
                                EventBus.getDefault().post(new UpdateEvent.OnMealAdded());
                            } else if (bundle.containsKey("app_action")) {

                                String action = bundle.getString("app_action");
                                analyticsEventMap.put("action",action);
                                // A boolean preference named by the action string itself is set to
                                // true before the switch, so unknown actions still leave a flag
                                // and an analytics entry.
                                SharedPrefsManager.getInstance().setBoolean(action, true);
                                JSONObject app_action_data = new JSONObject();
                                // When app_action_data is absent the object stays empty, so any
                                // getInt or getString on it throws JSONException and the rest of
                                // that case is skipped.
                                if (bundle.containsKey("app_action_data")) {
                                    app_action_data = new JSONObject(bundle.getString("app_action_data"));
                                }
                                // An action with no matching case does nothing more than set the
                                // flag and analytics entry above.
                                switch (action) {
                                    case "update_causes":
                                        EventBus.getDefault().post(new UpdateEvent.RefreshCauseDataViaNotification());
                                        break;
                                    case "update_workouts":
                                        SyncHelper.updateWorkoutFromServer();
                                        break;
                                    case "update_streak":
                                        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_UPDATE_STREAK_NOTIFICATION, "");
                                        FreshChatEvents.INSTANCE.log(Events.ON_UPDATE_STREAK_NOTIFICATION.name());
                                        Streak.syncDetails();
                                        break;
                                    case "sync_workouts":
                                        SyncHelper.uploadPendingWorkout();
                                        break;
                                    case "update_achievements":
                                        SyncHelper.getAchievedBadged();
                                        break;
                                    case "update_titles":
                                        SyncHelper.getAchievedTitle();
                                        break;
                                    case "exit_employee":
                                        // A missing team_id throws here and ends the case without
                                        // leaving the league.
                                        int teamId = app_action_data.getInt("team_id");

                                        // If current user is a member of this team, exit the league
                                        if (MainApplication.getUserDetails() != null) {
                                            UserDetails userDetails = MainApplication.getUserDetails();
                                            // The league is exited only when the notified team id
                                            // equals the signed-in user's team id.
                                            if(teamId == userDetails.getTeamId()) {
                                                LeaderBoardDataStore.getInstance().exitLeague();
                                            }
                                        }
                                        break;
                                    case "remind_for_passive_donation":
                                        // The passive donation reminder is ignored for users who
                                        // are not logged in.
                                        if (MainApplication.isUserLoggedIn()) {
                                            String title = app_action_data.getString("title");
                                            String subtitle = app_action_data.getString("body");

                                            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_PASSIVE_REMINDER_FROM_BACKEND, "");

                                            Intent serviceIntent = new Intent(MainApplication.getContext(), NotificationService.class);
                                            serviceIntent.putExtra("NOTIFICATION_TITLE", title);
                                            serviceIntent.putExtra("NOTIFICATION_SUBTITLE", subtitle);
                                            // The channel id may be null when app_channel_id is
                                            // missing from the payload.
                                            serviceIntent.putExtra("CHANNEL_ID", getChannelId(bundle));
                                            serviceIntent.putExtra("NOTIFICATION_ID", NotificationId.DONATE_STEPS_NOTIFICATION_ID);

                                            // On API 31 and above the same four values go to
                                            // NotificationWorker as WorkManager input data instead
                                            // of starting NotificationService, and the
                                            // serviceIntent built above is left unused.
                                            if (Build.VERSION.SDK_INT >= 31) {

                                                Data.Builder data = new Data.Builder();
                                                data.putString("NOTIFICATION_TITLE", title);
                                                data.putString("NOTIFICATION_SUBTITLE", subtitle);
                                                data.putString("CHANNEL_ID", getChannelId(bundle));
                                                data.putInt("NOTIFICATION_ID", NotificationId.DONATE_STEPS_NOTIFICATION_ID);

                                                OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                                                        .setInputData(data.build())
                                                        .addTag("NotificationWorker")
                                                        .build();
                                                WorkManager.getInstance(MainApplication.getContext()).enqueue(oneTimeWorkRequest);

                                            } else {
                                                // Below API 31, NotificationService is started as a
                                                // foreground service from API 26 (O) upward and as a
                                                // plain service before that.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    startForegroundService(serviceIntent);
                                                } else {
                                                    startService(serviceIntent);
                                                }
                                            }
                                        }
                                        break;
                                    case "logout_user":
                                        // Logout is done by setting both session tokens to empty
                                        // strings, with this class's name passed as the second
                                        // argument.
                                        Session session = MainApplication.getInstance().getSession();
                                        session.setRefreshToken("", FirebaseNotification.class.getName());
                                        session.setAccessToken("", FirebaseNotification.class.getName());
                                        break;
                                    case "update_subscription":
                                        SharedPrefsManager.getInstance().setBoolean("SUBSCRIPTION_IN_PROGRESS", true);
                                        break;
                                    case "open_in_chrome":
                                        JSONObject chromeNotiJson = new JSONObject();
                                        // IS_LOGIN is recorded before the login check, so the
                                        // event is also sent for users who are logged out.
                                        chromeNotiJson.put("IS_LOGIN", MainApplication.isUserLoggedIn());
                                        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CHROME_NOTIFICATION_RECEIVED, chromeNotiJson.toString());
                                        if (MainApplication.isUserLoggedIn()) {
                                            String title = app_action_data.getString("title");
                                            String body = app_action_data.getString("body");
                                            // This is a blocking image download that returns null
                                            // on failure, in which case the notification is built
                                            // with a null image.
                                            Bitmap image = getBitFromUrl(app_action_data.getString("img_url"));
                                            String redirectUrl = app_action_data.getString("redirect_url");

                                            String channelId = getChannelId(bundle);
                                            // This notification has no deep-link data; it carries
                                            // the redirect URL and the fixed open-in-chrome id
                                            // instead.
                                            showPushNotification(title, body, null, image, redirectUrl, channelId, NotificationId.OPEN_IN_CHROME_NOTIFICATION_ID);
                                            sendNotificationEvent();
                                        }
                                        break;
                                }

                            } else if (bundle.containsKey("app_topic")) {
                                // A topic message only subscribes to the topic: no notification is
                                // shown and no GotNotification event is posted.
                                String app_topic = bundle.getString("app_topic");

                                analyticsEventMap.put("topic",app_topic);
                                Utils.subscribeToTopic(app_topic);

                            } else if (bundle.containsKey("app_title") || bundle.containsKey("app_deep_link")) {

                                DeepLinkNotificationData deepLinkNotificationData = new DeepLinkNotificationData();

                                if(deepLinkNotificationData.getActionScreen() != null) {
                                    analyticsEventMap.put("deeplink",deepLinkNotificationData.getActionScreen());
                                }

                                if (bundle.containsKey("notification_id")) {
                                    deepLinkNotificationData.setServerNotificationId(bundle.getString("notification_id"));
                                }
                                // The default id is FCM_NOTIFICATION_ID; when app_deep_link is
                                // present, setNotificationIdInSharedPref replaces it with the
                                // generated or team id, unless that method throws first.
                                deepLinkNotificationData.setTimeStampId(NotificationId.FCM_NOTIFICATION_ID);

                                if (bundle.containsKey("app_deep_link")) {
                                    deepLinkNotificationData.setScreenName(bundle.getString("app_deep_link"));
                                    deepLinkNotificationData.setActionScreen(bundle.getString("app_screen_action"));

                                    // This must run after screen and action are set, because the
                                    // team handling below reads app_deep_link and
                                    // app_screen_action from the bundle.
                                    deepLinkNotificationData = setNotificationIdInSharedPref(bundle, deepLinkNotificationData);
                                }
                                if (bundle.containsKey("app_notification_timestamp")) {
                                    // The numeric fields below must parse as numbers; a
                                    // non-numeric value throws NumberFormatException, which the
                                    // JSONException catch above does not cover.
                                    deepLinkNotificationData.setNotificationTimestamp(Long.parseLong(bundle.getString("app_notification_timestamp")));
                                }
                                if (bundle.containsKey("app_feed_id")) {
                                    deepLinkNotificationData.setFeedId(Integer.parseInt(bundle.getString("app_feed_id")));
                                }

                                if (bundle.containsKey("app_open_league_id")) {
                                    deepLinkNotificationData.setOpenLeagueId(Integer.parseInt(bundle.getString("app_open_league_id")));
                                }

                                if (bundle.containsKey("app_card_id")) {
                                    deepLinkNotificationData.setCardId(Integer.parseInt(bundle.getString("app_card_id")));
                                }

                                // Without app_title a deep-link message only updates local state
                                // and posts events, and no notification is shown.
                                if (bundle.containsKey("app_title")) {
                                    String title = bundle.getString("app_title");
                                    String subtitle = bundle.getString("app_body");
                                    showPushNotification(title, subtitle, deepLinkNotificationData, null, null, getChannelId(bundle), deepLinkNotificationData.getTimeStampId());
                                }
                                // GotNotification is posted for every title or deep-link message,
                                // whether or not a notification was shown.
                                sendNotificationEvent();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The source is read and then reset to empty, so a value set while handling this message
        // cannot carry over to the next one.
        String notificationSource = SharedPrefsManager.getInstance().getString("pref_notification_source","");
        SharedPrefsManager.getInstance().setString("pref_notification_source","");

        // An empty stored source means the message came straight from Firebase, so FIREBASE is
        // used as the default.
        analyticsEventMap.put("source",notificationSource.isEmpty() ? NotificationSource.FIREBASE.getSource() : notificationSource);
        // CleverTap-sourced messages are not reported back to CleverTap as a received-notification
        // event.
        if (!fromCleverTap) {
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(),analyticsEventMap, ClevertapEvent.ON_NOTIFICATION_RECEIVED);
        }

    }

    /**
     * Builds PushNotificationData from the parts and shows it at once; deepLinkNotificationData,
     * image and redirectUrl may each be null.
     */
    private void showPushNotification(String title,String subtitle,DeepLinkNotificationData deepLinkNotificationData,Bitmap image,String redirectUrl,String channelId, int timeStampId){
        showNotification(getPushNotificationData(title,subtitle,deepLinkNotificationData,image,redirectUrl,channelId,timeStampId));
    }

    /**
     * Signals subscribers that a user-facing notification was handled.
     */
    private void sendNotificationEvent(){
        EventBus.getDefault().post(new UpdateEvent.GotNotification());
    }

    /**
     * Returns the payload's app_channel_id, or null when the key is missing.
     */
    private String getChannelId(Bundle bundle){
        String channelId = null;
        if(bundle.containsKey("app_channel_id")) {
            channelId = bundle.getString("app_channel_id");
        }
        return channelId;
    }

    /**
     * Downloads src and decodes it into a Bitmap on the calling thread. On any exception it
     * reports the exception message as an image-failure analytics event and returns null.
     */
    private Bitmap getBitFromUrl(String src) {
        try {
            URL url = new URL(src);
            // The connection is wrapped by Firebase Performance so that the request is measured.
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            // A JSONException here only drops the error text; the failure event is still sent with
            // whatever JSON was built.
            JSONObject imageNotiFailureJson = new JSONObject();
            try {
                imageNotiFailureJson.put("ERROR", e.getMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_NOTIFICATION_IMAGE_FAILURE, imageNotiFailureJson.toString());
            e.printStackTrace();
            return null;
        }
    }

    private DeepLinkNotificationData setNotificationIdInSharedPref(Bundle bundle, DeepLinkNotificationData deepLinkNotificationData) {
        // nextInt(999999999) gives an id from 0 to 999999998; team-list notifications replace it
        // with the team id.
        int notificationId = new Random().nextInt(999999999);
        try {
            // The stored JSON maps a team id to an object keyed by screen. Plain screens hold an
            // array of ids, for example {"42":{"impact_team":[12345]}}, while posts nest by post
            // id, as in {"42":{"impact_team_post":{"7":[12345]}}}.
            JSONObject notificationIds = new JSONObject(SharedPrefsManager.getInstance().getString("pref_notification_ids", "{}"));

            long post_id = 0;
            long comment_id = 0;
            long user_id = 0;
            JSONObject teamJson = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            String screen = bundle.getString("app_deep_link");
            // app_team_id is required: if it is missing, parseInt(null) throws
            // NumberFormatException, the catch at the end swallows it, and the data is returned
            // with its earlier timestamp id and no team fields.
            int team_id = Integer.parseInt(bundle.getString("app_team_id"));
            long captain_id = 0;
            // Team list notifications use the team id as notification id
            if(screen.equalsIgnoreCase("impact_team_list")){
                notificationId = team_id;
            }
            MyTeamMembers myTeamMembers = null;
            if (notificationIds.has(team_id + "")) {
                teamJson = notificationIds.getJSONObject(team_id + "");
            }
            // Post notifications are stored per post id in the post case below, not in this flat
            // per-screen array.
            if (!screen.equalsIgnoreCase("impact_team_post")) {
                if (teamJson.has(screen)) {
                    jsonArray = teamJson.getJSONArray(screen);
                }
                // The id is appended, so repeated notifications for the same team and screen build
                // up in the array, for example [12345, 67890].
                jsonArray.put(notificationId);
                teamJson.put(screen, jsonArray);
            }
            switch (screen) {
                case "impact_team":
                    if (bundle.containsKey("app_captain_id")) {
                        captain_id = Long.parseLong(bundle.getString("app_captain_id"));
                    }
                    // A missing app_screen_action makes this string switch throw, which skips the
                    // save to preferences and the setters at the end.
                    switch (bundle.getString("app_screen_action")) {
                        case "demotion": {

                            MyTeamMembersDao myTeamMembersDao = MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao();

                            myTeamMembers = new MyTeamMembers();

                            // Rows are keyed as team id, underscore, user id; for example, team 42
                            // and user 7 give "42_7".
                            List<MyTeamMembers> myTeamMembersList = myTeamMembersDao.queryBuilder().where(MyTeamMembersDao.Properties.Teamid_userid.eq(team_id + "_" + MainApplication.getInstance().getUserID())).list();
                            if (myTeamMembersList.size() > 0) {
                                myTeamMembers = myTeamMembersList.get(0);
                            }
                            // The flags are changed on a fresh object when no row exists, but they
                            // are written back only when a stored row was found.
                            myTeamMembers.setIs_vice_captain(false);
                            myTeamMembers.setIs_captain(false);
                            myTeamMembers.setUser_id((long) MainApplication.getInstance().getUserID());
                            if (myTeamMembersList.size() > 0) {
                                myTeamMembersDao.update(myTeamMembers);
                            }

                            // The team row's vice-captain flag is cleared as well, so both tables
                            // agree after a demotion.
                            TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
                            List<Team> teamList = teamDao.queryBuilder().where(TeamDao.Properties.Team_id.eq(team_id)).list();
                            if (teamList.size() > 0) {
                                Team team = teamList.get(0);
                                team.setIs_vice_captain(false);
                                teamDao.update(team);
                            }
                            Utils.deleteOtherNotifications(new DeepLinkNotificationData(team_id, "impact_team_manage"), MainApplication.getContext());
                        }
                        break;
                        case "accept_to_team":
                            Utils.deleteOtherNotifications(new DeepLinkNotificationData(team_id, "impact_team_list"), MainApplication.getContext());
                            break;
                    }
                    // Blocks this thread for two seconds before posting the team events; an
                    // interrupt is caught below and skips the save.
                    Thread.sleep(2000);
                    EventBus.getDefault().post(new UpdateEvent.GetTeamData(team_id, false, myTeamMembers));
                    EventBus.getDefault().post(new UpdateEvent.UserDemoted(team_id));
                    EventBus.getDefault().post(new UpdateEvent.GotNotificationOfTeamJoining(bundle.getString("app_screen_action"), team_id));
                    EventBus.getDefault().post(new UpdateEvent.SyncTeamsData());
                    break;
                case "impact_team_manage":
                    if (bundle.containsKey("app_user_id")) {
                        user_id = Long.parseLong(bundle.getString("app_user_id"));
                    }
                    if (bundle.containsKey("app_captain_id")) {
                        captain_id = Long.parseLong(bundle.getString("app_captain_id"));
                    }
                    // A payload with no app_user_id, or a zero value, is treated as being about
                    // the signed-in user.
                    if (user_id == 0) {
                        user_id = MainApplication.getInstance().getUserID();
                    }
                    // Other notifications for this team on the impact_team screen are removed only
                    // when the change concerns the signed-in user.
                    if (user_id == MainApplication.getInstance().getUserID()) {
                        Utils.deleteOtherNotifications(new DeepLinkNotificationData(team_id, "impact_team"), MainApplication.getContext());
                    }
                    MyTeamMembersDao myTeamMembersDao = MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao();
                    boolean old_member = false;
                    // Looks up the member by team and user; on a miss, a new unsaved object
                    // holding only the user id stands in for the row.
                    List<MyTeamMembers> myTeamMembersList = myTeamMembersDao.queryBuilder().where(MyTeamMembersDao.Properties.Team_id.eq(team_id), MyTeamMembersDao.Properties.User_id.eq(user_id)).list();
                    if (myTeamMembersList.size() > 0) {
                        old_member = true;
                        myTeamMembers = myTeamMembersList.get(0);
                    } else {
                        myTeamMembers = new MyTeamMembers();
                        myTeamMembers.setUser_id(user_id);
                    }
                    switch (bundle.getString("app_screen_action")) {
                        case "team_captain_change":
                            myTeamMembers.setIs_captain(true);
                            myTeamMembers.setIs_vice_captain(false);
                            break;
                        case "promotion":
                            myTeamMembers.setIs_captain(false);
                            myTeamMembers.setIs_vice_captain(true);
                            break;
                        case "demotion":
                            myTeamMembers.setIs_vice_captain(false);
                            break;
                        case "denied_request_to_team":
                        case "kick_from_team":
                            // Denied requests and kicks delete the member, ask for a team sync and
                            // remove the team's other notifications.
                            myTeamMembersDao.delete(myTeamMembers);
                            EventBus.getDefault().post(new UpdateEvent.SyncTeamsData());
                            Utils.deleteOtherNotifications(new DeepLinkNotificationData(team_id), MainApplication.getContext());
                            break;
                        case "accept_to_team":
                            EventBus.getDefault().post(new UpdateEvent.SyncTeamsData());
                            break;
                        case "user_leaves_team":
                            if (old_member) {
                                myTeamMembersDao.delete(myTeamMembers);
                            }
                            break;
                    }

                    // A member row that already existed is written back unless it was deleted by a
                    // deny or kick action.
                    if (old_member && !bundle.getString("app_screen_action").equals("denied_request_to_team") && !bundle.getString("app_screen_action").equals("kick_from_team")) {
                        myTeamMembersDao.update(myTeamMembers);
                    }
                    EventBus.getDefault().post(new UpdateEvent.GetUpdatedTeamMembersData());
                    EventBus.getDefault().post(new UpdateEvent.GetTeamData(team_id, false, myTeamMembers));
                    break;
                case "impact_team_list":

                    // Only kick_from_team removes the team's other notifications; every action
                    // still asks for a team sync and posts the joining event.
                    if (bundle.getString("app_screen_action").equalsIgnoreCase("kick_from_team")) {
                        EventBus.getDefault().post(new UpdateEvent.UserRemovedFromTeam(team_id));
                        Utils.deleteOtherNotifications(new DeepLinkNotificationData(team_id), MainApplication.getContext());
                    }
                    EventBus.getDefault().post(new UpdateEvent.SyncTeamsData());
                    EventBus.getDefault().post(new UpdateEvent.GotNotificationOfTeamJoining(bundle.getString("app_screen_action"), team_id));

                    break;
                case "impact_team_post":

                    // post_id and comment_id stay 0 when their keys are absent, so such
                    // notifications are grouped under post "0".
                    if (bundle.containsKey("app_post_id")) {
                        post_id = Long.parseLong(bundle.getString("app_post_id"));
                    }
                    if (bundle.containsKey("app_comment_id")) {
                        comment_id = Long.parseLong(bundle.getString("app_comment_id"));
                    }
                    if (bundle.containsKey("app_post_type")) {
                        deepLinkNotificationData.setAppPostType(bundle.getString("app_post_type"));
                    }
                    JSONObject post_json = new JSONObject();

                    if (teamJson.has(screen)) {
                        post_json = teamJson.getJSONObject(screen);
                    }

                    JSONArray post_array = new JSONArray();
                    if (post_json.has(post_id + "")) {
                        post_array = post_json.getJSONArray(post_id + "");
                    }
                    // Appends to the array for this post, for example post 7 with id 12345 becomes
                    // {"7":[12345]}.
                    post_array.put(notificationId);
                    post_json.put(post_id + "", post_array);

                    teamJson.put(screen, post_json);

                    EventBus.getDefault().post(new UpdateEvent.GetPostData());
                    break;
            }
            // The team object is written back even when the switch matched no screen, so the flat
            // per-screen array is still saved.
            notificationIds.put(team_id + "", teamJson);

            SharedPrefsManager.getInstance().setString("pref_notification_ids", notificationIds.toString());

            deepLinkNotificationData.setTeamId(team_id);
            deepLinkNotificationData.setPostId(post_id);
            deepLinkNotificationData.setCommentId(comment_id);
            deepLinkNotificationData.setUserId(user_id);
            deepLinkNotificationData.setCaptainId(captain_id);
            // The timestamp id becomes the generated or team id, which the caller then uses as the
            // shown notification's id.
            deepLinkNotificationData.setTimeStampId(notificationId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the same object it was given, whose fields are set only when no exception was
        // thrown.
        return deepLinkNotificationData;
    }

    private PushNotificationData getPushNotificationData(String title,String subtitle,DeepLinkNotificationData deepLinkNotificationData,Bitmap image,String redirectUrl,String channelId,int notificationId){
        // The constructor takes image and redirectUrl before the deep-link data, an order that
        // differs from this method's parameter list.
        return new PushNotificationData(title,subtitle,image,redirectUrl,deepLinkNotificationData,channelId,notificationId, SharedPrefsManager.getInstance());
    }

    private void showNotification(PushNotificationData pushNotificationData){
        // Builds the notification through PushNotifications and shows it immediately in the
        // application context.
        PushNotifications.ToShowNotification(MainApplication.getContext(),pushNotificationData).show();
    }

    @Override
    public void onDeletedMessages() {
        // Only defers to the base class; no app state is changed when the server reports deleted
        // messages.
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(String s) {
        // Each new token is stored on the user's details, and nothing is stored when no user is
        // signed in.
        super.onNewToken(s);
        setTokenToUser(s);
    }

    /**
     * This method sets the FCM token received as part of onNewToken callback(s) to current signed in user's details
     * If the current user is null (not signed in), nothing will happen in this method.
     * @param token The FCM token to set against current user
     */
    private void setTokenToUser(String token){
        UserDetails userDetails = MainApplication.getUserDetails();
        if (userDetails!=null){
            userDetails.setFcmToken(token);
            MainApplication.getInstance().setUserDetails(userDetails);
        }
    }
}
