/*
 * Shows a full-screen dialog that pages through conversion-rate explanations. The page list comes
 * from a Remote Config JSON array. Before Gson parses it into page items, the placeholders in it
 * are replaced with rates computed from causeData. The ViewPager2 adapter builds one fragment per
 * page. A page-change callback swaps between the scroll hint and the "got it" button, and tapping
 * the scroll area moves to the next page.
 */
package com.brirovio.share.genericPopups

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.share.R
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.databinding.DialogConversionRateChangeEducationBinding
import com.brirovio.share.genericPopups.model.ConversionRateDescriptionItem
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.is2xDonationAvailable
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import org.json.JSONArray

/**
 * causeData travels in the arguments, so a dialog that the system recreates still has it.
 */
class ConversionRateDescriptionPopup() :
    DialogFragment(R.layout.dialog_conversion_rate_change_education) {

    constructor(causeData: CauseData) : this() {
        arguments = Bundle().apply { putSerializable(ARG_CAUSE_DATA, causeData) }
    }

    /**
     * requireArguments throws if the dialog was built with the no-argument constructor and no
     * arguments were set.
     */
    val causeData: CauseData by lazy { requireArguments().getSerializable(ARG_CAUSE_DATA) as CauseData }

    private val binding: DialogConversionRateChangeEducationBinding by viewBinding(
        DialogConversionRateChangeEducationBinding::bind
    )
    private var noOfPages = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. Its size is then forced to
        // fill the screen.
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewPagerAdapter()
        binding.close.setOnClickListener{
            dismiss()
        }
        binding.gotItTv.setOnClickListener {
            dismiss()
        }
        binding.scrollViewLayout.setOnClickListener{
            nextPage()
        }
    }

    private fun setFullScreen() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    private fun getPagesOfDesc(): List<ConversionRateDescriptionItem> {
        val rawData = FirebaseRemoteConfig.getInstance().getString("conversion_rate_education")
        // This throws a JSONException if the config value is not a JSON array.
        val conversionRateEducationJsonArray = JSONArray(rawData)

        val updatedJson = replaceConversionRate(conversionRateEducationJsonArray)
        return Gson().fromJson(
            updatedJson.toString(),
            object : TypeToken<List<ConversionRateDescriptionItem>>() {}.type
        )
    }

    /**
     * The replacement works on the serialized text, so the placeholders can sit inside any string
     * value. The result is then parsed again into a JSONArray.
     */
    private fun replaceConversionRate(conversionRateEducationJsonArray: JSONArray): JSONArray {
        val json = conversionRateEducationJsonArray.toString()
        val updatedJson = json
            .replace("<ACTIVE_CONVERSION>", getActiveConversionText())
            .replace("<PASSIVE_CONVERSION>", getPassiveConversionText())

        return JSONArray(updatedJson)
    }

    private fun getActiveConversionText(): String {
        val conversionRate =
            (10 / causeData.getActiveConversionRateForPaid(is2xDonationAvailable())).toInt()
        return String.format("%1d Steps/%2dkm = \u20B910",
            conversionRate * Utils.STEPS_PER_KM, conversionRate)
    }

    private fun getPassiveConversionText(): String {
        // Same derivation as the active text, but only the step count is shown.
        val conversionRate =
            (10 / causeData.getPassiveConversionRateForPaid(is2xDonationAvailable())).toInt()
        return String.format("%1d Steps = \u20B910",
            conversionRate * Utils.STEPS_PER_KM)
    }

    private fun setViewPagerAdapter() {
        val pageList = getPagesOfDesc()
        // This is stored before the callback is registered, because isLastPageSelected compares
        // positions against it.
        noOfPages = pageList.size
        val pagerAdapter = ConversionRateDescriptionViewPagerAdapter(
            childFragmentManager,
            lifecycle,
            pageList
        )
        binding.educationViewPager.adapter = pagerAdapter
        binding.educationViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setBottomButton(position)
                super.onPageSelected(position)
            }
        })
    }

    private fun nextPage() {
        binding.educationViewPager.currentItem += 1
    }

    private fun setBottomButton(position: Int) {
        if (isLastPageSelected(position)) {
            showGotItButton()
        } else {
            showScrollButton()
        }
    }

    private fun isLastPageSelected(position: Int): Boolean {
        // With 3 pages, positions 0 and 1 show the scroll group and position 2 shows the "got it"
        // button. A single page shows "got it" at position 0.
        return position == (noOfPages - 1)
    }

    private fun showScrollButton() {
        binding.gotItTv.visibility = View.GONE
        binding.scrollGroup.visibility = View.VISIBLE
    }

    private fun showGotItButton() {
        binding.gotItTv.visibility = View.VISIBLE
        binding.scrollGroup.visibility = View.GONE
    }

    private companion object {
        const val ARG_CAUSE_DATA = "cause_data"
    }
}
