/*
 * Moves achieved titles between the server and the local database in both directions, with both
 * directions sharing the AchievedTitle table through achievedTitleDao. getTitlesFromApi fetches
 * server titles and maps them, and a caller passes the result to syncTitlesToDatabase, which
 * inserts or updates rows keyed by server id and user id. postAchievedTitles gathers the rows not
 * yet synced and sends them as a JSON array. It keeps a map from local row id to entity so that
 * each response item can write its server id and sync flag back to the matching row.
 */
package com.brirovio.share.core.sync.worker_classes.title_achievements

import com.google.gson.JsonElement
import com.brirovio.network.gateway.NetworkGateway
import com.brirovio.share.AchievedTitle
import com.brirovio.share.AchievedTitleDao
import com.brirovio.share.Category
import com.brirovio.share.CategoryDao
import com.brirovio.share.Title
import com.brirovio.share.TitleDao
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.core.sync.worker_classes.title_achievements.mapper.AchievedTitleListMapper
import com.brirovio.share.core.sync.worker_classes.title_achievements.model.AchievedTitleEntity
import com.brirovio.share.utils.iterator
import com.brirovio.share.utils.Utils
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

class AchievedTitleRepository(private val networkGateway: NetworkGateway,
                              private val achievedTitleDao: AchievedTitleDao,
                              private val categoryDao: CategoryDao,
                              private val titleDao: TitleDao,
                              private val schedulerProvider: SchedulerProvider) {

    fun getTitlesFromApi(): Single<List<AchievedTitleEntity>> {

        // The IO scheduler is applied only to the network call, so the mapping step runs on
        // whatever thread emits the response.
        val apiObservable= networkGateway.titleApis.getTitles().subscribeOn(schedulerProvider.io())
        return apiObservable.map { response ->
            AchievedTitleListMapper().mapFromEntity(response)
        }
    }

    /**
     * The category name comes from a local Category row when one matches categoryId, and falls
     * back to badgeType otherwise. Titles whose titleId has no local Title row are skipped.
     * Because rows are matched by serverId and userId, a title that is already stored is updated
     * in place under its existing local id rather than inserted again.
     */
    fun syncTitlesToDatabase(achievedTitles: List<AchievedTitleEntity>?,) {
        if(achievedTitles != null) {
            for (achievedTitle in achievedTitles) {
                val categoryId: Long = achievedTitle.categoryId
                var savedCategoryList: List<Category> = categoryDao.queryBuilder()
                        .where(CategoryDao.Properties.CategoryId.eq(categoryId))
                        .list()
                var categoryName = if (savedCategoryList.size > 0) savedCategoryList[0].categoryName else achievedTitle.badgeType

                val titleId: Long = achievedTitle.titleId.toLong()
                val updatedList: List<Title> = titleDao
                        .queryBuilder()
                        .where(TitleDao.Properties.TitleId.eq(titleId))
                        .list()
                if (updatedList.isEmpty()) continue
                val titleEntity = AchievedTitle().apply {
                    serverId = achievedTitle.serverTitleId
                    this.titleId = achievedTitle.titleId
                    // A local Title row exists for this id; titles without one are skipped
                    // above so the rest of the loop continues.
                    title = updatedList[0].title
                    this.categoryId = achievedTitle.categoryId
                    this.categoryName = categoryName
                    // A null achievement time reaches the date parser as an empty string.
                    achievedTime = Utils.multiDateFormat(achievedTitle.titleAchievementTime?:"")
                    badgeType = achievedTitle.badgeType
                    userId = achievedTitle.userId
                    isSync = true
                }
                
                val savedTitleList: List<AchievedTitle> = achievedTitleDao
                        .queryBuilder()
                        .where(AchievedTitleDao.Properties.ServerId.eq(titleEntity.serverId), AchievedTitleDao.Properties.UserId.eq(titleEntity.userId))
                        .list()

                if (savedTitleList.isNotEmpty()) {
                    titleEntity.setId(savedTitleList[0].id)
                    achievedTitleDao.update(titleEntity)
                } else {
                    achievedTitleDao.insert(titleEntity)
                }

            }
        }
    }

    /**
     * Returns null instead of a Single when there are no unsynced rows, so callers must check for
     * null before subscribing. Unlike getTitlesFromApi, no scheduler is applied to this call.
     */
    fun postAchievedTitles(): Single<JsonElement>? {

        val achievedTitleList: List<AchievedTitle>? = getLocalAchievedTitles()
        val longArrayListHashMap: HashMap<Long, AchievedTitle> = HashMap()
        if(achievedTitleList != null && achievedTitleList.size > 0){
            val jsonArray = createJsonRequestAndUpdateHashMap(achievedTitleList, longArrayListHashMap)
            val apiObservable = networkGateway.titleApis.postTitles(jsonArray)
            return apiObservable.map {response ->
                updateSyncStatus(longArrayListHashMap, response)
                response
            }
        } else {
            return null
        }

    }

    private fun updateSyncStatus(longAchievedTitleHashMap: HashMap<Long, AchievedTitle>,
                               jsonElement: JsonElement) {

        // Each response item is cast to a JSON object that must hold client_id, server_id and
        // is_sync. The getters throw if a key is missing, which fails the Single. Items whose
        // client_id matches no sent row are ignored.
        val responseArray = JSONArray(jsonElement.toString())
        for (obj in responseArray.iterator<Any>()){
            val responseObject = obj as JSONObject
            val activityKey: Long = responseObject.getLong("client_id")
            val achievedTitle = longAchievedTitleHashMap[activityKey]
            if(achievedTitle != null) {
                val serverId: Long = responseObject.getLong("server_id")
                achievedTitle.serverId = serverId
                val IsSync: Boolean = responseObject.getBoolean("is_sync")
                achievedTitle.isSync = IsSync
                achievedTitleDao.update(achievedTitle)
            }
        }
    }

    private fun createJsonRequestAndUpdateHashMap(achievedTitleList: List<AchievedTitle>,
                                                  longArrayListHashMap: HashMap<Long, AchievedTitle>): JSONArray {
        // user_id in the payload comes from the application instance, not from each row's stored
        // userId.
        val userID : Int = MainApplication.getInstance().userID
        val jsonArray = JSONArray()
        for (achievedTitle : AchievedTitle in achievedTitleList){
            // The local row id serves as both the map key and client_title_id, so the server's
            // client_id can be matched back to the row in updateSyncStatus.
            val key: Long = achievedTitle.id
            longArrayListHashMap.put(key, achievedTitle)
            val jsonObject = JSONObject()
            jsonObject.put("user_id", userID)
            // A categoryId of 0 means no category; putting null into an org.json object leaves the
            // key out of the payload.
            jsonObject.put("category_id", if (achievedTitle.categoryId == 0L) null else achievedTitle.categoryId)
            jsonObject.put("title_id", achievedTitle.titleId)
            jsonObject.put("title_achievement_time", Utils.dateToString(achievedTitle.achievedTime))
            jsonObject.put("badge_type", achievedTitle.badgeType)
            jsonObject.put("client_title_id", achievedTitle.id)
            //SEND SERVER TITLE ID IN CASE WE HAVE
            if (achievedTitle.serverId > 0) {
                jsonObject.put("server_title_id", achievedTitle.serverId)
            }
            jsonArray.put(jsonObject)
        }

        return jsonArray
    }

    /**
     * Rows whose isSync is false have not yet been accepted by the server; updateSyncStatus sets
     * the flag from each response item.
     */
    private fun getLocalAchievedTitles(): List<AchievedTitle>? {
        return achievedTitleDao
                .queryBuilder()
                .where(AchievedTitleDao.Properties.IsSync.eq(false))
                .list()
    }

    /**
     * Clears every stored achieved title, whatever its user or sync state.
     */
    fun deleteAllAchievements(){
        achievedTitleDao.deleteAll()
    }

}
