// Stand-in for the app's own servers (user/content server HTTPApi.userUrl, watch server
// WatchHttpAPI.userUrl, NetworkModeConstant.API_URL, FileDownloader's BASE_URL, the web site
// BuildConfig.ROOTURL): one small HTTP server on loopback. start() picks a free port and sets the
// settings the app reads (app.url.user, app.url.watch, app.url.api, app.url.files, app.url.web,
// and app.rsa.public, the key the app encrypts accounts and passwords with). It keeps what the app
// posts (accounts, profiles, bound earphones and watches, feedback, settings, uploaded files) and answers from
// it; content lists come from the JSON files in stubs/server/data (folder set by app.server.data).
// A file data/<prefix>/<path>.json (prefix u, w, a or f; '/' in the path as '_') answers a GET of
// that path that no handler below takes; its "rows" (in data or beside code) are paged by pageNum
// and pageSize; "${base}"
// in a file stands for the server's address. GET u/files/<name> serves uploads and data/files.
// WeChat's sign-in service answers at a/sns/oauth2/access_token (WeChatService); WeChat sign-in
// (user/auth/loginForWx) signs in the account bound to that WeChat user, else hands out a
// thirdPartyId that user/auth/bindMobilePhoneNumberOrEmail binds to a phone or e-mail with its code.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public final class StandinServer {
    private static StandinServer instance;

    private final HttpServer http;
    private final String base;
    private final Path dataDir = Paths.get(System.getProperty("app.server.data", "stubs/server/data"));
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new com.google.gson.GsonBuilder().serializeNulls().create();

    /** account (e-mail or phone) -> user; each user is the JSON the app reads as UserInfo, plus "password". */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> mailCodes = new HashMap<>();
    private final Map<String, Integer> mailCounts = new HashMap<>();
    private final Map<Integer, JsonArray> devices = new HashMap<>();
    private final Map<Integer, JsonArray> watches = new HashMap<>();
    private final Map<Integer, Integer> themeInUse = new HashMap<>();
    private final Map<Integer, JsonArray> feedback = new HashMap<>();
    private final Map<Integer, JsonObject> settings = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> readMessages = new HashMap<>();
    /**
     * Reports the app sends (key settings, system modes, firmware upgrades, the voice packs and pair names chosen),
     * per user, in order.
     */
    private final Map<Integer, JsonArray> reports = new HashMap<>();
    /** Notices published since the start ("notice", "charge"), in place of those of messages.json. */
    private final Map<String, JsonObject> published = new HashMap<>();
    private final JsonArray advertClicks = new JsonArray();
    /** The version of the current agreements; a user has agreed to the version kept as "protocolAgreed". */
    private int agreements = 1;
    private int nextUserId = 1000;
    private final WeChatService wechat = new WeChatService();
    /** WeChat unionid -> the account bound to it. */
    private final Map<String, String> wxAccounts = new HashMap<>();
    /** thirdPartyId -> the WeChat unionid it was handed out for, until bound. */
    private final Map<String, String> wxPending = new HashMap<>();

    private StandinServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and does
        // not keep the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server once per JVM and points the app's settings at it; returns it. */
    public static synchronized StandinServer start() {
        if (instance == null) {
            try {
                instance = new StandinServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server", e);
            }
            System.setProperty("app.url.user", instance.base + "u/");
            System.setProperty("app.url.watch", instance.base + "w/");
            System.setProperty("app.url.api", instance.base + "a/");
            System.setProperty("app.url.files", instance.base + "f/");
            System.setProperty("app.url.web", instance.base + "web/");
            System.setProperty("app.rsa.public", Base64.getEncoder().encodeToString(instance.keys.getPublic().getEncoded()));
        }
        return instance;
    }

    public String baseUrl() {
        return base;
    }

    /** The last code mailed to that address by user/register/regVerCode: the user's mailbox. */
    public synchronized String lastMailCode(String email) {
        return mailCodes.get(email);
    }

    /** How many code mails that address has received. */
    public synchronized int mailCount(String email) {
        return mailCounts.getOrDefault(email, 0);
    }

    /** The code WeChat gives an app when its user agrees to sign in there (see WeChatService). */
    public synchronized String weChatCode(String appId, String weChatUser) {
        return wechat.authorize(appId, weChatUser);
    }

    /** The stored user of an account (profile as the server keeps it), or null. */
    public synchronized JsonObject user(String account) {
        return accounts.get(account);
    }

    /** The reports (key settings, system modes, firmware upgrades) a user's app has sent. */
    public synchronized JsonArray reportsOf(int userId) {
        return reports.getOrDefault(userId, new JsonArray());
    }

    /** The earphones bound to a user's account. */
    public synchronized JsonArray devicesOf(int userId) {
        return devices.getOrDefault(userId, new JsonArray());
    }

    /** The watches bound to a user's account, with the settings the app posted for them. */
    public synchronized JsonArray watchesOf(int userId) {
        return watches.getOrDefault(userId, new JsonArray()).deepCopy();
    }

    /** Publishes the main screen's notice ("notice") or charge reminder ("charge"): PushInfoBean's fields. */
    public synchronized void publish(String kind, JsonObject notice) {
        published.put(kind, notice);
    }

    /** New agreements: every user is asked to agree again. */
    public synchronized void updateAgreements() {
        agreements++;
    }

    /** The advert clicks the app has logged, in order. */
    public synchronized JsonArray advertClicks() {
        return advertClicks.deepCopy();
    }

    /** The feedback a user has posted. */
    public synchronized JsonArray feedbackOf(int userId) {
        return feedback.getOrDefault(userId, new JsonArray());
    }

    /** Whether the form's code is the one last sent to the account's phone (SMS) or mailbox. */
    private boolean codeOk(JsonObject in, boolean byPhone, String account) {
        return byPhone
                ? cn.smssdk.SMSSDK.checkCode(str(in, "areaCode"), account, str(in, "verCode"))
                : str(in, "verCode").equals(mailCodes.get(account));
    }

    // ---------------------------------------------------------------- plumbing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            int cut = path.indexOf('/');
            String prefix = cut < 0 ? path : path.substring(0, cut);
            String route = cut < 0 ? "" : path.substring(cut + 1);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            if (prefix.equals("u") && route.startsWith("files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(route.substring(6));
                }
                // Files the server ships (pictures, videos, zip packages) are in data/files.
                Path shipped = dataDir.resolve("files").resolve(route.substring(6)).normalize();
                if (file == null && shipped.startsWith(dataDir) && Files.isRegularFile(shipped)) {
                    file = Files.readAllBytes(shipped);
                }
                // A package x.zip is made from data/files/x.json (the app unpacks the one file).
                Path packed = Paths.get(shipped.toString().replaceAll("\\.zip$", ".json"));
                if (file == null && shipped.toString().endsWith(".zip") && packed.startsWith(dataDir) && Files.isRegularFile(packed)) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
                        zip.putNextEntry(new java.util.zip.ZipEntry(packed.getFileName().toString()));
                        zip.write(Files.readString(packed).replace("${base}", base).getBytes(StandardCharsets.UTF_8));
                        zip.closeEntry();
                    }
                    file = zipped.toByteArray();
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (prefix.equals("web")) {
                String page = "<html><head><title>" + route + "</title></head><body><h1>Earphones</h1></body></html>";
                send(exchange, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            JsonObject answer;
            synchronized (this) {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                JsonObject user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
                answer = answer(prefix, route, query, body, contentType, user);
            }
            send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonObject loginAnswer(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject publicUser = user.deepCopy();
        publicUser.remove("password");
        JsonObject data = new JsonObject();
        data.add("user", publicUser);
        data.addProperty("token", token);
        return ok(data);
    }

    private JsonObject newUser(String account, String phone, String email, String password, int type) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", nextUserId++);
        user.addProperty("account", account);
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        user.addProperty("realName", account);
        user.addProperty("gender", "1");
        user.addProperty("stature", 0);
        user.addProperty("statureUnit", 1);
        user.addProperty("weight", 0.0);
        user.addProperty("weightUnit", 1);
        user.addProperty("type", type);
        user.addProperty("password", password);
        // Signing up (or starting as a guest) accepts the current agreements.
        user.addProperty("protocolAgreed", agreements);
        return user;
    }

    private JsonElement dataFile(String name) throws IOException {
        Path file = dataDir.resolve(name);
        return Files.exists(file) ? JsonParser.parseString(Files.readString(file).replace("${base}", base)) : null;
    }

    /** data/<prefix>/<route>.json, its "rows" (in data) paged by pageNum and pageSize. */
    private JsonObject fromFile(String prefix, String route, Map<String, String> query) throws IOException {
        JsonElement file = dataFile(prefix + "/" + route.replace('/', '_') + ".json");
        if (file == null) {
            return fail(404, "not served: " + route);
        }
        JsonObject answer = file.getAsJsonObject();
        if (answer.has("rows") && answer.get("rows").isJsonArray() && query.containsKey("pageNum")) {
            // A paged list at the top level (ApiPageResult): rows and total beside code.
            JsonObject paged = answer.deepCopy();
            paged.add("rows", page(answer.getAsJsonArray("rows"), query));
            paged.addProperty("total", answer.getAsJsonArray("rows").size());
            return paged;
        }
        JsonElement data = answer.get("data");
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("rows") && query.containsKey("pageNum")) {
            JsonArray rows = data.getAsJsonObject().getAsJsonArray("rows");
            int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
            int from = (Integer.parseInt(query.get("pageNum")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
                page.add(rows.get(i));
            }
            JsonObject paged = data.getAsJsonObject().deepCopy();
            paged.add("rows", page);
            paged.addProperty("total", rows.size());
            answer = answer.deepCopy();
            answer.add("data", paged);
        }
        return answer;
    }

    private JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    // ---------------------------------------------------------------- the endpoints

    private JsonObject answer(String prefix, String route, Map<String, String> query, byte[] body,
                              String contentType, JsonObject user) throws IOException {
        JsonObject in = contentType != null && contentType.startsWith("application/json") ? json(body) : new JsonObject();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8)).forEach(in::addProperty);
        }
        JsonObject earphoneRoute = EarphoneRoutes.answer(dataDir, prefix, route, query, in, user); if (earphoneRoute != null) return earphoneRoute;
        if (prefix.equals("w") && route.equals("userWatch/getWatchFAQ")) {
            return faq(query.getOrDefault("type", ""));
        }
        if (prefix.equals("w") && route.equals("public/getFirmwareVersion")) {
            return firmware("w/firmware.json", query.getOrDefault("modelId", ""), query.getOrDefault("currentVersion", ""));
        }
        if (prefix.equals("w") && route.equals("watch_weather/findWatchWeathers")) return WeatherRoutes.answer(query);
        if (prefix.equals("w") && user != null && route.startsWith("wactchBind/")) {
            return watchBinding(route, query, in, user.get("userId").getAsInt());
        }
        if (prefix.equals("w") && user != null && HealthRoutes.takes(route)) return HealthRoutes.answer(route, query, in, body, user.get("userId").getAsInt());
        if (prefix.equals("w") && user != null && SportRoutes.takes(route)) return SportRoutes.answer(route, query, in, body, user.get("userId").getAsInt());
        if (prefix.equals("w") && user != null && ContactsRoutes.takes(route)) return ContactsRoutes.answer(route, query, body, user.get("userId").getAsInt());
        if (prefix.equals("w") && user != null && WatchRoutes.takes(route)) return WatchRoutes.answer(route, query, in, user.get("userId").getAsInt(), dataFile("w/userWatch_getWatchDialListByTypeNew.json"));
        if (prefix.equals("a") && WeChatService.takes(route)) return wechat.answer(query);
        if (!prefix.equals("u") && !route.equals("userWatch/setFirmwareUpgradeRecord")
                && !(prefix.equals("w") && route.equals("public/upload"))) {
            return fromFile(prefix, route, query);
        }
        switch (route) {
            case "user/register/regVerCode": {
                String code = String.format("%04d", random.nextInt(10000));
                mailCodes.put(str(in, "email"), code);
                mailCounts.merge(str(in, "email"), 1, Integer::sum);
                return ok(null);
            }
            case "user/register/doRegister": {
                boolean byPhone = in.has("phone");
                String account = decrypt(str(in, byPhone ? "phone" : "email"));
                String password = decrypt(str(in, "password"));
                if (account == null || password == null) {
                    return fail(500, "Bad request");
                }
                if (!codeOk(in, byPhone, account)) {
                    return fail(500, "Invalid verification code");
                }
                if (accounts.containsKey(account)) {
                    return fail(500, "This account is already registered");
                }
                accounts.put(account, newUser(account, byPhone ? account : "", byPhone ? "" : account, password, 0));
                return ok(null);
            }
            case "user/login": {
                String account = decrypt(str(in, "account"));
                String password = decrypt(str(in, "password"));
                JsonObject found = account == null ? null : accounts.get(account);
                if (found == null) {
                    return fail(500, "This account is not registered");
                }
                if (!str(found, "password").equals(password)) {
                    return fail(500, "Wrong account or password");
                }
                return loginAnswer(found);
            }
            case "user/register/verifyMobilePhoneNumberByLogin": {
                JsonObject data = new JsonObject();
                data.addProperty("register", accounts.containsKey(str(in, in.has("phone") ? "phone" : "email")));
                return ok(data);
            }
            case "user/register/forgetPass":
            case "user/register/reiniciar": {
                // The account travels in plain text here, only the new password is encrypted.
                boolean byPhone = in.has("phone");
                String account = str(in, byPhone ? "phone" : "email");
                String password = decrypt(str(in, "password"));
                boolean codeOk = codeOk(in, byPhone, account);
                if (!accounts.containsKey(account)) {
                    return fail(500, "This account is not registered");
                }
                if (!codeOk || password == null) {
                    return fail(500, "Invalid verification code");
                }
                accounts.get(account).addProperty("password", password);
                return ok(null);
            }
            case "user/auth/loginForWx": {
                // The ids count only with the access token WeChat gave for them.
                JsonObject identity = wechat.identity(str(in, "accessToken"));
                if (identity == null || !str(identity, "openid").equals(str(in, "openId"))
                        || !str(identity, "unionid").equals(str(in, "unionId"))) {
                    return fail(500, "WeChat sign-in failed");
                }
                JsonObject bound = accounts.get(wxAccounts.getOrDefault(str(in, "unionId"), ""));
                if (bound != null) {
                    return loginAnswer(bound);
                }
                String thirdPartyId = UUID.randomUUID().toString();
                wxPending.put(thirdPartyId, str(in, "unionId"));
                JsonObject data = new JsonObject();
                data.addProperty("loginType", 3);
                data.addProperty("thirdPartyId", thirdPartyId);
                return ok(data);
            }
            case "user/auth/bindMobilePhoneNumberOrEmail": {
                boolean byPhone = in.has("phone");
                String account = str(in, byPhone ? "phone" : "email");
                String unionId = wxPending.get(str(in, "thirdPartyId"));
                if (unionId == null || !str(in, "loginType").equals("3")) {
                    return fail(500, "Sign-in expired, sign in again");
                }
                if (!codeOk(in, byPhone, account)) {
                    return fail(500, "Invalid verification code");
                }
                if (!accounts.containsKey(account)) {
                    accounts.put(account, newUser(account, byPhone ? account : "", byPhone ? "" : account, "", 0));
                }
                wxPending.remove(str(in, "thirdPartyId"));
                wxAccounts.put(unionId, account);
                return loginAnswer(accounts.get(account));
            }
            case "user/touristMode": {
                String guestId = query.get("userId");
                for (JsonObject known : accounts.values()) {
                    if (str(known, "userId").equals(guestId) && str(known, "type").equals("1")) {
                        return loginAnswer(known);
                    }
                }
                JsonObject guest = newUser("guest" + nextUserId, "", "", "", 1);
                accounts.put(str(guest, "account"), guest);
                return loginAnswer(guest);
            }
            case "public/findTop":
            case "public/productManualsList":
            case "public/productManualsByType":
            case "public/commonProblemsList":
            case "public/sceneDescriptionsList":
            case "public/headphoneReviewsList":
            case "public/videoList":
                return content(route, query);
            case "public/viewStartPage_new":
            case "user/acquisitionprotocol":
            case "version/getNewVersion":
            case "public/findQcyUserFeedbackType":
            case "public/mine_new":
                return fromFile(prefix, route, query);
            case "earphoneoOta/findEarphoneoOta":
                return firmware("u/firmware.json", str(in, "modelId"), str(in, "firmwareVersion"));
            case "advertClickLog/addAdvertClickLog":
                advertClicks.add(in);
                return ok(null);
            case "advertClickLog/userLoginTimeLog":
                return ok(null);
            default:
                break;
        }
        if (user == null) {
            // Everything below belongs to a signed-in user.
            return fromFileOr401(prefix, route, query);
        }
        int uid = user.get("userId").getAsInt();
        switch (route) {
            case "user/getUserInfo": {
                JsonObject publicUser = user.deepCopy();
                publicUser.remove("password");
                return ok(publicUser);
            }
            case "user/loginOut":
                tokens.values().removeIf(u -> u == user);
                return ok(null);
            case "user/deleteAccount":
                accounts.values().removeIf(u -> u == user);
                tokens.values().removeIf(u -> u == user);
                return ok(null);
            case "user/updateUserInfo":
                for (String key : new String[]{"avatar", "realName", "stature", "statureUnit", "weight", "weightUnit", "gender", "age"}) {
                    if (in.has(key)) {
                        user.add(key, in.get(key));
                    }
                }
                return ok(null);
            case "user/protocolStatus": {
                JsonObject data = new JsonObject();
                // The current agreements count as accepted once the user agreed to them.
                int agreed = str(user, "protocolAgreed").equals(String.valueOf(agreements)) ? 1 : 0;
                data.addProperty("userProtocol", agreed);
                data.addProperty("privacyProtocol", agreed);
                return ok(data);
            }
            case "user/protocolUpdate":
                user.addProperty("protocolAgreed", agreements);
                return ok(null);
            case "user/synchronizationData":
                JsonArray guestDevices = devices.remove(Integer.parseInt(query.getOrDefault("touristUserId", "0")));
                if (guestDevices != null) {
                    // Moves to the account named (the app asks with the guest's token still set).
                    devices.computeIfAbsent(Integer.parseInt(query.getOrDefault("destUserId", "" + uid)), k -> new JsonArray()).addAll(guestDevices);
                }
                return ok(null);
            case "public/updateOnoff":
                settings.put(uid, in);
                return ok(null);
            case "public/upload": {
                JsonObject data = upload(body, contentType);
                return data == null ? fail(500, "No file") : ok(data);
            }
            case "public/addQcyUserFeedback": {
                JsonObject entry = in.deepCopy();
                entry.addProperty("typeName", feedbackTypeName(in.has("type") ? in.get("type").getAsInt() : 0));
                entry.addProperty("status", 0);
                entry.addProperty("createTime", System.currentTimeMillis());
                entry.addProperty("replycontent", "");
                entry.addProperty("replyimages", "");
                if (!entry.has("images")) {
                    entry.addProperty("images", "");
                }
                feedback.computeIfAbsent(uid, k -> new JsonArray()).add(entry);
                return ok(null);
            }
            case "public/findQcyUserFeedbacks": {
                JsonArray all = feedback.getOrDefault(Integer.parseInt(query.getOrDefault("uid", "" + uid)), new JsonArray());
                JsonObject data = new JsonObject();
                data.addProperty("total", all.size());
                data.add("rows", page(all, query));
                return ok(data);
            }
            case "devicebind/getUserDevices":
                return ok(devices.getOrDefault(uid, new JsonArray()));
            case "devicebind/add": {
                JsonArray list = devices.computeIfAbsent(uid, k -> new JsonArray());
                list.asList().removeIf(d -> str(d.getAsJsonObject(), "classMac").equals(str(in, "classMac")));
                list.add(in);
                return ok(null);
            }
            case "devicebind/del": {
                JsonArray list = devices.getOrDefault(uid, new JsonArray());
                list.asList().removeIf(d -> str(d.getAsJsonObject(), "classMac").equals(str(in, "classMac")));
                return ok(null);
            }
            case "public/Keysetting":
            case "public/systemMode":
            case "public/forcedFirmwareUpgrade":
            case "userWatch/setFirmwareUpgradeRecord":
            case "cuetone/useuserEarphoneCuetones": {
                JsonObject report = in.deepCopy();
                query.forEach(report::addProperty);
                report.addProperty("route", route);
                reports.computeIfAbsent(uid, k -> new JsonArray()).add(report);
                return ok(null);
            }
            case "user/earphoneNotifyAlter":
            case "user/cleantextNotice":
                // Earphone notices: messages.json "earphoneNotice"; clearing marks it read.
                return messages(route, uid, query);
            case "earphoneTheme/findEarphoneThemesTwoNew":
            case "earphoneTheme/useEarphoneTheme":
                return themes(route, uid, query);
            case "user/setHaveRead":
                // Type 1 marks the message with that id read, type 2 all of the user's messages; data 1 when done.
                return str(in, "type").equals("2") ? messages("all read", uid, query) : readMessage(uid, str(in, "id"));
            case "user/getMessageList":
            case "user/getUserMessageCenter":
            case "user/notifyAlter":
            case "user/getChargeRemind":
                return messages(route, uid, query);
            default:
                return fromFile(prefix, route, query);
        }
    }

    /** The user's bound watches (watch server wactchBind/*) and their settings, kept by mac. */
    private JsonObject watchBinding(String route, Map<String, String> query, JsonObject in, int uid) {
        JsonArray list = watches.computeIfAbsent(uid, k -> new JsonArray());
        switch (route) {
            case "wactchBind/bind":
                list.asList().removeIf(w -> str(w.getAsJsonObject(), "mac").equals(str(in, "mac")));
                list.add(in);
                return ok(null);
            case "wactchBind/unbandwactch":
                list.asList().removeIf(w -> str(w.getAsJsonObject(), "mac").equals(str(in, "mac")));
                return ok(null);
            case "wactchBind/mac":
                for (JsonElement w : list) {
                    if (str(w.getAsJsonObject(), "mac").equals(query.getOrDefault("mac", ""))) {
                        return ok(w);
                    }
                }
                return ok(null);
            case "wactchBind/getUserWactchDevices":
                return ok(list);
            case "wactchBind/wactchSystem": {
                // Settings of a watch (mac, model and the fields changed) go onto its record, which wactchBind/mac
                // and getUserWactchDevices answer with.
                JsonObject watch = null;
                for (JsonElement w : list) {
                    if (str(w.getAsJsonObject(), "mac").equals(str(in, "mac"))) {
                        watch = w.getAsJsonObject();
                    }
                }
                if (watch == null) {
                    watch = new JsonObject();
                    list.add(watch);
                }
                for (Map.Entry<String, JsonElement> field : in.entrySet()) {
                    watch.add(field.getKey(), field.getValue());
                }
                return ok(null);
            }
            default:
                return fail(404, "not served: " + route);
        }
    }

    /**
     * Earphone themes from data/u/themes.json ("themes": categories of themes, one with def 1 the
     * default); the user's chosen one is "use".
     */
    private JsonObject themes(String route, int uid, Map<String, String> query) throws IOException {
        JsonElement file = dataFile("u/themes.json");
        JsonArray categories = file == null ? new JsonArray() : file.getAsJsonObject().getAsJsonArray("themes");
        JsonObject chosen = null;
        JsonObject fallback = null;
        String wanted = route.endsWith("useEarphoneTheme") ? query.getOrDefault("themeId", "") : String.valueOf(themeInUse.get(uid));
        for (JsonElement category : categories) {
            for (JsonElement theme : category.getAsJsonObject().getAsJsonArray("categorythemes")) {
                JsonObject t = theme.getAsJsonObject();
                if (str(t, "id").equals(wanted)) {
                    chosen = t;
                }
                if (fallback == null && str(t, "def").equals("1")) {
                    fallback = t;
                }
            }
        }
        if (route.endsWith("useEarphoneTheme")) {
            if (chosen == null) {
                return fail(500, "No such theme");
            }
            themeInUse.put(uid, chosen.get("id").getAsInt());
            return ok(null);
        }
        JsonObject theme = chosen != null ? chosen : fallback;
        JsonObject use = new JsonObject();
        if (theme != null) {
            use.addProperty("themeId", theme.get("id").getAsInt());
            use.addProperty("id", theme.get("id").getAsInt());
            use.addProperty("themeName", str(theme, "name"));
            use.addProperty("image", str(theme, "image"));
            use.addProperty("uid", uid);
            use.addProperty("defType", theme.get("defType").getAsInt());
        }
        JsonObject data = new JsonObject();
        data.add("festivalThemes", new JsonObject());
        data.add("themes", categories);
        data.add("use", use);
        data.addProperty("useFestival", false);
        return ok(data);
    }

    /**
     * The newest firmware of a firmware file (u: earphones, w: watches; "rows" of modelId,
     * currentVersion, firmwareUrl, remarks, ...) for the model when it is newer than the device's;
     * else no data.
     */
    private JsonObject firmware(String name, String modelId, String version) throws IOException {
        JsonElement file = dataFile(name);
        JsonObject best = null;
        for (JsonElement row : file == null ? new JsonArray() : file.getAsJsonObject().getAsJsonArray("rows")) {
            JsonObject r = row.getAsJsonObject();
            if (str(r, "modelId").equals(modelId) && newer(str(r, "currentVersion"), best == null ? version : str(best, "currentVersion"))) {
                best = r;
            }
        }
        return ok(best);
    }

    /** The health page's explanation of that type (data/w/watchFAQ.json "faq": type, title, content); else no data. */
    private JsonObject faq(String type) throws IOException {
        JsonElement file = dataFile("w/watchFAQ.json");
        for (JsonElement entry : file == null ? new JsonArray() : file.getAsJsonObject().getAsJsonArray("faq")) {
            if (str(entry.getAsJsonObject(), "type").equals(type)) {
                return ok(entry);
            }
        }
        return ok(null);
    }

    /** Whether dotted version a is above b, part by part as numbers ("1.0.10" above "1.0.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject fromFileOr401(String prefix, String route, Map<String, String> query) throws IOException {
        JsonObject answer = fromFile(prefix, route, query);
        return answer.get("code").getAsInt() == 404 ? fail(401, "Please sign in") : answer;
    }

    private static JsonArray page(JsonArray all, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(query.getOrDefault("pageNum", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private String feedbackTypeName(int type) throws IOException {
        JsonElement types = dataFile("u/public_findQcyUserFeedbackType.json");
        if (types != null) {
            for (JsonElement t : types.getAsJsonObject().getAsJsonArray("data")) {
                if (t.getAsJsonObject().get("id").getAsInt() == type) {
                    return str(t.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /**
     * The discover page and its lists, from data/u/content.json: problems, manuals, scenes,
     * reviews and videos.
     */
    private JsonObject content(String route, Map<String, String> query) throws IOException {
        JsonElement file = dataFile("u/content.json");
        JsonObject all = file == null ? new JsonObject() : file.getAsJsonObject();
        String[][] lists = {{"public/productManualsList", "manuals"}, {"public/commonProblemsList", "problems"},
                {"public/sceneDescriptionsList", "scenes"}, {"public/headphoneReviewsList", "reviews"},
                {"public/videoList", "videos"}};
        for (String[] list : lists) {
            if (list[0].equals(route)) {
                JsonArray rows = all.has(list[1]) ? all.getAsJsonArray(list[1]) : new JsonArray();
                JsonObject data = new JsonObject();
                data.addProperty("total", rows.size());
                data.add("rows", page(rows, query));
                return ok(data);
            }
        }
        if (route.equals("public/productManualsByType")) {
            JsonArray found = new JsonArray();
            for (JsonElement manual : all.has("manuals") ? all.getAsJsonArray("manuals") : new JsonArray()) {
                if (str(manual.getAsJsonObject(), "type").equals(query.getOrDefault("type", ""))) {
                    found.add(manual);
                }
            }
            return ok(found);
        }
        JsonObject data = new JsonObject();
        JsonElement banners = dataFile("u/public_mine_new.json");
        data.add("banner", banners == null ? new JsonArray() : banners.getAsJsonObject().get("data"));
        data.add("commonProblems", all.get("problems"));
        data.add("video", all.get("videos"));
        data.add("productManuals", all.get("manuals"));
        data.add("headphoneReviews", all.get("reviews"));
        data.add("sceneDescriptions", all.get("scenes"));
        return ok(data);
    }

    /**
     * Notices come from data/u/messages.json: "categories" (the message centre), "rows" per type
     * (the lists), "notice" (the latest notice) and "charge" (the charge reminder); unread counts
     * leave out what the user has marked read.
     */
    private JsonObject messages(String route, int uid, Map<String, String> query) throws IOException {
        JsonElement file = dataFile("u/messages.json");
        JsonObject all = file == null ? new JsonObject() : file.getAsJsonObject();
        switch (route) {
            case "user/notifyAlter":
                return ok(published.containsKey("notice") ? published.get("notice") : all.get("notice"));
            case "user/getChargeRemind":
                return ok(published.containsKey("charge") ? published.get("charge") : all.get("charge"));
            case "user/earphoneNotifyAlter":
                return ok(readMessages.containsKey(uid + ":earphone") ? null : all.get("earphoneNotice"));
            case "user/cleantextNotice":
                readMessages.put(uid + ":earphone", 1);
                return ok(null);
            case "all read":
                for (Map.Entry<String, JsonElement> rows : all.has("rows") ? all.getAsJsonObject("rows").entrySet() : new JsonObject().entrySet()) {
                    for (JsonElement row : rows.getValue().getAsJsonArray()) {
                        readMessage(uid, str(row.getAsJsonObject(), "id"));
                    }
                }
                return ok(new JsonPrimitive(1));
            case "user/getMessageList": {
                String type = query.getOrDefault("type", "1");
                JsonArray rows = all.has("rows") && all.getAsJsonObject("rows").has(type)
                        ? all.getAsJsonObject("rows").getAsJsonArray(type) : new JsonArray();
                JsonObject data = new JsonObject();
                data.addProperty("total", rows.size());
                data.add("rows", page(rows, query));
                return ok(data);
            }
            default: {
                JsonArray categories = new JsonArray();
                for (JsonElement c : all.has("categories") ? all.getAsJsonArray("categories") : new JsonArray()) {
                    JsonObject category = c.getAsJsonObject().deepCopy();
                    String type = str(category, "type");
                    int unread = 0;
                    if (all.has("rows") && all.getAsJsonObject("rows").has(type)) {
                        for (JsonElement row : all.getAsJsonObject("rows").getAsJsonArray(type)) {
                            if (!readMessages.containsKey(uid + ":" + str(row.getAsJsonObject(), "id"))) {
                                unread++;
                            }
                        }
                    }
                    category.addProperty("unread", unread);
                    categories.add(category);
                }
                return ok(categories);
            }
        }
    }

    private JsonObject readMessage(int uid, String id) {
        readMessages.put(uid + ":" + id, 1);
        return ok(new JsonPrimitive(1));
    }

    /** Keeps the first file part of a multipart body; answers its url and name. */
    private JsonObject upload(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf(boundary, start + boundary.length());
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = text.substring(start, headerEnd);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                String stored = UUID.randomUUID().toString().substring(0, 8) + "-" + name;
                byte[] bytes = text.substring(headerEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
                files.put(stored, bytes);
                JsonObject data = new JsonObject();
                data.addProperty("url", base + "u/files/" + stored);
                data.addProperty("fileName", name);
                return data;
            }
            start = next;
        }
        return null;
    }
}
