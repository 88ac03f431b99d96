/*
 * Binds each MyTeamUserLeaderBoard in the given list to one inflated row that shows the member's
 * first name and picture. A tap on the row hands the member's user id to Utils.showProfile with
 * the fragment navigation. The list is stored by reference and never copied, so a caller that
 * changes it must call the adapter's notify methods itself.
 */
package com.brirovio.share.teams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.TeamLeaderboardUserItemBinding;
import com.brirovio.share.leaderboard.teams.model.MyTeamUserLeaderBoard;
import com.brirovio.share.utils.Utils;

import java.util.List;

/** The strip of the team's members (picture and first name) on the team's feed header; a tap opens the profile. */
public class TeamLeaderboardAdapter extends RecyclerView.Adapter<TeamLeaderboardAdapter.ViewHolder> {
    private final Context context;
    private final List<MyTeamUserLeaderBoard> members;
    private final BaseFragment.FragmentNavigation fragmentNavigation;

    public TeamLeaderboardAdapter(Context context, List<MyTeamUserLeaderBoard> members,
                                  BaseFragment.FragmentNavigation fragmentNavigation) {
        this.context = context;
        this.members = members;
        this.fragmentNavigation = fragmentNavigation;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so RecyclerView adds it
        // itself and the row's layout params still come from the parent.
        return new ViewHolder(TeamLeaderboardUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyTeamUserLeaderBoard member = members.get(position);
        holder.binding.tvUserName.setText(member.getFirstName());
        // The placeholder drawable is looked up from the adapter's context on every bind and
        // passed to the loader along with the picture.
        ShareImageLoader.getInstance().loadImage(member.getProfilePicture(), holder.binding.userIv,
                ContextCompat.getDrawable(context, R.drawable.placeholder_profile));
        // A new listener is set on each bind, so a recycled row always opens the member now bound
        // to it rather than the one it showed before.
        holder.binding.userLayout.setOnClickListener(v ->
                Utils.showProfile(member.getUserId(), fragmentNavigation, context));
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the count always matches the positions that
        // onBindViewHolder indexes.
        return members.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TeamLeaderboardUserItemBinding binding;

        ViewHolder(TeamLeaderboardUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
