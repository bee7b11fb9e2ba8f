/*
 * Requests Android runtime permissions through RxPermissions and reacts to each result as it
 * arrives. The request paths share one rule. A grant is logged, and a refusal the system may still
 * ask about again (shouldShowRequestPermissionRationale true) is only logged. A refusal without
 * that flag shows an AlertDialog whose confirm button passes the activity to
 * CommonUtils.getAppDetailSettingIntent. getAllPermissons asks for the app's whole permission list
 * at once, getOnePermissos asks for one named permission, getGpsPermissos asks for the two
 * location permissions, and canCall checks CALL_PHONE before a call. The same activity builds the
 * RxPermissions instance and hosts any dialog.
 */
package com.ralmevan.www.xfddy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

public class CheckPermissons {
    /**
     * requestEach emits one Permission per name in the list, so the consumer runs once for each
     * permission. If several permissions are refused without the rationale flag, one request can
     * stack several dialogs.
     */
    public static void getAllPermissons(final Activity activity) {
        // A fresh RxPermissions is made on every call, bound to the activity that is passed in.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.RECORD_AUDIO
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // Phone state, fine location, audio recording and storage write each get their own
                // dialog wording. Write settings is only logged, and every other permission in the
                // list falls through to the generic message in the last branch.
                if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                    if (permission.granted) {//同意后调用
                        Log.e("Permission", permission.name + "授权成功");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // The return ends only this emission. Results for the remaining
                        // permissions in the list are still delivered to the consumer.
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        // A refusal with no rationale flag usually means the user chose not to be
                        // asked again, so the system prompt will not reappear. Instead, an in-app
                        // dialog points them on through CommonUtils.getAppDetailSettingIntent.
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App电话权限请求，以致我们应用无法正常工作，请同意我们的权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A positive button closes its AlertDialog by itself, so
                                        // the click only hands the activity on.
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }

                }else if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (permission.granted) {//同意后调用
                        Log.e("Permission", permission.name + "授权成功");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        // Same refusal dialog as the phone branch, with location wording.
                        // ACCESS_COARSE_LOCATION is not matched here and reaches the generic
                        // branch instead.
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App的位置权限请求，以致我们应用无法正常工作，请同意我们的权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }

                } else if (permission.name.equals(Manifest.permission.RECORD_AUDIO)) {
                    if (permission.granted) {//同意后调用
                        Log.e("Permission", permission.name + "授权成功");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        // Same refusal dialog pattern, with audio-recording wording.
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App的录音权限请求，以致我们应用无法正常工作，请同意我们的权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }

                } else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // Only the write permission gets storage wording. READ_EXTERNAL_STORAGE
                    // reaches the generic branch, so refusing both permanently can show two
                    // dialogs.
                    if (permission.granted) {//同意后调用
                        Log.e("Permission", permission.name + "授权成功");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App的读写外部存储权限请求，以致我们应用无法正常工作，请同意我们的权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }

                } else if (permission.name.equals(Manifest.permission.WRITE_SETTINGS)) {
                    // WRITE_SETTINGS is a special permission that the runtime request dialog
                    // cannot grant, so a refusal here gets no dialog and is only logged either
                    // way.
                    Log.d("Permission", permission.name + (permission.granted ? "授权成功" : " 权限被拒绝"));
                } else {
                    // Normal permissions such as INTERNET, ACCESS_NETWORK_STATE and
                    // ACCESS_WIFI_STATE are granted at install time, so in practice they only log
                    // success here. CALL_PHONE, CAMERA, READ_EXTERNAL_STORAGE and coarse location
                    // can reach the dialog.
                    if (permission.granted) {//同意后调用
                        Log.e("Permission", permission.name + "授权成功");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App相关权限，以致我们应用无法正常工作，请同意我们的权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }

                }
            }
        });
    }


    /**
     * Requests one caller-chosen permission. With a single name, requestEach delivers one result,
     * and the name check below is expected to pass for it.
     */
    public static void getOnePermissos(final Activity activity, final String permissionNeed) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(
                permissionNeed
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.name.equals(permissionNeed)) {

                    if (permission.granted) {//同意后调用
                        Log.e("Permission", permission.name + "授权成功");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        // The wording is generic because the requested permission can be any name
                        // the caller passes.
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App相关权限，以致我们应用无法正常工作，请同意我们的权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }

                }
            }
        });
    }

    /**
     * True when CALL_PHONE is granted. Otherwise it is asked for (when context is an activity) and
     * false is returned, so the caller starts no ACTION_CALL, which would throw SecurityException.
     */
    public static boolean canCall(Context context) {
        // checkSelfPermission answers from the current state right away. A request started below
        // finishes later and does not change this call's false result, so the caller has to call
        // again after the user answers.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // getOnePermissos needs an Activity. Any other kind of context gets false with no request
        // made.
        if (context instanceof Activity) {
            getOnePermissos((Activity) context, Manifest.permission.CALL_PHONE);
        }
        return false;
    }

    /**
     * Requests coarse and fine location together. Granted results produce no log or dialog here;
     * only refusals are handled.
     */
    public static void getGpsPermissos(final Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // Name and refusal are tested together, so a granted result passes both ifs with
                // nothing done.
                if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && !permission.granted) {

                    // The return ends only this emission, so the second if is skipped for this
                    // result.
                    if (permission.shouldShowRequestPermissionRationale) {
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        // The dialog wording asks the user to allow the permission in system
                        // settings, matching the no-rationale case.
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App位置权限请求，以致我们应用无法正常工作，请在系统设置中同意我们的权限请求")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }

                }

                // This is a separate if rather than an else, but each emission carries one name,
                // so at most one of the two blocks runs per result. If both location permissions
                // are refused permanently, two dialogs can stack.
                if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) && !permission.granted) {
                    if (permission.shouldShowRequestPermissionRationale) {
                        Log.d("Permission", permission.name + " 权限被拒绝");
                        return;
                    } else {
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(activity);
                        customerDialog
                                .setTitle("友情提示")
                                .setMessage("系统检测到您没有同意App位置权限请求，以致我们应用无法正常工作，请在系统设置中同意我们的位置权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(activity);
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }
}
