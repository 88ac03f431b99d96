/*
 * Gives callers typed references to the login screen's views so they avoid repeated lookups.
 * Callers either inflate the layout, optionally attaching it to a parent, or bind a view already
 * inflated, and both paths end in bind. bind looks up every child by id and fails fast with the
 * resource name of the first one that is absent. All fields are final and set once in the private
 * constructor, so a returned binding always holds all eight views non-null.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirovio.share.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binds R.layout.activity_login: the slider with its dots, the three sign-in buttons with the terms
 * line, and the progress shown while signing in.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot. bind casts the view passed in to
   * ConstraintLayout, so binding any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btFbLogin;

  @NonNull
  public final MaterialButton btGoogleLogin;

  @NonNull
  public final MaterialButton btMobileLogin;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final ViewPager2 loginSlideViewpager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvTermsPolicy;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btFbLogin,
      @NonNull MaterialButton btGoogleLogin, @NonNull MaterialButton btMobileLogin,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout loginContainer,
      @NonNull ViewPager2 loginSlideViewpager, @NonNull ProgressBar progress,
      @NonNull TextView tvTermsPolicy) {
    this.rootView = rootView;
    this.btFbLogin = btFbLogin;
    this.btGoogleLogin = btGoogleLogin;
    this.btMobileLogin = btMobileLogin;
    this.dotsIndicator = dotsIndicator;
    this.loginContainer = loginContainer;
    this.loginSlideViewpager = loginSlideViewpager;
    this.progress = progress;
    this.tvTermsPolicy = tvTermsPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout params from, so the
    // layout attributes on the XML root go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so parent only
    // supplies layout params and the explicit addView below does the attaching. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the first view not
    // found, in the order listed. If every view is found, the block returns and the code after it
    // never runs.
    missingId: {
      id = R.id.bt_fb_login;
      // findChildViewById searches the root's descendants. A view of another type under this id is
      // not reported as missing; it fails on the cast to the field's type with ClassCastException.
      MaterialButton btFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btFbLogin == null) {
        break missingId;
      }

      id = R.id.bt_google_login;
      MaterialButton btGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btGoogleLogin == null) {
        break missingId;
      }

      id = R.id.bt_mobile_login;
      MaterialButton btMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btMobileLogin == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_slide_viewpager;
      ViewPager2 loginSlideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (loginSlideViewpager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_terms_policy;
      TextView tvTermsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPolicy == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btFbLogin, btGoogleLogin,
          btMobileLogin, dotsIndicator, loginContainer, loginSlideViewpager, progress,
          tvTermsPolicy);
    }
    // Turns the numeric id into its full resource name, such as package:id/bt_fb_login, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
