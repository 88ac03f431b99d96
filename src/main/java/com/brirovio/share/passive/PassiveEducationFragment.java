/*
 * Shows the passive education screen, built from a generated view binding. It is created through
 * newInstance with an on-home-screen flag that onCreate reads back from the arguments. Once its
 * view exists, it hides the toolbar and asks for the tab layout to be hidden.
 */
package com.brirovio.share.passive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.FragmentPassiveEducationBinding;

import org.greenrobot.eventbus.EventBus;

public class PassiveEducationFragment extends BaseFragment {

    private static final String TAG = "PassiveEducationFragment";

    FragmentPassiveEducationBinding binding;
    boolean isOnHomeScreen;


    /**
     * The flag travels in the arguments bundle; onCreate calls getArguments() without a null
     * check, so the fragment must be built here.
     */
    public static PassiveEducationFragment newInstance(boolean isOnHomeScreen) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("on_homescreen", isOnHomeScreen);
        PassiveEducationFragment passiveEducationFragmentNew = new PassiveEducationFragment();
        passiveEducationFragmentNew.setArguments(bundle);
        return passiveEducationFragmentNew;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnHomeScreen = getArguments().getBoolean("on_homescreen");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPassiveEducationBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFragmentController().hideToolbar();
        // Goes to the default EventBus, so whichever subscriber owns the tab layout hides it.
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    @Override
    public void onDestroyView() {
        // Released with the view, because the fragment instance can outlive its view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
