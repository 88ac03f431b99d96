package com.brirovio.share.passive.activeNudge;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.home.homescreen.OnboardingOverlay;
import com.brirovio.share.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class BottomSheetViewModel implements ActiveNudgesViewModel {


    private SharedPrefsManager sharedPrefsManager;

    public BottomSheetViewModel(SharedPrefsManager sharedPrefsManager) {
        this.sharedPrefsManager = sharedPrefsManager;
    }


    @Override
    public boolean isEligibleForDisplay(OnboardingOverlay onboardingOverlay,
                                        Date predictedNudgeDate, Calendar currentCalendar,
                                        long lastWorkoutTimestamp) {
        // The nudge never shows until the onboarding overlay has been used.
        if (onboardingOverlay.isOverlayUsed()) {
            // Onboarding overlay has already been used, now check if it is the time
            // to show the nudge
            long predictedNudgeTimestamp = sharedPrefsManager.getLong("pref_predicted_nudge_timestamp", -1);
            // Overwrites the caller's Date with the stored prediction.
            predictedNudgeDate.setTime(predictedNudgeTimestamp);
            // -1 means no prediction has been stored yet.
            if (predictedNudgeTimestamp == -1 || predictedNudgeDate.before(currentdate)) {
                // Predicted nudge date is unset or in the past, check if its time to show the nudge
                // Last active workout should be at least 7 days ago
                currentCalendar.add(Calendar.DATE, -7);
                if (lastWorkoutTimestamp <= currentCalendar.getTimeInMillis()) {
                    // From the 13th, +14 days gives the 27th, i.e. now plus 7 days, stored as the
                    // next earliest nudge time.
                    currentCalendar.add(Calendar.DATE, 14);
                    sharedPrefsManager.setLong(
                            "pref_predicted_nudge_timestamp", currentCalendar.getTimeInMillis());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public long getLastActiveWorkoutTimeStamp() {
        return Utils.getLastActiveWorkoutTimeStampFromDb();
    }
}
