/*
 * Immutable EventBus message telling the team leaderboard screen whether its latest load
 * succeeded.
 */
package com.brirovio.share.leaderboard.teams;

public class MyTeamsLeaderBoardDataUpdated {

    private boolean success;

    public MyTeamsLeaderBoardDataUpdated(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
