/*
 * Shows a bottom sheet whose single button sends the user to the system notification settings for
 * this app. The click goes through onClick to redirectToSystemNotificationSettings, which builds
 * an intent with version-specific extras and starts it from the hosting activity.
 */
package com.brirovio.share.notificationSettings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brirovio.share.R;
import com.brirovio.share.databinding.BottomDialogTurnOnNotificationBinding;

public class TurnOnNotificationBottomDialogFragment extends BottomSheetDialogFragment{

    BottomDialogTurnOnNotificationBinding binding;

    public static TurnOnNotificationBottomDialogFragment newInstance() {
        return new TurnOnNotificationBottomDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = BottomDialogTurnOnNotificationBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnTurnOnNotification.setOnClickListener(view1 ->
                onClick()
        );
    }


    public void onClick(){
        redirectToSystemNotificationSettings();
    }


    private void redirectToSystemNotificationSettings() {

        // Exceptions are printed and swallowed. Examples are no activity handling the intent, or
        // requireContext and requireActivity throwing when the sheet is detached.
        try {

            Intent intent = new Intent();

            if (isAndroidOreoOrAbove()) {

                // On Oreo and above the system page reads the package from
                // Settings.EXTRA_APP_PACKAGE.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());


            } else {

                // Older releases read the package and uid from these extras
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", requireContext().getPackageName());
                intent.putExtra("app_uid", requireContext().getApplicationInfo().uid);

            }


            // Started on the hosting activity, not this fragment, so the result for request code
            // 104 is delivered to the activity's onActivityResult.
            requireActivity().startActivityForResult(intent, 104);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isAndroidOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    @Override
    public int getTheme() {
        // Applies the app's bottom-sheet style to this dialog.
        return R.style.BottomSheetDialogTheme;
    }

}
