package com.brirovio.share.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brirovio.share.R;
import com.brirovio.share.databinding.LoginSliderBinding;

/**
 * One page of the login slider, showing the title, description and image at the page's position.
 */
public class LoginImagesFragment extends Fragment {

    LoginSliderBinding binding;
    /**
     * Position of the page
     */
    private int position;
    /**
     * Slider images for LoginIntercept pages
     */
    public int[] slider_imgs = {
            R.drawable.ic_onboarding_1,
            R.drawable.ic_onboarding_2,
            R.drawable.ic_onboarding_3
    };
    /**
     * Static method that will create a new LoginImagesFragment with a position to display
     *
     * @param position to keep track of which item to display layout for.
     * @return a new {@link LoginImagesFragment}.
     */
    public static LoginImagesFragment newInstance(int position) {
        LoginImagesFragment fragment = new LoginImagesFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieve the position so we know what to display
        position = getArguments().getInt("position", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the login slider layout
        binding = LoginSliderBinding.inflate(inflater,container,false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set data for the views
        binding.tvSliderTitle.setText(getResources().getStringArray(R.array.login_tiles)[position]);
        binding.tvSliderDescription.setText(getResources().getStringArray(R.array.login_desc)[position]);
        binding.ivSliderImg.setImageResource(slider_imgs[position]);
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped with the view so the fragment, which can outlive its view, does
        // not hold onto the old view tree.
        binding = null;
        super.onDestroyView();
    }

}
