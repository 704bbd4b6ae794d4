// Stand-in for the app's backend, which can't be had: a small working server on the JDK's HTTP
// server, written from the app's callers (unnamed/ApiClient2 and the screens that send requests).
// It keeps users with an e-mailed PIN (printed to its log), sessions, a credit ledger per user,
// countries, a gazetteer of made-up addresses, route optimisation, file import, OCR, cloud backups,
// shared routes and codes, and support tickets. Purchase verification is a billing service: it
// always refuses. Tests and the start run it in-process on a free loopback port; main() runs it
// alone: java -cp target/test-classes:<classpath> standin.BackendServer [port].
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All users, sessions, credit ledgers, backups, shared routes and support requests are held only
 * in in-memory maps and lists, so they are gone once the server stops. Every request is also kept
 * in received for tests to inspect. A RuntimeException while answering gives status 400 with the
 * exception's class name as the message.
 */
public final class BackendServer {

    /** A request as the server received it, for tests to look at. */
    public static final class Received {
        public final String path;
        public final JsonObject body;

        Received(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }
    }

    static final class User {
        final String mail;
        String fullName;
        int countryId;
        String pin;
        String token;
        /** Every session the user signed in on (each device keeps its own). */
        final Set<String> tokens = ConcurrentHashMap.newKeySet();
        final String uniqueId = UUID.randomUUID().toString();
        String firebaseToken = "";
        String backupKey;
        String shareCode;
        /** The share codes of others that the user added (each counts once). */
        final Set<String> addedCodes = ConcurrentHashMap.newKeySet();
        final List<Integer> ledger = new ArrayList<>();
        final Map<String, JsonElement> backups = new LinkedHashMap<>();
        final List<JsonObject> supports = new ArrayList<>();

        User(String mail) {
            this.mail = mail;
            ledger.add(START_CREDIT);
        }

        int credit() {
            return ledger.stream().mapToInt(Integer::intValue).sum();
        }
    }

    static final class SharedRoute {
        final String slug;
        final User owner;
        final JsonObject data;
        final int stopCount;
        final long sharedAt = System.currentTimeMillis();
        String receivedBy;
        long receivedAt;

        SharedRoute(String slug, User owner, JsonObject data, int stopCount) {
            this.slug = slug;
            this.owner = owner;
            this.data = data;
            this.stopCount = stopCount;
        }
    }

    static final int START_CREDIT = 50;
    static final String SHARE_LINK = "https://m.sharelinks.example/rs/";

    private static final Pattern LAT_LON = Pattern.compile("(-?\\d{1,2}\\.\\d+)\\s*,\\s*(-?\\d{1,3}\\.\\d+)");

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    final Gazetteer gazetteer = new Gazetteer();
    private final Importer importer = new Importer(gazetteer);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, SharedRoute> shared = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final List<String> log = new CopyOnWriteArrayList<>();

