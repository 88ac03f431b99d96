// Stand-in for the app's backend: teams, their members, the team feed (posts, comments, claps) and the
// members' leaderboard.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.BackendServer.raw;
import static server.BackendServer.v1;

/**
 * Teams under api/v1.1/teams/. A team's feed is made from what its approved members did, as the server stores
 * it: a post per run (general_workout, passive_workout for step donations), a best_workout post when a run is a
 * member's longest so far, an achievement post per badge earned and a goal post per day the streak grew. Posts
 * keep their comments and each user's claps (a user's count is set, not added).
 */
final class TeamsApi {
    static final int NOT_MEMBER = 404, NOT_CAPTAIN = 406, PAGE = 10;

    final Store s;
    final Map<Long, Team> teams = new LinkedHashMap<>();

    static final class Team {
        long id, created, updated;
        String name, code, description, logo, tag, captainEmail, captainPhone;
        final Map<Long, Member> members = new LinkedHashMap<>();
        /** Posts by their source ("run:12", "badge:4:101", …), so each is made once. */
        final Map<String, Post> posts = new LinkedHashMap<>();
    }

    static final class Member {
        long id, userId, joined, updated;
        String approval;
        boolean captain, viceCaptain;
    }

    static final class Post {
        long id, teamId, userId, created;
        String type, heading;
        JsonObject custom = new JsonObject();
        final List<JsonObject> comments = new ArrayList<>();
        /** Claps by user: {count, updated}. */
        final Map<Long, long[]> claps = new LinkedHashMap<>();
    }

    private TeamsApi(Store s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        TeamsApi t = new TeamsApi(server.store);
        String base = "api/v1.1/teams/";
        server.on("GET", base, c -> v1(t.myTeams(c)));
        server.on("POST", base, c -> v1(t.create(c)));
        server.on("GET", base + "team_name/", t::search);
        server.on("GET", base + "{id}/", c -> v1(t.details(c)));
        server.on("PUT", base + "{id}/", c -> v1(t.edit(c)));
        server.on("DELETE", base + "{id}/", c -> v1(t.exit(c)));
        server.on("GET", base + "{id}/leaderboard/", c -> v1(t.leaderboard(c)));
        server.on("GET", base + "{id}/team_members/", c -> v1(t.members(c)));
        server.on("POST", base + "{id}/team_members/", t::join);
        server.on("PUT", base + "{id}/team_members/{uid}", c -> v1(t.changeMember(c)));
        server.on("DELETE", base + "{id}/team_members/{uid}", c -> v1(t.kick(c)));
        server.on("GET", base + "{id}/posts/", c -> v1(t.posts(c)));
        server.on("GET", base + "{id}/posts/{pid}/", c -> v1(t.postJson(t.post(c), c.user.id)));
        server.on("POST", base + "{id}/posts/{pid}/comments/", c -> v1(t.comment(c)));
        server.on("POST", base + "{id}/posts/{pid}/reactions/", c -> v1(t.clap(c)));
        server.on("GET", base + "{id}/posts/{pid}/reactions/", c -> v1(t.claps(c)));
    }

    // ---- teams ----

    private Team team(Call c) {
        Team team;
        try {
            team = teams.get(Long.parseLong(c.params[0]));
        } catch (NumberFormatException e) {
            team = null;
        }
        if (team == null) throw new ApiError(NOT_MEMBER, "No such team");
        return team;
    }

    private static Member approved(Team team, long userId) {
        Member m = team.members.get(userId);
        return m != null && "approved".equals(m.approval) ? m : null;
    }

    /** The caller's approved membership, else 404 (the app then says the user is not in the team). */
    private static Member member(Team team, Call c) {
        Member m = approved(team, c.user.id);
        if (m == null) throw new ApiError(NOT_MEMBER, "You are not a member of this team");
        return m;
    }

    private static Member captainOrVice(Team team, Call c) {
        Member m = member(team, c);
        if (!m.captain && !m.viceCaptain) throw new ApiError(NOT_CAPTAIN, "Only the captain or vice-captain can do this");
        return m;
    }

    private List<Member> approvedMembers(Team team) {
        List<Member> list = new ArrayList<>();
        for (Member m : team.members.values()) if ("approved".equals(m.approval)) list.add(m);
        return list;
    }

