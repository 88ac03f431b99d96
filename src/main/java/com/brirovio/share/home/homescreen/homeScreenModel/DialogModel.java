/*
 * Enumerates the home-screen dialogs, and each constant can display itself through the home-screen
 * view model. SMC and ACHIEVEMENT_BADGE build their dialog and pass it to the view model.
 */
package com.brirovio.share.home.homescreen.homeScreenModel;

import android.app.Activity;

import com.brirovio.share.core.MainActivity;
import com.brirovio.share.home.homescreen.homeScreenViewModel.HomeScreenViewModelInterface;
import com.brirovio.share.profile.badges.AchievedBadgeBottomDialogFragment;
import com.brirovio.share.referProgram.SMCDialog;

public enum DialogModel implements DialogModelInterface{

    NONE,
    REFERRAL,
    SMC,
    ACHIEVEMENT_BADGE;

    @Override
    public void show(HomeScreenViewModelInterface homeScreenViewModel, Activity activity) {
        switch (this) {
            case SMC:
                // The activity is cast to MainActivity, so any other activity type throws
                // ClassCastException here.
                homeScreenViewModel.show(new SMCDialog((MainActivity) activity));
                break;
            case ACHIEVEMENT_BADGE:
                homeScreenViewModel.show(new AchievedBadgeBottomDialogFragment());
                break;
            case NONE:
                // NONE calls the no-argument show and then falls through to the shared break,
                // while REFERRAL shows nothing from here.
                homeScreenViewModel.show();
            case REFERRAL:
            default:
                break;
        }
    }

    @Override
    public DialogModel getDialogModel() {
        return this;
    }
}
