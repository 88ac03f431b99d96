/*
 * Shows the user's workout history in a swipe-to-refresh list and reloads it each time the
 * fragment resumes. The view model is built in onCreate and asked for a ViewState through an Rx
 * stream. The request carries colours and text resolved from resources. Each emitted state fills
 * the adapter and toggles the unsynced-workouts header, and failures become log entries or toasts.
 * Row clicks travel from the adapter through clickAdapter into eventHandler, which opens dialogs
 * or navigates, and the running subscription is disposed in onPause.
 */
package com.brirovio.share.workoutHistory

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.brirovio.network.NetworkException
import com.brirovio.share.R
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.databinding.FragmentProfileHistoryBinding
import com.brirovio.share.db.WorkoutCache
import com.brirovio.share.di.DependencyContainer
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog
import com.brirovio.share.network.NetworkUtils
import com.brirovio.share.passive.DonateStepsFragment
import com.brirovio.share.repository.WorkoutPageRunner
import com.brirovio.share.repository.WorkoutRepository
import com.brirovio.share.utils.DateUtil
import com.brirovio.share.utils.Utils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import io.reactivex.disposables.Disposable

import java.io.IOException

import timber.log.Timber

class WorkoutHistoryFragment :
    BaseFragment(R.layout.fragment_profile_history) {

    /**
     * Holds the latest refresh subscription so onPause can dispose it; each refreshWorkout call
     * overwrites it.
     */
    private var disposable : Disposable? = null
    /**
     * Assigned in onCreate by setUpViewModel, so it is ready before onResume calls refreshWorkout.
     */
    private lateinit var viewModel : WorkoutHistoryVm
    private lateinit var vmFactory: WorkoutHistoryVm.WorkoutHistoryVmFactory
    private lateinit var scheduler : SchedulerProvider
    private val analyticsEvent = GoogleAnalyticsEvent.getInstance()
    private val binding by viewBinding(FragmentProfileHistoryBinding::bind)
    /**
     * Handed to the adapter so row clicks come back as ViewEvents into eventHandler.
     */
    private val clickAdapter: (ViewEvents) -> Unit = { eventHandler(it) }
    /**
     * Created in onViewCreated; render uses it, so no state may be rendered before the view
     * exists.
     */
    private lateinit var adapter : WorkoutHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance; because the provider is keyed to this fragment, a
        // recreated view reuses the same view model.
        setUpViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding delegate binds this inflated view on first access to binding.
        return inflater.inflate(R.layout.fragment_profile_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached here, before onResume, because the first refresh result is
        // passed straight to adapter.setData.
        setUpRecyclerView()
        setUpSwipeToRefresh()
        sendAnalyticalEvent()
    }

    override fun onStart() {
        super.onStart()
        setToolbarTitle(
            getString(R.string.workout_history_title),
            Gravity.START,
            ToolbarStyle.F2F3F4_BG
        )


    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the donation screen or a dialog-launched
        // screen shows fresh data.
        refreshWorkout()
    }

    override fun onPause() {
        super.onPause()
        // Disposing stops a pending result from reaching render or the binding while the fragment
        // is not in the foreground.
        disposable?.dispose()
    }

    private fun refreshWorkout() {
        // The spinner is turned off either by doOnComplete on success or by handleError on
        // failure.
        binding.swipeToRefresh.isRefreshing = true
        // Colours are resolved through a Context, so without one no request is made.
        context?.also {
            disposable = viewModel.onRefreshWorkout(getRefreshEventDataSet(it))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnComplete{
                    binding.swipeToRefresh.isRefreshing = false
                }
                .subscribe(
                    {
                        render(it)
                    },
                    {
                        handleError(it)
                    }
                )
        }
    }


    /**
     * The header is hidden explicitly when the flag is off, so a header from an earlier state does
     * not linger; the list is replaced wholesale each time.
     */
    internal fun render(viewState: ViewState) {
        if (viewState.isUnSyncHeaderVisible) {
            showUnSyncHeader(viewState)
        } else {
            binding.inclContainerShowUnsync.containerShowUnsync.visibility = View.GONE
        }

        adapter.setData(viewState.historyList)
    }

    private fun handleError(error: Throwable) {
        // doOnComplete does not run after an error, so the spinner must be stopped here.
        binding.swipeToRefresh.isRefreshing = false
        // The smart cast picks the matching logAndShowToast overload; any other throwable is only
        // logged and the user sees nothing.
        when (error) {
            is NetworkException -> logAndShowToast(error)
            is IOException -> logAndShowToast(error)
            else -> Timber.e(error, "Error syncing workouts to server due to ${error.message}")
        }
    }

    private fun logAndShowToast(exception: NetworkException) {
        // Code 499 is treated as an expired session (see the log text): only a warning is logged
        // and no toast is shown.
        if (exception.code == 499) {
            Timber.w(exception, "Authentication token expired. User logged out.")
        } else {
            Timber.e(exception, "Failed refresh workout history")
            MainApplication.showToast(R.string.facing_technical_difficulties)
        }
    }

    /**
     * I/O failures are treated as connectivity problems and prompt the user to connect.
     */
    private fun logAndShowToast(exception: IOException) {
        Timber.w(exception, "Failed refresh workout history")
        MainApplication.showToast(R.string.connect_to_internet)
    }

    private fun eventHandler(event: ViewEvents) {
        // Any event not listed falls to else and throws, including an OnRefreshEvent if the
        // adapter ever sent one, so new ViewEvents types need a branch here.
        when (event) {
            is ViewEvents.DonateBtnClicked -> openDonationScreen()
            is ViewEvents.SyncErrorBtnClicked -> showUnSyncDialog()
            is ViewEvents.CalorieUnavailableClicked -> showCaloriesNotAvailableRationale()
            is ViewEvents.InfoBtnClicked -> showStepsExpiredDialog()
            is ViewEvents.FlaggedWorkoutClicked -> showFlaggedRunDialog()
            is ViewEvents.CappedBtnClicked -> Utils.showCappingPopUp(context, null)
            is ViewEvents.WorkoutClicked -> showWorkoutDialog(event.item)
            else -> throw RuntimeException("Unknown event passed from adapter")
        }
    }

    private fun openDonationScreen() {
        // Connectivity is checked before navigating; when offline, a toast is shown instead of the
        // donation screen.
        if (NetworkUtils.isNetworkConnected(context)) {
            mFragmentNavigation.pushFragment(DonateStepsFragment.newInstance())
        } else {
            MainApplication.showToast(resources.getString(R.string.connect_to_internet))
        }
    }

    private fun showUnSyncDialog() {
        context?.let {
            // Informational dialog with only a confirm label and an empty callback, so confirming
            // does nothing beyond what the dialog itself does.
            val dialog = YesNoBottomSheetDialog(
                context = it,
                title = getString(R.string.not_sync_run_title),
                msg = getString(R.string.not_sync_run_message),
                leftButtonText = "",
                rightButtonText = getString(R.string.okay)
            ) {

            }

            dialog.setGravity(Gravity.START)
            dialog.show()
        }
    }

    private fun showUnSyncHeader(viewState: ViewState) {
        binding.inclContainerShowUnsync.containerShowUnsync.visibility = View.VISIBLE

        // The count fills the placeholder in the title string, e.g. a count of 3 gives the text
        // for 3 unsynced workouts.
        val unSyncWorkoutText = String.format(
            getString(R.string.workouts_not_synced_title),
            viewState.unSyncValueCount
        )

        binding.inclContainerShowUnsync.notSyncTv.text = unSyncWorkoutText
    }

    private fun showStepsExpiredDialog() {
        context?.let {
            val dialog = YesNoBottomSheetDialog(
                context = it,
                title = getString(R.string.steps_expiry_title),
                msg = getString(R.string.steps_expiry_msg),
                leftButtonText = "",
                rightButtonText = getString(R.string.got_it)
            ) {

            }

            dialog.setGravity(Gravity.START)
            dialog.show()
        }
    }

    private fun showWorkoutDialog(item: WorkoutHistoryItem.WorkoutItem) {
        // Shown through the activity's fragment manager; if the fragment is detached and activity
        // is null, nothing is shown.
        val dialog = WorkoutBottomSheetDialog(item)
        activity?.supportFragmentManager?.let {
            dialog.show(it, "WorkoutHistoryFragment")
        }
    }

    private fun showFlaggedRunDialog() {
        context?.let {
            val dialog = YesNoBottomSheetDialog(
                context = it,
                title = getString(R.string.invalid_run_title),
                msg = getString(R.string.flagged_run_message),
                leftButtonText = "",
                rightButtonText = getString(R.string.ok)
            ) {

            }

            dialog.setGravity(Gravity.START)
            dialog.show()
        }
    }

    private fun showCaloriesNotAvailableRationale() {
        context?.let {
            val dialog = YesNoBottomSheetDialog(
                context = it,
                title = getString(R.string.calories_not_available_rationale_title),
                msg = getString(R.string.calories_not_available_rationale_message_with_weight),
                leftButtonText = "",
                rightButtonText = getString(R.string.ok)
            ) {}

            dialog.setGravity(Gravity.START)
            dialog.show()
        }
    }

    private fun setUpViewModel() {
        // The same scheduler drives WorkoutPageRunner and the subscribeOn/observeOn calls in
        // refreshWorkout.
        scheduler = DefaultScheduler()
        val runsApis = MainApplication.getInstance().networkGateway.runsApis
        val workoutDao = MainApplication.getInstance().dbWrapper.workoutDao
        val userId = MainApplication.getInstance().userID.toLong()
        // The repository gets its network API, a cache scoped to this user id, a pager, analytics
        // and achievement/capping repositories as collaborators.
        val workoutRepository = WorkoutRepository(
            runsApis,
            WorkoutCache(workoutDao!!, SharedPrefsManager.getInstance(), userId),
            WorkoutPageRunner(scheduler, runsApis),
            GoogleAnalyticsEvent.getInstance()!!,
            DependencyContainer.getAchievementRepository(userId),
            DependencyContainer.getAchievementTitleRepository(),
            DependencyContainer.getCappingRepository(),
            SharedPrefsManager.getInstance()
        )
        vmFactory = WorkoutHistoryVm.WorkoutHistoryVmFactory(
            repo = workoutRepository,
            dateUtil = DateUtil()
        )
        // The factory is used only when no view model exists yet for this fragment; otherwise the
        // existing one is returned.
        viewModel = ViewModelProvider(this, vmFactory).get(WorkoutHistoryVm::class.java)
    }

    private fun setUpRecyclerView() {
        binding.historyRv.layoutManager = LinearLayoutManager(context)
        adapter = WorkoutHistoryAdapter(clickListener = clickAdapter)
        binding.historyRv.adapter = adapter
    }

    private fun setUpSwipeToRefresh() {
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        // A pull gesture starts a new refresh, which replaces the stored disposable.
        binding.swipeToRefresh.setOnRefreshListener {
            refreshWorkout()
        }
    }

    private fun sendAnalyticalEvent() {
        // The event is sent with an empty JSON object, serialized as "{}".
        analyticsEvent.sendUserActionEvent(
            Events.ON_LOAD_WORKOUT_HISTORY,
            JsonObject().toString()
        )
    }

    /**
     * Colours are resolved to int values here so the view model can style history items without
     * holding a Context.
     */
    private fun getRefreshEventDataSet(context: Context): ViewEvents.OnRefreshEvent {
        return ViewEvents.OnRefreshEvent(
            palette = ColorPalette(
                indoorWorkoutColor = ContextCompat.getColor(context, R.color.indoor_green),
                outdoorWorkoutColor = ContextCompat.getColor(context, R.color.bright_sky_blue),
                passiveWorkoutColor = ContextCompat.getColor(context, R.color.orange_50_F28C00),
                nonImpactWorkout = ContextCompat.getColor(context, R.color.non_impact_button),
                causeNamePrimaryColor = ContextCompat.getColor(context, R.color.greyish_brown_two),
                causeNameAccentColor = ContextCompat.getColor(context, R.color.orange_50_F28C00),
                disabledCardColor = ContextCompat.getColor(context, R.color.very_light_grey),
                enabledCardColor = ContextCompat.getColor(context, R.color.white)
            ),
            defaultDonationText = getString(R.string.passive_workout_history_CTA),
            isNonImpactLeagueUser = isUserInNonImpactLeague()
        )
    }
}
