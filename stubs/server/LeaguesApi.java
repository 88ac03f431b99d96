// Stand-in for the app's backend: leagues (open and closed) with their boards, the global leaderboard
// and the refer ("share a meal") programme.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.endpoint;
import static server.BackendServer.v1;

/**
 * Leagues are the seed's catalogue ("leagues": each with its dates and teams, a team joined by its code); who
 * joined which team is kept here. Boards count the donated runs the server holds: a league's within its dates,
 * the global board's within the interval asked for (weekly: the last 7 days, monthly: the last 30, else all).
 * A user's meals are whole multiples of rupees_per_meal raised; a friend is referred once the friend's code is
 * verified, and the refer board ranks users by the meals their friends shared.
 */
final class LeaguesApi {
    final Store s;
    /** The league team each user joined: user id to {league id, team id, joined epoch ms}. */
    final Map<Long, long[]> joined = new LinkedHashMap<>();

    private LeaguesApi(Store s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        LeaguesApi l = new LeaguesApi(server.store);
        server.on("GET", "api/v1.1/leagues/", c -> v1(l.leagues(c)));
        server.on("GET", "api/v1.1/leagues/{id}/", c -> v1(l.openLeagueJson(l.league(c.params[0]))));
        server.on("GET", "api/v1.1/impact-league/{id}/", c -> v1(l.details(l.league(c.params[0]))));
        server.on("POST", "api/v1.1/employeetoteam/", c -> v1(l.join(c)));
        server.on("PUT", "api/v1.1/employeetoteam/", c -> v1(l.exit(c)));
        server.on("GET", "api/v1.1/teamboard/", c -> v1(l.teamBoard(c)));
        server.on("GET", "api/v1.1/teamleaderboard/", c -> v1(l.memberBoard(c)));
        server.on("GET", "api/v1.1/leaderboard/", c -> endpoint(200, l.globalBoard(c)));
        server.on("GET", "api/v1.1/leaderboard/user_rank/", c -> endpoint(200, l.userRank(c)));
        server.on("POST", "api/v1.1/verify-referral-code/", c -> endpoint(200, l.verifyCode(c)));
        server.on("GET", "api/v1.1/smc-profile/", c -> endpoint(200, l.friends(c)));
        server.on("GET", "api/v1.1/referral-leaderboard/", c -> endpoint(200, l.referBoard()));
    }

    // ---- leagues ----

    private JsonObject league(String id) {
        for (JsonElement e : s.seed.getAsJsonArray("leagues")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(404, "No such league");
    }

    private static LocalDate date(JsonObject league, String key) {
        return LocalDate.parse(league.get(key).getAsString());
    }

    private static boolean ended(JsonObject league) {
        return date(league, "end_date").isBefore(LocalDate.now(ZoneOffset.UTC));
    }

    private static long epoch(LocalDate day) {
        return day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private List<JsonObject> leagues(Call c) {
        String type = c.query.getOrDefault("league_type", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("leagues")) {
            JsonObject league = e.getAsJsonObject();
            if (type.isEmpty() || type.equals(league.get("league_type").getAsString())) list.add(openLeagueJson(league));
        }
        return list;
    }

    private List<Long> members(long teamId) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : joined.entrySet()) if (e.getValue()[1] == teamId) list.add(e.getKey());
        return list;
    }

