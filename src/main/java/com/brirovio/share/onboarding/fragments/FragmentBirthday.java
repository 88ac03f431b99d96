/*
 * Asks for the birthday during onboarding with three NumberPicker wheels for day, month and year.
 * The wheels start from the stored birthday when it begins with yyyy-MM-dd, and otherwise from 1
 * January twenty-five years back. The day wheel's maximum is recomputed whenever the month or year
 * changes. Continue writes the date back to the user details as yyyy-MM-dd, closes the sheet and
 * gives the host a readable day, month and year text.
 */
package com.brirovio.share.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.databinding.FragmentOnboardingBirthdayBinding;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.user.UserDetails;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Onboarding step: the birthday on three wheels (date, month, year), kept as yyyy-MM-dd.
 */
public class FragmentBirthday extends BaseBottomSheetDialogFragment {

    public static final String TAG = "FragmentBirthday";
    final String screenName = "OnboardingBirthdayScreen";

    FragmentOnboardingBirthdayBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingBirthdayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must implement CommonActions; with any other activity this cast throws
        // ClassCastException.
        CommonActions commonActions = (CommonActions) requireActivity();
        commonActions.setBackAndContinue(TAG, getString(R.string.continue_txt));
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // English short names keep the wheel and the text sent to the host the same whatever the
        // device locale. getShortMonths returns thirteen entries, the last one empty, so copyOf
        // keeps only twelve.
        String[] months = new DateFormatSymbols(Locale.ENGLISH).getShortMonths();
        binding.monthPicker.setMinValue(1);
        binding.monthPicker.setMaxValue(12);
        binding.monthPicker.setDisplayedValues(Arrays.copyOf(months, 12));
        // The year wheel covers this year and the hundred years before it.
        binding.yearPicker.setMinValue(thisYear - 100);
        binding.yearPicker.setMaxValue(thisYear);
        binding.datePicker.setMinValue(1);
        // These defaults are used when no stored birthday can be read.
        int year = thisYear - 25, month = 1, date = 1;
        String birthday = MainApplication.getUserDetails().getBirthday();
        // Only a leading yyyy-MM-dd is required, so a value with a time part after it still
        // parses. Substrings 0 to 4, 5 to 7 and 8 to 10 give the year, month and day, and anything
        // else keeps the defaults.
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            year = Integer.parseInt(birthday.substring(0, 4));
            month = Integer.parseInt(birthday.substring(5, 7));
            date = Integer.parseInt(birthday.substring(8, 10));
        }
        // Year and month are set first so setDaysOfMonth can fit the day wheel's maximum to them.
        // The day is set last so it is not limited by an earlier maximum.
        binding.yearPicker.setValue(year);
        binding.monthPicker.setValue(month);
        setDaysOfMonth();
        binding.datePicker.setValue(date);
        // A change of month or year only moves the day wheel's maximum. NumberPicker pulls a day
        // past the new end back to that end, so a 31 becomes 30 when April is picked.
        binding.monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> setDaysOfMonth());
        binding.yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> setDaysOfMonth());

        view.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            UserDetails user = MainApplication.getUserDetails();
            // Zero-padded with an English locale so the digits stay ASCII: year 1990, month 3, day
            // 7 becomes 1990-03-07.
            user.setBirthday(String.format(Locale.ENGLISH, "%04d-%02d-%02d",
                    binding.yearPicker.getValue(), binding.monthPicker.getValue(), binding.datePicker.getValue()));
            MainApplication.getInstance().setUserDetails(user);
            // The month wheel runs from 1 to 12, so 1 is subtracted to index the names array.
            String shown = String.format(Locale.ENGLISH, "%d %s %d", binding.datePicker.getValue(),
                    months[binding.monthPicker.getValue() - 1], binding.yearPicker.getValue());
            // The sheet is dismissed before the host opens the next step over the screen.
            dismiss();
            commonActions.onContinueClick(TAG, getString(R.string.onboarding_birthday), shown);
        });
    }

    /** The date wheel ends at the month's last day. */
    private void setDaysOfMonth() {
        // clear removes the current time's fields so none carry over, and setting day 1 stops set
        // from rolling into the next month. February then gives 29 in a leap year and 28
        // otherwise.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(binding.yearPicker.getValue(), binding.monthPicker.getValue() - 1, 1);
        binding.datePicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped together with the view so the destroyed view hierarchy is not held by this
        // fragment.
        binding = null;
    }
}
