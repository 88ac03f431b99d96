/*
 * Its fields are package-private, so ClapDetailMapper in the same package fills them directly
 * while other code only reads them through the getters.
 */
package com.brirovio.share.teams.model;

/** One user who clapped a post, with the number of claps the user gave it. */
public class ClapDetail {
    long userId;
    String firstName;
    String lastName;
    String profilePicture;
    int reactionCount;
    /**
     * Filled by the mapper but given no getter, so code outside this package cannot read it.
     */
    long updateAt;

    public long getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getReactionCount() {
        return reactionCount;
    }
}
