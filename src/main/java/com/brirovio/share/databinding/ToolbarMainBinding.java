/*
 * Binds the toolbar_main layout, whose root is itself a Toolbar, together with the title TextView
 * inside it. inflate creates the layout, and bind finds the title by ID and builds the instance.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself and does no
   * child lookup for it.
   */
  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarMainTitle;

  private ToolbarMainBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarMainTitle) {
    this.rootView = rootView;
    this.toolbarMain = toolbarMain;
    this.toolbarMainTitle = toolbarMainTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the Toolbar itself; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a Toolbar fails with
    // ClassCastException before the missing-ID check can run.
    Toolbar toolbarMain = (Toolbar) rootView;

    int id;
    missingId: {
      id = R.id.toolbar_main_title;
      TextView toolbarMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMainTitle == null) {
        break missingId;
      }

      return new ToolbarMainBinding((Toolbar) rootView, toolbarMain, toolbarMainTitle);
    }
    // Reached only when the title lookup returned null, with id still holding the title's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
