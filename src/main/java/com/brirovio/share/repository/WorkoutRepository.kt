/*
 * Moves workouts between a local cache and a remote run service as RxJava streams. New workouts go
 * straight into the cache. syncPendingWorkouts posts each workout returned by
 * cache.getWorkout(false), stores the badges, titles and capping data from the response, then
 * keeps or deletes each local row by the result, and finally uploads stored location batches.
 * getWorkouts reads the cache first. It then either fetches every remote page and reloads the
 * cache, or emits the cached list and follows it with a fresh read after pulling only runs newer
 * than the cache's latest client version. Private mappers convert between the domain Workout, the
 * cached WorkoutEntity and the server response schema.
 */
package com.brirovio.share.repository

import com.brirovio.network.NetworkException
import com.brirovio.network.remotes.achievement.toAchievementList
import com.brirovio.network.remotes.run.DonationStatus
import com.brirovio.network.remotes.run.RunRemote
import com.brirovio.network.remotes.run.WorkoutBucketEntity
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.network.schema.RunsResponseSchema
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.sync.worker_classes.title_achievements.AchievedTitleRepository
import com.brirovio.share.core.sync.worker_classes.title_achievements.mapper.AchievedTitleListMapper
import com.brirovio.share.db.WorkoutCache
import com.brirovio.share.supermodel.DeviceInfo
import com.brirovio.share.supermodel.Location
import com.brirovio.share.supermodel.Workout
import com.brirovio.share.supermodel.WorkoutStats
import com.brirovio.share.tracking.capping.repo.CappingRepository
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.workout.data.model.RunsEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Preference key read in updateRemote; the lookup passes true as its default, so legacyWorkout is
 * true while the key is unset.
 */
private const val MIGRATION_REQUIRED = "MIGRATION_REQUIRED "

/**
 * The cache is internal rather than private, so other code in the module can reach it through this
 * repository.
 */
