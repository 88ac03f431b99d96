/*
 * Contract that returns one or several marketing portfolios; the factory getter has a default that
 * returns the shared AdvertisementCardFactory object.
 */
package com.brirovio.share.advertisement

import com.brirovio.share.advertisement.factory.AdvertisementCardFactory

interface AdMarketGateway {
    fun getMarketingPortfolio(): Portfolio
    fun getMarketingPortfolios(): ArrayList<Portfolio>
    fun getAdFactory(): AdvertisementCardFactory {
        // Implementations that keep this default all get the same factory instance.
        return AdvertisementCardFactory
    }
}
