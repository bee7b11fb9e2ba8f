// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Dispatch, linkage map and group endpoints.
 * A dispatch (table "dispatches") is started at a place with the chosen stations; its group (table "groups":
 * groupId, groupName, owner, members, eventId, valid, createMillis) is made from the chosen brigades' staff,
 * stations' members and people. findDispatch hands each member the dispatch until they confirm (memberConfirm).
 * Ending it (disbandGroup) records the result as a fire event (table "events", read by HistoryApi).
 * Group messages can be recorded (/app/event/addEventIm) and are listed by event (/app/event/findEventIm).
 * Each group is also a team of the IM cloud (the in-process ImCloud): made with the members' IM accounts (their
 * user ids) and profiles, grown when members are added, dismissed when the group closes; the team's messages are
 * the event's message history.
 */
public class DispatchApi extends Api {

    public DispatchApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/dispatch/0113001.jpi", this::napStations);
        s.on("/dispatch/0113002.jpi", this::fireStations);
        s.on("/dispatch/0113003.jpi", this::mapStations);
        s.on("/user/0103005.jpi", this::allUsers);
        s.on("/app/dispatcher/start", this::start);
        s.on("/app/dispatcher/memberConfirm", this::memberConfirm);
        s.on("/app/user/findDispatch", this::findDispatch);
        s.on("/app/user/updateUserAddress", this::updateAddress);
        s.on("/app/wim/createGroupDispatcher", this::createGroupDispatcher);
        s.on("/app/wim/createImGroup", this::createImGroup);
        s.on("/app/wim/addGroupMembers", this::addGroupMembers);
        s.on("/app/wim/findGroupUsers", this::findGroupUsers);
        s.on("/app/wim/findGroupType", this::findGroupType);
        s.on("/app/wim/getValidGroup", this::validGroups);
        s.on("/app/wim/getGroupTime", this::groupTime);
        s.on("/app/wim/deleteImGroup", this::deleteImGroup);
        s.on("/app/wim/disbandGroup", this::disbandGroup);
        s.on("/app/vehicle/dispatched", this::cars);
        s.on("/app/vehicle/getVideoUrl", this::videoUrl);
        s.on("/app/stat/findHandsetRadio", this::radios);
        s.on("/app/event/findEventIm", this::eventMessages);
        s.on("/app/event/addEventIm", this::addEventMessage);
        s.on("/app/avtime/isResources", this::avCheck);
        s.on("/app/avtime/start", this::avStart);
        s.on("/app/avtime/end", this::avEnd);
    }

    static final int PAGE = 10;
    /** Concurrent audio/video calls of one kind the back end can carry. */
    static final int AV_LIMIT = 4;

    private static int dis(Req r, JsonObject o) {
        return (int) Math.round(Store.distance(r.getDouble("lat", 0), r.getDouble("lng", 0), Json.num(o, "lat"), Json.num(o, "lng")));
    }

    /** Stations by distance from the point, paged. */
    private JsonObject napStations(Req r) {
        List<JsonObject> naps = new ArrayList<>(store.table("naps"));
        naps.sort((a, b) -> Integer.compare(dis(r, a), dis(r, b)));
        JsonArray all = new JsonArray();
        for (JsonObject n : naps) {
            JsonObject f = store.find("fires", "fireId", Json.str(n, "fireId"));
            all.add(Json.obj("napId", Json.str(n, "napId"), "napName", Json.str(n, "napName"), "napAddress", Json.str(n, "address"),
                    "latitude", Json.str(n, "lat"), "longitude", Json.str(n, "lng"), "dis", dis(r, n),
                    "userCount", String.valueOf(store.where("users", "orgId", Json.str(n, "napId")).size()),
                    "fireName", f == null ? "" : Json.str(f, "fireName")));
        }
        return Json.ok(Json.obj("naps", StationApi.page(all, r.getInt("pageNumber", 0), PAGE)));
    }

    /** Brigades within the distance of the point, nearest first, paged. */
    private JsonObject fireStations(Req r) {
        int distance = r.getInt("distance", 0);
        List<JsonObject> fires = new ArrayList<>();
        for (JsonObject f : store.table("fires")) if (distance <= 0 || dis(r, f) <= distance) fires.add(f);
        fires.sort((a, b) -> Integer.compare(dis(r, a), dis(r, b)));
        JsonArray all = new JsonArray();
        for (JsonObject f : fires) {
            all.add(Json.obj("fireId", Json.str(f, "fireId"), "fireName", Json.str(f, "fireName"), "napName", Json.str(f, "fireName"),
                    "fireAddress", Json.str(f, "address"), "latitude", Json.str(f, "lat"), "longitude", Json.str(f, "lng"),
                    "dis", dis(r, f), "userCount", store.where("users", "orgId", Json.str(f, "fireId")).size()));
        }
        return Json.ok(Json.obj("fires", StationApi.page(all, r.getInt("pageNumber", 0), PAGE)));
    }

    /** Stations within the distance, for the map. */
    private JsonObject mapStations(Req r) {
        int distance = r.getInt("distance", 0);
        JsonArray out = new JsonArray();
        for (JsonObject n : store.table("naps")) {
            if (distance > 0 && dis(r, n) > distance) continue;
            out.add(Json.obj("napId", Json.str(n, "napId"), "napName", Json.str(n, "napName"), "napAddress", Json.str(n, "address"),
                    "manager", Json.str(n, "manager"), "phoneNumber", Json.str(n, "phone"),
                    "latitude", Json.str(n, "lat"), "longitude", Json.str(n, "lng")));
        }
        return Json.ok(out);
    }

    /** The people the user may dispatch: staff of their brigades and members of their stations. */
    private JsonObject allUsers(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> orgs = Store.ids(store.scopeNaps(user), "napId");
        orgs.addAll(Store.ids(store.scopeFires(user), "fireId"));
        JsonArray out = new JsonArray();
        for (JsonObject u : store.table("users")) {
            if (u == user || !orgs.contains(Json.str(u, "orgId"))) continue;
            out.add(Json.obj("id", Json.str(u, "userId"), "username", Json.str(u, "realName"), "avatar", Json.str(u, "avatar"),
                    "department", Json.str(u, "orgName"), "position", Json.str(u, "position")));
        }
        return Json.ok(out);
    }

    private JsonObject start(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        if (AttendanceApi.split(r.get("napIds")).isEmpty()) return Json.fail("请选择调派单位或人员");
        if (!r.has("lat") || !r.has("lng")) return Json.fail("请选择事发地点");
        JsonObject d = Json.obj("userId", Json.str(user, "userId"), "lat", r.getDouble("lat", 0), "lng", r.getDouble("lng", 0),
                "address", r.get("address"), "detailAddress", r.get("detailAddress"), "napIds", r.get("napIds"),
                "startMillis", System.currentTimeMillis(), "createTime", AccountApi.now(), "status", "active",
                "members", new JsonArray(), "confirmed", new JsonArray());
        String id = store.insert("dispatches", "eventId", d);
        return Json.ok(Json.obj("eventId", id));
    }

    private JsonObject newGroup(String name, JsonObject owner, Set<String> members, String eventId, String type) {
        JsonArray m = new JsonArray();
        m.add(Json.str(owner, "userId"));
        for (String id : members) if (!id.equals(Json.str(owner, "userId"))) m.add(id);
        JsonObject g = Json.obj("groupName", name, "owner", Json.str(owner, "userId"), "members", m, "eventId", eventId,
                "type", type, "valid", true, "createMillis", System.currentTimeMillis(), "createTime", AccountApi.now());
        g.addProperty("groupId", "T" + store.newId());
        store.table("groups").add(g);
        List<String> accounts = new ArrayList<>();
        for (JsonElement e : m) {
            accounts.add(e.getAsString());
            imUser(e.getAsString());
        }
        JsonObject dispatch = store.find("dispatches", "eventId", eventId);
        String ext = dispatch == null ? "" : Json.obj("lat", Json.str(dispatch, "lat"), "lng", Json.str(dispatch, "lng"),
                "eventId", eventId).toString();
        String notice = dispatch == null ? "" : (Json.str(dispatch, "address") + " " + Json.str(dispatch, "detailAddress")).trim();
        ImCloud.createTeam(Json.str(g, "groupId"), name, Json.str(owner, "userId"), accounts, ext, notice);
        return g;
    }

    /** Gives a user (or a contact) an IM account and profile in the IM cloud. */
    private void imUser(String id) {
        JsonObject u = store.user(id);
        if (u != null) {
            ImCloud.registerAccount(id, Json.str(u, "imToken"));
            ImCloud.putUser(id, Json.str(u, "realName"), Json.str(u, "phoneNum"), Json.str(u, "avatar"));
            return;
        }
        JsonObject c = store.find("contacts", "id", id);
        if (c != null) ImCloud.putUser(id, Json.str(c, "username"), Json.str(c, "phoneNumber"), "");
    }

    /** The dispatch's group: the chosen brigades' staff, stations' members and people (gov/expert contacts by id). */
    private JsonObject createGroupDispatcher(Req r) {
        JsonObject owner = store.user(r.get("userId"));
        if (owner == null) return Json.fail("用户不存在");
        JsonObject d = store.find("dispatches", "eventId", r.get("eventId"));
        if (d == null) return Json.fail("调度事件不存在");
        Set<String> members = new LinkedHashSet<>();
        List<String> orgs = AttendanceApi.split(r.get("napIds"));
        orgs.addAll(AttendanceApi.split(r.get("fireIds")));
        for (JsonObject u : store.table("users")) if (orgs.contains(Json.str(u, "orgId"))) members.add(Json.str(u, "userId"));
        for (String id : AttendanceApi.split(r.get("userIds"))) if (store.user(id) != null) members.add(id);
        for (String id : AttendanceApi.split(r.get("govIds"))) members.add(id);
        for (String id : AttendanceApi.split(r.get("expertIds"))) members.add(id);
        members.remove(Json.str(owner, "userId"));
        if (members.isEmpty()) return Json.fail("所选单位没有可调派的人员");
        String name = Json.str(d, "address").isEmpty() ? "调度" + Json.str(d, "eventId") : Json.str(d, "address");
        JsonObject g = newGroup(name, owner, members, Json.str(d, "eventId"), "dispatch");
        d.addProperty("groupId", Json.str(g, "groupId"));
        d.add("members", Json.GSON.toJsonTree(new ArrayList<>(members)));
        d.addProperty("fireIds", r.get("fireIds"));
        return Json.ok(Json.obj("groupId", Json.str(g, "groupId")));
    }

    /** The first active dispatch that names the user and that they have not confirmed. */
    private JsonObject findDispatch(Req r) {
        String userId = r.get("userId");
        for (JsonObject d : store.table("dispatches")) {
            if (!"active".equals(Json.str(d, "status")) || !d.has("groupId")) continue;
            if (!contains(d.getAsJsonArray("members"), userId) || contains(d.getAsJsonArray("confirmed"), userId)) continue;
            JsonObject owner = store.user(Json.str(d, "userId"));
            return Json.ok(Json.obj("passthrough_type", "dispatch", "groupId", Json.str(d, "groupId"),
                    "eventId", Json.str(d, "eventId"), "driveOrgName", owner == null ? "" : Json.str(owner, "orgName"),
                    "createTime", Json.str(d, "createTime"), "address", Json.str(d, "address"),
                    "userId", Json.str(d, "userId"), "title", Json.str(d, "address"), "content", Json.str(d, "detailAddress")));
        }
        return Json.fail(1, "暂无调度任务");
    }

    private JsonObject memberConfirm(Req r) {
        JsonObject d = store.find("dispatches", "eventId", r.get("eventId"));
        if (d == null) return Json.fail("调度事件不存在");
        String userId = r.get("userId");
        if (!contains(d.getAsJsonArray("members"), userId)) return Json.fail("您不在本次调度中");
        if (!contains(d.getAsJsonArray("confirmed"), userId)) {
            d.getAsJsonArray("confirmed").add(userId);
            d.add("confirmTime_" + userId, Json.prim(AccountApi.now()));
        }
        return Json.ok();
    }

    private JsonObject updateAddress(Req r) {
        JsonObject u = store.user(r.get("userId"));
        if (u == null) return Json.fail("用户不存在");
        if (!r.has("lat") || !r.has("lng")) return Json.fail("位置为空");
        u.addProperty("lat", r.getDouble("lat", 0));
        u.addProperty("lng", r.getDouble("lng", 0));
        u.addProperty("locationTime", AccountApi.now());
        return Json.ok();
    }

    /** A plain group of the chosen people (idArray). */
    private JsonObject createImGroup(Req r) {
        JsonObject owner = store.user(r.get("userId"));
        if (owner == null) return Json.fail("用户不存在");
        if (r.get("groupName").trim().isEmpty()) return Json.fail("请输入群名称");
        Set<String> members = new LinkedHashSet<>(AttendanceApi.split(r.get("idArray")));
        members.remove(Json.str(owner, "userId"));
        if (members.isEmpty()) return Json.fail("请选择群成员");
        JsonObject g = newGroup(r.get("groupName").trim(), owner, members, "", "team");
        return Json.ok(Json.obj("groupId", Json.str(g, "groupId"), "tid", Json.str(g, "groupId")));
    }

    private JsonObject group(Req r) {
        return store.find("groups", "groupId", r.any("tid", "groupId"));
    }

    private JsonObject addGroupMembers(Req r) {
        JsonObject g = group(r);
        if (g == null || !g.get("valid").getAsBoolean()) return Json.fail("群组不存在");
        List<String> ids = AttendanceApi.split(r.get("members"));
        if (ids.isEmpty()) return Json.fail("请选择要添加的成员");
        JsonArray m = g.getAsJsonArray("members");
        JsonObject d = store.find("dispatches", "groupId", Json.str(g, "groupId"));
        for (String id : ids) {
            // a station id adds its members
            List<String> add = new ArrayList<>();
            if (store.find("naps", "napId", id) != null || store.find("fires", "fireId", id) != null) {
                for (JsonObject u : store.where("users", "orgId", id)) add.add(Json.str(u, "userId"));
            } else {
                add.add(id);
            }
            for (String a : add) {
                if (!contains(m, a)) m.add(a);
                imUser(a);
                if (d != null && !contains(d.getAsJsonArray("members"), a) && !a.equals(Json.str(d, "userId"))) d.getAsJsonArray("members").add(a);
            }
        }
        List<String> accounts = new ArrayList<>();
        for (JsonElement e : m) accounts.add(e.getAsString());
        ImCloud.addMembers(Json.str(g, "groupId"), accounts);
        return Json.ok();
    }

    /** The group members' last reported positions. */
    private JsonObject findGroupUsers(Req r) {
        JsonObject g = group(r);
        if (g == null) return Json.fail("群组不存在");
        JsonArray out = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("members")) {
            JsonObject u = store.user(id.getAsString());
            if (u == null || !u.has("lat")) continue;
            out.add(Json.obj("userId", Json.str(u, "userId"), "userName", Json.str(u, "realName"), "orgName", Json.str(u, "orgName"),
                    "lat", Json.str(u, "lat"), "lng", Json.str(u, "lng"), "time", Json.str(u, "locationTime")));
        }
        return Json.ok(out);
    }

    private JsonObject findGroupType(Req r) {
        JsonObject g = group(r);
        if (g == null) return Json.fail("群组不存在");
        return Json.ok(Json.obj("groupId", Json.str(g, "groupId"), "type", Json.str(g, "type"), "eventId", Json.str(g, "eventId"),
                "groupName", Json.str(g, "groupName"), "valid", g.get("valid").getAsBoolean()));
    }

    /** The user's groups still in force. */
    private JsonObject validGroups(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.table("groups")) {
            if (g.get("valid").getAsBoolean() && contains(g.getAsJsonArray("members"), r.get("userId"))) {
                out.add(Json.obj("groupId", Json.str(g, "groupId"), "groupName", Json.str(g, "groupName"), "type", Json.str(g, "type")));
            }
        }
        return Json.ok(out);
    }

    /** How long the group has run (milliseconds), whether it is in force and who owns it. */
    private JsonObject groupTime(Req r) {
        JsonObject g = group(r);
        if (g == null) return Json.fail("群组不存在");
        long end = g.has("endMillis") ? g.get("endMillis").getAsLong() : System.currentTimeMillis();
        return Json.ok(Json.obj("valid", g.get("valid").getAsBoolean(), "duration", String.valueOf(end - g.get("createMillis").getAsLong()),
                "groupOwner", Json.str(g, "owner")));
    }

    private JsonObject close(JsonObject g) {
        ImCloud.dismissTeam(Json.str(g, "groupId"));
        g.addProperty("valid", false);
        g.addProperty("endMillis", System.currentTimeMillis());
        return g;
    }

    /** The owner dismisses a group. */
    private JsonObject deleteImGroup(Req r) {
        JsonObject g = group(r);
        if (g == null || !g.get("valid").getAsBoolean()) return Json.fail("群组不存在");
        if (!Json.str(g, "owner").equals(r.get("userId"))) return Json.fail("只有群主可以解散该群");
        close(g);
        JsonObject d = store.find("dispatches", "groupId", Json.str(g, "groupId"));
        if (d != null) d.addProperty("status", "cancelled");
        return Json.ok();
    }

    /** Ends the dispatch with its result: the group is closed and the event recorded. */
    private JsonObject disbandGroup(Req r) {
        JsonObject g = group(r);
        if (g == null || !g.get("valid").getAsBoolean()) return Json.fail("群组不存在");
        if (!Json.str(g, "owner").equals(r.get("userId"))) return Json.fail("只有调度发起人可以结束调度");
        close(g);
        JsonObject d = store.find("dispatches", "groupId", Json.str(g, "groupId"));
        JsonObject ev = Json.obj("groupId", Json.str(g, "groupId"), "userId", r.get("userId"), "grade", r.getInt("grade", 0),
                "usedWaterAmount", r.get("usedWaterAmount"), "usedVehicleCount", r.get("usedVehicleCount"),
                "summary", r.get("summary"), "catchFirePart", r.get("catchFirePart"), "endTime", AccountApi.now(),
                "duration", String.valueOf(g.get("endMillis").getAsLong() - g.get("createMillis").getAsLong()),
                "memberCount", g.getAsJsonArray("members").size());
        if (d != null) {
            d.addProperty("status", "ended");
            d.addProperty("endMillis", g.get("endMillis").getAsLong());
            for (String k : new String[]{"eventId", "address", "detailAddress", "lat", "lng", "createTime", "napIds", "fireIds"}) ev.add(k, d.get(k));
            // what the group's event form recorded on the dispatch while it ran
            for (String k : new String[]{"catchFirePart", "disasterType", "disasterLevel", "trappedNumber", "deathNumber",
                    "injuredNumber", "evacuateNumber", "principalId"}) {
                if (d.has(k) && Json.str(ev, k).isEmpty()) ev.add(k, d.get(k));
            }
        } else {
            ev.addProperty("eventId", store.newId());
            ev.addProperty("address", Json.str(g, "groupName"));
            ev.addProperty("createTime", Json.str(g, "createTime"));
        }
        JsonObject owner = store.user(r.get("userId"));
        ev.addProperty("orgId", owner == null ? "" : Json.str(owner, "orgId"));
        ev.addProperty("orgName", owner == null ? "" : Json.str(owner, "orgName"));
        store.table("events").add(ev);
        return Json.ok();
    }

    /** Cars sent with the group's dispatch (those of the chosen brigades and stations), else those of the user's area. */
    private JsonObject cars(Req r) {
        List<String> orgs = new ArrayList<>();
        JsonObject d = store.find("dispatches", "groupId", r.get("groupId"));
        if (d != null) {
            orgs.addAll(AttendanceApi.split(Json.str(d, "napIds")));
            orgs.addAll(AttendanceApi.split(Json.str(d, "fireIds")));
        } else {
            JsonObject user = store.user(r.get("userId"));
            orgs.addAll(Store.ids(store.scopeNaps(user), "napId"));
            orgs.addAll(Store.ids(store.scopeFires(user), "fireId"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : store.table("cars")) if (orgs.contains(Json.str(c, "orgId"))) out.add(c.deepCopy());
        return Json.ok(out);
    }

    private JsonObject videoUrl(Req r) {
        JsonObject car = store.find("cars", "gpsCode", r.get("devIdno"));
        if (car == null) return Json.fail("车辆不存在");
        int channel = r.getInt("channel", 1);
        if (channel < 1 || channel > (int) Math.max(1, Json.num(car, "channels"))) return Json.fail("通道不存在");
        return Json.ok(Json.prim("http://" + r.host + "/video/" + Json.str(car, "gpsCode") + "/" + channel + ".m3u8"));
    }

    /** Handset radios of the user's area (all when the user oversees none). */
    private JsonObject radios(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> orgs = Store.ids(store.scopeNaps(user), "napId");
        orgs.addAll(Store.ids(store.scopeFires(user), "fireId"));
        JsonArray out = new JsonArray();
        for (JsonObject h : store.table("radios")) if (orgs.isEmpty() || orgs.contains(Json.str(h, "orgId"))) out.add(h.deepCopy());
        return Json.ok(Json.obj("result", out));
    }

    /** Records one message of a group session (sent by the app's IM side). */
    private JsonObject addEventMessage(Req r) {
        JsonObject g = group(r);
        if (g == null) return Json.fail("群组不存在");
        JsonObject u = store.user(r.get("userId"));
        JsonObject m = Json.obj("groupId", Json.str(g, "groupId"), "eventId", Json.str(g, "eventId"),
                "msgType", r.get("msgType").isEmpty() ? "TEXT" : r.get("msgType").toUpperCase(), "msgContent", r.get("msgContent"),
                "mediaUri", r.get("mediaUri"), "address", r.get("address"),
                "createTime", r.has("createTime") ? r.get("createTime") : String.valueOf(System.currentTimeMillis()),
                "userCenter", Json.obj("userId", r.get("userId"), "userName", u == null ? "" : Json.str(u, "realName"),
                        "smallHeadImg", u == null ? "" : Json.str(u, "avatar")));
        store.insert("eventMessages", "id", m);
        return Json.ok();
    }

    private JsonObject eventMessages(Req r) {
        String eventId = r.get("eventId");
        JsonArray out = new JsonArray();
        for (JsonObject m : store.table("eventMessages")) {
            if (eventId.equals(Json.str(m, "eventId")) || eventId.equals(Json.str(m, "groupId"))) out.add(m.deepCopy());
        }
        JsonObject g = store.find("groups", "eventId", eventId);
        if (g == null) g = store.find("groups", "groupId", eventId);
        if (g != null) {
            for (IMMessage msg : ImCloud.teamMessages(Json.str(g, "groupId"))) {
                JsonObject u = store.user(msg.getFromAccount());
                String address = msg.getAttachment() instanceof LocationAttachment ? ((LocationAttachment) msg.getAttachment()).getAddress() : "";
                out.add(Json.obj("groupId", Json.str(g, "groupId"), "eventId", Json.str(g, "eventId"),
                        "msgType", msg.getMsgType() == MsgTypeEnum.location ? "LOCATION" : msg.getMsgType().name().toUpperCase(),
                        "msgContent", msg.getContent(), "mediaUri", "", "address", address,
                        "createTime", String.valueOf(msg.getTime()),
                        "userCenter", Json.obj("userId", msg.getFromAccount(), "userName", u == null ? "" : Json.str(u, "realName"),
                                "smallHeadImg", u == null ? "" : Json.str(u, "avatar"))));
            }
        }
        return Json.ok(Json.obj("groupMsgs", out));
    }

    private long activeCalls(String type) {
        return store.table("avCalls").stream().filter(c -> type.equals(Json.str(c, "type")) && !c.has("end")).count();
    }

    private JsonObject avCheck(Req r) {
        return activeCalls(r.get("type")) < AV_LIMIT ? Json.ok() : Json.fail("音视频资源已占满，请稍后再试");
    }

    private JsonObject avStart(Req r) {
        if (store.user(r.get("userId")) == null) return Json.fail("用户不存在");
        if (activeCalls(r.get("type")) >= AV_LIMIT) return Json.fail("音视频资源已占满，请稍后再试");
        store.insert("avCalls", "id", Json.obj("userId", r.get("userId"), "type", r.get("type"),
                "callObject", r.get("callObject"), "start", AccountApi.now()));
        return Json.ok();
    }

    private JsonObject avEnd(Req r) {
        for (JsonObject c : store.table("avCalls")) {
            if (r.get("userId").equals(Json.str(c, "userId")) && r.get("type").equals(Json.str(c, "type")) && !c.has("end")) {
                c.addProperty("end", AccountApi.now());
                return Json.ok();
            }
        }
        return Json.fail("没有进行中的通话");
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (v.equals(e.getAsString())) return true;
        return false;
    }
}
