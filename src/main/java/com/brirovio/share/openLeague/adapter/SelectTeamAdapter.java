/*
 * Shows the teams of one open league as a list, each row giving the team name and its member count
 * with comma formatting. Tapping a row posts an UpdateEvent.VerifySecretCode with that team's code
 * over EventBus and sends an analytics event with the team name. The adapter keeps one league
 * reference, and the item count, the row binding and the click handler all index into the same
 * team list.
 */
package com.brirovio.share.openLeague.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.RvOpenLeagueSelectTeamItemBinding;
import com.brirovio.share.network.models.OpenLeague;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTeamAdapter extends RecyclerView.Adapter<SelectTeamAdapter.TeamViewHolder> {

    /**
     * Backs every row: the item count, the binding and the click handler all read its team list by
     * position, so the list's size must match what the RecyclerView was last told.
     */
    private final OpenLeague openLeague;

    public SelectTeamAdapter(OpenLeague openLeague) {
        this.openLeague = openLeague;
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamViewHolder(RvOpenLeagueSelectTeamItemBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return openLeague.getTeamList().size();
    }


    class TeamViewHolder extends RecyclerView.ViewHolder {
        RvOpenLeagueSelectTeamItemBinding binding;

        TeamViewHolder(@NonNull RvOpenLeagueSelectTeamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {
            if (openLeague.getTeamList() != null) {
                // The row is filled from the team at the bound position; without a list the row
                // keeps whatever text the reused view already had.
                OpenLeague.OpenLeagueTeam team = openLeague.getTeamList().get(position);
                binding.teamName.setText(team.getTeamName());
                binding.teamMembers.setText(Utils.formatCommaSeparated(team.getTotalMember()));
            }

            binding.teamCv.setOnClickListener(v -> {
                // The position is re-read at click time because the bound position can go stale
                // after inserts or removals; NO_POSITION means the holder is no longer attached to
                // the adapter.
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The team is fetched again from the list rather than captured at bind time,
                    // so the click acts on the team now shown at that row.
                    OpenLeague.OpenLeagueTeam team = openLeague.getTeamList().get(adapterPosition);

                    // Subscribers receive the chosen team's code, with the second argument passed
                    // as true.
                    EventBus.getDefault().post(new UpdateEvent.VerifySecretCode(team.getTeamCode(), true));

                    JSONObject jsonObject = new JSONObject();
                    // A failed put is only printed, and the analytics event is still sent with
                    // whatever the object holds.
                    try {
                        jsonObject.put("TEAM_NAME", team.getTeamName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_SELECT_TEAM, jsonObject.toString());
                }
            });

        }
    }
}