    private Member captain(Team team) {
        for (Member m : team.members.values()) if (m.captain && "approved".equals(m.approval)) return m;
        return null;
    }

    private JsonObject create(Call c) {
        JsonObject b = c.object();
        String name = Store.str(b, "team_name");
        if (name == null || name.isBlank()) throw new ApiError(400, "A team name is required");
        Team team = new Team();
        team.id = s.nextId();
        team.created = team.updated = System.currentTimeMillis();
        team.name = name.trim();
        team.code = "T" + Long.toString(team.id * 7919 + 4000, 36).toUpperCase(Locale.ROOT);
        team.description = Store.str(b, "team_description");
        team.logo = Store.str(b, "team_image");
        team.tag = Store.str(b, "team_tag");
        team.captainEmail = Store.str(b, "team_captain_email_id");
        team.captainPhone = Store.str(b, "team_captain_phone");
        Member m = addMember(team, c.user.id, "approved");
        m.captain = true;
        teams.put(team.id, team);
        return teamJson(team, c.user.id);
    }

    private Member addMember(Team team, long userId, String approval) {
        Member m = new Member();
        m.id = s.nextId();
        m.userId = userId;
        m.joined = m.updated = System.currentTimeMillis();
        m.approval = approval;
        team.members.put(userId, m);
        return m;
    }

    private List<JsonObject> myTeams(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (Team team : teams.values()) {
            if (approved(team, c.user.id) != null) list.add(teamJson(team, c.user.id));
        }
        return list;
    }

    private JsonObject edit(Call c) {
        Team team = team(c);
        Member me = member(team, c);
        if (!me.captain) throw new ApiError(NOT_CAPTAIN, "Only the captain can edit the team");
        JsonObject b = c.object();
        String name = Store.str(b, "team_name");
        if (name != null) {
            if (name.isBlank()) throw new ApiError(400, "A team name is required");
            team.name = name.trim();
        }
        if (b.has("team_description")) team.description = Store.str(b, "team_description");
        if (b.has("team_image")) team.logo = Store.str(b, "team_image");
        if (b.has("team_tag")) team.tag = Store.str(b, "team_tag");
        team.updated = System.currentTimeMillis();
        return teamJson(team, c.user.id);
    }

    /** Sums of the approved members' donated runs: {raised, workouts, distance, steps}. */
    private double[] totals(Team team) {
        double[] t = new double[4];
        for (Member m : approvedMembers(team)) {
            double[] u = userTotals(m.userId);
            for (int i = 0; i < 4; i++) t[i] += u[i];
        }
        return t;
    }

    private double[] userTotals(long userId) {
        double[] t = new double[4];
        for (Store.Run r : s.runs) {
            if (r.userId != userId || !r.donated) continue;
            t[0] += r.amount;
            t[1]++;
            t[2] += r.distance;
            t[3] += r.steps;
        }
        return t;
    }

    private JsonObject teamJson(Team team, long viewer) {
        Member me = approved(team, viewer);
        Member captain = captain(team);
        double[] t = totals(team);
        int members = approvedMembers(team).size();
        JsonObject o = new JsonObject();
        o.addProperty("id", team.id);
        o.addProperty("team_name", team.name);
        o.addProperty("team_code", team.code);
        o.addProperty("team_captain", captain == null ? "" : fullName(captain.userId));
        o.addProperty("team_captain_id", captain == null ? 0 : captain.userId);
        o.addProperty("team_captain_email_id", team.captainEmail);
        o.addProperty("team_captain_phone", team.captainPhone);
        o.addProperty("team_description", team.description);
        o.addProperty("team_logo", team.logo);
        o.addProperty("team_tag", team.tag);
        o.addProperty("team_type", "open");
        o.addProperty("team_max_size", 0);
        o.addProperty("invite_link", "https://share.invalid/team/" + team.code);
        o.addProperty("impactleague_id", 0);
        o.addProperty("invisible", false);
        o.addProperty("is_active", true);
        o.addProperty("is_captain", me != null && me.captain);
        o.addProperty("is_vice_captain", me != null && me.viceCaptain);
        o.addProperty("createdAt", Store.iso(team.created));
        o.addProperty("updatedAt", Store.iso(team.updated));
        JsonObject stats = new JsonObject();
        stats.addProperty("total_raised", Math.round(t[0]));
        stats.addProperty("total_users", members);
        stats.addProperty("total_workouts", (long) t[1]);
        stats.addProperty("total_distance", t[2]);
        stats.addProperty("total_steps", (long) t[3]);
        o.add("team_stats", stats);
        o.addProperty("team_total_members", members);
        o.addProperty("team_total_workouts", (long) t[1]);
        o.addProperty("team_total_raised", Math.round(t[0]));
        return o;
    }

