/*
 * Builds a ProfileFragmentViewModel from the four repositories passed in, in the order its
 * constructor expects. The requested modelClass is ignored and the cast to T is unchecked. The
 * factory therefore suits only requests for ProfileFragmentViewModel; any other type raises
 * ClassCastException where the returned value is used.
 */
package com.brirovio.share.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.profile.repository.CharityOverviewRepository
import com.brirovio.share.profile.repository.ProfileFragmentRepository
import com.brirovio.share.repository.AchievementRepository
import com.brirovio.share.title.TitleRepository

class ProfileFragmentViewModelFactory(
    private val profileFragmentRepository: ProfileFragmentRepository,
    private val titleRepository: TitleRepository,
    private val achievementRepository: AchievementRepository,
    private val charityOverviewRepository: CharityOverviewRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileFragmentViewModel(
            profileFragmentRepository,
            titleRepository,
            achievementRepository,
            charityOverviewRepository
        ) as T
    }
}
