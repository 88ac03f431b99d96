/*
 * Backs a team home screen by keeping the shown team and its post list in LiveData. Fresh data is
 * fetched through TeamRepository on an io scheduler, then the stored copy is reloaded from
 * TeamHomeRepository and posted to observers. Failures from either fetch go to errorLiveData
 * instead of being thrown. getTeamIdFromBundle sets the team id, and it must run before
 * getMyTeamMembers so that query uses the right team. The total post count saved by the last post
 * fetch decides whether an OLD-page request is sent, and every subscription is collected in one
 * CompositeDisposable that onCleared clears.
 */
package com.brirovio.share.teams.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brirovio.network.remotes.teams.posts.PostPivotType;
import com.brirovio.share.MyTeamMembers;
import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.repository.TeamHomeRepository;
import com.brirovio.share.teams.repository.TeamRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TeamHomeFragmentViewModel extends ViewModel {

    private final TeamHomeRepository mTeamHomeRepository;
    private final TeamRepository teamRepository;
    private final SchedulerProvider schedulerProvider;
    /**
     * Holds every subscription made by the two fetch methods so onCleared can dispose them
     * together.
     */
    private final CompositeDisposable compositeDisposable =
            new CompositeDisposable();
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    private final EventBus mEventBus;
    /**
     * Total reported by the last post fetch, compared against the loaded list size to decide
     * whether older posts remain; it stays 0 until a fetch emits.
     */
    private long totalPostCount;
    private MutableLiveData<Team> teamMutableLiveData;
    private MutableLiveData<List<Post>> postListMutableLiveData;

    private long teamId; //team id of the team that this TeamHomeFragment is showing


    /**
     * Package-private, so instances come from TeamHomeFragmentViewModelFactory; both LiveData
     * holders are created here and never replaced, so observers may attach right after
     * construction.
     */
    TeamHomeFragmentViewModel(EventBus eventBus, TeamHomeRepository teamHomeRepository,
                              TeamRepository teamRepository, SchedulerProvider schedulerProvider) {
        this.mEventBus = eventBus;
        this.mTeamHomeRepository = teamHomeRepository;
        this.teamRepository = teamRepository;
        this.schedulerProvider = schedulerProvider;
        initTeamLiveData();
        initPostListLiveData();
    }

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public boolean toShowNewPostsButton() {
        return mTeamHomeRepository.valueOfShowNewPosts();
    }

    public void saveValueOfNewPosts(boolean value) {
        teamRepository.saveValueOfShowNewPosts(value);
    }


    private void initTeamLiveData() {
        teamMutableLiveData = new MutableLiveData<>();
    }

    private void initPostListLiveData() {
        postListMutableLiveData = new MutableLiveData<>();
    }

    public boolean doesUserHaveRightToManageTeam(Team team) {
        //check if user is captain or vice captain of team
        return (isUserCaptain(team) || isUserViceCaptain(team));
    }

    /**
     * Reads the flag carried by the team object itself with no repository lookup, so team must not
     * be null.
     */
    public boolean isUserCaptain(Team team) {
        return team.isCaptain();
    }

    private boolean isUserViceCaptain(Team team) {
        return team.isIs_vice_captain();
    }

    /**
     * Stores and returns the long under "team_id"; with null arguments or no such key it returns 0
     * and leaves the stored teamId unchanged.
     */
    public long getTeamIdFromBundle(Bundle arguments) {
        if (arguments != null && arguments.containsKey("team_id")) {
            this.teamId = arguments.getLong("team_id");
            return teamId;
        }
        return 0;
    }

    public void fetchTeamDataFromServer(Team team, UpdateEvent.GetTeamData getTeamDataEvent) {
        // When the given team's id differs from the id the event names, no request is made and the
        // given team's own id is reloaded from local data; otherwise, including when team is null,
        // the server fetch runs.
        if (team != null && team.getTeamId() != getTeamDataEvent.teamId) {
            getTeamData(team.getTeamId());
        } else {
            teamRepository.fetchTeamDataFromServer(team, getTeamDataEvent)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(new Observer<Team>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            compositeDisposable.add(disposable);
                        }

                        @Override
                        public void onNext(Team getTeamDataResponse) {
                            // Reloads the team by the response's id from TeamHomeRepository
                            // instead of posting the response object itself.
                            getTeamData(getTeamDataResponse.getTeamId());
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

    /**
     * Synchronous repository read; postValue lets this be called from any thread, including the
     * fetch callbacks.
     */
    public void getTeamData(long teamId) {
        Team team = mTeamHomeRepository.getTeamData(teamId);
        teamMutableLiveData.postValue(team);
    }

    public void fetchTeamPostsFromServer(UpdateEvent.GetTeamPosts getTeamPostsEvent) {
        // NEW requests always run, while OLD requests run only while fewer posts are loaded than
        // totalPostCount.
        if (canWeFetchTeamPosts(getTeamPostsEvent.postPivotType)) {
            teamRepository.fetchTeamPostsFromServer(getTeamPostsEvent)
                    .subscribeOn(schedulerProvider.io())
                    .map(integer -> {
                        Timber.v("map for getTeamPosts %s", Thread.currentThread());
                        totalPostCount = integer;
                        getTeamPosts(getTeamPostsEvent.teamId);
                        return integer;
                    })
                    .observeOn(schedulerProvider.ui())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            compositeDisposable.add(disposable);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            Timber.v("onNext");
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

    /**
     * For example, with 30 posts loaded and totalPostCount 45 an OLD request goes out, while at 45
     * of 45 it is skipped.
     */
    private boolean canWeFetchTeamPosts(PostPivotType postPivotType) {
        return isPostTypeNew(postPivotType) || (isPostTypeOld(postPivotType) && areMorePostsAvailable());
    }

    boolean isPostTypeNew(PostPivotType postPivotType) {
        return postPivotType.equals(PostPivotType.NEW);
    }

    boolean isPostTypeOld(PostPivotType postPivotType) {
        return postPivotType.equals(PostPivotType.OLD);
    }

    private boolean areMorePostsAvailable() {
        // Reads the current list value, so a post list must already have been set before any OLD
        // check.
        return postListMutableLiveData.getValue().size() < totalPostCount;
    }

    public void getTeamPosts(long teamId) {
        ArrayList<Post> postList = mTeamHomeRepository.getTeamPosts(teamId);
        postListMutableLiveData.postValue(postList);
    }

    /**
     * Returns the latest value, or null before the first post load.
     */
    public List<Post> getPostList() {
        return getPostListLiveData().getValue();
    }

    public LiveData<Team> getTeamLiveData() {
        return teamMutableLiveData;
    }

    public LiveData<List<Post>> getPostListLiveData() {
        return postListMutableLiveData;
    }

    public long getTeamId() {
        return teamId;
    }

    /**
     * Posts one PostClap event built with -1 to the EventBus; this class has no subscriber of its
     * own.
     */
    public void sendAllPostClaps() {
        mEventBus.post(new UpdateEvent.PostClap(-1));
    }


    public void saveComment(String comment, long teamId, long postId) {
        mTeamHomeRepository.saveComment(comment, teamId, postId);
    }

    /**
     * Queries the local table for the row matching the stored teamId and the current user's id;
     * teamId is 0 unless getTeamIdFromBundle found one. Only the first match is returned, or null
     * when there is none.
     */
    public MyTeamMembers getMyTeamMembers() {
        List<MyTeamMembers> listTeamMember = MainApplication.getInstance().getDbWrapper()
                .getMyTeamMembersDao().queryBuilder().where(MyTeamMembersDao.Properties.Team_id.eq(teamId),
                        MyTeamMembersDao.Properties.User_id.eq(MainApplication.getInstance().getUserID())).list();
        if (listTeamMember.size() > 0) {
            return listTeamMember.get(0);
        } else {
            return null;
        }

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes all held subscriptions so no callback writes to LiveData after the view model
        // is gone.
        compositeDisposable.clear();
    }

}
