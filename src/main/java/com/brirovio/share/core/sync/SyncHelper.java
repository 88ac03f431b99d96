/*
 * Builds WorkManager requests for background sync and upload workers and enqueues them against the
 * application context. Most methods build a one-time request that waits for a connected network,
 * tag it with the same string as its unique work name, and enqueue it with REPLACE. So a second
 * call before the first has finished cancels the earlier request and queues a fresh one.
 * pushFraudData instead enqueues non-unique work carrying the record as JSON input, and syncCauses
 * registers a six-hourly periodic job kept with KEEP. A persisted preference flag makes
 * terminatePeriodicSync cancel the "sync_data" work only while that flag is unset.
 * forceRefreshEntireWorkoutHistory and oneTimeUploadUserData do nothing unless a user is logged
 * in.
 */
package com.brirovio.share.core.sync;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.sync.worker_classes.badges_achivement.BadgeAchievementUploadService;
import com.brirovio.share.core.sync.worker_classes.badges_achivement.BadgesAchievementsSyncService;
import com.brirovio.share.core.sync.worker_classes.badges_and_title.BadgeAndTitleSyncService;
import com.brirovio.share.core.sync.worker_classes.cause.CauseSyncService;
import com.brirovio.share.core.sync.worker_classes.charity_overview.CharityOverviewSyncService;
import com.brirovio.share.core.sync.worker_classes.fraud.FraudUploadService;
import com.brirovio.share.core.sync.worker_classes.league.LeagueboardSyncService;
import com.brirovio.share.core.sync.worker_classes.posts.CommentsUploadService;
import com.brirovio.share.core.sync.worker_classes.streak.StreakUploadService;
import com.brirovio.share.core.sync.worker_classes.title_achievements.TitleAchievementSyncService;
import com.brirovio.share.core.sync.worker_classes.title_achievements.TitleAchievementUploadService;
import com.brirovio.share.core.sync.worker_classes.user.UserUploadService;
import com.brirovio.share.core.sync.worker_classes.workout.AllWorkoutSyncService;
import com.brirovio.share.core.sync.worker_classes.workout.WorkoutSyncService;
import com.brirovio.share.core.sync.worker_classes.workout.WorkoutUploadService;
import com.brirovio.share.tracking.workout.data.model.FraudData;

import java.util.concurrent.TimeUnit;

/**
 * Provides methods to schedule various kind of data sync with the server.
 * <p>
 * Schedules background workers such as
 * {@link WorkoutSyncService}, {@link WorkoutUploadService} and {@link UserUploadService}
 * to fetch and update user data from/to server
 */

public class SyncHelper {

    /**
     * Reads the persisted termination flag, defaulting to false, so on a fresh install the first
     * terminatePeriodicSync call does perform the cancellation.
     */
    private static boolean isGeneralSyncTerminated() {
        return SharedPrefsManager.getInstance().getBoolean("pref_terminate_general_sync", false);
    }

    /**
     * Cancels work carrying the "sync_data" tag and the unique chain of that name, covering
     * requests enqueued either way. After the flag is stored, later calls skip both cancellations
     * entirely, even if new work under that name has been queued since.
     */
    public static void terminatePeriodicSync() {
        if (!isGeneralSyncTerminated()) {
            WorkManager.getInstance(MainApplication.getContext()).cancelAllWorkByTag("sync_data");
            WorkManager.getInstance(MainApplication.getContext()).cancelUniqueWork("sync_data");
            // The flag is written only after both cancel calls have been issued, so an exception
            // in them leaves the flag unset and a later call tries again.
            setGeneralSyncTerminate();
        }
    }

    /**
     * Only ever writes true, and no method in this class resets it, so termination is one-way as
     * far as this class is concerned.
     */
    private static void setGeneralSyncTerminate() {
        SharedPrefsManager.getInstance().setBoolean("pref_terminate_general_sync", true);
    }

