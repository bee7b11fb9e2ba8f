// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Water source endpoints. Water sources (table "waters") keep code, kind (type: 1 water crane,
 * 2 municipal hydrant, 31/32 unit hydrant / pool, 4 natural source), position, pipe data, usable state
 * ("1"/"0") and pictures. Lists are filtered by distance from the given point; counts are by kind and state.
 */
public class WaterApi extends Api {

    static final String[] FIELDS = {"code", "settingForm", "type", "lat", "lng", "gwForm", "gwDiameter", "gwPressure",
            "installDate", "supplyUnit", "chargePerson", "chargeTel", "usableState"};

    public WaterApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/app/headwaters/list", this::list);
        s.on("/app/headwaters/view", this::view);
        s.on("/app/headwaters/add", this::add);
        s.on("/app/headwaters/editInfo", this::editInfo);
        s.on("/app/headwaters/edit/usable", this::toggleUsable);
        s.on("/app/headwaters/delete", this::delete);
        s.on("/app/headwaters/uploadImage", this::uploadImage);
        s.on("/app/headwaters/removeImage", this::removeImage);
        s.on("/water/0105005.jpi", this::count);
    }

    private JsonObject list(Req r) {
        double lat = r.getDouble("lat", Double.NaN), lng = r.getDouble("lng", Double.NaN);
        int distance = r.getInt("distance", 0);
        JsonArray out = new JsonArray();
        for (JsonObject w : store.table("waters")) {
            if (distance > 0 && !Double.isNaN(lat) && !Double.isNaN(lng)
                    && Store.distance(lat, lng, Json.num(w, "lat"), Json.num(w, "lng")) > distance) continue;
            JsonObject o = Json.pick(w, "id", "code", "type", "settingForm", "lat", "lng", "usableState", "images");
            o.addProperty("typeName", typeName(Json.str(w, "type")));
            o.addProperty("status", Json.str(w, "usableState"));
            o.addProperty("mainImage", mainImage(w));
            o.addProperty("unitLat", Json.str(w, "lat"));
            o.addProperty("unitLng", Json.str(w, "lng"));
            out.add(o);
        }
        return Json.ok(Json.obj("list", out, "total", out.size()));
    }

    private JsonObject view(Req r) {
        JsonObject w = store.find("waters", "id", r.get("waterId"));
        if (w == null) return Json.fail("水源不存在");
        JsonObject water = Json.pick(w, FIELDS);
        water.addProperty("id", Json.str(w, "id"));
        JsonObject d = Json.pick(w, "id", "lat", "lng", "type", "usableState", "images");
        d.add("water", water);
        return Json.ok(d);
    }

    private JsonObject add(Req r) {
        if (r.get("code").trim().isEmpty()) return Json.fail("请填写水源编号");
        if (!r.has("lat") || !r.has("lng")) return Json.fail("请选择水源位置");
        if (!store.where("waters", "code", r.get("code").trim()).isEmpty()) return Json.fail("水源编号已存在");
        JsonObject w = new JsonObject();
        for (String k : FIELDS) w.addProperty(k, r.get(k).trim());
        if (Json.str(w, "usableState").isEmpty()) w.addProperty("usableState", "1");
        JsonObject user = store.user(r.get("userId"));
        w.addProperty("userId", r.get("userId"));
        w.addProperty("orgId", user == null ? "" : Json.str(user, "orgId"));
        JsonArray images = new JsonArray();
        w.add("images", images);
        String id = store.insert("waters", "id", w);
        // The pictures sent with the form (any field name) become the new source's images.
        for (List<String> names : r.files.values()) {
            for (String name : names) {
                String imageId = store.newId();
                images.add(Json.obj("id", imageId, "infoId", id,
                        "onlineUrl", store.keepFile(r.host, "/files/water/" + imageId + "/" + name, r.fileBytes.get(name))));
            }
        }
        return Json.ok(Json.obj("id", id));
    }

    private JsonObject editInfo(Req r) {
        JsonObject w = store.find("waters", "id", r.any("id", "waterId"));
        if (w == null) return Json.fail("水源不存在");
        for (String k : FIELDS) if (r.has(k)) w.addProperty(k, r.get(k).trim());
        return Json.ok();
    }

    /** Flips the usable state: "0" becomes "1", anything else "0" (as the screen flips it). */
    private JsonObject toggleUsable(Req r) {
        JsonObject w = store.find("waters", "id", r.get("waterId"));
        if (w == null) return Json.fail("水源不存在");
        w.addProperty("usableState", "0".equals(Json.str(w, "usableState")) ? "1" : "0");
        return Json.ok(Json.obj("usableState", Json.str(w, "usableState")));
    }

    private JsonObject delete(Req r) {
        if (!store.remove("waters", "id", r.get("waterId"))) return Json.fail("水源不存在");
        return Json.ok();
    }

    /** Adds the uploaded pictures (multipart, any field name) to the water source given by waterId/infoId. */
    private JsonObject uploadImage(Req r) {
        JsonObject w = store.find("waters", "id", r.any("waterId", "infoId", "id"));
        if (w == null) return Json.fail("水源不存在");
        JsonArray images = w.getAsJsonArray("images");
        JsonArray added = new JsonArray();
        for (List<String> names : r.files.values()) {
            for (String name : names) {
                String id = store.newId();
                JsonObject img = Json.obj("id", id, "infoId", Json.str(w, "id"),
                        "onlineUrl", store.keepFile(r.host, "/files/water/" + id + "/" + name, r.fileBytes.get(name)));
                images.add(img);
                added.add(img.deepCopy());
            }
        }
        if (added.size() == 0) return Json.fail("没有上传图片");
        return Json.ok(added);
    }

    private JsonObject removeImage(Req r) {
        String imageId = r.any("imageId", "id");
        for (JsonObject w : store.table("waters")) {
            JsonArray images = w.getAsJsonArray("images");
            for (int i = 0; i < images.size(); i++) {
                if (imageId.equals(Json.str(images.get(i).getAsJsonObject(), "id"))) {
                    images.remove(i);
                    return Json.ok();
                }
            }
        }
        return Json.fail("图片不存在");
    }

    /** Counts of the water sources in the user's area (all when the user oversees none). */
    private JsonObject count(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> orgs = new ArrayList<>(Store.ids(store.scopeNaps(user), "napId"));
        orgs.addAll(Store.ids(store.scopeFires(user), "fireId"));
        int total = 0, enable = 0, t1 = 0, t2 = 0, t31 = 0, t32 = 0, t4 = 0;
        for (JsonObject w : store.table("waters")) {
            if (!orgs.isEmpty() && !orgs.contains(Json.str(w, "orgId"))) continue;
            total++;
            if (!"0".equals(Json.str(w, "usableState"))) enable++;
            switch (Json.str(w, "type")) {
                case "1": t1++; break;
                case "2": t2++; break;
                case "31": t31++; break;
                case "32": t32++; break;
                case "4": t4++; break;
                default: break;
            }
        }
        return Json.ok(Json.obj("waterTotal", total, "enable", enable, "disabled", total - enable,
                "type1", t1, "type2", t2, "type31", t31, "type32", t32, "type4", t4));
    }

    static String typeName(String type) {
        switch (type) {
            case "1": return "消防水鹤";
            case "2": return "市政消火栓";
            case "31": return "单位室外消火栓";
            case "32": return "消防水池";
            case "4": return "天然水源";
            default: return "其他";
        }
    }

    private static String mainImage(JsonObject w) {
        JsonElement images = w.get("images");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) return "";
        return Json.str(images.getAsJsonArray().get(0).getAsJsonObject(), "onlineUrl");
    }
}
