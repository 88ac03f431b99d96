/*
 * Extra ad data; both ids default to -1 when not supplied.
 */
package com.brirovio.share.advertisement

data class CustomData(
        val openLeagueId: Int = -1,
        val feedId: Int = -1
)
