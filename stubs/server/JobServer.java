package server;

// Stands in for the app's REST server, which can't be had here. It serves, over HTTPS on localhost
// with a certificate made for the run, the startup request and the REST calls of the app, and the
// few web pages the app opens, computing every answer from the request and its in-memory state.
// Start it with JobServer.start(port) (0 = a free port) or on its own with main; point the app at
// url() with -Dsite.url=<url>. -Dserver.log=true prints each request (main always does).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class JobServer {
    private static boolean verbose = Boolean.getBoolean("server.log");
    private static KeyStore keyStore;
    private static Path trustStore;
    private static char[] storePassword;

    private final HttpsServer server;
    private final ExecutorService pool;
    final Store store;
    private final List<Route> apiRoutes = new ArrayList<>();
    private final List<Route> pageRoutes = new ArrayList<>();
    private final AccountApi accounts;
    private final List<Request> requests = new ArrayList<>();
    private volatile boolean down;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    /** An answer other than a JSON object with status 200. */
    static final class Res {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Res json(int status, JsonElement json) {
            Res r = new Res();
            r.status = status;
            r.body = Store.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res html(String html) {
            Res r = new Res();
            r.type = "text/html; charset=utf-8";
            r.body = html.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res bytes(String type, byte[] body) {
            Res r = new Res();
            r.type = type;
            r.body = body;
            return r;
        }

        static Res redirect(String url) {
            Res r = new Res();
            r.status = 303;
            r.headers.put("Location", url);
            return r;
        }

        static Res noContent() {
            Res r = new Res();
            r.status = 204;
            return r;
        }

        static Res error(Store.Fail f) {
            JsonObject e = Store.o("error_message", f.getMessage(), "field", f.field, "error_type", f.type);
            return json(f.status, Store.o("errors", Store.a(List.of(e))));
        }
    }

    private JobServer(int port) throws Exception {
        SSLContext tls = tls();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        store = new Store("https://localhost:" + server.getAddress().getPort() + "/");
        accounts = new AccountApi(this, store);
        SearchApi search = new SearchApi(this, store, accounts);
        new InboxApi(this, store, search);
        new Pages(this, store, search, new QuickApplyApi(this, store, search));
        pool = Executors.newCachedThreadPool(r -> {
            java.lang.Thread t = new java.lang.Thread(r, "job-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port (0 = a free port). */
    public static JobServer start(int port) throws Exception {
        return new JobServer(port);
    }

    /** The server's URL, "https://localhost:<port>/". */
    public String url() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Versions for the update check: below minimum the update is "required", below latest "optional". */
    public void setUpdateVersions(int minimumVersionCode, int latestVersionCode) {
        synchronized (store) {
            store.minimumVersionCode = minimumVersionCode;
            store.latestVersionCode = latestVersionCode;
        }
    }

    /** The lowest app version (e.g. "4.0.0") that startup accepts; older ones get HTTP 410. */
    public void setMinimumAppVersion(String version) {
        synchronized (store) {
            store.minimumAppVersion = version;
        }
    }

    /** The current version of the user terms; users who accepted an older one must accept again. */
    public void setUserTermsVersion(int version) {
        synchronized (store) {
            store.userTermsVersion = version;
        }
    }

    /** Turns a feature flag of the startup answer on or off (names as in data.json). */
    public void setFeatureFlag(String name, boolean on) {
        synchronized (store) {
            store.featureFlags.put(name, on);
        }
    }

    /** Takes the service down (every request is answered with HTTP 503, as in an outage) or up again. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** A request the server has answered: what the client sent (text bodies only) and the status it got. */
    public static final class Request {
        public final String method, uri, body;
        public final int status;
        private final Headers headers = new Headers();

        Request(HttpExchange ex, Req r, int status) {
            method = r.method;
            uri = ex.getRequestURI().toString();
            headers.putAll(ex.getRequestHeaders());
            String type = r.header("Content-Type");
            body = type != null && type.startsWith("multipart/") ? "" : new String(r.body, StandardCharsets.UTF_8);
            this.status = status;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        @Override
        public String toString() {
            return method + " " + uri + " -> " + status;
        }
    }

    /** The last requests the server has answered (at most 2000), oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The mails and text messages the server has sent to an e-mail address (password links). */
    public List<String> mails(String address) {
        synchronized (store) {
            return new ArrayList<>(store.mails.getOrDefault(address.toLowerCase(), List.of()));
        }
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        JobServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Server stand-in running at " + s.url());
        System.out.println("Trust store: " + trustStore + " (PKCS12, password " + new String(storePassword) + ")");
        System.out.println("Run the app with -Dsite.url=" + s.url());
        java.lang.Thread.currentThread().join();
    }

    static void log(String line) {
        if (verbose) System.out.println(line);
    }

    void api(String method, String regex, Handler h) {
        apiRoutes.add(new Route(method, regex, h));
    }

    void page(String method, String regex, Handler h) {
        pageRoutes.add(new Route(method, regex, h));
    }

    private void handle(HttpExchange ex) {
        try {
            Res res;
            String path = ex.getRequestURI().getPath();
            Req r = null;
            try {
                r = new Req(ex);
                synchronized (store) {
                    res = dispatch(r);
                }
            } catch (Store.Fail f) {
                res = Res.error(f);
            } catch (Exception e) {
                e.printStackTrace();
                res = Res.error(new Store.Fail(500, "Internal error: " + e));
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
            if (r != null) synchronized (requests) {
                requests.add(new Request(ex, r, res.status));
                if (requests.size() > 2000) requests.remove(0);
            }
            ex.getResponseHeaders().set("Content-Type", res.type);
            res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            boolean empty = res.status == 204 || res.status == 303 || ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
            if (!empty) try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        } catch (Exception e) {
            log("failed to answer: " + e);
        } finally {
            ex.close();
        }
    }

    private Res dispatch(Req r) throws Exception {
        if (down) throw new Store.Fail(503, "The service is temporarily unavailable.");
        if (r.path.equals("/cgi/jobsearchmobile.cgi")) return toRes(accounts.startup(r));
        boolean known = false;
        for (Route route : r.path.startsWith("/api/") ? apiRoutes : pageRoutes) {
            Matcher m = route.pattern.matcher(r.route);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(r.method)) continue;
            r.m = m;
            return toRes(route.handler.handle(r));
        }
        throw new Store.Fail(known ? 405 : 404, known ? "Method not allowed." : "Not found.");
    }

    private static Res toRes(Object out) {
        if (out instanceof Res) return (Res) out;
        return Res.json(200, Store.tree(out));
    }

    /** One certificate per JVM: the default SSL context of a JVM reads its trust store only once. */
    private static synchronized SSLContext tls() throws Exception {
        if (keyStore == null) {
            Path dir = Files.createTempDirectory("job-server-tls");
            dir.toFile().deleteOnExit();
            String pass = Store.token().substring(0, 20);
            Path keys = dir.resolve("server.p12");
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                    "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1",
                    "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass)
                    .redirectErrorStream(true).start();
            String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + output);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keys.toFile())) {
                ks.load(in, pass.toCharArray());
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("server", ks.getCertificate("server"));
            Path trustFile = dir.resolve("trust.p12");
            try (FileOutputStream out = new FileOutputStream(trustFile.toFile())) {
                trust.store(out, pass.toCharArray());
            }
            keys.toFile().deleteOnExit();
            trustFile.toFile().deleteOnExit();
            keyStore = ks;
            trustStore = trustFile;
            storePassword = pass.toCharArray();
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(storePassword));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The JDK's own TLS provider: its HTTPS server cannot run on another one's engine (e.g.
        // Conscrypt, which Robolectric may install first).
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, storePassword);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
