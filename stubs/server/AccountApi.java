package server;

// Stands in for the app's REST server, which can't be had here: startup, sessions, accounts,
// terms, consent, the update check, version log, push tokens, badges, profile photo and account
// deletion.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static server.Store.a;
import static server.Store.o;
import static server.Store.str;

final class AccountApi {
    private final Store s;

    AccountApi(JobServer server, Store store) {
        s = store;
        server.api("POST", "sessions", this::login);
        server.api("DELETE", "sessions", this::logout);
        server.api("GET", "sessions/terms", r -> o("terms", s.policy("cookie", cookieTerms(r))));
        server.api("PATCH", "sessions/terms", this::acceptCookieTerms);
        server.api("GET", "user", r -> loginResult(s.requireUser(r), s.session(r)));
        server.api("POST", "user", this::createUser);
        server.api("PATCH", "user", this::patchUser);
        server.api("DELETE", "user", this::deleteUser);
        server.api("POST", "user/password", this::requestPassword);
        server.api("GET", "user/terms", r -> o("terms", s.policy("user", userTerms(r))));
        server.api("PATCH", "user/terms", this::acceptUserTerms);
        server.api("GET", "user/badges/v2", this::badges);
        server.api("GET", "user/delete_warnings", this::deleteWarnings);
        server.api("PUT", "user/photo", this::uploadPhoto);
        server.api("DELETE", "user/photo", this::deletePhoto);
        server.api("GET", "update/v1/android", this::update);
        server.api("PUT", "version_log/v1/create_log", this::versionLog);
        server.api("POST", "push_notifications/v1", this::registerPush);
        server.api("POST", "push_notifications/v1/clear", this::clearPush);
        server.api("GET", "cookie-consent/v1/settings", this::consentSettings);
        server.api("PUT", "cookie-consent/v1/log", this::logConsent);
    }

    // ---- startup ----

    Object startup(Req r) {
        if (!"startup".equals(r.q("rm"))) throw new Store.Fail(400, "Unknown run mode.");
        String version = r.f("android_app_version");
        if (version == null || compareVersions(version, s.minimumAppVersion) < 0)
            return JobServer.Res.json(410, s.data.getAsJsonObject("obsolete"));
        Store.Session session = s.session(r);
        if (session == null) session = s.newSession();
        Store.User u = session.userId == null ? null : s.users.get(session.userId);
        if (u == null) session.userId = null;
        readConsentHeader(r, session);
        JsonObject flags = new JsonObject();
        s.featureFlags.forEach(flags::addProperty);
        List<JsonObject> geoareas = new ArrayList<>();
        for (JsonObject area : s.areas.values()) geoareas.add(o("id", area.get("id"), "name", area.get("name")));
        return o("cookie", session.cookie,
                "session", u != null,
                "user", u == null ? null : user(u),
                "options", "1".equals(r.f("options")) ? options(true, true, "oca_cv", "1".equals(r.f("categories"))) : null,
                "feature_flags", flags,
                "geoareas", "1".equals(r.f("geoareas")) ? a(geoareas) : null,
                "styles", o("android", s.data.get("styles")),
                "cookie_terms", s.policy("cookie", session.cookieTermsAccepted),
                "obsolete", null);
    }

    JsonObject options(boolean educationLevels, boolean atsClients, String mimetypes, boolean categories) {
        JsonObject src = s.data.getAsJsonObject("options");
        JsonElement mime = mimetypes == null ? null : src.getAsJsonObject("mimetypes").get(mimetypes);
        return o("education_level", educationLevels ? src.get("education_level") : null,
                "oauth_clients", atsClients ? src.get("oauth_clients") : null,
                "mimetypes", mime == null ? null : o(mimetypes, mime),
                "categories", categories ? s.data.get("categories") : null,
                "delete_user_reasons", src.get("delete_user_reasons"),
                "map_style_url", s.base + "map/style.json");
    }

