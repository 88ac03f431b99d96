/*
 * Each call goes to the network. The raw JSON response is written to preferences before Gson
 * parses it, so the stored copy is updated even when parsing then fails.
 */
package com.brirovio.share.profile.repository

import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.profile.model.CategoryStats
import com.brirovio.share.profile.model.CharityOverview
import com.google.gson.Gson
import io.reactivex.Single

/**
 * The impact overview (api/v1.1/impactOverview/). A fetch keeps the answer under "charity_overview"
 * in the preferences, as CharityOverviewSync does.
 */
class CharityOverviewRepository {

    fun getCharityOverView(): Single<CharityOverview?> {
        return MainApplication.getInstance().networkGateway.profileApis.getCharityOverview().map {
            SharedPrefsManager.getInstance().setString("charity_overview", it.toString())
            Gson().fromJson(it, CharityOverview::class.java)
        }
    }

    /** The category with the given id; an error when the overview has none. */
    fun getCharityOverViewCategoryStats(id: Int): Single<CategoryStats> {
        // Refetches the whole overview each time. If ids repeat, the first category in list order
        // wins, and a missing id reaches subscribers as onError.
        return getCharityOverView().map { overview ->
            overview.categories.firstOrNull { it.categoryId == id } ?: throw NoSuchElementException("No category $id")
        }
    }
}
