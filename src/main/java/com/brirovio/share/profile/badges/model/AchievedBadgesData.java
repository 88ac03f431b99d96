/*
 * Carries the badges and titles one workout won across a Parcel, for the badge pop-up's arguments.
 * Six badge slots hold one id each, with -1 meaning none, and a list holds the title ids.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order, and
 * CREATOR rebuilds the object through that constructor.
 */
package com.brirovio.share.profile.badges.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The badges (one id per kind, -1 for none) and titles a workout won, handed to the badge pop-up
 * (AchievedBadgeBottomDialogFragment) under "achieved_badge_data".
 */
public class AchievedBadgesData implements Parcelable {
    /**
     * -1 marks an empty slot, so a fresh object reports no badges at all.
     */
    private long changeMakerBadgeAchieved = -1;
    private long challengeBadgeAchieved = -1;
    private long causeBadgeAchieved = -1;
    private long marathonBadgeAchieved = -1;
    private long streakBadgeAchieved = -1;
    private long otherBadgeAchieved = -1;
    /**
     * An empty title list is written as a zero-length array and read back as an empty list.
     */
    private ArrayList<Long> titleIds = new ArrayList<>();

    public AchievedBadgesData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two lines would put each value
     * into the wrong slot without any error.
     */
    protected AchievedBadgesData(Parcel in) {
        changeMakerBadgeAchieved = in.readLong();
        challengeBadgeAchieved = in.readLong();
        causeBadgeAchieved = in.readLong();
        marathonBadgeAchieved = in.readLong();
        streakBadgeAchieved = in.readLong();
        otherBadgeAchieved = in.readLong();
        // The array is read from a fresh list field, so a parcel's ids are added to an empty list.
        long[] ids = in.createLongArray();
        for (long id : ids) titleIds.add(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(changeMakerBadgeAchieved);
        dest.writeLong(challengeBadgeAchieved);
        dest.writeLong(causeBadgeAchieved);
        dest.writeLong(marathonBadgeAchieved);
        dest.writeLong(streakBadgeAchieved);
        dest.writeLong(otherBadgeAchieved);
        // The boxed list is copied into a primitive array for writeLongArray; every entry must be
        // non-null, because unboxing a null throws.
        long[] ids = new long[titleIds.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = titleIds.get(i);
        dest.writeLongArray(ids);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<AchievedBadgesData> CREATOR = new Creator<AchievedBadgesData>() {
        @Override
        public AchievedBadgesData createFromParcel(Parcel in) {
            return new AchievedBadgesData(in);
        }

        @Override
        public AchievedBadgesData[] newArray(int size) {
            return new AchievedBadgesData[size];
        }
    };

    public long getChangeMakerBadgeAchieved() { return changeMakerBadgeAchieved; }
    public void setChangeMakerBadgeAchieved(long id) { changeMakerBadgeAchieved = id; }
    public long getChallengeBadgeAchieved() { return challengeBadgeAchieved; }
    public void setChallengeBadgeAchieved(long id) { challengeBadgeAchieved = id; }
    public long getCauseBadgeAchieved() { return causeBadgeAchieved; }
    public void setCauseBadgeAchieved(long id) { causeBadgeAchieved = id; }
    public long getMarathonBadgeAchieved() { return marathonBadgeAchieved; }
    public void setMarathonBadgeAchieved(long id) { marathonBadgeAchieved = id; }
    public long getStreakBadgeAchieved() { return streakBadgeAchieved; }
    public void setStreakBadgeAchieved(long id) { streakBadgeAchieved = id; }
    public long getOtherBadgeAchieved() { return otherBadgeAchieved; }
    public void setOtherBadgeAchieved(long id) { otherBadgeAchieved = id; }
    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<Long> getTitleIds() { return titleIds; }
    public void setTitleIds(ArrayList<Long> titleIds) { this.titleIds = titleIds; }
}
