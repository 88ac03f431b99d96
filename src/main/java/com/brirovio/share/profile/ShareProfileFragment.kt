/*
 * Shows the signed-in user's profile in a bottom sheet and lets them share a picture of it. Once
 * the view is inflated, onViewCreated builds the view model from repositories taken from the
 * application singleton. It then attaches two observers to the view model's live data and asks it
 * to load user details and achievements. Results come back through loadUserDetails, which fills
 * the text fields, the picture and the level badge, and through setAchievementRecyclerview, which
 * fills the badge grid. The share button captures the container layout as a bitmap and sends it
 * with a message from remote config.
 */
package com.brirovio.share.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.brirovio.share.R
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.RemoteConfigConstants
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment
import com.brirovio.share.databinding.FragmentProfileShareBinding
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.profile.badges.SeeAchievedBadge
import com.brirovio.share.profile.badges.adapter.AchievementsAdapter
import com.brirovio.share.profile.badges.model.AchievedBadgeCount
import com.brirovio.share.profile.repository.CharityOverviewRepository
import com.brirovio.share.profile.repository.ProfileFragmentRepository
import com.brirovio.share.profile.viewmodel.ProfileFragmentViewModel
import com.brirovio.share.profile.viewmodel.ProfileFragmentViewModelFactory
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.title.TitleRepository
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.getLevelFrom
import com.brirovio.share.utils.getMyDistanceUnit
import com.brirovio.share.utils.setLevelProgressDrawable
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

