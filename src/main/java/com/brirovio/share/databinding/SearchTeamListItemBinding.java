/*
 * Wraps one inflated search_team_list_item view tree and exposes its typed children as fields, so
 * callers need no repeated id lookups. Both inflate overloads end in bind, which checks that each
 * required child exists, casts the root and builds the instance through the private constructor. A
 * missing child ends in a NullPointerException naming its id.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class SearchTeamListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout containerListItem;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final ShapeableImageView teamImage;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamType;

  /**
   * Private, so bind is the only way to get an instance, and it passes views it has already
   * checked for null.
   */
  private SearchTeamListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerListItem, @NonNull TextView memberCount,
      @NonNull ShapeableImageView teamImage, @NonNull TextView teamName,
      @NonNull TextView teamType) {
    this.rootView = rootView;
    this.containerListItem = containerListItem;
    this.memberCount = memberCount;
    this.teamImage = teamImage;
    this.teamName = teamName;
    this.teamType = teamType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root gets that parent's layout params, but
   * attachment is done here by addView; attachToParent true therefore needs a non-null parent, or
   * addView throws.
   */
  @NonNull
  public static SearchTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_team_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTeamListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the shared id holds the first
    // missing one in the order member_count, team_image, team_name, team_type.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout containerListItem = (ConstraintLayout) rootView;

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.team_image;
      ShapeableImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_type;
      TextView teamType = ViewBindings.findChildViewById(rootView, id);
      if (teamType == null) {
        break missingId;
      }

      return new SearchTeamListItemBinding((ConstraintLayout) rootView, containerListItem,
          memberCount, teamImage, teamName, teamType);
    }
    // Reached only through a break; getResourceName turns the int id into text of the form
    // package:id/team_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
