/*
 * Binds new_posts_button, a layout whose root is a single CardView with no child lookups. bind
 * casts the root and stores it twice, as rootView and as seePostsCardview, so both fields refer to
 * the same object.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brirovio.share.R;

public final class NewPostsButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because the layout's own root carries this name.
   */
  @NonNull
  public final CardView seePostsCardview;

  private NewPostsButtonBinding(@NonNull CardView rootView, @NonNull CardView seePostsCardview) {
    this.rootView = rootView;
    this.seePostsCardview = seePostsCardview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPostsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPostsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_posts_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPostsButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is nothing to search for, since the root itself is the card; a root that is not a
    // CardView throws ClassCastException here.
    CardView seePostsCardview = (CardView) rootView;

    // The same cast view fills both constructor parameters, so getRoot() and seePostsCardview are
    // always one object.
    return new NewPostsButtonBinding((CardView) rootView, seePostsCardview);
  }
}
