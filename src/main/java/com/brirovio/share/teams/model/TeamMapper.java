/*
 * Builds a Team by copying each TeamSchema value into its own field. Some values are renamed on
 * the way: teamLogo becomes teamImage, impactleagueId becomes teamLeagueId and teamCaptainId
 * becomes captainUserId. Only the three totals involve a choice.
 */
package com.brirovio.share.teams.model;

import com.brirovio.network.schema.TeamSchema;
import com.brirovio.share.utils.EntityMapper;

/**
 * Maps the backend's team to the app's Team. The schema's id (alternate key team_id) becomes teamId,
 * and the totals come from team_total_* when sent, else from team_stats.
 */
public class TeamMapper implements EntityMapper<TeamSchema, Team> {

    @Override
    public Team mapFromEntity(TeamSchema entity) {
        Team team = new Team();
        team.teamId = entity.getId();
        team.teamName = entity.getTeamName();
        team.teamCode = entity.getTeamCode();
        team.teamCaptain = entity.getTeamCaptain();
        team.teamCaptainEmailId = entity.getTeamCaptainEmailId();
        team.teamCaptainPhone = entity.getTeamCaptainPhone();
        team.captainUserId = entity.getTeamCaptainId();
        team.teamLeagueId = entity.getImpactleagueId();
        team.invisible = entity.getInvisible();
        team.teamImage = entity.getTeamLogo();
        team.teamDescription = entity.getTeamDescription();
        team.isActive = entity.isActive();
        team.teamType = entity.getTeamType();
        team.teamTag = entity.getTeamTag();
        team.teamMaxSize = entity.getTeamMaxSize();
        team.updatedAt = entity.getUpdatedAt();
        team.createdAt = entity.getCreatedAt();
        team.inviteLink = entity.getInviteLink();
        // The captain flags are copied as sent; captainUserId is not compared with any user here.
        team.isCaptain = entity.isCaptain();
        team.is_vice_captain = entity.isViceCaptain();
        // A value of 0 or less counts as not sent. With teamTotalMembers at 0 and a team_stats
        // totalUsers of 12, the team gets 12. With 5 sent, 5 is kept and team_stats is not read at
        // all.
        team.teamTotalMembers = entity.getTeamTotalMembers() > 0
                ? entity.getTeamTotalMembers() : entity.getTeamStats().getTotalUsers();
        team.teamTotalWorkouts = entity.getTeamTotalWorkouts() > 0
                ? entity.getTeamTotalWorkouts() : entity.getTeamStats().getTotalWorkouts();
        // The team_stats amount is cast to long, which drops any fractional part toward zero, so
        // 250.75 becomes 250.
        team.teamTotalRaised = entity.getTeamTotalRaised() > 0
                ? entity.getTeamTotalRaised() : (long) entity.getTeamStats().getTotalRaised();
        return team;
    }
}
