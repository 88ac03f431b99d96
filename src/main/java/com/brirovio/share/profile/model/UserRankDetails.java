/*
 * Starts on WEEKLY with rank 0; the setters store whatever they are given.
 */
package com.brirovio.share.profile.model;

/**
 * The global leaderboard's interval the user picked, and the user's rank on it when last fetched.
 */
public class UserRankDetails {

    public static final String WEEKLY = "weekly";
    public static final String MONTHLY = "monthly";
    public static final String ALL_TIME = "all_time";
    /** The intervals the board offers, in the order its spinner lists them. */
    public static final String[] INTERVALS = {WEEKLY, MONTHLY, ALL_TIME};

    private String interval = WEEKLY;
    private int rank;

    public String getInterval() {
        return interval;
    }

    /**
     * Accepts any string; nothing checks it against INTERVALS.
     */
    public void setInterval(String interval) {
        this.interval = interval;
    }

    public int getRank() {
        return rank;
    }

    /**
     * The rank stays zero until a fetch sets one.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }
}
