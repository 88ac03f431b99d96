/*
 * Gives typed access to the views of the fragment_profile_share layout. inflate builds the view
 * tree from that resource and hands its root to bind. bind looks up twenty-one required child
 * views by id and passes them, with the root, to the private constructor. The instance holds no
 * other state, and its final fields refer to the very views inside the inflated tree, so changes
 * made through a field act on that tree. A caller either inflates a fresh layout or calls bind on
 * a root inflated elsewhere, and that root must be a ConstraintLayout that contains every required
 * id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Because the
 * constructor is private, each instance comes from bind and has passed all of bind's lookups.
 */
public final class FragmentProfileShareBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, which returns it
   * with its narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor. Each is non-null for
   * an instance made by bind, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout btnTellYourFriends;

  @NonNull
  public final ConstraintLayout constraintLayoutShareContainer;

  @NonNull
  public final LinearLayoutCompat constraintLayoutUserTitles;

  @NonNull
  public final CircleImageView ivUserProfilePic;

  /**
   * Guideline and Barrier are ConstraintLayout helpers that position sibling views. bind still
   * requires each of them like any other view, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ProgressBar levelProgressBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvDistanceCaption;

  @NonNull
  public final TextView tvDonatedCaption;

  @NonNull
  public final TextView tvProfileUserName;

  @NonNull
  public final TextView tvUserBio;

  @NonNull
  public final TextView tvUserDistance;

  @NonNull
  public final TextView tvUserImpact;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserMaxStreak;

  @NonNull
  public final TextView tvUserMaxStreakCaption;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final TextView tvUserTop1Per;

  /**
   * Declared as plain View, so only base View methods are reachable on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Only stores its arguments; all lookups and null checks happen in bind. The call in bind must
   * keep this exact order, because eleven TextView parameters sit in a row and a swap among them
   * would still compile.
   */
  private FragmentProfileShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LinearLayout btnTellYourFriends,
      @NonNull ConstraintLayout constraintLayoutShareContainer,
      @NonNull LinearLayoutCompat constraintLayoutUserTitles,
      @NonNull CircleImageView ivUserProfilePic, @NonNull Guideline leftGuideline,
      @NonNull ProgressBar levelProgressBar, @NonNull Guideline rightGuideline,
      @NonNull RecyclerView rvAchievements, @NonNull TextView tvDistanceCaption,
      @NonNull TextView tvDonatedCaption, @NonNull TextView tvProfileUserName,
      @NonNull TextView tvUserBio, @NonNull TextView tvUserDistance,
      @NonNull TextView tvUserImpact, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserMaxStreak, @NonNull TextView tvUserMaxStreakCaption,
      @NonNull TextView tvUserTitle, @NonNull TextView tvUserTop1Per, @NonNull View view) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnTellYourFriends = btnTellYourFriends;
    this.constraintLayoutShareContainer = constraintLayoutShareContainer;
    this.constraintLayoutUserTitles = constraintLayoutUserTitles;
    this.ivUserProfilePic = ivUserProfilePic;
    this.leftGuideline = leftGuideline;
    this.levelProgressBar = levelProgressBar;
    this.rightGuideline = rightGuideline;
    this.rvAchievements = rvAchievements;
    this.tvDistanceCaption = tvDistanceCaption;
    this.tvDonatedCaption = tvDonatedCaption;
    this.tvProfileUserName = tvProfileUserName;
    this.tvUserBio = tvUserBio;
    this.tvUserDistance = tvUserDistance;
    this.tvUserImpact = tvUserImpact;
    this.tvUserLevel = tvUserLevel;
    this.tvUserMaxStreak = tvUserMaxStreak;
    this.tvUserMaxStreakCaption = tvUserMaxStreakCaption;
    this.tvUserTitle = tvUserTitle;
    this.tvUserTop1Per = tvUserTop1Per;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML get no parent to build layout params
   * from. The root is also left unattached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false keeps the
    // returned view as the layout's own root rather than the parent. Attaching is done by hand
    // below, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_profile_share, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups happen in bind; inflate only creates the tree and optionally attaches it.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Any other root type throws ClassCastException at the cast
   * in the return statement, and only after every child lookup has succeeded.
   */
  @NonNull
  public static FragmentProfileShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found,
    // and the code after the block can name it. For example, if barrier is found but
    // btn_tell_your_friends is not, the block exits there and the message names
    // btn_tell_your_friends, even if later ids are missing too.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Its generic result is cast to the declared local type, so a view of an incompatible class
      // under this id throws ClassCastException instead of breaking out.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_tell_your_friends;
      LinearLayout btnTellYourFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnTellYourFriends == null) {
        break missingId;
      }

      id = R.id.constraint_layout_share_container;
      ConstraintLayout constraintLayoutShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutShareContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout_user_titles;
      LinearLayoutCompat constraintLayoutUserTitles = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUserTitles == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_pic;
      CircleImageView ivUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePic == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.level_progress_bar;
      ProgressBar levelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressBar == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.rv_achievements;
      RecyclerView rvAchievements = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievements == null) {
        break missingId;
      }

      id = R.id.tv_distance_caption;
      TextView tvDistanceCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceCaption == null) {
        break missingId;
      }

      id = R.id.tv_donated_caption;
      TextView tvDonatedCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDonatedCaption == null) {
        break missingId;
      }

      id = R.id.tv_profile_user_name;
      TextView tvProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_bio;
      TextView tvUserBio = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBio == null) {
        break missingId;
      }

      id = R.id.tv_user_distance;
      TextView tvUserDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDistance == null) {
        break missingId;
      }

      id = R.id.tv_user_impact;
      TextView tvUserImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvUserImpact == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_max_streak;
      TextView tvUserMaxStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMaxStreak == null) {
        break missingId;
      }

      id = R.id.tv_user_max_streak_caption;
      TextView tvUserMaxStreakCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMaxStreakCaption == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_top_1_per;
      TextView tvUserTop1Per = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTop1Per == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-one views were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every local is non-null here, so the constructor always receives a complete set of views.
      return new FragmentProfileShareBinding((ConstraintLayout) rootView, barrier,
          btnTellYourFriends, constraintLayoutShareContainer, constraintLayoutUserTitles,
          ivUserProfilePic, leftGuideline, levelProgressBar, rightGuideline, rvAchievements,
          tvDistanceCaption, tvDonatedCaption, tvProfileUserName, tvUserBio, tvUserDistance,
          tvUserImpact, tvUserLevel, tvUserMaxStreak, tvUserMaxStreakCaption, tvUserTitle,
          tvUserTop1Per, view);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a null return, so callers
    // never receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