    /** The team with its stats and members' board, as an array of one; view_team=true lets a non-member look. */
    private JsonArray details(Call c) {
        Team team = team(c);
        if (!"true".equals(c.query.get("view_team"))) member(team, c);
        JsonObject o = teamJson(team, c.user.id);
        JsonArray board = new JsonArray();
        for (JsonObject row : board(team)) board.add(row);
        o.add("leaderboard", board);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** Leaving: the last member's leaving deletes the team; a leaving captain hands over to the vice-captain, else the longest-standing member. */
    private JsonObject exit(Call c) {
        Team team = team(c);
        Member me = member(team, c);
        team.members.remove(c.user.id);
        List<Member> rest = approvedMembers(team);
        if (rest.isEmpty()) {
            teams.remove(team.id);
        } else if (me.captain) {
            Member next = rest.stream().filter(m -> m.viceCaptain).findFirst().orElse(rest.get(0));
            next.captain = true;
            next.viceCaptain = false;
            s.notify(next.userId, 0, "USER", "teams", "You are now the captain of " + team.name, "impact_team", teamNotice(team, true));
        }
        me.approval = "left";
        return memberStatus(me, team.id, "You have left " + team.name);
    }

    // ---- members ----

    private JsonObject memberJson(Member m, long teamId) {
        Store.User u = s.users.get(m.userId);
        JsonObject o = new JsonObject();
        o.addProperty("approval", m.approval);
        o.addProperty("first_name", text(u, "first_name"));
        o.addProperty("last_name", text(u, "last_name"));
        o.addProperty("is_captain", m.captain);
        o.addProperty("is_vice_captain", m.viceCaptain);
        o.addProperty("is_logout", false);
        o.add("profile_picture", picture(u));
        o.addProperty("team_id", teamId);
        o.addProperty("user_id", m.userId);
        o.add("subscription", u == null ? JsonNull.INSTANCE : AccountApi.subscription(s, u));
        return o;
    }

    private JsonObject memberStatus(Member m, long teamId, String result) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("user_id", m.userId);
        o.addProperty("team_id", teamId);
        o.addProperty("approval", m.approval);
        o.addProperty("is_captain", m.captain);
        o.addProperty("is_vice_captain", m.viceCaptain);
        o.addProperty("is_logout", false);
        o.addProperty("company_id", 0);
        o.addProperty("city_id", 0);
        o.addProperty("department_id", 0);
        o.addProperty("date_registered", Store.iso(m.joined));
        o.addProperty("employee_register_time_time", Store.iso(m.joined));
        o.addProperty("updated_at", Store.iso(m.updated));
        o.addProperty("result", result);
        return o;
    }

    /** Approved members and waiting requests (denied ones drop out); only members may look. */
    private List<JsonObject> members(Call c) {
        Team team = team(c);
        member(team, c);
        List<JsonObject> list = new ArrayList<>();
        for (Member m : team.members.values()) {
            if ("approved".equals(m.approval) || "waiting".equals(m.approval)) list.add(memberJson(m, team.id));
        }
        return list;
    }

