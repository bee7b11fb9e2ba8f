// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end (the web API behind HttpRequestManager's URL_BASE, URL_BASEDISPATCH and the
 * other hosts), which can't be had here. A small HTTP server on the JDK's com.sun.net.httpserver that answers
 * each endpoint by its path, from in-memory data seeded from seed.json. The app reaches it through the system
 * property xfddy.server (read by OkHttpClientManager). Each area's endpoints live in their own class.
 *
 * Run: mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
public class StubServer {

    /** One endpoint: the reply for a request, a JsonElement (sent as JSON) or a String (sent as an HTML page). */
    public interface Handler {
        Object handle(Req req);
    }

    private final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private boolean log;

    public StubServer() {
        this(Store.load());
    }

    public StubServer(Store store) {
        this.store = store;
        new AccountApi(store).register(this);
        new HomeApi(store).register(this);
        new AttendanceApi(store).register(this);
        new WaterApi(store).register(this);
        new StationApi(store).register(this);
        new ContactsApi(store).register(this);
        new DispatchApi(store).register(this);
        new KeyUnitApi(store).register(this);
        new HistoryApi(store).register(this);
    }

    public Store store() {
        return store;
    }

    /** Registers the handler for a path such as "/app/user/login". */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Starts listening on the port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    private void serve(HttpExchange ex) throws IOException {
        String reply;
        byte[] file = null;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            Req req = new Req(ex);
            Handler h = routes.get(req.path);
            synchronized (store) {
                if (h == null) file = store.file(req.path);
            }
            if (file != null) {
                // an uploaded file, at the address its upload was answered with
                reply = "";
                type = URLConnection.guessContentTypeFromName(req.path);
                if (type == null) type = "application/octet-stream";
            } else if (h == null) {
                status = 404;
                reply = Json.fail(404, "没有这个接口: " + req.path).toString();
            } else {
                Object out;
                synchronized (store) {
                    out = h.handle(req);
                }
                if (out instanceof String) {
                    reply = (String) out;
                    type = "text/html;charset=utf-8";
                } else {
                    reply = Json.GSON.toJson((JsonElement) out);
                }
            }
            if (log) System.out.println("[stubserver] " + req.method + " " + req.path + " " + req.params + " -> " + reply);
        } catch (RuntimeException e) {
            status = 500;
            reply = Json.fail(500, "服务器错误: " + e).toString();
            if (log) e.printStackTrace();
        }
        byte[] bytes = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer s = new StubServer();
        s.setLog(true);
        port = s.start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port
                + "  (run the app with -Dxfddy.server=http://127.0.0.1:" + port + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
