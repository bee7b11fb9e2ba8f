// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Station upkeep, equipment, power and member endpoints. Stations live in table "naps" (napId, napName,
 * napType, fireId, address, lat, lng, phone, remark, manager, managerMobile, images, sign rule ruleLat/ruleLng/
 * ruleRange/ruleAddrees, time window signStartTime/signEndTime); members are the users whose orgId is the station; equipment in table "equips".
 * The app reads a station as Nap {id, name, addr, lat, lng, phone, remark, manager, managerMobile}.
 */
public class StationApi extends Api {

    public StationApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/app/nap/getNapInfoByUserId", this::napInfoByUser);
        s.on("/app/nap/getMemberListByNapId", this::napInfoByNap);
        s.on("/app/nap/napEditOther", this::editOther);
        s.on("/app/nap/napEditAddr", this::editAddr);
        s.on("/app/nap/uploadNapImage", this::uploadImage);
        s.on("/app/nap/removeNapImage", this::removeImage);
        s.on("/app/nap/getSignRule", this::getSignRule);
        s.on("/app/nap/setSignRule", this::setSignRule);
        s.on("/app/nap/getEquipLabels", this::equipLabels);
        s.on("/app/nap/insertNapEquip", this::insertEquip);
        s.on("/app/nap/getEquipListByNapId", this::equipsByNap);
        s.on("/app/nap/getEquipListByUserId", this::equipsByUser);
        s.on("/app/nap/deleteNapEquip", this::deleteEquip);
        s.on("/app/nap/addNapMember", this::addMember);
        s.on("/app/nap/editNapMember", this::editMember);
        s.on("/app/nap/deleteNapMember", this::deleteMember);
        s.on("/statistics/0110002.jpi", this::powerCount);
        s.on("/statistics/0110003.jpi", this::powerQuery);
    }

    /** The station as the app's Nap entity reads it. */
    static JsonObject napView(JsonObject n) {
        return Json.obj("id", Json.str(n, "napId"), "name", Json.str(n, "napName"), "addr", Json.str(n, "address"),
                "lat", Json.str(n, "lat"), "lng", Json.str(n, "lng"), "phone", Json.str(n, "phone"),
                "remark", Json.str(n, "remark"), "manager", Json.str(n, "manager"),
                "managerMobile", Json.str(n, "managerMobile"), "napType", Json.str(n, "napType"));
    }

    static JsonObject memberView(JsonObject u) {
        return Json.obj("userId", Json.str(u, "userId"), "id", Json.str(u, "userId"), "userName", Json.str(u, "realName"),
                "name", Json.str(u, "realName"), "userHeadImg", Json.str(u, "avatar"), "account", Json.str(u, "phoneNum"),
                "gender", Json.str(u, "gender"), "eduLevel", Json.str(u, "eduLevel"), "birthday", Json.str(u, "birthday"),
                "position", Json.str(u, "position"), "remark", Json.str(u, "remark"),
                "userCenter", Json.obj("position", Json.str(u, "position"), "userHeadImg", Json.str(u, "avatar")));
    }

    private JsonObject napDetail(JsonObject n) {
        JsonArray members = new JsonArray();
        for (JsonObject u : store.where("users", "orgId", Json.str(n, "napId"))) members.add(memberView(u));
        JsonObject d = new JsonObject();
        d.add("nap", napView(n));
        d.add("napImages", n.has("images") ? n.get("images").deepCopy() : new JsonArray());
        d.add("memberList", members);
        d.addProperty("memberCount", members.size());
        return Json.ok(d);
    }

    private JsonObject userNap(Req r) {
        JsonObject user = store.user(r.get("userId"));
        return user == null ? null : store.find("naps", "napId", Json.str(user, "orgId"));
    }

    private JsonObject napInfoByUser(Req r) {
        JsonObject n = userNap(r);
        return n == null ? Json.fail("您不属于任何站点") : napDetail(n);
    }

    private JsonObject napInfoByNap(Req r) {
        JsonObject n = store.find("naps", "napId", r.get("napId"));
        return n == null ? Json.fail("站点不存在") : napDetail(n);
    }

    private JsonObject napFor(Req r) {
        JsonObject n = store.find("naps", "napId", r.any("id", "napId"));
        return n != null ? n : userNap(r);
    }

    private JsonObject editOther(Req r) {
        JsonObject n = napFor(r);
        if (n == null) return Json.fail("站点不存在");
        if (r.has("name")) n.addProperty("napName", r.get("name"));
        for (String k : new String[]{"phone", "remark", "manager", "managerMobile"}) if (r.params.containsKey(k)) n.addProperty(k, r.get(k));
        return Json.ok(napView(n));
    }

    private JsonObject editAddr(Req r) {
        JsonObject n = napFor(r);
        if (n == null) return Json.fail("站点不存在");
        if (!r.has("addr") && !r.has("lat")) return Json.fail("请选择站点位置");
        if (r.has("addr")) n.addProperty("address", r.get("addr"));
        if (r.has("lat")) n.addProperty("lat", r.getDouble("lat", Json.num(n, "lat")));
        if (r.has("lng")) n.addProperty("lng", r.getDouble("lng", Json.num(n, "lng")));
        for (String k : new String[]{"phone", "remark"}) if (r.has(k)) n.addProperty(k, r.get(k));
        return Json.ok(napView(n));
    }

    private JsonObject uploadImage(Req r) {
        JsonObject n = napFor(r);
        if (n == null) return Json.fail("站点不存在");
        if (!n.has("images")) n.add("images", new JsonArray());
        JsonArray added = new JsonArray();
        for (List<String> names : r.files.values()) {
            for (String name : names) {
                String id = store.newId();
                JsonObject img = Json.obj("id", id, "napId", Json.str(n, "napId"), "filename", name,
                        "onlineUrl", store.keepFile(r.host, "/files/nap/" + id + "/" + name, r.fileBytes.get(name)),
                        "userId", r.get("userId"));
                n.getAsJsonArray("images").add(img);
                added.add(img.deepCopy());
            }
        }
        return added.size() == 0 ? Json.fail("没有上传图片") : Json.ok(added);
    }

    private JsonObject removeImage(Req r) {
        String id = r.any("id", "imageId", "napImageId");
        if (id.isEmpty() && r.params.size() == 1) id = r.params.values().iterator().next();
        for (JsonObject n : store.table("naps")) {
            JsonArray images = n.has("images") ? n.getAsJsonArray("images") : new JsonArray();
            for (int i = 0; i < images.size(); i++) {
                if (id.equals(Json.str(images.get(i).getAsJsonObject(), "id"))) {
                    images.remove(i);
                    return Json.ok();
                }
            }
        }
        return Json.fail("图片不存在");
    }

    /** The sign rule of a station: where and how far around it members may sign in. */
    static JsonObject rule(JsonObject n) {
        return Json.obj("ruleId", Json.str(n, "napId"),
                "ruleLat", n.has("ruleLat") ? Json.str(n, "ruleLat") : Json.str(n, "lat"),
                "ruleLng", n.has("ruleLng") ? Json.str(n, "ruleLng") : Json.str(n, "lng"),
                "ruleRange", (int) Json.num(n, "signRange"),
                "ruleAddrees", n.has("ruleAddrees") ? Json.str(n, "ruleAddrees") : Json.str(n, "address"),
                "signStartTime", Json.str(n, "signStartTime"), "signEndTime", Json.str(n, "signEndTime"));
    }

    private JsonObject getSignRule(Req r) {
        JsonObject n = napFor(r);
        return n == null ? Json.fail("站点不存在") : Json.ok(rule(n));
    }

    private JsonObject setSignRule(Req r) {
        JsonObject n = store.find("naps", "napId", r.any("napId", "ruleId"));
        if (n == null) n = userNap(r);
        if (n == null) return Json.fail("站点不存在");
        double lat = r.getDouble(r.has("ruleLat") ? "ruleLat" : "lat", Double.NaN);
        double lng = r.getDouble(r.has("ruleLng") ? "ruleLng" : "lng", Double.NaN);
        int range = r.getInt(r.has("ruleRange") ? "ruleRange" : "range", -1);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return Json.fail("请选择签到地点");
        if (range <= 0) return Json.fail("签到范围必须大于0");
        n.addProperty("ruleLat", lat);
        n.addProperty("ruleLng", lng);
        n.addProperty("signRange", range);
        n.addProperty("ruleAddrees", r.any("ruleAddrees", "address", "addr"));
        // The time window is kept unless the request gives a new one ("HH:mm").
        for (String k : new String[]{"signStartTime", "signEndTime"}) {
            if (r.has(k)) {
                if (!r.get(k).matches("([01]\\d|2[0-3]):[0-5]\\d")) return Json.fail("签到时间格式错误");
                n.addProperty(k, r.get(k));
            }
        }
        return Json.ok(rule(n));
    }

    private JsonObject equipLabels(Req r) {
        JsonArray names = new JsonArray();
        for (JsonObject l : store.table("equipLabels")) names.add(Json.str(l, "name"));
        return Json.ok(Json.obj("list", names));
    }

    private JsonObject insertEquip(Req r) {
        if (r.get("name").trim().isEmpty()) return Json.fail("请填写装备名称");
        if (!r.get("amount").trim().isEmpty() && r.getInt("amount", -1) < 0) return Json.fail("请填写正确的数量");
        String napId = r.get("napId");
        if (napId.isEmpty()) {
            JsonObject n = userNap(r);
            if (n == null) return Json.fail("您不属于任何站点");
            napId = Json.str(n, "napId");
        }
        JsonObject e = Json.obj("napId", napId, "name", r.get("name").trim(), "amount", r.get("amount").trim(),
                "specifictions", r.get("specifictions"), "memo", r.get("memo"), "userId", r.get("userId"));
        String id = store.insert("equips", "id", e);
        return Json.ok(Json.obj("id", id));
    }

    private JsonObject equipList(String napId) {
        JsonArray out = new JsonArray();
        for (JsonObject e : store.where("equips", "napId", napId)) out.add(e.deepCopy());
        return Json.ok(Json.obj("list", out, "total", out.size()));
    }

    private JsonObject equipsByNap(Req r) {
        return store.find("naps", "napId", r.get("napId")) == null ? Json.fail("站点不存在") : equipList(r.get("napId"));
    }

    private JsonObject equipsByUser(Req r) {
        JsonObject n = userNap(r);
        return n == null ? Json.fail("您不属于任何站点") : equipList(Json.str(n, "napId"));
    }

    private JsonObject deleteEquip(Req r) {
        return store.remove("equips", "id", r.get("equipId")) ? Json.ok() : Json.fail("装备不存在");
    }

    private JsonObject addMember(Req r) {
        JsonObject admin = store.user(r.get("userId"));
        JsonObject n = admin == null ? null : store.find("naps", "napId", Json.str(admin, "orgId"));
        if (n == null) return Json.fail("您不属于任何站点");
        String phone = r.get("account").trim();
        if (r.get("name").trim().isEmpty()) return Json.fail("请填写姓名");
        if (!phone.matches("1\\d{10}")) return Json.fail("请填写正确的手机号");
        if (store.find("users", "phoneNum", phone) != null) return Json.fail("该手机号已存在");
        JsonObject u = Json.obj("realName", r.get("name").trim(), "phoneNum", phone, "account", phone, "password", "",
                "userType", "nap", "roleList", "nap-member", "orgId", Json.str(n, "napId"), "orgName", Json.str(n, "napName"),
                "abbrName", "", "dName", "", "position", r.get("position"), "xfCornet", "", "gender", r.get("gender"),
                "birthday", r.get("birthday"), "eduLevel", r.get("eduLevel"), "remark", r.get("remark"), "avatar", "",
                "funcList", Json.GSON.toJsonTree(new String[]{"RES_APP_SIGN", "RES_APP_DUTY_LIST", "RES_APP_NAP_EQUIP"}));
        u.addProperty("userId", "U" + store.newId());
        u.addProperty("imToken", "im-" + Json.str(u, "userId"));
        store.table("users").add(u);
        return Json.ok(memberView(u));
    }

    private JsonObject editMember(Req r) {
        JsonObject u = store.user(r.any("id", "userId"));
        if (u == null) return Json.fail("成员不存在");
        if (r.has("name")) u.addProperty("realName", r.get("name").trim());
        if (r.has("account")) {
            String phone = r.get("account").trim();
            JsonObject other = store.find("users", "phoneNum", phone);
            if (other != null && other != u) return Json.fail("该手机号已存在");
            u.addProperty("phoneNum", phone);
        }
        for (String k : new String[]{"gender", "eduLevel", "birthday", "position", "remark"}) if (r.params.containsKey(k)) u.addProperty(k, r.get(k));
        return Json.ok(memberView(u));
    }

    private JsonObject deleteMember(Req r) {
        JsonObject u = store.user(r.any("memberId", "id", "userId"));
        if (u == null || !"nap".equals(Json.str(u, "userType"))) return Json.fail("成员不存在");
        store.table("users").remove(u);
        return Json.ok();
    }

    /** Power counts of the user's area: stations by kind, members, dispatches. */
    private JsonObject powerCount(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<JsonObject> naps = store.scopeNaps(user);
        List<String> napIds = Store.ids(naps, "napId");
        JsonObject d = new JsonObject();
        int[] napType = new int[5];
        for (JsonObject n : naps) {
            int t = (int) Json.num(n, "napType");
            if (t >= 0 && t < 5) napType[t]++;
        }
        // napType0: stations on duty now
        napType[0] = 0;
        for (JsonObject n : naps) if ("1".equals(Json.str(n, "onDuty"))) napType[0]++;
        int users = 0;
        int[] userType = new int[5];
        for (JsonObject u : store.table("users")) {
            if (!napIds.contains(Json.str(u, "orgId"))) continue;
            users++;
            if ("nap-admin".equals(Json.str(u, "roleList"))) userType[1]++;
            else userType[2]++;
            if (!Json.str(u, "appDeviceId").isEmpty()) userType[0]++;
        }
        int dispatches = 0, dispatchUsers = 0;
        long minutes = 0;
        for (JsonObject disp : store.table("dispatches")) {
            boolean touches = false;
            for (String n : AttendanceApi.split(Json.str(disp, "napIds"))) touches |= napIds.contains(n);
            if (!touches) continue;
            dispatches++;
            dispatchUsers += disp.has("members") ? disp.getAsJsonArray("members").size() : 0;
            double end = disp.has("endMillis") ? Json.num(disp, "endMillis") : System.currentTimeMillis();
            minutes += (long) ((end - Json.num(disp, "startMillis")) / 60000);
        }
        for (int i = 0; i < 5; i++) {
            d.addProperty("napType" + i, napType[i]);
            d.addProperty("userType" + i, userType[i]);
        }
        d.addProperty("napCount", naps.size());
        d.addProperty("userCount", users);
        d.addProperty("napDispatchCount", dispatches);
        d.addProperty("napDispatchUserCount", dispatchUsers);
        d.addProperty("napDispatchTime", dispatches == 0 ? 0 : minutes / dispatches);
        return Json.ok(d);
    }

    /** Stations in the user's area whose name or address contains the query, 10 a page (page 0: all). */
    private JsonObject powerQuery(Req r) {
        JsonObject user = store.user(r.get("userId"));
        List<JsonObject> naps = user == null ? store.table("naps") : store.scopeNaps(user);
        String q = r.any("query", "search", "keyword", "napName").trim();
        int page = r.getInt("pageNumber", r.getInt("pageNo", 0));
        JsonArray all = new JsonArray();
        for (JsonObject n : naps) {
            if (!q.isEmpty() && !Json.str(n, "napName").contains(q) && !Json.str(n, "address").contains(q)) continue;
            all.add(Json.obj("napId", Json.str(n, "napId"), "napName", Json.str(n, "napName"),
                    "napAddress", Json.str(n, "address"), "napType", Json.str(n, "napType"),
                    "lat", Json.str(n, "lat"), "lng", Json.str(n, "lng")));
        }
        return Json.ok(Json.obj("list", page(all, page, 10), "total", all.size()));
    }

    /** One page (1-based) of the array; page <= 0 gives all. */
    static JsonArray page(JsonArray all, int page, int size) {
        if (page <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }
}
