/*
 * Drives a leaderboard screen's lifecycle. onCreateView inflates the binding, and onViewCreated
 * reads the SHOW_OPTIONS_MENU argument. init then wires the toolbar, the list and the scroll and
 * swipe listeners, and only after that does fetchData let the subclass start loading. Subclasses
 * hand finished rows to render, which replaces the items list that BoardAdapter reads and binds
 * the pinned own row through the same bindRow as the list rows. The binding is null once the view
 * is destroyed, so render and the progress methods drop late results instead of touching views
 * that are gone.
 */
package com.brirovio.share.leaderboard.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.FragmentDrawerLeaderboardBinding;
import com.brirovio.share.databinding.LeaderboardListItemBinding;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * A leaderboard screen: rows of rank, picture, name and amount raised, the user's own row pinned
 * under the list, pull to refresh and a next page when the list is scrolled to its end. A subclass
 * fetches the rows (fetchData, fetchNewData, refreshItems) and hands them to render.
 */
public abstract class BaseLeaderBoardFragment extends BaseFragment {

    /** The board a screen shows. */
    public enum BOARD_TYPE {
        MY_TEAM_LEADERBOARD, LEAGUE_BOARD, LEAGUE_TEAM_BOARD, GLOBAL_LEADERBOARD, REFER_LEADERBOARD
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that runs after an asynchronous
     * fetch must check it for null, as render and the progress methods do.
     */
    protected FragmentDrawerLeaderboardBinding binding;
    /**
     * Owned by the fragment and read by BoardAdapter by position; only render changes it, and
     * always follows the change with a full notifyDataSetChanged.
     */
    private final List<BaseLeaderBoardItem> items = new ArrayList<>();
    private final BoardAdapter adapter = new BoardAdapter();

    public abstract BOARD_TYPE getBoardType();

    public abstract void onItemClick(BaseLeaderBoardItem item);

    public abstract int getMyId();

    public abstract long getTeamId();

    /** Which banner goes over the board (0 for none). */
    public abstract int toShowBanner();

    public abstract boolean toShowLogo();

    /** Asks for more rows once the list is scrolled to its end. */
    public abstract void fetchNewData();

    protected abstract void fetchData();

    protected abstract void setupToolbar();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDrawerLeaderboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No arguments, or no flag in them, means no options menu.
        boolean showOptionsMenu = getArguments() != null && getArguments().getBoolean(Constants.SHOW_OPTIONS_MENU);
        init(showOptionsMenu);
        // Runs after init so the spinner, progress bar and adapter are in place when the subclass
        // starts loading and calls showIntervals or render.
        fetchData();
    }

    protected void init(boolean showOptionsMenu) {
        setHasOptionsMenu(showOptionsMenu);
        setupToolbar();
        // The spinner and the pinned row stay hidden until showIntervals, or a render with a valid
        // own position, shows them.
        binding.intervalSpinner.setVisibility(View.GONE);
        binding.containerListItem.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll that leaves the last row fully shown, since
                // canScrollVertically(1) is then false.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    fetchNewData();
                }
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshItems);
    }

    /** Pull to refresh: the subclass fetches the board again. */
    protected void refreshItems() {
        // Only the swipe indicator is stopped here; overrides call super and then reload, and the
        // progress bar shows the wait instead.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /** Shows the rows; myPosition (-1 for none) is the user's row, also pinned under the list. */
    protected void render(List<BaseLeaderBoardItem> list, int myPosition, int scrollTo) {
        // Results that arrive after onDestroyView are dropped.
        if (binding == null) return;
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // Bounds check: with 5 rows, -1 or 5 hides the pinned row, while 0 to 4 shows that row
        // again under the list.
        if (myPosition >= 0 && myPosition < list.size()) {
            binding.containerListItem.getRoot().setVisibility(View.VISIBLE);
            bindRow(binding.containerListItem, list.get(myPosition));
        } else {
            binding.containerListItem.getRoot().setVisibility(View.GONE);
        }
        // Clamped into the list: scrollTo 12 with 5 rows gives min(12, 4) = 4, and an empty list
        // gives max(0, -1) = 0.
        binding.recyclerView.scrollToPosition(Math.max(0, Math.min(scrollTo, list.size() - 1)));
    }

    /** What a row shows as its figure: the amount raised, in the user's currency. */
    protected String formatAmount(BaseLeaderBoardItem item) {
        // Overridable so a board whose amount means something else can format it; the refer board
        // shows a meal count here.
        return UnitsManager.formatRupeeToMyCurrency(item.getAmount());
    }

    /** Shows the interval spinner with the labels; a pick (the first one included) goes to onSelect. */
    protected void showIntervals(String[] labels, int selected, IntConsumer onSelect) {
        binding.intervalSpinner.setVisibility(View.VISIBLE);
        binding.intervalSpinner.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, labels));
        binding.intervalSpinner.setSelection(selected);
        binding.intervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelect.accept(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    protected void showProgressDialog() {
        if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
    }

    protected void hideProgressDialog() {
        if (binding != null) binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views once its view is gone; later calls see null and
        // skip their work.
        binding = null;
    }

    /**
     * Shared by list rows and the pinned row so both look the same; the optional parts are hidden
     * on every bind because RecyclerView reuses holders.
     */
    private void bindRow(LeaderboardListItemBinding row, BaseLeaderBoardItem item) {
        row.idLeaderboard.setText(String.valueOf(item.getRank()));
        row.tvProfileName.setText(item.getName());
        row.tvListItemImpact.setText(formatAmount(item));
        row.acceptRejectLayout.setVisibility(View.GONE);
        row.more.setVisibility(View.GONE);
        row.manageTeamHeader.setVisibility(View.GONE);
        row.notSyncLayout.getRoot().setVisibility(View.GONE);
        row.imgProfileDuplicate.setVisibility(View.GONE);
        // The paid badge needs a subscription that reports a paid user; a null subscription hides
        // it.
        row.inSubStatus.getRoot().setVisibility(
                item.getSubscription() != null && item.getSubscription().isPaidUser() ? View.VISIBLE : View.GONE);
        // A long id is compared with the int from getMyId, so the user's row is coloured in the
        // list as well as pinned below it.
        row.userLayout.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
                item.getId() == getMyId() ? R.color.leaderboard_my_row : R.color.leaderboard_row));
        ShareImageLoader.getInstance().loadImage(item.getImage(), row.imgProfile,
                ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile));
        // The listener is replaced on every bind, so a reused holder opens the item it currently
        // shows.
        row.userLayout.setOnClickListener(v -> onItemClick(item));
    }

    private class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.Row> {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LeaderboardListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            bindRow(holder.row, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Row extends RecyclerView.ViewHolder {
            final LeaderboardListItemBinding row;

            Row(LeaderboardListItemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
