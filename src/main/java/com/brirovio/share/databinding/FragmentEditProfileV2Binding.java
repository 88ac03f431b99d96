/*
 * Wraps the edit-profile layout's view tree and exposes each required child view as a final field,
 * so callers reach views without repeated lookups. An instance comes either from inflate, which
 * builds R.layout.fragment_edit_profile_v2 and hands its root to bind, or from calling bind on an
 * existing root. bind finds every child by id in a fixed order, and the private constructor only
 * copies those references, so every field of a returned instance is non-null. If any id is absent,
 * no instance is built and a NullPointerException naming that id is thrown.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.share.R;

public final class FragmentEditProfileV2Binding implements ViewBinding {
  /**
   * The layout's outermost view, reached through getRoot. bind casts its argument to
   * RelativeLayout to fill it, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editProfileImg;

  /**
   * Typed as TextView rather than EditText, as are etBodyWeightKg, etProfileGeneralBirthday and
   * etProfileTitle1, so callers see only TextView methods on these four without a cast.
   */
  @NonNull
  public final TextView etBodyHeight;

  @NonNull
  public final TextView etBodyWeightKg;

  @NonNull
  public final EditText etProfileBioEt;

  @NonNull
  public final EditText etProfileFirstName;

  @NonNull
  public final TextView etProfileGeneralBirthday;

  @NonNull
  public final EditText etProfileGeneralEmail;

  @NonNull
  public final EditText etProfileGeneralNumber;

  @NonNull
  public final EditText etProfileLastName;

  @NonNull
  public final TextView etProfileTitle1;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final ShapeableImageView imgProfile;

  @NonNull
  public final RelativeLayout profileBioLayout;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RadioButton rbShareFemale;

  @NonNull
  public final RadioButton rbShareMale;

  @NonNull
  public final RadioButton rbShareOther;

  /**
   * First of ten error TextViews, each named after the input it sits beside, e.g.
   * tvEditProfileEmailError with etProfileGeneralEmail; this class only holds them and never sets
   * their text or visibility.
   */
  @NonNull
  public final TextView tvEditProfileBioError;

  @NonNull
  public final TextView tvEditProfileBirthdayError;

  @NonNull
  public final TextView tvEditProfileBodyHeightError;

  @NonNull
  public final TextView tvEditProfileBodyWeightError;

  @NonNull
  public final TextView tvEditProfileEmailError;

  @NonNull
  public final TextView tvEditProfileFirstNameError;

  @NonNull
  public final TextView tvEditProfileGenderError;

  @NonNull
  public final TextView tvEditProfileLastNameError;

  @NonNull
  public final TextView tvEditProfilePhoneNumberError;

  @NonNull
  public final TextView tvEditProfileTitle1Error;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvWeightLabel;

  /**
   * Private so instances come only from bind, which has already null-checked every argument.
   * Argument order must match the call in bind exactly: many neighbouring parameters share a type,
   * so a swap would still compile and silently bind the wrong view to a field.
   */
  private FragmentEditProfileV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editProfileImg, @NonNull TextView etBodyHeight,
      @NonNull TextView etBodyWeightKg, @NonNull EditText etProfileBioEt,
      @NonNull EditText etProfileFirstName, @NonNull TextView etProfileGeneralBirthday,
      @NonNull EditText etProfileGeneralEmail, @NonNull EditText etProfileGeneralNumber,
      @NonNull EditText etProfileLastName, @NonNull TextView etProfileTitle1,
      @NonNull RadioGroup genderGroup, @NonNull ShapeableImageView imgProfile,
      @NonNull RelativeLayout profileBioLayout, @NonNull RelativeLayout progressBar,
      @NonNull RadioButton rbShareFemale, @NonNull RadioButton rbShareMale,
      @NonNull RadioButton rbShareOther, @NonNull TextView tvEditProfileBioError,
      @NonNull TextView tvEditProfileBirthdayError,
      @NonNull TextView tvEditProfileBodyHeightError,
      @NonNull TextView tvEditProfileBodyWeightError,
      @NonNull TextView tvEditProfileEmailError,
      @NonNull TextView tvEditProfileFirstNameError,
      @NonNull TextView tvEditProfileGenderError,
      @NonNull TextView tvEditProfileLastNameError,
      @NonNull TextView tvEditProfilePhoneNumberError,
      @NonNull TextView tvEditProfileTitle1Error, @NonNull TextView tvHeightLabel,
      @NonNull TextView tvWeightLabel) {
    this.rootView = rootView;
    this.editProfileImg = editProfileImg;
    this.etBodyHeight = etBodyHeight;
    this.etBodyWeightKg = etBodyWeightKg;
    this.etProfileBioEt = etProfileBioEt;
    this.etProfileFirstName = etProfileFirstName;
    this.etProfileGeneralBirthday = etProfileGeneralBirthday;
    this.etProfileGeneralEmail = etProfileGeneralEmail;
    this.etProfileGeneralNumber = etProfileGeneralNumber;
    this.etProfileLastName = etProfileLastName;
    this.etProfileTitle1 = etProfileTitle1;
    this.genderGroup = genderGroup;
    this.imgProfile = imgProfile;
    this.profileBioLayout = profileBioLayout;
    this.progressBar = progressBar;
    this.rbShareFemale = rbShareFemale;
    this.rbShareMale = rbShareMale;
    this.rbShareOther = rbShareOther;
    this.tvEditProfileBioError = tvEditProfileBioError;
    this.tvEditProfileBirthdayError = tvEditProfileBirthdayError;
    this.tvEditProfileBodyHeightError = tvEditProfileBodyHeightError;
    this.tvEditProfileBodyWeightError = tvEditProfileBodyWeightError;
    this.tvEditProfileEmailError = tvEditProfileEmailError;
    this.tvEditProfileFirstNameError = tvEditProfileFirstNameError;
    this.tvEditProfileGenderError = tvEditProfileGenderError;
    this.tvEditProfileLastNameError = tvEditProfileLastNameError;
    this.tvEditProfilePhoneNumberError = tvEditProfilePhoneNumberError;
    this.tvEditProfileTitle1Error = tvEditProfileTitle1Error;
    this.tvHeightLabel = tvHeightLabel;
    this.tvWeightLabel = tvWeightLabel;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, which a covariant override
   * allows, so callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the root gets no layout params from a container, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentEditProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. Passing parent still lets
    // the inflater build layout params for the root, and attaching here would make inflate return
    // the parent instead of the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_profile_v2, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent reaches parent.addView
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error path reports.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks to the error path, while
    // full success returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // id is assigned before each lookup so it always matches the lookup that may fail. Lookups
      // stop at the first null, so if edit_profile_img and gender_group were both missing, only
      // edit_profile_img would be named.
      id = R.id.edit_profile_img;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id. The result is assigned straight to the declared type, so a view of another class
      // with this id throws ClassCastException instead of taking the null path.
      ImageView editProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImg == null) {
        break missingId;
      }

      id = R.id.et_body_height;
      TextView etBodyHeight = ViewBindings.findChildViewById(rootView, id);
      if (etBodyHeight == null) {
        break missingId;
      }

      id = R.id.et_body_weight_kg;
      TextView etBodyWeightKg = ViewBindings.findChildViewById(rootView, id);
      if (etBodyWeightKg == null) {
        break missingId;
      }

      id = R.id.et_profile_bio_et;
      EditText etProfileBioEt = ViewBindings.findChildViewById(rootView, id);
      if (etProfileBioEt == null) {
        break missingId;
      }

      id = R.id.et_profile_first_name;
      EditText etProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etProfileFirstName == null) {
        break missingId;
      }

      id = R.id.et_profile_general_birthday;
      TextView etProfileGeneralBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etProfileGeneralBirthday == null) {
        break missingId;
      }

      id = R.id.et_profile_general_email;
      EditText etProfileGeneralEmail = ViewBindings.findChildViewById(rootView, id);
      if (etProfileGeneralEmail == null) {
        break missingId;
      }

      id = R.id.et_profile_general_number;
      EditText etProfileGeneralNumber = ViewBindings.findChildViewById(rootView, id);
      if (etProfileGeneralNumber == null) {
        break missingId;
      }

      id = R.id.et_profile_last_name;
      EditText etProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (etProfileLastName == null) {
        break missingId;
      }

      id = R.id.et_profile_title1;
      TextView etProfileTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (etProfileTitle1 == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ShapeableImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.profile_bio_layout;
      RelativeLayout profileBioLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileBioLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_share_female;
      RadioButton rbShareFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbShareFemale == null) {
        break missingId;
      }

      id = R.id.rb_share_male;
      RadioButton rbShareMale = ViewBindings.findChildViewById(rootView, id);
      if (rbShareMale == null) {
        break missingId;
      }

      id = R.id.rb_share_other;
      RadioButton rbShareOther = ViewBindings.findChildViewById(rootView, id);
      if (rbShareOther == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_bio_error;
      TextView tvEditProfileBioError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileBioError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_birthday_error;
      TextView tvEditProfileBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileBirthdayError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_body_height_error;
      TextView tvEditProfileBodyHeightError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileBodyHeightError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_body_weight_error;
      TextView tvEditProfileBodyWeightError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileBodyWeightError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_email_error;
      TextView tvEditProfileEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileEmailError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_first_name_error;
      TextView tvEditProfileFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileFirstNameError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_gender_error;
      TextView tvEditProfileGenderError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileGenderError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_last_name_error;
      TextView tvEditProfileLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileLastNameError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_phone_number_error;
      TextView tvEditProfilePhoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfilePhoneNumberError == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_title_1_error;
      TextView tvEditProfileTitle1Error = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileTitle1Error == null) {
        break missingId;
      }

      id = R.id.tv_heightLabel;
      TextView tvHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_weightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the argument order mirrors the constructor's
      // parameter list.
      return new FragmentEditProfileV2Binding((RelativeLayout) rootView, editProfileImg,
          etBodyHeight, etBodyWeightKg, etProfileBioEt, etProfileFirstName, etProfileGeneralBirthday,
          etProfileGeneralEmail, etProfileGeneralNumber, etProfileLastName, etProfileTitle1,
          genderGroup, imgProfile, profileBioLayout, progressBar, rbShareFemale, rbShareMale,
          rbShareOther, tvEditProfileBioError, tvEditProfileBirthdayError,
          tvEditProfileBodyHeightError, tvEditProfileBodyWeightError, tvEditProfileEmailError,
          tvEditProfileFirstNameError, tvEditProfileGenderError, tvEditProfileLastNameError,
          tvEditProfilePhoneNumberError, tvEditProfileTitle1Error, tvHeightLabel, tvWeightLabel);
    }
    // The local String may share its name with the label because Java keeps labels and variables
    // in separate namespaces. getResourceName turns the numeric id into its package:type/entry
    // form, so a missing tv_weightLabel is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
