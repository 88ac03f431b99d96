/*
 * Lets a dialog choice display itself through the home-screen view model and expose its enum
 * constant.
 */
package com.brirovio.share.home.homescreen.homeScreenModel;

import android.app.Activity;

import com.brirovio.share.home.homescreen.homeScreenViewModel.HomeScreenViewModelInterface;

public interface DialogModelInterface {
    void show(HomeScreenViewModelInterface homeScreenViewModel, Activity activity);

    DialogModel getDialogModel();
}
