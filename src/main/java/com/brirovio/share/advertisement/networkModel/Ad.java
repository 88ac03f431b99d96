/*
 * Gson data model for a single ad item, with JSON keys mapped to fields by @SerializedName. Each
 * field starts at a default that stays in place when the payload omits that key: empty strings, -1
 * for ids, and fixed booleans. @Expose keeps every field included when Gson is configured to
 * serialize only exposed fields.
 */
package com.brirovio.share.advertisement.networkModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ad {

    @Expose
    @SerializedName("app_uri")
    public String appUri = "";
    @Expose
    @SerializedName("deep_link")
    public String deepLink = "";
    /**
     * -1 remains when the JSON has no "id", so a real id can be told apart from an absent one.
     */
    @Expose
    @SerializedName("id")
    public long id = -1L;
    @Expose
    @SerializedName("image")
    public String imageUrl = "";
    @Expose
    @SerializedName("small_image")
    public String smallImage = "";
    @Expose
    @SerializedName("redirect_url")
    public String redirectUrl = "";
    @Expose
    @SerializedName("show_in_app")
    public boolean showInApp = false;
    /**
     * Unlike showInApp, this one defaults to true, so an ad without the key is treated as web-view
     * enabled.
     */
    @Expose
    @SerializedName("show_in_web_view")
    public boolean showInWebView = true;
    @Expose
    @SerializedName("type")
    public String type = "";
    @Expose
    @SerializedName("open_league_id")
    public int openLeagueId = -1;
    @Expose
    @SerializedName("feed_id")
    public int feedId = -1;
    @Expose
    @SerializedName("title")
    public String title = "";
    @Expose
    @SerializedName("data_type")
    public String dataType = "";
    @Expose
    @SerializedName("cta_bg_color")
    public String ctaBgColor = "";
    @Expose
    @SerializedName("cta_text")
    public String ctaText = "";
    @Expose
    @SerializedName("cta_text_color")
    public String ctaTextColor = "";
    @Expose
    @SerializedName("toolbar_color")
    public String toolBarColor = "";
    @Expose
    @SerializedName("subtitle")
    public String subtitle = "";
    @Expose
    @SerializedName("description")
    public String description = "";

}
