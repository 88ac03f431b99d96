/*
 * Holds one day's step and distance figures as an immutable, serializable value. Instances come
 * only from the companion object: `build` checks that donated steps are not below active steps and
 * converts the active distance from metres to kilometres, while `emptyImpact` returns a model with
 * every field at zero.
 */
package com.brirovio.share.passive.passiveDataStore

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FitnessModel private constructor(
    //Steps from Google Fit
    val googleFitSteps: Int,
    //Auto ticked steps
    val activeSteps: Int,
    //Active distance in kilometres
    val activeDistance: Double,
    //Donated step
    val donatedSteps: Int,
    val previousAvailableSteps: Int
) : Serializable, UnObfuscable {

    companion object Factory {
        fun build(googleFitSteps: Int,
                  activeSteps: Int,
                  activeDistanceInMeters: Double,
                  donatedSteps: Int,
                  previousAvailableSteps: Int): FitnessModel {
            // An equal count passes, so `donatedSteps == activeSteps` is accepted and only a
            // strictly smaller donation throws.
            if (donatedSteps < activeSteps) {
                throw BuilderException()
            }
            val decimalFormatSymbols = DecimalFormatSymbols(Locale.ROOT)
            decimalFormatSymbols.decimalSeparator = '.'
            val round = DecimalFormat("0.00", decimalFormatSymbols)
            val roundOff: Double = round.format(activeDistanceInMeters / 1000).toDouble()

            return FitnessModel(googleFitSteps, activeSteps, roundOff,
                    donatedSteps, previousAvailableSteps)
        }

        fun emptyImpact(): FitnessModel {
            return FitnessModel(0,0,0.0,0,0)
        }

    }
}
