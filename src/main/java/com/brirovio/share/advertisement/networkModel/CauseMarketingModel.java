/*
 * Gson model for a cause-marketing block, holding a header and its list of Card objects. location
 * stores the raw string taken from CardLocation.
 */
package com.brirovio.share.advertisement.networkModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CauseMarketingModel {

    @Expose
    @SerializedName("id")
    public int id = -1;
    @Expose
    @SerializedName("title")
    public String title = "";
    @Expose
    @SerializedName("card_type")
    public int cardType = 1;

    @Expose
    @SerializedName("location")
    public String location = CardLocation.BELOW_CAUSE_CARD.cardLocation;

    @Expose
    @SerializedName("cards")
    public ArrayList<Card> cards = new ArrayList<>();

    /**
     * Builds a new model with the same id, title, cardType and location but with its own empty
     * cards list, so adding cards to it never touches this instance's list.
     */
    public CauseMarketingModel getEmptyCardModel(){
        CauseMarketingModel copy = new CauseMarketingModel();
        copy.title = title;
        copy.cardType = cardType;
        copy.id = id;
        copy.location = location;
        return copy;
    }



}
