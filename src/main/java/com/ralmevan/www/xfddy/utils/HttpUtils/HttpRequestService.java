package com.ralmevan.www.xfddy.utils.HttpUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.ralmevan.www.xfddy.entity.AddEquipment;
import com.ralmevan.www.xfddy.entity.ResponseEntity;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpRequestCallback.EditStationInfoCallback;
import com.ralmevan.www.xfddy.utils.HttpRequestCallback.StationInfoMainTainCallBack;
import com.ralmevan.www.xfddy.utils.MapUtils;
import com.ralmevan.www.xfddy.utils.ResforSignUtil;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Posts entity t to url as form parameters built from its getters, showing a progress dialog until
 * the response arrives.
 */
public class HttpRequestService<T> extends HttpRequestManager {

    T t;
    String url;
    private ProgressDialog progressDialog;

    public static final String URL_ADDEQUIP = "https://api.example/app/nap/insertNapEquip";

    public HttpRequestService(T entity, String url) {
        this.t = entity;
        this.url = url;
    }


    /**
     * t must be an AddEquipment or the cast below throws ClassCastException. Call on the main
     * thread, because this creates and shows a ProgressDialog.
     */
    public void insertNapEquip(Context context, HttpRequestResultManager editInfosCallBack) {
        this.context = context;
        List<OkHttpClientManager.Param> params = mHttpParamsBuild(t.getClass(), t);
        OkHttpClientManager.Param[] param = new OkHttpClientManager.Param[params.size()];
        AddEquipment entity = (AddEquipment) t;
        Map<String, String> map = MapUtils.reflectModelToMap(entity);
        String requestUrl = ResforSignUtil.getRequestUrl(map, url, false);
        // Kept in a field so the callback can dismiss it when the request finishes.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传数据，请稍候");
        progressDialog.show();
        try {
            OkHttpClientManager.postAsyn(requestUrl, new InsertNapEquipCallBack(editInfosCallBack), params.toArray(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 新增水源: posts t's fields with the pictures as one multipart form; files[i] goes under
     * fileKeys[i]. Call on the main thread, because this shows a ProgressDialog.
     */
    public void addWater(Context context, java.io.File[] files, String[] fileKeys, HttpRequestResultManager callBack) {
        postWithDialog(context, files, fileKeys, callBack);
    }

    /**
     * 提交点名结果: posts t's fields (a RollcallResult) with the photos as one multipart form;
     * files[i] goes under fileKeys[i]. Call on the main thread, because this shows a ProgressDialog.
     */
    public void subRollCallResult(Context context, java.io.File[] files, String[] fileKeys, HttpRequestResultManager callBack) {
        addWater(context, files, fileKeys, callBack);
    }

    /**
     * 修改水源信息: posts t's non-empty fields as a form. Call on the main thread, because this
     * shows a ProgressDialog.
     */
    public void editWater(Context context, HttpRequestResultManager callBack) {
        postWithDialog(context, null, null, callBack);
    }

    /**
     * 用户反馈: posts t's fields with the pictures as one multipart form; files[i] goes under
     * fileKeys[i]. Call on the main thread, because this shows a ProgressDialog.
     */
    public void addUserFeedBack(Context context, java.io.File[] files, String[] fileKeys, HttpRequestResultManager callBack) {
        postWithDialog(context, files, fileKeys, callBack);
    }

    /**
     * 修改用户信息: posts t's non-empty fields as a form. Call on the main thread, because this
     * shows a ProgressDialog.
     */
    public void uploadUserInfo(Context context, HttpRequestResultManager callBack) {
        postWithDialog(context, null, null, callBack);
    }

    /**
     * 获取微型消防站信息: posts t's non-null fields (the logged-in user) to url. On success the raw reply
     * text travels in the SFChatException's obj for the caller to parse.
     */
    public void getMicroStationInfo(Context context, HttpRequestResultManager callBack) {
        this.context = context;
        // The user's fields are read directly: many of them have no plain getter.
        Map<String, String> map = MapUtils.reflectModelToMap(t);
        List<OkHttpClientManager.Param> params = Lists.newArrayList();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.add(new OkHttpClientManager.Param(entry.getKey(), entry.getValue()));
        }
        OkHttpClientManager.Param[] param = new OkHttpClientManager.Param[params.size()];
        String requestUrl = ResforSignUtil.getRequestUrl(map, url, false);
        OkHttpClientManager.postAsyn(requestUrl, new StationInfoMainTainCallBack(callBack), params.toArray(param));
    }

    /**
     * 修改站点位置: posts t's non-empty fields (a StationManagerUploadEntity) to url.
     */
    public void editStationInfo(Context context, HttpRequestResultManager callBack) {
        postFields(context, new EditStationInfoCallback(callBack));
    }

    /**
     * 修改站点其他信息（电话、备注）: posts t's non-empty fields to url.
     */
    public void StationManagerOtherInfoUpload(Context context, HttpRequestResultManager callBack) {
        postFields(context, new EditStationInfoCallback(callBack));
    }

    /**
     * 删除站点图片: t is the picture's id, sent as "id".
     */
    public void DeleteNapPic(Context context, HttpRequestResultManager callBack) {
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(t));
        String requestUrl = ResforSignUtil.getRequestUrl(map, url, false);
        OkHttpClientManager.postAsyn(requestUrl, new EditStationInfoCallback(callBack),
                new OkHttpClientManager.Param("id", String.valueOf(t)));
    }

    /**
     * 添加站点成员: posts t's non-empty fields (a MemberInfoEntity) to url.
     */
    public void addMemberInfo(Context context, HttpRequestResultManager callBack) {
        postFields(context, new StationInfoMainTainCallBack(callBack));
    }

    /**
     * 修改站点成员: posts t's non-empty fields (a MemberInfoEntity with the member's id) to url.
     */
    public void editMemberInfo(Context context, HttpRequestResultManager callBack) {
        postFields(context, new StationInfoMainTainCallBack(callBack));
    }

    /**
     * Posts t's non-empty fields to url behind a progress dialog, with files[i] under fileKeys[i] as one
     * multipart form when files is not null; the reply reaches callBack as in insertNapEquip. Call on the
     * main thread, because this shows a ProgressDialog.
     */
    private void postWithDialog(Context context, java.io.File[] files, String[] fileKeys, HttpRequestResultManager callBack) {
        this.context = context;
        List<OkHttpClientManager.Param> params = mHttpParamsBuild(t.getClass(), t);
        OkHttpClientManager.Param[] param = params.toArray(new OkHttpClientManager.Param[params.size()]);
        String requestUrl = ResforSignUtil.getRequestUrl(MapUtils.reflectModelToMap(t), url, false);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传数据，请稍候");
        progressDialog.show();
        if (files == null) {
            OkHttpClientManager.postAsyn(requestUrl, new InsertNapEquipCallBack(callBack), param);
        } else {
            OkHttpClientManager.postAsyn(requestUrl, new InsertNapEquipCallBack(callBack), files, fileKeys, param);
        }
    }

    /**
     * Posts t's non-empty fields to url; the reply goes to resultCallback.
     */
    private void postFields(Context context, OkHttpClientManager.ResultCallback<String> resultCallback) {
        this.context = context;
        List<OkHttpClientManager.Param> params = mHttpParamsBuild(t.getClass(), t);
        String requestUrl = ResforSignUtil.getRequestUrl(MapUtils.reflectModelToMap(t), url, false);
        OkHttpClientManager.postAsyn(requestUrl, resultCallback, params.toArray(new OkHttpClientManager.Param[params.size()]));
    }

    /**
     * 通过反射调用各字段的 getter，把非空的值组装成请求参数
     */
    private List<OkHttpClientManager.Param> mHttpParamsBuild(Class<?> clazz, Object baseObj) {
        List<OkHttpClientManager.Param> params = Lists.newArrayList();
        // Only fields declared on clazz itself are read, not inherited ones, and Java does not
        // guarantee their order. A field is silently left out if it has no matching no-arg "get"
        // getter.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            try {
                Method method = clazz.getDeclaredMethod(mParseGetMethod(field.getName()));
                // A null getter result throws NullPointerException here, which is caught below, so
                // null fields are left out just like empty strings.
                String value = method.invoke(baseObj).toString();
                if (!TextUtils.isEmpty(value)) {
                    OkHttpClientManager.Param param = new OkHttpClientManager.Param(field.getName(), value);
                    params.add(param);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Builds the getter name by upper-casing the first letter, for example "equipName" gives
     * "getEquipName". Getters named "is..." are never matched.
     */
    private String mParseGetMethod(String field) {
        char[] cs = field.toCharArray();
        cs[0] = String.valueOf(cs[0]).toUpperCase().charAt(0);
        return String.format("%s%s", "get", new String(cs));
    }

    /**
     * Maps the server reply to onDone: 1 on success, 2 with an SFChatException otherwise.
     */
    private class InsertNapEquipCallBack<T> extends BaseHttpRequestCallBack<String> {

        HttpRequestResultManager callBack;

        InsertNapEquipCallBack(HttpRequestResultManager callBack) {
            super(callBack);
            this.callBack = callBack;
        }

        @Override
        public void onError(Request request, Exception e) {
            // Network or request failures are reported as code 2 with the original message.
            callBack.onDone(2, new SFChatException(e.getMessage()));
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity responseEntity = gson.fromJson(response, ResponseEntity.class);
                // Only errcode 0 counts as success; any other code passes the server's errmsg on.
                // Parse errors fall into the catch below.
                if (responseEntity.getErrcode() == 0) {
                    callBack.onDone(1, null);
                } else {
                    callBack.onDone(2, new SFChatException(responseEntity.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(2, new SFChatException(e.getMessage()));
            }
            // The dialog is closed after onDone, whatever the outcome.
            progressDialog.dismiss();
        }
    }
}
