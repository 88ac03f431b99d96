/*
 * Shows one user's profile screen. A ProfileFragmentViewModel fetches the public profile for the
 * user id taken from the arguments, and showProfile fills the header, totals, streaks, level and,
 * for other users, a badge grid counted from that same profile. For the signed-in user the screen
 * also shows badges and in-progress badges read from the phone's database, the impact per
 * category, and links to history, stats sheets, sharing and editing. Badge lists load once
 * directly when the view is created and again on each EventBus update, so registration comes first
 * and onDestroyView undoes it. Two inner adapters draw the category and in-progress rows and call
 * back into the fragment for navigation and context.
 */
package com.brirovio.share.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.AchievedBadge
import com.brirovio.share.R
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.FragmentProfileBinding
import com.brirovio.share.databinding.RvCharityOverviewProfileRowBinding
import com.brirovio.share.databinding.RvInProgressRowItemProfileBinding
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.profile.badges.SeeAchievedBadge
import com.brirovio.share.profile.badges.adapter.AchievementsAdapter
import com.brirovio.share.profile.badges.model.AchievedBadgeCount
import com.brirovio.share.profile.model.CategoryStats
import com.brirovio.share.profile.model.CharityOverview
import com.brirovio.share.profile.model.PublicUserProfile
import com.brirovio.share.profile.repository.CharityOverviewRepository
import com.brirovio.share.profile.repository.ProfileFragmentRepository
import com.brirovio.share.profile.viewmodel.ProfileFragmentViewModel
import com.brirovio.share.profile.viewmodel.ProfileFragmentViewModelFactory
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.title.TitleRepository
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.getLevelFrom
import com.brirovio.share.utils.getMyDistanceUnit
import com.brirovio.share.utils.setLevelProgressDrawable
import com.brirovio.share.workoutHistory.WorkoutHistoryFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A user's profile: totals, streaks, level, titles, badges and, for the signed-in user, the impact
 * per category and the share card. The figures come from the backend's public profile, for the
 * signed-in user too, so they are those the server holds.
 */
class ProfileFragment : BaseFragment(), SeeAchievedBadge, OpenCharityOverview {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so view
     * work must stay inside the view lifecycle.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!
    lateinit var viewModel: ProfileFragmentViewModel
    /**
     * Stays 0 until onCreate reads the arguments, so isMyProfile is meaningful only from onCreate
     * on.
     */
    private var userId = 0

    /**
     * Recomputed on every read by comparing against the signed-in id, so every own-profile branch
     * below follows whatever userId holds.
     */
    private val isMyProfile get() = userId == MainApplication.getInstance().userID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all the signed-in user is shown; a bundle that lacks the key makes
        // Bundle.getInt return 0 instead.
        userId = arguments?.getInt(ARG_USER_ID) ?: MainApplication.getInstance().userID
        // Only the own profile gets the share and edit menu; onCreateOptionsMenu is not called
        // otherwise.
        setHasOptionsMenu(isMyProfile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is scoped to this fragment, so it outlives view recreation. The title and
        // achievement repositories are built for the signed-in user even when another profile is
        // shown.
        viewModel = ViewModelProvider(this, ProfileFragmentViewModelFactory(
            ProfileFragmentRepository(MainApplication.getInstance().networkGateway.profileApis),
            TitleRepository(MainApplication.getInstance().dbWrapper, MainApplication.getInstance().userID.toLong()),
            achievementRepository(),
            CharityOverviewRepository()
        )).get(ProfileFragmentViewModel::class.java)

        setToolbarTitle(getString(R.string.profile_title), Gravity.START, ToolbarStyle.WHITE_BG)
        // The spinner stays until showProfile runs, which hides it first, whatever the outcome.
        binding.profileProgressBar.visibility = View.VISIBLE
        binding.cardViewProfileCharityOverview.visibility = if (isMyProfile) View.VISIBLE else View.GONE
        // The category list copies the card's visibility, so both are hidden together on another
        // user's profile.
        binding.rvCharityOverview.visibility = binding.cardViewProfileCharityOverview.visibility
        showLinks()
        // Observers use viewLifecycleOwner so they end with the view and a new view gets a fresh
        // set.
        viewModel.getPublicUserDetailsLiveData().observe(viewLifecycleOwner) { showProfile(it) }
        viewModel.getPublicProfileUserDetails(userId)
        if (isMyProfile) {
            viewModel.getUserAchievementsLiveData().observe(viewLifecycleOwner) { showAchievements(it) }
            viewModel.getCharityOverviewLiveData().observe(viewLifecycleOwner) { showCharityOverview(it) }
            viewModel.getInProgressLiveData().observe(viewLifecycleOwner) { showInProgress(it) }
            EventBus.getDefault().register(this) // before the fetch starts, which may end at once
            // Runs the badge and in-progress loads straight away; the argument is never read, so
            // null is enough here.
            onBadgesWritten(null)
            viewModel.getCharityOverview()
        }
    }

