package com.brirovio.share.passive.passiveDataStore

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Impact view that counts passive steps from Google Fit alongside active and donated steps.
 */
class FitnessDataStore(private val userFitness: FitnessModel) : FitnessData {
    private val strideLengthInKm = .0008 // 1 STEP = .0008KM

    //Return the Active Steps from the [FitnessModel]
    override val activeSteps: Int
        get() = userFitness.activeSteps

    //Return the Active Distance from the [FitnessModel]
    override val activeDistance: Double
        get() = userFitness.activeDistance

    override val passiveSteps: Int
        get() {
            // Raises passive to the donated-beyond-active count when Google Fit lags donations;
            // e.g. fit 1000, active 400, donated 900 gives 500, not 600.
            var passive = userFitness.googleFitSteps - userFitness.activeSteps
            val donatedPassiveSteps = getDonatedPassiveSteps()
            // FitnessModel.build guarantees donated >= active, so the floor is never negative.
            if (passive < donatedPassiveSteps) {
                passive = donatedPassiveSteps
            }
            return passive
        }

    /**
     * Example: 1234 passive steps * 0.0008 = 0.9872 km, rounded to 0.99.
     */
    override val passiveDistance: Double
        get() = formatDecimal(passiveSteps * strideLengthInKm)

    /**
     * Compute all steps if GoogleFit steps are lower than placed
     * donated steps. Compute the steps with normal form if
     * otherwise.
     * @return total steps that user has done
     */
    override val totalSteps: Int
        get() = if (userFitness.googleFitSteps < userFitness.donatedSteps) {
            userFitness.donatedSteps
        } else {
            userFitness.googleFitSteps
        }

    /**
     * Mixes estimated passive distance with recorded active distance, so it can differ from
     * totalSteps * stride.
     */
    override val totalDistance: Double
        get() = passiveDistance+userFitness.activeDistance

    /**
     * Example: total 5000, donated 3000, previous 200 gives 2200.
     */
    override val availableSteps: Int
        get() = totalSteps - userFitness.donatedSteps + userFitness.previousAvailableSteps

    /**
     * Throws on every read; callers must not touch it.
     */
    override val availableDistance: Double
        get() = throw NotImplementedError()

    /**
     * @return donated steps beyond the active steps
     */
    private fun getDonatedPassiveSteps(): Int {
        return userFitness.donatedSteps - userFitness.activeSteps
    }

    override val userData: FitnessModel
        get() = userFitness

    override val previousAvailableSteps: Int
        get() = userFitness.previousAvailableSteps


    /**
     * @return The value rounded to two decimal places.
     */
    private fun formatDecimal(passiveDistance: Double): Double {
        return convertToDouble(getDecimalFormatter().format(passiveDistance))
    }

    /**
     * @return Formatter that aligns the digits to two decimal places
     */
    private fun getDecimalFormatter(): DecimalFormat {
        val dfs = dfs
        return DecimalFormat("0.00", dfs)
    }

    /**
     * @return Symbols using '.' as the decimal separator
     */
    private val dfs: DecimalFormatSymbols
        get() {
            val decimalFormatSymbols = DecimalFormatSymbols()
            decimalFormatSymbols.decimalSeparator = '.'
            decimalFormatSymbols.zeroDigit = '0'
            return decimalFormatSymbols
        }

    /**
     * @param round :  The Decimal Which you want to Convert
     * @return the decimal as double, or 0.0 if it cannot be parsed
     */
    private fun convertToDouble(round: String): Double {
        var truncatedDouble = 0.0
        // A parse failure yields 0.0 instead of throwing.
        try {
            truncatedDouble = round.toDouble()
        } catch (ignored: NumberFormatException) {
        }
        return truncatedDouble
    }
}
