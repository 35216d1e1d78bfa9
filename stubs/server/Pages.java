package server;

// Stands in for the app's REST server, which can't be had here: the few web pages the app's web
// views open (job ads, company pages, terms, the apply forms, the video interview), the files
// users sent, company logos and the map style.

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.Store.str;

final class Pages {
    private final Store s;
    private final SearchApi search;
    private final QuickApplyApi quickApply;
    private final Map<Integer, byte[]> logos = new HashMap<>();

    Pages(JobServer server, Store store, SearchApi search, QuickApplyApi quickApply) {
        s = store;
        this.search = search;
        this.quickApply = quickApply;
        server.page("GET", "", r -> front());
        server.page("GET", "(?:jobannonce|vis-job)/([a-z]\\d+)", r -> jobPage(search.job(r.m.group(1))));
        server.page("GET", "virksomhed/(\\d+)(?:/.*)?", this::companyPage);
        server.page("GET", "terms/(user|cookie)", r -> {
            JsonObject t = s.data.getAsJsonObject("terms").getAsJsonObject(r.m.group(1));
            return page(str(t, "title"), str(t, "html"));
        });
        server.page("GET", "password/(create|reset|connect)", r -> page("Choose a password",
                "<p>Open this link on your phone, where the app is installed, to choose your password.</p>"));
        server.page("GET", "ansoeg/([a-z]\\d+)", this::applyForm);
        server.page("POST", "ansoeg/([a-z]\\d+)", this::apply);
        server.page("GET", "ansoeg/([a-z]\\d+)/vedhaeft-cv", this::cvForm);
        server.page("POST", "ansoeg/([a-z]\\d+)/vedhaeft-cv", this::attachCv);
        server.page("GET", "ansoeg/([a-z]\\d+)/bekraeftelse", r -> confirmation(search.job(r.m.group(1))));
        server.page("GET", "ats/(-?\\d+)/([a-z]\\d+)", this::atsStart);
        server.page("GET", "ats/(-?\\d+)/([a-z]\\d+)/start", r -> page("Connecting",
                "<p>Connecting to " + esc(quickApply.atsName(r.group(1))) + " …</p>"));
        server.page("GET", "ats/(-?\\d+)/([a-z]\\d+)/form", this::atsForm);
        server.page("POST", "ats/(-?\\d+)/([a-z]\\d+)/form", this::atsApply);
        server.page("GET", "ats/(-?\\d+)/([a-z]\\d+)/bekraeftelse", r -> confirmation(search.job(r.m.group(2))));
        server.page("GET", "ats/talent/(\\d+)/(\\d+)", r -> page(quickApply.atsName(-1),
                "<p>Your application is in " + esc(quickApply.atsName(-1)) + ". The employer will contact you there.</p>"));
        server.page("GET", "videointerview/(\\d+)", this::videoInterview);
        server.page("POST", "videointerview/(\\d+)", this::videoInterviewDone);
        server.page("GET", "ansoegninger(?:/(\\d+))?", r -> page("Applications",
                "<p>Your applications are in the app, under Applications.</p>"));
        server.page("GET", "bruger/henvendelser(?:/(\\d+))?", r -> page("Messages",
                "<p>Messages from employers are in the app, under CV contacts.</p>"));
        server.page("GET", "files/(\\d+)/(\\w+)/.*", this::file);
        server.page("GET", "logo/(\\d+)\\.png", this::logo);
        server.page("GET", "map/style\\.json", r -> Store.o("version", 8, "name", "Plain", "sources", new JsonObject(),
                "layers", Store.a(java.util.List.of(Store.o("id", "background", "type", "background",
                        "paint", Store.o("background-color", "#eef2f3"))))));
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static JobServer.Res page(String title, String body) {
        return JobServer.Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#1a1a2e}a{color:#1f5fbf}"
                + "textarea,input{width:100%;box-sizing:border-box}</style></head><body><h1>" + esc(title) + "</h1>"
                + body + "</body></html>");
    }

    private Store.User webUser(String token) {
        Integer id = token == null ? null : s.webTokens.get(token);
        Store.User u = id == null ? null : s.users.get(id);
        if (u == null) throw new Store.Fail(401, "This link has expired. Open the job again in the app.");
        return u;
    }

    private JobServer.Res front() {
        StringBuilder b = new StringBuilder("<ul>");
        for (Store.Job j : s.jobs.values())
            if (!j.archived) b.append("<li><a href=\"").append(s.base).append("jobannonce/").append(j.tid).append("\">")
                    .append(esc(j.headline)).append("</a>, ").append(esc(s.companyName(j))).append("</li>");
        return page("Job ads", b.append("</ul>").toString());
    }

