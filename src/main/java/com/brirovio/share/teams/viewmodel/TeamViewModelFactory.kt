/*
 * Lets ViewModelProvider build a TeamViewModel wired with the given repository and scheduler
 * provider; any other requested class throws IllegalArgumentException.
 */
package com.brirovio.share.teams.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.teams.repository.TeamRepository

class TeamViewModelFactory(private val teamRepository: TeamRepository,private val schedulerProvider: SchedulerProvider) : ViewModelProvider.Factory{
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(TeamViewModel::class.java))
            // The cast is unchecked but follows the isAssignableFrom test.
            return TeamViewModel(teamRepository,schedulerProvider) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
