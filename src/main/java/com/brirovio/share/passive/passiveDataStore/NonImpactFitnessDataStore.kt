package com.brirovio.share.passive.passiveDataStore

/**
 * Impact view that ignores Google Fit: no passive or available steps, total equals donated steps.
 */
class NonImpactFitnessDataStore(private val userFitness: FitnessModel) : FitnessData {
    private val strideLengthInKm = .0008 // 1 STEP = .0008KM

    //Return the Active Steps from the [FitnessModel]
    override val activeSteps: Int
        get() = userFitness.activeSteps

    //Return the Active Distance from the [FitnessModel]
    override val activeDistance: Double
        get() = userFitness.activeDistance

    override val passiveSteps: Int
        get() = 0

    override val passiveDistance: Double
        get() = 0.0

    /**
     * @return the donated steps only
     */
    override val totalSteps: Int
        get() = userFitness.donatedSteps

    /**
     * Only active distance counts, matching the zero passive distance.
     */
    override val totalDistance: Double
        get() = userFitness.activeDistance

    override val availableSteps: Int
        get() = 0

    override val availableDistance: Double
        get() = throw NotImplementedError()

    override val userData: FitnessModel
        get() = userFitness

    override val previousAvailableSteps: Int
        get() = userFitness.previousAvailableSteps

}
