/*
 * Shows one badge post: its image, star rating, title, cause text, creation time, and clap and
 * comment counts. The post and the date view come from PostFragment, and initPostUi draws only
 * when both a post and its custom data are present. The factory methods pass the team and post
 * IDs, plus an optional comment ID, as arguments. A SetPostData event on the main thread redraws
 * the badge, and the binding is cleared when the view is destroyed.
 */
package com.brirovio.share.teams;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentTeamPostBadgeBinding;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostBadgeFragment extends PostFragment{

    FragmentTeamPostBadgeBinding binding;

    private final String screenName = "PostBadgeScreen";

    public PostBadgeFragment() {
        // Required empty public constructor
    }

    public static PostBadgeFragment getInstance(Post post) {
        PostBadgeFragment postBadgeFragment = new PostBadgeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("teamID", post.getTeamId());
        // Only the IDs are stored in the arguments, not the Post object.
        bundle.putLong("postID", post.getPostId());
        postBadgeFragment.setArguments(bundle);
        return postBadgeFragment;
    }

    public static PostBadgeFragment getInstance(Post post,long commentID) {
        PostBadgeFragment postBadgeFragment = new PostBadgeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("teamID", post.getTeamId());
        bundle.putLong("postID", post.getPostId());
        // comment_id is added only when positive, so a missing key means no comment to target.
        if (commentID > 0L) {
            bundle.putLong("comment_id", commentID);
        }
        postBadgeFragment.setArguments(bundle);
        return postBadgeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTeamPostBadgeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no post is available yet, nothing is drawn here and SetPostData redraws it later.
        initPostUi();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initPostUi() {
        // Without a post or its custom data, none of the badge fields, the date or the counts are
        // set.
        if (post != null) {
            setUsersNameOnToolbar();
            Post.CustomData customData = post.getCustomData();
            if (customData != null) {
                // The badge_image drawable is passed along with the post image URL.
                ShareImageLoader.getInstance().loadImage(post.getPostImage(),
                        binding.teamPostsBadgeContainer.badgeImage,
                        ContextCompat.getDrawable(requireContext(), R.drawable.badge_image));
                Utils.setStarImage(customData.getStarCount(),
                        binding.teamPostsBadgeContainer.badgeStarImage, customData.getBadgeType());
                binding.teamPostsBadgeContainer.badgeTitleTv.setText(post.getPostHeading());
                // A non-empty cause name is formatted into the cause text; otherwise the generic
                // badge text is used.
                if (!TextUtils.isEmpty(customData.getCauseName())) {
                    String text1 = String.format(requireContext().getString(R.string.badge_post_text_for_cause),
                            customData.getCauseName());
                    binding.teamPostsBadgeContainer.badgeText1.setText(text1);
                } else {
                    binding.teamPostsBadgeContainer.badgeText1.setText(requireContext().getString(R.string.badge_post_text));
                }
                dateTimePostTv.setText(post.getFormattedCreatedAt());
                setClapAndCommentCount();
            }
        }
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SetPostData setPostData) {
        // Redraws from the current post whenever new post data is announced.
        initPostUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }
}
