/*
 * Contract for donation capping: trims amounts to today's or yesterday's remaining cap and reports
 * the cap, whether data is available, and the state.
 */
package com.brirovio.share.tracking.capping.repo

import com.brirovio.share.tracking.capping.CappingState

interface CappingInterface {
    fun amountAsPerCapping(amount: Int): Int
    fun yesterdaysAmountAsPerCapping(amount: Int): Int
    fun cappingReachedAndDonated(): Boolean
    fun getCappingMaxAmount(): String
    fun isCappingDataAvailable(): Boolean
    fun getCappingState(): CappingState
}
