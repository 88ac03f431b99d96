/*
 * Gives the migration screen's code direct, typed access to its views. inflate creates the layout
 * and hands it to bind, or a caller calls bind on a view already inflated. bind resolves all five
 * children by id and either returns a complete binding or throws, naming the first view that is
 * absent. The two Group fields are ConstraintLayout helpers whose visibility applies to every view
 * they reference, so setting one switches a whole screen state at once.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

/** Binds R.layout.activity_migration: the migration's progress, and its error with retry and contact us. */
public final class ActivityMigrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Group grpError;

  @NonNull
  public final Group grpLoading;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvProgressValue;

  private ActivityMigrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull Group grpError, @NonNull Group grpLoading, @NonNull TextView tvContactUs,
      @NonNull TextView tvProgressValue) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.grpError = grpError;
    this.grpLoading = grpLoading;
    this.tvContactUs = tvContactUs;
    this.tvProgressValue = tvProgressValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for addView below, and passing false here keeps parent only as the source of
    // layout params. If attachToParent is true and parent is null, the call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMigrationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first absent view in this order:
    // retry, error group, loading group, contact us, progress value.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.grp_error;
      Group grpError = ViewBindings.findChildViewById(rootView, id);
      if (grpError == null) {
        break missingId;
      }

      id = R.id.grp_loading;
      Group grpLoading = ViewBindings.findChildViewById(rootView, id);
      if (grpLoading == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout. It runs
      // only after every child has been found.
      return new ActivityMigrationBinding((ConstraintLayout) rootView, btnRetry, grpError,
          grpLoading, tvContactUs, tvProgressValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
