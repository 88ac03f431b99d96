/*
 * Stores workouts in a greenDAO table and converts each row to and from the WorkoutEntity used by
 * callers, exposing reads and writes as RxJava Observable, Single and Completable streams that do
 * their database work when subscribed. Queries are built lazily once and reused through
 * forCurrentThread, with parameters set again on each call, so the placeholder values given at
 * build time never decide what is returned. Pending location batches for a new workout live in
 * shared preferences under pending_workout_location_data_queue_ plus the client run id;
 * addNewWorkout writes them and the batch methods read or clear them. Every WorkoutEntity handed
 * out comes from convertWorkoutToEntity, which can repair and write back a row whose end timestamp
 * is missing.
 */
package com.brirovio.share.db

import android.database.sqlite.SQLiteConstraintException

import com.brirovio.network.remotes.run.LocationEntity
import com.brirovio.network.remotes.run.WorkoutBatchEntity
import com.brirovio.network.remotes.run.WorkoutEntity
import com.brirovio.share.Workout
import com.brirovio.share.WorkoutDao
import com.brirovio.share.core.Constants
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.base.UnObfuscable
import com.brirovio.share.tracking.models.WorkoutBatchImpl
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.models.WorkoutDataImpl
import com.brirovio.share.tracking.models.WorkoutPoint
import com.brirovio.share.utils.Utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date
import java.util.UUID

import org.greenrobot.greendao.query.Query

import timber.log.Timber

/**
 * userId is read only by info, which adds it to log dumps.
 */
