/*
 * Chooses which home-screen dialog to show from stored preference flags, in a fixed priority
 * order. Stored invitee details pick the referral dialog first. Next comes the achievement badge,
 * if the stored badge id is among the eligible ids. Last comes the SMC dialog, on periodic days
 * while referral is active. If none match, it returns NONE. The constructor fixes the referral
 * flag and day count, while the preferences are read again on each call.
 */
package com.brirovio.share.home.homescreen.dialogStrategy;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.home.homescreen.homeScreenModel.DialogModel;
import com.brirovio.share.home.homescreen.homeScreenModel.DialogModelInterface;
import com.brirovio.share.referProgram.model.ReferrerDetails;

import java.util.List;

public class AchievementP1Strategy implements DialogStrategy {
    private long noOfDaysPassed;
    private boolean isReferralActive;
    private SharedPrefsManager sharedPrefsManager;

    public AchievementP1Strategy(SharedPrefsManager sharedPrefsManager,  boolean isReferralActive, long noOfDaysPassed) {
        this.sharedPrefsManager = sharedPrefsManager;
        this.isReferralActive = isReferralActive;
        this.noOfDaysPassed = noOfDaysPassed;
    }

    private boolean isReferralProgramSuccess() {
        ReferrerDetails referrerDetails = sharedPrefsManager.getObject("pref_smc_noti_fcm_invitee_details", ReferrerDetails.class);
        return referrerDetails != null;
    }

    private boolean hasUserBeenReferred() {
        return sharedPrefsManager.getBoolean("pref_show_smc_match_dialog", false);
    }

    private boolean checkSMCDialogEligibility() {

        if(!isReferralActive) return false;

        boolean shownCurrtDay = sharedPrefsManager.getBoolean("pref_smc_periodic_pop_up_shown", false);

        // Show on the first day and every fifth day, unless already shown
        if((noOfDaysPassed == 1L || noOfDaysPassed % 5 == 0L) && !shownCurrtDay) {
            return true;
        }

        return false;
    }

    private boolean isAchievementDialogEligible(List<Integer> eligibleBadgeIds) {
        // The badge id is stored as a long and narrowed to int. A missing value becomes -1, which
        // matches only if the list contains -1.
        int badgeId = (int) sharedPrefsManager.getLong("pref_passive_achieved_badge_id", -1L);
        return !eligibleBadgeIds.isEmpty() && eligibleBadgeIds.contains(badgeId);
    }

    @Override
    public DialogModelInterface getDialogToShow(List<Integer> eligibleBadgeIds){
        if(isReferralProgramSuccess()) return DialogModel.REFERRAL;
        else if(isAchievementDialogEligible(eligibleBadgeIds)) return DialogModel.ACHIEVEMENT_BADGE;
        else if(checkSMCDialogEligibility()) return DialogModel.SMC;
        return DialogModel.NONE;
    }

}
