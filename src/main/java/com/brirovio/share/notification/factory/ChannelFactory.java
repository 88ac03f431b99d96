/*
 * Creates and registers Android notification channels, one per fixed string ID, through both the
 * platform NotificationManager and CleverTap. create maps an ID to a private builder, and every
 * builder except the miscellaneous one first reads a localized name, description and group name
 * from resources. All builders then pick an importance and call createNotificationChannel. That
 * method creates the group, builds and styles a NotificationChannel into the shared channel field,
 * and registers it. Every channel gets the same look: public on the lock screen, lights on, no
 * vibration, and a bundled raw sound. Notification channels exist only on Android 8.0 (API 26) and
 * later.
 */
package com.brirovio.share.notification.factory;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clevertap.android.sdk.CleverTapAPI;
import com.brirovio.share.R;

public class ChannelFactory {

    @NonNull private NotificationManager notificationManager;
    /**
     * Holds only the channel most recently built by styleChannel. createNotificationChannel reads
     * it straight after, so the two calls must stay in that order with nothing else writing the
     * field in between.
     */
    @NonNull private NotificationChannel channel;
    @NonNull private Context context;

    /**
     * Channel IDs, used both as switch keys in create and as the platform channel IDs. Changing a
     * value makes a new channel on devices, and the channel under the old ID stays until it is
     * deleted.
     */
    public static final String NEW_FEED_ID = "NEW_FEED_ID";
    public static final String GOAL_UPDATES_ID = "GOAL_UPDATES_ID";
    public static final String COMMENTS_ID = "COMMENTS_ID";
    public static final String FRIENDS_ACTIVITIES_ID = "FRIENDS_ACTIVITIES_ID";
    public static final String CLAPS_ID = "CLAPS_ID";
    public static final String TEAM_ACTIVITIES_ID = "TEAM_ACTIVITIES_ID";
    public static final String PASSIVE_UPDATES_ID = "PASSIVE_UPDATES_ID";
    public static final String WORKOUT_ACTIONS_ID = "WORKOUT_ACTIONS_ID";
    public static final String REFERRAL_ID = "REFERRAL_ID";
    public static final String WORKOUT_WARNING_ID = "WORKOUT_WARNING_ID";
    public static final String MISCELLANEOUS_ID = "MISCELLANEOUS_ID";
    public static final String DAILY_REMINDER_ID = "DAILY_REMINDER_ID";
    public static final String LEAGUE_UPDATES_ID = "LEAGUE_UPDATES_ID";

    public static final String PREF_COMMENTS_CHANNEL_STATE = "pref_comments_channel_state";
    public static final String PREF_CLAPS_CHANNEL_STATE = "pref_claps_channel_state";
    public static final String PREF_FRIENDS_ACTIVITY_CHANNEL_STATE = "pref_friends_activity_channel_state";
    public static final String PREF_TEAM_ACTIVITIES_CHANNEL_STATE = "pref_team_request_channel_state";
    public static final String PREF_NEW_FEED_CHANNEL_STATE = "pref_new_feed_channel_state";
    public static final String PREF_LEAGUE_UPDATES_CHANNEL_STATE = "pref_league_updates_channel_state";

