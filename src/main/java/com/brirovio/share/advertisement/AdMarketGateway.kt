package com.brirovio.share.advertisement

import com.brirovio.share.advertisement.factory.AdvertisementCardFactory

/**
 * getAdFactory has a default returning the shared AdvertisementCardFactory object; implementers
 * need not override it.
 */
interface AdMarketGateway {
    val marketingPortfolio: Portfolio
    val marketingPortfolios: ArrayList<Portfolio>
    fun getAdFactory(): AdvertisementCardFactory {
        return AdvertisementCardFactory
    }
}