    /**
     * The badges from the phone's database; before the first fetch the repository starts it and
     * answers nothing, and posts this event once the fetch has written the badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgesWritten(event: UpdateEvent.LoadAchivedBadges?) {
        // Called both at start-up and after each badges-written event, so both lists are re-read
        // and redrawn each time.
        viewModel.getUserAchievements()
        viewModel.getInProgressData()
    }

    /**
     * The own profile links to the workout history, the stats sheets (the card's "see more" for the
     * amounts, the distance figure for the distances) and, from the menu, editing; every profile's
     * picture opens full screen.
     */
    private fun showLinks() {
        // One visibility value drives every own-profile-only view, so other users see none of
        // these cards or links.
        val mine = if (isMyProfile) View.VISIBLE else View.GONE
        binding.cardViewProfileRecentWorkout.visibility = mine
        binding.btnRecentWorkoutSeeMore.visibility = mine
        // The listener is set in every case, but the button is hidden on other profiles, so only
        // the own profile can reach the history.
        binding.btnRecentWorkoutSeeMore.setOnClickListener { mFragmentNavigation.pushFragment(WorkoutHistoryFragment()) }
        binding.cardViewProfileSteps.visibility = mine
        listOf(binding.cardViewProfileInProgress, binding.tvInProgressTitle, binding.progressBarInProgress, binding.rvInProgress)
            .forEach { it.visibility = mine }
        (binding.inclMyStats.root as ViewGroup).children.forEach {
            // Hides every child of the stats include except the chart title and the "see more"
            // button, and shows those two only on the own profile.
            it.visibility = if (isMyProfile && (it == binding.inclMyStats.btnStatsChartSeeMore || it == binding.inclMyStats.tvStatsChartTitle)) View.VISIBLE else View.GONE
        }
        binding.inclMyStats.tvStatsChartTitle.setText(R.string.my_stats)
        // The details block is hidden for every profile.
        binding.inclMyStatsDetails.root.visibility = View.GONE
        binding.inclMyStats.btnStatsChartSeeMore.setOnClickListener {
            BSDialogFragmentMyStatsAmount().show(childFragmentManager, BSDialogFragmentMyStatsAmount.TAG)
        }
        // On other profiles the distance figure gets no listener and so opens nothing.
        if (isMyProfile) binding.tvUserDistance.setOnClickListener {
            BSDialogFragmentMyStatsKms().show(childFragmentManager, BSDialogFragmentMyStatsKms.TAG)
        }
    }

    override fun openCharityOverviewFragment(categoryId: Int) {
        mFragmentNavigation.pushFragment(CharityOverviewFragment().apply {
            // The "position" key carries the category id, not a row index.
            arguments = Bundle().apply { putInt("position", categoryId) }
        })
    }

