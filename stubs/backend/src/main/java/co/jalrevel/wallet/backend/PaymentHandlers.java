/*
 * The stand-in of the app's backend for this project: promotions (PYOS), purchases that move money
 * between accounts, transactions, fees, cash-out and cash-in, bills, OTP codes and the lookup of a
 * transfer's receiver (PromotionServices, Transactions, Bill, Otp, GenerateRequest, Profile).
 */
package co.jalrevel.wallet.backend;

import co.jalrevel.wallet.backend.BackendServer.ApiError;
import co.jalrevel.wallet.backend.BackendServer.Req;
import co.jalrevel.wallet.backend.State.Account;
import co.jalrevel.wallet.backend.State.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static co.jalrevel.wallet.backend.BackendServer.ok;
import static co.jalrevel.wallet.backend.BackendServer.status;

final class PaymentHandlers {

    private PaymentHandlers() {
    }

    static void register(BackendServer s) {
        s.user("GET", "promotions", r -> ok("Promociones", promotionsData(r.state, withBillsCount(r.state, r.user(), Json.list(r.state.catalogue, "promotions")))));
        s.user("GET", "promotions/{token}", PaymentHandlers::promotionItem);
        s.user("GET", "promotions/{token}/pyos_list", r -> {
            JsonArray children = new JsonArray();
            for (JsonElement slug : Json.list(Json.child(promotion(r.state, r.var("token")), "typeData"), "pyosChildren")) {
                JsonObject child = Json.find(Json.list(r.state.catalogue, "promotions"), "slug", slug.getAsString());
                if (child != null) children.add(child);
            }
            return ok("Comercios", promotionsData(r.state, children));
        });
        s.user("GET", "promotions/{token}/fee_values", r -> {
            JsonObject promotion = promotion(r.state, r.var("token"));
            Account account = account(r.user(), r.query.get("paymentAccountToken"));
            long amount = Json.num(Json.obj("a", r.query.get("amount")), "a", 0);
            if (amount <= 0) throw new ApiError(422, "Escribe un valor mayor que cero");
            long fee = fee(r.state, promotion, account, amount);
            return ok("Valores", Json.obj("amount", amount, "fee", fee, "total", amount + fee,
                    "message", fee == 0 ? "Sin comisión" : "Comisión de $" + fee + " por pagar con " + account.paymentMethod));
        });
        s.user("POST", "promotions/{token}/purchase", r -> purchase(r, null));
        // the bank's page of a purchase paid by bank transfer (PSE), and the user's answer there
        s.open("GET", "/pse/{token}", PaymentHandlers::bankPage);
        s.open("GET", "/pse/{token}/{answer}", PaymentHandlers::bankAnswer);
        s.user("POST", "promotions/{token}/second_purchase", PaymentHandlers::secondPurchase);
        s.user("GET", "transactions", r -> {
            List<JsonObject> list;
            synchronized (r.state) {
                list = new ArrayList<>(r.user().purchases);
            }
            java.util.Collections.reverse(list);
            return ok("Movimientos", Json.obj("promotionPurchases", list));
        });
        s.user("GET", "transactions/{token}", r -> ok("Movimiento", purchaseOf(r.state, r.user(), r.var("token"))));
        s.user("GET", "user/transfers/{aliasOrPhone}", PaymentHandlers::receiver);
        s.user("POST", "transfers/invitations/{id}/confirm", r -> {
            JsonObject invitation;
            synchronized (r.state) {
                invitation = r.state.invitations.get(r.var("id"));
            }
            if (invitation == null || !r.user().phone.equals(Json.str(invitation, "from"))) throw new ApiError(404, "La invitación no existe");
            invitation.addProperty("sentAt", r.state.nowIso());
            BackendServer.log("SMS de invitación a " + Json.str(invitation, "to") + ": " + r.user().firstName
                    + " quiere enviarte $" + Json.str(invitation, "amount") + "; usa el código " + r.user().referenceCode);
            return ok("Le enviamos un mensaje a " + Json.str(invitation, "to"), null);
        });
        s.user("GET", "cashout/detail", r -> {
            Account account = account(r.user(), r.query.get("paymentAccountToken"));
            long amount = Json.num(Json.obj("a", r.query.get("amount")), "a", 0);
            if (amount <= 0) throw new ApiError(422, "Escribe un valor mayor que cero");
            if (amount % 10000 != 0) throw new ApiError(422, "El valor debe ser múltiplo de $10.000");
            boolean fromAmount = Boolean.parseBoolean(r.query.get("takeFeeFromAmount"));
            long fee = r.state.rule("cashoutFeeFixed");
            long total = fromAmount ? amount : amount + fee;
            String message = total > account.balance ? "No tienes saldo suficiente para este retiro" : null;
            return ok("Detalle del retiro", Json.obj("amount", String.valueOf(fromAmount ? amount - fee : amount),
                    "fee", String.valueOf(fee), "total", String.valueOf(total), "takeFeeFromAmount", fromAmount, "message", message));
        });
        s.user("GET", "cashin/enterprises", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : Json.list(r.state.catalogue, "enterprises")) {
                list.add(Json.obj("slug", Json.str(e.getAsJsonObject(), "slug"), "name", Json.str(e.getAsJsonObject(), "name")));
            }
            return ok("Empresas", list);
        });
        s.user("POST", "cashin/enterprise/reference", r -> {
            JsonObject company = Json.find(Json.list(r.state.catalogue, "enterprises"), "slug", r.str("companyId"));
            if (company == null) company = Json.find(Json.list(r.state.catalogue, "enterprises"), "slug", r.str("pyosSlug"));
            if (company == null) throw new ApiError(422, "Elige una empresa");
            String reference = r.str("reference");
            if (reference == null || !reference.matches("\\w{4,20}")) throw new ApiError(422, "La referencia no es válida");
            String cashinReference = cashInReference(r.state, r.user(), r.user().accounts.get(0), 0, Json.str(company, "slug") + ":" + reference);
            return ok("Referencia creada", Json.obj("instructionsHtml", "<p>En " + Json.str(company, "name") + " indica el convenio "
                    + Json.str(company, "agreement") + " y la referencia " + cashinReference + ".</p>",
                    "companyName", Json.str(company, "name"), "cashinAgreement", Json.str(company, "agreement"),
                    "cashinReference", cashinReference, "displayHtml", true));
        });
        s.user("POST", "cashin/user/reference", r -> {
            JsonObject promotion = Json.find(Json.list(r.state.catalogue, "promotions"), "slug", r.str("promotionSlug"));
            if (promotion == null) throw new ApiError(404, "La promoción no existe");
            Account account = account(r.user(), r.str("paymentAccountToken"));
            long amount = Json.num(r.body, "amount", 0);
            if (amount < 10000) throw new ApiError(422, "El valor mínimo es $10.000");
            if (account.balance + amount > account.balanceLimit) throw new ApiError(422, "Superarías el saldo máximo de tu cuenta");
            String agreement = Json.str(Json.child(promotion, "typeData"), "agreementNumber");
            String reference = cashInReference(r.state, r.user(), account, amount, null);
            return ok("Referencia creada", Json.obj("instructionsHtml", "<p>Entrega $" + amount + " en un punto aliado con el convenio "
                    + agreement + " y la referencia " + reference + ".</p>", "cashinAgreement", agreement,
                    "cashinReference", reference, "displayHtml", true));
        });
        s.user("GET", "bills/information", r -> ok("Factura", billInfo(r.state, r.user(), r.query.get("serviceProvider"), r.query.get("referenceNumber"))));
        s.user("GET", "bills", r -> ok("Facturas", Json.obj("bills", bills(r.state, r.user()))));
        s.user("POST", "bills", PaymentHandlers::enrollBill);
        s.user("PATCH", "bills/{token}", r -> {
            JsonObject bill = bill(r.user(), r.var("token"));
            String name = r.str("name");
            if (name == null || name.isBlank() || name.length() > 30) throw new ApiError(422, "Escribe un nombre de hasta 30 caracteres");
            bill.addProperty("name", name.trim());
            return ok("Factura actualizada", Json.obj("billToken", r.var("token"), "name", name.trim()));
        });
        s.user("DELETE", "bills/{token}", r -> {
            synchronized (r.state) {
                r.user().bills.remove(bill(r.user(), r.var("token")));
            }
            return ok("Factura eliminada", Json.obj("billsCount", bills(r.state, r.user()).size()));
        });
        s.user("POST", "otp/generate", PaymentHandlers::generateOtp);
        s.user("POST", "otp/expire", PaymentHandlers::expireOtp);
    }

    // ---------------------------------------------------------------- promotions

    static JsonObject promotion(State state, String token) {
        JsonArray promotions = Json.list(state.catalogue, "promotions");
        JsonObject promotion = Json.find(promotions, "token", token);
        if (promotion == null) promotion = Json.find(promotions, "slug", token);
        if (promotion == null) throw new ApiError(404, "La promoción no existe");
        return promotion;
    }

    /** The promotions as the user sees them: the bills promotion counts the user's saved bills (typeData.billsCount). */
    private static JsonArray withBillsCount(State state, User user, JsonArray promotions) {
        JsonArray copy = promotions.deepCopy();
        int count = bills(state, user).size();
        for (JsonElement element : copy) {
            JsonObject typeData = Json.child(element.getAsJsonObject(), "typeData");
            if ("BILL_PAYMENTS".equals(Json.str(element.getAsJsonObject(), "promotionType")) && typeData != null) {
                typeData.addProperty("billsCount", count);
            }
        }
        return copy;
    }

    private static JsonObject promotionsData(State state, JsonArray promotions) {
        return Json.obj("otp_spec", state.catalogue.get("otpSpec"), "promotions", promotions,
                "categories", state.catalogue.get("categories"));
    }

    private static Object promotionItem(Req r) {
        promotion(r.state, r.var("token"));
        String item = r.query.get("promotionItem");
        JsonObject product = Json.find(Json.list(r.state.catalogue, "products"), "productId", item);
        if (product == null) product = Json.find(Json.list(r.state.catalogue, "products"), "reference", item);
        if (product == null) throw new ApiError(404, "El producto no existe");
        return ok("Producto", product);
    }

    private static Object receiver(Req r) {
        // a product's code (its id or reference, read from its QR) names the product to buy
        JsonObject product = Json.find(Json.list(r.state.catalogue, "products"), "productId", r.var("aliasOrPhone"));
        if (product == null) product = Json.find(Json.list(r.state.catalogue, "products"), "reference", r.var("aliasOrPhone"));
        if (product != null) return ok("Producto", product);
        User receiver = r.state.userByAliasOrPhone(r.var("aliasOrPhone"));
        if (receiver == null) throw new ApiError(404, "No encontramos un usuario con ese número o alias");
        if (receiver == r.user()) throw new ApiError(422, "No puedes enviarte dinero a ti mismo");
        // paid through the QR-payment promotion, whose slug is the operation of a payment link
        return ok("Destinatario", Json.obj("receiverPromotion", promotion(r.state, "pagos_qr"),
                "fullName", receiver.fullName(), "phoneNumber", receiver.phone));
    }

    // ---------------------------------------------------------------- money

    static Account account(User user, String token) {
        Account account = token == null ? null : user.account(token);
        if (account == null) throw new ApiError(422, "Elige un medio de pago válido");
        return account;
    }

    static boolean isCard(Account account) {
        return "CreditCard".equals(account.paymentMethod);
    }

    /** The fee rule of the catalogue: a percentage (minimum feeMinimum) when the method's fee is above zero. */
    static long fee(State state, JsonObject promotion, Account account, long amount) {
        JsonObject setting = Json.find(Json.list(promotion, "paymentMethods"), "name", account.paymentMethod);
        String fee = Json.str(setting, "fee");
        if (fee == null || Double.parseDouble(fee) <= 0) return 0;
        return Math.max(state.rule("feeMinimum"), amount * state.rule("feePercentTenths") / 1000);
    }

    /** What the account can still pay: a card its credit line, the others their balance. */
    static long available(Account account) {
        return isCard(account) ? account.creditAvailable : account.balance;
    }

    static void debit(Account account, long amount) {
        if (isCard(account)) account.creditAvailable -= amount;
        else account.balance -= amount;
    }

    /** A bank transfer (PSE): the user's bank pays, on the bank's page. */
    static boolean isBank(State state, Account account) {
        return account.paymentMethod.equals(Json.str(Json.child(state.catalogue, "paymentMethodNames"), "pse"));
    }

    /**
     * A purchase. Paid by bank transfer it waits for the bank ([approved] null): its reply is
     * pending, with the bank's page (responseUrl); once the bank pays, the same request is made
     * again with the pending purchase's token as [approved], and it then moves the money.
     */
    private static Object purchase(Req r, String approved) {
        State state = r.state;
        User user = r.user();
        JsonObject promotion = promotion(state, r.var("token"));
        String type = Json.str(promotion, "promotionType");
        JsonObject data = Json.child(r.body, "promotionData") == null ? new JsonObject() : Json.child(r.body, "promotionData").deepCopy();
        JsonObject paymentData = Json.child(r.body, "paymentAccountData");
        synchronized (state) {
            Account account = account(user, r.str("paymentAccountToken"));
            JsonObject setting = Json.find(Json.list(promotion, "paymentMethods"), "name", account.paymentMethod);
            if (setting == null) throw new ApiError(422, "Este medio de pago no está disponible para " + Json.str(promotion, "name"));
            if (isCard(account) && !"verified".equals(account.status) && !Json.bool(setting, "unverifiedAllowed")) {
                throw new ApiError(422, "Verifica tu tarjeta antes de usarla");
            }
            long amount = Json.num(data, "amount", 0);
            User receiver = null;
            Account destination = null;
            String description = Json.str(promotion, "name");
            JsonObject paymentRequest = null;
            JsonObject paidBill = null;
            switch (type) {
                case "P2P":
                case "TRANSFER": {
                    String to = first(data, "destinationPhoneNumber", "phoneNumber", "wireTransferDestNumber", "sellerReceiverIdentifier", "sellerPhoneNumber");
                    if (to == null) throw new ApiError(422, "Escribe el celular de quien recibe");
                    receiver = state.userByAliasOrPhone(to);
                    if (receiver == null) throw invitation(r, to, amount);
                    if (receiver == user) throw new ApiError(422, "No puedes enviarte dinero a ti mismo");
                    destination = receiver.accountOf(first(data, "destinationPaymentMethod"));
                    if (destination == null) destination = receiver.accounts.get(0);
                    if (account.totalTransferred + amount > state.rule("transferLimit")) throw new ApiError(422, "Superaste el límite de transferencias del mes");
                    if (destination.balance + amount > destination.balanceLimit) throw new ApiError(422, "El destinatario superó el saldo máximo de su cuenta");
                    data.addProperty("destinationPhoneNumber", receiver.phone);
                    data.addProperty("transactionPayerPhoneNumber", user.phone);
                    description = "Envío a " + receiver.fullName();
                    break;
                }
                case "MOBILE_PHONE_TOPUP": {
                    JsonObject operator = Json.find(Json.list(state.catalogue, "operators"), "id", first(data, "mobileOperatorId", "serviceProvider"));
                    if (operator == null) throw new ApiError(422, "Elige un operador");
                    String phone = State.phoneKey(Json.str(data, "phoneNumber"));
                    if (phone == null || !phone.matches("3\\d{9}")) throw new ApiError(422, "Escribe un celular de 10 dígitos");
                    if (amount < Json.num(operator, "minAmount", 0) || amount > Json.num(operator, "maxAmount", 0)) {
                        throw new ApiError(422, "El valor debe estar entre $" + Json.str(operator, "minAmount") + " y $" + Json.str(operator, "maxAmount"));
                    }
                    description = "Recarga " + Json.str(operator, "name") + " al " + phone;
                    break;
                }
                case "BILL_PAYMENTS": {
                    JsonObject info = billInfo(state, user, Json.str(data, "serviceProvider"), Json.str(data, "referenceNumber"));
                    amount = Json.num(info, "amount", 0);
                    if (amount == 0) throw new ApiError(409, "Esta factura ya está pagada");
                    paidBill = info;
                    description = "Pago " + Json.str(info, "billName");
                    break;
                }
                case "DEPOSIT": {
                    destination = user.accountOf(first(data, "destinationPaymentMethod"));
                    if (destination == null) destination = user.accounts.get(0);
                    if (destination == account) throw new ApiError(422, "Elige otro medio de pago para cargar esta cuenta");
                    if (destination.balance + amount > destination.balanceLimit) throw new ApiError(422, "Superarías el saldo máximo de tu cuenta");
                    description = "Carga de saldo con " + account.name;
                    break;
                }
                case "QR_READER": {
                    JsonObject product = Json.child(r.body, "product");
                    String productId = product != null ? Json.str(product, "productId") : Json.str(data, "productToken");
                    JsonObject known = Json.find(Json.list(state.catalogue, "products"), "productId", productId);
                    if (known == null) throw new ApiError(404, "El producto no existe");
                    if (!Json.str(known, "value").isEmpty()) amount = Json.num(known, "value", 0);
                    if (amount < Json.num(known, "minValue", 0) || amount > Json.num(known, "maxValue", 0)) {
                        throw new ApiError(422, "El valor debe estar entre $" + Json.str(known, "minValue") + " y $" + Json.str(known, "maxValue"));
                    }
                    description = Json.str(known, "productName");
                    break;
                }
                case "MINIAPP": {
                    paymentRequest = ServiceHandlers.paymentRequest(state, Json.str(data, "paymentRequestToken"));
                    if (Json.str(paymentRequest, "paidBy") != null) throw new ApiError(409, "Esta solicitud de pago ya fue pagada");
                    amount = Json.num(paymentRequest, "cost", 0);
                    description = Json.str(paymentRequest, "purchaseDescription");
                    data.addProperty("purchaseDetailsUrl", Json.str(paymentRequest, "purchaseDetailsUrl"));
                    break;
                }
                default:
                    throw new ApiError(422, "Esta promoción se paga generando un código");
            }
            if (amount <= 0) throw new ApiError(422, "Escribe un valor mayor que cero");
            long fee = fee(state, promotion, account, amount);
            long cost = amount + fee;
            long bonus = 0;
            if (paymentData != null && Json.bool(paymentData, "useBonifications") && Json.bool(setting, "allowsBonificationUse")) {
                bonus = Math.min(user.promotionalBalance(), cost);
            }
            long charge = cost - bonus;
            long pending = 0;
            boolean bank = isBank(state, account);
            if (bank && approved == null) return bankTransfer(r, promotion, account, description, data, paymentData, amount, fee, cost, bonus, charge);
            if (!bank && available(account) < charge) {
                if (!"MINIAPP".equals(type) || isCard(account)) {
                    throw new ApiError(422, isCard(account) ? "Tu tarjeta no tiene cupo suficiente" : "No tienes saldo suficiente");
                }
                pending = charge - account.balance;
                charge = account.balance;
            }
            if (!bank) debit(account, charge);
            ServiceHandlers.useBonifications(user, bonus);
            if (destination != null && pending == 0) destination.balance += amount;
            if (receiver != null) account.totalTransferred += amount;
            if (paymentRequest != null && pending == 0) paymentRequest.addProperty("paidBy", user.phone);
            if (paidBill != null) markBillPaid(state, user, paidBill, Json.str(data, "billName"));
            data.add("authorizationData", Json.obj("amount", amount, "fee", fee, "cost", cost));
            data.add("settlementData", Json.obj("finalBalance", account.balance));
            data.addProperty("totalAmount", String.valueOf(cost));
            if (paymentData != null) data.add("paymentAccountData", paymentData);
            String token = approved != null ? approved : state.token();
            if (approved != null) user.purchases.removeIf(p -> token.equals(Json.str(p, "promotionPurchaseToken")));
            JsonObject purchase = record(state, user, promotion, token, description, pending > 0 ? "pending_second_pay" : "delivered",
                    amount, cost, bonus, charge, account, "DEBIT", data, null);
            if (pending > 0) {
                purchase.addProperty("pendingAmount", String.valueOf(pending));
                purchase.addProperty("purchaseResultMessage", "Pagaste $" + charge + "; falta pagar $" + pending + " con otro medio");
            } else {
                purchase.addProperty("purchaseResultMessage", "Pago exitoso");
            }
            if (receiver != null) {
                JsonObject credit = data.deepCopy();
                credit.add("settlementData", Json.obj("finalBalance", destination.balance));
                record(state, receiver, promotion, state.token(), "Recibiste de " + user.fullName(), "delivered",
                        amount, amount, 0, amount, destination, "CREDIT", credit,
                        Json.obj("finalDestinationBalance", destination.balance, "originName", user.fullName(),
                                "originAvatarUrl", user.avatar, "destinationPaymentAccountName", destination.paymentMethod));
                BackendServer.log("abono de $" + amount + " a " + receiver.phone + " (" + destination.paymentMethod + ", saldo " + destination.balance + ")");
            }
            if ("DEPOSIT".equals(type)) {
                purchase.add("creditDetails", Json.obj("finalDestinationBalance", destination.balance, "originName", account.name,
                        "originAvatarUrl", null, "destinationPaymentAccountName", destination.paymentMethod));
            }
            BackendServer.log("compra " + token + " de " + user.phone + ": " + description + " $" + cost + " (saldo " + account.balance + ")");
            return ok("Pago exitoso", purchase);
        }
    }

    /** The purchase recorded as pending, its request kept until the user answers on the bank's page. */
    private static Object bankTransfer(Req r, JsonObject promotion, Account account, String description, JsonObject data,
                                       JsonObject paymentData, long amount, long fee, long cost, long bonus, long charge) {
        JsonObject bank = Json.find(Json.list(r.state.catalogue, "pseBanks"), "code", Json.str(paymentData, "bankCode"));
        if (bank == null) throw new ApiError(422, "Elige tu banco");
        String token = r.state.token();
        data.addProperty("responseUrl", r.server.webUrl() + "pse/" + token);
        data.add("authorizationData", Json.obj("amount", amount, "fee", fee, "cost", cost));
        data.addProperty("totalAmount", String.valueOf(cost));
        data.add("paymentAccountData", paymentData);
        JsonObject purchase = record(r.state, r.user(), promotion, token, description, "pending",
                amount, cost, bonus, charge, account, "DEBIT", data, null);
        purchase.addProperty("purchaseResultMessage", "Termina el pago en " + Json.str(bank, "name"));
        // what the receipt of a bank payment shows: its state at the bank, the bank, and who is paid
        purchase.addProperty("transactionStatus", "Pendiente");
        purchase.addProperty("bank", Json.str(bank, "name"));
        purchase.addProperty("companyName", Json.str(Json.child(r.state.catalogue, "pseMerchant"), "companyName"));
        purchase.addProperty("nit", Json.str(Json.child(r.state.catalogue, "pseMerchant"), "nit"));
        r.state.bankPayments.put(token, r);
        BackendServer.log("pago PSE " + token + " de " + r.user().phone + " en " + Json.str(bank, "name") + ": $" + charge);
        return ok("Pago en proceso", purchase);
    }

    /** The bank's page: what is paid, to whom and how much, with the links to pay or cancel. */
    private static Object bankPage(Req r) {
        Req request;
        synchronized (r.state) {
            request = r.state.bankPayments.get(r.var("token"));
        }
        if (request == null) throw new ApiError(404, "El pago no existe o ya terminó");
        JsonObject purchase = purchaseOf(r.state, request.user(), r.var("token"));
        String bank = Json.str(Json.find(Json.list(r.state.catalogue, "pseBanks"), "code",
                Json.str(Json.child(request.body, "paymentAccountData"), "bankCode")), "name");
        String answer = r.server.webUrl() + "pse/" + r.var("token") + "/";
        return "<html><head><meta charset=\"utf-8\"><title>" + bank + "</title></head><body><h1>" + bank + "</h1>"
                + "<p>" + Json.str(purchase, "description") + "</p><p>Valor a pagar: $" + Json.str(purchase, "costPaidWithPaymentMethod") + "</p>"
                + "<a href=\"" + answer + "pagar\">Pagar</a> <a href=\"" + answer + "cancelar\">Cancelar</a></body></html>";
    }

    /** The user's answer on the bank's page: paid, the purchase is made; either way the bank sends the user back to the wallet. */
    private static Object bankAnswer(Req r) {
        String token = r.var("token");
        if (!r.var("answer").matches("pagar|cancelar")) throw new ApiError(404, "Recurso no encontrado");
        Req request;
        synchronized (r.state) {
            request = r.state.bankPayments.remove(token);
        }
        if (request == null) throw new ApiError(404, "El pago no existe o ya terminó");
        JsonObject pending = purchaseOf(r.state, request.user(), token);
        String failure = "cancelar".equals(r.var("answer")) ? "Cancelaste el pago en tu banco" : null;
        if (failure == null) {
            try {
                purchase(request, token);
            } catch (ApiError e) {
                failure = e.getMessage();
            }
        }
        synchronized (r.state) {
            // the purchase made, or the pending one when it was not paid; the bank's code of the payment (CUS)
            JsonObject purchase = purchaseOf(r.state, request.user(), token);
            for (String field : new String[]{"bank", "companyName", "nit"}) purchase.add(field, pending.get(field));
            purchase.addProperty("cus", r.state.digits(10));
            purchase.addProperty("transactionStatus", failure == null ? "Aprobada" : "Rechazada");
            if (failure != null) {
                purchase.addProperty("status", "failed");
                purchase.addProperty("purchaseResultMessage", failure);
            }
        }
        BackendServer.log("pago PSE " + token + ": " + (failure == null ? "pagado" : failure));
        // back to the wallet: its link that opens the purchase's receipt
        String link = Json.obj("m", Json.obj("o", "PROPUR"), "d", Json.obj("t", token)).toString();
        r.exchange.getResponseHeaders().set("Location", Json.str(r.state.catalogue, "walletLinkBase")
                + java.util.Base64.getUrlEncoder().encodeToString(link.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        r.replyCode = 302;
        return "";
    }

    private static Object secondPurchase(Req r) {
        State state = r.state;
        User user = r.user();
        synchronized (state) {
            // the path names the pending purchase (the app sends the token of the SPM link) or its promotion
            JsonObject first = null;
            for (JsonObject purchase : user.purchases) {
                if ("pending_second_pay".equals(Json.str(purchase, "status")) && (r.var("token").equals(Json.str(purchase, "promotionPurchaseToken"))
                        || r.var("token").equals(Json.str(Json.child(purchase, "promotion"), "token")))) first = purchase;
            }
            if (first == null) throw new ApiError(404, "No tienes pagos pendientes de esta promoción");
            JsonObject promotion = promotion(state, Json.str(Json.child(first, "promotion"), "token"));
            Account account = account(user, r.str("paymentAccountToken"));
            long pending = Json.num(first, "pendingAmount", 0);
            long fee = fee(state, promotion, account, pending);
            if (available(account) < pending + fee) throw new ApiError(422, isCard(account) ? "Tu tarjeta no tiene cupo suficiente" : "No tienes saldo suficiente");
            debit(account, pending + fee);
            JsonObject data = Json.child(first, "promotionPurchaseData");
            JsonObject paymentRequest = ServiceHandlers.paymentRequest(state, Json.str(data, "paymentRequestToken"));
            paymentRequest.addProperty("paidBy", user.phone);
            first.addProperty("status", "delivered");
            first.addProperty("pendingAmount", "0");
            first.addProperty("purchaseResultMessage", "Pago completado");
            JsonObject second = record(state, user, promotion, state.token(), "Segundo pago de " + Json.str(first, "description"),
                    "delivered", pending, pending + fee, 0, pending + fee, account, "DEBIT", data.deepCopy(), null);
            second.addProperty("purchaseResultMessage", "Pago completado");
            return ok("Pago exitoso", second);
        }
    }

    private static String first(JsonObject data, String... names) {
        for (String name : names) {
            String value = Json.str(data, name);
            if (value != null && !value.isBlank()) return value;
        }
        return null;
    }

    /** 418: the receiver is not a user yet; the body is the alert that offers to invite them. */
    private static ApiError invitation(Req r, String to, long amount) {
        String id = r.state.token();
        r.state.invitations.put(id, Json.obj("from", r.user().phone, "to", to, "amount", amount));
        return new ApiError(418, Json.obj("title", "El número " + to + " aún no tiene cuenta",
                "message", "¿Quieres enviarle un mensaje para que se registre y reciba tu dinero?",
                "yesLabel", "Enviar mensaje", "noLabel", "Cancelar", "buttonLabel", "Enviar mensaje",
                "confirmUrl", r.server.url() + "transfers/invitations/" + id + "/confirm",
                "userReferenceCode", r.user().referenceCode,
                "referredBonificationAmount", String.valueOf(r.state.rule("referredBonus"))));
    }

    static JsonObject record(State state, User user, JsonObject promotion, String token, String description, String status,
                             long amount, long cost, long bonus, long charged, Account account, String direction,
                             JsonObject data, JsonObject creditDetails) {
        JsonObject purchase = Json.obj("promotion", promotion, "description", description, "createdAt", state.nowText(),
                "status", status, "amount", amount, "cost", cost, "promotionPurchaseToken", token,
                "costPaidWithBonifications", bonus, "costPaidWithPaymentMethod", charged,
                "paymentAccount", AccountHandlers.account(state, account), "direction", direction,
                "transactionStatus", status, "creditDetails", creditDetails, "promotionPurchaseData", data);
        user.purchases.add(purchase);
        return purchase;
    }

    static JsonObject purchaseOf(State state, User user, String token) {
        synchronized (state) {
            for (JsonObject purchase : user.purchases) {
                if (token.equals(Json.str(purchase, "promotionPurchaseToken"))) return purchase;
            }
        }
        throw new ApiError(404, "El movimiento no existe");
    }

    // ---------------------------------------------------------------- cash-in

    private static String cashInReference(State state, User user, Account account, long amount, String external) {
        String reference;
        synchronized (state) {
            do {
                reference = state.digits(10);
            } while (state.cashInReferences.containsKey(reference));
            state.cashInReferences.put(reference, Json.obj("phone", user.phone, "account", account.token, "amount", amount, "external", external));
        }
        BackendServer.log("referencia de recarga para " + user.phone + ": " + reference + (amount > 0 ? " por $" + amount : ""));
        state.codeMade("cashin", user.phone, reference);
        return reference;
    }

    /** A cash-in reference paid at a point: credits the account and records the movement. */
    static JsonObject settleCashIn(State state, String reference, long paidAmount) {
        synchronized (state) {
            JsonObject pending = state.cashInReferences.remove(reference);
            if (pending == null) throw new ApiError(404, "La referencia no existe");
            User user = state.userByPhone(Json.str(pending, "phone"));
            Account account = user.account(Json.str(pending, "account"));
            long amount = Json.num(pending, "amount", 0) > 0 ? Json.num(pending, "amount", 0) : paidAmount;
            account.balance += amount;
            return record(state, user, promotion(state, "cashin"), state.token(), "Recarga en efectivo", "delivered",
                    amount, amount, 0, amount, account, "CREDIT", Json.obj("referenceNumber", reference),
                    Json.obj("finalDestinationBalance", account.balance, "originName", "Punto aliado",
                            "originAvatarUrl", null, "destinationPaymentAccountName", account.paymentMethod));
        }
    }

    // ---------------------------------------------------------------- bills

    static JsonObject company(State state, String id) {
        JsonArray companies = Json.list(state.catalogue, "billCompanies");
        JsonObject company = Json.find(companies, "id", id);
        if (company == null) company = Json.find(companies, "ean13BillerCode", id);
        if (company == null) throw new ApiError(422, "Elige la empresa de la factura");
        return company;
    }

    /** The amount due of a reference: computed from the reference within the company's range, zero once paid this month. */
    static JsonObject billInfo(State state, User user, String serviceProvider, String reference) {
        JsonObject company = company(state, serviceProvider);
        if (reference == null || !reference.matches("\\d+") || reference.length() != Json.num(company, "referenceLength", 0)) {
            throw new ApiError(422, "La referencia de " + Json.str(company, "name") + " tiene " + Json.str(company, "referenceLength") + " dígitos");
        }
        long min = Json.num(company, "minAmount", 0);
        long max = Json.num(company, "maxAmount", 0);
        long amount = (min + Math.floorMod((long) (reference + state.today().getMonthValue()).hashCode(), max - min)) / 100 * 100;
        JsonObject saved = savedBill(user, Json.str(company, "id"), reference);
        String month = state.today().toString().substring(0, 7);
        boolean paid = saved != null && Json.str(saved, "lastPaymentDate") != null && Json.str(saved, "lastPaymentDate").startsWith(month);
        return Json.obj("serviceProvider", Json.str(company, "id"), "referenceNumber", reference,
                "amount", String.valueOf(paid ? 0 : amount), "limitDate", state.today().withDayOfMonth(state.today().lengthOfMonth()).toString(),
                "canRegisterBill", saved == null, "billName", saved != null ? Json.str(saved, "name") : Json.str(company, "name"),
                "isBillRegistered", saved != null, "maxAmount", max,
                "messageForExceededAmount", "El valor máximo para " + Json.str(company, "name") + " es $" + max);
    }

    private static JsonObject savedBill(User user, String company, String reference) {
        for (JsonObject bill : user.bills) {
            if (company.equals(Json.str(bill, "serviceProvider")) && reference.equals(Json.str(bill, "referenceNumber"))) return bill;
        }
        return null;
    }

    /** A paid bill is remembered as paid this month; one the payment names (billName) is saved as an enrolled bill. */
    private static void markBillPaid(State state, User user, JsonObject info, String billName) {
        JsonObject saved = savedBill(user, Json.str(info, "serviceProvider"), Json.str(info, "referenceNumber"));
        if (saved == null) {
            saved = Json.obj("serviceProvider", Json.str(info, "serviceProvider"), "referenceNumber", Json.str(info, "referenceNumber"),
                    "name", null, "paidOnly", true);
            user.bills.add(saved);
        }
        if (billName != null && !billName.isBlank() && Json.bool(saved, "paidOnly")) {
            saved.addProperty("paidOnly", false);
            saved.addProperty("name", billName.trim());
            saved.addProperty("billToken", state.token());
        }
        saved.addProperty("lastPaymentDate", state.today().toString());
    }

    private static JsonObject bill(User user, String token) {
        for (JsonObject bill : user.bills) {
            if (token.equals(Json.str(bill, "billToken"))) return bill;
        }
        throw new ApiError(404, "La factura no existe");
    }

    private static List<JsonObject> bills(State state, User user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (state) {
            for (JsonObject bill : user.bills) {
                if (Json.bool(bill, "paidOnly")) continue;
                JsonObject company = company(state, Json.str(bill, "serviceProvider"));
                String month = state.today().toString().substring(0, 7);
                String last = Json.str(bill, "lastPaymentDate");
                list.add(Json.obj("name", Json.str(bill, "name"), "type", null, "iconUrl", Json.str(company, "iconUrl"),
                        "lastPaymentDate", last, "serviceProviderTitle", Json.str(company, "name"),
                        "serviceProvider", Json.str(company, "id"), "referenceNumber", Json.str(bill, "referenceNumber"),
                        "isPaymentAvailable", last == null || !last.startsWith(month), "isEnabled", true,
                        "billToken", Json.str(bill, "billToken")));
            }
        }
        return list;
    }

    private static Object enrollBill(Req r) {
        String name = r.str("name");
        if (name == null || name.isBlank() || name.length() > 30) throw new ApiError(422, "Escribe un nombre de hasta 30 caracteres");
        JsonObject info = billInfo(r.state, r.user(), r.str("serviceProvider"), r.str("referenceNumber"));
        synchronized (r.state) {
            JsonObject saved = savedBill(r.user(), Json.str(info, "serviceProvider"), r.str("referenceNumber"));
            if (saved != null && !Json.bool(saved, "paidOnly")) throw new ApiError(422, "Ya tienes guardada esta factura");
            if (saved == null) {
                saved = Json.obj("serviceProvider", Json.str(info, "serviceProvider"), "referenceNumber", r.str("referenceNumber"), "lastPaymentDate", null);
                r.user().bills.add(saved);
            }
            saved.addProperty("paidOnly", false);
            saved.addProperty("name", name.trim());
            saved.addProperty("billToken", r.state.token());
        }
        r.replyCode = 201;
        return ok("Factura guardada", Json.obj("billsCount", bills(r.state, r.user()).size()));
    }

    // ---------------------------------------------------------------- OTP codes

    private static Object generateOtp(Req r) {
        State state = r.state;
        User user = r.user();
        JsonObject promotion = promotion(state, r.str("promotionToken"));
        synchronized (state) {
            if (liveOtp(state, user) != null) throw new ApiError(409, "Ya tienes un código activo; cancélalo para generar otro");
            Account account = account(user, r.str("paymentAccountToken"));
            long amount = Json.num(r.body, "amount", 0);
            if (amount <= 0) throw new ApiError(422, "Escribe un valor mayor que cero");
            boolean cashout = "CASHOUT".equals(Json.str(promotion, "promotionType"));
            if (cashout && amount % 10000 != 0) throw new ApiError(422, "El valor debe ser múltiplo de $10.000");
            long fee = cashout ? state.rule("cashoutFeeFixed") : fee(state, promotion, account, amount);
            if (available(account) < amount + fee) throw new ApiError(422, "No tienes saldo suficiente");
            debit(account, amount + fee);
            String code = state.digits(cashout ? 8 : 6);
            long seconds = state.rule("otpMinutes") * 60;
            JsonObject data = Json.child(r.body, "promotionData") == null ? new JsonObject() : Json.child(r.body, "promotionData").deepCopy();
            // the message the app offers to share: who can use the code, for how much and for how long
            data.addProperty("wireTransferSharingMessage", user.firstName + " te comparte el código " + code + " para "
                    + (cashout ? "retirar" : "pagar") + " $" + amount + " con " + Json.str(promotion, "name") + "; vence en " + seconds / 60 + " minutos");
            user.otp = Json.obj("code", code, "authorizedAmount", String.valueOf(amount),
                    "instructionsHtml", Json.str(Json.child(promotion, "typeData"), "instructionsHtml"),
                    "promotionData", data, "validSeconds", seconds,
                    "expiresAt", Instant.ofEpochMilli(state.now() + seconds * 1000).toString(),
                    "account", account.token, "held", amount + fee, "promotionToken", Json.str(promotion, "token"));
            BackendServer.log("código de pago para " + user.phone + ": " + code + " por $" + amount + " (vence en " + seconds + " s)");
            state.codeMade("otp", user.phone, code);
            JsonObject body = status(0, "Código generado");
            body.add("data", liveOtp(state, user));
            return body;
        }
    }

    /** The user's OTP code while it lives (with the seconds it has left); an expired one gives its hold back. */
    static JsonObject liveOtp(State state, User user) {
        synchronized (state) {
            if (user.otp == null) return null;
            long left = (Instant.parse(Json.str(user.otp, "expiresAt")).toEpochMilli() - state.now()) / 1000;
            if (left <= 0) {
                release(state, user);
                return null;
            }
            JsonObject shown = user.otp.deepCopy();
            shown.remove("account");
            shown.remove("held");
            shown.addProperty("validSeconds", left);
            return shown;
        }
    }

    private static void release(State state, User user) {
        Account account = user.account(Json.str(user.otp, "account"));
        if (account != null) {
            if (isCard(account)) account.creditAvailable += Json.num(user.otp, "held", 0);
            else account.balance += Json.num(user.otp, "held", 0);
        }
        BackendServer.log("código " + Json.str(user.otp, "code") + " de " + user.phone + " vencido; se liberan $" + Json.str(user.otp, "held"));
        user.otp = null;
    }

    private static Object expireOtp(Req r) {
        synchronized (r.state) {
            JsonObject live = liveOtp(r.state, r.user());
            if (live == null || !Json.str(live, "code").equals(r.str("otpCode"))) throw new ApiError(404, "El código no existe o ya venció");
            release(r.state, r.user());
        }
        return ok("Código cancelado", Json.obj("successMessage", "Cancelaste tu código", "title", "Código cancelado",
                "message", "El dinero reservado volvió a tu cuenta", "button_label", "Aceptar", "icon_url", null));
    }

    /** A merchant takes a live OTP code: the hold becomes a purchase. */
    static JsonObject redeemOtp(State state, String code) {
        synchronized (state) {
            for (User user : state.users.values()) {
                JsonObject live = liveOtp(state, user);
                if (live == null || !code.equals(Json.str(live, "code"))) continue;
                Account account = user.account(Json.str(user.otp, "account"));
                long held = Json.num(user.otp, "held", 0);
                long amount = Json.num(user.otp, "authorizedAmount", 0);
                JsonObject promotion = promotion(state, Json.str(user.otp, "promotionToken"));
                user.otp = null;
                return record(state, user, promotion, state.token(), Json.str(promotion, "name") + " con código " + code, "delivered",
                        amount, held, 0, held, account, "DEBIT", Json.obj("amount", String.valueOf(amount)), null);
            }
        }
        throw new ApiError(404, "El código no existe o ya venció");
    }
}
