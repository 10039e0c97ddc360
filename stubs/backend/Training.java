// A stand-in for the app's backend server, which can't be had here: workouts with their heart
// rate, intervals and computed zone times, recovery tests scored from their RR intervals, sleep,
// daily data, daily zones, weekly targets and Garmin workouts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.Req;
import static backend.BackendServer.Res;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.status;
import static backend.Store.integer;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.str;

final class Training {

    /** Fields the server sets; a client's values for them are ignored. */
    private static final String[] IDENTITY = {"uuid", "owner", "created", "modified", "deleted"};

    private final Store store;

    private Training(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        Training t = new Training(s.store);
        Store st = s.store;
        s.on("POST", "workouts/calculations/", t::calculate);
        s.on("GET", "workouts/vitals", t::vitals);
        s.on("GET", "workouts/weekly-hr/{date}", t::weeklyTarget);
        s.on("GET", "workouts/{id}/heartrate/", r -> {
            List<JsonObject> rows = new ArrayList<>();
            st.own("workouts", r.user, r.arg(0));
            t.samples(r.arg(0)).forEach((time, bpm) -> rows.add(obj("value", bpm, "timestamp", time, "workout", r.arg(0))));
            return page(r, rows);
        });
        s.on("GET", "workouts/", r -> {
            List<JsonObject> rows = st.mine("workouts", r.user);
            rows.sort(Comparator.comparingDouble((JsonObject w) -> num(w, "started", 0)).reversed());
            return page(r, BackendServer.filter(r, rows));
        });
        s.on("POST", "workouts/", r -> {
            JsonObject w = t.add("workouts", r);
            // The app reads the source of every workout it is given back.
            if (str(w, "training_source") == null) w.addProperty("training_source", "");
            w.add("zones", t.zones(r.user, w));
            return status(201, w);
        });
        s.on("GET", "workouts/{id}/", r -> ok(st.own("workouts", r.user, r.arg(0))));
        s.on("PATCH", "workouts/{id}/", r -> ok(Store.merge(st.own("workouts", r.user, r.arg(0)), r.json(), IDENTITY)));
        s.on("DELETE", "workouts/{id}/", r -> {
            st.table("workouts").remove(st.own("workouts", r.user, r.arg(0)));
            st.heartRates.remove(r.arg(0));
            st.intervals.remove(r.arg(0));
            return new Res(204, null, "application/json");
        });
        s.on("POST", "heartrate/", t::addHeartRates);
        s.on("POST", "workout-intervals/", t::addIntervals);
        s.on("GET", "workout-intervals/{id}", r -> {
            st.own("workouts", r.user, r.arg(0));
            return ok(obj("results", st.intervals.getOrDefault(r.arg(0), new JsonArray())));
        });
        s.on("GET", "recovery/check-recovery/{date}", r -> {
            boolean exists = !t.tests(r.user, r.arg(0).substring(0, 10), 30, false).isEmpty();
            return ok(obj("recovery_exists", exists, "message", exists ? "Your last recovery test will be carried over."
                    : "You need a recovery test in the last 30 days before you can skip one."));
        });
        s.on("POST", "recovery/skip/", t::skipRecovery);
        s.on("POST", "recovery/", t::addRecovery);
        s.on("PATCH", "recovery/{id}/", r -> ok(Store.merge(st.own("recovery", r.user, r.arg(0)), r.json(),
                "uuid", "owner", "created", "test_skipped", "percentage", "percentage_change", "rmssd", "average_hr")));
        for (String table : new String[] {"recovery", "sleep", "activity", "calories", "hrv-scores"}) {
            s.on("GET", table + "/", r -> page(r, BackendServer.filter(r, st.mine(table, r.user))));
        }
        for (String table : new String[] {"sleep", "activity", "calories"}) {
            s.on("POST", table + "/", r -> status(201, sleepHours(t.add(table, r))));
            s.on("PATCH", table + "/{id}/", r -> ok(sleepHours(Store.merge(st.own(table, r.user, r.arg(0)), r.json(), IDENTITY))));
        }
        s.on("GET", "sleep/syncdate", r -> {
            // The first and the last day of the user's sleep that the server holds, or null.
            String first = null, last = null;
            for (JsonObject o : st.mine("sleep", r.user)) {
                String d = str(o, "date");
                if (d == null) continue;
                if (first == null || d.compareTo(first) < 0) first = d;
                if (last == null || d.compareTo(last) > 0) last = d;
            }
            return ok(obj("firstsyncdate", first, "lastsyncdate", last));
        });
        s.on("GET", "daily-zones/users/", r -> {
            JsonObject z = t.dailyZone(r.user, r.q("date") == null ? Store.today() : LocalDate.parse(r.q("date")));
            JsonObject data = new JsonObject();
            for (String k : new String[] {"training_threshold", "overload_threshold", "min_value", "max_value", "date"}) data.add(k, z.get(k));
            return ok(Store.json(List.of(obj("data", data, "pk", r.user.pk()))));
        });
        s.on("GET", "daily-zones/", r -> {
            if (r.q("date") != null) t.dailyZone(r.user, LocalDate.parse(r.q("date").substring(0, 10)));
            return page(r, BackendServer.filter(r, st.mine("daily-zones", r.user)));
        });
        s.on("PATCH", "daily-zones/{id}/", t::patchDailyZone);
        s.on("GET", "garmin-workouts/activity_export_permission/", r -> ok(obj("activity_export_permission", r.user.garminExport)));
        s.on("GET", "garmin-workouts/garmin_pending_workouts/", t::pendingGarmin);
        s.on("POST", "garmin-workouts/mark_garmin_workout/", r -> {
            JsonArray list = Store.array(r.json(), "workouts");
            for (JsonElement e : list) {
                JsonObject m = e.getAsJsonObject();
                st.own("garmin-workouts", r.user, str(m, "uuid")).addProperty("status", str(m, "status"));
            }
            return BackendServer.detail(list.size() + " workout(s) marked.");
        });
    }

