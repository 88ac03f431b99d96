/*
 * Shows a progress screen while a user's passively recorded steps are donated to a cause, then
 * moves on to a thank-you screen or back out. onViewCreated registers with EventBus, builds the
 * view model and its observers, and, if the network is up, reads passive steps through the base
 * class. A step-calculation-complete event makes the view model start the donation. A
 * donation-complete LiveData value pushes the thank-you fragment, while failure messages or GFit
 * failure events show a toast and pop this fragment 3000 ms later. The view model must exist
 * before observers, UI setup and step reading, since all three use it or the analytics sender it
 * creates.
 */
package com.brirovio.share.passive.stepsDonation

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieDrawable
import com.brirovio.share.R
import com.brirovio.share.analytics.clevertap.ApplicationCleverTapEvent
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.clevertap.SendCleverTapEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.sync.worker_classes.title_achievements.AchievedTitleRepository
import com.brirovio.share.databinding.ConvertingStepsToCharityLayoutBinding
import com.brirovio.share.db.WorkoutCache
import com.brirovio.share.di.DependencyContainer
import com.brirovio.share.network.NetworkUtils
import com.brirovio.share.passive.SendPassiveGAEvents
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.tracking.models.WorkoutDataImpl
import com.brirovio.share.tracking.thankyou.ThankYouFactory
import com.brirovio.share.tracking.workout.WorkoutUtils
import com.brirovio.share.utils.Utils
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import java.util.HashMap

/**
 * Also acts as a SendCleverTapEvent sender, which only forwards events while the fragment has a
 * context.
 */
