/*
 * The stand-in of the app's backend for this project: payment accounts (ManageAccounts), cards
 * tokenised by the card-tokenisation API (Luhn-checked) and their validation charge, the FIC,
 * Finandina and Coopcentral accounts and the identity questionnaire (FIC, Finandina, Coopcentral).
 */
package co.jalrevel.wallet.backend;

import co.jalrevel.wallet.backend.BackendServer.ApiError;
import co.jalrevel.wallet.backend.BackendServer.Req;
import co.jalrevel.wallet.backend.State.Account;
import co.jalrevel.wallet.backend.State.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static co.jalrevel.wallet.backend.BackendServer.ok;

final class AccountHandlers {

    /** Cards tokenised by the tokenisation API, by token, until an account is made of them. */
    private static final Map<String, JsonObject> VAULT = new HashMap<>();

    private AccountHandlers() {
    }

    static void register(BackendServer s) {
        s.user("GET", "accounts", r -> ok("Cuentas", accounts(r.state, r.user())));
        s.user("GET", "accounts_without_update", r -> ok("Cuentas", accounts(r.state, r.user())));
        s.user("GET", "accounts/{token}", r -> ok("Cuenta", account(r.state, PaymentHandlers.account(r.user(), r.var("token")))));
        s.user("DELETE", "accounts/{token}", r -> {
            Account account = PaymentHandlers.account(r.user(), r.var("token"));
            if (!account.canBeDeleted) throw new ApiError(422, "Esta cuenta no se puede eliminar");
            synchronized (r.state) {
                r.user().accounts.remove(account);
            }
            return ok("Cuenta eliminada", accounts(r.state, r.user()));
        });
        s.user("GET", "accounts/credit_card/create_limit", r -> {
            long cards = r.user().accounts.stream().filter(PaymentHandlers::isCard).count();
            long limit = r.state.rule("cardsLimit");
            return ok("Límite de tarjetas", Json.obj("canAddMoreCards", cards < limit, "cardsLimit", limit,
                    "status", cards < limit ? "available" : "limit_reached"));
        });
        s.user("POST", "accounts/credit_card", AccountHandlers::addCreditCard);
        s.user("POST", "accounts/{token}/validation_charge", AccountHandlers::newValidationCharge);
        s.user("POST", "accounts/{token}/check_validation_charge", AccountHandlers::checkValidationCharge);
        s.user("POST", "accounts/finandina/create", r -> {
            Account account = create(r.state, r.user(), names(r.state, "cats"), "Cuenta de ahorro", "Cuenta de ahorro CATS");
            r.replyCode = 201;
            return ok("Tu cuenta de ahorro quedó creada", account(r.state, account));
        });
        s.user("POST", "accounts/coopcentral/create", r -> {
            if (r.str("identificationIssuedAt") != null) r.user().identificationIssuedAt = r.str("identificationIssuedAt");
            if (r.user().identificationIssuedAt == null) throw new ApiError(422, "Escribe la fecha de expedición de tu documento");
            Account account = create(r.state, r.user(), names(r.state, "coopcentral"), "Depósito", "Depósito de bajo monto");
            r.replyCode = 201;
            return ok("Tu depósito quedó creado", Json.obj("ayvAccounts", null, "paymentAccount", account(r.state, account)));
        });
        s.user("POST", "fic/questionnaire", AccountHandlers::createQuestionnaire);
        s.user("POST", "fic/questionnaire/grade", AccountHandlers::gradeQuestionnaire);
        s.user("POST", "fic/ayv_enroll", AccountHandlers::ayvEnroll);
        s.user("POST", "fic/associate", r -> {
            User user = r.user();
            if (!ficFunds(r.state, user).containsKey(r.str("ficAccountIdentification"))) throw new ApiError(422, "Ese fondo no está a tu nombre");
            Account account = create(r.state, user, names(r.state, "fic"), "FIC", ficFunds(r.state, user).get(r.str("ficAccountIdentification")));
            account.number = r.str("ficAccountIdentification");
            return ok("Tu fondo quedó asociado", account(r.state, account));
        });
        s.open("POST", "/tokenizer/v1/credit_cards", AccountHandlers::tokenize);
        s.open("POST", "/tokenizer/v1/card_tokens", AccountHandlers::tokenizeMp);
    }

