/*
 * Bottom sheet that nudges the user toward an active workout. setUp supplies a view model and the
 * onboarding overlay. The overridden show asks the view model whether the sheet is eligible and
 * opens it only then. Once the view exists, it starts a pulse on the start button and a looping
 * shine sweep. Both the close and got-it buttons log the same click event with a different button
 * name and dismiss the sheet.
 */
package com.brirovio.share.passive.activeNudge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.databinding.ActiveNudgeBinding;
import com.brirovio.share.home.homescreen.OnboardingOverlay;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveNudgesBottomDialogFragment extends BottomSheetDialogFragment {

    ActiveNudgeBinding binding;

    private ActiveNudgesViewModel activeNudgesViewModel;
    private OnboardingOverlay onboardingOverlay;


    public ActiveNudgesBottomDialogFragment() {
    }

    /**
     * Must run before show, which reads both fields; neither has any other source.
     */
    public void setUp(ActiveNudgesViewModel viewModel, OnboardingOverlay onboardingOverlay) {
        activeNudgesViewModel = viewModel;
        this.onboardingOverlay = onboardingOverlay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActiveNudgeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStartButtonAnimation();
        setShineAnimation();
        setOnclickListener();
    }

    private void setOnclickListener() {
        binding.closeButton.setOnClickListener(view -> onClickClose());
        binding.gotItButton.setOnClickListener(view -> onClickGotIt());
    }

    private void setShineAnimation() {
        // getDimension returns pixels as a float; the int casts drop the fraction.
        int multipleWidth = (int) getResources().getDimension(R.dimen.multiplierWidth);
        int shineWidth = (int) getResources().getDimension(R.dimen.shineWidth);

        // Moves only along x, from 0 to shineWidth plus multiplierWidth. For example, 40 and 200
        // px give a 240 px sweep every 1.5 s, which jumps back to the start on each repeat because
        // fill-after is off.
        Animation animRtl = new TranslateAnimation(0, shineWidth+multipleWidth , 0, 0);
        animRtl.setDuration(1500);
        animRtl.setFillAfter(false);
        animRtl.setRepeatCount(Animation.INFINITE);

        AccelerateDecelerateInterpolator mAccelerateInterpolator = new AccelerateDecelerateInterpolator();

        animRtl.setInterpolator(mAccelerateInterpolator);
        binding.shine.startAnimation(animRtl);
    }

    private void setStartButtonAnimation() {
        // The pulse resource loads with no start time set, so it starts when the button is next
        // drawn.
        binding.startWorkoutBtn.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse));
    }

    /**
     * On a JSONException the stack trace is printed and the event is still sent, with whatever the
     * object holds.
     */
    void onClickClose() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("BUTTON_NAME", "close_button");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_ACTIVE_NUDGE,
                properties.toString());
        dismiss();
    }


    void onClickGotIt() {
            JSONObject properties = new JSONObject();
            try {
                properties.put("BUTTON_NAME", "got_it");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_ACTIVE_NUDGE,
                    properties.toString());
            dismiss();
    }

    /**
     * Replaces the plain show: it passes the current date and calendar plus the last workout time,
     * and does nothing when the view model answers false.
     */
    public void show(@NonNull FragmentManager manager,@Nullable String tag) {
        if (activeNudgesViewModel.isEligibleForDisplay(onboardingOverlay, new Date(), Calendar.getInstance(), activeNudgesViewModel.getLastActiveWorkoutTimeStamp())) {
            super.show(manager, tag);
        }
    }

    @Override
    public int getTheme() {
        // Applies the bottom sheet style to the dialog this fragment creates.
        return R.style.BottomSheetDialogTheme;
    }

}