    private fun showProfile(publicProfile: PublicUserProfile?) {
        binding.profileProgressBar.visibility = View.GONE
        val profile = publicProfile?.userProfile
        // A null response or a response without userProfile ends here with a toast, and the fields
        // keep their layout values.
        if (profile == null) {
            Toast.makeText(requireContext(), R.string.profile_load_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // Null name parts are dropped and the joined text is trimmed: first "Ana" with last null
        // gives "Ana", and first "Ana" with last "" gives "Ana " trimmed to "Ana".
        binding.tvProfileUserName.text = listOfNotNull(profile.firstName, profile.lastName).joinToString(" ").trim()
        binding.tvUserBio.text = profile.userBio ?: ""
        // The header title is the name the title repository holds for achievedTitle1, looked up on
        // the signed-in user's repository.
        binding.tvUserTitle.text = viewModel.getTitleName(profile.achievedTitle1.toInt())
        // The formatter receives the total times 1000 as a Float (5.2 is passed as 5200.0), and
        // the unit label from getMyDistanceUnit is appended after a space.
        binding.tvUserDistance.text = String.format("%1s %2s", Utils.formatDistanceCommaSeparatedOnProfile(
            UnitsManager.formatToMyDistanceUnitRoundedOffValue((profile.totalDistance * 1000).toFloat())), getMyDistanceUnit())
        binding.tvUserImpact.text = UnitsManager.formatRupeeToMyCurrency(profile.totalAmount.toLong())
        binding.tvUserStreak.text = getString(R.string.profile_streak_days, profile.currentStreak)
        binding.tvUserMaxStreak.text = String.format("%1d", profile.maxStreak)
        binding.tvUserTop1Per.text = getString(R.string.profile_workouts, profile.totalWorkouts.toInt())
        // The paid-user badge shows only when a subscription is present and isPaidUser returns
        // true; a missing subscription hides it.
        binding.inSubStatus.root.visibility = if (publicProfile.subscription?.isPaidUser() == true) View.VISIBLE else View.GONE
        ShareImageLoader.getInstance().loadImage(profile.profilePicture, binding.ivUserProfilePic,
            ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile))
        binding.ivUserProfilePic.setOnClickListener {
            // The name passed along is the joined text already shown in the header, not the raw
            // name fields.
            Utils.openProfilePic(requireActivity(), profile.profilePicture, it.width, it.height, it, true,
                userId.toLong(), binding.tvProfileUserName.text.toString())
        }
        // With no level for the amount, the level label and bar are left as the layout defines
        // them.
        val level = profile.totalAmount.getLevelFrom()
        if (level != null) {
            binding.tvUserLevel.text = getString(R.string.profile_level, level.level)
            binding.tvUserLevel.setTextColor(ContextCompat.getColor(requireContext(), level.levelTextColor))
            binding.tvUserLevel.setBackgroundResource(level.getLevelBg())
            // The bar's fill comes from the view model's percent for the amount truncated to Int,
            // while the colour and drawable come from the level.
            binding.levelProgressBar.progress = viewModel.getProgressPercent(profile.totalAmount.toInt())
            level.setLevelProgressDrawable(binding.levelProgressBar, resources)
        }
        if (!isMyProfile) {
            // Another user's badges come with the profile: count the wins of each badge.
            showAchievements(publicProfile.userAchievements.mapNotNull { it.badgeIdAchieved }.filter { it > 0 }
                .groupingBy { it }.eachCount().map { AchievedBadgeCount(it.value.toLong(), it.key) })
        }
    }

    private fun showAchievements(badges: List<AchievedBadgeCount>?) {
        binding.rvAchievementsPb.visibility = View.GONE
        val list = badges.orEmpty()
        // An empty or null list hides the whole achievements card rather than showing an empty
        // grid.
        binding.cardViewProfileAchievements.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.rvAchievements.layoutManager = GridLayoutManager(context, 4)
        // Each call sets a new four-column grid and a new adapter. The adapter is not in
        // share-card mode, so repeat counts are shown, and taps come back to showBadgeDetails.
        binding.rvAchievements.adapter = AchievementsAdapter(list, context, false).also { it.seeAchievedBadge = this }
    }

    private fun showInProgress(badges: List<AchievedBadge>?) {
        binding.progressBarInProgress.visibility = View.GONE
        binding.rvInProgress.layoutManager = LinearLayoutManager(context)
        // A null result draws an empty list and still hides the spinner, so loading never stays
        // visible.
        binding.rvInProgress.adapter = InProgressAdapter(badges.orEmpty())
    }

    private fun showCharityOverview(overview: CharityOverview?) {
        binding.pbCharityOverview.visibility = View.GONE
        // A null overview or null category list both end as an empty list.
        val categories = overview?.categories.orEmpty()
        binding.rvCharityOverview.layoutManager = LinearLayoutManager(context)
        binding.rvCharityOverview.adapter = CategoryAdapter(categories)
    }

    override fun showBadgeDetails(badgeId: Long, badgeType: String?) {
        // The tapped badge id is handed over through shared preferences under this key, written
        // before the dialog opens.
        SharedPrefsManager.getInstance().setLong("pref_passive_achieved_badge_id", badgeId)
        com.brirovio.share.profile.badges.AchievedBadgeBottomDialogFragment().apply {
            arguments = Bundle().apply {
                // The dialog gets fresh data: every badge id is -1 and the title list is empty.
                putParcelable("achieved_badge_data", com.brirovio.share.profile.badges.model.AchievedBadgesData())
                putString("TAG", "badge_details")
            }
        }.show(childFragmentManager, "badge_details")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both menu resources are inflated into one menu, so the share and edit items sit side by
        // side.
        inflater.inflate(R.menu.menu_share, menu)
        inflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            ShareProfileFragment().show(childFragmentManager, "share_profile")
            return true
        }
        if (item.itemId == R.id.menu_profile_edit) {
            mFragmentNavigation.pushFragment(EditProfileFragment())
            return true
        }
        // Items other than share and edit go to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Mirrors the condition in onViewCreated, so each view cycle registers and unregisters
        // exactly once; EventBus rejects a second register of the same subscriber.
        if (isMyProfile) EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // Cleared after super so the base class can still use views while tearing down; later
        // binding reads throw.
        _binding = null
    }

