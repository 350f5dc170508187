// Stand-in for the shop's server: a small JDK HttpServer on 127.0.0.1 that does the work the app asks for,
// with its state in memory, seeded from shop-data.json. The app reaches it through the JVM's proxy settings; HTTPS
// arrives through a CONNECT tunnel at a TLS listener whose certificate (shop-tls.p12) the JVM is told to trust.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ShopServer {
    /** A request as the routes see it: path, form/query params, the logged-in user (or null). */
    public static class Req {
        public String method, path, host, tail;
        public Map<String, String> params = new HashMap<>();
        public JsonObject user;
        public byte[] file;
        public String fileName;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or a 410001 reply when the token is missing or unknown. */
        public JsonObject login() {
            if (user == null) {
                throw new Reply(410001, "请先登录", null);
            }
            return user;
        }
    }

    /** Thrown by a route to answer with a status other than 200. */
    public static class Reply extends RuntimeException {
        final int status;
        final Object data;

        public Reply(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    public interface Route {
        Object handle(Req req);
    }

    public static Reply fail(String msg) {
        return new Reply(400, msg, null);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Exact routes by path ("api/index"); prefix routes end with "/" and get the rest in req.tail. */
    final Map<String, Route> routes = new LinkedHashMap<>();
    public final JsonObject data;
    public final Map<String, JsonObject> tokens = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final AtomicInteger ids = new AtomicInteger(1000);
    /** For tests: how many of the next requests to a path fail (HTTP 500, no body), as a network failure would. */
    public final Map<String, Integer> failNext = new ConcurrentHashMap<>();
    private HttpServer http;

    public ShopServer() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        route("index.php/api/update", r -> data.get("update"));
        CoreApi.register(this);
        ShopApi.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route whose JsonObject is the whole reply, for the replies that carry top-level fields besides data. */
    public void rawRoute(String path, Route route) {
        routes.put(path, req -> {
            throw new Raw((JsonObject) route.handle(req));
        });
    }

    static class Raw extends RuntimeException {
        final JsonObject reply;

        Raw(JsonObject reply) {
            this.reply = reply;
        }
    }

    /** The captcha code last issued to a phone and not yet used (tests read it here; the server only prints it). */
    public String captcha(String phone) {
        return CoreApi.captcha(this, phone);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One page of a list: page counts from 1. */
    public static JsonArray page(List<JsonElement> all, Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, req.intParam("limit", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static List<JsonElement> copy(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts a server on a free port and points this JVM's HTTP and HTTPS traffic at it. */
    public static ShopServer startAsProxy() throws IOException {
        ShopServer server = new ShopServer().start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.startTunnel()));
        System.setProperty("javax.net.ssl.trustStore", ShopServer.class.getResource("/shop-tls.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "shopstub");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    /** A proxy port that answers CONNECT and serves the tunnel over TLS, passing what it decrypts to the routes; returns that port. */
    int startTunnel() throws IOException {
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                Socket client = proxy.accept();
                daemon(() -> {
                    InputStream in = client.getInputStream();
                    for (int c, crlf = 0; crlf < 4 && (c = in.read()) >= 0; ) {
                        crlf = c == '\r' || c == '\n' ? crlf + 1 : 0;
                    }
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    SSLSocket tls = (SSLSocket) tlsContext().getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
                    tls.setUseClientMode(false);
                    Socket inner = new Socket("127.0.0.1", port());
                    daemon(() -> pipe(inner.getInputStream(), tls.getOutputStream()));
                    pipe(tls.getInputStream(), inner.getOutputStream());
                });
            }
        });
        return proxy.getLocalPort();
    }

    /** Made per tunnel, from the provider the JVM prefers by then (Robolectric installs Conscrypt first, as the client uses). */
    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "shopstub".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "shopstub".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    interface IoTask {
        void run() throws IOException;
    }

    private static void daemon(IoTask task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
                // the peer closed the connection
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } finally {
            out.close();
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server on 127.0.0.1:" + server.port());
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req req = read(ex);
            if (failNext.getOrDefault(req.path, 0) > 0) {
                failNext.merge(req.path, -1, Integer::sum);
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            byte[] upload = uploads.get(req.path);
            if (upload != null) {
                out = upload;
                type = "image/png";
            } else if (req.path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                out = placeholder(req.path);
                type = "image/png";
            } else {
                out = answer(req).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = GSON.toJson(body(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Answers a request made in this JVM, as the app's would be (for tests): token may be null, then name/value pairs. */
    public String call(String path, String token, String... params) {
        Req req = new Req();
        req.method = "POST";
        req.path = path;
        for (int i = 0; i + 1 < params.length; i += 2) {
            req.params.put(params[i], params[i + 1]);
        }
        req.user = token == null ? null : tokens.get(token);
        return answer(req);
    }

    String answer(Req req) {
        Route route = routes.get(req.path);
        if (route == null) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (e.getKey().endsWith("/") && req.path.startsWith(e.getKey())) {
                    route = e.getValue();
                    req.tail = req.path.substring(e.getKey().length());
                    break;
                }
            }
        }
        if (route == null) {
            return GSON.toJson(body(404, "no such path: " + req.path, null));
        }
        try {
            synchronized (this) {
                return GSON.toJson(body(200, "ok", route.handle(req)));
            }
        } catch (Reply r) {
            return GSON.toJson(body(r.status, r.getMessage(), r.data));
        } catch (Raw r) {
            return GSON.toJson(r.reply);
        }
    }

    private static Map<String, Object> body(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath();
        req.path = path.startsWith("/") ? path.substring(1) : path;
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        String auth = ex.getRequestHeaders().getFirst("Authori-zation");
        if (auth != null && auth.startsWith("Bearer ")) {
            req.user = tokens.get(auth.substring(7));
        }
        return req;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Reads the parts of a multipart body: text fields into params, the first file into req.file. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null && req.file == null) {
                req.file = content.getBytes(StandardCharsets.ISO_8859_1);
                req.fileName = fileName;
            } else if (name != null) {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        return i < 0 ? null : head.substring(i + key.length() + 2, head.indexOf('"', i + key.length() + 2));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A solid-colour square for an image path that no upload holds, its colour taken from the path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
