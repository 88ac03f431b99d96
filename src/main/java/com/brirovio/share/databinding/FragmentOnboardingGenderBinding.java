/*
 * Binds the fragment_onboarding_gender layout to typed view references. Either inflate method
 * inflates the layout and hands its root to bind, which looks up eight required children by ID and
 * stores them, with the root, in final fields of a new instance. Callers then read the public
 * fields directly and show getRoot. Instances share no state, and no view is looked up again after
 * bind returns.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

/**
 * Instances exist only through bind, so every public field refers to a view that bind found when
 * the binding was made.
 */
public final class FragmentOnboardingGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvGenderDesc;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvSelectGender;

  private FragmentOnboardingGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RadioButton rbOther, @NonNull RadioGroup rgGender,
      @NonNull TextView tvGenderDesc, @NonNull TextView tvGenderLabel,
      @NonNull TextView tvSelectGender) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbOther = rbOther;
    this.rgGender = rgGender;
    this.tvGenderDesc = tvGenderDesc;
    this.tvGenderLabel = tvGenderLabel;
    this.tvSelectGender = tvSelectGender;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, so callers need no cast.
   * The value is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, even when a parent is given. The parent only supplies
    // layout parameters, and attaching is done by addView below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_gender, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path.
    // The code after the block runs only through a break, because a full pass returns.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tv_genderDesc;
      TextView tvGenderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderDesc == null) {
        break missingId;
      }

      id = R.id.tv_genderLabel;
      TextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tv_selectGender;
      TextView tvSelectGender = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGender == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even after all eight lookups succeed.
      return new FragmentOnboardingGenderBinding((ConstraintLayout) rootView, btnContinue,
          rbFemale, rbMale, rbOther, rgGender, tvGenderDesc, tvGenderLabel, tvSelectGender);
    }
    // id still holds the ID of the first lookup that failed. For example, if btn_continue and
    // rb_female are found but rb_male is not, id is R.id.rb_male, rb_other and the later views are
    // never searched, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
