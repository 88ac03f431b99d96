/*
 * Holds the views of one rv_how_it_works_row_item tree, rooted at a ConstraintLayout. The tree has
 * an illustration image and three text views. inflate builds the tree and always finishes in bind.
 * bind finds the four children by id in a fixed order, so any binding it returns has all of them.
 * If one is absent, bind throws an exception naming the first missing id instead.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class RvHowItWorksRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHowItWorksIllustration;

  @NonNull
  public final TextView tvHowItWorksContent;

  @NonNull
  public final TextView tvHowItWorksTitle;

  @NonNull
  public final TextView tvNumber;

  private RvHowItWorksRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHowItWorksIllustration, @NonNull TextView tvHowItWorksContent,
      @NonNull TextView tvHowItWorksTitle, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivHowItWorksIllustration = ivHowItWorksIllustration;
    this.tvHowItWorksContent = tvHowItWorksContent;
    this.tvHowItWorksTitle = tvHowItWorksTitle;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHowItWorksRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHowItWorksRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching is done separately by addView, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.rv_how_it_works_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHowItWorksRowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so these ids must sit on descendants of
      // the ConstraintLayout, not on the root.
      id = R.id.iv_how_it_works_illustration;
      ImageView ivHowItWorksIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivHowItWorksIllustration == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_content;
      TextView tvHowItWorksContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksContent == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_title;
      TextView tvHowItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksTitle == null) {
        break missingId;
      }

      // Looked up last, so tv_number is reported only when the three earlier views were all found.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ViewGroup yields
      // null from the first lookup and so reaches the missing-view exception rather than this
      // cast.
      return new RvHowItWorksRowItemBinding((ConstraintLayout) rootView, ivHowItWorksIllustration,
          tvHowItWorksContent, tvHowItWorksTitle, tvNumber);
    }
    // getResourceName gives a full name of the form package:id/entry for the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
