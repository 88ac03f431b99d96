/*
 * Feeds a ViewPager2 one CharityOverviewTitlePageFragment per title, putting each title's id,
 * name, image URL and goal stars into the fragment's arguments, together with one user star count
 * shared by every page.
 */
package com.brirovio.share.profile.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brirovio.share.Title
import com.brirovio.share.profile.CharityOverviewTitlePageFragment

class CharityOverviewTitlePageAdapter(
    fragment: Fragment,
    private val titles: List<Title>,
    private val categoryNoOfStars: Int
) : FragmentStateAdapter(fragment) {
    /**
     * The page count follows the titles list, so position in createFragment always falls within 0
     * until titles.size.
     */
    override fun getItemCount(): Int {
        return this.titles.size
    }

    /**
     * Builds a new fragment on each call and puts everything into its argument Bundle.
     */
    override fun createFragment(position: Int): Fragment {
        val paramTabPageFragment = CharityOverviewTitlePageFragment()
        val title = this.titles[position]
        val bundle = Bundle()
        bundle.putInt("titleId", title.titleId)
        bundle.putString("titleName", title.title)
        bundle.putString("titleImageUrl", title.imageUrl)
        bundle.putInt("titleStars", title.goalNStars)
        // The same categoryNoOfStars value goes to every page.
        bundle.putInt("userStars", categoryNoOfStars)
        paramTabPageFragment.arguments = bundle
        return paramTabPageFragment
    }
}
