/*
 * onCreateView inflates the card and onViewCreated fills it once from the user's details and the
 * refer program, then wires two taps. The code row shares an image of the card. The card posts
 * OnOpenSMCMainScreen on the default event bus, leaving the navigation to whoever subscribes, and
 * logs an analytics event. The binding is valid only between onCreateView and onDestroyView.
 */
package com.brirovio.share.home.homescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.SmcCardBinding;
import com.brirovio.share.referProgram.model.ReferProgram;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The share-a-meal page of the causes' pager (CausePageAdapter, id -1): the card of the share-a-meal
 * pop-up (SMCDialog) as a page, with the user's share code and meals shared; the code shares the card,
 * the card opens the share-a-meal screen.
 */
public class SMCSwipeFragment extends BaseFragment {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment stops holding
     * the old view hierarchy.
     */
    private SmcCardBinding binding;

    public static Fragment getInstance() {
        return new SMCSwipeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SmcCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The values are read once here, so the page keeps what it showed even if the user's
        // details change while it stays visible.
        UserDetails user = MainApplication.getUserDetails();
        binding.shareCode.setText(user.getMyReferCode());
        // The label and the count are joined with no separator, so any spacing must come from the
        // string resource.
        binding.shareAMealLayout.shareAMealTotalMeals.setText(getString(R.string.total_meals_by_you) + user.getMealsShared());
        binding.shareAMealLayout.shareAMealDesc.setText(String.format(getString(R.string.share_a_meal_challenge_description),
                ReferProgram.noOfDaysPending()));
        // Without loaded program details, the sponsor line keeps whatever text the layout gives
        // it.
        if (ReferProgram.getReferProgramDetails() != null) {
            binding.shareAMealLayout.poweredByTv.setText(getString(R.string.powered_by) + " "
                    + ReferProgram.getReferProgramDetails().getSponsoredBy());
        }
        // a page of the pager, not a pop-up: nothing to close
        binding.shareAMealLayout.close.setVisibility(View.GONE);
        binding.shareCodeLayout.setOnClickListener(v -> Utils.shareSMCImage(getContext()));
        // The page pushes no screen itself; opening happens only where the bus event is handled.
        binding.cardView.setOnClickListener(v -> {
            EventBus.getDefault().post(new UpdateEvent.OnOpenSMCMainScreen());
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.SMC_POPUP_CLICK, "");
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
