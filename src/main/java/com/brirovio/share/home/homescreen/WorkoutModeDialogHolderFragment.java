/*
 * A fragment that hosts the workout-mode bottom sheet and connects its choice to the rest of the
 * home screen. onViewCreated takes the activity as the fragment navigation, and the sheet needs
 * that before showWorkoutModeDialog runs, because its info link pushes through it. Showing first
 * dismisses any earlier sheet. The new sheet's listener posts a button-update event and runs
 * controller operation 101 with the cause, then dismisses the sheet.
 */
package com.brirovio.share.home.homescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.event.UpdateEvent;

import org.greenrobot.eventbus.EventBus;

public class WorkoutModeDialogHolderFragment extends BaseFragment {

    public static final String TAG = WorkoutModeDialogHolderFragment.class.getSimpleName();
    FragmentNavigation mFragmentNavigation;
    WorkoutModeDialog workoutModeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This cast throws ClassCastException if the hosting activity does not implement
        // FragmentNavigation.
        mFragmentNavigation = (FragmentNavigation) getActivity();

    }


    protected void showWorkoutModeDialog(CauseData data) {
        // At most one sheet is kept open, because the previous one is dismissed before the
        // reference is replaced.
        if (workoutModeDialog != null) {
            workoutModeDialog.dismiss();
        }

        workoutModeDialog = new WorkoutModeDialog(getContext(), mFragmentNavigation,
                data, (mode, causeData) -> {
            if (getFragmentController() != null) {
                EventBus.getDefault().post(new UpdateEvent.SetLetsGoBtnTextAndColor());
                // The captured data is the same object the sheet passes back as causeData, because
                // the sheet returns the cause it was built with.
                getFragmentController().performOperation(101, data);
            }
            if (workoutModeDialog != null) {
                workoutModeDialog.dismiss();
            }
        });

        workoutModeDialog.show();
    }

    /**
     * The sheet calls this with the chosen mode constant and the cause it was given at
     * construction.
     */
    interface WorkoutSelectListener {
        void onClickOption(int mode, CauseData data);
    }

}
