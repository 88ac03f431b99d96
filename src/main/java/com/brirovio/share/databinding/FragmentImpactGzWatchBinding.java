/*
 * Holds typed references to every view of the fragment_impact_gz_watch layout, so callers reach
 * them through fields instead of repeated id lookups. Either inflate method builds the view tree
 * and hands its root to bind. bind looks up each required id beneath that root in a fixed order
 * and passes the results to the private constructor. The root is a SwipeRefreshLayout and is also
 * exposed as swipeWatch. If any required view is absent, bind throws a NullPointerException naming
 * the first missing id, so it never returns a partly filled binding.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brirovio.share.R;

/**
 * Instances do not change after construction: every field is final and is set once by the private
 * constructor, which within this class only bind calls.
 */
public final class FragmentImpactGzWatchBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object as swipeWatch, because
   * bind passes rootView cast to SwipeRefreshLayout for both arguments.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Barrier barrierStats;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final CardView cvCalls;

  @NonNull
  public final CardView cvDisconnect;

  @NonNull
  public final CardView cvFaq;

  @NonNull
  public final CardView cvHeartRate;

  @NonNull
  public final CardView cvNotifications;

  @NonNull
  public final CardView cvSpo2Rate;

  @NonNull
  public final CardView cvWatchFaces;

  @NonNull
  public final CardView cvWatchStatus;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references, so
   * callers can show or hide that whole set with one call.
   */
  @NonNull
  public final Group grpConnectedComponents;

  @NonNull
  public final Guideline guidelineCalls;

  @NonNull
  public final Guideline guidelineDisconnect;

  @NonNull
  public final Guideline guidelineFaq;

  @NonNull
  public final Guideline guidelineNotifications;

  @NonNull
  public final Guideline guidelineWatchFaces;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final LinearLayout stepsConstraintLayout;

  /**
   * Unlike the other fields, this one is not found by id: bind takes it by casting the root view
   * itself, so it and getRoot() return the same instance.
   */
  @NonNull
  public final SwipeRefreshLayout swipeWatch;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCalls;

  @NonNull
  public final TextView tvCallsDesc;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvDisconnectDesc;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvFaqDesc;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvLastSync;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvNotificationsDesc;

  @NonNull
  public final TextView tvSettingsLabel;

  @NonNull
  public final TextView tvSpo2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpcomingLabel;

  @NonNull
  public final TextView tvWatchFaces;

  @NonNull
  public final TextView tvWatchFacesDesc;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. The argument
   * order must match the call in bind, because many parameters share a type and a swap would still
   * compile but wire the wrong view to a field.
   */
  private FragmentImpactGzWatchBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Barrier barrierStats, @NonNull MaterialButton btnConnect, @NonNull CardView cvCalls,
      @NonNull CardView cvDisconnect, @NonNull CardView cvFaq, @NonNull CardView cvHeartRate,
      @NonNull CardView cvNotifications, @NonNull CardView cvSpo2Rate,
      @NonNull CardView cvWatchFaces, @NonNull CardView cvWatchStatus,
      @NonNull Group grpConnectedComponents, @NonNull Guideline guidelineCalls,
      @NonNull Guideline guidelineDisconnect, @NonNull Guideline guidelineFaq,
      @NonNull Guideline guidelineNotifications, @NonNull Guideline guidelineWatchFaces,
      @NonNull ImageView ivConnection, @NonNull LinearLayout stepsConstraintLayout,
      @NonNull SwipeRefreshLayout swipeWatch, @NonNull TextView tvBattery,
      @NonNull TextView tvCalls, @NonNull TextView tvCallsDesc, @NonNull TextView tvConnection,
      @NonNull TextView tvDisconnect, @NonNull TextView tvDisconnectDesc,
      @NonNull TextView tvFaq, @NonNull TextView tvFaqDesc, @NonNull TextView tvHeartRate,
      @NonNull TextView tvLastSync, @NonNull TextView tvNotifications,
      @NonNull TextView tvNotificationsDesc, @NonNull TextView tvSettingsLabel,
      @NonNull TextView tvSpo2, @NonNull TextView tvTitle, @NonNull TextView tvUpcomingLabel,
      @NonNull TextView tvWatchFaces, @NonNull TextView tvWatchFacesDesc) {
    this.rootView = rootView;
    this.barrierStats = barrierStats;
    this.btnConnect = btnConnect;
    this.cvCalls = cvCalls;
    this.cvDisconnect = cvDisconnect;
    this.cvFaq = cvFaq;
    this.cvHeartRate = cvHeartRate;
    this.cvNotifications = cvNotifications;
    this.cvSpo2Rate = cvSpo2Rate;
    this.cvWatchFaces = cvWatchFaces;
    this.cvWatchStatus = cvWatchStatus;
    this.grpConnectedComponents = grpConnectedComponents;
    this.guidelineCalls = guidelineCalls;
    this.guidelineDisconnect = guidelineDisconnect;
    this.guidelineFaq = guidelineFaq;
    this.guidelineNotifications = guidelineNotifications;
    this.guidelineWatchFaces = guidelineWatchFaces;
    this.ivConnection = ivConnection;
    this.stepsConstraintLayout = stepsConstraintLayout;
    this.swipeWatch = swipeWatch;
    this.tvBattery = tvBattery;
    this.tvCalls = tvCalls;
    this.tvCallsDesc = tvCallsDesc;
    this.tvConnection = tvConnection;
    this.tvDisconnect = tvDisconnect;
    this.tvDisconnectDesc = tvDisconnectDesc;
    this.tvFaq = tvFaq;
    this.tvFaqDesc = tvFaqDesc;
    this.tvHeartRate = tvHeartRate;
    this.tvLastSync = tvLastSync;
    this.tvNotifications = tvNotifications;
    this.tvNotificationsDesc = tvNotificationsDesc;
    this.tvSettingsLabel = tvSettingsLabel;
    this.tvSpo2 = tvSpo2;
    this.tvTitle = tvTitle;
    this.tvUpcomingLabel = tvUpcomingLabel;
    this.tvWatchFaces = tvWatchFaces;
    this.tvWatchFacesDesc = tvWatchFacesDesc;
  }

  /**
   * Overrides the ViewBinding method with a narrowed return type, so callers get a
   * SwipeRefreshLayout without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * params and the root is attached nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentImpactGzWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by LayoutInflater only to build layout params for the root.
   * Attaching is done afterwards with addView rather than through the inflater, because inflating
   * with attach true returns the parent, not the layout root that bind needs. A non-null parent is
   * required when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static FragmentImpactGzWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_impact_gz_watch, parent, false);
    if (attachToParent) {
      // With attachToParent false the parent is left untouched and only the detached root is
      // bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree from any source, such as one inflated elsewhere from the same layout. Each
   * required id is written to id before its lookup, so at a break id still holds the view that was
   * not found. Example: if cv_faq were absent, the lookups from barrier_stats through
   * cv_disconnect succeed, id is R.id.cv_faq at the break, and only that id is reported even if
   * later views are also absent.
   */
  @NonNull
  public static FragmentImpactGzWatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Leaving this block by break skips the return, and that is the only way control reaches the
    // throw below.
    missingId: {
      id = R.id.barrier_stats;
      // The lookup searches the root's descendants, not the root itself. Its generic result is
      // cast to the declared type at assignment, so a view of another class under this id fails
      // with ClassCastException rather than being reported as missing.
      Barrier barrierStats = ViewBindings.findChildViewById(rootView, id);
      if (barrierStats == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.cv_calls;
      CardView cvCalls = ViewBindings.findChildViewById(rootView, id);
      if (cvCalls == null) {
        break missingId;
      }

      id = R.id.cv_disconnect;
      CardView cvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (cvDisconnect == null) {
        break missingId;
      }

      id = R.id.cv_faq;
      CardView cvFaq = ViewBindings.findChildViewById(rootView, id);
      if (cvFaq == null) {
        break missingId;
      }

      id = R.id.cv_heartRate;
      CardView cvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (cvHeartRate == null) {
        break missingId;
      }

      id = R.id.cv_notifications;
      CardView cvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cvNotifications == null) {
        break missingId;
      }

      id = R.id.cv_spo2Rate;
      CardView cvSpo2Rate = ViewBindings.findChildViewById(rootView, id);
      if (cvSpo2Rate == null) {
        break missingId;
      }

      id = R.id.cv_watchFaces;
      CardView cvWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (cvWatchFaces == null) {
        break missingId;
      }

      id = R.id.cv_watchStatus;
      CardView cvWatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvWatchStatus == null) {
        break missingId;
      }

      id = R.id.grp_connectedComponents;
      Group grpConnectedComponents = ViewBindings.findChildViewById(rootView, id);
      if (grpConnectedComponents == null) {
        break missingId;
      }

      id = R.id.guideline_calls;
      Guideline guidelineCalls = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCalls == null) {
        break missingId;
      }

      id = R.id.guideline_disconnect;
      Guideline guidelineDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDisconnect == null) {
        break missingId;
      }

      id = R.id.guideline_faq;
      Guideline guidelineFaq = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFaq == null) {
        break missingId;
      }

      id = R.id.guideline_notifications;
      Guideline guidelineNotifications = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotifications == null) {
        break missingId;
      }

      id = R.id.guideline_watchFaces;
      Guideline guidelineWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (guidelineWatchFaces == null) {
        break missingId;
      }

      id = R.id.iv_connection;
      ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivConnection == null) {
        break missingId;
      }

      id = R.id.steps_constraint_layout;
      LinearLayout stepsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsConstraintLayout == null) {
        break missingId;
      }

      // The root itself is the swipe_watch view, and the child-only lookups would not find it, so
      // it is cast directly and needs no null check. A root of any other class throws
      // ClassCastException here.
      SwipeRefreshLayout swipeWatch = (SwipeRefreshLayout) rootView;

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_calls;
      TextView tvCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvCalls == null) {
        break missingId;
      }

      id = R.id.tv_callsDesc;
      TextView tvCallsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCallsDesc == null) {
        break missingId;
      }

      id = R.id.tv_connection;
      TextView tvConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_desc;
      TextView tvDisconnectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectDesc == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_FaqDesc;
      TextView tvFaqDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqDesc == null) {
        break missingId;
      }

      id = R.id.tv_heartRate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_lastSync;
      TextView tvLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSync == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notifications_desc;
      TextView tvNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsDesc == null) {
        break missingId;
      }

      id = R.id.tv_settingsLabel;
      TextView tvSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsLabel == null) {
        break missingId;
      }

      id = R.id.tv_spo2;
      TextView tvSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upcomingLabel;
      TextView tvUpcomingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingLabel == null) {
        break missingId;
      }

      id = R.id.tv_watchFaces;
      TextView tvWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchFaces == null) {
        break missingId;
      }

      id = R.id.tv_WatchFacesDesc;
      TextView tvWatchFacesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchFacesDesc == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and swipeWatch refer to one
      // object.
      return new FragmentImpactGzWatchBinding((SwipeRefreshLayout) rootView, barrierStats,
          btnConnect, cvCalls, cvDisconnect, cvFaq, cvHeartRate, cvNotifications, cvSpo2Rate,
          cvWatchFaces, cvWatchStatus, grpConnectedComponents, guidelineCalls, guidelineDisconnect,
          guidelineFaq, guidelineNotifications, guidelineWatchFaces, ivConnection,
          stepsConstraintLayout, swipeWatch, tvBattery, tvCalls, tvCallsDesc, tvConnection,
          tvDisconnect, tvDisconnectDesc, tvFaq, tvFaqDesc, tvHeartRate, tvLastSync, tvNotifications,
          tvNotificationsDesc, tvSettingsLabel, tvSpo2, tvTitle, tvUpcomingLabel, tvWatchFaces,
          tvWatchFacesDesc);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows which
    // layout entry is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; the layout must
    // define every id looked up above for binding to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
