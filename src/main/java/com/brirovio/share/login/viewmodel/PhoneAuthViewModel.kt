/*
 * Sends phone verification codes and checks the entered code through PhoneAuthRepository,
 * publishing the progress of each send as OtpVerificationState LiveData. sendVerificationCode must
 * succeed first, because resendVerificationCode and verifyOtp read the current state and throw
 * IllegalStateException unless it is Success. Send subscriptions are collected in one
 * CompositeDisposable that is disposed in onCleared. The Observable returned by verifyOtp is left
 * for its caller to subscribe to and dispose.
 */
package com.brirovio.share.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.login.repository.PhoneAuthRepository
import com.brirovio.share.user.UserDetails
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class PhoneAuthViewModel(private val repository: PhoneAuthRepository, private val scheduler: SchedulerProvider): ViewModel() {
    private val _verificationLoaderState = MutableLiveData<OtpVerificationState>()
    val verificationLoader: LiveData<OtpVerificationState>
        get() = _verificationLoaderState

    // Create a compositeDisposable to keep track of multiple disposables
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Initiated the verification State = InProgress
     * On successfully sending request State = Success(countryCode, phoneNumber)
     * On failure setState to Failed
     */
    fun sendVerificationCode(countryCode: String, phoneNumber: String) {
        // postValue lets this be called from any thread; InProgress is set before the request
        // starts so the UI can swap the button for the loader.
        _verificationLoaderState.postValue(OtpVerificationState.InProgress)
        val completable = repository.sendVerificationCode(countryCode, phoneNumber)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
        disposables.add(completable.subscribe(
            { onVerificationRequestSent(phoneNumber, countryCode) },
            { _verificationLoaderState.postValue(OtpVerificationState.Failed) } ))
    }

    /*
    Throws exception if state != Success
    On successfully sending request State = Success(countryCode, phoneNumber)
     */
    fun resendVerificationCode(countryCode: String, phoneNumber: String) {
        // value holds the last state applied on the main thread, so a postValue that is still
        // pending is not seen here.
        val verificationState = _verificationLoaderState.value
        if (verificationState is OtpVerificationState.Success)  {
            _verificationLoaderState.postValue(OtpVerificationState.InProgress)
            // The request uses the country code and number stored in the Success state; the
            // arguments only go into the new Success state.
            val completable = repository.sendVerificationCode(verificationState.countryCode, verificationState.phoneNumber)
                .subscribeOn(scheduler.io())
            disposables.add(completable.subscribe(
                { onVerificationRequestSent(phoneNumber, countryCode) },
                { _verificationLoaderState.postValue(OtpVerificationState.Failed) }))
        } else {
            throw IllegalStateException("Cannot resendVerification code when Verification = $verificationState")
        }
    }

    /**
     * Method to verify the otp entered by user when state == Success
     * @return - Success: UserDetails or Failed: Error/Exception
     * Throws Exception[IllegalStateException] when state != Success
     */
    fun verifyOtp(countryCode: String, phoneNumber: String, otp: String, uniqueId: String): Observable<UserDetails> {
        val verificationState = _verificationLoaderState.value
        if (verificationState is OtpVerificationState.Success) {
            // Nothing is sent until the caller subscribes, and that subscription is not added to
            // disposables.
            return repository.verifyOtp(countryCode, phoneNumber, otp, uniqueId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
        } else {
            throw IllegalStateException("Cannot verify when Verification = $verificationState")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any send still running so its callbacks no longer post to the state.
        disposables.dispose()
    }

    private fun onVerificationRequestSent(phoneNumber: String, countryCode: String) {
        _verificationLoaderState.postValue(OtpVerificationState.Success(countryCode, phoneNumber))
    }
}