    private static String names(State state, String key) {
        return Json.str(Json.child(state.catalogue, "paymentMethodNames"), key);
    }

    // ---------------------------------------------------------------- accounts as the app reads them

    static JsonObject account(State state, Account a) {
        JsonObject validation = null;
        if (PaymentHandlers.isCard(a)) {
            JsonObject counts = Json.obj("currentChargeValidationAttempts", a.validationAttempts,
                    "maxAllowedValidationAttempts", state.rule("validationAttempts"), "validationChargesCount", a.validationCharges);
            // the counts both flat and under "creditCard", where CcValidationActivity reads them
            validation = counts.deepCopy();
            validation.add("creditCard", counts);
        }
        return Json.obj("name", a.name, "displayName", a.displayName, "number", a.number, "paymentMethod", a.paymentMethod,
                "pseBanks", names(state, "pse").equals(a.paymentMethod) ? state.catalogue.get("pseBanks") : null,
                "source", null, "cbr", -1.0, "token", a.token,
                "balance", PaymentHandlers.isCard(a) ? a.creditAvailable : a.balance,
                "balanceLimit", a.balanceLimit, "transferLimit", state.rule("transferLimit"),
                "totalTransferredAmount", a.totalTransferred, "hasExpired", expired(state, a), "status", a.status,
                "canBeDeleted", a.canBeDeleted, "issuerCountryCode", a.issuerCountryCode, "validationInfo", validation,
                "showBalance", "", "showAtPaymentMethodsList", true);
    }

    private static boolean expired(State state, Account a) {
        JsonObject card = a.cardToken == null ? null : VAULT.get(a.cardToken);
        return card != null && YearMonth.of((int) Json.num(card, "year", 0), (int) Json.num(card, "month", 1)).isBefore(YearMonth.from(state.today()));
    }

    static JsonObject accounts(State state, User user) {
        List<JsonObject> list = new ArrayList<>();
        String last = null;
        synchronized (state) {
            for (Account account : user.accounts) list.add(account(state, account));
            for (int i = user.purchases.size() - 1; i >= 0 && last == null; i--) {
                if ("DEBIT".equals(Json.str(user.purchases.get(i), "direction"))) {
                    last = Json.str(Json.child(user.purchases.get(i), "paymentAccount"), "token");
                }
            }
            // none paid yet: the wallet, the account to offer first (else the app makes a user with
            // money and more than one account, as the bank account makes every user, choose one)
            if (last == null) last = user.accounts.get(0).token;
        }
        return Json.obj("paymentAccounts", list, "featureFlags", state.catalogue.get("featureFlags"), "showCallOption", true,
                "contactNumber", Json.str(state.catalogue, "contactNumber"),
                "bonificationsDetails", Json.obj("totalBalance", String.valueOf(user.promotionalBalance())),
                "lastUsedPaymentAccountToken", last);
    }

    private static Account create(State state, User user, String method, String name, String displayName) {
        synchronized (state) {
            if (user.accountOf(method) != null) throw new ApiError(409, "Ya tienes una cuenta de este tipo");
            Account account = new Account();
            account.token = state.token();
            account.paymentMethod = method;
            account.name = name;
            account.displayName = displayName;
            account.number = state.digits(10);
            account.status = "verified";
            account.balanceLimit = state.rule("walletBalanceLimit");
            account.canBeDeleted = false;
            user.accounts.add(account);
            BackendServer.log("cuenta " + method + " creada para " + user.phone);
            return account;
        }
    }

    // ---------------------------------------------------------------- cards

