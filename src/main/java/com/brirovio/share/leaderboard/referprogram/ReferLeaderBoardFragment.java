/*
 * fetchData installs the all-time/this-month spinner, then requests the whole board once. The
 * answer is kept in board, and show picks one of its two lists by period. Switching the spinner
 * only redraws from the kept board without a new request, while refresh runs fetchData again. Row
 * amounts are meal counts, so formatAmount is overridden to show them as such.
 */
package com.brirovio.share.leaderboard.referprogram;

import android.os.Bundle;
import android.view.Gravity;

import com.brirovio.network.remotes.referral.ReferralPerformanceEntity;
import com.brirovio.network.remotes.referral.TopReferralEntity;
import com.brirovio.share.R;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.leaderboard.common.UserLeaderBoardFragment;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;
import com.brirovio.share.leaderboard.referprogram.model.ReferProgramBoard;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.referProgram.model.ReferProgram;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The refer programme's board (api/v1.1/referral-leaderboard/): users ranked by the meals their friends
 * shared, all time or this month.
 */
public class ReferLeaderBoardFragment extends UserLeaderBoardFragment {

    private ReferralPerformanceEntity board;
    /**
     * 0 selects the all-time list and any other value the monthly one; the value survives a
     * refresh because fetchData passes it back as the spinner's selection.
     */
    private int period;

    public static ReferLeaderBoardFragment getInstance(boolean showOptionsMenu) {
        ReferLeaderBoardFragment fragment = new ReferLeaderBoardFragment();
        Bundle args = new Bundle();
        args.putBoolean(Constants.SHOW_OPTIONS_MENU, showOptionsMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupToolbar() {
        setToolbarTitle(getString(R.string.smc_leaderboard), Gravity.START, ToolbarStyle.F2F3F4_BG);
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    @Override
    protected void fetchData() {
        showIntervals(new String[]{getString(R.string.all_time), getString(R.string.this_month)}, period, p -> {
            period = p;
            // The spinner's first pick can come before the answer; show then returns early, and
            // the answer draws the board when it arrives.
            show();
        });
        showProgressDialog();
        // Without program details, the id 0 is sent.
        ReferProgram.ReferProgramDetails details = ReferProgram.getReferProgramDetails();
        disposables.add(MainApplication.getInstance().getNetworkGateway().getReferralApis()
                .getReferralLeaderBoard(details == null ? 0 : details.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    board = b;
                    hideProgressDialog();
                    show();
                }, e -> {
                    hideProgressDialog();
                    new ErrorHandler(e, new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                    });
                }));
    }

    private void show() {
        // Nothing has been fetched yet.
        if (board == null) return;
        List<BaseLeaderBoardItem> items = new ArrayList<>();
        int mine = -1;
        for (TopReferralEntity row : period == 0 ? board.getAllTimeLeaderBoard() : board.getMonthlyLeaderBoard()) {
            if (row.getUser().getId() == getMyId()) mine = items.size();
            // Each row goes through ReferProgramBoard so the meal count lands in the item's
            // amount; first and last names are joined and trimmed.
            items.add(new ReferProgramBoard(row.getUser().getId(), (row.getUser().getFirstName() + " " + row.getUser().getLastName()).trim(),
                    row.getRank(), row.getUser().getProfilePicture(), row.getMealsShared()).getLeaderBoardItem());
        }
        render(items, mine, 0);
    }

    @Override
    protected String formatAmount(BaseLeaderBoardItem item) {
        // The amount, cast to int, both picks the plural form and fills in the number, so 1 and 3
        // can use different wording.
        return getResources().getQuantityString(R.plurals.meals_count, (int) item.getAmount(), (int) item.getAmount());
    }

    @Override
    protected void refreshItems() {
        super.refreshItems();
        // super stops the swipe indicator, and fetchData rebuilds the spinner and asks for the
        // board again.
        fetchData();
    }

    @Override
    public BOARD_TYPE getBoardType() {
        return BOARD_TYPE.REFER_LEADERBOARD;
    }
}
