/*
 * Chooses the text of share messages from Firebase Remote Config and fills in their placeholders,
 * and holds remote config key names and default JSON values used elsewhere. getShareMessages reads
 * the campaign_details JSON and derives a campaign id from its type. For an active campaign it
 * reads the key with a _during_campaign suffix and an in_campaign or not_in_campaign entry;
 * otherwise it reads the _no_campaign variant. Parse failures fall through to
 * getDefaultShareMessages, which tries the key's "default" entry and then a built-in text. Callers
 * pass the result and a PlaceholderValues to replacePlaceHolders. replaceOneLink repeats the
 * campaign test to pick an invite link.
 */
package com.brirovio.share.core;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.config.Urls;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.referProgram.model.ReferProgram;
import com.brirovio.share.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and no state of its own. Each call reads the FirebaseRemoteConfig
 * instance, shared preferences or the current user at that moment, so two calls can return
 * different text if those sources change in between.
 */
public class RemoteConfigConstants {
    /**
     * Has the same text as the "default" entry name that the message lookups below read. They use
     * the string literal, not this constant, so renaming this constant alone does not change what
     * they read.
     */
    public static final String REMOTE_CONFIG_DEFAULT_KEY = "default";
    public static final String REMOTE_NON_IMPACT_LEAGUE_IDS = "non_impact_league_ids";
    public static final String REMOTE_NON_IMPACT_LEAGUE_ID_CONTENT = "non_impact_league_content";
    public static final String REMOTE_CONVERSION_RATE_CHANGED = "conversion_rate_changed";
    public static final String REMOTE_CONVERSION_RATE_CHANGE_EDUCATION = "conversion_rate_education";
    /**
     * Field names inside the campaign_details JSON. "type" is compared case-insensitively against
     * the two type values, and the id is then read from the "info" object under league_id or
     * refer_program_id.
     */
    public static final String REMOTE_CONFIG_TYPE = "type";
    public static final String REMOTE_CONFIG_TYPE_LEAGUE = "league";
    public static final String REMOTE_CONFIG_TYPE_REFERRER = "referral";
    public static final String REMOTE_CONFIG_LEAGUE_ID = "league_id";
    public static final String REMOTE_CONFIG_REFER_PROGRAM_ID = "refer_program_id";
    /**
     * Remote key whose value is a JSON object with "type", "info" and "is_active".
     * getShareMessages and replaceOneLink both parse it on every call.
     */
    public static final String REMOTE_CONFIG_CAMPAIGN_DETAILS = "campaign_details";
    /**
     * Base names of the share-message keys. The remote entry actually read is the base name plus
     * _DURING_CAMPAIGN or _NO_CAMPAIGN, and the switch statements below match on those joined
     * names.
     */
    public static final String REMOTE_CONFIG_LEAGUE_SHARE_MESSAGES = "league_share_messages";
    public static final String REMOTE_CONFIG_REFERRAL_SHARE_MESSAGE = "referral_share_message";
    public static final String REMOTE_CONFIG_PROFILE_SHARE_MESSAGE = "profile_share_message";
    public static final String REMOTE_CONFIG_CAUSE_THANK_YOU_SHARE_MESSAGES = "cause_thank_you_image_share_messages";
    public static final String REMOTE_CONFIG_COMPLETED_CAUSE_SHARE_MESSAGES = "completed_cause_share_messages";
    public static final String REMOTE_CONFIG_STREAK_SHARE_MESSAGE = "streak_share_message";
    public static final String REMOTE_CONFIG_BADGE_SHARE_MESSAGE = "badge_share_message";
    public static final String REMOTE_CONFIG_TITLE_SHARE_MESSAGE = "title_share_message";
    public static final String REMOTE_CONFIG_SHOW_PRE_DONATION_INTERSTITIAL_AD = "show_pre_donation_interstitial_ad";
    public static final String REMOTE_CONFIG_REFERRAL_SUCCESS_SHARE_MESSAGE = "referral_success_share_message";
    public static final String REMOTE_CONFIG_SHOW_POST_WORKOUT_INTERSTITIAL_AD = "show_post_workout_interstitial_ad";
    /**
     * Suffixes appended to a base message key. Adding a new base key means adding both joined
     * forms to the switch statements, or lookups for it fall to the default branch.
     */
    public static final String _DURING_CAMPAIGN = "_during_campaign";
    public static final String _NO_CAMPAIGN = "_no_campaign";
    /**
     * Placeholder tokens are matched literally, angle brackets included, by replacePlaceHolders.
     * The built-in fallback texts in getDefaultShareMessages use these same tokens.
     */
    public static final String SHARE_MESSAGE_PLACEHOLDER_TEAM_NAME = "<TEAM_NAME>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_REFERRAL_ONLY = "<INVITE_LINK_REFERRAL_ONLY>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_TEAM_ONLY = "<INVITE_LINK_TEAM_ONLY>";
    public static final String REMOTE_CONFIG_REFERRAL_PROGRAM = "referral_program";
    public static final String SHARE_MESSAGE_PLACEHOLDER_INVITE_CODE = "<INVITE_CODE>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_BADGE_NAME = "<BADGE_NAME>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_TITLE_NAME = "<TITLE_NAME>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_STREAK_COUNT = "<STREAK_COUNT>";
    public static final String REMOTE_CONFIG_CAUSE_MARKETING_LEAGUE = "league_super_cards";
    public static final String REMOTE_CONFIG_CAUSE_MARKETING_DEFAULT = "default_super_cards";
    public static final String REMOTE_CONFIG_SECTION_MARKETING_DEFAULT = "super_card_v2";
    public static final String SHOW_STORE_IN_BOTTOM_TAB = "show_store_in_bottom_tab";
    public static final String REMOTE_CONFIG_STORE_IN_BOTTOM_TAB = "store_in_bottom_tab";
    public static final String SHARE_MESSAGE_PLACEHOLDER_DISTANCE = "<DISTANCE>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_CAUSE_TOTAL_RAISED = "<CAUSE_TOTAL_RAISED>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_CAUSE_TITLE = "<CAUSE_TITLE>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_CAUSE_DURATION = "<CAUSE_DURATION>";
    public static final String REMOTE_SHOW_10_CR_POPUP_DATE_TAG = "show_10_cr_popup_date";
    public static final String REMOTE_CONFIG_RUN_CONFIG = "run_config";
    public static final String REMOTE_CONFIG_DAILY_GOAL_CONFIG = "daily_goal_config";
    /**
     * Default JSON for the daily goal levels: five entries, each with id, name, iconCount and
     * value. The array is ordered by value (1, 3, 5, 7, 10), not by id; the entry with id 5 comes
     * third.
     */
    public static final String DAILY_GOAL_CONFIG_DEF_VALUE = "[\n" +
            "  {\n" +
            "    \"id\": 1,\n" +
            "    \"name\": \"Casual\",\n" +
            "    \"iconCount\": 0,\n" +
            "    \"value\": 1\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 2,\n" +
            "    \"name\": \"Regular\",\n" +
            "    \"iconCount\": 0,\n" +
            "    \"value\": 3\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 5,\n" +
            "    \"name\": \"Serious\",\n" +
            "    \"iconCount\": 1,\n" +
            "    \"value\": 5\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 3,\n" +
            "    \"name\": \"Crazy\",\n" +
            "    \"iconCount\": 2,\n" +
            "    \"value\": 7\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 4,\n" +
            "    \"name\": \"Insane\",\n" +
            "    \"iconCount\": 3,\n" +
            "    \"value\": 10\n" +
            "  }\n" +
            "]";
    public static final String SHARE_MESSAGE_PLACEHOLDER_MY_TEAM_NAME = "<MY_TEAM_NAME>";
    public static final String REMOTE_CONFIG_DUO_TRACKING = "duo_tracking_config";
    /**
     * Default for the duo tracking key: a JSON object with should_use_new_algo set to false and an
     * empty users array.
     */
    final public static String DUO_TRACKING_CONFIG_VALUE = "{\n\"should_use_new_algo\":false,\n\"users\":[]\n}";
    public static final String REMOTE_CONFIG_INDOOR_ENABLED_TAG = "allow_indoor_tracking";

