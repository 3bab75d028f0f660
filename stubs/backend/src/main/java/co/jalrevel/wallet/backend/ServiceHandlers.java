/*
 * The stand-in of the app's backend for this project: referrals, bonuses (promotional balance),
 * merchants (POIs) around a point, miniapps and their payment requests, and the terms and
 * conditions of the campaigns (Referrals, BonificationList, PromotionServices, TermsConditionsCampaigns).
 */
package co.jalrevel.wallet.backend;

import co.jalrevel.wallet.backend.BackendServer.ApiError;
import co.jalrevel.wallet.backend.BackendServer.Req;
import co.jalrevel.wallet.backend.State.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static co.jalrevel.wallet.backend.BackendServer.ok;

final class ServiceHandlers {

    private ServiceHandlers() {
    }

    static void register(BackendServer s) {
        s.user("GET", "user/referrals_info", r -> {
            User user = r.user();
            List<User> referred = referred(r.state, user);
            long reference = r.state.rule("referenceBonus");
            return ok("Referidos", Json.obj("referenceCode", user.referenceCode, "referenceBonificationAmount", String.valueOf(reference),
                    "totalReferenceBonificationAmount", reference * referred.size(), "referenceCount", referred.size(),
                    "bannerTitle", "Invita y gana $" + reference,
                    "bannerBody", "Comparte tu código " + user.referenceCode + "; tu amigo recibe $" + r.state.rule("referredBonus") + " al registrarse",
                    "referredBonificationAmount", r.state.rule("referredBonus")));
        });
        s.user("GET", "referral/code", r -> ok("Código", referralCode(r.user(), r.user().referralShared ? "shared" : "active")));
        s.user("GET", "referral/shared", r -> {
            r.user().referralShared = true;
            return ok("Código compartido", referralCode(r.user(), "shared"));
        });
        s.user("POST", "referral/redeem/code", r -> {
            User user = r.user();
            String code = r.str("code");
            User referrer = null;
            synchronized (r.state) {
                for (User other : r.state.users.values()) {
                    if (code != null && other.referenceCode.equalsIgnoreCase(code.trim())) referrer = other;
                }
                if (referrer == null || referrer == user) throw new ApiError(422, "El código no es válido");
                if (user.referredBy != null) throw new ApiError(409, "Ya redimiste un código");
                user.referredBy = referrer.referenceCode;
            }
            addBonification(r.state, user, r.state.rule("referredBonus"), "Bono de bienvenida por referido", "referrals");
            addBonification(r.state, referrer, r.state.rule("referenceBonus"), "Bono por referir a " + user.firstName, "referrals");
            return ok("Código redimido", Json.obj("status", "redeemed"));
        });
        s.user("GET", "referral/event/info", r -> ok("Evento", Json.obj("status", r.user().referredBy == null ? "inactive" : "active",
                "minimum_purchase_amount", "10000", "time_between_regis_tx", r.state.rule("bonusDays"))));
        s.user("GET", "referral/shared/history", r -> {
            List<JsonObject> list = new ArrayList<>();
            long reference = r.state.rule("referenceBonus");
            for (User other : referred(r.state, r.user())) list.add(Json.obj("name", other.fullName(), "amount", String.valueOf(reference)));
            return ok("Historial", Json.obj("total_amount", String.valueOf(reference * list.size()), "referrals", list));
        });
        s.user("GET", "bonifications", ServiceHandlers::bonifications);
        s.user("GET", "pois", ServiceHandlers::pois);
        // the e-wallet form: 204 while the user holds no FIC account, else 200 with the form's address
        s.user("GET", "ewallet/form", r -> r.user().accountOf(Json.str(Json.child(r.state.catalogue, "paymentMethodNames"), "fic")) == null
                ? ok("Sin fondo", Json.obj("success", false, "message", "Primero abre tu fondo", "redirect_url", "", "status_code", 204))
                : ok("Formulario", Json.obj("success", true, "message", "Formulario disponible", "redirect_url",
                        Json.str(r.state.catalogue, "ewalletFormUrl") + "?usuario=" + r.user().userToken, "status_code", 200)));
        s.user("GET", "miniapps/{id}", r -> {
            JsonObject miniapp = Json.find(Json.list(r.state.catalogue, "miniapps"), "id", r.var("id"));
            if (miniapp == null) throw new ApiError(404, "La miniapp no existe");
            return ok("Miniapp", Json.obj("id", Json.str(miniapp, "id"), "name", Json.str(miniapp, "name"),
                    "miniappUrl", Json.str(miniapp, "miniappUrl") + "?usuario=" + r.user().userToken));
        });
        s.user("POST", "miniapps/payment_request", r -> {
            JsonObject request = paymentRequest(r.state, r.str("paymentRequestToken"));
            if (Json.str(request, "paidBy") != null) throw new ApiError(409, "Esta solicitud de pago ya fue pagada");
            JsonObject pyos = PaymentHandlers.promotion(r.state, r.str("pyosToken") != null ? r.str("pyosToken") : Json.str(request, "pyosSlug"));
            JsonObject style = Json.child(pyos, "style");
            return ok("Solicitud de pago", Json.obj("pyos", pyos, "cost", Json.str(request, "cost"),
                    "purchaseDescription", Json.str(request, "purchaseDescription"), "token", Json.str(request, "token"),
                    "purchaseDetailsUrl", Json.str(request, "purchaseDetailsUrl"),
                    "style", Json.obj("backgroundColor", Json.str(style, "color"), "iconUrl", Json.str(style, "mainImage"))));
        });
        s.user("GET", "terms_and_conditions", r -> {
            List<JsonElement> active = new ArrayList<>();
            LocalDate today = r.state.today();
            for (JsonElement item : Json.list(r.state.catalogue, "termsAndConditions")) {
                JsonObject campaign = item.getAsJsonObject();
                if (!today.isBefore(LocalDate.parse(Json.str(campaign, "startDate"))) && !today.isAfter(LocalDate.parse(Json.str(campaign, "endDate")))) {
                    active.add(campaign);
                }
            }
            return ok("Términos y condiciones", Json.obj("termsAndConditions", active));
        });
    }

