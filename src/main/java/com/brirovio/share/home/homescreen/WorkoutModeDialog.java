/*
 * A bottom sheet that lets the user pick an outdoor or indoor workout mode and saves the choice
 * under "default_workout_mode" in shared preferences. It works two ways. With a selection
 * listener, a tap on an image passes the mode and the cause to the listener and sends analytics
 * events. Without one, the make-default row is hidden, the saved mode is highlighted, and a tap
 * only saves the mode and closes the sheet. The checkbox stores a default-mode flag, the info icon
 * opens a web page through the fragment navigation, and every click ends by refreshing the image
 * opacity from the stored mode.
 */
package com.brirovio.share.home.homescreen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brirovio.share.R;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.databinding.DialogChooseWorkoutModeBinding;
import com.brirovio.share.more.WebUrlFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutModeDialog extends BottomSheetDialog implements View.OnClickListener{
    private String TAG = WorkoutModeDialog.class.getSimpleName();
    DialogChooseWorkoutModeBinding binding;
    BaseFragment.FragmentNavigation fragmentNavigation;

    WorkoutModeDialogHolderFragment.WorkoutSelectListener workoutSelectListener;
    private final CauseData cause;

    /**
     * This constructor leaves both the cause and the listener null, so the dialog runs in its
     * listener-less mode, where a mode tap saves and dismisses.
     */
    public WorkoutModeDialog(Context context, BaseFragment.FragmentNavigation fragmentNavigation) {
        super(context);
        this.fragmentNavigation = fragmentNavigation;
        cause = null;
    }

    /**
     * The holder fragment uses this constructor, and the cause given here is handed back unchanged
     * to the listener on each mode tap.
     */
    public WorkoutModeDialog(Context context,
                             BaseFragment.FragmentNavigation fragmentNavigation,
                             CauseData cause,
                             WorkoutModeDialogHolderFragment.WorkoutSelectListener workoutSelectListener) {
        super(context);
        this.fragmentNavigation = fragmentNavigation;
        this.cause = cause;
        this.workoutSelectListener = workoutSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogChooseWorkoutModeBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // setChecked does not invoke the click listener, so restoring the saved checkbox state
        // here records nothing and sends no event.
        binding.cbDefaultWorkoutmode.setChecked(SharedPrefsManager.getInstance()
                .getBoolean("pref_workout_mode_checkbox",false));

        binding.cbDefaultWorkoutmode.setOnClickListener(this);
        binding.indoorImage.setOnClickListener(this);
        binding.outdoorImage.setOnClickListener(this);
        binding.chooseWorkoutIIcon.setOnClickListener(this);

        // Each time the sheet is created while the checkbox preference holds true, the counter in
        // "pref_no_of_long_press" goes up by one.
        if (SharedPrefsManager.getInstance().getBoolean("pref_workout_mode_checkbox", true)) {
            addLongPressCount();
        }

        // Without a selection listener, hide the make-default option and highlight the saved mode
        if (workoutSelectListener == null){
            binding.makeDefLayout.setVisibility(View.GONE);
            setAlpha(SharedPrefsManager.getInstance()
                    .getInt("default_workout_mode", Constants.OUTDOOR_WORKOUT));
        }
    }


    /**
     * The selected mode gets full opacity and the other mode half opacity; any other value leaves
     * both images as they are.
     */
    private void setAlpha(int workoutMode){
        if (workoutMode == Constants.OUTDOOR_WORKOUT){
            binding.outdoorImage.setAlpha(1.0f);
            binding.indoorImage.setAlpha(0.5f);
        }else if (workoutMode == Constants.INDOOR_WORKOUT){
            binding.outdoorImage.setAlpha(0.5f);
            binding.indoorImage.setAlpha(1.0f);
        }
    }

    @Override
    public void onClick(View view) {
        // The mode is saved before anything else, so getWorkoutMode and the closing setAlpha call
        // already read the new value.
        if (view.getId() == R.id.outdoor_image){
            SharedPrefsManager.getInstance()
                    .setInt("default_workout_mode", Constants.OUTDOOR_WORKOUT);
            // With a listener the sheet does not dismiss itself, because the holder fragment's
            // listener dismisses it after handling the choice.
            if (workoutSelectListener != null){
                workoutSelectListener.onClickOption(Constants.OUTDOOR_WORKOUT, cause);
                sendGAEvent(Events.WORKOUT_MODE_SELECTION, "outdoor");
                sendCTEvent(ClevertapEvent.WORKOUT_MODE_SELECTION, "outdoor");
            } else {
                dismiss();
            }
        }else if (view.getId() == R.id.indoor_image){
            SharedPrefsManager.getInstance()
                    .setInt("default_workout_mode", Constants.INDOOR_WORKOUT);
            if (workoutSelectListener != null){
            workoutSelectListener.onClickOption(Constants.INDOOR_WORKOUT, cause);
            sendGAEvent(Events.WORKOUT_MODE_SELECTION, "indoor");
            sendCTEvent(ClevertapEvent.WORKOUT_MODE_SELECTION, "indoor");
            } else {
                dismiss();
            }
        }else if (view.getId() == R.id.cb_default_workoutmode){
            // The click has already toggled the checkbox, so its new state is what gets stored,
            // and the event carries the currently saved mode.
            SharedPrefsManager.getInstance()
                    .setBoolean("pref_workout_mode_checkbox",
                            binding.cbDefaultWorkoutmode.isChecked());
            sendGAEvent(Events.DEFAULT_WORKOUT_MODE_SELECTION, getWorkoutMode());
        }else if (view.getId() == R.id.choose_workout_i_icon){
            // This opens the info page with the current user id appended as a query parameter and
            // the workout_mode string as its title, then logs the event and closes the sheet.
            fragmentNavigation.pushFragment(WebUrlFragment.getInstance("https://feed.app.example/posts/325?user_id="+ MainApplication.getInstance().getUserID(),getContext().getString(R.string.workout_mode)));
            sendGAEvent(Events.WORKOUT_MODE_POPUP_INFO_CLICK, getWorkoutMode());
            dismiss();
        }
        // This runs after every branch, including those that have just dismissed the sheet.
        setAlpha(SharedPrefsManager.getInstance()
                .getInt("default_workout_mode"));
    }
    /**
     * Sends the saved mode under "workout_mode" to CleverTap as a WORKOUT_MODE_SELECTION user
     * event.
     */
    private void sendCTEvent(ClevertapEvent event, String workoutMode){
        HashMap<String, Object> data = new HashMap<>();
        data.put("workout_mode", getWorkoutMode());
        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(),data,ClevertapEvent.WORKOUT_MODE_SELECTION);

    }

    /**
     * Any stored value other than OUTDOOR_WORKOUT maps to "indoor".
     */
    private String getWorkoutMode(){
        if (SharedPrefsManager.getInstance()
                .getInt("default_workout_mode") == Constants.OUTDOOR_WORKOUT){
            return "outdoor";
        } else {
            return "indoor";
        }
    }

    /**
     * The mode is wrapped as a JSON object such as {"workout_mode":"indoor"}, and its text form is
     * sent as the payload. A JSONException is printed, and the event is still sent with whatever
     * data holds.
     */
    private void sendGAEvent(Events event, String workoutMode){
        JSONObject data = new JSONObject();

        try {
            data.put("workout_mode", workoutMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, data.toString());
    }

    /**
     * The counter defaults to 0 before incrementing, so the first call stores 1.
     */
    private void addLongPressCount() {
        int newValue = SharedPrefsManager.getInstance().getInt("pref_no_of_long_press", 0) + 1;
        SharedPrefsManager.getInstance().setInt("pref_no_of_long_press", newValue);

    }

}
