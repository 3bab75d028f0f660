/*
 * The stand-in of the app's backend for this project: small helpers to build and read Gson trees.
 */
package co.jalrevel.wallet.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Json {

    private Json() {
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}; values go through Gson. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value == null ? JsonNull.INSTANCE
                    : value instanceof JsonElement ? (JsonElement) value : BackendServer.GSON.toJsonTree(value));
        }
        return object;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(item instanceof JsonElement ? (JsonElement) item : BackendServer.GSON.toJsonTree(item));
        }
        return array;
    }

    static String str(JsonObject object, String name) {
        if (object == null || !object.has(name) || object.get(name).isJsonNull()) return null;
        JsonElement element = object.get(name);
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    static JsonObject child(JsonObject object, String name) {
        if (object == null || !object.has(name) || !object.get(name).isJsonObject()) return null;
        return object.getAsJsonObject(name);
    }

    static JsonArray list(JsonObject object, String name) {
        if (object == null || !object.has(name) || !object.get(name).isJsonArray()) return new JsonArray();
        return object.getAsJsonArray(name);
    }

    static long num(JsonObject object, String name, long fallback) {
        String text = str(object, name);
        if (text == null || text.isBlank()) return fallback;
        try {
            return new java.math.BigDecimal(text.trim()).longValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject object, String name) {
        String text = str(object, name);
        return text != null && Boolean.parseBoolean(text);
    }

    /** The first object of the array whose field equals the value, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (element.isJsonObject() && value != null && value.equalsIgnoreCase(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
