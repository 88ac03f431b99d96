/*
 * Shows the user's teams as cards followed by one extra card for creating or joining a team.
 * setTeamData loads the teams from the local database and must run before the list asks for its
 * size, since the count and view types read that list; it does not notify the list itself. Tapping
 * a team card opens that team's home screen and logs the tap to two analytics services, while the
 * trailing card forwards its taps to the given listener.
 */
package com.brirovio.share.teams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.RvTeamsCreateCardRowBinding;
import com.brirovio.share.databinding.RvTeamsListRowBinding;
import com.brirovio.share.teams.TeamHomeFragment;
import com.brirovio.share.teams.listeners.OnClickAddTeamButtonListener;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final BaseFragment.FragmentNavigation fragmentNavigation;
    private final OnClickAddTeamButtonListener mOnClickAddTeamButtonListener;

    private final int TEAM_CARD = 1;
    private final int CREATE_TEAM_CARD = 2;
    /**
     * Null until setTeamData runs; replaced wholesale on each call.
     */
    private ArrayList<Team> teams;

    public TeamListAdapter(Context context, BaseFragment.FragmentNavigation fragmentNavigation, OnClickAddTeamButtonListener onClickAddTeamButtonListener) {
        this.context = context;
        this.fragmentNavigation = fragmentNavigation;
        this.mOnClickAddTeamButtonListener = onClickAddTeamButtonListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TEAM_CARD)
            return new TeamViewHolder(
                    RvTeamsListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else
            return new CreateTeamCardViewHolder(
                    RvTeamsCreateCardRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamViewHolder)
            ((TeamViewHolder) holder).bindView(position);
        else
            ((CreateTeamCardViewHolder) holder).bindView();
    }

    /**
     * Callers must notify the adapter after this, as the new list is not announced here.
     */
    public void setTeamData() {
        teams = Team.getAllTeamsFromDB();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are teams and the one after them is the create card; with 3 teams,
        // position 3 is the create card.
        if (position < teams.size())
            return TEAM_CARD;
        else
            return CREATE_TEAM_CARD;
    }

    @Override
    public int getItemCount() {
        return teams.size() + 1;
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {

        RvTeamsListRowBinding binding;
        /**
         * Saved on bind so the click handler knows which team this card shows.
         */
        int position;

        TeamViewHolder(RvTeamsListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {
            this.position = position;
            // Margins are set on every bind because views are recycled: the first card gets 24 dp
            // on top and later ones 16 dp, both with 16 dp on each side.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) binding.cardLayout.getLayoutParams();
            if (position == 0 && getItemCount() == 1) {
                params.setMargins(0, Utils.dpToPx(24), 0, 0);

            } else if (position == 0) {
                params.setMargins(Utils.dpToPx(16), Utils.dpToPx(24),
                        Utils.dpToPx(16), 0);
            } else {
                params.setMargins(Utils.dpToPx(16), Utils.dpToPx(16),
                        Utils.dpToPx(16), 0);
            }

            // Changed layout params take effect only after a new layout pass.
            binding.cardLayout.requestLayout();
            Team team = teams.get(position);
            Utils.setTeamImage(team, binding.teamImage);
            binding.teamNameTv.setText(team.getTeamName());
            String output = team.getTeamTag();
            // Known tag slugs are mapped to display labels; any other tag is shown as it is.
            if (output.equals("my-team") || output.equalsIgnoreCase("My Team")) {
                output = "My Team";
            } else if (output.equals("family")) {
                output = "Family";
            } else if (output.equals("friends")) {
                output = "Friends";
            } else if (output.equals("work-buddies")) {
                output = "Work-Buddies";
            }
            binding.teamCategoryTv.setText(output);
            binding.teamSizeTv.setText(String.valueOf(team.getTeamTotalMembers()));
            binding.cardLayout.setOnClickListener(view -> cardViewOnClick());
        }

        private void cardViewOnClick() {
            // Navigation happens first; the analytics calls that follow report the same team by
            // the saved position.
            fragmentNavigation.pushFragment(TeamHomeFragment.getInstance(teams.get(position).
                    getTeamId()));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TEAMTAG", teams.get(position).getTeamTag());
                jsonObject.put("TEAMID", teams.get(position).getTeamId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM, jsonObject.toString());
            HashMap<String, Object> map = new HashMap<>();
            map.put("team_type", teams.get(position).getTeamType());
            CleverTap.INSTANCE.setUserEvent(context, map, ClevertapEvent.ON_TEAM_VIEW);
        }
    }

    class CreateTeamCardViewHolder extends RecyclerView.ViewHolder {
        RvTeamsCreateCardRowBinding binding;
        CreateTeamCardViewHolder(RvTeamsCreateCardRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindView() {
            // Listeners are set on each bind; both buttons report to the listener given to the
            // adapter.
            binding.cvCreateTeam.setOnClickListener((view) -> mOnClickAddTeamButtonListener.onClickAddTeamButton());
            binding.cvJoinTeam.setOnClickListener((view) -> mOnClickAddTeamButtonListener.onClickJoinTeamButton());
        }

    }
}
