// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fire history, statistics and notice endpoints.
 * Fire events (table "events": eventId, address, command/userId, createTime, endTime, disasterType, grade/disasterLevel,
 * catchFirePart, people counts, napIds...) come from the seed and from ended dispatches (DispatchApi.disbandGroup);
 * they are queried by keyword and date range, counted by kind and level, and edited.
 * Notices (table "notices") are listed newest first, by read state per user; viewing marks one read.
 */
public class HistoryApi extends Api {

    public HistoryApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/app/event/find", this::findEvents);
        s.on("/app/event/view", this::viewEvent);
        s.on("/app/event/edit", this::editEvent);
        s.on("/app/event/count", this::countEvents);
        s.on("/app/notice/finds", this::findNotices);
        s.on("/app/notice/view", this::viewNotice);
        s.on("/app/notice/delete", this::deleteNotice);
        s.on("/app/notice/send", this::sendNotice);
    }

    /** Events in the date range [start, end] (yyyy-MM-dd, either may be empty) whose address, commander or time contains the keyword. */
    private List<JsonObject> events(Req r) {
        String q = r.any("keyword", "condition", "search").trim();
        String start = AttendanceApi.day(r.any("startTime", "startDate", "beginTime"));
        String end = AttendanceApi.day(r.any("endTime", "endDate"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.table("events")) {
            String day = AttendanceApi.day(Json.str(e, "createTime"));
            if (!start.isEmpty() && day.compareTo(start) < 0) continue;
            if (!end.isEmpty() && day.compareTo(end) > 0) continue;
            if (!q.isEmpty() && !Json.str(e, "address").contains(q) && !command(e).contains(q)
                    && !Json.str(e, "createTime").contains(q)) continue;
            out.add(e);
        }
        out.sort((a, b) -> Json.str(b, "createTime").compareTo(Json.str(a, "createTime")));
        return out;
    }

    private String command(JsonObject e) {
        if (e.has("command")) return Json.str(e, "command");
        JsonObject u = store.user(Json.str(e, "userId"));
        return u == null ? "" : Json.str(u, "realName");
    }

    private JsonObject findEvents(Req r) {
        if (r.has("groupId")) return eventForm(r.get("groupId"));
        JsonArray all = new JsonArray();
        for (JsonObject e : events(r)) {
            all.add(Json.obj("eventId", Json.str(e, "eventId"), "command", command(e), "address", Json.str(e, "address"),
                    "dateTime", Json.str(e, "createTime"), "endTime", Json.str(e, "endTime")));
        }
        int page = r.getInt("pageNumber", r.getInt("pageNo", r.getInt("page", 0)));
        return Json.ok(Json.obj("result", StationApi.page(all, page, r.getInt("pageSize", 10)), "total", all.size()));
    }

    private JsonObject viewEvent(Req r) {
        JsonObject e = store.find("events", "eventId", r.get("eventId"));
        if (e == null) return Json.fail("事件不存在");
        int naps = AttendanceApi.split(Json.str(e, "napIds")).size();
        int fires = AttendanceApi.split(Json.str(e, "fireIds")).size();
        return Json.ok(Json.obj("eventId", Json.str(e, "eventId"), "address", Json.str(e, "address"), "command", command(e),
                "dateTime", Json.str(e, "createTime"), "endTime", Json.str(e, "endTime"),
                "disasterType", Json.str(e, "disasterType"), "disasterLevel", e.has("disasterLevel") ? Json.str(e, "disasterLevel") : Json.str(e, "grade"),
                "catchFirePart", Json.str(e, "catchFirePart"), "summary", Json.str(e, "summary"),
                "trappedNumber", (int) Json.num(e, "trappedNumber"), "deathNumber", (int) Json.num(e, "deathNumber"),
                "injuredNumber", (int) Json.num(e, "injuredNumber"), "evacuateNumber", (int) Json.num(e, "evacuateNumber"),
                "napCount", naps, "orgCount", naps + fires, "userCount", (int) Json.num(e, "memberCount")));
    }

    /**
     * The event of a dispatch group, or while the dispatch runs its dispatch record, which the group's event form
     * (FormSubActivity) fills in.
     */
    private JsonObject byGroup(String groupId) {
        JsonObject e = store.find("events", "groupId", groupId);
        return e != null ? e : store.find("dispatches", "groupId", groupId);
    }

    /** The event form of a dispatch group, prefilled with what was entered so far. */
    private JsonObject eventForm(String groupId) {
        JsonObject e = byGroup(groupId);
        if (e == null) return Json.fail("事件不存在");
        JsonObject principal = store.user(Json.str(e, "principalId"));
        return Json.ok(Json.obj("eventAddress", e.has("catchFirePart") ? Json.str(e, "catchFirePart") : Json.str(e, "address"),
                "trappedNumber", (int) Json.num(e, "trappedNumber"), "deathNumber", (int) Json.num(e, "deathNumber"),
                "injuredNumber", (int) Json.num(e, "injuredNumber"), "evacuateNumber", (int) Json.num(e, "evacuateNumber"),
                "disasterLevel", Json.str(e, "disasterLevel"), "disasterType", Json.str(e, "disasterType"),
                "principalName", principal == null ? "" : Json.str(principal, "realName"),
                "principalId", Json.str(e, "principalId")));
    }

    /** Edits an event by eventId, or the event of a dispatch group by groupId (the form sends the counts as *Num). */
    private JsonObject editEvent(Req r) {
        JsonObject e = r.has("eventId") ? store.find("events", "eventId", r.get("eventId")) : byGroup(r.get("groupId"));
        if (e == null) return Json.fail("事件不存在");
        for (String k : new String[]{"address", "disasterType", "disasterLevel", "catchFirePart", "summary", "trappedNumber",
                "deathNumber", "injuredNumber", "evacuateNumber", "usedWaterAmount", "usedVehicleCount", "principalId"}) {
            if (r.params.containsKey(k)) e.addProperty(k, r.get(k));
        }
        for (String k : new String[]{"trapped", "death", "injured", "evacuate"}) {
            if (r.params.containsKey(k + "Num")) e.addProperty(k + "Number", r.getInt(k + "Num", 0));
        }
        return Json.ok();
    }

    /** Analysis kind (type0-type5) of the app's disaster codes: 100 fire, 500 rescue, 200 emergency, 300 anti-terror; others 0. */
    private static int kind(int code) {
        switch (code) {
            case 100: return 1;
            case 500: return 2;
            case 200: return 3;
            case 300: return 5;
            default: return code > 0 && code < 6 ? code : 0;
        }
    }

    /** Counts of the events in the range by kind (disasterType code, see kind) and level (1-6). */
    private JsonObject countEvents(Req r) {
        List<JsonObject> events = events(r);
        JsonObject d = new JsonObject();
        int[] type = new int[6], level = new int[7];
        for (JsonObject e : events) {
            type[kind((int) Json.num(e, "disasterType"))]++;
            int l = (int) (e.has("disasterLevel") ? Json.num(e, "disasterLevel") : Json.num(e, "grade"));
            if (l >= 1 && l <= 6) level[l]++;
        }
        d.addProperty("counts", events.size());
        for (int i = 0; i < 6; i++) d.addProperty("type" + i, type[i]);
        for (int i = 1; i <= 6; i++) d.addProperty("level" + i, level[i]);
        return Json.ok(d);
    }

    private static boolean has(JsonObject o, String listKey, String v) {
        return o.has(listKey) && DispatchApi.contains(o.getAsJsonArray(listKey), v);
    }

    /** Notices newest first: all, the first `limit`, or by lookType ("0" unread, "1" read) for the user. */
    private JsonObject findNotices(Req r) {
        String userId = r.get("userId");
        List<JsonObject> rows = new ArrayList<>(store.table("notices"));
        rows.sort((a, b) -> Json.str(b, "noticeTime").compareTo(Json.str(a, "noticeTime")));
        JsonArray out = new JsonArray();
        int limit = r.getInt("limit", Integer.MAX_VALUE);
        for (JsonObject n : rows) {
            if (has(n, "deletedBy", userId)) continue;
            boolean read = has(n, "readBy", userId);
            if ("0".equals(r.get("lookType")) && read) continue;
            if ("1".equals(r.get("lookType")) && !read) continue;
            if (out.size() >= limit) break;
            out.add(Json.obj("noticeId", Json.str(n, "noticeId"), "noticeTitle", Json.str(n, "noticeTitle"),
                    "orgName", Json.str(n, "orgName"), "noticeTime", Json.str(n, "noticeTime"), "hasReaded", read ? 1 : 0));
        }
        return Json.ok(Json.obj("notices", out));
    }

    /** The notice as a page; marks it read for the user. */
    private Object viewNotice(Req r) {
        JsonObject n = store.find("notices", "noticeId", r.get("noticeId"));
        if (n == null) return Json.fail("公告不存在");
        if (r.has("userId") && !has(n, "readBy", r.get("userId"))) {
            if (!n.has("readBy")) n.add("readBy", new JsonArray());
            n.getAsJsonArray("readBy").add(r.get("userId"));
        }
        StringBuilder files = new StringBuilder();
        if (n.has("files")) for (JsonElement f : n.getAsJsonArray("files")) files.append("<p>").append(esc(f.getAsString())).append("</p>");
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(Json.str(n, "noticeTitle")) + "</title></head><body>"
                + "<h3>" + esc(Json.str(n, "noticeTitle")) + "</h3><p>" + esc(Json.str(n, "orgName")) + " " + esc(Json.str(n, "noticeTime"))
                + "</p><div>" + esc(Json.str(n, "content")) + "</div>" + files + "</body></html>";
    }

    private JsonObject deleteNotice(Req r) {
        JsonObject n = store.find("notices", "noticeId", r.get("noticeId"));
        if (n == null || has(n, "deletedBy", r.get("userId"))) return Json.fail("公告不存在");
        if (!n.has("deletedBy")) n.add("deletedBy", new JsonArray());
        n.getAsJsonArray("deletedBy").add(r.get("userId"));
        return Json.ok();
    }

    /** Publishes a notice (users allowed to announce only), with uploaded files. */
    private JsonObject sendNotice(Req r) {
        JsonObject u = store.user(r.get("userId"));
        if (u == null) return Json.fail("用户不存在");
        if (!u.has("funcList") || !DispatchApi.contains(u.getAsJsonArray("funcList"), "RES_APP_ANNOUNCEMENT")) return Json.fail("您没有发布公告的权限");
        String title = r.any("title", "noticeTitle").trim(), content = r.any("content", "noticeContent").trim();
        if (title.isEmpty()) return Json.fail("请输入公告标题");
        if (content.isEmpty()) return Json.fail("请输入公告内容");
        JsonArray files = new JsonArray();
        for (List<String> names : r.files.values()) for (String f : names) files.add(f);
        JsonObject n = Json.obj("noticeTitle", title, "content", content, "type", r.get("type"), "orgId", Json.str(u, "orgId"),
                "orgName", Json.str(u, "orgName"), "senderId", Json.str(u, "userId"), "noticeTime", AccountApi.now(),
                "files", files, "readBy", new JsonArray(), "deletedBy", new JsonArray());
        String id = store.insert("notices", "noticeId", n);
        return Json.ok(Json.obj("noticeId", id));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
