/*
 * Lets the user pick a daily goal from a list that Gson parses out of the application's goal JSON.
 * index starts at the goal whose id matches the user's current goal id, or at 0 when none matches.
 * Minus and plus move index within the list while showGoal refreshes the value and enables or
 * disables the buttons. Continue stores the goal's id and value on the user. Then it either
 * reports the answer to an onboarding host or, when the activity is not a CommonActions, uploads
 * the user data and shows a saved toast.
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
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.databinding.FragmentOnboardingPickAGoalBinding;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.profile.streak.model.Goal;
import com.brirovio.share.user.UserDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The daily goal, one of the remote config's goals (MainApplication.getGoalDetails), stepped through with minus
 * and plus: onboarding's pick-a-goal step, and a sheet of its own from the main screen (deep link edit_goal),
 * where the new goal goes to the backend at once.
 */
public class FragmentGoals extends BaseBottomSheetDialogFragment {

    public static final String TAG = "FragmentGoals";
    final String screenName = "OnboardingPickAGoalScreen";

    FragmentOnboardingPickAGoalBinding binding;
    private List<Goal> goals;
    /**
     * Position in goals of the goal on show, kept between 0 and goals.size() - 1 by the minus and
     * plus handlers.
     */
    private int index;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingPickAGoalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity type decides the mode: an onboarding step with the host's continue text, or
        // a sheet of its own whose button reads save.
        CommonActions commonActions = getActivity() instanceof CommonActions ? (CommonActions) getActivity() : null;
        if (commonActions != null) {
            commonActions.setBackAndContinue(TAG, getString(R.string.continue_txt));
        } else {
            binding.btnContinue.setText(R.string.save);
        }
        goals = new Gson().fromJson(MainApplication.getInstance().getGoalDetails(), new TypeToken<List<Goal>>() {}.getType());
        UserDetails user = MainApplication.getUserDetails();
        // When no id matches, the first goal is shown; if ids repeat, the loop keeps the last
        // match.
        index = 0;
        for (int i = 0; i < goals.size(); i++) {
            if (goals.get(i).getId() == user.getStreakGoalID()) {
                index = i;
            }
        }
        showGoal();
        binding.ivMinus.setOnClickListener(v -> {
            // Clamped, so a tap at either end leaves index unchanged; showGoal also disables that
            // button there.
            index = Math.max(0, index - 1);
            showGoal();
        });
        binding.ivPlus.setOnClickListener(v -> {
            index = Math.min(goals.size() - 1, index + 1);
            showGoal();
        });
        binding.btnContinue.setOnClickListener(v -> {
            Goal goal = goals.get(index);
            user.setStreakGoalID(goal.getId());
            user.setStreakGoalDistance(goal.getValue());
            MainApplication.getInstance().setUserDetails(user);
            // Built from the texts on screen, the value followed by the text beside it, so the
            // answer reads as the sheet did.
            String shown = binding.tvGoalValue.getText() + " " + binding.tvStepsOrDay.getText();
            dismiss();
            if (commonActions != null) {
                commonActions.onContinueClick(TAG, getString(R.string.onboarding_daily_goal), shown);
            } else {
                // With no host to finish onboarding, the changed goal is uploaded here, and the
                // toast shows the same text the host would have received.
                SyncHelper.oneTimeUploadUserData();
                MainApplication.showToast(getString(R.string.onboarding_goal_saved, shown));
            }
        });
    }

    private void showGoal() {
        binding.tvGoalValue.setText(String.valueOf(goals.get(index).getValue()));
        // With three goals and index 2, minus is enabled and plus is disabled.
        binding.ivMinus.setEnabled(index > 0);
        binding.ivPlus.setEnabled(index < goals.size() - 1);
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
