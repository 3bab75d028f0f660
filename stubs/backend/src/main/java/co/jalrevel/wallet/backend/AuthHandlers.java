/*
 * The stand-in of the app's backend for this project: start-up, sign-up, login, PIN, password,
 * sessions, biometry and profile paths (Authenticate, Profile, InitializeApp).
 */
package co.jalrevel.wallet.backend;

import co.jalrevel.wallet.backend.BackendServer.ApiError;
import co.jalrevel.wallet.backend.BackendServer.Req;
import co.jalrevel.wallet.backend.State.Account;
import co.jalrevel.wallet.backend.State.Session;
import co.jalrevel.wallet.backend.State.User;
import co.jalrevel.wallet.backend.State.Verification;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static co.jalrevel.wallet.backend.BackendServer.ok;
import static co.jalrevel.wallet.backend.BackendServer.status;

final class AuthHandlers {

    private AuthHandlers() {
    }

    static void register(BackendServer s) {
        s.open("POST", "app/initialize", AuthHandlers::initializeApp);
        s.open("POST", "verify/phone", AuthHandlers::verifyPhone);
        s.open("POST", "verify/sms", AuthHandlers::verifySms);
        s.open("POST", "user/validate_registration_data", r -> {
            checkSignUp(r, phoneOfTempToken(r, r.str("tempToken")), null);
            return ok("Datos válidos", signUpEcho(r.body));
        });
        s.open("POST", "user/new", AuthHandlers::registerUser);
        s.open("POST", "user/login", AuthHandlers::login);
        s.open("POST", "sessions", AuthHandlers::refreshSession);
        s.open("POST", "biometry_sessions", AuthHandlers::refreshBiometry);
        s.open("POST", "user/pin/ask_reset_email", AuthHandlers::askPinReset);
        s.open("POST", "user/pin/reset", AuthHandlers::resetPin);
        s.open("POST", "user/password/ask_reset", AuthHandlers::askPasswordReset);
        s.open("POST", "user/password/reset", AuthHandlers::resetPassword);
        s.user("POST", "user/auth_migration", r -> {
            User user = r.user();
            // an account that has its PIN confirms it; one without makes it
            if (user.pin != null) checkPin(r.state, user, r.str("pin"));
            else user.pin = checkNewPin(r.str("pin"), r.str("pin"));
            user.requirePin = true;
            keepBiometryKey(user, r.body);
            Session session = r.state.openSession(user);
            return ok("Tu PIN quedó creado", userData(r.state, user, session));
        });
        s.user("POST", "user/pin", r -> {
            r.user().pin = checkNewPin(r.str("pin"), r.str("pin"));
            r.user().requirePin = true;
            keepBiometryKey(r.user(), r.body);
            return ok("Tu PIN quedó creado", securitySettings(r.user()));
        });
        s.user("POST", "user/pin/check", r -> {
            checkPin(r.state, r.user(), r.str("pin"));
            return ok("PIN correcto", securitySettings(r.user()));
        });
        s.user("POST", "user/pin/delete", r -> {
            checkPin(r.state, r.user(), r.str("pin"));
            r.user().requirePin = false;
            return ok("El PIN ya no se pedirá", securitySettings(r.user()));
        });
        s.user("POST", "user/logout", r -> {
            synchronized (r.state) {
                r.state.sessions.values().removeIf(session -> session.user == r.user());
                r.user().authToken = null;
            }
            return ok("Cerraste tu sesión", Json.obj("message", "Cerraste tu sesión"));
        });
        s.user("GET", "user/profile/show", r -> ok("Perfil", userData(r.state, r.user(), r.session)));
        s.user("PATCH", "user/profile", AuthHandlers::updateProfile);
        s.user("POST", "user/profile/set_identification_issued_at", r -> {
            r.user().identificationIssuedAt = checkIssueDate(r.state, r.str("identificationIssuedAt"));
            return ok("Fecha de expedición guardada", userData(r.state, r.user(), r.session));
        });
        s.user("POST", "user/redeem_reference_code", AuthHandlers::redeemReferenceCode);
        s.user("POST", "event", r -> {
            r.user().events.add(r.body.toString());
            return ok("Evento recibido", Json.obj("accepted", r.str("event_type") != null));
        });
        s.user("GET", "duplicated_accounts", r -> {
            List<String> phones = duplicates(r.state, r.user());
            return ok("Cuentas", Json.obj("multipleAccounts", phones.size() > 1, "accounts", phones));
        });
        s.user("POST", "confirm_account_to_keep", AuthHandlers::confirmAccountToKeep);
        s.user("POST", "calificate", r -> {
            r.user().ratings++;
            return ok("Calificación recibida", Json.obj("message",
                    Json.bool(r.body, "qualified") ? "¡Gracias por calificarnos!" : "Gracias, lo tendremos en cuenta"));
        });
        s.user("GET", "rating_campaigns", r -> ok("Campañas", Json.obj("campaigns",
                r.user().ratings > 0 ? new ArrayList<>() : Json.list(r.state.catalogue, "ratingCampaigns"))));
        s.user("POST", "tickets", r -> {
            synchronized (r.state) {
                r.state.tickets.add(Json.obj("user", r.user().phone, "ticket", r.body, "createdAt", r.state.nowIso()));
            }
            return ok("Recibimos tu solicitud", null);
        });
    }

