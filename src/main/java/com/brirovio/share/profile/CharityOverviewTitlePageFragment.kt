/*
 * Displays one charity title as a page, choosing a locked or won look from the star counts passed
 * in its arguments. binding is set in onCreateView and then used in onViewCreated, which reads the
 * title name, both star counts and the title id from the arguments. Only a won page with a
 * non-zero titleId becomes clickable, and a click opens a bottom dialog for that single title.
 */
package com.brirovio.share.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.brirovio.share.R
import com.brirovio.share.databinding.RvCharityOverviewTitlePagerItemBinding
import com.brirovio.share.profile.badges.AchievedBadgeBottomDialogFragment
import com.brirovio.share.profile.badges.model.AchievedBadgesData

import java.util.Locale

class CharityOverviewTitlePageFragment: Fragment() {
    lateinit var binding: RvCharityOverviewTitlePagerItemBinding
    /**
     * Zero means no title id was supplied, and in that case no click handler is attached.
     */
    var titleId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RvCharityOverviewTitlePagerItemBinding.inflate(inflater)
        return binding.root
    }

    override fun  onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(arguments?.getString("titleName"))
        // getInt with a default gives null here only when the fragment has no arguments bundle at
        // all.
        val titleStars = arguments?.getInt("titleStars", 0)
        val userStars = arguments?.getInt("userStars", 0)
        titleId = arguments?.getInt("titleId") ?: 0
        val titleImageUrl = arguments?.getString("titleImageUrl", "")
        // The page is locked when either count is missing or the user has fewer stars than the
        // title needs. For example, titleStars 10 with userStars 7 gives the gray look and the
        // text "Earn 10 stars to win this title", while 10 and 10 counts as won.
        if (userStars == null || titleStars == null || userStars < titleStars) {
            binding.ivTitle.setImageResource(R.drawable.title_black_n_white)
            binding.tvTitle.setTextColor(resources.getColor(R.color.gray_60_919DA1))
            binding.tvTitleDesc.visibility = View.VISIBLE
            binding.tvTitleDesc.setTextColor(resources.getColor(R.color.gray_60_919DA1))
            // Locale.ENGLISH keeps the number formatting the same whatever the device locale is.
            binding.tvTitleDesc.text = java.lang.String.format(Locale.ENGLISH, "Earn %1d stars to win this title", titleStars)
        }
        else {
            binding.ivTitle.setImageResource(R.drawable.title)
            binding.tvTitle.setTextColor(resources.getColor(R.color.gray_30_3B4345))
            binding.tvTitleDesc.visibility = View.GONE

            if (titleId != 0) {
                binding.cardViewProfileAchievements.setOnClickListener {
                    var achievedBadgesData = AchievedBadgesData()
                    // The dialog receives an AchievedBadgesData holding a one-element list with
                    // this title id widened to Long, plus the TAG string "title_type_cause".
                    achievedBadgesData.setTitleIds(java.util.ArrayList(listOf(titleId.toLong())))
                    var achievedBadgeBottomDialogFragment = AchievedBadgeBottomDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("achieved_badge_data", achievedBadgesData)
                    bundle.putString("TAG", "title_type_cause")
                    achievedBadgeBottomDialogFragment.arguments = bundle
                    // The dialog is shown on childFragmentManager, which ties it to this page
                    // fragment's lifecycle.
                    achievedBadgeBottomDialogFragment.show(childFragmentManager, achievedBadgeBottomDialogFragment.tag)
                }
            }
        }
    }


}
