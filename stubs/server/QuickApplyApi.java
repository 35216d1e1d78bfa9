package server;

// Stands in for the app's REST server, which can't be had here: the quick-apply profile (career
// fields, CV), its suggestions, and applying: the internal apply page's autologin, access for
// external application systems, and the Talent Link answer.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.Store.a;
import static server.Store.o;
import static server.Store.str;

final class QuickApplyApi {
    private final Store s;
    private final SearchApi search;

    QuickApplyApi(JobServer server, Store store, SearchApi search) {
        s = store;
        this.search = search;
        server.api("GET", "quickapply_profile/profile", r -> profile(s.requireUserWithTerms(r)));
        server.api("PATCH", "quickapply_profile/profile", this::patchProfile);
        server.api("DELETE", "quickapply_profile/profile", r -> {
            Store.User u = s.requireUserWithTerms(r);
            if (u.profile == null) throw new Store.Fail(404, "You have no quick-apply profile.");
            if (u.profile.cv != null) s.files.remove(u.profile.cv.id);
            u.profile = null;
            return o("deleted", true);
        });
        server.api("PUT", "quickapply_profile/cv_file", this::uploadCv);
        server.api("DELETE", "quickapply_profile/cv_file", r -> {
            Store.User u = s.requireUserWithTerms(r);
            if (u.profile == null || u.profile.cv == null) throw new Store.Fail(404, "There is no CV in your profile.");
            s.files.remove(u.profile.cv.id);
            u.profile.cv = null;
            return o("deleted", true);
        });
        server.api("POST", "quickapply_profile/import_cv_file", this::importCv);
        server.api("POST", "quickapply_profile/authorize_access", this::authorize);
        server.api("GET", "quickapply_profile/(suggest_jobtitle|suggest_companies|suggest_education)", this::suggestions);
        server.api("POST", "QA/talentech/v1", this::talentech);
        server.api("GET", "quickapply/v1/autologin/([a-z]\\d+)", r -> {
            Store.User u = s.requireUserWithTerms(r);
            Store.Job j = search.job(r.m.group(1));
            if (j.apply == null || j.archived || j.apply.get("client").getAsInt() != 0)
                throw new Store.Fail(404, "This job cannot be applied for here.");
            String token = Store.token();
            s.webTokens.put(token, u.id);
            return o("redirect_url", s.base + "ansoeg/" + j.tid + "?mobile=1&token=" + token);
        });
    }

    JsonObject profile(Store.User u) {
        Store.Profile p = u.profile;
        boolean activeApplications = u.applications.stream().anyMatch(t -> !t.archived && !t.partial);
        if (p == null) return o("existing_profile", false, "handicap", false, "allow_search", false, "show_edit_warning", false);
        return o("existing_profile", true, "latest_jobtitle", p.jobtitle, "latest_company", p.company,
                "education_level", p.educationLevel, "education_title", p.educationTitle, "handicap", p.handicap,
                "allow_search", p.allowSearch, "show_edit_warning", activeApplications,
                "cv_file", p.cv == null ? null : o("uri", s.fileUrl(p.cv), "name", p.cv.name));
    }

    private Object patchProfile(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        Map<String, String> f = r.formMap();
        for (String key : new String[]{"latest_jobtitle", "latest_company", "education_title"})
            if (f.containsKey(key) && f.get(key).length() > 100) throw new Store.Fail(400, "The text is too long.", key);
        String level = f.get("education_level");
        if (level != null && !level.isBlank() && !Store.strings(s.data.getAsJsonObject("options").get("education_level")).contains(level))
            throw new Store.Fail(400, "Choose one of the education levels.", "education_level");
        for (String key : new String[]{"handicap", "allow_search"})
            if (f.containsKey(key) && !f.get(key).matches("[01]|true|false")) throw new Store.Fail(400, "Use 1 or 0.", key);
        Store.Profile p = u.profile != null ? u.profile : new Store.Profile();
        if (f.containsKey("latest_jobtitle")) p.jobtitle = AccountApi.blankToNull(f.get("latest_jobtitle"));
        if (f.containsKey("latest_company")) p.company = AccountApi.blankToNull(f.get("latest_company"));
        if (f.containsKey("education_level")) p.educationLevel = AccountApi.blankToNull(level);
        if (f.containsKey("education_title")) p.educationTitle = AccountApi.blankToNull(f.get("education_title"));
        if (f.containsKey("handicap")) p.handicap = f.get("handicap").matches("1|true");
        if (f.containsKey("allow_search")) p.allowSearch = f.get("allow_search").matches("1|true");
        u.profile = p;
        return profile(u);
    }

    private Object uploadCv(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        for (Req.Part p : r.parts()) {
            if (!"cv_file".equals(p.name) || p.filename == null) continue;
            if (p.bytes.length == 0) throw new Store.Fail(400, "The file is empty.", "cv_file");
            String mime = cvMime(p.contentType, p.filename);
            if (mime == null) throw new Store.Fail(415, "This kind of file cannot be used as a CV.", "cv_file");
            if (u.profile == null) u.profile = new Store.Profile();
            if (u.profile.cv != null) s.files.remove(u.profile.cv.id);
            u.profile.cv = s.addFile(u.id, p.filename, mime, "OACV", p.bytes);
            return o("cv_file", o("uri", s.fileUrl(u.profile.cv), "name", u.profile.cv.name));
        }
        throw new Store.Fail(400, "No CV file was sent.", "cv_file");
    }

