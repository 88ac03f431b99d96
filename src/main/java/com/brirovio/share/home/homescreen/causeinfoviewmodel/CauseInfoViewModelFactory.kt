/*
 * Builds CauseInfoViewModel with the given repository and scheduler provider, and throws
 * IllegalArgumentException for any other requested class.
 */
package com.brirovio.share.home.homescreen.causeinfoviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.home.homescreen.repository.CauseInfoRepository

class CauseInfoViewModelFactory(
    private val causeInfoRepository: CauseInfoRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CauseInfoViewModel::class.java)) {
            // The isAssignableFrom check means the requested class is CauseInfoViewModel or one of
            // its supertypes, so the unchecked cast fits T.
            return CauseInfoViewModel(causeInfoRepository, schedulerProvider) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
