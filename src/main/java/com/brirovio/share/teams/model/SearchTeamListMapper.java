/*
 * Builds a SearchTeamList from one backend page. It copies the count and the next-page link, then
 * turns each SearchedTeam into a SearchTeam field by field, keeping the backend's order.
 */
package com.brirovio.share.teams.model;

import com.brirovio.network.schema.SearchedTeam;
import com.brirovio.network.schema.TeamSearchBucketSchema;
import com.brirovio.share.utils.EntityMapper;

/** Maps a page of the backend's team search. */
public class SearchTeamListMapper implements EntityMapper<TeamSearchBucketSchema, SearchTeamList> {

    @Override
    public SearchTeamList mapFromEntity(TeamSearchBucketSchema entity) {
        SearchTeamList list = new SearchTeamList();
        list.count = entity.getCount();
        list.next = entity.getNext();
        // Teams are appended to the list that SearchTeamList already created; an empty team list
        // leaves it empty, and a null one throws.
        for (SearchedTeam t : entity.getTeamList()) {
            SearchTeam team = new SearchTeam();
            // No field is given a default or checked: each value, userTeamStatus included, is
            // copied exactly as the backend sent it, and the backend's id becomes teamId.
            team.teamId = t.getId();
            team.teamName = t.getTeamName();
            team.teamLogo = t.getTeamLogo();
            team.totalTeamMembers = t.getTotalTeamMembers();
            team.teamDescription = t.getTeamDescription();
            team.teamCaptain = t.getTeamCaptain();
            team.teamCaptainId = t.getTeamCaptainId();
            team.inviteLink = t.getInviteLink();
            team.teamTotalRaised = t.getTeamTotalRaised();
            team.teamTotalWorkouts = t.getTeamTotalWorkouts();
            team.userTeamStatus = t.getUserTeamStatus();
            list.searchTeams.add(team);
        }
        return list;
    }
}
