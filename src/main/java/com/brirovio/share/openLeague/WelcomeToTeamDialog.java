/*
 * Bottom sheet that welcomes the user to their league team, using the popup details
 * OpenLeagueDetail saved, and lets them share a snapshot of it. init fills the views from shared
 * preferences. The share button captures the layout as a bitmap, sends an analytics event, opens a
 * share sheet with a configured message and then closes the sheet.
 */
package com.brirovio.share.openLeague;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.databinding.DialogWelcomeToTeamBinding;
import com.brirovio.share.utils.LeagueWelcomePopupDetails;
import com.brirovio.share.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeToTeamDialog extends BottomSheetDialogFragment {
    DialogWelcomeToTeamBinding binding;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so the layout is not attached to a parent here.
        binding = DialogWelcomeToTeamBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Reads the object OpenLeagueDetail saves when a verified secret code arrives with
        // showDialog set; a null code stores null under the same key.
        LeagueWelcomePopupDetails leagueWelcomePopupDetails =
                SharedPrefsManager.getInstance().getObject("pref_open_leagues_details",
                        LeagueWelcomePopupDetails.class);
        ShareImageLoader.getInstance().loadImage(leagueWelcomePopupDetails.getLeaguePopupImage(),
                binding.welcomeIv);
        // The league colour is applied to the team name and to the button's tint and ripple.
        binding.teamName.setTextColor(Utils.getColorForLeague(getContext()));
        // Falls back to an empty string when no team name is saved.
        binding.teamName.setText(SharedPrefsManager.getInstance().getString(
                "pref_leagueboard_team_name", ""));
        binding.teamDescription.setText(leagueWelcomePopupDetails.getLeaguePopupContent());
        binding.submitBtn.setBackgroundTintList(ColorStateList.valueOf(Utils.getColorForLeague(getContext())));
        binding.submitBtn.setRippleColor(ColorStateList.valueOf(Utils.getColorForLeague(getContext())));
        setOnClickListener();
    }

    private void setOnClickListener() {
        // Tapping the outer layout closes the sheet.
        binding.mainLayout.setOnClickListener(view -> onClickMainLayout());
        binding.submitBtn.setOnClickListener(view -> onShare());
    }

    public void onClickMainLayout() {
        dismiss();
    }

    public void onShare() {
        // The button is hidden only while the bitmap is captured, so it is left out of the shared
        // image.
        binding.submitBtn.setVisibility(View.GONE);
        Bitmap bitmap = Utils.getBitmapFromLiveView(binding.shareLayout);
        binding.submitBtn.setVisibility(View.VISIBLE);
        JSONObject extras = new JSONObject();
        // A JSONException is only printed; the event is still sent with whatever extras were
        // built.
        try {
            extras.put("LEAGUE_ID",
                    MainApplication.getUserDetails().getLeagueId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_INVITE_FRIENDS_BTN_FROM_WELCOME_POPUP,
                extras.toString());
        // The message is looked up using the user's league id as a string key, and its
        // placeholders are then filled from default PlaceholderValues.
        String message = RemoteConfigConstants.
                getShareMessages("league_share_messages",
                        MainApplication.getUserDetails().getLeagueId() + "");
        message = RemoteConfigConstants.replacePlaceHolders(new RemoteConfigConstants.PlaceholderValues(), message);
        Utils.share(requireContext(), Utils.getLocalBitmapUri(bitmap, getContext()), message);
        // Closes the sheet once the share sheet has been started.
        dismiss();
    }
}
