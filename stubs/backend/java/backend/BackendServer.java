// Stand-in for the app's backend (api.php and the h5 pages), not the real server. It serves the
// m/a pairs that com.belvonia.http.HttpRequest sends, from the seed data in stubs/backend/seed.json
// and the users' own data, which it keeps in memory and, given a data dir, in <dir>/state.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    /** The app's keys, as com.belvonia.Config holds them. */
    static final String APPID = "YOUR_APP_ID";
    static final String APPSECRET = "YOUR_APP_SECRET";
    static final int OK = 200, FAIL = 400, NO_LOGIN = 401, BAD_SIGN = 403, NOT_FOUND = 404;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    /** users (by mobile), tokens (token → mobile), leads, uploads, next id. */
    final JsonObject state;
    private final File dataDir;
    final File uploadDir;
    private final HttpServer server;
    private final Api api;
    private final Map<String, String> smsCodes = new HashMap<>();
    private volatile String lastCaptcha;

    /** Thrown by a handler to answer {"code": code, "msg": msg, "data": null}. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form/multipart body) and uploaded files. */
    static class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String base;
        /** The message of an OK reply, when the handler sets one. */
        String msg;

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader r = new java.io.InputStreamReader(openSeed(), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        File saved = dataDir == null ? null : new File(dataDir, "state.json");
        if (saved != null && saved.isFile()) {
            state = JsonParser.parseString(Files.readString(saved.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            state = new JsonObject();
        }
        for (String k : new String[]{"users", "tokens", "leads"}) {
            if (!state.has(k)) state.add(k, new JsonObject());
        }
        if (!state.has("uploads")) state.add("uploads", new JsonArray());
        if (!state.has("nextId")) state.addProperty("nextId", 1);
        uploadDir = dataDir != null ? new File(dataDir, "uploads")
                : Files.createTempDirectory("backend-uploads").toFile();
        uploadDir.mkdirs();
        if (System.getProperty("backend.appVersion") != null) setAppVersion(System.getProperty("backend.appVersion"), null);
        api = new Api(this);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/api.php", this::handleApi);
        server.createContext("/uploads/", this::handleUpload);
        server.createContext("/img/", this::handleImage);
        server.createContext("/files/", this::handlePackage);
        server.createContext("/", this::handlePage);
        LockNewsFeed.register(server);
    }

    private static InputStream openSeed() throws IOException {
        String path = System.getProperty("backend.seed");
        if (path != null) return Files.newInputStream(new File(path).toPath());
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in != null) return in;
        for (String p : new String[]{"stubs/backend/seed.json", "seed.json"}) {
            if (new File(p).isFile()) return Files.newInputStream(new File(p).toPath());
        }
        throw new IOException("seed.json not found: set -Dbackend.seed=<path>");
    }

    /** Starts a server on the port (0 = a free port) with its data in memory only. */
    public static BackendServer start(int port) throws IOException {
        return start(port, null);
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        if (dataDir != null) dataDir.mkdirs();
        BackendServer s = new BackendServer(port, dataDir);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The last SMS code sent to the mobile, or null: what the SMS gateway would deliver. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The code written on the last captcha image served, or null. */
    public String lastCaptcha() {
        return lastCaptcha;
    }

    /** Sets the version that app/default announces (and its remark). */
    public synchronized void setAppVersion(String version, String remark) {
        JsonObject app = seed.getAsJsonObject("app");
        app.addProperty("version", version);
        if (remark != null) app.addProperty("remark", remark);
    }

    /** The stored state (users, tokens, leads, uploads) as JSON text. */
    public synchronized String stateJson() {
        return gson.toJson(state);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = args.length > 1 ? new File(args[1]) : null;
        BackendServer s = start(port, dir);
        System.out.println("[backend] listening on http://127.0.0.1:" + s.port() + "/api.php"
                + (dir != null ? ", data in " + dir.getAbsolutePath() : ", data in memory"));
        System.out.println("[backend] run the app with -Dbelvonia.host=http://<this host>:" + s.port());
    }

    // ---- codes issued -------------------------------------------------------------------------

    synchronized String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // The code reaches no phone: it is only printed here and kept in smsCodes, where
        // lastSmsCode and takeSmsCode read it.
        System.out.println("[backend] SMS to " + mobile + ": " + code);
        return code;
    }

    synchronized boolean takeSmsCode(String mobile, String code) {
        String c = smsCodes.get(mobile);
        if (c == null || !c.equals(code)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    boolean captchaMatches(String verify) {
        String c = lastCaptcha;
        return c != null && c.equalsIgnoreCase(verify);
    }

    synchronized void save() {
        if (dataDir == null) return;
        try {
            File tmp = new File(dataDir, "state.json.tmp");
            Files.writeString(tmp.toPath(), gson.toJson(state), StandardCharsets.UTF_8);
            Files.move(tmp.toPath(), new File(dataDir, "state.json").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.out.println("[backend] could not save state: " + e);
        }
    }

    synchronized String nextId() {
        int id = state.get("nextId").getAsInt();
        state.addProperty("nextId", id + 1);
        return String.valueOf(id);
    }

    // ---- api.php ------------------------------------------------------------------------------

    /** http://<the host the client asked for>, the prefix of the addresses in replies. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port());
    }

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            Req req = readRequest(ex);
            String m = req.get("m"), a = req.get("a");
            if (m.equals("auth") && a.equals("verify")) {
                sendCaptcha(ex);
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                checkSign(req);
                JsonElement data;
                synchronized (this) {
                    data = api.handle(m, a, req);
                }
                reply.addProperty("code", OK);
                reply.addProperty("msg", req.msg != null ? req.msg : "成功");
                reply.add("data", absolute(data, req.base));
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
                reply.add("data", null);
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + m + "/" + a + " -> "
                    + reply.get("code") + " " + reply.get("msg").getAsString());
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void checkSign(Req req) {
        String appid = req.get("appid"), time = req.get("time"), sign = req.get("sign");
        if (appid.isEmpty() || time.isEmpty() || sign.isEmpty()) throw new ApiError(BAD_SIGN, "缺少签名参数");
        String expected = md5("appid=" + appid + "&m=" + req.get("m") + "&a=" + req.get("a")
                + "&time=" + time + "&appsecret=" + APPSECRET);
        if (!APPID.equals(appid) || !expected.equalsIgnoreCase(sign)) throw new ApiError(BAD_SIGN, "签名错误");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Paths the server itself serves become absolute URLs on the way out. */
    private static final String[] SERVED = {"/img/", "/uploads/", "/files/", "/news/", "/cars/", "/help/", "/user/", "/auth/", "/service"};

    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolute(en.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray arr = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) arr.add(absolute(x, base));
            return arr;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString()) {
            for (String s : SERVED) {
                if (p.getAsString().startsWith(s)) return new JsonPrimitive(base + p.getAsString());
            }
        }
        return p;
    }

    private Req readRequest(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.base = base(ex);
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2; // the content ends with CRLF before the delimiter
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
            if (fileName != null) {
                req.files.put(name, content);
                req.fileNames.put(name, fileName);
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- captcha, images, uploads, package ----------------------------------------------------

    private void sendCaptcha(HttpExchange ex) throws IOException {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        String code = sb.toString();
        lastCaptcha = code;
        System.out.println("[backend] captcha: " + code);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(160 + random.nextInt(80), 160 + random.nextInt(80), 160 + random.nextInt(80)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(160)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 27, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        send(ex, 200, "image/png", png(img));
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** /img/<label>.png: a plain placeholder picture, one colour per label, the label on it. */
    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length()).replaceAll("\\.png$", "");
        int w = 320, h = 200;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        int tw = g.getFontMetrics().stringWidth(name);
        g.drawString(name, Math.max(4, (w - tw) / 2), h / 2 + 9);
        g.dispose();
        send(ex, 200, "image/png", png(img));
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        String name = new File(ex.getRequestURI().getPath()).getName();
        File f = new File(uploadDir, name);
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f.toPath());
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    /** Serves the update package that app/default names: a small zip. */
    private void handlePackage(HttpExchange ex) throws IOException {
        String want = seed.getAsJsonObject("app").get("package_url").getAsString();
        if (!ex.getRequestURI().getPath().equals(want)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The body is a zip with just a version.txt in it, not an installable Android package,
        // though it is served with the Android package content type.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            JsonObject app = seed.getAsJsonObject("app");
            zip.write(("version " + app.get("version").getAsString() + "\n" + app.get("remark").getAsString() + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(ex, 200, "application/vnd.android.package-archive", out.toByteArray());
    }

    // ---- h5 pages -----------------------------------------------------------------------------

    private void handlePage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String html;
        synchronized (this) {
            html = api.page(path, base(ex));
        }
        if (html == null) {
            send(ex, 404, "text/html; charset=utf-8", page("未找到", "<p>页面不存在：" + esc(path) + "</p>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h2>" + esc(title) + "</h2>"
                + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
