/*
 * Onboarding bottom sheet that asks for the physical-activity (activity recognition) runtime
 * permission before the user can move on. When the view is created it posts a confetti-finish
 * event, registers itself on the EventBus, and tells the hosting OnBoardingActivity which step and
 * button label to show. Continue either advances at once when the permission is already held or
 * starts the request flow, and the launcher's callback then advances or offers the app settings. A
 * GoogleFitAccountFetched event stores a preference flag and finishes onboarding through the
 * activity. While the fragment is paused, a progress bar replaces the button.
 */
package com.brirovio.share.onboarding.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentOnboardingGfitPermissionBinding;
import com.brirovio.share.genericPopups.InfoSheetDialog;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.onboarding.CommonActions;
import com.brirovio.share.onboarding.OnBoardingActivity;
import com.brirovio.share.utils.ExtensionUtilsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentGFitPermission extends BaseBottomSheetDialogFragment {

    public final static String TAG = "FragmentGFitPermission";

    FragmentOnboardingGfitPermissionBinding binding;

    CommonActions commonActions;
    public final String screenName = "OnboardingGfitPermissionScreen";

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A grant advances the step. A refusal shows an info sheet
     * whose action opens the app's system settings, where the permission can be granted by hand.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // The null checks cover a result that arrives after the fragment has detached from
                // its activity.
                if (isGranted && getActivity() != null) {
                    ((OnBoardingActivity) getActivity()).onContinueClick(TAG,"","");
                } else if (getContext() != null && getActivity() != null){
                    InfoSheetDialog infoSheetDialog = new InfoSheetDialog(requireContext(), getString(R.string.physical_activity), getString(R.string.physical_perm_reason),
                            () -> {
                                ExtensionUtilsKt.openAppSettings(getActivity());
                                return null;
                            });
                    infoSheetDialog.setImageResource(R.drawable.ic_workout_active);
                    infoSheetDialog.show();
                }
            });


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnboardingGfitPermissionBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().post(new UpdateEvent.OnKonfettiFinish());
        // Paired with the unregister in onDestroyView, so there is one registration per view
        // lifetime; greenrobot EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);

        if (getActivity() != null) {
            // The host is cast to OnBoardingActivity, so hosting this fragment in any other
            // activity throws ClassCastException.
            commonActions = (OnBoardingActivity) getActivity();
            commonActions.setBackAndContinue(TAG, getResources().getString(R.string.allow_txt));
        }
        binding.btnContinue.setOnClickListener(v -> {
            if (isActivityRecognitionPermissionGranted()){
                ((OnBoardingActivity) getActivity()).onContinueClick(TAG,"","");
            }else {
                // isActivityRecognitionPermissionGranted already returns true below API 29, so
                // this branch is reached only on API 29 and above; the check still guards the
                // request call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    askActivityRecognitionPermission();
                }
            }

        });

        // With the permission already held, the physical-activity group is hidden and only the
        // consent text is shown.
        if (isActivityRecognitionPermissionGranted()){
            binding.grpPhysicalActGrp.setVisibility(View.GONE);
            binding.tvGFitDesc.setText(getString(R.string.g_fit_consent_text));
        }else {
            binding.grpPhysicalActGrp.setVisibility(View.VISIBLE);
            binding.tvGFitDesc.setText(getString(R.string.g_fit_phy_act_consent_text));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        this.binding = null;
    }

    /**
     * Delivered on the main thread because it calls into the activity's UI. The flag is saved
     * before proceedAndFinish, so it is stored even if the activity finishes right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GoogleFitAccountFetched event) {
        SharedPrefsManager.getInstance().setBoolean("FIT_PERMISSION", true);
        if (getActivity() !=null){
            ((OnBoardingActivity)getActivity()).proceedAndFinish();
        }
    }

    private void setProgressForFragmentGFitPermission(boolean isOnPause) {
        // For example, true shows the spinner and makes the button INVISIBLE, which keeps its
        // layout space, unlike GONE.
        binding.pbGFit.setVisibility(isOnPause? View.VISIBLE : View.GONE);
        binding.btnContinue.setVisibility(isOnPause ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
        setProgressForFragmentGFitPermission(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause, for example while the system permission dialog is in front, swaps the button
        // for the spinner until onResume restores it.
        setProgressForFragmentGFitPermission(true);
    }

    private boolean isActivityRecognitionPermissionGranted() {
        // Short-circuits to true below API 29, where activity recognition is not a runtime
        // permission. requireContext throws if the fragment is detached.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                (ActivityCompat.checkSelfPermission(requireContext(),
                        android.Manifest.permission.ACTIVITY_RECOGNITION)
                        == PackageManager.PERMISSION_GRANTED));
    }

    private void askActivityRecognitionPermission() {
        if (getContext() != null){
            // True after an earlier denial: a yes/no sheet explains the reason first and launches
            // the request only on confirmation, while declining leaves the step unchanged.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                YesNoBottomSheetDialog yesNoBottomSheetDialog = new YesNoBottomSheetDialog(getContext(), getString(R.string.allow_activity_recog_perm), getString(R.string.physical_perm_reason), confirmed -> {
                    if (confirmed) {
                        requestPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION);
                    }
                    return null;
                });
                yesNoBottomSheetDialog.show();
            } else {
                // You can directly ask for the permission.
                // The registered ActivityResultCallback gets the result of this request.
                requestPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION);
            }
        }
    }
}
