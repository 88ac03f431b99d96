/*
 * Binds the achievements layout, a LinearLayout root holding one required RecyclerView. inflate
 * creates the tree and passes it to bind, which either finds the list and wraps both views, or
 * throws naming the list's ID.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAchievementBadges;

  private FragmentAchievementsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAchievementBadges) {
    this.rootView = rootView;
    this.rvAchievementBadges = rvAchievementBadges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, the error thrown below can only name rv_achievement_badges.
    missingId: {
      id = R.id.rv_achievement_badges;
      RecyclerView rvAchievementBadges = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievementBadges == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAchievementsBinding((LinearLayout) rootView, rvAchievementBadges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
