/*
 * Holds direct references to the eight views of the OTP verification fragment layout, rooted at a
 * ConstraintLayout. Callers get an instance through inflate, which inflates detached and then
 * attaches by hand when asked, or through bind on an existing view. Both paths end in bind, which
 * resolves every view in a fixed order. It either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.otpview.OTPTextView;
import com.brirovio.share.R;

public final class FragmentOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final ShapeableImageView imgMsgIcon;

  @NonNull
  public final OTPTextView optView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final MaterialButton resendBtn;

  @NonNull
  public final MaterialTextView textAuthenticateDesc;

  @NonNull
  public final MaterialTextView textAuthenticateNum;

  @NonNull
  public final TextInputLayout tilyErrorMsg;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVerify, @NonNull ShapeableImageView imgMsgIcon,
      @NonNull OTPTextView optView, @NonNull ProgressBar pbProgress,
      @NonNull MaterialButton resendBtn, @NonNull MaterialTextView textAuthenticateDesc,
      @NonNull MaterialTextView textAuthenticateNum, @NonNull TextInputLayout tilyErrorMsg) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.imgMsgIcon = imgMsgIcon;
    this.optView = optView;
    this.pbProgress = pbProgress;
    this.resendBtn = resendBtn;
    this.textAuthenticateDesc = textAuthenticateDesc;
    this.textAuthenticateNum = textAuthenticateNum;
    this.tilyErrorMsg = tilyErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root from the parent's
    // layout params without adding it. The addView below does the attach, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id naming the view that was absent,
    // and lookups after a failure never run. For example, if btn_verify is found but img_msg_icon
    // is not, id is R.id.img_msg_icon at the break and opt_view onward are skipped.
    missingId: {
      id = R.id.btn_verify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.img_msg_icon;
      ShapeableImageView imgMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgIcon == null) {
        break missingId;
      }

      id = R.id.opt_view;
      OTPTextView optView = ViewBindings.findChildViewById(rootView, id);
      if (optView == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      MaterialButton resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.text_authenticate_desc;
      MaterialTextView textAuthenticateDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAuthenticateDesc == null) {
        break missingId;
      }

      id = R.id.text_authenticate_num;
      MaterialTextView textAuthenticateNum = ViewBindings.findChildViewById(rootView, id);
      if (textAuthenticateNum == null) {
        break missingId;
      }

      id = R.id.tily_errorMsg;
      TextInputLayout tilyErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tilyErrorMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentOtpVerificationBinding((ConstraintLayout) rootView, btnVerify, imgMsgIcon,
          optView, pbProgress, resendBtn, textAuthenticateDesc, textAuthenticateNum, tilyErrorMsg);
    }
    // The message carries the resource name in its package:id/img_msg_icon style form, so the
    // stack trace shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
