/*
 * Holds a portfolio as a plain list of advertisement cards, and declares the ad unit id constants
 * for each screen's ad placement. Only the pre-donation interstitial id can be used outside this
 * file.
 */
package com.brirovio.share.advertisement

/**
 * Being a data class, two portfolios are equal when their card lists hold equal cards in the same
 * order.
 */
data class Portfolio(val cardList : List<AdvertisementCard>)


/**
 * Ad Mob Id constants
 */
const val AD_MOB_PRE_DONATION_INTERSTITIAL = "YOUR_AD_MOB_PRE_DONATION_INTERSTITIAL_ID"

private const val AD_MOB_HOME_BANNER_ID = "YOUR_AD_MOB_HOME_BANNER_ID"

private const val AD_MOB_TEAM_LIST_BANNER_ID = "YOUR_AD_MOB_TEAM_LIST_BANNER_ID"

private const val AD_MOB_LEAGUE_CODE_BANNER_ID = "YOUR_AD_MOB_LEAGUE_CODE_BANNER_ID"

private const val AD_MOB_DONATE_STEPS_BANNER_ID = "YOUR_AD_MOB_DONATE_STEPS_BANNER_ID"

private const val AD_MOB_MORE_SCREEN_BANNER_ID = "YOUR_AD_MOB_MORE_SCREEN_BANNER_ID"

private const val AD_MOB_PROFILE_BANNER_ID = "YOUR_AD_MOB_PROFILE_BANNER_ID"


/**
 * InMobi Id constants
 */
private const val IN_MOBI_PROFILE_BANNER_ID = 0L

private const val IN_MOBI_MORE_SCREEN_BANNER_ID = 0L

private const val IN_MOBI_HOME_BANNER_ID = 0L

private const val IN_MOBI_DONATE_STEPS_BANNER_ID = 0L

private const val IN_MOBI_LEAGUE_CODE_BANNER_ID = 0L

private const val IN_MOBI_TEAM_LIST_BANNER_ID = 0L