    /** OpenLeagueSchema: the league with its teams and how many joined each. */
    private JsonObject openLeagueJson(JsonObject league) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "impactleague_name", "impactleague_description", "company_name", "start_date",
                "end_date", "module", "impactleague_banner", "league_popup_content", "league_popup_image",
                "league_theme_color", "leaderboard_primary_metric", "show_team_logo", "allow_all_cause", "team_size"}) {
            o.add(key, league.get(key));
        }
        o.addProperty("duration", String.valueOf(date(league, "start_date").until(date(league, "end_date")).getDays() + 1));
        o.addProperty("is_active", !ended(league));
        JsonArray teams = new JsonArray();
        for (JsonElement e : league.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject team = new JsonObject();
            team.add("team_id", t.get("team_id"));
            team.add("team_name", t.get("team_name"));
            team.add("team_code", t.get("team_code"));
            team.add("team_captain", t.get("team_captain"));
            team.addProperty("team_logo", "");
            team.addProperty("invisible", false);
            team.add("team_description", t.get("team_description"));
            team.addProperty("is_active", true);
            team.add("invite_link", t.get("invite_link"));
            team.add("createdAt", league.get("start_date"));
            team.addProperty("total_member", members(t.get("team_id").getAsLong()).size());
            teams.add(team);
        }
        o.add("teams", teams);
        return o;
    }

    private JsonObject details(JsonObject league) {
        JsonObject o = new JsonObject();
        o.add("league_id", league.get("id"));
        o.add("impactleague_name", league.get("impactleague_name"));
        o.addProperty("is_active", !ended(league));
        o.add("module", league.get("module"));
        o.addProperty("start_date", String.valueOf(epoch(date(league, "start_date"))));
        o.addProperty("end_date", String.valueOf(epoch(date(league, "end_date"))));
        o.add("show_team_logo", league.get("show_team_logo"));
        o.add("show_ads", league.get("show_ads"));
        o.addProperty("team_size", league.get("team_size").getAsString());
        return o;
    }

    /** Joins the team whose code was sent ("team"); an unknown code or a league that has ended is refused. */
    private JsonObject join(Call c) {
        JsonObject b = c.object();
        if ((long) Store.num(b.get("user")) != c.user.id) throw new ApiError(403, "Not your account");
        String code = String.valueOf(Store.str(b, "team")).trim();
        for (JsonElement e : s.seed.getAsJsonArray("leagues")) {
            JsonObject league = e.getAsJsonObject();
            for (JsonElement t : league.getAsJsonArray("teams")) {
                JsonObject team = t.getAsJsonObject();
                if (!team.get("team_code").getAsString().equalsIgnoreCase(code)) continue;
                if (ended(league)) throw new ApiError(400, "This league has ended");
                long leagueId = league.get("id").getAsLong(), teamId = team.get("team_id").getAsLong();
                joined.put(c.user.id, new long[]{leagueId, teamId, System.currentTimeMillis()});
                c.user.profile.addProperty("league_id", leagueId);
                c.user.profile.addProperty("team_code", teamId);
                JsonObject o = new JsonObject();
                o.addProperty("id", s.nextId());
                o.addProperty("user", c.user.id);
                o.addProperty("company", leagueId);
                o.addProperty("team", code);
                o.add("city", JsonNull.INSTANCE);
                o.add("department", JsonNull.INSTANCE);
                o.add("company_attribute", new JsonArray());
                o.add("impactleague_banner", league.get("impactleague_banner"));
                o.addProperty("team_code", teamId);
                o.addProperty("is_logout", false);
                o.addProperty("date_registered", Store.iso(System.currentTimeMillis()));
                o.add("team_name", team.get("team_name"));
                o.addProperty("league_code", leagueId);
                o.add("show_ads", league.get("show_ads"));
                return o;
            }
        }
        throw new ApiError(400, "Invalid secret code");
    }

    /** Leaves the league (is_logout=false); a sign-out (is_logout=true) keeps the team. */
    private JsonObject exit(Call c) {
        Map<String, String> form = c.form();
        if (!String.valueOf(c.user.id).equals(form.get("user"))) throw new ApiError(403, "Not your account");
        boolean logout = "true".equals(form.get("is_logout"));
        if (!logout) {
            joined.remove(c.user.id);
            c.user.profile.addProperty("league_id", 0);
            c.user.profile.addProperty("team_code", 0);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user", c.user.id);
        o.addProperty("is_logout", logout);
        return o;
    }

    private long[] myTeam(Call c) {
        long[] mine = joined.get(c.user.id);
        if (mine == null) throw new ApiError(404, "You are not in a league");
        return mine;
    }

    /** {raised, runs, distance} of a user's donated runs from one day to another (nulls: no bound). */
    private double[] totals(long userId, LocalDate from, LocalDate to) {
        double[] t = new double[3];
        for (Store.Run r : s.runs) {
            if (r.userId != userId || !r.donated) continue;
            if ((from != null && r.day.isBefore(from)) || (to != null && r.day.isAfter(to))) continue;
            t[0] += r.amount;
            t[1]++;
            t[2] += r.distance;
        }
        return t;
    }

    /** The caller's league: its teams ranked by what their members raised within the league's dates. */
    private JsonObject teamBoard(Call c) {
        JsonObject league = league(String.valueOf(myTeam(c)[0]));
        LocalDate from = date(league, "start_date"), to = date(league, "end_date");
        List<JsonObject> rows = new ArrayList<>();
        double[] all = new double[4];
        for (JsonElement e : league.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            double[] sum = new double[3];
            List<Long> members = members(t.get("team_id").getAsLong());
            for (long user : members) {
                double[] u = totals(user, from, to);
                for (int i = 0; i < 3; i++) sum[i] += u[i];
            }
            JsonObject row = new JsonObject();
            row.add("team_id", t.get("team_id"));
            row.add("team_name", t.get("team_name"));
            row.add("team_captain", t.get("team_captain"));
            row.add("team_captain_email_id", t.get("team_captain_email_id"));
            row.addProperty("team_logo", "");
            row.add("invite_link", t.get("invite_link"));
            row.addProperty("amount", Math.round(sum[0]));
            row.addProperty("team_run_count", (long) sum[1]);
            row.addProperty("distance", sum[2]);
            row.addProperty("total_team_member", members.size());
            rows.add(row);
            for (int i = 0; i < 3; i++) all[i] += sum[i];
            all[3] += members.size();
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("amount").getAsDouble()));
        long limit = c.queryLong("page_limit", rows.size());
        JsonArray results = new JsonArray();
        for (int i = 0; i < rows.size() && i < Math.max(limit, 1); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            results.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("impactleague_id", league.get("id"));
        o.add("impactleague_name", league.get("impactleague_name"));
        o.addProperty("impactleague_is_active", !ended(league));
        o.addProperty("impactleague_start_date", epoch(from));
        o.addProperty("impactleague_end_date", epoch(to));
        o.addProperty("duration", from.until(to).getDays() + 1);
        o.add("impactleague_banner", league.get("impactleague_banner"));
        o.addProperty("impactleague_logo", "");
        o.add("impactleague_more_banners", new JsonArray());
        o.add("show_team_logo", league.get("show_team_logo"));
        o.add("league_type", league.get("league_type"));
        o.addProperty("count", rows.size());
        o.addProperty("limit", results.size());
        for (String key : new String[]{"league_popup_content", "league_popup_image", "league_theme_color", "leaderboard_primary_metric"}) {
            o.add(key, league.get(key));
        }
        o.addProperty("total_distance", all[2]);
        o.addProperty("total_amount", Math.round(all[0]));
        o.addProperty("total_runs", (long) all[1]);
        o.addProperty("total_members", (long) all[3]);
        o.add("results", results);
        return o;
    }

    /** A team of the caller's league: its members ranked by what they raised within the league's dates. */
    private JsonObject memberBoard(Call c) {
        JsonObject league = league(String.valueOf(myTeam(c)[0]));
        long teamId = c.queryLong("team_id", 0);
        boolean inLeague = false;
        for (JsonElement e : league.getAsJsonArray("teams")) inLeague |= e.getAsJsonObject().get("team_id").getAsLong() == teamId;
        if (!inLeague) throw new ApiError(404, "No such team in your league");
        LocalDate from = date(league, "start_date"), to = date(league, "end_date");
        List<JsonObject> rows = new ArrayList<>();
        for (long user : members(teamId)) rows.add(userRow(s.users.get(user), totals(user, from, to)));
        return board(rows);
    }

    // ---- global leaderboard ----

    private static LocalDate since(String interval) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        return switch (interval == null ? "" : interval) {
            case "weekly" -> today.minusDays(6);
            case "monthly" -> today.minusDays(29);
            default -> null;
        };
    }

    /** Every user with a donated run in the interval, ranked by the amount raised in it. */
    private List<JsonObject> globalRows(String interval) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            double[] t = totals(u.id, since(interval), null);
            if (t[1] > 0) rows.add(userRow(u, t));
        }
        return rows;
    }

    private JsonObject globalBoard(Call c) {
        return board(globalRows(c.query.get("interval")));
    }

    private JsonObject userRank(Call c) {
        long rank = 0;
        for (JsonElement e : globalBoard(c).getAsJsonArray("results")) {
            if (e.getAsJsonObject().get("user_id").getAsLong() == c.user.id) rank = e.getAsJsonObject().get("ranking").getAsLong();
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_rank", rank);
        return o;
    }

    /** LeaderBoardDataSchema rows, ranked by amount. */
    private JsonObject board(List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("amount").getAsDouble()));
        JsonArray results = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            results.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.add("results", results);
        return o;
    }

    private JsonObject userRow(Store.User u, double[] t) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        for (String key : new String[]{"first_name", "last_name", "email", "phone_number", "birthday", "gender_user", "social_thumb"}) {
            o.addProperty(key, text(u, key));
        }
        String picture = Store.str(u.profile, "profile_picture");
        o.add("profile_picture", picture == null ? JsonNull.INSTANCE : BackendServer.tree(picture));
        o.addProperty("amount", Math.round(t[0]));
        o.addProperty("distance", t[2]);
        o.add("subscription", AccountApi.subscription(s, u));
        return o;
    }

    private static String text(Store.User u, String key) {
        String v = u == null ? null : Store.str(u.profile, key);
        return v == null ? "" : v;
    }

    // ---- refer programme ----

    /** The meals a user's donated runs paid for (from a day on, or all). */
    static long meals(Store s, long userId, LocalDate from) {
        double raised = 0;
        for (Store.Run r : s.runs) {
            if (r.userId == userId && r.donated && (from == null || !r.day.isBefore(from))) raised += r.amount;
        }
        return (long) Math.floor(raised / s.seed.get("rupees_per_meal").getAsDouble());
    }

    /** The caller used a friend's code: the friend is kept as the caller's referrer (once). */
    private JsonObject verifyCode(Call c) {
        JsonObject b = c.object();
        String code = String.valueOf(Store.str(b, "refer_code_used")).trim();
        Store.User referrer = null;
        for (Store.User u : s.users.values()) if (u.referCode.equalsIgnoreCase(code)) referrer = u;
        if (referrer == null) throw new ApiError(400, "Invalid referral code");
        if (referrer == c.user) throw new ApiError(400, "That is your own code");
        if (c.user.profile.has("referred_by")) throw new ApiError(400, "You have used a referral code already");
        JsonObject details = new JsonObject();
        details.addProperty("referrer_user_id", referrer.id);
        details.addProperty("referrer_name", (text(referrer, "first_name") + " " + text(referrer, "last_name")).trim());
        details.addProperty("referrer_social_thumb", text(referrer, "social_thumb"));
        details.addProperty("referrer_profile_picture", text(referrer, "profile_picture"));
        c.user.profile.addProperty("referred_by", referrer.id);
        c.user.profile.addProperty("refer_code_used", referrer.referCode);
        c.user.profile.addProperty("referred_on", System.currentTimeMillis());
        c.user.profile.add("referrer_details", details);
        return details;
    }

    private List<Store.User> referredBy(long userId) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users.values()) if ((long) Store.num(u.profile.get("referred_by")) == userId) list.add(u);
        return list;
    }

    /** The friends who joined with the caller's code, with the meals each shared. */
    private List<JsonObject> friends(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.User u : referredBy(c.user.id)) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            for (String key : new String[]{"first_name", "last_name", "profile_picture", "social_thumb"}) o.addProperty(key, text(u, key));
            o.addProperty("meals_shared", meals(s, u.id, null));
            o.addProperty("date_joined", java.time.Instant.ofEpochMilli((long) Store.num(u.profile.get("referred_on")))
                    .atOffset(ZoneOffset.UTC).toLocalDate().toString());
            list.add(o);
        }
        return list;
    }

    /** Referrers ranked by the meals their friends shared, all time and this month. */
    private JsonObject referBoard() {
        LocalDate monthStart = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
        List<JsonObject> all = new ArrayList<>(), month = new ArrayList<>();
        long total = 0, thisMonth = 0, changemakers = 0;
        for (Store.User u : s.users.values()) {
            List<Store.User> friends = referredBy(u.id);
            if (friends.isEmpty()) continue;
            long meals = 0, mealsThisMonth = 0;
            for (Store.User f : friends) {
                meals += meals(s, f.id, null);
                mealsThisMonth += meals(s, f.id, monthStart);
            }
            changemakers += friends.size();
            total += meals;
            thisMonth += mealsThisMonth;
            all.add(referRow(u, meals));
            month.add(referRow(u, mealsThisMonth));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_meals_shared", total);
        o.addProperty("meals_shared_this_month", thisMonth);
        o.addProperty("total_changemakers", changemakers);
        o.add("leaderboard_data", ranked(all));
        o.add("leaderboard_data_this_month", ranked(month));
        return o;
    }

    private JsonObject referRow(Store.User u, long meals) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("user_name", (text(u, "first_name") + " " + text(u, "last_name")).trim());
        o.addProperty("social_thumb", text(u, "social_thumb"));
        o.addProperty("profile_picture", text(u, "profile_picture"));
        o.addProperty("meals_shared", meals);
        return o;
    }

    private static JsonArray ranked(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> -o.get("meals_shared").getAsLong()));
        JsonArray a = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", String.valueOf(i + 1));
            a.add(rows.get(i));
        }
        return a;
    }
}