    /**
     * Both dependencies are kept as given. The context supplies strings, the light color and
     * CleverTap's context, and the manager receives groups and channels.
     */
    public ChannelFactory(@NonNull Context context, @NonNull NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    /**
     * A switch on a null String throws NullPointerException. Any ID not listed, including
     * MISCELLANEOUS_ID itself, falls to the default branch, so create("x") registers a channel
     * under MISCELLANEOUS_ID rather than under "x".
     */
    public void create(final String channelId) {

        switch (channelId) {

            case NEW_FEED_ID:
                createNewFeedChannel();
                break;

            case COMMENTS_ID:
                createCommentChannel();
                break;

            case CLAPS_ID:
                createClapChannel();
                break;

            case FRIENDS_ACTIVITIES_ID:
                createFriendsActivitiesChannel();
                break;

            case TEAM_ACTIVITIES_ID:
                createTeamActivitiesChannel();
                break;

            case LEAGUE_UPDATES_ID:
                createLeagueUpdatesChannel();
                break;

            case PASSIVE_UPDATES_ID:
                createPassiveUpdatesChannel();
                break;

            case REFERRAL_ID:
                createReferralChannel();
                break;

            case WORKOUT_ACTIONS_ID:
                createWorkoutActionsChannel();
                break;

            case WORKOUT_WARNING_ID:
                createWorkoutWarningsChannel();
                break;

            case DAILY_REMINDER_ID:
                createDailyReminderChannel();
                break;

            case GOAL_UPDATES_ID:
                createGoalUpdateChannel();
                break;

            default:
                createMiscellaneousChannel();
                break;
        }
    }

    /**
     * The builders all follow one pattern. Claps, comments, friends' activities and team
     * activities share the team group, league updates uses the league group, new feed uses the
     * feed group, passive, daily reminder, goal and referral use the general group, and the two
     * workout channels use the workout group.
     */
    private void createClapChannel() {
        String channelName = context.getString(R.string.claps_channel);
        String description = context.getString(R.string.when_someone_claps_on_your_post);
        String groupId = context.getString(R.string.group_team);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(CLAPS_ID, channelName, importance, description, groupId);
    }

    private void createCommentChannel() {
        String channelName = context.getString(R.string.comments_channel);
        String description = context.getString(R.string.when_someone_comments_on_your_team_post);
        String groupId = context.getString(R.string.group_team);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(COMMENTS_ID, channelName, importance, description, groupId);
    }

    private void createFriendsActivitiesChannel() {
        String channelName = context.getString(R.string.friends_activities_channel);
        String description = context.getString(R.string.on_a_friend_s_new_achievement);
        String groupId = context.getString(R.string.group_team);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(FRIENDS_ACTIVITIES_ID, channelName, importance, description, groupId);
    }

    private void createTeamActivitiesChannel() {
        String channelName = context.getString(R.string.team_activities_channel);
        String description = context.getString(R.string.on_accept_promote_other_team_activities);
        String groupId = context.getString(R.string.group_team);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(TEAM_ACTIVITIES_ID, channelName, importance, description, groupId);
    }

    private void createLeagueUpdatesChannel() {
        String channelName = context.getString(R.string.league_updates_channel);
        String description = context.getString(R.string.announcements_about_league_updates);
        String groupId = context.getString(R.string.group_league);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(LEAGUE_UPDATES_ID, channelName, importance, description, groupId);
    }

    private void createNewFeedChannel() {
        String channelName = context.getString(R.string.new_feed_channel);
        String description = context.getString(R.string.when_a_new_feed_is_posted);
        String groupId = context.getString(R.string.group_feed);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(NEW_FEED_ID, channelName, importance, description, groupId);
    }

    private void createPassiveUpdatesChannel() {
        String channelName = context.getString(R.string.passive_updates_channel);
        String description = context.getString(R.string.for_passive_donation_reminder_and_updates);
        String groupId = context.getString(R.string.group_general);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(PASSIVE_UPDATES_ID, channelName, importance, description, groupId);
    }

    private void createDailyReminderChannel() {
        String channelName = context.getString(R.string.daily_reminder_channel);
        String description = context.getString(R.string.to_never_miss_your_daily_workout);
        String groupId = context.getString(R.string.group_general);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(DAILY_REMINDER_ID, channelName, importance, description, groupId);
    }

    private void createGoalUpdateChannel() {
        String channelName = context.getString(R.string.goal_updates_channel);
        String description = context.getString(R.string.when_you_achieve_your_daily_goal);
        String groupId = context.getString(R.string.group_general);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(GOAL_UPDATES_ID, channelName, importance, description, groupId);
    }

    private void createReferralChannel() {
        String channelName = context.getString(R.string.referral_channel);
        String description = context.getString(R.string.for_referral_program_updates_and_rewards);
        String groupId = context.getString(R.string.group_general);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(REFERRAL_ID, channelName, importance, description, groupId);
    }

    private void createWorkoutActionsChannel() {
        String channelName = context.getString(R.string.workout_actions_channel);
        String description = context.getString(R.string.for_your_workout_updates);
        String groupId = context.getString(R.string.group_workout);
        // The only channel below default importance: at IMPORTANCE_LOW the platform shows its
        // notifications without sound or heads-up display.
        int importance = NotificationManager.IMPORTANCE_LOW;
        createNotificationChannel(WORKOUT_ACTIONS_ID, channelName, importance, description, groupId);
    }

    private void createWorkoutWarningsChannel() {
        String channelName = context.getString(R.string.workout_warnings_channel);
        String description = context.getString(R.string.weak_gps_low_battery_and_other_warnings);
        String groupId = context.getString(R.string.group_workout);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(WORKOUT_WARNING_ID, channelName, importance, description, groupId);
    }

    private void createMiscellaneousChannel() {
        String channelName = context.getString(R.string.miscellaneous_channel);
        String description = context.getString(R.string.for_other_updates);
        // A null group skips group creation and setGroup, so this channel is left outside every
        // group.
        String groupId = null;
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        createNotificationChannel(MISCELLANEOUS_ID, channelName, importance, description, groupId);
    }

    /**
     * Order matters: the group is created before the channel that names it, because the platform
     * rejects a channel whose group does not yet exist. The channel is then built into the field
     * and registered.
     */
    private void createNotificationChannel(final String channelId,
                                           final String channelName,
                                           final int importance,
                                           @NonNull final String description,
                                           @Nullable final String groupId) {

        if (groupId != null){
            createChannelGroup(groupId);
        }

        styleChannel(channelId, channelName, importance, description, groupId);

        // If a channel with this ID already exists, the platform updates only its name,
        // description and, in limited cases, its importance. Sound, lights, vibration and
        // lock-screen visibility keep the values from the first creation.
        notificationManager.createNotificationChannel(channel);

        // Passes the same ID, name, description and importance to CleverTap, with a final true
        // flag. Since the platform channel under this ID already exists by now, the platform rule
        // above keeps the styling applied here.
        CleverTapAPI.createNotificationChannel(context, channelId, channelName, description, importance, true);
    }

    /**
     * Builds a new ChannelGroupFactory on each call. The group's ID is the localized resource text
     * held in groupId.
     */
    private void createChannelGroup(@NonNull final String groupId) {
        ChannelGroupFactory channelGroupFactory = new ChannelGroupFactory(notificationManager);
        channelGroupFactory.createChannelGroup(groupId);
    }

    private void styleChannel(final String channelId,
                              final String channelName,
                              final int importance,
                              final String description,
                              final String groupId) {

        // Builds a new NotificationChannel object each time and replaces the previous one in the
        // field.
        channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(description);
        // VISIBILITY_PUBLIC lets the full notification content appear on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableLights(true);
        // Context.getColor needs API 23, which is already below the API 26 that
        // NotificationChannel requires.
        channel.setLightColor(context.getColor(R.color.bright_sky_blue));

        if (groupId != null) {
            channel.setGroup(groupId);
        }

        channel.enableVibration(false);
        // Sound and attributes are set together; the platform plays this URI with notification
        // usage for every channel built here.
        channel.setSound(getSound(), getAudioAttributes());
    }

    private Uri getSound() {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + "com.brirovio.share" + "/" + R.raw.smc_smart_notification);
    }

    private AudioAttributes getAudioAttributes() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
    }

    /**
     * Registers exactly the six channels that each have a PREF_*_CHANNEL_STATE key above, calling
     * the builders directly rather than going through create.
     */
    public void createNotificationChannelsForSettings() {
        createClapChannel();
        createCommentChannel();
        createTeamActivitiesChannel();
        createFriendsActivitiesChannel();
        createNewFeedChannel();
        createLeagueUpdatesChannel();
    }

    /**
     * Deletes four channels whose IDs are read from string resources rather than from the *_ID
     * constants above, so these IDs follow whatever those resource strings hold.
     */
    public void deleteNotificationChannels() {
        notificationManager.deleteNotificationChannel(context.getString(R.string.channel_name_workout));
        notificationManager.deleteNotificationChannel(context.getString(R.string.channel_name_general));
        notificationManager.deleteNotificationChannel(context.getString(R.string.channel_smc_fcm_general));
        notificationManager.deleteNotificationChannel(context.getString(R.string.passive_notifications));
    }
}
