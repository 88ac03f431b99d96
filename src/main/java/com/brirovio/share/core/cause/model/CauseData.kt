/*
 * Serializable model of one cause, filled from the backend answer and stored by CauseDataStore.
 * Besides its fields it derives values on read: the minimum steps, the first sponsor and executor,
 * the paid conversion rates, and the signed-in user's totals for the cause. Those totals query the
 * workouts and badges in the phone's database by the cause's id on every read, so nothing is
 * cached.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.share.core.base.UnObfuscable
import com.brirovio.share.utils.Utils
import java.io.Serializable

/**
 * A cause as the app shows it, filled by CauseListMapper; kept in the preferences and passed to screens.
 */
class CauseData : UnObfuscable, Serializable {
    /**
     * Also the key that the workout and badge queries below filter on.
     */
    var id: Long = 0
    var title: String? = null
    var isActive = false
    var detailText: String? = null
    var causeDescription: String? = null
    var imageUrl: String? = null
    /**
     * Doubled when a 2x donation applies, so 0.5 becomes 1.0; passiveConversionRate works the same
     * way.
     */
    var activeConversionRate = 0f
    var passiveConversionRate = 0f
    /**
     * minSteps multiplies it by STEPS_PER_KM before dividing by 1000, so 500 gives half of
     * STEPS_PER_KM, rounded down.
     */
    var minDistance = 0
    var category: String? = null
    var categoryId: Long = 0
    var causeShareMessageTemplate: String? = null
    var orderPriority = 0
    var targetAmount = 0f
    var isCompleted = false
    /**
     * executor reads only the first entry; a null or empty list gives null.
     */
    var executors: ArrayList<Partner>? = null
    /**
     * sponsor likewise reads only the first entry.
     */
    var sponsors: ArrayList<Sponsor>? = null
    var applicationUpdate: ApplicationUpdate? = null
    var amountRaised = 0f
    var distanceCovered = 0.0
    var totalRuns = 0
    var causeCompletedImage: String? = null
    var causeCompletedDescriptionImage: String? = null
    var causeCompletedShareMessageTemplate: String? = null
    var causeCompletedReport: String? = null
    /**
     * getRandomCauseImageData picks from it and returns null for a null or empty list.
     */
    var causeImageDataList: ArrayList<CauseImageData>? = null
    var totalEngagedUsers: Long = 0
    var goal: CauseGoal? = null
    var shortDescription: String? = null
    var causeGoalImage: String? = null
    var addressImage: String? = null
    var causeStartDate: String? = null
    var completionTime: Long = 0
    var workoutScreenImage: String? = null

    /** The fewest steps an indoor workout must count, the steps of minDistance (1250 a km). */
    val minSteps: Int
        get() = minDistance * Utils.STEPS_PER_KM / 1000

    /** The first sponsor: the one the cause's screens and messages name. */
    val sponsor: Sponsor?
        get() = sponsors?.firstOrNull()

    /** One of the cause's thank-you pictures (with its promotion), at random; null when it has none. */
    fun getRandomCauseImageData(): CauseImageData? = causeImageDataList?.randomOrNull()

    /** The first partner, the NGO that carries the cause out. */
    val executor: Partner?
        get() = executors?.firstOrNull()

    // What the cause's details show of the signed-in user, from the runs and badges on the phone

    /** The shared message of a completed cause (its template). */
    fun getCompleteCauseCardMessage(): String = causeCompletedShareMessageTemplate ?: ""

    /**
     * Runs a fresh query on every call. Each my* property calls it, so reading several totals
     * queries once per property.
     */
    private fun myWorkouts(): List<com.brirovio.share.Workout> =
        com.brirovio.share.core.application.MainApplication.getInstance().dbWrapper.workoutDao.queryBuilder()
            .where(com.brirovio.share.WorkoutDao.Properties.CauseId.eq(id)).list()

    /** Rupees the user's runs for this cause raised. */
    val myTotalAmountRaised: Long
        get() = myWorkouts().sumOf { (it.runAmount ?: 0f).toDouble() }.toLong()

    val myTotalWorkouts: Int
        get() = myWorkouts().size

    /** Kilometres the user covered for this cause. */
    val myTotalDistance: Float
        get() = myWorkouts().sumOf { it.distance.toDouble() }.toFloat()

    /** The user's time on this cause as "hours.minutes", e.g. "3.05". */
    val myTotalDuration: String
        get() {
            // Null recorded times count as 0 and the sum is a Long. For example, 11100 s gives 3
            // hours and 185 minutes, of which 185 % 60 = 5 are shown.
            val seconds = myWorkouts().sumOf { (it.recordedTime ?: 0).toLong() }
            // Hours are not capped at 24, and leftover seconds are dropped; the English locale
            // fixes the digits whatever the device's locale.
            return String.format(java.util.Locale.ENGLISH, "%d.%02d", seconds / 3600, seconds / 60 % 60)
        }

    /** The user's badge progress on this cause, or null before the first run for it. */
    val achievedBadge: AchievedBadgeModel?
        get() = com.brirovio.share.core.application.MainApplication.getInstance().dbWrapper.achievedBadgeDao.queryBuilder()
            .where(com.brirovio.share.AchievedBadgeDao.Properties.CauseId.eq(id)).list().firstOrNull()?.let { AchievedBadgeModel(it) }

    /** Rupees per km of a workout; doubled while the user's 2x donation applies. */
    fun getActiveConversionRateForPaid(is2xDonation: Boolean): Float =
        if (is2xDonation) activeConversionRate * 2 else activeConversionRate

    /** Rupees per 1250 donated steps; doubled while the user's 2x donation applies. */
    fun getPassiveConversionRateForPaid(is2xDonation: Boolean): Float =
        if (is2xDonation) passiveConversionRate * 2 else passiveConversionRate
}
