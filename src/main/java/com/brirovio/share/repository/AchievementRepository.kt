/*
 * Keeps the user's achieved and in-progress badges in a local greenDAO table in step with the
 * server. A fetch pulls the server list and maps each entry to an AchievedBadge, taking stars and
 * cause name from the local Badge table. Each entry is upserted by server id, then a loaded flag
 * is set and a reload event is posted. A post sends rows marked unsynced and writes each returned
 * server id and sync flag back by local primary key. Lookups reuse cached greenDAO Query objects,
 * one per lookup shape, rebound on every call.
 */
package com.brirovio.share.repository

import com.brirovio.network.remotes.achievement.AchievementListEntity
import com.brirovio.network.remotes.achievement.AchievementRemote
import com.brirovio.network.remotes.achievement.UpdatedInfoEntity
import com.brirovio.network.remotes.achievement.UserAchievementEntity
import com.brirovio.share.AchievedBadge
import com.brirovio.share.AchievedBadgeDao
import com.brirovio.share.Badge
import com.brirovio.share.BadgeDao
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.cause.CauseDataStore
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.profile.badges.model.AchievedBadgeCount
import com.brirovio.share.utils.Utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.DaoException
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.query.Query

import timber.log.Timber

/**
 * userId scopes the sync and fallback queries, while getInProgressBadges and
 * deleteCauseBadgeWith0Val filter by MainApplication's user id instead.
 */
