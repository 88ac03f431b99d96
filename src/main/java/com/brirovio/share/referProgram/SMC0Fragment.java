/*
 * Shows a pared-down version of the shared meal-image layout as a single static page. Once the
 * view exists, onViewCreated centers the swipe layout and init hides the title, powered-by text,
 * meal-count block and share-code block, then resizes the remaining image and description. The
 * fragment holds no data of its own: everything comes from the inflated binding and one string
 * resource.
 */
package com.brirovio.share.referProgram;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brirovio.share.R;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.ShareAMealImageLayoutBinding;

import timber.log.Timber;

public class SMC0Fragment extends BaseFragment {

    /**
     * Set in onCreateView and read by onViewCreated and init, so init can only run after
     * inflation.
     */
    ShareAMealImageLayoutBinding binding;

    public static Fragment getInstance() {
        return new SMC0Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        }

    /**
     * At this lifecycle event, initiate the binding of all views
     *
     **/
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ShareAMealImageLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.smcSwipeLayout.setGravity(Gravity.CENTER);
        init();

    }

    private void init(){
        binding.titleLayout.setVisibility(View.GONE);
        binding.poweredByTv.setVisibility(View.GONE);
        binding.shareAMealTotalMealsLayout.setVisibility(View.GONE);

        //bacha plate
        LinearLayout.LayoutParams smcSwipeLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1.0f);
        // Width fills the parent, and the zero height leaves the size to weight 1.0. The top
        // margin is 20 raw pixels because setMargins takes pixels.
        smcSwipeLayoutParam.setMargins(0,20,0, 0);
        binding.bachaPlate.setLayoutParams(smcSwipeLayoutParam);

        //desc
        binding.shareAMealDesc.setTextSize(16);
        binding.shareAMealDesc.setLineSpacing(6f, 1f);
        binding.shareAMealDesc.setText(getResources().getString(R.string.smc_0_desc));
        binding.shareAMealDesc.setGravity(Gravity.CENTER);
        // Weight 0.3 against the plate's 1.0. If these are the only weighted children, the plate
        // takes 1.0/1.3 (about 77 percent) of the spare height and the description about 23
        // percent.
        LinearLayout.LayoutParams paramsDesc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0, 0.3f);
        binding.shareAMealDesc.setLayoutParams(paramsDesc);

        binding.shareCodeLayout.setVisibility(View.GONE);

    }


    @Override
    public void onStart() {
        super.onStart();
        Timber.v("onStart" );
    }

}
