/*
 * Carries one flag set at construction; LeagueBoardFragment's handler redraws the teams' board
 * when the message arrives, without reading the flag.
 */
package com.brirovio.share.leaderboard.impactleague.event;

/**
 * EventBus message posted when the league board has been fetched again; success false means the fetch failed.
 */
public class LeagueBoardDataUpdated {

    private final boolean success;

    public LeagueBoardDataUpdated(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