    public static final String REMOTE_FETCH_MASTER_API_EPOCH = "fetch_master_api_epoch";
    public static final String REMOTE_CONFIG_HOT_LEAGUE_TAG = "hot_leagues_ids";
    public static final String SHARE_MESSAGE_PLACEHOLDER_INVITEE_FIRST_NAME = "<INVITEE_FIRST_NAME>";
    public static final String REMOTE_SHOW_INVITE_IN_MY_TEAM_SHARE_MESSAGE = "invite_in_my_team_share_message";
    public static final String SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_MY_TEAM_ONLY = "<INVITE_LINK_MY_TEAM_ONLY>";
    /**
     * Default for the league_with_tree key: a JSON object that maps a league id, written as a
     * string key, to a league name.
     */
    final public static String LEAGUE_WITH_TREE_CONFIG_VALUE = "{\"202\": \"Example Corporate League\"}";
    final public static String REMOTE_LEAGUE_WITH_TREE = "league_with_tree";
    public static final String SHARE_MESSAGE_PLACEHOLDER_SPONSOR_NAME = "<SPONSOR_NAME>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_PARTNER_NGO_NAME = "<PARTNER_NGO_NAME>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_RUN_AMOUNT = "<RUN_AMOUNT>";
    public static final String SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_REFERRAL_PLUS_TEAM = "<INVITE_LINK_REFERRAL_PLUS_TEAM>";
    public static final String REMOTE_CONFIG_ADS_ALLOWED = "is_ad_allowed";
    public static final String REMOTE_CONFIG_ADS_ALLOWED_ON_HOME = "is_ad_allowed_on_home";

