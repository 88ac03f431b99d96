/*
 * Immutable team captain record whose fields all default to zero or empty.
 */
package com.brirovio.share.supermodel

data class Captain(
        val id:Long=0,
        val name:String="",
        val emailId:String="",
        val teamCaptainPhone:String=""
)
