/*
 * Stand-in replacement of the app's registration backend, for local runs and tests.
 * This file starts it: the API on port 8080 and the image and notice host on port 80, both bound to
 * the address that "api.example" resolves to (give the JVM -Djdk.net.hosts.file=stubs/hosts).
 * Ready account: 13800000000 / 123456.
 */
package cn.galteria.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static Store store;
    private static HttpServer api;
    private static HttpServer images;
    private static byte[] png;

    private StubServer() {
    }

    /** Starts both servers with the seed state; does nothing when they already run. */
    public static synchronized void start() {
        if (api != null) {
            return;
        }
        try {
            InetAddress address = InetAddress.getByName("api.example");
            png = solidPng(0x4a90d9);
            store = Store.seed();
            api = HttpServer.create(new InetSocketAddress(address, 8080), 0);
            api.createContext("/", StubServer::answerApi);
            images = HttpServer.create(new InetSocketAddress(address, 80), 0);
            images.createContext("/", StubServer::answerImage);
            api.start();
            images.start();
        } catch (IOException e) {
            if (api != null) {
                api.stop(0);
                api = null;
            }
            throw new UncheckedIOException(e);
        }
    }

    /** Stops both servers, as when the backend cannot be reached; start() brings them back. */
    public static synchronized void stop() {
        if (api != null) {
            api.stop(0);
            images.stop(0);
            api = null;
        }
    }

    /** Puts the state back to the seed: accounts, sessions, keeps, bookings and places. */
    public static synchronized void reset() {
        store = Store.seed();
    }

    public static void main(String[] args) {
        start();
        System.out.println("Registration stand-in: API on " + api.getAddress() + ", images on " + images.getAddress()
                + "; ready account 13800000000 / 123456");
    }

    private static void answerApi(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Object data;
            synchronized (StubServer.class) {
                data = new Api(store, params).call(route);
            }
            envelope.put("success", true);
            envelope.put("data", data);
        } catch (Api.Failure f) {
            envelope.put("success", false);
            envelope.put("errorCode", f.code);
            envelope.put("message", f.getMessage());
            envelope.put("data", f.data);
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("success", false);
            envelope.put("errorCode", "500");
            envelope.put("message", "服务器内部错误：" + e);
            envelope.put("data", Api.map());
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the Logo, HosImg and DocImg paths handed out by the API, and the notice pages by id. */
    private static void answerImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/gonggao/ggdetail.aspx") && exchange.getRequestMethod().equals("GET")) {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String page;
            synchronized (StubServer.class) {
                page = store.notices.get(params.get("id"));
            }
            if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        boolean known;
        synchronized (StubServer.class) {
            known = store.hospitals.values().stream().anyMatch(h -> path.equals(h.logo()) || path.equals(h.image()))
                    || store.doctors.values().stream().anyMatch(d -> path.equals(d.image()));
        }
        if (known && exchange.getRequestMethod().equals("GET")) {
            send(exchange, 200, "image/png", png);
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds the pairs of a form-encoded (UTF-8) text; a name without "=" gets an empty value. */
    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] solidPng(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
