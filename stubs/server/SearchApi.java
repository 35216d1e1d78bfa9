package server;

// Stands in for the app's REST server, which can't be had here: job search, job ads, options,
// areas, addresses, companies, company profiles, job agents and saved jobs ("My jobs").

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static server.Store.a;
import static server.Store.o;
import static server.Store.str;

final class SearchApi {
    private final Store s;
    private final AccountApi accounts;

    SearchApi(JobServer server, Store store, AccountApi accounts) {
        s = store;
        this.accounts = accounts;
        server.api("GET", "jobsearch/v3", this::search);
        server.api("GET", "jobsearch/v3/job/([a-z]\\d+)", this::job);
        server.api("GET", "clickurl", r -> JobServer.Res.redirect(s.base + "jobannonce/" + job(r.q("t")).tid));
        server.api("GET", "options", r -> accounts.options("1".equals(r.q("education_level")),
                "1".equals(r.q("oauth_clients")), r.q("mimetypes"), "1".equals(r.q("categories"))));
        server.api("GET", "geo/v1/resolve-areas", this::resolveAreas);
        server.api("GET", "geo/v1/suggest-name", this::suggestAreas);
        server.api("GET", "geo/v1/get-featured-areas", this::featuredAreas);
        server.api("GET", "address/v1/autocomplete", this::addressSuggestions);
        server.api("GET", "companies", this::companySuggestions);
        server.api("GET", "company_profile/v1/(\\d+)", this::companyProfile);
        server.api("GET", "user/jobagent/v1", r -> o("jobagents", a(agents(s.requireUserWithTerms(r)))));
        server.api("POST", "user/jobagent/v1", this::createAgent);
        server.api("PATCH", "user/jobagent/v1/(\\d+)", this::editAgent);
        server.api("DELETE", "user/jobagent/v1/(\\d+)", this::deleteAgent);
        server.api("GET", "user/myjob/v5/saved-jobs", this::savedJobs);
        server.api("PUT", "user/myjob/v5/saved-jobs/([a-z]\\d+)", r -> saveJob(r, true));
        server.api("PATCH", "user/myjob/v5/saved-jobs/([a-z]\\d+)", r -> saveJob(r, false));
        server.api("DELETE", "user/myjob/v5/saved-jobs/([a-z]\\d+)", this::unsaveJob);
        server.api("GET", "user/myjob/v5/statuses", r -> o("statuses", s.data.get("myjob_statuses")));
        server.api("GET", "user/myjob/v5/sort-options", r -> o("options", s.data.get("myjob_sort_options")));
    }

    // ---- job ads ----

    Store.Job job(String tid) {
        Store.Job j = tid == null ? null : s.jobs.get(tid);
        if (j == null) throw new Store.Fail(404, "This job ad does not exist.");
        return j;
    }

    JsonObject item(Store.Job j, Store.User u, double[] origin, boolean html) {
        JsonObject company = s.companies.get(j.company);
        JsonObject addr = s.addresses.get(j.address);
        JsonObject workplace = o("id", String.valueOf(j.company), "name", str(company, "name"), "logo", s.logoUrl(j.company));
        Store.AppThread thread = null;
        if (u != null) for (Store.AppThread t : u.applications) if (t.tid.equals(j.tid)) thread = t;
        Integer client = j.apply == null ? null : j.apply.get("client").getAsInt();
        return o("tid", j.tid, "url", s.base + "jobannonce/" + j.tid, "share_url", s.base + "vis-job/" + j.tid,
                "headline", j.headline, "html", html ? html(j) : null, "area", s.areaName(j.area),
                "companytext", str(company, "name"), "companyid", j.company, "company", workplace, "workplace_company", workplace,
                "listlogo_url", s.logoUrl(j.company), "rating", company.get("rating"),
                "distance", origin == null ? null : Math.round(km(j, origin) * 10) / 10.0,
                "app_apply_url", applyUrl(j), "quickapply_clientid", client, "is_local", j.local, "is_archived", j.archived,
                "firstdate", Store.iso(j.firstdate),
                "myjob", u != null && u.saved.containsKey(j.tid),
                "myjob_applied", thread != null && !thread.partial,
                "is_applied", thread != null && !thread.partial,
                "application_thread_id", thread == null ? null : thread.id,
                "addresses", a(List.of(o("id", addr.get("id"), "line", addr.get("street"), "zipcode", addr.get("zipcode"),
                        "city", addr.get("city"), "simple_string", fullAddress(addr),
                        "coordinates", o("latitude", addr.get("lat"), "longitude", addr.get("lon"))))));
    }

