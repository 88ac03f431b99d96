/*
 * Builds any requested ViewModel class by reflection, passing the five dependencies it holds.
 */
package com.brirovio.share.home.homescreen.homeScreenViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.home.homescreen.repository.HomeScreenRepository
import com.brirovio.share.tracking.capping.repo.CappingRepository
import org.greenrobot.eventbus.EventBus

class HomeScreenViewModelFactory(val sharedPrefsManager: SharedPrefsManager, val eventBus: EventBus, val repository: HomeScreenRepository,
                                 val cappingRepository: CappingRepository, var schedulerProvider: SchedulerProvider) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The requested class must have a public constructor taking exactly SharedPrefsManager,
        // EventBus, HomeScreenRepository, CappingRepository and SchedulerProvider in this order.
        // Otherwise getConstructor throws NoSuchMethodException at runtime, and any exception the
        // constructor throws comes back wrapped in InvocationTargetException.
        return modelClass.getConstructor(SharedPrefsManager::class.java,
            EventBus::class.java, HomeScreenRepository::class.java, CappingRepository::class.java, SchedulerProvider::class.java).newInstance(sharedPrefsManager, eventBus, repository, cappingRepository, schedulerProvider)
    }
}
