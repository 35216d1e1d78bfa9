package server;

// Stands in for the app's REST server, which can't be had here: applications (threads, messages,
// files), uploads, CV contacts from employers and the blocklist.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.a;
import static server.Store.o;
import static server.Store.str;

final class InboxApi {
    private final Store s;
    private final SearchApi search;

    InboxApi(JobServer server, Store store, SearchApi search) {
        s = store;
        this.search = search;
        String apps = "user/applications/v1";
        server.api("GET", apps, this::applications);
        server.api("GET", apps + "/(\\d+)", r -> application(s.requireUserWithTerms(r), thread(r)));
        server.api("DELETE", apps + "/(\\d+)", this::deleteApplication);
        server.api("POST", apps + "/mark_as_read/(\\d+)", r -> {
            Store.AppThread t = thread(r);
            t.notification = false;
            return application(s.requireUser(r), t);
        });
        server.api("PUT", apps + "/reply/(\\d+)", this::reply);
        server.api("POST", apps + "/set_anonymous_accept/(\\d+)", this::anonymousAccept);
        server.api("PUT", apps + "/attach_cv/(\\d+)", r -> attach(r, "OACV"));
        server.api("PUT", apps + "/attach_coverletter/(\\d+)", r -> attach(r, "OACOVERLETTER"));
        server.api("PUT", apps + "/attach_qap_cv_file/(\\d+)", this::attachProfileCv);
        server.api("GET", apps + "/video_interview_autologin/(\\d+)", r -> {
            Store.AppThread t = thread(r);
            if (t.videoFinished == null) throw new Store.Fail(404, "This application has no video interview.");
            return o("redirect_url", s.base + "videointerview/" + t.id + "?token=" + webToken(s.requireUser(r)));
        });
        server.api("POST", "upload", this::upload);
        server.api("DELETE", "upload/(\\d+)", this::deleteUpload);
        String contacts = "user/contacts/v1";
        server.api("GET", contacts, this::contacts);
        server.api("GET", contacts + "/(\\d+)", this::contact);
        server.api("PUT", contacts + "/(\\d+)/reply-internal", this::replyContact);
        server.api("POST", contacts + "/(\\d+)/feedback", this::feedback);
        server.api("DELETE", contacts + "/(\\d+)/feedback", this::retractFeedback);
        server.api("PUT", contacts + "/(\\d+)/share-contact-info", this::shareContactInfo);
        server.api("POST", "user/blocklist/v1", this::block);
        server.api("DELETE", "user/blocklist/v1/(company|companyuser)/(\\d+)", this::unblock);
    }

    String webToken(Store.User u) {
        String token = Store.token();
        s.webTokens.put(token, u.id);
        return token;
    }

    // ---- applications ----

    private Store.AppThread thread(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        int id = r.group(1);
        for (Store.AppThread t : u.applications) if (t.id == id) return t;
        throw new Store.Fail(404, "This application does not exist.");
    }

    private Instant updated(Store.AppThread t) {
        Instant last = Instant.EPOCH;
        for (Store.Log l : t.logs) if (l.date.isAfter(last)) last = l.date;
        return last;
    }

    JsonObject threadJson(Store.AppThread t) {
        Store.Job j = s.jobs.get(t.tid);
        boolean missing = (t.requiresCv && file(t, "OACV") == null) || (t.requiresCoverletter && file(t, "OACOVERLETTER") == null);
        String status = t.status != null ? t.status : missing ? "missing" : "sent";
        return o("id", t.id, "has_notification", t.notification, "is_archived", t.archived, "deleted", false,
                "job", o("tid", t.tid, "title", j.headline), "company", o("name", s.companyName(j)),
                "status", s.data.getAsJsonObject("application_statuses").get(status),
                "requires_cv", t.requiresCv, "requires_coverletter", t.requiresCoverletter, "is_partial", t.partial,
                "video_interview_is_finished", t.videoFinished);
    }

    private static Store.FileRec file(Store.AppThread t, String type) {
        for (Store.Log l : t.logs) for (Store.FileRec f : l.files) if (type.equals(f.type)) return f;
        return null;
    }

