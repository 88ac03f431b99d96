/*
 * Every field has a default, so Sponsor() can be built with no arguments.
 */
package com.brirovio.share.supermodel

data class Sponsor(
        val type: String = "",

        val id: Long = 0,

        val name: String = "",

        val logoUrl: String = "",

        val sponsorNgo: String = ""
)
