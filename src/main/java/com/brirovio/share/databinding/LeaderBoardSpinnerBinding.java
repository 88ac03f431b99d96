/*
 * Binds a layout whose root is itself a single TextView, exposed both as the root and as
 * tvLeaderBoardSpinner. Inflate builds the view and passes it to bind, which does no child lookups
 * and so cannot fail on a missing id.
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

public final class LeaderBoardSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLeaderBoardSpinner;

  private LeaderBoardSpinnerBinding(@NonNull TextView rootView,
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
  public static LeaderBoardSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below attaches it when asked. The parent only lends
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.leader_board_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardSpinnerBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming the argument before the cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are one view; a root of any other type throws ClassCastException.
    TextView tvLeaderBoardSpinner = (TextView) rootView;

    return new LeaderBoardSpinnerBinding((TextView) rootView, tvLeaderBoardSpinner);
  }
}
