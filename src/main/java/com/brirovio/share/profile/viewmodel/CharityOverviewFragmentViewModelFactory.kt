/*
 * Always returns a CharityOverviewFragmentViewModel built from the two repositories given here,
 * ignoring modelClass. The cast to T is unchecked, so requesting any other ViewModel type fails
 * where the result is used.
 */
package com.brirovio.share.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.profile.repository.CharityOverviewRepository
import com.brirovio.share.title.TitleRepository

class CharityOverviewFragmentViewModelFactory(
    private val charityOverviewRepository: CharityOverviewRepository,
    private val titleRepository: TitleRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CharityOverviewFragmentViewModel(charityOverviewRepository, titleRepository) as T
    }
}
