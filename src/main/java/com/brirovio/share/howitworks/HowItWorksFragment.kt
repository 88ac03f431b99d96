/*
 * Builds the how-it-works screen. It sets the toolbar, fills a RecyclerView with four steps made
 * from string-array resources and image URLs, and posts an EventBus event asking for the tab
 * layout to be hidden. The share button captures the list as a bitmap, gets a URI for it from
 * Utils and shares that with a referral message from remote config. The binding is only usable
 * while the view exists, so all setup happens in onViewCreated.
 */
package com.brirovio.share.howitworks

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirovio.share.R
import com.brirovio.share.core.RemoteConfigConstants
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.FragmentHowItWorksBinding
import com.brirovio.share.utils.Utils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import org.greenrobot.eventbus.EventBus

class HowItWorksFragment : BaseFragment(R.layout.fragment_how_it_works) {

    private val binding  by viewBinding(FragmentHowItWorksBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.action_how_it_works), Gravity.START, ToolbarStyle.WHITE_BG)
        setUpRecyclerView()

        binding.btnHowItWorksTellFriends.setOnClickListener {
            onClickTellYourFriends()
        }

        // Any EventBus subscriber to HideTabLayout reacts to this post; the fragment does not wait
        // for or check a reply.
        EventBus.getDefault().post(UpdateEvent.HideTabLayout(true))

    }

    private fun setUpRecyclerView() {
        binding.rvHowItWorks.run {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = HowItWorksAdapter(getModel(), ShareImageLoader.getInstance())
        }
    }

    private fun getModel(): List<HowItWorksRowItem> {
        // Each step array must have at least two entries, with index 0 as the title and index 1 as
        // the body, or this throws an index error.
        val first =  HowItWorksRowItem(resources.getStringArray(R.array.how_it_works_step1)[0], resources.getStringArray(R.array.how_it_works_step1)[1],ngoValidationImage)
        val second = HowItWorksRowItem(resources.getStringArray(R.array.how_it_works_step2)[0], resources.getStringArray(R.array.how_it_works_step2)[1], partnershipImage)
        val third = HowItWorksRowItem(resources.getStringArray(R.array.how_it_works_step3)[0], resources.getStringArray(R.array.how_it_works_step3)[1], campaignImage)
        val fourth = HowItWorksRowItem(resources.getStringArray(R.array.how_it_works_step4)[0], resources.getStringArray(R.array.how_it_works_step4)[1], fundsImage)

        // The order here sets the shown numbers, from 01 for the first step to 04 for the fourth.
        return listOf(first, second, third, fourth)
    }

    private fun onClickTellYourFriends() {
        // The bitmap is taken from the RecyclerView as it is currently drawn, and the !! makes a
        // null capture throw before sharing starts.
        val image =  Utils.getBitmapFromLiveView(binding.rvHowItWorks)!!
        inviteWith(image)
    }

    private fun inviteWith(howItWorksBitmap: Bitmap) {
        val referFriendMessage = RemoteConfigConstants.getReferralShareMessage(false)
        val imageUri = Utils.getLocalBitmapUri(howItWorksBitmap, context)
        Utils.share(activity, imageUri, referFriendMessage)
    }


    companion object {
        @JvmStatic
        fun newInstance(): HowItWorksFragment = HowItWorksFragment()
    }

}
