// Stand-in for the app's backend: the in-memory state and seed catalogues behind BackendServer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Users, tokens, runs and the rest, guarded by BackendServer (one request at a time holds the lock). */
final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    final JsonObject seed;
    final Rewards rewards = new Rewards(this);
    private final long accessTtlMs;
    private final SecureRandom random = new SecureRandom();
    private long ids;
    /** Runs are numbered on their own, from seed.json's first_run_id, as a shared server's run ids are. */
    private long runIds;
    private long version;

    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> byIdentity = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    final List<Run> runs = new ArrayList<>();
    final List<JsonObject> locations = new ArrayList<>();
    final List<JsonObject> fraudReports = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();

    static final class User {
        final long id;
        final String identity;
        final String legacyToken;
        final String referCode;
        final long joined = System.currentTimeMillis();
        String deviceId;
        /** The profile fields the app sent (first_name, body_weight, goal, …), keyed as on the wire. */
        final JsonObject profile = new JsonObject();
        /** The streak the app last sent with PUT api/v2/streak/, or null. */
        JsonObject streak;
        /** AchievementSchema rows by key: "cause:<id>", "<type>:progress", or a posted row's own key. */
        final Map<String, JsonObject> achievements = new LinkedHashMap<>();
        /** AchievedTitleSchema rows by title id. */
        final Map<Integer, JsonObject> titles = new LinkedHashMap<>();

        User(long id, String identity, String legacyToken, String referCode) {
            this.id = id;
            this.identity = identity;
            this.legacyToken = legacyToken;
            this.referCode = referCode;
        }
    }

    record Token(long userId, boolean refresh, long expires, String partner) {
    }

    static final class Run {
        long id, userId, causeId, version, startEpoch, endEpoch, created;
        String clientRunId, activity, status;
        LocalDate day;
        double distance;
        int steps;
        double amount;
        boolean flag, donated, capped;
        Long teamId;
        JsonObject sent;
    }

    static final class Notice {
        String id, type, category, text, deepLink = "";
        /** What the app's screen for the deep link needs: team_id, post_id, post_type, is_captain, feed_id. */
        JsonObject custom = new JsonObject();
        long userId, time;
        int leagueId;
        final Set<Long> readBy = new HashSet<>();
    }

    Store(Path seedFile, long accessTtlMs) throws IOException {
        this.seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        this.accessTtlMs = accessTtlMs;
        this.runIds = seed.get("first_run_id").getAsLong();
    }

    long nextId() {
        return ++ids;
    }

    long nextRunId() {
        return runIds++;
    }

    long nextVersion() {
        return ++version;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String phone(String countryCode, String number) {
        return ((countryCode == null ? "" : countryCode) + (number == null ? "" : number)).replaceAll("[^0-9+]", "");
    }

    static String iso(long epochMs) {
        return ISO.format(Instant.ofEpochMilli(epochMs).atOffset(ZoneOffset.UTC));
    }

    // ---- users and tokens ----

    User user(String identity) {
        return byIdentity.get(identity);
    }

    User createUser(String identity) {
        long id = nextId();
        User u = new User(id, identity, randomHex(20), "SH" + Long.toString(id * 7919 + 1000, 36).toUpperCase());
        users.put(id, u);
        byIdentity.put(identity, u);
        return u;
    }

    /** A new access/refresh pair: unsigned JWT-shaped strings, valid while this server holds them. */
    JsonObject issueTokens(User u) {
        long now = System.currentTimeMillis();
        String access = jwt(u, "access", now + accessTtlMs);
        String refresh = jwt(u, "refresh", now + 30L * 24 * 3600 * 1000);
        tokens.put(access, new Token(u.id, false, now + accessTtlMs, refresh));
        tokens.put(refresh, new Token(u.id, true, now + 30L * 24 * 3600 * 1000, access));
        JsonObject pair = new JsonObject();
        pair.addProperty("accessToken", access);
        pair.addProperty("refreshToken", refresh);
        return pair;
    }

    private String jwt(User u, String type, long expires) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", u.id);
        payload.addProperty("typ", type);
        payload.addProperty("exp", expires / 1000);
        payload.addProperty("jti", randomHex(8));
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The user of the first live token of the given kind among the values, or null. */
    User userFor(List<String> values, boolean refresh) {
        for (String v : values) {
            Token t = tokens.get(v);
            if (t != null && t.refresh() == refresh && t.expires() > System.currentTimeMillis()) return users.get(t.userId());
        }
        return null;
    }

    /** Spends a refresh token (and its access token) for a new pair; null if none of the values is one. */
    JsonObject rotate(List<String> values) {
        for (String v : values) {
            User u = userFor(List.of(v), true);
            if (u != null) {
                tokens.remove(tokens.remove(v).partner());
                return issueTokens(u);
            }
        }
        return null;
    }

    User userByLegacyToken(String token) {
        for (User u : users.values()) if (u.legacyToken.equals(token)) return u;
        return null;
    }

    // ---- catalogue ----

    JsonObject cause(long id) {
        for (JsonElement c : seed.getAsJsonArray("causes")) {
            if (c.getAsJsonObject().get("pk").getAsLong() == id) return c.getAsJsonObject();
        }
        return null;
    }

    int dailyCap() {
        return seed.get("daily_cap").getAsInt();
    }

    // ---- runs ----

    Run runOf(User u, String clientRunId, long runId) {
        for (Run r : runs) {
            if (r.userId == u.id && (r.id == runId || (clientRunId != null && clientRunId.equals(r.clientRunId)))) return r;
        }
        return null;
    }

    /** The user's local date now, for a timezone offset in minutes east of UTC. */
    static LocalDate today(int offsetMinutes) {
        return LocalDateTime.now(ZoneOffset.UTC).plusMinutes(offsetMinutes).toLocalDate();
    }

    double donatedOn(long userId, LocalDate day) {
        double sum = 0;
        for (Run r : runs) if (r.userId == userId && r.donated && day.equals(r.day)) sum += r.amount;
        return sum;
    }

    JsonObject capping(User u, int offsetMinutes) {
        LocalDate today = today(offsetMinutes);
        JsonObject o = new JsonObject();
        o.addProperty("today_donated", (int) donatedOn(u.id, today));
        o.addProperty("today_cap", dailyCap());
        o.addProperty("yesterday_donated", (int) donatedOn(u.id, today.minusDays(1)));
        o.addProperty("yesterday_cap", dailyCap());
        return o;
    }

    /**
     * Donates a stored run: the amount follows the cause's rates (conversion_rate per km, or per
     * steps_per_km steps for indoor and passive steps) in whole rupees, held to what is left of the
     * day's cap.
     */
    void donate(Run r, JsonObject cause) {
        double stepsPerKm = seed.get("steps_per_km").getAsDouble();
        double full;
        if ("passive".equals(r.activity)) full = r.steps / stepsPerKm * cause.get("conversion_rate_passive").getAsDouble();
        else if ("indoor".equals(r.activity)) full = r.steps / stepsPerKm * cause.get("conversion_rate").getAsDouble();
        else full = r.distance * cause.get("conversion_rate").getAsDouble();
        int whole = (int) Math.floor(full);
        int room = Math.max(0, dailyCap() - (int) donatedOn(r.userId, r.day));
        r.amount = Math.min(whole, room);
        r.capped = whole > room;
        r.donated = true;
        r.status = "donated";
        r.version = nextVersion();
    }

    /** A run as WorkoutSchema / WorkoutResponseSchema / PassiveDonationSchema read it (one superset). */
    JsonObject runJson(Run r) {
        JsonObject o = r.sent.deepCopy();
        JsonObject cause = cause(r.causeId);
        o.addProperty("run_id", r.id);
        o.addProperty("user_id", r.userId);
        o.addProperty("cause_id", r.causeId);
        o.addProperty("cause_run_title", cause == null ? "" : cause.get("cause_title").getAsString());
        o.addProperty("cause_image", cause == null ? "" : cause.get("cause_image").getAsString());
        o.addProperty("client_run_id", r.clientRunId);
        o.addProperty("activity_type", r.activity);
        o.addProperty("distance", r.distance);
        o.addProperty("no_of_steps", r.steps);
        o.addProperty("run_amount", (int) r.amount);
        o.addProperty("is_flag", r.flag);
        o.addProperty("is_donated", r.donated);
        o.addProperty("is_capped", r.capped);
        o.addProperty("is_synced", true);
        o.addProperty("status", r.status);
        o.addProperty("version", r.version);
        o.addProperty("team_id", r.teamId == null ? 0 : r.teamId);
        JsonArray teams = new JsonArray();
        if (r.teamId != null) teams.add(r.teamId);
        o.add("all_teams", teams);
        o.addProperty("start_time_epoch", r.startEpoch);
        o.addProperty("end_time_epoch", r.endEpoch);
        // The app's own time strings: its wall clock with a literal Z.
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(Math.max(-1080, Math.min(1080, (int) num(o.get("timezone_offset")))) * 60);
        if (str(o, "start_time") == null) o.addProperty("start_time", ISO.format(Instant.ofEpochMilli(r.startEpoch).atOffset(zone)));
        if (str(o, "end_time") == null) o.addProperty("end_time", ISO.format(Instant.ofEpochMilli(r.endEpoch).atOffset(zone)));
        long seconds = Math.max(0, (r.endEpoch - r.startEpoch) / 1000);
        int durationEpoch = num(o.get("run_duration_epoch")) > 0 ? (int) num(o.get("run_duration_epoch")) : (int) seconds;
        o.addProperty("run_duration_epoch", durationEpoch);
        if (!o.has("run_duration")) o.addProperty("run_duration", "00:00");
        o.addProperty("avg_speed", durationEpoch > 0 ? r.distance / (durationEpoch / 3600.0) : 0);
        o.addProperty("calories_burnt", (int) Math.round(num(o.get("calories_burnt"))));
        return o;
    }

    // ---- notifications ----

    void notify(long userId, int leagueId, String type, String category, String text) {
        notify(userId, leagueId, type, category, text, "", new JsonObject());
    }

    /** A notice that opens a screen of the app (a deep link of NotificationConsts.Screen, with what it needs). */
    void notify(long userId, int leagueId, String type, String category, String text, String deepLink, JsonObject custom) {
        Notice n = new Notice();
        n.deepLink = deepLink;
        n.custom = custom;
        n.id = String.valueOf(nextId());
        n.userId = userId;
        n.leagueId = leagueId;
        n.type = type;
        n.category = category;
        n.text = text;
        n.time = System.currentTimeMillis();
        notices.add(n);
    }

    /** USER notices go to their user, LEAGUE ones to the league's members, GENERAL ones to everyone. */
    boolean sees(User u, Notice n) {
        return switch (n.type) {
            case "USER" -> n.userId == u.id;
            case "LEAGUE" -> n.leagueId > 0 && n.leagueId == (int) num(u.profile.get("league_id"));
            default -> true;
        };
    }

    // ---- JSON helpers ----

    /** A number sent as a number or as a numeric string; 0 when absent or not numeric. */
    static double num(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }
}
