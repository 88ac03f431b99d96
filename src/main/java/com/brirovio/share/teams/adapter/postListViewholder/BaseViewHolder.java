/*
 * Provides the shared binding and behaviour for rows in the team post list. The constructor looks
 * up the common widgets by id, wires click listeners, and builds the clap animation and an upload
 * timer. setPosts and setTeam must be called before bindView, which picks the post by position,
 * tags views with it, and draws the author, the counts, the two newest locally stored comments and
 * the comment box. A clap tap updates the Post in memory and in the local database, refreshes the
 * adapter row and restarts a two-second timer that posts a clap-upload event on EventBus, so a
 * burst of taps yields one event. Comments are sent as EventBus events, and taps on comments open
 * the detail screen that matches the post type.
 */
package com.brirovio.share.teams.adapter.postListViewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.brirovio.share.Comment;
import com.brirovio.share.CommentDao;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.teams.ClapDetailFragment;
import com.brirovio.share.teams.PostBadgeFragment;
import com.brirovio.share.teams.PostBestWorkoutFragment;
import com.brirovio.share.teams.PostFragment;
import com.brirovio.share.teams.PostGeneralWorkoutFragment;
import com.brirovio.share.teams.PostGoalFragment;
import com.brirovio.share.teams.PostPassiveWorkoutFragment;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Subclasses call bindView first and then fill their own card; every row layout must contain the
 * shared view ids looked up in setIds.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements Animator.AnimatorListener {

    /**
     * Also cast to Activity when inflating comment rows, so it must be an Activity.
     */
    Context context;
    public BaseFragment.FragmentNavigation fragmentNavigation;
    CardView mainView;
    TextView dateTimePostTv;
    ImageView profilePic, claps, postBtn;
    TextView userNameTv, postClapCount, postCommentsCount, viewAllComments;
    EditText commentEt;
    LinearLayout commentLayoutContainer;
    /**
     * Clap bounce animation, built once per holder and replayed on each allowed clap.
     */
    private AnimatorSet set;
    /**
     * Debounce timer: restarted on every clap, it fires only after two seconds pass without
     * another clap.
     */
    private CountDownTimer uploadClapCountDataCountDownTimer;
    /**
     * Used only to refresh the row after a clap.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public Team team;
    /**
     * A private copy made by setPosts; clap changes are written into this copy, not into the
     * caller's list.
     */
    public List<Post> posts;
    /**
     * The post chosen by the last bindView; the comment, send and clap-count handlers act on it
     * rather than on a view tag.
     */
    Post post;

    // Actions
    private final View.OnClickListener commentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tapped comment row carries its Comment as tag, which supplies its server id; the
            // view-all link carries none, so the id stays 0.
            PostFragment fragment = null;
            Comment comment = (Comment) view.getTag();
            long mCommentServerId = 0;
            if (comment != null) {
                mCommentServerId = comment.getComment_server_id();
            }
            // Post types not listed leave fragment null, so nothing is pushed.
            switch (post.getPostType()) {
                case "achievement":
                    // Go to PostBadgeFragment
                    fragment = PostBadgeFragment.getInstance(post, mCommentServerId);
                    break;
                case "general_workout":
                    // Go to PostGeneralWorkoutFragment
                    fragment = PostGeneralWorkoutFragment.getInstance(post, mCommentServerId);
                    break;
                case "passive_workout":
                    // Go to PostPassiveWorkoutFragment
                    fragment = PostPassiveWorkoutFragment.getInstance(post, mCommentServerId);
                    break;
                case "best_workout":
                    // Go to PostBestWorkoutFragment
                    fragment = PostBestWorkoutFragment.getInstance(post, mCommentServerId);
                    break;
                case "goal":
                    // Go to PostGoalFragment
                    fragment = PostGoalFragment.OnCommentClick(post, mCommentServerId);
                    break;
                default:
                    break;
            }
            if (fragment != null) {
                fragmentNavigation.pushFragment(fragment);
            }
        }
    };

    /**
     * Order matters: setIds must come before the listener and animation setup, which use the views
     * it finds; context is stored after the listeners, which only read it when clicked.
     */
    BaseViewHolder(View itemView, Context context, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, BaseFragment.FragmentNavigation fragmentNavigation) {
        super(itemView);
        setIds(itemView);
        setOnClickListeners();
        this.context = context;
        mAdapter = adapter;
        this.fragmentNavigation = fragmentNavigation;
        setClapAnimation();
        initTimer();
    }

    private void setOnClickListeners() {
        // Subclasses replace the clap listener set here with their own when they bind.
        postBtn.setOnClickListener(view -> onPostComment());
        claps.setOnClickListener(this::onClapClick);
        profilePic.setOnClickListener(this::onClickNameLayout);
        userNameTv.setOnClickListener(this::onClickNameLayout);
    }

    /**
     * Every row layout must contain all these ids; a missing one gives null, and the listener
     * setup in the constructor then fails.
     */
    private void setIds(View itemView) {
        mainView = itemView.findViewById(R.id.main_card);
        claps = itemView.findViewById(R.id.claps);
        dateTimePostTv = itemView.findViewById(R.id.date_time_post_tv);
        postCommentsCount = itemView.findViewById(R.id.post_comments);
        postClapCount = itemView.findViewById(R.id.post_clap_count);
        userNameTv = itemView.findViewById(R.id.user_name_tv);
        profilePic = itemView.findViewById(R.id.profile_pic);
        postBtn = itemView.findViewById(R.id.post_comment_btn);
        commentEt = itemView.findViewById(R.id.comment_et);
        viewAllComments = itemView.findViewById(R.id.tv_view_all_comments);
        commentLayoutContainer = itemView.findViewById(R.id.comment_layout_container);
    }

    private void setClapAnimation() {
        // The icon grows from 1x to 1.3x over 100 ms, then shrinks back over 300 ms, 400 ms in
        // all.
        AnimatorSet clapAnimationExpand = getClapZoomAnimation(1f, 1.3f, 100, new AccelerateInterpolator());
        AnimatorSet clapAnimationShrink = getClapZoomAnimation(1.3f, 1f, 300, getPathInterpolator());
        this.set = new AnimatorSet();
        set.playSequentially(clapAnimationExpand, clapAnimationShrink);
    }

    private AnimatorSet getClapZoomAnimation(float scaleStart, float scaleUpTo, int duration, Interpolator interpolator) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(claps, View.SCALE_X, scaleStart, scaleUpTo);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(claps, View.SCALE_Y, scaleStart, scaleUpTo);
        // Translation Z reuses the scale numbers as pixels, moving the elevation between 1 px and
        // 1.3 px.
        ObjectAnimator translationZ = ObjectAnimator.ofFloat(claps, View.TRANSLATION_Z, scaleStart, scaleUpTo);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, translationZ);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        return animatorSet;
    }

    /**
     * The path starts at (0,0) and ends at (1,1), as PathInterpolator requires. In the shrink from
     * 1.3x, progress 1.3 at the halfway point gives 1.3 - 1.3*0.3 = 0.91x, and progress 0.8 at
     * three quarters gives 1.06x. The icon therefore dips below normal size and bounces back to
     * 1x.
     */
    private PathInterpolator getPathInterpolator() {
        Path bouncePath = new Path();
        bouncePath.moveTo(0f,0f);
        bouncePath.lineTo(0.5f,1.3f);
        bouncePath.lineTo(0.75f,0.8f);
        bouncePath.lineTo(1f,1f);
        return new PathInterpolator(bouncePath);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        claps.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        claps.setClickable(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * A null argument yields an empty list, and bindView then has no post at any position.
     */
    public void setPosts(List<Post> posts) {
        this.posts = new ArrayList<>();
        if (posts!= null)
            this.posts.addAll(posts);
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    // Actions
    public void onPostComment() {
        sendComment();
        commentEt.setText("");
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_POST_COMMENT_OUTSIDE, "");
    }

    private void sendComment() {
        // The text is trimmed, so whitespace-only input counts as blank and only shows a toast.
        String comment = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            if (MainApplication.getContext() != null)
                MainApplication.showToast(MainApplication.getContext().getString(R.string.blank_comment));
        } else {
            // Sending is left to whatever subscribes to SendCommentData on the default bus.
            EventBus.getDefault().post(new UpdateEvent.SendCommentData(comment, post.getPostId()));
        }
    }

    public void onClapClick(View v) {
        // The Post comes from the tag set in setTags and is located in posts by indexOf, so it
        // must be in this holder's copy.
        Post post = (Post) v.getTag();
        int index = posts.indexOf(post);
        // A user may clap at most ten times per post: at a count of 9 the tap goes through, and at
        // 10 it only shows a toast.
        if (post.getMyReactionCount() >= 10) {
            MainApplication.showToast(MainApplication.getContext().getString(R.string.only_10_claps));
        } else {
            if (set != null) {
                if (set.isRunning()) {
                    // Ending a running animation before starting it again makes a quick repeat tap
                    // replay the bounce from the beginning.
                    set.end();
                }
                set.start();
            }
            // The cancel here and the start below form the debounce: taps at 0 s, 1 s and 1.5 s
            // produce one upload event at 3.5 s.
            uploadClapCountDataCountDownTimer.cancel();
            post.setTotalReactionCount(post.getTotalReactionCount() + 1);
            post.setMyReactionCount(post.getMyReactionCount() + 1);
            // The raised counts are marked unsynced before they are stored locally.
            post.setMyReactionCountSync(false);
            posts.set(index, post);
            Post.addDataToDB(post, MainApplication.getInstance().getDbWrapper().getPostDao());
            // Adapter rows sit one ahead of indexes in posts, so the post at index 0 is refreshed
            // as item 1.
            mAdapter.notifyItemChanged(index+1);
            uploadClapCountDataCountDownTimer.start();
            JSONObject properties = new JSONObject();
            try {
                properties.put("post_type",post.getPostType());
                properties.put("from","post_list_adapter");
            } catch (Exception e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLAP_ON_POST, properties.toString());
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_CLAP_ON_POST);
        }
    }

    public void onClickClapCount() {
        // Needs a network connection and at least one clap; the clap detail screen also needs the
        // team passed to setTeam.
        if (NetworkUtils.isNetworkConnected(MainApplication.getContext())) {
            if (post.getTotalReactionCount() > 0) {
                fragmentNavigation.pushFragment(ClapDetailFragment.Companion.newInstance(team.getTeamId(), post));
            } else {
                MainApplication.showToast(context.getString(R.string.no_clap_toast));
            }
        } else {
            MainApplication.showToast(MainApplication.getContext().getString(R.string.connect_to_internet));
        }
    }

    public void onClickNameLayout(View v) {
        // The tag is the poster's id as a Long, set in setTags.
        Utils.showProfile(((Long)v.getTag()), fragmentNavigation, MainApplication.getContext());
    }

    protected void bindView(int position) {
        // setPosts must have been called first; subclasses call this method before reading post.
        post = (Post) this.posts.get(position);
        setTags(post);

        Utils.setClapsIcon(post.getMyReactionCount(), claps, MainApplication.getContext());

        ShareImageLoader.getInstance().loadImage(post.getProfilePicture(), profilePic,
                ContextCompat.getDrawable(context, R.drawable.placeholder_profile));

        userNameTv.setText(post.getName());
        dateTimePostTv.setText(post.getFormattedCreatedAt());
        postClapCount.setText(post.getPostClapCountString(context));

        postCommentsCount.setText(post.getPostCommentCountString(context));

        setComments();
        setEdittextWatcher();
    }

    private void setTags(Post post) {
        mainView.setTag(post);
        postClapCount.setTag(post);
        postCommentsCount.setTag(post);
        claps.setTag(post);
        profilePic.setTag(post.getPostedBy());
        userNameTv.setTag(post.getPostedBy());
    }

    private void setComments() {
        // Reads at most the two newest comments for the post from the local database, newest
        // first.
        List<Comment> comments = MainApplication.getInstance().getDbWrapper().getCommentDao()
                .queryBuilder()
                .where(CommentDao.Properties.Comment_post_id.eq(post.getPostId()))
                .orderDesc(CommentDao.Properties.Comment_created_at)
                .limit(2)
                .list();

        // The link follows the post's comment count, not the rows loaded: with 5 comments it shows
        // 5, and with 2 or fewer it is hidden.
        if (post.getCommentCount() > 2) {
            viewAllComments.setVisibility(View.VISIBLE);
            viewAllComments.setText(String.format(context.getString(R.string.view_all_comments), post.getCommentCount()));
            viewAllComments.setOnClickListener(commentOnClickListener);
        } else {
            viewAllComments.setVisibility(View.GONE);
        }

        // Clears rows left by a previously bound post, because holders are recycled.
        commentLayoutContainer.removeAllViews();
        if (comments.size() > 0) {
            // Reversed so the older of the two appears above the newer.
            for (Comment comment : Lists.reverse(comments)) {
                 // Needs context to be an Activity for its layout inflater; the row is inflated
                 // without a parent.
                 View commentLayout = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_comments_of_posts, null);
                 ImageView ivProfilePic = commentLayout.findViewById(R.id.iv_user_profile_pic);
                 ShareImageLoader.getInstance().loadImage(comment.getComment_profile_picture(), ivProfilePic,
                         ContextCompat.getDrawable(context, R.drawable.placeholder_profile));
                 TextView tvUserName = commentLayout.findViewById(R.id.user_name_tv);
                 tvUserName.setText(comment.getComment_by_user_full_name());
                 TextView tvUserComment = commentLayout.findViewById(R.id.user_comment_tv);
                 tvUserComment.setText(comment.getComment_text());
                // Comments not yet synced to the server are drawn at half opacity.
                float alpha = getTextViewSyncAlpha(comment.getComment_sync_to_server());
                tvUserName.setAlpha(alpha);
                tvUserComment.setAlpha(alpha);

                tvUserComment.setMaxLines(3);
                tvUserComment.setEllipsize(TextUtils.TruncateAt.END);

                ConstraintLayout commentLayoutYes = commentLayout.findViewById(R.id.comment_layout);
                // The Comment tag gives commentOnClickListener the server id to open.
                commentLayoutYes.setTag(comment);
                commentLayoutYes.setOnClickListener(commentOnClickListener);
                commentLayoutContainer.addView(commentLayout);
            }
        }
    }

    private void setEdittextWatcher() {
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-blank text swaps the clap icon for the post button; whitespace alone counts
                // as empty.
                if (editable.toString().trim().length() > 0) {
                    claps.setVisibility(View.INVISIBLE);
                    postBtn.setVisibility(View.VISIBLE);
                } else {
                    postBtn.setVisibility(View.INVISIBLE);
                    claps.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initTimer() {
        // Fires onFinish once, two seconds after the last start, posting a PostClap event with -1.
        uploadClapCountDataCountDownTimer = new CountDownTimer(2 * 1000, 2 * 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new UpdateEvent.PostClap(-1L));
            }
        };
    }

    private float getTextViewSyncAlpha(boolean sync) {
        if (sync)
            return 1.0f;
        else
            return 0.5f;
    }
}