    // ---------------------------------------------------------------- referrals and bonuses

    private static JsonObject referralCode(User user, String status) {
        return Json.obj("status", status, "referral_code", user.referenceCode, "user_phone_number", user.phone);
    }

    private static List<User> referred(State state, User user) {
        List<User> list = new ArrayList<>();
        synchronized (state) {
            for (User other : state.users.values()) {
                if (user.referenceCode.equals(other.referredBy)) list.add(other);
            }
        }
        return list;
    }

    static void addBonification(State state, User user, long amount, String title, String category) {
        synchronized (state) {
            user.bonifications.add(Json.obj("title", title, "category", category, "totalAmount", String.valueOf(amount),
                    "availableAmount", String.valueOf(amount), "createdAt", state.nowIso(),
                    "expiresAt", Instant.ofEpochMilli(state.now() + state.rule("bonusDays") * 86_400_000L).toString()));
        }
        BackendServer.log("bono de $" + amount + " para " + user.phone + ": " + title);
    }

    /** Spends promotional balance, oldest bonus first. */
    static void useBonifications(User user, long amount) {
        for (JsonObject bonification : user.bonifications) {
            if (amount <= 0) return;
            long available = Json.num(bonification, "availableAmount", 0);
            long used = Math.min(available, amount);
            bonification.addProperty("availableAmount", String.valueOf(available - used));
            amount -= used;
        }
    }

    /** Bonuses past their date stop counting: their available amount goes to zero and they show as expired. */
    static void expireBonifications(State state, User user) {
        synchronized (state) {
            for (JsonObject bonification : user.bonifications) {
                if (Instant.parse(Json.str(bonification, "expiresAt")).toEpochMilli() < state.now() && !bonification.has("expired")) {
                    bonification.addProperty("expired", Json.str(bonification, "availableAmount"));
                    bonification.addProperty("availableAmount", "0");
                }
            }
        }
    }

