/*
 * Gives typed access to the three CustomNumberPicker views of the birthday layout, whose root is a
 * LinearLayout. The inflate overloads inflate R.layout.fragment_onboarding_birthday and hand the
 * root to bind, which finds the date, month and year pickers in that order and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;
import com.brirovio.share.views.CustomNumberPicker;

public final class FragmentOnboardingBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNumberPicker datePicker;

  @NonNull
  public final CustomNumberPicker monthPicker;

  @NonNull
  public final CustomNumberPicker yearPicker;

  private FragmentOnboardingBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNumberPicker datePicker, @NonNull CustomNumberPicker monthPicker,
      @NonNull CustomNumberPicker yearPicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the returned view is the layout's root, and
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBirthdayBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.date_picker;
      CustomNumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.month_picker;
      CustomNumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      // Reached only if both earlier pickers were found; if year_picker alone is missing, id ends
      // as R.id.year_picker and the exception names it.
      id = R.id.year_picker;
      CustomNumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // three lookups.
      return new FragmentOnboardingBirthdayBinding((LinearLayout) rootView, datePicker, monthPicker,
          yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
