/*
 * onViewCreated hides the tab bar through the event bus, fills each row from the stored settings
 * and wires the clicks. Each change is written to SharedPrefsManager or through Utils, logged to
 * analytics and then read back to refresh the row, so the row shows what was stored. The
 * notification settings open by pushing a fragment on mFragmentNavigation, and the deep-link flag
 * opens them only on a fresh creation. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.brirovio.share.home.settings;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentDrawerSettingsBinding;
import com.brirovio.share.notificationSettings.NotificationSettingsFragment;
import com.brirovio.share.notificationSettings.TurnOnNotificationBottomDialogFragment;
import com.brirovio.share.utils.SharedPreferenceConstants;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

/**
 * The app's settings: the distance unit (UnitsManager), the currency, the daily reminder, the way to the
 * notification settings, rating the app, logging out and the app's version.
 */
public class SettingsFragment extends BaseFragment {

    private static final String ARG_OPEN_NOTIFICATION_SETTINGS = "open_notification_settings";
    /**
     * Uses the same "H:m" form the time picker writes (7 and 5 become "7:5"), with no zero
     * padding.
     */
    private static final String DEFAULT_REMINDER_TIME = "7:0";

    private FragmentDrawerSettingsBinding binding;

    /**
     * @param openNotificationSettings true (the impact_setting deep link) opens the notification settings
     *                                 on top at once; More passes false.
     */
    public static SettingsFragment newInstance(boolean openNotificationSettings) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_OPEN_NOTIFICATION_SETTINGS, openNotificationSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDrawerSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks whatever listens on the default bus to hide the tabs while settings are shown.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        setToolbarTitle(getString(R.string.more_settings), Gravity.START, ToolbarStyle.WHITE_BG);

        showDistanceUnit();
        // Fixed text: no preference backs it and the row has no click listener.
        binding.tvCurrencyDropdown.setText("\u20B9 INR");
        binding.tvAppVersion.setText(getString(R.string.settings_app_version, Utils.getAppVersion(requireContext())));
        showReminder();

        binding.cvDistance.setOnClickListener(v -> chooseDistanceUnit());
        binding.cvNotificationSettings.setOnClickListener(v -> openNotificationSettings());
        binding.cvReminder.setOnClickListener(v -> chooseReminderTime());
        // CompoundButton flips its state before calling the click listener, so isChecked is
        // already the new state. A click listener, unlike a checked-change one, does not fire
        // again when showReminder calls setChecked.
        binding.notifToggle.setOnClickListener(v -> toggleReminder(binding.notifToggle.isChecked()));
        binding.cvRateUs.setOnClickListener(v -> rateUs());
        binding.cvLogout.setOnClickListener(v -> {
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_APP_LOGOUT, "settings");
            Utils.performLogout(requireActivity(), false, "settings");
        });

        Bundle args = getArguments();
        // The savedInstanceState check stops a recreated fragment, whose arguments still hold
        // true, from pushing the screen a second time.
        if (savedInstanceState == null && args != null && args.getBoolean(ARG_OPEN_NOTIFICATION_SETTINGS)) {
            openNotificationSettings();
        }
    }

    private void showDistanceUnit() {
        binding.tvDistanceDropdown.setText(UnitsManager.getDistanceLabel());
    }

    private void chooseDistanceUnit() {
        // The labels array shares its index with units, so the picker's index maps straight back
        // to an enum constant.
        DistanceUnit[] units = DistanceUnit.values();
        String[] labels = new String[units.length];
        for (int i = 0; i < units.length; i++) {
            labels[i] = units[i].getLabel();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_distance_title)
                .setSingleChoiceItems(labels, UnitsManager.getDistanceUnit().ordinal(), (dialog, which) -> {
                    // Stores name() because UnitsManager.getDistanceUnit reads it back with
                    // valueOf.
                    SharedPrefsManager.getInstance().setString(SharedPreferenceConstants.PREFS_MY_DISTANCE_UNIT, units[which].name());
                    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CHANGE_DISTANCE, units[which].getLabel());
                    showDistanceUnit();
                    dialog.dismiss();
                })
                .show();
    }

    private void openNotificationSettings() {
        // When no navigation is set, the tap does nothing.
        if (mFragmentNavigation != null) {
            mFragmentNavigation.pushFragment(NotificationSettingsFragment.newInstance());
        }
    }

    private boolean isReminderSet() {
        // This flag alone decides whether the row shows a time; it reads false when never written.
        return SharedPrefsManager.getInstance().getBoolean("reminder_set", false);
    }

    private void showReminder() {
        boolean set = isReminderSet();
        binding.notifToggle.setChecked(set);
        if (set) {
            Calendar time = Utils.getReminderTime();
            // Locale.ENGLISH keeps ASCII digits whatever the device locale, and %02d pads, so 7
            // and 5 show as 07:05.
            binding.tvReminderTime.setText(String.format(Locale.ENGLISH, "%02d:%02d",
                    time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
        } else {
            binding.tvReminderTime.setText(R.string.settings_no_reminder);
        }
    }

    /**
     * Turning the reminder on while the system blocks the app's notifications first asks to allow them.
     */
    private void toggleReminder(boolean on) {
        // The sheet is only shown; the code below runs at once and stores the reminder without
        // waiting for the user's answer.
        if (on && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            TurnOnNotificationBottomDialogFragment.newInstance().show(getChildFragmentManager(), "turn_on_notification");
        }
        // Turning it off stores no time, so a reminder turned on again starts from the default time
        String time = SharedPrefsManager.getInstance().getString("reminder_time", "");
        // Example: on with a stored "" passes "7:0", on with "21:30" passes "21:30" unchanged, and
        // off always passes "".
        Utils.setReminderTime(on ? (time.isEmpty() ? DEFAULT_REMINDER_TIME : time) : "", requireContext());
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_TOGGLE_REMINDER, on ? "on" : "off");
        showReminder();
    }

    private void chooseReminderTime() {
        // With no reminder set, the picker opens at 7:00, the same as DEFAULT_REMINDER_TIME, and
        // the last argument selects the 24-hour view.
        Calendar current = isReminderSet() ? Utils.getReminderTime() : null;
        new TimePickerDialog(requireContext(), (picker, hour, minute) -> {
            // The time is built without padding, so 9 and 5 become "9:5", the same form as
            // DEFAULT_REMINDER_TIME.
            Utils.setReminderTime(hour + ":" + minute, requireContext());
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CHANGE_REMINDER, hour + ":" + minute);
            showReminder();
        }, current != null ? current.get(Calendar.HOUR_OF_DAY) : 7, current != null ? current.get(Calendar.MINUTE) : 0, true)
                .show();
    }

    private void rateUs() {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_RATE_US, "settings");
        String packageName = requireContext().getPackageName();
        // The market: URI opens the store app; if no app handles it, ActivityNotFoundException
        // sends the user to the store's web page instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep the destroyed view's hierarchy.
        binding = null;
    }
}
