/*
 * Every field has a default, so a blank record builds without arguments.
 */
package com.brirovio.network.remotes.teams

data class CaptainEntity(val id: Long = 0, val name: String = "", val emailId: String = "", val teamCaptainPhone: String = "")
