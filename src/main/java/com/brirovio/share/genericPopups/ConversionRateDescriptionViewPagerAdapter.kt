/*
 * Feeds the conversion-rate pages into ViewPager2. The item count is the list size, and each
 * position gets a new ConversionRateDescriptionFragment built from the item at that index. The
 * fragments are managed through the FragmentManager and Lifecycle passed in, which the popup
 * supplies from itself.
 */
package com.brirovio.share.genericPopups

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brirovio.share.genericPopups.model.ConversionRateDescriptionItem

class ConversionRateDescriptionViewPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val pageList: List<ConversionRateDescriptionItem>
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return pageList.size
    }

    override fun createFragment(position: Int): Fragment {
        return ConversionRateDescriptionFragment.newInstance(pageList[position])
    }

}
