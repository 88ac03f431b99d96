/*
 * Shows the per-category notification settings screen and picks one of two modes from the running
 * Android version. On Oreo and above, the in-app switches are hidden and each category card opens
 * the system settings page for its channel id. onResume then refreshes the On/Off labels through
 * the view model, so changes made there show when the user comes back. Below Oreo, the switches
 * are shown and seeded from stored preferences, and each toggle is written back through the view
 * model. The view model must exist before the screen setup runs, because seeding the switches
 * reads from it.
 */
package com.brirovio.share.notificationSettings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.FragmentNotificationSettingsBinding;
import com.brirovio.share.notification.factory.ChannelFactory;
import com.brirovio.share.notificationSettings.repository.NotificationSettingsRepository;
import com.brirovio.share.notificationSettings.viewmodel.NotificationSettingsViewModel;
import com.brirovio.share.notificationSettings.viewmodel.NotificationSettingsViewModelFactory;
import com.brirovio.share.referProgram.model.ReferProgram;

public class NotificationSettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * View binding for the inflated layout. It is set in onCreateView and cleared in
     * onDestroyView, so it is only usable between those two callbacks.
     */
    FragmentNotificationSettingsBinding binding;
    private NotificationSettingsViewModel notificationSettingsViewModel;

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    private void initViewModel() {
        // Builds the view model through its factory, with a repository over the shared preferences
        // singleton and the system NotificationManager. A ViewModelProvider scoped to this
        // fragment hands back the same instance while the fragment's view model store lives.
        notificationSettingsViewModel = new ViewModelProvider(this, new NotificationSettingsViewModelFactory(
                new NotificationSettingsRepository(
                        SharedPrefsManager.getInstance(),
                        getNotificationManager()

                )
        )).get(NotificationSettingsViewModel.class);
    }


    private NotificationManager getNotificationManager() {
        // Returns null when the fragment is not attached, and the repository then answers system
        // reads with -1 instead of querying.
        if (getContext() != null) {
            return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentNotificationSettingsBinding.inflate(inflater, container, false);

        return binding.getRoot();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The general header and referral card are visible only while the referral program is
        // active.
        if(ReferProgram.isReferProgramActive()){
            binding.tvGeneral.setVisibility(View.VISIBLE);
            binding.cvReferral.setVisibility(View.VISIBLE);
        } else {
            binding.tvGeneral.setVisibility(View.GONE);
            binding.cvReferral.setVisibility(View.GONE);
        }

        // Must run before setUpScreenAccToAndroidVersion, since below Oreo setSwitchState reads
        // the stored states through the view model.
        initViewModel();

        setUpScreenAccToAndroidVersion();

        if (isAndroidOreoOrAbove()) {
            // Channel setup runs here, before onResume first reads channel state for the labels.
            new ChannelFactory(getContext(), getNotificationManager()).createNotificationChannelsForSettings();
        }

        setUpToolbar();

        // Listeners are attached only after setSwitchState has seeded the switches, so the initial
        // setChecked calls do not reach onCheckedChanged and write the same values back.
        setOnCheckedChangedListener();

        setOnClickedListener();

    }

    private boolean isAndroidOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, including coming back from the system channel page,
        // so the labels reflect what the user changed there.
        if (isAndroidOreoOrAbove()) {
            showChannelState();
            setChannelStateText();
        }

    }


    // From Oreo on, channel states live in the system settings; below it, in-app switches are used
    private void setUpScreenAccToAndroidVersion() {

        if (isAndroidOreoOrAbove()) {
            hideSwitch();
            showArrow();
        } else {
            // Seeds each switch from its stored preference key before any listener is attached.
            setSwitchState();
            setLayoutClickableFalse();
        }

    }

    private void showChannelState() {
        binding.clapsOnOffGroup.setVisibility(View.VISIBLE);
        binding.commentsOnOffGroup.setVisibility(View.VISIBLE);
        binding.teamActivitiesOnOffGroup.setVisibility(View.VISIBLE);
        binding.friendsActivitiesOnOffGroup.setVisibility(View.VISIBLE);
        binding.newFeedOnOffGroup.setVisibility(View.VISIBLE);
        binding.leagueUpdatesOnOffGroup.setVisibility(View.VISIBLE);

    }

    private void setChannelStateText() {
        // These ids must match the ones onClick sends to the system page, so each label and its
        // card refer to the same channel.
        binding.tvClapChannelState.setText(getChannelStateInString("CLAPS_ID"));
        binding.tvCommentsChannelState.setText(getChannelStateInString("COMMENTS_ID"));
        binding.tvTeamActivitiesChannelState.setText(getChannelStateInString("TEAM_ACTIVITIES_ID"));
        binding.tvFriendsActivitiesChannelState.setText(getChannelStateInString("FRIENDS_ACTIVITIES_ID"));
        binding.tvNewFeedChannelState.setText(getChannelStateInString("NEW_FEED_ID"));
        binding.tvLeagueUpdatesChannelState.setText(getChannelStateInString("LEAGUE_UPDATES_ID"));
    }


    /**
     * Returns On when the view model reports the channel enabled. It returns Off when the view
     * model reports it disabled or has not been created yet. Below Oreo it returns On without
     * asking the view model.
     */
    private String getChannelStateInString(String channelId) {

        String str = "";
        if (isAndroidOreoOrAbove()) {
            if (notificationSettingsViewModel != null && notificationSettingsViewModel.getChannelStateFromSystemSettings(channelId)) {
                str = requireContext().getString(R.string.On);
            } else {
                str = requireContext().getString(R.string.Off);
            }
        } else {
            str = requireContext().getString(R.string.On);
        }
        return str;
    }


    private void setSwitchState() {
        // These preference keys must match those in onCheckedChanged, or a toggle would write to a
        // key this screen never reads back.
        binding.switchClap.setChecked(notificationSettingsViewModel.isChannelEnabled("pref_claps_channel_state"));
        binding.switchComments.setChecked(notificationSettingsViewModel.isChannelEnabled("pref_comments_channel_state"));
        binding.switchFriendsActivities.setChecked(notificationSettingsViewModel.isChannelEnabled("pref_friends_activity_channel_state"));
        binding.switchTeamActivities.setChecked(notificationSettingsViewModel.isChannelEnabled("pref_team_request_channel_state"));
        binding.switchLeagueUpdates.setChecked(notificationSettingsViewModel.isChannelEnabled("pref_league_updates_channel_state"));
        binding.switchNewFeed.setChecked(notificationSettingsViewModel.isChannelEnabled("pref_new_feed_channel_state"));
    }


    private void hideSwitch() {
        binding.switchClap.setVisibility(View.GONE);
        binding.switchComments.setVisibility(View.GONE);
        binding.switchFriendsActivities.setVisibility(View.GONE);
        binding.switchTeamActivities.setVisibility(View.GONE);
        binding.switchLeagueUpdates.setVisibility(View.GONE);
        binding.switchNewFeed.setVisibility(View.GONE);
    }

    private void showArrow() {
        binding.ivClapArrow.setVisibility(View.VISIBLE);
        binding.ivCommentsArrow.setVisibility(View.VISIBLE);
        binding.ivFriendsActivitiesArrow.setVisibility(View.VISIBLE);
        binding.ivTeamActivitiesArrow.setVisibility(View.VISIBLE);
        binding.ivLeagueUpdatesArrow.setVisibility(View.VISIBLE);
        binding.ivNewFeedArrow.setVisibility(View.VISIBLE);
    }

    private void setLayoutClickableFalse() {

        binding.cvClaps.setClickable(false);
        binding.cvComments.setClickable(false);
        binding.cvFriendsActivities.setClickable(false);
        binding.cvTeamActivities.setClickable(false);
        binding.cvLeagueUpdates.setClickable(false);
        binding.cvNewFeed.setClickable(false);

    }


    private void setUpToolbar(){

        setToolbarTitle(getResources().getString(R.string.notification_settings), Gravity.START, ToolbarStyle.WHITE_BG);
    }

    private void setOnClickedListener(){

        binding.cvClaps.setOnClickListener(this);
        binding.cvComments.setOnClickListener(this);
        binding.cvFriendsActivities.setOnClickListener(this);
        binding.cvTeamActivities.setOnClickListener(this);
        binding.cvLeagueUpdates.setOnClickListener(this);
        binding.cvNewFeed.setOnClickListener(this);

    }

    private void setOnCheckedChangedListener() {

        binding.switchClap.setOnCheckedChangeListener(this);
        binding.switchComments.setOnCheckedChangeListener(this);
        binding.switchFriendsActivities.setOnCheckedChangeListener(this);
        binding.switchTeamActivities.setOnCheckedChangeListener(this);
        binding.switchLeagueUpdates.setOnCheckedChangeListener(this);
        binding.switchNewFeed.setOnCheckedChangeListener(this);

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        String constKey = "";

        // Maps the switch id to the preference key it controls; setSwitchState reads the same six
        // keys.
        int id = buttonView.getId();

        if (id == R.id.switch_clap) {
            constKey = "pref_claps_channel_state";
        } else if (id == R.id.switch_comments) {
            constKey = "pref_comments_channel_state";
        } else if (id == R.id.switch_friends_activities) {
            constKey = "pref_friends_activity_channel_state";
        } else if (id == R.id.switch_team_activities) {
            constKey = "pref_team_request_channel_state";
        } else if (id == R.id.switch_league_updates) {
            constKey = "pref_league_updates_channel_state";
        } else if (id == R.id.switch_new_feed) {
            constKey = "pref_new_feed_channel_state";
        }


        // buttonView.isChecked() already holds the new state, the same value as isChecked.
        notificationSettingsViewModel.setChannelState(constKey, buttonView.isChecked());

    }


    @Override
    public void onClick(View v) {

        String constKey = "";
        int id = v.getId();

        // Maps each card to the system channel id it opens; setChannelStateText reads the same
        // ids.
        if (id == R.id.cv_claps) {
            constKey = "CLAPS_ID";
        } else if (id == R.id.cv_comments) {
            constKey = "COMMENTS_ID";
        } else if (id == R.id.cv_friends_activities) {
            constKey = "FRIENDS_ACTIVITIES_ID";
        } else if (id == R.id.cv_team_activities) {
            constKey = "TEAM_ACTIVITIES_ID";
        } else if (id == R.id.cv_league_updates) {
            constKey = "LEAGUE_UPDATES_ID";
        } else if (id == R.id.cv_new_feed) {
            constKey = "NEW_FEED_ID";
        }


        // Below Oreo this call does nothing, so a card tap has no effect there.
        redirectToSystemNotificationSettings(constKey);


    }


    private void redirectToSystemNotificationSettings(String channelId) {

        // Failures are printed and swallowed so the tap does not crash. Examples are no activity
        // handling the intent, or requireContext throwing when the fragment is detached.
        try {

            if (isAndroidOreoOrAbove()) {

                // This action is the value of Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS; the
                // system page uses the package and channel id extras to open the right channel.
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);

                requireActivity().startActivity(intent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep views alive after they are destroyed; no
        // binding access may happen after this.
        binding = null;

    }
}