class AchievementRepository(private val achievementLocal: AchievedBadgeDao,
                            private val badgeLocal: BadgeDao,
                            private val remote: AchievementRemote,
                            private val userId: Long,
                            private val sharedPref: SharedPrefsManager,
                            private val database: Database) {

    /**
     * The server list is written to the database by updateDataLocally inside doOnSuccess, so the
     * Completable completes only after the upsert. A network or database error, including the
     * duplicate-row RuntimeException from the badge lookups, ends it with an error and leaves the
     * loaded flag unset.
     */
    fun fetchAchievement(): Completable {
        Timber.v("Fetching achievements from server")
        return remote.getAchievements()
                .doOnSuccess(this::updateDataLocally)
                .toCompletable()
    }

    /**
     * Runs the query synchronously on the calling thread. Rows whose BadgeIdAchieved is -1 are
     * left out.
     */
    fun getInProgressBadges(): List<AchievedBadge> {
        val allBadges = achievementLocal.queryBuilder()
                .where(AchievedBadgeDao.Properties.BadgeIdAchieved.notEq(-1),
                        AchievedBadgeDao.Properties.UserId.eq(MainApplication.getInstance().userID))
                .list()

        // A badge survives when its causeId is among the active causes, so with no active causes
        // only in-progress streak badges remain.
        val currentActiveCause = CauseDataStore.getInstance().activeCauses
        val currentActiveCauseIds = currentActiveCause.map { it.id }
        return allBadges.filter {
            if (currentActiveCauseIds.contains(it.causeId)) {
                true
            } else {
                // Streak badges which are still in progress are kept as well
                it.badgeType == "streak" && it.categoryStatus == "badge_in_progress"
            }
        }
    }


    /**
     * This method need be called asynchronously as it is doing DB and network operation
     * Update local DB
     * Fetch the Achievements from Local DB
     * Post it to network
     * Parse the data and update to the Local DB
     */

    fun postAllUnSyncedAchievements():Completable{
        Timber.v("Fetching un-synced achievements from db")
        //This will set all the in progress badges to isSync->false
        if(!sharedPref.getBoolean("pref_first_time_set_unsync_badges", false)){
            // Runs at call time rather than at subscription, so in-progress rows are marked
            // unsynced even if the returned Completable is never subscribed. The flag keeps it
            // from running again.
            setInProgressUnSync(achievementLocal)
            sharedPref.setBoolean("pref_first_time_set_unsync_badges", true)
        }
        // The query is deferred in fromCallable, so it runs on the subscriber's scheduler. Only
        // rows of the constructor's userId with IsSync false are read.
        return getUnSyncedAchievedBadgeList(achievementLocal)
                .doOnSuccess {
                    Timber.d("UnSynced Achieved Badge List: $it")
                }
                .map {
                    toAchievementListEntity(it)
                }.flatMap { achievement ->
                    Timber.w("Achievements: $achievement")
                    Timber.v("Posting un-synced achievements to server")
                    // With nothing unsynced no request is made, and the stream completes after
                    // zero items.
                    if (achievement.list.isNotEmpty())
                        remote.postAchievements(achievement)
                                .doOnSuccess(this::logEntityWithIncorrectId)
                    else
                        Single.just(emptyList())
                }.flatMapObservable { entityList ->
                    Observable.fromIterable(entityList)
                }.doOnNext { it->
                    if(it.id > 0) {
                        Timber.v("Achievements posted. Updating database")
                        // Entries with id 0 or below are skipped here after being logged by
                        // logEntityWithIncorrectId. For the others, serverId and the sync flag are
                        // copied onto the local row whose primary key equals the id.
                        saveToDb(it)
                    }
                }.ignoreElements() ?: Completable.complete().also {
                    Timber.v("No un-synced achievements found")
                }
    }

    fun getAchievementCountList(): Single<List<AchievedBadgeCount>>? {
        Timber.v("Fetching achievements from db")
        // Before the first successful fetch, this starts a fetch in the background and returns null
        // instead of a count list.
        if(isAchievementLoadedToDB()){
            return getAchievementListWithCount(database)
        }else {
            // The fetch runs on the io scheduler and its errors are only logged. A later call
            // returns counts once updateDataLocally has set the flag.
            fetchAchievement().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it, "fetchAchievement") })
        }
        return null
    }

    /**
     * The flag is set and the reload event posted even for a null list, and only after updateDb,
     * because updateDb reads the flag to tell a first load from later ones.
     */
    fun updateDataLocally(it: AchievementListEntity?) {
        Timber.v("Achievements fetched. Updating database")
        if (it != null){
            updateDb(achievementLocal,it)
        }
        sharedPref.setBoolean("pref_got_achieved_badged",true)
        EventBus.getDefault().post(UpdateEvent.LoadAchivedBadges())
    }

    /**
     * Inserts without looking for an existing row with the same server id, then marks badges as
     * loaded, which lets getAchievementCountList read from the database.
     */
    fun insertAchievedBadge(achievedBadge: AchievedBadge) {
        val id = achievementLocal.insert(achievedBadge)
        Timber.v("insertAchievedBadge ${id}")
        sharedPref.setBoolean("pref_got_achieved_badged",true)
        EventBus.getDefault().post(UpdateEvent.LoadAchivedBadges())
    }

    /**
     * Rows with ServerId 0 have no server id yet. The lookup is limited to the MainApplication
     * user.
     */
    fun deleteCauseBadgeWith0Val(causeId:Long){
        Timber.v("deleteCauseBadgeWith0Val ${causeId}")
        val badgeList = achievementLocal.queryBuilder()
                .where(AchievedBadgeDao.Properties.CauseId.eq(causeId),
                        AchievedBadgeDao.Properties.ServerId.eq(0),
                        AchievedBadgeDao.Properties.UserId.eq(MainApplication.getInstance().userID))
                .list()
        if(!badgeList.isEmpty()){
            //Deleting first item as there should be single badge with 0 value
            val badge = badgeList[0]
            achievementLocal.delete(badge)
            Timber.v("deleteCauseBadgeWith0Val Complete cause id:${causeId} id:${badge.id}")
        }
    }

    /**
     * Set by updateDataLocally and insertAchievedBadge and not cleared anywhere in this class,
     * deleteAllAchievements included.
     */
    private fun isAchievementLoadedToDB():Boolean
            = sharedPref.getBoolean("pref_got_achieved_badged", false)

    /**
     * Only logs: it neither drops nor changes entries, so the filtering happens in the doOnNext of
     * postAllUnSyncedAchievements.
     */
    fun logEntityWithIncorrectId(entities: List<UpdatedInfoEntity>) {
        entities.forEach {
            if (it.id < 1) {
                Timber.e("Received null response for a posted achievement")
            }
        }
    }

    private fun getUnSyncedAchievedBadgeList(achievedBadgeDao: AchievedBadgeDao): Single<List<AchievedBadge>> {
        return Single.fromCallable {
            achievedBadgeDao.queryBuilder()
                    .where(AchievedBadgeDao.Properties.IsSync.eq(false),
                            AchievedBadgeDao.Properties.UserId.eq(userId))
                    .list()
        }
    }

    /**
     * Every in-progress row of the user gets IsSync false, so its current progress is posted on
     * the next sync.
     */
    private fun setInProgressUnSync(achievedBadgeDao: AchievedBadgeDao){
        val badges = achievedBadgeDao.queryBuilder()
                .where(AchievedBadgeDao.Properties.CategoryStatus.eq("badge_in_progress"),
                        AchievedBadgeDao.Properties.UserId.eq(userId))
                .list()
        for (b in badges){
            b.setIsSync(false)
            achievementLocal.update(b)
        }

    }

    /**
     * Counts every row with a positive achieved badge id, across all users, grouped by that id.
     * For rows with ids 5, 5 and 9 the list is AchievedBadgeCount(2, 5) and AchievedBadgeCount(1,
     * 9): the count goes first and the badge id second. No matching rows give an empty list.
     */
    private fun getAchievementListWithCount(database: Database): Single<List<AchievedBadgeCount>> {
        return Single.fromCallable {
            val mDataList: MutableList<AchievedBadgeCount> = ArrayList<AchievedBadgeCount>()

            val db = database.rawQuery("SELECT ${AchievedBadgeDao.Properties.BadgeIdAchieved.columnName},Count(${AchievedBadgeDao.Properties.BadgeIdAchieved.columnName}) FROM ACHIEVED_BADGE where ${AchievedBadgeDao.Properties.BadgeIdAchieved.columnName} >0 " +
                    "GROUP by ${AchievedBadgeDao.Properties.BadgeIdAchieved.columnName}", arrayOf())
            //SELECT BADGE_ID_ACHIEVED,Count(BADGE_ID_ACHIEVED) FROM ACHIEVED_BADGE WHERE  BADGE_ID_ACHIEVED > 0 GROUP by BADGE_ID_ACHIEVED
            if (db.count > 0) {
                // A fresh cursor sits before the first row, so moveToFirst is needed. The loop
                // stops once moveToNext passes the last row.
                db.moveToFirst()
                do {
                    mDataList.add(AchievedBadgeCount(db.getLong(1), db.getLong(0)))
                    db.moveToNext()
                } while (!db.isAfterLast)
            }
            return@fromCallable mDataList
        }
    }

    fun deleteAllAchievements() {
        achievementLocal.deleteAll()
    }

    /**
     * Looks up the Badge whose BadgeId equals id. No row gives null. Two rows give a
     * RuntimeException with the message Duplicate BadgeDao, and any other DaoException is wrapped
     * as it is.
     */
    private fun getBadge(badgeDao: BadgeDao, id: Long) : Badge? {
        val badge = try {
            // forCurrentThread gives an instance of the cached query usable on this thread, and
            // setParameter(0, id) rebinds the BadgeId condition. The Elvis branch runs only when
            // nothing is cached yet, since execute never returns null.
            badgeQuery?.forCurrentThread()
                    ?.apply { setParameter(0, id) }
                    ?.execute()
                    ?: buildBadgeQuery(badgeDao, id)
                            .also { badgeQuery = it }
                            .execute()
        } catch (e: DaoException) {
            if (!e.message.isNullOrEmpty() && e.message!!.contains("Expected unique result, but count was 2", true)){
                throw RuntimeException("Duplicate BadgeDao")
            }
            throw RuntimeException(e)
        } catch (e: NoSuchElementException) { null }

        return badge
    }

    /**
     * Built by buildBadgeQuery with the first id looked up and reused for later ids by rebinding
     * parameter 0.
     */
    private var badgeQuery: Query<Badge>? = null

    /**
     * Turns an empty unique() result into NoSuchElementException, which the callers catch and map
     * to null. unique() itself throws DaoException when more than one row matches.
     */
    private fun <T>Query<T>.execute() = unique() ?: throw NoSuchElementException()

    private fun buildBadgeQuery(badgeDao: BadgeDao, id: Long): Query<Badge> {
        return badgeDao.queryBuilder()
                .where(BadgeDao.Properties.BadgeId.eq(id))
                .build()
    }

    /**
     * Start Achievement DAO methods
     *
     */

    private var achievementQuery1: Query<AchievedBadge>? = null

    /**
     * Each cached query belongs to one getAchievedBadge overload and keeps its parameter order.
     * This one binds serverId, then userId.
     */
    private var achievementQuery2: Query<AchievedBadge>? = null

    /**
     * Binds userId, causeId and badgeType, in that order.
     */
    private var achievementQuery3: Query<AchievedBadge>? = null

    /**
     * Binds userId, badgeType and categoryStatus, in that order.
     */
    private var achievementQuery4: Query<AchievedBadge>? = null

    /**
     * Primary-key lookup used when writing back post responses. Unlike the serverId overload, it
     * does not catch DaoException.
     */
    private fun getAchievedBadge(achievedBadgeDao: AchievedBadgeDao, id: Long) : AchievedBadge? {
        val achievedBadge = try {
            achievementQuery1?.forCurrentThread()
                    ?.apply { setParameter(0, id) }
                    ?.execute()
                    ?: buildAchievementQuery(achievedBadgeDao, id)
                            .also { achievementQuery1 = it }
                            .execute()
        } catch (e: NoSuchElementException) { null }

        return achievedBadge
    }

    private fun buildAchievementQuery(achievedBadgeDao: AchievedBadgeDao, id: Long): Query<AchievedBadge> {
        return achievedBadgeDao.queryBuilder()
                .where(AchievedBadgeDao.Properties.Id.eq(id))
                .build()
    }

    /**
     * Two rows with the same serverId and userId raise a RuntimeException with the message
     * Duplicate AchievedBadgeDao. findAndDeleteDuplicateAchievedBadges removes such rows.
     */
    private fun getAchievedBadge(achievedBadgeDao: AchievedBadgeDao, serverId: Long, userId: Long) : AchievedBadge? {
        val achievedBadge = try {
            achievementQuery2?.forCurrentThread()
                    ?.apply {
                        setParameter(0, serverId)
                        setParameter(1, userId)
                    }
                    ?.execute()
                    ?: buildAchievementQuery(achievedBadgeDao, serverId, userId)
                            .also{ achievementQuery2 = it }
                            .execute()
        } catch (e: DaoException) {
            if (!e.message.isNullOrEmpty() && e.message!!.contains("Expected unique result, but count was 2", true)){
                throw RuntimeException("Duplicate AchievedBadgeDao")
            }
            throw RuntimeException(e)
        } catch (e: NoSuchElementException) { null }

        return achievedBadge
    }

    private fun buildAchievementQuery(achievedBadgeDao: AchievedBadgeDao, serverId: Long, userId: Long): Query<AchievedBadge> {
        return achievedBadgeDao.queryBuilder()
                .where(AchievedBadgeDao.Properties.ServerId.eq(serverId),
                        AchievedBadgeDao.Properties.UserId.eq(userId))
                .build()
    }

    /**
     * Loads the whole table into memory, across users, and deletes the losing rows one at a time
     * by primary key. Rows with serverId 0 or less are never touched. An APP_DEBUG analytics event
     * reports the deleted count, even when it is zero.
     */
    fun findAndDeleteDuplicateAchievedBadges() {
        Timber.v("findAndDeleteDuplicateAchievedBadges")
        val allAchievements = achievementLocal.queryBuilder().build().list()
        allAchievements.forEach {
            Timber.v("Achievements before processing: id:${it.id} serverId:${it.serverId} userId:${it.userId} causeId:${it.causeId}")
        }

        val groupedAchievements = allAchievements.filter { it.serverId > 0 }.groupBy { it.serverId }

        val toDelete = mutableListOf<AchievedBadge>()
        val toKeep = mutableListOf<AchievedBadge>()

        // Rows with a server id are grouped by serverId across all users. In each group, the row with the highest
        // paramDone survives. On a tie, maxByOrNull keeps the first row listed and the rest are
        // deleted. For example, rows with paramDone 3, 7 and 7 keep the first 7.
        groupedAchievements.forEach { (_, achievements) ->
            // Find the achievement with the highest paramDone value
            val achievementToKeep = achievements.maxByOrNull { it.paramDone }

            achievements.forEach { achievement ->
                if (achievement != achievementToKeep) {
                    toDelete.add(achievement)
                } else {
                    toKeep.add(achievement)
                }
            }
        }
        toKeep.forEach {
            Timber.v("Achievements to keep id:${it.id} serverId:${it.serverId} userId:${it.userId} causeId:${it.causeId}")
        }
        toDelete.forEach {
            Timber.v("Achievements to delete id:${it.id} serverId:${it.serverId} userId:${it.userId} causeId:${it.causeId}")
            achievementLocal.deleteByKey(it.id)
        }
        val eventMap = HashMap<String, Any>()
        try {
            eventMap.put("source", "findAndDeleteDuplicateAchievedBadges")
            eventMap.put("data", "Deleted count ${toDelete.size}")
        }catch (e: Exception){
            Timber.e(e)
        }
        CleverTap.setUserEvent(MainApplication.getContext(), eventMap, ClevertapEvent.APP_DEBUG)
    }

    /**
     * Fallback lookup for cause badges, expecting at most one row per user, cause and badge type.
     * A second match escapes as DaoException, as only NoSuchElementException is caught.
     */
    private fun getAchievedBadge(achievedBadgeDao: AchievedBadgeDao, userId: Long,
                                 causeId: Long, badgeType: String) : AchievedBadge? {
        val achievedBadge = try {
            achievementQuery3?.forCurrentThread()
                    ?.apply {
                        setParameter(0, userId)
                        setParameter(1, causeId)
                        setParameter(2, badgeType)
                    }
                    ?.execute()
                    ?: buildAchievementQuery(achievedBadgeDao, userId, causeId, badgeType)
                            .also { achievementQuery3 = it }
                            .execute()
        } catch (e: NoSuchElementException) { null }

        return achievedBadge
    }

    private fun buildAchievementQuery(achievedBadgeDao: AchievedBadgeDao, userId: Long,
                                      causeId: Long, badgeType: String): Query<AchievedBadge> {
        return achievedBadgeDao.queryBuilder()
                .where(AchievedBadgeDao.Properties.UserId.eq(userId),
                        AchievedBadgeDao.Properties.CauseId.eq(causeId),
                        AchievedBadgeDao.Properties.BadgeType.eq(badgeType))
                .build()
    }

    /**
     * Fallback lookup for in-progress streak badges, expecting at most one per user. Duplicates
     * escape as DaoException, as in the cause lookup.
     */
    private fun getAchievedBadge(achievedBadgeDao: AchievedBadgeDao, userId: Long,
                                 badgeType: String, categoryStatus: String) : AchievedBadge? {
        val achievedBadge = try {
            achievementQuery4?.forCurrentThread()
                    ?.apply {
                        setParameter(0, userId)
                        setParameter(1, badgeType)
                        setParameter(2, categoryStatus)
                    }
                    ?.execute()
                    ?: buildAchievementQuery(achievedBadgeDao, userId, badgeType, categoryStatus)
                            .also { achievementQuery4 = it }
                            .execute()
        } catch (e: NoSuchElementException) { null }

        return achievedBadge
    }

    private fun buildAchievementQuery(achievedBadgeDao: AchievedBadgeDao, userId: Long,
                                      badgeType: String, categoryStatus: String): Query<AchievedBadge> {
        return achievedBadgeDao.queryBuilder()
                .where(AchievedBadgeDao.Properties.UserId.eq(userId),
                        AchievedBadgeDao.Properties.BadgeType.eq(badgeType),
                        AchievedBadgeDao.Properties.CategoryStatus.eq(categoryStatus))
                .build()
    }

    /**
     * End Achievement DAO methods
     *
     */

    private fun getAchievedBadge(badge: AchievedBadge) : AchievedBadge? {
        // Matches a server entry to a local row by serverId and userId first. Failing that, a
        // cause badge matches the user's row for the same cause and type, and an in-progress
        // streak badge matches the user's in-progress streak row. This lets a local row with a
        // different or zero serverId be updated in place. Other types get null and are inserted as
        // new rows.
        var achievedBadge = getAchievedBadge(achievementLocal, badge.serverId, badge.userId)
        if (achievedBadge == null) {
            achievedBadge = if (badge.badgeType == "cause") {
                getAchievedBadge(achievementLocal, badge.userId, badge.causeId, badge.badgeType)
            } else if (badge.badgeType == "streak" && badge.categoryStatus == "badge_in_progress"){
                getAchievedBadge(achievementLocal, badge.userId, badge.badgeType, badge.categoryStatus)
            } else {
                null
            }
        }
        return achievedBadge
    }


    /*
        Converting to AchievementListEntity
         from List<AchievedBadge>
    */
    private fun toAchievementListEntity(achievedBadges: List<AchievedBadge>): AchievementListEntity {
        // The request keeps the rows in the order the query returned them.
        val userAchievementEntityList = mutableListOf<UserAchievementEntity>()
        achievedBadges.forEach {
            userAchievementEntityList.add(toUserAchievementEntity(it))
        }
        return AchievementListEntity(userAchievementEntityList)
    }

    /**
     * The local primary key goes in as the id, so saveToDb can match the response back. Completion
     * is sent as a boolean from categoryStatus compared case-insensitively, a null date as an
     * empty string, and the last field is always empty.
     */
    private fun toUserAchievementEntity(badge: AchievedBadge) : UserAchievementEntity {
        return with(badge) {
            UserAchievementEntity(
                    userId,
                    causeId,
                    badgeIdInProgress,
                    badgeIdAchieved,
                    category,
                    paramDone.toDouble(),
                    Utils.dateToString(badgeIdAchievedDate) ?: "",
                    badgeType,
                    id,
                    categoryStatus.equals("badge_completed", true),
                    serverId,
                    ""
            )
        }
    }

    /**
     * Only rows still present locally are updated, so a response id with no local row is dropped.
     */
    private fun saveToDb( updatedInfo: UpdatedInfoEntity){
        val badge = toAchievedBadge(updatedInfo)
        if(badge != null){
            achievementLocal.update(badge)
        }
    }

    /**
     * Changes only serverId and the sync flag; every other field keeps its local value.
     */
    private fun toAchievedBadge(updatedInfo: UpdatedInfoEntity): AchievedBadge? {
        val achievedBadge = getAchievedBadge(achievementLocal, updatedInfo.id)
        achievedBadge?.let {
            achievedBadge.serverId = updatedInfo.serverId
            achievedBadge.setIsSync(updatedInfo.isSync)
        }
        return achievedBadge
    }


    /**
     * Entries with serverId 0 or below are skipped. Every other entry either replaces an existing
     * row wholesale, taking over its primary key, or is inserted.
     */
    private fun updateDb(achievedBadgeDao: AchievedBadgeDao, achievementList: AchievementListEntity) {
        // Badges are new to the user only once the ones won before were loaded (not at the first fetch).
        val loadedBefore = isAchievementLoadedToDB()
        achievementList.list.forEach { entity ->
            val serverFetchedAchievement = toAchievedBadge(entity)

            if (serverFetchedAchievement.serverId > 0) {
                val existingAchievement = getAchievedBadge(serverFetchedAchievement)
                // A badge won since: home's dialog strategy shows it once (AchievedBadgeBottomDialogFragment forgets it).
                if (loadedBefore && serverFetchedAchievement.badgeIdAchieved > 0
                        && existingAchievement?.badgeIdAchieved != serverFetchedAchievement.badgeIdAchieved) {
                    // Example: after an earlier load, the server reports badgeIdAchieved 12 for a
                    // row stored with 0, so 12 is saved. At the first load, or if the stored row
                    // already has 12, nothing is saved. When several entries qualify, the last one
                    // wins.
                    sharedPref.setLong("pref_passive_achieved_badge_id", serverFetchedAchievement.badgeIdAchieved)
                }
                if (existingAchievement != null) {
                    //A row exist in DB with same serverId
                    //Update the existing row by calling update() with primary key set as existing one
                    serverFetchedAchievement.id = existingAchievement.id
                    // greenDAO's update writes every column, so any field the new object leaves
                    // unset also overwrites the stored value.
                    achievedBadgeDao.update(serverFetchedAchievement)
                } else {
                    //No row exist in DB with same serverId
                    //Insert the row as it is
                    achievedBadgeDao.insert(serverFetchedAchievement)
                }
            }
        }
    }

    /**
     * Builds a synced row from a server entry. The primary key stays unset, so updateDb must
     * assign the existing row's key before calling update.
     */
    private fun toAchievedBadge(entity: UserAchievementEntity): AchievedBadge {
        return AchievedBadge().also {
            it.userId = entity.userId
            it.causeId = entity.causeId
            it.badgeIdInProgress = entity.badgeIdInProgress
            it.badgeIdAchieved = entity.badgeIdAchieved
            it.category = entity.categoryId
            it.paramDone = entity.parameterCompleted
            it.badgeIdAchievedDate = Utils.multiDateFormat(entity.achievementTime)
            it.badgeType = entity.badgeType
            it.serverId = entity.serverAchievementId
            it.setIsSync(true)
            // Only badge_completed and badge_in_progress can result from server data.
            it.categoryStatus = if (entity.badgeIsCompleted)
                "badge_completed" else "badge_in_progress"
        }.also {
            // getBadge may throw a RuntimeException on duplicate Badge rows, which aborts the rest
            // of updateDb. Stars are copied only when the achieved badge exists locally and has a
            // star count.
            val badge = getBadge(badgeLocal, entity.badgeIdAchieved)
            badge?.noOfStars?.let { stars ->
                it.noOfStarAchieved = stars
            }
            if (entity.causeTitle.isNotBlank()) {
                it.causeName = entity.causeTitle
            } else {
                // For a blank cause title the name falls back to the achieved badge's name, then
                // the in-progress badge's name, then an empty string. For example, with achieved
                // id 0 and no Badge row for 0, an in-progress id 4 gives Badge 4's name.
                it.causeName = badge?.name ?:
                        getBadge(badgeLocal, entity.badgeIdInProgress)?.name ?:
                        ""
            }
        }
    }

}
