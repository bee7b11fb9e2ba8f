// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Attendance, roll call and duty endpoints.
 * Sign in/out: the app reports its position (0107002), the server answers whether it lies within the station's
 * sign range (its sign rule, see StationApi.rule) and remembers it; 0107003 signs in (no open record of today) or out, and is refused
 * unless the last reported position was inside the range. Records: table "attendance".
 * Sign detail, day check and monthly ranks (0107006-0107009) read the same records.
 * Roll calls: table "rollcalls" (stations 0106001, members 0106002, history 0106003, detail 0106004,
 * result upload 0106005, a day's roll calls 0106006). Duty: table "duties" (one row per station and day).
 */
public class AttendanceApi extends Api {

    public AttendanceApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/attendance/0107001.jpi", this::signInfo);
        s.on("/attendance/0107002.jpi", this::locationRange);
        s.on("/attendance/0107003.jpi", this::signOrOff);
        s.on("/attendance/0107004.jpi", this::changeAttend);
        s.on("/attendance/0107005.jpi", this::stationAttend);
        s.on("/attendance/0107006.jpi", this::signDetail);
        s.on("/attendance/0107007.jpi", this::dayCheck);
        s.on("/attendance/0107008.jpi", this::groupRank);
        s.on("/attendance/0107009.jpi", this::personalRank);
        s.on("/rollCall/0106001.jpi", this::rollCallNaps);
        s.on("/rollCall/0106002.jpi", this::rollCallUsers);
        s.on("/rollCall/0106003.jpi", this::rollCallHistory);
        s.on("/rollCall/0106004.jpi", this::rollCallInfo);
        s.on("/rollCall/0106005.jpi", this::rollCallResult);
        s.on("/rollCall/0106006.jpi", this::rollCallsOfDay);
        s.on("/app/napDuty/getDutyByMonth", this::dutyByMonth);
        s.on("/app/napDuty/getUsersDutyByDay", this::dutyByDay);
        s.on("/app/napDuty/submit", this::dutySubmit);
    }

    /** The user's valid attendance record of a day, or null. */
    JsonObject record(String userId, String date) {
        for (JsonObject a : store.table("attendance")) {
            if (userId.equals(Json.str(a, "userId")) && date.equals(Json.str(a, "checkDate"))
                    && !a.has("void")) return a;
        }
        return null;
    }

    private JsonObject signInfo(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        JsonObject nap = store.find("naps", "napId", Json.str(user, "orgId"));
        if (nap == null) return Json.fail("您不属于任何站点，无需签到");
        String date = r.has("checkDate") ? day(r.get("checkDate")) : AccountApi.today();
        JsonObject a = record(Json.str(user, "userId"), date);
        JsonObject d = Json.obj("napName", Json.str(nap, "napName"), "napAddress", Json.str(nap, "address"),
                "checkDate", date, "attendId", a == null ? "" : Json.str(a, "attendId"),
                "attendStatus", a != null, "inAddressType", user.has("inRange") && user.get("inRange").getAsBoolean(),
                "realInTime", a == null ? "" : Json.str(a, "realInTime"),
                "realOutTime", a == null ? "" : Json.str(a, "realOutTime"));
        return Json.ok(d);
    }

    /** Whether the point lies inside the sign range of the user's station; remembered for sign in/out. */
    private JsonObject locationRange(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        JsonObject nap = store.find("naps", "napId", Json.str(user, "orgId"));
        if (nap == null) return Json.fail("您不属于任何站点");
        double lat = r.getDouble("lat", Double.NaN), lng = r.getDouble("lng", Double.NaN);
        JsonObject rule = StationApi.rule(nap);
        boolean in = !Double.isNaN(lat) && !Double.isNaN(lng)
                && Store.distance(lat, lng, Json.num(rule, "ruleLat"), Json.num(rule, "ruleLng")) <= Json.num(rule, "ruleRange");
        user.addProperty("lastLat", lat);
        user.addProperty("lastLng", lng);
        user.addProperty("inRange", in);
        return Json.ok(new com.google.gson.JsonPrimitive(in));
    }

    private JsonObject signOrOff(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        JsonObject nap = store.find("naps", "napId", Json.str(user, "orgId"));
        if (nap == null) return Json.fail("您不属于任何站点");
        if (!user.has("inRange") || !user.get("inRange").getAsBoolean()) return Json.fail("您还未进入签到范围");
        String today = AccountApi.today();
        JsonObject a = record(Json.str(user, "userId"), today);
        if (a == null) {
            a = Json.obj("userId", Json.str(user, "userId"), "napId", Json.str(nap, "napId"),
                    "userName", Json.str(user, "realName"), "userAvatar", Json.str(user, "avatar"),
                    "checkDate", today, "realInTime", AccountApi.now(), "realOutTime", "",
                    "inLat", Json.num(user, "lastLat"), "inLng", Json.num(user, "lastLng"));
            store.insert("attendance", "attendId", a);
        } else if (Json.str(a, "realOutTime").isEmpty()) {
            a.addProperty("realOutTime", AccountApi.now());
            a.addProperty("outLat", Json.num(user, "lastLat"));
            a.addProperty("outLng", Json.num(user, "lastLng"));
        } else {
            return Json.fail("今日已签退");
        }
        return Json.ok(Json.pick(a, "attendId", "realInTime", "realOutTime", "checkDate"));
    }

    /** Voids an attendance record (the station admin corrects a member's attendance). */
    private JsonObject changeAttend(Req r) {
        JsonObject a = store.find("attendance", "attendId", r.get("attendId"));
        if (a == null || a.has("void")) return Json.fail("考勤记录不存在");
        a.addProperty("void", true);
        return Json.ok();
    }

    /** The attendance of the user's station on a day. */
    private JsonObject stationAttend(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        String napId = Json.str(user, "orgId");
        String date = r.has("checkDate") ? day(r.get("checkDate")) : AccountApi.today();
        JsonArray out = new JsonArray();
        for (JsonObject a : store.table("attendance")) {
            if (napId.equals(Json.str(a, "napId")) && date.equals(Json.str(a, "checkDate")) && !a.has("void")) {
                out.add(Json.obj("attendId", Json.str(a, "attendId"), "userId", Json.str(a, "userId"),
                        "userName", Json.str(a, "userName"), "userAvatar", Json.str(a, "userAvatar"),
                        "inTime", time(Json.str(a, "realInTime")), "outTime", time(Json.str(a, "realOutTime"))));
            }
        }
        return Json.ok(out);
    }

    /**
     * The stations a user's attendance views cover: a station member sees the stations of their brigade
     * (their own among them), a brigade user the stations under their brigades.
     */
    private List<JsonObject> scopeNaps(JsonObject user) {
        if (user != null && "nap".equals(Json.str(user, "userType"))) {
            JsonObject own = store.find("naps", "napId", Json.str(user, "orgId"));
            return own == null ? new ArrayList<>() : store.where("naps", "fireId", Json.str(own, "fireId"));
        }
        return store.scopeNaps(user);
    }

    private List<JsonObject> records(String date, List<String> orgIds) {
        List<JsonObject> out = store.where("attendance", a -> !a.has("void") && date.equals(Json.str(a, "checkDate"))
                && orgIds.contains(Json.str(a, "napId")));
        out.sort((a, b) -> Json.str(a, "realInTime").compareTo(Json.str(b, "realInTime")));
        return out;
    }

    private String orgName(String orgId) {
        JsonObject n = store.find("naps", "napId", orgId);
        if (n != null) return Json.str(n, "napName");
        JsonObject f = store.find("fires", "fireId", orgId);
        return f == null ? "" : Json.str(f, "fireName");
    }

    /** Who signed in on a day, earliest first: "nap" the stations in the user's scope, "xf" their brigades. */
    private JsonObject signDetail(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        String date = r.has("checkDate") ? day(r.get("checkDate")) : AccountApi.today();
        List<String> orgs = "xf".equals(r.get("type")) ? Store.ids(store.scopeFires(user), "fireId") : Store.ids(scopeNaps(user), "napId");
        JsonArray out = new JsonArray();
        for (JsonObject a : records(date, orgs)) {
            out.add(Json.obj("userId", Json.str(a, "userId"), "userName", Json.str(a, "userName"),
                    "userAvatar", Json.str(a, "userAvatar"), "orgName", orgName(Json.str(a, "napId")),
                    "inTime", time(Json.str(a, "realInTime"))));
        }
        return Json.ok(out);
    }

    /** Today's attendance of the user's stations: how many members, how many signed in, and their times. */
    private JsonObject dayCheck(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> naps = Store.ids(scopeNaps(user), "napId");
        int members = store.where("users", u -> naps.contains(Json.str(u, "orgId"))).size();
        JsonArray list = new JsonArray();
        for (JsonObject a : records(AccountApi.today(), naps)) {
            list.add(Json.obj("userName", Json.str(a, "userName"), "userAvatar", Json.str(a, "userAvatar"),
                    "realInTime", time(Json.str(a, "realInTime")), "realOutTime", time(Json.str(a, "realOutTime"))));
        }
        return Json.ok(Json.obj("userSize", members, "attendSize", list.size(), "userList", list));
    }

    /** Days of this month up to today on which the users signed in, in percent of the possible (users x days). */
    private String rate(List<String> userIds) {
        String today = AccountApi.today();
        int days = Integer.parseInt(today.substring(8));
        int signed = 0;
        for (JsonObject a : store.table("attendance")) {
            if (!a.has("void") && userIds.contains(Json.str(a, "userId")) && Json.str(a, "checkDate").startsWith(today.substring(0, 8))) signed++;
        }
        return userIds.isEmpty() ? "0.00" : String.format("%.2f", signed * 100.0 / (userIds.size() * days));
    }

    private static void sortByRate(List<JsonObject> rows) {
        rows.sort((a, b) -> Double.compare(Json.num(b, "attendRate"), Json.num(a, "attendRate")));
    }

    /** This month's attendance rate of each station in the user's scope, highest first. */
    private JsonObject groupRank(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : scopeNaps(user)) {
            List<String> members = Store.ids(store.where("users", "orgId", Json.str(n, "napId")), "userId");
            rows.add(Json.obj("napName", Json.str(n, "napName"), "attendRate", rate(members)));
        }
        sortByRate(rows);
        return Json.ok(Json.obj("napList", Store.copy(rows)));
    }

    /** This month's attendance rate of each member of the stations in the user's scope, highest first. */
    private JsonObject personalRank(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> naps = Store.ids(scopeNaps(user), "napId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.where("users", u -> naps.contains(Json.str(u, "orgId")))) {
            rows.add(Json.obj("userName", Json.str(u, "realName"), "userAvatar", Json.str(u, "avatar"),
                    "attendRate", rate(java.util.Collections.singletonList(Json.str(u, "userId")))));
        }
        sortByRate(rows);
        return Json.ok(Json.obj("userList", Store.copy(rows)));
    }

    /** The stations the user may call the roll of, each marked when it has been called today. */
    private JsonObject rollCallNaps(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        String today = AccountApi.today();
        JsonArray out = new JsonArray();
        for (JsonObject n : store.scopeNaps(user)) {
            String napId = Json.str(n, "napId");
            boolean called = !store.where("rollcalls", c -> napId.equals(Json.str(c, "orgId")) && today.equals(Json.str(c, "callDate"))).isEmpty();
            out.add(Json.obj("orgId", napId, "orgName", Json.str(n, "napName"), "orgAddress", Json.str(n, "address"),
                    "rollCallResult", called));
        }
        return Json.ok(out);
    }

    /** A station's members for a roll call; attendFlag: signed in today and not yet out. */
    private JsonObject rollCallUsers(Req r) {
        String napId = r.get("orgId");
        if (store.find("naps", "napId", napId) == null) return Json.fail("站点不存在");
        JsonArray out = new JsonArray();
        for (JsonObject u : store.where("users", "orgId", napId)) {
            JsonObject a = record(Json.str(u, "userId"), AccountApi.today());
            out.add(Json.obj("userId", Json.str(u, "userId"), "userName", Json.str(u, "realName"),
                    "userImage", Json.str(u, "avatar"), "attendFlag", a != null && Json.str(a, "realOutTime").isEmpty()));
        }
        return Json.ok(out);
    }

    /**
     * A roll call's result. userIds are the members not confirmed on duty (left unticked), userSize all
     * members called; the members' names are kept with the result for its detail.
     */
    private JsonObject rollCallResult(Req r) {
        String orgId = r.get("orgId");
        JsonObject nap = store.find("naps", "napId", orgId);
        if (nap == null) return Json.fail("缺少站点");
        List<String> absent = split(r.get("userIds"));
        JsonArray members = new JsonArray();
        for (JsonObject u : store.where("users", "orgId", orgId)) {
            members.add(Json.obj("userName", Json.str(u, "realName"), "userImage", Json.str(u, "avatar"),
                    "rollCallStatus", !absent.contains(Json.str(u, "userId"))));
        }
        int size = r.getInt("userSize", members.size());
        JsonObject rc = Json.obj("orgId", orgId, "callDate", AccountApi.today(), "callTime", AccountApi.now(),
                "absentIds", Json.GSON.toJsonTree(absent), "expectCount", size, "workCount", Math.max(0, size - absent.size()),
                "members", members, "photos", r.files.size());
        store.insert("rollcalls", "rollCallId", rc);
        return Json.ok(Json.obj("rollCallId", Json.str(rc, "rollCallId")));
    }

    private JsonObject historyRow(JsonObject c) {
        JsonObject n = store.find("naps", "napId", Json.str(c, "orgId"));
        boolean full = Json.num(c, "workCount") >= Json.num(c, "expectCount");
        return Json.obj("rollCallId", Json.str(c, "rollCallId"), "orgName", n == null ? "" : Json.str(n, "napName"),
                "orgAddress", n == null ? "" : Json.str(n, "address"), "createTime", Json.str(c, "callTime"),
                "rollCallResult", full ? 1 : 0, "result", full ? "全勤" : "非全勤",
                "expectCount", (int) Json.num(c, "expectCount"), "workCount", (int) Json.num(c, "workCount"));
    }

    /** The roll calls of the stations the user may call, newest first. */
    private JsonObject rollCallHistory(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> naps = Store.ids(store.scopeNaps(user), "napId");
        JsonArray out = new JsonArray();
        List<JsonObject> calls = store.where("rollcalls", c -> naps.contains(Json.str(c, "orgId")));
        for (int i = calls.size() - 1; i >= 0; i--) out.add(historyRow(calls.get(i)));
        return Json.ok(out);
    }

    /** One roll call: each member called and whether on duty. */
    private JsonObject rollCallInfo(Req r) {
        JsonObject c = store.find("rollcalls", "rollCallId", r.get("rollCallId"));
        if (c == null) return Json.fail("点名记录不存在");
        return Json.ok(c.getAsJsonArray("members").deepCopy());
    }

    /** The roll calls of a day ("nap": stations in the user's scope), one row each, newest first. */
    private JsonObject rollCallsOfDay(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        String date = r.has("callDate") ? day(r.get("callDate")) : AccountApi.today();
        List<String> orgs = "xf".equals(r.get("type")) ? Store.ids(store.scopeFires(user), "fireId") : Store.ids(scopeNaps(user), "napId");
        JsonArray out = new JsonArray();
        List<JsonObject> calls = store.where("rollcalls", c -> orgs.contains(Json.str(c, "orgId")) && date.equals(Json.str(c, "callDate")));
        for (int i = calls.size() - 1; i >= 0; i--) out.add(historyRow(calls.get(i)));
        return Json.ok(out);
    }

    private JsonObject dutyByMonth(Req r) {
        String napId = r.get("napId"), month = r.get("month");
        JsonArray out = new JsonArray();
        for (JsonObject d : store.where("duties", "napId", napId)) {
            if (Json.str(d, "dutyDate").startsWith(month) && d.getAsJsonArray("users").size() > 0) {
                out.add(Json.obj("dutyDate", Json.str(d, "dutyDate"), "napId", napId,
                        "count", d.getAsJsonArray("users").size()));
            }
        }
        return Json.ok(out);
    }

    private JsonObject dutyByDay(Req r) {
        String napId = r.get("napId"), date = day(r.get("day"));
        JsonObject duty = duty(napId, date);
        List<String> on = new ArrayList<>();
        if (duty != null) for (JsonElement u : duty.getAsJsonArray("users")) on.add(Json.str(u.getAsJsonObject(), "id"));
        JsonArray out = new JsonArray();
        for (JsonObject u : store.where("users", "orgId", napId)) {
            boolean isDuty = on.contains(Json.str(u, "userId"));
            out.add(Json.obj("id", Json.str(u, "userId"), "name", Json.str(u, "realName"), "isDuty", isDuty ? "1" : "0",
                    "dutyStartTime", duty == null ? null : Json.str(duty, "dutyStartTime"),
                    "dutyEndTime", duty == null ? null : Json.str(duty, "dutyEndTime")));
        }
        return Json.ok(out);
    }

    private JsonObject dutySubmit(Req r) {
        String napId = r.get("napId"), date = day(r.get("dutyDate"));
        if (napId.isEmpty() || date.isEmpty()) return Json.fail("参数错误");
        if (date.compareTo(AccountApi.today()) < 0) return Json.fail("只能安排今天及之后的排班");
        JsonArray users;
        try {
            users = JsonParser.parseString(r.get("dutyUserList")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.fail("排班人员格式错误");
        }
        JsonObject d = duty(napId, date);
        if (d == null) {
            d = Json.obj("napId", napId, "dutyDate", date);
            store.insert("duties", "id", d);
        }
        d.add("users", users);
        d.addProperty("dutyStartTime", r.get("dutyStartTime"));
        d.addProperty("dutyEndTime", r.get("dutyEndTime"));
        return Json.ok();
    }

    private JsonObject duty(String napId, String date) {
        for (JsonObject d : store.where("duties", "napId", napId)) if (date.equals(Json.str(d, "dutyDate"))) return d;
        return null;
    }

    /** "2026-3-5" or "2026-03-05 ..." -> "2026-03-05". */
    static String day(String s) {
        String[] p = s.trim().split("[ T]")[0].split("[-/.]");
        if (p.length < 3) return s.trim();
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            return s.trim();
        }
    }

    private static String time(String dateTime) {
        String[] p = dateTime.split(" ");
        return p.length > 1 ? p[1] : dateTime;
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(csv.split(","))) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }
}