class WorkoutCache constructor(
    private val workoutDao: WorkoutDao,
    private val sharedPrefsManager: SharedPrefsManager,
    private val userId: Long
) {
    /**
     * The false placeholder is overwritten by getWorkoutFromDb(isSync), so this query returns
     * synced or unsynced rows depending on the caller's flag.
     */
    private val unSyncWorkoutQuery: Query<Workout> by lazy {
        workoutDao.queryBuilder()
            .where(WorkoutDao.Properties.Is_sync.eq(false))
            .build()
    }

    /**
     * The empty-string placeholder is replaced with a client run id in
     * getWorkoutFromDb(workoutId); greenDAO's unique() yields null when no row matches and throws
     * when more than one does.
     */
    private val workoutIdQuery: Query<Workout> by lazy {
        workoutDao.queryBuilder()
            .where(WorkoutDao.Properties.WorkoutId.eq(""))
            .build()
    }

    /**
     * Orders newest first by begin timestamp; both the full history read and the x-limited read
     * rely on this order.
     */
    private val workoutHistoryQuery: Query<Workout> by lazy {
        workoutDao.queryBuilder()
            .orderDesc(WorkoutDao.Properties.BeginTimeStamp)
            .build()
    }

    /**
     * Sorting by version descending with a limit of 1 leaves only the row with the highest
     * version.
     */
    private val clientVersionQuery: Query<Workout> by lazy {
        workoutDao.queryBuilder()
            .orderDesc(WorkoutDao.Properties.Version)
            .limit(1)
            .build()
    }

    /**
     * Selects rows already synced whose location data still has to be sent;
     * getSyncedWorkoutWithUnSyncedLocationData sets both parameters to true again before each run.
     */
    private val locationWorkoutQuery: Query<Workout> by lazy {
        workoutDao.queryBuilder()
            .where(WorkoutDao.Properties.Is_sync.eq(true), WorkoutDao.Properties.ShouldSyncLocationData.eq(true))
            .build()
    }

    /**
     * Returns 0 when the table is empty or the top row has no version; rows with versions 3 and 7
     * give 7.
     */
    fun getLatestClientVersion(): Long {
        return clientVersionQuery.forCurrentThread().unique()?.version ?: 0L
    }

    fun getWorkout(): Observable<WorkoutEntity> {
        return getWorkoutFromDb().map {
            workout -> convertWorkoutToEntity(workout)
        }
    }

    /**
     * x caps how many of the newest workouts are emitted.
     */
    fun getWorkout(x: Int): Observable<WorkoutEntity> {
        return getWorkoutFromDb(x).map {
            workout -> convertWorkoutToEntity(workout)
        }
    }

    /**
     * Emits synced rows when isSync is true and unsynced rows otherwise.
     */
    fun getWorkout(isSync: Boolean): Observable<WorkoutEntity> {
        return getWorkoutFromDb(isSync).map {
            workout -> convertWorkoutToEntity(workout)
        }
    }

    /**
     * The list is read on subscription, then each row is emitted and converted in turn; an empty
     * result completes without items.
     */
    fun getWorkoutToSyncLocationData(): Observable<WorkoutEntity> {
        return Single.fromCallable(this::getSyncedWorkoutWithUnSyncedLocationData).flatMapObservable {
            Observable.fromIterable(it)
        }.map {
            workout -> convertWorkoutToEntity(workout)
        }
    }

    /**
     * Looks up pending batches by the workout's client run id; when none are stored the filter
     * drops the empty list and the stream completes with no items. Each batch becomes an entity
     * numbered by its position and carrying the workout's server run id.
     */
    fun getWorkoutBatchData(workout: WorkoutEntity) : Observable<WorkoutBatchEntity> {
        return Observable.fromCallable { getLocationBatchFromSP(workout.clientRunId) }
            .filter { it.isNotEmpty() }
            .map { batches -> toWorkoutBatchEntityList(batches, workout) }
            .flatMap { Observable.fromIterable(it) }
    }

    /**
     * batchId is used as the client run id in the preference key. deleteAllRecord runs on every
     * stored batch and the key is removed only on completion, so an error from any batch leaves
     * the stored data in place, while an empty or missing list still completes and clears the key.
     */
    fun removeWorkoutBatchData(batchId: String): Completable {
        return Observable.fromCallable { getLocationBatchFromSP(batchId) }
            .filter { it.isNotEmpty() }
            .flatMap { Observable.fromIterable(it) }
            .map { batch ->
                batch.deleteAllRecord()
            }
            .ignoreElements()
            .doOnComplete {
                sharedPrefsManager.removeKey("pending_workout_location_data_queue_$batchId")
            }
    }

    /**
     * Inserts with rethrow set, so a constraint failure other than a duplicate client run id fails
     * the Single and the location data is not stored. On success the data is saved under the
     * returned client run id, which differs from the entity's when createNewWorkout had to assign
     * a new UUID.
     */
    fun addNewWorkout(workoutEntity: WorkoutEntity, data: WorkoutData) : Single<WorkoutEntity> {
       return Single.fromCallable { createNewWorkout(toWorkout(workoutEntity), true) }.doOnSuccess {
           sharedPrefsManager.setObject("pending_workout_location_data_queue_${it.clientRunId}", data as UnObfuscable)
       }
    }

    fun addNewWorkout(workoutEntity: WorkoutEntity) : Single<WorkoutEntity> {
        // Unlike the two-argument overload, constraint failures other than a duplicate client run
        // id are only logged and the unsaved workout is still emitted.
        return Single.fromCallable { createNewWorkout(workoutEntity) }
    }

    fun updateOrCreateWorkout(workoutEntity: WorkoutEntity) : Single<WorkoutEntity> {
        // A blank client run id cannot match a stored row, so such a workout is inserted directly.
        return if (!workoutEntity.clientRunId.isBlank()) {
            getWorkoutFromDb(workoutEntity.clientRunId)
                .map { run ->
                    workoutEntity.copy(isLocationDataSynced = !run.shouldSyncLocationData)
                }
                .map {
                    toWorkout(it)
                }
                .map {
                    // The primary key used for this write comes from toWorkout, which sets it only
                    // when the entity's runId is above 0.
                    workoutDao.insertOrReplace(it)
                    it
                }
                .map {
                    convertWorkoutToEntity(it)
                }
                .onErrorResumeNext {
                    addNewWorkout(workoutEntity)
                }
        } else {
            addNewWorkout(workoutEntity)
        }
    }

    /**
     * Copies the server's reply onto the stored row: runId becomes the primary key, the row is
     * marked synced and the flag is inverted into isValidRun. A missing row fails the Single and
     * nothing is written.
     */
    fun updateWorkout(workoutEntity: WorkoutEntity) : Single<WorkoutEntity> {
        return getWorkoutFromDb(workoutEntity.clientRunId)
            .map {
                it.id = workoutEntity.runId
                it.is_sync = true
                it.isDonated = workoutEntity.isDonated
                it.isValidRun = !workoutEntity.isFlag
                it.version = workoutEntity.version
                it.causeImage = workoutEntity.causeImage
                it.is_capped = workoutEntity.isCapped
                it.runAmount = workoutEntity.runAmount.toFloat()
                it
            }
            .doOnSuccess {
                // Sets the charity overview flag through the singleton before the updated row is
                // written.
                SharedPrefsManager.getInstance().setBoolean("pref_charity_overview_data_load", true)
                workoutDao.insertOrReplace(it)
            }
            .map {
                convertWorkoutToEntity(it)
            }
    }

    fun deleteWorkout(workoutEntity: WorkoutEntity): Single<WorkoutEntity> {
        return getWorkoutFromDb(workoutEntity.clientRunId)
            .doOnSuccess { workoutDao.delete(it) }
            .map { workout -> convertWorkoutToEntity(workout) }
    }

    /**
     * Subscribes at once on the calling thread, as no scheduler is applied, and only logs a
     * failure such as a missing row.
     */
    fun deleteWorkout(clientRunId: String) {
        getWorkoutFromDb(clientRunId)
            .doOnSuccess {  workoutDao.delete(it) }
            .subscribe({ }, { Timber.e(it) })
    }

    /**
     * Keeps whichever row the unordered query lists first and deletes the rest; one match or none
     * leaves the table unchanged.
     */
    fun keepOneWorkoutForId(clientRunId: String) {
        val list = workoutDao.queryBuilder()
            .where(WorkoutDao.Properties.WorkoutId.eq(clientRunId))
            .list()
        if (list.size > 1) {
            //There are more than 1 rows for same clientRunId. Housekeeping duty
            for (index in 1 until list.size) {
                //Keeping the first workout intact, deleting others
                val workout = list[index]
                workoutDao.delete(workout)
            }
        }
    }

    /**
     * Returns true until setForceRefreshSuccessTo(true) has been called, because the stored flag
     * defaults to false.
     */
    fun wasForceRefreshUnsuccessful() : Boolean {
        return !sharedPrefsManager.getBoolean("pref_is_workout_data_up_to_date_in_db", false)
    }

    fun setForceRefreshSuccessTo(value : Boolean) {
        sharedPrefsManager.setBoolean("pref_is_workout_data_up_to_date_in_db", value)
    }

    /**
     * Returns an empty list when no object is stored under the key.
     */
    private fun getLocationBatchFromSP(workoutId: String) : List<WorkoutBatchImpl> {
        val key = "pending_workout_location_data_queue_$workoutId"
        return sharedPrefsManager.getObject(key, WorkoutDataImpl::class.java)?.batches ?: emptyList()
    }

    private fun createNewWorkout(workoutEntity: WorkoutEntity) : WorkoutEntity =
            createNewWorkout(toWorkout(workoutEntity))

    /**
     * insert returns the new row id, which is copied into the workout so the returned entity
     * carries it. Each duplicate-id retry assigns a fresh UUID, so the recursion stops once the
     * insert no longer collides on WORKOUT_ID.
     */
    private fun createNewWorkout(workout: Workout, rethrow: Boolean = false): WorkoutEntity {
        return try {
            Timber.v("Creating a new workout in db")
            workout.id = workoutDao.insert(workout)
            convertWorkoutToEntity(workout)
        } catch (sqliteException: SQLiteConstraintException) {
            // A constraint failure naming WORKOUT_ID means the client run id already exists, so a
            // fresh UUID is assigned and the insert is retried; any other constraint failure is
            // logged, then rethrown for a new workout with location data (rethrow) and otherwise
            // the unsaved workout is returned, so a fetch of runs already on the phone goes on.
            if(sqliteException.message!=null && sqliteException.message!!.contains("WORKOUT_ID")){
                updateClientRunId(workout)
                return createNewWorkout(workout, rethrow)
            }
            Timber.e(sqliteException, "Unable to save ${info(workout)}")
            if (rethrow) throw sqliteException
            return convertWorkoutToEntity(workout)
        }
    }

    private fun getWorkoutFromDb(): Observable<Workout> {
        // Reads the whole history on subscription and emits the rows newest first.
        return Single.fromCallable { workoutHistoryQuery.forCurrentThread().list() }
            .flatMapObservable { Observable.fromIterable(it) }
    }

    private fun getWorkoutFromDb(x: Int): Observable<Workout> {
        return Single.fromCallable {
            workoutHistoryQuery.forCurrentThread().list().run {
                // Returns the x newest workouts, or all of them when no more than x exist.
                if (this.size > x) {
                    // With 10 stored rows and x of 3, only the three newest are emitted.
                    this.subList(0, x)
                } else {
                    this
                }
            }
        }.flatMapObservable { Observable.fromIterable(it) }
    }

    private fun getWorkoutFromDb(isSync: Boolean): Observable<Workout> {
        // forCurrentThread gives each thread its own query copy, so setting the parameter here
        // does not disturb reads on other threads.
        return Single.fromCallable { unSyncWorkoutQuery.forCurrentThread()?.apply {
            setParameter(0, isSync)
        }?.list() }
            .flatMapObservable { Observable.fromIterable(it) }
    }

    private fun getWorkoutFromDb(workoutId: String): Single<Workout> {
        return Single.fromCallable {
            // When no row has this client run id the callable returns null, which RxJava reports
            // to the subscriber as an error rather than a value.
            workoutIdQuery.forCurrentThread()?.apply {
                setParameter(0, workoutId)
            }?.unique()
        }
    }

    private fun getSyncedWorkoutWithUnSyncedLocationData(): List<Workout> {
         return locationWorkoutQuery.forCurrentThread()?.apply {
               setParameter(0, true)
               setParameter(1, true)
        }?.list()  ?: emptyList()
    }

    private fun convertWorkoutToEntity(workout: Workout): WorkoutEntity {
        return try {
            toWorkoutEntity(workout)
        } catch (exception: NullPointerException) {
            // Only a failure whose message mentions endTimeStamp is repaired and retried; every
            // other NullPointerException is logged with the full workout dump and rethrown.
            if (isEndTimestampNull(exception)) {
                // The repair writes a fixed end time, so the retried conversion no longer fails on
                // endTimeStamp.
                fixEndTimestampIssue(workout)
                convertWorkoutToEntity(workout)
            } else {
                Timber.w(info(workout))
                throw exception
            }
        }
    }

    private fun toWorkoutEntity(workout: Workout): WorkoutEntity {
        // Null columns get defaults: 91 and 181 for coordinates, which lie outside valid latitude
        // and longitude ranges, an empty string for text, 0 for counts and true for isDonated. The
        // flag is the inverse of isValidRun, location data counts as synced unless
        // shouldSyncLocationData is true, and endTimeStamp gets no default.
        return WorkoutEntity(
            workout.workoutType ?: Constants.TAG_OUTDOOR_WORKOUT,
            workout.appVersion ?: "",
            workout.avgSpeed,
            workout.calories?.toInt() ?: 0,
            workout.causeId.toLong(),
            workout.causeBrief ?: "",
            workout.causeImage ?: "",
            workout.workoutId,
            workout.endBatteryLevel ?: 0,
            workout.deviceId ?: "",
            workout.deviceName ?: "",
            workout.startBatteryLevel ?: 0,
            workout.distance,
            workout.endPointLatitude?.toFloat() ?: 91f,
            workout.endPointLongitude?.toFloat() ?: 181f,
            workout.endTimeStamp,
            workout.estimatedCalories?.toInt() ?: 0,
            workout.estimatedDistance?.toFloat() ?: 0f,
            workout.estimatedSteps ?: 0,
            workout.googleFitDistance?.toFloat() ?: 0f,
            workout.googleFitStepCount ?: 0,
            !workout.isValidRun,
            workout.is_sync,
            workout.isDonated ?: true,
            workout.steps ?: 0,
            workout.numSpikes ?: 0,
            workout.numUpdates ?: 0,
            workout.osVersion ?: 0,
            workout.runAmount?.toInt() ?: 0,
            Utils.hhmmssToSecs(workout.elapsedTime).toInt(),
            workout.startPointLatitude?.toFloat() ?: 91f,
            workout.startPointLongitude?.toFloat() ?: 181f,
            workout.beginTimeStamp,
            sharedPrefsManager.getString("type_step_counter", "google-fit"),
            workout.usainBoltCount ?: 0,
            teamId = workout.teamId?.toLong() ?: 0,
            runId = workout.id ?: 0,
            version = workout.version ?: 0,
            isLocationDataSynced = workout.shouldSyncLocationData != true,
            isCapped = workout.is_capped ?: false
        )
    }

    /**
     * Sets the end to 30 minutes after the start, so a begin of 1,000,000 ms gives an end of
     * 2,800,000 ms, and marks the row unsynced so unsynced reads pick up the corrected run; update
     * writes it straight back to the table.
     */
    private fun fixEndTimestampIssue(workout: Workout) {
        workout.endTimeStamp = workout.beginTimeStamp + (1000 * 60 * 30)
        workout.is_sync = false
        workoutDao.update(workout)
    }

    private fun toWorkout(entity: WorkoutEntity): Workout {
        // A positive runId becomes the primary key so later writes target that row; otherwise the
        // key stays unset and is filled from the value insert returns.
        val workout = if (entity.runId > 0)
            Workout(entity.runId)
        else
            Workout()
        workout.steps = entity.steps
        workout.date = Date(entity.startTimeEpoch)
        workout.causeBrief = entity.causeName
        workout.causeId = entity.causeId.toInt()
        workout.causeImage = entity.causeImage
        workout.avgSpeed = entity.avgSpeed
        workout.isDonated = entity.isDonated
        workout.distance = Utils.getSingleDecimal(entity.distance)
        workout.runAmount = entity.runAmount.toFloat()
        workout.recordedTime = entity.runDurationEpoch
        workout.elapsedTime = Utils.secondsToHHMMSS(entity.runDurationEpoch,true)
        workout.isValidRun = !entity.isFlag
        workout.startPointLatitude = entity.startLocationLat.toDouble()
        workout.startPointLongitude = entity.startLocationLong.toDouble()
        workout.endPointLatitude = entity.endLocationLat.toDouble()
        workout.endPointLongitude = entity.endLocationLong.toDouble()
        workout.beginTimeStamp = entity.startTimeEpoch
        // An end time of zero or below becomes start plus 30 minutes, matching
        // fixEndTimestampIssue; a start of 5,000 with an end of 0 gives 1,805,000.
        workout.endTimeStamp = entity.endTimeEpoch.takeIf { it > 0 } ?: (entity.startTimeEpoch + (1000 * 60 * 30))
        workout.version = entity.version
        workout.calories = entity.caloriesBurnt.toDouble()
        workout.teamId = entity.teamId.toInt()
        workout.numSpikes = entity.numSpikes
        workout.numUpdates = entity.numUpdates
        workout.appVersion = entity.appVersion
        workout.osVersion = entity.osVersion
        workout.deviceId = entity.deviceId
        workout.deviceName = entity.deviceName
        workout.estimatedSteps = entity.estimatedSteps
        workout.estimatedDistance = Utils.getSingleDecimal(entity.estimatedDistance).toDouble()
        workout.estimatedCalories = entity.estimatedCalories.toDouble()
        workout.googleFitStepCount = entity.googleFitSteps
        workout.googleFitDistance = Utils.getSingleDecimal(entity.googleFitDistance).toDouble()
        workout.usainBoltCount = entity.usainBoltCount
        workout.shouldSyncLocationData = !entity.isLocationDataSynced
        // An empty activity type falls back to the outdoor workout tag, as toWorkoutEntity does
        // for a null type.
        workout.workoutType = entity.activityType.takeIf { it.isNotEmpty() } ?: Constants.TAG_OUTDOOR_WORKOUT
        workout.startBatteryLevel = entity.deviceStartBatteryLevel
        workout.endBatteryLevel = entity.deviceEndBatteryLevel
        // A blank client run id gets a random UUID, so the workout always leaves here with a
        // client run id.
        workout.workoutId = entity.clientRunId.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
        // Entities with neither a client run id nor an activity type are treated as not synced
        workout.is_sync = entity.isSynced.takeUnless { entity.clientRunId.isBlank()
            && entity.activityType.isEmpty() } ?: false
        workout.is_capped = entity.isCapped
        return workout
    }

    /**
     * Marks the workout unsynced so the renamed run is returned by unsynced reads;
     * createNewWorkout retries the insert afterwards.
     */
    private fun updateClientRunId(workout: Workout) {
        Timber.w("Duplicate Client run id encountered. Changing client run id")
        val newId = UUID.randomUUID().toString()
        workout.workoutId = newId
        workout.is_sync = false
    }

    /**
     * Batch numbers follow list order from 0, so three stored batches become numbers 0, 1 and 2.
     */
    private fun toWorkoutBatchEntityList(batches: List<WorkoutBatchImpl>, workout: WorkoutEntity): List<WorkoutBatchEntity> {
        return mutableListOf<WorkoutBatchEntity>().apply {
            batches.forEachIndexed { index, batch ->
                add(toWorkoutBatchEntity(batch, workout.clientRunId, index, workout.runId))
            }
        }
    }

    /**
     * The client run id fills both the first and the third positions of the entity.
     */
    private fun toWorkoutBatchEntity(batch: WorkoutBatchImpl, workoutId: String, batchNo: Int, runId: Long): WorkoutBatchEntity {
        return WorkoutBatchEntity(
            workoutId,
            batchNo,
            workoutId,
            runId,
            batch.startTimeStamp,
            batch.endTimeStamp,
            batch.wasInVehicle(),
            mutableListOf<LocationEntity>().apply {
                batch.points.forEach { workoutPoint ->
                    add(toLocationEntity(workoutPoint))
                }
            }
        )
    }

    /**
     * Latitude and longitude are narrowed to Float and a null activity becomes an empty string.
     */
    private fun toLocationEntity(point: WorkoutPoint): LocationEntity {
        return LocationEntity(
            point.accuracy,
            point.latitude.toFloat(),
            point.longitude.toFloat(),
            point.timeStamp,
            point.gpsSpeed,
            point.cumulativeStepCount,
            point.cumulativeDistance,
            point.googleFitStepCount,
            point.googleFitDistance,
            point.cumulativeNumSpikes,
            point.flagged,
            point.getStepPoint(),
            point.googleActivity ?: ""
        )
    }

    /**
     * Matching ignores case, and a NullPointerException without a message never counts as an
     * endTimeStamp failure.
     */
    private fun isEndTimestampNull(exception: NullPointerException) =
        exception.message?.contains("endTimeStamp", ignoreCase = true) ?: false

    /**
     * Builds a one-line dump of every column for logs, along with the userId this cache was built
     * for.
     */
    private fun info(workout: Workout) =
        "id: ${workout.id} distance: ${workout.distance} elapsedTime: ${workout.elapsedTime} steps: ${workout.steps} avgSpeed: ${workout.avgSpeed} " +
            "causeName: ${workout.causeBrief} runAmount: ${workout.runAmount} isSysnced: ${workout.is_sync} clientRunId: ${workout.workoutId} " +
            "startLocationLat: ${workout.startPointLatitude} startLocationLong: ${workout.startPointLongitude} endLocationLat: ${workout.endPointLatitude} " +
            "endLocationLong: ${workout.endPointLongitude} beginTimeStamp: ${workout.beginTimeStamp} endTimeStamp: ${workout.endTimeStamp} " +
            "isValidRun: ${workout.isValidRun} version: ${workout.version} caloriesBurnt: ${workout.calories} teamId: ${workout.teamId} " +
            "numSpikes: ${workout.numSpikes} numUpdates: ${workout.numUpdates} appVersion: ${workout.appVersion} " +
            "osVersion: ${workout.osVersion} deviceId: ${workout.deviceId} deviceName: ${workout.deviceName} causeId: ${workout.causeId} " +
            "estimateDistance: ${workout.estimatedDistance} estimateSteps: ${workout.estimatedSteps} estimatedCalories: ${workout.estimatedCalories} " +
            "googleFitSteps: ${workout.googleFitStepCount} googleFitDistance: ${workout.googleFitDistance} " +
            "usainBoltCount: ${workout.usainBoltCount} startBatteryLevel: ${workout.startBatteryLevel} " +
            "endBatteryLevel: ${workout.endBatteryLevel} workoutType: ${workout.workoutType} " +
            "isDonated: ${workout.isDonated} userId: $userId shouldSyncLocationData: ${workout.shouldSyncLocationData}"
}