    // ---------------------------------------------------------------- start-up

    private static Object initializeApp(Req r) {
        String version = r.header("X-App-Version") != null ? r.header("X-App-Version") : r.str("appVersion");
        String minimum = Json.str(r.state.catalogue, "minimumAppVersion");
        return ok("Aplicación inicializada", Json.obj(
                "forceUpdate", compareVersions(version, minimum) < 0,
                "sessionLifetimeTimeStamp", r.state.rule("sessionLifetimeMillis"),
                "featureFlags", r.state.catalogue.get("featureFlags")));
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\D+");
        String[] y = (b == null ? "0" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---------------------------------------------------------------- phone and SMS

    private static Object verifyPhone(Req r) {
        String phone = State.phoneKey(r.str("phoneNumber"));
        if (phone == null || phone.length() != 10) throw new ApiError(422, "El número de celular no es válido");
        String deviceId = r.str("deviceId") == null ? phone : r.str("deviceId");
        Verification verification = new Verification();
        verification.phone = phone;
        verification.code = r.state.digits(6);
        verification.createdAt = r.state.now();
        synchronized (r.state) {
            r.state.verifications.put(deviceId, verification);
        }
        BackendServer.log("código SMS para " + phone + ": " + verification.code);
        r.state.codeMade("sms", phone, verification.code);
        return status(0, "Te enviamos un código por SMS al " + phone);
    }

    private static Object verifySms(Req r) {
        String deviceId = r.str("deviceId");
        Verification verification;
        synchronized (r.state) {
            verification = r.state.verifications.get(deviceId);
            if (verification == null && r.str("phoneNumber") != null) {
                verification = r.state.verifications.get(State.phoneKey(r.str("phoneNumber")));
            }
        }
        if (verification == null) throw new ApiError(422, "Solicita un código antes de validarlo");
        if (r.state.now() - verification.createdAt > r.state.rule("smsCodeMinutes") * 60_000) {
            synchronized (r.state) {
                r.state.verifications.values().remove(verification);
            }
            throw new ApiError(404, "El código expiró, te enviaremos uno nuevo");
        }
        if (!verification.code.equals(r.str("smsCode"))) throw new ApiError(422, "El código no es válido");
        String tempToken = r.state.token();
        User user;
        synchronized (r.state) {
            r.state.verifications.values().remove(verification);
            r.state.tempTokens.put(tempToken, verification.phone);
            user = r.state.userByPhone(verification.phone);
        }
        JsonObject body = status(0, "Número validado");
        body.add("data", Json.obj(
                "tempToken", tempToken,
                "isNewUser", user == null,
                "allowedPinAttempts", r.state.rule("allowedPinAttempts"),
                "pinCheckFailedAttempts", user == null ? 0 : user.pinFailed,
                "hasPin", user != null && user.pin != null,
                "authenticationMethod", user == null ? null : user.pin != null ? "PIN" : user.fbToken != null ? "Facebook" : "Email"));
        return body;
    }

    private static String phoneOfTempToken(Req r, String tempToken) {
        synchronized (r.state) {
            String phone = tempToken == null ? null : r.state.tempTokens.get(tempToken);
            if (phone == null) throw new ApiError(422, "Valida tu número de celular de nuevo");
            return phone;
        }
    }

    // ---------------------------------------------------------------- sign-up

    /** Checks the sign-up fields: the first wrong field, or a document or e-mail already taken, is 422 (what the form shows). */
    private static void checkSignUp(Req r, String phone, User self) {
        JsonObject b = r.body;
        if (!matches(Json.str(b, "firstName"), "[\\p{L} ]{2,40}")) throw new ApiError(422, "Escribe tu nombre");
        if (!matches(Json.str(b, "lastName"), "[\\p{L} ]{2,40}")) throw new ApiError(422, "Escribe tu apellido");
        if (!matches(Json.str(b, "email"), "[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "El correo electrónico no es válido");
        if (self == null) {
            String idType = Json.str(b, "idType");
            if (!"CC".equals(idType) && !"CE".equals(idType)) throw new ApiError(422, "El tipo de documento no es válido");
            if (!matches(Json.str(b, "idNumber"), "\\d{5,10}")) throw new ApiError(422, "El número de documento no es válido");
            if (Json.str(b, "identificationIssuedAt") != null) checkIssueDate(r.state, Json.str(b, "identificationIssuedAt"));
        }
        synchronized (r.state) {
            for (User other : r.state.users.values()) {
                if (other == self || other.phone.equals(phone)) continue;
                if (self == null && other.idNumber != null && other.idNumber.equals(Json.str(b, "idNumber"))) {
                    throw new ApiError(422, "Ya existe una cuenta con ese documento");
                }
                if (other.email != null && other.email.equalsIgnoreCase(Json.str(b, "email"))) {
                    throw new ApiError(422, "Ya existe una cuenta con ese correo electrónico");
                }
            }
        }
    }

    private static boolean matches(String text, String regex) {
        return text != null && text.trim().matches(regex);
    }

    private static String checkIssueDate(State state, String text) {
        LocalDate date;
        try {
            date = LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            throw new ApiError(422, "La fecha de expedición no es válida");
        }
        if (date.isAfter(state.today())) throw new ApiError(422, "La fecha de expedición no puede ser futura");
        return date.toString();
    }

    private static JsonObject signUpEcho(JsonObject b) {
        return Json.obj("firstName", Json.str(b, "firstName"), "lastName", Json.str(b, "lastName"),
                "email", Json.str(b, "email"), "identificationType", Json.str(b, "idType"),
                "identificationNumber", Json.str(b, "idNumber"), "identificationIssuedAt", Json.str(b, "identificationIssuedAt"));
    }

    private static Object registerUser(Req r) {
        String phone = phoneOfTempToken(r, r.str("tempToken"));
        checkSignUp(r, phone, null);
        String pin = r.str("pin") == null ? null : checkNewPin(r.str("pin"), r.str("pin"));
        if (pin == null && r.str("password") == null && r.str("fbAuthToken") == null) {
            throw new ApiError(422, "Crea un PIN para tu cuenta");
        }
        User user;
        synchronized (r.state) {
            if (r.state.userByPhone(phone) != null) throw new ApiError(409, "Ya existe una cuenta con este número");
            user = r.state.createUser(phone);
            user.firstName = r.str("firstName").trim();
            user.lastName = r.str("lastName").trim();
            user.email = r.str("email").trim();
            user.idType = r.str("idType");
            user.idNumber = r.str("idNumber");
            user.identificationIssuedAt = r.str("identificationIssuedAt");
            user.avatar = r.str("avatar");
            user.pin = pin;
            user.requirePin = pin != null;
            user.password = r.str("password");
            user.fbToken = r.str("fbAuthToken");
            user.authToken = r.state.token();
            r.state.tempTokens.remove(r.str("tempToken"));
        }
        BackendServer.log("usuario registrado " + phone + " (" + user.fullName() + ")");
        r.replyCode = 201;
        return ok("Bienvenido, " + user.firstName, userData(r.state, user, pin == null ? null : r.state.openSession(user)));
    }

    // ---------------------------------------------------------------- login, PIN, sessions

    private static Object login(Req r) {
        String phone = phoneOfTempToken(r, r.str("tempToken"));
        User user = r.state.userByPhone(r.str("phoneNumber") != null ? r.str("phoneNumber") : phone);
        if (user == null || !user.phone.equals(phone)) throw new ApiError(422, "No encontramos una cuenta con este número");
        String fbToken = r.str("fbToken") != null ? r.str("fbToken") : r.str("accessToken") != null ? r.str("accessToken") : r.str("fbAuthToken");
        Session session = null;
        if (r.str("pin") != null) {
            checkPin(r.state, user, r.str("pin"));
            session = r.state.openSession(user);
        } else if (r.str("password") != null) {
            if (user.password == null || !user.password.equals(r.str("password"))) throw new ApiError(422, "La contraseña no es correcta");
            if (user.pin != null) session = r.state.openSession(user);
        } else if (fbToken != null) {
            if (user.fbToken == null) throw new ApiError(422, "Esta cuenta no ingresa con Facebook");
            user.fbToken = fbToken;
            if (user.pin != null) session = r.state.openSession(user);
        } else {
            throw new ApiError(422, "Escribe tu PIN o tu contraseña");
        }
        synchronized (r.state) {
            user.authToken = r.state.token();
            r.state.tempTokens.remove(r.str("tempToken"));
        }
        return ok("Bienvenido, " + user.firstName, userData(r.state, user, session));
    }

    /** Counts the wrong PINs: 422 while attempts remain, 409 once they are spent. */
    static void checkPin(State state, User user, String pin) {
        long allowed = state.rule("allowedPinAttempts");
        synchronized (state) {
            if (user.pinFailed >= allowed) throw new ApiError(409, "Tu PIN está bloqueado, restablécelo");
            if (user.pin != null && user.pin.equals(pin)) {
                user.pinFailed = 0;
                return;
            }
            user.pinFailed++;
            if (user.pinFailed >= allowed) throw new ApiError(409, "Tu PIN está bloqueado, restablécelo");
            JsonObject body = status(1, "El PIN no es correcto, te quedan " + (allowed - user.pinFailed) + " intentos");
            body.add("data", Json.obj("allowedPinAttempts", allowed, "pinCheckFailedAttempts", user.pinFailed));
            throw new ApiError(422, body);
        }
    }

    private static String checkNewPin(String pin, String confirmation) {
        if (pin == null || !pin.matches("\\d{4,6}")) throw new ApiError(422, "El PIN debe tener entre 4 y 6 dígitos");
        if (!pin.equals(confirmation)) throw new ApiError(422, "Los PIN no coinciden");
        if (pin.chars().distinct().count() == 1) throw new ApiError(422, "El PIN no puede repetir un solo dígito");
        return pin;
    }

    private static void keepBiometryKey(User user, JsonObject pinRequest) {
        String key = Json.str(pinRequest, "base64BiomPublicKey");
        if (key != null) user.biometryPublicKey = key;
    }

    private static Object refreshSession(Req r) {
        User user = r.state.userBySecret(r.header("X-Device-App-Secret"));
        // a device of the older flow has no secret yet: its auth token names the user (the PIN migration renews so)
        if (user == null && r.header("Authorization") != null) user = r.state.authenticate(r).user;
        if (user == null) throw new ApiError(401, "Este dispositivo no está registrado, ingresa de nuevo");
        checkPin(r.state, user, r.str("pin"));
        keepBiometryKey(user, r.body);
        return ok("Sesión renovada", refreshed(r.state, user, r.body));
    }

    private static Object refreshBiometry(Req r) {
        User user = r.state.userBySecret(r.header("X-Device-App-Secret"));
        if (user == null) throw new ApiError(401, "Este dispositivo no está registrado, ingresa de nuevo");
        if (user.biometryPublicKey == null) throw new ApiError(422, "Activa la biometría ingresando con tu PIN");
        String timestamp = r.str("timestamp");
        long signedAt;
        try {
            // the app signs the minute, in ISO 8601 without seconds ("2026-12-17T08:40Z")
            signedAt = OffsetDateTime.parse(timestamp).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiError(422, "La firma biométrica no es válida");
        }
        if (Math.abs(r.state.now() - signedAt) > r.state.rule("biometrySignatureMillis") || !verifies(user.biometryPublicKey, timestamp, r.str("b64Signature"))) {
            throw new ApiError(422, "La firma biométrica no es válida");
        }
        return ok("Sesión renovada", refreshed(r.state, user, null));
    }

    /** SHA256withRSA over the signed text, with the user's X.509 public key. */
    private static boolean verifies(String base64Key, String text, String base64Signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64Key)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getMimeDecoder().decode(base64Signature));
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject refreshed(State state, User user, JsonObject pinRequest) {
        Session session = state.openSession(user);
        return Json.obj("sessionToken", session.token, "userToken", user.userToken,
                "allowedPinAttempts", state.rule("allowedPinAttempts"), "pinCheckFailedAttempts", user.pinFailed,
                "showCallOption", true, "contactNumber", Json.str(state.catalogue, "contactNumber"),
                "showSendResetPinEmailOption", user.email != null,
                "shouldUpdatePin", user.pinFailed >= state.rule("allowedPinAttempts"),
                "pinRequest", pinRequest == null ? null : Json.obj("pin", null,
                        "base64BiomPublicKey", Json.str(pinRequest, "base64BiomPublicKey"),
                        "biomPublicKeyEncoding", Json.str(pinRequest, "biomPublicKeyEncoding")));
    }

    private static JsonObject securitySettings(User user) {
        Map<String, Boolean> settings = new HashMap<>();
        settings.put("requirePin", user.requirePin);
        return Json.obj("securitySettings", settings);
    }

    // ---------------------------------------------------------------- PIN and password recovery

    private static User userOf(Req r) {
        User user = r.state.userByPhone(r.str("phoneNumber"));
        if (user == null) user = r.state.userBySecret(r.header("X-Device-App-Secret"));
        if (user == null) throw new ApiError(422, "No encontramos una cuenta con este número");
        return user;
    }

    private static String masked(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        return at < 1 ? email : email.charAt(0) + "****" + email.substring(at);
    }

    private static Object askPinReset(Req r) {
        User user = userOf(r);
        user.pinResetCode = r.state.digits(6);
        BackendServer.log("código para restablecer el PIN de " + user.phone + " (enviado a " + user.email + "): " + user.pinResetCode);
        r.state.codeMade("pin", user.phone, user.pinResetCode);
        return ok("Te enviamos un código a tu correo", Json.obj("email", masked(user.email), "shouldUpdatePin", true));
    }

    private static Object resetPin(Req r) {
        User user = r.state.userBySecret(r.header("X-Device-App-Secret"));
        if (user == null) user = r.state.userBySecret(r.str("deviceAppSecret"));
        if (user == null && r.str("tempToken") != null) user = r.state.userByPhone(phoneOfTempToken(r, r.str("tempToken")));
        if (user == null) throw new ApiError(422, "Valida tu número de celular de nuevo");
        if (user.pinResetCode == null || !user.pinResetCode.equals(r.str("pinResetToken"))) throw new ApiError(422, "El código no es válido");
        user.pin = checkNewPin(r.str("newPin"), r.str("newPinConfirmation"));
        user.pinResetCode = null;
        user.pinFailed = 0;
        return ok("Tu PIN quedó restablecido", userData(r.state, user, r.state.openSession(user)));
    }

    private static Object askPasswordReset(Req r) {
        User user = userOf(r);
        user.passwordResetCode = r.state.digits(6);
        BackendServer.log("código para restablecer la contraseña de " + user.phone + " (enviado a " + user.email + "): " + user.passwordResetCode);
        r.state.codeMade("password", user.phone, user.passwordResetCode);
        JsonObject body = status(0, "Te enviamos un código a tu correo");
        body.add("data", Json.obj("email", masked(user.email)));
        return body;
    }

    private static Object resetPassword(Req r) {
        User user = r.state.userByPhone(phoneOfTempToken(r, r.str("tempToken")));
        if (user == null) throw new ApiError(422, "No encontramos una cuenta con este número");
        if (user.passwordResetCode == null || !user.passwordResetCode.equals(r.str("passwordResetToken"))) throw new ApiError(422, "El código no es válido");
        String password = r.str("newPassword");
        if (password == null || password.length() < 8) throw new ApiError(422, "La contraseña debe tener al menos 8 caracteres");
        if (!password.equals(r.str("newPasswordConfirmation"))) throw new ApiError(422, "Las contraseñas no coinciden");
        user.password = password;
        user.passwordResetCode = null;
        user.authToken = r.state.token();
        return ok("Tu contraseña quedó restablecida", userData(r.state, user, user.pin == null ? null : r.state.openSession(user)));
    }

    // ---------------------------------------------------------------- profile

    private static Object updateProfile(Req r) {
        User user = r.user();
        checkSignUp(r, user.phone, user);
        user.firstName = r.str("firstName").trim();
        user.lastName = r.str("lastName").trim();
        user.email = r.str("email").trim();
        if (r.str("avatar") != null) user.avatar = r.str("avatar");
        return ok("Tus datos quedaron actualizados", userData(r.state, user, r.session));
    }

    private static Object redeemReferenceCode(Req r) {
        User user = r.user();
        String code = r.str("code");
        User referrer = null;
        synchronized (r.state) {
            for (User other : r.state.users.values()) {
                if (other.referenceCode.equalsIgnoreCase(code == null ? "" : code.trim())) referrer = other;
            }
            if (referrer == null || referrer == user) throw new ApiError(422, "El código de referido no es válido");
            if (user.referredBy != null) throw new ApiError(409, "Ya redimiste un código de referido");
            user.referredBy = referrer.referenceCode;
        }
        long referred = r.state.rule("referredBonus");
        long reference = r.state.rule("referenceBonus");
        ServiceHandlers.addBonification(r.state, user, referred, "Bono de bienvenida por referido", "referrals");
        ServiceHandlers.addBonification(r.state, referrer, reference, "Bono por referir a " + user.firstName, "referrals");
        return ok("Código redimido", Json.obj("title", "¡Código redimido!",
                "message", "Recibiste un bono de $" + referred + " por usar el código de " + referrer.firstName,
                "buttonLabel", "Aceptar", "yesLabel", "Compartir mi código", "noLabel", "Ahora no", "confirmUrl", "",
                "userReferenceCode", user.referenceCode, "referredBonificationAmount", String.valueOf(referred)));
    }

    private static List<String> duplicates(State state, User user) {
        List<String> phones = new ArrayList<>();
        synchronized (state) {
            for (User other : state.users.values()) {
                if (user.idNumber != null && user.idNumber.equals(other.idNumber)) phones.add(other.phone);
            }
        }
        return phones;
    }

    private static Object confirmAccountToKeep(Req r) {
        List<String> phones = duplicates(r.state, r.user());
        String keep = State.phoneKey(r.str("phone_number"));
        if (!phones.contains(keep)) throw new ApiError(422, "Ese número no es una de tus cuentas");
        synchronized (r.state) {
            for (String phone : phones) {
                if (phone.equals(keep)) continue;
                User gone = r.state.users.remove(phone);
                r.state.sessions.values().removeIf(session -> session.user == gone);
                r.state.users.get(keep).accounts.get(0).balance += gone.accounts.get(0).balance;
            }
        }
        boolean kept = keep.equals(r.user().phone);
        return ok("Cuenta confirmada", Json.obj("message", "Conservamos la cuenta del número " + keep,
                "migration_begins", phones.size() > 1, "return_to_login", !kept));
    }

    // ---------------------------------------------------------------- the user as the app reads it

    static JsonObject userData(State state, User user, Session session) {
        List<String> methods = new ArrayList<>();
        for (JsonElement method : Json.list(state.catalogue, "availablePaymentMethods")) methods.add(method.getAsString());
        Map<String, String> merchantData = new HashMap<>();
        // the payment link <base>/<alias>/<amount>: the app appends the amount to it
        merchantData.put("deeplink", Json.str(state.catalogue, "paymentLinkBase") + user.phone + "/");
        List<String> roles = new ArrayList<>();
        if (user.accountOf(Json.str(Json.child(state.catalogue, "paymentMethodNames"), "fic")) != null) roles.add("usuario-fic");
        Map<String, Boolean> security = new HashMap<>();
        security.put("requirePin", user.requirePin);
        List<JsonObject> accounts = new ArrayList<>();
        for (Account account : user.accounts) accounts.add(AccountHandlers.account(state, account));
        return Json.obj(
                "id", user.id,
                "allowedPinAttempts", state.rule("allowedPinAttempts"),
                "pinCheckFailedAttempts", user.pinFailed,
                "accounts", accounts,
                "avatar", user.avatar,
                "identificationNumber", user.idNumber,
                "identificationType", user.idType,
                "name", user.fullName(),
                "firstName", user.firstName,
                "lastName", user.lastName,
                "fbToken", user.fbToken,
                "token", user.userToken,
                "phoneNumber", user.phone,
                "email", user.email,
                "contactNumber", Json.str(state.catalogue, "contactNumber"),
                "authToken", user.authToken,
                "showSendResetPinEmailOption", user.email != null,
                "showCallOption", true,
                "identificationIssuedAt", user.identificationIssuedAt,
                "bonificationsDetails", Json.obj("totalBalance", String.valueOf(user.promotionalBalance())),
                "availablePaymentMethods", methods,
                "roles", roles,
                "merchantData", merchantData,
                "featureFlags", state.catalogue.get("featureFlags"),
                "securitySettings", security,
                "deviceAppSecret", session == null ? null : user.deviceAppSecret,
                "canEditName", user.identificationIssuedAt == null,
                "sessionToken", session == null ? null : session.token,
                "otpCode", PaymentHandlers.liveOtp(state, user),
                // someone sent this user money before they had a deposit to take it in
                "hasPendingP2p", user.accountOf(Json.str(Json.child(state.catalogue, "paymentMethodNames"), "coopcentral")) == null
                        && state.invitations.values().stream().anyMatch(i -> user.phone.equals(Json.str(i, "to")) && i.has("sentAt")));
    }
}
