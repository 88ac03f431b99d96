/*
 * Lists the hall-of-fame users of one cause in a RecyclerView. The constructor loads the list once
 * from Utils.getHallOfFame for the given cause id. Each row shows the user's picture and full
 * name, and tapping it opens that user's profile through the fragment navigation. Rows get a 16 dp
 * start margin, and only the last row also gets a 16 dp end margin.
 */
package com.brirovio.share.home.homescreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.model.HallOfFameUsers;
import com.brirovio.share.databinding.RvHallOfFameItemBinding;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;

public class HallOfFameAdapter extends RecyclerView.Adapter<HallOfFameAdapter.HallOfFameViewHolder> {
    private static final String TAG = "HallOfFameAdapter";
    ArrayList<HallOfFameUsers> hallOfFameUsers;
    Context context;
    BaseFragment.FragmentNavigation fragmentNavigation;

    public HallOfFameAdapter(Context context, long causeId, BaseFragment.FragmentNavigation navigation) {
        super();
        this.context = context;
        // getItemCount and bindView read this list directly, so it must be non-null.
        hallOfFameUsers = Utils.getHallOfFame(causeId);
        fragmentNavigation = navigation;
    }

    @NonNull
    @Override
    public HallOfFameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without the parent; setMargin replaces the item view's layout params on every
        // bind.
        RvHallOfFameItemBinding binding = RvHallOfFameItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new HallOfFameViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HallOfFameViewHolder holder, int position) {
        holder.bindView(position);
        // Margins are reset on every bind because holders are recycled, so a holder that showed
        // the last row loses its end margin when reused. With three users, position 2 gets 16 dp
        // on both sides, while positions 0 and 1 get it only at the start.
        holder.setMargin(position == hallOfFameUsers.size() - 1);
    }

    @Override
    public int getItemCount() {
        return hallOfFameUsers.size();
    }

    class HallOfFameViewHolder extends RecyclerView.ViewHolder {
        RvHallOfFameItemBinding binding;
        /**
         * Stored at bind time so the click handler opens the user currently shown in this row.
         */
        int position;

        public HallOfFameViewHolder(RvHallOfFameItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {
            this.position = position;
            HallOfFameUsers user = hallOfFameUsers.get(position);
            // Prefers the profile picture and falls back to the social thumbnail URL when it is
            // null. Both cases use placeholder_profile as the placeholder.
            if (user.getProfilePic() != null) {
                ShareImageLoader.getInstance().loadImage(user.getProfilePic(), binding.ivUserProfilePic, ContextCompat.getDrawable(context, R.drawable.placeholder_profile));
            } else {
                ShareImageLoader.getInstance().loadImage(user.getSocialThumbUrl(), binding.ivUserProfilePic, ContextCompat.getDrawable(context, R.drawable.placeholder_profile));
            }
            binding.tvUserName.setText(user.getFirstName() + " " + user.getLastName());
            binding.hallOfFameItem.setOnClickListener((view) -> {
                onClickHallOfFameItem();
            });
        }

        public void onClickHallOfFameItem() {
            // Looks the user up again by the stored position, so the click follows the latest
            // bind.
            Utils.showProfile(
                    hallOfFameUsers.get(position).getUserId(),
                    fragmentNavigation,
                    context
            );
        }

        public void setMargin(boolean lastItem) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes left, top, right, bottom, so only the horizontal margins change.
            layoutParams.setMargins(Utils.dpToPx(16), 0,
                                    Utils.dpToPx(lastItem ? 16 : 0), 0);
            binding.hallOfFameItem.setLayoutParams(layoutParams);
        }
    }
}
