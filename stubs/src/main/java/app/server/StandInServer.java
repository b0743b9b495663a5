// Stands in for the app's servers (quiz API, palm/baby/cartoon reports, object storage, stats, AB config, subscription status and orders).
package app.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One HTTP server for every server the app names (point the app at it with app.api.ServerHosts.baseUrl).
 * The quiz API reads the bundled data files (category.json, default_quiz_list.json, default_quiz_content.json)
 * from a directory, or from the class path under that path. Bodies are DES + Base64 with the keys the app holds.
 */
public class StandInServer {

    static final String API_KEY = "CHANGEME";
    static final String STATUS_KEY = "YOUR_DES_KEY";
    static final String ORDER_KEY = "YOUR_SUBSCRIBE_DES_KEY";
    static final String SIGN_KEY = "YOUR_SIGNATURE_KEY";
    static final String AB610_KEY = "YOUR_ABTEST_DES_KEY";
    static final String AB634_KEY = "YOUR_KEY";

    public final Map<String, byte[]> objects = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<JsonElement> statsBatches = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object[]> babyRequests = Collections.synchronizedMap(new HashMap<>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String dataPath;
    private JsonElement categories, quizLists, quizContents, palmSamples;
    private HttpServer server;

    public StandInServer(String dataPath) {
        this.dataPath = dataPath;
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and gives the base URL to set in the app. */
    public String start(int port) throws IOException {
        categories = load("category.json");
        quizLists = load("default_quiz_list.json");
        quizContents = load("default_quiz_content.json");
        palmSamples = load("palm_predict_bean.json");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                send(ex, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String base = new StandInServer(args.length > 1 ? args[1] : "src/main/res/raw")
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in servers at " + base + " (run the app with -Dseekme.server=" + base + ")");
    }

    private JsonElement load(String name) throws IOException {
        File file = new File(dataPath, name);
        InputStream in = file.isFile() ? Files.newInputStream(file.toPath())
                : StandInServer.class.getClassLoader().getResourceAsStream(dataPath + "/" + name);
        if (in == null) return new JsonObject();
        try (InputStream s = in) {
            return JsonParser.parseString(new String(readAll(s), StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = java.net.URI.create(ex.getRequestURI().toString().replaceFirst("^/+", "/")).getPath();
        requests.add(method + " " + ex.getRequestURI());
        byte[] body = readAll(ex.getRequestBody());
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (path.endsWith("/subscriptionStatus") || path.endsWith("/subscriptionOrder")) {
            subscription(ex, path, text);
        } else if (path.startsWith("/api/v") && "POST".equals(method)) {
            JsonObject reply = api(ex, path, JsonParser.parseString(des(API_KEY, text, false)));
            // A path that api does not handle gives 404 with an empty body. A handled one is
            // answered as DES, then Base64 with '-' and '_' in place of '+' and '/'.
            String out = reply == null ? "" : des(API_KEY, gson.toJson(reply), true).replace('+', '-').replace('/', '_');
            send(ex, reply == null ? 404 : 200, out.getBytes(StandardCharsets.UTF_8), "text/plain");
        } else if ("GET".equals(method) && (path.endsWith("/cfg") || path.endsWith("/config"))) {
            abConfig(ex, query(ex));
        } else if (path.startsWith("/s/") && "POST".equals(method)) {
            statsBatches.add(JsonParser.parseString(text));
            send(ex, 200, "{\"status\":\"SUCCESS\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        } else if ("PUT".equals(method)) {
            // An upload is kept in memory under its path without the leading slash, so a later GET
            // of the same path is served from objects. The ETag is the MD5 of the body in
            // upper-case hex.
            String key = path.substring(1), etag = hex(MessageDigest.getInstance("MD5").digest(body));
            objects.put(key, body);
            ex.getResponseHeaders().add("ETag", "\"" + etag.toUpperCase() + "\"");
            send(ex, 200, ("{\"key\":\"" + key + "\",\"etag\":\"" + etag.toUpperCase() + "\"}")
                    .getBytes(StandardCharsets.UTF_8), "application/json");
        } else if (objects.containsKey(path.substring(1))) {
            send(ex, 200, objects.get(path.substring(1)), "application/octet-stream");
        } else if (path.endsWith(".html")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            send(ex, 200, ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
        } else {
            send(ex, 404, new byte[0], "text/plain");
        }
    }

    /** The quiz API of ApiClient; null for a path it does not have. */
    private JsonObject api(HttpExchange ex, String path, JsonElement req) {
        Map<String, String> q = query(ex);
        JsonObject reply = new JsonObject();
        if (path.endsWith("/quiz/category")) {
            return categories.isJsonObject() ? categories.getAsJsonObject() : wrap("data", categories);
        } else if (path.endsWith("/quiz/list")) {
            String category = find(req, "category_id");
            int page = Integer.parseInt(q.getOrDefault("page", "1")), size = Integer.parseInt(q.getOrDefault("size", "10"));
            JsonArray all = new JsonArray();
            for (JsonElement list : items(quizLists)) {
                JsonArray quizzes = list.getAsJsonObject().getAsJsonArray("quizzes");
                String listCategory = find(list.getAsJsonObject().get("category_id"), null);
                if (listCategory == null && quizzes != null && quizzes.size() > 0) listCategory = find(quizzes.get(0), "category_id");
                if (quizzes != null && listCategory != null && listCategory.equals(category)) all.addAll(quizzes);
            }
            JsonArray pageItems = new JsonArray();
            // Pages count from 1. With size 10, page 2 takes entries 10 to 19, and
            // next_page_query_param is empty once page * size reaches the total.
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) pageItems.add(all.get(i));
            reply.add("quizzes", pageItems);
            reply.addProperty("next_page_query_param", page * size < all.size() ? "category_id=" + category + "&page=" + (page + 1) : "");
        } else if (path.endsWith("/quiz/fetch")) {
            String quizId = find(req, "quiz_id");
            for (JsonElement content : items(quizContents)) {
                if (quizId != null && quizId.equals(find(content.getAsJsonObject().get("quiz"), "quiz_id"))) return content.getAsJsonObject();
            }
            return status(reply, "QUIZ_NOT_FOUND");
        } else if (path.endsWith("/quiz/answer")) {
            reply.add("quzi_answer", answer(find(req, "quiz_type"), objectsWith(req, "option_id", new ArrayList<>())));
        } else if (path.endsWith("/palm/predict")) {
            JsonArray data = new JsonArray();
            for (String code : strings(req)) data.add(palmContent(code));
            reply.add("data", data);
        } else if (path.endsWith("/baby/report/generate")) {
            List<JsonObject> images = objectsWith(req, "key", new ArrayList<>());
            if (images.isEmpty()) return status(reply, "NO_IMAGE");
            String id = hash(gson.toJson(req));
            babyRequests.put(id, new Object[]{req, 0});
            reply.add("baby_report", babyReport(ex, id, req, false));
        } else if (path.endsWith("/baby/report/result")) {
            String id = find(req, "request_id");
            Object[] request = id == null ? null : babyRequests.get(id);
            if (request == null) return status(reply, "REQUEST_NOT_FOUND");
            // Polls are counted per request id, and that id is a hash of the whole request JSON.
            // The first result poll still gives an empty baby image, and the report is done from
            // the second poll on. Sending the same generate request again sets the count back to
            // 0.
            int polls = (Integer) request[1] + 1;
            request[1] = polls;
            reply.add("baby_report", babyReport(ex, id, (JsonElement) request[0], polls > 1));
        } else if (path.endsWith("/cartoon/report/generate")) {
            List<JsonObject> images = objectsWith(req, "key", new ArrayList<>());
            if (images.isEmpty()) return status(reply, "NO_IMAGE");
            JsonObject report = new JsonObject();
            // The cartoon and author images are both the first uploaded image itself, not a made
            // picture. The report id comes from the image's URL, so the same upload always gives
            // the same id.
            String url = objectUrl(ex, find(images.get(0), "key"));
            report.addProperty("cartoon_image_url", url);
            report.addProperty("author_image_url", url);
            report.addProperty("report_id", hash(url));
            reply.add("cartoon_report", report);
        } else {
            return null;
        }
        return status(reply, "SUCCESS");
    }

    /** A baby report: the mother's image (the first sent) and the father's; when done, the baby image is the parent's of the gender asked. */
    private JsonObject babyReport(HttpExchange ex, String id, JsonElement req, boolean done) {
        List<JsonObject> images = objectsWith(req, "key", new ArrayList<>());
        String mother = objectUrl(ex, find(images.get(0), "key")), father = objectUrl(ex, find(images.get(images.size() - 1), "key"));
        String gender = find(req, "gender");
        JsonObject report = new JsonObject();
        report.addProperty("request_id", id);
        report.addProperty("model_type", "GRAPHICS_V2");
        report.addProperty("gender", gender == null ? "F" : gender);
        report.addProperty("mother_image_url", mother);
        report.addProperty("father_image_url", father);
        // The finished baby image is one of the uploaded parent images, the father's for gender M
        // and the mother's otherwise, not a generated face.
        report.addProperty("baby_image_url", !done ? "" : "M".equals(gender) ? father : mother);
        return report;
    }

    /** The answer to the chosen options: the points (by score), the most chosen option, the combination, or the last choice (jump). */
    private JsonObject answer(String type, List<JsonObject> chosen) {
        List<String> names = new ArrayList<>(), descriptions = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        int points = 0;
        for (JsonObject c : chosen) {
            JsonObject option = c;
            for (JsonObject o : objectsWith(quizContents, "option_id", new ArrayList<>())) {
                if (find(o, "option_id").equals(find(c, "option_id"))) option = o;
            }
            String name = find(option, "name"), description = find(option, "description"), score = find(option, "score");
            names.add(name);
            if (description != null) descriptions.add(description);
            if (score != null) points += Integer.parseInt(score);
            counts.merge(String.valueOf(name), 1, Integer::sum);
        }
        String title = names.isEmpty() ? "" : descriptions.isEmpty() ? names.get(names.size() - 1) : descriptions.get(descriptions.size() - 1);
        if ("ACCORDING_SCORE".equals(type)) title = points + " points";
        if ("COMBINATION".equals(type)) title = String.join("+", names);
        if ("ACCORDING_OPTION".equals(type) && !counts.isEmpty()) {
            title = "Mostly " + Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", title);
        answer.addProperty("description", String.join("; ", descriptions));
        return answer;
    }

    /** The bundled sample reading of the code's kind (its first three digits), else one made from the code. */
    private JsonObject palmContent(String code) {
        for (JsonElement sample : items(palmSamples)) {
            if (find(sample, "code").startsWith(code.substring(0, Math.min(3, code.length())))) {
                JsonObject content = sample.getAsJsonObject().deepCopy();
                content.addProperty("code", code);
                return content;
            }
        }
        // A code with no bundled sample sharing its first three digits gets three traits scored
        // from hashes. For example, a hash remainder of 17 gives (17 + 40) / 100 = 0.57.
        JsonObject content = new JsonObject();
        JsonArray ext = new JsonArray();
        StringBuilder text = new StringBuilder("Palm reading for code " + code);
        for (int i = 1; i <= 3; i++) {
            JsonObject score = new JsonObject();
            score.addProperty("name", "Trait " + i);
            score.addProperty("score", String.valueOf((Math.abs((code + i).hashCode()) % 60 + 40) / 100f));
            ext.add(score);
            text.append("###Trait ").append(i).append(" of code ").append(code).append(" scores ").append(score.get("score").getAsString());
        }
        content.addProperty("code", code);
        content.addProperty("content", text.toString());
        content.addProperty("ext", gson.toJson(ext));
        return content;
    }

    private void subscription(HttpExchange ex, String path, String body) throws Exception {
        boolean status = path.endsWith("/subscriptionStatus");
        String key = status ? STATUS_KEY : ORDER_KEY;
        String json = des(key, body, false);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] expected = mac.doFinal(("POST\n" + path + "\n\n" + json).getBytes(StandardCharsets.UTF_8));
        String signature = ex.getRequestHeaders().getFirst("X-Signature");
        JsonObject reply = new JsonObject();
        if (signature == null || !MessageDigest.isEqual(expected, base64(signature))) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "SIGNATURE_ERROR");
            error.addProperty("message", "X-Signature does not match");
            reply.addProperty("success", 0);
            reply.add("errorResult", error);
        } else if (status) {
            JsonObject data = new JsonObject();
            // Every correctly signed status request gets this same answer, status 0 with 0 days,
            // whatever user or purchase the body names. A test that needs a paying user records
            // the purchase in the app instead.
            data.addProperty("status", 0);
            data.addProperty("statusDays", 0);
            reply.addProperty("success", 1);
            reply.add("data", data);
        } else {
            // An order is only appended to orders for a test to read. Nothing reads it back when
            // answering, so it never changes the status reply.
            orders.add(JsonParser.parseString(json).getAsJsonObject());
            reply.addProperty("success", 1);
        }
        send(ex, 200, des(key, gson.toJson(reply), true).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Configs 610 and 634 (DES, one "infos") for the subscription SDK; any other sids plain, one entry per sid. */
    private void abConfig(HttpExchange ex, Map<String, String> q) throws Exception {
        String sid = q.getOrDefault("sid", "");
        // The group is 0 or 1, taken from the hash of the aid query value. A device id therefore
        // lands in the same group on every request.
        int group = Math.abs(q.getOrDefault("aid", "").hashCode()) % 2;
        JsonObject datas = new JsonObject(), reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("datas", datas);
        // Configs 610 and 634 come back DES-encrypted with a single "infos" entry. All other sids
        // come back as plain JSON.
        if (sid.equals("610") || sid.equals("634")) {
            datas.add("infos", abData(group, new JsonArray()));
            send(ex, 200, des(sid.equals("610") ? AB610_KEY : AB634_KEY, gson.toJson(reply), true)
                    .getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        for (String id : sid.split(",")) {
            JsonArray cfgs = new JsonArray();
            JsonObject cfg = new JsonObject();
            if (id.equals("887")) {
                for (String name : new String[]{"switch", "palm_unlock", "heart_rate_unlock", "brain_unlock", "test_unlock", "baby_unlock"}) {
                    // Each unlock switch is set to the group number as text: "0" for group 0 and
                    // "1" for group 1.
                    cfg.addProperty(name, String.valueOf(group));
                }
            } else if (id.equals("888")) {
                // Group 0 gets paywall style 1 and group 1 gets style 9. The close and retain
                // values are the same for both groups.
                cfg.addProperty("sub_style_id", group == 0 ? 1 : 9);
                cfg.addProperty("start_close", 3);
                cfg.addProperty("insidet_close", 3);
                cfg.addProperty("retain_style_id", 100);
                cfg.addProperty("sub_close_style", 60);
                cfg.addProperty("retain_close_style", 60);
                cfg.addProperty("insidet_close_style", 60);
            } else if (id.equals("911")) {
                cfg.addProperty("hand_delay", group == 0 ? 0 : 30);
            }
            if (cfg.size() > 0) cfgs.add(cfg);
            if (!id.isEmpty()) datas.add(id, abData(group, cfgs));
        }
        send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static JsonObject abData(int group, JsonArray cfgs) {
        JsonObject data = new JsonObject();
        data.addProperty("abtest_id", group + 1);
        data.addProperty("filter_id", 1);
        data.add("cfgs", cfgs);
        return data;
    }

    private String objectUrl(HttpExchange ex, String key) {
        String found = key;
        synchronized (objects) {
            for (String stored : objects.keySet()) if (stored.equals(key) || stored.endsWith("/" + key)) found = stored;
        }
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + found;
    }

    private static JsonObject status(JsonObject reply, String code) {
        JsonObject status = new JsonObject();
        status.addProperty("status_code", code);
        status.addProperty("message", "");
        reply.add("status_result", status);
        return reply;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    /** The entries of a data file: its "data" array, or the file itself when it is an array. */
    private static JsonArray items(JsonElement file) {
        if (file.isJsonArray()) return file.getAsJsonArray();
        JsonElement data = file.isJsonObject() ? file.getAsJsonObject().get("data") : null;
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    /** The first value named name anywhere in e (or e itself when name is null), as text. */
    private static String find(JsonElement e, String name) {
        if (e == null || e.isJsonNull()) return null;
        if (name == null) return e.isJsonPrimitive() ? e.getAsString() : null;
        if (e.isJsonObject()) {
            JsonElement v = e.getAsJsonObject().get(name);
            if (v != null && v.isJsonPrimitive()) return v.getAsString();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                String found = find(c.getValue(), name);
                if (found != null) return found;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                String found = find(c, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<JsonObject> objectsWith(JsonElement e, String name, List<JsonObject> out) {
        if (e != null && e.isJsonObject()) {
            if (e.getAsJsonObject().has(name)) out.add(e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) objectsWith(c.getValue(), name, out);
        } else if (e != null && e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) objectsWith(c, name, out);
        }
        return out;
    }

    /** The first array of strings in e (the palm codes of a predict request). */
    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonPrimitive()) {
            for (JsonElement c : e.getAsJsonArray()) out.add(c.getAsString());
            return out;
        }
        Iterable<JsonElement> children = e.isJsonObject() ? e.getAsJsonObject().asMap().values()
                : e.isJsonArray() ? e.getAsJsonArray() : Collections.emptyList();
        for (JsonElement c : children) {
            out = strings(c);
            if (!out.isEmpty()) return out;
        }
        return out;
    }

    /** DES (ECB, PKCS5) with the first 8 bytes of key; the text is Base64 (either alphabet) when decrypting. */
    static String des(String key, String text, boolean encrypt) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        if (encrypt) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(base64(text)), StandardCharsets.UTF_8);
    }

    static byte[] base64(String text) {
        return Base64.getDecoder().decode(text.replaceAll("[\\s=]", "").replace('-', '+').replace('_', '/'));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.putIfAbsent(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String hash(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
