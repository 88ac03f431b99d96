/*
 * Contract for obtaining the current AdAgency, asking for it to be refreshed, and checking an
 * initialisation flag.
 */
package com.brirovio.share.core.main_activity

import com.brirovio.share.advertisement.AdAgency

interface AdAgencyProvider {
    fun getAdAgency(): AdAgency
    fun isInMobiInitialised(): Boolean
    fun refreshAdAgency()
}
