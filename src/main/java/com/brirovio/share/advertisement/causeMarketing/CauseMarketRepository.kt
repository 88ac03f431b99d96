package com.brirovio.share.advertisement.causeMarketing

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brirovio.share.advertisement.AdMarketGateway
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.Portfolio
import com.brirovio.share.advertisement.networkModel.CauseMarketingModel
import com.brirovio.share.user.UserDetails

import org.json.JSONException
import org.json.JSONObject

class CauseMarketRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    private val userDetails: UserDetails) : AdMarketGateway {

    /**
     * The cast assumes the factory returns only cause cards; any other card type throws
     * ClassCastException.
     */
    override fun getMarketingPortfolio(): Portfolio {
        val model = fetchCardsFromMarket()
        // The non-null assertion means a null entry in the parsed card list throws.
        val portfolio = model.cards.mapNotNull { adEntityModel ->
            (getAdFactory().getAdvertisementCard(adEntityModel!!) as AdvertisementCard.CauseCard)
                .takeIf { it.adList.isNotEmpty() } // Remove Super cards without ads
        }
        return Portfolio(portfolio)
    }

    /**
     * Always empty, so an agency built from this gateway holds no agents.
     */
    override fun getMarketingPortfolios(): ArrayList<Portfolio> {
        return ArrayList()
    }

    /**
     * Reads the super cards of the user's league, or the default ones when the user has no league.
     */
    private fun fetchCardsFromMarket() : CauseMarketingModel {
        // Only JSON, state and Gson syntax errors fall back to an empty model; other parse exceptions
        // from Gson propagate.
        return try {
            // A league id of zero means no league and selects the default cards.
            if (userDetails.leagueId == 0) {
                Gson().fromJson(remoteConfig.getString("default_super_cards"), CauseMarketingModel::class.java)
                    ?: CauseMarketingModel()
            } else {
                Gson().fromJson(getJsonString(), CauseMarketingModel::class.java)
                    ?: CauseMarketingModel()
            }
        } catch (e : JSONException) {
            return CauseMarketingModel()
        } catch (e : java.lang.IllegalStateException) {
            return CauseMarketingModel()
        } catch (e : JsonSyntaxException) {
            return CauseMarketingModel()
        }
    }

    private fun getJsonString() : String {
        val leagueJson = remoteConfig.getString("league_super_cards")
        //Converting the string to json formatted string for parsing
        val jsonObject = JSONObject(leagueJson)
        // The league config is an object keyed by the league id as text; a missing key throws
        // JSONException, which falls back to the empty model.
        val superCardJsonObject = jsonObject.getJSONObject(userDetails.leagueId.toString())
        return superCardJsonObject.toString()
    }
}
