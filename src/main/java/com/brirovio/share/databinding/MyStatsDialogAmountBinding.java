/*
 * Binds my_stats_dialog_amount, which nests two other bound layouts under a ConstraintLayout root:
 * the amount details block and the shared stats layout. bind finds each nested root by id and
 * passes it to that layout's own bind. The outer binding therefore reaches every inner view
 * through its two child binding fields, and building it checks the whole tree at once.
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

public final class MyStatsDialogAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A complete child binding rather than a raw view, so its ten views are already verified when
   * this object exists.
   */
  @NonNull
  public final MyStatsDetailsAmountBinding myStatsDetailsAmount;

  @NonNull
  public final MyStatsLayoutBinding myStatsLayout;

  private MyStatsDialogAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyStatsDetailsAmountBinding myStatsDetailsAmount,
      @NonNull MyStatsLayoutBinding myStatsLayout) {
    this.rootView = rootView;
    this.myStatsDetailsAmount = myStatsDetailsAmount;
    this.myStatsLayout = myStatsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStatsDialogAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStatsDialogAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_stats_dialog_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStatsDialogAmountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.my_stats_details_amount;
      View myStatsDetailsAmount = ViewBindings.findChildViewById(rootView, id);
      if (myStatsDetailsAmount == null) {
        break missingId;
      }
      // The nested bind runs before my_stats_layout is looked up. A missing inner view throws from
      // there, naming the inner id, and my_stats_layout is never checked; that bind also needs
      // this view to be a ConstraintLayout.
      MyStatsDetailsAmountBinding binding_myStatsDetailsAmount = MyStatsDetailsAmountBinding.bind(myStatsDetailsAmount);

      // id is only reassigned after the first child has bound successfully, so a break here
      // reports my_stats_layout.
      id = R.id.my_stats_layout;
      View myStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myStatsLayout == null) {
        break missingId;
      }
      // MyStatsLayoutBinding.bind requires this included view to be a LinearLayout and to contain
      // all fourteen of its ids.
      MyStatsLayoutBinding binding_myStatsLayout = MyStatsLayoutBinding.bind(myStatsLayout);

      // Both child bindings share the root's view tree, so getRoot of each child returns a
      // descendant of this root.
      return new MyStatsDialogAmountBinding((ConstraintLayout) rootView,
          binding_myStatsDetailsAmount, binding_myStatsLayout);
    }
    // This is reached only through a break, where id names whichever of the two nested roots was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
