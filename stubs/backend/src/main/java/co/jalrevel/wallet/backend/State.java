/*
 * The stand-in of the app's backend for this project: its whole state, kept in memory. Users exist
 * only by registering; each has accounts with balances, purchases, bills, bonifications and codes.
 * The catalogue (promotions, operators, banks, bill companies, merchants, rules) is catalogue.json.
 */
package co.jalrevel.wallet.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    static final ZoneId ZONE = ZoneId.of("America/Bogota");

    final BackendServer server;
    final JsonObject catalogue;
    /** The app's payment-method name of the wallet account and its display name. */
    final String walletMethod;
    final String walletDisplayName;
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    private int nextUserId = 1;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Verification> verifications = new LinkedHashMap<>();
    final Map<String, String> tempTokens = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, JsonObject> cashInReferences = new LinkedHashMap<>();
    final Map<String, JsonObject> invitations = new LinkedHashMap<>();
    /** Purchases paid by bank transfer (PSE) that wait for the bank's answer: the purchase request, by purchase token. */
    final Map<String, BackendServer.Req> bankPayments = new LinkedHashMap<>();
    final List<JsonObject> tickets = new ArrayList<>();

    State(BackendServer server) {
        this.server = server;
        this.walletMethod = appConstant("backend.walletPaymentMethod", "TYPE_JALREVEL", "Billetera");
        this.walletDisplayName = appConstant("backend.walletDisplayName", "TYPE_JALREVEL_DISPLAY_NAME", walletMethod);
        try (InputStream in = State.class.getResourceAsStream("/catalogue.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("$WALLET", walletMethod);
            this.catalogue = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        expandPromotions();
    }

    /**
     * Fills each promotion from the catalogue's lists: "$OPERATORS", "$BILL_COMPANIES",
     * "$BILL_CATEGORIES" and "$CASHOUT_PROVIDERS" in typeData, the names of its payment methods,
     * its showInApp flag, the home categories it is listed in (categorySlug) and its image (the style's).
     */
    private void expandPromotions() {
        JsonArray categories = new JsonArray();
        for (JsonElement element : Json.list(catalogue, "billCategories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray providers = new JsonArray();
            for (JsonElement company : Json.list(catalogue, "billCompanies")) {
                if (Json.str(category, "id").equals(Json.str(company.getAsJsonObject(), "category"))) {
                    providers.add(Json.str(company.getAsJsonObject(), "id"));
                }
            }
            categories.add(Json.obj("id", Json.str(category, "id"), "serviceProviders", providers,
                    "style", Json.obj("title", Json.str(category, "title"), "color", Json.str(category, "color"))));
        }
        Map<String, JsonElement> lists = Map.of("$OPERATORS", Json.list(catalogue, "operators"),
                "$BILL_COMPANIES", Json.list(catalogue, "billCompanies"), "$BILL_CATEGORIES", categories,
                "$CASHOUT_PROVIDERS", Json.list(catalogue, "cashoutProviders"));
        for (JsonElement element : Json.list(catalogue, "promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            JsonObject typeData = Json.child(promotion, "typeData");
            for (Map.Entry<String, JsonElement> field : typeData.entrySet()) {
                if (field.getValue().isJsonPrimitive() && lists.containsKey(field.getValue().getAsString())) {
                    field.setValue(lists.get(field.getValue().getAsString()));
                }
            }
            JsonArray names = new JsonArray();
            for (JsonElement setting : Json.list(promotion, "paymentMethods")) names.add(Json.str(setting.getAsJsonObject(), "name"));
            promotion.add("promotionPaymentMethods", names);
            if (!promotion.has("showInApp")) promotion.addProperty("showInApp", true);
            if (!promotion.has("imageUrl")) promotion.add("imageUrl", Json.child(promotion, "style").get("mainImage"));
            if (promotion.has("category")) promotion.add("categorySlug", Json.arr(java.util.List.of(promotion.get("category"))));
            promotion.addProperty("locale", "es_CO");
        }
    }

    /**
     * The wallet account's payment-method name is the app's own constant (entities.Account): a
     * system property, else the constant when the app's classes are on the class path.
     */
    private static String appConstant(String property, String field, String fallback) {
        return appConstant(property, "co.jalrevel.wallet.entities.Account", field, fallback);
    }

    /** A constant of the app's class [type], or the system property [property] that stands in for it. */
    static String appConstant(String property, String type, String field, String fallback) {
        String value = System.getProperty(property);
        if (value != null) return value;
        try {
            return (String) Class.forName(type).getField(field).get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- time, codes

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves the server's clock forward (tests use it to pass the session lifetime or a code's expiry). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    String nowIso() {
        return Instant.ofEpochMilli(now()).toString();
    }

    LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZONE).toLocalDate();
    }

    String nowText() {
        return Instant.ofEpochMilli(now()).atZone(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    int randomBetween(int low, int high) {
        return low + random.nextInt(high - low + 1);
    }

    /** The codes made, by kind and phone: what the log shows, for the tests that play the user's SMS or e-mail. */
    private final Map<String, String> codes = new LinkedHashMap<>();

    synchronized void codeMade(String kind, String phone, String code) {
        codes.put(kind + ":" + phone, code);
    }

    /** The last code of a kind (sms, pin, password, validation, cashin, otp) made for a phone, or null. */
    public synchronized String lastCode(String kind, String phone) {
        return codes.get(kind + ":" + phoneKey(phone));
    }

    /** Gives the account of [phone] the document of [otherPhone], as accounts made before the document was checked share one. */
    public synchronized void shareDocument(String phone, String otherPhone) {
        userByPhone(phone).idNumber = userByPhone(otherPhone).idNumber;
    }

    /** The catalogue (catalogue.json as loaded); a test may change a rule or setting in it. */
    public JsonObject catalogue() {
        return catalogue;
    }

    /** A registered user as the app reads it (user/profile/show), with its purchases and bills; null when unknown. */
    public synchronized JsonObject user(String phone) {
        User user = userByPhone(phone);
        if (user == null) return null;
        JsonObject data = AuthHandlers.userData(this, user, null);
        data.add("purchases", Json.arr(user.purchases));
        data.add("bills", Json.arr(user.bills));
        return data;
    }

    /** A cash-in point takes the reference: the account is credited (amount when the reference has none). */
    public JsonObject settleCashIn(String reference, long amount) {
        return PaymentHandlers.settleCashIn(this, reference, amount);
    }

    /** A merchant takes a live OTP code: the amount it held becomes a purchase. */
    public JsonObject redeemOtp(String code) {
        return PaymentHandlers.redeemOtp(this, code);
    }

    long rule(String name) {
        return Json.num(Json.child(catalogue, "rules"), name, 0);
    }

    // ---------------------------------------------------------------- users and sessions

    /** The last ten digits of a phone number, the key of a user. */
    static String phoneKey(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    synchronized User userByPhone(String phone) {
        return users.get(phoneKey(phone));
    }

    /** A user by phone number or by alias (the reference code or the e-mail's name). */
    synchronized User userByAliasOrPhone(String aliasOrPhone) {
        User user = userByPhone(aliasOrPhone);
        if (user != null) return user;
        for (User candidate : users.values()) {
            if (aliasOrPhone.equalsIgnoreCase(candidate.alias())) return candidate;
        }
        return null;
    }

    synchronized User createUser(String phone) {
        User user = new User();
        user.id = nextUserId++;
        user.phone = phoneKey(phone);
        user.userToken = token();
        user.referenceCode = "REF" + user.id + digits(4);
        Account wallet = new Account();
        wallet.token = token();
        wallet.paymentMethod = walletMethod;
        wallet.name = "Saldo";
        wallet.displayName = walletDisplayName;
        wallet.number = user.phone;
        wallet.status = "verified";
        wallet.balanceLimit = rule("walletBalanceLimit");
        user.accounts.add(wallet);
        // bank transfer (PSE), offered to every user: the bank pays, so it has no balance
        Account bank = new Account();
        bank.token = token();
        bank.paymentMethod = Json.str(Json.child(catalogue, "paymentMethodNames"), "pse");
        bank.name = bank.paymentMethod;
        bank.displayName = "Débito bancario " + bank.paymentMethod;
        bank.number = "";
        bank.status = "verified";
        user.accounts.add(bank);
        users.put(user.phone, user);
        return user;
    }

    synchronized Session openSession(User user) {
        Session session = new Session();
        session.token = token();
        session.user = user;
        session.lastUsed = now();
        sessions.put(session.token, session);
        if (user.deviceAppSecret == null) user.deviceAppSecret = token();
        return session;
    }

    /**
     * The session of a request: X-Session-Token (idle for longer than the session lifetime: 419),
     * else the Authorization auth token. Missing or unknown: 401.
     */
    synchronized Session authenticate(BackendServer.Req req) {
        String sessionToken = req.header("X-Session-Token");
        if (sessionToken != null) {
            Session session = sessions.get(sessionToken);
            if (session == null) throw new BackendServer.ApiError(401, "Tu sesión no es válida, ingresa de nuevo");
            if (now() - session.lastUsed > rule("sessionLifetimeMillis")) {
                sessions.remove(sessionToken);
                JsonObject body = BackendServer.status(1, "Tu sesión expiró, confirma tu identidad");
                body.add("data", Json.obj("allowedPinAttempts", rule("allowedPinAttempts"),
                        "pinCheckFailedAttempts", session.user.pinFailed));
                throw new BackendServer.ApiError(419, body);
            }
            session.lastUsed = now();
            return session;
        }
        String authToken = req.header("Authorization");
        if (authToken != null) {
            for (User user : users.values()) {
                if (authToken.equals(user.authToken)) {
                    Session session = new Session();
                    session.user = user;
                    session.lastUsed = now();
                    return session;
                }
            }
        }
        throw new BackendServer.ApiError(401, "Debes ingresar para continuar");
    }

    synchronized User userBySecret(String deviceAppSecret) {
        if (deviceAppSecret == null) return null;
        for (User user : users.values()) {
            if (deviceAppSecret.equals(user.deviceAppSecret)) return user;
        }
        return null;
    }

    // ---------------------------------------------------------------- model

    static class Verification {
        String phone;
        String code;
        long createdAt;
    }

    static class Session {
        String token;
        User user;
        long lastUsed;
    }

    static class User {
        int id;
        String phone;
        String firstName;
        String lastName;
        String email;
        String idType;
        String idNumber;
        String identificationIssuedAt;
        String avatar;
        String pin;
        String password;
        String fbToken;
        String authToken;
        String userToken;
        String deviceAppSecret;
        String biometryPublicKey;
        String referenceCode;
        String referredBy;
        boolean referralShared;
        boolean requirePin = true;
        int pinFailed;
        String pinResetCode;
        String passwordResetCode;
        int ratings;
        final List<Account> accounts = new ArrayList<>();
        final List<JsonObject> purchases = new ArrayList<>();
        final List<JsonObject> bills = new ArrayList<>();
        final List<JsonObject> bonifications = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        JsonObject otp;
        Map<String, String> questionnaireAnswers;

        String alias() {
            return email == null ? null : email.substring(0, Math.max(0, email.indexOf('@')));
        }

        String fullName() {
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }

        Account account(String token) {
            for (Account account : accounts) {
                if (account.token.equals(token)) return account;
            }
            return null;
        }

        Account accountOf(String paymentMethod) {
            for (Account account : accounts) {
                if (account.paymentMethod.equals(paymentMethod)) return account;
            }
            return null;
        }

        long promotionalBalance() {
            long total = 0;
            for (JsonObject bonification : bonifications) total += Json.num(bonification, "availableAmount", 0);
            return total;
        }
    }

    static class Account {
        String token;
        String paymentMethod;
        String name;
        String displayName;
        String number;
        String status;
        String issuerCountryCode = "CO";
        long balance;
        long balanceLimit;
        /** Credit line of a card: what it can still be charged. */
        long creditAvailable;
        long totalTransferred;
        boolean canBeDeleted;
        String cardToken;
        Integer validationCharge;
        int validationAttempts;
        int validationCharges;
    }

    JsonArray arr(List<?> items) {
        return Json.arr(items);
    }
}
