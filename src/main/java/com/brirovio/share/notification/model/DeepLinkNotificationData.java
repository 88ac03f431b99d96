/*
 * Carries the target of a deep-link notification: numeric ids for a team, post, comment, user,
 * captain, card, feed and open league, plus screen and action names, a server notification id, a
 * timestamp, a URL, a record id and an in-app flag. Every constructor chains to the no-argument
 * one, so unset ids read as -1 rather than 0. Each constructor then overwrites only the fields it
 * takes. toString renders the whole object as JSON through Gson.
 */
package com.brirovio.share.notification.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class DeepLinkNotificationData implements Serializable {

    /**
     * These ids hold -1 when not given, while notificationTimestamp starts at 0.
     */
    private long teamId, postId, commentId, userId, captainId, notificationTimestamp;

    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * the accessors.
     */
    int timeStampId;

    /**
     * Stored as an int, but getCardId returns a long, so -1 comes back as -1L.
     */
    private int cardId;
    private int feedId;
    private int openLeagueId;
    private String actionScreen, screenName, appPostType, serverNotificationId;
    /**
     * No constructor sets this, so it stays false until setInApp is called.
     */
    private boolean inApp;

    /**
     * Base state for every other constructor. Ids are set to -1 and strings to null, except
     * serverNotificationId, which starts as an empty string. id is also set to -1 here even though
     * it is declared further down.
     */
    public DeepLinkNotificationData() {
        this.teamId = -1;
        this.postId = -1;
        this.commentId = -1;
        this.userId = -1;
        this.captainId = -1;
        this.actionScreen = null;
        this.screenName = null;
        this.timeStampId = -1;
        this.appPostType = null;
        this.serverNotificationId = "";
        this.notificationTimestamp=0;
        this.cardId = -1;
        this.feedId = -1;
        openLeagueId = -1;
        this.id=-1;
    }

    public DeepLinkNotificationData(String screenName) {
        this();
        this.screenName = screenName;
    }

    public DeepLinkNotificationData(String screenName, int timeStampId) {
        this();
        this.screenName = screenName;
        this.timeStampId = timeStampId;
    }

    /**
     * The int team id widens to long on assignment.
     */
    public DeepLinkNotificationData(int teamId) {
        this();
        this.teamId = teamId;
        screenName = null;
    }

    public DeepLinkNotificationData(int teamId, String screenName) {
        this();
        this.teamId = teamId;
        this.screenName = screenName;
    }

    /**
     * Sets team, post and screen together; commentId and the other ids keep their -1 defaults.
     */
    public DeepLinkNotificationData(int teamId, long postId, String screenName) {
        this();
        this.postId = postId;
        this.teamId = teamId;
        this.screenName = screenName;
    }

    public int getTimeStampId() {
        return timeStampId;
    }

    public void setTimeStampId(int timeStampId) {
        this.timeStampId = timeStampId;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public long getTeamId() {
        return teamId;
    }

    public int getOpenLeagueId(){
         return openLeagueId;
    }

    public void setOpenLeagueId(int openLeagueId){
        this.openLeagueId = openLeagueId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCaptainId() {
        return captainId;
    }

    public void setCaptainId(long captainId) {
        this.captainId = captainId;
    }

    public String getActionScreen() {
        return actionScreen;
    }

    public void setActionScreen(String actionScreen) {
        this.actionScreen = actionScreen;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getAppPostType() {
        return appPostType;
    }

    public void setAppPostType(String appPostType) {
        this.appPostType = appPostType;
    }

    public String getServerNotificationId() {
        return serverNotificationId;
    }

    public void setServerNotificationId(String serverNotificationId) {
        this.serverNotificationId = serverNotificationId;
    }

    public long getNotificationTimestamp() {
        return notificationTimestamp;
    }

    public void setNotificationTimestamp(long notificationTimestamp) {
        this.notificationTimestamp = notificationTimestamp;
    }

    /**
     * setCardId only accepts an int, so a card id outside int range cannot round-trip through this
     * getter and setter.
     */
    public long getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    /**
     * These fields are declared below the accessors. id still gets -1 from the default
     * constructor, while url has no initializer and stays null.
     */
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInApp() {
        return inApp;
    }

    public void setInApp(boolean inApp) {
        this.inApp = inApp;
    }

    @Override
    public String toString() {
        // Gson serializes every non-transient field by reflection, private ones included, and by
        // default leaves null fields out. A freshly built object therefore prints its -1 ids, the
        // 0 timestamp, false and an empty serverNotificationId, and omits screenName,
        // actionScreen, appPostType and url.
        return new Gson().toJson(this);
    }
}