    static boolean luhn(String number) {
        if (number == null || !number.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    static String franchise(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) return "VISA";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "MASTERCARD";
        if (two == 34 || two == 37) return "AMEX";
        if (two == 36 || two == 38 || (four >= 3000 && four <= 3059)) return "DINERS";
        return null;
    }

    /** Checks a card; returns the stored card or throws 422 with the card API's error shape. */
    private static JsonObject storeCard(State state, String number, String month, String year, String cvc, String holder) {
        String error = null;
        String digits = number == null ? "" : number.replaceAll("\\s", "");
        int m = month == null || !month.trim().matches("\\d{1,2}") ? 0 : Integer.parseInt(month.trim());
        int y = year == null || !year.trim().matches("\\d{2,4}") ? 0 : Integer.parseInt(year.trim());
        if (y > 0 && y < 100) y += 2000;
        if (holder == null || holder.trim().length() < 3) error = "Escribe el nombre como aparece en la tarjeta";
        else if (!luhn(digits) || franchise(digits) == null) error = "El número de la tarjeta no es válido";
        else if (m < 1 || m > 12 || y == 0 || YearMonth.of(y, m).isBefore(YearMonth.from(state.today()))) error = "La fecha de vencimiento no es válida";
        else if (cvc == null || !cvc.matches("\\d{3,4}")) error = "El código de seguridad no es válido";
        if (error != null) {
            JsonObject body = BackendServer.status(1, error);
            body.add("errors", Json.arr(Collections.singletonList(Json.obj("message", error))));
            throw new ApiError(422, body);
        }
        String token = "tok_" + state.token();
        JsonObject card = Json.obj("token", token, "lastFour", digits.substring(digits.length() - 4), "firstSix", digits.substring(0, 6),
                "franchise", franchise(digits), "month", m, "year", y, "holder", holder.trim());
        synchronized (VAULT) {
            VAULT.put(token, card);
        }
        BackendServer.log("tarjeta tokenizada " + franchise(digits) + " ****" + digits.substring(digits.length() - 4) + ": " + token);
        return card;
    }

    private static Object tokenize(Req r) {
        if (r.header("Authorization") == null || !r.header("Authorization").startsWith("Basic ")) {
            throw new ApiError(401, BackendServer.status(1, "Falta la llave pública"));
        }
        JsonObject card = storeCard(r.state, r.str("primaryAccountNumber"), r.str("expirationMonth"), r.str("expirationYear"),
                r.str("cvc"), r.str("cardHolderName"));
        r.replyCode = 201;
        JsonObject body = BackendServer.status(0, "Tarjeta tokenizada");
        body.addProperty("token", Json.str(card, "token"));
        body.addProperty("franchise", Json.str(card, "franchise"));
        body.addProperty("lastFour", Json.str(card, "lastFour"));
        return body;
    }

    private static Object tokenizeMp(Req r) {
        JsonObject holder = Json.child(r.body, "cardholder");
        JsonObject card = storeCard(r.state, r.str("card_number"), r.str("expiration_month"), r.str("expiration_year"),
                r.str("security_code"), Json.str(holder, "name"));
        r.replyCode = 201;
        String now = r.state.nowIso();
        return Json.obj("id", Json.str(card, "token"), "public_key", r.header("Authorization"),
                "first_six_digits", Json.str(card, "firstSix"), "expiration_month", Json.num(card, "month", 0),
                "expiration_year", Json.num(card, "year", 0), "last_four_digits", Json.str(card, "lastFour"),
                "cardholder", holder, "status", "active", "date_created", now, "date_last_updated", now, "date_due", now,
                "luhn_validation", true, "live_mode", false, "require_esc", false,
                "card_number_length", r.str("card_number").length(), "security_code_length", r.str("security_code").length());
    }

    private static Object addCreditCard(Req r) {
        User user = r.user();
        JsonObject card = null;
        synchronized (VAULT) {
            for (Map.Entry<String, JsonElement> field : r.body.entrySet()) {
                if (field.getValue().isJsonPrimitive() && VAULT.containsKey(field.getValue().getAsString())) {
                    card = VAULT.get(field.getValue().getAsString());
                }
            }
        }
        if (card == null) throw new ApiError(422, "La tarjeta no está tokenizada");
        synchronized (r.state) {
            long cards = user.accounts.stream().filter(PaymentHandlers::isCard).count();
            if (cards >= r.state.rule("cardsLimit")) throw new ApiError(422, "Ya tienes el máximo de " + r.state.rule("cardsLimit") + " tarjetas");
            for (Account other : user.accounts) {
                if (Json.str(card, "token").equals(other.cardToken)) throw new ApiError(409, "Esta tarjeta ya está registrada");
            }
            Account account = new Account();
            account.token = r.state.token();
            account.paymentMethod = names(r.state, "creditCard");
            account.number = Json.str(card, "lastFour") + " " + Json.str(card, "franchise");
            account.name = Json.str(card, "franchise") + " " + Json.str(card, "lastFour");
            account.displayName = account.name;
            account.status = "pending_verification";
            account.creditAvailable = r.state.rule("creditCardLine");
            account.canBeDeleted = true;
            account.cardToken = Json.str(card, "token");
            user.accounts.add(account);
        }
        r.replyCode = 201;
        return ok("Tu tarjeta quedó guardada", accounts(r.state, user));
    }

    private static Object newValidationCharge(Req r) {
        Account account = PaymentHandlers.account(r.user(), r.var("token"));
        if (!PaymentHandlers.isCard(account)) throw new ApiError(422, "Solo las tarjetas se validan con un cobro");
        if ("verified".equals(account.status)) throw new ApiError(409, "La tarjeta ya está validada");
        synchronized (r.state) {
            if (account.validationCharges >= r.state.rule("validationAttempts")) throw new ApiError(409, "Superaste los cobros de validación");
            account.validationCharge = r.state.randomBetween((int) r.state.rule("validationChargeMin"), (int) r.state.rule("validationChargeMax"));
            account.validationCharges++;
            account.validationAttempts = 0;
        }
        BackendServer.log("cobro de validación a la tarjeta " + account.number + " de " + r.user().phone + ": $" + account.validationCharge);
        r.state.codeMade("validation", r.user().phone, String.valueOf(account.validationCharge));
        return ok("Hicimos un cobro de validación a tu tarjeta", account(r.state, account));
    }

    private static Object checkValidationCharge(Req r) {
        Account account = PaymentHandlers.account(r.user(), r.var("token"));
        if (account.validationCharge == null) throw new ApiError(422, "Primero solicita el cobro de validación");
        Long typed = null;
        for (Map.Entry<String, JsonElement> field : r.body.entrySet()) {
            if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().matches("\\d+")) typed = field.getValue().getAsLong();
        }
        synchronized (r.state) {
            if (typed != null && typed.intValue() == account.validationCharge) {
                account.status = "verified";
                account.validationCharge = null;
                return ok("Tu tarjeta quedó validada", account(r.state, account));
            }
            account.validationAttempts++;
            if (account.validationAttempts >= r.state.rule("validationAttempts")) {
                account.validationCharge = null;
                throw new ApiError(423, "El valor no coincide y se acabaron los intentos");
            }
        }
        JsonObject body = BackendServer.status(1, "El valor no coincide, te quedan " + (r.state.rule("validationAttempts") - account.validationAttempts) + " intentos");
        body.add("data", account(r.state, account));
        throw new ApiError(422, body);
    }

