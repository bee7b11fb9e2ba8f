// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Key unit endpoints. Key units (table "keyUnits": unitId, unitName, orgId/orgName (the squadron),
 * category, floors, address, lat, lng, principal, phoneNumber, picUri, drilled, familiared, dangers, plans,
 * reservePlans, pictures, videos {videoName, videoUrl}, photos, others) are listed, searched by name/squadron/category, shown on the map by distance,
 * and read in detail.
 */
public class KeyUnitApi extends Api {

    public KeyUnitApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/company/0112001.jpi", this::list);
        s.on("/company/0112002.jpi", this::info);
        s.on("/company/0112003.jpi", this::dangers);
        s.on("/company/0112006.jpi", this::teams);
        s.on("/company/0112007.jpi", this::map);
        s.on("/company/0112008.jpi", this::plans);
        s.on("/company/0112010.jpi", this::plans);
        s.on("/company/0112011.jpi", this::reservePlans);
        s.on("/company/0112021.jpi", this::pictures);
    }

    /**
     * Units by name (search), squadron (orgName) and category, each of the last two a comma-joined list that any
     * one of matches, and by floor count (floorIndex, the filter's floor button); paged by pageIndex (1-based) and
     * pageSize.
     */
    private JsonObject list(Req r) {
        String q = r.get("search").trim(), floor = r.get("floorIndex").trim();
        List<String> orgs = AttendanceApi.split(r.get("orgName")), cats = AttendanceApi.split(r.get("category"));
        JsonArray all = new JsonArray();
        for (JsonObject u : store.table("keyUnits")) {
            if (!q.isEmpty() && !Json.str(u, "unitName").contains(q)) continue;
            if (!orgs.isEmpty() && !orgs.contains(Json.str(u, "orgName"))) continue;
            if (!cats.isEmpty() && !cats.contains(Json.str(u, "category"))) continue;
            if (!floor.isEmpty() && !floor.equals(Json.str(u, "floors"))) continue;
            all.add(Json.obj("unitId", Json.str(u, "unitId"), "unitName", Json.str(u, "unitName"), "orgName", Json.str(u, "orgName"),
                    "category", Json.str(u, "category"), "floors", Json.str(u, "floors"), "phoneNumber", Json.str(u, "phoneNumber"),
                    "picUri", Json.str(u, "picUri"), "drilled", u.has("drilled") && u.get("drilled").getAsBoolean(),
                    "familiared", u.has("familiared") && u.get("familiared").getAsBoolean()));
        }
        int size = r.getInt("pageSize", 10);
        return Json.ok(StationApi.page(all, r.getInt("pageIndex", 0), size));
    }

    private JsonObject unit(Req r) {
        return store.find("keyUnits", "unitId", r.any("unitId", "id"));
    }

    private JsonObject info(Req r) {
        JsonObject u = unit(r);
        if (u == null) return Json.fail("单位不存在");
        JsonObject others = u.has("others") ? u.getAsJsonObject("others") : new JsonObject();
        return Json.ok(Json.obj("id", Json.str(u, "unitId"), "name", Json.str(u, "unitName"), "address", Json.str(u, "address"),
                "firePrincipal", Json.str(u, "principal"), "firePrincipalPhone", Json.str(u, "phoneNumber"),
                "squadronName", Json.str(u, "orgName"), "picUrl", Json.str(u, "picUri"), "lat", Json.str(u, "lat"),
                "lng", Json.str(u, "lng"), "othersJson", others.toString(), "category", Json.str(u, "category"),
                "floors", Json.str(u, "floors"), "photos", u.has("photos") ? u.get("photos").deepCopy() : new JsonArray()));
    }

    /** The unit's hidden dangers found in the last month (dates are milliseconds as text, newest first). */
    private JsonObject dangers(Req r) {
        JsonObject u = unit(r);
        if (u == null) return Json.fail("单位不存在");
        long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        List<JsonObject> found = new java.util.ArrayList<>();
        if (u.has("dangers")) {
            for (JsonElement e : u.getAsJsonArray("dangers")) {
                JsonObject d = e.getAsJsonObject();
                if ((long) Json.num(d, "discoveryDate") >= since) found.add(d.deepCopy());
            }
        }
        found.sort((x, y) -> Double.compare(Json.num(y, "discoveryDate"), Json.num(x, "discoveryDate")));
        return Json.ok(Json.array(found));
    }

    /** Squadron names that have key units (for the search filter). */
    private JsonObject teams(Req r) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject u : store.table("keyUnits")) names.add(Json.str(u, "orgName"));
        return Json.ok(Json.GSON.toJsonTree(names));
    }

    /** Units within range (metres) of the point, for the map. */
    private JsonObject map(Req r) {
        double lat = r.getDouble("lat", Double.NaN), lng = r.getDouble("lng", Double.NaN);
        int range = r.getInt("range", 0);
        JsonArray out = new JsonArray();
        for (JsonObject u : store.table("keyUnits")) {
            if (range > 0 && !Double.isNaN(lat) && !Double.isNaN(lng)
                    && Store.distance(lat, lng, Json.num(u, "lat"), Json.num(u, "lng")) > range) continue;
            out.add(Json.obj("id", Json.str(u, "unitId"), "unitName", Json.str(u, "unitName"), "unitAddress", Json.str(u, "address"),
                    "unitFileName", Json.str(u, "orgName"), "principal", Json.str(u, "principal"), "category", Json.str(u, "category"),
                    "phoneNumber", Json.str(u, "phoneNumber"), "unitLat", Json.str(u, "lat"), "unitLng", Json.str(u, "lng"),
                    "lat", Json.str(u, "lat"), "lng", Json.str(u, "lng"), "status", Json.str(u, "status"), "type", Json.str(u, "category"),
                    "drilled", u.has("drilled") && u.get("drilled").getAsBoolean(),
                    "familiared", u.has("familiared") && u.get("familiared").getAsBoolean()));
        }
        return Json.ok(out);
    }

    private JsonObject copyList(JsonObject u, String key) {
        return Json.ok(u.has(key) ? u.get(key).deepCopy() : new JsonArray());
    }

    private JsonObject plans(Req r) {
        JsonObject u = unit(r);
        return u == null ? Json.fail("单位不存在") : copyList(u, "plans");
    }

    private JsonObject reservePlans(Req r) {
        JsonObject u = unit(r);
        return u == null ? Json.fail("单位不存在") : copyList(u, "reservePlans");
    }

    private JsonObject pictures(Req r) {
        JsonObject u = unit(r);
        if (u == null) return Json.fail("单位不存在");
        JsonArray maps = new JsonArray();
        if (u.has("pictures")) for (JsonElement p : u.getAsJsonArray("pictures")) maps.add(Json.obj("smallGenaralImg", p.getAsString(), "generalImg", p.getAsString()));
        JsonArray videos = new JsonArray();
        if (u.has("videos")) for (JsonElement v : u.getAsJsonArray("videos")) videos.add(Json.pick(v.getAsJsonObject(), "videoName", "videoUrl"));
        return Json.ok(Json.obj("mapList", maps, "videoList", videos));
    }

}
