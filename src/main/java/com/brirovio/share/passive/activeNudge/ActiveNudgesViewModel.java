/*
 * Contract for deciding whether the active-workout nudge may show, and for supplying the last
 * workout time.
 */
package com.brirovio.share.passive.activeNudge;

import com.brirovio.share.home.homescreen.OnboardingOverlay;

import java.util.Calendar;
import java.util.Date;

public interface ActiveNudgesViewModel {

    /**
     * Implicitly static and final, so it holds the moment the interface was loaded.
     */
    Date currentdate = new Date();

    boolean isEligibleForDisplay(OnboardingOverlay onboardingOverlay, Date displayDate, 
                                 Calendar currentCalendar, long lastWorkoutTimestamp);
    
    long getLastActiveWorkoutTimeStamp();
}