    // ---------------------------------------------------------------- FIC: questionnaire and enrollment

    private static Object createQuestionnaire(Req r) {
        User user = r.user();
        if (user.idNumber == null || user.email == null) throw new ApiError(422, "Completa tus datos antes de validar tu identidad");
        if (user.events.stream().filter("questionnaire_failed"::equals).count() >= r.state.rule("questionnaireAttempts")) {
            throw new ApiError(409, "Superaste los intentos de validación");
        }
        List<JsonObject> questions = new ArrayList<>();
        Map<String, String> answers = new LinkedHashMap<>();
        String id = user.idNumber;
        question(r.state, questions, answers, "q1", "¿Cuáles son los últimos tres dígitos de tu documento?",
                id.substring(Math.max(0, id.length() - 3)), () -> r.state.digits(3));
        question(r.state, questions, answers, "q2", "¿Con qué dígitos empieza tu celular?",
                user.phone.substring(0, 3), () -> "3" + r.state.digits(2));
        if (user.identificationIssuedAt != null) {
            String year = user.identificationIssuedAt.substring(0, 4);
            question(r.state, questions, answers, "q3", "¿En qué año se expidió tu documento?",
                    year, () -> String.valueOf(Integer.parseInt(year) + r.state.randomBetween(-12, 12)));
        }
        synchronized (r.state) {
            user.questionnaireAnswers = answers;
        }
        return ok("Cuestionario", Json.obj("questions", questions));
    }

