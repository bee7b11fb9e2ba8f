// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's in-memory data: tables of JSON records, seeded from seed.json
 * (classpath /stubserver/seed.json, else stubs/server/stubserver/seed.json under the working directory).
 * Every handler runs while holding this object's lock, so tables need no further locking.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonObject> settings = new LinkedHashMap<>();
    /** Uploaded files by the address they are served at. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextId = 1000;

    public static Store load() {
        try (Reader r = open()) {
            Store s = new Store();
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = s.table(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                } else if (e.getValue().isJsonObject()) {
                    s.settings.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    private static Reader open() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            File f = new File("stubs/server/stubserver/seed.json");
            in = Files.newInputStream(f.toPath());
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The rows of a table (created empty on first use); the list is live. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A seed object that is not a table (e.g. "appVersion"). */
    public JsonObject setting(String name) {
        JsonObject o = settings.get(name);
        return o == null ? new JsonObject() : o;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    /** Rows whose field equals the value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        return where(table, o -> value != null && value.equals(Json.str(o, field)));
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public boolean remove(String table, String field, String value) {
        return table(table).removeIf(o -> value != null && value.equals(Json.str(o, field)));
    }

    /** Adds a row, giving it a new id in idField when it has none; returns the id. */
    public String insert(String table, String idField, JsonObject row) {
        if (Json.str(row, idField).isEmpty()) row.addProperty(idField, newId());
        table(table).add(row);
        return Json.str(row, idField);
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    /** A deep copy of the rows as an array, for replies. */
    public static JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o.deepCopy());
        return a;
    }

    /**
     * Keeps an uploaded file's bytes, served at the path (such as /files/nap/1001/a.png); returns its address on the
     * host (host:port) the upload came to.
     */
    public String keepFile(String host, String path, byte[] bytes) {
        files.put(path, bytes == null ? new byte[0] : bytes);
        return "http://" + host + path;
    }

    /** The bytes of the file served at the path, or null. */
    public byte[] file(String path) {
        return files.get(path);
    }

    /** The user with that id, or null. */
    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** The organisation (fire brigade or station) a user belongs to. */
    public JsonObject orgOf(JsonObject user) {
        if (user == null) return null;
        JsonObject o = find("naps", "napId", Json.str(user, "orgId"));
        return o != null ? o : find("fires", "fireId", Json.str(user, "orgId"));
    }

    /** The fire brigades a user oversees: their own and all below it (none for station or public users). */
    public List<JsonObject> scopeFires(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null || !"xf".equals(Json.str(user, "userType"))) return out;
        JsonObject own = find("fires", "fireId", Json.str(user, "orgId"));
        if (own == null) return out;
        out.add(own);
        for (int i = 0; i < out.size(); i++) {
            for (JsonObject f : where("fires", "parentId", Json.str(out.get(i), "fireId"))) if (!out.contains(f)) out.add(f);
        }
        return out;
    }

    /** The stations a user oversees: those under their brigades, or their own station. */
    public List<JsonObject> scopeNaps(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null) return out;
        if ("nap".equals(Json.str(user, "userType"))) {
            JsonObject n = find("naps", "napId", Json.str(user, "orgId"));
            if (n != null) out.add(n);
            return out;
        }
        List<String> fireIds = new ArrayList<>();
        for (JsonObject f : scopeFires(user)) fireIds.add(Json.str(f, "fireId"));
        for (JsonObject n : table("naps")) if (fireIds.contains(Json.str(n, "fireId"))) out.add(n);
        return out;
    }

    public static List<String> ids(List<JsonObject> rows, String idField) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(Json.str(o, idField));
        return out;
    }

    /** Distance in metres between two points (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
