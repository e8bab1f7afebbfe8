// Stands in for the app's server, which cannot be had: every /medpic/... endpoint the app calls
// through HttpClient, the picture files, the protocol pages, and the newest-version reply the
// update stand-in asks for. A small HTTP server on loopback (the JDK's com.sun.net.httpserver)
// with its state in memory, seeded at start from stubs/server/seed.json.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer implements HttpHandler {

    /** The app id and secret AppConfig gives HttpClient for the sign. */
    static final String APP_ID = "dsocial";
    static final String SECRET = "dsocial-secret";
    static final String SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Api api;
    /** The package /files/dsocial.apk serves: made once, the same bytes each time. */
    private final byte[] apk = new byte[64 * 1024];

    private StubServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        api = new Api(store);
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
    }

    /** Starts on a loopback port, 0 for a free one, with the state seeded afresh. */
    public static StubServer start(int port) {
        try {
            Store store = new Store(new File(SEED));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "stub-server");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            StubServer server = new StubServer(http, executor, store);
            http.createContext("/", server);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Sets the newest version /kirin/update reports, as a release would. */
    public void setNewestVersion(int versionCode, String updateType, String note) {
        synchronized (store) {
            store.versionCode = versionCode;
            store.updateType = updateType;
            store.versionNote = note;
        }
    }

    /** Runs the server alone on the port given (8360 by default) until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("Stub server listening on http://localhost:" + server.getPort() + "/");
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(exchange);
            synchronized (store) {
                route(exchange, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, Request r) throws IOException {
        String path = r.path;
        if (path.startsWith("/medpic/images/")) {
            // /medpic/images/<id>/<size>
            String[] parts = path.substring("/medpic/images/".length()).split("/");
            Store.Image image = null;
            try {
                image = parts.length == 2 ? store.images.get(Integer.valueOf(parts[0])) : null;
            } catch (NumberFormatException e) {
                image = null;
            }
            if (image == null) {
                notFound(exchange);
                return;
            }
            byte[] bytes = store.imageBytes(image, parts[1]);
            send(exchange, 200, bytes == image.bytes ? "image/" + image.format : "image/png", bytes);
        } else if (path.equals("/medpic/protocol.html")) {
            page(exchange, "User agreement", "By using DSocial you agree to share only pictures you may share, "
                    + "with patients' identities hidden, and to keep to the law and medical ethics.");
        } else if (path.equals("/medpic/rights.html")) {
            page(exchange, "Rights notice", "Pictures belong to the doctors who publish them. "
                    + "Report a picture that infringes your rights from its detail page.");
        } else if (path.equals("/kirin/update")) {
            JsonObject o = new JsonObject();
            o.addProperty("versioncode", store.versionCode);
            o.addProperty("updatetype", store.updateType);
            o.addProperty("note", store.versionNote);
            o.addProperty("appurl", "http://" + r.host + "/files/dsocial.apk");
            sendJson(exchange, o);
        } else if (path.equals("/files/dsocial.apk")) {
            send(exchange, 200, "application/vnd.android.package-archive", apk);
        } else if (path.startsWith("/medpic/")) {
            String endpoint = path.substring("/medpic/".length());
            JsonObject reply = new JsonObject();
            try {
                checkSign(r);
                if (endpoint.equals("pictures/share")) {
                    String html = api.sharePage(r);
                    if (html == null) {
                        notFound(exchange);
                    } else {
                        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
                JsonObject data = api.call(endpoint, r);
                if (data == null) {
                    notFound(exchange);
                    return;
                }
                reply.addProperty("errno", 0);
                reply.addProperty("errmsg", "");
                reply.add("data", data);
            } catch (Api.Failure failure) {
                reply.addProperty("errno", failure.errno);
                reply.addProperty("errmsg", failure.getMessage());
                reply.add("data", new JsonObject());
            }
            sendJson(exchange, reply);
        } else {
            notFound(exchange);
        }
    }

    /**
     * HttpClient's sign: every parameter but token, sorted by key, joined as key=value, the
     * secret appended, MD5 as lower-case hex.
     */
    static void checkSign(Request r) throws Api.Failure {
        Map<String, String> sorted = new TreeMap<String, String>(r.params);
        String token = sorted.remove("token");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(SECRET);
        if (!APP_ID.equals(r.param("app_id")) || token == null || !token.equals(md5Hex(text.toString()))) {
            throw new Api.Failure(Api.BAD_SIGN, "Bad sign");
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void page(HttpExchange exchange, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // HttpClient keeps an OkHttp cache; replies change with the state, so none is stored.
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
