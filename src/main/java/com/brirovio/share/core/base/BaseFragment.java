package com.brirovio.share.core.base;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirovio.share.analytics.ScreenTracker;
import com.brirovio.share.analytics.ScreenTrackerManager;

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

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public void recordScreen(String screenName) {
        if (getContext() != null) {
            new ScreenTrackerManager(FirebaseAnalytics.getInstance(requireContext())).trackScreen(getActivity(), screenName);
        }
    }
}