    private static Object bonifications(Req r) {
        expireBonifications(r.state, r.user());
        Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
        // every category of the catalogue is listed, with no bonuses when the user has none of it
        for (JsonElement category : Json.list(r.state.catalogue, "bonificationCategories")) byCategory.put(category.getAsString(), new ArrayList<>());
        synchronized (r.state) {
            for (JsonObject b : r.user().bonifications) byCategory.computeIfAbsent(Json.str(b, "category"), k -> new ArrayList<>()).add(b);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : byCategory.entrySet()) {
            long total = 0;
            int available = 0;
            int used = 0;
            int expired = 0;
            List<JsonObject> details = new ArrayList<>();
            for (JsonObject b : group.getValue()) {
                long left = Json.num(b, "availableAmount", 0);
                boolean isExpired = b.has("expired");
                total += left;
                if (isExpired) expired++;
                else if (left == 0) used++;
                else available++;
                // an expired bonus shows the amount that lapsed, as the app reads a zero available amount as used
                details.add(Json.obj("totalAmount", Json.str(b, "totalAmount"), "availableAmount", Json.str(b, isExpired ? "expired" : "availableAmount"),
                        "expiresAt", Json.str(b, "expiresAt"), "isAvailable", !isExpired && left > 0,
                        "createdAt", Json.str(b, "createdAt"), "title", Json.str(b, "title")));
            }
            groups.add(Json.obj("totalAvailableAmount", String.valueOf(total), "available", available, "used", used,
                    "expired", expired, "category", group.getKey(), "bonificationList", details));
        }
        return ok("Bonos", Json.obj("bonifications", groups));
    }

    // ---------------------------------------------------------------- merchants

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The promotion's merchants within the radius of the point, nearest first, with their bounding boxes. */
    private static Object pois(Req r) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.query.get("latitude"));
            lng = Double.parseDouble(r.query.get("longitude"));
        } catch (RuntimeException e) {
            throw new ApiError(422, "Activa tu ubicación para ver los comercios cercanos");
        }
        String slug = r.query.get("promotionSlug");
        JsonObject promotion = slug == null ? null : Json.find(Json.list(r.state.catalogue, "promotions"), "slug", slug);
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : Json.list(r.state.catalogue, "merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            if (slug != null && !slug.equals(Json.str(merchant, "promotionSlug"))) continue;
            double km = distanceKm(lat, lng, merchant.get("latitude").getAsDouble(), merchant.get("longitude").getAsDouble());
            if (km <= r.state.rule("poisRadiusKm")) {
                JsonObject poi = Json.obj("id", Json.str(merchant, "id"), "latitude", merchant.get("latitude"), "longitude", merchant.get("longitude"),
                        "title", Json.str(merchant, "title"), "name", Json.str(merchant, "name"), "address", Json.str(merchant, "address"),
                        "description", Json.str(merchant, "description") + String.format(" · a %.1f km", km),
                        "titleLogoUrl", "https://img.example/poi/" + Json.str(merchant, "id") + ".png",
                        "mapLogoUrl", "https://img.example/poi/pin.png",
                        "typeData", Json.obj("deliveries", List.of(Json.obj("name", Json.str(merchant, "name"),
                                "phone", Json.str(merchant, "phone"), "categoryImage", "https://img.example/poi/" + Json.str(merchant, "category") + ".png"))),
                        "distanceKm", km);
                near.add(poi);
            }
        }
        near.sort(Comparator.comparingDouble(p -> p.get("distanceKm").getAsDouble()));
        long max = promotion == null ? near.size() : Math.max(1, Json.num(promotion, "maxPoisToShow", near.size()));
        return ok("Comercios", Json.obj("pointsOfInterest", near,
                "zoomedBoundingBox", box(near.subList(0, (int) Math.min(max, near.size())), lat, lng),
                "completeBoundingBox", box(near, lat, lng), "puntoredMapUrl", null));
    }

    private static JsonObject box(List<JsonObject> pois, double lat, double lng) {
        if (pois.isEmpty()) return null;
        double south = lat, west = lng, north = lat, east = lng;
        for (JsonObject poi : pois) {
            double la = poi.get("latitude").getAsDouble();
            double lo = poi.get("longitude").getAsDouble();
            south = Math.min(south, la);
            north = Math.max(north, la);
            west = Math.min(west, lo);
            east = Math.max(east, lo);
        }
        return Json.obj("southWest", Json.obj("latitude", south, "longitude", west), "northEast", Json.obj("latitude", north, "longitude", east));
    }

    // ---------------------------------------------------------------- miniapp payment requests

    static JsonObject paymentRequest(State state, String token) {
        JsonObject request = Json.find(Json.list(state.catalogue, "paymentRequests"), "token", token);
        if (request == null) throw new ApiError(404, "La solicitud de pago no existe");
        return request;
    }
}
