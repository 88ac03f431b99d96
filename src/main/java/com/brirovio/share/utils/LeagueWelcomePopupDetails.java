/*
 * Copies a league's welcome popup text and image from either an open league or a league board into
 * one immutable holder. The popup then reads the same two fields whichever model the join came
 * from.
 */
package com.brirovio.share.utils;

import com.brirovio.share.network.models.LeagueBoard;
import com.brirovio.share.network.models.OpenLeague;

/**
 * What the welcome popup of a league the user has just joined shows; kept in the preferences until shown.
 */
public class LeagueWelcomePopupDetails {

    private final String leaguePopupContent;
    private final String leaguePopupImage;

    public LeagueWelcomePopupDetails(OpenLeague openLeague) {
        leaguePopupContent = openLeague.getLeaguePopupContent();
        leaguePopupImage = openLeague.getLeaguePopupImage();
    }

    public LeagueWelcomePopupDetails(LeagueBoard leagueBoard) {
        leaguePopupContent = leagueBoard.getLeaguePopupContent();
        leaguePopupImage = leagueBoard.getLeaguePopupImage();
    }

    public String getLeaguePopupContent() {
        return leaguePopupContent;
    }

    public String getLeaguePopupImage() {
        return leaguePopupImage;
    }
}
