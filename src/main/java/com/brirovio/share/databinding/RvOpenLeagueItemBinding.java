/*
 * Binds the rv_open_league_item layout, whose root is a ConstraintLayout, to two image views and
 * two text views. Both inflate overloads end in bind. bind resolves the children by id in a fixed
 * order and either constructs the binding or throws, naming the first id it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class RvOpenLeagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final ImageView openLeagueIv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLeagueName;

  private RvOpenLeagueItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPeople,
      @NonNull ImageView openLeagueIv, @NonNull TextView tvCount,
      @NonNull TextView tvLeagueName) {
    this.rootView = rootView;
    this.ivPeople = ivPeople;
    this.openLeagueIv = openLeagueIv;
    this.tvCount = tvCount;
    this.tvLeagueName = tvLeagueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOpenLeagueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached from any container; the caller must add getRoot() to a
    // parent itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOpenLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which is what bind needs. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.rv_open_league_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOpenLeagueItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: with iv_people and tv_count both missing, the
      // exception names iv_people.
      id = R.id.iv_people;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.open_league_iv;
      ImageView openLeagueIv = ViewBindings.findChildViewById(rootView, id);
      if (openLeagueIv == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_leagueName;
      TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new RvOpenLeagueItemBinding((ConstraintLayout) rootView, ivPeople, openLeagueIv,
          tvCount, tvLeagueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
