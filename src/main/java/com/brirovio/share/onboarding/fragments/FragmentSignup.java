/*
 * Asks for the user's first and last name, filled in from the stored details. Continue trims both
 * names and refuses an empty first name by showing its error line. Otherwise it writes the names
 * into the stored user details, closes the sheet and reports the full name to the activity.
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
import com.brirovio.share.databinding.FragmentOnboardingSignupBinding;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.user.UserDetails;

/**
 * Onboarding step: the user's first and last name (a phone sign-up has none); the first name is needed.
 */
public class FragmentSignup extends BaseBottomSheetDialogFragment {

    public static final String TAG = "FragmentSignup";
    final String screenName = "OnboardingSignupScreen";

    FragmentOnboardingSignupBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingSignupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonActions commonActions = (CommonActions) requireActivity();
        commonActions.setBackAndContinue(TAG, getString(R.string.continue_txt));
        UserDetails user = MainApplication.getUserDetails();
        binding.etFirstName.setText(user.getFirstName());
        binding.etLastName.setText(user.getLastName());
        binding.btnContinue.setOnClickListener(v -> {
            // Trimmed, so a first name of only spaces counts as empty; the last name may stay
            // empty.
            String first = binding.etFirstName.getText().toString().trim();
            String last = binding.etLastName.getText().toString().trim();
            if (first.isEmpty()) {
                binding.tvFirstNameError.setVisibility(View.VISIBLE);
                return;
            }
            // user is the object read when the view was created; it is changed here and then
            // handed back to MainApplication as the stored details.
            user.setFirstName(first);
            user.setLastName(last);
            MainApplication.getInstance().setUserDetails(user);
            dismiss();
            // Trimmed again, so an empty last name leaves no trailing space in the label.
            commonActions.onContinueClick(TAG, getString(R.string.onboarding_name), (first + " " + last).trim());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recorded on each resume, so coming back to the sheet records the screen again.
        recordScreen(screenName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
