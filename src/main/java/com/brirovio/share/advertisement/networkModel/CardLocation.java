/*
 * Where a card sits relative to the cause card, with the wire string for each constant.
 */
package com.brirovio.share.advertisement.networkModel;

public enum CardLocation {
    BELOW_CAUSE_CARD("below_cause_card"),
    ABOVE_CAUSE_CARD("above_cause_card"),
    BOTH("both");

    public final String cardLocation;
    CardLocation(String cardLocation){
        this.cardLocation= cardLocation;
    }
}
