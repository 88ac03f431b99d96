/*
 * Exposes capping data to the UI and otherwise acts as a thin CappingInterface wrapper around
 * CappingRepository. fetchCappingData subscribes to the repository's stream and pushes each
 * emitted JsonElement into a LiveData. Every capping query method forwards straight to the
 * repository method of the same name.
 */
package com.brirovio.share.passive.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonElement
import com.brirovio.share.tracking.capping.CappingState
import com.brirovio.share.tracking.capping.repo.CappingInterface
import com.brirovio.share.tracking.capping.repo.CappingRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class DonateStepsViewModel(private val cappingRepository: CappingRepository) : ViewModel(),
    CappingInterface {

    private val _cappingData = MutableLiveData<JsonElement>()
    private val compositeDisposable = CompositeDisposable()

    val cappingData: LiveData<JsonElement>
        get() = _cappingData

    fun fetchCappingData() {
        // getCappingData may return null, in which case nothing is subscribed and no disposable is
        // kept; postValue lets emissions delivered on any thread reach observers, and errors are
        // only logged, so observers then receive no value.
        val disposable = cappingRepository.getCappingData()
            ?.subscribe({ jsonElement ->
                _cappingData.postValue(jsonElement)
            }, { throwable ->
                Timber.e(throwable)
            })
        disposable?.let { compositeDisposable.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the subscriptions when the view model is destroyed means no further value is
        // posted to the LiveData afterwards.
        compositeDisposable.clear()
    }

    override fun amountAsPerCapping(amount: Int): Int =
        cappingRepository.amountAsPerCapping(amount)


    override fun cappingReachedAndDonated(): Boolean = cappingRepository.cappingReachedAndDonated()

    override fun getCappingMaxAmount(): String = cappingRepository.getCappingMaxAmount()

    override fun getCappingState(): CappingState = cappingRepository.getCappingState()

    override fun isCappingDataAvailable(): Boolean = cappingRepository.isCappingDataAvailable()


    override fun yesterdaysAmountAsPerCapping(amount: Int): Int =
        cappingRepository.yesterdaysAmountAsPerCapping(amount)

}
