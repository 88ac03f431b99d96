/*
 * Asks for the gender during onboarding with a radio group. The stored value, in any letter case,
 * preselects the matching button. Continue with nothing chosen shows a prompt and stays on the
 * step; otherwise it stores m, f or o, closes the sheet and gives the host the chosen button's
 * text as the answer.
 */
package com.brirovio.share.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.databinding.FragmentOnboardingGenderBinding;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.user.UserDetails;

/**
 * Onboarding step: the gender, kept as the backend's "m", "f" or "o".
 */
public class FragmentGender extends BaseBottomSheetDialogFragment {

    public static final String TAG = "FragmentGender";
    final String screenName = "OnboardingGenderScreen";

    FragmentOnboardingGenderBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingGenderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonActions commonActions = (CommonActions) requireActivity();
        commonActions.setBackAndContinue(TAG, getString(R.string.continue_txt));
        // This same user object is edited later in the click handler and handed back to the
        // application.
        UserDetails user = MainApplication.getUserDetails();
        // The literal is compared first, so a null or unknown stored value leaves nothing checked.
        if ("m".equalsIgnoreCase(user.getGenderUser())) {
            binding.rbMale.setChecked(true);
        } else if ("f".equalsIgnoreCase(user.getGenderUser())) {
            binding.rbFemale.setChecked(true);
        } else if ("o".equalsIgnoreCase(user.getGenderUser())) {
            binding.rbOther.setChecked(true);
        }
        binding.btnContinue.setOnClickListener(v -> {
            int checked = binding.rgGender.getCheckedRadioButtonId();
            // NO_ID means no button is checked; the prompt stays visible once it has been shown.
            if (checked == View.NO_ID) {
                binding.tvSelectGender.setVisibility(View.VISIBLE);
                return;
            }
            // Any checked id other than male or female is stored as o.
            user.setGenderUser(checked == R.id.rb_male ? "m" : checked == R.id.rb_female ? "f" : "o");
            MainApplication.getInstance().setUserDetails(user);
            dismiss();
            // The button's text goes onto the host's stack rather than the stored code, so the row
            // reads as the button did.
            commonActions.onContinueClick(TAG, getString(R.string.onboarding_gender),
                    ((RadioButton) binding.rgGender.findViewById(checked)).getText().toString());
        });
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
