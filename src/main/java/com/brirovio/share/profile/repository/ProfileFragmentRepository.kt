/*
 * Fetches a user's public profile from the remote source and converts it to the app's profile
 * model, and also exposes the current user's details.
 */
package com.brirovio.share.profile.repository

import com.brirovio.network.remotes.profile.ProfileRemote
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.profile.PublicProfileMapper
import com.brirovio.share.profile.model.PublicUserProfile
import com.brirovio.share.user.UserDetails

import io.reactivex.Single

class ProfileFragmentRepository(val profileRemote: ProfileRemote) {
    val userDetails: UserDetails
        get() = MainApplication.getUserDetails()

    fun getPublicProfileDetails(userId: Long): Single<PublicUserProfile> {
        // A new mapper is made for each emission; an error from the remote passes downstream
        // without reaching the mapper.
        return profileRemote.getPublicProfile(userId).map { PublicProfileMapper().mapFromEntity(it) }
    }
}