    /** A join request, answered in the raw envelope: 202 when sent, 200 when it waits already or the user is in. */
    private Reply join(Call c) {
        Team team = team(c);
        Member m = team.members.get(c.user.id);
        int code;
        String result;
        if (m != null && "approved".equals(m.approval)) {
            code = 200;
            result = "You are already a member of " + team.name;
        } else if (m != null && "waiting".equals(m.approval)) {
            code = 200;
            result = "Your request to join " + team.name + " is waiting for the captain's approval";
        } else {
            m = addMember(team, c.user.id, "waiting");
            code = 202;
            result = "Your request to join " + team.name + " has been sent to the captain";
            Member captain = captain(team);
            if (captain != null) s.notify(captain.userId, 0, "USER", "teams", fullName(c.user.id) + " asked to join " + team.name,
                    "impact_team_manage", teamNotice(team, true));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("response", memberStatus(m, team.id, result));
        return raw(o);
    }

    /** A team notice's custom data: the team, and whether its reader leads it (the manage screen's mode). */
    private static JsonObject teamNotice(Team team, boolean captain) {
        JsonObject o = new JsonObject();
        o.addProperty("team_id", team.id);
        o.addProperty("is_captain", captain);
        return o;
    }

    private Member target(Team team, Call c) {
        Member m;
        try {
            m = team.members.get(Long.parseLong(c.params[1]));
        } catch (NumberFormatException e) {
            m = null;
        }
        if (m == null) throw new ApiError(404, "No such member");
        return m;
    }

    /** Approve or deny a request (form approval=…, captain or vice-captain), or promote/demote (JSON is_vice_captain, captain only). */
    private JsonObject changeMember(Call c) {
        Team team = team(c);
        Member me = captainOrVice(team, c);
        Member m = target(team, c);
        JsonObject json = jsonOrNull(c);
        String result;
        if (json != null && json.has("is_vice_captain")) {
            if (!me.captain) throw new ApiError(NOT_CAPTAIN, "Only the captain can promote or demote");
            if (!"approved".equals(m.approval) || m.captain) throw new ApiError(400, "Only a member can be promoted or demoted");
            m.viceCaptain = Store.bool(json, "is_vice_captain");
            result = m.viceCaptain ? "Promoted to vice-captain" : "Demoted to member";
        } else {
            String approval = c.form().get("approval");
            if (!"approved".equals(approval) && !"denied".equals(approval)) throw new ApiError(400, "approval must be approved or denied");
            if (!"waiting".equals(m.approval)) throw new ApiError(400, "There is no waiting request from this user");
            m.approval = approval;
            m.joined = System.currentTimeMillis();
            result = "approved".equals(approval) ? "Request approved" : "Request denied";
            s.notify(m.userId, 0, "USER", "teams", "Your request to join " + team.name + " was " + approval,
                    "approved".equals(approval) ? "impact_team" : "impact_team_list", teamNotice(team, false));
        }
        m.updated = System.currentTimeMillis();
        return memberStatus(m, team.id, result);
    }

    private static JsonObject jsonOrNull(Call c) {
        try {
            JsonElement e = c.json();
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (ApiError e) {
            return null;
        }
    }

    /** Removes a member (captain or vice-captain; the captain can't be removed). */
    private JsonObject kick(Call c) {
        Team team = team(c);
        captainOrVice(team, c);
        Member m = target(team, c);
        if (m.captain) throw new ApiError(NOT_CAPTAIN, "The captain can't be removed");
        team.members.remove(m.userId);
        m.approval = "removed";
        m.updated = System.currentTimeMillis();
        s.notify(m.userId, 0, "USER", "teams", "You were removed from " + team.name, "impact_team_list", teamNotice(team, false));
        return memberStatus(m, team.id, "Member removed");
    }

    // ---- search ----

    private Reply search(Call c) {
        String q = c.query.getOrDefault("team", "").trim().toLowerCase(Locale.ROOT);
        int page = (int) Math.max(1, c.queryLong("page", 1));
        List<Team> found = new ArrayList<>();
        for (Team team : teams.values()) {
            if (!"family".equals(team.tag) && team.name.toLowerCase(Locale.ROOT).contains(q)) found.add(team);
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            Team team = found.get(i);
            JsonObject t = teamJson(team, c.user.id);
            Member m = team.members.get(c.user.id);
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "invite_link", "team_captain", "team_captain_id", "team_description",
                    "team_logo", "team_name", "team_tag", "team_total_workouts", "team_total_raised"}) {
                o.add(key, t.get(key));
            }
            o.add("total_team_members", t.get("team_total_members"));
            o.add("user_team_status", m == null ? JsonNull.INSTANCE : BackendServer.tree(m.approval));
            results.add(o);
        }
        String link = c.base() + "api/v1.1/teams/team_name/?team=" + URLEncoder.encode(q, StandardCharsets.UTF_8) + "&page=";
        JsonObject o = new JsonObject();
        o.addProperty("count", found.size());
        o.addProperty("limit", PAGE);
        o.add("next", page * PAGE < found.size() ? BackendServer.tree(link + (page + 1)) : JsonNull.INSTANCE);
        o.add("previous", page > 1 ? BackendServer.tree(link + (page - 1)) : JsonNull.INSTANCE);
        o.add("results", results);
        return v1(o);
    }

