/*
 * Wraps an onboarding stack item: the root ConstraintLayout, exposed again as clItemStack, and
 * three text views for the head label, head content and welcome description. bind resolves the
 * texts under the root and builds the binding only if all are present. Both inflate overloads
 * delegate to it.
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

public final class ItemOnboardingStackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemStack;

  @NonNull
  public final TextView tvHeadContent;

  @NonNull
  public final TextView tvHeadLabel;

  @NonNull
  public final TextView tvWelcomeDesc;

  private ItemOnboardingStackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemStack, @NonNull TextView tvHeadContent,
      @NonNull TextView tvHeadLabel, @NonNull TextView tvWelcomeDesc) {
    this.rootView = rootView;
    this.clItemStack = clItemStack;
    this.tvHeadContent = tvHeadContent;
    this.tvHeadLabel = tvHeadLabel;
    this.tvWelcomeDesc = tvWelcomeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root passed on to bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_onboarding_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingStackBinding bind(@NonNull View rootView) {
    // If a text view is missing, id still holds its id when the block is left, so the error names
    // exactly that view.
    int id;
    missingId: {
      // clItemStack is the root itself, set before the labeled lookups and without a null check.
      // The cast throws ClassCastException on a root that is not a ConstraintLayout.
      ConstraintLayout clItemStack = (ConstraintLayout) rootView;

      id = R.id.tv_headContent;
      TextView tvHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadContent == null) {
        break missingId;
      }

      id = R.id.tv_headLabel;
      TextView tvHeadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLabel == null) {
        break missingId;
      }

      id = R.id.tv_welcomeDesc;
      TextView tvWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeDesc == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot and clItemStack return the
      // same instance.
      return new ItemOnboardingStackBinding((ConstraintLayout) rootView, clItemStack, tvHeadContent,
          tvHeadLabel, tvWelcomeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