    /** The maintenance switch and the newest app version that the server reports. */
    public volatile boolean maintenance;
    public volatile int latestVersionNumber = 1;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        return new BackendServer(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.url());
    }

    /** The base URL: the app's apiBaseUrl, appBaseUrl and baseUrl; apiEndpoint is this + "rest/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public List<Received> received() {
        return Collections.unmodifiableList(received);
    }

    public List<String> log() {
        return Collections.unmodifiableList(log);
    }

    /** The credit left to the user of this e-mail, or -1 when there is none. */
    public int creditOf(String mail) {
        User user = users.get(mail.toLowerCase());
        return user == null ? -1 : user.credit();
    }

    /** The support team's answer to a request, with an optional file; false if there is no such request. */
    public boolean answerSupport(String clientToken, String message, String fileName, byte[] file) {
        for (User user : users.values()) {
            for (JsonObject t : user.supports) {
                if (str(t, "client_token").equals(clientToken)) {
                    t.addProperty("response_message", message);
                    // The app reads the answer time in seconds and the extension with its dot.
                    t.addProperty("response_at", System.currentTimeMillis() / 1000);
                    if (file != null) {
                        JsonObject f = new JsonObject();
                        f.addProperty("name", fileName);
                        f.addProperty("extension", fileName.substring(fileName.lastIndexOf('.')));
                        f.addProperty("mime_type", java.net.URLConnection.guessContentTypeFromName(fileName));
                        f.addProperty("base64_data", Base64.getEncoder().encodeToString(file));
                        JsonArray files = new JsonArray();
                        files.add(f);
                        t.add("response_files", files);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void say(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            if (uri.getQuery() != null) {
                for (String pair : uri.getQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    body.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            String path = uri.getPath().replaceFirst("^/(rest/)?", "");
            received.add(new Received(path, body));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            User user = auth == null ? null : users.values().stream()
                    .filter(u -> u.tokens.contains(auth.replaceFirst("^Token ", ""))).findFirst().orElse(null);
            JsonObject answer = answer(path, body, user);
            int status = answer == null ? 404 : answer.has("_status") ? answer.remove("_status").getAsInt() : 200;
            byte[] out = (answer == null ? "{}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            byte[] out = ("{\"success\":false,\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject unauthorized() {
        JsonObject o = fail("Your session has ended. Please sign in again.");
        o.addProperty("_status", 401);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int otherwise) {
        JsonElement e = o.get(key);
        try {
            return e == null || e instanceof JsonNull ? otherwise : e.getAsInt();
        } catch (RuntimeException ex) {
            return otherwise;
        }
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e instanceof JsonNull ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** Takes the cost from the user's ledger; false (and nothing taken) when the credit is short. */
    private boolean charge(User user, int cost, String what) {
        if (user.credit() < cost) {
            return false;
        }
        if (cost > 0) {
            user.ledger.add(-cost);
            say("charged " + cost + " credit(s) to " + user.mail + " for " + what + ", " + user.credit() + " left");
        }
        return true;
    }

    private JsonObject answer(String path, JsonObject body, User user) throws IOException {
        if (path.contains("check-maintenance/")) {
            JsonObject o = ok();
            o.addProperty("enabled", maintenance);
            o.addProperty("message", maintenance ? "The service is under maintenance. Please try again later." : "");
            // The maintenance answer's url is always empty, and the button text is only "OK" while
            // maintenance is on.
            o.addProperty("url", "");
            o.addProperty("buttontext", maintenance ? "OK" : "");
            return o;
        }
        switch (path) {
            case "user-login/":
                return login(body);
            case "countries/": {
                JsonObject o = ok();
                JsonArray data = new JsonArray();
                for (Gazetteer.CountryInfo c : Gazetteer.COUNTRIES) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", c.id);
                    d.addProperty("name", c.name);
                    d.addProperty("nameLocalized", c.name);
                    d.addProperty("code", c.code);
                    d.addProperty("code3", c.code3);
                    // Every country in the gazetteer is reported as supported.
                    d.addProperty("is_supported", true);
                    data.add(d);
                }
                o.add("data", data);
                return o;
            }
            default:
                break;
        }
        if (path.startsWith("p/")) {
            return null; // a shared link's web page: the stand-in serves none
        }
        if (user == null) {
            say("refused " + path + ": no session");
            return unauthorized();
        }
        switch (path) {
            case "start-session/":
                return session(user);
            case "mobile-version-number/": {
                JsonObject o = ok();
                o.addProperty("version_number", latestVersionNumber);
                return o;
            }
            case "change-country/": {
                Gazetteer.CountryInfo c = Gazetteer.country(num(body, "country_id", 0));
                if (c == null) {
                    return fail("Unknown country.");
                }
                user.countryId = c.id;
                JsonObject o = ok();
                o.addProperty("center_lat", c.centerLat);
                o.addProperty("center_lon", c.centerLon);
                // The country's area shape is always an empty list.
                o.add("wkt", new JsonArray());
                return o;
            }
            case "firebase-token/":
            case "set-firebase-token/": {
                user.firebaseToken = str(body, "firebase_token");
                JsonObject o = ok();
                o.addProperty("token", user.token);
                o.addProperty("credit", user.credit());
                return o;
            }
            case "last-credit/": {
                JsonObject o = ok();
                o.addProperty("credit", user.credit());
                return o;
            }
            case "charge-credit/": {
                if (!charge(user, 1, "reason " + num(body, "reason", 0))) {
                    return fail("You don't have enough credits.");
                }
                return session(user);
            }
            case "cloud-process-limit/":
                return user.credit() > 0 ? ok() : fail("You don't have enough credits.");
            case "buy-credit/":
            case "subscribe/":
                // A billing service: the purchase can't be verified here, so it is refused.
                say("refused purchase " + str(body, "product_code") + " for " + user.mail);
                return fail("The purchase could not be verified.");
            // The product list is fixed and carries codes only, with no prices. It holds two
            // subscriptions when product_type is 1, else three credit packs.
            case "product-list/": {
                JsonObject o = ok();
                JsonArray data = new JsonArray();
                for (String code : num(body, "product_type", 0) == 1
                        ? new String[]{"subscription_monthly", "subscription_yearly"}
                        : new String[]{"credit_100", "credit_500", "credit_1000"}) {
                    JsonObject d = new JsonObject();
                    d.addProperty("code", code);
                    data.add(d);
                }
                o.add("data", data);
                o.addProperty("account_hold", false);
                o.addProperty("grace_period", false);
                return o;
            }
            case "address-autocomplete-v4/":
                return autocomplete(body);
            case "address-autocomplete-location/": {
                Gazetteer.Place p = gazetteer.byId(str(body, "id"));
                if (p == null) {
                    p = gazetteer.geocode(str(body, "address").isEmpty() ? str(body, "keyword") : str(body, "address"), str(body, "country_code"));
                }
                if (p == null) {
                    return fail("The address could not be found.");
                }
                JsonObject o = ok();
                o.addProperty("lat", p.lat);
                o.addProperty("lon", p.lon);
                o.addProperty("credit", user.credit());
                return o;
            }
            case "geocode-reverse/": {
                Gazetteer.Place p = gazetteer.nearest(dbl(body, "lat"), dbl(body, "lon"));
                JsonObject o = ok();
                JsonArray data = new JsonArray();
                data.add(p.address);
                o.add("data", data);
                o.addProperty("credit", user.credit());
                return o;
            }
            case "capture-location/":
                return capture(body);
            case "optimize-route-v6/":
                return optimize(body, user, true);
            case "route/recalculate-v4/":
                return optimize(body, user, false);
            case "import-file/":
                return importFile(body);
            case "scan/list/":
                return scanList(body, user);
            case "scan/single/":
            case "parse/address-list/": {
                JsonArray lines = body.has("scanned_address_list") ? body.getAsJsonArray("scanned_address_list") : body.getAsJsonArray("address_list");
                List<String> text = new ArrayList<>();
                for (JsonElement e : lines) {
                    text.add(e.getAsString());
                }
                if (path.startsWith("scan") && !charge(user, 1, "address scan")) {
                    return fail("You don't have enough credits.");
                }
                JsonObject o = ok();
                JsonArray data = new JsonArray();
                for (Gazetteer.Place p : importer.addresses(text, str(body, "country_code"))) {
                    data.add(p.address);
                }
                if (data.size() == 0) {
                    o = fail("No address was found in the text.");
                }
                o.add("data", data);
                o.addProperty("credit", user.credit());
                return o;
            }
            case "backup-key/": {
                if (user.backupKey == null) {
                    user.backupKey = UUID.randomUUID().toString().replace("-", "");
                }
                JsonObject o = ok();
                o.addProperty("key", user.backupKey);
                return o;
            }
            case "cloud-backup/": {
                if (!str(body, "backup_key").equals(user.backupKey)) {
                    return fail("Unknown backup key.");
                }
                user.backups.put(num(body, "backup_type", 0) + "/" + num(body, "backup_index", 0), body.get("backup_data"));
                user.backups.put("date", new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000));
                say("stored backup " + num(body, "backup_type", 0) + "/" + num(body, "backup_index", 0) + " of " + user.mail);
                return ok();
            }
            case "cloud-restore/": {
                JsonElement data = str(body, "backup_key").equals(user.backupKey)
                        ? user.backups.get(num(body, "backup_type", 0) + "/" + num(body, "backup_index", 0)) : null;
                if (data == null) {
                    return fail("No backup was found.");
                }
                if (num(body, "backup_type", 0) == 1) {
                    // The counts come with the date (seconds) of the last backup the user made.
                    JsonObject info = new JsonObject();
                    info.add("last_backup_date", user.backups.get("date"));
                    data = data.deepCopy();
                    data.getAsJsonArray().add(info);
                }
                JsonObject o = ok();
                o.add("backup_data", data);
                o.addProperty("backup_type", num(body, "backup_type", 0));
                return o;
            }
            // Cloud processing does nothing here and always reports success.
            case "cloud-process/":
                return ok();
            case "share/code/create/": {
                if (user.shareCode == null) {
                    user.shareCode = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase();
                }
                JsonObject o = ok();
                o.addProperty("url", url() + "s/" + user.shareCode);
                return o;
            }
            case "share/code/add/": {
                String code = str(body, "url").replaceFirst(".*/", "");
                User owner = users.values().stream().filter(u -> code.equalsIgnoreCase(u.shareCode)).findFirst().orElse(null);
                if (owner == null || owner == user) {
                    return fail("This code is not valid.");
                }
                if (!user.addedCodes.add(owner.shareCode)) {
                    return fail("You have already added this code.");
                }
                // Adding a code grants 5 credits to both users. Each owner's code counts once per
                // user, and a user can't add their own.
                owner.ledger.add(5);
                user.ledger.add(5);
                say("share code " + code + " of " + owner.mail + " used by " + user.mail);
                return ok();
            }
            case "route/share/calculate-credits/": {
                JsonObject o = ok();
                o.addProperty("required_credits", shareCost(num(body, "stop_count", 0)));
                return o;
            }
            case "route/share/create/": {
                int stops = body.has("route_stops") && body.get("route_stops").isJsonArray() ? body.getAsJsonArray("route_stops").size() : num(body, "stop_count", 0);
                if (!charge(user, shareCost(stops), "route share")) {
                    return fail("You don't have enough credits.");
                }
                // The app takes a code of 12 letters or digits, or its link https://m.sharelinks.example/rs/<code>.
                String slug = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                shared.put(slug, new SharedRoute(slug, user, body, stops));
                JsonObject o = ok();
                o.addProperty("slug", slug);
                o.addProperty("url", SHARE_LINK + slug);
                o.addProperty("credit", user.credit());
                return o;
            }
            case "route/shared/": {
                JsonObject o = ok();
                JsonArray routes = new JsonArray();
                for (SharedRoute r : shared.values()) {
                    if (r.owner == user) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", r.data.has("route") ? str(r.data.getAsJsonObject("route"), "name") : str(r.data, "name"));
                        item.addProperty("url", SHARE_LINK + r.slug);
                        item.addProperty("stop_count", r.stopCount);
                        item.addProperty("shared_at", r.sharedAt);
                        item.addProperty("received_by", r.receivedBy);
                        item.addProperty("received_at", r.receivedAt);
                        routes.add(item);
                    }
                }
                o.add("routes", routes);
                o.addProperty("credit", user.credit());
                return o;
            }
            case "route/receive/": {
                SharedRoute r = shared.get(str(body, "slug").replaceFirst(".*/", ""));
                if (r == null) {
                    return fail("No route was found for this code.");
                }
                int cost = r.owner == user ? 0 : shareCost(r.stopCount);
                JsonObject o;
                if (!body.has("charge_confirm") || !body.get("charge_confirm").getAsBoolean()) {
                    o = ok();
                } else if (charge(user, cost, "route receive")) {
                    o = ok();
                    o.addProperty("data", gson.toJson(r.data));
                } else {
                    return fail("You don't have enough credits.");
                }
                o.addProperty("required_credits", cost);
                return o;
            }
            case "route/received/": {
                SharedRoute r = shared.get(str(body, "slug"));
                if (r == null) {
                    return fail("No route was found for this code.");
                }
                r.receivedBy = user.mail;
                r.receivedAt = System.currentTimeMillis();
                return ok();
            }
            case "support/create/": {
                if (str(body, "message").isBlank()) {
                    return fail("Please write your message.");
                }
                user.supports.add(body);
                say("support request " + str(body, "client_token") + " from " + user.mail + ": " + str(body, "message"));
                return ok();
            }
            case "support/sync/": {
                JsonObject o = ok();
                JsonArray items = new JsonArray();
                for (JsonObject t : user.supports) {
                    if (t.has("response_message")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("client_token", str(t, "client_token"));
                        item.addProperty("response_message", str(t, "response_message"));
                        item.addProperty("response_at", t.get("response_at").getAsLong());
                        item.addProperty("has_attachment", t.has("response_files"));
                        items.add(item);
                    }
                }
                o.add("items", items);
                return o;
            }
            case "support/files/": {
                JsonObject t = user.supports.stream().filter(x -> str(x, "client_token").equals(str(body, "client_token")))
                        .findFirst().orElse(null);
                if (t == null || !t.has("response_files")) {
                    return fail("No files were found.");
                }
                JsonObject o = ok();
                o.add("data", t.get("response_files"));
                return o;
            }
            case "wrong-location/":
                say("wrong location reported by " + user.mail + ": " + body);
                return ok();
            default:
                return null;
        }
    }

    private static int shareCost(int stops) {
        return Math.max(1, (stops + 24) / 25);
    }

    private JsonObject login(JsonObject body) {
        String mail = str(body, "mail").trim().toLowerCase();
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("Please enter a valid e-mail address.");
        }
        User user = users.computeIfAbsent(mail, User::new);
        user.fullName = str(body, "full_name");
        user.countryId = num(body, "country_id", user.countryId);
        String code = str(body, "validation_code");
        if (code.isEmpty()) {
            // The PIN goes only to the console and to the log, where a test or the person running
            // main can read it; no mail is sent.
            user.pin = String.format("%06d", random.nextInt(1000000));
            say("PIN for " + mail + ": " + user.pin);
            JsonObject o = ok();
            o.addProperty("message", "We sent a code to " + mail + ".");
            o.addProperty("email", mail);
            return o;
        }
        if (user.pin == null || !user.pin.equals(code)) {
            return fail("The code is not correct.");
        }
        user.pin = null;
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.tokens.add(user.token);
        say("signed in " + mail);
        JsonObject o = ok();
        o.addProperty("token", user.token);
        o.addProperty("email", mail);
        o.addProperty("credit", user.credit());
        o.addProperty("unique_id", user.uniqueId);
        Gazetteer.CountryInfo c = Gazetteer.country(user.countryId);
        o.addProperty("center_lat", c == null ? 0 : c.centerLat);
        o.addProperty("center_lon", c == null ? 0 : c.centerLon);
        // chargegeocode is always false and shareandearn always true, here and in session.
        o.addProperty("chargegeocode", false);
        o.addProperty("shareandearn", true);
        return o;
    }

    /**
     * The subscription fields are always empty and the free-optimisation and ad-wait counts always
     * zero, so no subscription or free allowance ever shows.
     */
    private JsonObject session(User user) {
        JsonObject o = ok();
        o.addProperty("credit", user.credit());
        o.addProperty("unique_id", user.uniqueId);
        o.addProperty("subscription", "");
        o.addProperty("subscriptionexpires", "");
        o.addProperty("freeoptimizationcount", 0);
        o.addProperty("freeoptimizationhours", 0);
        o.addProperty("adwaitcount", 0);
        o.addProperty("adwaitmin", 0);
        o.addProperty("adwaitmax", 0);
        o.addProperty("chargegeocode", false);
        o.addProperty("shareandearn", true);
        o.addProperty("url", "");
        o.addProperty("buttontext", "");
        return o;
    }

    private JsonObject autocomplete(JsonObject body) {
        // The app sends the query URI-encoded (AppUtils.normalizeQuery).
        String q = java.net.URLDecoder.decode(str(body, "q"), StandardCharsets.UTF_8);
        JsonObject o = ok();
        JsonArray locations = new JsonArray();
        if (Gazetteer.normalise(q).length() >= 2) {
            for (Gazetteer.Place p : gazetteer.search(q, str(body, "country_code"), 10)) {
                JsonObject l = new JsonObject();
                // Each suggestion carries provider 1 and fromDB false, whatever place matched.
                l.addProperty("provider", 1);
                l.addProperty("id", p.id());
                l.addProperty("address", p.address);
                JsonArray coordinates = new JsonArray();
                coordinates.add(p.lat);
                coordinates.add(p.lon);
                l.add("coordinates", coordinates);
                l.addProperty("fromDB", false);
                locations.add(l);
            }
        }
        o.add("locations", locations);
        o.addProperty("error_code", 0);
        return o;
    }

    /** A place from a shared link: coordinates in the link, else its name or text in the gazetteer. */
    private JsonObject capture(JsonObject body) {
        String link = java.net.URLDecoder.decode(str(body, "url"), StandardCharsets.UTF_8);
        Matcher m = LAT_LON.matcher(link);
        JsonObject o = ok();
        String name = str(body, "name");
        if (m.find()) {
            double lat = Double.parseDouble(m.group(1)), lon = Double.parseDouble(m.group(2));
            Gazetteer.Place near = gazetteer.nearest(lat, lon);
            o.addProperty("lat", lat);
            o.addProperty("lon", lon);
            o.addProperty("address", near == null ? link : near.address);
        } else {
            Gazetteer.Place p = gazetteer.geocode(name.isEmpty() ? link : name, null);
            if (p == null) {
                p = gazetteer.geocode(link.replaceAll("[/?=&+_-]", " "), null);
            }
            if (p == null) {
                return fail("The location could not be read from this link.");
            }
            o.addProperty("lat", p.lat);
            o.addProperty("lon", p.lon);
            o.addProperty("address", p.address);
        }
        o.addProperty("name", name);
        return o;
    }

    private static RoutePlanner.Point point(JsonObject p) {
        return new RoutePlanner.Point(num(p, "id", 0), str(p, "name"), dbl(p, "lat"), dbl(p, "lon"),
                num(p, "service_duration", 0),
                RoutePlanner.parseTime(str(p, "earliest_arrival")), RoutePlanner.parseTime(str(p, "latest_arrival")));
    }

    private JsonObject optimize(JsonObject body, User user, boolean reorder) {
        JsonArray points = body.has("points") ? body.getAsJsonArray("points") : body.getAsJsonArray("data_points");
        if (points == null || points.size() == 0) {
            return fail("The route has no stops.");
        }
        List<RoutePlanner.Point> stops = new ArrayList<>();
        for (JsonElement e : points) {
            stops.add(point(e.getAsJsonObject()));
        }
        JsonObject startJson = body.getAsJsonObject("start_location");
        JsonObject endJson = body.getAsJsonObject("end_location");
        RoutePlanner.Point start = startJson == null ? stops.get(0) : point(startJson);
        RoutePlanner.Point end = endJson == null || (dbl(endJson, "lat") == 0 && dbl(endJson, "lon") == 0) ? null : point(endJson);
        // The app sends the credits it showed the user as the cost (required_credits).
        int cost = num(body, "required_credits", Math.max(1, (stops.size() + 9) / 10));
        if (reorder && !charge(user, cost, "optimisation")) {
            JsonObject o = fail("You don't have enough credits.");
            o.addProperty("credit", user.credit());
            return o;
        }
        List<RoutePlanner.Point> ordered = reorder ? RoutePlanner.order(start, stops, end) : stops;
        RoutePlanner.Plan plan = RoutePlanner.plan(start, ordered, end, num(body, "mode", 0), str(body, "route_start_time"));
        JsonObject o = ok();
        // The optimisation answer names the shape "shape", the recalculation "line".
        o.addProperty(reorder ? "shape" : "line", plan.shape);
        // The optimisation answer's credit is what it cost: the app takes it from its stored credit.
        o.addProperty("credit", reorder ? cost : user.credit());
        o.addProperty("distance", plan.distance);
        o.addProperty("duration", plan.duration);
        JsonArray out = new JsonArray();
        for (RoutePlanner.Leg leg : plan.legs) {
            JsonObject s = new JsonObject();
            s.addProperty("id", leg.point.id);
            s.addProperty("sequence", leg.sequence);
            s.addProperty("arrival_time", leg.arrivalTime);
            s.addProperty("to_distance", leg.toDistance);
            s.addProperty("waiting_time", leg.waitingTime);
            out.add(s);
        }
        o.add("stops", out);
        // The dropped list is always empty.
        o.add("dropped", new JsonArray());
        for (String key : new String[]{"start_location", "end_location"}) {
            // An open end ("auto") ends at the last stop of the order.
            RoutePlanner.Point p = key.startsWith("start") ? start : end != null ? end : ordered.get(ordered.size() - 1);
            if (p != null) {
                JsonObject l = new JsonObject();
                l.addProperty("name", p.name);
                l.addProperty("lat", p.lat);
                l.addProperty("lon", p.lon);
                o.add(key, l);
            }
        }
        o.addProperty("order_enforced", !reorder);
        say((reorder ? "optimised" : "recalculated") + " a route of " + stops.size() + " stops for " + user.mail);
        return o;
    }

    private JsonObject importFile(JsonObject body) throws IOException {
        JsonObject file = body.getAsJsonObject("file");
        byte[] data = Base64.getMimeDecoder().decode(str(file, "data"));
        JsonObject o;
        try {
            o = importer.stops(importer.rows(data, str(file, "ext")), null);
        } catch (Exception e) {
            return fail("The file could not be read.");
        }
        o.addProperty("success", o.getAsJsonArray("data").size() > 0);
        o.addProperty("message", o.getAsJsonArray("data").size() > 0 ? "" : "No stops were found in the file.");
        o.addProperty("req_credits", 0);
        // The route that the app makes for the file is named after it.
        JsonObject route = new JsonObject();
        route.addProperty("name", str(file, "name").replaceFirst("\\.[^.]*$", ""));
        o.add("route", route);
        say("imported " + str(file, "name") + ": " + o.getAsJsonArray("data").size() + " stops");
        return o;
    }

    private JsonObject scanList(JsonObject body, User user) {
        JsonArray files = body.getAsJsonArray("files");
        List<String> lines = new ArrayList<>();
        for (JsonElement e : files) {
            JsonObject f = e.getAsJsonObject();
            try {
                lines.addAll(Importer.ocr(Base64.getMimeDecoder().decode(str(f, "image_data")), str(f, "ext")));
            } catch (IOException | InterruptedException | IllegalArgumentException ex) {
                say("could not read " + str(f, "name") + ": " + ex.getMessage());
            }
        }
        if (!charge(user, Math.max(1, files.size()), "list scan")) {
            return fail("You don't have enough credits.");
        }
        List<List<String>> rows = new ArrayList<>();
        for (Gazetteer.Place p : importer.addresses(lines, str(body, "country_code"))) {
            rows.add(List.of(p.address));
        }
        JsonObject o = importer.stops(rows, str(body, "country_code"));
        // The app's search screen walks the list's stops (invalid_stops) for the user to confirm each.
        o.add("invalid_stops", o.remove("data"));
        o.add("data", new JsonArray());
        o.addProperty("success", !rows.isEmpty());
        o.addProperty("message", rows.isEmpty() ? "No addresses were found." : "");
        o.addProperty("req_credits", 0);
        return o;
    }
}
