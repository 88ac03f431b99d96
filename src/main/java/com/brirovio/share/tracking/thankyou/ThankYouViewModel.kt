/*
 * Turns one finished workout, its cause and the user profile into display-ready values for the
 * thank-you screen. The workout and cause are read from the repository once, at construction. Most
 * other values are getters that recompute on each read, calling UnitsManager, Utils or the
 * repository again. Impact and share text depend on the workout type, and capping queries are
 * passed straight through to the capping repository.
 */
package com.brirovio.share.tracking.thankyou

import androidx.lifecycle.ViewModel

import com.brirovio.share.R
import com.brirovio.share.core.Constants
import com.brirovio.share.core.RemoteConfigConstants
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.cause.model.CauseImageData
import com.brirovio.share.core.config.Urls
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.tracking.capping.CappingState
import com.brirovio.share.tracking.capping.repo.CappingInterface
import com.brirovio.share.tracking.capping.repo.CappingRepository
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.workout.WorkoutSingleton
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.is2xDonationAvailable

import org.json.JSONObject

import kotlin.math.roundToInt

class ThankYouViewModel(
    private val repository: ThankYouRepository,
    private val workoutType: Int,
    private val workoutSingleton: WorkoutSingleton,
    private val cappingRepository: CappingRepository,
) : ViewModel(), CappingInterface {

    /**
     * Captured once, so later repository changes are not seen by this view model.
     */
    val workoutData = repository.workoutData
    private val causeData = repository.causeData

    fun isActiveWorkout(): Boolean {
        // Treats an average speed of zero or more as an active workout, and a negative speed as
        // not active.
        return workoutData.avgSpeed >= 0
    }

    val distance: String get() {
        return UnitsManager.formatToMyDistanceUnitWithOneDecimal(workoutData.distance)
    }

    val distanceLabel: String get() {
        return UnitsManager.getDistanceLabel()
    }

    val steps: String get() {
        return Utils.formatCommaSeparated(workoutData.totalSteps)
    }

    val calories: Int get() {
        return when {
            // Reports 0 unless the stored body weight is positive; otherwise it rounds, for
            // example 123.6 becomes 124.
            repository.getUserDetails().bodyWeight > 0 -> workoutData.calories.calories.roundToInt()
            else -> 0
        }
    }

    val duration: String get() {
        // Truncates elapsedTime to an Int before formatting.
        return Utils.secondsToHHMMSS(workoutData.elapsedTime.toInt(), false)
    }

    fun eligibleToShowFeedbackDialog(): Boolean {
        return workoutSingleton.toShowFeedbackDialog()
    }

    val profilePicUrl: String get() {
        val profilePic =
            if (Utils.checkNotValidUrl(repository.getUserDetails().profilePicture)) {
                // When the stored picture is not a valid URL, falls back to the social thumbnail,
                // or to an empty string if that is null.
                repository.getUserDetails().socialThumb ?: ""
            } else {
                // A valid picture value is appended to the impact profile bucket base URL.
                Urls.getImpactProfileS3BucketUrl() + repository.getUserDetails().profilePicture
            }
        return profilePic
    }

    /**
     * Recomputed on every read, and each workout type takes its own path: indoor converts steps,
     * and passive shows runAmount directly without the capping conversion. Non-impact returns the
     * distance string instead of money, while outdoor and any unlisted type convert distance.
     */
    val impact: Impact get() {
        return when (workoutType) {
            Constants.INDOOR_WORKOUT -> {
                val value = UnitsManager.formatRupeeToMyCurrency(
                    Utils.convertDistanceToRupeesAsPerTodayCap(
                        cappingRepository,
                        causeData.getActiveConversionRateForPaid(is2xDonationAvailable()),
                        workoutData.totalSteps,
                        this.workoutType
                    )
                )
                val color = R.color.indoor_green
                Impact(value, color)
            }

            Constants.PASSIVE_WORKOUT -> {
                val value = UnitsManager.formatRupeeToMyCurrency(workoutData.runAmount)
                val color = R.color.bright_sky_blue
                Impact(value, color)
            }

            Constants.NON_IMPACT_WORKOUT -> {
                val value = distance
                val color = R.color.non_impact_button
                Impact(value, color)
            }

            else -> {
                val value = UnitsManager.formatRupeeToMyCurrency(
                    Utils.convertDistanceToRupeesAsPerTodayCap(
                        cappingRepository,
                        causeData.getActiveConversionRateForPaid(is2xDonationAvailable()),
                        workoutData.distance,
                        this.workoutType
                    )
                )
                val color = R.color.bright_sky_blue
                Impact(value, color)
            }
        }
    }

    val imageData: CauseImageData? get() {
        // Not cached, so each read may return a different entry or null.
        return causeData.getRandomCauseImageData()
    }

    val causeId: String get() {
        return causeData.id.toString()
    }

    val workoutDataJson: JSONObject get() {
        val data = JSONObject()
        try {
            // DISTANCE is the formatted string in the user's unit, not the raw value.
            data.put("DISTANCE", distance)
            data.put("TIME_ELAPSED", workoutData.elapsedTime)
            // speed converted from m/s to km/h
            data.put("AVG_SPEED", workoutData.avgSpeed * 3.6f)
            data.put("NUM_STEPS", workoutData.totalSteps)
            data.put("CLIENT_RUN_ID", workoutData.workoutId)
            data.put("CALORIES", workoutData.calories.calories)
            data.put("NUM_SPIKES", workoutData.numGpsSpikes)
            data.put("BOLT_COUNT", workoutData.usainBoltCount)
            data.put("NUM_UPDATED_EVENTS", workoutData.numUpdateEvents)
        } catch (e: Exception) {
            // If a put throws, the keys already added stay, the rest are skipped, and the partial
            // object is returned.
            e.printStackTrace()
        }
        return data
    }

    val shareMsg: String get() {
        // Share texts come from remote config, looked up by cause id.
        val shareMsgs = RemoteConfigConstants.getShareMessages("cause_thank_you_image_share_messages", causeData.id.toString())
        val placeHolderValues = RemoteConfigConstants.PlaceholderValues(
            impact.value,
            causeData.title,
            causeData.sponsor?.name,
            causeData.executor?.partnerNgo,
            distance + getDistanceLabelForShareMsg()
        )
        val rawShareMessage =
            RemoteConfigConstants.replacePlaceHolders(placeHolderValues, shareMsgs)!!
        return rawShareMessage
    }

    private fun getDistanceLabelForShareMsg(): String {
        // Any label other than "km" becomes " miles". The leading space gives, for example, "5.2
        // km".
        return when (UnitsManager.getDistanceLabel()) {
            "km" -> {
                " km"
            }

            else -> {
                " miles"
            }
        }
    }

    val firstName: String get() {
        return repository.getUserDetails().firstName ?: ""
    }

    fun isOutdoorWorkout(): Boolean {
        return workoutType == Constants.OUTDOOR_WORKOUT
    }

    fun isPassiveWorkout(): Boolean {
        return workoutType == Constants.PASSIVE_WORKOUT
    }

    fun isIndoorWorkout(): Boolean {
        return workoutType == Constants.INDOOR_WORKOUT
    }

    fun isNonImpactWorkout(): Boolean {
        return workoutType == Constants.NON_IMPACT_WORKOUT
    }

    /**
     * color holds a color resource id, not a resolved color.
     */
    data class Impact(val value: String, val color: Int)

    /**
     * All capping methods below forward unchanged to cappingRepository.
     */
    override fun amountAsPerCapping(amount: Int): Int {
        return cappingRepository.amountAsPerCapping(amount)
    }

    override fun cappingReachedAndDonated(): Boolean {
        return cappingRepository.cappingReachedAndDonated()
    }

    override fun getCappingMaxAmount(): String {
        return cappingRepository.getCappingMaxAmount()
    }

    override fun getCappingState(): CappingState {
        return cappingRepository.getCappingState()
    }

    override fun isCappingDataAvailable(): Boolean {
        return cappingRepository.isCappingDataAvailable()
    }

    override fun yesterdaysAmountAsPerCapping(amount: Int): Int {
        return cappingRepository.yesterdaysAmountAsPerCapping(amount)
    }

}