    /**
     * Returns raw message text with its placeholders still in place. Example: campaign_details is
     * {"type":"league","info":{"league_id":12},"is_active":true} and the user's league id is 12,
     * with key "streak_share_message". The method reads streak_share_message_during_campaign and
     * takes its "in_campaign" entry. If is_active were false, it would read
     * streak_share_message_no_campaign instead. causeId is used only for the league,
     * cause-thank-you and completed-cause keys.
     */
    public static String getShareMessages(String key, String causeId) {
        String shareMessage;
        // If the remote value does not parse, this is an empty object, not null. The getString for
        // "type" below then throws, and the catch block returns the default message.
        JSONObject campaignDetailsJsonObject = getCampaignDetailsJsonObject();
        if (campaignDetailsJsonObject != null) {
            try {
                String type = campaignDetailsJsonObject.getString(REMOTE_CONFIG_TYPE);
                int id = getCampaignId(type, campaignDetailsJsonObject);
                // getCampaignId returns 0 for an unknown type or a missing info id. Those configs
                // skip the active/inactive test and go straight to the default message.
                if (id > 0) {
                    boolean isActiveCampaign = campaignDetailsJsonObject.getBoolean("is_active");
                    if (isActiveCampaign) {
                        // The in_campaign or not_in_campaign entry is chosen by whether the
                        // current user's league or referral program id equals the campaign id.
                        boolean belongsToUser = checkIdUserIsPartOfCampaign(type, id);
                        shareMessage = getShareMessageForActiveCampaign(key + _DURING_CAMPAIGN, belongsToUser, causeId);
                    } else {
                        shareMessage = getShareMessageForInactiveCampaign(key + _NO_CAMPAIGN, causeId);
                    }
                } else {
                    shareMessage = getDefaultShareMessages(key + _NO_CAMPAIGN);
                }
            } catch (Exception e) {
                e.printStackTrace();
                shareMessage = getDefaultShareMessages(key + _NO_CAMPAIGN);
            }
        } else {
            shareMessage = getDefaultShareMessages(key + _NO_CAMPAIGN);
        }
        return shareMessage;
    }


