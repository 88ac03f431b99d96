/*
 * Top-level helpers that floor numbers to one decimal place and decide paid, ad and league status.
 * They use the current user's details from MainApplication and flags from SharedPrefsManager, and
 * missing user details count as an unpaid user.
 */
package com.brirovio.share.utils

import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.text.substringAfterLast

fun roundOffDecimal(number: Float): Float {
    var number = number
    // English symbols keep '.' as the separator so the formatted text parses back. FLOOR turns
    // 3.456 into 3.4 and -1.25 into -1.3.
    val df = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    df.roundingMode = RoundingMode.FLOOR
    // Text that already has exactly one digit after its last dot, such as 3.0, is returned without
    // formatting.
    if(number.toString().substringAfterLast(".").length!=1){
        number = df.format(number).toFloat()
    }
    return number
}

fun roundOffDecimal(number: Double): Double {
    var number = number
    val df = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    df.roundingMode = RoundingMode.FLOOR
    if(number.toString().substringAfterLast(".").length!=1){
        number = df.format(number).toDouble()
    }
    return number
}

fun isAdsAllowed(): Boolean{
    val userDetails =  MainApplication.getUserDetails()
    var isPaidUser = userDetails?.subscription?.isPaidUser() ?: false
    // Ads are allowed only when the stored flag, which defaults to true, permits them and the user
    // is not paid.
    return SharedPrefsManager.getInstance().getBoolean(SharedPreferenceConstants.PREFS_IS_AD_ALLOWED,true) && !isPaidUser
}

fun isImPaidUser(): Boolean{
    val userDetails = MainApplication.getUserDetails()
    return userDetails?.subscription?.isPaidUser() ?: false
}
fun is2xDonationAvailable(): Boolean {
    val isClosedLeagueUser = isClosedLeagueUser()
    return isImPaidUser() && !isClosedLeagueUser
}

fun isClosedLeagueUser(): Boolean{
    val userDetails = MainApplication.getUserDetails()
    // With null user details, leagueId != 0 compares null with 0 and is true, so a missing user
    // counts as closed-league unless the open-leaderboard flag is set.
    return  userDetails?.leagueId != 0 &&
            !SharedPrefsManager.getInstance().getBoolean("pref_is_open_leagueboard", false)
}
