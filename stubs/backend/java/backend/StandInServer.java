/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server on the JDK's
 * built-in server: state in memory, loaded from stubs/backend/data.json, serving every path of the
 * protocol in the shared spec and the PNGs in stubs/backend/files/. Tests run it in-process.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer implements HttpHandler {

    private static final Set<String> PRIVATE = Set.of("password", "wallets", "sessions", "aepssettings",
            "ekodocs", "ekousercode", "transactions");
    private static final Set<String> PATHS = Set.of("/api/balance", "/api/lastten", "/api/banners/top",
            "/api/banners/bottom", "/api/config", "/api/logout", "/api/logoutall", "/api/movewallet",
            "/api/offers", "/api/aepssettings", "/api/ekokyc/otp", "/api/ekokyc/verify");

    private final HttpServer server;
    private final JsonObject data;
    private final JsonObject users;
    private final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"))).getAsJsonObject();
        users = data.getAsJsonObject("users");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the stand-in on port (0 = a free one); the data file is read relative to the working directory. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last sent to the user and not yet used, or null. */
    public synchronized String pendingOtp(String userid) {
        return otps.get(userid);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.matches("/files/[\\w .-]+\\.png") && Files.isRegularFile(Paths.get("stubs/backend" + path))) {
                type = "image/png";
                body = Files.readAllBytes(Paths.get("stubs/backend" + path));
            } else {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
                    }
                }
                code = PATHS.contains(path) ? 200 : 404;
                body = (code == 200 ? reply(path, form, ex.getRequestHeaders().getFirst("Host"))
                        : status("404", "Not found: " + path)).toString().getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = status("ERROR", e.toString()).toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonObject reply(String path, Map<String, String> p, String host) {
        String source = p.getOrDefault("source", "");
        if (path.equals("/api/balance")) {
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                String name = p.getOrDefault("username", "");
                if ((name.equals(e.getKey()) || name.equals(u.get("mobile").getAsString()))
                        && u.get("password").getAsString().equals(p.get("password"))) {
                    if (!u.getAsJsonArray("sessions").contains(new JsonPrimitive(source))) {
                        return status("LOGINOTP", "Login again with the OTP");
                    }
                    JsonObject r = status("SUCCESS", "Profile");
                    r.add("profile", profile(e.getKey(), u));
                    return r;
                }
            }
            return status("FAILED", "Wrong username or password");
        }
        String id = p.get("userid");
        JsonObject u = id == null ? null : users.getAsJsonObject(id);
        if (u == null || !u.getAsJsonArray("sessions").contains(new JsonPrimitive(source))) {
            return status("FAILED", "Session expired, please login again");
        }
        JsonObject r = status("SUCCESS", "Done");
        JsonObject wallets = u.getAsJsonObject("wallets");
        JsonArray txns = u.getAsJsonArray("transactions");
        String mobile = u.get("mobile").getAsString();
        switch (path) {
            case "/api/lastten":
                List<JsonElement> list = new ArrayList<>();
                txns.forEach(list::add);
                list.sort(Comparator.comparing((JsonElement t) -> t.getAsJsonObject().get("timestamp").getAsString()).reversed());
                JsonArray ten = new JsonArray();
                list.stream().limit(10).forEach(ten::add);
                r.add("transactions", ten);
                return r;
            case "/api/banners/top":
            case "/api/banners/bottom":
                JsonArray banners = new JsonArray();
                for (JsonElement name : data.getAsJsonObject("banners").getAsJsonArray(path.substring(13))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("bannerurl", "http://" + host + "/files/" + name.getAsString() + ".png");
                    banners.add(b);
                }
                r.add("banners", banners);
                return r;
            case "/api/config":
                r.add("config", data.get("config"));
                return r;
            case "/api/logout":
                u.getAsJsonArray("sessions").remove(new JsonPrimitive(source));
                return status("SUCCESS", "Logged out");
            case "/api/logoutall":
                u.add("sessions", new JsonArray());
                return status("SUCCESS", "Logged out from all devices");
            case "/api/movewallet":
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.getOrDefault("amount", "").trim());
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                BigDecimal aeps = wallets.get("aeps").getAsBigDecimal();
                if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
                    return status("101", "Enter a valid amount");
                }
                if (amount.compareTo(aeps) > 0) {
                    return status("101", "Amount is more than the AEPS balance of Rs " + money(aeps));
                }
                wallets.addProperty("aeps", aeps.subtract(amount));
                wallets.addProperty("main", wallets.get("main").getAsBigDecimal().add(amount));
                JsonObject t = new JsonObject();
                t.addProperty("amt", String.valueOf(amount.doubleValue()));
                t.addProperty("mn", mobile);
                t.addProperty("status", "SUCCESS");
                t.addProperty("providername", "Wallet");
                t.addProperty("timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                txns.add(t);
                return status("SUCCESS", "Rs " + money(amount) + " moved to the main wallet");
            case "/api/offers":
                data.getAsJsonObject("offers").entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
                return r;
            case "/api/aepssettings":
                r.add("settings", u.get("aepssettings"));
                return r;
            case "/api/ekokyc/otp":
                if (!u.has("ekodocs") || !u.get("ekodocs").getAsBoolean()) {
                    return status("876", "Upload your KYC documents first");
                }
                String otp = String.format("%06d", random.nextInt(1_000_000));
                System.out.println("SMS to " + mobile + ": " + otp + " is your OTP for AEPS eKYC. Do not share it.");
                return otps.put(id, otp) != null ? status("302", "OTP sent again")
                        : status("1282", "OTP sent to XXXXXX" + mobile.substring(mobile.length() - 4));
            default: // "/api/ekokyc/verify"
                String pending = otps.get(id);
                if (pending == null || !pending.equals(p.get("otp"))) {
                    return status("101", "Invalid OTP");
                }
                otps.remove(id);
                JsonObject ok = status("SUCCESS", "OTP verified");
                JsonObject eko = data.getAsJsonObject("ekopay");
                for (String k : new String[]{"environment", "product", "developer_key", "initiator_id", "callback_url",
                        "initiator_logo_url", "partner_name"}) {
                    ok.add(k, eko.get(k));
                }
                String timestamp = String.valueOf(System.currentTimeMillis());
                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(new SecretKeySpec(Base64.getEncoder().encode(eko.get("access_key").getAsString().getBytes(UTF_8)), "HmacSHA256"));
                    ok.addProperty("secret_key", Base64.getEncoder().encodeToString(mac.doFinal(timestamp.getBytes(UTF_8))));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                ok.addProperty("secret_key_timestamp", timestamp);
                ok.add("user_code", u.get("ekousercode"));
                return ok;
        }
    }

    /** The flat profile: shared defaults, the user's own fields less the private ones, computed balances. */
    private JsonObject profile(String id, JsonObject u) {
        JsonObject profile = data.getAsJsonObject("defaults").deepCopy();
        u.entrySet().stream().filter(e -> !PRIVATE.contains(e.getKey())).forEach(e -> profile.add(e.getKey(), e.getValue()));
        profile.addProperty("userid", id);
        profile.addProperty("mainbalance", money(u.getAsJsonObject("wallets").get("main").getAsBigDecimal()));
        profile.addProperty("aepsbalance", money(u.getAsJsonObject("wallets").get("aeps").getAsBigDecimal()));
        return profile;
    }

    private static String money(BigDecimal amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static JsonObject status(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", code);
        o.addProperty("status", message);
        return o;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }
}
