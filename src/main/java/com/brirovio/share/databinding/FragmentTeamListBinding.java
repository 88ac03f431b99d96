/*
 * Wraps the fragment_team_list layout so its seven required children can be reached as typed
 * fields, one of them wrapped in its own binding class, instead of through repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each child, throws
 * if any is absent, and otherwise calls the private constructor. After construction the object
 * only holds these references and never changes them.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAd;

  @NonNull
  public final RvTeamsCreateCardRowBinding createTeamButtonLayout;

  @NonNull
  public final TextView letsImpactTogether;

  @NonNull
  public final TextView letsImpactTogetherDesc;

  @NonNull
  public final ConstraintLayout noTeamLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView teamRecyclerview;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private FragmentTeamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAd, @NonNull RvTeamsCreateCardRowBinding createTeamButtonLayout,
      @NonNull TextView letsImpactTogether, @NonNull TextView letsImpactTogetherDesc,
      @NonNull ConstraintLayout noTeamLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView teamRecyclerview) {
    this.rootView = rootView;
    this.cardViewAd = cardViewAd;
    this.createTeamButtonLayout = createTeamButtonLayout;
    this.letsImpactTogether = letsImpactTogether;
    this.letsImpactTogetherDesc = letsImpactTogetherDesc;
    this.noTeamLayout = noTeamLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamRecyclerview = teamRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the view to place on screen.
    return rootView;
  }

  @NonNull
  public static FragmentTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root itself rather than the parent,
    // which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_team_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order and the first miss ends the block; if both card_view_ad and
    // team_recyclerview are absent, only card_view_ad is reported, because id still holds its
    // value at the break.
    missingId: {
      id = R.id.card_view_ad;
      CardView cardViewAd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAd == null) {
        break missingId;
      }

      id = R.id.create_team_button_layout;
      View createTeamButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (createTeamButtonLayout == null) {
        break missingId;
      }
      // Only reached once the child exists; the nested bind is then given that child view.
      RvTeamsCreateCardRowBinding binding_createTeamButtonLayout = RvTeamsCreateCardRowBinding.bind(createTeamButtonLayout);

      id = R.id.lets_impact_together;
      TextView letsImpactTogether = ViewBindings.findChildViewById(rootView, id);
      if (letsImpactTogether == null) {
        break missingId;
      }

      id = R.id.lets_impact_together_desc;
      TextView letsImpactTogetherDesc = ViewBindings.findChildViewById(rootView, id);
      if (letsImpactTogetherDesc == null) {
        break missingId;
      }

      id = R.id.no_team_layout;
      ConstraintLayout noTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTeamLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team_recyclerview;
      RecyclerView teamRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (teamRecyclerview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is another view type.
      return new FragmentTeamListBinding((ConstraintLayout) rootView, cardViewAd,
          binding_createTeamButtonLayout, letsImpactTogether, letsImpactTogetherDesc, noTeamLayout,
          swipeRefreshLayout, teamRecyclerview);
    }
    // Turns the numeric id of the first missing view into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
