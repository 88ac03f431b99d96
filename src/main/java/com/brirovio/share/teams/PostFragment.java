/*
 * Base screen for a single team post and its comments. It reads team, post and comment ids from
 * the arguments, then asks PostFragmentViewModel for the post, first from the local database and
 * then from the server, and renders LiveData results through three observers. The EventBus is used
 * both inside the class (a comment typed here is posted as SendCommentData and saved on a
 * background thread) and to tell subclasses that a new post was set (SetPostData). Claps are
 * counted locally, stored in the database and synced after a two-second quiet period.
 * onViewCreated fixes the order of these steps: views, arguments, bus registration, observers,
 * then loading.
 */
package com.brirovio.share.teams;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.Comment;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.teams.adapter.CommentsListAdapter;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.repository.PostFragmentRepository;
import com.brirovio.share.teams.viewmodel.PostFragmentViewModel;
import com.brirovio.share.teams.viewmodel.PostFragmentViewModelFactory;
import com.brirovio.share.utils.Utils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import timber.log.Timber;

public class PostFragment extends BaseFragment {
    /**
     * These keys must match those written by the subclasses' getInstance methods.
     */
    final String TEAMID = "teamID";
    final String POSTID = "postID";
    final String COMMENT_ID = "comment_id";


    public RecyclerView commentsRv;
    public TextView noCommentsTv;

    CardView commentLayoutCardView;
    public TextView dateTimePostTv;
    TextView postClap;
    TextView postCommentsCount;
    ImageView claps;
    ImageView postCommentBtn;
    EditText commentEt;

    ProgressBar progressBar;

    /**
     * Stays null until postObserver receives a post, which is why most methods check it first.
     */
    public Post post;
    private long postId;
    /**
     * 0 means no comment to highlight, because highlightComment does nothing for 0.
     */
    private long commentId;
    public long teamId;
    /**
     * Set after the first highlight so that the background fade plays only once.
     */
    boolean isHighlighted;
    private PostFragmentViewModel postFragmentViewModel;
    private CommentsListAdapter commentsListAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Each clap cancels and restarts this two-second countdown. Five quick claps therefore lead to
     * a single postClap request two seconds after the last one.
     */
    private CountDownTimer uploadClapCountDataCountDownTimer;
    private AnimatorSet set;
    /**
     * Adapter position of the comment to highlight, looked up by the view model from commentId.
     */
    private int position;

