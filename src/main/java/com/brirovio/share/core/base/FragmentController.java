/*
 * Contract that a host activity offers its screens. Screens reach it through
 * BaseFragment.getFragmentController(), which returns null when the host does not implement it.
 */
package com.brirovio.share.core.base;

import androidx.fragment.app.Fragment;

/**
 * What a screen asks of the activity that hosts it (BaseFragment.getFragmentController()): the toolbar,
 * operations by number (101 starts a workout for a cause, 111 handles a sad-workout feedback) and
 * replacing the screen on top.
 */
public interface FragmentController {

    void showToolbar();

    void hideToolbar();

    /**
     * data is untyped, so its type is fixed by the operation code rather than by the compiler.
     */
    void performOperation(int operation, Object data);

    /**
     * Puts the fragment in place of the screen on top of the current tab; with clearStack the tab's other
     * screens go too and it becomes the tab's root.
     */
    void replaceFragment(Fragment fragment, boolean clearStack);
}
