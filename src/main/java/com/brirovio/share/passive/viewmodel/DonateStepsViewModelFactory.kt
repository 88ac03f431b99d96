/*
 * Creates a DonateStepsViewModel over the given CappingRepository for any requested class, cast
 * unchecked to the requested type.
 */
package com.brirovio.share.passive.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.tracking.capping.repo.CappingRepository

/** Builds DonateStepsFragment's DonateStepsViewModel over the day's capping. */
class DonateStepsViewModelFactory(private val cappingRepository: CappingRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DonateStepsViewModel(cappingRepository) as T
}
