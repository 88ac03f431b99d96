/*
 * Lets the user drag a popup sideways and flick it away. When the GestureDetector reports a
 * gesture, OnClickDonateStepsPopup is posted; otherwise DOWN starts a drag and MOVE follows the
 * finger horizontally while passive mode is permitted. UP hands the last position to slide, which
 * either animates the view off to one side, records the dismiss time and posts HideDonatePopup, or
 * springs it back. isDragging carries the drag state across one touch sequence.
 */
package com.brirovio.share.home.homescreen;

import android.animation.ObjectAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.event.UpdateEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DragTouchListener implements View.OnTouchListener {
    private static final String TAG = "DragTouchListener";
    float deltaX;
    float finalViewPosition;
    float lastX, lastY;
    boolean isDragging = false;
    GestureDetector gestureDetector;
    private final int widthPixels;
    private boolean slideAnimationShown;
    private boolean isPassivePermitted;
    public DragTouchListener(GestureDetector gestureDetector, View view, float lastX, float lastY, int widthPixels, boolean isPassivePermitted) {
        this.lastX = lastX;
        this.lastY = lastY;
        this.gestureDetector = gestureDetector;
        this.widthPixels = widthPixels;
        this.isPassivePermitted = isPassivePermitted;
        slideAnimationShown = SharedPrefsManager.getInstance().getBoolean("pref_slide_down_animation_shown", false);
        Timber.v( "slideAnimationShown: %b", slideAnimationShown);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first. When it consumes one, any drag is abandoned and the
        // event is reported as handled.
        if (gestureDetector.onTouchEvent(event)) {
            isDragging = false;
            EventBus.getDefault().post(new UpdateEvent.OnClickDonateStepsPopup());
            return true;
        } else {
            int eventAction = event.getAction();

            // get event position
            float event_x = event.getX();
            float event_y = event.getY();
            float last_x = v.getX();
            float last_y = v.getY();

            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    // A second DOWN during an active drag is not consumed.
                    if (isDragging) return false;
                    isDragging = true;
                    // keep track of current position
                    deltaX = event_x;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // event.getX is relative to the view, so adding the view's x and subtracting
                    // the DOWN offset keeps the touch point under the finger. For example, a view
                    // at 100 with DOWN at 40 and MOVE at 55 moves to 100+55-40 = 115. Without
                    // passive permission the event falls through and returns false.
                    if (isDragging && isPassivePermitted) {
                        // calculate new position
                        float new_x = last_x + event_x;

                        // final position
                        finalViewPosition = new_x - deltaX;
                        // Move the view to the desired position
                        v.setX(new_x - deltaX);
                        // Y is rewritten unchanged, so the drag is horizontal only.
                        v.setY(last_y);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    // finalViewPosition from the last MOVE decides where the view settles.
                    if (isDragging && isPassivePermitted) {
                        isDragging = false;
                        // go to location
                        lastX = event_x;
                        lastY = event_y;
                        slide(v, finalViewPosition);
                        return true;
                    }
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (isDragging && isPassivePermitted) {
                        // Moves the view back to the stored lastX and lastY, which start as the
                        // constructor's values.
                        v.setX(lastX);
                        v.setY(lastY);
                        isDragging = false;
                        return true;
                    }
                    isDragging = false;
                    break;

            }
        }
        return false;
    }

    private void slide(View v, float finalViewPosition) {
        int div = widthPixels / 4;
        // The threshold is three fifths of the view width. For a 500 px view the limit is 300, so
        // releasing beyond 300 flings right, below -300 flings left, and anything in between
        // animates back to 0.
        int change = (v.getWidth() * 3) / 5;
        if (finalViewPosition > change) {
            setObjectAnimator(v, widthPixels);
            // Both fling branches save the current time as the dismiss time and reset
            // pref_slide_down_animation_shown before posting HideDonatePopup.
            SharedPrefsManager.getInstance().setLong("pref_donation_popup_dismiss_time", Calendar.getInstance().getTimeInMillis());
            SharedPrefsManager.getInstance().setBoolean("pref_slide_down_animation_shown", false);
            EventBus.getDefault().post(new UpdateEvent.HideDonatePopup(true));
        } else if (finalViewPosition < -change) {
            setObjectAnimator(v, -widthPixels);
            SharedPrefsManager.getInstance().setLong("pref_donation_popup_dismiss_time", Calendar.getInstance().getTimeInMillis());
            SharedPrefsManager.getInstance().setBoolean("pref_slide_down_animation_shown", false);
            EventBus.getDefault().post(new UpdateEvent.HideDonatePopup(true));
        } else {
            setObjectAnimator(v, 0);
        }
    }

    private void setObjectAnimator(View view, int x) {
        // Animates translationX over 500 ms. Passing widthPixels or its negative shifts the view a
        // full screen width aside.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(view, "translationX", x);
        moveAnimator.setDuration(500);
        moveAnimator.start();
    }
}
