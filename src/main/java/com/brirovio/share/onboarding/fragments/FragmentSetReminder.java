/*
 * Onboarding sheet where the user picks a daily reminder time or skips the step. savedHrs and
 * savedMinutes hold the 24-hour time shared by the picker, the on-screen display and the persisted
 * value. setData loads "reminder_time" from preferences, falling back to 06:00, then displays it
 * and writes it back through Utils.setReminderTime. Continue checks for exact-alarm permission and
 * either calls setReminder directly or opens the system exact-alarm settings, after which
 * setReminder runs whatever the outcome. Skip disables alerts, clears the reminder time, advances
 * with a hyphen as the step summary, and reports the skip to both analytics services.
 */
package com.brirovio.share.onboarding.fragments;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.databinding.FragmentOnboardingSetReminderBinding;
import com.brirovio.share.genericPopups.InfoSheetDialog;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.onboarding.OnBoardingActivity;
import com.brirovio.share.utils.Utils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSetReminder extends BaseBottomSheetDialogFragment {
    public final static String TAG = "FragmentSetReminder";
    FragmentOnboardingSetReminderBinding binding;

    CommonActions commonActions;
    final String screenName = "OnboardingSetReminderScreen";

    /**
     * The result code is ignored, so returning from the exact-alarm settings screen always runs
     * setReminder, whatever the user chose there.
     */
    ActivityResultLauncher<Intent> alarmResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> setReminder());


    /**
     * Kept in 24-hour form (0–23). The 6:00 AM default stays in place when no reminder is saved or
     * parsing fails.
     */
    int savedHrs = 6, savedMinutes = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnboardingSetReminderBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            commonActions = (OnBoardingActivity) getActivity();
            commonActions.setBackAndContinue(TAG, getResources().getString(R.string.continue_txt));
        }
        viewListeners();
        setData();
    }

    private void setData() {
        String reminderTime = SharedPrefsManager.getInstance().getString("reminder_time");
        // Expects "HH:mm". For example, "18:30" gives 18 and 30. A value like "18" sets the hour
        // and then fails on time[1], so minutes keep their previous value.
        if (SharedPrefsManager.getInstance().getBoolean("reminder_set", false) && reminderTime != null) {
            try {
                if (!reminderTime.isEmpty()) {
                    String[] time = reminderTime.split(":");
                    savedHrs = Integer.parseInt(time[0]);
                    savedMinutes = Integer.parseInt(time[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onTimeSet(savedHrs, savedMinutes);
        // Writes the time back zero-padded, for example 6 and 0 give "06:00", even if the user
        // never confirms. Locale.ENGLISH keeps the digits ASCII.
        Utils.setReminderTime(String.format(Locale.ENGLISH, "%02d:%02d", savedHrs, savedMinutes), getContext());
    }

    private void viewListeners() {
        binding.clTime.setOnClickListener(v -> {
            // The picker opens at the current saved time. It shows a 12-hour face, but getHour
            // still reports 0–23, which is what onTimeSet expects.
            MaterialTimePicker picker =
                    new MaterialTimePicker.Builder()
                            .setTimeFormat(TimeFormat.CLOCK_12H)
                            .setHour(savedHrs)
                            .setMinute(savedMinutes)
                            .setTitleText(getString(R.string.set_reminder_time))
                            .build();
            picker.show(getActivity().getSupportFragmentManager(), "TimePicker");
            picker.addOnPositiveButtonClickListener(v1 -> {
                onTimeSet(picker.getHour(), picker.getMinute());
                // Clearing the listeners after the first confirmation stops the same picker
                // instance from calling onTimeSet again.
                picker.clearOnPositiveButtonClickListeners();
            });
        });

        binding.btnContinue.setOnClickListener(v -> {
            if (Utils.canScheduleExactAlarms(ContextCompat.getSystemService(getContext(), AlarmManager.class))) {
                setReminder();
            } else {
                // Below API 31 no sheet is shown, so when the alarm check fails there, Continue
                // has no visible effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    InfoSheetDialog alarmSheetDialog = new InfoSheetDialog(getContext(), getString(R.string.alarm_perm), getString(R.string.alarm_perm_desc), () -> {
                        alarmResult.launch(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                        return null;
                    });
                    // Not cancelable, so back press or an outside tap cannot dismiss it; the sheet
                    // is left through its action.
                    alarmSheetDialog.setCancelable(false);
                    alarmSheetDialog.show();

                }
            }
        });

        binding.tvSkip.setOnClickListener(v -> {
            if (getActivity() != null) {
                // Alerts are disabled and the stored time is cleared before the sheet is dismissed
                // and the activity advances with a hyphen as the summary.
                SharedPrefsManager.getInstance().setBoolean("pref_disable_alerts", true);
                Utils.setReminderTime("", getContext());
                dismiss();
                ((OnBoardingActivity) getActivity()).onContinueClick(TAG, getString(R.string.reminder), getString(R.string.hyphen));
                sendGAEvent();
                sendCTEvent();
            }

        });

    }

    private void setReminder() {
        if (getActivity() != null) {
            SharedPrefsManager.getInstance().setBoolean("pref_disable_alerts", false);
            Utils.setReminderTime(String.format(Locale.ENGLISH, "%02d:%02d", savedHrs, savedMinutes), getContext());
            dismiss();
            // Built from the displayed text rather than the saved values. For example, 18:30 shows
            // as "06", "30" and PM, giving "06:30 PM".
            String date = String.format("%s:%s %s", binding.tvHrs.getText().toString(), binding.tvMinutes.getText().toString(), binding.tvAmPm.getText().toString());
            ((OnBoardingActivity) getActivity()).onContinueClick(TAG, getString(R.string.reminder), date);
        }
    }

    /**
     * Reports the skip to CleverTap, keyed by this fragment's TAG as screen_name.
     */
    private void sendCTEvent() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("screen_name", TAG);
        CleverTap.INSTANCE.setUserEvent(getContext(), hashMap, ClevertapEvent.ON_SKIP_ONBOARDING_SCREEN);
    }

    /**
     * Sends the same skip event to Google Analytics as a JSON string carrying screen_name.
     */
    private void sendGAEvent() {
        JSONObject params = new JSONObject();
        try {
            params.put("screen_name", TAG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SKIP_ONBOARDING_SCREEN, params.toString());
    }

    /**
     * Stores the 24-hour value and displays it in 12-hour form. For example, 0 shows "00" AM, 12
     * shows "12" PM, and 18 becomes "06" PM.
     */
    private void onTimeSet(int hours, int minutes) {
        savedHrs = hours;
        savedMinutes = minutes;
        if (hours >= 0 && hours < 12) {
            binding.tvAmPm.setText(getString(R.string.am));
        } else {
            if (hours != 12)
                hours = hours - 12;
            binding.tvAmPm.setText(getString(R.string.pm));
        }
        binding.tvHrs.setText(String.format(Locale.ENGLISH, "%02d", hours));
        binding.tvMinutes.setText(String.format(Locale.ENGLISH, "%02d", minutes));

    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released so the fragment does not hold the view hierarchy beyond the
        // view's lifetime.
        this.binding = null;
    }
}