class ConvertingStepsToCharityFragment : BaseFragment(), SendCleverTapEvent {
    private var _binding: ConvertingStepsToCharityLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var sendGAEvent: SendPassiveGAEvents
    lateinit var causeData: CauseData
    private lateinit var stepsDonationViewModel: StepsDonationViewModel
    /**
     * Read from remote config once, on first use; the view model factory and the
     * insufficient-steps toast share this single value.
     */
    private val minDonatableSteps by lazy {
        mRemoteConfig.getLong("minimum_donatable_steps")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cause normally comes from the bundle written by getInstance. Otherwise it is parsed
        // from the JSON string the view model returns, and the !! throws if parsing yields null.
        causeData = if (arguments != null) {
            requireArguments().getSerializable(ARG_CAUSE_DATA) as CauseData
        } else {
            Utils.createObjectFromJSONString(stepsDonationViewModel.getCauseData(),
                CauseData::class.java)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ConvertingStepsToCharityLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before the donation starts means the completion and failure events posted
        // during step reading reach this fragment; onDestroyView unregisters.
        EventBus.getDefault().register(this)
        // Must run before the observers, initUI and startDonationProcess, which all read
        // stepsDonationViewModel; getPassiveSteps also needs the sendGAEvent set inside
        // getViewModel.
        stepsDonationViewModel = getViewModel()
        initLiveDataObservers()
        initUI()
        startDonationProcess()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returning true consumes the back press, so the screen can be left only through
     * exitConvertingToCharityFragment or the thank-you push.
     */
    override fun handleBackPress(): Boolean {
        MainApplication.showToast(R.string.donating_steps_plese_be_patient)
        return true
    }

    /**
     * After the base class reads the passive steps, it logs the history-read analytics event.
     */
    override fun getPassiveSteps() {
        super.getPassiveSteps()
        sendGAEvent.onReadDataFromHistoryApi()
    }

    private fun initLiveDataObservers() {
        observeFailureMsgLiveData()
        observeDonationCompleteLiveData()
    }

    private fun initUI() {
        setToolbar()
        setSponsorLogo()
        startProgressAnimation()
        setPrecautionText()
    }

    private fun setToolbar() {
        fragmentController.hideToolbar()
    }

    private fun setSponsorLogo() {
        Picasso.get().load(causeData.sponsor?.logoUrl).into(binding.sponsorLogo)
    }

    private fun startProgressAnimation() {
        // The Lottie loop and the plain progress bar are alternatives.
        // setProgressAnimationListener checks the same flag to know which one to dismiss.
        if (Utils.isSystemAnimationEnabled()) {
            binding.progressLottie.setAnimation(stepsDonationViewModel.getPrecautionAnimation())
            binding.progressLottie.repeatCount = LottieDrawable.INFINITE
            binding.progressLottie.playAnimation()
        } else {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun setPrecautionText(){
        var index = stepsDonationViewModel.getPrecautionAnimationPosition()
        // Fall back to the first precaution text when the position is out of range
        if (index>4) {
            index = 0
        }
        binding.stepConversionTextView.text = resources.getStringArray(R.array.precaution_text)[index]
    }

    private fun startDonationProcess() {
        // With no connection, no steps are read; the user gets a toast and the fragment exits.
        if (NetworkUtils.isNetworkConnected(context)) {
            getPassiveSteps()
        } else {
            noInternet()
        }
    }

    private fun onGettingDonationData(donationData: OnDonationComplete) {
        setProgressAnimationListener(donationData)
    }

    private fun setProgressAnimationListener(donationData: OnDonationComplete) {
        if (Utils.isSystemAnimationEnabled()) {
            // The animation repeats forever, so onAnimationRepeat is guaranteed to fire; the
            // thank-you screen is pushed at the end of the current loop.
            binding.progressLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {
                    // Removing all animator listeners here makes this callback run only once, so
                    // the thank-you fragment is not pushed again on the next repeat.
                    cancelProgressAnimation()
                    stepsDonationViewModel.setAnimationToBePlayed()
                    val fragment: Fragment = ThankYouFactory(donationData.cumulativeWorkout, causeData,
                        Constants.PASSIVE_WORKOUT).create()
                    mFragmentNavigation.pushFragment(fragment)
                }
            })
        } else {
            // Without system animations there is no loop to wait for, so the bar is hidden and
            // navigation happens at once.
            binding.progressBar.visibility = View.GONE
            stepsDonationViewModel.setAnimationToBePlayed()
            val fragment: Fragment = ThankYouFactory(donationData.cumulativeWorkout, causeData,
                Constants.PASSIVE_WORKOUT).create()
            mFragmentNavigation.pushFragment(fragment)
        }
    }

    private fun cancelProgressAnimation() {
        binding.progressLottie.cancelAnimation()
        binding.progressLottie.removeAllAnimatorListeners()
        binding.progressLottie.visibility = View.GONE
    }

    private fun observeFailureMsgLiveData() {
        stepsDonationViewModel.getFailureMsgLiveData()
            .observe(viewLifecycleOwner) { failureMsg: String ->
                if (failureMsg == stepsDonationViewModel.DONATION_ERROR) {
                    MainApplication.showToast(
                        resources.getString(R.string.donation_error)
                    )
                    exitConvertingToCharityFragment()
                } else if (failureMsg == stepsDonationViewModel.INTERNAL_SERVER_ERROR) {
                    MainApplication.showToast(
                        resources.getString(R.string.facing_technical_difficulties)
                    )
                    exitConvertingToCharityFragment()
                } else if (failureMsg == stepsDonationViewModel.INSUFFICIENT_STEPS_ERROR) {
                    val message =
                        String.format(resources.getString(R.string.cannot_donate), minDonatableSteps.toString())
                    MainApplication.showToast(
                        message
                    )
                    exitConvertingToCharityFragment()
                } else if (failureMsg == stepsDonationViewModel.EXCEPTION) {
                    exitConvertingToCharityFragment()
                }
            }
    }

    private fun observeDonationCompleteLiveData() {
        stepsDonationViewModel.getDonationCompleteLiveData()
            .observe(viewLifecycleOwner) { donationData ->
                onGettingDonationData(donationData!!)
            }
    }

    private fun noInternet() {
        MainApplication.showToast(resources.getString(R.string.connect_to_internet))
        exitConvertingToCharityFragment()
    }

    private fun getViewModel(): StepsDonationViewModel {
        sendGAEvent = SendPassiveGAEvents(causeData)
        // The same Long user id keys both the achievement repository and the workout cache.
        val userId = MainApplication.getInstance().userID.toLong()
        val achievementRepo: AchievementRepository =
            DependencyContainer.getAchievementRepository(userId)
        val achievedTitleRepository: AchievedTitleRepository =
            DependencyContainer.getAchievementTitleRepository()
        val sharedPrefsManager = SharedPrefsManager.getInstance()
        val passiveApis = MainApplication.getInstance().networkGateway.passiveApis
        val schedulers = DefaultScheduler()
        val workoutDao = MainApplication.getInstance().dbWrapper.workoutDao
        val workoutCache = WorkoutCache(workoutDao, SharedPrefsManager.getInstance(),
            userId)
        val cappingRepository = DependencyContainer.getCappingRepository()
        val stepsDonationRepository =
            StepsDonationRepository(sharedPrefsManager, passiveApis, schedulers, workoutCache,
                achievementRepo, achievedTitleRepository, cappingRepository)
        // The view model outlives this fragment across a configuration change, so it gets an
        // application-wide CleverTap event sender rather than this fragment.
        val viewModelFactory = StepsDonationViewModelFactory(stepsDonationRepository, causeData,
            minDonatableSteps, sendGAEvent, WorkoutUtils(), JSONArray(), WorkoutDataImpl(0L, "", 0),
            ApplicationCleverTapEvent)
        return ViewModelProvider(this, viewModelFactory)[StepsDonationViewModel::class.java]
    }

    private fun exitConvertingToCharityFragment() {
        // When the view is already gone, view is null and nothing is scheduled. Otherwise the pop
        // runs 3000 ms later, after the toast has appeared, and only if isSafe holds at that
        // moment.
        view?.postDelayed({
            if (isSafe) {
                tabFragmentController.fragNavigationController.popFragment()
            }
        }, 3000)
    }

    /**
     * BACKGROUND delivery keeps startStepsDonation off the main thread, and its results return
     * through the LiveData observers.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(processingComplete: UpdateEvent.OnPassiveStepCalculationComplete) {
        stepsDonationViewModel.startStepsDonation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(processingFailure: UpdateEvent.GFitProcessingFailure) {
        val reason = processingFailure.reason
        // A reason mentioning "start time" gets the donation_cheat message and any other reason
        // gets the generic donation error; both paths exit.
        if (reason.contains("start time")) {
            MainApplication.showToast(
                resources.getString(R.string.donation_cheat)
            )
            exitConvertingToCharityFragment()
        } else {
            MainApplication.showToast(
                resources.getString(R.string.donation_error)
            )
            exitConvertingToCharityFragment()
        }
    }

    override fun sendCleverTapEvent(hashMap: HashMap<String, Any>, clevertapEvent: ClevertapEvent) {
        // Capturing the context once avoids a second lookup racing a detach; while detached, the
        // event is dropped.
        val context = this.context
        if (context != null) {
            CleverTap.setUserEvent(context, hashMap, clevertapEvent)
        }
    }

    companion object {
        private const val ARG_CAUSE_DATA = "cause_data"

        /**
         * Stores the cause as a Serializable under ARG_CAUSE_DATA, which is the key onCreate reads
         * back.
         */
        fun getInstance(causeData: CauseData): Fragment {
            val fragment: Fragment = ConvertingStepsToCharityFragment()
            val args = Bundle()
            args.putSerializable(ARG_CAUSE_DATA, causeData)
            fragment.arguments = args
            return fragment
        }
    }
}
