/*
 * Shows the comments on a post: each row binds the commenter's picture, full name and comment
 * text, and draws name and text at half opacity while the comment is not yet synced to the server.
 * The commenter's user id is kept as the picture's tag, and tapping the picture reads it back to
 * open that profile through the activity's navigation. A null list given to the constructor
 * becomes an empty one, so the adapter starts with zero rows instead of failing in getItemCount.
 */
package com.brirovio.share.teams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.R;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.LayoutCommentsOfPostsBinding;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;

public class CommentsListAdapter extends RecyclerView.Adapter<CommentsListAdapter.CommentsViewHolder> {

    private static final String TAG = "CommentsListAdapter";

    private ArrayList<Post.Comments> comments;
    private Context context;

    private BaseFragment.FragmentNavigation fragmentNavigation;

    /**
     * The MainActivity is stored twice, as the Context for drawables and as the FragmentNavigation
     * used when a profile opens.
     */
    public CommentsListAdapter(MainActivity context, ArrayList<Post.Comments> comments) {
        this.context = context;
        this.fragmentNavigation = context;
        this.comments = comments;
        if(this.comments==null)
            this.comments = new ArrayList<>();
    }

    @Override
    public CommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentsViewHolder(LayoutCommentsOfPostsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(CommentsViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class CommentsViewHolder extends RecyclerView.ViewHolder {
        LayoutCommentsOfPostsBinding binding;

        CommentsViewHolder(LayoutCommentsOfPostsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {

            // The local variable shadows the adapter's field of the same name, so the list has to
            // be reached through CommentsListAdapter.this.
            Post.Comments comments = CommentsListAdapter.this.comments.get(position);

            // User Thumbnail
            ShareImageLoader.getInstance().loadImage(comments.profilePicture,
                    binding.ivUserProfilePic,
                    ContextCompat.getDrawable(context, R.drawable.placeholder_profile));

            binding.ivUserProfilePic.setTag(comments.userId);

            //Name
            binding.userNameTv.setText(comments.getFullName());
            binding.userCommentTv.setText(comments.commentText);
            // Name and text share one alpha so an unsynced comment looks dimmed as a whole, while
            // the picture keeps full opacity.
            float alpha = getTextViewSyncAlpha(comments.syncToServer);
            binding.userCommentTv.setAlpha(alpha);
            binding.userNameTv.setAlpha(alpha);

            binding.ivUserProfilePic.setOnClickListener(this::onClickProfilePic);

        }

        /**
         * Casts the tag set in bindView back to Long, so it opens the profile of whichever comment
         * was bound last to this recycled holder.
         */
        public void onClickProfilePic(View view) {
            Long userId = ((Long) view.getTag());
            Utils.showProfile(userId, fragmentNavigation, context);
        }

        public void setMargin(boolean lastComment) {

            ConstraintLayout.LayoutParams constraintLayoutParams=new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );

            int bottomMargin = lastComment ? 16 : 0;

            constraintLayoutParams.setMargins(0, Utils.dpToPx(16), 0, Utils.dpToPx(bottomMargin));

            binding.commentLayout.setLayoutParams(constraintLayoutParams);


        }

        /**
         * true gives 1.0 (fully opaque), false gives 0.5.
         */
        private float getTextViewSyncAlpha(boolean syncToServer) {
            return (syncToServer == true) ? 1.0f : 0.5f;
        }

    }

    /**
     * Unlike the constructor, this does not replace null with an empty list, so the caller must
     * pass a non-null list or getItemCount fails. Every row is then rebound through
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<Post.Comments> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }
}
