/*
 * Immutable sponsor record whose fields all have defaults, so it can be built without arguments.
 */
package com.brirovio.network.remotes.cause

data class SponsorEntity(
    val type: String = "",
    val id: Long = 0,
    val name: String = "",
    val logoUrl: String = "",
    val sponsorNgo: String = ""
)
