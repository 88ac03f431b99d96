/*
 * Holds one search's results and state. init takes the list LiveData from TeamSearchRepository
 * once and must run before any other method that reads it. searchTeamList requests a page on an io
 * scheduler and, on each result, republishes the repository's accumulated list. Join-status
 * changes from notifications or a sent request are written into the entries in place and
 * republished, errors land in errorLiveData, and onCleared disposes pending requests.
 */
package com.brirovio.share.teams.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.teams.model.SearchTeam;
import com.brirovio.share.teams.model.SearchTeamList;
import com.brirovio.share.teams.repository.TeamSearchRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

/**
 * Pages team search results into a LiveData list that gathers every server page of the query.
 */
public class TeamSearchViewModel extends ViewModel {
    TeamSearchRepository teamSearchRepository;
    SchedulerProvider schedulerProvider;

    MutableLiveData<List<SearchTeam>> searchTeamMutableList;
    /**
     * Last page number passed to a request that was actually sent, returned by getPageNumber.
     */
    int page = 0;
    public boolean isRequestSent = false;
    private final CompositeDisposable compositeDisposable =
            new CompositeDisposable();
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();



    public TeamSearchViewModel(TeamSearchRepository teamRepository, SchedulerProvider schedulerProvider) {
        this.teamSearchRepository = teamRepository;
        this.schedulerProvider = schedulerProvider;
    }

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Repeated calls keep the existing LiveData, so later calls reuse the same list.
     */
    public void init() {
        if (this.searchTeamMutableList != null) {
            return;
        }
        searchTeamMutableList = teamSearchRepository.initTeamSearchMutableList();
    }

    public void searchTeamList(int page, String query){
        List<SearchTeam> mPostList = searchTeamMutableList.getValue();
        // A request goes out for page 0, a missing or empty list, or a list whose size is a
        // multiple of 10. For example, 20 loaded results let a later page be requested, while 23
        // block every page but 0.
        if (mPostList == null
                || page == 0
                || (mPostList != null &&
                (mPostList.size() == 0 || mPostList.size() % 10 == 0))) {
            this.page = page;
            teamSearchRepository.getSearchTeams(page, query)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(new Observer<SearchTeamList>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            compositeDisposable.add(disposable);
                        }

                        @Override
                        public void onNext(SearchTeamList list) {
                            // The emitted list argument is not used; the value set is the
                            // repository's searchTeamArrayList field.
                            Timber.v("onNext");
                            // The repository's list gathers every page since page 0, so a later
                            // page is appended below the earlier ones.
                            searchTeamMutableList.setValue(teamSearchRepository.searchTeamArrayList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            errorLiveData.setValue(e);
                        }

                        @Override
                        public void onComplete() {
                            Timber.v("onComplete");
                        }
                    });
        }
    }
    public MutableLiveData<List<SearchTeam>> getSearchTeamMutableList() {
        return searchTeamMutableList;
    }

    public int getPageNumber() {
        return page;
    }

    /**
     * Every action other than accept_to_team clears the entry's status to null. Matching entries
     * are changed in place and postValue is called once per match, so with no match nothing is
     * posted.
     */
    public void gotNotificationOfTeamJoining(int teamId, String action){
        List<SearchTeam> teamList = searchTeamMutableList.getValue();
        for(int i = 0; i < teamList.size(); i++){
            SearchTeam teamSearch = teamList.get(i);
            if(teamSearch.getTeamId()==teamId){
                if(action.equals("accept_to_team")) {
                    teamSearch.setUserTeamStatus("approved");
                } else if(action.equals("denied_request_to_team")) {
                    teamSearch.setUserTeamStatus(null);
                } else if(action.equals("kick_from_team")) {
                    teamSearch.setUserTeamStatus(null);
                } else {
                    teamSearch.setUserTeamStatus(null);
                }
                teamList.set(i, teamSearch);
                searchTeamMutableList.postValue(teamList);
            }
        }
    }

    /**
     * Only the first entry with the id is marked waiting; setValue runs even with no match, so
     * this must be called on the main thread.
     */
    public void requestSent(long teamId){
        List<SearchTeam> teamList = searchTeamMutableList.getValue();
        for(int i = 0; i < teamList.size(); i ++){
            if(teamList.get(i).getTeamId()==teamId) {
                teamList.get(i).setUserTeamStatus("waiting");
                break;
            }
        }
        searchTeamMutableList.setValue(teamList);
    }

    /**
     * Empties the current list object itself, then sets it again so observers see the change; a
     * null value stays null.
     */
    public void clearSearchList(){
        List<SearchTeam> teamList = searchTeamMutableList.getValue();
        if(teamList!=null)
            teamList.clear();
        searchTeamMutableList.setValue(teamList);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }

}
