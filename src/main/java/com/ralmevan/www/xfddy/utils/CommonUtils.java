package com.ralmevan.www.xfddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MyLocationStyle;
import com.huawei.android.pushagent.api.PushManager;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.UpdateInfo;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small helpers shared by the screens: device and version facts, keyboard, settings pages,
 * stored data, view touch-ups and the update check.
 */
public class CommonUtils {

    /**
     * The app's version name from its manifest, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device id (IMEI), or "" when the phone does not give it to the app.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The brand as the server knows it: the manufacturer in lower case, for example "huawei".
     */
    public static String getBrandName(String manufacturer) {
        return manufacturer == null ? "" : manufacturer.toLowerCase();
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hides the soft keyboard from the view that has the focus in activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clears the stored user (the preferences file named after the package, written by
     * User.mWriteUserInfo).
     */
    public static void clearSp(Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Removes the underline under a SearchView's text field.
     */
    public static void delLine(SearchView searchView) {
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View plate = searchView.findViewById(id);
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Gives every tab of tabs an equal share of the width with leftDip and rightDip margins, so the
     * indicator under a tab is narrower than the tab's share.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        try {
            Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout strip = (LinearLayout) field.get(tabs);
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, tabs.getResources().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, tabs.getResources().getDisplayMetrics());
            for (int i = 0; i < strip.getChildCount(); i++) {
                View child = strip.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives recyclerView an empty view (R.layout.empty_view) that shows text while the list has
     * no items.
     */
    public static void initEmptyView(Context context, EmptyRecyclerView recyclerView, String text) {
        View emptyView = View.inflate(context, R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText(text);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * Shows the device's own position on the map, located every 2 seconds, without moving the
     * camera and without the accuracy circle.
     */
    public static void showLocationPoint(AMap aMap) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(2000);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Registers this device for push messages to userId: Huawei phones ask Huawei push for a token
     * (HuaWeiPushReceiver keeps it on the user), other phones bind userId as the account in XG
     * push.
     */
    public static void initPushService(Context context, String userId) {
        if ("huawei".equals(getBrandName(Build.MANUFACTURER))) {
            PushManager.requestToken(context);
        } else {
            XGPushManager.registerPush(context, userId);
        }
    }

    /**
     * Stops push messages to this device after logging out, undoing initPushService.
     */
    public static void unRegistPushSever(Context context) {
        if ("huawei".equals(getBrandName(Build.MANUFACTURER))) {
            PushManager.deregisterToken(context, MyApplication.user.getToken());
        } else {
            XGPushManager.unregisterPush(context);
        }
    }

    /**
     * Joins the strings with commas, for example ["a", "b"] gives "a,b"; an empty list gives "".
     */
    public static String stringListToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * The home grid's functions in the order they are shown: function code, label, icon. The
     * equipment tile stands for either equipment code; the other codes of the function list are
     * rights inside screens, not tiles.
     */
    private static final Object[][] FUNCTION_TILES = {
            {"RES_APP_SIGN", "签到签退", R.drawable.home_ic_sign},
            {"RES_APP_ROLLCALL", "值班点名", R.drawable.home_ic_rollcall},
            {"RES_APP_DUTY_CHECK", "值班查看", R.drawable.home_ic_dutycheck},
            {"RES_APP_DUTY_LIST", "值班表", R.drawable.home_ic_dutylist},
            {"RES_APP_POWER", "力量管理", R.drawable.home_ic_power},
            {"RES_APP_WATER", "水源管理", R.drawable.home_ic_water},
            {"RES_APP_NAP_MAINTAIN", "站点维护", R.drawable.home_ic_maintain},
            {"RES_APP_PERSON", "人员管理", R.drawable.home_ic_person},
            {"RES_APP_PERSONNEL", "人事管理", R.drawable.home_ic_personnel},
            {"RES_APP_NAP_EQUIP|RES_APP_FIRE_EQUIP", "装备管理", R.drawable.home_ic_equip},
            {"RES_APP_KEY_UNIT", "熟悉演练", R.drawable.home_ic_keyunit},
            {"RES_APP_FIRE_HISTORY", "出警记录", R.drawable.home_ic_history},
            {"RES_APP_CAR_VIDEO", "车载视频", R.drawable.home_ic_carvideo},
            {"RES_APP_CHEMICALS", "危化品", R.drawable.home_ic_chemicals},
    };

    /**
     * The home grid's items for the user's function list: one map per tile the user may use, with
     * the icon under "image" and the label under "text" (the label is what the home pages switch
     * on). A null or empty list gives no items.
     */
    public ArrayList<Map<String, Object>> prepareTags(Context context, List<String> funcList) {
        ArrayList<Map<String, Object>> items = new ArrayList<>();
        if (funcList == null) {
            return items;
        }
        for (Object[] tile : FUNCTION_TILES) {
            for (String code : ((String) tile[0]).split("\\|")) {
                if (funcList.contains(code)) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("image", tile[2]);
                    item.put("text", tile[1]);
                    items.add(item);
                    break;
                }
            }
        }
        return items;
    }

    /**
     * Asks the server whether a newer version exists and, if so, offers to download it. Nothing is
     * shown when there is none or the check fails.
     */
    public static void checkForUpdate(Context context) {
        checkForUpdate(context, Constants.NO, false);
    }

    /**
     * Like checkForUpdate, but also tells the user when the app is already up to date or the check
     * failed. With force "1" (Constants.YES) the update dialog cannot be put off.
     */
    public static void checkForUpdateToast(Context context, String force) {
        checkForUpdate(context, force, true);
    }

    private static void checkForUpdate(final Context context, final String force, final boolean toast) {
        new HttpRequestManager().versionCheck(context, new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int total) {
            }

            @Override
            public void onDone(int requestCode, Exception e) {
                if (requestCode == HttpRequestManager.DONEFLAG_SUCCESS) {
                    UpdateInfo updateInfo = (UpdateInfo) ((SFChatException) e).getObj();
                    if (updateInfo.getData() != null && updateInfo.getData().isUpdate()) {
                        showUpdateDialog(context, updateInfo.getData().getUrl(), Constants.YES.equals(force));
                    } else if (toast) {
                        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } else if (toast) {
                    Toast.makeText(context, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static void showUpdateDialog(final Context context, final String downloadUrl, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage("发现新版本，是否立即下载更新？")
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        if (!force) {
            builder.setNegativeButton("稍后再说", null);
        }
        builder.show();
    }
}
