/*
 * Supplies cause-marketing cards from a JSON payload held in code instead of from a network
 * source. getMarketingPortfolio asks fetchCardsFromMarket to parse jsonString with Gson into a
 * CauseMarketingModel. It then turns each parsed card into a CauseCard through the gateway's ad
 * factory and wraps those with at least one ad in a single Portfolio. No field changes after
 * construction, so each call re-parses the same text and builds new objects. The order of cards in
 * the JSON array is kept all the way into the Portfolio. getMarketingPortfolios always answers
 * with an empty list.
 */
package com.brirovio.share.advertisement.repository

import com.google.gson.Gson
import com.brirovio.share.advertisement.AdMarketGateway
import com.brirovio.share.advertisement.AdvertisementCard
import com.brirovio.share.advertisement.Portfolio
import com.brirovio.share.advertisement.networkModel.CauseMarketingModel

/**
 * Implements AdMarketGateway with data held in two private string constants. The class keeps no
 * mutable state, so any two instances return the same content and calls need no particular order.
 */
class StubCauseMarketingRepository : AdMarketGateway {

    /**
     * Not read by any method in this class; only jsonString is parsed. It carries feed_id and
     * open_league_id as strings, unlike jsonString.
     */
    private val testJsonString = "{\n" +
            "  \"cards\": [\n" +
            "    {\n" +
            "      \"id\": 101,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"HELP CHAT\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"help_chat\",\n" +
            "          \"id\": 1011\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 102,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"FEED\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"feed\",\n" +
            "          \"id\": 1021\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 103,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"FEED POST\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"feed_post\",\n" +
            "          \"feed_id\": \"226\",\n" +
            "          \"id\": 1031\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 104,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"CREATE TEAM\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"impact_team_create_form\",\n" +
            "          \"id\": 1041\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "     {\n" +
            "      \"id\": 105,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"CREATE JOIN\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"impact_team_create_join\",\n" +
            "          \"id\": 1051\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 106,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"EDIT PROFILE\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"edit_profile\",\n" +
            "          \"id\": 1061\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "     {\n" +
            "      \"id\": 107,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"EDIT GOAL\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"edit_goal\",\n" +
            "          \"id\": 1071\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 108,\n" +
            "      \"refresh_rate\": 7200,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ad\": [\n" +
            "        {\n" +
            "          \"image\": \"https://assets.cardmedia.example/media/photos/supercard/instagram/Frame+176.png\",\n" +
            "          \"cta_bg_color\": \"#CE2A58\",\n" +
            "          \"cta_text\": \"OPEN LEAGUE\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"open_league_id\":\"145\",\n" +
            "\"deep_link\": \"impact_open_league_detail\",\n" +
            "          \"id\": 1081\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}"

    /**
     * The payload actually parsed by fetchCardsFromMarket, under the "ads" and "deep_link" keys
     * that the model reads. Card 103 has no deep link at all, only a redirect_url.
     */
    private val jsonString = "{\n" +
            "  \"cards\": [\n" +
            "    {\n" +
            "      \"id\": 101,\n" +
            "      \"refresh_rate\": 100,\n" +
            "      \"priority\": \"H\",\n" +
            "      \"ads\": [\n" +
            "        {\n" +
            "          \"image\": \"https://app-media-files.s3.ap-south-1.amazonaws.com/media/photos/None/Super+card+419x637+(1).jpg\",\n" +
            "          \"cta_bg_color\": \"#FFFFFF\",\n" +
            "          \"cta_text\": \"Follow impact App\",\n" +
            "          \"cta_text_color\": \"#b62270\",\n" +
            "          \"deep_link\": \"feed\",\n" +
            "          \"id\": 1101,\n" +
            "          \"toolbar_color\": \"#b62270\",\n" +
            "          \"feed_id\": 217\n" +
            "        },\n" +
            "        {\n" +
            "          \"image\": \"https://app-media-files.s3.ap-south-1.amazonaws.com/media/photos/uploads/Final+Aspect+Ratio+Super+Card.jpg\",\n" +
            "          \"cta_bg_color\": \"#FFFFFF\",\n" +
            "          \"cta_text\": \"Follow impact App\",\n" +
            "          \"cta_text_color\": \"#4068A7\",\n" +
            "          \"deep_link\": \"feed\",\n" +
            "          \"id\": 1102,\n" +
            "          \"toolbar_color\": \"#4068A7\",\n" +
            "          \"feed_id\": 217\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 102,\n" +
            "      \"refresh_rate\": 100,\n" +
            "      \"priority\": \"M\",\n" +
            "      \"ads\": [\n" +
            "        {\n" +
            "          \"image\": \"https://app-media-files.s3.ap-south-1.amazonaws.com/media/photos/uploads/Final+Aspect+Ratio+Super+Card-1.jpg\",\n" +
            "          \"cta_bg_color\": \"#FFFFFF\",\n" +
            "          \"cta_text\": \"I Accept\",\n" +
            "          \"cta_text_color\": \"#235533\",\n" +
            "          \"deep_link\": \"impact_team_create_join\",\n" +
            "          \"id\": 1103,\n" +
            "          \"toolbar_color\": \"#235533\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"image\": \"https://app-media-files.s3.ap-south-1.amazonaws.com/media/photos/uploads/Final+Aspect+Ratio+Super+Card-3.jpg\",\n" +
            "          \"cta_bg_color\": \"#4B8100\",\n" +
            "          \"cta_text\": \"Plant now\",\n" +
            "          \"cta_text_color\": \"#FFFFFF\",\n" +
            "          \"deep_link\": \"impact_team_create_join\",\n" +
            "          \"id\": 1104,\n" +
            "          \"toolbar_color\": \"#FFFFFF\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 103,\n" +
            "      \"refresh_rate\": 100,\n" +
            "      \"priority\": \"L\",\n" +
            "      \"ads\": [\n" +
            "        {\n" +
            "          \"image\": \"https://app-media-files.s3.ap-south-1.amazonaws.com/media/photos/uploads/Final+Aspect+Ratio+Super+Card-2.jpg\",\n" +
            "          \"cta_bg_color\": \"#FFFFFF\",\n" +
            "          \"cta_text\": \"Donate Now\",\n" +
            "          \"cta_text_color\": \"#15812B\",\n" +
            "          \"redirect_url\": \"http://donations.example/how-to-donate/\",\n" +
            "          \"id\": 1105,\n" +
            "          \"toolbar_color\": \"#15812B\",\n" +
            "          \"open_league_id\": 143\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}"
    /**
     * Builds the only portfolio this gateway offers. jsonString holds three cards, ids 101, 102
     * and 103, with two, two and one ads. The result therefore has at most three cause cards, in
     * that order. A card drops out only if the factory gives it an empty adList. A parse failure,
     * a null card entry or a card the factory builds as another type ends the call with an
     * exception, not a partial portfolio.
     */
    override fun getMarketingPortfolio(): Portfolio {
        // Parsing runs on every call, on the caller's thread, with nothing cached between calls.
        val causeMarketingModel: CauseMarketingModel = fetchCardsFromMarket()
        // Typed to CauseCard so the Portfolio receives only cause cards; ArrayList keeps insertion
        // order, matching the JSON array order.
        val causeCardList = ArrayList<AdvertisementCard.CauseCard>()
        // refresh_rate and priority are not read in this loop; each card is handed whole to the
        // factory.
        causeMarketingModel.cards.forEach {
            // it!! throws NullPointerException if the parsed list holds a null element, as a JSON
            // null entry would produce. The cast throws ClassCastException if the factory returns
            // any AdvertisementCard other than a CauseCard.
            val causeCard = getAdFactory().getAdvertisementCard(it!!) as AdvertisementCard.CauseCard
            // Cards without any ads are left out of the portfolio
            if(causeCard.adList.isEmpty().not())
            // With no braces, only this add is governed by the if above; a statement added below
            // it would run for every card, including empty ones.
            causeCardList.add(causeCard)
        }
        // When every card is filtered out, this still returns a Portfolio wrapping an empty list,
        // never null.
        return Portfolio(causeCardList)
    }

    /**
     * Returns the whole model in one step; the caller reads only its cards list.
     */
    private fun fetchCardsFromMarket() : CauseMarketingModel {
        // A new Gson instance is made per call, so no parser state is shared between calls.
        val gson = Gson()
        // Gson fills model fields by reflection, matching JSON keys to field names, and skips keys
        // with no matching field. A value that can't be converted to the field's type, or text
        // that isn't valid JSON, makes fromJson throw JsonSyntaxException.
        return gson.fromJson(jsonString, CauseMarketingModel::class.java)
    }

    /**
     * A new empty list is created on every call, so callers that collect several portfolios get
     * none from this gateway.
     */
    override fun getMarketingPortfolios() = ArrayList<Portfolio>()
}
