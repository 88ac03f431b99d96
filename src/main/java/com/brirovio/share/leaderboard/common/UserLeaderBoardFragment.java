/*
 * Fills the hooks that the global and refer boards share and gives them one CompositeDisposable
 * for their requests. onDestroyView clears it before super nulls the binding, so pending requests
 * are disposed along with the view.
 */
package com.brirovio.share.leaderboard.common;

import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;
import com.brirovio.share.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A board of users that comes whole (the global and the refer programme's boards): a row opens the user's
 * profile, the own row is the signed-in user's, and no team, banner or logo goes with it.
 */
public abstract class UserLeaderBoardFragment extends BaseLeaderBoardFragment {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void fetchNewData() {
        // the board comes whole
    }

    @Override
    public void onItemClick(BaseLeaderBoardItem item) {
        // The activity is cast to FragmentNavigation to open the profile of the clicked row's
        // user.
        Utils.showProfile(item.getId(), (FragmentNavigation) getActivity(), getContext());
    }

    @Override
    public int getMyId() {
        // The signed-in user's id picks the pinned and highlighted row.
        return MainApplication.getInstance().getUserID();
    }

    @Override
    public long getTeamId() {
        return 0;
    }

    @Override
    public int toShowBanner() {
        return 0;
    }

    @Override
    public boolean toShowLogo() {
        return false;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
