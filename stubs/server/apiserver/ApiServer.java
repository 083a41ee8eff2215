// Stand-in for the app's backend, which cannot be had: a small REST server on 127.0.0.1 that the
// tests and the start run in the same JVM. It serves every endpoint of ApiService from the
// catalogue data file beside it and its own state in memory, and the HLS streams it hands out.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ApiServer {
    /** The passphrase of the app's play-URL protocol (AppUtils.decryptParam). */
    static final String URL_PASSPHRASE = "ENCRYPTION_KEY_PLACEHOLDER";
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Gson gson = new Gson();
    private final JsonObject catalogue;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<String>> lists = new HashMap<>();
    private final Map<String, JsonObject> progress = new HashMap<>();
    private final Map<String, List<String>> redeemed = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final Map<String, String> deviceTokens = new HashMap<>();
    public final List<String> resetRequests = new ArrayList<>();
    public final List<String> playRequests = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    public ApiServer() throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/apiserver/catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : catalogue.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject user = newUser(seed.get("email").getAsString(), seed.get("first_name").getAsString(),
                    seed.get("last_name").getAsString(), seed.get("mobile").getAsString());
            user.addProperty("_id", seed.get("_id").getAsString());
            user.addProperty("is_first_time_login", false);
            users.put(user.get("_id").getAsString(), user);
            passwords.put(user.get("_id").getAsString(), hash(seed.get("password").getAsString()));
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, ending in "/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject user(String email) {
        for (JsonObject user : users.values()) {
            if (user.get("email").getAsString().equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    /** Takes the present popup banner away. */
    public synchronized void removePopup() {
        catalogue.remove("popup");
    }

    public synchronized List<String> list(String userId, String type) {
        return new ArrayList<>(lists.getOrDefault(userId + "/" + type, new ArrayList<>()));
    }

    public synchronized JsonObject watchProgress(String userId, String contentId) {
        return progress.get(userId + "/" + contentId);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.equals("generate_204")) {
                // The app's connectivity check, which reaches this server through the JVM's HTTP proxy setting.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                return;
            }
            if (path.startsWith("media/") || path.startsWith("metadata/")) {
                serveFile(exchange, path);
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    params.put(entry.getKey(), entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
                }
            } else if (body.length > 0) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject caller;
            JsonObject reply;
            synchronized (this) {
                caller = caller(exchange);
                reply = route(exchange.getRequestMethod(), path, params, caller);
            }
            send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 200, "application/json", gson.toJson(error(500, "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject caller(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        String userId = exchange.getRequestHeaders().getFirst("user_id");
        if (token == null || token.isEmpty() || !tokens.containsKey(token)) return null;
        String owner = tokens.get(token);
        return owner.equals(userId) ? users.get(owner) : null;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- envelope

    private JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", msg);
        reply.addProperty("totals", data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
        reply.addProperty("page", 1);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    private JsonObject page(String msg, List<JsonObject> items, Map<String, String> params, int defaultLimit) {
        int page = Math.max(1, number(params.get("page"), 1));
        int limit = Math.max(1, number(params.get("limit"), defaultLimit));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) data.add(items.get(i));
        JsonObject reply = ok(msg, data);
        reply.addProperty("totals", items.size());
        reply.addProperty("page", page);
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("totals", 0);
        reply.addProperty("page", 1);
        reply.add("data", JsonNull.INSTANCE);
        return reply;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject route(String method, String path, Map<String, String> p, JsonObject caller) {
        switch (method + " " + path) {
            case "GET app/dashboard": return dashboard();
            case "GET contents": return contents(p);
            case "GET contents/search": return search(p);
            case "GET popupimage/get_present_popup_image": return popup();
            case "POST users/login": return login(p);
            case "POST users/social_login": return socialLogin(p);
            case "POST users/register": return register(p);
            case "POST users/send_reset_password": return resetPassword(p);
            case "GET contents/get_content_details": return details(p);
            case "GET seasons/get_all_seasons": return seasons(p);
            case "GET plans/get_all_plans": return ok("Plans", catalogue.getAsJsonArray("plans").deepCopy());
            case "GET app/play_content_guest_user": return play(p, null, true);
            default: break;
        }
        if (caller == null) {
            boolean logsOut = path.equals("users/get_watchlaters") || path.equals("users/add_to_watchlater")
                    || path.equals("app/update_played_duration") || path.equals("app/play_content")
                    || path.equals("coupons/get_active_coupons") || path.equals("users/change_plan");
            return error(logsOut ? 401 : 403, "Your session has expired, please sign in again");
        }
        String userId = caller.get("_id").getAsString();
        switch (method + " " + path) {
            case "POST users/sync_device_token":
                deviceTokens.put(userId, p.get("device_token"));
                return ok("Device token saved", null);
            case "GET users/get_user_details": return ok("User details", refreshed(caller));
            case "PUT users/update_profile": return updateProfile(caller, p);
            case "GET users/get_watchlaters": return watchlaters(userId, p);
            case "POST users/add_to_watchlater": return addToList(userId, p);
            case "DELETE users/remove_from_watchlater": return removeFromList(userId, p);
            case "GET coupons/get_active_coupons": return ok("Coupons", coupons(userId));
            case "POST users/change_plan": return changePlan(caller, p);
            case "GET app/play_content": return play(p, caller, false);
            case "POST app/update_played_duration": return playedDuration(userId, p);
            default: return error(404, "No such endpoint: " + method + " " + path);
        }
    }

    private List<JsonObject> contentsTagged(String tag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("contents")) {
            JsonObject content = element.getAsJsonObject();
            if (tag == null || content.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag))) list.add(content);
        }
        return list;
    }

    private JsonObject content(String id) {
        for (JsonObject content : contentsTagged(null)) {
            if (content.get("_id").getAsString().equals(id)) return content;
        }
        for (JsonElement season : catalogue.getAsJsonArray("seasons")) {
            for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                if (episode.getAsJsonObject().get("_id").getAsString().equals(id)) return episode.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject dashboard() {
        JsonArray shelves = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("shelves")) {
            JsonObject shelf = element.getAsJsonObject().deepCopy();
            JsonArray data = new JsonArray();
            for (JsonObject content : contentsTagged(shelf.get("tags").getAsString())) data.add(content);
            shelf.add("data", data);
            shelves.add(shelf);
        }
        return ok("Dashboard", shelves);
    }

    private JsonObject contents(Map<String, String> p) {
        String type = p.getOrDefault("type", "all");
        String tagFilters = p.get("tag_filters");
        List<String> wanted = new ArrayList<>();
        if (tagFilters != null) {
            for (String tag : tagFilters.replace("[", "").replace("]", "").split(",")) {
                if (!tag.trim().isEmpty()) wanted.add(tag.trim().toLowerCase(Locale.ROOT));
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject content : contentsTagged(p.get("filter_by"))) {
            String kind = content.get("type").getAsString();
            if (type.equals("movies") && !kind.equals("movie") || type.equals("shows") && !kind.equals("show")) continue;
            if (!wanted.isEmpty()) {
                boolean match = false;
                for (JsonElement genre : content.getAsJsonArray("genres")) {
                    match |= wanted.contains(genre.getAsString().toLowerCase(Locale.ROOT));
                }
                if (!match) continue;
            }
            result.add(content);
        }
        return page("Contents", result, p, 9);
    }

    private JsonObject search(Map<String, String> p) {
        String key = p.getOrDefault("search_key", "").toLowerCase(Locale.ROOT);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject content : contentsTagged(null)) {
            if (!key.isEmpty() && content.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key)) result.add(content);
        }
        return page("Search results", result, p, 9);
    }

    private JsonObject popup() {
        if (!catalogue.has("popup")) return error(404, "No popup");
        JsonObject banner = catalogue.getAsJsonObject("popup").deepCopy();
        banner.addProperty("popup_image", baseUrl + "metadata/" + banner.get("image_name").getAsString());
        return ok("Popup", banner);
    }

    private JsonObject details(Map<String, String> p) {
        JsonObject content = content(p.get("_id"));
        if (content == null) return error(404, "Content not found");
        return ok("Content details", content.deepCopy());
    }

    private JsonObject seasons(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement season : catalogue.getAsJsonArray("seasons")) {
            if (season.getAsJsonObject().get("show_id").getAsString().equals(p.get("show_id"))) list.add(season);
        }
        return ok("Seasons", list);
    }

    // ---------------------------------------------------------------- users

    private JsonObject newUser(String email, String firstName, String lastName, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("_id", "u" + UUID.randomUUID().toString().substring(0, 8));
        user.addProperty("email", email);
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", lastName);
        user.addProperty("name", (firstName + " " + lastName).trim());
        user.addProperty("mobile", mobile);
        user.addProperty("dob", "");
        user.addProperty("gender", "");
        user.addProperty("role", "user");
        user.addProperty("profile_pic", "");
        user.addProperty("joining_date", String.valueOf(System.currentTimeMillis()));
        user.addProperty("updated_on", String.valueOf(System.currentTimeMillis()));
        user.addProperty("token", "");
        user.add("current_plan", JsonNull.INSTANCE);
        user.addProperty("is_premium_user", false);
        user.addProperty("is_free_trial_activated", false);
        user.addProperty("is_deleted", false);
        user.addProperty("is_first_time_login", true);
        return user;
    }

    /** Signs the user in with a fresh token; the reply carries whether this is the first sign-in. */
    private JsonObject signIn(JsonObject user, Map<String, String> p) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("_id").getAsString());
        if (p.get("device_token") != null) deviceTokens.put(user.get("_id").getAsString(), p.get("device_token"));
        JsonObject reply = refreshed(user);
        reply.addProperty("token", token);
        user.addProperty("is_first_time_login", false);
        return ok("Signed in", reply);
    }

    private JsonObject refreshed(JsonObject user) {
        JsonObject copy = user.deepCopy();
        JsonElement plan = user.get("current_plan");
        boolean active = plan != null && plan.isJsonObject()
                && plan.getAsJsonObject().get("subscription_end_on").getAsLong() > System.currentTimeMillis();
        copy.addProperty("is_premium_user", active);
        return copy;
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject user = user(p.getOrDefault("email", ""));
        if (user == null || !hash(p.getOrDefault("password", "")).equals(passwords.get(user.get("_id").getAsString()))) {
            return error(400, "Invalid email or password");
        }
        return signIn(user, p);
    }

    private JsonObject socialLogin(Map<String, String> p) {
        String email = p.get("email");
        if (email == null || email.isEmpty()) return error(400, "An email address is needed to sign in");
        JsonObject user = user(email);
        if (user == null) {
            String lastName = p.getOrDefault("last_name", "");
            String name = p.getOrDefault("name", "").trim();
            String firstName = name.endsWith(lastName) ? name.substring(0, name.length() - lastName.length()).trim() : name;
            user = newUser(email, firstName, lastName, "");
            user.addProperty("profile_pic", p.getOrDefault("profile_pic", ""));
            users.put(user.get("_id").getAsString(), user);
        }
        return signIn(user, p);
    }

    private JsonObject register(Map<String, String> p) {
        String email = p.getOrDefault("email", "");
        if (!email.contains("@")) return error(400, "A valid email address is required");
        if (user(email) != null) return error(409, "This email address is already registered");
        JsonObject user = newUser(email, p.getOrDefault("first_name", ""), p.getOrDefault("last_name", ""), p.getOrDefault("mobile", ""));
        users.put(user.get("_id").getAsString(), user);
        passwords.put(user.get("_id").getAsString(), hash(p.getOrDefault("password", "")));
        return ok("Registered successfully", user.deepCopy());
    }

    private JsonObject resetPassword(Map<String, String> p) {
        if (user(p.getOrDefault("email", "")) == null) return error(404, "No account uses this email address");
        resetRequests.add(p.get("email"));
        return ok("A reset link has been sent to your email", null);
    }

    private JsonObject updateProfile(JsonObject user, Map<String, String> p) {
        for (String key : new String[]{"first_name", "last_name", "dob", "gender"}) {
            if (p.containsKey(key)) user.addProperty(key, p.get(key));
        }
        user.addProperty("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        user.addProperty("updated_on", String.valueOf(System.currentTimeMillis()));
        return ok("Profile updated", refreshed(user));
    }

    // ---------------------------------------------------------------- lists and progress

    private JsonObject watchlaters(String userId, Map<String, String> p) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : lists.getOrDefault(userId + "/" + p.get("type"), new ArrayList<>())) {
            if (content(id) != null) items.add(content(id));
        }
        return page("Your list", items, p, 15);
    }

    private JsonObject addToList(String userId, Map<String, String> p) {
        String type = p.get("type");
        if (!"fav".equals(type) && !"watchlater".equals(type)) return error(400, "Unknown list");
        if (content(p.get("content_id")) == null) return error(404, "Content not found");
        List<String> list = lists.computeIfAbsent(userId + "/" + type, k -> new ArrayList<>());
        if (!list.contains(p.get("content_id"))) list.add(0, p.get("content_id"));
        return ok("Added", null);
    }

    private JsonObject removeFromList(String userId, Map<String, String> p) {
        List<String> list = lists.get(userId + "/" + p.get("type"));
        if (list == null || !list.remove(p.get("content_id"))) return error(404, "Not in your list");
        return ok("Removed", null);
    }

    private JsonObject playedDuration(String userId, Map<String, String> p) {
        JsonObject entry = new JsonObject();
        entry.addProperty("end_time", Double.parseDouble(p.getOrDefault("watch_time", "0")));
        entry.addProperty("total_time", Double.parseDouble(p.getOrDefault("total_time", "0")));
        progress.put(userId + "/" + p.get("content_id"), entry);
        return ok("Progress saved", null);
    }

    // ---------------------------------------------------------------- plans

    private JsonArray coupons(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            boolean mine = coupon.has("user_id") && coupon.get("user_id").getAsString().equals(userId);
            boolean used = redeemed.getOrDefault(userId, new ArrayList<>()).contains(coupon.get("coupon_code").getAsString());
            if ((coupon.get("is_public_visible").getAsBoolean() || mine) && !used) {
                JsonObject copy = coupon.deepCopy();
                copy.remove("user_id");
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject changePlan(JsonObject user, Map<String, String> p) {
        JsonObject plan = null;
        for (JsonElement element : catalogue.getAsJsonArray("plans")) {
            if (element.getAsJsonObject().get("_id").getAsString().equals(p.get("plan_id"))) plan = element.getAsJsonObject();
        }
        if (plan == null) return error(404, "Plan not found");
        String userId = user.get("_id").getAsString();
        int price = plan.get("price").getAsInt();
        String code = p.get("coupon_code");
        if (code != null && !code.isEmpty()) {
            JsonObject coupon = null;
            for (JsonElement element : coupons(userId)) {
                if (element.getAsJsonObject().get("coupon_code").getAsString().equals(code)) coupon = element.getAsJsonObject();
            }
            if (coupon == null) return error(400, "Invalid coupon");
            float value = coupon.get("discount_value").getAsFloat();
            // The price that PlansActivity shows: the discount taken in float, then cut to a whole number.
            price = (int) (price - (coupon.get("discount_type").getAsString().equals("percentage") ? value / 100f * price : value));
            price = Math.max(0, price);
        }
        if (price == 0) {
            JsonObject current = new JsonObject();
            current.addProperty("_id", "sub_" + UUID.randomUUID().toString().substring(0, 8));
            JsonObject planRef = new JsonObject();
            planRef.addProperty("_id", plan.get("_id").getAsString());
            planRef.addProperty("plan_title", plan.get("plan_title").getAsString());
            current.add("plan_id", planRef);
            current.addProperty("subscription_end_on", System.currentTimeMillis() + 30 * DAY_MS);
            user.add("current_plan", current);
            if (code != null) redeemed.computeIfAbsent(userId, k -> new ArrayList<>()).add(code);
            return ok("Subscription added", null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
        order.addProperty("amount", price * 100);
        order.addProperty("currency", "INR");
        order.addProperty("offer_id", "");
        order.add("notes", new JsonArray());
        orders.add(order);
        return ok("Order created", order);
    }

    // ---------------------------------------------------------------- playback

    private JsonObject play(Map<String, String> p, JsonObject caller, boolean guest) {
        String type = p.getOrDefault("content_type", "");
        JsonObject content = content(p.get("content_id"));
        if (content == null) return error(404, "Content not found");
        playRequests.add(p.get("content_id"));
        String url;
        if (type.equals("trailer")) {
            url = baseUrl + "media/" + content.get("_id").getAsString() + "/trailer.mp4";
        } else {
            boolean free = content.get("is_free").getAsBoolean();
            if (!free && guest) return error(403, "Please sign in to watch this content");
            if (!free && !refreshed(caller).get("is_premium_user").getAsBoolean()) {
                return error(403, "Subscribe to a plan to watch this content");
            }
            url = baseUrl + "media/" + content.get("_id").getAsString() + "/master.m3u8";
        }
        JsonObject reply = ok("Play", content.deepCopy());
        reply.addProperty("url", encrypt(url));
        return reply;
    }

    /** OpenSSL "Salted__" AES-256-CBC with MD5 EVP_BytesToKey, base64 on one line. */
    static String encrypt(String text) {
        try {
            byte[] salt = new byte[8];
            new SecureRandom().nextBytes(salt);
            byte[] keyAndIv = new byte[48];
            byte[] block = new byte[0];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (int filled = 0; filled < 48; ) {
                md5.update(block);
                md5.update(URL_PASSPHRASE.getBytes(StandardCharsets.UTF_8));
                md5.update(salt);
                block = md5.digest();
                int n = Math.min(block.length, 48 - filled);
                System.arraycopy(block, 0, keyAndIv, filled, n);
                filled += n;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 32, "AES"), new IvParameterSpec(keyAndIv, 32, 16));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write("Salted__".getBytes(StandardCharsets.US_ASCII));
            out.write(salt);
            out.write(encrypted);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The streams: a master playlist with two qualities, two audio and two subtitle renditions, media
     * playlists of two 6-second segments, small segment files, a trailer file, and images.
     */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        String name = parts[parts.length - 1];
        if (path.startsWith("metadata/")) {
            send(exchange, 200, "image/png", png(name));
            return;
        }
        if (parts.length != 3 || content(parts[1]) == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = null;
        if (name.equals("master.m3u8")) {
            text = "#EXTM3U\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"English\",LANGUAGE=\"en\",DEFAULT=YES,URI=\"audio_en.m3u8\"\n"
                    + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\",LANGUAGE=\"en\",URI=\"subs_en.m3u8\"\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"Hindi\",LANGUAGE=\"hi\",URI=\"audio_hi.m3u8\"\n"
                    + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"Hindi\",LANGUAGE=\"hi\",URI=\"subs_hi.m3u8\"\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,AUDIO=\"aud\",SUBTITLES=\"subs\"\n360p.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2400000,RESOLUTION=1280x720,AUDIO=\"aud\",SUBTITLES=\"subs\"\n720p.m3u8\n";
        } else if (name.endsWith(".m3u8")) {
            String stem = name.substring(0, name.length() - 5);
            String extension = stem.startsWith("subs") ? ".vtt" : ".ts";
            text = "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\n" + stem + "_0" + extension
                    + "\n#EXTINF:6.0,\n" + stem + "_1" + extension + "\n#EXT-X-ENDLIST\n";
        }
        if (text != null) {
            send(exchange, 200, "application/vnd.apple.mpegurl", text.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".vtt")) {
            send(exchange, 200, "text/vtt", "WEBVTT\n\n00:00.000 --> 00:06.000\nHello\n".getBytes(StandardCharsets.UTF_8));
        } else {
            // Segment and trailer bodies are random bytes seeded by the file name, so repeat
            // fetches match, but unlike real media no player can decode a frame from them.
            byte[] data = new byte[name.endsWith(".mp4") ? 64 * 1024 : 16 * 1024];
            new java.util.Random(name.hashCode()).nextBytes(data);
            send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "video/mp2t", data);
        }
    }

    /** A small solid PNG whose colour comes from the image name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(name.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 32, 32);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
