// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home page endpoints: the role statistics of /statistics/0110001.jpi (one reply read as HomeEntity,
 * CommanderHomeEntity, StationHomeEntity and the power counts: counted from the stations, users, today's
 * attendance, roll calls and dispatches in the user's scope) and the news list.
 */
public class HomeApi extends Api {

    public HomeApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/statistics/0110001.jpi", this::statistics);
        s.on("/app/yq/list", this::news);
    }

    private JsonObject statistics(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        String today = AccountApi.today();
        List<String> napIds = Store.ids(store.scopeNaps(user), "napId");
        List<String> fireIds = Store.ids(store.scopeFires(user), "fireId");

        int napUsers = 0, fireUsers = 0, appUsers = 0;
        for (JsonObject u : store.table("users")) {
            if (napIds.contains(Json.str(u, "orgId"))) {
                napUsers++;
                if (!Json.str(u, "appDeviceId").isEmpty()) appUsers++;
            }
            if (fireIds.contains(Json.str(u, "orgId"))) fireUsers++;
        }
        int napSigns = 0, fireSigns = 0;
        for (JsonObject a : store.table("attendance")) {
            if (a.has("void") || !today.equals(Json.str(a, "checkDate"))) continue;
            if (napIds.contains(Json.str(a, "napId"))) napSigns++;
            if (fireIds.contains(Json.str(a, "napId"))) fireSigns++;
        }
        // the latest roll call of today per organisation
        Map<String, JsonObject> calls = new LinkedHashMap<>();
        for (JsonObject c : store.table("rollcalls")) {
            if (today.equals(Json.str(c, "callDate"))) calls.put(Json.str(c, "orgId"), c);
        }
        int napCalled = 0, napWork = 0, fireCalled = 0, fireWork = 0;
        for (Map.Entry<String, JsonObject> e : calls.entrySet()) {
            int work = (int) Json.num(e.getValue(), "workCount");
            if (napIds.contains(e.getKey())) {
                napCalled++;
                napWork += work;
            } else if (fireIds.contains(e.getKey())) {
                fireCalled++;
                fireWork += work;
            }
        }
        int onDuty = 0;
        for (JsonObject n : store.scopeNaps(user)) if ("1".equals(Json.str(n, "onDuty"))) onDuty++;
        // dispatches of the last seven days touching the scope
        long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        int weekDispatch = 0, weekNaps = 0, weekMembers = 0;
        for (JsonObject d : store.table("dispatches")) {
            if (Json.num(d, "startMillis") < weekAgo) continue;
            int naps = 0;
            for (String n : AttendanceApi.split(Json.str(d, "napIds"))) if (napIds.contains(n)) naps++;
            if (naps == 0 && !napIds.isEmpty()) continue;
            weekDispatch++;
            weekNaps += naps;
            weekMembers += d.has("members") ? d.getAsJsonArray("members").size() : 0;
        }

        JsonObject d = new JsonObject();
        // fire brigade / commander home
        d.addProperty("napSize", napIds.size());
        d.addProperty("napUserCount", napUsers);
        d.addProperty("attendanceCount", napSigns);
        d.addProperty("rollCallNapSize", napCalled);
        d.addProperty("rollCallNapWorkSize", napWork);
        d.addProperty("fireSize", fireIds.size());
        d.addProperty("fireUserCount", fireUsers);
        d.addProperty("fireAttendanceCount", fireSigns);
        d.addProperty("rollCallFireSize", fireCalled);
        d.addProperty("rollCallFireWorkSize", fireWork);
        // station home
        d.addProperty("userCount", napUsers);
        d.addProperty("rollCallWorkCount", napWork);
        // power counts
        d.addProperty("napCount", napIds.size());
        d.addProperty("minNapCount", napIds.size());
        d.addProperty("onworkCount", onDuty);
        d.addProperty("todaySignCount", napSigns);
        d.addProperty("napMemberCount", napUsers);
        d.addProperty("useAppNapMemberCount", appUsers);
        d.addProperty("weekDispatchCount", weekDispatch);
        d.addProperty("weekDispatchNapCount", weekNaps);
        d.addProperty("weekDispatchMemberCount", weekMembers);
        return Json.ok(d);
    }

    /** News items, newest first, optionally only the first `limit`. */
    private JsonObject news(Req r) {
        List<JsonObject> rows = store.table("news");
        JsonArray out = new JsonArray();
        int limit = r.getInt("limit", Integer.MAX_VALUE);
        for (int i = rows.size() - 1; i >= 0 && out.size() < limit; i--) out.add(rows.get(i).deepCopy());
        return Json.ok(out);
    }
}
