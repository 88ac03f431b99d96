/*
 * The fields have no setters or constructor, so both read 0 unless something fills them from
 * outside, by reflection for instance.
 */
package com.brirovio.share.profile.streak.model;

/**
 * A daily goal of the remote config's "daily_goal_config" list: its id, and the distance it asks for.
 */
public class Goal {

    private int id;
    private int value;

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
