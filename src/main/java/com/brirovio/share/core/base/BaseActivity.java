/*
 * Abstract host activity for the app's screens. On creation it builds the Google connection helper
 * for passive tracking, and it leaves toolbar control, fragment placement, permission requests and
 * exit to subclasses. Fragments reach these members through BaseFragment, which shows the toolbar
 * and sets the up arrow from the depth of the tab's stack.
 */
package com.brirovio.share.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.tracking.google.connection.GoogleConnectionUtility;

/**
 * Base of the activities that host the app's screens: each says how it shows its toolbar, where its
 * fragments go and how it asks for permissions.
 */
public abstract class BaseActivity extends BaseSplitActivity {

    /** Request code of Google Fit's permission screen. */
    public static final int REQUEST_CODE_FITNESS_OAUTH = 1010;

    /** Google sign-in and Fit's permissions, for the screens that connect, check or restart Google Fit. */
    public GoogleConnectionUtility googleConnectionUtility;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is built only after super.onCreate, so googleConnectionUtility is null for
        // any code that runs before this point.
        super.onCreate(savedInstanceState);
        googleConnectionUtility = GoogleConnectionUtility.ForPassiveTracking(this, REQUEST_CODE_FITNESS_OAUTH);
    }

    public abstract String getName();

    public abstract void requestPermission(int requestCode, PermissionCallback permissionsCallback);

    public abstract void unregisterForPermissionRequest(int requestCode);

    public abstract void exit();

    public abstract void updateToolBar(String title, boolean showAsUpEnable, int titleGravity, ToolbarStyle toolbarStyle);

    public abstract void showToolbar();

    public abstract void hideToolbar();

    public abstract int getFrameLayoutId();
}
