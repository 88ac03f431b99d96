/*
 * Pages through team search results from the server and keeps the accumulated results in memory.
 * The server's next-page link from each successful response is stored and sent with the following
 * request. An offset of 0 starts a fresh result list before that page is added.
 */
package com.brirovio.share.teams.repository;

import androidx.lifecycle.MutableLiveData;

import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.share.teams.model.SearchTeam;
import com.brirovio.share.teams.model.SearchTeamList;
import com.brirovio.share.teams.model.SearchTeamListMapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TeamSearchRepository {

    private final TeamActionsRemote teamsActionApi;
    /**
     * Holds the next-page link from the last successful page, or null before the first page.
     */
    String nextUrl;
    public ArrayList<SearchTeam> searchTeamArrayList = new ArrayList<>();

    public TeamSearchRepository(TeamActionsRemote teamsActionApi) {
        this.teamsActionApi = teamsActionApi;

    }

    /**
     * State is updated in doOnSuccess, so a failed page leaves both the next-page link and the
     * list untouched. With offset 0 the list becomes exactly the new page; any other offset
     * appends, so repeating a page duplicates its teams.
     */
    public Observable<SearchTeamList> getSearchTeams(int offset, String searchQuery){
        return teamsActionApi.searchTeam( offset, searchQuery, nextUrl)
                .map(searchTeamBucketSchema -> new SearchTeamListMapper().mapFromEntity(searchTeamBucketSchema))
                .doOnSuccess(searchTeamList -> {
                    nextUrl = searchTeamList.next;
                    if(offset == 0){
                        searchTeamArrayList = new ArrayList<>();
                    }
                    searchTeamArrayList.addAll(searchTeamList.searchTeams);
                }).toObservable();
    }

    /**
     * Each call returns a new, empty LiveData that is not linked to the stored results.
     */
    public MutableLiveData<List<SearchTeam>> initTeamSearchMutableList(){

        return new MutableLiveData<>();
    }
}