    private JobServer.Res jobPage(Store.Job j) {
        StringBuilder b = new StringBuilder();
        b.append("<p><a href=\"").append(s.base).append("virksomhed/").append(j.company).append("/profil\">")
                .append(esc(s.companyName(j))).append("</a>, ").append(esc(s.areaName(j.area))).append("</p>")
                .append("<p>").append(esc(j.text)).append("</p>");
        if (j.archived) b.append("<p><b>This job ad has expired.</b></p>");
        else if (j.apply != null) {
            int client = j.apply.get("client").getAsInt();
            b.append("<p><a href=\"").append(s.base).append(client == 0 ? "qa-partial-login/" + j.tid
                    : "quickapply-external/?quickapply_clientid=" + client + "&tid=" + j.tid).append("\">Apply with your profile</a></p>");
        }
        b.append("<p><a href=\"").append(s.base).append("jobannonce/").append(j.tid).append("/annonce.pdf\">The ad as PDF</a></p>");
        b.append("<h3>More jobs at ").append(esc(s.companyName(j))).append("</h3><ul>");
        for (Store.Job other : s.jobs.values())
            if (other.company == j.company && !other.archived && !other.tid.equals(j.tid))
                b.append("<li><a href=\"").append(s.base).append("api/app/clickurl?t=").append(other.tid).append("\">")
                        .append(esc(other.headline)).append("</a></li>");
        return page(j.headline, b.append("</ul>").toString());
    }

    private JobServer.Res companyPage(Req r) {
        JsonObject c = s.companies.get(r.group(1));
        if (c == null) throw new Store.Fail(404, "Unknown company.");
        return page(str(c, "name"), str(c, "about"));
    }

    private JobServer.Res applyForm(Req r) {
        Store.User u = webUser(r.q("token"));
        Store.Job j = search.job(r.m.group(1));
        quickApply.newThread(u, j, true);
        String token = Req.encode(r.q("token"));
        String cv = u.profile != null && u.profile.cv != null ? "<p>Your CV: " + esc(u.profile.cv.name) + "</p>"
                : "<p>You have no CV yet. <a href=\"" + s.base + "ansoeg/" + j.tid + "/vedhaeft-cv?mobile=1&token=" + token
                + "\">Attach a CV</a></p>";
        return page("Apply: " + j.headline, "<p>" + esc(s.companyName(j)) + "</p><p>" + esc(s.fullName(u)) + ", "
                + esc(u.email) + "</p>" + cv + "<form method=\"post\" action=\"" + s.base + "ansoeg/" + j.tid + "?mobile=1&token="
                + token + "\"><p><textarea name=\"message\" rows=\"6\" placeholder=\"Your message\"></textarea></p>"
                + "<p><button type=\"submit\">Send application</button></p></form>");
    }

    private JobServer.Res apply(Req r) {
        Store.User u = webUser(r.q("token"));
        Store.Job j = search.job(r.m.group(1));
        String message = r.f("message");
        Store.AppThread t = quickApply.newThread(u, j, true);
        t.partial = false;
        Store.Log l = s.newLog(s.fullName(u), u.photoUrl, "Application: " + j.headline,
                message == null || message.isBlank() ? null : "<p>" + esc(message.trim()).replace("\n", "<br>") + "</p>");
        l.fromUser = true;
        if (u.profile != null && u.profile.cv != null)
            l.files.add(s.addFile(u.id, u.profile.cv.name, u.profile.cv.mime, "OACV", u.profile.cv.bytes));
        t.logs.add(l);
        return JobServer.Res.redirect(s.base + "ansoeg/" + j.tid + "/bekraeftelse?mobile=1&thread=" + t.id);
    }

    private JobServer.Res cvForm(Req r) {
        webUser(r.q("token"));
        Store.Job j = search.job(r.m.group(1));
        return page("Attach a CV", "<form method=\"post\" enctype=\"multipart/form-data\" action=\"" + s.base + "ansoeg/" + j.tid
                + "/vedhaeft-cv?mobile=1&token=" + Req.encode(r.q("token")) + "\"><p><input type=\"file\" name=\"cv_file\"></p>"
                + "<p><button type=\"submit\">Upload</button></p></form>");
    }

    private JobServer.Res attachCv(Req r) {
        Store.User u = webUser(r.q("token"));
        Store.Job j = search.job(r.m.group(1));
        for (Req.Part p : r.parts())
            if (p.filename != null && p.bytes.length > 0) {
                if (u.profile == null) u.profile = new Store.Profile();
                u.profile.cv = s.addFile(u.id, p.filename, p.contentType, "OACV", p.bytes);
            }
        return JobServer.Res.redirect(s.base + "ansoeg/" + j.tid + "?mobile=1&token=" + Req.encode(r.q("token")));
    }

    private JobServer.Res confirmation(Store.Job j) {
        return page("Application sent", "<p>Your application for " + esc(j.headline) + " at " + esc(s.companyName(j))
                + " has been sent.</p>");
    }

