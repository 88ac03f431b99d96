/*
 * Shows the body weight on a number wheel in whole kilograms or whole pounds, starting from the
 * stored weight or 65 kg. Switching unit on the spinner sets up the wheel again through setUnit,
 * and the weight is carried over through kilograms(). The field unit decides how setUnit and
 * kilograms() read the wheel. Continue stores the weight in kilograms, closes the sheet and
 * reports the wheel's number with the unit label to the activity.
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
import com.brirovio.share.databinding.FragmentOnboardingWeightBinding;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.user.UserDetails;

/**
 * Onboarding step: the body weight on a wheel in kilograms or pounds (the spinner); it is kept in kilograms.
 */
public class FragmentWeight extends BaseBottomSheetDialogFragment {

    public static final String TAG = "FragmentWeight";
    final String screenName = "OnboardingWeightScreen";
    static final int KG = 0;
    /**
     * Kilograms in one pound, used both ways: dividing by it gives pounds, and multiplying by it
     * gives kilograms back.
     */
    static final float KG_PER_LB = 0.45359237f;

    FragmentOnboardingWeightBinding binding;
    private int unit = KG;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingWeightBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonActions commonActions = (CommonActions) requireActivity();
        commonActions.setBackAndContinue(TAG, getString(R.string.continue_txt));
        UserDetails user = MainApplication.getUserDetails();
        // Set before the spinner gets its adapter, so the spinner's first selection, position 0,
        // equals unit and changes nothing.
        setUnit(KG, user.getBodyWeight() > 0 ? user.getBodyWeight() : 65f);
        binding.spinnerWeight.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.onboarding_weight_units)));
        binding.spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (position != unit) {
                    // kilograms() still reads the old unit here, so the current weight is
                    // converted before the wheel switches.
                    setUnit(position, kilograms());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.btnContinue.setOnClickListener(v -> {
            user.setBodyWeight(kilograms());
            MainApplication.getInstance().setUserDetails(user);
            dismiss();
            // The unit text comes from tvWeightUnit, which setUnit filled from the same array as
            // the spinner.
            commonActions.onContinueClick(TAG, getString(R.string.onboarding_weight),
                    binding.npWeightPicker.getValue() + " " + binding.tvWeightUnit.getText());
        });
    }

    /** The wheel in the unit given, at the weight given in kilograms. */
    private void setUnit(int newUnit, float kg) {
        unit = newUnit;
        if (unit == KG) {
            binding.npWeightPicker.setMinValue(20);
            binding.npWeightPicker.setMaxValue(250);
            // The stored weight may have a decimal, but the kilogram wheel holds whole numbers, so
            // 64.9 shows as 65.
            binding.npWeightPicker.setValue(Math.round(kg));
        } else {
            binding.npWeightPicker.setMinValue(44);
            binding.npWeightPicker.setMaxValue(550);
            // 65 kg / 0.45359237 = 143.3, shown as 143 lb.
            binding.npWeightPicker.setValue(Math.round(kg / KG_PER_LB));
        }
        binding.tvWeightUnit.setText(getResources().getStringArray(R.array.onboarding_weight_units)[unit]);
    }

    private float kilograms() {
        int value = binding.npWeightPicker.getValue();
        // Pounds become kilograms kept to one decimal: 143 × 0.45359237 = 64.86, which times 10
        // rounds to 649 and gives 64.9.
        return unit == KG ? value : Math.round(value * KG_PER_LB * 10) / 10f;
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
