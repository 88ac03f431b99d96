/*
 * Holds direct references to nine views of the phone number entry fragment layout, rooted at a
 * ConstraintLayout, including a CountryCodePicker and a TextInputLayout. Both inflate overloads
 * delegate to bind. bind finds each view by id in declaration order and stops at the first one
 * that is absent, throwing a NullPointerException that names it. A returned binding therefore has
 * every field set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;
import com.brirovio.share.R;

public final class FragmentPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFacingIssue;

  @NonNull
  public final MaterialButton btnGetOtp;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextInputLayout etPhoneNum;

  @NonNull
  public final ShapeableImageView imgPhoneIcon;

  @NonNull
  public final LinearLayout llPhoneNum;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialTextView textEnterPhoneNum;

  /**
   * Only bind calls this, after each lookup has succeeded, so no argument reaches here as null.
   */
  private FragmentPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFacingIssue, @NonNull MaterialButton btnGetOtp,
      @NonNull CountryCodePicker ccp, @NonNull TextView disclaimer,
      @NonNull TextInputLayout etPhoneNum, @NonNull ShapeableImageView imgPhoneIcon,
      @NonNull LinearLayout llPhoneNum, @NonNull ProgressBar loader,
      @NonNull MaterialTextView textEnterPhoneNum) {
    this.rootView = rootView;
    this.btnFacingIssue = btnFacingIssue;
    this.btnGetOtp = btnGetOtp;
    this.ccp = ccp;
    this.disclaimer = disclaimer;
    this.etPhoneNum = etPhoneNum;
    this.imgPhoneIcon = imgPhoneIcon;
    this.llPhoneNum = llPhoneNum;
    this.loader = loader;
    this.textEnterPhoneNum = textEnterPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the attach happens in one place below. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check break to one shared error path. id, set just
    // before each lookup, tells that path which view was absent.
    missingId: {
      id = R.id.btn_facing_issue;
      TextView btnFacingIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnFacingIssue == null) {
        break missingId;
      }

      id = R.id.btn_get_otp;
      MaterialButton btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      TextInputLayout etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.img_phone_icon;
      ShapeableImageView imgPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneIcon == null) {
        break missingId;
      }

      // A worked case: if the layout lacks ll_phone_num, the six views before it are found and id
      // becomes R.id.ll_phone_num. The break then skips loader and text_enter_phone_num, and the
      // exception names ll_phone_num.
      id = R.id.ll_phone_num;
      LinearLayout llPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNum == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.text_enter_phone_num;
      MaterialTextView textEnterPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (textEnterPhoneNum == null) {
        break missingId;
      }

      // The root type is not checked until this cast, so a layout with a different root passes all
      // nine lookups and then throws ClassCastException.
      return new FragmentPhoneNumberBinding((ConstraintLayout) rootView, btnFacingIssue, btnGetOtp,
          ccp, disclaimer, etPhoneNum, imgPhoneIcon, llPhoneNum, loader, textEnterPhoneNum);
    }
    // Converts the failing id to its package:id/name string so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
