// Stand-in for the app's backend API server (which can't be had): a small HTTP server on the JDK's
// com.sun.net.httpserver that serves the endpoints of com.obdara.hledo.data.netData.ApiService with
// the JSON BaseInitResponse reads ({"code":200,"message":...,"result":...}), doing the work over the
// seed data in seed.json (accounts, partner data, ...), kept in memory while it runs.
// Run alone: java -cp target/test-classes:<gson jar> com.obdara.hledo.server.BackendServer [port]
package com.obdara.hledo.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** One endpoint: answers the request's result, or throws Fail for a failure message. */
    interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request's parameters (query and form), its body and the user its token belongs to. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        byte[] body;
        String contentType;
        String message = "成功";
        JsonObject user;

        String param(String name) {
            String value = params.get(name);
            if (value == null) throw new Fail(400, "缺少参数 " + name);
            return value;
        }

        JsonObject user() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    public final JsonObject db;
    final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (String path : new String[]{"/media/", "/verify/"}) http.createContext(path, this::files);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    private void routes() {
        routes.put("api/user/login", r -> {
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("account").getAsString().equals(r.param("account").trim())) {
                    if (!u.get("password").getAsString().equals(r.param("password").trim())) break;
                    String token = UUID.randomUUID().toString();
                    synchronized (tokens) {
                        tokens.put(token, u);
                    }
                    JsonObject out = new JsonObject();
                    for (String k : new String[]{"user_id", "account", "nickname", "head_img"}) out.add(k, u.get(k));
                    out.addProperty("token", token);
                    r.message = "登录成功";
                    return out;
                }
            }
            throw new Fail(400, "账号或密码错误");
        });
        routes.put("api/partner/info", r -> {
            JsonObject user = r.user();
            JsonObject partner = db.getAsJsonObject("partner").deepCopy();
            String code = user.get("invite_code").getAsString();
            partner.addProperty("invited_by", code);
            partner.addProperty("invited_count", invitedBy(user).size());
            partner.addProperty("wx_app_url", partner.get("wx_app_url").getAsString() + "?code=" + code);
            return partner;
        });
        homeRoutes();
        routes.put("api/partner/records", r -> {
            JsonObject out = new JsonObject();
            out.add("invited_list", invitedBy(r.user()));
            return out;
        });
        routes.put("api/feedback/upload", r -> {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n") + 4;
            int end = body.indexOf("\r\n--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9), start);
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
            if (!r.contentType.startsWith("multipart/") || !m.find() || start < 4 || end <= start) throw new Fail(400, "缺少文件");
            String name = UUID.randomUUID().toString().substring(0, 8) + "_" + m.group(1);
            Files.write(uploads().resolve(name), Arrays.copyOfRange(r.body, start, end));
            JsonObject out = new JsonObject();
            out.addProperty("file_name", name);
            r.message = "上传成功";
            return out;
        });
        routes.put("api/feedback/submit", r -> {
            String imgs = r.params.getOrDefault("imgs", "");
            if (!imgs.isEmpty() && !uploads().resolve(imgs).toFile().isFile()) throw new Fail(400, "图片不存在");
            JsonObject report = new JsonObject();
            report.addProperty("user_id", r.user == null ? 0 : r.user.get("user_id").getAsInt());
            for (String k : new String[]{"type", "content", "tags"}) report.addProperty(k, r.param(k));
            report.addProperty("imgs", imgs);
            feedback().add(report);
            r.message = "提交成功，感谢您的反馈";
            return null;
        });
        routes.put("api/search/extend", r -> {
            String kw = r.param("kw").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("videos")) {
                if (!kw.isEmpty() && e.getAsJsonObject().get("vod_name").getAsString().contains(kw)) out.add(e);
            }
            return out;
        });
        videoRoutes();
        shortRoutes();
    }

    /** Launch and home screens: ad configuration, titles, hot searches, profile, ranks, reports. */
    private void homeRoutes() {
        routes.put("api/ad/start", r -> db.get("ad_config"));
        routes.put("api/home/titles", r -> db.get("titles"));
        routes.put("api/home/hot_search", r -> db.get("hot_searches"));
        routes.put("api/user/info", r -> r.user().get("profile"));
        routes.put("api/rank/tabs", r -> db.get("rank_tabs"));
        routes.put("api/rank/list", r -> db.getAsJsonObject("rank_lists").get(r.param("id")));
        routes.put("api/user/invite", r -> record("invite_reports", r));
        routes.put("api/ad/report", r -> record("ad_reports", r));
        routes.put("api/ad/reward_config", r -> rewardCount(r, false));
        routes.put("api/ad/reward", r -> rewardCount(r, true));
    }

    /**
     * The user's (or, logged out, the guest's) reward ads today; a counted one adds to them, and the
     * required count earns the ad-free day.
     */
    private JsonObject rewardCount(Request r, boolean count) {
        JsonObject reward = db.getAsJsonObject("reward");
        String key = r.user == null ? "guest" : r.user.get("user_id").getAsString();
        if (!reward.has("watched")) reward.add("watched", new JsonObject());
        JsonObject day = reward.getAsJsonObject("watched").getAsJsonObject(key);
        String today = LocalDate.now().toString();
        if (day == null || !today.equals(day.get("date").getAsString())) {
            day = new JsonObject();
            day.addProperty("date", today);
            day.addProperty("count", 0);
            reward.getAsJsonObject("watched").add(key, day);
        }
        if (count) day.addProperty("count", day.get("count").getAsInt() + 1);
        JsonObject out = new JsonObject();
        out.addProperty("watched", day.get("count").getAsInt());
        out.addProperty("required", reward.get("required").getAsInt());
        out.addProperty("mode", reward.get("mode").getAsInt());
        out.addProperty("no_ad", day.get("count").getAsInt() >= reward.get("required").getAsInt());
        return out;
    }

    /** Stores a report's parameters (with the user, where known) in the list [name]. */
    private Object record(String name, Request r) {
        JsonObject report = gson.toJsonTree(r.params).getAsJsonObject();
        if (r.user != null) report.add("user_id", r.user.get("user_id"));
        if (!db.has(name)) db.add(name, new JsonArray());
        db.getAsJsonArray(name).add(report);
        return null;
    }

    private JsonArray invitedBy(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("invitations")) {
            if (e.getAsJsonObject().get("inviter_id").getAsInt() == user.get("user_id").getAsInt()) out.add(e);
        }
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            Request request = new Request();
            request.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            request.body = readAll(exchange.getRequestBody());
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            if (request.contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            synchronized (tokens) {
                request.user = token == null ? null : tokens.get(token);
            }
            Route route = routes.get(exchange.getRequestURI().getPath().substring(1));
            if (route == null) throw new Fail(404, "not found");
            Object result;
            synchronized (this) {
                result = route.handle(request);
            }
            answer.addProperty("code", 200);
            answer.addProperty("message", request.message);
            answer.add("result", gson.toJsonTree(result));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            if (f.code == 401) status = 401;
            answer.addProperty("message", f.getMessage());
        } catch (Exception e) {
            answer.addProperty("code", 500);
            answer.addProperty("message", String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // Feedback: the reports received and the folder of the uploaded images
    private Path uploads;

    public JsonArray feedback() {
        return db.getAsJsonArray("feedback");
    }

    public synchronized Path uploads() throws IOException {
        if (uploads == null) uploads = Files.createTempDirectory("eye-uploads");
        return uploads;
    }

    /**
     * The video screen: system settings, a video's detail (its episodes, each with the token that asks for
     * its play data, and the collections of its series), an episode's play data (its definitions' official
     * URLs and the parse lines), the parse line itself (an official URL to the episode's play URL), reports.
     */
    private void videoRoutes() {
        routes.put("api/sys/conf", r -> {
            JsonElement value = db.getAsJsonObject("sys_conf").get(r.param("conf_key"));
            if (value == null) throw new Fail(404, "无此配置");
            return withBase(value);
        });
        routes.put("api/video/detail", r -> {
            JsonObject video = withBase(video(r.param("vod_id"))).getAsJsonObject();
            if (video.has("check_page_url") && (passes(r, 1) || passes(r, 2))) video.remove("vid");
            for (JsonElement e : video.getAsJsonArray("vod_collection")) {
                e.getAsJsonObject().add("vod_id", video.get("id"));
                e.getAsJsonObject().addProperty("vod_token", "tk-" + e.getAsJsonObject().get("id").getAsString());
            }
            JsonArray extras = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (video.has("series") && video.get("series").equals(v.get("series"))) {
                    JsonObject extra = new JsonObject();
                    extra.add("id", v.get("id"));
                    extra.add("extra_name", v.get("extra_name"));
                    extras.add(extra);
                }
            }
            video.add("extra_list", extras);
            return video;
        });
        routes.put("api/video/collection_info", r -> {
            if (r.param("vod_token").startsWith("t-")) return routes.get("api/short/collection").handle(r);
            String id = r.param("collection_id");
            if (!("tk-" + id).equals(r.param("vod_token"))) throw new Fail(403, "播放凭证无效");
            JsonObject episode = episode(id);
            if (episode == null) throw new Fail(404, "剧集不存在");
            JsonObject out = withBase(episode).getAsJsonObject();
            out.addProperty("vod_id", Integer.parseInt(r.param("vod_id")));
            out.addProperty("jx_json", withBase(db.get("parse_lines")).toString());
            JsonArray official = new JsonArray();
            for (JsonElement d : db.getAsJsonArray("definitions")) {
                JsonObject definition = new JsonObject();
                definition.add("name", d.getAsJsonObject().get("name"));
                definition.addProperty("url", OFFICIAL + id + "?q=" + d.getAsJsonObject().get("q").getAsString());
                official.add(definition);
            }
            out.add("official_json", official);
            return out;
        });
        routes.put("api/video/parse", r -> {
            Matcher m = Pattern.compile(Pattern.quote(OFFICIAL) + "(\\d+)\\?q=(\\w+)").matcher(r.param("url"));
            JsonObject episode = m.matches() ? episode(m.group(1)) : null;
            if (episode == null) throw new Fail(404, "解析失败");
            return withBase(episode.get("vod_url")).getAsString() + "?q=" + m.group(2);
        });
        routes.put("api/video/lelink", r -> record("lelink_reports", r));
        routes.put("api/video/stay_time", r -> record("stay_times", r));
        routes.put("api/video/parse_report", r -> record("parse_reports", r));
        routes.put("api/video/collect", r -> record("collects", r));
        routes.put("api/video/feedback", r -> record("video_feedback", r));
        routes.put("api/video/share", r -> {
            JsonObject share = new JsonObject();
            share.addProperty("content", "《" + video(r.param("vod_id")).get("vod_name").getAsString() + "》正在热播，快来看：" + withBase(new JsonPrimitive("{base}share/" + r.param("vod_id"))).getAsString());
            return share;
        });
        routes.put("api/barrage/list", r -> barrages(r.param("vod_id") + "-" + r.param("collection")));
        routes.put("api/barrage/add", r -> {
            JsonObject barrage = new JsonObject();
            barrage.addProperty("content", r.param("content"));
            barrage.addProperty("send_time", Integer.parseInt(r.param("send_time")));
            barrages(r.param("vod_id") + "-" + r.param("collection")).add(barrage);
            return "1";
        });
        commentRoutes();
    }

    /** A video's comments, newest first, paged by the last comment id seen; one adds and deletes one's own. */
    private void commentRoutes() {
        routes.put("api/comment/list", r -> {
            JsonArray all = comments(r.param("vod_id")), page = new JsonArray();
            boolean after = "0".equals(r.param("last_discuss_id"));
            for (JsonElement e : all) {
                if (after && page.size() < 5) page.add(e);
                if (e.getAsJsonObject().get("id").getAsString().equals(r.param("last_discuss_id"))) after = true;
            }
            JsonObject out = new JsonObject();
            out.addProperty("total_discuss_num", all.size());
            out.add("list", page);
            return out;
        });
        routes.put("api/comment/add", r -> {
            JsonObject user = r.user(), comment = new JsonObject(), info = new JsonObject();
            comment.addProperty("id", 9000 + db.get("next_comment").getAsInt());
            db.addProperty("next_comment", db.get("next_comment").getAsInt() + 1);
            comment.addProperty("pid", 0);
            comment.addProperty("discuss_count", 0);
            comment.addProperty("content", r.param("content"));
            comment.add("user_id", user.get("user_id"));
            for (String k : new String[]{"user_id", "nickname", "head_img"}) info.add(k, user.get(k));
            comment.add("user_info", info);
            JsonArray list = comments(r.param("vod_id")), added = new JsonArray();
            added.add(comment);
            added.addAll(list);
            db.getAsJsonObject("comments").add(r.param("vod_id"), added);
            return comment;
        });
        routes.put("api/comment/delete", r -> {
            JsonObject user = r.user();
            for (Map.Entry<String, JsonElement> vod : db.getAsJsonObject("comments").entrySet()) {
                for (JsonElement e : vod.getValue().getAsJsonArray()) {
                    if (!e.getAsJsonObject().get("id").getAsString().equals(r.param("discuss_id"))) continue;
                    if (!e.getAsJsonObject().get("user_id").equals(user.get("user_id"))) throw new Fail(403, "只能删除自己的评论");
                    vod.getValue().getAsJsonArray().remove(e);
                    return "1";
                }
            }
            throw new Fail(404, "评论不存在");
        });
    }

    /** An episode's barrage ("video id-episode number"), made empty on first use. */
    private JsonArray barrages(String key) {
        if (!db.getAsJsonObject("barrages").has(key)) db.getAsJsonObject("barrages").add(key, new JsonArray());
        return db.getAsJsonObject("barrages").getAsJsonArray(key);
    }

    private JsonArray comments(String vodId) {
        JsonElement list = db.getAsJsonObject("comments").get(vodId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** Where the episodes' definitions officially are (what a parse line turns into a play URL). */
    private static final String OFFICIAL = "https://v.eye.example/";

    private JsonObject video(String id) {
        for (JsonElement e : db.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(404, "视频不存在");
    }

    private JsonObject episode(String id) {
        for (JsonElement v : db.getAsJsonArray("videos")) {
            for (JsonElement e : v.getAsJsonObject().getAsJsonArray("vod_collection")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the seed value with {base} (in URLs of this server) made this server's address. */
    private JsonElement withBase(JsonElement value) {
        return JsonParser.parseString(value.toString().replace("{base}", "http://127.0.0.1:" + port() + "/"));
    }

    /**
     * The short-video screen: a drama's detail with its episodes (after the drama's check, "verify" 1
     * the slide page, 2 a phone code, where it has one), an episode's play URL, configuration values,
     * stay times, verify codes, feedback and the visitor login.
     */
    private void shortRoutes() {
        routes.put("api/short/detail", r -> {
            JsonObject drama = drama(r.param("vod_id"));
            JsonObject out = new JsonObject();
            int verify = drama.get("verify").getAsInt();
            if (verify == 1 && !passes(r, 1)) {
                out.addProperty("vid", 1);
                out.addProperty("check_page_url", base() + "verify/slide?vod_id=" + drama.get("id"));
                return out;
            }
            if (verify == 2 && !passes(r, 2)) {
                out.addProperty("vid", 2);
                return out;
            }
            out = drama.deepCopy();
            out.remove("verify");
            if (!out.has("server_time")) out.addProperty("server_time", System.currentTimeMillis() / 1000);
            for (JsonElement e : out.getAsJsonArray("vod_collection")) {
                JsonObject episode = e.getAsJsonObject();
                episode.addProperty("vod_token", "t-" + episode.get("id"));
                episode.addProperty("cur_time", String.valueOf(System.currentTimeMillis() / 1000));
                episode.addProperty("vod_url", mediaUrl(episode));
            }
            return out;
        });
        routes.put("api/short/collection", r -> {
            for (JsonElement e : drama(r.param("vod_id")).getAsJsonArray("vod_collection")) {
                JsonObject episode = e.getAsJsonObject();
                if (!episode.get("id").getAsString().equals(r.param("collection_id"))) continue;
                if (!r.param("vod_token").equals("t-" + episode.get("id"))) throw new Fail(403, "播放凭证无效");
                JsonObject out = new JsonObject();
                out.add("id", episode.get("id"));
                out.addProperty("vod_url", mediaUrl(episode));
                out.addProperty("ck", "ck" + episode.get("id"));
                return out;
            }
            throw new Fail(404, "剧集不存在");
        });
        routes.put("api/short/stay_time", r -> record("stay_times", r));
        routes.put("api/short/feedback", r -> record("short_feedback", r));
        routes.put("api/user/verify_code", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1[3-9]\\d{9}")) throw new Fail(400, "手机号格式不对");
            // no SMS here: the code is the number's last four digits
            db.getAsJsonObject("verify_codes").addProperty(phone, phone.substring(7));
            r.message = "验证码已发送";
            return null;
        });
        routes.put("api/user/visitor_login", r -> {
            JsonObject visitor = new JsonObject();
            visitor.addProperty("user_id", 9000 + tokens.size());
            visitor.addProperty("account", "visitor");
            String token = UUID.randomUUID().toString();
            synchronized (tokens) {
                tokens.put(token, visitor);
            }
            JsonObject out = visitor.deepCopy();
            out.addProperty("token", token);
            return out;
        });
    }

    /** Whether the request passes check 1 (the slide page's session and its signature) or 2 (a phone and the code sent to it). */
    private boolean passes(Request r, int check) {
        String session = r.params.getOrDefault("session_id", "");
        if (check == 1) return !session.isEmpty() && r.params.getOrDefault("sig", "").equals("sig-" + session);
        JsonElement code = db.getAsJsonObject("verify_codes").get(r.params.getOrDefault("phone", ""));
        return code != null && code.getAsString().equals(r.params.get("code"));
    }

    private JsonObject drama(String id) {
        for (JsonElement e : db.getAsJsonArray("short_dramas")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(404, "短剧不存在");
    }

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private String mediaUrl(JsonObject episode) {
        return base() + "media/" + episode.get("vod_id").getAsString() + "/" + episode.get("collection").getAsString() + ".wav";
    }

    /**
     * /media/VOD/N.wav (or .mp4, of a video): episode N's media of the short drama or video VOD, a silent μ-law WAV (8 kHz; no decoder for it here, so the player's clock runs it) of its "seconds", with byte
     * ranges; 403 where the episode is "forbidden". /verify/slide: the slide check page, whose button
     * hands the JS bridge a session and its signature.
     */
    private void files(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = ("<html><body><p>请完成滑动验证</p><button onclick=\"var s='s'+Date.now();"
                + "SlideVerifyJsInterface.getSlideVerifyData(JSON.stringify({session_id:s,sig:'sig-'+s,nc_token:'nc-'+s}))\">"
                + "向右滑动验证</button></body></html>").getBytes(StandardCharsets.UTF_8);
        int status = 200;
        int from = 0;
        if (path.startsWith("/media/")) {
            String[] parts = path.split("[/.]");
            JsonObject episode = null;
            for (String kind : new String[]{"short_dramas", "videos"}) {
                for (JsonElement v : db.getAsJsonArray(kind)) {
                    if (!v.getAsJsonObject().get("id").getAsString().equals(parts[2])) continue;
                    for (JsonElement e : v.getAsJsonObject().getAsJsonArray("vod_collection")) {
                        if (e.getAsJsonObject().get("collection").getAsString().equals(parts[3])) episode = e.getAsJsonObject();
                    }
                }
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (episode == null || episode.has("forbidden")) {
                status = episode == null ? 404 : 403;
                body = new byte[0];
            } else {
                body = wav(episode.get("seconds").getAsInt());
                if (range != null && range.matches("bytes=\\d+-")) {
                    from = Integer.parseInt(range.substring(6, range.length() - 1));
                    status = 206;
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length - from == 0 ? -1 : body.length - from);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body, from, body.length - from);
        }
    }

    static byte[] wav(int seconds) {
        int rate = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + seconds * rate).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + seconds * rate).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 7).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(seconds * rate);
        while (b.hasRemaining()) b.put((byte) 0xFF);
        return b.array();
    }
}
