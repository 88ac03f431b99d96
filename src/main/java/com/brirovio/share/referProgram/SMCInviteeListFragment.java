/*
 * Shows the user's referral summary: their own meal count, name and photo, a four-column grid of
 * invited friends, a tally of friends who joined in the current month, and the combined meal total
 * of the user and those friends. onViewCreated restyles the status bar and hides the toolbar and
 * the tab layout. It then calls render, which fills the header and calls updateReferredFriendList,
 * which in turn calls updateTotalCount. One onClick dispatches on view id to back navigation, the
 * leaderboard, image or screenshot sharing, or the activity's back action. Screenshot sharing runs
 * in CreateUri, which captures shareLayout on the main thread, writes it to a local Uri in the
 * background and then opens the share flow.
 */
package com.brirovio.share.referProgram;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brirovio.share.R;
import com.brirovio.share.core.RemoteConfigConstants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.SmcInviteeListFragmentBinding;
import com.brirovio.share.leaderboard.referprogram.ReferLeaderBoardFragment;
import com.brirovio.share.referProgram.adapter.SMCInviteeListAdapter;
import com.brirovio.share.referProgram.model.ReferredFriend;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SMCInviteeListFragment extends BaseFragment implements View.OnClickListener {

    SmcInviteeListFragmentBinding binding;
    SMCInviteeListAdapter smcInviteeListAdapter;
    /**
     * The host activity is cast to FragmentNavigation in onViewCreated; the cast throws if the
     * activity does not implement it. The value is also passed to the grid adapter.
     */
    FragmentNavigation mFragmentNavigation;
    public static SMCInviteeListFragment getInstance(){
        return new SMCInviteeListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SmcInviteeListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setStausBarColor(requireActivity().getWindow(), ContextCompat.getColor(requireContext(), R.color.clr_328f6c));
        getFragmentController().hideToolbar();
        mFragmentNavigation = (FragmentNavigation) getActivity();
        render();
        // HideTabLayout(true) goes out on EventBus so that a subscriber hides the tabs while this
        // screen is shown.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        setOnClickListener();


    }

    private void setOnClickListener() {
        // Assign the click listener to views
        binding.back.setOnClickListener(this);
        binding.smcLeaderboard.setOnClickListener(this);
        binding.shareApp.setOnClickListener(this);
        binding.btnShareMoreMeals.setOnClickListener(this);
        binding.ivProfilePic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // Pops this fragment off the tab's navigation stack.
            getTabFragmentController().getFragNavigationController().popFragment();

        } else if (id == R.id.smc_leaderboard) {

            if (mFragmentNavigation != null) {
                // The null check fails only when getActivity() returned null at view creation.
                mFragmentNavigation.pushFragment(ReferLeaderBoardFragment.getInstance(true));
            }

        } else if (id == R.id.share_app) {

            new CreateUri().execute();

        } else if (id == R.id.btn_share_more_meals) {

            // Shares the same challenge image as the dialog's share button, unlike share_app,
            // which shares a screenshot of shareLayout.
            Utils.shareSMCImage(getContext());

        } else if (id == R.id.iv_profile_pic) {
            onClickMyProfilePic();

        }
    }

    public void onClickMyProfilePic() {

        try {
            // Any exception is caught and only printed, including the NullPointerException thrown
            // when the fragment is detached and getActivity() is null.
            getActivity().onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Render the View according to the available data.
     * Update the screen wth the user data provided
     */
    private void render() {

        UserDetails user = MainApplication.getUserDetails();
        // Appending an empty string turns the numeric count into text, so setText does not treat
        // the number as a resource id.
        binding.tvTotalMealsByYou.setText(user.getMealsShared() + "");
        binding.tvUserName.setText(user.getFullName());
        Drawable placeholderDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile);
        ShareImageLoader.getInstance().loadImage(user.getUserProfilePic(), binding.ivProfilePic, placeholderDrawable);
        binding.ivProfilePic.setBorderWidth(5);
        binding.ivProfilePic.setBorderColor(getResources().getColor(R.color.white));
        updateReferredFriendList();
    }

    private void updateTotalCount() {
        // Guarded by BaseFragment's isAttachedToActivity. When it returns false, the labels keep
        // their previous text.
        if (isAttachedToActivity()) {
            ArrayList<ReferredFriend> referredFriendsList = ReferredFriend.getReferredFriendLists();
            // Starts from the user's own meals, and each friend with a join date adds theirs. For
            // example, 5 own meals plus friends with 3 and 4 gives 12.
            long totalMealsByUsersAndFriend = MainApplication.getInstance().getUserDetails().getMealsShared();
            int thisMonths = 0;
            Calendar instance = Calendar.getInstance();
            int monthValue = instance.get(Calendar.MONTH);
            if (referredFriendsList != null) {
                for (ReferredFriend distinctRefer : referredFriendsList) {
                    // Friends without a join date count toward neither the month tally nor the
                    // meal total.
                    if (distinctRefer.getDateJoined() != null) {
                        Calendar instanceDis = Calendar.getInstance();
                        instanceDis.setTimeInMillis(distinctRefer.getDateJoined().getTime());
                        // Compares only Calendar.MONTH of now and of the join date, which runs 0
                        // for January to 11 for December. For example, in March both read 2 and
                        // the friend is counted.
                        if (monthValue == instanceDis.get(Calendar.MONTH)) {
                            thisMonths++;
                        }

                        totalMealsByUsersAndFriend += distinctRefer.getMealsShared();
                    }
                }
            }

            binding.tvTotalMealsByYouThisMonth.setText(thisMonths + "");
            // The month name comes in US English long form, so the label reads like "In March"
            // whatever the device locale.
            String currentMonth = instance.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
            binding.tvTotalMealsByYouThisMonthName.setText("In " + currentMonth);
            binding.tvTotalMealsByYourFriends.setText(getString(R.string.total_meals_by_you_and_your_friends) + " " + totalMealsByUsersAndFriend);
        }
    }

    public void updateReferredFriendList() {

        // Hides the progress bar and shows the grid before any data check, so the grid is visible
        // even when no adapter gets set.
        hideProgressDialog();

        ArrayList<ReferredFriend> referredFriends = ReferredFriend.getReferredFriendLists();
        // The adapter is attached only when the list has at least one entry and its first entry
        // has a join date. Otherwise the grid keeps any earlier adapter or stays empty.
        if (referredFriends != null && referredFriends.size() > 0 && referredFriends.get(0).getDateJoined() != null) {
            // Four columns, with the grid's own vertical scrolling turned off.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            binding.rvFriendsYouInvited.setLayoutManager(mLayoutManager);
            smcInviteeListAdapter = new SMCInviteeListAdapter(getContext(), mFragmentNavigation);
            binding.rvFriendsYouInvited.setAdapter(smcInviteeListAdapter);

        }
        // Totals are recomputed whether or not the grid was set up.
        updateTotalCount();


    }


    private void showProgressDialog() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.rvFriendsYouInvited.setVisibility(View.GONE);
    }

    private void hideProgressDialog() {
        binding.progressBar.setVisibility(View.GONE);
        binding.rvFriendsYouInvited.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so that CreateUri.onPostExecute can tell the view is gone and skip
        // its work.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Written by CreateUri.doInBackground and read by onPostExecute, which runs after it.
     */
    Uri screenUri;

    /**
     * Async task class to get bitmap from view and store image
     */
    class CreateUri extends AsyncTask<Void, Void, Void> {
        /**
         * Captured on the main thread in onPreExecute and only read in doInBackground.
         */
        Bitmap toShare;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The greenboard background is applied only for the capture and removed right after
            // (resource 0 clears it), so the screenshot has a background the live screen does not
            // show.
            binding.shareLayout.setBackgroundResource(R.drawable.greenboard);
            toShare = Utils.getBitmapFromLiveView(binding.shareLayout);
            binding.shareLayout.setBackgroundResource(0);
            // The progress overlay stays up until onPostExecute has started the share.
            binding.progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Saves the bitmap and gets its Uri off the main thread.
            screenUri = Utils.getLocalBitmapUri(toShare, getContext());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Nothing is shown if the view or context is gone before the task finishes.
            if (binding == null || getContext() == null) {
                return;
            }
            // The share text comes from RemoteConfigConstants and is sent together with the
            // screenshot Uri.
            String inviteMessage = RemoteConfigConstants.getReferralShareMessage(true);
            Utils.share(requireContext(), screenUri, inviteMessage);
            binding.progressLayout.setVisibility(View.GONE);


        }
    }
}