    JsonObject application(Store.User u, Store.AppThread t) {
        List<JsonObject> logs = new ArrayList<>();
        for (Store.Log l : t.logs) {
            List<JsonObject> files = new ArrayList<>();
            for (Store.FileRec f : l.files)
                files.add(o("id", f.id, "filename", f.name, "url", s.fileUrl(f),
                        "type", "OACV".equals(f.type) || "OACOVERLETTER".equals(f.type) ? f.type : null));
            logs.add(o("name", l.name, "portrait_url", l.portrait, "date", Store.iso(l.date), "subject", l.subject,
                    "message", l.message, "should_show_anon_accept_form", l.anonForm, "files", a(files)));
        }
        return o("application_thread", threadJson(t), "application_logs", a(logs), "contact", t.contact);
    }

    private Object applications(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        List<Store.AppThread> list = new ArrayList<>(u.applications);
        list.sort(Comparator.comparing(this::updated).reversed());
        List<JsonObject> threads = new ArrayList<>();
        for (Store.AppThread t : list) threads.add(threadJson(t));
        return o("applications", a(threads));
    }

    private Object deleteApplication(Req r) {
        Store.AppThread t = thread(r);
        Store.User u = s.requireUser(r);
        u.applications.remove(t);
        for (Store.Log l : t.logs) for (Store.FileRec f : l.files) s.files.remove(f.id);
        return applications(r);
    }

    Store.Log userLog(Store.User u, Store.AppThread t, String subject, String message) {
        Store.Log l = s.newLog(s.fullName(u), u.photoUrl, subject, message);
        l.fromUser = true;
        t.logs.add(l);
        return l;
    }

    private Object reply(Req r) {
        Store.AppThread t = thread(r);
        Store.User u = s.requireUser(r);
        String message = null;
        List<Req.Part> files = new ArrayList<>();
        for (Req.Part p : r.parts()) {
            if (p.filename != null && p.bytes.length > 0) files.add(p);
            else if ("message".equals(p.name)) message = p.text();
        }
        if ((message == null || message.isBlank()) && files.isEmpty())
            throw new Store.Fail(400, "Write a message or attach a file.", "message");
        Store.Log l = userLog(u, t, null, message == null || message.isBlank() ? null : "<p>" + Pages.esc(message.trim()).replace("\n", "<br>") + "</p>");
        for (Req.Part p : files) l.files.add(s.addFile(u.id, p.filename, p.contentType, "FILE", p.bytes));
        return application(u, t);
    }

    private Object anonymousAccept(Req r) {
        Store.AppThread t = thread(r);
        Store.User u = s.requireUser(r);
        String accept = r.f("accept");
        if (!"true".equals(accept) && !"false".equals(accept)) throw new Store.Fail(400, "accept must be true or false.", "accept");
        boolean asked = false;
        for (Store.Log l : t.logs) {
            asked |= l.anonForm;
            l.anonForm = false;
        }
        if (!asked) throw new Store.Fail(409, "The employer has not asked to see your name.");
        userLog(u, t, null, "true".equals(accept) ? "<p>I accept that you see my name and contact details.</p>"
                : "<p>I prefer to stay anonymous for now.</p>");
        return application(u, t);
    }

    private Object attach(Req r, String type) {
        Store.AppThread t = thread(r);
        Store.User u = s.requireUser(r);
        for (Req.Part p : r.parts()) {
            Store.FileRec f;
            if ("text".equals(p.name) && (p.filename == null || p.filename.isEmpty())) {
                if (p.text().isBlank()) throw new Store.Fail(400, "The cover letter is empty.", "text");
                f = s.addFile(u.id, "coverletter.txt", "text/plain", type, p.bytes);
            } else if (p.filename != null && p.bytes.length > 0) {
                f = s.addFile(u.id, p.filename, p.contentType, type, p.bytes);
            } else continue;
            userLog(u, t, null, null).files.add(f);
            return application(u, t);
        }
        throw new Store.Fail(400, "No file was sent.", "file");
    }

    private Object attachProfileCv(Req r) {
        Store.AppThread t = thread(r);
        Store.User u = s.requireUser(r);
        if (u.profile == null || u.profile.cv == null) throw new Store.Fail(404, "Your quick-apply profile has no CV.");
        Store.FileRec cv = u.profile.cv;
        userLog(u, t, null, null).files.add(s.addFile(u.id, cv.name, cv.mime, "OACV", cv.bytes));
        return application(u, t);
    }

