// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts endpoints. People are the users (brigade staff, station members) and the kept contacts
 * (table "contacts": government and expert contacts with type, username, phoneNumber, companyName, position,
 * address, remark, creatorId). Each person is sent in the one shape the contact lists read (personView).
 */
public class ContactsApi extends Api {

    public ContactsApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/contact/0108004.jpi", this::govOrExpert);
        s.on("/contact/0108005.jpi", this::imContacts);
        s.on("/contact/0108006.jpi", this::search);
        s.on("/contact/0108009.jpi", this::napContacts);
        s.on("/contact/0108010.jpi", this::fireUsers);
        s.on("/contact/0108011.jpi", this::napUpper);
        s.on("/app/contacts/view", this::view);
        s.on("/app/contacts/edit", this::edit);
        s.on("/app/contacts/delete", this::delete);
        s.on("/app/contacts/add", this::add);
        s.on("/app/contacts/findUsers", this::findUsers);
        s.on("/app/contacts/napGroups", this::napGroups);
        s.on("/app/contacts/napUsers", this::napUsers);
    }

    /** A user as the contact lists read a person. */
    JsonObject personView(JsonObject u) {
        JsonObject org = store.orgOf(u);
        String unit = org == null ? "" : org.has("napName") ? Json.str(org, "napName") : Json.str(org, "fireName");
        return Json.obj("id", Json.str(u, "userId"), "userId", Json.str(u, "userId"), "username", Json.str(u, "realName"),
                "position", Json.str(u, "position"), "postion", Json.str(u, "position"), "mobile", Json.str(u, "phoneNum"),
                "cornet", Json.str(u, "xfCornet"), "department", Json.str(u, "dName"), "dname", Json.str(u, "dName"),
                "groupName", unit, "unitname", unit, "avatar", Json.str(u, "avatar"), "smallHeadImg", Json.str(u, "avatar"),
                "creatorId", "", "userType", Json.str(u, "userType"), "accid", Json.str(u, "userId"));
    }

    /** A kept contact as the contact lists read a person. */
    static JsonObject contactView(JsonObject c) {
        return Json.obj("id", Json.str(c, "id"), "userId", Json.str(c, "id"), "username", Json.str(c, "username"),
                "position", Json.str(c, "position"), "postion", Json.str(c, "position"), "mobile", Json.str(c, "phoneNumber"),
                "cornet", "", "department", Json.str(c, "companyName"), "dname", Json.str(c, "companyName"),
                "groupName", Json.str(c, "companyName"), "unitname", Json.str(c, "companyName"), "avatar", "",
                "smallHeadImg", "", "creatorId", Json.str(c, "creatorId"), "userType", Json.str(c, "type"));
    }

    /** Government or expert contacts (contactType), grouped by organisation. */
    private JsonObject govOrExpert(Req r) {
        String type = r.get("contactType");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : store.where("contacts", "type", type)) {
            groups.computeIfAbsent(Json.str(c, "companyName"), k -> new JsonArray()).add(contactView(c));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            out.add(Json.obj("groupName", e.getKey(), "userCount", e.getValue().size(), "users", e.getValue()));
        }
        return Json.ok(out);
    }

    /** People the user may add to a group: everyone else with an account. */
    private JsonObject imContacts(Req r) {
        if (store.user(r.get("userId")) == null) return Json.fail("用户不存在");
        JsonArray out = new JsonArray();
        for (JsonObject u : store.table("users")) if (!r.get("userId").equals(Json.str(u, "userId"))) out.add(personView(u));
        return Json.ok(out);
    }

    /** People and contacts whose name, phone or unit contains the condition, paged. */
    private JsonObject search(Req r) {
        String q = r.any("condition", "keyword").trim();
        JsonArray all = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonObject u : store.table("users")) {
                JsonObject p = personView(u);
                if (matches(p, q)) all.add(p);
            }
            for (JsonObject c : store.table("contacts")) {
                JsonObject p = contactView(c);
                if (matches(p, q)) all.add(p);
            }
        }
        return Json.ok(StationApi.page(all, r.getInt("pageNo", 0), r.getInt("pageSize", 10)));
    }

    private static boolean matches(JsonObject p, String q) {
        return Json.str(p, "username").contains(q) || Json.str(p, "mobile").contains(q) || Json.str(p, "unitname").contains(q);
    }

    /** By napId: the station's members; by fireId: the stations under that brigade. Paged. */
    private JsonObject napContacts(Req r) {
        int page = r.getInt("pageNo", 0), size = r.getInt("pageSize", 10);
        if (r.has("napId")) {
            if (store.find("naps", "napId", r.get("napId")) == null) return Json.fail("站点不存在");
            JsonArray users = new JsonArray();
            for (JsonObject u : store.where("users", "orgId", r.get("napId"))) users.add(personView(u));
            return Json.ok(Json.obj("userList", StationApi.page(users, page, size), "userCount", users.size()));
        }
        JsonObject fire = store.find("fires", "fireId", r.get("fireId"));
        if (fire == null) return Json.fail("单位不存在");
        JsonArray naps = new JsonArray();
        for (JsonObject n : store.where("naps", "fireId", r.get("fireId"))) naps.add(napItem(n, fire));
        return Json.ok(Json.obj("napList", StationApi.page(naps, page, size), "napCount", naps.size()));
    }

    private JsonObject napItem(JsonObject n, JsonObject fire) {
        return Json.obj("id", Json.str(n, "napId"), "napId", Json.str(n, "napId"), "napName", Json.str(n, "napName"),
                "address", Json.str(n, "address"), "parentUnit", Json.str(fire, "fireName"), "typeCode", Json.str(n, "napType"),
                "phoneNumber", Json.str(n, "phone"), "memberCount", store.where("users", "orgId", Json.str(n, "napId")).size());
    }

    /** A brigade's staff grouped by department, with its sub-brigades (fireId, else the user's own brigade). */
    private JsonObject fireUsers(Req r) {
        JsonObject fire = store.find("fires", "fireId", r.get("fireId"));
        if (fire == null) {
            JsonObject user = store.user(r.get("userId"));
            if (user == null) return Json.fail("用户不存在");
            fire = store.find("fires", "fireId", Json.str(user, "orgId"));
            if (fire == null) {
                JsonObject nap = store.find("naps", "napId", Json.str(user, "orgId"));
                fire = nap == null ? store.table("fires").get(0) : store.find("fires", "fireId", Json.str(nap, "fireId"));
            }
        }
        String fireId = Json.str(fire, "fireId");
        Map<String, JsonArray> depts = new LinkedHashMap<>();
        int count = 0;
        for (JsonObject u : store.where("users", "orgId", fireId)) {
            depts.computeIfAbsent(Json.str(u, "dName"), k -> new JsonArray()).add(personView(u));
            count++;
        }
        JsonArray userList = new JsonArray();
        for (Map.Entry<String, JsonArray> e : depts.entrySet()) userList.add(Json.obj("dname", e.getKey(), "list", e.getValue()));
        JsonArray fireList = new JsonArray();
        for (JsonObject f : store.where("fires", "parentId", fireId)) {
            fireList.add(Json.obj("id", Json.str(f, "fireId"), "name", Json.str(f, "fireName")));
        }
        return Json.ok(Json.obj("fireId", fireId, "fireName", Json.str(fire, "fireName"), "userCount", count,
                "fireList", fireList, "userList", userList));
    }

    /** The brigades that have stations (in the user's area, or all), with their station counts. */
    private JsonObject napUpper(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<JsonObject> scope = store.scopeNaps(user);
        if (!"xf".equals(Json.str(user, "userType"))) scope = store.table("naps");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject n : scope) counts.merge(Json.str(n, "fireId"), 1, Integer::sum);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject f = store.find("fires", "fireId", e.getKey());
            out.add(Json.obj("id", e.getKey(), "parentUnit", f == null ? "" : Json.str(f, "fireName"), "napCount", e.getValue()));
        }
        return Json.ok(Json.obj("napParentList", out));
    }

    private JsonObject view(Req r) {
        JsonObject c = store.find("contacts", "id", r.get("contId"));
        if (c == null) return Json.fail("联系人不存在");
        return Json.ok(Json.obj("contacts", Json.pick(c, "id", "type", "username", "phoneNumber", "companyName",
                "position", "address", "remark")));
    }

    private static final String[] FIELDS = {"type", "username", "phoneNumber", "companyName", "position", "address", "remark"};

    private JsonObject add(Req r) {
        if (r.get("username").trim().isEmpty()) return Json.fail("请填写姓名");
        if (r.get("phoneNumber").trim().isEmpty()) return Json.fail("请填写电话");
        String type = r.get("type").isEmpty() ? "gov" : r.get("type");
        JsonObject c = new JsonObject();
        for (String k : FIELDS) c.addProperty(k, r.get(k).trim());
        c.addProperty("type", type);
        c.addProperty("creatorId", r.get("userId"));
        String id = store.insert("contacts", "id", c);
        return Json.ok(Json.obj("id", id));
    }

    private JsonObject edit(Req r) {
        JsonObject c = store.find("contacts", "id", r.get("id"));
        if (c == null) return Json.fail("联系人不存在");
        if (r.params.containsKey("username") && r.get("username").trim().isEmpty()) return Json.fail("请填写姓名");
        for (String k : FIELDS) if (r.params.containsKey(k)) c.addProperty(k, r.get(k).trim());
        return Json.ok();
    }

    private JsonObject delete(Req r) {
        return store.remove("contacts", "id", r.get("contId")) ? Json.ok() : Json.fail("联系人不存在");
    }

    /**
     * The people the user can reach by phone from a group session: the others of the brigades and stations in the
     * user's area (for a station user, the own station and its brigade), as the call list reads them (userName,
     * account = phone, smallHeadImg).
     */
    private JsonObject findUsers(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> orgs = Store.ids(store.scopeFires(user), "fireId");
        for (JsonObject n : store.scopeNaps(user)) {
            orgs.add(Json.str(n, "napId"));
            if ("nap".equals(Json.str(user, "userType"))) orgs.add(Json.str(n, "fireId"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : store.table("users")) {
            if (u == user || !orgs.contains(Json.str(u, "orgId"))) continue;
            out.add(Json.obj("userName", Json.str(u, "realName"), "account", Json.str(u, "phoneNum"),
                    "smallHeadImg", Json.str(u, "avatar")));
        }
        return Json.ok(out);
    }

    /** Stations grouped by brigade (the user's area, or all), with member counts. */
    private JsonObject napGroups(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<JsonObject> naps = "xf".equals(Json.str(user, "userType")) ? store.scopeNaps(user) : new ArrayList<>(store.table("naps"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject n : naps) {
            groups.computeIfAbsent(Json.str(n, "fireId"), k -> new JsonArray()).add(Json.obj("napId", Json.str(n, "napId"),
                    "napName", Json.str(n, "napName"), "userCount", String.valueOf(store.where("users", "orgId", Json.str(n, "napId")).size())));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject f = store.find("fires", "fireId", e.getKey());
            out.add(Json.obj("fireId", e.getKey(), "fireName", f == null ? "" : Json.str(f, "fireName"), "naps", e.getValue()));
        }
        return Json.ok(out);
    }

    private JsonObject napUsers(Req r) {
        if (store.find("naps", "napId", r.get("napId")) == null) return Json.fail("站点不存在");
        JsonArray out = new JsonArray();
        for (JsonObject u : store.where("users", "orgId", r.get("napId"))) out.add(personView(u));
        return Json.ok(out);
    }
}
