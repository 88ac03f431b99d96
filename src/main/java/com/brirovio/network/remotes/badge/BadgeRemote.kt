/*
 * Declares a reactive call that fetches badge data as raw JSON.
 */
package com.brirovio.network.remotes.badge

import com.google.gson.JsonElement

import io.reactivex.Single

interface BadgeRemote {
    fun getBadges(): Single<JsonElement>
}
