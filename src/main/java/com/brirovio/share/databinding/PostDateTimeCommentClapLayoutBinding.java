/*
 * Gives typed access to the post_date_time_comment_clap_layout layout: three text views for the
 * date and time, clap count and comments, plus a plain View. bind finds the four children in that
 * order under the ConstraintLayout root. Any absent child aborts binding with a
 * NullPointerException carrying its resource name.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class PostDateTimeCommentClapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTimePostTv;

  @NonNull
  public final TextView postClapCount;

  @NonNull
  public final TextView postComments;

  /**
   * This field is typed only as View, so bind accepts any view class under the ID view. Callers
   * must cast it to use subclass methods.
   */
  @NonNull
  public final View view;

  private PostDateTimeCommentClapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTimePostTv, @NonNull TextView postClapCount,
      @NonNull TextView postComments, @NonNull View view) {
    this.rootView = rootView;
    this.dateTimePostTv = dateTimePostTv;
    this.postClapCount = postClapCount;
    this.postComments = postComments;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDateTimeCommentClapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDateTimeCommentClapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout parameters only. Attaching is done afterwards by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.post_date_time_comment_clap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDateTimeCommentClapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its ID in id before searching. If post_comments were absent, the first
      // two lookups would pass, id would end at post_comments, and the message would name it.
      id = R.id.date_time_post_tv;
      TextView dateTimePostTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePostTv == null) {
        break missingId;
      }

      id = R.id.post_clap_count;
      TextView postClapCount = ViewBindings.findChildViewById(rootView, id);
      if (postClapCount == null) {
        break missingId;
      }

      id = R.id.post_comments;
      TextView postComments = ViewBindings.findChildViewById(rootView, id);
      if (postComments == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException.
      return new PostDateTimeCommentClapLayoutBinding((ConstraintLayout) rootView, dateTimePostTv,
          postClapCount, postComments, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
