/*
 * Shows a bottom sheet for a badge or title the user has achieved and lets them share a snapshot
 * of it. onViewCreated reads the badge data, a selector string and an optional "FROM" value from
 * the arguments. initUi then uses the selector to pick an id, looks that id up in the local
 * database and fills in the views. It also stores the item's name as the share button's tag. On
 * tap, onClickTellYourFriends takes a bitmap of the shareable container and a remote-config
 * message with that name filled in, and hands both to the share intent.
 */
package com.brirovio.share.profile.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brirovio.share.BadgeDao
import com.brirovio.share.R
import com.brirovio.share.TitleDao
import com.brirovio.share.core.RemoteConfigConstants
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.databinding.BottomDialogAchievedBadgeBinding
import com.brirovio.share.profile.badges.model.AchievedBadgesData
import com.brirovio.share.utils.Utils
import kotlin.properties.Delegates

class AchievedBadgeBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: BottomDialogAchievedBadgeBinding
    private lateinit var achievedBadgesData: AchievedBadgesData
    /**
     * Despite its name, this holds the "TAG" argument, which picks the achievedBadgesData field or
     * title path in initUi and the share message.
     */
    private lateinit var TAG: String
    /**
     * Delegates.notNull throws if this is read before it is set, and it is only set when the
     * arguments contain "FROM".
     */
    var from by Delegates.notNull<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomDialogAchievedBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both "achieved_badge_data" and "TAG" are required, because each !! throws if the
        // fragment was created without them.
        arguments!!.run {
            achievedBadgesData = getParcelable<AchievedBadgesData>("achieved_badge_data")!!
            TAG = getString("TAG")!!
            if (this.containsKey("FROM")) {
                from = this.getInt("FROM", -1)
            }
        }
        // initUi needs achievedBadgesData and TAG, so it can only run after the arguments are
        // read.
        initUi()
        setOnClickListner()
    }

    private fun setOnClickListner() {
        binding.btnTellYourFriends.setOnClickListener { onClickTellYourFriends(it) }
    }

    private fun onClickTellYourFriends(view: View) {
        // Captures the container as it is shown, so the shared image matches what initUi filled
        // in.
        Utils.getBitmapFromLiveView(binding.sharableContainer).let {
            // This check ignores case, while initUi compares TAG case-sensitively.
            val message = if (TAG.equals("title_type_cause", true)) {
                RemoteConfigConstants.getShareMessages("title_share_message", "")
            } else {
                RemoteConfigConstants.getShareMessages("badge_share_message", "")
            }
            val placeholderValues = RemoteConfigConstants.PlaceholderValues().apply {
                // The button's tag holds the title or badge name that initUi set.
                setBadgeOrTitleName(view.tag.toString())
            }
            val finalMessage = RemoteConfigConstants.replacePlaceHolders(placeholderValues, message)
            val uri = Utils.getLocalBitmapUri(it, context)
            Utils.share(requireContext(), uri, finalMessage)
        }
    }

    /**
     * Only index 0 of titleIds is used, so an empty titleIds list makes the title path throw.
     */
    private fun initUi() {
        // Unknown tags fall back to the badge id stored for passive achievements
        val achievedId: Long = when(TAG) {
            "changemaker" -> achievedBadgesData.changeMakerBadgeAchieved
            "challenge" -> achievedBadgesData.challengeBadgeAchieved
            "cause" -> achievedBadgesData.causeBadgeAchieved
            "marathon" -> achievedBadgesData.marathonBadgeAchieved
            "streak" -> achievedBadgesData.streakBadgeAchieved
            "other" -> achievedBadgesData.otherBadgeAchieved
            "title_type_cause" -> achievedBadgesData.titleIds[0]
            else -> SharedPrefsManager.getInstance().getLong("pref_passive_achieved_badge_id", -1)
        }

        if (TAG == "title_type_cause") {

            val dbWrapper = MainApplication.getInstance().dbWrapper
            // Looks up titles whose TitleId equals achievedId and shows only the first match.
            val title = dbWrapper.titleDao.queryBuilder().where(TitleDao.Properties.TitleId.eq(achievedId)).list()
            if (title!=null && title.size>0) {
                val item = title[0]
                binding.badgeEarnedTv.text = item.description_1
                binding.tvBadgeTitle.text = item.title
                binding.tvBadgeAmountRaised.text = item.description_2
                binding.ivStars.visibility = View.GONE
                // These are fixed sizes of 155 by 117 dp, converted to pixels, used only for the
                // title drawable.
                binding.ivBadge.layoutParams.width = Utils.dpToPx(155)
                binding.ivBadge.layoutParams.height = Utils.dpToPx(117)
                binding.ivBadge.setImageResource(R.drawable.title)
                binding.btnTellYourFriends.tag = item.title
            }
        } else {
            // Clears the stored passive badge id to -1 on every non-title path. achievedId was
            // already read above, so a later unknown TAG does not pick up the same passive badge
            // again.
            SharedPrefsManager.getInstance().setLong("pref_passive_achieved_badge_id", -1)

            val dbWrapper = MainApplication.getInstance().dbWrapper
            // If no badge has this id (for example -1 from preferences), the views and the button
            // tag stay unchanged.
            val badges = dbWrapper.badgeDao.queryBuilder().where(BadgeDao.Properties.BadgeId.eq(achievedId)).list()
            if (badges!=null && badges.size>0) {
                val item = badges[0]
                binding.badgeEarnedTv.text = item.description1
                binding.tvBadgeTitle.text = item.name
                binding.tvBadgeAmountRaised.text = item.description2
                // Chooses the star image from the badge's star count and type.
                Utils.setStarImage(item.noOfStars, binding.ivStars, item.type)
                ShareImageLoader.getInstance().loadImage(item.imageUrl, binding.ivBadge, ContextCompat.getDrawable(requireContext(), R.drawable.badge_image))
                binding.btnTellYourFriends.tag = item.name
            }
        }
    }

    /**
     * Gives the sheet the BottomSheetDialogTheme style.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