    private static void question(State state, List<JsonObject> questions, Map<String, String> answers, String qid,
                                 String text, String right, java.util.function.Supplier<String> wrong) {
        Set<String> options = new TreeSet<>();
        options.add(right);
        while (options.size() < 4) options.add(wrong.get());
        List<JsonObject> possible = new ArrayList<>();
        int n = 0;
        for (String option : options) {
            String aid = qid + "a" + (++n);
            if (option.equals(right)) answers.put(qid, aid);
            possible.add(Json.obj("answerId", aid, "answerText", option));
        }
        questions.add(Json.obj("questionId", qid, "questionText", text, "possibleAnswers", possible, "userChoiceQuestionId", null));
    }

    private static Object gradeQuestionnaire(Req r) {
        User user = r.user();
        JsonObject chosen = Json.child(r.body, "chosenAnswers");
        synchronized (r.state) {
            if (user.questionnaireAnswers == null) throw new ApiError(422, "Primero responde el cuestionario");
            boolean right = chosen != null;
            for (Map.Entry<String, String> answer : user.questionnaireAnswers.entrySet()) {
                right &= answer.getValue().equals(Json.str(chosen, answer.getKey()));
            }
            user.questionnaireAnswers = null;
            if (right) {
                user.events.add("identity_validated");
                return ok("Validamos tu identidad", null);
            }
            user.events.add("questionnaire_failed");
            long failures = user.events.stream().filter("questionnaire_failed"::equals).count();
            if (failures >= r.state.rule("questionnaireAttempts")) throw new ApiError(409, "Superaste los intentos de validación");
            throw new ApiError(422, "Algunas respuestas no son correctas");
        }
    }

    /** The FIC funds held under the user's document (the catalogue's funds, numbered by the document). */
    private static Map<String, String> ficFunds(State state, User user) {
        Map<String, String> funds = new LinkedHashMap<>();
        for (JsonElement fund : Json.list(state.catalogue, "ficFunds")) {
            funds.put(user.idNumber + "-" + Json.str(fund.getAsJsonObject(), "suffix"), Json.str(fund.getAsJsonObject(), "name"));
        }
        return funds;
    }

    private static Object ayvEnroll(Req r) {
        User user = r.user();
        if (!user.events.contains("identity_validated")) throw new ApiError(422, "Primero valida tu identidad");
        if (user.accountOf(names(r.state, "fic")) != null) throw new ApiError(409, "Ya tienes un fondo asociado");
        List<JsonObject> ayv = new ArrayList<>();
        for (Map.Entry<String, String> fund : ficFunds(r.state, user).entrySet()) {
            ayv.add(Json.obj("identification", fund.getKey(), "name", fund.getValue(), "balance", "0"));
        }
        return ok("Elige el fondo que quieres asociar", Json.obj("ayvAccounts", ayv, "paymentAccount", null));
    }
}
