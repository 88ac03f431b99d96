/*
 * Bottom sheet that obtains the activity recognition permission and then asks the host
 * MainActivity to connect to Google Fit. init shows extra physical-activity text while the
 * permission is missing. Continue either requests the permission, via a rationale sheet when
 * Android asks for one, or connects at once. A denial opens an info sheet whose action leads to
 * app settings. The sheet listens on EventBus from onCreateView to onDestroyView and dismisses
 * itself when GoogleFitAccountFetched arrives.
 */
package com.brirovio.share.home.homescreen;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.R;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentOnboardingGfitPermissionBinding;
import com.brirovio.share.genericPopups.InfoSheetDialog;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.utils.ExtensionUtilsKt;
import com.brirovio.share.utils.PermissionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleFitPermissionHomeScreen extends BaseBottomSheetDialogFragment {
    FragmentOnboardingGfitPermissionBinding binding;
    /**
     * Registered in a field initialiser so it exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // On grant, the sheet switches to the same text and visibility as init's granted
                // branch and then connects.
                if (isGranted && getActivity() != null) {
                    binding.grpPhysicalActGrp.setVisibility(View.GONE);
                    binding.tvGFitDesc.setText(getString(R.string.g_fit_consent_text));
                    ((MainActivity) getActivity()).connectToGFit();
                }else{
                    if(getContext()!=null && getActivity()!=null){
                        // The action lambda returns null to satisfy a Unit-returning Kotlin
                        // callback.
                        InfoSheetDialog infoSheetDialog = new InfoSheetDialog(getContext(), getString(R.string.physical_activity), getString(R.string.physical_perm_reason), () -> {
                            ExtensionUtilsKt.openAppSettings(getActivity());
                            return null;
                        });
                        infoSheetDialog.setImageResource(R.drawable.ic_workout_active);
                        infoSheetDialog.show();
                    }
                }
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnboardingGfitPermissionBinding.inflate(inflater, container, false);
        // The guard keeps a recreated view from registering twice, which EventBus would reject
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        binding.pbGFit.setVisibility(View.GONE);
        binding.btnContinue.setOnClickListener(v -> {
            if (getActivity()!=null){
                // The permission is checked again on each click, so the choice follows the current
                // state rather than what init saw.
                if (!PermissionUtil.INSTANCE.isActivityRecognitionPermissionGranted(getContext())) {
                    askActivityRecognitionPermission();
                } else {
                    ((MainActivity) getActivity()).connectToGFit();
                }
            }
        });
        // While the permission is missing, the physical-activity group and its longer consent text
        // are shown.
        if (PermissionUtil.INSTANCE.isActivityRecognitionPermissionGranted(getContext())) {
            binding.grpPhysicalActGrp.setVisibility(View.GONE);
            binding.tvGFitDesc.setText(getString(R.string.g_fit_consent_text));
        }else{
            binding.grpPhysicalActGrp.setVisibility(View.VISIBLE);
            binding.tvGFitDesc.setText(getString(R.string.g_fit_phy_act_consent_text));
        }
    }

    /**
     * Delivered on the main thread because it shows a toast and dismisses the sheet. The posted
     * HidePassiveUnavailablePopup lets other subscribers close that popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GoogleFitAccountFetched event) {
        MainApplication.showToast(R.string.step_tracking_enabled_toast);
        EventBus.getDefault().post(new UpdateEvent.HidePassiveUnavailablePopup());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before binding is cleared means onEvent cannot run against a destroyed
        // view.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        binding = null;
    }



    private void askActivityRecognitionPermission(){
        if(getContext()!=null) {
            // shouldShowRequestPermissionRationale is true after an earlier denial. The user then
            // sees a yes/no sheet, and the request launches only on yes; otherwise the system
            // prompt opens directly.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                YesNoBottomSheetDialog yesNoBottomSheetDialog = new YesNoBottomSheetDialog(getContext(),getString(R.string.allow_activity_recog_perm), getString(R.string.physical_perm_reason), result -> {
                    if (result) {
                        requestPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION);
                    }
                    return null;
                });
                yesNoBottomSheetDialog.show();
            }else{
                requestPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION);
            }
        }
    }

    public static final String TAG = "GoogleFitPermissionHomeScreen";

}
