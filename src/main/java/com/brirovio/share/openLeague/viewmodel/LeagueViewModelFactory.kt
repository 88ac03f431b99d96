/*
 * Hands a LeagueViewModel, built with the given repository and scheduler provider, to the
 * ViewModel framework, which cannot pass constructor arguments itself.
 */
package com.brirovio.share.openLeague.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.repository.LeagueRepository

class LeagueViewModelFactory constructor(
        private val leagueRepo: LeagueRepository,
        private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself; any other class
        // throws.
        if (modelClass.isAssignableFrom(LeagueViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LeagueViewModel(leagueRepo, schedulerProvider) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