    /**
     * Sleep hours are a duration: the app sends them as seconds ("27000") or as "H:M:S", and the
     * server keeps and answers them as "HH:MM:SS".
     */
    private static JsonObject sleepHours(JsonObject o) {
        String hours = str(o, "hours");
        if (hours == null || hours.isEmpty()) return o;
        long seconds = 0;
        if (hours.contains(":")) {
            for (String part : hours.split(":")) seconds = seconds * 60 + Long.parseLong(part.trim());
        } else {
            seconds = (long) Double.parseDouble(hours);
        }
        o.addProperty("hours", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        return o;
    }

    private JsonObject add(String table, Req r) {
        JsonObject o = Store.merge(new JsonObject(), r.json(), IDENTITY);
        o.addProperty("deleted", 0);
        return store.insert(table, r.user, o);
    }

    // Workouts and heart rate

    /** A JSON list of {value,timestamp,workout}; answers the number of samples stored. */
    private Res addHeartRates(Req r) {
        JsonArray samples = r.array();
        for (JsonElement e : samples) store.own("workouts", r.user, str(e.getAsJsonObject(), "workout"));
        for (JsonElement e : samples) {
            JsonObject o = e.getAsJsonObject();
            store.heartRates.computeIfAbsent(str(o, "workout"), k -> new TreeMap<>())
                    .put(o.get("timestamp").getAsLong(), integer(o, "value"));
        }
        return status(201, Store.json(samples.size()));
    }

    private TreeMap<Long, Integer> samples(String workout) {
        return store.heartRates.getOrDefault(workout, new TreeMap<>());
    }

    /** Epoch milliseconds from a time in seconds or milliseconds. */
    private static long ms(long t) {
        return t < 100_000_000_000L ? t * 1000 : t;
    }

    /**
     * Average and maximum HR, calories and the seconds in each zone from the stored samples: a
     * sample lasts until the next (a gap over 5 s counts 1 s); below the training threshold is
     * recovery, up to the overload threshold train, above it overload.
     */
    private Res calculate(Req r) {
        JsonObject w = store.own("workouts", r.user, str(r.json(), "uuid"));
        JsonObject zones = zones(r.user, w);
        int train = integer(zones, "training_threshold"), overload = integer(zones, "overload_threshold");
        JsonObject p = r.user.profile();
        boolean male = !"F".equalsIgnoreCase(str(p, "gender"));
        double weight = num(p, "body_weight", 75), age = age(p, 35);
        List<Map.Entry<Long, Integer>> hr = new ArrayList<>(samples(str(w, "uuid")).entrySet());
        double sum = 0, kcal = 0, above90 = 0, below100 = 0, recovery = 0, inTrain = 0, inOverload = 0;
        int max = 0;
        for (int i = 0; i < hr.size(); i++) {
            int bpm = hr.get(i).getValue();
            double dt = i + 1 < hr.size() ? (ms(hr.get(i + 1).getKey()) - ms(hr.get(i).getKey())) / 1000.0 : 1;
            if (dt > 5 || dt < 0) dt = 1;
            sum += bpm;
            max = Math.max(max, bpm);
            // Keytel's estimate, kJ a minute
            double kj = male ? -55.0969 + 0.6309 * bpm + 0.1988 * weight + 0.2017 * age
                    : -20.4022 + 0.4472 * bpm - 0.1263 * weight + 0.074 * age;
            kcal += Math.max(0, kj / 4.184) * dt / 60;
            if (bpm > 90) above90 += dt;
            if (bpm < 100 && bpm < train) below100 += dt;
            if (bpm < train) recovery += dt;
            else if (bpm <= overload) inTrain += dt;
            else inOverload += dt;
        }
        JsonObject result = obj("avg_hr", hr.isEmpty() ? 0 : Math.round(sum / hr.size()), "calories", Math.round(kcal),
                "max_hr", max, "time_below_100", Math.round(below100), "time_above_90", Math.round(above90),
                "time_in_zone_recovery", Math.round(recovery), "time_in_zone_train", Math.round(inTrain),
                "time_in_zone_overload", Math.round(inOverload));
        Store.merge(w, result, "time_below_100");
        w.add("time_bellow_100", result.get("time_below_100"));
        w.add("zones", zones);
        if (num(w, "duration", 0) <= 0) w.addProperty("duration", String.valueOf(Math.round(seconds(w))));
        w.addProperty("modified", Store.stamp(System.currentTimeMillis()));
        return ok(result);
    }

    private static int age(JsonObject profile, int def) {
        try {
            return Period.between(LocalDate.parse(str(profile, "birthday").substring(0, 10)), Store.today()).getYears();
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The workout's own thresholds, or its day's zone where it has none, with the day's HR range. */
    private JsonObject zones(Store.Account a, JsonObject w) {
        LocalDate date = Store.day(w).isEmpty() ? Store.today() : LocalDate.parse(Store.day(w));
        JsonObject day = derive(a, date);
        for (JsonObject z : store.mine("daily-zones", a)) {
            if (date.toString().equals(Store.day(z))) day = z;
        }
        boolean own = integer(w, "training_threshold") > 0 && integer(w, "overload_threshold") > 0;
        return obj("min_value", integer(day, "min_value"), "max_value", integer(day, "max_value"),
                "training_threshold", integer(own ? w : day, "training_threshold"),
                "overload_threshold", integer(own ? w : day, "overload_threshold"));
    }

    private static double seconds(JsonObject w) {
        double d = num(w, "duration", 0);
        return d > 0 ? d : Math.max(0, (ms((long) num(w, "finished", 0)) - ms((long) num(w, "started", 0))) / 1000.0);
    }

    /** Seconds of the workouts in all, in each zone and in strength workouts. */
    private long[] totals(List<JsonObject> workouts) {
        long[] t = new long[5];
        for (JsonObject w : workouts) {
            t[0] += Math.round(seconds(w));
            t[1] += integer(w, "time_in_zone_recovery");
            t[2] += integer(w, "time_in_zone_train");
            t[3] += integer(w, "time_in_zone_overload");
            boolean strength = "strength".equalsIgnoreCase(str(w, "type"));
            for (JsonObject type : store.workoutTypes) {
                strength |= str(type, "uuid").equals(str(w, "type_id")) && "Strength".equals(str(type, "description"));
            }
            if (strength) t[4] += Math.round(seconds(w));
        }
        return t;
    }

    /** Each day with workouts in the range, with its totals (as strings). */
    private Res vitals(Req r) {
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject w : BackendServer.filter(r, store.mine("workouts", r.user))) {
            days.computeIfAbsent(Store.day(w), k -> new ArrayList<>()).add(w);
        }
        List<JsonObject> rows = new ArrayList<>();
        days.forEach((day, workouts) -> {
            long[] t = totals(workouts);
            rows.add(obj("date", day, "data", obj("total_duration", "" + t[0], "total_time_in_zone_recovery", "" + t[1],
                    "total_time_in_zone_train", "" + t[2], "total_time_in_zone_overload", "" + t[3], "total_time_in_strength", "" + t[4])));
        });
        return page(r, rows);
    }

    /**
     * The seven days up to the date: seconds in each zone against a weekly target that grows
     * with the week's average recovery; the target shows once the week has a recovery.
     */
    private Res weeklyTarget(Req r) {
        String to = r.arg(0).substring(0, 10), from = LocalDate.parse(to).minusDays(6).toString();
        long[] t = totals(Store.between(store.mine("workouts", r.user), from, to));
        List<JsonObject> week = Store.between(store.mine("recovery", r.user), from, to);
        double f = 0;
        for (JsonObject rec : week) f += num(rec, "percentage", 0) / 100 / week.size();
        if (week.isEmpty()) f = 0.5;
        return ok(obj("total_workout_duration", t[0], "isVisibleTrainTarget", !week.isEmpty(), "zones", obj(
                "recovery", target(t[1], 60, 120), "train", target(t[2], 60 + 60 * f, 120 + 120 * f),
                "overload", target(t[3], 0, 30 * f))));
    }

    private static JsonObject target(long done, double lowMinutes, double highMinutes) {
        long high = Math.round(highMinutes * 60);
        return obj("recommended_low", Math.round(lowMinutes * 60), "recommended_high", high, "min_range", 0,
                "max_range", Math.max(Math.round(high * 1.5), done), "total_zone_workout_duration", done);
    }

    /**
     * The workout's intervals with the lowest and highest HR of their work and rest phases:
     * from an interval's start, work_duration and rest_duration take turns.
     */
    private Res addIntervals(Req r) {
        JsonObject body = r.json();
        String workout = str(body, "workout_uuid");
        store.own("workouts", r.user, workout);
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.array(body, "zone_interval_workouts")) {
            JsonObject z = e.getAsJsonObject();
            long work = duration(z, "work_duration"), rest = duration(z, "rest_duration");
            int reps = integer(Store.child(z, "reps"), "default_data");
            int done = str(z, "reps_completed") != null ? integer(z, "reps_completed") : reps;
            long start = ms((long) num(z, "start_time", 0)), end = ms((long) num(z, "end_time", 0));
            int[] hr = {Integer.MAX_VALUE, 0, Integer.MAX_VALUE, 0};
            for (Map.Entry<Long, Integer> s : samples(workout).entrySet()) {
                long t = ms(s.getKey());
                if (start == 0 || t < start || t > end) continue;
                int phase = work + rest == 0 || (t - start) / 1000 % (work + rest) < work ? 0 : 2;
                hr[phase] = Math.min(hr[phase], s.getValue());
                hr[phase + 1] = Math.max(hr[phase + 1], s.getValue());
            }
            long total = start > 0 && end > start ? (end - start) / 1000 : done * (work + rest);
            out.add(obj("workout", workout, "interval_name", str(z, "title"), "workout_zone", str(z, "workout_zone"),
                    "work_time", "" + work, "rest_time", "" + rest, "reps", "" + reps, "total_time", "" + total,
                    "reps_completed", "" + done, "min_work_heartrate", hr[1] == 0 ? null : "" + hr[0],
                    "max_work_heartrate", hr[1] == 0 ? null : "" + hr[1], "min_rest_heartrate", hr[3] == 0 ? null : "" + hr[2],
                    "max_rest_heartrate", hr[3] == 0 ? null : "" + hr[3], "end_time", str(z, "end_time"), "start_time", str(z, "start_time")));
        }
        store.intervals.put(workout, out);
        return status(201, out);
    }

    /** Seconds of {"default_data":{"min","sec"}}. */
    private static long duration(JsonObject interval, String field) {
        JsonObject d = Store.child(Store.child(interval, field), "default_data");
        return integer(d, "min") * 60L + integer(d, "sec");
    }

    // Recovery

    /**
     * Scores the morning test by the RMSSD of its RR intervals (of 60000/HR where it has none), on
     * a log scale: against the user's last 7 tests of the 30 days before, where 70 % is the usual
     * level, or, before there are any, from 10 ms (0 %) to 100 ms (100 %). Also stores the HRV score.
     */
    private Res addRecovery(Req r) {
        JsonObject set = r.json();
        List<Double> rr = new ArrayList<>();
        double hrSum = 0;
        for (JsonElement e : Store.array(set, "hr_recovery")) {
            JsonObject s = e.getAsJsonObject();
            int bpm = integer(s, "value");
            hrSum += bpm;
            if (Store.array(s, "rr").size() == 0 && bpm > 0) rr.add(60000.0 / bpm);
            for (JsonElement x : Store.array(s, "rr")) rr.add(x.getAsDouble());
        }
        double squares = 0, rrSum = 0;
        int diffs = 0;
        for (int i = 1; i < rr.size(); i++) {
            double a = rr.get(i - 1), b = rr.get(i);
            // beats outside 30-200 bpm, or changing by over a fifth, are artefacts
            if (a < 300 || a > 2000 || b < 300 || b > 2000 || Math.abs(b - a) > 0.2 * a) continue;
            squares += (b - a) * (b - a);
            rrSum += b;
            diffs++;
        }
        if (diffs == 0) throw fail(400, "hr_recovery", List.of("Not enough heart-rate data to score the test."));
        double rmssd = Math.max(1, Math.sqrt(squares / diffs));
        String date = Store.day(set).isEmpty() ? Store.today().toString() : Store.day(set);
        List<JsonObject> earlier = tests(r.user, date, 30, false);
        earlier = earlier.subList(0, Math.min(7, earlier.size()));
        double base = 0;
        for (JsonObject old : earlier) base += Math.log(num(old, "rmssd", 1)) / earlier.size();
        double score = earlier.isEmpty() ? 100 * Math.log(rmssd / 10) / Math.log(10) : 70 + 100 * (Math.log(rmssd) - base);
        int percentage = (int) Math.max(1, Math.min(100, Math.round(score)));
        int size = Store.array(set, "hr_recovery").size();
        int averageHr = (int) Math.round(hrSum > 0 ? hrSum / size : 60000 / (rrSum / diffs));
        JsonObject rec = recovery(r.user, set, date, percentage, false,
                obj("device", str(set, "device"), "rmssd", Math.round(rmssd * 10) / 10.0, "average_hr", averageHr));
        store.insert("hrv-scores", r.user, obj("date", date, "average_hr", averageHr, "score", Math.round(rmssd),
                "timestamp", (long) num(set, "timestamp", System.currentTimeMillis()), "deleted", 0, "device", str(set, "device")));
        return status(201, rec);
    }

    /** A skipped day carries over the last test of the 30 days before. */
    private Res skipRecovery(Req r) {
        JsonObject set = r.json();
        String date = Store.day(set).isEmpty() ? Store.today().toString() : Store.day(set);
        List<JsonObject> last = tests(r.user, date, 30, false);
        if (last.isEmpty()) throw fail(400, "detail", "You need a recovery test in the last 30 days before you can skip one.");
        return status(201, recovery(r.user, set, date, integer(last.get(0), "percentage"), true, new JsonObject()));
    }

    private JsonObject recovery(Store.Account a, JsonObject set, String date, int percentage, boolean skipped, JsonObject extra) {
        List<JsonObject> before = tests(a, date, 36500, true);
        JsonObject rec = store.insert("recovery", a, Store.merge(obj("date", date, "timestamp", str(set, "timestamp"), "s3_key", "",
                "notes", str(set, "notes") == null ? "" : str(set, "notes"), "test_skipped", "" + skipped, "percentage", percentage,
                "percentage_change", before.isEmpty() ? 0 : percentage - integer(before.get(0), "percentage")), extra));
        // the day gets its zone from the new test, or its unconfirmed zone follows the new test
        LocalDate day = LocalDate.parse(date);
        JsonObject z = dailyZone(a, day);
        if (!Store.bool(z, "confirmed")) Store.merge(z, derive(a, day));
        return rec;
    }

    /** The user's recoveries of the given days up to the date, latest first; skipped ones if asked. */
    private List<JsonObject> tests(Store.Account a, String date, int days, boolean skipped) {
        List<JsonObject> out = Store.between(store.mine("recovery", a), LocalDate.parse(date).minusDays(days).toString(), date);
        if (!skipped) out.removeIf(o -> Store.bool(o, "test_skipped"));
        out.sort(Comparator.comparing(Store::day).thenComparing(o -> num(o, "timestamp", 0)).reversed());
        return out;
    }

    // Daily zones

    /** The user's zone of that day, derived and stored on first use, for the user's default band. */
    JsonObject dailyZone(Store.Account a, LocalDate date) {
        for (JsonObject z : store.mine("daily-zones", a)) {
            if (date.toString().equals(Store.day(z))) return z;
        }
        JsonObject z = derive(a, date);
        z.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        z.addProperty("confirmed", false);
        z.add("device", null);
        for (JsonObject d : store.mine("devices", a)) {
            if (Store.bool(d, "is_default")) z.addProperty("device", str(d, "uuid"));
        }
        return store.insert("daily-zones", a, z);
    }

    /**
     * Thresholds on the heart-rate reserve between the resting HR of the latest test (else 60) and
     * the max HR (the profile's, else 220 - age): training from 55 % and overload from 75 % of the
     * reserve, each up to 15 % higher with the latest recovery percentage (50 % before any).
     */
    private JsonObject derive(Store.Account a, LocalDate date) {
        int max = integer(a.profile(), "max_hr");
        if (max <= 0) max = 220 - age(a.profile(), 30);
        List<JsonObject> tests = tests(a, date.toString(), 36500, false), all = tests(a, date.toString(), 36500, true);
        int rest = tests.isEmpty() || integer(tests.get(0), "average_hr") <= 0 ? 60 : Math.min(integer(tests.get(0), "average_hr"), max - 20);
        double pct = all.isEmpty() ? 0.5 : num(all.get(0), "percentage", 50) / 100;
        return obj("date", date.toString(), "min_value", rest, "max_value", max,
                "training_threshold", Math.round(rest + (max - rest) * (0.55 + 0.15 * pct)),
                "overload_threshold", Math.round(rest + (max - rest) * (0.75 + 0.15 * pct)));
    }

    private Res patchDailyZone(Req r) {
        JsonObject z = store.own("daily-zones", r.user, r.arg(0)), j = r.json();
        for (String k : new String[] {"training_threshold", "overload_threshold", "min_value", "max_value", "confirmed"}) {
            if (j.has(k) && !j.get(k).isJsonNull()) z.add(k, j.get(k));
        }
        return ok(z);
    }

    /** Held Garmin workouts that were neither imported (a workout names them) nor marked. */
    private Res pendingGarmin(Req r) {
        List<String> imported = new ArrayList<>();
        for (JsonObject w : store.mine("workouts", r.user)) imported.add(str(w, "garmin_workout_id"));
        JsonArray out = new JsonArray();
        for (JsonObject g : store.mine("garmin-workouts", r.user)) {
            if (str(g, "status") == null && !imported.contains(str(g, "uuid"))) {
                JsonObject v = g.deepCopy();
                for (String k : new String[] {"owner", "created", "modified", "status"}) v.remove(k);
                out.add(v);
            }
        }
        return ok(out);
    }
}
