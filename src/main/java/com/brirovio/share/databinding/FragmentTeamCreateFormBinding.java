/*
 * Binds the team-creation form layout, rooted at a MaterialCardView, to typed fields for its image
 * views, name and description EditTexts with their labels, count and error texts, a submit button
 * and a progress bar. inflate builds the layout from resources and delegates to bind. bind looks
 * up nineteen ids in a fixed order and constructs the object only when all of them are present, so
 * each public field is non-null. A missing id ends binding with a NullPointerException naming it,
 * and a root that is not a MaterialCardView fails the final cast.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class FragmentTeamCreateFormBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as ShapeableImageView, while teamImage is a plain ImageView. The assignments in bind
   * enforce these classes, so changing a widget's class in the layout requires changing its type
   * here too.
   */
  @NonNull
  public final ShapeableImageView addImage;

  /**
   * A ConstraintLayout Barrier only positions other views and draws nothing, yet it carries an id
   * and is looked up like any view, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView errorImage;

  @NonNull
  public final TextView errorName;

  /**
   * A ConstraintLayout found under the card root; getRoot returns the card, not this layout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The progress_bar id is also used by the webview layout, but each lookup searches only this
   * binding's root, so the two views never collide.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submit;

  /**
   * The EditText fields are the live widgets, so text read from them reflects current input rather
   * than anything captured when bind ran.
   */
  @NonNull
  public final EditText teamDesc;

  @NonNull
  public final TextView teamDescLabel;

  @NonNull
  public final ImageView teamImage;

  @NonNull
  public final CardView teamImageCardView;

  @NonNull
  public final EditText teamName;

  @NonNull
  public final TextView teamNameLabel;

  @NonNull
  public final TextView teamTypeLabel;

  @NonNull
  public final TextView teamVisibilityType;

  @NonNull
  public final TextView tvTapToChangePic;

  @NonNull
  public final TextView tvTeamDescCount;

  @NonNull
  public final TextView tvTeamNameCount;

  @NonNull
  public final TextView tvTeamType;

  /**
   * Private; only bind calls it, after checking each argument for null, so no check is repeated
   * here.
   */
  private FragmentTeamCreateFormBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView addImage, @NonNull Barrier barrier2,
      @NonNull TextView errorImage, @NonNull TextView errorName,
      @NonNull ConstraintLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton submit, @NonNull EditText teamDesc,
      @NonNull TextView teamDescLabel, @NonNull ImageView teamImage,
      @NonNull CardView teamImageCardView, @NonNull EditText teamName,
      @NonNull TextView teamNameLabel, @NonNull TextView teamTypeLabel,
      @NonNull TextView teamVisibilityType, @NonNull TextView tvTapToChangePic,
      @NonNull TextView tvTeamDescCount, @NonNull TextView tvTeamNameCount,
      @NonNull TextView tvTeamType) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.barrier2 = barrier2;
    this.errorImage = errorImage;
    this.errorName = errorName;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.submit = submit;
    this.teamDesc = teamDesc;
    this.teamDescLabel = teamDescLabel;
    this.teamImage = teamImage;
    this.teamImageCardView = teamImageCardView;
    this.teamName = teamName;
    this.teamNameLabel = teamNameLabel;
    this.teamTypeLabel = teamTypeLabel;
    this.teamVisibilityType = teamVisibilityType;
    this.tvTapToChangePic = tvTapToChangePic;
    this.tvTeamDescCount = tvTeamDescCount;
    this.tvTeamNameCount = tvTeamNameCount;
    this.tvTeamType = tvTeamType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamCreateFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamCreateFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the card root itself, which bind needs, while
    // parent still supplies layout params for it. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_team_create_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTeamCreateFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out to the shared throw below, while full success returns from
    // inside the block. For example, if team_name is missing, the eleven lookups before it
    // succeed, the seven after it are never tried, and the error names team_name.
    missingId: {
      id = R.id.add_image;
      ShapeableImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.barrier2;
      // Even a non-drawing helper must be present under this exact id, or binding stops here.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.error_image;
      TextView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_name;
      TextView errorName = ViewBindings.findChildViewById(rootView, id);
      if (errorName == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.team_desc;
      EditText teamDesc = ViewBindings.findChildViewById(rootView, id);
      if (teamDesc == null) {
        break missingId;
      }

      id = R.id.team_desc_label;
      TextView teamDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamDescLabel == null) {
        break missingId;
      }

      id = R.id.team_image;
      ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.team_image_card_view;
      CardView teamImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (teamImageCardView == null) {
        break missingId;
      }

      id = R.id.team_name;
      EditText teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_name_label;
      TextView teamNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLabel == null) {
        break missingId;
      }

      id = R.id.team_type_label;
      TextView teamTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTypeLabel == null) {
        break missingId;
      }

      id = R.id.team_visibility_type;
      TextView teamVisibilityType = ViewBindings.findChildViewById(rootView, id);
      if (teamVisibilityType == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_change_pic;
      TextView tvTapToChangePic = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToChangePic == null) {
        break missingId;
      }

      id = R.id.tv_team_desc_count;
      TextView tvTeamDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDescCount == null) {
        break missingId;
      }

      id = R.id.tv_team_name_count;
      TextView tvTeamNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNameCount == null) {
        break missingId;
      }

      id = R.id.tv_team_type;
      TextView tvTeamType = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two views of the same type, such as two of the TextViews, would still compile but
      // would bind the wrong widgets.
      return new FragmentTeamCreateFormBinding((MaterialCardView) rootView, addImage, barrier2,
          errorImage, errorName, mainLayout, progressBar, submit, teamDesc, teamDescLabel,
          teamImage, teamImageCardView, teamName, teamNameLabel, teamTypeLabel, teamVisibilityType,
          tvTapToChangePic, tvTeamDescCount, tvTeamNameCount, tvTeamType);
    }
    // id holds the value from the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