class WorkoutRepository(private val remote: RunRemote,
                        internal val cache: WorkoutCache,
                        private val pageRunner: WorkoutPageRunner,
                        private val googleAnalyticsEvent: GoogleAnalyticsEvent,
                        private val achievementRepository: AchievementRepository,
                        private val achievedTitleRepository: AchievedTitleRepository,
                        private val cappingRepository: CappingRepository,
                        private val sharedPrefsManager: SharedPrefsManager
                        ) {
    /**
     * toEntity always sets isLocationDataSynced to false for the new row; the WorkoutData is
     * handed to the cache unchanged.
     */
    fun addNewWorkout(workout: Workout, data: WorkoutData): Single<WorkoutEntity> {
        return cache.addNewWorkout(workout.toEntity(), data)
    }

    /**
     * flatMap posts the workouts without waiting for one to finish first, so responses can arrive
     * in any order. Any post error other than a 422 fails the whole Completable, and then the
     * local rows aren't updated or deleted and syncPendingLocations never starts. Location upload
     * begins only after toList has gathered every per-workout result.
     */
    fun syncPendingWorkouts() : Completable {
        googleAnalyticsEvent.sendUserActionEvent(Events.ON_SYNC_PENDING_WORKOUTS, "")
        // Sync workout data
        return cache.getWorkout(false)
            .doOnNext {
                // One analytics event is sent per workout read from the cache, before its post is
                // attempted.
                val googleEventmesage = JSONObject()
                googleEventmesage.put("client_run_id", it.clientRunId)
                googleAnalyticsEvent.sendUserActionEvent(Events.WORKOUT_FROM_DB, googleEventmesage.toString())
            }
            .flatMap { workout -> workout.updateRemote() }
            .map {
                // This runs for every emitted result, including the 422 sentinel, whose badge and
                // title lists are null.
                achievementRepository.deleteCauseBadgeWith0Val(it.workoutEntity.causeId)
                achievementRepository.updateDataLocally(it.achievementListEntity)
                achievedTitleRepository.syncTitlesToDatabase(it.achievedTitles)
                it
            }
            .flatMapSingle {
                val workout = it.workoutEntity
                //if workout updated on remote, set it as synced on db, else delete
                val googleEventmesage = JSONObject()
                // A row is kept only when the server gave it an id and didn't reject it. Examples:
                // runId 0 (the 422 sentinel) is deleted; runId 57 with REJECTED is deleted; runId
                // 57 with DUPLICATE is deduplicated, then updated.
                if (workout.updatedOnRemote() && workout.status!= DonationStatus.REJECTED.value) {
                    googleEventmesage.put("status", "true")
                    googleAnalyticsEvent.sendUserActionEvent(Events.WORKOUT_UPDATE_STATUS, googleEventmesage.toString())
                    if (workout.status == DonationStatus.DUPLICATE.value) {
                        // Collapses local rows that share this clientRunId before the surviving
                        // row is updated.
                        cache.keepOneWorkoutForId(workout.clientRunId)
                    }
                    // Both branches return the cache's Single, so flatMapSingle waits for the
                    // write or delete before the result counts toward toList.
                    cache.updateWorkout(workout)
                }
                else {
                    googleEventmesage.put("status", "false")
                    googleAnalyticsEvent.sendUserActionEvent(Events.WORKOUT_UPDATE_STATUS, googleEventmesage.toString())
                    cache.deleteWorkout(workout) }
            }
            .toList().doOnSuccess {Timber.v("All workouts successfully updated on server")}
            .flatMapCompletable {
                //Sync workout's batch data to remote
                syncPendingLocations()
            }
    }

    /**
     * The cache is read once as a whole list, and that list alone decides which path runs.
     */
    fun getWorkouts(): Observable<List<Workout>> =
        cache.getWorkout().toList()
            .doOnSuccess { Timber.w("Workouts fetched from db")}
            .flatMapObservable { workoutListFromCache ->
            Timber.w("List of workouts: $workoutListFromCache")
            when {
                // On this path nothing is emitted until the remote fetch and save finish. If the
                // remote returns no workouts, filter drops the list and the stream completes
                // without emitting. If the remote call fails, the error propagates and the success
                // flag is not set.
                workoutListFromCache.shouldForceFetch() -> {
                    forceRefreshWorkouts()
                            .doOnSuccess {
                                // We are done feeding db with remote data, all subsequent calls need not be forced anymore
                                cache.setForceRefreshSuccessTo(true)
                                // Runs only after every fetched workout has been saved, so a
                                // partial fetch leaves the next call forcing again.
                                Timber.w("Fetching workouts from db")
                            }
                            .filter { it.isNotEmpty() }
                            .flatMapObservable {
                                // Load from cache, which now holds the remote data
                                getWorkoutsFromCache()
                            }

                }
                else -> {
                    // The cached list is emitted at once. A second list follows only when
                    // updateCache wrote at least one workout; when no new runs exist, updateCache
                    // yields an empty list and filter ends the stream.
                    return@flatMapObservable Observable
                            .concat(Observable.just(workoutListFromCache.toWorkout()),
                            updateCache()
                            .filter { it.isNotEmpty() }
                            .flatMapObservable { getWorkoutsFromCache() })
                }
            }
        }

    /**
     * Emits the pre-read cache list, then the lists of the full getWorkouts flow (the last one the
     * freshest), then runs the pending sync. distinctUntilChanged drops any consecutive list equal to
     * the previous one.
     */
    fun getWorkoutAndSyncPending(): Observable<List<Workout>> =
        cache.getWorkout().toList()
            .map { it.toWorkout() }
            .flatMapObservable { workoutListFromCache -> (
                        Observable.concat(
                                Observable.just(workoutListFromCache),
                                this.getWorkouts(),
                                syncPendingWorkouts().toObservable()
                        ))
            }
            .distinctUntilChanged()

    /**
     * Get workout which has un-synced Location data. Get the batch data for such workout from db
     * and post it to remote
     */
    private fun syncPendingLocations() =
            cache.getWorkoutToSyncLocationData()
                    .doOnNext { Timber.w("Found an un-synced location data for a workout") }
                    .flatMap (cache::getWorkoutBatchData)
                    .flatMapSingle (remote::postRunLocation)
                    .flatMapCompletable(cache::removeWorkoutBatchData)
                    .doOnComplete { Timber.w("All un-synced location data synced to remote") }

    /**
     * Send this workout to the server
     * @return :
     * 1. an Observable which creates a new workout in the remote server upon subscription
     * 2. a sentinel observable carrying a copy of the workout with its run id reset upon 422
     * 3. an Error-ed Observable upon other failures
     */
    private fun WorkoutEntity.updateRemote(): Observable<RunsEntity> {
        // Builds the analytics payload for this sync attempt.
        val googleEventmesage = JSONObject()
        // If put throws, the exception text is sent instead of the payload, and the post still
        // goes ahead.
        try {
            googleEventmesage.put("client_run_id", clientRunId)
            googleEventmesage.put("run_id", runId)
            googleAnalyticsEvent.sendUserActionEvent(Events.ON_WORKOUT_SYNC_REQUEST, googleEventmesage.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            googleAnalyticsEvent.sendUserActionEvent(Events.ON_WORKOUT_SYNC_REQUEST, e.toString())
        }
        // Mutates the receiver before posting, so the request carries the current migration flag.
        legacyWorkout = sharedPrefsManager.getBoolean(MIGRATION_REQUIRED, true)
        // postRun is consumed as a Single; every step below runs once per post.
        return remote.postRun(this)
                .map { runsResponseSchema ->
                    val cappingResponse = runsResponseSchema.capping
                    // Capping data is saved on every successful response, before the schema is
                    // mapped and before the success event is sent.
                    cappingRepository.parseAndSaveCappingData(cappingResponse)
                    runsResponseSchema
                }
                .map { it.toRun() }
                .doOnSubscribe { Timber.w("Creating new workout on server") }
                .doOnSuccess {
                    // Sent only on success. The sentinel produced below comes after this step, so
                    // it never triggers a success event.
                    sendWorkoutSyncSuccessGAEvent(it.workoutEntity)
                }
                .onErrorResumeNext {
                    // The failure event is sent for every error, 422 included, before the error is
                    // classified.
                    sendWorkoutSyncFailureGAEvent(it)
                    // Only a NetworkException with code 422 is swallowed. The sentinel's runId of
                    // 0 makes updatedOnRemote false, so syncPendingWorkouts deletes the local row
                    // instead of failing the batch.
                    when {
                        it.isIllegalWorkout() -> {
                            Timber.w(it, "Server reported 422 error for : $this")
                            // Emit a sentinel Result instead of a Error.
                            return@onErrorResumeNext Single.just(RunsEntity(this.copy(runId = 0L), null, null))
                        }
                        else -> Single.error { it }
                    }
                }
                .toObservable()
    }

    /**
     * Each coordinate is converted to Float and kept only if it lies in range. Otherwise it is
     * replaced by 91 for latitude or 181 for longitude, one step past the valid bounds. Examples:
     * latitude 45.5 stays 45.5; latitude 95.3 or null becomes 91; longitude -200 becomes 181.
     */
    private fun RunsResponseSchema.toRun(): RunsEntity =
            with(this.data) {
                val startLocLat: Float = (startLocationLat?.toFloat() ?: 91F)
                    .takeIf { it <= 90F && it >= -90F } ?: 91F
                val startLocLong: Float = (startLocationLong?.toFloat() ?: 181F)
                    .takeIf { it <= 180F && it >= -180F } ?: 181F
                val endLocLat: Float = (endLocationLat?.toFloat() ?: 91F)
                    .takeIf { it <= 90F && it >= -90F } ?: 91F
                val endLocLong: Float = (endLocationLong?.toFloat() ?: 181F)
                    .takeIf { it <= 180F && it >= -180F } ?: 181F

                // A missing teamId becomes 0. Fields the response doesn't carry are left to the
                // entity's own defaults.
                val workoutEntity = WorkoutEntity(
                    activityType = activityType,
                    avgSpeed = avgSpeed,
                    causeId = causeId,
                    causeName = causeRunTitle,
                    causeImage = causeImage,
                    clientRunId = clientRunId,
                    distance = distance,
                    isDonated = isDonated,
                    isFlag = isFlag,
                    isSynced = isSynced,
                    runId = runId,
                    version = version,
                    steps = noOfSteps,
                    status = status,
                    isCapped = isCapped,
                    runAmount = runAmount.toInt(),
                    startLocationLat = startLocLat,
                    startLocationLong = startLocLong,
                    endLocationLat = endLocLat,
                    endLocationLong = endLocLong,
                    teamId = teamId?.toLong() ?: 0L
                )
                // The entity is paired with the server's badges and titles, which
                // syncPendingWorkouts then writes locally.
                RunsEntity(workoutEntity, badges.toAchievementList(), AchievedTitleListMapper().mapFromEntity(titles))
            }

    /**
     * Payload example for runId 57: result "success" and run_id 57.
     */
    private fun sendWorkoutSyncSuccessGAEvent(workoutEntity: WorkoutEntity) {
        val googleEventMessage = JSONObject()
        googleEventMessage.put("result", "success")
        googleEventMessage.put("run_id", workoutEntity.runId)
        googleAnalyticsEvent.sendUserActionEvent(Events.ON_WORKOUT_SYNC, googleEventMessage.toString())
    }

    /**
     * Only a NetworkException adds fields, for example result "failure - 500" plus its message.
     * Any other throwable sends an empty JSON object.
     */
    private fun sendWorkoutSyncFailureGAEvent(it: Throwable) {
        val googleEventmesage = JSONObject()
        if (it is NetworkException) {
            googleEventmesage.put("result", "failure - ${it.code}")
            googleEventmesage.put("message", it.message)
        }
        googleAnalyticsEvent.sendUserActionEvent(Events.ON_WORKOUT_SYNC, googleEventmesage.toString())
    }

    /**
     * Fetch all remote data and update the db with it
     */
    private fun forceRefreshWorkouts(): Single<List<WorkoutEntity>> =
        Timber.w("Force fetch not yet complete. Fetching all workouts from server")
            .let{ getAllRunsFromRemote() }
            .doOnSuccess {
                // The log line before let runs when forceRefreshWorkouts is called, not on
                // subscription. Timber.w returns Unit, and let ignores it and returns the remote
                // Single.
                Timber.w("New workouts fetched from remote. Saving then to db...")
            }
            .flatMapObservable { list ->
                Observable.fromIterable(list)
            }
            .doOnNext {
                Timber.w("Saving new workout: $it")
            }
            .flatMapSingle { cache.addNewWorkout(it) }
            .toList()
            .doOnSuccess {
                Timber.w("All workouts saved in db")
            }

    /**
     * Fetch new data from remote and update the db with it
     */
    private fun updateCache(): Single<List<WorkoutEntity>> {
        // When there are no new runs, the Maybe is empty, flatMapObservable yields no items, and
        // toList emits an empty list. getWorkouts filters that empty list out. Existing rows are
        // updated and unknown ones are created.
        return getNewRunsFromRemote()
            .flatMapObservable { list ->
                Observable.fromIterable(list)
            }
            .flatMapSingle (cache::updateOrCreateWorkout)
            .toList()
    }

    /**
     * Fetch all workout data from remote
     */
    private fun getAllRunsFromRemote(): Single<List<WorkoutEntity>> =
            pageRunner.fetchAllWorkouts()
            .toList()

    /**
     * Fetches the new workout from server by querying over paginated client_version. If no new
     * data in remote, the network call won't return any data back and hence the Maybe completes
     * empty
     */
    private fun getNewRunsFromRemote(): Maybe<List<WorkoutEntity>> {
        // Only page 1 is requested here; any later pages come from fetchNextWorkoutPage.
        val pageNo = 1
        // The client version is read once when the method is called, and that same value is reused
        // for every page so all pages belong to one query.
        val clientVersionToBeSent = cache.getLatestClientVersion()
        return remote.getRun(clientVersionToBeSent, pageNo)
                .doOnSubscribe { Timber.w("Fetching new runs from remote") }
                .flatMapObservable { workoutBucketEntity ->
                    fetchNextWorkoutPage(clientVersionToBeSent, workoutBucketEntity)
                }
                .toList()
                .doOnSuccess {
                    // The list is empty only when every page's workoutList was empty; filter then
                    // turns the result into an empty Maybe.
                    if (it.isEmpty()) Timber.w("No new workouts available in remote")
                    else Timber.w("Fetched new workouts remote")
                }
                .filter { it.isNotEmpty() }
    }

    /**
     * Recurses while the bucket points to a further page, emitting each page's workouts along the
     * way. Example: page 1 has next=2 and page 2 has next=0, giving two getRun calls in total (one
     * in getNewRunsFromRemote, one here). merge subscribes to both sources, so workouts from
     * different pages may interleave.
     */
    private fun fetchNextWorkoutPage(clientVersion: Long, bucket: WorkoutBucketEntity): Observable<WorkoutEntity> =
            when {
                bucket.next > 0 ->
                    Observable.merge(
                            Observable.fromIterable(bucket.workoutList),
                            Observable.just(bucket.next)
                                    .flatMap { remote.getRun(clientVersion, it).toObservable() }
                                    .flatMap { fetchNextWorkoutPage(clientVersion, it) }
                    )
                else -> Observable.fromIterable(bucket.workoutList)
            }

    /**
     * Get all workouts from cache, convert them to domain model list and wrap in Observable
     */
    internal fun getWorkoutsFromCache(): Observable<List<Workout>> =
            cache.getWorkout().toList().toObservable()
            .map { it.toWorkout() }
            .doOnNext{
                // Emits exactly one list per subscription, reflecting the cache at that moment.
                Timber.w("Fetched all workouts from db")
            }

    /**
     * Check whether the current emission should trigger a force fetch. We make sure that we wait
     * for workouts from remote only if it was not triggered before, else we won't emit on
     * startup if server is down
     */
    private fun List<WorkoutEntity>.shouldForceFetch() =
            cache.wasForceRefreshUnsuccessful() || this.isEmpty()

    /**
     * A positive runId means the server assigned an id. Both the 422 sentinel and a never-synced
     * workout have 0 or less.
     */
    private fun WorkoutEntity.updatedOnRemote() = this.runId > 0

    /**
     * Only this case is turned into a sentinel by updateRemote; every other error is passed on.
     */
    private fun Throwable.isIllegalWorkout(): Boolean = this is NetworkException && this.code == 422

    /**
     * Keeps the cache order, one Workout per entity.
     */
    private fun List<WorkoutEntity>.toWorkout(): List<Workout> {
        val list = arrayListOf<Workout>()
        for (item in this) {
            list.add(item.toWorkout())
        }
        return list
    }

    /**
     * usainBoltCount and spikeCount aren't set here, so they aren't carried back from the entity.
     */
    private fun WorkoutEntity.toWorkout(): Workout {
        with(this) {
            val startLocation = Location(startLocationLat, startLocationLong)
            val endLocation = Location(endLocationLat, endLocationLong)
            val deviceInfo = DeviceInfo(id = deviceId,
                    name = deviceName,
                    appVersion = appVersion,
                    osVersion = osVersion,
                    startBatteryLevel = deviceStartBatteryLevel,
                    endBatteryLevel = deviceEndBatteryLevel
            )
            val primaryStats = WorkoutStats(caloriesBurnt, steps, distance)
            val secondaryStats = WorkoutStats(estimatedCalories, estimatedSteps, estimatedDistance)
            // Google Fit stats hold only distance and steps; calories are left to the WorkoutStats
            // default.
            val googleFitStats = WorkoutStats(distance = googleFitDistance, steps = googleFitSteps)
            return Workout(
                    clientRunId = clientRunId,
                    causeImage = causeImage,
                    runId = runId,
                    teamId = teamId,
                    userId = userId,
                    activityType = activityType,
                    avgSpeed = avgSpeed,
                    causeId = causeId,
                    causeRunTitle = causeName, //causeRunTitle is not saved in entity
                    startLocation = startLocation,
                    endLocation = endLocation,
                    isDonated = isDonated,
                    isFlag = isFlag,
                    isSynced = isSynced,
                    runAmount = runAmount,
                    runDurationInSec = runDurationEpoch,
                    startTimeEpoch = startTimeEpoch,
                    endTimeEpoch = endTimeEpoch,
                    version = version,
                    numUpdates = numUpdates,
                    deviceInfo = deviceInfo,
                    primaryStats = primaryStats,
                    secondaryStats = secondaryStats,
                    gFitStats = googleFitStats,
                    primary_sensor = stepCounter,
                    isCapped = isCapped
            )
        }
    }

    /**
     * userId isn't copied, so the entity uses its own default for it. isLocationDataSynced is
     * always false here, whatever the domain object holds.
     */
    private fun Workout.toEntity(): WorkoutEntity =
            with(this) {
                WorkoutEntity(
                        clientRunId = clientRunId,
                        isDonated = isDonated,
                        causeId = causeId,
                        causeName = causeRunTitle,
                        usainBoltCount = usainBoltCount,
                        osVersion = deviceInfo.osVersion,
                        appVersion = deviceInfo.appVersion,
                        numUpdates = numUpdates,
                        distance = primaryStats.distance,
                        estimatedDistance = secondaryStats.distance,
                        steps = primaryStats.steps,
                        teamId = teamId,
                        endTimeEpoch = endTimeEpoch,
                        isSynced = isSynced,
                        version = version,
                        avgSpeed = avgSpeed,
                        isFlag = isFlag,
                        caloriesBurnt = primaryStats.caloriesBurnt,
                        estimatedCalories = secondaryStats.caloriesBurnt,
                        estimatedSteps = secondaryStats.steps,
                        googleFitDistance = gFitStats.distance,
                        googleFitSteps = gFitStats.steps,
                        activityType = activityType,
                        numSpikes = spikeCount,
                        startTimeEpoch = startTimeEpoch,
                        runDurationEpoch = runDurationInSec,
                        runId = runId,
                        stepCounter = primary_sensor,
                        deviceId = deviceInfo.id,
                        deviceName = deviceInfo.name,
                        deviceStartBatteryLevel = deviceInfo.startBatteryLevel,
                        deviceEndBatteryLevel = deviceInfo.endBatteryLevel,
                        endLocationLat = endLocation.latitude,
                        endLocationLong = endLocation.longitude,
                        startLocationLat = startLocation.latitude,
                        startLocationLong = startLocation.longitude,
                        runAmount = runAmount,
                        isLocationDataSynced = false
                )
            }
}
