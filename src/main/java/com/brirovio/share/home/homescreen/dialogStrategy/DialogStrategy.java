/*
 * Contract for choosing the home-screen dialog, given the badge ids that currently qualify.
 */
package com.brirovio.share.home.homescreen.dialogStrategy;

import com.brirovio.share.home.homescreen.homeScreenModel.DialogModelInterface;

import java.util.List;

public interface DialogStrategy {
    DialogModelInterface getDialogToShow(List<Integer> eligibleBadgeIds);
}
