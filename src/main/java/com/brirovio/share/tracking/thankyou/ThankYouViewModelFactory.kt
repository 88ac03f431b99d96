/*
 * Builds a ThankYouViewModel with the given repository, workout type, workout singleton and
 * capping repository by calling a constructor through reflection. The requested class needs a
 * public constructor with exactly these four parameter types.
 */
package com.brirovio.share.tracking.thankyou

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brirovio.share.tracking.capping.repo.CappingRepository
import com.brirovio.share.tracking.workout.WorkoutSingleton

class ThankYouViewModelFactory(
    private val repository: ThankYouRepository,
    private val workoutType : Int,
    private val workoutSingleton: WorkoutSingleton,
    private val cappingRepository: CappingRepository,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Int::class.java is the primitive int, which matches the view model's Int parameter. A
        // class without this exact constructor makes getConstructor throw NoSuchMethodException.
        return modelClass.getConstructor(ThankYouRepository::class.java,Int::class.java,WorkoutSingleton::class.java,CappingRepository::class.java)
            .newInstance(repository,workoutType,workoutSingleton,cappingRepository)
    }
}
