/*
 * Pops up a share-a-meal challenge card over the current screen, filled from the cached user
 * details and referral program data. onCreate inflates the binding, makes the window background
 * transparent and calls init, which fills the texts and wires four click targets. The share button
 * hands an image to the system share flow and logs an analytics event. Tapping the swipe area
 * posts an event asking for the full challenge screen, logs a second event and closes. Close, back
 * and taps on the main layout all just dismiss.
 */
package com.brirovio.share.referProgram;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.DialogSmcBinding;
import com.brirovio.share.referProgram.model.ReferProgram;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SMCDialog extends Dialog {

    DialogSmcBinding binding;
    /**
     * Set only by the MainActivity constructor; the other two constructors leave it null.
     */
    MainActivity activity;
    /**
     * Sent as the FROM value of the share analytics event.
     */
    final String TAG = "SMCDialog";


    public SMCDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SMCDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SMCDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSmcBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // A transparent window background lets the layout's own shapes show without the default
        // dialog background behind them.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();

    }

    private void init() {

        binding.shareCode.setText(MainApplication.getUserDetails().getMyReferCode());
        binding.shareAMealImageContainer.shareAMealTotalMeals.setText(getContext().getResources().getString(R.string.total_meals_by_you) +
                MainApplication.getUserDetails().getMealsShared());
        // The challenge description is a format string whose placeholder is filled with the days
        // still pending from ReferProgram.
        binding.shareAMealImageContainer.shareAMealDesc.setText(String.format(getContext().getResources().getString(R.string.share_a_meal_challenge_description),
                ReferProgram.noOfDaysPending()));
        // Without program details, the powered-by text keeps whatever the layout gives it.
        if (ReferProgram.getReferProgramDetails() != null) {
            binding.shareAMealImageContainer.poweredByTv.setText(getContext().getResources().getString(R.string.powered_by) + " " +
                    ReferProgram.getReferProgramDetails().getSponsoredBy());
        }

        binding.shareCodeLayout.setOnClickListener(view -> {
            onShareClick();
        });
        binding.shareAMealImageContainer.close.setOnClickListener(view -> {
            onCloseClick();
        });

        binding.shareAMealImageContainer.smcSwipeLayout.setOnClickListener(view -> {
            onSmcSwipeClick();
        });
        binding.mainLayout.setOnClickListener(view -> {
            onClickMainLayout();
        });

    }

    @Override
    public void show() {
        // The custom animation style is set before super.show(). When there is no window, the
        // dialog is not shown at all.
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = R.style.SMC2DialogAnimation;
            super.show();
        }
    }

    public void onShareClick() {
        //Share as ShareSmcImage
        Utils.shareSMCImage(getContext());
        JSONObject jsonObj = new JSONObject();
        try {
            // Produces the payload {"FROM":"SMCDialog"} for the analytics call below.
            jsonObj.put("FROM", TAG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.SMC_SHARE_CLICK, jsonObj.toString());
    }

    public void onCloseClick() {
        close();
    }

    private void close() {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        close();
    }


    public void onSmcSwipeClick() {
        //Open full Screen
        //Show SMCMainScreen

        EventBus.getDefault().post(new UpdateEvent.OnOpenSMCMainScreen());
        // Posting through EventBus leaves opening the full screen to whichever subscriber handles
        // OnOpenSMCMainScreen. The dialog closes right after, so it does not stay on top.
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.SMC_POPUP_CLICK, "");
        close();


    }

    public void onClickMainLayout() {
        // Child views that handle their own clicks consume them, so this fires for taps elsewhere
        // on the main layout.
        close();
    }


}