    /** The CV's mime type if it is one the options allow (by the part's type, else by the name). */
    private String cvMime(String type, String name) {
        List<String> allowed = Store.strings(s.data.getAsJsonObject("options").getAsJsonObject("mimetypes").get("oca_cv"));
        if (type != null && allowed.contains(type)) return type;
        String n = name.toLowerCase(Locale.ROOT);
        String byName = n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".doc") ? "application/msword"
                : n.endsWith(".docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                : n.endsWith(".rtf") ? "application/rtf" : n.endsWith(".txt") ? "text/plain" : null;
        return byName != null && allowed.contains(byName) ? byName : null;
    }

    private Object importCv(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        Store.FileRec found = null;
        for (Store.AppThread t : u.applications)
            for (Store.Log l : t.logs)
                for (Store.FileRec f : l.files)
                    if ("OACV".equals(f.type) && (found == null || f.id > found.id)) found = f;
        if (found == null) throw new Store.Fail(404, "We found no CV on your account to import.");
        if (u.profile == null) u.profile = new Store.Profile();
        if (u.profile.cv != null) s.files.remove(u.profile.cv.id);
        u.profile.cv = s.addFile(u.id, found.name, found.mime, "OACV", found.bytes);
        return o("file_url", s.fileUrl(u.profile.cv), "extra", o("cv_data", o("name", u.profile.cv.name)));
    }

    private Object suggestions(Req r) {
        String kind = r.m.group(1);
        Set<String> values = new LinkedHashSet<>();
        if (kind.equals("suggest_companies")) {
            for (JsonObject c : s.companies.values()) values.add(str(c, "name"));
        } else {
            values.addAll(Store.strings(s.data.getAsJsonObject("suggestions").get(kind)));
            if (kind.equals("suggest_jobtitle")) for (Store.Job j : s.jobs.values()) values.add(j.headline);
        }
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> result = new ArrayList<>();
        for (String v : values)
            if (result.size() < 10 && v.toLowerCase(Locale.ROOT).contains(q)) result.add(o("value", v));
        return o("q", r.q("q"), "result", a(result));
    }

    private Object authorize(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        Map<String, String> f = r.formMap();
        if (!"1".equals(f.get("approve_terms"))) throw new Store.Fail(400, "Accept the terms first.", "approve_terms");
        String tid = f.get("tid"), client = f.get("quickapply_clientid");
        if (tid == null || client == null) return new JsonObject();
        Store.Job j = search.job(tid);
        if (j.apply == null || !client.equals(j.apply.get("client").getAsString()))
            throw new Store.Fail(400, "This job does not use that application system.", "quickapply_clientid");
        String grant = Store.token();
        s.webTokens.put(grant, u.id);
        return o("url", s.base + "ats/" + client + "/" + tid + "/form?grant=" + grant);
    }

    private Object talentech(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        String cid = r.f("cid"), project = r.f("projectid");
        Store.Job job = null;
        for (Store.Job j : s.jobs.values())
            if (j.apply != null && j.apply.get("client").getAsInt() == -1 && !j.archived
                    && j.apply.get("cid").getAsString().equals(cid) && j.apply.get("project").getAsString().equals(project)) job = j;
        if (job == null) throw new Store.Fail(404, "This job does not exist.");
        boolean already = u.talentech.containsKey(job.tid);
        if (!already) {
            u.talentech.put(job.tid, true);
            Store.AppThread t = newThread(u, job, false);
            Store.Log l = s.newLog(s.fullName(u), u.photoUrl, "Application: " + job.headline,
                    "<p>Sent through " + atsName(-1) + ".</p>");
            l.fromUser = true;
            if (u.profile != null && u.profile.cv != null)
                l.files.add(s.addFile(u.id, u.profile.cv.name, u.profile.cv.mime, "OACV", u.profile.cv.bytes));
            t.logs.add(l);
        }
        return o("already_applied", already, "application_url", s.base + "ats/talent/" + cid + "/" + project,
                "cvfile_error", u.profile == null || u.profile.cv == null, "portraitfile_error", u.photoUrl == null,
                "talentech_support_email", "support@talentlink.example");
    }

    String atsName(int client) {
        for (JsonElement e : s.data.getAsJsonObject("options").getAsJsonArray("oauth_clients"))
            if (e.getAsJsonObject().get("id").getAsInt() == client) return str(e, "name");
        return "the employer's application system";
    }

    /** The user's thread for a job, made when missing (a partial one while the form is being filled). */
    Store.AppThread newThread(Store.User u, Store.Job j, boolean partial) {
        for (Store.AppThread t : u.applications) if (t.tid.equals(j.tid)) return t;
        Store.AppThread t = new Store.AppThread();
        t.id = s.nextId();
        t.tid = j.tid;
        t.partial = partial;
        t.requiresCv = Store.bool(j.apply, "requires_cv");
        t.requiresCoverletter = Store.bool(j.apply, "requires_coverletter");
        u.applications.add(t);
        return t;
    }
}
