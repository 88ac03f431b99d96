/*
 * Shows the onboarding welcome bottom sheet, greeting the user by first name from the
 * application's user details or, failing that, shared preferences. Once the view exists it takes
 * the host activity as OnBoardingActivity, sets the activity's continue label, fills in the name,
 * and hands the continue button and back key to the activity. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.brirovio.share.onboarding.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.databinding.FragmentOnboardingWelcomeBinding;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.onboarding.OnBoardingActivity;
import com.brirovio.share.user.UserDetails;

public class FragmentWelcome extends BaseBottomSheetDialogFragment {

    public static final String TAG = "FragmentWelcome";
    final String screenName = "OnboardingWelcomeScreen";

    FragmentOnboardingWelcomeBinding binding;

    CommonActions commonActions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity; the same object is
        // used both as CommonActions and as OnBoardingActivity below.
        commonActions = (OnBoardingActivity) getActivity();
        commonActions.setBackAndContinue(TAG, getResources().getString(R.string.continue_without_code_txt));
        init();

        binding.btnContinue.setOnClickListener(v -> {
            dismiss();
            ((OnBoardingActivity)getActivity()).onContinueClick(TAG, getString(R.string.welcome), binding.tvName.getText().toString());
        });

        if (getDialog() != null){
            // Only the back key's release is consumed and sent to the activity's exit dialog.
            // Key-down and other keys return false so normal handling goes on.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((OnBoardingActivity)getActivity()).setExitDialog();
                    return true;
                }
                return false;
            });
        }

        // With this, neither back nor an outside tap dismisses the sheet; only the continue button
        // does.
        setCancelable(false);

    }

    private void init() {
        String userName = "";
        UserDetails userDetails = MainApplication.getUserDetails();
        if (userDetails != null) {
            userName = userDetails.getFirstName();
        } else {
            // Used only when no in-memory user details exist.
            userName = SharedPrefsManager.getInstance().getString("first_name");
        }
        // An empty or missing name (a phone sign-up has none) keeps tvName blank and switches the continue label to the plain continue
        // text; a non-empty name overrides the no-code label set in onViewCreated.
        if (!TextUtils.isEmpty(userName)){
            // For example, "Ana" is shown as "Ana,".
            binding.tvName.setText(userName+",");
            // Hide the name if it doesn't fit on a single line
            binding.tvName.post(() -> {
                // The check is posted so it runs after the TextView has laid out the text and can
                // count its lines.
                if (binding.tvName.getLineCount()>1){
                    binding.tvName.setText("");
                }
            });
        }else {
            commonActions.setBackAndContinue(FragmentWelcome.TAG, getResources().getString(R.string.continue_txt));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is recorded again.
        recordScreen(screenName);
    }

}
