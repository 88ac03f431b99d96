/*
 * Holds typed references into the not_sync_layout layout: the LinearLayout root, which is exposed
 * both through getRoot and as containerShowUnsync, and the not_sync_tv text view. Inflation and
 * binding follow the same inflate-then-bind path as the other bindings. bind throws a
 * NullPointerException that names the ID when the text view is absent.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class NotSyncLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerShowUnsync;

  @NonNull
  public final TextView notSyncTv;

  private NotSyncLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerShowUnsync, @NonNull TextView notSyncTv) {
    this.rootView = rootView;
    this.containerShowUnsync = containerShowUnsync;
    this.notSyncTv = notSyncTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotSyncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotSyncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but is not attached.
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.not_sync_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotSyncLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, not a child, so containerShowUnsync and rootView
      // are the same object. This cast runs before any ID lookup and fails with ClassCastException
      // for a root that is not a LinearLayout.
      LinearLayout containerShowUnsync = (LinearLayout) rootView;

      id = R.id.not_sync_tv;
      TextView notSyncTv = ViewBindings.findChildViewById(rootView, id);
      if (notSyncTv == null) {
        break missingId;
      }

      return new NotSyncLayoutBinding((LinearLayout) rootView, containerShowUnsync, notSyncTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
