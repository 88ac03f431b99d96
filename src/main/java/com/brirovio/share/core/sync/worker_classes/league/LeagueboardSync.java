/*
 * Refreshes the league board and the user's own team leaderboard through LeagueRepository in two
 * independent blocking fetches, storing each in the LeaderBoardDataStore singleton and announcing
 * it on the EventBus. Nothing is fetched when the user is logged out (failure) or when the store
 * reports that no sync is needed (success). The league fetch runs first; if it fails the error is
 * only logged, while a failed team fetch makes the whole run fail.
 */
package com.brirovio.share.core.sync.worker_classes.league;

import androidx.work.ListenableWorker;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.leaderboard.LeaderBoardDataStore;
import com.brirovio.share.leaderboard.impactleague.event.LeagueBoardDataUpdated;
import com.brirovio.share.leaderboard.impactleague.event.TeamLeaderBoardDataFetched;
import com.brirovio.share.network.models.LeagueBoard;
import com.brirovio.share.network.models.TeamLeaderBoard;
import com.brirovio.share.repository.LeagueRepository;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class LeagueboardSync {
    public ListenableWorker.Result syncLeagueBoardData(){
        Timber.v("syncLeagueBoardData");
        if (!MainApplication.isUserLoggedIn()){
            return ListenableWorker.Result.failure();
        }
        if (LeaderBoardDataStore.getInstance().toSyncLeaugeData()){
            NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
            SchedulerProvider scheduleProvider = new DefaultScheduler();
            LeagueRepository leagueRepository = new LeagueRepository(networkGateway.getLeagueApis(),
                    SharedPrefsManager.getInstance());

            try {
                // blockingLast waits for the observable to complete and returns only its last
                // item; an empty stream throws and lands in the catch below.
                LeagueBoard leagueBoard = leagueRepository.getLeague()
                        .subscribeOn(scheduleProvider.io())
                        .blockingLast();

                Timber.v("Will sync LeagueBoard");
                LeaderBoardDataStore.getInstance().setLeagueBoardData(leagueBoard);
                EventBus.getDefault().post(new LeagueBoardDataUpdated(true));
            }catch (Exception e){
                Timber.w(e, "Failed to fetch leaderboard data for team_id %d",
                        LeaderBoardDataStore.getInstance().getMyTeamId());
                new ErrorHandler(e, new BackgroundErrorListener() {
                });
            }

            try {
                Timber.v("Will sync MyTeamLeaderBoard");
                int myTeamId = LeaderBoardDataStore.getInstance().getMyTeamId();
                // A team id of zero or less skips the team fetch without raising an error.
                if (myTeamId>0){
                    TeamLeaderBoard teamLeaderBoard = leagueRepository
                            .getLeagueTeamLeaderboard(myTeamId)
                            .subscribeOn(scheduleProvider.io())
                            .blockingLast();
                    LeaderBoardDataStore.getInstance().setMyTeamLeaderBoardData(teamLeaderBoard);
                    EventBus.getDefault().post(new TeamLeaderBoardDataFetched(myTeamId, true, teamLeaderBoard));
                }
            }catch (Exception e){
                Timber.w(e, "Failed to fetch leaderboard data for team_id %d",
                        LeaderBoardDataStore.getInstance().getMyTeamId());
                new ErrorHandler(e, new BackgroundErrorListener() {
                });
                // Only this branch turns a fetch error into a worker failure.
                return ListenableWorker.Result.failure();
            }

        } else {
            Timber.v("Will NOT sync LeagueBoard");
        }
        return ListenableWorker.Result.success();
    }
}
