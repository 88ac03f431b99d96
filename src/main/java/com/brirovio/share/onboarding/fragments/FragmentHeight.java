/*
 * Shows the user's height on a number wheel in centimetres or in inches (shown as feet and
 * inches), starting from the stored height or 165 cm. setUnit sets up the wheel and the unit label
 * again whenever the spinner changes unit, and carries the height over by converting it through
 * centimetres(). The field unit is shared by setUnit, centimetres(), shown() and the wheel's
 * formatter. Continue stores the height in centimetres together with the unit index, then reports
 * a readable label to the activity.
 */
package com.brirovio.share.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.databinding.FragmentOnboardingHeightBinding;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.user.UserDetails;

import java.util.Locale;

/**
 * Onboarding step: the height on a wheel in centimetres or in feet and inches (the spinner); it is kept in
 * centimetres, with the unit chosen as body_height_unit (0 cm, 1 feet).
 */
public class FragmentHeight extends BaseBottomSheetDialogFragment {

    public static final String TAG = "FragmentHeight";
    final String screenName = "OnboardingHeightScreen";
    /**
     * Index of centimetres in onboarding_height_units; unit always holds a spinner position, so
     * any other index means the feet-and-inches mode.
     */
    static final int CM = 0;

    FragmentOnboardingHeightBinding binding;
    private int unit = CM;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingHeightBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonActions commonActions = (CommonActions) requireActivity();
        commonActions.setBackAndContinue(TAG, getString(R.string.continue_txt));
        UserDetails user = MainApplication.getUserDetails();
        // Runs before the spinner gets its adapter, so the spinner's first selection, position 0,
        // equals unit and leaves this wheel as set.
        setUnit(CM, user.getBodyHeight() > 0 ? user.getBodyHeight() : 165);
        binding.spinnerHeight.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.onboarding_height_units)));
        binding.spinnerHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (position != unit) {
                    // Converts through centimetres while unit still holds the old mode: 170 cm
                    // becomes 170 / 2.54 = 66.9, set as 67 inches.
                    setUnit(position, centimetres());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.btnContinue.setOnClickListener(v -> {
            user.setBodyHeight(centimetres());
            user.setBodyHeightUnit(unit);
            MainApplication.getInstance().setUserDetails(user);
            dismiss();
            // The label follows the unit in use: 170 gives "170 cm", and 67 inches gives 5'7".
            commonActions.onContinueClick(TAG, getString(R.string.onboarding_height), shown(binding.npHeightPicker.getValue()));
        });
    }

    /** The wheel in the unit given (feet: in inches, shown as 5'7"), at the height given in centimetres. */
    private void setUnit(int newUnit, int cm) {
        unit = newUnit;
        // The formatter reads the field unit each time it formats, not newUnit, so it keeps
        // following later unit changes.
        binding.npHeightPicker.setFormatter(value -> unit == CM ? String.valueOf(value) : shown(value));
        if (unit == CM) {
            // The range is set before the value so the value is taken against the new unit's
            // range: 90 to 250 cm here, 36 to 96 inches below.
            binding.npHeightPicker.setMinValue(90);
            binding.npHeightPicker.setMaxValue(250);
            binding.npHeightPicker.setValue(cm);
        } else {
            binding.npHeightPicker.setMinValue(36);
            binding.npHeightPicker.setMaxValue(96);
            binding.npHeightPicker.setValue(Math.round(cm / 2.54f));
        }
        binding.tvHeightUnit.setText(getResources().getStringArray(R.array.onboarding_height_units)[unit]);
    }

    private int centimetres() {
        int value = binding.npHeightPicker.getValue();
        // Inches back to centimetres, rounded: 67 × 2.54 = 170.18 gives 170.
        return unit == CM ? value : Math.round(value * 2.54f);
    }

    private String shown(int value) {
        // Inches split as value / 12 feet and value % 12 inches, so 67 gives 5'7"; Locale.ENGLISH
        // keeps the digits Latin whatever the device locale.
        return unit == CM ? value + " cm" : String.format(Locale.ENGLISH, "%d'%d\"", value / 12, value % 12);
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
