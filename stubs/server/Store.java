// Stand-in for the billing server, which can't be had here: the data it keeps, in memory.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shop's data, read from the seed file (system property stub.seed, default
 * stubs/server/seed.json). Rows are JSON objects keyed as the app's models name their properties.
 */
final class Store {
    JsonObject shop;
    List<JsonObject> users, categories, subCategories, units, taxes, products, plans, orders;
    /** Session tokens handed out by login, to their user. */
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** Codes issued by forgot_password, by mobile number. */
    final Map<String, String> codes = new HashMap<>();

    static Store load() {
        String path = System.getProperty("stub.seed", "stubs/server/seed.json");
        try (Reader reader = Files.newBufferedReader(Path.of(path))) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            Store s = new Store();
            s.shop = seed.getAsJsonObject("shop");
            s.users = rows(seed, "users");
            s.categories = rows(seed, "categories");
            s.subCategories = rows(seed, "subCategories");
            s.units = rows(seed, "units");
            s.taxes = rows(seed, "taxes");
            s.products = rows(seed, "products");
            s.plans = rows(seed, "plans");
            s.orders = rows(seed, "orders");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("Can't read the seed " + path, e);
        }
    }

    private static List<JsonObject> rows(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The row whose key holds id; 404 when there is none, 400 when id is missing. */
    static JsonObject find(List<JsonObject> list, String key, String id, String what) {
        if (blank(id)) throw new Fail(400, what + " id is required");
        for (JsonObject o : list) if (id.trim().equals(str(o, key))) return o;
        throw new Fail(404, what + " " + id + " not found");
    }

    static int nextId(List<JsonObject> list, String key) {
        int max = 0;
        for (JsonObject o : list) if (o.has(key)) max = Math.max(max, o.get(key).getAsInt());
        return max + 1;
    }

    /** The user a token belongs to; 401 for a missing or unknown token. */
    JsonObject user(String token) {
        JsonObject u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail(401, "Unauthorized: please log in again");
        return u;
    }

    JsonObject plan() {
        return find(plans, "planId", str(shop, "planId"), "Plan");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /** An HTTP error answered as {"status":false,"message":...}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
