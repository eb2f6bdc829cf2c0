// Stand-in for the app's backend (the real one can't be had): the HTTP server the app's
// UserService, ProductService and OrderService talk to, the provider side's hook, the images it
// names, and a small object store for the Aliyun OSS SDK. State lives in memory (Backend).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Routes, on 127.0.0.1 only:
 * <ul>
 * <li>/&lt;endpoint&gt;: the app's API (Backend.call); POST bodies are JSON objects, the token comes
 * in the "token" header; errors answer 400 {"error": message}.</li>
 * <li>/provider/&lt;move&gt;: the provider side (offer, dispatch, plan, judgeUser, notice,
 * smsCode, providers, orders), JSON body in, JSON out.</li>
 * <li>/icons/&lt;name&gt;.png: a small one-colour PNG per name.</li>
 * <li>PUT or GET /&lt;bucket&gt;/&lt;key...&gt;: the object store; a PUT needs a security token from
 * getOSSSecretToken in x-oss-security-token.</li>
 * </ul>
 * Every answer carries a Date header, which the app takes as the server clock.
 */
public class StandInServer {
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> icons = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new Backend(url());
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on port (0: any free one) of 127.0.0.1. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    /** Like "http://127.0.0.1:8089/", the app's base URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- the provider side's hook

    /**
     * A provider's offer on an order in pricing (1001); contents are {description, solution, price}.
     * Answers the offer.
     */
    public JsonObject offer(String orderId, String providerId, List<Map<String, Object>> contents) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("providerId", providerId);
        body.put("content", contents);
        return hook("offer", body);
    }

    /** The chosen provider sends a repair man: 1002 -> 1003. Answers the order. */
    public JsonObject dispatch(String orderId, String repairManName, String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("name", repairManName);
        body.put("phone", phone);
        return hook("dispatch", body);
    }

    /**
     * The repair plan: 1003 -> 1004. serviceContent items are {service_name, service_price,
     * service_guarantee, guarantee_unit}, hardware items {hardware_name, hardware_model,
     * hardware_price, hardware_guarantee, guarantee_unit}; price is in yuan (payment_price keeps
     * fen). Answers the order.
     */
    public JsonObject plan(String orderId, String diagnosis, String resolvePlan, List<Map<String, Object>> serviceContent,
                           List<Map<String, Object>> hardware, double price) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("problem_diagnosis", diagnosis);
        body.put("resolve_plan", resolvePlan);
        body.put("service_content", serviceContent);
        body.put("hardware_replace", hardware);
        body.put("price", price);
        return hook("plan", body);
    }

    /**
     * The payment service reports the order paid through channel (ALI or WX): 1004 -> 1005.
     * Answers the order. Tests only.
     */
    public JsonObject paid(String orderId, String channel) {
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        body.addProperty("channel", channel);
        return backend.paid(body).getAsJsonObject();
    }

    /** The provider judges the order's user: scores holds health, price, attitude, punctual, content. */
    public JsonObject judgeUser(String orderId, Map<String, Object> scores) {
        Map<String, Object> body = new HashMap<>(scores);
        body.put("orderId", orderId);
        return hook("judgeUser", body);
    }

    /** Adds an article and a NOTIFY_ARTICLE notification for every user. Answers the notice. */
    public JsonObject notice(String title, String content) {
        Map<String, Object> body = new HashMap<>();
        body.put("title", title);
        body.put("content", content);
        return hook("notice", body);
    }

    /** The last code sent to phone. */
    public String smsCode(String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        return hook("smsCode", body).get("code").getAsString();
    }

    /** The service providers with their ids, scores and info. */
    public List<JsonObject> providers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : backend.provider("providers", new JsonObject()).getAsJsonArray()) {
            list.add(p.getAsJsonObject());
        }
        return list;
    }

    /** Backend.Fail (a RuntimeException) with the Chinese message when the move is not allowed. */
    private JsonObject hook(String name, Map<String, Object> body) {
        return backend.provider(name, gson.toJsonTree(body).getAsJsonObject()).getAsJsonObject();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.substring(1).split("/", 2);
            if (path.startsWith("/icons/")) {
                String name = path.substring("/icons/".length()).replace(".png", "");
                byte[] png = icons.get(name);
                if (png == null) {
                    png = png(name.hashCode() & 0xffffff | 0x404040);
                    icons.put(name, png);
                }
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/provider/")) {
                sendJson(ex, 200, backend.provider(path.substring("/provider/".length()), body(ex)));
            } else if (parts.length == 1) {
                JsonObject body = ex.getRequestMethod().equals("POST") ? body(ex) : new JsonObject();
                sendJson(ex, 200, backend.call(parts[0], ex.getRequestHeaders().getFirst("token"), body));
            } else {
                objectStore(ex, path.substring(1));
            }
        } catch (Backend.Fail f) {
            JsonObject error = new JsonObject();
            error.addProperty("error", f.getMessage());
            sendJson(ex, f.status, error);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("error", "服务器错误");
            sendJson(ex, 500, error);
        } finally {
            ex.close();
        }
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            // answered below
        }
        throw new Backend.Fail("请求格式错误");
    }

    /**
     * bucket/key...: PUT stores the bytes (with an issued security token), GET gives them back. The
     * OSS SDK sends a request for an IP endpoint as "//key..." with the bucket in its Host header
     * ("bucket.127.0.0.1:PORT", virtual-hosted style): the same object.
     */
    private void objectStore(HttpExchange ex, String key) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String self = "." + url().substring("http://".length(), url().length() - 1);
        if (host != null && host.endsWith(self)) {
            key = host.substring(0, host.length() - self.length()) + "/" + ex.getRequestURI().toString().replaceFirst("^/+", "");
        }
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            if (!backend.isOssToken(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                ossError(ex, 403, "InvalidAccessKeyId", "The security token you provided is invalid.", requestId);
                return;
            }
            byte[] data = readAll(ex);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            objects.put(key, data);
            objectTypes.put(key, type == null ? "application/octet-stream" : type);
            ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            byte[] data = objects.get(key);
            if (data == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                return;
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            send(ex, 200, objectTypes.get(key), method.equals("HEAD") ? null : data);
        } else {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
        }
    }

    private void ossError(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** data null: headers only (HEAD). */
    private void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("Date", date.format(new Date()));
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (data == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 48x48 PNG of one colour (0xRRGGBB). */
    static byte[] png(int rgb) throws IOException {
        int size = 48;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflater.write(0);
                for (int x = 0; x < size; x++) {
                    deflater.write(rgb >> 16);
                    deflater.write(rgb >> 8);
                    deflater.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- main

    /** Starts on the port given (default 8089) and runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        String url = server.url();
        System.out.println("Stand-in backend at " + url);
        System.out.println("Point the app at it: AppCookie server_host = " + url);
        System.out.println("SMS codes are printed here (\"SMS to <phone>: <code>\").");
        System.out.println("Service providers:");
        for (JsonObject p : server.providers()) {
            System.out.println("  " + p.get("_id").getAsString() + "  " + p.get("name").getAsString());
        }
        System.out.println("Provider side: POST JSON to " + url + "provider/<move>:");
        System.out.println("  orders     {}                                  all orders, newest first");
        System.out.println("  offer      {orderId, providerId, content:[{description, solution, price}]}");
        System.out.println("  dispatch   {orderId, name, phone}");
        System.out.println("  plan       {orderId, problem_diagnosis, resolve_plan, service_content:[{service_name,");
        System.out.println("              service_price, service_guarantee, guarantee_unit}], hardware_replace:[...], price?}");
        System.out.println("  judgeUser  {orderId, health, price, attitude, punctual, content}");
        System.out.println("  notice     {title, content}");
        System.out.println("  smsCode    {phone}");
        System.out.println("e.g. curl -d '{\"orderId\":\"...\",\"name\":\"张师傅\",\"phone\":\"13800000000\"}' " + url + "provider/dispatch");
        Thread.currentThread().join();
    }
}