    /**
     * Added only by addScrollListener and removed as soon as scrolling goes idle. Its one job is
     * to detach itself once the scroll started by highlightComment has ended.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this);
            }
        }
    };

    /**
     * Copies the latest comment list and its size onto the post, refreshes the counts and the
     * list, then scrolls to the newest comment. Results that arrive before any post has loaded are
     * dropped, because the counts live on the post.
     */
    private final Observer<List<Comment>> commentListObserver = comments -> {
        if (post == null) {
            return;
        }
        post.setComments(Post.Comments.getCommentList(comments));
        post.setCommentCount(comments.size());
        Timber.e("Comment size: " + comments.size() + " Post comment size:" + post.getComments().size());
        setClapAndCommentCount();
        setDataInRecyclerView();
        // The scroll is posted 50 ms later on the current thread's looper, so it runs after
        // setData has been applied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list has no position to scroll to.
                if (!post.getComments().isEmpty()) {
                    commentsRv.smoothScrollToPosition(post.getComments().size() - 1);
                }
            }
        }, 50);
    };

    /**
     * Runs for each emission, e.g. once for the database result and again for the server result.
     * It stores the post, fills the views, notifies subclasses through SetPostData, and rebuilds
     * the comment list. A null post leaves the progress bar up and shows a failure toast.
     */
    private final Observer<Post> postObserver = post -> {
        if (post != null) {
            this.post = post;
            initUI();
            EventBus.getDefault().post(new UpdateEvent.SetPostData());
            onSetPostData();
        } else {
            hidePostUI();
        }
    };

    /**
     * A "not part of team" code leads to the unauthorised dialog through the UserNotPartOfTeam
     * event. Any other failure is shown only if no post is on screen yet, so a post that is
     * already displayed stays put.
     */
    private final Observer<Integer> failureMsgObserver = msgInt -> {
        if (msgInt == TeamAPIErrorCodes.USER_NOT_PART_OF_TEAM) {
            informUserNotPartOfTeam();
        } else if (post == null) {
            hidePostUI();
        }
    };

    public PostFragment(){
        super();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Makes the window resize when the soft keyboard opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        initViews(view);
        // Must come before getPostDetails and getLatestPostDetails, which use postId and teamId.
        getValuesFromFragmentArguments();
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        // EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setToolbarTitle(requireContext().getString(R.string.post_title), Gravity.START, ToolbarStyle.WHITE_BG);
        initLiveDataObservers();
        hideUIAndStartProgressBar();
        getPostDetails();
        // The timer must exist before onClickClaps cancels and restarts it.
        initTimer();
        // The database copy is requested first and the server copy second, and both arrive through
        // postObserver.
        getLatestPostDetails();
    }

    private void initViews(View view) {
        commentsRv = view.findViewById(R.id.comments_rv);
        noCommentsTv = view.findViewById(R.id.tv_no_comments);
        commentLayoutCardView = view.findViewById(R.id.comment_layout_card_view);
        dateTimePostTv = view.findViewById(R.id.date_time_post_tv);
        postClap = view.findViewById(R.id.post_clap_count);
        postCommentsCount = view.findViewById(R.id.post_comments);
        commentEt = view.findViewById(R.id.comment_et);
        claps = view.findViewById(R.id.claps);
        postCommentBtn = view.findViewById(R.id.post_comment_btn);
        progressBar = view.findViewById(R.id.progress_bar);
        // Clap taps are ignored until a post has loaded, since onClickClaps reads the post without
        // a check.
        claps.setOnClickListener(v -> {
            if (post != null) {
                onClickClaps();
            }
        });
        view.findViewById(R.id.post_clap_count).setOnClickListener(v -> {
            onClickClapCount();
        });

        postCommentBtn.setOnClickListener(v -> onCommentClick());
    }

    /**
     * Leaves the progress bar showing and reports that the post could not be loaded.
     */
    private void hidePostUI() {
        hideUIAndStartProgressBar();
        showUnableToLoadPostToast();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The view model is created in onCreate and scoped to the fragment, so it outlives
        // recreation of the view.
        initializeViewModel();
    }



    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only makes the progress bar visible; all other views keep their current visibility.
     */
    private void hideUIAndStartProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is destroyed, so bus events no longer reach views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Hides the progress bar, shows the toolbar, fills date and counts, and builds the clap
     * animation. The text watcher swaps the clap icon for the send button while the input holds
     * non-blank text; input of only spaces counts as empty, so the clap icon stays.
     */
    public void initUI() {
        if (post != null) {
            progressBar.setVisibility(View.GONE);
            getFragmentController().showToolbar();
            setDetails();
            commentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().trim().length() > 0) {
                        claps.setVisibility(View.INVISIBLE);
                        postCommentBtn.setVisibility(View.VISIBLE);
                    } else {
                        postCommentBtn.setVisibility(View.INVISIBLE);
                        claps.setVisibility(View.VISIBLE);
                    }
                }
            });
            setClapAnimation();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.SentCommentData event) {
        // The input is cleared and the keyboard hidden only for comments that come back from a
        // database operation. In every case the comment list is reloaded, and the result reaches
        // commentListObserver.
        if (event.fromDbOperation) {
            commentEt.setText("");
            commentEt.clearFocus();
            // Moving focus to the card takes it away from the comment field before the keyboard is
            // hidden.
            commentLayoutCardView.requestFocus();
            if(getActivity() != null) {
                Utils.hideKeyboard(getActivity().getCurrentFocus(), getContext());
            }
        }
        postFragmentViewModel.getAllComments(post.getPostId());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GetPostData event) {
        getLatestPostDetails();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UserNotPartOfTeam event) {
        UnauthorisedUserDialog unauthorisedUserDialog = new UnauthorisedUserDialog();
        unauthorisedUserDialog.showDialog(getContext());
    }

    /**
     * Opens the clap details only when the device is online and the post has at least one clap;
     * otherwise it shows a toast.
     */
    public void onClickClapCount() {
        if (post == null) {
            return;
        }
        if (NetworkUtils.isNetworkConnected(getContext())) {
            if (post.getTotalReactionCount() > 0) {
                ClapDetailFragment clapDetailFragment = ClapDetailFragment.Companion.newInstance(teamId, post);
                mFragmentNavigation.pushFragment(clapDetailFragment);
            } else {
                MainApplication.showToast(getString(R.string.no_clap_toast));
            }
        }else {
            MainApplication.showToast(getContext().getString(R.string.connect_to_internet));
        }

    }

    public void onCommentClick() {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_POST_COMMENT_INSIDE, "");
        sendComment();
    }

    /**
     * sendComment posts this event from the main thread, so with the BACKGROUND mode the save runs
     * on a background thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.SendCommentData event) {
        postFragmentViewModel.saveComment(event.comment, postId, teamId);
    }

    void setUsersNameOnToolbar() {
        // The title is the poster's first name followed by a string resource. It replaces the
        // generic title set in onViewCreated.
        setToolbarTitle(post.getFirstName() + requireContext().getString(R.string.post), Gravity.START, ToolbarStyle.WHITE_BG);
    }

    void setClapAndCommentCount() {
        postClap.setText(post.getPostClapCountString(requireContext()));
        postCommentsCount.setText(post.getPostCommentCountString(requireContext()));
    }

    /**
     * Allows at most 10 claps per user. For example, the tap that raises the count from 9 to 10 is
     * accepted, and the next tap only shows a toast. Each accepted tap replays the animation,
     * increments both counters, marks them unsynced, saves the post to the database, refreshes the
     * UI and restarts the sync countdown.
     */
    void onClickClaps() {
        if (post.getMyReactionCount() >= 10) {
            MainApplication.showToast(requireContext().getString(R.string.only_10_claps));
        } else {
            if (set != null) {
                if (set.isRunning()) {
                    // end() jumps a running animation to its final state so that start() replays
                    // it from the beginning.
                    set.end();
                }
                set.start();
            }
            //Countdown for syncing claps status to backend
            uploadClapCountDataCountDownTimer.cancel();
            //Increase clap count on UI and DB both
            post.setTotalReactionCount(post.getTotalReactionCount() + 1);
            post.setMyReactionCount(post.getMyReactionCount() + 1);
            //Set flag for unsynced claps
            post.setMyReactionCountSync(false);
            //Save doneClaps data in DB
            Post.addDataToDB(post, MainApplication.getInstance().getDbWrapper().getPostDao());
            //Update UI
            setClapAndCommentCount();
            Utils.setClapsIcon(post.getMyReactionCount(), claps, getContext());
            //Start the countDownTimer for double tap clap syncing
            uploadClapCountDataCountDownTimer.start();


            // Analytics properties. A JSON failure is only printed, and the event is still sent.
            JSONObject properties = new JSONObject();
            try {
                properties.put("post_type", post.getPostType());
                properties.put("from", "post_fragment");
            } catch (Exception e){
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLAP_ON_POST, properties.toString());
            CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_CLAP_ON_POST);

        }
    }

    private void initializeViewModel() {
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        PostFragmentViewModelFactory PostFragmentViewModelFactory = new PostFragmentViewModelFactory(new PostFragmentRepository(networkGateway.getPostsApi()));
        postFragmentViewModel = new ViewModelProvider(this,
                PostFragmentViewModelFactory).get(PostFragmentViewModel.class);
        observeErrorLiveData();
    }

    /**
     * Observed with the fragment as lifecycle owner, not its view, because the view model is
     * created in onCreate. A "not part of team" HTTP code shows the dialog, and an error while no
     * post is shown hides the post. Every other case, including a missing errorData, falls back to
     * the default listener.
     */
    private void observeErrorLiveData() {
        postFragmentViewModel.getErrorLiveData().observe(this, event ->
                new ErrorHandler(event.getT(), new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                    @Override
                    public void onFailure(String type, ErrorData errorData, Throwable t) {
                        if (errorData != null) {
                            if (errorData.getHttpCode() == TeamAPIErrorCodes.USER_NOT_PART_OF_TEAM) {
                                informUserNotPartOfTeam();
                            } else if (post == null) {
                                hidePostUI();
                            } else {
                                super.onFailure(type, errorData, t);
                            }
                        } else {
                            super.onFailure(type, errorData, t);
                        }
                    }
                })
        );
    }

    private void getLatestPostDetails() {
        postFragmentViewModel.getPostDetailsFromServer(postId, teamId);
    }


    private void initLiveDataObservers() {
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed.
        postFragmentViewModel.getPostMutableLiveData().observe(getViewLifecycleOwner(), postObserver);
        postFragmentViewModel.getCommentMutableLiveData().observe(getViewLifecycleOwner(), commentListObserver);
        postFragmentViewModel.getFailureMsg().observe(getViewLifecycleOwner(), failureMsgObserver);
    }

    /**
     * A missing key leaves the matching field at 0.
     */
    private void getValuesFromFragmentArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(TEAMID)) {
                teamId = bundle.getLong(TEAMID);
            }
            if (bundle.containsKey(POSTID)) {
                postId = bundle.getLong(POSTID);
            }
            if (bundle.containsKey(COMMENT_ID)) {
                commentId = bundle.getLong(COMMENT_ID);
            }
        }
    }

    private void initTimer() {
        // Interval and total are both 2000 ms, so onTick does no work. onFinish sends the clap
        // sync on the io scheduler, and its result is not observed.
        uploadClapCountDataCountDownTimer = new CountDownTimer(2000, 2000) {
            public void onTick(long millisUntilFinished) {
                // not needed
            }

            public void onFinish() {
                postFragmentViewModel.postClap(postId).subscribeOn(Schedulers.io())
                        .subscribe();
            }

        };
    }


    private void getPostDetails() {
        postFragmentViewModel.getPostDetailsFromDb(postId);
    }

    private void informUserNotPartOfTeam() {
        EventBus.getDefault().post(new UpdateEvent.UserNotPartOfTeam());
    }


    /**
     * Must run after `post` is set, since the adapter is built from post.getComments(). Each call
     * creates a new layout manager and adapter.
     */
    private void onSetPostData() {
        position = postFragmentViewModel.getPostPositionUsing(commentId);
        setUpRecyclerview();
        setDataInRecyclerView();
        highlightComment();
        setUsersNameOnToolbar();
    }

    /**
     * Scrolls toward the target comment, then checks again after 100 ms. If the row is on screen
     * it fades its background. If not, it adds the self-removing scroll listener and scrolls
     * again.
     */
    private void highlightComment() {
        if (commentId != 0) {
            scrollToComment();
            new Handler().postDelayed(() -> {
                if (checkCommentIsVisibleOnScreen()) {
                    View view = linearLayoutManager.findViewByPosition(position);
                    if (view != null) {
                        changeBackgroundColorOfRow(view);
                        isHighlighted = true;
                    }
                } else {
                    addScrollListener();
                    scrollToComment();
                }
            }, 100);
        }
    }

    private boolean checkCommentIsVisibleOnScreen() {
        // Compares only with the last visible position. A row above the top of the list also
        // passes, and in that case findViewByPosition may return null, which the caller checks.
        return position <= linearLayoutManager.findLastVisibleItemPosition();
    }

    private void addScrollListener() {
        commentsRv.addOnScrollListener(onScrollListener);
    }


    private void setUpRecyclerview() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        commentsRv.setLayoutManager(linearLayoutManager);
        commentsListAdapter = new CommentsListAdapter((MainActivity) getActivity(), post.getComments());
        commentsRv.setAdapter(commentsListAdapter);
    }

    /**
     * An empty list shows the "no comments" text. Otherwise the adapter is refreshed, but only
     * once setUpRecyclerview has created the layout manager and adapter.
     */
    private void setDataInRecyclerView() {
        if (post.getComments().isEmpty()) {
            noCommentsTv.setVisibility(View.VISIBLE);
            commentsRv.setVisibility(View.GONE);
        } else {
            noCommentsTv.setVisibility(View.GONE);
            commentsRv.setVisibility(View.VISIBLE);
            if (linearLayoutManager != null && commentsRv.getAdapter() != null) {
                commentsListAdapter.setData(post.getComments());
            }
        }
    }

    private void scrollToComment() {
        if (post != null) {
            if (post.getComments() != null) {
                commentsRv.smoothScrollToPosition(position);
            }
        }
    }


    /**
     * Fades the row from the unread-notification colour to transparent over one second, and only
     * the first time.
     */
    private void changeBackgroundColorOfRow(View view) {
        if (!isHighlighted) {
            int colorFrom = ContextCompat.getColor(requireContext(), R.color.notification_unread_background);
            int colorTo = ContextCompat.getColor(requireContext(), R.color.transparent);
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(1000); // milliseconds
            colorAnimation.addUpdateListener(animator -> view.setBackgroundColor((int) animator.getAnimatedValue()));
            colorAnimation.start();
        }
    }

    private void setDetails() {
        if (post != null) {
            dateTimePostTv.setText(post.getFormattedCreatedAt());
            setClapAndCommentCount();
            Utils.setClapsIcon(post.getMyReactionCount(), claps, getContext());
        }
    }

    /**
     * The comment is trimmed and checked by the view model. A blank comment clears the field and
     * shows a toast; any other comment is handed to the SendCommentData subscriber to be saved.
     */
    private void sendComment() {
        String comment = commentEt.getText().toString().trim();
        if (postFragmentViewModel.isCommentEmpty(comment)) {
            commentEt.setText("");
            if(getContext() != null) {
                MainApplication.showToast(getContext().getString(R.string.blank_comment));
            }
        } else {
            EventBus.getDefault().post(new UpdateEvent.SendCommentData(comment));
        }
    }

    private void showUnableToLoadPostToast() {
        MainApplication.showToast(getString(R.string.unable_to_load_post));
    }

    /**
     * Builds the clap animation once and reuses it for every tap. It grows the icon from 1 to 1.3
     * in 100 ms with acceleration, then brings it back to 1.0 over 300 ms along the bouncing path.
     */
    private void setClapAnimation() {
        AnimatorSet firstAnimationSet = getClapZoomAnimation(1f, 1.3f, 100, new AccelerateInterpolator());
        AnimatorSet secondAnimationSet = getClapZoomAnimation(1.3f, 1.0f, 300, getPathInterpolator());
        set = new AnimatorSet();
        set.playSequentially(firstAnimationSet, secondAnimationSet);
    }

    private AnimatorSet getClapZoomAnimation(float from, float to, int duration, Interpolator interpolator) {
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(claps, View.SCALE_X, from, to);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(claps, View.SCALE_Y, from, to);
        // Elevation is animated with the same from and to values as the scale, e.g. from 1 to 1.3.
        ObjectAnimator zUp = ObjectAnimator.ofFloat(claps, View.TRANSLATION_Z, from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXUp, scaleYUp, zUp);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        return animatorSet;
    }

    /**
     * The fraction rises to 1.3 at half time, drops to 0.8 at three quarters, and ends at 1. For
     * the 1.3 to 1.0 step this gives a scale of 1.3 − 0.3 × 1.3 = 0.91 at half time and 1.06 at
     * three quarters, so the icon shrinks past its rest size before settling.
     */
    private PathInterpolator getPathInterpolator() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0.5f, 1.3f);
        path.lineTo(0.75f, 0.8f);
        path.lineTo(1.0f, 1.0f);
        PathInterpolator pathInterpolator = new PathInterpolator(path);
        return pathInterpolator;
    }
}
