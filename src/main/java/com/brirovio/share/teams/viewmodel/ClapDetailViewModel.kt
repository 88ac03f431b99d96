/*
 * Loads the clap details for one post and exposes them to observers. getClapData subscribes to the
 * repository stream with the work on the io scheduler and the callbacks on the ui scheduler. Each
 * emitted list is posted to clapDetailLiveData, while a failure is wrapped in ExceptionAndEvent
 * and set on the separate error LiveData.
 */
package com.brirovio.share.teams.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.errorhandler.ExceptionAndEvent
import com.brirovio.share.teams.model.ClapDetail
import com.brirovio.share.teams.model.Post
import com.brirovio.share.teams.repository.ClapDetailRepository
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ClapDetailViewModel(private val clapDetailRepository: ClapDetailRepository
,private val schedulerProvider: SchedulerProvider) : ViewModel(){

    /**
     * Collects the Disposable of every subscription that getClapData makes, as handed over in
     * onSubscribe.
     */
    val compositeDisposable = CompositeDisposable()
    var clapDetailLiveData: MutableLiveData<ArrayList<ClapDetail>> = MutableLiveData()
    private val errorLiveData: MutableLiveData<ExceptionAndEvent> = MutableLiveData()

    fun getErrorLiveData(): LiveData<ExceptionAndEvent> {
        return errorLiveData
    }

    fun getClapData(teamId: Long,post: Post,timeStamp: Long){
        clapDetailRepository.getClapData(teamId,post,timeStamp)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<ArrayList<ClapDetail>> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(clapDetailList: ArrayList<ClapDetail>) {
                        clapDetailLiveData.postValue(clapDetailList)
                    }

                    override fun onError(e: Throwable) {
                        // Assigning value directly needs the main thread, which observeOn with the
                        // ui scheduler provides; onNext uses postValue, which works from any
                        // thread.
                        errorLiveData.value = ExceptionAndEvent(e)
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }
                })
    }
}