    /**
     * Reads info.league_id for the league type or info.refer_program_id for the referral type,
     * ignoring case. Any other type, or a JSONException such as a missing or non-integer id,
     * leaves the result at 0. Callers treat 0 as "no campaign".
     */
    private static int getCampaignId(String type, JSONObject jsonObject) {
        int id = 0;
        try {
            if (type.equalsIgnoreCase(REMOTE_CONFIG_TYPE_LEAGUE)) {
                JSONObject infoJsonObject = jsonObject.getJSONObject("info");
                id = infoJsonObject.getInt(REMOTE_CONFIG_LEAGUE_ID);
            } else if (type.equalsIgnoreCase(REMOTE_CONFIG_TYPE_REFERRER)) {
                JSONObject infoJsonObject = jsonObject.getJSONObject("info");
                id = infoJsonObject.getInt(REMOTE_CONFIG_REFER_PROGRAM_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Parses the campaign_details remote string. On a JSONException it returns the empty object
     * created first, so callers always receive a non-null object.
     */
    private static JSONObject getCampaignDetailsJsonObject() {
        JSONObject jsonObject = new JSONObject();
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            jsonObject = new JSONObject(firebaseRemoteConfig.getString(REMOTE_CONFIG_CAMPAIGN_DETAILS));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns true only when the matching source exists and its id equals the campaign id. For the
     * league type that source is the current user's details; for the referral type it is the
     * stored refer program details. A null source or any other type gives false.
     */
    private static boolean checkIdUserIsPartOfCampaign(String type, int id) {
        if (type.equalsIgnoreCase(REMOTE_CONFIG_TYPE_LEAGUE)) {
            if (MainApplication.getUserDetails() != null && MainApplication.getUserDetails().getLeagueId() == id) {
                return true;
            } else {
                return false;
            }
        } else if (type.equalsIgnoreCase(REMOTE_CONFIG_TYPE_REFERRER)) {
            if (ReferProgram.getReferProgramDetails() != null && ReferProgram.getReferProgramDetails().getId() == id) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Fills each known placeholder in turn. String.replace swaps every occurrence of a token, not
     * just the first. Each getter runs only when its token is present, so lookups such as the
     * user's refer code happen only for messages that need them. Values come from
     * placeholderValues, except the invite links, which come from Urls and shared preferences.
     */
    public static String replacePlaceHolders(PlaceholderValues placeholderValues, String shareMessage) {
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_TEAM_NAME)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_TEAM_NAME, placeholderValues.getTeamName());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_DISTANCE)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_DISTANCE, placeholderValues.getRunDistance());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_REFERRAL_ONLY)) {
            // The referral-only link is always the general invite share URL, whatever team the
            // user is in.
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_REFERRAL_ONLY, Urls.getInviteShareUrl());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_TEAM_ONLY)) {
            // Uses the stored team invite URL, falling back to the general invite share URL when
            // the preference is absent.
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_TEAM_ONLY, SharedPrefsManager.getInstance().getString("pref_leagueboard_team_invite_url", Urls.getInviteShareUrl()));
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_REFERRAL_PLUS_TEAM)) {
            // Gets the same value as the team-only token: the stored team invite URL, or the
            // general invite share URL if none is saved.
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_REFERRAL_PLUS_TEAM, SharedPrefsManager.getInstance().getString("pref_leagueboard_team_invite_url", Urls.getInviteShareUrl()));
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_INVITE_CODE)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_INVITE_CODE, placeholderValues.getInviteCode());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_BADGE_NAME)) {
            // Badge and title tokens both take the one badgeOrTitleName value, so a message
            // holding both tokens shows the same name twice.
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_BADGE_NAME, placeholderValues.getBadgeOrTitleName());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_TITLE_NAME)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_TITLE_NAME, placeholderValues.getBadgeOrTitleName());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_STREAK_COUNT)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_STREAK_COUNT, placeholderValues.getStreakCount());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_CAUSE_TOTAL_RAISED)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_CAUSE_TOTAL_RAISED, placeholderValues.getCauseTotalRaised());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_CAUSE_TITLE)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_CAUSE_TITLE, placeholderValues.getCauseTitle());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_CAUSE_DURATION)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_CAUSE_DURATION, placeholderValues.getCauseDuration());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_RUN_AMOUNT)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_RUN_AMOUNT, placeholderValues.getRunAmount());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_SPONSOR_NAME)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_SPONSOR_NAME, placeholderValues.getSponsorName());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_PARTNER_NGO_NAME)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_PARTNER_NGO_NAME, placeholderValues.getPartnerNgoName());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_INVITEE_FIRST_NAME)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_INVITEE_FIRST_NAME, placeholderValues.getInviteeFirstName());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_MY_TEAM_ONLY)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_INVITE_LINK_MY_TEAM_ONLY, placeholderValues.getInviteMyTeamLink());
        }
        if (shareMessage.contains(SHARE_MESSAGE_PLACEHOLDER_MY_TEAM_NAME)) {
            shareMessage = shareMessage.replace(SHARE_MESSAGE_PLACEHOLDER_MY_TEAM_NAME, placeholderValues.getMyTeamName());
        }
        return shareMessage;
    }

    /**
     * key already carries the _during_campaign suffix. Cause-related messages are stored as
     * {causeId: {"in_campaign": ..., "not_in_campaign": ...}}; the others are flat {"in_campaign":
     * ..., "not_in_campaign": ..., "default": ...}. Any exception, such as an unparsable value or
     * a missing cause id or status entry, sends the same suffixed key to getDefaultShareMessages.
     */
    private static String getShareMessageForActiveCampaign(String key, boolean isUserInThisCampaign, String causeId) {
        String userStatusKey = getKey(isUserInThisCampaign);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String shareMessage;
        try {
            JSONObject allMessagesJsonObject = new JSONObject(firebaseRemoteConfig.getString(key));
            // The case labels are compile-time constant concatenations, so they match the exact
            // joined key text passed in.
            switch (key) {
                case REMOTE_CONFIG_LEAGUE_SHARE_MESSAGES + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_CAUSE_THANK_YOU_SHARE_MESSAGES + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_COMPLETED_CAUSE_SHARE_MESSAGES + _DURING_CAMPAIGN: {
                    JSONObject causeIDJsonObject = allMessagesJsonObject.getJSONObject(causeId);
                    shareMessage = causeIDJsonObject.getString(userStatusKey);
                }
                break;
                case REMOTE_CONFIG_REFERRAL_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_PROFILE_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_STREAK_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_BADGE_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_TITLE_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_SHOW_INVITE_IN_MY_TEAM_SHARE_MESSAGE + _DURING_CAMPAIGN: {
                    shareMessage = allMessagesJsonObject.getString(userStatusKey);
                }
                break;
                // A key not listed here gives an empty string. The empty-check below then replaces
                // it with the object's "default" entry.
                default:
                    shareMessage = "";
            }
            // This also covers a status entry that exists but holds an empty string: the object's
            // "default" text is used in its place.
            shareMessage = checkIfShareMessageIsEmpty(allMessagesJsonObject, shareMessage);
        } catch (Exception e) {
            e.printStackTrace();
            shareMessage = getDefaultShareMessages(key);
        }
        return shareMessage;
    }

    /**
     * key already carries the _no_campaign suffix. Cause-related messages are looked up directly
     * by causeId, with no user-status level. Other keys read their "default" entry. As in the
     * active case, any exception hands the key to getDefaultShareMessages.
     */
    private static String getShareMessageForInactiveCampaign(String key, String causeId) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String shareMessage;
        try {
            JSONObject allMessagesJsonObject = new JSONObject(firebaseRemoteConfig.getString(key));
            switch (key) {
                case REMOTE_CONFIG_LEAGUE_SHARE_MESSAGES + _NO_CAMPAIGN:
                case REMOTE_CONFIG_CAUSE_THANK_YOU_SHARE_MESSAGES + _NO_CAMPAIGN:
                case REMOTE_CONFIG_COMPLETED_CAUSE_SHARE_MESSAGES + _NO_CAMPAIGN: {
                    // If causeId has no entry, getString throws. The catch block then reads the
                    // "default" entry through getDefaultShareMessages.
                    shareMessage = allMessagesJsonObject.getString(causeId);
                }
                break;
                case REMOTE_CONFIG_REFERRAL_SHARE_MESSAGE + _NO_CAMPAIGN:
                case REMOTE_CONFIG_PROFILE_SHARE_MESSAGE + _NO_CAMPAIGN:
                case REMOTE_CONFIG_STREAK_SHARE_MESSAGE + _NO_CAMPAIGN:
                case REMOTE_CONFIG_BADGE_SHARE_MESSAGE + _NO_CAMPAIGN:
                case REMOTE_CONFIG_TITLE_SHARE_MESSAGE + _NO_CAMPAIGN:
                case REMOTE_SHOW_INVITE_IN_MY_TEAM_SHARE_MESSAGE + _NO_CAMPAIGN: {
                    shareMessage = allMessagesJsonObject.getString("default");
                }
                break;
                default:
                    shareMessage = "";
            }
            shareMessage = checkIfShareMessageIsEmpty(allMessagesJsonObject, shareMessage);
        } catch (Exception e) {
            e.printStackTrace();
            shareMessage = getDefaultShareMessages(key);
        }
        return shareMessage;
    }

    /**
     * Maps campaign membership to the entry name read inside an active campaign's message object.
     */
    private static String getKey(boolean belongsToUser) {
        if (belongsToUser) {
            return "in_campaign";
        } else {
            return "not_in_campaign";
        }
    }

    /**
     * Only an empty or null message is replaced. If the object has no "default" entry, the
     * exception is logged and the original empty or null value is returned.
     */
    private static String checkIfShareMessageIsEmpty(JSONObject jsonObject, String shareMessage) {
        if (TextUtils.isEmpty(shareMessage)) {
            try {
                shareMessage = jsonObject.getString("default");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return shareMessage;
    }

    /**
     * Used for both suffixes. The first attempt reads the key's remote JSON and returns its
     * "default" entry. If the value does not parse or has no "default", a built-in text is chosen
     * by the full suffixed key. Keys with no built-in text give an empty string. Only
     * JSONException is caught here, so any other exception reaches the caller.
     */
    private static String getDefaultShareMessages(String key) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            JSONObject allMessagesJsonObject = new JSONObject(firebaseRemoteConfig.getString(key));
            String shareMessage = allMessagesJsonObject.getString("default");
            return shareMessage;
        } catch (JSONException e) {
            e.printStackTrace();
            // Built-in messages used when remote config has no usable value
            String shareMessage = "";
            switch (key) {
                // Each built-in text is listed under both suffixed forms of its key, so the
                // fallback is the same whether or not a campaign is active.
                case REMOTE_CONFIG_LEAGUE_SHARE_MESSAGES + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_LEAGUE_SHARE_MESSAGES + _NO_CAMPAIGN:
                    shareMessage = "Join my team <TEAM_NAME> on Impact app through this link <INVITE_LINK_TEAM_ONLY>. We will not only raise money for charity but also make our team win while getting fit \ud83c\udfc3\u200d\ud83c\udfc3\u200d\u2640\ud83d\ude07";
                    break;
                case REMOTE_CONFIG_REFERRAL_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_REFERRAL_SHARE_MESSAGE + _NO_CAMPAIGN:
                    shareMessage = "I use Impact to track my daily walks/runs and do good for the society with every step. Check it out. It's amazing! Download using my code <INVITE_CODE> and start your fitness kindness journey here -> <INVITE_LINK_REFERRAL_ONLY>";
                    break;
                case REMOTE_CONFIG_PROFILE_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_PROFILE_SHARE_MESSAGE + _NO_CAMPAIGN:
                    shareMessage = "Check out my stats on Impact App. Join the journey. <INVITE_LINK_REFERRAL_ONLY>";
                    break;
                case REMOTE_CONFIG_CAUSE_THANK_YOU_SHARE_MESSAGES + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_CAUSE_THANK_YOU_SHARE_MESSAGES + _NO_CAMPAIGN:
                    shareMessage = "I just raised <RUN_AMOUNT> for the cause <CAUSE_TITLE> just by walking with Impact App. Thanks to <SPONSOR_NAME> for sponsoring my workout. Join the movement. <INVITE_LINK_REFERRAL_ONLY>";
                    break;
                case REMOTE_CONFIG_COMPLETED_CAUSE_SHARE_MESSAGES + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_COMPLETED_CAUSE_SHARE_MESSAGES + _NO_CAMPAIGN:
                    shareMessage = "My community at Impact raised <CAUSE_TOTAL_RAISED> FOR <CAUSE_TITLE> in <CAUSE_DURATION> days. Join the movement. <INVITE_LINK_REFERRAL_ONLY>";
                    break;
                case REMOTE_CONFIG_STREAK_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_STREAK_SHARE_MESSAGE + _NO_CAMPAIGN:
                    shareMessage = "Yay! I am on a <STREAK_COUNT>-day Impact Streak. Can you beat me? Join <INVITE_LINK_REFERRAL_ONLY>";
                    break;
                case REMOTE_CONFIG_BADGE_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_BADGE_SHARE_MESSAGE + _NO_CAMPAIGN:
                    shareMessage = "Yay! I just won a <BADGE_NAME> badge on Impact App. Join the journey. <INVITE_LINK_REFERRAL_ONLY>";
                    break;
                case REMOTE_CONFIG_TITLE_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_CONFIG_TITLE_SHARE_MESSAGE + _NO_CAMPAIGN:
                    shareMessage = "Yay! I unlocked a new title on Impact App. I am now <TITLE_NAME>. Start your journey now. <INVITE_LINK_REFERRAL_ONLY>";
                    break;
                case REMOTE_SHOW_INVITE_IN_MY_TEAM_SHARE_MESSAGE + _DURING_CAMPAIGN:
                case REMOTE_SHOW_INVITE_IN_MY_TEAM_SHARE_MESSAGE + _NO_CAMPAIGN:
                    shareMessage = "Hi, I use Impact app to track my daily walks & jogs. It raises money for a social cause with every step I take.\\n" +
                            "Join my team *<MY_TEAM_NAME>* in 2 simple steps:\\n" +
                            "1) Join the beta program by clicking on this link: https://play.google.com/apps/testing/com.brirovio.share\\n" +
                            "2) Download/Update the app from play store after successfully enrolling into the Beta program \\n" +
                            "3) Join my team by clicking on this link: <INVITE_LINK_MY_TEAM_ONLY>\\n" +
                            "Let's Get Fit & Do Good together";
                    break;
                default:
                    break;
            }
            return shareMessage;
        }
    }

    /**
     * The second argument is the refer program id as a string, or "0" without program details.
     * Since the referral key goes through the flat-message branches, that id is never used as a
     * lookup key. Placeholders are filled from a PlaceholderValues with only the team name set.
     */
    public static String getReferralShareMessage(boolean isReferralShareEnabled) {
        String shareMessage = getShareMessages(REMOTE_CONFIG_REFERRAL_SHARE_MESSAGE,
                ReferProgram.getReferProgramDetails() != null ? ReferProgram.getReferProgramDetails().getId() + "" : "0");
        PlaceholderValues placeholderValues = new PlaceholderValues();
        shareMessage = replacePlaceHolders(placeholderValues, shareMessage);
        return shareMessage;
    }

    /**
     * Applies the same campaign test as getShareMessages. Only an active campaign that includes
     * the current user gets the team invite link; every other path, including a JSONException,
     * uses the general invite URL.
     */
    public static String replaceOneLink(String shareMessage) {
        // An unparsable remote value gives an empty object. The "type" read then throws, and the
        // catch block falls back to the general link.
        JSONObject campaignDetailsJsonObject = getCampaignDetailsJsonObject();
        try {
            if (campaignDetailsJsonObject != null) {
                String type = campaignDetailsJsonObject.getString("type");
                int id = getCampaignId(type, campaignDetailsJsonObject);
                if (id > 0) {
                    boolean isActiveCampaign = campaignDetailsJsonObject.getBoolean("is_active");
                    if (isActiveCampaign) {
                        boolean belongsToUser = checkIdUserIsPartOfCampaign(type, id);
                        return replaceInviteLink(shareMessage, belongsToUser);
                    } else {
                        return replaceInviteLink(shareMessage, false);
                    }
                } else {
                    return replaceInviteLink(shareMessage, false);
                }
            } else {
                return replaceInviteLink(shareMessage, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return replaceInviteLink(shareMessage, false);
        }
    }

    /**
     * Replaces the one-link placeholder from Constants. When belongsToUser is true, it tries the
     * saved team invite URL first. TextUtils.isEmpty treats a null or empty preference as missing,
     * so the general invite share URL is used instead. A message without the token is returned
     * unchanged.
     */
    private static String replaceInviteLink(String shareMessage, boolean belongsToUser) {
        String oneLink = "";
        if (belongsToUser) {
            oneLink = SharedPrefsManager.getInstance().getString("pref_leagueboard_team_invite_url");
        }
        if (TextUtils.isEmpty(oneLink)) {
            oneLink = Urls.getInviteShareUrl();
        }
        if (shareMessage.contains(Constants.SHARE_PLACEHOLDER_ONELINK)) {
            shareMessage = shareMessage.replace(Constants.SHARE_PLACEHOLDER_ONELINK, oneLink);
        }
        return shareMessage;
    }

    /**
     * Carries the values that replacePlaceHolders inserts. Each constructor fills only the fields
     * for one kind of message, and setters add the rest. Most getters turn a null field into an
     * empty string, so an unset value makes its token disappear rather than print "null".
     */
    public static class PlaceholderValues {
        /**
         * Read from shared preferences with an empty-string default when the object is built. A
         * later change to the saved team name does not reach an existing instance.
         */
        private final String teamName;
        private String badgeOrTitleName;
        private String streakCount;
        private String causeTotalRaised;
        private String causeTitle;
        private String causeDuration;
        private String runAmount;
        private String sponsorName;
        private String partnerNgoName;
        private String inviteeFirstName;
        private String runDistance;
        private String inviteMyTeamLink;
        private String myTeamName;

        public PlaceholderValues() {
            this.teamName = SharedPrefsManager.getInstance().getString("pref_leagueboard_team_name", "");
        }

        /**
         * Fills the fields for a completed-cause message. getSponsor() and getExecutor() are
         * dereferenced directly, so the cause data must include both.
         */
        public PlaceholderValues(CauseData causeData) {
            this.teamName = SharedPrefsManager.getInstance().getString("pref_leagueboard_team_name", "");
            // The target amount is cast to long before formatting, which drops any fraction; for
            // example, 2500.75 is formatted as 2500.
            this.causeTotalRaised = UnitsManager.formatRupeeToMyCurrency((long) causeData.getTargetAmount());
            this.causeTitle = causeData.getTitle();
            // The duration from Utils is truncated to an int and stored as text; for example, 30.9
            // becomes "30".
            this.causeDuration = (int) Utils.getDuration(causeData) + "";
            this.sponsorName = causeData.getSponsor().getName();
            this.partnerNgoName = causeData.getExecutor().getPartnerNgo();
        }

        public PlaceholderValues(int streakCount) {
            this.teamName = SharedPrefsManager.getInstance().getString("pref_leagueboard_team_name", "");
            // Stored as decimal text, so 7 fills <STREAK_COUNT> as "7".
            this.streakCount = streakCount + "";
        }

        /**
         * Fills the fields for a workout or cause-thank-you message. The distance goes to the
         * <DISTANCE> token.
         */
        public PlaceholderValues(String runAmount, String causeTitle, String sponsorName, String partnerNgoName, String distance) {
            this.teamName = SharedPrefsManager.getInstance().getString("pref_leagueboard_team_name", "");
            this.runAmount = runAmount;
            this.causeTitle = causeTitle;
            this.sponsorName = sponsorName;
            this.partnerNgoName = partnerNgoName;
            this.runDistance = distance;
        }

        public String getTeamName() {
            return (teamName == null) ? "" : teamName;
        }

        /**
         * Reads the current user's refer code at each call, not at construction.
         * replacePlaceHolders calls it only when the message contains <INVITE_CODE>.
         */
        String getInviteCode() {
            return MainApplication.getUserDetails().getMyReferCode();
        }

        /**
         * Shared by the badge and title tokens. It stays empty unless setBadgeOrTitleName is
         * called, because no constructor sets it.
         */
        String getBadgeOrTitleName() {
            return (badgeOrTitleName == null) ? "" : badgeOrTitleName;
        }

        public void setBadgeOrTitleName(String badgeOrTitleName) {
            this.badgeOrTitleName = badgeOrTitleName;
        }

        public String getStreakCount() {
            return (streakCount == null) ? "" : streakCount;
        }

        String getCauseTotalRaised() {
            return (causeTotalRaised == null) ? "" : causeTotalRaised;
        }

        public String getCauseTitle() {
            return (causeTitle == null) ? "" : causeTitle;
        }

        String getCauseDuration() {
            return (causeDuration == null) ? "" : causeDuration;
        }

        public String getRunAmount() {
            return (runAmount == null) ? "" : runAmount;
        }

        String getSponsorName() {
            return (sponsorName == null) ? "" : sponsorName;
        }

        String getPartnerNgoName() {
            return (partnerNgoName == null) ? "" : partnerNgoName;
        }

        /**
         * Set only through setInviteeFirstName; no constructor fills it.
         */
        String getInviteeFirstName() {
            return (inviteeFirstName == null) ? "" : inviteeFirstName;
        }

        public void setInviteeFirstName(String inviteeFirstName) {
            this.inviteeFirstName = inviteeFirstName;
        }

        String getRunDistance() {
            return (runDistance == null) ? "" : runDistance;
        }

        /**
         * Set only through setInviteMyTeamLink. It fills the <INVITE_LINK_MY_TEAM_ONLY> token in
         * replacePlaceHolders.
         */
        String getInviteMyTeamLink() {
            return inviteMyTeamLink;
        }

        public void setInviteMyTeamLink(String inviteMyTeamLink) {
            this.inviteMyTeamLink = inviteMyTeamLink;
        }

        /**
         * Set only through setMyTeamName. It is kept separate from teamName, which always comes
         * from shared preferences.
         */
        String getMyTeamName() {
            return myTeamName;
        }

        public void setMyTeamName(String myTeamName) {
            this.myTeamName = myTeamName;
        }
    }
}
