// Stand-in for the app's backend: badges, titles and streaks computed from stored runs against the seed catalogue.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Each badge ladder of the catalogue (a cause category's badges, the changemaker badges, the streak
 * badges) is climbed by one measure, named by its badges' badge_parameter_check: "amount" raised for
 * the cause, donated "workouts", or streak "days". A user holds one AchievementSchema row per ladder
 * (per cause for cause ladders); a title is won when its category's stars reach goal_n_stars.
 */
final class Rewards {
    static final DateTimeFormatter STREAK_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private final Store s;

    Rewards(Store s) {
        this.s = s;
    }

    JsonArray catalogue() {
        return s.seed.getAsJsonArray("badges");
    }

    private JsonObject group(String type) {
        for (JsonElement g : catalogue()) {
            if (g.getAsJsonObject().get("badge_type").getAsString().equals(type)) return g.getAsJsonObject();
        }
        return null;
    }

    JsonObject category(long categoryId) {
        JsonObject causes = group("cause");
        if (causes == null) return null;
        for (JsonElement c : causes.getAsJsonArray("badges")) {
            if (c.getAsJsonObject().get("cause_category_id").getAsLong() == categoryId) return c.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> ladder(JsonObject holder) {
        List<JsonObject> badges = new ArrayList<>();
        if (holder != null) holder.getAsJsonArray("badges").forEach(b -> badges.add(b.getAsJsonObject()));
        badges.sort(Comparator.comparingDouble(b -> Store.num(b.get("badge_parameter"))));
        return badges;
    }

    /** Each list of badges with its badge_type: every cause category, then the other groups. */
    private List<Holder> holders() {
        List<Holder> holders = new ArrayList<>();
        for (JsonElement g : catalogue()) {
            JsonObject group = g.getAsJsonObject();
            String type = group.get("badge_type").getAsString();
            if ("cause".equals(type)) group.getAsJsonArray("badges").forEach(c -> holders.add(new Holder(type, c.getAsJsonObject())));
            else holders.add(new Holder(type, group));
        }
        return holders;
    }

    private record Holder(String type, JsonObject json) {
    }

    private JsonObject badge(long id) {
        for (Holder h : holders()) {
            for (JsonObject b : ladder(h.json())) if (b.get("badge_id").getAsLong() == id) return b;
        }
        return null;
    }

    /** The rows changed by a donation to the cause. */
    List<JsonObject> afterDonation(Store.User u, long causeId) {
        List<JsonObject> changed = new ArrayList<>();
        JsonObject cause = s.cause(causeId);
        long categoryId = cause.get("cause_category_id").getAsLong();
        add(changed, climb(u, "cause:" + causeId, "cause", ladder(category(categoryId)), causeId, categoryId,
                cause.get("cause_title").getAsString()));
        add(changed, climb(u, "changemaker:progress", "changemaker", ladder(group("changemaker")), null, 0, null));
        return changed;
    }

    /** The rows changed by the user's streak. */
    List<JsonObject> afterStreak(Store.User u) {
        List<JsonObject> changed = new ArrayList<>();
        add(changed, climb(u, "streak:progress", "streak", ladder(group("streak")), null, 0, null));
        return changed;
    }

    private static void add(List<JsonObject> list, JsonObject row) {
        if (row != null) list.add(row);
    }

    private double measure(Store.User u, String check, Long causeId) {
        double sum = 0;
        switch (check) {
            case "amount":
                for (Store.Run r : s.runs) if (r.userId == u.id && r.donated && r.causeId == causeId) sum += r.amount;
                return sum;
            case "workouts":
                for (Store.Run r : s.runs) if (r.userId == u.id && r.donated) sum++;
                return sum;
            case "days":
                return Store.num(streak(u, 0).get("max_streak"));
            default:
                return 0;
        }
    }

    private JsonObject climb(Store.User u, String key, String type, List<JsonObject> ladder, Long causeId,
                             long categoryId, String causeTitle) {
        if (ladder.isEmpty()) return null;
        double progress = measure(u, Store.str(ladder.get(0), "badge_parameter_check"), causeId);
        JsonObject row = u.achievements.get(key);
        if (progress <= 0 || (row != null && progress <= Store.num(row.get("parameter_completed")))) return null;
        JsonObject achieved = null, next = null;
        for (JsonObject b : ladder) {
            if (Store.num(b.get("badge_parameter")) <= progress) achieved = b;
            else if (next == null) next = b;
        }
        long achievedId = achieved == null ? 0 : achieved.get("badge_id").getAsLong();
        boolean newBadge = achieved != null && (row == null || (long) Store.num(row.get("badge_id_achieved")) != achievedId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("server_achievement_id", s.nextId());
            row.addProperty("client_achievement_id", 0);
            u.achievements.put(key, row);
        }
        row.addProperty("user_id", u.id);
        row.addProperty("badge_type", type);
        row.add("cause_id", causeId == null ? JsonNull.INSTANCE : BackendServer.tree(causeId));
        row.add("category_id", categoryId > 0 ? BackendServer.tree(categoryId) : JsonNull.INSTANCE);
        row.add("cause_title", causeTitle == null ? JsonNull.INSTANCE : BackendServer.tree(causeTitle));
        row.add("badge_id_achieved", achieved == null ? JsonNull.INSTANCE : BackendServer.tree(achievedId));
        row.add("badge_id_in_progress", (next != null ? next : ladder.get(ladder.size() - 1)).get("badge_id"));
        row.addProperty("badge_is_completed", next == null);
        row.addProperty("parameter_completed", progress);
        if (newBadge) {
            row.addProperty("achievement_time", Store.iso(System.currentTimeMillis()));
            s.notify(u.id, 0, "USER", "badge", "You earned the " + achieved.get("badge_name").getAsString() + " badge");
        }
        return row;
    }

    private int starsOf(JsonObject row) {
        JsonObject b = badge((long) Store.num(row.get("badge_id_achieved")));
        return b == null ? 0 : (int) Store.num(b.get("stars_count"));
    }

    /** Stars of a category: summed over the causes of a cause category, the best row for other types. */
    int stars(Store.User u, String type, long categoryId) {
        int stars = 0;
        for (JsonObject row : u.achievements.values()) {
            if (!type.equals(Store.str(row, "badge_type"))) continue;
            if ("cause".equals(type)) {
                if ((long) Store.num(row.get("category_id")) == categoryId) stars += starsOf(row);
            } else {
                stars = Math.max(stars, starsOf(row));
            }
        }
        return stars;
    }

    /** Titles newly won by the user's stars, stored and returned as AchievedTitleSchema rows. */
    List<JsonObject> newTitles(Store.User u) {
        List<JsonObject> won = new ArrayList<>();
        for (Holder holder : holders()) {
            if (!holder.json().has("titles")) continue;
            for (JsonElement t : holder.json().getAsJsonArray("titles")) {
                JsonObject title = t.getAsJsonObject();
                int titleId = title.get("title_id").getAsInt();
                long categoryId = title.get("category_id").getAsLong();
                if (u.titles.containsKey(titleId) || stars(u, holder.type(), categoryId) < title.get("goal_n_stars").getAsInt()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("server_title_id", s.nextId());
                row.addProperty("category_id", categoryId);
                row.addProperty("user_id", u.id);
                row.addProperty("title_id", titleId);
                row.addProperty("title_achievement_time", Store.iso(System.currentTimeMillis()));
                row.addProperty("badge_type", holder.type());
                u.titles.put(titleId, row);
                s.notify(u.id, 0, "USER", "title", "You won the title " + title.get("title").getAsString());
                won.add(row);
            }
        }
        return won;
    }

    /**
     * The streak as StreakSchema: the one the app last sent, else counted from the days (local to each
     * run) with an unflagged run; max_streak is never below what the runs show.
     */
    JsonObject streak(Store.User u, int offsetMinutes) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Store.Run r : s.runs) if (r.userId == u.id && !r.flag && r.day != null) days.add(r.day);
        int max = 0, run = 0;
        LocalDate previous = null;
        for (LocalDate d : days) {
            run = previous != null && previous.plusDays(1).equals(d) ? run + 1 : 1;
            max = Math.max(max, run);
            previous = d;
        }
        boolean alive = previous != null && !previous.isBefore(Store.today(offsetMinutes).minusDays(1));
        JsonObject o;
        if (u.streak != null) {
            o = u.streak.deepCopy();
            o.addProperty("max_streak", Math.max(max, (int) Store.num(o.get("max_streak"))));
        } else {
            o = new JsonObject();
            o.addProperty("current_streak", alive ? run : 0);
            o.addProperty("current_streak_date", previous == null ? "" : STREAK_DATE.format(previous));
            o.addProperty("max_streak", max);
            o.addProperty("streak_added", false);
        }
        o.addProperty("user_id", u.id);
        return o;
    }
}