class ShareProfileFragment : BaseBottomSheetDialogFragment(),SeeAchievedBadge{
    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProfileShareBinding
    /**
     * Assigned in initViewModel, which must run before setObserver and getData read it.
     */
    lateinit var profileViewModel: ProfileFragmentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileShareBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This order matters: setObserver and getData both need the lateinit profileViewModel, and
        // would throw if it were not built first.
        initViewModel()
        setObserver()
        getData()
        setOnClickListner()
    }

    private fun setOnClickListner() {
        binding.btnTellYourFriends.setOnClickListener { shareProfile() }
    }

    private fun shareProfile() {
        // Captures the container as it is drawn at tap time, so the image holds only the details
        // and badges loaded by then.
        val bitmap: Bitmap = Utils.getBitmapFromLiveView(binding.constraintLayoutShareContainer)
        val shareMessage: String =
            RemoteConfigConstants.getShareMessages(
                "profile_share_message",
                ""
            )
        // Default placeholder values are used, so no user-specific values are passed into the
        // replacement.
        val placeholderValues = RemoteConfigConstants.PlaceholderValues()
        val message = RemoteConfigConstants.replacePlaceHolders(placeholderValues, shareMessage)

        // The bitmap is first written out to get a local URI, and that URI is shared with the
        // message; the analytics event is sent after the share call returns.
        Utils.share(context, Utils.getLocalBitmapUri(bitmap, context), message)
        GoogleAnalyticsEvent.getInstance()
            .sendUserActionEvent(Events.ON_CLICK_PROFILE_SHARE, "")
    }

    private fun getData() {
        profileViewModel.setUserDataUI()
        profileViewModel.getUserAchievements()
    }


    private fun setObserver(){
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never write to a binding from an old view.
        profileViewModel.getUserDetailsLiveData().observe(viewLifecycleOwner, this::loadUserDetails)
        profileViewModel.getUserAchievementsLiveData().observe(viewLifecycleOwner, this::setAchievementRecyclerview)
    }

    /**
     * Shows at most eight achieved badges in a non-scrolling four-column grid, if there are any.
     */
    private fun setAchievementRecyclerview(achievedBadges: List<AchievedBadgeCount>?) {
        // A null or empty list returns without touching the grid, so its visibility stays as the
        // layout sets it.
        if (achievedBadges != null && !achievedBadges.isEmpty()) {
            // Vertical scrolling is turned off, so the grid never scrolls by itself; at most eight
            // badges in four columns gives at most two rows.
            val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(context,4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            val list: List<AchievedBadgeCount> = achievedBadges
            // For example, 11 badges give subList(0, 8), which shows the first eight in list
            // order; subList is a view backed by the incoming list.
            if(list.size > 8){
                val badgeWillLimitedList: List<AchievedBadgeCount> =list.subList(0, 8)
                val adapter = AchievementsAdapter(badgeWillLimitedList,context,true)
                binding.rvAchievements.layoutManager = gridLayoutManager
                binding.rvAchievements.adapter = adapter
                binding.rvAchievements.visibility = View.VISIBLE
            }else {
                val adapter = AchievementsAdapter(achievedBadges,context,true)
                binding.rvAchievements.layoutManager = gridLayoutManager
                binding.rvAchievements.adapter = adapter
                binding.rvAchievements.visibility = View.VISIBLE
            }


        }
    }

    override fun showBadgeDetails(badgeId: Long, badgeType: String?) {
    }


    private fun loadUserDetails(userDetails: UserDetails) {
        binding.tvProfileUserName.text = userDetails.fullName
        binding.tvUserTitle.text = profileViewModel.getTitleName(userDetails.title1)
        binding.tvUserBio.text = userDetails.bio

        // The total distance is multiplied by 1000 before UnitsManager converts and rounds it, so
        // 5.2 becomes 5200.0. The result is then comma-formatted and joined to the user's distance
        // unit with a space.
        binding.tvUserDistance.text = String.format("%1s %2s",Utils.formatDistanceCommaSeparatedOnProfile(UnitsManager.formatToMyDistanceUnitRoundedOffValue(
            userDetails.totalDistance * 1000 )),getMyDistanceUnit())

        // Any fractional part of the amount is dropped by toLong before the currency is formatted,
        // so 99.9 becomes 99.
        binding.tvUserImpact.text =
            UnitsManager.formatRupeeToMyCurrency(userDetails.totalAmount.toLong())

        // Uses the default locale, unlike the level label, which fixes Locale.ENGLISH.
        binding.tvUserMaxStreak.text = String.format("%1d", userDetails.streakMaxCount)
        setUserProfilePic(userDetails)

    }

    private fun setUserProfilePic(userDetails: UserDetails) {
        ShareImageLoader.getInstance().
            loadImage(userDetails.getUserProfilePic(), binding.ivUserProfilePic,
                        ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile)
                    )
        // The level is refreshed on every user-details update, because it is set from here.
        setLevelData(userDetails)
    }

    private fun setLevelData(userDetails: UserDetails) {
        // When no level matches the amount, getLevelFrom returns null and the level label and bar
        // keep their previous state.
        val level = userDetails.totalAmount.getLevelFrom()
        if(level!=null){
            binding.tvUserLevel.text = String.format(Locale.ENGLISH, "Level %1\$d", level.level)
            binding.tvUserLevel.setTextColor(resources.getColor(level.levelTextColor))
            binding.tvUserLevel.setBackgroundResource(level.getLevelBg())
            // The bar is filled to 100 so that the level-specific drawable applied next shows in
            // full.
            binding.levelProgressBar.progress = 100
            level.setLevelProgressDrawable(binding.levelProgressBar,requireActivity().resources)
        }
    }


    /**
     * The factory is used only when no ProfileFragmentViewModel exists yet for this fragment. On
     * later calls, ViewModelProvider returns the existing instance and the freshly built
     * repositories are not used.
     */
    private fun initViewModel() {
        val achievementRepository = getAchievementRepository()
         val networkGateWay = MainApplication.getInstance().networkGateway
        val profileRepository = ProfileFragmentRepository(networkGateWay.profileApis)
        // The user ID is converted to Long in the same way getAchievementRepository does it, so
        // both repositories work for the same user.
        val titleRepository = TitleRepository(MainApplication.getInstance().dbWrapper, MainApplication.getInstance().userID.toLong())
        val charityOverviewRepository = CharityOverviewRepository()
        val profileFragmentViewModelFactory = ProfileFragmentViewModelFactory(
            profileRepository,
            titleRepository,
            achievementRepository,
            charityOverviewRepository
        )

        profileViewModel = ViewModelProvider(this, profileFragmentViewModelFactory).get(
            ProfileFragmentViewModel::class.java
        )
    }


    /**
     * Every dependency comes from the application singleton. dbWrapper is read twice, once for its
     * DAOs and once for the raw database under its daoSession.
     */
    private fun getAchievementRepository(): AchievementRepository {
        val networkGateway = MainApplication.getInstance().networkGateway
        val session = MainApplication.getInstance().dbWrapper
        val userId = MainApplication.getInstance().userID
        val achievedBadgeDao = session.achievedBadgeDao
        val badgeDao = session.badgeDao
        val achievementApis = networkGateway.achievementApis
        val prefManager = SharedPrefsManager.getInstance()
        val db = MainApplication.getInstance().dbWrapper.daoSession.database
        return AchievementRepository(
            achievedBadgeDao,
            badgeDao,
            achievementApis,
            userId.toLong(),
            prefManager,
            db
        )
    }


}
