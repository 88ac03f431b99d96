/*
 * Shows the post-workout thank-you screen, filling it from a view model that the base class builds
 * out of the fragment arguments. newInstance packs the workout, cause and workout type into
 * arguments, and onCreate unpacks them to set up the view model. Once the view exists,
 * onViewCreated fills the name, profile picture, cause images, stats and promotion click handler,
 * then may open the feedback dialog. The view binding is shared by all view work and is valid only
 * between onCreateView and onDestroyView.
 */
package com.brirovio.share.tracking.thankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.brirovio.share.R
import com.brirovio.share.advertisement.utilities.clickController.CustomChromeTabs
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.cause.model.CauseImageData
import com.brirovio.share.databinding.FragmentThankYouBinding
import com.brirovio.share.tracking.models.WorkoutData

class ThankYouV2Fragment : ThankYouBaseFragment() {
    private var _binding: FragmentThankYouBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every view helper must run
     * inside that window.
     */
    private val binding get() = _binding!!

    private val shareImageLoader = ShareImageLoader.getInstance()
    private val googleAnalyticsEvent = GoogleAnalyticsEvent.getInstance()
    private var workoutType: Int = 0

    companion object {
        const val WORKOUT_DATA = "workout_data"
        const val WORKOUT_TYPE = "workout_type"
        /**
         * The key strings here must match the ones onCreate reads; creating the fragment any other
         * way leaves onCreate without its arguments.
         */
        fun newInstance(data: WorkoutData, causeData: CauseData, workoutType: Int): ThankYouV2Fragment {
            val fragment = ThankYouV2Fragment()
            val bundle = Bundle()
            bundle.putParcelable(WORKOUT_DATA, data)
            bundle.putSerializable("bundle_cause_data", causeData)
            bundle.putInt(WORKOUT_TYPE, workoutType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing cause entry or missing arguments makes this cast throw, because null cannot be
        // cast to the non-null CauseData.
        val causeData = arguments?.getSerializable("bundle_cause_data") as CauseData
        val workoutData = arguments?.getParcelable<WorkoutData>(WORKOUT_DATA)!!
        // getInt gives 0 for a missing key, and the elvis also gives 0 when there are no arguments
        // at all.
        workoutType = arguments?.getInt(WORKOUT_TYPE) ?: 0
        setUpViewModel(causeData, workoutData, workoutType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThankYouBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each read of viewModel.imageData picks a new random entry. Reading it once here makes
        // the thank-you image, the promotion image and its click target all come from the same
        // entry.
        val imageData = viewModel.imageData
        setFirstName()
        setProfilePic()
        setThankYouImageUsing(imageData)
        setPromotionImageUsing(imageData)
        setPromotionImageClickListener(imageData)
        setUserStats()
        // Runs last, so when the dialog opens it sits over a screen that is already filled.
        showFeedBackDialog()
    }

    override fun onGiveFeedbackClick() {
        PostRunFeedbackDialog(requireContext()).show()
    }

    /**
     * Only readable while the view binding is alive.
     */
    override val sharableContainer: View
        get() = binding.sharableContent

    private fun setPromotionImageClickListener(randomImageData: CauseImageData?) {
        binding.ivSponsorArticle.setOnClickListener {

            // Taps do nothing when the fragment has no activity or the chosen image has no
            // redirection link. This guard is what makes the not-null assertion below hold.
            if (activity == null || randomImageData?.thankYouRedirectionLink == null)
                return@setOnClickListener

            val thankYouRedirectionLink = randomImageData.thankYouRedirectionLink!!
            // Opens the link through CustomChromeTabs against the hosting activity before the
            // click is logged.
            CustomChromeTabs(
                0L,
                thankYouRedirectionLink,
                false,
                false,
                "#000000",
                CustomTabsIntent.Builder(),
                CustomTabColorSchemeParams.Builder()
            ).onClick(requireActivity())

            // Campaign Click Analytics
            val map = HashMap<String, Any>()
            // The same map, holding only the cause id, goes to both Google Analytics and
            // CleverTap.
            map["cause_id"] = viewModel.causeId
            googleAnalyticsEvent.sendUserActionEvent(Events.ON_CLICK_TY_BOTTOM_CARD, map)
            CleverTap.setUserEvent(context, map, ClevertapEvent.ON_CLICK_TY_BOTTOM_CARD)
        }
    }

    private fun setPromotionImageUsing(randomImageData: CauseImageData?) {
        // A null image entry passes a null URL to the loader, and no placeholder is given for this
        // view.
        shareImageLoader.loadImage(randomImageData?.thankYouRedirectionImage,binding.ivSponsorArticle)
    }

    private fun setThankYouImageUsing(randomImageData: CauseImageData?) {
        shareImageLoader.loadImage(randomImageData?.image,binding.ivThankYou,ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_premiun_thank_you_image))
    }

    private fun setProfilePic() {
        shareImageLoader.loadImage(viewModel.profilePicUrl,binding.ivUserProfilePic,ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile))
    }

    private fun setFirstName() {
        binding.tvUserName.text = viewModel.firstName
    }

    private fun showFeedBackDialog() {
        if (viewModel.eligibleToShowFeedbackDialog()) {
            onGiveFeedbackClick()
        }
    }

    private fun setUserStats() {
        // Marks the impact as provisional. For example, an impact value of "12" shows as "12*"
        // when no capping data is available, and as "12" when it is.
        val isSymbol = if (viewModel.isCappingDataAvailable()) "" else "*"
        binding.tvImpactValue.text = viewModel.impact.value + isSymbol

        // Fills three metric slots by workout type. A type that matches none of these four
        // constants leaves the layout's default text and visibility.
        when (workoutType) {
            Constants.OUTDOOR_WORKOUT -> {
                // setup distance
                binding.tvPrimaryMetricValue.text = viewModel.distance + " " + viewModel.distanceLabel
                binding.tvPrimaryMetric.text = getString(R.string.distance)
                // setup calories
                binding.tvSecondaryMetricValue.text = viewModel.calories.toString()
                binding.tvSecondaryMetric.text = getString(R.string.calories)
                // setup duration
                binding.tvTertiaryMetricValue.text = viewModel.duration
                binding.tvTertiaryMetric.text = getString(R.string.duration)
            }
            Constants.INDOOR_WORKOUT -> {
                // setup steps
                binding.tvPrimaryMetricValue.text = viewModel.steps
                binding.tvPrimaryMetric.text = getString(R.string.steps)
                // setup calories
                binding.tvSecondaryMetricValue.text = viewModel.calories.toString()
                binding.tvSecondaryMetric.text = getString(R.string.calories)
                binding.tvTertiaryMetricValue.text = viewModel.duration
                binding.tvTertiaryMetric.text = getString(R.string.duration)
            }
            Constants.PASSIVE_WORKOUT -> {
                // setup steps
                binding.tvPrimaryMetricValue.text = viewModel.steps
                binding.tvPrimaryMetric.text = getString(R.string.steps)
                // setup distance
                binding.tvSecondaryMetricValue.text = viewModel.distance + " " + viewModel.distanceLabel
                binding.tvSecondaryMetric.text = getString(R.string.estDistance)
                // Passive workouts have only two metrics, so the third slot is hidden.
                binding.tvTertiaryMetric.visibility = View.GONE
                binding.tvTertiaryMetricValue.visibility = View.GONE
            }
            Constants.NON_IMPACT_WORKOUT -> {
                // Non-impact workouts show no impact figure. This also hides the text set above.
                binding.tvImpact.visibility = View.GONE
                binding.tvImpactValue.visibility = View.GONE
                // setup distance
                binding.tvPrimaryMetricValue.text = viewModel.distance + " " + viewModel.distanceLabel
                binding.tvPrimaryMetric.text = getString(R.string.distance)
                // setup calories
                binding.tvSecondaryMetricValue.text = viewModel.calories.toString()
                binding.tvSecondaryMetric.text = getString(R.string.calories)
                binding.tvTertiaryMetricValue.text = viewModel.duration
                binding.tvTertiaryMetric.text = getString(R.string.duration)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no stale view once its view is destroyed.
        _binding = null
    }
}