    private Object upload(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        String typeid = r.f("typeid"), owner = r.f("ownerid");
        for (Req.Part p : r.parts()) {
            if (p.filename == null || p.bytes.length == 0) continue;
            String type = "1".equals(typeid) ? "OACV" : "2".equals(typeid) ? "OACOVERLETTER" : "FILE";
            Store.FileRec f = s.addFile(u.id, p.filename, p.contentType, type, p.bytes);
            if (owner != null)
                for (Store.AppThread t : u.applications)
                    if (String.valueOf(t.id).equals(owner)) userLog(u, t, null, null).files.add(f);
            return o("id", f.id, "filename", f.name, "url", s.fileUrl(f));
        }
        throw new Store.Fail(400, "No file was sent.", "upload");
    }

    private Object deleteUpload(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        Store.FileRec f = s.files.get(r.group(1));
        if (f == null || f.owner != u.id) throw new Store.Fail(404, "This file does not exist.");
        s.files.remove(f.id);
        for (Store.AppThread t : u.applications) for (Store.Log l : t.logs) l.files.remove(f);
        return o("deleted", f.id);
    }

    // ---- CV contacts ----

    private Store.Contact contactOf(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        int id = r.group(1);
        for (Store.Contact c : u.contacts) if (c.id == id) return c;
        throw new Store.Fail(404, "This message does not exist.");
    }

    private boolean expired(Store.Contact c) {
        boolean answered = c.ok || c.no || c.messages.stream().anyMatch(m -> m.fromUser);
        return !answered && Store.daysSince(c.messages.get(0).time) > s.data.get("contact_expiry_days").getAsInt();
    }

    JsonObject contactJson(Store.User u, Store.Contact c) {
        JsonObject company = s.companies.get(c.company);
        Store.Job j = s.jobs.get(c.tid);
        Instant last = c.messages.get(c.messages.size() - 1).time;
        boolean expired = expired(c);
        boolean answered = c.ok || c.no;
        boolean internal = "internal".equals(c.type);
        String status = c.ok ? "You said yes" : c.no ? "You said no" : expired ? "Expired" : "Answer the employer";
        List<String> access = new ArrayList<>();
        access.add(str(company, "name"));
        return o("id", c.id, "subject", c.subject, "type", c.type, "url", s.base + "bruger/henvendelser/" + c.id,
                "company", o("id", c.company, "name", company.get("name"), "logo", s.logoUrl(c.company),
                        "companyprofile_url", s.base + "virksomhed/" + c.company),
                "humanjob", j == null ? null : o("tid", j.tid, "url", s.base + "jobannonce/" + j.tid),
                "ui", o("status", o("text", status, "button", !answered && !expired, "primary", !answered && !expired),
                        "show_contact_buttons", c.ok && internal, "show_messaging_input", c.ok && internal),
                "last_updated", Store.iso(last), "feedback_access", a(access),
                "has_response", c.messages.stream().anyMatch(m -> m.fromUser) || answered,
                "has_notification", c.notification, "has_unread_messages", c.notification,
                "is_feedback_enabled", !expired, "is_expired", expired, "is_archived", c.archived,
                "is_ok", c.ok, "is_no", c.no, "is_qap", u.profile != null);
    }

    private JsonObject messageJson(Store.User u, Store.Contact c, Store.Message m) {
        JsonObject company = s.companies.get(c.company);
        JsonObject initiator = m.fromUser ? o("name", s.fullName(u), "profile_photo", u.photoUrl)
                : o("company", company.get("name"), "name", c.sender, "profile_photo", s.logoUrl(c.company));
        return o("id", m.id, "datetime", Store.iso(m.time), "initiator", initiator, "is_ok", m.ok, "is_no", m.no,
                "is_retraction", m.retraction, "message", m.message,
                "message_html", m.message == null ? null : "<p>" + Pages.esc(m.message).replace("\n", "<br>") + "</p>",
                "subject", m.subject);
    }

    private String blockKey(Store.Contact c) {
        return c.company != 0 ? "company/" + c.company : "companyuser/" + c.id;
    }

    private Object contacts(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        List<Store.Contact> list = new ArrayList<>(u.contacts);
        list.sort(Comparator.comparing((Store.Contact c) -> c.messages.get(c.messages.size() - 1).time).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Store.Contact c : list) out.add(contactJson(u, c));
        return o("contacts", a(out));
    }