    /** -1, 0 or 1 as version a ("4.39.0") is lower, equal or higher than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- users ----

    JsonObject user(Store.User u) {
        String address = u.addressLine == null ? null : u.addressLine
                + (u.zipcode != null || u.city != null ? ", " + (u.zipcode == null ? "" : u.zipcode + " ") + (u.city == null ? "" : u.city) : "");
        return o("id", u.id, "email", u.email, "name", s.fullName(u), "firstname", u.firstname, "middlename", u.middlename,
                "lastname", u.lastname, "photo_url", u.photoUrl, "address", address, "address_line", u.addressLine,
                "address_zipcode", u.zipcode, "address_city", u.city, "telephone", u.telephone, "cellphone", u.cellphone,
                "enable_show_interest", u.profile != null && u.profile.allowSearch,
                "has_password", u.passwordHash != null, "user_terms", s.policy("user", u.termsAccepted));
    }

    JsonObject loginResult(Store.User u, Store.Session session) {
        List<String> saved = new ArrayList<>(u.saved.keySet()), applied = new ArrayList<>();
        for (Store.AppThread t : u.applications) applied.add(t.tid);
        return o("user", user(u), "error", "", "cookie", session == null ? "" : session.cookie,
                "myjobs", a(saved), "myjobs_applied", a(applied), "myjobs_allow_contact", a(List.of()));
    }

    private Object login(Req r) {
        Map<String, String> f = r.formMap();
        Store.User u;
        if (f.containsKey("google_token") || f.containsKey("facebook_token")) {
            String provider = f.containsKey("google_token") ? "google" : "facebook";
            String[] id = identity(f.get(provider + "_token"));
            u = null;
            for (Store.User x : s.users.values()) if (id[0].equals(x.social.get(provider))) u = x;
            if (u == null) {
                Store.User byMail = s.userByEmail(id[1]);
                if (byMail != null) {
                    sendConnectMail(byMail, provider, id[0]);
                    throw new Store.Fail(409, "An account with this e-mail already exists. We have sent you a mail to connect it.");
                }
                throw new Store.Fail(404, "No account is connected to this login.");
            }
        } else if (f.get("token") != null) {
            u = s.userByEmail(f.get("email"));
            if (u == null || !f.get("token").equals(u.passwordToken))
                throw new Store.Fail(400, "This link is no longer valid. Ask for a new one.");
            if ("connect".equals(f.get("purpose")) && f.get("provider") != null && f.get("subject") != null)
                u.social.put(f.get("provider"), f.get("subject"));
        } else {
            String email = f.get("email"), password = f.get("password");
            if (email == null || email.isBlank()) throw new Store.Fail(400, "Enter your e-mail address.", "email");
            if (password == null || password.isEmpty()) throw new Store.Fail(400, "Enter your password.", "password");
            u = s.userByEmail(email);
            if (u == null || u.passwordHash == null || !u.passwordHash.equals(Store.hash(password)))
                throw new Store.Fail(400, "Wrong e-mail or password.", "password");
        }
        Store.Session old = s.session(r);
        Store.Session session = s.newSession();
        if (old != null) {
            session.cookieTermsAccepted = old.cookieTermsAccepted;
            session.consent = old.consent;
            s.sessions.remove(old.cookie);
        }
        session.userId = u.id;
        return loginResult(u, session);
    }

    private Object logout(Req r) {
        Store.Session old = s.session(r);
        Store.Session session = s.newSession();
        if (old != null) {
            session.cookieTermsAccepted = old.cookieTermsAccepted;
            session.consent = old.consent;
            s.sessions.remove(old.cookie);
        }
        return o("cookie", session.cookie);
    }

    /** Subject and e-mail of a sign-in token: the claims of a JWT, else the token itself. */
    private static String[] identity(String token) {
        if (token == null || token.isEmpty()) throw new Store.Fail(400, "The sign-in token is missing.");
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = Store.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                if (claims.has("sub")) return new String[]{str(claims, "sub"), str(claims, "email")};
            } catch (RuntimeException ignored) {
                // Not a JWT: the token itself identifies the account.
            }
        }
        return new String[]{token, null};
    }

    private void sendConnectMail(Store.User u, String provider, String subject) {
        u.passwordToken = Store.token();
        String link = s.base + "password/connect?email=" + Req.encode(u.email) + "&token=" + u.passwordToken
                + "&provider=" + provider + "&subject=" + Req.encode(subject);
        s.mail(u.email, "Open this link on your phone to connect your " + provider + " login to your account: " + link);
    }

    private Object createUser(Req r) {
        Map<String, String> f = r.formMap();
        Store.User u = new Store.User();
        if (f.containsKey("google_token") || f.containsKey("facebook_token")) {
            String provider = f.containsKey("google_token") ? "google" : "facebook";
            String[] id = identity(f.get(provider + "_token"));
            for (Store.User x : s.users.values())
                if (id[0].equals(x.social.get(provider))) throw new Store.Fail(409, "This account already exists.");
            Store.User byMail = s.userByEmail(id[1]);
            if (byMail != null) {
                sendConnectMail(byMail, provider, id[0]);
                throw new Store.Fail(409, "An account with this e-mail already exists. We have sent you a mail to connect it.");
            }
            u.email = id[1];
            u.social.put(provider, id[0]);
        } else {
            String email = f.get("email");
            if (email == null || !email.matches("[\\S*]+@[\\S*]+\\.[A-Za-z]{2,64}"))
                throw new Store.Fail(400, "Enter a valid e-mail address.", "email");
            if (s.userByEmail(email) != null)
                throw new Store.Fail(409, "An account with this e-mail already exists.", "email");
            u.email = email;
            u.passwordToken = Store.token();
            String link = s.base + "password/create?email=" + Req.encode(email) + "&token=" + u.passwordToken;
            s.mail(email, str(s.data.get("mails"), "create").replace("{link}", link));
        }
        u.id = s.nextId();
        s.users.put(u.id, u);
        return JobServer.Res.json(201, o("id", u.id, "email", u.email));
    }

    private Object requestPassword(Req r) {
        Store.User u = s.userByEmail(r.f("email"));
        if (u == null || u.email == null) throw new Store.Fail(404, "There is no account with this e-mail address.", "email");
        boolean sms = "sms".equals(r.f("reset_method"));
        if (sms && (u.cellphone == null || u.cellphone.isBlank()))
            throw new Store.Fail(400, "There is no mobile number on this account. Choose e-mail instead.");
        u.passwordToken = Store.token();
        String link = s.base + "password/reset?email=" + Req.encode(u.email) + "&token=" + u.passwordToken;
        String text = str(s.data.get("mails"), sms ? "sms" : "reset").replace("{link}", link);
        s.mail(u.email, sms ? "SMS to " + u.cellphone + ": " + text : text);
        return o("sent", sms ? "sms" : "email");
    }

    private Object patchUser(Req r) {
        Store.User u = s.requireUser(r);
        Map<String, String> f = r.formMap();
        String password = f.get("password");
        if (password != null) {
            int score = (password.length() >= 6 ? 10 : 0) + (password.matches(".*\\d.*") ? 1 : 0)
                    + (password.matches(".*[a-z].*") ? 1 : 0) + (password.matches(".*[A-Z].*") ? 1 : 0);
            if (score <= 11)
                throw new Store.Fail(400, "The password needs at least 6 characters and two of: small letters, capital letters, digits.", "password");
        }
        for (String name : new String[]{"firstname", "middlename", "lastname"})
            if (f.containsKey(name) && f.get(name).length() > 50) throw new Store.Fail(400, "The name is too long.", name);
        if (f.containsKey("address_zipcode") && !f.get("address_zipcode").matches("\\d*"))
            throw new Store.Fail(400, "The zip code may only contain digits.", "address_zipcode");
        if (f.containsKey("cellphone") && !f.get("cellphone").matches("[+\\d ]*"))
            throw new Store.Fail(400, "The phone number may only contain digits.", "cellphone");
        if (f.containsKey("accept_terms")) version(f.get("accept_terms"), s.userTermsVersion, "accept_terms");
        if (password != null) {
            u.passwordHash = Store.hash(password);
            u.passwordToken = null;
        }
        if (f.containsKey("accept_terms")) u.termsAccepted = s.userTermsVersion;
        if (f.containsKey("firstname")) u.firstname = blankToNull(f.get("firstname"));
        if (f.containsKey("middlename")) u.middlename = blankToNull(f.get("middlename"));
        if (f.containsKey("lastname")) u.lastname = blankToNull(f.get("lastname"));
        if (f.containsKey("address_line")) u.addressLine = blankToNull(f.get("address_line"));
        if (f.containsKey("address_zipcode")) u.zipcode = blankToNull(f.get("address_zipcode"));
        if (f.containsKey("address_city")) u.city = blankToNull(f.get("address_city"));
        if (f.containsKey("cellphone")) u.cellphone = blankToNull(f.get("cellphone"));
        if (f.containsKey("telephone")) u.telephone = blankToNull(f.get("telephone"));
        return loginResult(u, s.session(r));
    }

    static String blankToNull(String v) {
        return v == null || v.isBlank() ? null : v.trim();
    }

    private Object deleteUser(Req r) {
        Store.User u = s.requireUser(r);
        JsonObject body = r.json();
        String reason = str(body, "reasonbox");
        if (reason != null) {
            boolean known = false;
            for (JsonElement e : s.data.getAsJsonObject("options").getAsJsonArray("delete_user_reasons"))
                known |= reason.equals(str(e, "name"));
            if (!known) throw new Store.Fail(400, "Choose one of the reasons.", "reasonbox");
        }
        s.deletions.add(o("user", u.id, "reason", reason, "text", str(body, "reason_textarea"), "time", Store.iso(Instant.now())));
        Store.Session current = s.session(r);
        s.endSessionsOf(u.id);
        if (current != null) {
            current.userId = null;
            s.sessions.put(current.cookie, current);
        }
        s.files.values().removeIf(file -> file.owner == u.id);
        s.users.remove(u.id);
        return o("deleted", true);
    }

    private Object deleteWarnings(Req r) {
        Store.User u = s.requireUser(r);
        List<JsonObject> warnings = new ArrayList<>();
        if (!u.saved.isEmpty()) warnings.add(o("label", "Your " + count(u.saved.size(), "saved job") + " will be deleted."));
        if (!u.agents.isEmpty()) warnings.add(o("label", "Your " + count(u.agents.size(), "job agent") + " will stop."));
        long active = u.applications.stream().filter(t -> !t.archived).count();
        if (active > 0) warnings.add(o("label", "You have " + count((int) active, "active application")
                + ". The employers can no longer reach you through the app."));
        if (u.profile != null) warnings.add(o("label", "Your quick-apply profile" + (u.profile.cv != null ? " and your CV" : "") + " will be deleted."));
        return a(warnings);
    }

    static String count(int n, String noun) {
        return n + " " + noun + (n == 1 ? "" : "s");
    }

    private Object badges(Req r) {
        Store.User u = s.requireUser(r);
        int contacts = 0, applications = 0;
        for (Store.Contact c : u.contacts) if (c.notification) contacts++;
        for (Store.AppThread t : u.applications) if (t.notification) applications++;
        return o("cv_contacts", contacts, "applications", applications, "total", contacts + applications);
    }

    // ---- terms ----

    private int cookieTerms(Req r) {
        Store.Session session = s.session(r);
        return session == null ? 0 : session.cookieTermsAccepted;
    }

    /** A caller without a user has accepted no user terms. */
    private int userTerms(Req r) {
        Store.User u = s.user(r);
        return u == null ? 0 : u.termsAccepted;
    }

    /** The accepted terms version, which must be the current one. */
    private static int version(String v, int current, String field) {
        if (v == null || !v.matches("\\d+")) throw new Store.Fail(400, "The terms version is missing.", field);
        if (Integer.parseInt(v) != current) throw new Store.Fail(409, "These terms are no longer current.", field);
        return current;
    }

    private Object acceptCookieTerms(Req r) {
        Store.Session session = s.session(r);
        if (session == null) throw new Store.Fail(400, "There is no session. Restart the app.");
        session.cookieTermsAccepted = version(r.f("version"), s.data.getAsJsonObject("terms").getAsJsonObject("cookie").get("version").getAsInt(), "version");
        return o("terms", s.policy("cookie", session.cookieTermsAccepted));
    }

    private Object acceptUserTerms(Req r) {
        Store.User u = s.requireUser(r);
        u.termsAccepted = version(r.f("version"), s.userTermsVersion, "version");
        return o("terms", s.policy("user", u.termsAccepted));
    }

    // ---- consent ----

    private Object consentSettings(Req r) {
        JsonObject c = s.data.getAsJsonObject("consent");
        Store.Session session = s.session(r);
        if (session != null) readConsentHeader(r, session);
        return o("current_version", c.get("current_version"), "latest_terms_version", s.userTermsVersion,
                "intro_header", c.get("intro_header"), "intro_text", c.get("intro_text"),
                "urls", o("cookie_policy", s.base + "terms/cookie", "user_terms", s.base + "terms/user"),
                "categories", c.get("categories"), "button_labels", c.get("button_labels"), "cookie_options", c.get("cookie_options"));
    }

    private Object logConsent(Req r) {
        JsonObject log = r.json();
        JsonObject c = s.data.getAsJsonObject("consent");
        String id = str(log, "id");
        if (id == null || id.isEmpty()) throw new Store.Fail(400, "The consent id is missing.", "id");
        if (!log.has("version") || log.get("version").getAsInt() != c.get("current_version").getAsInt())
            throw new Store.Fail(409, "The consent version is not current.", "version");
        JsonObject consent = log.has("consent") && log.get("consent").isJsonObject() ? log.getAsJsonObject("consent") : new JsonObject();
        for (JsonElement cat : c.getAsJsonArray("categories")) {
            String key = str(cat, "key");
            if (cat.getAsJsonObject().get("required").getAsBoolean() && !(consent.has(key) && consent.get(key).getAsBoolean()))
                throw new Store.Fail(400, "The category " + key + " cannot be turned off.", key);
        }
        s.consentLogs.put(id, log);
        Store.Session session = s.session(r);
        if (session != null) session.consent = id;
        return o("id", id, "stored", true);
    }

    /** Links the session to the consent log the request carries (X-JIX-Consent), if it was stored. */
    private void readConsentHeader(Req r, Store.Session session) {
        String header = r.header("X-JIX-Consent");
        if (header == null) return;
        try {
            String id = str(Store.parse(Req.decode(header)), "id");
            if (id != null && s.consentLogs.containsKey(id)) session.consent = id;
        } catch (RuntimeException ignored) {
            // A malformed header links nothing.
        }
    }

    // ---- update check, version log, push tokens ----

    private Object update(Req r) {
        String code = r.q("version_code");
        if (code == null || !code.matches("\\d+")) throw new Store.Fail(400, "version_code is missing.", "version_code");
        int version = Integer.parseInt(code);
        JsonObject u = s.data.getAsJsonObject("update");
        String os = r.q("os_version");
        boolean canInstall = os == null || !os.matches("\\d+") || Integer.parseInt(os) >= u.get("minimum_os_version").getAsInt();
        if (version < s.minimumVersionCode && canInstall) {
            JsonObject o = u.getAsJsonObject("required").deepCopy();
            o.addProperty("update_priority", "required");
            return o;
        }
        if (version < s.latestVersionCode && canInstall) {
            JsonObject o = u.getAsJsonObject("optional").deepCopy();
            o.addProperty("update_priority", "optional");
            o.add("num_dismiss_days", u.get("num_dismiss_days"));
            return o;
        }
        return o("update_priority", "none");
    }

    private Object versionLog(Req r) {
        Map<String, String> f = r.formMap();
        if (f.get("os_type") == null || f.get("app_version") == null)
            throw new Store.Fail(400, "os_type and app_version are required.");
        Store.User u = s.user(r);
        JsonObject entry = Store.tree(f).getAsJsonObject();
        entry.addProperty("id", s.nextId());
        entry.addProperty("time", Store.iso(Instant.now()));
        if (u != null) entry.addProperty("user", u.id);
        s.versionLogs.add(entry);
        return o("success", true, "id", entry.get("id"));
    }

    private Object registerPush(Req r) {
        Store.User u = s.requireUser(r);
        JsonObject body = r.json();
        String token = str(body, "fcm_token");
        if (token == null || token.isEmpty()) throw new Store.Fail(400, "fcm_token is missing.", "fcm_token");
        for (Store.User other : s.users.values()) other.pushTokens.remove(token);
        u.pushTokens.put(token, body);
        List<Integer> channels = new ArrayList<>();
        for (String key : body.keySet())
            if (key.startsWith("channel_") && "1".equals(str(body, key))) channels.add(Integer.parseInt(key.substring(8)));
        return o("success", true, "channels", a(channels));
    }

    private Object clearPush(Req r) {
        String token = str(r.json(), "fcm_token");
        if (token == null || token.isEmpty()) throw new Store.Fail(400, "fcm_token is missing.", "fcm_token");
        boolean removed = false;
        for (Store.User u : s.users.values()) removed |= u.pushTokens.remove(token) != null;
        return o("success", true, "removed", removed);
    }

    // ---- photo ----

    private Object uploadPhoto(Req r) {
        Store.User u = s.requireUser(r);
        for (Req.Part p : r.parts()) {
            if (!"photo".equals(p.name) || p.bytes.length == 0) continue;
            String name = p.filename == null ? "photo.jpg" : p.filename;
            String mime = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            u.photoUrl = s.fileUrl(s.addFile(u.id, name, mime, "PHOTO", p.bytes));
            return o("photo_url", u.photoUrl);
        }
        throw new Store.Fail(400, "No photo was sent.", "photo");
    }

    private Object deletePhoto(Req r) {
        Store.User u = s.requireUser(r);
        u.photoUrl = null;
        s.files.values().removeIf(f -> f.owner == u.id && "PHOTO".equals(f.type));
        return o("photo_url", com.google.gson.JsonNull.INSTANCE);
    }
}