    private fun achievementRepository(): AchievementRepository {
        val app = MainApplication.getInstance()
        // All data sources come from the application object and are tied to the signed-in user id.
        return AchievementRepository(app.dbWrapper.achievedBadgeDao, app.dbWrapper.badgeDao, app.networkGateway.achievementApis,
            app.userID.toLong(), SharedPrefsManager.getInstance(), app.dbWrapper.daoSession.database)
    }

    /** The impact per category: name, amount raised and stars. */
    private inner class CategoryAdapter(val categories: List<CategoryStats>) :
        RecyclerView.Adapter<CategoryAdapter.Holder>() {
        inner class Holder(val row: RvCharityOverviewProfileRowBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RvCharityOverviewProfileRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = categories.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val category = categories[position]
            holder.row.tvCharityOverviewName.text = category.categoryName
            holder.row.tvCharityOverviewAmount.text = UnitsManager.formatRupeeToMyCurrency(category.categoryRaised)
            holder.row.tvCharityOverviewStarCount.text = category.categoryNoOfStars.toString()
            ShareImageLoader.getInstance().loadImage(category.categoryImageUrl, holder.row.ivCharityOverview)
            // A row tap opens the category screen with the category's id through the fragment's
            // own method.
            holder.itemView.setOnClickListener { openCharityOverviewFragment(category.categoryId) }
        }
    }

    /** The badges under way: the next badge's picture, name, what it asks and the share of it done. */
    private inner class InProgressAdapter(val badges: List<AchievedBadge>) : RecyclerView.Adapter<InProgressAdapter.Holder>() {
        inner class Holder(val row: RvInProgressRowItemProfileBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RvInProgressRowItemProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = badges.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = badges[position]
            // The badge shown is the one Utils picks for this entry; when it returns null the row
            // shows blank text, 0 progress and the placeholder image.
            val badge = Utils.getOnGoingStreakMasterBadge(item)
            holder.row.tvAchievementBadgeTitle.text = badge?.name ?: ""
            holder.row.tvAchievementBadgeDescription.text = badge?.description_inprogress ?: ""
            holder.row.levelProgressBar.isEnabled = false
            // Progress is the done amount divided by the badge's parameter, times 100, cut to Int.
            holder.row.levelProgressBar.progress = badge?.let { (item.paramDone / it.badgeParameter * 100).toInt() } ?: 0
            ShareImageLoader.getInstance().loadImage(badge?.imageUrl, holder.row.ivBadge,
                ContextCompat.getDrawable(requireContext(), R.drawable.badge_image))
        }
    }

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_FROM = "from"

        /** The profile of [userId]; [from] names the screen it opens from (-1: none in particular). */
        @JvmStatic
        fun getInstance(userId: Int, from: Int) = ProfileFragment().apply {
            // Both values travel in the arguments, so they survive recreation; onCreate reads only
            // the user id back.
            arguments = Bundle().apply {
                putInt(ARG_USER_ID, userId)
                putInt(ARG_FROM, from)
            }
        }
    }
}
