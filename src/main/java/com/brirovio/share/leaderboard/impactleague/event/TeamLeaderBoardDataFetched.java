/*
 * Immutable message. LeagueBoardFragment first matches teamId against its own and ignores the
 * rest, then needs success true plus a board with a member list before drawing; anything else
 * shows a not-loaded toast.
 */
package com.brirovio.share.leaderboard.impactleague.event;

import com.brirovio.share.network.models.TeamLeaderBoard;

/**
 * EventBus message posted when a league team's members board has been fetched; on failure success
 * is false and the board null.
 */
public class TeamLeaderBoardDataFetched {

    private final long teamId;
    private final boolean success;
    private final TeamLeaderBoard teamLeaderBoard;

    public TeamLeaderBoardDataFetched(long teamId, boolean success, TeamLeaderBoard teamLeaderBoard) {
        this.teamId = teamId;
        this.success = success;
        this.teamLeaderBoard = teamLeaderBoard;
    }

    public long getTeamId() {
        return teamId;
    }

    public boolean isSuccess() {
        return success;
    }

    public TeamLeaderBoard getTeamLeaderBoard() {
        return teamLeaderBoard;
    }
}
