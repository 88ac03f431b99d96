/*
 * Binds my_stats_dialog_kms, a ConstraintLayout that holds the kms details block and the shared
 * stats layout. bind finds each nested root by id and then delegates to that layout's bind. A
 * successful call therefore guarantees that every view in both nested layouts is present. Callers
 * reach inner views through myStatsDetailsKms and myStatsLayout.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class MyStatsDialogKmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the kms details binding, so its twelve views, including the Group, are reachable as
   * myStatsDetailsKms.<field>.
   */
  @NonNull
  public final MyStatsDetailsKmsBinding myStatsDetailsKms;

  @NonNull
  public final MyStatsLayoutBinding myStatsLayout;

  private MyStatsDialogKmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyStatsDetailsKmsBinding myStatsDetailsKms,
      @NonNull MyStatsLayoutBinding myStatsLayout) {
    this.rootView = rootView;
    this.myStatsDetailsKms = myStatsDetailsKms;
    this.myStatsLayout = myStatsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStatsDialogKmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStatsDialogKmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_stats_dialog_kms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStatsDialogKmsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The details block is resolved first; if it is absent, the message names
      // my_stats_details_kms and no further lookup runs.
      id = R.id.my_stats_details_kms;
      View myStatsDetailsKms = ViewBindings.findChildViewById(rootView, id);
      if (myStatsDetailsKms == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so the reported id can belong to
      // the inner layout rather than this one.
      MyStatsDetailsKmsBinding binding_myStatsDetailsKms = MyStatsDetailsKmsBinding.bind(myStatsDetailsKms);

      id = R.id.my_stats_layout;
      View myStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myStatsLayout == null) {
        break missingId;
      }
      // The same stats layout binding type is used by the amount dialog, so code that works on
      // MyStatsLayoutBinding can serve both dialogs.
      MyStatsLayoutBinding binding_myStatsLayout = MyStatsLayoutBinding.bind(myStatsLayout);

      // Runs only after both nested bindings succeeded; the root cast is the final check.
      return new MyStatsDialogKmsBinding((ConstraintLayout) rootView, binding_myStatsDetailsKms,
          binding_myStatsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