    public static void forceRefreshEntireWorkoutHistory() {

        // With no logged-in user the method returns without touching WorkManager, leaving any
        // refresh already queued under this name as it is.
        if (MainApplication.isUserLoggedIn()) {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            OneTimeWorkRequest syncData =
                    new OneTimeWorkRequest.Builder(AllWorkoutSyncService.class)
                            .setConstraints(constraints)
                            .addTag("force_sync_workout_data")
                            .build();

            // REPLACE cancels a pending or running request with this name before queuing the new
            // one, so repeated calls leave at most one active full refresh.
            WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                    "force_sync_workout_data",
                    ExistingWorkPolicy.REPLACE,
                    syncData);
        }
    }

    public static void pushFraudData(FraudData fraudData){
        // The record is turned into a JSON string because WorkManager Data only holds primitives,
        // strings and their arrays. The worker has to read the "fraud_data_parcelable" key and
        // parse the JSON back. Data.Builder.build throws IllegalStateException if the serialized
        // payload exceeds WorkManager's Data size limit, so an oversized record fails here, in the
        // caller's thread.
        Gson gson = new Gson();
        Data dataForFraud = new Data.Builder()
                .putString("fraud_data_parcelable",gson.toJson(fraudData))
                .build();
        // Without a network the request stays enqueued and runs once connectivity returns; it is
        // not dropped.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest pushFraudData =
                new OneTimeWorkRequest.Builder(FraudUploadService.class)
                        .setConstraints(constraints)
                        .setInputData(dataForFraud)
                        .addTag("upload_fraud_data")
                        .build();

            // Each call queues its own request, so an earlier record is kept alongside later ones.
            // Every FraudData passed in is queued.
            WorkManager.getInstance(MainApplication.getContext()).enqueue(pushFraudData);

    }

    /**
     * Unlike the workout refresh and user upload, this method has no login check, so it queues the
     * worker whether or not a user is signed in.
     */
    public static void getCharityOverview() {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            OneTimeWorkRequest syncCharity =
                    new OneTimeWorkRequest.Builder(CharityOverviewSyncService.class)
                            .setConstraints(constraints)
                            .addTag("sync_charity_overview")
                            .build();

            WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                    "sync_charity_overview",
                    ExistingWorkPolicy.REPLACE,
                    syncCharity);
    }

    public static void getAchievedTitle() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The unique name matches the tag, so either cancelUniqueWork or cancelAllWorkByTag with
        // "sync_achievement_title" would reach this request.
        OneTimeWorkRequest syncAchivedTitle =
                new OneTimeWorkRequest.Builder(TitleAchievementSyncService.class)
                        .setConstraints(constraints)
                        .addTag("sync_achievement_title")
                        .build();

        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "sync_achievement_title",
                ExistingWorkPolicy.REPLACE,
                syncAchivedTitle);
    }

    public static void uploadStreak(){
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The same network constraint applies to retries, so a retry also waits for connectivity.
        OneTimeWorkRequest uploadStreak =
                new  OneTimeWorkRequest.Builder(StreakUploadService.class)
                        .setConstraints(constraints)
                        .addTag("upload_streak")
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL,15
                                ,TimeUnit.MINUTES)
                        .build();

        // REPLACE also discards a request that is waiting out a backoff delay. A new call
        // therefore restarts the chain at the 15-minute base and runs as soon as the network is
        // connected.
        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "upload_streak",
                ExistingWorkPolicy.REPLACE,
                uploadStreak);
    }


    public static void uploadAchievement(){
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // Queued under "upload_achievement_badge", a name distinct from the title upload below, so
        // badge and title uploads never replace each other.
        OneTimeWorkRequest uploadAchievement =
                new OneTimeWorkRequest.Builder(BadgeAchievementUploadService.class)
                        .setConstraints(constraints)
                        .addTag("upload_achievement_badge")
                        .build();

        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "upload_achievement_badge",
                ExistingWorkPolicy.REPLACE,
                uploadAchievement);
    }

    public static void uploadAchievementTitle(){
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The local name repeats the badge method's, but this request runs
        // TitleAchievementUploadService under its own unique name "upload_achievement_title".
        OneTimeWorkRequest uploadAchievement =
                new OneTimeWorkRequest.Builder(TitleAchievementUploadService.class)
                        .setConstraints(constraints)
                        .addTag("upload_achievement_title")
                        .build();

        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "upload_achievement_title",
                ExistingWorkPolicy.REPLACE,
                uploadAchievement);
    }



    /**
     * Schedules one time upload of user data
     */
    public static void oneTimeUploadUserData() {

        // The login check guards only the enqueue; when no user is logged in, a previously queued
        // upload under this name is neither replaced nor cancelled.
        if (MainApplication.isUserLoggedIn()) {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            OneTimeWorkRequest uploadUserData =
                    new OneTimeWorkRequest.Builder(UserUploadService.class)
                            .setConstraints(constraints)
                            .addTag("upload_user_data")
                            .build();

            WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                    "upload_user_data",
                    ExistingWorkPolicy.REPLACE,
                    uploadUserData);

        }
    }

    /**
     * Schedules possible upload of the offline saved workout, unsynced to the server
     */
    public static void uploadPendingWorkout() {
        // The analytics event fires on every call and before the request is built, so it counts
        // calls, including ones whose request replaces an earlier pending upload.
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                Events.ON_UPLOADING_PENDING_WORKOUT, "");
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest uploadWorkout =
                new OneTimeWorkRequest.Builder(WorkoutUploadService.class)
                        .setConstraints(constraints)
                        .addTag("upload_pending_workout")
                        .build();
        // A pending upload of the same name is cancelled and replaced, so several quick calls
        // collapse into one run of the upload worker.
        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "upload_pending_workout",
                ExistingWorkPolicy.REPLACE,
                uploadWorkout);
    }

    /**
     * Schedule to sync workout data from the server
     */
    public static void updateWorkoutFromServer() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest syncData =
                new OneTimeWorkRequest.Builder(WorkoutSyncService.class)
                        .setConstraints(constraints)
                        .addTag("sync_workout_data")
                        .build();

        // "sync_workout_data" differs from the full-history name "force_sync_workout_data", so an
        // incremental sync and a full refresh can be queued or running at the same time.
        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "sync_workout_data",
                ExistingWorkPolicy.REPLACE,
                syncData);
    }

    /**
     * Schedule update the Leagueboard data of different leagues from the server
     */
    public static void updateLeagueboardData() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest syncData =
                new OneTimeWorkRequest.Builder(LeagueboardSyncService.class)
                        .setConstraints(constraints)
                        .addTag("sync_league_leaderboard_data")
                        .build();

        // Only one leaderboard sync can be active under this name; calling again while it is
        // running cancels that run and restarts it.
        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "sync_league_leaderboard_data",
                ExistingWorkPolicy.REPLACE,
                syncData);
    }

    /**
     * Schedule to sync badges data from the server
     */
    public static void syncBadgesData() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // BadgeAndTitleSyncService runs under "sync_badge_data", separate from
        // "sync_achievement_badge" used by getAchievedBadged, so the two badge syncs do not
        // replace each other.
        OneTimeWorkRequest syncData =
                new OneTimeWorkRequest.Builder(BadgeAndTitleSyncService.class)
                        .setConstraints(constraints)
                        .addTag("sync_badge_data")
                        .build();

        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "sync_badge_data",
                ExistingWorkPolicy.REPLACE,
                syncData);
    }

    public static void getAchievedBadged() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest syncData =
                new OneTimeWorkRequest.Builder(BadgesAchievementsSyncService.class)
                        .setConstraints(constraints)
                        .addTag("sync_achievement_badge")
                        .build();

        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "sync_achievement_badge",
                ExistingWorkPolicy.REPLACE,
                syncData);
    }


    /**
     * Schedule to upload comments data of different posts to the server
     */
    public static void syncComments() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The worker is an upload despite the method name, and it is queued with no login check.
        OneTimeWorkRequest syncComments =
                new OneTimeWorkRequest.Builder(CommentsUploadService.class)
                        .setConstraints(constraints)
                        .addTag("sync_post_comments_data")
                        .build();

        WorkManager.getInstance(MainApplication.getContext()).enqueueUniqueWork(
                "sync_post_comments_data",
                ExistingWorkPolicy.REPLACE,
                syncComments);
    }

    public static void syncCauses(){
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // A six-hour interval is well above WorkManager's 15-minute minimum. The worker runs at
        // most once in each six-hour window, and only while the network is connected.
        PeriodicWorkRequest syncCauses =
                new PeriodicWorkRequest.Builder(CauseSyncService.class, 6, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag("sync_cause_data")
                .build();

        // KEEP makes the call a no-op when a periodic chain named "sync_cause_data" already
        // exists, so calling it repeatedly does not reset the schedule. The same holds for edits
        // to the interval or constraints above: they do not reach an already scheduled chain.
        WorkManager.getInstance(MainApplication.getContext()).enqueueUniquePeriodicWork(
                "sync_cause_data",
                ExistingPeriodicWorkPolicy.KEEP,
                syncCauses);
    }


}
