/*
 * Opening the screen posts HideTabLayout(true), shows the requested page and starts one fetch of
 * the referred friends. The fetch maps each entity to a ReferredFriend, stores the list as JSON in
 * preferences, and tells the friends page to reload if it is on screen. page and the child
 * fragment in refer_program_page change together in showPage, and keepFriends reads both to decide
 * on the refresh. The fetch is disposed when the view goes.
 */
package com.brirovio.share.referProgram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.brirovio.network.remotes.referral.ReferredFriendEntity;
import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.referProgram.model.ReferredFriend;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The refer ("share a meal") programme: its pages, the challenge (SMC0Fragment) and the friends who joined
 * with the user's code (SMCInviteeListFragment), over the friends the backend lists (api/v1.1/smc-profile/),
 * kept for the list as "key_referrer_friend_list_v2".
 */
public class ReferProgramFragment extends BaseFragment {

    private static final String PAGE = "page";
    /**
     * Cleared in onDestroyView, so a reply that arrives later never reaches keepFriends.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView[] tabs;
    /**
     * The index of the page on screen, mirroring the selected tab.
     */
    private int page;

    /** The page to open (0 the challenge, 1 the friends); the flag is the options menu's, which this screen has none of. */
    public static ReferProgramFragment getInstance(int page, boolean showOptionsMenu) {
        // Only the page goes into the arguments.
        ReferProgramFragment fragment = new ReferProgramFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refer_program, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        // The array position is the page number that showPage receives.
        tabs = new TextView[]{view.findViewById(R.id.tab_smc), view.findViewById(R.id.tab_invitees)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the counter for the lambda.
            int index = i;
            tabs[i].setOnClickListener(v -> showPage(index));
        }
        // Any number other than 1 opens the challenge page.
        showPage(requireArguments().getInt(PAGE));
        disposables.add(MainApplication.getInstance().getNetworkGateway().getReferralApis().getReferredFriendDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::keepFriends, e -> Timber.w(e, "getReferredFriendDetails")));
    }

    private void showPage(int index) {
        page = index;
        for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == index);
        Fragment fragment = index == 1 ? SMCInviteeListFragment.getInstance() : SMC0Fragment.getInstance();
        // commitNow attaches the page at once, so findFragmentById in keepFriends sees the current
        // page; each call builds a fresh page fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.refer_program_page, fragment).commitNow();
    }

    private void keepFriends(List<ReferredFriendEntity> entities) {
        List<ReferredFriend> friends = new ArrayList<>();
        for (ReferredFriendEntity e : entities) {
            ReferredFriend friend = new ReferredFriend();
            friend.setUserId(e.getUserId());
            friend.setFirstName(e.getFirstName());
            friend.setLastName(e.getLastName());
            friend.setProfilePicture(e.getProfilePicture());
            friend.setSocialThumb(e.getSocialThumb());
            friend.setMealsShared(e.getMealsShared());
            friend.setDateJoined(e.getDateJoined());
            friends.add(friend);
        }
        // Stored whether or not the list is open; an empty reply stores an empty JSON array.
        SharedPrefsManager.getInstance().setString("key_referrer_friend_list_v2", new Gson().toJson(friends));
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.refer_program_page);
        // Refreshes only a friends page whose view exists; otherwise only the stored copy changes.
        if (page == 1 && shown instanceof SMCInviteeListFragment && shown.getView() != null) {
            ((SMCInviteeListFragment) shown).updateReferredFriendList();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears before the parent's teardown; clear, unlike dispose, keeps the container usable
        // for a re-created view.
        disposables.clear();
        super.onDestroyView();
    }
}
