// Stand-in for the lock-screen news server and its ad server (com.zalvabex.news), not the real
// servers. News and ads come from stubs/backend/lock-news.json; the ads are a plain stand-in.
//   GET /lock/news?page=&first=&refresh=&startKey=&newKey=  a page of news (8), keyed by news id:
//       first refresh (or unknown key) → page `page`; refresh → the news newer than newKey;
//       load more → the news older than startKey. Reply {code:"0", msg, startKey, newKey, data}.
//   GET /lock/news/page?id=         the news item's page
//   GET /lock/ads?count=N           N ads, taken in turn from the seed: {code:"0", msg, open, data}
//   GET /lock/ads/page?id=          an ad's detail page (mType 0) and deep link target (mType 2)
//   GET /lock/ads/file/<id>.apk     an ad's package (mType 1): a small file
//   GET /lock/ads/report?id=&event=&page=&position=   show/click reports, logged
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class LockNewsFeed {
    static final int PAGE_SIZE = 8;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonArray news;
    private final JsonArray ads;
    private final AtomicInteger nextAd = new AtomicInteger();

    private LockNewsFeed(JsonObject seed) {
        news = seed.getAsJsonArray("news");
        ads = seed.getAsJsonArray("ads");
    }

    public static void register(HttpServer server) {
        LockNewsFeed feed;
        try (Reader r = new InputStreamReader(openSeed(), StandardCharsets.UTF_8)) {
            feed = new LockNewsFeed(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/lock/news", feed::handleNews);
        server.createContext("/lock/ads", feed::handleAds);
    }

    /** -Dbackend.lockNews=<path>, else lock-news.json on the class path or next to seed.json. */
    private static InputStream openSeed() throws IOException {
        String path = System.getProperty("backend.lockNews");
        if (path != null) return Files.newInputStream(new File(path).toPath());
        InputStream in = LockNewsFeed.class.getResourceAsStream("/lock-news.json");
        if (in != null) return in;
        String seed = System.getProperty("backend.seed");
        String[] candidates = {seed == null ? null : new File(new File(seed).getAbsoluteFile().getParentFile(), "lock-news.json").getPath(),
                "stubs/backend/lock-news.json", "../lock-news.json", "lock-news.json"};
        for (String p : candidates) {
            if (p != null && new File(p).isFile()) return Files.newInputStream(new File(p).toPath());
        }
        throw new IOException("lock-news.json not found: set -Dbackend.lockNews=<path>");
    }

    private void handleNews(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String path = ex.getRequestURI().getPath();
        if (path.equals("/lock/news/page")) {
            JsonObject n = find(news, q.get("id"));
            if (n == null) {
                notFound(ex);
                return;
            }
            sendHtml(ex, BackendServer.page(str(n, "title"), "<p style=\"color:#888\">" + BackendServer.esc(str(n, "source"))
                    + " · " + BackendServer.esc(str(n, "time")) + "</p><p>" + BackendServer.esc(str(n, "body")) + "</p>"));
            return;
        }
        if (!path.equals("/lock/news") && !path.equals("/lock/news/")) {
            notFound(ex);
            return;
        }
        int page = Math.max(1, parseInt(q.get("page"), 1));
        String startKey = value(q.get("startKey")), newKey = value(q.get("newKey"));
        boolean first = "1".equals(q.get("first")), refresh = "1".equals(q.get("refresh"));
        int from, to;
        int newIndex = indexOf(newKey), startIndex = indexOf(startKey);
        if (!first && refresh && newIndex >= 0) {
            to = newIndex;
            from = to - PAGE_SIZE;
        } else if (!first && !refresh && startIndex >= 0) {
            from = startIndex + 1;
            to = from + PAGE_SIZE;
        } else {
            from = (page - 1) * PAGE_SIZE;
            to = from + PAGE_SIZE;
        }
        from = Math.max(0, Math.min(from, news.size()));
        to = Math.max(from, Math.min(to, news.size()));
        String base = base(ex);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject n = news.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "title", "source", "time"}) row.addProperty(k, str(n, k));
            row.addProperty("url", base + "/lock/news/page?id=" + str(n, "id"));
            data.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", "ok");
        reply.addProperty("startKey", to > from ? str(news.get(to - 1).getAsJsonObject(), "id") : startKey);
        reply.addProperty("newKey", to > from ? str(news.get(from).getAsJsonObject(), "id") : newKey);
        reply.add("data", data);
        System.out.println("[lock-news] page=" + page + " first=" + first + " refresh=" + refresh
                + " startKey=" + startKey + " newKey=" + newKey + " -> " + data.size() + " news");
        sendJson(ex, reply);
    }

    private void handleAds(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String path = ex.getRequestURI().getPath();
        if (path.equals("/lock/ads/page")) {
            JsonObject ad = find(ads, q.get("id"));
            if (ad == null) {
                notFound(ex);
                return;
            }
            sendHtml(ex, BackendServer.page(str(ad, "title"), "<p>" + BackendServer.esc(str(ad, "desc")) + "</p>"));
        } else if (path.startsWith("/lock/ads/file/")) {
            JsonObject ad = find(ads, path.substring("/lock/ads/file/".length()).replaceAll("\\.apk$", ""));
            if (ad == null || !"1".equals(str(ad, "mType"))) {
                notFound(ex);
                return;
            }
            // The body is one line of UTF-8 text, not an installable Android package, though it is
            // sent with the Android package content type.
            BackendServer.send(ex, 200, "application/vnd.android.package-archive",
                    ("Stand-in package of the ad " + str(ad, "id") + ": " + str(ad, "title") + "\n").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/lock/ads/report")) {
            System.out.println("[lock-ads] report " + q.get("event") + " ad=" + q.get("id")
                    + " page=" + q.get("page") + " position=" + q.get("position"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0");
            reply.addProperty("msg", "ok");
            sendJson(ex, reply);
        } else if (path.equals("/lock/ads") || path.equals("/lock/ads/")) {
            int count = Math.max(0, Math.min(parseInt(q.get("count"), 1), ads.size()));
            String base = base(ex);
            JsonArray data = new JsonArray();
            for (int i = 0; i < count; i++) {
                JsonObject ad = ads.get(Math.floorMod(nextAd.getAndIncrement(), ads.size())).getAsJsonObject();
                JsonObject row = new JsonObject();
                String id = str(ad, "id"), type = str(ad, "mType");
                row.addProperty("id", id);
                row.addProperty("mType", type);
                row.addProperty("title", str(ad, "title"));
                row.addProperty("url", base + "/lock/ads/page?id=" + id);
                if ("2".equals(type)) row.addProperty("deepLink", base + "/lock/ads/page?id=" + id + "&from=deeplink");
                if ("1".equals(type)) row.addProperty("downLink", base + "/lock/ads/file/" + id + ".apk");
                data.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0");
            reply.addProperty("msg", "ok");
            reply.addProperty("open", true);
            reply.add("data", data);
            System.out.println("[lock-ads] count=" + count + " -> " + data.size() + " ads");
            sendJson(ex, reply);
        } else {
            notFound(ex);
        }
    }

    private int indexOf(String id) {
        for (int i = 0; i < news.size(); i++) {
            if (str(news.get(i).getAsJsonObject(), "id").equals(id)) return i;
        }
        return -1;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        BackendServer.send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        BackendServer.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