    private String html(Store.Job j) {
        return "<h2>" + Pages.esc(j.headline) + "</h2><p><b>" + Pages.esc(s.companyName(j)) + "</b>, "
                + Pages.esc(s.areaName(j.area)) + "</p><p>" + Pages.esc(j.text) + "</p>";
    }

    String applyUrl(Store.Job j) {
        if (j.apply == null || j.archived) return null;
        int client = j.apply.get("client").getAsInt();
        if (client == 0) return s.base + "api/app/quickapply/v1/autologin/" + j.tid;
        if (client == -1) return s.base + "api/QA/talentech/" + j.apply.get("cid").getAsInt() + "/" + j.apply.get("project").getAsInt();
        return s.base + "ats/" + client + "/" + j.tid + "?tid=" + j.tid + "&quickapply_clientid=" + client;
    }

    private double km(Store.Job j, double[] origin) {
        JsonObject addr = s.addresses.get(j.address);
        return Store.km(origin[0], origin[1], addr.get("lat").getAsDouble(), addr.get("lon").getAsDouble());
    }

    JsonObject travelTime(Store.Job j, double[] origin) {
        double km = km(j, origin);
        return o("format_minutes_time_car", minutes(km / 50 * 60 + 5), "format_minutes_time_bike", minutes(km / 16 * 60),
                "format_minutes_time_transit", minutes(km / 30 * 60 + 10));
    }

    private static String minutes(double m) {
        long min = Math.max(1, Math.round(m));
        return min < 60 ? min + " min" : min / 60 + " h " + min % 60 + " min";
    }

    JsonObject elements(Store.Job j, Store.User u) {
        return u != null && u.saved.containsKey(j.tid) ? o("myjob", o("state", "saved")) : new JsonObject();
    }

    static String fullAddress(JsonObject addr) {
        return str(addr, "street") + ", " + str(addr, "zipcode") + " " + str(addr, "city");
    }

    /** The coordinates of a typed address: a known address, else a known city; null when unknown. */
    double[] locate(String text) {
        if (text == null || text.isBlank()) return null;
        String t = text.trim().toLowerCase(Locale.ROOT);
        JsonObject best = null;
        for (JsonObject addr : s.addresses.values()) {
            String full = fullAddress(addr).toLowerCase(Locale.ROOT);
            if (full.equals(t)) return new double[]{addr.get("lat").getAsDouble(), addr.get("lon").getAsDouble()};
            if (best == null && matchesWords(full, t)) best = addr;
        }
        if (best != null) return new double[]{best.get("lat").getAsDouble(), best.get("lon").getAsDouble()};
        for (JsonObject area : s.areas.values())
            if (t.equals(str(area, "name").toLowerCase(Locale.ROOT)) || t.endsWith(" " + str(area, "name").toLowerCase(Locale.ROOT)))
                return new double[]{area.get("lat").getAsDouble(), area.get("lon").getAsDouble()};
        return null;
    }

    double[] origin(Store.User u) {
        if (u == null || (u.addressLine == null && u.city == null)) return null;
        return locate(u.addressLine != null ? u.addressLine + ", " + (u.zipcode == null ? "" : u.zipcode) + " "
                + (u.city == null ? "" : u.city) : u.city);
    }

    static boolean matchesWords(String haystack, String query) {
        for (String w : query.toLowerCase(Locale.ROOT).split("[\\s,]+"))
            if (!w.isEmpty() && !haystack.contains(w)) return false;
        return true;
    }