    // ---- members' board ----

    private List<JsonObject> board(Team team) {
        List<JsonObject> rows = new ArrayList<>();
        for (Member m : approvedMembers(team)) {
            Store.User u = s.users.get(m.userId);
            double[] t = userTotals(m.userId);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", m.userId);
            o.addProperty("first_name", text(u, "first_name"));
            o.addProperty("last_name", text(u, "last_name"));
            o.add("profile_picture", picture(u));
            o.addProperty("social_thumb", text(u, "social_thumb"));
            o.addProperty("total_distance", t[2]);
            o.addProperty("total_raised", Math.round(t[0]));
            o.add("subscription", u == null ? JsonNull.INSTANCE : AccountApi.subscription(s, u));
            rows.add(o);
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("total_raised").getAsDouble()));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("ranking", i + 1);
        return rows;
    }

    private JsonObject leaderboard(Call c) {
        Team team = team(c);
        member(team, c);
        double[] t = totals(team);
        JsonArray results = new JsonArray();
        for (JsonObject row : board(team)) results.add(row);
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("total_raised", Math.round(t[0]));
        o.addProperty("total_users", results.size());
        o.addProperty("total_workouts", (long) t[1]);
        return o;
    }

    // ---- posts ----

    /** Makes the posts the members' stored activity calls for and has not got yet. */
    private void makePosts(Team team) {
        for (Member m : approvedMembers(team)) {
            double best = 0;
            List<Store.Run> runs = new ArrayList<>();
            for (Store.Run r : s.runs) if (r.userId == m.userId && r.donated) runs.add(r);
            runs.sort(Comparator.comparingLong(r -> r.created));
            for (Store.Run r : runs) {
                boolean passive = "passive".equals(r.activity);
                JsonObject custom = runData(r);
                newPost(team, "run:" + r.id, m.userId, r.created, passive ? "passive_workout" : "general_workout", custom);
                if (!passive && best > 0 && r.distance > best) {
                    newPost(team, "best:" + r.id, m.userId, r.created, "best_workout", runData(r));
                }
                if (!passive) best = Math.max(best, r.distance);
            }
            Store.User u = s.users.get(m.userId);
            if (u == null) continue;
            for (JsonObject row : u.achievements.values()) {
                JsonElement badgeId = row.get("badge_id_achieved");
                if (badgeId == null || badgeId.isJsonNull() || Store.str(row, "achievement_time") == null) continue;
                JsonObject badge = badge(badgeId.getAsLong());
                JsonObject custom = new JsonObject();
                custom.addProperty("badge_id", badgeId.getAsLong());
                custom.addProperty("badge_name", badge == null ? "" : Store.str(badge, "badge_name"));
                custom.addProperty("stars_count", badge == null ? 0 : (int) Store.num(badge.get("stars_count")));
                custom.addProperty("badge_type", Store.str(row, "badge_type"));
                custom.addProperty("cause_name", Store.str(row, "cause_title") == null ? "" : Store.str(row, "cause_title"));
                custom.addProperty("achievement_id", Store.num(row.get("server_achievement_id")));
                newPost(team, "badge:" + m.userId + ":" + badgeId.getAsLong(), m.userId,
                        java.time.Instant.parse(Store.str(row, "achievement_time")).toEpochMilli(), "achievement", custom);
            }
            if (u.streak != null && Store.num(u.streak.get("current_streak")) > 0) {
                JsonObject custom = new JsonObject();
                for (String key : new String[]{"current_streak", "max_streak"}) custom.addProperty(key, (long) Store.num(u.streak.get(key)));
                custom.addProperty("current_streak_date", Store.str(u.streak, "current_streak_date"));
                custom.addProperty("goal", (int) Store.num(u.profile.get("goal")));
                newPost(team, "goal:" + m.userId + ":" + Store.str(u.streak, "current_streak_date"), m.userId,
                        System.currentTimeMillis(), "goal", custom);
            }
        }
    }

    private JsonObject runData(Store.Run r) {
        JsonObject cause = s.cause(r.causeId);
        JsonObject o = new JsonObject();
        o.addProperty("amount", r.amount);
        o.addProperty("distance", r.distance);
        o.addProperty("steps", r.steps);
        long seconds = Math.max(0, (r.endEpoch - r.startEpoch) / 1000);
        o.addProperty("duration", String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        o.addProperty("cause_name", cause == null ? "" : Store.str(cause, "cause_title"));
        o.addProperty("ngo_name", cause == null ? "" : partner(cause));
        o.addProperty("donation_time", Store.iso(r.created));
        o.addProperty("run_id", r.id);
        o.addProperty("activity_type", r.activity);
        int count = 0;
        for (Store.Run other : s.runs) if (other.userId == r.userId && other.donated && other.created <= r.created) count++;
        o.addProperty("workout_count", count);
        return o;
    }

    private static String partner(JsonObject cause) {
        JsonElement partners = cause.get("partners");
        if (partners != null && partners.isJsonArray() && partners.getAsJsonArray().size() > 0) {
            JsonElement p = partners.getAsJsonArray().get(0);
            if (p.isJsonObject()) {
                for (String key : new String[]{"partner_ngo", "ngo_name", "name", "partner_name"}) {
                    if (Store.str(p.getAsJsonObject(), key) != null) return Store.str(p.getAsJsonObject(), key);
                }
            }
        }
        return "";
    }

    private JsonObject badge(long id) {
        List<JsonElement> todo = new ArrayList<>();
        todo.add(s.seed.get("badges"));
        while (!todo.isEmpty()) {
            JsonElement e = todo.remove(todo.size() - 1);
            if (e == null) continue;
            if (e.isJsonArray()) e.getAsJsonArray().forEach(todo::add);
            else if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("badge_id") && o.get("badge_id").getAsLong() == id && o.has("badge_name")) return o;
                if (o.has("badges")) todo.add(o.get("badges"));
            }
        }
        return null;
    }

    private void newPost(Team team, String source, long userId, long created, String type, JsonObject custom) {
        if (team.posts.containsKey(source)) return;
        Post p = new Post();
        p.id = s.nextId();
        p.teamId = team.id;
        p.userId = userId;
        p.created = created;
        p.type = type;
        p.custom = custom;
        p.heading = switch (type) {
            case "achievement" -> "earned the " + Store.str(custom, "badge_name") + " badge";
            case "goal" -> "is on a " + (long) Store.num(custom.get("current_streak")) + " day streak";
            case "best_workout" -> "made a personal best";
            default -> "raised Rs " + Math.round(Store.num(custom.get("amount"))) + " for " + Store.str(custom, "cause_name");
        };
        team.posts.put(source, p);
    }

    /** A page of the feed, newest first: NEW = after client_timestamp, OLD = before it; 0 gives the newest page. */
    private JsonObject posts(Call c) {
        Team team = team(c);
        member(team, c);
        makePosts(team);
        long pivot = c.queryLong("client_timestamp", 0);
        boolean newer = "NEW".equalsIgnoreCase(c.query.get("post_type"));
        List<Post> list = new ArrayList<>();
        for (Post p : team.posts.values()) {
            if (pivot == 0 || (newer ? p.created > pivot : p.created < pivot)) list.add(p);
        }
        list.sort(Comparator.comparingLong((Post p) -> p.created).reversed());
        JsonArray results = new JsonArray();
        for (Post p : list.subList(0, Math.min(PAGE, list.size()))) results.add(postJson(p, c.user.id));
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.add("results", results);
        return o;
    }

    private Post post(Call c) {
        Team team = team(c);
        member(team, c);
        makePosts(team);
        for (Post p : team.posts.values()) {
            if (String.valueOf(p.id).equals(c.params[1])) return p;
        }
        throw new ApiError(404, "No such post");
    }

    private JsonObject postJson(Post p, long viewer) {
        Store.User u = s.users.get(p.userId);
        long total = 0;
        for (long[] clap : p.claps.values()) total += clap[0];
        long[] mine = p.claps.get(viewer);
        JsonObject o = new JsonObject();
        o.addProperty("post_id", p.id);
        o.addProperty("team_id", p.teamId);
        o.addProperty("post_type", p.type);
        o.addProperty("post_heading", p.heading);
        o.add("post_image", JsonNull.INSTANCE);
        o.addProperty("posted_by", p.userId);
        o.addProperty("user_id", p.userId);
        o.addProperty("first_name", text(u, "first_name"));
        o.addProperty("last_name", text(u, "last_name"));
        o.add("profile_picture", picture(u));
        o.addProperty("social_thumb", text(u, "social_thumb"));
        o.addProperty("is_active", true);
        o.addProperty("createdAt", Store.iso(p.created));
        o.addProperty("updatedAt", Store.iso(p.created));
        o.addProperty("reaction_count", total);
        o.addProperty("comment_count", p.comments.size());
        o.addProperty("user_reaction_count", mine == null ? 0 : mine[0]);
        o.addProperty("user_reaction_count_sync", true);
        JsonArray comments = new JsonArray();
        for (JsonObject comment : p.comments) {
            Store.User by = s.users.get(comment.get("user_id").getAsLong());
            JsonObject cj = comment.deepCopy();
            cj.addProperty("first_name", text(by, "first_name"));
            cj.addProperty("last_name", text(by, "last_name"));
            cj.add("profile_picture", picture(by));
            comments.add(cj);
        }
        o.add("comments", comments);
        o.add("custom_data", p.custom);
        return o;
    }

    private JsonObject comment(Call c) {
        Post p = post(c);
        String text = c.form().get("comment_text");
        if (text == null || text.isBlank()) throw new ApiError(400, "comment_text is required");
        long now = System.currentTimeMillis();
        JsonObject stored = new JsonObject();
        stored.addProperty("comment_id", s.nextId());
        stored.addProperty("comment_text", text);
        stored.addProperty("created_at", now);
        stored.addProperty("user_id", c.user.id);
        stored.addProperty("post_id", p.id);
        p.comments.add(stored);
        JsonObject o = new JsonObject();
        o.add("comment_id", stored.get("comment_id"));
        o.addProperty("comment_text", text);
        o.addProperty("commented_by", c.user.id);
        o.addProperty("createdAt", Store.iso(now));
        o.addProperty("updatedAt", Store.iso(now));
        o.addProperty("is_active", true);
        o.addProperty("post_id", p.id);
        return o;
    }

    /** Sets the caller's claps on the post to reaction_count (the user's total, not an increment). */
    private JsonObject clap(Call c) {
        Post p = post(c);
        long count;
        try {
            count = Long.parseLong(c.form().getOrDefault("reaction_count", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "reaction_count must be a number");
        }
        if (count < 0) throw new ApiError(400, "reaction_count must not be negative");
        long now = System.currentTimeMillis();
        long[] clap = p.claps.computeIfAbsent(c.user.id, k -> new long[]{0, 0, s.nextId(), now});
        clap[0] = count;
        clap[1] = now;
        JsonObject o = new JsonObject();
        o.addProperty("reaction_id", clap[2]);
        o.addProperty("post_id", p.id);
        o.addProperty("reacted_by", c.user.id);
        o.addProperty("reaction_count", count);
        o.addProperty("reaction_type", 1);
        o.addProperty("is_active", count > 0);
        o.addProperty("createdAt", Store.iso(clap[3]));
        o.addProperty("updatedAt", Store.iso(now));
        return o;
    }

    /** Who clapped, most claps first; timestamp gives only the claps changed after it. */
    private List<JsonObject> claps(Call c) {
        Post p = post(c);
        long since = c.queryLong("timestamp", 0);
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : p.claps.entrySet()) {
            if (e.getValue()[0] <= 0 || e.getValue()[1] <= since) continue;
            Store.User u = s.users.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("user_id", e.getKey());
            o.addProperty("first_name", text(u, "first_name"));
            o.addProperty("last_name", text(u, "last_name"));
            o.add("profile_picture", picture(u));
            o.addProperty("reaction_count", e.getValue()[0]);
            o.addProperty("update_at", e.getValue()[1]);
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> -o.get("reaction_count").getAsLong()));
        return list;
    }

    // ---- users ----

    private static String text(Store.User u, String key) {
        String v = u == null ? null : Store.str(u.profile, key);
        return v == null ? "" : v;
    }

    private static JsonElement picture(Store.User u) {
        String v = u == null ? null : Store.str(u.profile, "profile_picture");
        return v == null ? JsonNull.INSTANCE : BackendServer.tree(v);
    }

    private String fullName(long userId) {
        Store.User u = s.users.get(userId);
        return (text(u, "first_name") + " " + text(u, "last_name")).trim();
    }
}
