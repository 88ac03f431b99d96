/*
 * Hands out one shared instance through getInstance for setting and clearing user tags from user
 * details, workout totals and league values. Every method body is empty, so calls return with no
 * effect.
 */
package com.brirovio.share.analytics;

import com.brirovio.share.user.UserDetails;

public class OneSignalUserProperties {

    public static OneSignalUserProperties oneSignalUserProperties;

    public static OneSignalUserProperties getInstance() {
        // The instance is created on the first call; because the field is public, setting it to
        // null makes the next call build a new one.
        if(oneSignalUserProperties == null){
            oneSignalUserProperties = new OneSignalUserProperties();
        }
        return oneSignalUserProperties;
    }

    public void deleteTags(){
    }

    public void getTags(){
    }

    public void logoutOneSignalUser(){
    }

    public void setOnSignalUserProperties(UserDetails userDetails){
    }

    public void setOneSignalUserPropertiesV2(UserDetails userDetails){
    }

    public void setUserWorkoutDetails(int numberOfSessions, int numberOfDaysActive, float distanceInKm) {

    }

    public void setOneSignalLeagueDetails(String str, String tagValue) {
    }
}
