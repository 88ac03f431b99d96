/*
 * Stores read-only league settings and display fields as one value.
 */
package com.brirovio.share.supermodel

/**
 * Start and end dates are Long values, and duration is a separate String that this class never
 * derives from them.
 */
data class LeagueLite(val id: Long, val name: String, val isActive: Boolean,
                      val startDate: Long, val endDate: Long, val duration: String,
                      val bannersList: List<String>, val isTeamImageVisible: Boolean,
                      val leagueType: String, val popupContent: String, val popupImageUrl: String, val themeColor: String,
                      val primaryMetric: String, val companyName: String, val isAdAllowed: Boolean)
