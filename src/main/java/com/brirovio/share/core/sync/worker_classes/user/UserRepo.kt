/*
 * Thin repository that forwards a user-detail sync request, a user id and prepared request body,
 * straight to the login remote and returns its result unchanged.
 */
package com.brirovio.share.core.sync.worker_classes.user

import com.brirovio.network.remotes.login.LoginRemote
import com.brirovio.network.schema.UserDetailSchemaItem
import io.reactivex.Single
import okhttp3.RequestBody

class UserRepo(private val loginApi: LoginRemote) {
    fun syncUserDetails(
        userId: String,
        userRequestData: RequestBody
    ): Single<UserDetailSchemaItem> {
        // No scheduling, retry or mapping is added, so the caller subscribes and picks threads on
        // the returned Single.
        return loginApi.syncUserDetails(
            userId, userRequestData
        )
    }
}
