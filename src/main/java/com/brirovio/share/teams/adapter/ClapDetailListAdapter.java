/*
 * Shows the users who clapped, one row each with profile picture, full name and reaction count,
 * and opens that user's profile when a row is tapped. The holder stores the user id as the row's
 * tag when it binds the row, and the click listener reads it back. The whole list can be swapped
 * through setData, which redraws every row.
 */
package com.brirovio.share.teams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.ClapDetailUserRowBinding;
import com.brirovio.share.teams.model.ClapDetail;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;

public class ClapDetailListAdapter extends RecyclerView.Adapter<ClapDetailListAdapter.ClapUserDetailViewHolder> {

    private static final String TAG = "ClapDetailListAdapter";


    private ArrayList<ClapDetail> mClapDetails;
    private Context context;

    private BaseFragment.FragmentNavigation fragmentNavigation;

    /**
     * The activity serves both as the Context for drawables and as the navigation handler passed
     * on when a profile opens. The list must be non-null because getItemCount reads its size
     * directly.
     */
    public ClapDetailListAdapter(MainActivity context, ArrayList<ClapDetail> mClapDetails) {
        this.context = context;
        this.fragmentNavigation = context;
        this.mClapDetails = mClapDetails;
    }

    @Override
    public ClapUserDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClapUserDetailViewHolder(ClapDetailUserRowBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(ClapUserDetailViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return mClapDetails.size();
    }

    class ClapUserDetailViewHolder extends RecyclerView.ViewHolder {
        ClapDetailUserRowBinding binding;

        public ClapUserDetailViewHolder(ClapDetailUserRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {

            ClapDetail clapDetail = mClapDetails.get(position);

            // User Thumbnail
            ShareImageLoader.getInstance().loadImage(clapDetail.getProfilePicture(),
                    binding.ivUserProfilePic,
                    ContextCompat.getDrawable(context, R.drawable.placeholder_profile));
            // The click listener below casts this tag back to Long, so it must stay a boxed user
            // id.
            binding.rowClapDetail.setTag(clapDetail.getUserId());

            //Name
            String userName = String.format("%1s %2s", clapDetail.getFirstName(), clapDetail.getLastName());
            binding.userName.setText(userName);
            binding.clapCount.setText(String.valueOf(clapDetail.getReactionCount()));

            binding.rowClapDetail.setOnClickListener(view -> Utils.showProfile((Long) view.getTag(), fragmentNavigation, context));


        }


    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound;
     * the new list must be non-null.
     */
    public void setData(ArrayList<ClapDetail> clapDetails) {
        this.mClapDetails = clapDetails;
        notifyDataSetChanged();
    }
}
