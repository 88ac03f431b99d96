/*
 * Fetches league data from the repository on the io scheduler and delivers the results on the ui
 * scheduler. Results go out three ways: LiveData for errors and for a single league's detail,
 * EventBus posts for list, board and team-board updates, and writes into the shared
 * LeaderBoardDataStore and SharedPrefsManager singletons. The subscriptions made by
 * getAllOpenLeagues, updateLeagueBoardData and getOpenLeagueDetail are added to
 * compositeDisposable, and onCleared clears it. Errors from the open-league list and my-league
 * fetches reach errorLiveData tagged with one of the two constants below, so a single observer can
 * tell which request failed.
 */
package com.brirovio.share.openLeague.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.errorhandler.ExceptionAndEvent
import com.brirovio.share.leaderboard.LeaderBoardDataStore
import com.brirovio.share.leaderboard.impactleague.event.LeagueBoardDataUpdated
import com.brirovio.share.leaderboard.impactleague.event.TeamLeaderBoardDataFetched
import com.brirovio.share.network.models.LeagueBoard
import com.brirovio.share.network.models.OpenLeague
import com.brirovio.share.network.models.TeamLeaderBoard
import com.brirovio.share.repository.LeagueRepository
import com.brirovio.share.utils.LeagueWelcomePopupDetails
import com.brirovio.share.utils.Utils

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Event tags carried inside ExceptionAndEvent; the list fetch uses ERROR_EVENT_OPEN_LEAGUE and the
 * my-league fetch uses ERROR_EVENT_LEAGUE_BOARD_DATA.
 */
const val ERROR_EVENT_LEAGUE_BOARD_DATA = "ERROR_EVENT_LEAGUE_BOARD_DATA"
const val ERROR_EVENT_OPEN_LEAGUE = "ERROR_EVENT_OPEN_LEAGUE"

class LeagueViewModel(
        private val leagueRepo: LeagueRepository,
        private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Receives each Disposable handed to onSubscribe by the three fetches that register one, and
     * is cleared in onCleared.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Only this ViewModel writes to it, and observers see the read-only errorLiveData view of the
     * same object.
     */
    private val mutableErrorLiveData: MutableLiveData<ExceptionAndEvent> = MutableLiveData()
    val errorLiveData: LiveData<ExceptionAndEvent>
        get() = mutableErrorLiveData

    /**
     * Written only by getOpenLeagueDetail on success.
     */
    private val mutableOpenLeagueLiveData: MutableLiveData<OpenLeague> = MutableLiveData()
    val openLeagueLiveData: LiveData<OpenLeague>
        get() = mutableOpenLeagueLiveData

    // fetch all open leagues
    fun getAllOpenLeagues() {
        // The list passed to onNext is not stored or forwarded here; success is signalled only by
        // posting GotOpenLeagues.
        leagueRepo.getAllOpenLeagues()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<List<OpenLeague>> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(openLeagues: List<OpenLeague>) {
                        Timber.v("getAllOpenLeagues onNext %s", Thread.currentThread().name)
                        EventBus.getDefault().post(UpdateEvent.GotOpenLeagues())
                    }

                    override fun onError(e: Throwable) {
                        // LiveData.value must be set on the main thread, so this relies on the ui
                        // scheduler from observeOn delivering there.
                        mutableErrorLiveData.value = ExceptionAndEvent(e, ERROR_EVENT_OPEN_LEAGUE)
                    }

                    override fun onComplete() {
                        Timber.v("getAllOpenLeagues onComplete %s", Thread.currentThread().name)
                    }
                })
    }

    // fetch my league
    fun updateLeagueBoardData() {
        // When Utils.getLeagueBoardData() returns false, nothing happens at all, including the
        // loading event.
        if (Utils.getLeagueBoardData()) {
            // notify that league team data is loading
            EventBus.getDefault().post(UpdateEvent.OnLeagueTeamLoading(true))
            leagueRepo.getLeague()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(object : Observer<LeagueBoard> {
                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }

                        override fun onNext(leagueBoard: LeagueBoard) {
                            Timber.v("updateLeagueBoardData onNext %s", Thread.currentThread().name)
                            // The welcome-popup details are saved and the data store is updated
                            // before LeagueBoardDataUpdated is posted, so subscribers reacting to
                            // that event already find the new board in the store.
                            SharedPrefsManager.getInstance().setObject("pref_open_leagues_details", LeagueWelcomePopupDetails(
                                    leagueBoard))
                            LeaderBoardDataStore.getInstance().setLeagueBoardData(leagueBoard)
                            EventBus.getDefault().post(LeagueBoardDataUpdated(true))
                        }

                        override fun onError(e: Throwable) {
                            mutableErrorLiveData.value = ExceptionAndEvent(e, ERROR_EVENT_LEAGUE_BOARD_DATA)
                        }

                        override fun onComplete() {
                            Timber.v("updateLeagueBoardData onComplete %s", Thread.currentThread().name)
                        }
                    })
        }
    }

    fun getOpenLeagueDetail(id: Int) {
        leagueRepo.getOpenLeagueDetail(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<OpenLeague> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    // The dynamic-link league id is reset on both success and error; failures here
                    // are only printed and never reach errorLiveData.
                    override fun onNext(openLeague: OpenLeague) {
                        mutableOpenLeagueLiveData.value = openLeague
                        leagueRepo.resetLeagueIdFromDynamicLink()
                    }

                    override fun onError(e: Throwable) {
                        leagueRepo.resetLeagueIdFromDynamicLink()
                        e.printStackTrace()
                    }

                    override fun onComplete() {}
                })
    }

    // fetch team leader board data for the given team
    fun updateTeamLeaderBoardData(teamId: Long) {
        Timber.v("updateTeamLeaderBoardData")
        leagueRepo.getLeagueTeamLeaderboard(teamId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<TeamLeaderBoard> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(board: TeamLeaderBoard) {
                        Timber.v("Successfully fetched TeamLeaderBoardData for teamId: %d", teamId)
                        // The board is cached in the store only when teamId equals the store's
                        // myTeamId widened to Long; boards for other teams reach subscribers only
                        // through the event.
                        if (teamId == LeaderBoardDataStore.getInstance().myTeamId.toLong()) { // if it's for myTeamId
                            LeaderBoardDataStore.getInstance().myTeamLeaderBoardData = board
                        }
                        EventBus.getDefault().post(TeamLeaderBoardDataFetched(teamId, true, board))
                    }

                    override fun onError(e: Throwable) {
                        Timber.w(e, "Couldn't fetch TeamLeaderBoardData for teamId: %d", teamId)
                        // Failure is posted as the same event type with false and a null board, so
                        // one subscriber handles both outcomes for the given teamId.
                        EventBus.getDefault().post(TeamLeaderBoardDataFetched(teamId, false,
                                null))
                    }

                    override fun onComplete() {
                        Timber.v("getLeagueTeamLeaderboard onComplete")
                    }
                })
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every held subscription but leaves the container usable.
        compositeDisposable.clear()
    }
}
