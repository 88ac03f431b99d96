package com.brirovio.share.core.base;

import com.brirovio.share.core.ToolbarStyle;

/**
 * Base of the activities that host the app's screens: each says how it shows its toolbar, where its
 * fragments go and how it asks for permissions.
 */
public abstract class BaseActivity extends BaseSplitActivity {

    public abstract String getName();

    public abstract void requestPermission(int requestCode, PermissionCallback permissionsCallback);

    public abstract void unregisterForPermissionRequest(int requestCode);

    public abstract void exit();

    public abstract void updateToolBar(String title, boolean showAsUpEnable, int titleGravity, ToolbarStyle toolbarStyle);

    public abstract void showToolbar();

    public abstract void hideToolbar();

    public abstract int getFrameLayoutId();
}
