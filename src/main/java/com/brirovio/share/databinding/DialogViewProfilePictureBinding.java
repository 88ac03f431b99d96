/*
 * Binds the dialog_view_profile_picture layout, giving typed access to its toolbar, two name
 * TextViews, two CircularCardView and two ImageView children, a LinearLayout and two
 * RelativeLayouts. Either inflate overload builds the tree and calls bind, which looks up ten
 * children by id in a fixed order and passes them with the cast root to the private constructor.
 * The first lookup that finds nothing ends bind with a NullPointerException naming that id. Since
 * bind is public and takes any View, a tree from elsewhere with the same ids can also be bound.
 */
package com.brirovio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.share.R;
import com.brirovio.share.views.CircularCardView;

public final class DialogViewProfilePictureBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final CircularCardView baseView;

  @NonNull
  public final CircularCardView baseView2;

  @NonNull
  public final LinearLayout btnViewProfile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameToolbar;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ImageView profilePic2;

  @NonNull
  public final RelativeLayout rvProfilePic;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only creator and no field can end up null.
   */
  private DialogViewProfilePictureBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout background, @NonNull CircularCardView baseView,
      @NonNull CircularCardView baseView2, @NonNull LinearLayout btnViewProfile,
      @NonNull TextView name, @NonNull TextView nameToolbar, @NonNull ImageView profilePic,
      @NonNull ImageView profilePic2, @NonNull RelativeLayout rvProfilePic,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.baseView = baseView;
    this.baseView2 = baseView2;
    this.btnViewProfile = btnViewProfile;
    this.name = name;
    this.nameToolbar = nameToolbar;
    this.profilePic = profilePic;
    this.profilePic2 = profilePic2;
    this.rvProfilePic = rvProfilePic;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_view_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewProfilePictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.base_view;
      // The generic lookup's result is cast to CircularCardView on assignment. A view of another
      // type under this id therefore throws ClassCastException instead of returning null.
      CircularCardView baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.base_view2;
      CircularCardView baseView2 = ViewBindings.findChildViewById(rootView, id);
      if (baseView2 == null) {
        break missingId;
      }

      id = R.id.btn_view_profile;
      LinearLayout btnViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_toolbar;
      TextView nameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nameToolbar == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.profile_pic2;
      ImageView profilePic2 = ViewBindings.findChildViewById(rootView, id);
      if (profilePic2 == null) {
        break missingId;
      }

      id = R.id.rv_profile_pic;
      RelativeLayout rvProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (rvProfilePic == null) {
        break missingId;
      }

      // The view must be the androidx appcompat Toolbar imported above for the same assignment
      // cast to pass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogViewProfilePictureBinding((LinearLayout) rootView, background, baseView,
          baseView2, btnViewProfile, name, nameToolbar, profilePic, profilePic2, rvProfilePic,
          toolbar);
    }
    // id still holds the step that failed. For example, if profile_pic2 is absent, the seven
    // earlier lookups pass and the message names profile_pic2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
