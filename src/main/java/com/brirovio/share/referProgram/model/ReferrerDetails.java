/*
 * A plain bean holding a referral contact's id, name and two picture strings, with a getter and
 * setter for each and no logic of its own.
 */
package com.brirovio.share.referProgram.model;

/**
 * The user who referred this user (from the login response), or a friend who joined with this user's code
 * (from a push).
 */
public class ReferrerDetails {

    /**
     * An int that stays 0 until setReferalId is called, so an unset id cannot be told apart from
     * an id of 0.
     */
    private int referalId;
    private String referalName;
    /**
     * The thumb and the profile picture are kept apart; nothing here chooses between them, and
     * either may stay null.
     */
    private String referrerSocialThumb;
    private String referrerProfilePicture;

    public int getReferalId() {
        return referalId;
    }

    public void setReferalId(int referalId) {
        this.referalId = referalId;
    }

    public String getReferalName() {
        return referalName;
    }

    public void setReferalName(String referalName) {
        this.referalName = referalName;
    }

    public String getReferrerSocialThumb() {
        return referrerSocialThumb;
    }

    public void setReferrerSocialThumb(String referrerSocialThumb) {
        this.referrerSocialThumb = referrerSocialThumb;
    }

    public String getReferrerProfilePicture() {
        return referrerProfilePicture;
    }

    public void setReferrerProfilePicture(String referrerProfilePicture) {
        this.referrerProfilePicture = referrerProfilePicture;
    }
}
