/*
 * Supplies step totals, the donation threshold and workout state.
 */
package com.brirovio.share.passive.donationReminder

interface DonationReminderRepository {

    fun calculateTotalAvailableSteps(): Int

    fun getMinimumDonationSteps(): Long

    fun isWorkoutActive(): Boolean
}
