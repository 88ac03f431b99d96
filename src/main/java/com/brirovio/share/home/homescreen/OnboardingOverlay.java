/*
 * Each constant pairs a boolean preference key with a hint string. isOverlayUsed reads the key,
 * and showOverlay builds a positioned, dimmed dialog without showing it; its dismiss listener is
 * the only place the key is set to true. Any way the dialog goes away (a tap on the hint, a tap
 * outside or back) counts as used, while a dialog that is built but never shown leaves the hint
 * unused.
 */
package com.brirovio.share.home.homescreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;

/**
 * The one-time hints laid over home on first use: each one dims the screen, says what the view it points
 * at does and, once dismissed, is marked used in the preferences so it never shows again.
 */
public enum OnboardingOverlay {
    START_WORKOUT_BUTTON("pref_overlay_start_workout_used", R.string.overlay_start_workout),
    PROFILE_DP("pref_overlay_profile_dp_used", R.string.overlay_profile_dp);

    /**
     * Key of the boolean preference, which becomes true once this hint's dialog has been
     * dismissed.
     */
    private final String prefKey;
    @StringRes
    private final int message;

    OnboardingOverlay(String prefKey, int message) {
        this.prefKey = prefKey;
        this.message = message;
    }

    /**
     * A key never written reads as false, so on a fresh install every hint counts as unused.
     */
    public boolean isOverlayUsed() {
        return SharedPrefsManager.getInstance().getBoolean(prefKey, false);
    }

    /**
     * A dialog over the activity with the hint placed below the target view (above it when the view sits in
     * the lower half); a tap anywhere dismisses it. With dismissOnTargetOnly, only a tap on the hint does.
     */
    public Dialog showOverlay(Activity activity, View target, boolean dismissOnTargetOnly) {
        // The dialog is returned unshown, so the caller decides when to call show().
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView hint = new TextView(activity);
        hint.setText(message);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(18);
        hint.setPadding(48, 48, 48, 48);
        hint.setBackgroundResource(R.drawable.overlay_hint_bg);
        dialog.setContentView(hint);
        hint.setOnClickListener(v -> dialog.dismiss());
        // Back still cancels, because setCancelable keeps its default of true, and a cancel also
        // runs the dismiss listener below.
        dialog.setCanceledOnTouchOutside(!dismissOnTargetOnly);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the hint's own drawable visible over the
            // dimmed screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.7f);
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Example with screenHeight 2000 and a target 100 px tall: at y 300 (upper half) the
            // hint goes to 300 + 100 = 400, just below it; at y 1500 it goes to 1500 - 200 = 1300,
            // leaving room above the target. Math.max keeps y from going negative when the target
            // is tall.
            params.y = location[1] < screenHeight / 2 ? location[1] + target.getHeight() : Math.max(0, location[1] - target.getHeight() * 2);
            window.setAttributes(params);
        }
        // Set on every dismissal path, so the hint never returns once the user has seen it go
        // away.
        dialog.setOnDismissListener(d -> SharedPrefsManager.getInstance().setBoolean(prefKey, true));
        return dialog;
    }
}
