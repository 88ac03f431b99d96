/*
 * Shows the referred friends saved in shared preferences as a scrolling list, one row per friend
 * with picture, first name and meal count. The list is read and sorted once, in the constructor,
 * through ReferredFriend.getReferredFriendLists. Each bind indexes that snapshot by adapter
 * position. Tapping a row opens that friend's profile through the navigation handle supplied by
 * the hosting fragment.
 */
package com.brirovio.share.referProgram.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.RvFriendsInvitedItemBinding;
import com.brirovio.share.referProgram.model.ReferredFriend;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;

public class SMCInviteeListAdapter extends RecyclerView.Adapter<SMCInviteeListAdapter.InviteeViewHolder> {
    Context context;
    ArrayList<ReferredFriend> referredFriends;
    private static final String TAG = "SMCInviteeListAdapter";
    BaseFragment.FragmentNavigation fragmentNavigation;

    public SMCInviteeListAdapter(Context context, BaseFragment.FragmentNavigation fragmentNavigation) {
        this.context = context;
        this.fragmentNavigation = fragmentNavigation;
        // Taken once here, so friends stored later show up only in a newly built adapter.
        this.referredFriends = ReferredFriend.getReferredFriendLists();
    }

    @Override
    public InviteeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteeViewHolder(RvFriendsInvitedItemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(InviteeViewHolder holder, int position) {
        holder.bindView(position);
    }


    @Override
    public int getItemCount() {
        return referredFriends.size();
    }

    class InviteeViewHolder extends RecyclerView.ViewHolder {
        RvFriendsInvitedItemBinding binding;
        int position;

        public InviteeViewHolder(RvFriendsInvitedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Keeps the position so the click handler can fetch the same friend again when the row is
         * tapped.
         */
        public void bindView(int position) {
            this.position = position;

            ReferredFriend referredFriend = referredFriends.get(position);

            binding.ivFriendProfilePic.setBorderWidth(3);
            binding.ivFriendProfilePic.setCircleBackgroundColor(context.getResources().getColor(R.color.black));
            binding.ivFriendProfilePic.setBorderColor(context.getResources().getColor(R.color.white));
            ShareImageLoader.getInstance().loadImage(referredFriend.getInviteeProfilePic(), binding.ivFriendProfilePic, ContextCompat.getDrawable(context, R.drawable.placeholder_profile));
            // Appending an empty string turns the count into text; passing the bare int would pick
            // the setText overload that looks up a string resource by that id.
            binding.tvMealShareCount.setText(referredFriend.getMealsShared() + "");
            binding.tvFriendName.setText(referredFriend.getFirstName());
                binding.invitedFriendsRelativeLayout.setOnClickListener(view -> onClickInvitedFriendsLayout());
        }

        public void onClickInvitedFriendsLayout() {
            // Looks the friend up again by the stored position instead of keeping a reference from
            // bindView, then opens the profile by user id.
            Utils.showProfile(referredFriends.get(position).getUserId(), fragmentNavigation, context);
        }
    }

}
