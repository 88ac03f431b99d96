/*
 * Gson model of one referred friend, with helpers that turn its raw fields into a join date and a
 * picture URL. A static loader rebuilds the whole friend list from shared preferences. It sorts
 * the list by getDateJoined, newest first, so callers such as list adapters get rows in display
 * order.
 */
package com.brirovio.share.referProgram.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.base.UnObfuscable;
import com.brirovio.share.core.config.Urls;
import com.brirovio.share.utils.Utils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ReferredFriend implements UnObfuscable {

    @SerializedName("user_id")
    int userId;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    /**
     * Relative path; getInviteeProfilePic prefixes it with the image bucket base URL.
     */
    @SerializedName("profile_picture")
    String profilePicture;

    @SerializedName("social_thumb")
    String socialThumb;

    @SerializedName("meals_shared")
    int mealsShared;

    /**
     * Kept as text and parsed on demand by getDateJoined.
     */
    @SerializedName("date_joined")
    String dateJoined;

    public int getUserId() {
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

    public String getSocialThumb() {
        return socialThumb;
    }

    public int getMealsShared() {
        return mealsShared;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setSocialThumb(String socialThumb) {
        this.socialThumb = socialThumb;
    }

    public void setMealsShared(int mealsShared) {
        this.mealsShared = mealsShared;
    }

    /**
     * Returns null instead of throwing when the text is missing or not in year-month-day form,
     * since a null field makes parse throw and the catch only logs it. A new formatter is made on
     * every call, and the sort calls this for both friends in each comparison.
     */
    public Date getDateJoined() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(dateJoined);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public void setDateJoined(String dateJoined) {
        this.dateJoined = dateJoined;
    }

    /**
     * When Utils.checkNotValidUrl rejects the stored picture path, the social thumbnail is
     * returned as is; otherwise the path is appended to the bucket base URL.
     */
    public String getInviteeProfilePic() {
        return Utils.checkNotValidUrl(getProfilePicture()) ? getSocialThumb() : Urls.getImpactProfileS3BucketUrl() + getProfilePicture();
    }

    public static ArrayList<ReferredFriend> getReferredFriendLists() {

        ArrayList<ReferredFriend> referredFriendList;

        Gson gson = new Gson();
        // With nothing saved under this key, Gson returns null for the null string, and this
        // method then returns null too.
        String userListJson = SharedPrefsManager.getInstance().getString("key_referrer_friend_list_v2");
        // The anonymous TypeToken subclass keeps the element type, so Gson builds ReferredFriend
        // objects rather than maps.
        Type type = new TypeToken<List<ReferredFriend>>() {
        }.getType();
        referredFriendList = gson.fromJson(userListJson, type);

        if (referredFriendList != null) {
            // Most recently joined friends first
            Collections.sort(referredFriendList, new Comparator<ReferredFriend>() {
                @Override
                public int compare(ReferredFriend referredFriend, ReferredFriend otherFriend) {
                    // Friends without a usable join date are placed after those with one.
                    Date date = referredFriend != null ? referredFriend.getDateJoined() : null;
                    Date otherDate = otherFriend != null ? otherFriend.getDateJoined() : null;
                    // Example: if A joined earlier than B and C has no date, the order becomes B,
                    // A, C; Collections.sort is stable, so undated friends keep their stored
                    // order.
                    if (date != null && otherDate != null)
                        return otherDate.compareTo(date);
                    if (date != null)
                        return -1;
                    if (otherDate != null)
                        return 1;
                    return 0;
                }
            });
        }
        return referredFriendList;
    }
}
