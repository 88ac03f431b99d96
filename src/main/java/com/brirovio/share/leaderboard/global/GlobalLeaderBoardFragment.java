/*
 * Creates a GlobalLeaderBoardRepository in fetchData and installs the interval spinner, then loads
 * through the spinner's selection callback, so the first load comes from the spinner's first pick.
 * Every load disposes the previous request, subscribes on the io scheduler and turns each emitted
 * list of TopUser into rows for render. Pull to refresh runs the same load for the current
 * interval.
 */
package com.brirovio.share.leaderboard.global;

import android.os.Bundle;
import android.view.Gravity;

import com.brirovio.share.R;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.leaderboard.common.UserLeaderBoardFragment;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.profile.model.UserRankDetails;
import com.brirovio.share.repository.GlobalLeaderBoardRepository;
import com.brirovio.share.supermodel.TopUser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The global leaderboard: every user ranked by the amount raised in the interval picked (UserRankDetails),
 * the last board of the interval first (GlobalLeaderBoardRepository's cache), then the backend's.
 */
public class GlobalLeaderBoardFragment extends UserLeaderBoardFragment {

    /**
     * Created anew on every fetchData, and keeps the selected interval that load uses.
     */
    private GlobalLeaderBoardRepository repository;

    public static GlobalLeaderBoardFragment getInstance(boolean showOptionsMenu) {
        GlobalLeaderBoardFragment fragment = new GlobalLeaderBoardFragment();
        Bundle args = new Bundle();
        args.putBoolean(Constants.SHOW_OPTIONS_MENU, showOptionsMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupToolbar() {
        setToolbarTitle(getString(R.string.leaderboard), Gravity.START, ToolbarStyle.F2F3F4_BG);
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    @Override
    protected void fetchData() {
        repository = new GlobalLeaderBoardRepository(MainApplication.getInstance().getNetworkGateway().getGlobalLeaderBoardApis(),
                SharedPrefsManager.getInstance(), MainApplication.getInstance().getUserID());
        // the interval in use is kept from the start, so the rank found can be kept with it
        repository.setInterval(repository.getInterval());
        // An interval not in UserRankDetails.INTERVALS gives indexOf -1, so the spinner starts at
        // 0; the first pick then stores INTERVALS[0] because it differs.
        int selected = Math.max(0, Arrays.asList(UserRankDetails.INTERVALS).indexOf(repository.getInterval()));
        showIntervals(getResources().getStringArray(R.array.leaderboard_intervals), selected, position -> {
            // The interval is stored only when it changes, but the board is loaded either way, so
            // picking the same interval again reloads it.
            if (!UserRankDetails.INTERVALS[position].equals(repository.getInterval())) {
                repository.setInterval(UserRankDetails.INTERVALS[position]);
            }
            load();
        });
    }

    private void load() {
        showProgressDialog();
        // Disposing the earlier request keeps a slow answer for an old interval from rendering
        // over the new one.
        disposables.clear();
        // show runs for every list the repository emits; the progress bar hides only on an error
        // or on completion.
        disposables.add(repository.getLeaderBoardData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> {
                    hideProgressDialog();
                    new ErrorHandler(e, new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                    });
                }, this::hideProgressDialog));
    }

    private void show(List<TopUser> users) {
        List<BaseLeaderBoardItem> items = new ArrayList<>();
        int mine = -1;
        for (TopUser top : users) {
            // mine is the index the user's row will have in items, or -1 if the user is not on the
            // board.
            if (top.getUser().getId() == getMyId()) mine = items.size();
            items.add(new BaseLeaderBoardItem(top.getUser().getId(),
                    (top.getUser().getFirstName() + " " + top.getUser().getLastName()).trim(),
                    top.getUser().getProfilePicture(), (float) top.getUser().getTotalDistance(), top.getRank(),
                    top.getUser().getTotalRaised(), top.getUser().getSubscription()));
        }
        // Scrolls to the user's row, or to the top when the user is absent.
        render(items, mine, Math.max(mine, 0));
    }

    @Override
    protected void refreshItems() {
        // super stops the swipe indicator, and load then shows the progress bar.
        super.refreshItems();
        load();
    }

    @Override
    public BOARD_TYPE getBoardType() {
        return BOARD_TYPE.GLOBAL_LEADERBOARD;
    }
}
