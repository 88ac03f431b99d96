/*
 * Binds the signup onboarding layout to typed fields: two EditTexts for first and last name with
 * their labels, an error TextView, a continue button and a progress bar. Both inflate overloads
 * create the layout and pass its root to bind. bind resolves every child by id and either returns
 * a complete binding or throws. bind can also be called on a view inflated elsewhere.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

public final class FragmentOnboardingSignupBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEnterName;

  @NonNull
  public final TextView tvFirstNameError;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentOnboardingSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull ProgressBar progressBar,
      @NonNull TextView tvEnterName, @NonNull TextView tvFirstNameError,
      @NonNull TextView tvFirstNameLabel, @NonNull TextView tvLastNameLabel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.progressBar = progressBar;
    this.tvEnterName = tvEnterName;
    this.tvFirstNameError = tvFirstNameError;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. A non-null parent only supplies matching layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_onboarding_signup, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSignupBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves it holding the id that failed. For
    // example, if et_lastName is absent, the first two lookups succeed and the exception names
    // et_lastName.
    int id;
    missingId: {
      id = R.id.btn_continue;
      // Lookups search only beneath rootView. A match of the wrong class throws ClassCastException
      // here instead of breaking.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_firstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_lastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_enterName;
      TextView tvEnterName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterName == null) {
        break missingId;
      }

      id = R.id.tv_firstNameError;
      TextView tvFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameError == null) {
        break missingId;
      }

      id = R.id.tv_firstNameLabel;
      TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_lastNameLabel;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new FragmentOnboardingSignupBinding((ConstraintLayout) rootView, btnContinue,
          etFirstName, etLastName, progressBar, tvEnterName, tvFirstNameError, tvFirstNameLabel,
          tvLastNameLabel, tvName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
