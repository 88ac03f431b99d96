/*
 * Bundles an ad screen, its container view and the agency provider. id reads the screen's adId on
 * every access. agent is looked up once at construction and is null when no agent is available for
 * that id.
 */
package com.brirovio.share.advertisement.inMobiAds

import android.view.ViewGroup
import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdScreen
import com.brirovio.share.core.main_activity.AdAgencyProvider

data class Banner(
    val type: AdScreen,
    val container: ViewGroup,
    val agencyProvider: AdAgencyProvider
) {
    val id: Long
        get() = type.adId
    val agent: AdAgent? = agencyProvider.getAdAgency().run {
        if (isAgentAvailable(id)) getAgent(id) else null
    }
}
