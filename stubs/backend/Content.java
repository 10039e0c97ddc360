// A stand-in for the app's backend server, which can't be had here: its own content (workout
// types, app versions, firmware, lessons and challenges) and the challenges' scores, computed
// from what the users have stored.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static backend.BackendServer.Req;
import static backend.BackendServer.Res;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.integer;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.str;

final class Content {

    private final Store store;

    private Content(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        Content c = new Content(s.store);
        Store st = s.store;
        s.open("GET", "workout-types/", r -> page(r, st.workoutTypes));
        s.open("GET", "app-versions/{platform}/{app}/", r -> {
            List<JsonObject> rows = new ArrayList<>(st.appVersions);
            rows.removeIf(v -> !r.arg(1).equals(str(v, "app_identifier")));
            return ok(obj("results", Store.json(rows)));
        });
        s.on("GET", "firmwares/", c::firmwares);
        // The firmware file's link, as the file host signs it for an hour (epoch seconds).
        s.on("GET", "firmwares/{id}/download/", r -> ok(obj("url", str(find(st.firmwares, r.arg(0)), "file"),
                "expires_at", System.currentTimeMillis() / 1000 + 3600)));
        s.on("GET", "lessons/", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : st.lessons) rows.add(c.lesson(r, l));
            return page(r, rows);
        });
        s.open("GET", "lessons/{id}/page/", r -> {
            JsonObject l = find(st.lessons, r.arg(0));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(l, "title") + "</title></head><body><h1>"
                    + str(l, "title") + "</h1><p>" + str(l, "preview_text") + "</p></body></html>";
            return new Res(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        s.on("POST", "lessons/read/", r -> {
            for (JsonObject l : c.listed(r, "lessons", st.lessons)) st.read.add(r.user.pk() + "/" + str(l, "uuid"));
            return BackendServer.detail("success");
        });
        s.on("GET", "challenges/", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ch : st.challenges) {
                rows.add(Store.merge(obj("joined", st.joined.contains(r.user.pk() + "/" + str(ch, "uuid"))), ch));
            }
            return page(r, rows);
        });
        s.on("POST", "challenges/join/", r -> {
            List<JsonObject> chosen = c.listed(r, "challenges", st.challenges);
            for (JsonObject ch : chosen) {
                if (str(ch, "end_date").compareTo(Store.today().toString()) < 0) throw fail(400, "challenges", List.of(str(ch, "title") + " has ended."));
            }
            for (JsonObject ch : chosen) st.joined.add(r.user.pk() + "/" + str(ch, "uuid"));
            return BackendServer.detail("success");
        });
        s.on("GET", "challenges/{id}/results/", r -> page(r, c.leaderboard(find(st.challenges, r.arg(0)))));
        s.on("GET", "challenges/{id}/points/", r -> page(r, c.points(r.user, find(st.challenges, r.arg(0)))));
    }

    private static JsonObject find(List<JsonObject> rows, String uuid) {
        for (JsonObject o : rows) {
            if (str(o, "uuid").equals(uuid)) return o;
        }
        throw fail(404, "detail", "Not found.");
    }

    /** The items whose uuids the body lists under the key. */
    private List<JsonObject> listed(Req r, String key, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.array(r.json(), key)) out.add(find(rows, e.getAsString()));
        return out;
    }

    /** Firmware of a device, newest first; with available_version only the newer ones. */
    private Res firmwares(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.firmwares) {
            if ((r.q("device") == null || r.q("device").equalsIgnoreCase(str(f, "device")))
                    && (r.q("available_version") == null || compare(str(f, "version_number"), r.q("available_version")) > 0)) {
                rows.add(f);
            }
        }
        rows.sort((a, b) -> compare(str(b, "version_number"), str(a, "version_number")));
        return page(r, rows);
    }

    /** Compares dotted version numbers segment by segment as numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "") : "", q = i < y.length ? y[i].replaceAll("\\D", "") : "";
            int c = Long.compare(p.isEmpty() ? 0 : Long.parseLong(p), q.isEmpty() ? 0 : Long.parseLong(q));
            if (c != 0) return c;
        }
        return 0;
    }

    /** Read once read; available from its date on, when it has no challenge or one the user joined. */
    private JsonObject lesson(Req r, JsonObject l) {
        String challenge = str(l, "challenge");
        boolean open = str(l, "date").compareTo(Store.today().toString()) <= 0
                && (challenge == null || store.joined.contains(r.user.pk() + "/" + challenge));
        return Store.merge(obj("status", store.read.contains(r.user.pk() + "/" + str(l, "uuid")) ? "Read" : open ? "Available" : "Unavailable",
                "lesson_url", r.base + "lessons/" + str(l, "uuid") + "/page/"), l);
    }

    /**
     * The user's score items over the challenge's days so far: points for each day with a
     * recovery test, sleep report or 10,000 steps, for each workout and each of its lessons read,
     * and 7, 14 and 28 day streaks, whose percent is the longest run of days over their length.
     */
    private List<JsonObject> points(Store.Account a, JsonObject ch) {
        String from = str(ch, "start_date"), end = str(ch, "end_date"), today = Store.today().toString();
        String to = end.compareTo(today) < 0 ? end : today;
        int days = Math.max(0, (int) (LocalDate.parse(to).toEpochDay() - LocalDate.parse(from).toEpochDay()) + 1);
        List<TreeSet<String>> streaks = List.of(new TreeSet<>(), new TreeSet<>(), new TreeSet<>());
        for (JsonObject o : Store.between(store.mine("recovery", a), from, to)) if (!Store.bool(o, "test_skipped")) streaks.get(0).add(Store.day(o));
        for (JsonObject o : Store.between(store.mine("sleep", a), from, to)) if (!Store.bool(o, "pre_sleep")) streaks.get(1).add(Store.day(o));
        for (JsonObject o : Store.between(store.mine("activity", a), from, to)) if (num(o, "steps", 0) >= 10000) streaks.get(2).add(Store.day(o));
        List<String> workouts = new ArrayList<>(), lessons = new ArrayList<>();
        for (JsonObject o : Store.between(store.mine("workouts", a), from, to)) workouts.add(Store.day(o));
        int lessonCount = 0;
        for (JsonObject l : store.lessons) {
            if (!str(ch, "uuid").equals(str(l, "challenge"))) continue;
            lessonCount++;
            if (store.read.contains(a.pk() + "/" + str(l, "uuid"))) lessons.add(str(l, "date"));
        }
        List<JsonObject> out = new ArrayList<>(List.of(item("recovery", "Recovery Tests", 10, days, streaks.get(0)),
                item("sleep", "Sleep Reports", 5, days, streaks.get(1)), item("steps", "Steps Goal", 5, days, streaks.get(2)),
                item("workout", "Workouts", 10, days, workouts), item("lesson", "Lessons Read", 5, lessonCount, lessons)));
        String[] kinds = {"Recovery", "Sleep", "Steps"};
        for (int k = 0; k < kinds.length; k++) {
            int best = 0, run = 0;
            long last = Long.MIN_VALUE;
            for (String d : streaks.get(k)) {
                long day = LocalDate.parse(d).toEpochDay();
                run = day == last + 1 ? run + 1 : 1;
                best = Math.max(best, run);
                last = day;
            }
            for (int n : new int[] {7, 14, 28}) {
                out.add(obj("type", kinds[k].toLowerCase(), "description", n + " Day " + kinds[k] + " Streak", "potential_points", n * 5,
                        "percent", Math.min(1f, best / (float) n), "image_url", null, "dates", Store.json(new ArrayList<>(streaks.get(k))),
                        "points", best >= n ? n * 5 : 0));
            }
        }
        return out;
    }

    private static JsonObject item(String type, String description, int each, int possible, java.util.Collection<String> dates) {
        return obj("type", type, "description", description, "potential_points", each * possible,
                "percent", null, "image_url", null, "dates", Store.json(new ArrayList<>(dates)), "points", each * dates.size());
    }

    /** The joined users by total points (streaks count once complete), best first. */
    private List<JsonObject> leaderboard(JsonObject ch) {
        List<JsonObject> rows = new ArrayList<>();
        long start = LocalDate.parse(str(ch, "start_date")).toEpochDay(), length = LocalDate.parse(str(ch, "end_date")).toEpochDay() - start + 1;
        for (Store.Account a : store.accounts) {
            if (!store.joined.contains(a.pk() + "/" + str(ch, "uuid"))) continue;
            int total = 0;
            for (JsonObject p : points(a, ch)) total += integer(p, "points");
            rows.add(obj("pk", a.pk(), "display", str(a.profile(), "display"), "points", total,
                    "challenge_day", Math.max(0, Math.min(Store.today().toEpochDay() - start + 1, length))));
        }
        rows.sort((x, y) -> integer(y, "points") - integer(x, "points"));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", i + 1);
        return rows;
    }
}
