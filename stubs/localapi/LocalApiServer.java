// Small local stand-in for the HTTP APIs the app calls (OrderApi, GeoApi), served on 127.0.0.1 by
// the JDK's HTTP server. The app reaches it when the system property app.api.local.port names its
// port (app.di2.ClientDefinition rewrites the hosts written in the APIs). Answers are computed from
// the request:
//   GET  /get_geo                          "<client address>:<country>." with the country a test
//                                          placed for that address (setCountry), else the
//                                          Accept-Language region, US without one
//   POST /api/payment/bluesnap-apk/order   Bluesnap order of invoiceId+email: status "A" when
//                                          paid, else "C"
//   GET  /api/v1/subscription/{id}?email=  Robokassa order: active when id+email is paid; an
//                                          empty id or e-mail is not found
//   GET  /api/v1/order?checkoutUrl=        Robokassa order of the checkout URL's id and email
//                                          parameters: found only once paid (an unpaid
//                                          checkout made no order)
//   POST /savefrom.php                     the info API's form: the answer page for the hidden web
//                                          view, whose script hands the media links found in the
//                                          posted page body (sf_url, pagebody) to the page's
//                                          sf.result.showRows, as the rows' JSON, one row per
//                                          media item; with no page
//                                          body it reads the page itself, when it is on this machine
//   GET  /youtube/feed?videos=             a mobile YouTube feed page listing the videos the query
//                                          names (id|title|channel|views|length, ";" between
//                                          videos) in the page's escaped initial data, the way the
//                                          web view hands the page's HTML to the app
//   GET  /status?sig=&expires=             the two status services, told apart by the host asked
//                                          for: sig must be the URL-safe Base64, without padding,
//                                          of the MD5 of "EXPIRES/status KEY" with the key that
//                                          setSignatureKey gives (the app's remote config
//                                          sf_ios_mobile_key), and expires not passed, else 403;
//                                          answers the client's name and version, that key and the
//                                          current signature (sts: days since the epoch; no steps),
//                                          for mobile.status-api.example as the channel use case
//                                          reads it, for mobile.signature.example as YouTube's does
//   POST /api/v1/player?key=               the players (TikTok's, YouTube's): with the key the
//   POST /youtubei/v1/player?key=          status answered (else 403), the page of the posted
//                                          body's playbackContext.contentPlaybackContext.referer
//                                          gives videoDetails (the body's videoId, the page's
//                                          title) and streamingData: each video link a format
//                                          (mimeType from its extension, qualityLabel from a height
//                                          in its file name such as _720p), each .m4a link an
//                                          adaptive format (audio/mp4); no page or no media: 404
//   GET  /p/{id}/?__a=1 (www.instagram.com) the post's info: with a Cookie holding ds_user_id, the
//                                          media of the post's page as data.shortcode_media (one
//                                          video GraphVideo, one image GraphImage, several a
//                                          GraphSidecar of them), captioned with the page's title;
//                                          without the cookie, page or media, data is empty
// A request's X-Original-Host header names the host the app asked for. Pages of other hosts than
// this machine are read from setPages' address, at /HOST/PATH (the start's -Dstart.site).
// Nothing is paid unless the caller's own setPaid says so.
package localapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalApiServer implements AutoCloseable {

    private final HttpServer server;
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final Map<String, String> countries = new ConcurrentHashMap<>();
    private volatile String pages;
    private volatile String signatureKey;

    public LocalApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Marks the subscription of this invoice id and e-mail as paid. */
    public void setPaid(String invoiceId, String email) {
        paid.add(invoiceId + "\n" + email);
    }

    /** Places a client address in a country, as a geo-IP table would. */
    public void setCountry(String address, String country) {
        countries.put(address, country);
    }

    /** Reads the pages of other hosts from this address, at /HOST/PATH (e.g. http://localhost:8090/). */
    public void setPages(String address) {
        pages = address;
    }

    /** The key the status services sign with and hand to the players (the app's remote config sf_ios_mobile_key). */
    public void setSignatureKey(String key) {
        signatureKey = key;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("X-Original-Host");
        String body = null;
        int failure = 404;
        if (path.equals("/get_geo")) {
            String language = exchange.getRequestHeaders().getFirst("Accept-Language");
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            String country = language != null && language.length() >= 5 ? language.substring(3, 5).toUpperCase() : "US";
            body = address + ":" + countries.getOrDefault(address, country) + ".";
        } else if (path.equals("/api/payment/bluesnap-apk/order") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean active = isPaid(form.get("invoiceId"), form.get("email"));
            body = "{\"status\":true,\"result\":{\"subscription\":{\"status\":\"" + (active ? "A" : "C") + "\"}}}";
        } else if (path.startsWith("/api/v1/subscription/")) {
            body = robokassaOrder(path.substring("/api/v1/subscription/".length()), query.get("email"));
        } else if (path.equals("/api/v1/order")) {
            Map<String, String> checkout = params(URI.create(query.getOrDefault("checkoutUrl", "")).getRawQuery());
            boolean made = isPaid(checkout.get("id"), checkout.get("email"));
            body = robokassaOrder(made ? checkout.get("id") : null, checkout.get("email"));
        } else if (path.equals("/savefrom.php") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = "<html><body><script type=\"text/javascript\">parent.sf.result.showRows("
                    + mediaRows(form.getOrDefault("sf_url", ""), pageBody(form.getOrDefault("sf_url", ""), form.getOrDefault("pagebody", "")))
                    + ", \"\");</script></body></html>";
        } else if (path.equals("/youtube/feed")) {
            body = youtubeFeed(query.getOrDefault("videos", ""));
        } else if (path.equals("/status") && exchange.getRequestMethod().equals("GET")) {
            if (isSigned(query.get("sig"), query.get("expires"))) body = status(host);
            else failure = 403;
        } else if ((path.equals("/api/v1/player") || path.equals("/youtubei/v1/player")) && exchange.getRequestMethod().equals("POST")) {
            String key = signatureKey;
            if (key != null && key.equals(query.get("key"))) body = player(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            else failure = 403;
        } else if (path.matches("/p/[^/]+/") && "1".equals(query.get("__a"))
                && String.valueOf(host).endsWith("instagram.com")) {
            body = instagramPost("https://" + host + path, exchange.getRequestHeaders().getFirst("Cookie"));
        }
        if (body == null) {
            exchange.sendResponseHeaders(failure, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : body.startsWith("<html>") ? "text/html" : "text/plain");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean isPaid(String invoiceId, String email) {
        return paid.contains(invoiceId + "\n" + email);
    }

    private String robokassaOrder(String id, String email) {
        if (id == null || id.isEmpty() || email == null || email.isEmpty()) {
            return "{\"success\":false,\"error\":{\"message\":\"Subscription not found\"}}";
        }
        return "{\"success\":true,\"subscription\":{\"active\":" + isPaid(id, email)
                + ",\"email\":\"" + escape(email) + "\",\"id\":\"" + escape(id) + "\"}}";
    }

    private static final Pattern MEDIA_LINK = Pattern.compile(
            "(?:src|href|content)=[\"'](https?://[^\"'?#]+\\.(mp4|webm|3gp|mkv|mp3|m4a|jpg|jpeg|png)(?:[?#][^\"']*)?)[\"']",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HEIGHT = Pattern.compile("(\\d{3,4})p");

    /**
     * The rows of the media items in the page, one row per item with the page's host: an item's
     * links differ only in the height in their file name (e.g. 720p), and each gives its extension
     * as its name and that height as its quality. A page of one item titles its row with the page's
     * title, a page of several each row with its item's file name; a page without media has no rows.
     */
    private static String mediaRows(String url, String page) {
        Map<String, StringBuilder> items = new java.util.LinkedHashMap<>();
        Set<String> seen = new java.util.LinkedHashSet<>();
        Matcher m = MEDIA_LINK.matcher(page);
        while (m.find()) {
            if (!seen.add(m.group(1))) continue;
            Matcher h = HEIGHT.matcher(m.group(1));
            StringBuilder urls = items.computeIfAbsent(item(m.group(1)), k -> new StringBuilder());
            if (urls.length() > 0) urls.append(',');
            urls.append("{\"url\":\"").append(escape(m.group(1))).append("\",\"name\":\"")
                    .append(m.group(2).toLowerCase()).append("\",\"subname\":\"")
                    .append(h.find() ? h.group(1) : "").append("\"}");
        }
        String title = title(page);
        String host = URI.create(url).getHost();
        host = host == null ? "" : host.replaceFirst("^www\\.", "");
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, StringBuilder> item : items.entrySet()) {
            if (rows.length() > 0) rows.append(',');
            String name = items.size() == 1 ? title : item.getKey().substring(item.getKey().lastIndexOf('/') + 1);
            rows.append("{\"hosting\":\"").append(escape(host)).append("\",\"meta\":{\"title\":\"").append(escape(name))
                    .append("\",\"source\":\"").append(escape(url)).append("\"},\"url\":[").append(item.getValue()).append("]}");
        }
        return "[" + rows + "]";
    }

    /** A media link's item: the link less its extension and a height such as 720p in its file name. */
    private static String item(String link) {
        return link.replaceFirst("\\.\\w+$", "").replaceFirst("[_\\-.]?\\d{3,4}p([^/]*)$", "$1");
    }

    /** The page's title, trimmed; empty when it has none. */
    private static String title(String page) {
        Matcher t = TITLE.matcher(page);
        return t.find() ? t.group(1).trim() : "";
    }

    /** The posted page body, else the page at the URL (see {@link #page}). */
    private String pageBody(String url, String posted) {
        return posted.isEmpty() ? page(url) : posted;
    }

    /**
     * The page at the URL when its host is this machine's loopback address, or of another host
     * from the {@link #setPages} address; empty when it can't be had.
     */
    private String page(String url) {
        try {
            URI uri = URI.create(url);
            if (uri.getHost() == null) return "";
            // A name, not looked up: this machine may have no DNS for other hosts.
            if (!uri.getHost().equals("localhost") && !uri.getHost().matches("127(\\.\\d+){3}|\\[::1]")) {
                if (pages == null) return "";
                uri = URI.create(pages + uri.getHost() + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            }
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) uri.toURL().openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (java.io.InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private static final String CLIENT_NAME = "ANDROID";
    private static final String CLIENT_VERSION = "1.0";

    /**
     * Whether sig is the URL-safe Base64, without padding, of the MD5 of "EXPIRES/status KEY" with
     * the signature key, and expires (epoch seconds) has not passed.
     */
    private boolean isSigned(String sig, String expires) {
        String key = signatureKey;
        if (key == null || sig == null || expires == null || !expires.matches("\\d{1,18}")) return false;
        if (Long.parseLong(expires) < System.currentTimeMillis() / 1000) return false;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((expires + "/status " + key).getBytes(StandardCharsets.UTF_8));
            byte[] expected = Base64.getUrlEncoder().withoutPadding().encodeToString(digest).getBytes(StandardCharsets.UTF_8);
            return MessageDigest.isEqual(expected, sig.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The client, the key and the current signature (sts: days since the epoch) in the shape the
     * caller of that host reads; null for another host.
     */
    private String status(String host) {
        String key = escape(signatureKey);
        String sts = String.valueOf(System.currentTimeMillis() / 86_400_000L);
        if ("mobile.status-api.example".equals(host)) {
            return "{\"result\":{\"currentClientProps\":{\"clientName\":\"" + CLIENT_NAME + "\",\"clientVersion\":\"" + CLIENT_VERSION
                    + "\",\"key\":\"" + key + "\"},\"currentSignature\":{\"sts\":\"" + sts + "\",\"actionList\":\"\",\"nSigCode\":\"\"}}}";
        }
        if ("mobile.signature.example".equals(host)) {
            return "{\"key\":\"" + key + "\",\"sts\":\"" + sts + "\",\"clientName\":\"" + CLIENT_NAME
                    + "\",\"clientVersion\":\"" + CLIENT_VERSION + "\"}";
        }
        return null;
    }

    /**
     * The player info of the posted body's video from its referer's page: the page's title, each
     * video link a format, each .m4a link an adaptive format, with a height in the file name as
     * the quality; null when the page can't be had or shows no media.
     */
    private String player(String request) {
        String videoId, referer;
        try {
            JsonObject body = JsonParser.parseString(request).getAsJsonObject();
            videoId = body.has("videoId") ? body.get("videoId").getAsString() : "";
            referer = body.getAsJsonObject("playbackContext").getAsJsonObject("contentPlaybackContext").get("referer").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
        // YouTube's player looks the video up by the body's videoId; here videoId is only echoed
        // back, and the media come from the referer's page.
        String page = page(referer);
        StringBuilder formats = new StringBuilder(), adaptiveFormats = new StringBuilder();
        Set<String> seen = new java.util.LinkedHashSet<>();
        Matcher m = MEDIA_LINK.matcher(page);
        while (m.find()) {
            String extension = m.group(2).toLowerCase();
            boolean audio = extension.equals("m4a");
            // Only .m4a links become adaptive formats here, whereas YouTube also lists video-only
            // streams among them.
            if (!seen.add(m.group(1)) || !audio && !extension.matches("mp4|webm|3gp|mkv")) continue;
            Matcher h = HEIGHT.matcher(m.group(1).substring(m.group(1).lastIndexOf('/') + 1));
            StringBuilder list = audio ? adaptiveFormats : formats;
            if (list.length() > 0) list.append(',');
            // YouTube's own formats also carry an itag and a mimeType with a codecs parameter;
            // these have neither.
            list.append("{\"url\":\"").append(escape(m.group(1))).append("\",\"mimeType\":\"")
                    .append(audio ? "audio/mp4" : "video/" + extension).append("\",\"qualityLabel\":\"")
                    .append(h.find() ? h.group(1) + "p" : "").append("\"}");
        }
        if (formats.length() == 0 && adaptiveFormats.length() == 0) return null;
        // YouTube's answer also holds playabilityStatus; this one has none.
        return "{\"videoDetails\":{\"videoId\":\"" + escape(videoId) + "\",\"title\":\"" + escape(title(page))
                + "\"},\"streamingData\":{\"formats\":[" + formats + "],\"adaptiveFormats\":[" + adaptiveFormats + "]}}";
    }

    private static final Pattern SIGNED_IN = Pattern.compile("(?:^|;)\\s*ds_user_id=[^;\\s]+");

    /**
     * The post's info of the post page at the URL, for a signed-in cookie: its media links (one
     * per item, an item's links differing only in a height such as 720p) as shortcode_media, a
     * video's by video_url, an image's by display_url, several as a sidecar's children, whose
     * display_url is its first child's; the caption is the page's title. Without the cookie, the
     * page or its media, no shortcode_media.
     */
    private String instagramPost(String url, String cookie) {
        if (cookie == null || !SIGNED_IN.matcher(cookie).find()) return "{\"data\":{}}";
        String page = page(url);
        Map<String, String> items = new java.util.LinkedHashMap<>();
        Matcher m = MEDIA_LINK.matcher(page);
        while (m.find()) {
            String kind = m.group(2).toLowerCase();
            if (kind.equals("mp3") || kind.equals("m4a")) continue;
            String node = kind.matches("jpg|jpeg|png") ? "GraphImage\",\"display_url\":\"" : "GraphVideo\",\"video_url\":\"";
            items.putIfAbsent(item(m.group(1)), "\"__typename\":\"" + node + escape(m.group(1)) + "\"");
        }
        if (items.isEmpty()) return "{\"data\":{}}";
        java.util.List<String> nodes = new java.util.ArrayList<>(items.values());
        String media = nodes.get(0);
        if (nodes.size() > 1) {
            int display = nodes.get(0).indexOf(",\"display_url\"");
            media = "\"__typename\":\"GraphSidecar\"" + (display < 0 ? "" : nodes.get(0).substring(display))
                    + ",\"edge_sidecar_to_children\":{\"edges\":[{\"node\":{" + String.join("}},{\"node\":{", nodes) + "}}]}";
        }
        Matcher t = TITLE.matcher(page);
        String caption = t.find() ? "{\"node\":{\"text\":\"" + escape(t.group(1).trim()) + "\"}}" : "";
        return "{\"data\":{\"shortcode_media\":{" + media + ",\"edge_media_to_caption\":{\"edges\":[" + caption + "]}}}}";
    }

    /** The feed page: each video's renderer in the initial data, escaped as the page's script string. */
    private static String youtubeFeed(String videos) {
        StringBuilder items = new StringBuilder();
        for (String video : videos.split(";")) {
            String[] f = video.split("\\|");
            if (f.length < 5) continue;
            String id = escape(f[0]), title = escape(f[1]), channel = escape(f[2]), length = escape(f[4]);
            String views = String.format(java.util.Locale.US, "%,d", Long.parseLong(f[3]));
            if (items.length() > 0) items.append(',');
            // browseId is UC followed by the video id, and the channel thumbnail link is built
            // from the video id too; on YouTube both belong to the channel and do not come from
            // the video id.
            items.append("{\"videoWithContextRenderer\":{\"headline\":{\"runs\":[{\"text\":\"").append(title)
                    .append("\"}],\"accessibility\":{\"accessibilityData\":{\"label\":\"").append(title).append(" by ").append(channel)
                    .append(' ').append(views).append(" views\"}}},\"thumbnail\":{\"thumbnails\":[{\"url\":\"https://i.ytimg.com/vi/").append(id)
                    .append("/hqdefault.jpg\"}]},\"shortBylineText\":{\"runs\":[{\"text\":\"").append(channel)
                    .append("\",\"navigationEndpoint\":{\"browseEndpoint\":{\"browseId\":\"UC").append(id)
                    .append("\"}}}]},\"lengthText\":{\"runs\":[{\"text\":\"").append(length)
                    .append("\"}],\"accessibility\":{\"accessibilityData\":{\"label\":\"").append(length)
                    .append("\"}}},\"channelThumbnail\":{\"thumbnails\":[{\"url\":\"https://yt3.ggpht.com/ytc/AV").append(id)
                    .append("=s68-c-k\"}]},\"inlinePlaybackEndpoint\":{\"watchEndpoint\":{\"videoId\":\"").append(id)
                    .append("\"}}}}");
        }
        String data = "{\"contents\":{\"sectionListRenderer\":{\"contents\":[" + items + "]}}}";
        StringBuilder escaped = new StringBuilder();
        for (char c : data.toCharArray()) {
            switch (c) {
                case '"': escaped.append("\\x22"); break;
                case '{': escaped.append("\\x7b"); break;
                case '}': escaped.append("\\x7d"); break;
                case '[': escaped.append("\\x5b"); break;
                case ']': escaped.append("\\x5d"); break;
                case '\'': escaped.append("\\x27"); break;
                case '&': escaped.append("\\\\u0026"); break;
                case '/': escaped.append("\\/"); break;
                default: escaped.append(c);
            }
        }
        return "<html><head><title>YouTube</title></head><body><script>var ytInitialData = '" + escaped + "';</script></body></html>";
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
