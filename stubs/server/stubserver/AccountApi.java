// Part of the stand-in for the app's back end (see StubServer), which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Account endpoints: validation codes, phone + code login, account + password login, user info,
 * app version, user info edit and feedback.
 * A code is sent by "SMS": it lands in the store's "sms" table (and is printed when the server logs);
 * it is valid for CODE_MINUTES and only once.
 */
public class AccountApi extends Api {

    static final long CODE_MINUTES = 5;
    private final Random random = new Random();

    public AccountApi(Store store) {
        super(store);
    }

    @Override
    public void register(StubServer s) {
        s.on("/app/user/getValidCode", this::getValidCode);
        s.on("/app/user/login", this::login);
        s.on("/app/user/accountlogin", this::accountLogin);
        s.on("/app/user/getUserInfo", this::getUserInfo);
        s.on("/app/user/getAppVersion", this::getAppVersion);
        s.on("/app/user/setUserInfo", this::setUserInfo);
        s.on("/app/user/addFeedBack", this::addFeedBack);
        s.on("/app/user/getFeedBackType", this::getFeedBackType);
        s.on("/app/user/uploadAvatar", this::uploadAvatar);
    }

    /** The code last sent to a phone number, or null (what a user reads off the SMS). */
    public static String lastCode(Store store, String phoneNum) {
        synchronized (store) {
            List<JsonObject> l = store.where("sms", "phoneNum", phoneNum);
            return l.isEmpty() ? null : Json.str(l.get(l.size() - 1), "validCode");
        }
    }

    private JsonObject getValidCode(Req r) {
        String phone = r.get("phoneNum").trim();
        if (phone.isEmpty()) return Json.fail("手机号不能为空");
        if (!phone.matches("1\\d{10}")) return Json.fail("手机号格式不正确");
        if (store.find("users", "phoneNum", phone) == null) return Json.fail("该手机号未注册，请联系管理员");
        String code = String.format("%06d", random.nextInt(1000000));
        String time = now();
        JsonObject sms = Json.obj("phoneNum", phone, "validCode", code, "postTime", time,
                "sentAt", System.currentTimeMillis(), "used", false);
        store.table("sms").add(sms);
        System.out.println("[stubserver] SMS to " + phone + ": 验证码 " + code);
        return Json.ok(Json.obj("phoneNum", phone, "postTime", time));
    }

    private JsonObject login(Req r) {
        String phone = r.get("phoneNum").trim();
        String code = r.get("validCode").trim();
        if (phone.isEmpty()) return Json.fail("手机号不能为空");
        JsonObject user = store.find("users", "phoneNum", phone);
        if (user == null) return Json.fail("该手机号未注册，请联系管理员");
        if (code.isEmpty()) return Json.fail("验证码不能为空");
        List<JsonObject> sent = store.where("sms", "phoneNum", phone);
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !code.equals(Json.str(last, "validCode")) || last.get("used").getAsBoolean()) {
            return Json.fail(2, "验证码错误");
        }
        if (System.currentTimeMillis() - last.get("sentAt").getAsLong() > CODE_MINUTES * 60000) {
            return Json.fail(3, "验证码已过期，请重新获取");
        }
        last.addProperty("used", true);
        return Json.ok(loggedIn(user, r));
    }

    private JsonObject accountLogin(Req r) {
        String account = r.get("phoneNum").trim();
        String b64 = r.get("password").trim();
        if (account.isEmpty()) return Json.fail("账号不能为空");
        if (b64.isEmpty()) return Json.fail("密码不能为空");
        String password;
        try {
            password = new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return Json.fail("密码格式不正确");
        }
        JsonObject user = store.find("users", "account", account);
        if (user == null) user = store.find("users", "phoneNum", account);
        if (user == null || !password.equals(Json.str(user, "password"))) return Json.fail(2, "账号或密码错误");
        return Json.ok(loggedIn(user, r));
    }

    private JsonObject loggedIn(JsonObject user, Req r) {
        if (r.has("appDeviceId")) user.addProperty("appDeviceId", r.get("appDeviceId"));
        if (r.has("appDevice")) user.addProperty("appDevice", r.get("appDevice"));
        return publicUser(user);
    }

    /** The user as the app reads it (no password). */
    static JsonObject publicUser(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }

    private JsonObject getUserInfo(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        // The start screen lets the user in only while forceLogout is true: false tells this device
        // that another device logged in to the same account since, so it must log in again.
        String device = Json.str(user, "appDeviceId");
        boolean stillLoggedIn = !r.has("appDeviceId") || device.isEmpty() || device.equals(r.get("appDeviceId"));
        JsonObject out = publicUser(user);
        out.addProperty("forceLogout", stillLoggedIn);
        return Json.ok(out);
    }

    private JsonObject getAppVersion(Req r) {
        JsonObject v = store.setting("appVersion");
        String latest = Json.str(v, "version");
        boolean update = compareVersions(latest, r.get("version")) > 0;
        return Json.ok(Json.obj("update", update, "version", latest, "url", Json.str(v, "url"),
                "content", Json.str(v, "content")));
    }

    /** Edits the user's own details; the user info screen sends id, name and account (the phone number). */
    private JsonObject setUserInfo(Req r) {
        JsonObject user = store.user(r.any("userId", "id"));
        if (user == null) return Json.fail("用户不存在");
        if (r.has("name")) user.addProperty("realName", r.get("name"));
        if (r.has("account")) user.addProperty("phoneNum", r.get("account"));
        for (String k : new String[]{"realName", "gender", "birthday", "eduLevel", "position", "remark", "avatar", "xfCornet"}) {
            if (r.params.containsKey(k)) user.addProperty(k, r.get(k));
        }
        return Json.ok(publicUser(user));
    }

    /** Stores an uploaded avatar picture as the user's avatar and answers its address. */
    private JsonObject uploadAvatar(Req r) {
        JsonObject user = store.user(r.get("userId"));
        if (user == null) return Json.fail("用户不存在");
        List<String> names = r.files.get("avatar");
        if (names == null || names.isEmpty()) return Json.fail("请选择头像图片");
        String url = store.keepFile(r.host, "/files/avatar/" + store.newId() + "/" + names.get(0), r.fileBytes.get(names.get(0)));
        user.addProperty("avatar", url);
        return Json.ok(Json.obj("avatar", url));
    }

    private JsonObject addFeedBack(Req r) {
        if (r.any("suggest", "content", "feedBackContent").trim().isEmpty()) return Json.fail("反馈内容不能为空");
        JsonObject fb = new JsonObject();
        for (String k : r.params.keySet()) fb.addProperty(k, r.get(k));
        fb.addProperty("createTime", now());
        store.insert("feedbacks", "id", fb);
        return Json.ok();
    }

    /** The feedback types as the feedback screen reads them: suggestType, each with name and value. */
    private JsonObject getFeedBackType(Req r) {
        JsonArray types = new JsonArray();
        for (JsonObject t : store.table("feedbackTypes")) {
            types.add(Json.obj("name", Json.str(t, "name"), "value", Json.str(t, "id")));
        }
        return Json.ok(Json.obj("suggestType", types));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Compares dotted versions: > 0 when a is newer than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
