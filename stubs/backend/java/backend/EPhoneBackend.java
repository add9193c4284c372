// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback (the JDK's HttpServer) that
// answers the endpoints the app's Retrofit interfaces and Ktor adapters call. It keeps its data in memory, computes
// each answer from the requests (what was posted is what is read back; an unknown id answers 404, a malformed body
// 400, a missing or unknown token 401) and starts from the configurations in backend/seed.json. Sign-in is a plain
// stand-in: accounts/login takes the id token of the Firebase phone-auth stand-in ("phone:<number>").
// start() points the app at it through the settings that RetrofitFactory and HttpConfiguration read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class EPhoneBackend implements AutoCloseable {
    private final HttpServer server;
    private final Gson gson = new Gson();
    // The airtime answers are read by kotlinx.serialization, whose nullable fields are there as null.
    private final Gson airtimeGson = new GsonBuilder().serializeNulls().create();
    private final JsonObject seed;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Double> airtimeBalances = new HashMap<>();
    private final Map<String, List<JsonObject>> airtimeHistory = new HashMap<>();
    private final Map<String, List<String>> appliedPromoCodes = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> backups = new HashMap<>();
    private final Map<String, List<String>> installsByReferralCode = new HashMap<>();
    private final List<JsonObject> invitedContacts = new ArrayList<>();
    private final List<JsonElement> events = new ArrayList<>();
    private final List<JsonElement> userProperties = new ArrayList<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, JsonObject> ussdSessions = new LinkedHashMap<>();
    private final Map<String, JsonObject> files = new HashMap<>();

    /** Thrown by a handler to answer with a status and an error body the app's HttpErrorResponse reads. */
    static final class Answer extends RuntimeException {
        final int status;
        final String errorCode;

        Answer(int status, String errorCode) {
            super(errorCode);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    private EPhoneBackend() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                EPhoneBackend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free loopback port and points the app's settings at it. */
    public static EPhoneBackend start() throws IOException {
        EPhoneBackend backend = new EPhoneBackend();
        backend.server.start();
        System.setProperty("ephone.api.url", backend.baseUrl());
        System.setProperty("ephone.api.host", "127.0.0.1");
        System.setProperty("ephone.api.port", String.valueOf(backend.server.getAddress().getPort()));
        System.setProperty("ephone.api.protocol", "HTTP");
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            answer = route(exchange);
        } catch (Answer a) {
            status = a.status;
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", a.errorCode);
            // The USSD manager's sign-in (UssdManagerLoginAdapter) reads the reason from "message".
            if (exchange.getRequestURI().getPath().startsWith("/ussd-manager/")) error.addProperty("message", a.errorCode);
            answer = error;
        } catch (RuntimeException malformed) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "BAD_REQUEST");
            error.addProperty("message", String.valueOf(malformed.getMessage()));
            answer = error;
        }
        Gson json = exchange.getRequestURI().getPath().startsWith("/airtime/") ? airtimeGson : gson;
        byte[] body = answer == null ? new byte[0] : json.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonElement route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String key = method + " " + path;
        if (path.startsWith("/backup/")) return backup(method, path, raw, auth, query);
        if (path.startsWith("/accounts/") && !path.equals("/accounts/login") && !path.equals("/accounts/auto-login")
                && !path.equals("/accounts/me") && !path.equals("/accounts/service") && !path.equals("/accounts/fcm")) {
            return account(method, path.substring("/accounts/".length()), raw, auth);
        }
        switch (key) {
            case "POST /accounts/login": {
                JsonObject request = object(raw);
                String idToken = request.get("idToken").getAsString();
                if (!idToken.startsWith("phone:")) throw new Answer(401, "INVALID_ID_TOKEN");
                return login(idToken.substring("phone:".length()), request);
            }
            case "POST /accounts/auto-login": {
                JsonObject request = object(raw);
                if (request.get("appCheckToken").getAsString().isEmpty()) throw new Answer(401, "INVALID_APP_CHECK_TOKEN");
                return login(request.get("phoneNumber").getAsString(), request);
            }
            case "DELETE /accounts/me":
                accountOf(auth).addProperty("deactivated", true);
                return null;
            case "GET /accounts/service":
                return accountOf(auth).getAsJsonArray("services");
            case "POST /accounts/service": {
                JsonArray services = accountOf(auth).getAsJsonArray("services");
                for (JsonElement service : object(raw).getAsJsonArray("services")) {
                    String id = service.getAsJsonObject().get("serviceId").getAsString();
                    for (int i = services.size() - 1; i >= 0; i--) {
                        if (services.get(i).getAsJsonObject().get("serviceId").getAsString().equals(id)) services.remove(i);
                    }
                    services.add(service);
                }
                return null;
            }
            case "PATCH /accounts/fcm":
                accountOf(auth).add("messagingToken", object(raw).get("messagingToken"));
                return null;
            case "POST /files/upload":
                return upload(exchange.getRequestHeaders().getFirst("Content-Type"), raw);
            case "POST /analytics/events": {
                JsonArray ids = new JsonArray();
                for (JsonElement event : array(raw)) {
                    events.add(event);
                    ids.add(event.getAsJsonObject().get("id"));
                }
                return ids;
            }
            case "POST /analytics/user-property":
                array(raw).forEach(userProperties::add);
                return null;
            case "POST /analytics/device/save": {
                JsonObject device = object(raw);
                devices.put(device.get("deviceId").getAsString(), device);
                return device.get("deviceId");
            }
            case "POST /translation/translate": {
                JsonObject request = object(raw);
                JsonObject dictionary = seed.getAsJsonObject("translate").getAsJsonObject(request.get("languageCode").getAsString());
                JsonArray translated = new JsonArray();
                for (JsonElement text : request.getAsJsonArray("texts"))
                    translated.add(dictionary != null && dictionary.has(text.getAsString()) ? dictionary.get(text.getAsString()) : text);
                return translated;
            }
            case "GET /localization/mobile/fetchAll": {
                JsonObject all = new JsonObject();
                all.add("languages", seed.get("localization/mobile/languages"));
                all.add("contexts", after(seed.getAsJsonArray("localization/mobile/contexts"), query.get("contextsAfter")));
                all.add("variants", seed.get("localization/mobile/variants"));
                all.add("translations", after(seed.getAsJsonArray("localization/mobile/translations"), query.get("translationsAfter")));
                return all;
            }
            case "POST /invites/sendInvite":
                for (JsonElement contact : object(raw).getAsJsonArray("contacts")) {
                    if (!contact.getAsJsonObject().has("contactPhoneNumber")) throw new Answer(400, "MALFORMED_CONTACT");
                    invitedContacts.add(contact.getAsJsonObject());
                }
                return null;
            case "POST /invites/installedWith": {
                JsonObject request = object(raw);
                String code = request.get("referralCode").getAsString();
                if (accounts.values().stream().noneMatch(a -> a.get("referralCode").getAsString().equals(code))) {
                    throw new Answer(404, "REFERRAL_CODE_NOT_FOUND");
                }
                installsByReferralCode.computeIfAbsent(code, c -> new ArrayList<>()).add(request.get("deviceId").getAsString());
                return null;
            }
            case "GET /invites/stat":
                return inviteStat(query.get("accountId"));
            case "POST /ussd-sessions": {
                JsonArray ids = new JsonArray();
                for (JsonElement session : array(raw)) {
                    String id = session.getAsJsonObject().get("id").getAsString();
                    ussdSessions.put(id, session.getAsJsonObject());
                    ids.add(id);
                }
                return ids;
            }
            case "POST /ussd-manager/login": {
                JsonObject request = object(raw);
                JsonArray codes = seed.getAsJsonArray("ussdManagerAccessCodes");
                if (!codes.contains(request.get("code"))) throw new Answer(401, "INVALID_LOGIN_CODE");
                JsonObject device = new JsonObject();
                device.addProperty("token", newToken(request.get("deviceId").getAsString()));
                return device;
            }
            case "POST /airtime/registerOrGetExisting": {
                String accountId = accountOf(auth).get("id").getAsString();
                JsonObject user = new JsonObject();
                user.addProperty("id", accountId);
                user.addProperty("accountId", accountId);
                user.addProperty("balance", airtimeBalances.computeIfAbsent(accountId, id -> seed.get("airtimeStartBalance").getAsDouble()));
                user.addProperty("active", !accountOf(auth).get("deactivated").getAsBoolean());
                return user;
            }
            case "POST /airtime/recharge":
                return recharge(auth, object(raw).get("phoneNumber").getAsString(), object(raw).get("amount").getAsDouble());
            case "POST /airtime/recharge/me":
                return recharge(auth, accountOf(auth).get("phoneNumber").getAsString(), object(raw).get("amount").getAsDouble());
            case "POST /airtime/transfer":
                return transfer(auth, object(raw));
            case "POST /airtime/refill":
                return refill(auth, object(raw));
            case "POST /airtime/promo/apply":
                return applyPromoCode(auth, object(raw).get("code").getAsString());
            case "GET /airtime/history": {
                JsonArray history = new JsonArray();
                airtimeHistory.getOrDefault(airtimeUser(auth).get("id").getAsString(), List.of()).forEach(history::add);
                return history;
            }
            default:
                if (method.equals("GET") && seed.has(path.substring(1))) {
                    JsonArray items = seed.getAsJsonArray(path.substring(1));
                    return query.containsKey("after") ? after(items, query.get("after")) : items;
                }
                throw new Answer(404, "NOT_FOUND");
        }
    }

    private JsonObject login(String phoneNumber, JsonObject request) {
        JsonObject account = accounts.values().stream()
                .filter(a -> a.get("phoneNumber").getAsString().equals(phoneNumber)).findFirst().orElse(null);
        if (account == null) {
            String id = UUID.randomUUID().toString();
            account = new JsonObject();
            account.addProperty("id", id);
            account.addProperty("phoneNumber", phoneNumber);
            account.addProperty("referralCode", id.substring(0, 8).toUpperCase());
            for (String field : new String[] {"fullName", "birthday", "gender", "profilePictulreFileId", "address"}) {
                account.add(field, null);
            }
            account.addProperty("deactivated", false);
            account.add("services", new JsonArray());
            if (request.has("referralCode") && !request.get("referralCode").isJsonNull()) {
                account.add("invitedWith", request.get("referralCode"));
            }
            accounts.put(id, account);
        }
        account.add("messagingToken", request.get("messagingToken"));
        JsonObject response = new JsonObject();
        response.add("account", account);
        response.addProperty("token", newToken(account.get("id").getAsString()));
        return response;
    }

    private JsonElement account(String method, String id, byte[] raw, String auth) {
        JsonObject account = accounts.get(id);
        if (account == null) throw new Answer(404, "ACCOUNT_NOT_FOUND");
        if (method.equals("GET")) return account;
        if (!method.equals("PATCH")) throw new Answer(404, "NOT_FOUND");
        if (accountOf(auth) != account) throw new Answer(403, "FORBIDDEN");
        for (Map.Entry<String, JsonElement> field : object(raw).entrySet()) {
            if (!field.getKey().equals("id")) account.add(field.getKey(), field.getValue());
        }
        return account;
    }

    private JsonObject upload(String contentType, byte[] raw) {
        if (contentType == null || !contentType.contains("boundary=")) throw new Answer(400, "NOT_MULTIPART");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int start = text.indexOf(boundary);
        int headersEnd = text.indexOf("\r\n\r\n", start);
        int end = text.indexOf("\r\n" + boundary, headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) throw new Answer(400, "MALFORMED_MULTIPART");
        String mimeType = "application/octet-stream";
        for (String header : text.substring(start, headersEnd).split("\r\n")) {
            if (header.toLowerCase().startsWith("content-type:")) mimeType = header.substring(13).trim();
        }
        JsonObject file = new JsonObject();
        file.addProperty("fileId", UUID.randomUUID().toString());
        file.addProperty("size", end - headersEnd - 4);
        file.addProperty("mimeType", mimeType);
        files.put(file.get("fileId").getAsString(), file);
        return file;
    }

    private JsonElement backup(String method, String path, byte[] raw, String auth, Map<String, String> query) {
        String accountId = accountOf(auth).get("id").getAsString();
        String kind = path.substring("/backup/".length(), path.lastIndexOf('/'));
        Map<String, JsonObject> items = backups.computeIfAbsent(accountId + " " + kind, k -> new LinkedHashMap<>());
        if (method.equals("POST") && path.endsWith("/sync")) {
            JsonObject request = object(raw);
            if (request.size() != 1) throw new Answer(400, "MALFORMED_BACKUP");
            String now = Instant.now().toString();
            for (JsonElement item : request.entrySet().iterator().next().getValue().getAsJsonArray()) {
                JsonObject stored = item.getAsJsonObject().deepCopy();
                String id = stored.get("id").getAsString();
                stored.addProperty("createdAt", items.containsKey(id) ? items.get(id).get("createdAt").getAsString() : now);
                stored.addProperty("updatedAt", now);
                items.put(id, stored);
            }
            return null;
        }
        if (method.equals("GET") && path.endsWith("/restore")) {
            String after = query.get("afterLastUpdated");
            JsonArray restored = new JsonArray();
            for (JsonObject item : items.values()) {
                if (after == null || item.get("updatedAt").getAsString().compareTo(after) > 0) restored.add(item);
            }
            return restored;
        }
        throw new Answer(404, "NOT_FOUND");
    }

    private JsonObject inviteStat(String accountId) {
        JsonObject account = accounts.get(accountId);
        if (account == null) throw new Answer(404, "ACCOUNT_NOT_FOUND");
        String code = account.get("referralCode").getAsString();
        JsonArray invitees = new JsonArray();
        for (JsonObject other : accounts.values()) {
            if (other.has("invitedWith") && other.get("invitedWith").getAsString().equals(code)) {
                String[] name = other.get("fullName").isJsonNull() ? new String[] {"", ""}
                        : (other.get("fullName").getAsString() + " ").split(" ", 2);
                JsonObject invitee = new JsonObject();
                invitee.add("id", other.get("id"));
                invitee.addProperty("firstName", name[0]);
                invitee.addProperty("lastName", name[1].trim());
                invitee.add("profilePic", other.get("profilePictulreFileId"));
                invitees.add(invitee);
            }
        }
        int installs = installsByReferralCode.getOrDefault(code, List.of()).size();
        JsonObject stat = new JsonObject();
        stat.addProperty("invitedAccounts", invitees.size());
        stat.addProperty("installedWithReferral", installs);
        stat.addProperty("rewardAmount", installs * seed.get("referralReward").getAsDouble());
        stat.add("invitee", invitees);
        return stat;
    }

    private JsonObject recharge(String auth, String phoneNumber, double amount) {
        JsonObject user = airtimeUser(auth);
        String id = user.get("id").getAsString();
        double balance = airtimeBalances.get(id);
        if (amount <= 0) throw new Answer(400, "INVALID_AMOUNT");
        if (amount > balance) throw new Answer(400, "NOT_ENOUGH_BALANCE");
        airtimeBalances.put(id, balance - amount);
        JsonObject entry = historyEntry("AirtimeRecharge", id);
        entry.addProperty("phoneNumber", phoneNumber);
        entry.addProperty("amount", amount);
        entry.addProperty("rechargeOnMillis", System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("remainingBalance", balance - amount);
        return result;
    }

    private JsonObject transfer(String auth, JsonObject request) {
        JsonObject sender;
        try {
            sender = airtimeUser(auth);
        } catch (Answer unknown) {
            throw new Answer(404, "SENDER_USER_NOT_FOUND");
        }
        if (!sender.get("active").getAsBoolean()) throw new Answer(403, "SENDER_USER_BANNED");
        String receiverPhone = request.get("receiverPhoneNumber").getAsString();
        JsonObject receiver = accounts.values().stream()
                .filter(a -> a.get("phoneNumber").getAsString().equals(receiverPhone)).findFirst()
                .orElseThrow(() -> new Answer(404, "RECEIVER_USER_NOT_FOUND"));
        if (receiver.get("deactivated").getAsBoolean()) throw new Answer(403, "RECEIVER_USER_BANNED");
        String senderId = sender.get("id").getAsString();
        String receiverId = receiver.get("id").getAsString();
        if (senderId.equals(receiverId)) throw new Answer(400, "CANNOT_TRANSFER_TO_OWN_ACCOUNT");
        double amount = request.get("amount").getAsDouble();
        double balance = airtimeBalances.get(senderId);
        if (amount <= 0) throw new Answer(400, "INVALID_AMOUNT");
        if (amount > balance) throw new Answer(400, "NOT_ENOUGH_BALANCE");
        airtimeBalances.put(senderId, balance - amount);
        airtimeBalances.merge(receiverId, amount, Double::sum);
        for (String userId : new String[] {senderId, receiverId}) {
            JsonObject entry = historyEntry("BalanceTransfer", userId);
            entry.remove("userId");
            entry.add("senderPhoneNumber", accounts.get(senderId).get("phoneNumber"));
            entry.addProperty("receiverPhoneNumber", receiverPhone);
            entry.addProperty("transferredOn", System.currentTimeMillis());
            entry.addProperty("sentAmount", amount);
            entry.addProperty("receivedAmount", amount);
        }
        JsonObject result = new JsonObject();
        result.addProperty("senderNewBalance", balance - amount);
        return result;
    }

    /** A refill order, pending until someone checks its payment: the amount paid and a 5% bonus. */
    private JsonObject refill(String auth, JsonObject request) {
        JsonObject user = airtimeUser(auth);
        if (!user.get("active").getAsBoolean()) throw new Answer(403, "BANNED_USER");
        String screenshot = request.get("screenshotFileId").getAsString();
        if (!files.containsKey(screenshot)) throw new Answer(404, "FILE_NOT_FOUND");
        double amount = request.get("amount").getAsDouble();
        if (amount < 5 || amount > 100_000) throw new Answer(400, "INVALID_AMOUNT");
        JsonObject order = historyEntry("RefillOrder", user.get("id").getAsString());
        order.add("paidVia", request.get("paidVia"));
        order.addProperty("screenshotFileId", screenshot);
        order.addProperty("status", "PENDING");
        order.addProperty("cashedInAmount", amount);
        order.addProperty("bonusAmount", amount * 0.05);
        order.addProperty("createdAtMillis", System.currentTimeMillis());
        for (String unset : new String[] {"verifiedAtMillis", "declinedAt", "declineReason"}) order.add(unset, JsonNull.INSTANCE);
        return order;
    }

    private JsonObject applyPromoCode(String auth, String code) {
        JsonObject user = airtimeUser(auth);
        if (!user.get("active").getAsBoolean()) throw new Answer(403, "BANNED_USER");
        JsonObject promo = seed.getAsJsonObject("promoCodes").getAsJsonObject(code);
        if (promo == null) throw new Answer(404, "PROMO_CODE_NOT_FOUND");
        if (!promo.get("active").getAsBoolean()) throw new Answer(400, "PROMO_CODE_DEACTIVATED");
        if (Instant.parse(promo.get("expiresAt").getAsString()).isBefore(Instant.now())) throw new Answer(400, "PROMO_CODE_EXPIRED");
        String id = user.get("id").getAsString();
        List<String> applied = appliedPromoCodes.computeIfAbsent(id, k -> new ArrayList<>());
        if (applied.contains(code)) throw new Answer(400, "PROMO_CODE_ALREADY_APPLIED");
        long uses = appliedPromoCodes.values().stream().filter(codes -> codes.contains(code)).count();
        if (uses >= promo.get("limit").getAsLong()) throw new Answer(400, "PROMO_CODE_HAS_REACHED_LIMIT");
        applied.add(code);
        double reward = promo.get("amount").getAsDouble();
        double balance = airtimeBalances.merge(id, reward, Double::sum);
        JsonObject entry = historyEntry("PromoReward", id);
        entry.addProperty("promoCode", code);
        entry.addProperty("rewardedAmount", reward);
        entry.addProperty("rewardedOnMillis", System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("promoRewardedAmount", reward);
        result.addProperty("newBalance", balance);
        return result;
    }

    private JsonObject historyEntry(String type, String userId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("id", UUID.randomUUID().toString());
        entry.addProperty("userId", userId);
        airtimeHistory.computeIfAbsent(userId, k -> new ArrayList<>()).add(entry);
        return entry;
    }

    private JsonObject airtimeUser(String auth) {
        JsonObject account;
        try {
            account = accountOf(auth);
        } catch (Answer unknown) {
            throw new Answer(404, "USER_NOT_FOUND");
        }
        String id = account.get("id").getAsString();
        airtimeBalances.putIfAbsent(id, seed.get("airtimeStartBalance").getAsDouble());
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("active", !account.get("deactivated").getAsBoolean());
        return user;
    }

    private String newToken(String subject) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, subject);
        return token;
    }

    private JsonObject accountOf(String auth) {
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
        JsonObject account = accounts.get(tokens.get(token));
        if (account == null) throw new Answer(401, "UNAUTHORIZED");
        return account;
    }

    /** Items whose update time (updatedAtMillis or updatedOn) is later than the given one. */
    private static JsonArray after(JsonArray items, String after) {
        long since = after == null ? Long.MIN_VALUE : Long.parseLong(after);
        JsonArray newer = new JsonArray();
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            JsonElement updated = o.has("updatedAtMillis") ? o.get("updatedAtMillis") : o.get("updatedOn");
            if (updated == null || updated.getAsLong() > since) newer.add(item);
        }
        return newer;
    }

    private static JsonObject object(byte[] raw) {
        return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonArray array(byte[] raw) {
        return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
