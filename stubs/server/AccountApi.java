// Stand-in for the app's backend: sign-in, tokens, profile, notifications, feed count, help and config endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static server.BackendServer.endpoint;
import static server.BackendServer.raw;
import static server.BackendServer.v1;
import static server.BackendServer.v2;

final class AccountApi {
    private static final String[] TEXT_FIELDS = {"first_name", "last_name", "gender_user", "email", "profile_picture",
            "phone_number", "refer_code_used", "address", "locality_user", "city", "state", "country", "social_thumb",
            "birthday", "fcm_token", "bio", "freshchat_restore_id"};
    private static final int NOTIFICATION_PAGE = 10;

    private AccountApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.open("POST", "api/v2/auth/ssologin", c -> signIn(s, c));
        server.open("POST", "api/v2/auth/refreshtoken", c -> refresh(s, c));
        server.open("POST", "api/v1.1/maintenance/migrateToken", c -> migrate(s, c));
        server.on("PUT", "api/v1.1/users/{id}", c -> updateUser(s, c));
        server.on("GET", "api/v1.1/users/", c -> mobileSignUp(s, c));
        server.on("GET", "api/v1.1/publicprofile/", c -> publicProfile(s, c));
        server.on("POST", "api/v1.1/fraudsters/", c -> fraud(s, c));
        server.on("GET", "api/v2/users/subscription", c -> v2(subscription(s, c.user)));
        server.on("GET", "api/v2/wearables/config", c -> v2(s.seed.get("wearables")));
        server.on("GET", "api/v1.1/notifications/count", c -> notificationCount(s, c));
        server.on("GET", "api/v1.1/notifications/", c -> notifications(s, c));
        server.on("PUT", "api/v1.1/notifications/", c -> markRead(s, c));
        server.open("GET", "web/v1/new_post_count", c -> feedCount(s, c));
        server.on("GET", "api/v1.1/faq/", c -> faqs(s));
        server.on("POST", "api/v1.1/userFeedback/", c -> feedback(s, c));
    }

    // ---- sign-in and tokens ----

    /**
     * One endpoint for every provider: firebase-mobile-auth carries an id token holding phone_number,
     * google-oauth2 and facebook a provider token that can't be verified here and so names the account itself.
     */
    private static Reply signIn(Store s, Call c) {
        JsonObject b = c.object();
        String type = String.valueOf(Store.str(b, "authType"));
        String token = Store.str(b, "authToken");
        String phone = null;
        String identity;
        switch (type) {
            case "firebase-mobile-auth" -> {
                phone = phoneOf(token);
                identity = "phone:" + phone;
            }
            case "google-oauth2", "facebook" -> {
                if (token == null || token.isBlank()) throw new ApiError(400, "authToken is required");
                identity = type + ":" + token;
            }
            default -> throw new ApiError(400, "Unsupported authType " + type);
        }
        String deviceId = Store.str(b, "deviceId");
        Store.User u = s.user(identity);
        boolean created = u == null;
        if (created) {
            u = s.createUser(identity);
            if (phone != null) u.profile.addProperty("phone_number", phone);
        } else if (u.deviceId != null && !u.deviceId.equals(deviceId) && !Store.bool(b, "newDeviceConfirmed")) {
            throw new ApiError(409, "Signed in on another device", 0, "{\"hasOtherDevice\":true}", false);
        }
        u.deviceId = deviceId;
        for (String[] key : new String[][]{{"firstName", "first_name"}, {"lastName", "last_name"}, {"email", "email"}}) {
            String value = Store.str(b, key[0]);
            if (value != null && !value.isBlank()) u.profile.addProperty(key[1], value);
        }
        JsonObject result = new JsonObject();
        result.add("token", s.issueTokens(u));
        result.add("user_data", userData(s, u, created));
        return v2(result);
    }

    /** The phone_number claim of the sign-in stand-in's id token ("header.payload.signature"). */
    private static String phoneOf(String idToken) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            String phone = Store.str(JsonParser.parseString(payload).getAsJsonObject(), "phone_number");
            if (phone != null && !phone.isBlank()) return Store.phone(phone, "");
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new ApiError(400, "The id token carries no phone_number");
    }

    /** Never 401 (the authenticator would loop): a dead refresh token gets 403 with errorCode 10001. */
    private static Reply refresh(Store s, Call c) {
        JsonObject pair = s.rotate(c.bearers());
        if (pair == null) throw new ApiError(403, "Refresh token invalid or expired", 10001, null, true);
        JsonObject token = new JsonObject();
        token.add("token", pair);
        JsonObject o = new JsonObject();
        o.add("result", token);
        return raw(o);
    }

    private static Reply migrate(Store s, Call c) {
        Map<String, String> form = c.form();
        Store.User u = s.userByLegacyToken(String.valueOf(form.get("token")));
        if (u == null) throw new ApiError(400, "Unknown token", 10001, null, false);
        if (form.get("deviceId") != null) u.deviceId = form.get("deviceId");
        JsonObject o = new JsonObject();
        o.add("result", s.issueTokens(u));
        return raw(o);
    }

    // ---- profile ----

    /** UserDetailSchemaItem, from the fields the app sent and the user's runs. */
    static JsonObject userData(Store s, Store.User u, boolean signUp) {
        JsonObject p = u.profile;
        JsonObject o = new JsonObject();
        o.addProperty("sign_up", signUp);
        o.addProperty("auth_token", u.legacyToken);
        o.addProperty("user_joined_after_smc_start", true);
        o.add("referrer_details", p.has("referrer_details") ? p.get("referrer_details") : JsonNull.INSTANCE);
        o.addProperty("league_id", (int) Store.num(p.get("league_id")));
        o.addProperty("team_code", (int) Store.num(p.get("team_code")));
        o.addProperty("user_id", u.id);
        for (String key : TEXT_FIELDS) o.add(key, p.has(key) ? p.get(key) : JsonNull.INSTANCE);
        o.addProperty("my_refer_code", u.referCode);
        o.addProperty("meals_shared", LeaguesApi.meals(s, u.id, null));
        o.addProperty("device_id", u.deviceId);
        o.addProperty("body_height", (int) Store.num(p.get("body_height")));
        o.addProperty("body_weight", (float) Store.num(p.get("body_weight")));
        o.addProperty("date_joined", Store.iso(u.joined));
        double[] totals = totals(s, u);
        JsonObject distance = new JsonObject();
        distance.addProperty("total_distance", (int) totals[1]);
        o.add("total_distance", distance);
        JsonObject amount = new JsonObject();
        amount.addProperty("total_amount", (int) totals[0]);
        o.add("total_amount", amount);
        o.addProperty("streak_goal_id", (int) Store.num(p.get("goal")));
        o.addProperty("reminder_time", p.has("reminder_time") ? (long) Store.num(p.get("reminder_time")) : -1);
        o.addProperty("body_height_unit", (int) Store.num(p.get("body_height_unit")));
        o.addProperty("achieved_title_1", (int) Store.num(p.get("achieved_title_1")));
        o.addProperty("achieved_title_2", (int) Store.num(p.get("achieved_title_2")));
        o.add("subscription", subscription(s, u));
        return o;
    }

    /** Amount, distance and count of the user's donated runs. */
    static double[] totals(Store s, Store.User u) {
        double[] t = new double[3];
        for (Store.Run r : s.runs) {
            if (r.userId != u.id || !r.donated) continue;
            t[0] += r.amount;
            t[1] += r.distance;
            t[2]++;
        }
        return t;
    }

    /** The seed's plan, running for its number of days from the day the user joined. */
    static JsonObject subscription(Store s, Store.User u) {
        JsonObject plan = s.seed.getAsJsonObject("subscription");
        long end = u.joined + plan.get("days").getAsLong() * 24 * 3600 * 1000;
        JsonObject o = new JsonObject();
        o.addProperty("end_time_epoch", end);
        o.addProperty("type", plan.get("type").getAsString());
        o.addProperty("status", end < System.currentTimeMillis() ? "expired" : plan.get("status").getAsString());
        return o;
    }

    private static Reply updateUser(Store s, Call c) {
        if (!String.valueOf(c.user.id).equals(c.params[0])) throw new ApiError(403, "Not your profile");
        for (Map.Entry<String, JsonElement> e : c.object().entrySet()) {
            if (!e.getKey().equals("user_id")) c.user.profile.add(e.getKey(), e.getValue());
        }
        return v1(userData(s, c.user, false));
    }

    /** The older mobile sign-up call: stores the names it carries and answers code 206. */
    private static Reply mobileSignUp(Store s, Call c) {
        for (String key : new String[]{"first_name", "last_name", "email"}) {
            String value = c.query.get(key);
            if (value != null && !value.isBlank()) c.user.profile.addProperty(key, value);
        }
        return endpoint(206, userData(s, c.user, false));
    }

    private static Reply publicProfile(Store s, Call c) {
        Store.User u = s.users.get(c.queryLong("user_id", c.user.id));
        if (u == null) throw new ApiError(404, "No such user");
        JsonObject p = u.profile;
        JsonObject streak = s.rewards.streak(u, 0);
        double[] totals = totals(s, u);
        JsonObject profile = new JsonObject();
        profile.addProperty("achieved_title_1", (long) Store.num(p.get("achieved_title_1")));
        profile.addProperty("achieved_title_2", (long) Store.num(p.get("achieved_title_2")));
        profile.add("birthday", p.has("birthday") ? p.get("birthday") : JsonNull.INSTANCE);
        profile.add("current_streak", streak.get("current_streak"));
        profile.add("max_streak", streak.get("max_streak"));
        for (String key : new String[]{"email", "first_name", "gender_user", "last_name", "social_thumb"}) {
            profile.addProperty(key, text(p, key));
        }
        profile.addProperty("user_bio", text(p, "bio"));
        profile.addProperty("meals_shared", (int) Store.num(p.get("meals_shared")));
        profile.add("phone_number", p.has("phone_number") ? p.get("phone_number") : JsonNull.INSTANCE);
        profile.add("profile_picture", p.has("profile_picture") ? p.get("profile_picture") : JsonNull.INSTANCE);
        profile.addProperty("total_amount", totals[0]);
        profile.addProperty("total_distance", totals[1]);
        profile.addProperty("total_workouts", totals[2]);
        profile.addProperty("user_id", u.id);
        JsonObject o = new JsonObject();
        // The badges won: rows still in progress toward a first badge are left out (the app maps
        // badge_id_achieved as present).
        List<JsonObject> won = new ArrayList<>();
        for (JsonObject row : u.achievements.values()) if (!row.get("badge_id_achieved").isJsonNull()) won.add(row);
        o.add("user_achievement", BackendServer.tree(won));
        o.add("user_profile", profile);
        o.add("subscription", subscription(s, u));
        return v1(o);
    }

    private static String text(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Reply fraud(Store s, Call c) {
        JsonObject report = c.object().deepCopy();
        report.addProperty("id", s.nextId());
        report.addProperty("reported_by", c.user.id);
        report.addProperty("received_at", System.currentTimeMillis());
        s.fraudReports.add(report);
        return raw(report);
    }

    // ---- notifications and feed ----

    private static Reply notificationCount(Store s, Call c) {
        long since = c.queryLong("timestamp", 0);
        int count = 0;
        for (Store.Notice n : s.notices) {
            if (s.sees(c.user, n) && n.time > since && !n.readBy.contains(c.user.id)) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("notification_count", count);
        return v1(o);
    }

    /** Newest first, a page of notices older than "timestamp" when it is given. */
    private static Reply notifications(Store s, Call c) {
        long before = c.queryLong("timestamp", 0);
        List<Store.Notice> visible = new ArrayList<>();
        for (Store.Notice n : s.notices) if (s.sees(c.user, n)) visible.add(0, n);
        JsonArray page = new JsonArray();
        for (Store.Notice n : visible) {
            if (page.size() == NOTIFICATION_PAGE) break;
            if (before > 0 && n.time >= before) continue;
            JsonObject o = new JsonObject();
            o.addProperty("notification_id", n.id);
            o.addProperty("notification_text", n.text);
            o.addProperty("notification_image", "");
            o.addProperty("notification_deep_link", n.deepLink);
            o.addProperty("notification_category", n.category);
            o.addProperty("notification_type", n.type);
            o.addProperty("notification_time", n.time);
            o.addProperty("is_read", n.readBy.contains(c.user.id));
            JsonObject custom = n.custom.deepCopy();
            for (String key : new String[]{"team_id", "post_id", "feed_id"}) if (!custom.has(key)) custom.addProperty(key, 0);
            if (!custom.has("post_type")) custom.addProperty("post_type", "");
            if (!custom.has("is_captain")) custom.addProperty("is_captain", false);
            o.add("custom_data", custom);
            page.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("limit", NOTIFICATION_PAGE);
        o.addProperty("count", visible.size());
        o.add("results", page);
        return v1(o);
    }

    private static Reply markRead(Store s, Call c) {
        JsonElement body = c.json();
        if (!body.isJsonArray()) throw new ApiError(400, "A JSON array is required");
        for (JsonElement e : body.getAsJsonArray()) {
            String id = Store.str(e.getAsJsonObject(), "notification_id");
            for (Store.Notice n : s.notices) {
                if (!n.id.equals(id) || !s.sees(c.user, n)) continue;
                if (Store.bool(e.getAsJsonObject(), "is_read")) n.readBy.add(c.user.id);
                else n.readBy.remove(c.user.id);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return v1(o);
    }

    /** Feed posts are the donated workouts; counts those since feed_timestamp, of a league's members if given. */
    private static Reply feedCount(Store s, Call c) {
        long since = c.queryLong("feed_timestamp", 0);
        long league = c.queryLong("league_id", 0);
        int count = 0;
        for (Store.Run r : s.runs) {
            if (!r.donated || r.created <= since) continue;
            if (league > 0 && Store.num(s.users.get(r.userId).profile.get("league_id")) != league) continue;
            count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("new_post_count", count);
        return v1(o);
    }

    // ---- help ----

    private static Reply faqs(Store s) {
        JsonArray results = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("faqs")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.add("user_id", JsonNull.INSTANCE);
            q.add("user_email", JsonNull.INSTANCE);
            results.add(q);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", results.size());
        o.addProperty("limit", results.size());
        o.addProperty("next", "");
        o.add("previous", JsonNull.INSTANCE);
        o.add("results", results);
        return endpoint(200, o);
    }

    private static Reply feedback(Store s, Call c) {
        String text = Store.str(c.object(), "feedback");
        if (text == null || text.isBlank()) throw new ApiError(400, "feedback is required");
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId());
        o.addProperty("user_id", c.user.id);
        o.addProperty("feedback", text);
        o.addProperty("feedback_added", true);
        o.addProperty("feedback_app_version", String.valueOf(c.header("X-App-Version")));
        o.addProperty("email", text(c.user.profile, "email"));
        o.addProperty("phone_number", text(c.user.profile, "phone_number"));
        o.addProperty("tag", "");
        o.addProperty("sub_tag", "");
        o.addProperty("is_chat", false);
        o.addProperty("is_ios", false);
        o.addProperty("is_replied", false);
        o.addProperty("resolution", "");
        o.addProperty("run_id", 0);
        o.addProperty("client_run_id", 0);
        o.addProperty("client_time_stamp", Store.iso(System.currentTimeMillis()));
        s.feedback.add(o);
        return endpoint(200, o);
    }
}
