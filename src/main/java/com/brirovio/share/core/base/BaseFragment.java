/*
 * Base class for the app's screens. On attach it keeps the host's navigation and tab interfaces
 * when the host implements them, and its helpers act on that host. Toolbar changes go straight to
 * a BaseActivity host, while tab hiding and passive-step requests travel as EventBus events.
 * Screen views go to Firebase Analytics, and the league check combines the signed-in user with the
 * remote config.
 */
package com.brirovio.share.core.base;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brirovio.share.analytics.ScreenTracker;
import com.brirovio.share.analytics.ScreenTrackerManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.nonImpactLeague.NonImpactLeagueUtils;
import com.brirovio.share.user.UserDetails;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: the host activity, when it is a FragmentNavigation, pushes the next screen.
 */
public class BaseFragment extends Fragment implements ScreenTracker {

    /**
     * The host that shows a new screen on top of this one.
     */
    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);
    }

    protected FragmentNavigation mFragmentNavigation;
    private TabFragmentController mTabFragmentController;

    // The host's controllers and what the screens read of it (home; MainActivity provides them).
    protected FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
    protected boolean isIndoorEnabled;

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each interface is checked separately; under a host that implements neither, both fields
        // stay null.
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
        if (context instanceof TabFragmentController) {
            mTabFragmentController = (TabFragmentController) context;
        }
    }

    @Override
    public void recordScreen(String screenName) {
        // getContext() is checked first because requireContext() throws when the fragment is not
        // attached, so a detached screen records nothing.
        if (getContext() != null) {
            new ScreenTrackerManager(FirebaseAnalytics.getInstance(requireContext())).trackScreen(getActivity(), screenName);
        }
    }

    /** The host's toolbar and operations, or null when the host is not a FragmentController. */
    public FragmentController getFragmentController() {
        // Looked up on every call rather than kept, so it follows the current activity and is null
        // while detached.
        return getActivity() instanceof FragmentController ? (FragmentController) getActivity() : null;
    }

    /** The host's tabs, kept from onAttach so they outlive a pop; null when the host has none. */
    public TabFragmentController getTabFragmentController() {
        return mTabFragmentController;
    }

    /** Titles the host's toolbar; a screen pushed on a tab shows the back arrow. */
    public void setToolbarTitle(String title, int gravity, ToolbarStyle toolbarStyle) {
        // Only a BaseActivity host has the toolbar methods; under any other host the call does
        // nothing.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity host = (BaseActivity) getActivity();
            TabFragmentController tabs = getTabFragmentController();
            // The up arrow shows only above the tab's root. A stack holding just the root has size
            // 1, so no arrow; one push makes it 2 and shows the arrow. With no tab controller it
            // stays off.
            boolean pushed = tabs != null && tabs.getFragNavigationController().getSize() > 1;
            host.showToolbar();
            host.updateToolBar(title, pushed, gravity, toolbarStyle);
        }
    }

    /** True while the fragment is added to an activity and has its view. */
    public boolean isSafe() {
        return isAdded() && getActivity() != null && getView() != null && !isRemoving();
    }

    public boolean isAttachedToActivity() {
        // Needs no view, so it is already true in onCreate before onCreateView runs.
        return isAdded() && getActivity() != null;
    }

    /** Whether the user's league is one of the remote config's non_impact_league_ids. */
    public boolean isUserInNonImpactLeague() {
        UserDetails user = MainApplication.getUserDetails();
        // A missing user counts as not in the league, and the helper is built anew from the remote
        // config on each call.
        return user != null && new NonImpactLeagueUtils(mRemoteConfig).isLeagueIdPresentInList(user.getLeagueId());
    }

    /** Hides (true) or shows the host's bottom tabs. */
    public void hideTabLayout(boolean hide) {
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(hide));
    }

    /** Asks for the passive steps afresh; the host's Google Fit read answers with OnPassiveStepCalculationComplete. */
    public void getPassiveSteps() {
        EventBus.getDefault().post(new UpdateEvent.GetPassiveSteps());
    }

    /** Back on this screen: true when the screen handled it, false to let the host pop it. */
    public boolean handleBackPress() {
        return false;
    }
}
