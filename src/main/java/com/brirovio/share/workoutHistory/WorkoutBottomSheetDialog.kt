/*
 * Shows a bottom sheet that summarises one workout from history and lets the user share a picture
 * of it. The workout comes from the fragment arguments. onViewCreated fills the card through the
 * set helpers, loads the cause and profile images, and wires the share and capping clicks. Sharing
 * captures the card container as a bitmap, turns it into a local URI and sends it with a message
 * built from remote config. It then logs the share to two analytics services. The binding exists
 * only between onCreateView and onDestroyView, so every helper must run while the view is alive.
 */
package com.brirovio.share.workoutHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.brirovio.share.R
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.RemoteConfigConstants
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment
import com.brirovio.share.databinding.DialogWorkoutBottomSheetBinding
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.Utils

import org.json.JSONObject

/**
 * Takes the workout through the constructor and keeps it in the arguments, so a fragment recreated
 * by the framework with its no-argument constructor still gets this item.
 */
class WorkoutBottomSheetDialog() : BaseBottomSheetDialogFragment() {

    constructor(item: WorkoutHistoryItem.WorkoutItem) : this() {
        arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
    }

    /**
     * Read on first access, after the constructor has stored the arguments. requireArguments
     * throws IllegalStateException if the fragment has no arguments, and the cast fails if the
     * bundle lacks the item.
     */
    val item: WorkoutHistoryItem.WorkoutItem by lazy {
        requireArguments().getSerializable(ARG_ITEM) as WorkoutHistoryItem.WorkoutItem
    }

    /**
     * The nullable backing field is set to null in onDestroyView, so the fragment does not keep
     * the old view hierarchy after its view is destroyed.
     */
    private var _binding: DialogWorkoutBottomSheetBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogWorkoutBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDistance()
        setCalories()
        setDuration()
        setUserDetailsOnCard()
        ShareImageLoader.getInstance()
            .loadImage(item.causeImage, binding.ivCause, context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.placeholder_premiun_thank_you_image
                )
            })
        binding.tvImpact.text = UnitsManager.formatRupeeToMyCurrency(item.runAmount.toLong())
        binding.tvCauseDateTime.text = DateFormatUtil.dateFormatTo("dd MMM''yy, hh:mm aa", item.runStartTime)
        binding.tvCauseTitle.text = item.causeRunTitle
        // The capping label appears only for capped workouts; tapping it opens the capping popup.
        binding.tvCapping.visibility = if (item.isCapped) View.VISIBLE else View.GONE
        binding.btnTellYourFriends.setOnClickListener {
            onShareButtonClick()
        }
        binding.tvCapping.setOnClickListener {
            Utils.showCappingPopUp(context, null)
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUserDetailsOnCard() {
        val userDetails: UserDetails = MainApplication.getUserDetails()
        ShareImageLoader.getInstance()
            .loadImage(userDetails.userProfilePic, binding.ivUserProfilePic, context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.placeholder_profile
                )
            })

        binding.tvUserName.text = userDetails.firstName
    }

    private fun setDuration() {
        // Duration is compared as text, so only the exact string "0" hides the value and its
        // label.
        if (item.getDuration() == "0") {
            binding.tvDuration.visibility = View.GONE
            binding.tvDurationLabel.visibility = View.GONE
        } else {
            binding.tvDuration.text = String.format("%1s %2s", item.getDuration(), item.durationUnit)
        }
    }

    private fun setDistance() {
        // Outdoor workouts show distance with its unit. Every other type puts the step count in
        // the same view and relabels it as steps.
        if (item.getWorkoutType() == R.string.outdoor_workout) {
            binding.tvDistance.text = String.format("%1s %2s", item.getDistance(), item.getDistanceUnit())
        } else {
            binding.tvDistance.text = item.steps
            binding.tvDistanceLabel.text = context?.getString(R.string.steps)
        }
    }

    private fun setCalories() {
        // Zero or negative calories hide both the value and its label rather than showing an empty
        // figure.
        if (item.calories > 0) {
            binding.tvCalorie.text = item.getCal()
        } else {
            binding.tvCalorie.visibility = View.GONE
            binding.tvCalorieLabel.visibility = View.GONE
        }
    }

    private fun onShareButtonClick() {
        // Captures the container as it is currently drawn, so the shared image matches the card on
        // screen.
        val bitmapFromLiveView = Utils.getBitmapFromLiveView(binding.workoutConstraintContainer)
        val shareUri = Utils.getLocalBitmapUri(bitmapFromLiveView, context)
        Utils.share(context, shareUri, shareMsg)
        sendShareEvent()
    }

    /**
     * Looks up message templates under the remote config key, with an empty default. It fills the
     * placeholders with the amount, the cause title, two empty slots, and the distance joined
     * directly to its unit with no space. The !! throws if replacePlaceHolders returns null.
     */
    val shareMsg: String
        get() {
            val shareMessages = RemoteConfigConstants.getShareMessages(
                "cause_thank_you_image_share_messages",
                ""
            )
            return RemoteConfigConstants.replacePlaceHolders(
                com.brirovio.share.core.RemoteConfigConstants.PlaceholderValues(
                    UnitsManager.formatRupeeToMyCurrency(item.runAmount.toLong()),
                    item.causeRunTitle,
                    "",
                    "",
                    item.getDistance() + item.getDistanceUnit()
                ), shareMessages
            )!!
        }

    private fun sendShareEvent() {
        // Both services receive the same workout type: Google Analytics as a JSON string,
        // CleverTap as a map. CleverTap is skipped when the fragment has no context.
        val joEvent = JSONObject()
        joEvent.put("workout_type", item.getWorkoutTypeString())
        GoogleAnalyticsEvent.getInstance()
            .sendUserActionEvent(Events.ON_SHARE_WORKOUT_FROM_HISTORY, joEvent.toString())

        val hashMap = HashMap<String, Any>()
        hashMap["workout_type"] = item.getWorkoutTypeString()
        context?.let { ctx ->
            CleverTap.setUserEvent(
                ctx,
                hashMap,
                ClevertapEvent.ON_SHARE_WORKOUT_FROM_HISTORY
            )
        }
    }

    private companion object {
        /**
         * Shared key that links the constructor's write to the lazy read of item.
         */
        const val ARG_ITEM = "workout_item"
    }
}
