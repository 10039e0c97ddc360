// A stand-in for the app's backend server, which can't be had here: the data it keeps in memory
// (accounts, the users' records, its own content) and the JSON helpers its handlers share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A user account: the user JSON that auth/me/ returns, plus what only the server sees. */
    static final class Account {
        JsonObject user;
        String salt;
        String hash;
        String token;
        String resetToken;
        boolean garminExport;

        String pk() { return user.get("pk").getAsString(); }
        String email() { return user.getAsJsonObject("email").get("email").getAsString(); }
        JsonObject profile() { return user.getAsJsonObject("profile"); }
        String publicId() { return str(profile(), "public_id"); }
    }

    final List<Account> accounts = new ArrayList<>();
    /** Records the users own, by table name ("workouts", "recovery", "sleep", ...), each with an owner pk. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Heart-rate samples by workout uuid: timestamp to bpm. */
    final Map<String, TreeMap<Long, Integer>> heartRates = new HashMap<>();
    /** Computed interval results by workout uuid. */
    final Map<String, JsonArray> intervals = new HashMap<>();
    /** Uploaded photos by file name. */
    final Map<String, byte[]> media = new HashMap<>();
    /** Keys "pk/uuid" of joined challenges and read lessons. */
    final Set<String> joined = new HashSet<>();
    final Set<String> read = new HashSet<>();
    final List<JsonObject> workoutTypes = new ArrayList<>();
    final List<JsonObject> appVersions = new ArrayList<>();
    final List<JsonObject> firmwares = new ArrayList<>();
    final List<JsonObject> lessons = new ArrayList<>();
    final List<JsonObject> challenges = new ArrayList<>();
    private int nextPk = 1;

    /** The server's own content, created at start-up around the current date. */
    Store() {
        for (String type : new String[] {"Cardio", "Mixed", "Strength"}) {
            workoutTypes.add(obj("uuid", uuid(), "description", type));
        }
        appVersions.add(obj("app_identifier", "com.bribeno.morpheusmobile", "platform", "android",
                "uuid", uuid(), "published_version", "4.7.8"));
        LocalDate today = today();
        String recovery = challenge("Recovery Month", "recovery", today.minusDays(7), 28,
                "Take a recovery test every morning and train in the zone it gives you.");
        String sleep = challenge("Sleep Sprint", "sleep", today.plusDays(3), 14,
                "Fill in your sleep report every morning for two weeks.");
        lesson("Why recovery matters", recovery, today.minusDays(7), "How the body adapts between sessions.");
        lesson("Reading your HRV", recovery, today, "What the morning test measures and why it moves.");
        lesson("Training in the right zone", recovery, today.plusDays(7), "Using the daily zones to pace a session.");
        lesson("Sleep basics", sleep, today.plusDays(3), "Regular hours and what disturbs them.");
        lesson("Getting started", null, today.minusDays(30), "Pairing the band and taking the first test.");
        lesson("Heart-rate zones", null, today.minusDays(1), "Recovery, train and overload zones explained.");
    }

    private String challenge(String title, String type, LocalDate start, int days, String description) {
        JsonObject c = obj("uuid", uuid(), "title", title, "type", type, "description", description,
                "start_date", start.toString(), "end_date", start.plusDays(days - 1).toString(), "image_url", null);
        challenges.add(c);
        return str(c, "uuid");
    }

    private void lesson(String title, String challenge, LocalDate date, String preview) {
        lessons.add(obj("uuid", uuid(), "title", title, "preview_text", preview, "date", date.toString(),
                "type", "article", "challenge", challenge, "image_url", null));
    }

    Account newAccount(String email, String password) {
        Account a = new Account();
        int pk = nextPk++;
        a.user = obj("pk", pk, "username", email, "first_name", "", "last_name", "",
                "email", obj("id", pk, "email", email, "primary", true, "verified", true),
                "profile", obj("public_id", randomHex(16), "mugshot", null));
        a.salt = randomHex(8);
        a.hash = digest(a.salt + password);
        accounts.add(a);
        return a;
    }

    boolean checkPassword(Account a, String password) {
        return password != null && a.hash.equals(digest(a.salt + password));
    }

    Account find(Predicate<Account> test) {
        for (Account a : accounts) {
            if (test.test(a)) return a;
        }
        return null;
    }

    Account byEmail(String email) {
        return email == null ? null : find(a -> a.email().equalsIgnoreCase(email.trim()));
    }

    /** Removes an account with everything it owns. */
    void remove(Account a) {
        accounts.remove(a);
        for (JsonObject w : mine("workouts", a)) {
            heartRates.remove(str(w, "uuid"));
            intervals.remove(str(w, "uuid"));
        }
        for (List<JsonObject> rows : tables.values()) rows.removeIf(o -> a.pk().equals(str(o, "owner")));
        joined.removeIf(k -> k.startsWith(a.pk() + "/"));
        read.removeIf(k -> k.startsWith(a.pk() + "/"));
        String photo = str(a.profile(), "mugshot");
        if (photo != null) media.remove(photo.substring(photo.lastIndexOf('/') + 1));
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> mine(String name, Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(name)) {
            if (a.pk().equals(str(o, "owner"))) out.add(o);
        }
        return out;
    }

    /** The user's record with that uuid, or a 404. */
    JsonObject own(String name, Account a, String uuid) {
        for (JsonObject o : mine(name, a)) {
            if (uuid.equals(str(o, "uuid"))) return o;
        }
        throw new BackendServer.Fail(404, obj("detail", "Not found."));
    }

    /** Stores a new record of the user with the identity fields the server sets. */
    JsonObject insert(String name, Account a, JsonObject o) {
        String now = stamp(System.currentTimeMillis());
        o.addProperty("uuid", uuid());
        o.addProperty("owner", Integer.parseInt(a.pk()));
        o.addProperty("created", now);
        o.addProperty("modified", now);
        table(name).add(o);
        return o;
    }

    // JSON helpers

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number that may come as a JSON number or a numeric string. */
    static double num(JsonObject o, String k, double def) {
        try {
            String s = str(o, k);
            return s == null || s.isBlank() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int integer(JsonObject o, String k) {
        return (int) Math.round(num(o, k, 0));
    }

    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** The array or object under the key, or an empty one. */
    static JsonArray array(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject child(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    /** The rows dated from one day to another, both included. */
    static List<JsonObject> between(List<JsonObject> rows, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (day(o).compareTo(from) >= 0 && day(o).compareTo(to) <= 0) out.add(o);
        }
        return out;
    }

    /** The yyyy-MM-dd part of a date field. */
    static String day(JsonObject o) {
        String d = str(o, "date");
        return d == null || d.length() < 10 ? "" : d.substring(0, 10);
    }

    /** Copies the non-null fields of {@code from} into {@code to}, except the listed ones. */
    static JsonObject merge(JsonObject to, JsonObject from, String... except) {
        Set<String> skip = new HashSet<>(List.of(except));
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!skip.contains(e.getKey()) && !e.getValue().isJsonNull()) to.add(e.getKey(), e.getValue().deepCopy());
        }
        return to;
    }

    /** Today in UTC by System.currentTimeMillis(), which the Robolectric clock controls in tests. */
    static LocalDate today() {
        return Instant.ofEpochMilli(System.currentTimeMillis()).atOffset(ZoneOffset.UTC).toLocalDate();
    }

    static String stamp(long millis) {
        return STAMP.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String digest(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
