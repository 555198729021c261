// Stand-in for the app's ad and promo server: a small local HTTP server that answers the four
// requests of ApiCalling/CallUrls from the JSON files beside it. Other paths are served as files
// from the same folder (the promo art, the news video), or 404.
// Run: java stubs/adserver/AdServer.java [port] [folder]   (defaults 8089, stubs/adserver)
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {
    private final HttpServer server;
    private final File folder;
    /** Installs counted per package by the first-launch ping. */
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();

    /** Listens on the loopback address; port 0 takes a free one. */
    public AdServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getInstalls(String packageName) {
        return installs.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        System.out.println("AdServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        switch (path) {
            case "/JsonData/hdx_videoplayer.json":
                sendFile(exchange, "hdx_videoplayer.json");
                break;
            case "/LocalAds/api.php":
                if ("trads".equals(query.get("request_for"))) {
                    sendFile(exchange, "apps.json");
                } else {
                    send(exchange, 404, "{}");
                }
                break;
            case "/nativeapi.php":
                sendFile(exchange, "slider.json");
                break;
            case "/LocalAds/appinstall_count.php":
                String pkg = query.getOrDefault("packagename", "");
                int count = installs.merge(pkg, 1, Integer::sum);
                send(exchange, 200, "{\"packagename\":\"" + pkg + "\",\"count\":" + count + "}");
                break;
            default:
                sendFile(exchange, path.substring(1));
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(folder, name);
        if (name.isEmpty() || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "{}");
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/adserver");
        AdServer server = new AdServer(port, folder);
        System.out.println("AdServer: serving " + folder + " on http://127.0.0.1:" + server.getPort() + "/");
    }
}
