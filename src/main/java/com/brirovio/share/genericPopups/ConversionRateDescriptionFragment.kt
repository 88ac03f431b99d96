/*
 * Shows one page of the conversion-rate explanation: an image, a title and an HTML-formatted body.
 * newInstance stores the page item as a Parcelable in the arguments, and onViewCreated reads it
 * back before binding the views. Because the item lives in the arguments, a recreated fragment can
 * rebuild the same page.
 */
package com.brirovio.share.genericPopups

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import com.brirovio.share.R
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.DialogConversionRateChangeEducationItemBinding
import com.brirovio.share.genericPopups.model.ConversionRateDescriptionItem
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ConversionRateDescriptionFragment :
    BaseFragment(R.layout.dialog_conversion_rate_change_education_item) {

    companion object{
        private const val PAGE_DESC = "page_desc"
        @JvmStatic
        fun newInstance(conversionRateDescriptionItem: ConversionRateDescriptionItem)
                : ConversionRateDescriptionFragment {
            val fragment = ConversionRateDescriptionFragment()
            val bundle = Bundle()
            // The item must be Parcelable, because getDisplayData reads it back with getParcelable
            // under the same key.
            bundle.putParcelable(PAGE_DESC, conversionRateDescriptionItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var displayData: ConversionRateDescriptionItem? = null
    /**
     * Nullable, so image loading is skipped without error if no loader instance is available.
     */
    private var imageLoader: ShareImageLoader? = ShareImageLoader.getInstance()
    private val binding : DialogConversionRateChangeEducationItemBinding by viewBinding(
        DialogConversionRateChangeEducationItemBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before loadImage and setText, because both read displayData. If the
        // arguments are missing, both get null values.
        displayData = getDisplayData()
        loadImage()
        setText()
    }

    private fun loadImage() {
        imageLoader?.loadImage(displayData?.image, binding.conversionImageview)
    }

    private fun getDisplayData(): ConversionRateDescriptionItem? {
        return arguments?.getParcelable(PAGE_DESC)
    }

    private fun setText() {
        binding.conversionTitle.text = displayData?.title
        // From API 24 the two-argument fromHtml with legacy mode is used. Older devices fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.conversionText.text = Html.fromHtml(
                displayData?.text, Html.FROM_HTML_MODE_LEGACY
            )
                    ?: ""
        } else {
            binding.conversionText.text = Html.fromHtml(displayData?.text)
                    ?: ""
        }
    }
}
