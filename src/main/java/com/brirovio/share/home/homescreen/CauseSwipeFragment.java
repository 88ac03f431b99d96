/*
 * Shows one cause card in the home pager. getInstance packs the CauseData into the arguments, and
 * onCreate reads it back and takes the hosting activity as the navigation callback. onCreateView
 * inflates the binding and derives the indoor flag from remote config. onViewCreated then hands
 * binding, flag and analytics to a CauseView, which fills the card.
 */
package com.brirovio.share.home.homescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.databinding.CauseCardV3Binding;
import com.brirovio.share.utils.IndoorTrackingUtil;

public class CauseSwipeFragment extends WorkoutModeDialogHolderFragment {

  private static final String ARG_POSITION = "pos";
  private static final String ARG_OBJECT = "object";

  private CauseData cause;
  private BaseFragment.FragmentNavigation mFragmentNavigation;
  private CauseView causeView;


  public static Fragment getInstance(CauseData cause, int position) {
    Fragment fragment = new CauseSwipeFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(ARG_OBJECT, cause);
    bundle.putInt(ARG_POSITION, position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments are expected to be present, as they are for instances built by getInstance.
    // The cast throws ClassCastException if the activity does not implement FragmentNavigation.
    cause = (CauseData) getArguments().getSerializable(ARG_OBJECT);
    mFragmentNavigation = (BaseFragment.FragmentNavigation) getActivity();
  }

  CauseCardV3Binding binding;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = CauseCardV3Binding.inflate(inflater, container, false);
    // Runs before onViewCreated, so the inherited isIndoorEnabled field is already set when
    // CauseView is constructed.
    setIsIndoorEnabled();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Falls back to Constants.ON_HOME_SCREEN when the preference has never been written.
    int causesOnScreen = SharedPrefsManager.getInstance()
        .getInt("pref_causes_on_screen", Constants.ON_HOME_SCREEN);
    causeView = new CauseView(
        binding, isUserInNonImpactLeague(), causesOnScreen, isIndoorEnabled, mFragmentNavigation,
        GoogleAnalyticsEvent.getInstance(), CleverTap.INSTANCE
    );
    causeView.loadData(cause);
  }

  private void setIsIndoorEnabled() {
    IndoorTrackingUtil indoorTrackingUtil =
        new IndoorTrackingUtil(getHotLeagueRemote(), getIndoorAllowanceRemote());
    // The result depends on the remote hot_leagues_ids string, the allow_indoor_tracking flag and
    // the user's league id.
    boolean isIndoorEnabled = indoorTrackingUtil.isIndoorEnabled(
        IndoorTrackingUtil.Helper.getUserLeagueId(GoogleAnalyticsEvent.getInstance()));
    this.isIndoorEnabled = isIndoorEnabled;
  }

  private String getHotLeagueRemote() {
    return mRemoteConfig.getString("hot_leagues_ids");
  }

  private boolean getIndoorAllowanceRemote() {
    return mRemoteConfig.getBoolean("allow_indoor_tracking");
  }

  public CauseData getCause() {
    return cause;
  }

  @Override
  public void onDestroyView() {
    // After this, binding is null until the next onCreateView, so nothing may touch it in between.
    binding = null;
    super.onDestroyView();
  }
}
