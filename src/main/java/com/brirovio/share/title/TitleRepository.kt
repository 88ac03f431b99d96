/*
 * Reads titles through the database wrapper's DAOs: single titles by id, a category's titles
 * sorted by ascending GoalNStars, and the title this user has achieved in a category. Lookups
 * return null when nothing matches.
 */
package com.brirovio.share.title

import com.brirovio.share.AchievedTitleDao
import com.brirovio.share.Title
import com.brirovio.share.TitleDao
import com.brirovio.share.db.DbWrapper

class TitleRepository(private val dbWrapper: DbWrapper, private val userID: Long) {

    //Query title object by it`s id
    fun getTitleName(titleId: Int):Title?{
        val title = dbWrapper.titleDao.queryBuilder().where(TitleDao.Properties.TitleId.eq(titleId)).list()
        return if (title.size >0) title.first() else null
    }

    //query to get title object`s
    fun getTitleList(category: String):MutableList<Title>{
        return dbWrapper.titleDao.queryBuilder().where(TitleDao.Properties.Category.eq(category))
            .orderAsc(TitleDao.Properties.GoalNStars)
            .list()
    }

    //Query to get user`s achieved title by category
    fun getUserAchievedTitle(categoryName:String):Title?{
        val title = dbWrapper.achievedTitleDao.queryBuilder().
        where(AchievedTitleDao.Properties.UserId.eq(userID),
            AchievedTitleDao.Properties.CategoryName.eq(categoryName)).list()

        // Only the first achieved row is used; its titleId is then looked up in the title table to
        // return the full Title.
        return if (title.size>0){
            dbWrapper.titleDao.queryBuilder().
            where(TitleDao.Properties.TitleId.eq(title[0].titleId)).list()[0]
        }else{
            null
        }

    }

}
