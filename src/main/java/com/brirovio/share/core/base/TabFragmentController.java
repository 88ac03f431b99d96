/*
 * Contract for hosts with bottom tabs. BaseFragment caches it in onAttach and reads the navigation
 * controller's stack size to decide whether the toolbar shows the up arrow.
 */
package com.brirovio.share.core.base;

import com.brirovio.share.core.FragNavController;

/**
 * The host's bottom tabs as the screens see them (BaseFragment.getTabFragmentController()): the stacks of
 * screens per tab, the order the tabs were visited in and the tab bar's selection.
 */
public interface TabFragmentController {

    FragNavController getFragNavigationController();

    FragNavController.FragHistory getFragHistory();

    int getTabSelection();

    /** Marks the tab selected in the tab bar; the stacks are switched by getFragNavigationController(). */
    void updateTabSelection(int index);
}
