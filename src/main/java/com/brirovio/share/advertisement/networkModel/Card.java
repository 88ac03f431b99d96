/*
 * Gson model for one ad card: its list of Ad items plus the priority, visibility window, league
 * filters and refresh rate that come with it.
 */
package com.brirovio.share.advertisement.networkModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class Card {

    @Expose
    @SerializedName("ads")
    public List<Ad> ad = Collections.emptyList();
    /**
     * The id is boxed, but it still gets -1 when the key is absent.
     */
    @Expose
    @SerializedName("id")
    public Long id = -1L;
    @Expose
    @SerializedName("priority")
    public String priority = "";
    @Nullable
    @Expose
    @SerializedName("visible_from")
    public long visibleFrom;
    @Nullable
    @Expose
    @SerializedName("expiry_date")
    public long expiry_date;
    @Nullable
    @Expose
    @SerializedName("include_in_all")
    public boolean includeInAll;
    @Nullable
    @Expose
    @SerializedName("exclude_league_ids")
    public ArrayList<Integer> excludeLeagueIds;
    @Nullable
    @Expose
    @SerializedName("exclusive_league_ids")
    public ArrayList<Integer> exclusiveLeagueIds;
    /**
     * No initializer is given, so this stays null when the key is absent, and callers must check
     * it before unboxing.
     */
    @Expose
    @SerializedName("refresh_rate")
    public Long refreshRate;

}
