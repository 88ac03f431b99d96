/*
 * Builds feed, invite and storage-bucket URL strings by joining fixed constants with ids or the
 * current user's referral code.
 */
package com.brirovio.share.core.config;

import com.brirovio.share.core.application.MainApplication;

public class Urls {

  private static final String IMPACT_PROFILE_S3_BUCKET_URL = "https://s3.ap-south-1.amazonaws.com/example-userfiles-bucket/";

  private static final String APP_VERSION = "/api/v1";

  private static final String INVITE_SHARE_URL = "app.example/invite/";

  private static final String FEED_BASE_URL = "https://feed.example";

  private static final String FEED_POST_URL = "/posts";

  private static final String WEB_VERSION = "/web/v1";

  public static String getInviteShareUrl() {
    // Reads the referral code from the application's user details on every call, so the link
    // reflects whichever user details are loaded at that moment.
    return "app.example/invite/" + MainApplication.getInstance().getUserDetails().getMyReferCode();
  }

  public static String getFeedUrl(long userId) {
    return FEED_BASE_URL + FEED_POST_URL + "?user_id=" + userId;
  }

  public static String getFeedSpecificPostUrl(long postId) {
    return FEED_BASE_URL + FEED_POST_URL + "/" + postId;
  }

  public static String getFeedBaseUrl() {
    return FEED_BASE_URL;
  }

  public static String getImpactProfileS3BucketUrl() {
    return IMPACT_PROFILE_S3_BUCKET_URL;
  }
}
