/*
 * Shows a menu of wearable options: two of them push their own sync screens through
 * mFragmentNavigation, and the others open FreshChat FAQs filtered by a single tag. Every FAQ
 * option runs the same two calls in order: FreshChatUserProperty.setAppVersion, then
 * FreshChat.openFAQs with a one-element tag list and a label string. The view binding is read
 * once, when the listeners are attached in onViewCreated.
 */
package com.brirovio.share.wearable.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.brirovio.share.R
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.FragmentWearableListBinding
import com.brirovio.share.freshchat.FreshChat
import com.brirovio.share.freshchat.FreshChatUserProperty
import com.brirovio.share.wearable.fitbit.ui.FitbitSyncFragment
import com.brirovio.share.wearable.impact.ui.ImpactGzWatchFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class WearableListFragment : BaseFragment(R.layout.fragment_wearable_list) {
    /**
     * The delegate binds to the fragment's current view, so it is only valid while that view
     * exists.
     */
    private val binding by viewBinding(FragmentWearableListBinding::bind)
    companion object{
        @JvmStatic
        fun newInstance(): WearableListFragment = WearableListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on each view creation, so the title and toolbar style are set again whenever
        // the view is rebuilt.
        setToolbarTitle(getString(R.string.sync_to_wearable), Gravity.START, ToolbarStyle.WHITE_BG)

        binding.tvOptionFitbit.setOnClickListener {
            // When mFragmentNavigation is null, the ?. call skips the push and the click does
            // nothing.
            mFragmentNavigation?.pushFragment(FitbitSyncFragment.newInstance())
        }

        binding.tvOptionImpact.setOnClickListener {
            mFragmentNavigation!!.pushFragment(ImpactGzWatchFragment.newInstance())
        }

        binding.tvMi.setOnClickListener {
            // Each click builds a fresh list, so a tag never carries over between clicks; only the
            // tag value and the label differ between the FAQ handlers.
            val tags: ArrayList<String> = ArrayList<String>()
            tags.add("xiaomi")
            // The app version property is set before the FAQ screen is opened on every FAQ click,
            // not once per fragment.
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs(tags, "Xiaomi (Mi Band)");
        }

        binding.tvAmazfit.setOnClickListener {
            val tags: ArrayList<String> = ArrayList<String>()
            tags.add("amazfit")
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs(tags,  "Amazfit");
        }

        binding.tvOptionBoat.setOnClickListener {
            val tags: ArrayList<String> = ArrayList<String>()
            tags.add("boat")
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs(tags, "Boat");
        }

        binding.tvNoiseFit.setOnClickListener {
            val tags: ArrayList<String> = ArrayList<String>()
            tags.add("noisefit")
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs(tags, "Noise Fit");
        }

        binding.tvRealme.setOnClickListener {
            val tags: ArrayList<String> = ArrayList<String>()
            tags.add("realme")
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs(tags, "RealMe");
        }

        binding.tvOneplus.setOnClickListener {
            val tags: ArrayList<String> = ArrayList<String>()
            tags.add("oneplus")
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs(tags, "OnePlus");
        }
    }
}