    private Object search(Req r) {
        Store.User u = s.user(r);
        JsonObject p = new JsonObject();
        String library = r.q("libraryid");
        if (library != null) {
            if (u == null) throw new Store.Fail(401, "Log in to use a saved search.");
            p = agent(u, Integer.parseInt(library)).params;
        } else {
            p.addProperty("q", r.q("q"));
            p.add("subid", a(r.qs("subid")));
            p.add("geoareaid", a(r.qs("geoareaid")));
            p.add("companyid", a(r.qs("companyid")));
            p.addProperty("company_q", r.q("company_q"));
            p.addProperty("radius", r.q("radius"));
            p.addProperty("address", r.q("address"));
            p.addProperty("jobage", r.q("jobage"));
        }
        Set<Integer> supids = ints(a(r.qs("supid")));
        double[] origin = locate(str(p, "address"));
        if (origin == null && r.q("latitude") != null && r.q("longitude") != null)
            origin = new double[]{Double.parseDouble(r.q("latitude")), Double.parseDouble(r.q("longitude"))};
        List<Store.Job> hits = new ArrayList<>();
        for (Store.Job j : s.jobs.values()) if (matches(j, p, supids, origin, r.q("mindate"), r.q("maxdate"))) hits.add(j);
        boolean byDistance = "distance".equals(r.q("sort")) && origin != null;
        final double[] from = origin;
        hits.sort(byDistance ? Comparator.comparingDouble(j -> km(j, from))
                : Comparator.comparing((Store.Job j) -> j.firstdate).reversed().thenComparing(j -> j.tid));

        int size = s.data.get("page_size").getAsInt();
        int page = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        boolean radius = str(p, "radius") != null && str(p, "address") != null;
        double[] travelFrom = radius && origin != null ? origin : origin(u);
        JsonArray results = new JsonArray();
        JsonObject elements = new JsonObject(), travel = new JsonObject();
        for (Store.Job j : hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size))) {
            results.add(item(j, u, radius ? origin : null, "1".equals(r.q("include_html"))));
            elements.add(j.tid, elements(j, u));
            if (travelFrom != null && "1".equals(r.q("include_travel_time"))) travel.add(j.tid, travelTime(j, travelFrom));
        }
        return o("success", true, "hitcount", hits.size(), "query_html", "<b>" + hits.size() + "</b> job ads",
                "results", results, "jobad_elements", elements, "travel_time", travel);
    }

    private boolean matches(Store.Job j, JsonObject p, Set<Integer> supids, double[] origin, String mindate, String maxdate) {
        String jobage = str(p, "jobage");
        if ("archive".equals(jobage) != j.archived) return false;
        if (jobage != null && jobage.matches("\\d+") && Store.daysSince(j.firstdate) > Integer.parseInt(jobage)) return false;
        LocalDate day = Store.day(j.firstdate);
        if (mindate != null && day.isBefore(LocalDate.parse(mindate))) return false;
        if (maxdate != null && day.isAfter(LocalDate.parse(maxdate))) return false;
        String q = str(p, "q");
        if (q != null && !q.isBlank()) {
            StringBuilder text = new StringBuilder(j.headline + " " + s.companyName(j) + " " + s.areaName(j.area) + " " + j.text);
            for (int sub : j.subids) text.append(' ').append(s.subNames.get(sub));
            if (!matchesWords(text.toString().toLowerCase(Locale.ROOT), q)) return false;
        }
        Set<Integer> subids = ints(p.get("subid"));
        if (!subids.isEmpty() || !supids.isEmpty()) {
            boolean any = false;
            for (int sub : j.subids) any |= subids.contains(sub) || supids.contains(s.subToSup.get(sub));
            if (!any) return false;
        }
        Set<Integer> areaIds = ints(p.get("geoareaid"));
        if (!areaIds.isEmpty() && areaIds.stream().noneMatch(id -> s.inArea(j.area, id))) return false;
        Set<Integer> companyIds = ints(p.get("companyid"));
        if (!companyIds.isEmpty() && !companyIds.contains(j.company)) return false;
        String companyQ = str(p, "company_q");
        if (companyIds.isEmpty() && companyQ != null && !companyQ.isBlank()
                && !s.companyName(j).toLowerCase(Locale.ROOT).contains(companyQ.trim().toLowerCase(Locale.ROOT))) return false;
        String radius = str(p, "radius");
        if (radius != null && (str(p, "address") != null || origin != null)) {
            if (origin == null || km(j, origin) > Double.parseDouble(radius)) return false;
        }
        return true;
    }

    static Set<Integer> ints(JsonElement e) {
        Set<Integer> set = new LinkedHashSet<>();
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray())
                if (!x.isJsonNull() && x.getAsString().matches("-?\\d+")) set.add(Integer.parseInt(x.getAsString()));
        return set;
    }

    private Object job(Req r) {
        Store.Job j = job(r.m.group(1));
        Store.User u = s.user(r);
        double[] from = origin(u);
        return o("result", item(j, u, null, "1".equals(r.q("include_html"))), "jobad_elements", elements(j, u),
                "travel_time", from != null && "1".equals(r.q("include_travel_time")) ? travelTime(j, from) : null);
    }

    // ---- areas, addresses, companies ----

    private int activeJobs(java.util.function.Predicate<Store.Job> which) {
        int n = 0;
        for (Store.Job j : s.jobs.values()) if (!j.archived && which.test(j)) n++;
        return n;
    }

    private JsonObject area(JsonObject area, String alias, String query) {
        int id = area.get("id").getAsInt();
        String text = alias != null ? alias : str(area, "name");
        String hl = text;
        if (query != null) {
            int at = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
            if (at >= 0) hl = text.substring(0, at) + "<b>" + text.substring(at, at + query.length()) + "</b>" + text.substring(at + query.length());
        }
        return o("id", id, "text", text, "text_hl", hl, "typeid", area.get("typeid"),
                "type", str(s.data.get("area_types"), area.get("typeid").getAsString()),
                "count", activeJobs(j -> s.inArea(j.area, id)), "alias", alias != null, "canonical_name", str(area, "name"));
    }

    private Object resolveAreas(Req r) {
        List<JsonObject> results = new ArrayList<>();
        for (int id : ints(a(r.qs("geoareaid")))) if (s.areas.containsKey(id)) results.add(area(s.areas.get(id), null, null));
        return o("success", true, "results", a(results));
    }

    private Object suggestAreas(Req r) {
        String q = r.q("q") == null ? "" : r.q("q").trim();
        if (q.isEmpty()) return o("success", false, "message", "Type a place name.", "results", a(List.of()));
        boolean noCountry = "true".equals(r.q("no_country")) || "1".equals(r.q("no_country"));
        String lower = q.toLowerCase(Locale.ROOT);
        List<JsonObject> starts = new ArrayList<>(), contains = new ArrayList<>();
        for (JsonObject area : s.areas.values()) {
            if (noCountry && area.get("typeid").getAsInt() == 10) continue;
            List<String> names = new ArrayList<>();
            names.add(null);
            names.addAll(Store.strings(area.get("aliases")));
            for (String alias : names) {
                String name = (alias != null ? alias : str(area, "name")).toLowerCase(Locale.ROOT);
                if (name.startsWith(lower)) starts.add(area(area, alias, q));
                else if (name.contains(lower)) contains.add(area(area, alias, q));
            }
        }
        starts.addAll(contains);
        return o("success", true, "results", a(starts.subList(0, Math.min(10, starts.size()))));
    }

    private Object featuredAreas(Req r) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject area : s.areas.values()) if (Store.bool(area, "featured")) results.add(area(area, null, null));
        return o("success", true, "results", a(results));
    }

    private Object addressSuggestions(Req r) {
        String q = r.q("address") == null ? "" : r.q("address").trim();
        List<JsonObject> suggestions = new ArrayList<>();
        if (!q.isEmpty())
            for (JsonObject addr : s.addresses.values())
                if (suggestions.size() < 8 && matchesWords(fullAddress(addr).toLowerCase(Locale.ROOT), q))
                    suggestions.add(o("full_address", fullAddress(addr), "street", addr.get("street"),
                            "rest", str(addr, "zipcode") + " " + str(addr, "city")));
        return o("query", q, "suggestions", a(suggestions));
    }

    private Object companySuggestions(Req r) {
        String q = r.q("search") == null ? "" : r.q("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        if (!q.isEmpty())
            for (JsonObject c : s.companies.values())
                if (str(c, "name").toLowerCase(Locale.ROOT).contains(q)) {
                    int id = c.get("id").getAsInt();
                    matches.add(o("id", id, "name", c.get("name"), "hits", activeJobs(j -> j.company == id)));
                }
        matches.sort(Comparator.comparingInt((JsonObject m) -> -m.get("hits").getAsInt()));
        return o("matches", a(matches));
    }

    private Object companyProfile(Req r) {
        int id = r.group(1);
        JsonObject c = s.companies.get(id);
        if (c == null) throw new Store.Fail(404, "This company has no profile.");
        JsonObject addr = s.addresses.get(c.get("address").getAsInt());
        StringBuilder jobs = new StringBuilder("<ul>");
        for (Store.Job j : s.jobs.values())
            if (j.company == id && !j.archived)
                jobs.append("<li><a href=\"").append(s.base).append("api/app/clickurl?t=").append(j.tid).append("\">")
                        .append(Pages.esc(j.headline)).append("</a></li>");
        JsonObject logo = o("image", s.logoUrl(id), "thumb", s.logoUrl(id));
        return o("id", id, "name", c.get("name"), "logo_url", s.logoUrl(id), "online_jobs", activeJobs(j -> j.company == id),
                "home_url", s.base + "virksomhed/" + id, "careersite_url", s.base + "virksomhed/" + id + "/karriere",
                "telephone", c.get("telephone"),
                "address", o("address", fullAddress(addr), "latitude", addr.get("lat"), "longitude", addr.get("lon")),
                "pages", a(List.of(
                        o("id", "about", "title", "About us", "html", c.get("about"), "images", a(List.of(logo))),
                        o("id", "jobs", "title", "Jobs", "html", jobs.append("</ul>").toString(), "images", a(List.of())))));
    }

    // ---- job agents ----

    private Store.Agent agent(Store.User u, int id) {
        for (Store.Agent g : u.agents) if (g.id == id) return g;
        throw new Store.Fail(404, "This saved search does not exist.");
    }

    List<JsonObject> agents(Store.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Agent g : u.agents) list.add(agentJson(g));
        return list;
    }

    private JsonObject agentJson(Store.Agent g) {
        JsonObject p = g.params;
        List<String> description = new ArrayList<>();
        List<JsonObject> companies = new ArrayList<>(), categories = new ArrayList<>(), areas = new ArrayList<>();
        if (str(p, "q") != null && !str(p, "q").isBlank()) description.add("Search words: " + str(p, "q"));
        List<String> names = new ArrayList<>();
        for (int sub : ints(p.get("subid"))) if (s.subNames.containsKey(sub)) {
            names.add(s.subNames.get(sub));
            categories.add(o("subid", String.valueOf(sub), "name", s.subNames.get(sub)));
        }
        if (!names.isEmpty()) description.add("Categories: " + String.join(", ", names));
        names = new ArrayList<>();
        for (int id : ints(p.get("geoareaid"))) if (s.areas.containsKey(id)) {
            names.add(s.areaName(id));
            areas.add(o("id", String.valueOf(id), "text", s.areaName(id)));
        }
        if (!names.isEmpty()) description.add("Areas: " + String.join(", ", names));
        names = new ArrayList<>();
        for (int id : ints(p.get("companyid"))) if (s.companies.containsKey(id)) {
            names.add(str(s.companies.get(id), "name"));
            companies.add(o("companyid", String.valueOf(id), "name", str(s.companies.get(id), "name")));
        }
        if (!names.isEmpty()) description.add("Companies: " + String.join(", ", names));
        if (str(p, "radius") != null && str(p, "address") != null)
            description.add("Within " + str(p, "radius") + " km of " + str(p, "address"));
        if (str(p, "jobage") != null) description.add("Posted within " + str(p, "jobage") + " days");
        JsonObject params = o("q", p.get("q"), "subid", a(ints(p.get("subid"))), "geoareaid", a(ints(p.get("geoareaid"))),
                "companyid", a(ints(p.get("companyid"))), "company_q", p.get("company_q"), "jobage", p.get("jobage"),
                "radius", p.get("radius"), "address", p.get("address"));
        return o("id", g.id, "name", g.name, "enabled", g.enabled, "description", a(description), "search_params", params,
                "data_names", o("companies", a(companies), "categories", a(categories), "areas", a(areas)),
                "frequency", g.frequency, "preferred_transportation", g.transport);
    }

    /** Applies the fields a create or edit body holds (wrapped in "jobagent" or not). */
    private void applyAgent(Store.Agent g, JsonObject body) {
        JsonObject b = body.has("jobagent") && body.get("jobagent").isJsonObject() ? body.getAsJsonObject("jobagent") : body;
        if (b.has("frequency") && !b.get("frequency").isJsonNull()) {
            String f = b.get("frequency").getAsString();
            if (!f.equals("daily") && !f.equals("weekly")) throw new Store.Fail(400, "Unknown frequency.", "frequency");
            g.frequency = f;
        }
        if (b.has("preferred_transportation") && !b.get("preferred_transportation").isJsonNull()) {
            String t = b.get("preferred_transportation").getAsString();
            if (!Set.of("automatic", "bike", "car", "transit").contains(t))
                throw new Store.Fail(400, "Unknown transportation.", "preferred_transportation");
            g.transport = t;
        }
        if (b.has("name")) g.name = b.get("name").isJsonNull() ? null : AccountApi.blankToNull(b.get("name").getAsString());
        if (b.has("enabled") && !b.get("enabled").isJsonNull()) g.enabled = b.get("enabled").getAsBoolean();
        if (b.has("search_params") && b.get("search_params").isJsonObject()) {
            JsonObject p = b.getAsJsonObject("search_params").deepCopy();
            for (String key : new String[]{"subid", "geoareaid", "companyid"})
                if (!p.has(key) || !p.get(key).isJsonArray()) p.add(key, new JsonArray());
            g.params = p;
        }
    }

    private Object createAgent(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        JsonObject body = r.json();
        JsonObject b = body.has("jobagent") ? body.getAsJsonObject("jobagent") : body;
        if (!b.has("search_params") || !b.get("search_params").isJsonObject())
            throw new Store.Fail(400, "The search is missing.", "search_params");
        Store.Agent g = new Store.Agent();
        g.id = s.nextId();
        g.frequency = "daily";
        g.transport = "automatic";
        applyAgent(g, body);
        u.agents.add(g);
        return o("jobagent", agentJson(g));
    }

    private Object editAgent(Req r) {
        Store.Agent g = agent(s.requireUserWithTerms(r), r.group(1));
        applyAgent(g, r.json());
        JsonObject json = agentJson(g);
        JsonObject answer = json.deepCopy();
        answer.add("jobagent", json);
        return answer;
    }

    private Object deleteAgent(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        u.agents.remove(agent(u, r.group(1)));
        return JobServer.Res.noContent();
    }

    // ---- saved jobs ----

    private JsonObject status(String key) {
        for (JsonElement e : s.data.getAsJsonArray("myjob_statuses")) if (key.equals(str(e, "key"))) return e.getAsJsonObject();
        return null;
    }

    private String defaultStatus() {
        return str(s.data.getAsJsonArray("myjob_statuses").get(0), "key");
    }

    JsonObject myjob(Store.User u, Store.SavedJob sj) {
        Store.Job j = s.jobs.get(sj.tid);
        LocalDate today = LocalDate.now();
        boolean past = sj.deadline != null && sj.deadline.isBefore(today);
        boolean upcoming = sj.deadline != null && !past
                && !sj.deadline.isAfter(today.plusDays(s.data.get("myjob_upcoming_deadline_days").getAsInt()));
        return o("id", sj.id, "tid", sj.tid, "userId", u.id, "state", sj.state, "notes", sj.notes,
                "apply_deadline", sj.deadline == null ? null : sj.deadline.toString(), "created", Store.iso(sj.created),
                "has_past_deadline", past, "has_upcoming_deadline", upcoming, "is_archived", Store.bool(status(sj.state), "archive"),
                "is_expired", j.archived, "legacy_applied", false,
                "allow_show_interest", u.profile != null && u.profile.allowSearch, "shown_interest", false);
    }

    private String tab(Store.SavedJob sj) {
        if (Store.bool(status(sj.state), "archive")) return "finished";
        if (s.jobs.get(sj.tid).archived || (sj.deadline != null && sj.deadline.isBefore(LocalDate.now()))) return "expired";
        return sj.state.equals(defaultStatus()) ? "not-applied" : "applied";
    }

    private Object savedJobs(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        String tab = r.q("tab");
        if (tab != null && !Set.of("not-applied", "applied", "expired", "finished").contains(tab))
            throw new Store.Fail(400, "Unknown tab.", "tab");
        List<Store.SavedJob> list = new ArrayList<>();
        for (Store.SavedJob sj : u.saved.values()) if (tab == null || tab.equals(tab(sj))) list.add(sj);
        String sort = r.q("sort") == null ? "created" : r.q("sort");
        Comparator<Store.SavedJob> order;
        switch (sort) {
            case "deadline":
                order = Comparator.comparing((Store.SavedJob sj) -> sj.deadline, Comparator.nullsLast(Comparator.naturalOrder()));
                break;
            case "company":
                order = Comparator.comparing((Store.SavedJob sj) -> s.companyName(s.jobs.get(sj.tid)));
                break;
            case "title":
                order = Comparator.comparing((Store.SavedJob sj) -> s.jobs.get(sj.tid).headline);
                break;
            case "created":
                order = Comparator.comparing((Store.SavedJob sj) -> sj.created).reversed();
                break;
            default:
                throw new Store.Fail(400, "Unknown sort order.", "sort");
        }
        list.sort(order.thenComparing(sj -> sj.tid));
        double[] from = origin(u);
        JsonObject jobads = new JsonObject(), travel = new JsonObject();
        boolean paged = r.q("page") != null;
        int size = s.data.get("page_size").getAsInt();
        int page = paged ? Math.max(1, Integer.parseInt(r.q("page"))) : 1;
        List<Store.SavedJob> shown = paged ? list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)) : list;
        List<JsonObject> myjobs = new ArrayList<>();
        JsonObject byTid = new JsonObject();
        for (Store.SavedJob sj : shown) {
            Store.Job j = s.jobs.get(sj.tid);
            jobads.add(sj.tid, item(j, u, null, "1".equals(r.q("include_app_html"))));
            if (from != null) travel.add(sj.tid, travelTime(j, from));
            myjobs.add(myjob(u, sj));
            byTid.add(sj.tid, myjob(u, sj));
        }
        if (!paged) return o("jobads", jobads, "myjobs", byTid);
        return o("jobads", jobads, "myjobs", a(myjobs), "hit_count", list.size(), "num_pages", (list.size() + size - 1) / size,
                "traveltime", travel);
    }

    private Object saveJob(Req r, boolean create) {
        Store.User u = s.requireUserWithTerms(r);
        Store.Job j = job(r.m.group(1));
        JsonObject body = r.json();
        JsonObject changes = body.has("myjob") && body.get("myjob").isJsonObject() ? body.getAsJsonObject("myjob") : new JsonObject();
        Store.SavedJob sj = u.saved.get(j.tid);
        if (sj == null) {
            if (!create) throw new Store.Fail(404, "This job is not saved.");
            sj = new Store.SavedJob();
            sj.id = s.nextId();
            sj.tid = j.tid;
            sj.state = defaultStatus();
            sj.created = Instant.now();
        }
        String state = sj.state, notes = sj.notes;
        LocalDate deadline = sj.deadline;
        if (changes.has("state")) {
            state = changes.get("state").isJsonNull() ? defaultStatus() : changes.get("state").getAsString();
            if (status(state) == null) throw new Store.Fail(400, "Unknown status.", "state");
        }
        if (changes.has("notes")) notes = changes.get("notes").isJsonNull() ? null : AccountApi.blankToNull(changes.get("notes").getAsString());
        if (changes.has("apply_deadline")) {
            try {
                deadline = changes.get("apply_deadline").isJsonNull() ? null : LocalDate.parse(changes.get("apply_deadline").getAsString());
            } catch (RuntimeException e) {
                throw new Store.Fail(400, "The deadline must be a date (yyyy-MM-dd).", "apply_deadline");
            }
        }
        sj.state = state;
        sj.notes = notes;
        sj.deadline = deadline;
        u.saved.put(j.tid, sj);
        return o("jobad", item(j, u, null, false), "myjob", myjob(u, sj));
    }

    private Object unsaveJob(Req r) {
        Store.User u = s.requireUserWithTerms(r);
        if (u.saved.remove(r.m.group(1)) == null) throw new Store.Fail(404, "This job is not saved.");
        return JobServer.Res.noContent();
    }
}