    private JobServer.Res atsStart(Req r) {
        int client = r.group(1);
        Store.Job j = search.job(r.m.group(2));
        String next = s.base + "ats/" + client + "/" + j.tid + "/start?tid=" + j.tid + "&quickapply_clientid=" + client;
        return page(quickApply.atsName(client), "<p>" + esc(s.companyName(j)) + " receives applications for " + esc(j.headline)
                + " in " + esc(quickApply.atsName(client)) + ". Your name, e-mail, phone number and CV from your profile are sent there.</p>"
                + "<p><a href=\"" + next + "\">Continue</a></p>"
                // The app shows a waiting screen over this page: it goes on by itself.
                + "<script>location.href = \"" + next + "\";</script>");
    }

    private JobServer.Res atsForm(Req r) {
        Store.User u = webUser(r.q("grant"));
        Store.Job j = search.job(r.m.group(2));
        return page(quickApply.atsName(r.group(1)) + ": " + j.headline, "<p>" + esc(s.fullName(u)) + ", " + esc(u.email) + "</p>"
                + "<p>CV: " + (u.profile != null && u.profile.cv != null ? esc(u.profile.cv.name) : "none") + "</p>"
                + "<form method=\"post\" action=\"" + s.base + "ats/" + r.group(1) + "/" + j.tid + "/form?grant=" + Req.encode(r.q("grant"))
                + "\"><p><button type=\"submit\">Send application</button></p></form>");
    }

    private JobServer.Res atsApply(Req r) {
        Store.User u = webUser(r.q("grant"));
        Store.Job j = search.job(r.m.group(2));
        Store.AppThread t = quickApply.newThread(u, j, false);
        t.partial = false;
        Store.Log l = s.newLog(s.fullName(u), u.photoUrl, "Application: " + j.headline,
                "<p>Sent through " + esc(quickApply.atsName(r.group(1))) + ".</p>");
        l.fromUser = true;
        t.logs.add(l);
        s.webTokens.remove(r.q("grant"));
        return JobServer.Res.redirect(s.base + "ats/" + r.group(1) + "/" + j.tid + "/bekraeftelse?mobile=1");
    }

    private Store.AppThread threadOf(Store.User u, int id) {
        for (Store.AppThread t : u.applications) if (t.id == id) return t;
        throw new Store.Fail(404, "Unknown application.");
    }

    private JobServer.Res videoInterview(Req r) {
        Store.User u = webUser(r.q("token"));
        Store.AppThread t = threadOf(u, r.group(1));
        if (Boolean.TRUE.equals(t.videoFinished))
            return page("Video interview", "<p>You have already recorded your video interview.</p>");
        return page("Video interview", "<p>Answer three short questions on video for " + esc(s.jobs.get(t.tid).headline) + ".</p>"
                + "<form method=\"post\" action=\"" + s.base + "videointerview/" + t.id + "?token=" + Req.encode(r.q("token"))
                + "\"><p><input type=\"file\" name=\"video\" accept=\"video/*\" capture></p>"
                + "<p><button type=\"submit\">Send the video interview</button></p></form>");
    }

    private JobServer.Res videoInterviewDone(Req r) {
        Store.User u = webUser(r.q("token"));
        Store.AppThread t = threadOf(u, r.group(1));
        t.videoFinished = true;
        Store.Log l = s.newLog(s.fullName(u), u.photoUrl, "Video interview", "<p>The video interview has been recorded.</p>");
        l.fromUser = true;
        t.logs.add(l);
        return JobServer.Res.redirect(s.base + "ansoegninger/" + t.id);
    }

    private JobServer.Res file(Req r) {
        Store.FileRec f = s.files.get(r.group(1));
        if (f == null || !f.token.equals(r.m.group(2))) throw new Store.Fail(404, "This file does not exist.");
        JobServer.Res res = JobServer.Res.bytes(f.mime, f.bytes);
        res.headers.put("Content-Disposition", "inline; filename=\"" + f.name.replace("\"", "") + "\"");
        return res;
    }

    /** A square in the company's colour with a white border, written as a PNG. */
    private JobServer.Res logo(Req r) throws Exception {
        int id = r.group(1);
        JsonObject c = s.companies.get(id);
        if (c == null) throw new Store.Fail(404, "Unknown company.");
        byte[] png = logos.get(id);
        if (png == null) {
            int rgb = Integer.parseInt(str(c, "color").substring(1), 16), size = 96;
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                pixels.write(0); // no filter
                for (int x = 0; x < size; x++) {
                    boolean border = x < 8 || y < 8 || x >= size - 8 || y >= size - 8;
                    int p = border ? 0xffffff : rgb;
                    pixels.write(p >> 16);
                    pixels.write(p >> 8 & 0xff);
                    pixels.write(p & 0xff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
            chunk(out, "IHDR", header.put(new byte[3]).array());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                pixels.writeTo(z);
            }
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
            logos.put(id, png);
        }
        return JobServer.Res.bytes("image/png", png);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
