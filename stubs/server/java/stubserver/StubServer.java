/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * StubServer: the core (start/stop on a port, routing, parameters, envelope) and the test API.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The app's backend, stood in for on this machine with the JDK's HTTP server. Every path the app
 * calls (under the base URL setting, http://localhost:18090/) is computed from an in-memory store
 * seeded from stubs/server/seed.json, and answered in the BaseResp envelope
 * {"code":200,"success":true,"message":"success","dataBody":...} or, refused,
 * {"code":400|500,"success":false,"message":"...","dataBody":null}.
 *
 * <p>Tests: {@code StubServer server = StubServer.start(18090); ... server.stop();}. Paid things
 * stay unpaid unless a test grants them: {@link #grantMembership}, {@link #grantFangDou}.
 */
public final class StubServer {

    /** The port of the app's base URL setting (R.string.base_url). */
    public static final int DEFAULT_PORT = 18090;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final LinkedList<String> requestLog = new LinkedList<>();
    private final String baseUrl;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        int bound = http.getAddress().getPort();
        baseUrl = "http://localhost:" + bound + "/";
        File uploads = Files.createTempDirectory("stubserver-uploads").toFile();
        uploads.deleteOnExit();
        store = new Store(Store.readSeed(), baseUrl, uploads);
        new AccountApi(store).register(this);
        new ProfileApi(store).register(this);
        new CustomerApi(store).register(this);
        new PoolApi(store).register(this);
        new FloorApi(store).register(this);
        new HouseApi(store).register(this);
        new DynamicApi(store).register(this);
        new ArticleApi(store).register(this);
        new CalculatorApi(store).register(this);
        new QaApi(store).register(this);
        new ChatApi(store).register(this);
        new FileApi(store).register(this);
        pool = Executors.newFixedThreadPool(8, new ThreadFactory() {
            private int n;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts the stand-in on the port (0: any free port) of 127.0.0.1; its base URL is http://localhost:PORT/. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port + ": " + e.getMessage(), e);
        }
    }

    /** Starts the stand-in on the app's port 18090. */
    public static StubServer start() {
        return start(DEFAULT_PORT);
    }

    /** Stops serving and frees the port. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://localhost:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    // ---- routing (used by the domain classes) ----

    /** Serves the exact path (under the base URL, no leading '/'). */
    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Serves every path starting with prefix. */
    void prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Object result;
        int code = 200;
        Req req = null;
        try {
            req = Req.parse(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            log(req);
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                result = new Raw(404, "application/json; charset=utf-8",
                        envelope(404, false, "接口不存在：" + path, JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    result = h.handle(req);
                }
            }
        } catch (ApiError e) {
            code = e.code();
            result = new Fail(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            result = new Fail("服务器内部错误：" + e);
        }
        byte[] body;
        String type;
        int status;
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            body = raw.body;
            type = raw.contentType;
            status = raw.status;
        } else if (result instanceof Fail) {
            body = envelope(code, false, ((Fail) result).message, JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
            status = 200;
        } else {
            body = envelope(200, true, "success", J.el(result)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
            status = 200;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        try {
            if (!head && body.length > 0) {
                out.write(body);
            }
        } finally {
            out.close();
            ex.close();
        }
    }

    private static final class Fail {
        final String message;

        Fail(String message) {
            this.message = message;
        }
    }

    static String envelope(int code, boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("dataBody", data == null ? JsonNull.INSTANCE : data);
        return o.toString();
    }

    private void log(Req req) {
        synchronized (requestLog) {
            requestLog.add(req.path + " " + req.params());
            while (requestLog.size() > 500) {
                requestLog.removeFirst();
            }
        }
        if (Boolean.getBoolean("stubserver.log")) {
            System.out.println("[stubserver] " + req);
        }
    }

    // ---- API for tests and the launcher ----

    /** The SMS code last made for the mobile (getCode.do, getMobileCode.do, user/code.do), or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCode(mobile);
        }
    }

    /** Grants the adviser days of membership (from now, or added to a running one). */
    public void grantMembership(int adviserId, int days) {
        synchronized (store) {
            JsonObject a = store.adviser(adviserId);
            long from = Math.max(store.now(), J.l(a, "memberUntil"));
            a.addProperty("memberUntil", from + days * Store.DAY);
        }
    }

    /** Grants the adviser n 房豆 (logged as 房豆发放). */
    public void grantFangDou(int adviserId, int n) {
        synchronized (store) {
            store.addMoney(store.adviser(adviserId), n, "房豆发放");
        }
    }

    /** Sets the review state of an adviser account: 0 unreviewed, 1 approved, 2 rejected, 3 suspended. */
    public void setReviewState(int adviserId, int state) {
        synchronized (store) {
            store.adviser(adviserId).addProperty("reviewState", state);
        }
    }

    /** Sets the review state of a floor binding (0 in review, 1 approved, 2 rejected). */
    public void setBindingState(int adviserId, int issueId, int state) {
        synchronized (store) {
            JsonObject b = store.binding(adviserId, issueId);
            if (b == null) {
                throw new IllegalArgumentException("adviser " + adviserId + " has not bound floor " + issueId);
            }
            b.addProperty("state", state);
        }
    }

    /** The WeChat side: the adviser's official-account QR code is followed by a user of this nickname. */
    public String followWeChat(int adviserId, String nickname) {
        synchronized (store) {
            JsonObject a = store.adviser(adviserId);
            String openId = "o" + store.hex(27);
            a.addProperty("wxOpenId", openId);
            a.addProperty("wxNickname", nickname);
            return openId;
        }
    }

    /**
     * Publishes an app version for the update check; apk is served at the returned URL
     * (downloadAddress). upgradeType 1 makes it mandatory.
     */
    public String publishAppVersion(String version, int versionCode, String message, int upgradeType, byte[] apk) {
        synchronized (store) {
            String name = "app-" + version + ".apk";
            store.downloads().put(name, apk == null ? new byte[0] : apk.clone());
            String url = baseUrl + "download/" + name;
            store.add("appVersions", J.obj("appId", 4, "version", version, "versionCode", versionCode,
                    "message", message, "upgradeType", upgradeType, "downloadAddress", url));
            return url;
        }
    }

    /** Moves the stand-in's clock forward (e.g. past the one-hour rule of the customer pool). */
    public void advanceClock(long millis) {
        synchronized (store) {
            store.advanceClock(millis);
        }
    }

    /** Back to the seed data (also clears codes, grants, uploads' index and the clock offset). */
    public void reset() {
        synchronized (store) {
            store.load();
        }
        synchronized (requestLog) {
            requestLog.clear();
        }
    }

    /** A copy of a collection of the store (e.g. "customers", "users", "houses"), for assertions. */
    public JsonArray data(String collection) {
        synchronized (store) {
            return store.coll(collection).deepCopy();
        }
    }

    /** The paths and parameters of the requests served so far (the last 500), oldest first. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Runs the stand-in: {@code java stubserver.StubServer [port]} (default 18090), until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = start(port);
        System.out.println("stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
