/*
 * Binds the open league info layout under a RelativeLayout root. It holds nineteen child views in
 * all: a NestedScrollView, a RecyclerView, an ImageView, nine TextViews, two LinearLayouts, four
 * Guidelines and a progress bar. The inflate overloads create the layout and hand its root to
 * bind, which resolves the children one by one in a fixed order. bind returns a binding only when
 * all nineteen are found; otherwise it throws an exception naming the first absent id. The binding
 * holds plain references and does no further lookups.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentOpenLeagueInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. bind casts the root to that class, unlike the
   * onboarding bindings in this document, which use ConstraintLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout llMembers;

  @NonNull
  public final LinearLayout llTeamsCount;

  /**
   * Found by id beneath the root like every other field, so the scroll container and the views
   * inside it are all descendants of rootView.
   */
  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final TextView openLeagueDate;

  @NonNull
  public final TextView openLeagueDesc;

  @NonNull
  public final ImageView openLeagueIv;

  @NonNull
  public final TextView openLeagueSelectTeamText;

  @NonNull
  public final TextView openLeagueSponsor;

  @NonNull
  public final TextView openLeagueTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView selectTeamRv;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvMembersLabel;

  @NonNull
  public final TextView tvTeamsCount;

  @NonNull
  public final TextView tvTeamsLabel;

  /**
   * Accepts the nineteen views in the order bind resolves them. Many parameters share a type, so a
   * swapped TextView argument in the call at the end of bind would still compile.
   */
  private FragmentOpenLeagueInfoBinding(@NonNull RelativeLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Guideline leftGuideline,
      @NonNull LinearLayout llMembers, @NonNull LinearLayout llTeamsCount,
      @NonNull NestedScrollView mainView, @NonNull TextView openLeagueDate,
      @NonNull TextView openLeagueDesc, @NonNull ImageView openLeagueIv,
      @NonNull TextView openLeagueSelectTeamText, @NonNull TextView openLeagueSponsor,
      @NonNull TextView openLeagueTitle, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightGuideline, @NonNull RecyclerView selectTeamRv,
      @NonNull TextView tvMembers, @NonNull TextView tvMembersLabel, @NonNull TextView tvTeamsCount,
      @NonNull TextView tvTeamsLabel) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.leftGuideline = leftGuideline;
    this.llMembers = llMembers;
    this.llTeamsCount = llTeamsCount;
    this.mainView = mainView;
    this.openLeagueDate = openLeagueDate;
    this.openLeagueDesc = openLeagueDesc;
    this.openLeagueIv = openLeagueIv;
    this.openLeagueSelectTeamText = openLeagueSelectTeamText;
    this.openLeagueSponsor = openLeagueSponsor;
    this.openLeagueTitle = openLeagueTitle;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.selectTeamRv = selectTeamRv;
    this.tvMembers = tvMembers;
    this.tvMembersLabel = tvMembersLabel;
    this.tvTeamsCount = tvTeamsCount;
    this.tvTeamsLabel = tvTeamsLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenLeagueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenLeagueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the RelativeLayout root instead of parent.
    // When parent is non-null, it only sizes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_open_league_info, parent, false);
    // Attaching needs a non-null parent; if parent is null and attachToParent is true, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenLeagueInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup. Whichever id it holds when break leaves the block is the one
    // reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first in this
      // sequence is reported. If gl_end and tv_teamsLabel are both missing, gl_end is reported.
      id = R.id.gl_end;
      // The declared variable type drives the cast of the found view. A view with this id that is
      // not a Guideline throws ClassCastException rather than breaking.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.ll_members;
      LinearLayout llMembers = ViewBindings.findChildViewById(rootView, id);
      if (llMembers == null) {
        break missingId;
      }

      id = R.id.ll_teamsCount;
      LinearLayout llTeamsCount = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsCount == null) {
        break missingId;
      }

      id = R.id.main_view;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.open_league_date;
      TextView openLeagueDate = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueDate == null) {
        break missingId;
      }

      id = R.id.open_league_desc;
      TextView openLeagueDesc = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueDesc == null) {
        break missingId;
      }

      id = R.id.open_league_iv;
      ImageView openLeagueIv = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueIv == null) {
        break missingId;
      }

      id = R.id.open_league_select_team_text;
      TextView openLeagueSelectTeamText = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueSelectTeamText == null) {
        break missingId;
      }

      id = R.id.open_league_sponsor;
      TextView openLeagueSponsor = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueSponsor == null) {
        break missingId;
      }

      id = R.id.open_league_title;
      TextView openLeagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueTitle == null) {
        break missingId;
      }

      // The progress_bar id also appears in other layouts in this document. That causes no clash,
      // because each bind searches only beneath its own root.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.select_team_rv;
      RecyclerView selectTeamRv = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamRv == null) {
        break missingId;
      }

      id = R.id.tv_members;
      TextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      id = R.id.tv_membersLabel;
      TextView tvMembersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersLabel == null) {
        break missingId;
      }

      id = R.id.tv_teamsCount;
      TextView tvTeamsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsCount == null) {
        break missingId;
      }

      id = R.id.tv_teamsLabel;
      TextView tvTeamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsLabel == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root cast fails with
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentOpenLeagueInfoBinding((RelativeLayout) rootView, glEnd, glStart,
          leftGuideline, llMembers, llTeamsCount, mainView, openLeagueDate, openLeagueDesc,
          openLeagueIv, openLeagueSelectTeamText, openLeagueSponsor, openLeagueTitle, progressBar,
          rightGuideline, selectTeamRv, tvMembers, tvMembersLabel, tvTeamsCount, tvTeamsLabel);
    }
    // Converts the failing numeric id to its resource name, so the message shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
