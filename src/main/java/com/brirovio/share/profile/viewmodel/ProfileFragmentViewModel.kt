/*
 * Gathers profile data from four repositories and publishes each kind through a private
 * MutableLiveData that is exposed read-only. Loading uses three routes: direct synchronous reads
 * for user details and title names, RxJava Singles for achievements, charity overview and public
 * profile, and a viewModelScope coroutine for in-progress badges. Only the charity overview and
 * public profile subscriptions go into compositeDisposable, which onCleared clears. The load
 * methods are independent, so callers may trigger them in any order and observe the matching
 * LiveData.
 */
package com.brirovio.share.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirovio.share.AchievedBadge
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.profile.badges.model.AchievedBadgeCount
import com.brirovio.share.profile.model.CharityOverview
import com.brirovio.share.profile.model.PublicUserProfile
import com.brirovio.share.profile.repository.CharityOverviewRepository
import com.brirovio.share.profile.repository.ProfileFragmentRepository
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.title.TitleRepository
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.getLevelProgressPercent
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileFragmentViewModel(
    private val profileFragmentRepository: ProfileFragmentRepository,
    private val titleRepository: TitleRepository,
    private val achievementRepository: AchievementRepository,
    private val charityOverviewRepository: CharityOverviewRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val userDetailsMutableLiveData = MutableLiveData<UserDetails>()
    fun getUserDetailsLiveData(): LiveData<UserDetails> = userDetailsMutableLiveData

    private val publicUserDetailsMutableLiveData = MutableLiveData<PublicUserProfile>()
    fun getPublicUserDetailsLiveData(): LiveData<PublicUserProfile> = publicUserDetailsMutableLiveData

    private val userAchievementsMutableLiveData = MutableLiveData<List<AchievedBadgeCount>>()

    fun getUserAchievementsLiveData(): LiveData<List<AchievedBadgeCount>> =
        userAchievementsMutableLiveData

    private val inProgressMutableLiveData = MutableLiveData<List<AchievedBadge>>()
    fun getInProgressLiveData(): LiveData<List<AchievedBadge>> =
        inProgressMutableLiveData

    private val charityOverviewMutableLiveData = MutableLiveData<CharityOverview>()
    fun getCharityOverviewLiveData(): LiveData<CharityOverview> = charityOverviewMutableLiveData


    fun setUserDataUI() {
        // Synchronous read assigned with setValue, so this must be called on the main thread.
        userDetailsMutableLiveData.value = profileFragmentRepository.userDetails
    }

    fun getTitleName(titleId: Int): String {
        // An unknown id or a null title yields an empty string rather than null.
        return titleRepository.getTitleName(titleId)?.title ?: ""
    }

    fun getProgressPercent(totalAmount: Int): Int {
        return getLevelProgressPercent(totalAmount)
    }

    fun getUserAchievements() {
        // If the repository returns null, the safe calls skip the whole chain and nothing is
        // subscribed. No scheduler is set, so doOnSuccess runs on whichever thread the Single
        // emits on.
        achievementRepository.getAchievementCountList()?.doOnSuccess {
            userAchievementsMutableLiveData.value = it
        }?.doOnError {
            // Errors are only printed to standard output; no LiveData is updated, so observers
            // keep the previous list.
            print("getUserAchievements ERROR : ${it.message}")
        }?.subscribe({}, {})
    }



    fun getInProgressData() {
        // postValue is used because the coroutine's thread is not fixed here, and viewModelScope
        // cancels the work when the ViewModel is cleared.
        viewModelScope.launch {
            val value = achievementRepository.getInProgressBadges()
            inProgressMutableLiveData.postValue(value)
        }
    }

    fun getCharityOverview() {
        // On error, doOnError first sets the LiveData to null, and then the error consumer prints
        // the message. A null success item leaves the previous value unchanged.
        compositeDisposable.add(charityOverviewRepository.getCharityOverView()
            .doOnSuccess {
                Timber.d("DoOnSucess : getCharityOverview")
            }
            .doOnError {
                charityOverviewMutableLiveData.value = null
            }
            .subscribe({
                it?.let {
                    charityOverviewMutableLiveData.value = it
                }
            }, {
                print("getCharityOverview ERROR : ${it.message}")
            })
        )
    }

    fun getPublicProfileUserDetails(userId:Int) {
        // A new DefaultScheduler is created per call. The work runs on its io() scheduler and the
        // results on its ui() scheduler, where the LiveData setters below run.
        val schedular = DefaultScheduler()
        profileFragmentRepository.getPublicProfileDetails(userId.toLong())
            .subscribeOn(schedular.io())
            .observeOn(schedular.ui())
            .subscribe( object : SingleObserver<PublicUserProfile>{
                override fun onSubscribe(d: Disposable) {
                    // The subscription is registered as soon as it starts, so clearing the
                    // ViewModel disposes a request that is still pending.
                    compositeDisposable.add(d)
                }

                override fun onSuccess(publicUserProfile: PublicUserProfile) {
                    publicUserDetailsMutableLiveData.value = publicUserProfile
                }

                override fun onError(e: Throwable) {
                    // Failure is signalled by publishing null, so observers must treat a null
                    // profile as an error.
                    publicUserDetailsMutableLiveData.value = null
                }

            })

    }

    override fun onCleared() {
        super.onCleared()
        // Disposes only the subscriptions held in compositeDisposable; the coroutine is cancelled
        // separately by viewModelScope.
        compositeDisposable.clear()
    }

}
