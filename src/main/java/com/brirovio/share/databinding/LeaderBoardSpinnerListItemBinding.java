/*
 * Wraps the single-TextView layout used for each list entry of the leaderboard spinner. The root
 * and tvLeaderBoardSpinner are the same view. Inflate produces the view and hands it to bind,
 * which only checks for null and casts.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class LeaderBoardSpinnerListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLeaderBoardSpinner;

  private LeaderBoardSpinnerListItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvLeaderBoardSpinner) {
    this.rootView = rootView;
    this.tvLeaderBoardSpinner = tvLeaderBoardSpinner;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent means the view gets no container layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.leader_board_spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardSpinnerListItemBinding bind(@NonNull View rootView) {
    // Rejects null with the argument name as the message, before the cast could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type and throws ClassCastException on a mismatch.
    TextView tvLeaderBoardSpinner = (TextView) rootView;

    return new LeaderBoardSpinnerListItemBinding((TextView) rootView, tvLeaderBoardSpinner);
  }
}
