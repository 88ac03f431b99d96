package com.brirovio.share.passive.passiveDataStore

/**
 * Calculations on behalf of the user's fitness data.
 */
interface FitnessData {
    //Active Steps Container
    val activeSteps: Int
    val activeDistance: Double

    //Passive Steps Container
    val passiveSteps: Int
    val passiveDistance: Double

    //All steps container
    val totalSteps: Int
    val totalDistance: Double

    //Available steps container
    val availableSteps: Int
    val availableDistance: Double

    /**
     * The model these values are derived from, so callers can persist or reuse the raw inputs.
     */
    val userData: FitnessModel

    val previousAvailableSteps: Int

}
