/*
 * Holds typed references to the views of the fragment_drawer_settings layout, whose root is a
 * ScrollView. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated root to bind, and both paths end in bind. bind looks up each required child
 * by its resource id, in a fixed order, and passes them all to the private constructor. If any
 * child is absent it throws instead, so an instance only exists when every field holds a view. The
 * fields are final and set once, so they keep pointing at the views found at bind time.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brirovio.share.R;

/**
 * Implementing ViewBinding lets generic code call getRoot, while this class narrows the return
 * type to ScrollView.
 */
public final class FragmentDrawerSettingsBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to ScrollView; it is reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Seven CardView fields follow, each filled from the cv_ id with the matching name in bind.
   */
  @NonNull
  public final CardView cvCurrency;

  @NonNull
  public final CardView cvDistance;

  @NonNull
  public final CardView cvLogout;

  @NonNull
  public final CardView cvNotificationSettings;

  @NonNull
  public final CardView cvRateUs;

  @NonNull
  public final CardView cvReminder;

  @NonNull
  public final CardView cvVoiceCommands;

  /**
   * Seven Guideline fields follow; a Guideline draws nothing, yet bind still requires each one and
   * fails if it is removed from the layout.
   */
  @NonNull
  public final Guideline guidelineCurrency;

  @NonNull
  public final Guideline guidelineDistance;

  @NonNull
  public final Guideline guidelineLogout;

  @NonNull
  public final Guideline guidelineNotificationSettings;

  @NonNull
  public final Guideline guidelineRateUs;

  @NonNull
  public final Guideline guidelineReminder;

  @NonNull
  public final Guideline guidelineVoiceCommand;

  /**
   * This switch is typed SwitchMaterial while notifVoiceUpdates is SwitchCompat; each field type
   * must match the class used in the layout, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final SwitchMaterial notifToggle;

  @NonNull
  public final SwitchCompat notifVoiceUpdates;

  /**
   * Eighteen TextView fields follow, each paired with a tv_ id looked up in bind.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCoiceCommandsDesc;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyDesc;

  /**
   * Its resource id is R.id.tv_currencyDropdown, in mixed case unlike most ids here, so a rename
   * in the layout must match that exact spelling in bind.
   */
  @NonNull
  public final TextView tvCurrencyDropdown;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceDesc;

  @NonNull
  public final TextView tvDistanceDropdown;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvLogoutDesc;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvNotificationSettingsDesc;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvRateUsDesc;

  @NonNull
  public final TextView tvReminderTime;

  @NonNull
  public final TextView tvReminders;

  @NonNull
  public final TextView tvSettingsDesc;

  @NonNull
  public final TextView tvVoiceCommand;

  /**
   * Only bind calls this constructor, after all 34 child lookups have succeeded; it checks nothing
   * itself and just stores the references.
   */
  private FragmentDrawerSettingsBinding(@NonNull ScrollView rootView, @NonNull CardView cvCurrency,
      @NonNull CardView cvDistance, @NonNull CardView cvLogout,
      @NonNull CardView cvNotificationSettings, @NonNull CardView cvRateUs,
      @NonNull CardView cvReminder, @NonNull CardView cvVoiceCommands,
      @NonNull Guideline guidelineCurrency, @NonNull Guideline guidelineDistance,
      @NonNull Guideline guidelineLogout, @NonNull Guideline guidelineNotificationSettings,
      @NonNull Guideline guidelineRateUs, @NonNull Guideline guidelineReminder,
      @NonNull Guideline guidelineVoiceCommand, @NonNull SwitchMaterial notifToggle,
      @NonNull SwitchCompat notifVoiceUpdates, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCoiceCommandsDesc, @NonNull TextView tvCurrency,
      @NonNull TextView tvCurrencyDesc, @NonNull TextView tvCurrencyDropdown,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceDesc,
      @NonNull TextView tvDistanceDropdown, @NonNull TextView tvLogout,
      @NonNull TextView tvLogoutDesc, @NonNull TextView tvNotificationSettings,
      @NonNull TextView tvNotificationSettingsDesc, @NonNull TextView tvRateUs,
      @NonNull TextView tvRateUsDesc, @NonNull TextView tvReminderTime,
      @NonNull TextView tvReminders, @NonNull TextView tvSettingsDesc,
      @NonNull TextView tvVoiceCommand) {
    this.rootView = rootView;
    this.cvCurrency = cvCurrency;
    this.cvDistance = cvDistance;
    this.cvLogout = cvLogout;
    this.cvNotificationSettings = cvNotificationSettings;
    this.cvRateUs = cvRateUs;
    this.cvReminder = cvReminder;
    this.cvVoiceCommands = cvVoiceCommands;
    this.guidelineCurrency = guidelineCurrency;
    this.guidelineDistance = guidelineDistance;
    this.guidelineLogout = guidelineLogout;
    this.guidelineNotificationSettings = guidelineNotificationSettings;
    this.guidelineRateUs = guidelineRateUs;
    this.guidelineReminder = guidelineReminder;
    this.guidelineVoiceCommand = guidelineVoiceCommand;
    this.notifToggle = notifToggle;
    this.notifVoiceUpdates = notifVoiceUpdates;
    this.tvAppVersion = tvAppVersion;
    this.tvCoiceCommandsDesc = tvCoiceCommandsDesc;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyDesc = tvCurrencyDesc;
    this.tvCurrencyDropdown = tvCurrencyDropdown;
    this.tvDistance = tvDistance;
    this.tvDistanceDesc = tvDistanceDesc;
    this.tvDistanceDropdown = tvDistanceDropdown;
    this.tvLogout = tvLogout;
    this.tvLogoutDesc = tvLogoutDesc;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvNotificationSettingsDesc = tvNotificationSettingsDesc;
    this.tvRateUs = tvRateUs;
    this.tvRateUsDesc = tvRateUsDesc;
    this.tvReminderTime = tvReminderTime;
    this.tvReminders = tvReminders;
    this.tvSettingsDesc = tvSettingsDesc;
    this.tvVoiceCommand = tvVoiceCommand;
  }

  /**
   * Returns the ScrollView that was handed to bind, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the inflated root has no parent to resolve
   * its layout parameters against.
   */
  @NonNull
  public static FragmentDrawerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent, because the addView call below dereferences it.
   */
  @NonNull
  public static FragmentDrawerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so inflate returns the inflated
    // root itself rather than the parent; the parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.fragment_drawer_settings, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as letting the inflater attach,
      // but keeps root pointing at the layout's own top view for bind.
      parent.addView(root);
    }
    // Both inflate overloads finish here, so the missing-view check in bind applies to freshly
    // inflated layouts too.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. The view itself must be a
   * ScrollView, or the cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentDrawerSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before searching, so after a break id holds the one that failed. For
    // example, if cv_currency is found but cv_distance is not, id equals R.id.cv_distance at the
    // break, the remaining lookups are skipped, and the message names cv_distance.
    missingId: {
      id = R.id.cv_currency;
      // findChildViewById searches the children of rootView for a view with this id and returns
      // null when none is found. The result is cast to the declared type on assignment, so a view
      // with the right id but a different class throws ClassCastException here rather than
      // breaking out.
      CardView cvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrency == null) {
        break missingId;
      }

      id = R.id.cv_distance;
      CardView cvDistance = ViewBindings.findChildViewById(rootView, id);
      if (cvDistance == null) {
        break missingId;
      }

      id = R.id.cv_logout;
      CardView cvLogout = ViewBindings.findChildViewById(rootView, id);
      if (cvLogout == null) {
        break missingId;
      }

      id = R.id.cv_notification_settings;
      CardView cvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.cv_rate_us;
      CardView cvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (cvRateUs == null) {
        break missingId;
      }

      id = R.id.cv_reminder;
      CardView cvReminder = ViewBindings.findChildViewById(rootView, id);
      if (cvReminder == null) {
        break missingId;
      }

      id = R.id.cv_voice_commands;
      CardView cvVoiceCommands = ViewBindings.findChildViewById(rootView, id);
      if (cvVoiceCommands == null) {
        break missingId;
      }

      // Guideline lookups use the same pattern as the cards; a missing guideline stops the binding
      // just like a missing card.
      id = R.id.guideline_currency;
      Guideline guidelineCurrency = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCurrency == null) {
        break missingId;
      }

      id = R.id.guideline_distance;
      Guideline guidelineDistance = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDistance == null) {
        break missingId;
      }

      id = R.id.guideline_logout;
      Guideline guidelineLogout = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogout == null) {
        break missingId;
      }

      id = R.id.guideline_notification_settings;
      Guideline guidelineNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotificationSettings == null) {
        break missingId;
      }

      id = R.id.guideline_rate_us;
      Guideline guidelineRateUs = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRateUs == null) {
        break missingId;
      }

      id = R.id.guideline_reminder;
      Guideline guidelineReminder = ViewBindings.findChildViewById(rootView, id);
      if (guidelineReminder == null) {
        break missingId;
      }

      id = R.id.guideline_voice_command;
      Guideline guidelineVoiceCommand = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVoiceCommand == null) {
        break missingId;
      }

      // The two switch lookups are cast to different classes, SwitchMaterial and SwitchCompat,
      // matching the field types declared above.
      id = R.id.notif_toggle;
      SwitchMaterial notifToggle = ViewBindings.findChildViewById(rootView, id);
      if (notifToggle == null) {
        break missingId;
      }

      id = R.id.notif_voice_updates;
      SwitchCompat notifVoiceUpdates = ViewBindings.findChildViewById(rootView, id);
      if (notifVoiceUpdates == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The id is spelled tv_coice_commands_desc, and the lookup has to use that spelling to find
      // the view.
      id = R.id.tv_coice_commands_desc;
      TextView tvCoiceCommandsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCoiceCommandsDesc == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_desc;
      TextView tvCurrencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyDesc == null) {
        break missingId;
      }

      id = R.id.tv_currencyDropdown;
      TextView tvCurrencyDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyDropdown == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_desc;
      TextView tvDistanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceDesc == null) {
        break missingId;
      }

      // This id is written tv_distanceDropdown, mixed case like the currency dropdown id.
      id = R.id.tv_distanceDropdown;
      TextView tvDistanceDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceDropdown == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_logout_desc;
      TextView tvLogoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutDesc == null) {
        break missingId;
      }

      id = R.id.tv_notification_settings;
      TextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tv_notification_settings_desc;
      TextView tvNotificationSettingsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettingsDesc == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_rate_us_desc;
      TextView tvRateUsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUsDesc == null) {
        break missingId;
      }

      id = R.id.tv_reminder_time;
      TextView tvReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_reminders;
      TextView tvReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvReminders == null) {
        break missingId;
      }

      id = R.id.tv_settings_desc;
      TextView tvSettingsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsDesc == null) {
        break missingId;
      }

      id = R.id.tv_voice_command;
      TextView tvVoiceCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCommand == null) {
        break missingId;
      }

      // Reached only when none of the 34 lookups broke out; the root is cast to ScrollView only at
      // this point.
      return new FragmentDrawerSettingsBinding((ScrollView) rootView, cvCurrency, cvDistance,
          cvLogout, cvNotificationSettings, cvRateUs, cvReminder, cvVoiceCommands,
          guidelineCurrency, guidelineDistance, guidelineLogout, guidelineNotificationSettings,
          guidelineRateUs, guidelineReminder, guidelineVoiceCommand, notifToggle, notifVoiceUpdates,
          tvAppVersion, tvCoiceCommandsDesc, tvCurrency, tvCurrencyDesc, tvCurrencyDropdown,
          tvDistance, tvDistanceDesc, tvDistanceDropdown, tvLogout, tvLogoutDesc,
          tvNotificationSettings, tvNotificationSettingsDesc, tvRateUs, tvRateUsDesc,
          tvReminderTime, tvReminders, tvSettingsDesc, tvVoiceCommand);
    }
    // getResourceName turns the numeric id into its readable resource name, so the error shows
    // which layout entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an unchecked exception means bind never returns null; callers get either a full
    // binding or this error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
