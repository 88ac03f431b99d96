/*
 * Binds the fragment_wearable_list layout, whose LinearLayout root holds eight TextViews that are
 * resolved by ID. Both inflate overloads route through bind, which checks the IDs in a fixed order
 * and creates the binding only when all eight are found. Otherwise it throws NullPointerException
 * with the first missing ID's resource name.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;

public final class FragmentWearableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight public fields are plain TextViews set once in the constructor, so a layout that uses
   * any TextView subclass for these IDs still binds.
   */
  @NonNull
  public final TextView tvAmazfit;

  @NonNull
  public final TextView tvMi;

  @NonNull
  public final TextView tvNoiseFit;

  @NonNull
  public final TextView tvOneplus;

  @NonNull
  public final TextView tvOptionBoat;

  @NonNull
  public final TextView tvOptionFitbit;

  @NonNull
  public final TextView tvOptionImpact;

  @NonNull
  public final TextView tvRealme;

  private FragmentWearableListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmazfit,
      @NonNull TextView tvMi, @NonNull TextView tvNoiseFit, @NonNull TextView tvOneplus,
      @NonNull TextView tvOptionBoat, @NonNull TextView tvOptionFitbit,
      @NonNull TextView tvOptionImpact, @NonNull TextView tvRealme) {
    this.rootView = rootView;
    this.tvAmazfit = tvAmazfit;
    this.tvMi = tvMi;
    this.tvNoiseFit = tvNoiseFit;
    this.tvOneplus = tvOneplus;
    this.tvOptionBoat = tvOptionBoat;
    this.tvOptionFitbit = tvOptionFitbit;
    this.tvOptionImpact = tvOptionImpact;
    this.tvRealme = tvRealme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root. The passed parent, if any,
    // contributes only layout parameters.
    View root = inflater.inflate(R.layout.fragment_wearable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; the first missing view breaks out and is reported.
    int id;
    // The checks run from tv_amazfit to tv_realme in declaration order. If several IDs are
    // missing, only the earliest is named.
    missingId: {
      id = R.id.tv_amazfit;
      TextView tvAmazfit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmazfit == null) {
        break missingId;
      }

      id = R.id.tv_mi;
      TextView tvMi = ViewBindings.findChildViewById(rootView, id);
      if (tvMi == null) {
        break missingId;
      }

      id = R.id.tv_noiseFit;
      TextView tvNoiseFit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseFit == null) {
        break missingId;
      }

      id = R.id.tv_oneplus;
      TextView tvOneplus = ViewBindings.findChildViewById(rootView, id);
      if (tvOneplus == null) {
        break missingId;
      }

      id = R.id.tv_optionBoat;
      TextView tvOptionBoat = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionBoat == null) {
        break missingId;
      }

      id = R.id.tv_optionFitbit;
      TextView tvOptionFitbit = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFitbit == null) {
        break missingId;
      }

      id = R.id.tv_optionImpact;
      TextView tvOptionImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionImpact == null) {
        break missingId;
      }

      id = R.id.tv_realme;
      TextView tvRealme = ViewBindings.findChildViewById(rootView, id);
      if (tvRealme == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast happens after every lookup, so a wrong root
      // class surfaces as ClassCastException.
      return new FragmentWearableListBinding((LinearLayout) rootView, tvAmazfit, tvMi, tvNoiseFit,
          tvOneplus, tvOptionBoat, tvOptionFitbit, tvOptionImpact, tvRealme);
    }
    // For example, if the first five IDs resolve but tv_optionFitbit does not, id equals
    // R.id.tv_optionFitbit and the message ends with id/tv_optionFitbit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
