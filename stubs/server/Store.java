package server;

// Stands in for the app's REST server, which can't be had here: the stand-in's state. The site's
// own data (job ads, categories, areas, companies, options, terms ...) comes from data.json beside
// this file; accounts, sessions and all that users own are kept in memory.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    final JsonObject data;
    final String base;

    // Settings that tests may change through JobServer's setters.
    int minimumVersionCode;
    int latestVersionCode;
    String minimumAppVersion;
    int userTermsVersion;
    final Map<String, Boolean> featureFlags = new LinkedHashMap<>();

    // Site data.
    final Map<String, Job> jobs = new LinkedHashMap<>();
    final Map<Integer, JsonObject> companies = new LinkedHashMap<>();
    final Map<Integer, JsonObject> areas = new LinkedHashMap<>();
    final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    final Map<Integer, String> subNames = new HashMap<>();
    final Map<Integer, Integer> subToSup = new HashMap<>();

    // State.
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, FileRec> files = new HashMap<>();
    final Map<String, Integer> webTokens = new HashMap<>();
    final Map<String, JsonObject> consentLogs = new HashMap<>();
    final List<JsonObject> versionLogs = new ArrayList<>();
    final List<JsonObject> deletions = new ArrayList<>();
    final Map<String, List<String>> mails = new HashMap<>();
    private int nextId = 10000;

    static final class Job {
        String tid, headline, text;
        int company, address, area;
        List<Integer> subids = new ArrayList<>();
        Instant firstdate;
        boolean archived, local;
        JsonObject apply;
    }

    static final class Session {
        final String cookie;
        Integer userId;
        int cookieTermsAccepted;
        String consent;
        Session(String cookie) { this.cookie = cookie; }
    }

    static final class User {
        int id;
        String email, passwordHash, firstname, middlename, lastname, addressLine, zipcode, city, cellphone, telephone, photoUrl;
        final Map<String, String> social = new HashMap<>();
        int termsAccepted;
        String passwordToken;
        final Map<String, SavedJob> saved = new LinkedHashMap<>();
        final List<Agent> agents = new ArrayList<>();
        final List<AppThread> applications = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        Profile profile;
        final Set<String> blocked = new LinkedHashSet<>();
        final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
        final Map<String, Boolean> talentech = new HashMap<>();
    }

    static final class SavedJob {
        int id;
        String tid, state, notes;
        LocalDate deadline;
        Instant created;
    }

    static final class Agent {
        int id;
        String name, frequency, transport;
        boolean enabled;
        JsonObject params;
    }

    /** An application thread. */
    static final class AppThread {
        int id;
        String tid, status;
        boolean notification, archived, partial, requiresCv, requiresCoverletter;
        Boolean videoFinished;
        JsonObject contact;
        final List<Log> logs = new ArrayList<>();
    }

    static final class Log {
        int id;
        boolean fromUser, anonForm;
        String name, portrait, subject, message;
        Instant date;
        final List<FileRec> files = new ArrayList<>();
    }

    static final class FileRec {
        int id, owner;
        String token, name, mime, type;
        byte[] bytes;
    }

    /** A CV contact from an employer. */
    static final class Contact {
        int id, company;
        String tid, type, subject, sender;
        boolean notification, archived, ok, no, shared;
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        int id;
        boolean fromUser, ok, no, retraction;
        String message, subject;
        Instant time;
    }

    static final class Profile {
        String jobtitle, company, educationLevel, educationTitle;
        boolean handicap, allowSearch;
        FileRec cv;
    }

    static final class Fail extends RuntimeException {
        final int status;
        final String field;
        final String type;
        Fail(int status, String message) { this(status, message, null, null); }
        Fail(int status, String message, String field) { this(status, message, field, null); }
        Fail(int status, String message, String field, String type) {
            super(message);
            this.status = status;
            this.field = field;
            this.type = type;
        }
    }

    Store(String base) {
        this.base = base;
        data = JsonParser.parseString(readData().replace("{base}", base)).getAsJsonObject();
        JsonObject update = data.getAsJsonObject("update");
        minimumVersionCode = update.get("minimum_version_code").getAsInt();
        latestVersionCode = update.get("latest_version_code").getAsInt();
        minimumAppVersion = data.get("minimum_app_version").getAsString();
        userTermsVersion = data.getAsJsonObject("terms").getAsJsonObject("user").get("version").getAsInt();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("feature_flags").entrySet())
            featureFlags.put(e.getKey(), e.getValue().getAsBoolean());

        for (JsonElement e : data.getAsJsonArray("companies"))
            companies.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("areas"))
            areas.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("addresses"))
            addresses.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement sup : data.getAsJsonArray("categories"))
            for (JsonElement sub : sup.getAsJsonObject().getAsJsonArray("subs")) {
                int subid = sub.getAsJsonObject().get("subid").getAsInt();
                subNames.put(subid, str(sub, "name"));
                subToSup.put(subid, sup.getAsJsonObject().get("supid").getAsInt());
            }

        LocalDate today = LocalDate.now();
        for (JsonElement e : data.getAsJsonArray("jobs")) {
            JsonObject o = e.getAsJsonObject();
            Job j = new Job();
            j.tid = str(o, "tid");
            j.headline = str(o, "headline");
            j.text = str(o, "text");
            j.company = o.get("company").getAsInt();
            j.address = o.get("address").getAsInt();
            j.area = addresses.get(j.address).get("area").getAsInt();
            for (JsonElement s : o.getAsJsonArray("subids")) j.subids.add(s.getAsInt());
            j.firstdate = at(today.minusDays(o.get("days_old").getAsInt()), 8);
            j.archived = bool(o, "archived");
            j.local = !o.has("local") || bool(o, "local");
            j.apply = o.has("apply") ? o.getAsJsonObject("apply") : null;
            jobs.put(j.tid, j);
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) seedAccount(e.getAsJsonObject());
    }

    private static String readData() {
        try {
            InputStream in = Store.class.getResourceAsStream("/server/data.json");
            if (in != null) try (InputStream s = in) { return new String(s.readAllBytes(), StandardCharsets.UTF_8); }
            Path path = Paths.get(System.getProperty("server.data", "stubs/server/data.json"));
            return Files.readString(path);
        } catch (Exception e) {
            throw new IllegalStateException("data.json of the server stand-in not found (class path /server/data.json, "
                    + "-Dserver.data or stubs/server/data.json)", e);
        }
    }

    private void seedAccount(JsonObject a) {
        User u = new User();
        u.id = a.get("id").getAsInt();
        u.email = str(a, "email");
        u.passwordHash = hash(str(a, "password"));
        u.firstname = str(a, "firstname");
        u.lastname = str(a, "lastname");
        u.addressLine = str(a, "address_line");
        u.zipcode = str(a, "address_zipcode");
        u.city = str(a, "address_city");
        u.cellphone = str(a, "cellphone");
        u.termsAccepted = userTermsVersion;
        users.put(u.id, u);
        LocalDate today = LocalDate.now();

        for (JsonElement e : a.getAsJsonArray("saved_jobs")) {
            JsonObject o = e.getAsJsonObject();
            SavedJob s = new SavedJob();
            s.id = nextId();
            s.tid = str(o, "tid");
            s.state = str(o, "state");
            s.notes = str(o, "notes");
            s.created = at(today.minusDays(o.get("days_ago").getAsInt()), 12);
            if (o.has("deadline_in_days")) s.deadline = today.plusDays(o.get("deadline_in_days").getAsInt());
            u.saved.put(s.tid, s);
        }
        for (JsonElement e : a.getAsJsonArray("job_agents")) {
            JsonObject o = e.getAsJsonObject();
            Agent g = new Agent();
            g.id = nextId();
            g.name = str(o, "name");
            g.enabled = bool(o, "enabled");
            g.frequency = str(o, "frequency");
            g.transport = str(o, "preferred_transportation");
            g.params = o.getAsJsonObject("search_params");
            u.agents.add(g);
        }
        JsonObject qa = a.getAsJsonObject("quickapply");
        if (qa != null) {
            Profile p = new Profile();
            p.jobtitle = str(qa, "latest_jobtitle");
            p.company = str(qa, "latest_company");
            p.educationLevel = str(qa, "education_level");
            p.educationTitle = str(qa, "education_title");
            p.handicap = bool(qa, "handicap");
            p.allowSearch = bool(qa, "allow_search");
            JsonObject cv = qa.getAsJsonObject("cv");
            if (cv != null) p.cv = addFile(u.id, str(cv, "name"), "text/plain", "OACV",
                    str(cv, "text").getBytes(StandardCharsets.UTF_8));
            u.profile = p;
        }
        for (JsonElement e : a.getAsJsonArray("applications")) {
            JsonObject o = e.getAsJsonObject();
            AppThread t = new AppThread();
            t.id = o.get("id").getAsInt();
            t.tid = str(o, "tid");
            t.status = str(o, "status");
            t.notification = bool(o, "notification");
            t.archived = bool(o, "archived");
            t.partial = bool(o, "partial");
            t.requiresCv = bool(o, "requires_cv");
            t.requiresCoverletter = bool(o, "requires_coverletter");
            if (o.has("video_interview")) t.videoFinished = bool(o, "video_interview");
            t.contact = o.getAsJsonObject("contact");
            Job job = jobs.get(t.tid);
            for (JsonElement le : o.getAsJsonArray("logs")) {
                JsonObject lo = le.getAsJsonObject();
                boolean fromUser = "user".equals(str(lo, "from"));
                Log l = newLog(fromUser ? fullName(u) : companyName(job), fromUser ? u.photoUrl : logoUrl(job.company),
                        str(lo, "subject"), str(lo, "message"));
                l.fromUser = fromUser;
                l.date = at(today.minusDays(lo.get("days_ago").getAsInt()), 10);
                l.anonForm = bool(lo, "anon_accept");
                if (lo.has("files")) for (JsonElement fe : lo.getAsJsonArray("files")) {
                    String name = str(fe, "name");
                    byte[] bytes = u.profile != null && u.profile.cv != null && name.equals(u.profile.cv.name)
                            ? u.profile.cv.bytes : name.getBytes(StandardCharsets.UTF_8);
                    l.files.add(addFile(u.id, name, "text/plain", str(fe, "type"), bytes));
                }
                t.logs.add(l);
            }
            u.applications.add(t);
        }
        for (JsonElement e : a.getAsJsonArray("contacts")) {
            JsonObject o = e.getAsJsonObject();
            Contact c = new Contact();
            c.id = o.get("id").getAsInt();
            c.company = o.get("company").getAsInt();
            c.tid = str(o, "tid");
            c.type = str(o, "type");
            c.subject = str(o, "subject");
            c.sender = str(o, "sender");
            c.notification = bool(o, "notification");
            c.archived = bool(o, "archived");
            c.ok = "yes".equals(str(o, "feedback"));
            c.no = "no".equals(str(o, "feedback"));
            for (JsonElement me : o.getAsJsonArray("messages")) {
                Message m = new Message();
                m.id = nextId();
                m.fromUser = "user".equals(str(me, "from"));
                m.ok = bool(me.getAsJsonObject(), "ok");
                m.message = str(me, "message");
                m.time = at(today.minusDays(me.getAsJsonObject().get("days_ago").getAsInt()), 9);
                c.messages.add(m);
            }
            u.contacts.add(c);
        }
    }

    // ---- sessions and users ----

    Session newSession() {
        Session s = new Session(token());
        sessions.put(s.cookie, s);
        return s;
    }

    Session session(Req r) {
        String cookie = r.header("X-App-Cookie");
        return cookie == null ? null : sessions.get(cookie);
    }

    User user(Req r) {
        Session s = session(r);
        return s == null || s.userId == null ? null : users.get(s.userId);
    }

    User requireUser(Req r) {
        User u = user(r);
        if (u == null) throw new Fail(401, "You are not logged in.");
        return u;
    }

    /**
     * A user who accepted an older version of the user terms may not use their data until they
     * accept the new one. A new account (none accepted yet) is not refused: the app asks it to
     * accept them on its password screen and at start.
     */
    User requireUserWithTerms(Req r) {
        User u = requireUser(r);
        if (u.termsAccepted > 0 && u.termsAccepted < userTermsVersion)
            throw new Fail(403, "Accept the new terms of use first.", null, "pending_terms");
        return u;
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    void endSessionsOf(int userId) {
        sessions.values().removeIf(s -> s.userId != null && s.userId == userId);
    }

    void mail(String to, String text) {
        mails.computeIfAbsent(to.toLowerCase(), k -> new ArrayList<>()).add(text);
        JobServer.log("mail to " + to + ": " + text);
    }

    Log newLog(String name, String portrait, String subject, String message) {
        Log l = new Log();
        l.id = nextId();
        l.name = name;
        l.portrait = portrait;
        l.subject = subject;
        l.message = message;
        l.date = Instant.now();
        return l;
    }

    // ---- files ----

    FileRec addFile(int owner, String name, String mime, String type, byte[] bytes) {
        FileRec f = new FileRec();
        f.id = nextId();
        f.owner = owner;
        f.token = token().substring(0, 16);
        f.name = name == null || name.isEmpty() ? "file" : name;
        f.mime = mime == null ? "application/octet-stream" : mime;
        f.type = type;
        f.bytes = bytes;
        files.put(f.id, f);
        return f;
    }

    String fileUrl(FileRec f) {
        return base + "files/" + f.id + "/" + f.token + "/" + Req.encode(f.name);
    }

    // ---- site data ----

    String companyName(Job j) {
        return str(companies.get(j.company), "name");
    }

    String logoUrl(int companyId) {
        return base + "logo/" + companyId + ".png";
    }

    String areaName(int id) {
        JsonObject a = areas.get(id);
        return a == null ? null : str(a, "name");
    }

    /** True when area is the wanted area or lies inside it. */
    boolean inArea(int area, int wanted) {
        for (Integer a = area; a != null; ) {
            if (a == wanted) return true;
            JsonObject o = areas.get(a);
            a = o != null && o.has("parent") ? o.get("parent").getAsInt() : null;
        }
        return false;
    }

    String fullName(User u) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{u.firstname, u.middlename, u.lastname})
            if (s != null && !s.isBlank()) sb.append(sb.length() > 0 ? " " : "").append(s.trim());
        return sb.length() > 0 ? sb.toString() : u.email != null ? u.email : "";
    }

    JsonObject policy(String type, int accepted) {
        JsonObject t = data.getAsJsonObject("terms").getAsJsonObject(type);
        int version = "user".equals(type) ? userTermsVersion : t.get("version").getAsInt();
        return o("title", str(t, "title"), "message", str(t, "message"), "version", version,
                "policy_url", base + "terms/" + type, "terms_type", type, "has_accepted_latest", accepted >= version,
                "positive_button", str(t, "positive_button"), "negative_button", str(t, "negative_button"));
    }

    // ---- helpers ----

    int nextId() {
        return ++nextId;
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String password) {
        if (password == null) return null;
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Instant at(LocalDate day, int hour) {
        return day.atTime(LocalTime.of(hour, 0)).atZone(ZoneId.systemDefault()).toInstant();
    }

    static String iso(Instant t) {
        return t == null ? null : OffsetDateTime.ofInstant(t, ZoneId.systemDefault()).format(ISO);
    }

    static LocalDate day(Instant t) {
        return t.atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long daysSince(Instant t) {
        return ChronoUnit.DAYS.between(day(t), LocalDate.now());
    }

    /** Distance in km between two points. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String str(JsonElement o, String key) {
        if (o == null || !o.isJsonObject()) return null;
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement v = o.get(key);
        if (v == null || v.isJsonNull()) return false;
        String s = v.getAsString();
        return s.equals("true") || s.equals("1");
    }

    /** Builds a JSON object from key/value pairs; Java nulls are left out, JsonNull is kept. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x == null ? JsonNull.INSTANCE : tree(x));
        return a;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static List<String> strings(JsonElement arr) {
        List<String> l = new ArrayList<>();
        if (arr != null && arr.isJsonArray()) for (JsonElement e : arr.getAsJsonArray()) l.add(e.getAsString());
        return l;
    }

    static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
