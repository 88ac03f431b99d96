// Stand-in for the app's backend: causes, runs, capping, step donations, streaks, achievements and titles.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.v1;
import static server.BackendServer.v2;

final class ActivityApi {
    private ActivityApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.on("GET", "api/v1.1/causes/", c -> causes(s));
        server.on("GET", "api/v1.1/causes/{id}/hallOfFame", c -> hallOfFame(s, c));
        server.on("GET", "api/v1.1/impactOverview/", c -> impactOverview(s, c));
        server.on("POST", "api/v2/runs/", c -> postRun(s, c));
        server.on("GET", "api/v2/runs/", c -> listRuns(s, c));
        server.on("GET", "api/v2/capping", c -> v2(s.capping(c.user, (int) c.queryLong("timezone_offset", 0))));
        server.on("POST", "api/v1.1/runLocations/", c -> postLocations(s, c));
        server.on("POST", "api/v2/passive-steps-donations/", c -> donateSteps(s, c));
        server.on("GET", "api/v2/streak/", c -> v2(s.rewards.streak(c.user, lastOffset(s, c.user))));
        server.on("PUT", "api/v2/streak/", c -> putStreak(s, c));
        server.on("GET", "api/v1.1/badges/", c -> v1(s.rewards.catalogue()));
        server.on("GET", "api/v2/achievements/", c -> v2(new ArrayList<>(c.user.achievements.values())));
        server.on("POST", "api/v1.1/achievements/", c -> postAchievements(s, c));
        server.on("GET", "api/v2/titles/", c -> v2(new ArrayList<>(c.user.titles.values())));
        server.on("POST", "api/v1.1/titles/", c -> postTitles(s, c));
    }

    // ---- causes ----

    /** A seed cause with its totals summed from the donated runs; complete once the target is raised. */
    private static JsonObject causeWithTotals(Store s, JsonObject seedCause) {
        long id = seedCause.get("pk").getAsLong();
        double target = Store.num(seedCause.get("amount"));
        double raised = 0, distance = 0;
        int runs = 0;
        long completedAt = 0;
        Set<Long> users = new HashSet<>();
        for (Store.Run r : s.runs) {
            if (r.causeId != id || !r.donated) continue;
            raised += r.amount;
            distance += r.distance;
            runs++;
            users.add(r.userId);
            if (completedAt == 0 && target > 0 && raised >= target) completedAt = r.created;
        }
        JsonObject o = seedCause.deepCopy();
        o.addProperty("amount_raised", raised);
        o.addProperty("distance_covered", distance);
        o.addProperty("total_runs", runs);
        o.addProperty("total_engaged_users", users.size());
        o.addProperty("is_completed", completedAt > 0);
        o.addProperty("completion_time", completedAt);
        return o;
    }

    private static Reply causes(Store s) {
        List<JsonObject> results = new ArrayList<>();
        double impact = 0;
        long steps = 0, runs = 0;
        for (JsonElement c : s.seed.getAsJsonArray("causes")) results.add(causeWithTotals(s, c.getAsJsonObject()));
        results.sort(Comparator.comparingInt(c -> c.get("order_priority").getAsInt()));
        for (Store.Run r : s.runs) {
            if (!r.donated) continue;
            impact += r.amount;
            steps += r.steps;
            runs++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", results.size());
        o.add("exchange_rates", s.seed.get("exchange_rates"));
        o.addProperty("overall_impact", impact);
        o.addProperty("overall_num_runs", runs);
        o.addProperty("overall_num_steps", steps);
        o.add("results", BackendServer.tree(results));
        return v1(o);
    }

    /** The cause's top contributors by amount, as LiteProfileSchema. */
    private static Reply hallOfFame(Store s, Call c) {
        long causeId = Long.parseLong(c.params[0]);
        if (s.cause(causeId) == null) throw new ApiError(404, "No such cause");
        Map<Long, double[]> byUser = new LinkedHashMap<>();
        for (Store.Run r : s.runs) {
            if (r.causeId != causeId || !r.donated) continue;
            double[] t = byUser.computeIfAbsent(r.userId, k -> new double[2]);
            t[0] += r.amount;
            t[1] += r.distance;
        }
        List<Map.Entry<Long, double[]>> ranked = new ArrayList<>(byUser.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]));
        JsonArray list = new JsonArray();
        int size = s.seed.get("hall_of_fame_size").getAsInt();
        for (Map.Entry<Long, double[]> e : ranked.subList(0, Math.min(size, ranked.size()))) {
            Store.User u = s.users.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            for (String key : new String[]{"first_name", "last_name", "profile_picture", "social_thumb"}) {
                JsonElement v = u.profile.get(key);
                o.addProperty(key, v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            o.addProperty("total_raised", (long) e.getValue()[0]);
            o.addProperty("total_distance", e.getValue()[1]);
            o.addProperty("ranking", list.size() + 1);
            o.add("subscription", AccountApi.subscription(s, u));
            list.add(o);
        }
        return v1(list);
    }

    /** The user's impact per cause category: raised, stars of its badges, and the causes supported. */
    private static Reply impactOverview(Store s, Call c) {
        Map<Long, JsonObject> categories = new LinkedHashMap<>();
        for (JsonElement e : s.seed.getAsJsonArray("causes")) {
            JsonObject cause = e.getAsJsonObject();
            long categoryId = cause.get("cause_category_id").getAsLong();
            JsonObject category = categories.computeIfAbsent(categoryId, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("category_id", k);
                o.addProperty("category_name", cause.get("cause_category").getAsString());
                JsonObject badges = s.rewards.category(k);
                o.addProperty("category_image", badges == null ? "" : Store.str(badges, "category_image"));
                o.addProperty("category_raised", 0.0);
                o.addProperty("category_stars", s.rewards.stars(c.user, "cause", k));
                o.add("cause_stats", new JsonArray());
                return o;
            });
            double raised = 0, distance = 0;
            int runs = 0;
            for (Store.Run r : s.runs) {
                if (r.userId != c.user.id || r.causeId != cause.get("pk").getAsLong() || !r.donated) continue;
                raised += r.amount;
                distance += r.distance;
                runs++;
            }
            if (runs == 0) continue;
            JsonObject stats = new JsonObject();
            stats.add("cause_id", cause.get("pk"));
            stats.add("cause_title", cause.get("cause_title"));
            stats.add("cause_image", cause.get("cause_image"));
            stats.addProperty("amount_raised", raised);
            stats.addProperty("distance_covered", distance);
            stats.addProperty("total_runs", runs);
            category.getAsJsonArray("cause_stats").add(stats);
            category.addProperty("category_raised", category.get("category_raised").getAsDouble() + raised);
        }
        String template = s.seed.get("impact_share_template").getAsString();
        for (JsonObject category : categories.values()) {
            // the app puts the amount, in the user's currency, where the template's %s stands
            category.addProperty("category_share_content", String.format(template, category.get("category_name").getAsString()));
        }
        double[] totals = AccountApi.totals(s, c.user);
        JsonObject o = new JsonObject();
        o.addProperty("total_amount", totals[0]);
        o.addProperty("total_distance", totals[1]);
        o.addProperty("total_workouts", (long) totals[2]);
        o.add("categories", BackendServer.tree(new ArrayList<>(categories.values())));
        return v1(o);
    }

    // ---- runs ----

    /** A run as the app sends it (NewWorkoutRequest, or a passive item); 422 for one the server can't take. */
    private static Store.Run parseRun(Store s, Store.User u, JsonObject b, String activity) {
        String clientRunId = Store.str(b, "client_run_id");
        if (clientRunId == null || clientRunId.isBlank()) throw new ApiError(422, "client_run_id is required");
        long causeId = (long) Store.num(b.get("cause_id"));
        if (s.cause(causeId) == null) throw new ApiError(422, "No such cause: " + causeId);
        int offset = (int) Store.num(b.get("timezone_offset"));
        if (Math.abs(offset) > 18 * 60) throw new ApiError(422, "timezone_offset out of range");
        Store.Run r = new Store.Run();
        r.userId = u.id;
        r.clientRunId = clientRunId;
        r.causeId = causeId;
        r.activity = Store.str(b, "activity_type") == null ? activity : Store.str(b, "activity_type");
        r.distance = Store.num(b.get("distance"));
        r.steps = (int) Store.num(b.get("no_of_steps"));
        if (r.distance < 0 || r.steps < 0) throw new ApiError(422, "distance and no_of_steps can't be negative");
        r.flag = Store.bool(b, "is_flag");
        r.teamId = Store.num(b.get("team_id")) > 0 ? (long) Store.num(b.get("team_id")) : null;
        r.created = System.currentTimeMillis();
        // start_time/end_time are the device's wall clock with a literal Z; timezone_offset places them.
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(offset * 60);
        LocalDateTime start = localTime(b, "start_time");
        LocalDateTime end = localTime(b, "end_time");
        r.day = start != null ? start.toLocalDate() : Store.today(offset);
        r.startEpoch = start != null ? start.toInstant(zone).toEpochMilli() : r.created;
        r.endEpoch = end != null ? end.toInstant(zone).toEpochMilli()
                : r.startEpoch + (long) Store.num(b.get("run_duration_epoch")) * 1000;
        if (r.endEpoch < r.startEpoch) throw new ApiError(422, "end_time is before start_time");
        r.sent = b.deepCopy();
        r.status = "other";
        return r;
    }

    private static LocalDateTime localTime(JsonObject b, String key) {
        String text = Store.str(b, key);
        if (text == null || text.isBlank()) return null;
        try {
            return LocalDateTime.parse(text.endsWith("Z") ? text.substring(0, text.length() - 1) : text);
        } catch (DateTimeParseException e) {
            throw new ApiError(422, "Unreadable " + key + ": " + text);
        }
    }

    /**
     * Takes a new run: rejected (not kept) for an inactive or completed cause, kept unpaid when flagged
     * or not to be donated, else donated.
     */
    private static void settle(Store s, Store.Run r) {
        JsonObject cause = s.cause(r.causeId);
        if (!cause.get("is_active").getAsBoolean() || causeWithTotals(s, cause).get("is_completed").getAsBoolean()) {
            r.status = "rejected";
            return;
        }
        r.id = s.nextRunId();
        s.runs.add(r);
        if (r.flag || !(r.sent.has("is_donated") ? Store.bool(r.sent, "is_donated") : true)) {
            r.status = r.flag ? "flagged" : "undonated";
            r.version = s.nextVersion();
        } else {
            s.donate(r, cause);
        }
    }

    private static JsonObject withStatus(Store s, Store.Run r, String status) {
        JsonObject o = s.runJson(r);
        o.addProperty("status", status);
        return o;
    }

    private static Reply postRun(Store s, Call c) {
        JsonObject b = c.object();
        Store.Run r = parseRun(s, c.user, b, "outdoor");
        Store.Run existing = s.runOf(c.user, r.clientRunId, -1);
        JsonObject data;
        List<JsonObject> badges = new ArrayList<>();
        if (existing != null) {
            data = withStatus(s, existing, "duplicate");
        } else {
            settle(s, r);
            data = s.runJson(r);
            if (r.donated) badges = s.rewards.afterDonation(c.user, r.causeId);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("badges", BackendServer.tree(badges));
        o.add("titles", BackendServer.tree(s.rewards.newTitles(c.user)));
        o.add("capping", s.capping(c.user, (int) Store.num(b.get("timezone_offset"))));
        return v2(o);
    }

    /**
     * A page of the user's runs: with client_version, those changed since that version in version
     * order; else newest first, unflagged ones, or all with is_flag=all, or flagged ones with is_flag=true.
     */
    private static Reply listRuns(Store s, Call c) {
        String flag = c.query.get("is_flag");
        long since = c.queryLong("client_version", -1);
        List<Store.Run> mine = new ArrayList<>();
        for (Store.Run r : s.runs) {
            if (r.userId != c.user.id) continue;
            if (since >= 0 ? r.version > since
                    : "all".equals(flag) || ("true".equals(flag) ? r.flag : !r.flag)) mine.add(r);
        }
        if (since >= 0) mine.sort(Comparator.comparingLong(r -> r.version));
        else mine.sort(Comparator.comparingLong((Store.Run r) -> r.startEpoch).reversed());
        int size = s.seed.get("runs_page_size").getAsInt();
        int page = (int) Math.max(1, c.queryLong("page", 1));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) results.add(s.runJson(mine.get(i)));
        StringBuilder link = new StringBuilder(c.base()).append("api/v2/runs/?");
        for (Map.Entry<String, String> q : c.query.entrySet()) {
            if (!q.getKey().equals("page")) link.append(q.getKey()).append('=').append(q.getValue()).append('&');
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", mine.size());
        o.addProperty("limit", size);
        o.addProperty("next", page * size < mine.size() ? link + "page=" + (page + 1) : null);
        o.addProperty("previous", page > 1 ? link + "page=" + (page - 1) : null);
        o.add("results", results);
        return v2(o);
    }

    /** A batch of a run's locations, kept per (run, batch_num); LocationResponseSchema holds strings. */
    private static Reply postLocations(Store s, Call c) {
        JsonObject b = c.object();
        Store.Run run = s.runOf(c.user, Store.str(b, "client_run_id"), (long) Store.num(b.get("run_id")));
        if (run == null) throw new ApiError(404, "No such run");
        String batch = String.valueOf((long) Store.num(b.get("batch_num")));
        s.locations.removeIf(l -> l.get("run_id_id").getAsLong() == run.id && l.get("batch_num").getAsString().equals(batch));
        JsonObject o = new JsonObject();
        o.addProperty("client_run_id", run.clientRunId);
        o.addProperty("run_id_id", run.id);
        o.addProperty("run_location_id", s.nextId());
        o.addProperty("batch_num", batch);
        o.addProperty("start_time_epoch", String.valueOf((long) Store.num(b.get("start_time_epoch"))));
        o.addProperty("end_time_epoch", String.valueOf((long) Store.num(b.get("end_time_epoch"))));
        o.addProperty("was_in_vehicle", Store.bool(b, "was_in_vehicle"));
        JsonElement points = b.get("location_array");
        o.addProperty("location_array", points == null ? "[]" : points.toString());
        s.locations.add(o);
        return v1(o);
    }

    /** Each item is a day's steps: new ones are stored and donated, an undonated one is donated now. */
    private static Reply donateSteps(Store s, Call c) {
        JsonElement body = c.json();
        if (!body.isJsonArray()) throw new ApiError(422, "A JSON array of donations is required");
        JsonArray data = new JsonArray();
        Set<Long> causes = new LinkedHashSet<>();
        int offset = 0;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            offset = (int) Store.num(item.get("timezone_offset"));
            Store.Run existing = s.runOf(c.user, Store.str(item, "client_run_id"),
                    Store.num(item.get("run_id")) > 0 ? (long) Store.num(item.get("run_id")) : -1);
            if (existing != null) {
                boolean donateNow = !existing.donated && !existing.flag
                        && (!item.has("is_donated") || Store.bool(item, "is_donated"))
                        && s.cause(existing.causeId).get("is_active").getAsBoolean();
                if (donateNow) {
                    s.donate(existing, s.cause(existing.causeId));
                    causes.add(existing.causeId);
                }
                data.add(donateNow ? s.runJson(existing) : withStatus(s, existing, "duplicate"));
                continue;
            }
            try {
                Store.Run r = parseRun(s, c.user, item, "passive");
                settle(s, r);
                if (r.donated) causes.add(r.causeId);
                data.add(s.runJson(r));
            } catch (ApiError invalid) {
                Store.Run r = new Store.Run();
                r.sent = item.deepCopy();
                r.clientRunId = String.valueOf(Store.str(item, "client_run_id"));
                r.activity = "passive";
                r.status = "rejected";
                data.add(s.runJson(r));
            }
        }
        List<JsonObject> badges = new ArrayList<>();
        for (long causeId : causes) badges.addAll(s.rewards.afterDonation(c.user, causeId));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("badges", BackendServer.tree(new ArrayList<>(new LinkedHashSet<>(badges))));
        o.add("titles", BackendServer.tree(s.rewards.newTitles(c.user)));
        o.add("capping", s.capping(c.user, offset));
        return v2(o);
    }

    // ---- streaks, achievements, titles ----

    private static int lastOffset(Store s, Store.User u) {
        int offset = 0;
        for (Store.Run r : s.runs) if (r.userId == u.id) offset = (int) Store.num(r.sent.get("timezone_offset"));
        return offset;
    }

    private static Reply putStreak(Store s, Call c) {
        JsonObject b = c.object();
        JsonObject streak = new JsonObject();
        for (String key : new String[]{"current_streak", "current_streak_date", "max_streak", "streak_added"}) {
            if (b.has(key)) streak.add(key, b.get(key));
        }
        c.user.streak = streak;
        JsonObject o = new JsonObject();
        o.add("streak_badge", BackendServer.tree(s.rewards.afterStreak(c.user)));
        return v2(o);
    }

    /**
     * Stores the app's rows: matched by server id, else one row per cause for cause badges, one
     * in-progress row per type, and one row per completed badge; a row never loses progress.
     */
    private static Reply postAchievements(Store s, Call c) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : array(c)) {
            JsonObject posted = e.getAsJsonObject();
            long serverId = (long) Store.num(posted.get("server_achievement_id"));
            String key = null;
            for (Map.Entry<String, JsonObject> row : c.user.achievements.entrySet()) {
                if (serverId > 0 && (long) Store.num(row.getValue().get("server_achievement_id")) == serverId) key = row.getKey();
            }
            String type = String.valueOf(Store.str(posted, "badge_type"));
            if (key == null) {
                key = "cause".equals(type) ? "cause:" + (long) Store.num(posted.get("cause_id"))
                        : type + (Store.bool(posted, "badge_is_completed")
                        ? ":done:" + (long) Store.num(posted.get("badge_id_achieved")) : ":progress");
            }
            JsonObject row = c.user.achievements.get(key);
            String operation = row == null ? "created" : "updated";
            if (row == null) {
                row = new JsonObject();
                row.addProperty("server_achievement_id", s.nextId());
                c.user.achievements.put(key, row);
            }
            if (Store.num(posted.get("parameter_completed")) >= Store.num(row.get("parameter_completed"))) {
                for (Map.Entry<String, JsonElement> field : posted.entrySet()) {
                    if (!field.getKey().equals("server_achievement_id")) row.add(field.getKey(), field.getValue());
                }
            }
            row.addProperty("user_id", c.user.id);
            JsonObject answer = new JsonObject();
            answer.add("client_id", posted.get("client_achievement_id"));
            answer.addProperty("is_sync", true);
            answer.addProperty("operation", operation);
            answer.add("server_id", row.get("server_achievement_id"));
            answers.add(answer);
        }
        return v1(answers);
    }

    private static Reply postTitles(Store s, Call c) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : array(c)) {
            JsonObject posted = e.getAsJsonObject();
            int titleId = (int) Store.num(posted.get("title_id"));
            JsonObject row = c.user.titles.get(titleId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("server_title_id", s.nextId());
                row.addProperty("title_id", titleId);
                c.user.titles.put(titleId, row);
            }
            row.addProperty("category_id", (long) Store.num(posted.get("category_id")));
            row.addProperty("user_id", c.user.id);
            row.add("title_achievement_time", posted.get("title_achievement_time"));
            row.add("badge_type", posted.get("badge_type"));
            JsonObject answer = new JsonObject();
            answer.add("client_id", posted.get("client_title_id"));
            answer.add("server_id", row.get("server_title_id"));
            answer.addProperty("is_sync", true);
            answers.add(answer);
        }
        return v1(answers);
    }

    private static JsonArray array(Call c) {
        JsonElement body = c.json();
        if (!body.isJsonArray()) throw new ApiError(400, "A JSON array is required");
        return body.getAsJsonArray();
    }
}
