package server;

// Stands in for the app's REST server, which can't be had here: one request as the handlers of the
// stand-in see it (query, form, JSON and multipart bodies, headers).

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

final class Req {
    final String method;
    /** The path without the "/api/app/" or "/api/" prefix, and without a trailing slash. */
    final String route;
    final String path;
    final Map<String, List<String>> query;
    final byte[] body;
    private final HttpExchange exchange;
    private Map<String, List<String>> form;
    Matcher m;

    static final class Part {
        String name, filename, contentType;
        byte[] bytes;
        String text() { return new String(bytes, StandardCharsets.UTF_8); }
    }

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        String r = decode(path);
        if (r.startsWith("/api/app/")) r = r.substring(9);
        else if (r.startsWith("/api/")) r = r.substring(5);
        else r = r.substring(1);
        while (r.endsWith("/")) r = r.substring(0, r.length() - 1);
        route = r;
        query = parse(ex.getRequestURI().getRawQuery());
        body = ex.getRequestBody().readAllBytes();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    List<String> qs(String name) {
        return query.getOrDefault(name, Collections.emptyList());
    }

    int group(int i) {
        return Integer.parseInt(m.group(i));
    }

    /** A field of a form body (url-encoded or multipart). */
    String f(String name) {
        if (form == null) {
            form = new LinkedHashMap<>();
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                for (Part p : parts()) if (p.filename == null) form.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p.text());
            } else {
                form = parse(new String(body, StandardCharsets.UTF_8));
            }
        }
        List<String> v = form.get(name);
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    Map<String, String> formMap() {
        f("");
        Map<String, String> m = new LinkedHashMap<>();
        form.forEach((k, v) -> m.put(k, v.get(v.size() - 1)));
        return m;
    }

    JsonObject json() {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.Fail(400, "The request body is not a JSON object.");
        }
    }

    List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = type.substring(at + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            Part p = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attribute(line, "name");
                    p.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the next delimiter
            p.bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, List<String>> parse(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
