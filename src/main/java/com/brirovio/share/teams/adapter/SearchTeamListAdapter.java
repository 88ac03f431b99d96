/*
 * Lists team search results, each showing a logo, name and member count, and lets the user tap a
 * row to open a request-to-join dialog. The list passed to the constructor is kept by reference
 * and replaced by setTeams, which uses DiffUtil so that only rows whose id or join status changed
 * are updated. Binding the final row posts an EventBus search event so more results can be loaded.
 * A tap logs an analytics event, then shows the dialog or, when offline, a toast.
 */
package com.brirovio.share.teams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.SearchTeamListItemBinding;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.teams.RequestToJoinTeamDialog;
import com.brirovio.share.teams.model.SearchTeam;
import com.brirovio.share.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SearchTeamListAdapter extends RecyclerView.Adapter<SearchTeamListAdapter.SearchTeamViewHolder> {
    private static final String TAG = "TeamTagListAdapter";
    /**
     * Read by the diff callback as the old list, so it must still hold the previous results while
     * the diff is computed.
     */
    List<SearchTeam> searchTeams;
    Context context;
    MainActivity activity;

    public SearchTeamListAdapter(List<SearchTeam> searchTeams, MainActivity context) {
        this.searchTeams = searchTeams;
        this.context = context;
        this.activity = context;
    }

    @NonNull
    @Override
    public SearchTeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchTeamViewHolder(
                SearchTeamListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull SearchTeamViewHolder holder, int position) {
        holder.bindView(position);
        // Reaching the last result asks for more via the event bus; with 20 results, binding
        // position 19 fires it, and every rebind of that row fires it again.
        if (position == searchTeams.size() - 1) {
            EventBus.getDefault().post(new UpdateEvent.SearchTeams(1));
        }
    }

    @Override
    public int getItemCount() {
        return searchTeams.size();
    }

    public void setTeams(List<SearchTeam> newTeamList) {
        // The diff is computed before the field is replaced, because the callback reads
        // searchTeams as the old list; the field is swapped before dispatch so the rebinds it
        // triggers read the new list.
        DiffUtil.DiffResult diffResult = getDiffBetweenNewAndOldList(newTeamList);
        this.searchTeams = newTeamList;
        diffResult.dispatchUpdatesTo(this);
    }

    private DiffUtil.DiffResult getDiffBetweenNewAndOldList(List<SearchTeam> mSearchTeams) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return searchTeams.size();
            }

            @Override
            public int getNewListSize() {
                return mSearchTeams.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows are matched by team id alone, so a team whose status changed keeps its row
                // and is only rebound.
                return searchTeams.get(oldItemPosition).getTeamId() == mSearchTeams.get(newItemPosition).getTeamId();

            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

                SearchTeam newSearchTeam = mSearchTeams.get(newItemPosition);
                SearchTeam oldSearchTeam = searchTeams.get(oldItemPosition);

                // A null status on either side counts as changed, so such a row is always rebound;
                // for example, old status null and new status null still reports different
                // contents.
                return newSearchTeam.getTeamId() == oldSearchTeam.getTeamId()
                        && newSearchTeam.getUserTeamStatus() != null
                        && oldSearchTeam.getUserTeamStatus() != null
                        && newSearchTeam.getUserTeamStatus().equals(oldSearchTeam.getUserTeamStatus());
            }
        });
    }

    class SearchTeamViewHolder extends RecyclerView.ViewHolder {
        SearchTeamListItemBinding binding;
        SearchTeam searchTeam;
        int position;

        public SearchTeamViewHolder(SearchTeamListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {
            searchTeam = searchTeams.get(position);
            this.position = position;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.containerListItem.getLayoutParams();
            // Recycled views keep old margins, so every bind sets them: the last row gets 24 dp of
            // bottom space and all others get none.
            if (position == getItemCount() - 1) {
                params.setMargins(0, 0, 0, Utils.dpToPx(24));
            } else {
                params.setMargins(0, 0, 0, 0);
            }

            ShareImageLoader.getInstance().loadImage(searchTeam.getTeamLogo(), binding.teamImage);
            binding.teamName.setText(searchTeam.getTeamName());
            binding.teamName.setText(searchTeam.getTeamName());
            binding.memberCount.setText(String.format("%1d", searchTeam.getTotalTeamMembers()));
            // The position is kept as a view tag; the click handler reads the holder's current
            // layout position instead, which follows moves and removals that cause no new bind.
            binding.containerListItem.setTag(position);
            binding.containerListItem.setOnClickListener(this::onContainerClick);
        }

        public void onContainerClick(View view) {
            sendEvent();
            // The analytics event above is sent on every tap, online or not.
            if (NetworkUtils.isNetworkConnected(view.getContext())) {
                int index = getLayoutPosition();
                // The holder may be detached or awaiting layout, in which case there is no row to
                // act on.
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                SearchTeam team = searchTeams.get(index);
                // When the dialog reports a new status it is written onto the same SearchTeam
                // object held in the list, and all rows are rebound to show it.
                new RequestToJoinTeamDialog(team, status -> {
                    team.setUserTeamStatus(status);
                    notifyDataSetChanged();
                }).show(activity.getSupportFragmentManager(), "RequestToJoinTeamDialog");
            } else {
                Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendEvent() {
        // The event carries an empty JSON object as its payload.
        JSONObject jsonObject = new JSONObject();
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_JOIN_TEAM_POPUP, jsonObject.toString());
    }
}