    private Object contact(Req r) {
        Store.Contact c = contactOf(r);
        Store.User u = s.requireUser(r);
        c.notification = false;
        List<JsonObject> messages = new ArrayList<>();
        for (Store.Message m : c.messages) messages.add(messageJson(u, c, m));
        String key = blockKey(c);
        JsonObject target = key.startsWith("company/") ? o("companyid", c.company) : o("companyuserid", c.id);
        String shared = c.shared ? "Your name, e-mail and phone number were shared with " + str(s.companies.get(c.company), "name") + "."
                : "If you say yes, your name, e-mail and phone number are shared with " + str(s.companies.get(c.company), "name") + ".";
        return o("contact", contactJson(u, c), "messages", a(messages), "shared_user_info", shared,
                "block_target", o("target", target, "companyname", s.companies.get(c.company).get("name"), "is_blocked", u.blocked.contains(key)));
    }

    private Store.Message userMessage(Store.Contact c, String text) {
        Store.Message m = new Store.Message();
        m.id = s.nextId();
        m.fromUser = true;
        m.message = text;
        m.time = Instant.now();
        c.messages.add(m);
        return m;
    }

    private Object replyContact(Req r) {
        Store.Contact c = contactOf(r);
        Store.User u = s.requireUser(r);
        String text = str(r.json(), "message");
        if (text == null || text.isBlank()) throw new Store.Fail(400, "Write a message.", "message");
        if (u.blocked.contains(blockKey(c))) throw new Store.Fail(409, "You have blocked this employer.");
        return o("message", messageJson(u, c, userMessage(c, text.trim())));
    }

    private Object feedback(Req r) {
        Store.Contact c = contactOf(r);
        Store.User u = s.requireUser(r);
        JsonElement good = r.json().get("is_good_match");
        if (good == null || good.isJsonNull()) throw new Store.Fail(400, "is_good_match is missing.", "is_good_match");
        if (expired(c)) throw new Store.Fail(409, "This message has expired.");
        boolean yes = good.getAsBoolean();
        if (yes && "external".equals(c.type)) throw new Store.Fail(409, "Confirm that your contact information may be shared.");
        Store.Message m = userMessage(c, yes ? "Yes, I am interested." : "No, thank you.");
        m.ok = yes;
        m.no = !yes;
        c.ok = yes;
        c.no = !yes;
        return o("contact", contactJson(u, c), "message", messageJson(u, c, m));
    }

    private Object retractFeedback(Req r) {
        Store.Contact c = contactOf(r);
        Store.User u = s.requireUser(r);
        if (!c.ok && !c.no) throw new Store.Fail(409, "You have not answered this message.");
        Store.Message m = userMessage(c, "I have withdrawn my answer.");
        m.retraction = true;
        c.ok = false;
        c.no = false;
        c.shared = false;
        return o("contact", contactJson(u, c), "message", messageJson(u, c, m));
    }

    private Object shareContactInfo(Req r) {
        Store.Contact c = contactOf(r);
        Store.User u = s.requireUser(r);
        if (expired(c)) throw new Store.Fail(409, "This message has expired.");
        String text = str(r.json(), "message");
        String contact = s.fullName(u) + (u.email != null ? ", " + u.email : "") + (u.cellphone != null ? ", " + u.cellphone : "");
        Store.Message m = userMessage(c, (text == null || text.isBlank() ? "Yes, I am interested." : text.trim())
                + "\n\n" + contact);
        m.ok = true;
        c.ok = true;
        c.no = false;
        c.shared = true;
        Store.SavedJob saved = u.saved.get(c.tid);
        return o("contact", contactJson(u, c), "message", messageJson(u, c, m),
                "myjob", saved == null ? null : search.myjob(u, saved));
    }

    private Object block(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        JsonElement id = r.json().get("contactid");
        if (id == null || id.isJsonNull()) throw new Store.Fail(400, "contactid is missing.", "contactid");
        for (Store.Contact c : u.contacts)
            if (c.id == id.getAsInt()) {
                u.blocked.add(blockKey(c));
                return o("block_target", o("companyname", s.companies.get(c.company).get("name"), "is_blocked", true));
            }
        throw new Store.Fail(404, "This message does not exist.");
    }

    private Object unblock(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        if (!u.blocked.remove(r.m.group(1) + "/" + r.m.group(2))) throw new Store.Fail(404, "This employer is not blocked.");
        return JobServer.Res.noContent();
    }
}
