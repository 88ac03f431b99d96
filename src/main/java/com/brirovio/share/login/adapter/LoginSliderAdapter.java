/*
 * Supplies the login screen's ViewPager2 with its slides. Each position from 0 to 2 becomes a
 * LoginImagesFragment made for that position, and FragmentStateAdapter creates, keeps and restores
 * those fragments through the given FragmentManager and Lifecycle.
 */
package com.brirovio.share.login.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brirovio.share.login.LoginImagesFragment;

/**
 * The login slider's pages: one LoginImagesFragment for each of the three slides.
 */
public class LoginSliderAdapter extends FragmentStateAdapter {

    /**
     * getItemCount reports this count, so ViewPager2 only asks createFragment for positions 0, 1
     * and 2.
     */
    private static final int PAGE_COUNT = 3;

    public LoginSliderAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return LoginImagesFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
