/*
 * Fetches category statistics and title lists and publishes them through LiveData fields for
 * observers. A stats request runs on the RxJava io scheduler and is delivered on the Android main
 * thread. There, success writes the category LiveData and failure writes the error LiveData. The
 * empty subscribe handlers mean results reach observers only through those side effects. Title
 * lists are read synchronously on the calling thread, and progress percentages are delegated to
 * the shared level helper.
 */
package com.brirovio.share.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirovio.share.Title
import com.brirovio.share.profile.model.CategoryStats
import com.brirovio.share.profile.repository.CharityOverviewRepository
import com.brirovio.share.title.TitleRepository
import com.brirovio.share.utils.getLevelProgressPercent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CharityOverviewFragmentViewModel(
    private val charityOverviewRepository: CharityOverviewRepository,
    private val titlesRepository: TitleRepository
) : ViewModel() {

    var charityOverviewCategoryLiveData: MutableLiveData<CategoryStats> = MutableLiveData()

    var titlesLiveData: MutableLiveData<List<Title>> = MutableLiveData()

    private val errorMutableLiveData: MutableLiveData<Throwable> = MutableLiveData()
    fun getErrorLiveData():LiveData<Throwable> = errorMutableLiveData

    /**
     * Each call starts a new subscription that is not stored, so overlapping calls for different
     * ids can finish in any order; the last one to finish sets the value.
     */
    fun getCharityOverviewCategoryStatsData (id: Int) {
        charityOverviewRepository.getCharityOverViewCategoryStats(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
            charityOverviewCategoryLiveData.value = it;
            }
            .doOnError {
                errorMutableLiveData.value = it;
            }.subscribe({ }, { });
    }

    fun getTitlesList(category: String) {
        // Runs synchronously and uses setValue, so it must be called on the main thread.
        titlesLiveData.value = titlesRepository.getTitleList(category)
    }

    fun getProgressPercent(totalAmount: Int): Int {
        return getLevelProgressPercent(totalAmount)
    }

}
