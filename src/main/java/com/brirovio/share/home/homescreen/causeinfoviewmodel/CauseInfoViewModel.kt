/*
 * A ViewModel that loads a cause's hall-of-fame users and exposes them through LiveData.
 * getHallOfFame subscribes to the repository's Single on the io scheduler and receives the result
 * on the ui scheduler. A success goes to one LiveData; an error is wrapped with the
 * ERROR_HALL_OF_FAME tag and goes to errorLiveData. Each subscription's Disposable joins
 * compositeDisposable, which is cleared in onCleared.
 */
package com.brirovio.share.home.homescreen.causeinfoviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirovio.share.core.cause.model.HallOfFameUsers
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.errorhandler.ExceptionAndEvent
import com.brirovio.share.home.homescreen.repository.CauseInfoRepository
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A tag attached to getHallOfFame failures, so observers of errorLiveData can tell which request
 * failed.
 */
const val ERROR_HALL_OF_FAME = "ERROR_HALL_OF_FAME"

class CauseInfoViewModel(private val causeInfoRepository: CauseInfoRepository, private val schedulerProvider: SchedulerProvider) :
    ViewModel() {
    val compositeDisposable = CompositeDisposable()
    private val _errorLiveData = MutableLiveData<ExceptionAndEvent>()
    private val hallOfFameOnSuccessLiveData = MutableLiveData<List<HallOfFameUsers>>()
    val errorLiveData: LiveData<ExceptionAndEvent>
        get() = _errorLiveData

    fun onHallOfFameSuccessLiveData(): LiveData<List<HallOfFameUsers>> {
        return hallOfFameOnSuccessLiveData
    }

    /**
     * Each call starts a separate request, and every result goes to the same LiveData, so the one
     * that finishes last sets the final value.
     */
    fun getHallOfFame(causeId: Long) {
        causeInfoRepository.getHallOfFame(causeId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(object : SingleObserver<List<HallOfFameUsers>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(hallOfFameUsers: List<HallOfFameUsers>) {
                    // setValue requires the main thread, so this relies on
                    // observeOn(schedulerProvider.ui()) above.
                    hallOfFameOnSuccessLiveData.setValue(hallOfFameUsers)
                }

                override fun onError(e: Throwable) {
                    _errorLiveData.setValue(ExceptionAndEvent(e, ERROR_HALL_OF_FAME))
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending subscription, so no callback sets LiveData after the
        // ViewModel is gone.
        compositeDisposable.clear()
    }
}
