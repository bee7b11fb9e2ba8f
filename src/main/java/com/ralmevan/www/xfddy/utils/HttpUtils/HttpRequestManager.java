/*
 * Sends the app's requests to its two service bases and turns the JSON replies into results for
 * the screens. Most public methods put their arguments into a string map.
 * ResforSignUtil.getRequestUrl turns that map and an endpoint constant into the request URL, which
 * goes to OkHttpClientManager.getAsyn, or to postAsyn together with form or multipart params,
 * along with one of the private callback classes. Each callback parses the reply with Gson, treats
 * errcode 0 as success and calls the caller's HttpRequestResultManager.onDone; a payload travels
 * in the obj of an SFChatException even on success, and a success without a payload passes null.
 * The login, registration and user info replies instead copy fields into the global
 * MyApplication.user and save it with User.mWriteUserInfo. The context and progressDialog fields
 * are shared by every call on one instance: methods overwrite them before sending, and callbacks
 * read them when the replies arrive.
 */
package com.ralmevan.www.xfddy.utils.HttpUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralmevan.www.xfddy.entity.AddContact;
import com.ralmevan.www.xfddy.entity.NapGroupsEntity;
import com.ralmevan.www.xfddy.entity.NapUsers;
import com.ralmevan.www.xfddy.entity.AddImMember;
import com.ralmevan.www.xfddy.entity.CarInfo;
import com.ralmevan.www.xfddy.entity.CommanderHomeEntity;
import com.ralmevan.www.xfddy.entity.ContactInfo;
import com.ralmevan.www.xfddy.entity.DispatchEntity;
import com.ralmevan.www.xfddy.entity.DispatchEvent;
import com.ralmevan.www.xfddy.entity.DispatchMember;
import com.ralmevan.www.xfddy.entity.DispatchNapEntity;
import com.ralmevan.www.xfddy.entity.DutyByMonth;
import com.ralmevan.www.xfddy.entity.DutyDay;
import com.ralmevan.www.xfddy.entity.EditContact;
import com.ralmevan.www.xfddy.entity.EquipEntity;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.entity.GetEquipLabels;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
import com.ralmevan.www.xfddy.entity.GroupInfo;
import com.ralmevan.www.xfddy.entity.HandserRadioMessage;
import com.ralmevan.www.xfddy.entity.HomeEntity;
import com.ralmevan.www.xfddy.entity.KeyUnit;
import com.ralmevan.www.xfddy.entity.KeyUnitInfo;
import com.ralmevan.www.xfddy.entity.KeyUnitMarker;
import com.ralmevan.www.xfddy.entity.KeyUnitPic;
import com.ralmevan.www.xfddy.entity.KeyUnitTeam;
import com.ralmevan.www.xfddy.entity.LinkMemberLocationNew;
import com.ralmevan.www.xfddy.entity.LocationRange;
import com.ralmevan.www.xfddy.entity.MapNapEntity;
import com.ralmevan.www.xfddy.entity.MessageBean;
import com.ralmevan.www.xfddy.entity.MonthDanger;
import com.ralmevan.www.xfddy.entity.NapContactInfo;
import com.ralmevan.www.xfddy.entity.NapGroupBean;
import com.ralmevan.www.xfddy.entity.NewsEntity;
import com.ralmevan.www.xfddy.entity.NoticeEntity;
import com.ralmevan.www.xfddy.entity.PushEntity;
import com.ralmevan.www.xfddy.entity.RegistResponse;
import com.ralmevan.www.xfddy.entity.ResponseEntity;
import com.ralmevan.www.xfddy.entity.ReversePlan;
import com.ralmevan.www.xfddy.entity.SearchContactList;
import com.ralmevan.www.xfddy.entity.SignInfo;
import com.ralmevan.www.xfddy.entity.SignRule;
import com.ralmevan.www.xfddy.entity.PowerCountGet;
import com.ralmevan.www.xfddy.entity.QueryEntity;
import com.ralmevan.www.xfddy.entity.SignScuess;
import com.ralmevan.www.xfddy.entity.StationAttendInfo;
import com.ralmevan.www.xfddy.entity.StationHomeEntity;
import com.ralmevan.www.xfddy.entity.StationMember;
import com.ralmevan.www.xfddy.entity.StationUpper;
import com.ralmevan.www.xfddy.entity.TeamInfo;
import com.ralmevan.www.xfddy.entity.TeamResponse;
import com.ralmevan.www.xfddy.entity.TimeCount;
import com.ralmevan.www.xfddy.entity.UpdateInfo;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.entity.UserFeedBackTypeGet;
import com.ralmevan.www.xfddy.entity.UserInfoUpdateResult;
import com.ralmevan.www.xfddy.entity.ValidCode;
import com.ralmevan.www.xfddy.entity.WaterCount;
import com.ralmevan.www.xfddy.entity.WaterInfo;
import com.ralmevan.www.xfddy.entity.WaterList;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.MapUtils;
import com.ralmevan.www.xfddy.utils.ResforSignUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * App指挥部http请求数据管理类
 *
 */
public class HttpRequestManager {

    public static final String IP = "http://192.168.3.65:8080";
    public static final String URL_WEB = "https://portal.example/h5/index/#/";

    /**
     * Base for most endpoints below; getUrl also appends its video path to this base directly
     * rather than through a constant.
     */
    public static final String URL_BASE = "https://portal.example";
    /**
     * Second base, used only by URL_GROUPDISPATCH, URL_DISMISSGROUPCREATED, URL_TIMECOUNT,
     * URL_ADDIMMEMBER, URL_ALLLINKMEMBERS, URL_CREATETEAM, URL_GROUPTEAM, URL_ALLTEAMS and
     * URL_DISMISSGROUP; moving an endpoint to the other base changes which host receives that
     * request.
     */
    public static final String URL_BASEDISPATCH = "https://dispatch.example";
    /**
     * Each endpoint is a plain concatenation of a base and a path, fixed when the class loads; of
     * these path constants, only URL_APKDOWNLOAD is public, and the rest are private to this
     * class.
     */
    private static final String URL_USERREGIST = URL_BASE + "/app/user/register";
    private static final String URL_USERLOGIN = URL_BASE + "/app/user/login";
    private static final String URL_PCLOGIN = URL_BASE + "/app/user/accountlogin";
    private static final String URL_VALIDCODE = URL_BASE + "/app/user/getValidCode";
    /**
     * Public so that code outside this class can reach the version endpoint; versionCheck posts to
     * it from here.
     */
    public static final String URL_APKDOWNLOAD = URL_BASE + "/app/user/getAppVersion";
    private static final String URL_FEEDBACKTYPE = URL_BASE + "/app/user/getFeedBackType";
    private static final String URL_UPDATEAVATOR = URL_BASE + "/app/user/uploadAvatar";
    private static final String URL_GETUSERINFO = URL_BASE + "/app/user/getUserInfo";
    private static final String URL_GETEQUIPLABELS = URL_BASE + "/app/nap/getEquipLabels";
    private static final String URL_GETFIREROLE = URL_BASE + "/statistics/0110001.jpi";
    private static final String URL_SEARCHCONTACTS = URL_BASE + "/contact/0108006.jpi";
    private static final String URL_IMCONTACTS = URL_BASE + "/contact/0108005.jpi";
    private static final String URL_GOVCONTACTS = URL_BASE + "/contact/0108004.jpi";
    /**
     * Same path as URL_NAPBRIDAGECONTACTS; the requests differ only in their parameters, with
     * getNapUsersInfo sending napId while getNapGroupUsers and getNapList send fireId.
     */
    private static final String URL_GETNAPUSERSINFO = URL_BASE + "/contact/0108009.jpi";
    private static final String URL_NAPUPPER = URL_BASE + "/contact/0108011.jpi";
    private static final String URL_NAPBRIDAGECONTACTS = URL_BASE + "/contact/0108009.jpi";
    private static final String URL_FIRECONTACTS = URL_BASE + "/contact/0108010.jpi";
    /**
     * Same path as URL_GOVCONTACTS; getGovContacts and getExpertUsers differ only in the
     * contactType value they send, gov or expert.
     */
    private static final String URL_GETGOVOREXPERTUSERS = URL_BASE + "/contact/0108004.jpi";
    private static final String URL_MSG = URL_BASE + "/app/notice/finds";
    private static final String URL_DELNOTICE = URL_BASE + "/app/notice/delete";
    private static final String URL_SENDNOTICE = URL_BASE + "/app/notice/send";
    private static final String URL_FIREHISTROY = URL_BASE + "/app/event/find";
    private static final String URL_FIREDETAIL = URL_BASE + "/app/event/view";
    private static final String URL_FIREANALYSIS = URL_BASE + "/app/event/count";
    private static final String URL_DELCONTACT = URL_BASE + "/app/contacts/delete";
    private static final String URL_CONTACTDETAIL = URL_BASE + "/app/contacts/view";
    private static final String URL_EDITCONTACT = URL_BASE + "/app/contacts/edit";
    private static final String URL_ADDCONTACT = URL_BASE + "/app/contacts/add";
    private static final String URL_NAPGROUPS = URL_BASE + "/app/contacts/napGroups";
    private static final String URL_NAPUSERSBYNAPID = URL_BASE + "/app/contacts/napUsers";
    private static final String URL_HOMENEWS = URL_BASE + "/app/yq/list";

    private static final String URL_SIGNINFO = URL_BASE + "/attendance/0107001.jpi";
    private static final String URL_WATERINFO = URL_BASE + "/app/headwaters/view";
    private static final String URL_LOCATIONRANGE = URL_BASE + "/attendance/0107002.jpi";
    private static final String URL_SIGN = URL_BASE + "/attendance/0107003.jpi";
    private static final String URL_STATIONMEMBER = URL_BASE + "/app/nap/getMemberListByNapId";
    private static final String URL_STATIONATTEND = URL_BASE + "/attendance/0107005.jpi";
    private static final String URL_STATIONEQUIP = URL_BASE + "/app/nap/getEquipListByNapId";
    private static final String URL_DELWATER = URL_BASE + "/app/headwaters/delete";
    private static final String URL_WATERSTATUE = URL_BASE + "/app/headwaters/edit/usable";
    private static final String URL_UPLOADWATERPIC = URL_BASE + "/app/headwaters/uploadImage";
    private static final String URL_DELEWATERPIC = URL_BASE + "/app/headwaters/removeImage";
    private static final String URL_WATERLIST = URL_BASE + "/app/headwaters/list";
    private static final String URL_KEYUNITLIST = URL_BASE + "/company/0112007.jpi";
    private static final String URL_GETHANDSETRADIO = URL_BASE + "/app/stat/findHandsetRadio";
    /**
     * The three station lookups getDispatchXfStation, getDispatchNapStation and
     * getAllDispatchStation each use their own endpoint here and parse their own reply class.
     */
    private static final String URL_DISPATCH_XF_NEW = URL_BASE + "/dispatch/0113002.jpi";
    private static final String URL_DISPATCH_NAP = URL_BASE + "/dispatch/0113001.jpi";
    private static final String URL_ALLDISPATCHNEW = URL_BASE + "/dispatch/0113003.jpi";
    private static final String URL_STARTDISPATCH = URL_BASE + "/app/dispatcher/start";
    private static final String URL_GROUPDISPATCH = URL_BASEDISPATCH + "/app/wim/createGroupDispatcher";
    private static final String URL_FINDDISPATCH = URL_BASE + "/app/user/findDispatch";
    private static final String URL_DISMISSGROUPCREATED = URL_BASEDISPATCH + "/app/wim/deleteImGroup";
    private static final String URL_TIMECOUNT = URL_BASEDISPATCH + "/app/wim/getGroupTime";
    private static final String URL_UPLOADEVENT = URL_BASE + "/app/dispatcher/memberConfirm";
    private static final String URL_ADDIMMEMBER = URL_BASEDISPATCH + "/app/wim/addGroupMembers";
    private static final String URL_UPDATEADDRESS = URL_BASE + "/app/user/updateUserAddress";
    private static final String URL_ALLLINKMEMBERS = URL_BASEDISPATCH + "/app/wim/findGroupUsers";
    private static final String URL_DELETEEQUIP = URL_BASE + "/app/nap/deleteNapEquip";
    private static final String URL_STATIONEQUIPBYUSERID = URL_BASE + "/app/nap/getEquipListByUserId";
    private static final String URL_GETSIGNRULE = URL_BASE + "/app/nap/getSignRule";
    private static final String URL_SETSIGNRULE = URL_BASE + "/app/nap/setSignRule";
    private static final String URL_UPLOADNAPPIC = URL_BASE + "/app/nap/uploadNapImage";
    private static final String URL_DELETEMEMBER = URL_BASE + "/app/nap/deleteNapMember";
    private static final String URL_XFPOWER = URL_BASE + "/statistics/0110002.jpi";
    private static final String URL_POWERQUERY = URL_BASE + "/statistics/0110003.jpi";
    private static final String URL_CHANGEUSERATTEND = URL_BASE + "/attendance/0107004.jpi";
    private static final String URL_CREATETEAM = URL_BASEDISPATCH + "/app/wim/createImGroup";
    private static final String URL_GROUPTEAM = URL_BASEDISPATCH + "/app/wim/findGroupType";
    private static final String URL_ALLTEAMS = URL_BASEDISPATCH + "/app/wim/getValidGroup";
    private static final String URL_KEYUNIT = URL_BASE + "/company/0112001.jpi";
    private static final String URL_KEYUNITINFO = URL_BASE + "/company/0112002.jpi";
    private static final String URL_KEYUNITRECENT = URL_BASE + "/company/0112003.jpi";
    private static final String URL_KEYUNITTEAM = URL_BASE + "/company/0112006.jpi";
    private static final String URL_KEYUNITPIC = URL_BASE + "/company/0112021.jpi";
    private static final String URL_MESSAGEHISTROY = URL_BASE + "/app/event/findEventIm";
    private static final String URL_DISPATCHMEMBER = URL_BASE + "/user/0103005.jpi";
    private static final String URL_WATERCOUNT = URL_BASE + "/water/0105005.jpi";
    private static final String URL_DUTYBYMONTH = URL_BASE + "/app/napDuty/getDutyByMonth";
    private static final String URL_DUTYBYDAY = URL_BASE + "/app/napDuty/getUsersDutyByDay";
    private static final String URL_DUTYSUBMIT = URL_BASE + "/app/napDuty/submit";
    private static final String URL_SIGNDETAIL = URL_BASE + "/attendance/0107006.jpi";
    private static final String URL_DAYCHECK = URL_BASE + "/attendance/0107007.jpi";
    private static final String URL_GROUPRANK = URL_BASE + "/attendance/0107008.jpi";
    private static final String URL_PERSONALRANK = URL_BASE + "/attendance/0107009.jpi";
    private static final String URL_ROLLCALLNAPS = URL_BASE + "/rollCall/0106001.jpi";
    private static final String URL_ROLLCALLUSER = URL_BASE + "/rollCall/0106002.jpi";
    private static final String URL_ROLLCALLHISTROY = URL_BASE + "/rollCall/0106003.jpi";
    private static final String URL_ROLLCALLINFO = URL_BASE + "/rollCall/0106004.jpi";
    private static final String URL_ROLLCALL = URL_BASE + "/rollCall/0106006.jpi";
    private static final String URL_DISMISSGROUP = URL_BASEDISPATCH + "/app/wim/disbandGroup";
    private static final String URL_KEYUNITPLANWH = URL_BASE + "/company/0112010.jpi";
    private static final String URL_ENDAV = URL_BASE + "/app/avtime/end";
    private static final String URL_STARTAV = URL_BASE + "/app/avtime/start";
    private static final String URL_AVCHECK = URL_BASE + "/app/avtime/isResources";
    private static final String URL_CAR = URL_BASE + "/app/vehicle/dispatched";

    /**
     * Holds the same value that regist sends for appId, although regist writes it as a string
     * literal.
     */
    private static final int APPID = 1001;
    /**
     * 请求超时
     */
    private static final String TIMEOUT = "timeout";
    /**
     * Most request methods assign this before sending. GetUserInfoCallBack reads it to persist the
     * user when its reply arrives, so the Context used is whichever one was set last on this
     * instance.
     */
    protected Context context;
    /**
     * One dialog slot shared by all requests on this instance. Each method that shows a dialog
     * replaces the field, and the callbacks dismiss whatever dialog the field holds when their
     * reply comes in.
     */
    private ProgressDialog progressDialog;
    /**
     * http请求回调接口完成标志，成功
     */
    public static final int DONEFLAG_SUCCESS = 1;
    /**
     * http请求回调接口完成标志，异常
     */
    public static final int DONEFLAG_FAILED = 2;

    /**
     * Needs no setup; the only state is the context and progressDialog fields, which later calls
     * fill in.
     */
    public HttpRequestManager() {

    }

    /**
     * 注册接口
     */
    public void regist(final Context context, User mUser, final HttpRequestResultManager callBack) {
        // Optional fields are added only when non-empty, so the form body holds between two and
        // seven params; appDeviceId and appId are always present.
        List<OkHttpClientManager.Param> params = Lists.newArrayList();
        //设置请求参数
        if (!TextUtils.isEmpty(mUser.getPhoneNum())) {
            OkHttpClientManager.Param paramPhonenum = new OkHttpClientManager.Param("phoneNum", mUser.getPhoneNum());
            params.add(paramPhonenum);
        }
        //取不到imei时传空值
        if (TextUtils.isEmpty(mUser.get_imei())) {
            // A null or empty device id becomes a single space, so appDeviceId always has a value;
            // this writes back into the caller's User object. The login methods use an empty
            // string in the same case.
            mUser.set_imei(" ");
        }
        OkHttpClientManager.Param paramIMEI = new OkHttpClientManager.Param("appDeviceId", mUser.get_imei());
        params.add(paramIMEI);
        // Registration posts straight to its endpoint with the form body alone; unlike login, it
        // does not pass a map through ResforSignUtil.getRequestUrl.
        OkHttpClientManager.Param paramAppID = new OkHttpClientManager.Param("appId", "1001");
        params.add(paramAppID);
        if (!TextUtils.isEmpty(mUser.getUsername())) {
            OkHttpClientManager.Param paramUsername = new OkHttpClientManager.Param("realName", mUser.getUsername());
            params.add(paramUsername);
        }
        if (!TextUtils.isEmpty(mUser.getValidCode())) {
            OkHttpClientManager.Param paramLocation = new OkHttpClientManager.Param("validCode", mUser.getValidCode());
            params.add(paramLocation);
        }
        if (!TextUtils.isEmpty(mUser.getAppDevice())) {
            OkHttpClientManager.Param paramAppDevice = new OkHttpClientManager.Param("appDevice", mUser.getAppDevice());
            params.add(paramAppDevice);
        }
        if (!TextUtils.isEmpty(mUser.getToken())) {
            OkHttpClientManager.Param paramToken = new OkHttpClientManager.Param("huaweiToken", mUser.getToken());
            params.add(paramToken);
        }
        // The reply is read as RegistResponse. On success the returned id, real name, phone and
        // function list are copied into MyApplication.user, the device maker is set from the
        // phone, and the user is saved before the caller is told.
        OkHttpClientManager.postAsyn(URL_USERREGIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure hands the raw exception to onDone, not an SFChatException, so
                // callers of regist must not cast it.
                callBack.onDone(DONEFLAG_FAILED, e);
            }

            @Override
            public void onResponse(String response) {
                try {

                    Logger.e(response);
                    Gson gson = new Gson();
                    RegistResponse registResponse = gson.fromJson(response, RegistResponse.class);
                    // Any non-zero errcode is a refusal. A reply that does not parse, or whose
                    // data is null on success, throws inside the try and is reported as a failure
                    // carrying that exception.
                    if (registResponse.getErrcode() == 0) {
                        MyApplication.user.setUserId(registResponse.getData().getUserId());
                        MyApplication.user.setUsername(registResponse.getData().getRealName());
                        MyApplication.user.setPhoneNum(registResponse.getData().getPhoneNum());
                        MyApplication.user.setFuncList(registResponse.getData().getFuncList());
                        // Build.MANUFACTURER is stored lowercased, so a maker string "ABC" is kept
                        // as "abc"; the reply has no say in this value.
                        MyApplication.user.setAppDevice(Build.MANUFACTURER.toLowerCase());

                        // This context is the method's final parameter captured by the anonymous
                        // callback, not the context field. The user is saved before onDone, so a
                        // success handler that reads the stored user sees the new values.
                        User.mWriteUserInfo(context);

                        callBack.onDone(DONEFLAG_SUCCESS, null);

                    } else {
                        // A refusal carries only the server's errmsg, with no errcode, unlike the
                        // two login methods.
                        callBack.onDone(DONEFLAG_FAILED, new SFChatException(registResponse.getErrmsg()));
                    }
                } catch (Exception e) {
                    //注册失败
                    callBack.onDone(DONEFLAG_FAILED, e);
                }
            }
        }, params.toArray(new OkHttpClientManager.Param[params.size()]));


    }

    /**
     * 登录接口，使用验证码登录
     */
    public void login(final Context context, User mUser, final HttpRequestResultManager callBack) {
        // Two collections are filled side by side: params becomes the POST form body and map feeds
        // getRequestUrl. Each optional field goes into both or neither, so the URL and the body
        // always carry the same keys.
        List<OkHttpClientManager.Param> params = Lists.newArrayList();
        Map<String, String> map = new HashMap<>();
        //设置请求参数
        if (!TextUtils.isEmpty(mUser.getPhoneNum())) {
            OkHttpClientManager.Param paramPhonenum = new OkHttpClientManager.Param("phoneNum", mUser.getPhoneNum());
            params.add(paramPhonenum);
            map.put("phoneNum", mUser.getPhoneNum());
        }
        //取不到imei时传空值
        if (TextUtils.isEmpty(mUser.get_imei())) {
            // Empty rather than the single space regist uses; the value still goes into both the
            // map and the form body below.
            mUser.set_imei("");
        }
        map.put("appDeviceId", mUser.get_imei());
        OkHttpClientManager.Param paramIMEI = new OkHttpClientManager.Param("appDeviceId", mUser.get_imei());
        params.add(paramIMEI);

        if (!TextUtils.isEmpty(mUser.getValidCode())) {
            OkHttpClientManager.Param paramValidCode = new OkHttpClientManager.Param("validCode", mUser.getValidCode());
            params.add(paramValidCode);
            map.put("validCode", mUser.getValidCode());
        }
        if (!TextUtils.isEmpty(mUser.getAppDevice())) {
            OkHttpClientManager.Param paramAppDevice = new OkHttpClientManager.Param("appDevice", mUser.getAppDevice());
            params.add(paramAppDevice);
            map.put("appDevice", mUser.getAppDevice());
        }
        if (!TextUtils.isEmpty(mUser.getToken())) {
            OkHttpClientManager.Param paramToken = new OkHttpClientManager.Param("huaweiToken", mUser.getToken());
            params.add(paramToken);
            map.put("huaweiToken", mUser.getToken());
        }
        // The request URL is derived from the same key set as the body. In this class the flag
        // passed to getRequestUrl is false for every POST and true for every GET.
        String url = ResforSignUtil.getRequestUrl(map, URL_USERLOGIN, false);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors are logged and then wrapped in an SFChatException holding only
                // the message.
                Logger.e("login result error=" + e.getMessage());
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                try {

                    Gson gson = new Gson();
                    RegistResponse registResponse = gson.fromJson(response, RegistResponse.class);

                    // On errcode 0, every profile field the reply carries replaces the matching
                    // field of MyApplication.user, including the IM token, role and function
                    // lists, org, personal details and abbreviated name. The device maker is taken
                    // from the phone, not from the reply.
                    if (registResponse.getErrcode() == 0) {

                        MyApplication.user.setImToken(registResponse.getData().getImToken());
                        MyApplication.user.setUserId(registResponse.getData().getUserId());
                        MyApplication.user.setFuncList(registResponse.getData().getFuncList());
                        MyApplication.user.setUserType(registResponse.getData().getUserType());
                        MyApplication.user.setOrgName(registResponse.getData().getOrgName());
                        MyApplication.user.setOrgId(registResponse.getData().getOrgId());
                        MyApplication.user.setRoleList(registResponse.getData().getRoleList());
                        MyApplication.user.setUsername(registResponse.getData().getRealName());
                        MyApplication.user.setPhoneNum(registResponse.getData().getPhoneNum());
                        MyApplication.user.setAppDevice(android.os.Build.MANUFACTURER.toLowerCase());
                        MyApplication.user.setAvatar(registResponse.getData().getAvatar());
                        MyApplication.user.setOrgName(registResponse.getData().getOrgName());
                        MyApplication.user.setBirthday(registResponse.getData().getBirthday());
                        MyApplication.user.setEducation(registResponse.getData().getEduLevel());
                        MyApplication.user.setGender(registResponse.getData().getGender());
                        MyApplication.user.setRemark(registResponse.getData().getRemark());
                        MyApplication.user.setPosition(registResponse.getData().getPosition());
                        MyApplication.user.setdName(registResponse.getData().getDName());
                        MyApplication.user.setXfCornet(registResponse.getData().getXfCornet());
                        MyApplication.user.setAbbrName(registResponse.getData().getAbbrName());

                        // The user is saved through the captured Context parameter before success
                        // is reported, so a screen opened from the success handler can read the
                        // stored profile.
                        User.mWriteUserInfo(context);

                        callBack.onDone(DONEFLAG_SUCCESS, null);

                    } else {
                        // The failure carries both errmsg and errcode, so callers can branch on
                        // the server's code; registration and most other callbacks pass the
                        // message only.
                        callBack.onDone(DONEFLAG_FAILED, new SFChatException(registResponse.getErrmsg(), registResponse.getErrcode()));
                    }
                } catch (Exception e) {
                    //登录失败
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
                }
            }
        }, params.toArray(new OkHttpClientManager.Param[params.size()]));


    }

    /**
     * 登录接口，使用密码登录
     */
    public void loginPC(final Context context, User mUser, final HttpRequestResultManager callBack) {
        // Follows the same flow as login, except for the endpoint and for the value from
        // getValidCode, which is sent under the key password. For this call the User's valid-code
        // field therefore holds the password.
        List<OkHttpClientManager.Param> params = Lists.newArrayList();
        Map<String, String> map = new HashMap<>();
        //设置请求参数
        if (!TextUtils.isEmpty(mUser.getPhoneNum())) {
            OkHttpClientManager.Param paramPhonenum = new OkHttpClientManager.Param("phoneNum", mUser.getPhoneNum());
            params.add(paramPhonenum);
            map.put("phoneNum", mUser.getPhoneNum());
        }
        //取不到imei时传空值
        if (TextUtils.isEmpty(mUser.get_imei())) {
            mUser.set_imei("");
        }
        map.put("appDeviceId", mUser.get_imei());
        OkHttpClientManager.Param paramIMEI = new OkHttpClientManager.Param("appDeviceId", mUser.get_imei());
        params.add(paramIMEI);

        if (!TextUtils.isEmpty(mUser.getValidCode())) {
            // The password goes in both the form body and the map given to getRequestUrl, exactly
            // as the code does in login.
            OkHttpClientManager.Param paramValidCode = new OkHttpClientManager.Param("password", mUser.getValidCode());
            params.add(paramValidCode);
            map.put("password", mUser.getValidCode());
        }
        if (!TextUtils.isEmpty(mUser.getAppDevice())) {
            OkHttpClientManager.Param paramAppDevice = new OkHttpClientManager.Param("appDevice", mUser.getAppDevice());
            params.add(paramAppDevice);
            map.put("appDevice", mUser.getAppDevice());
        }
        if (!TextUtils.isEmpty(mUser.getToken())) {
            OkHttpClientManager.Param paramToken = new OkHttpClientManager.Param("huaweiToken", mUser.getToken());
            params.add(paramToken);
            map.put("huaweiToken", mUser.getToken());
        }
        // The reply handling below copies the same fields as login does, so a change to the
        // profile fields usually belongs in both methods.
        String url = ResforSignUtil.getRequestUrl(map, URL_PCLOGIN, false);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("login result error=" + e.getMessage());
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                try {

                    Gson gson = new Gson();
                    RegistResponse registResponse = gson.fromJson(response, RegistResponse.class);

                    if (registResponse.getErrcode() == 0) {

                        MyApplication.user.setImToken(registResponse.getData().getImToken());
                        MyApplication.user.setUserId(registResponse.getData().getUserId());
                        MyApplication.user.setFuncList(registResponse.getData().getFuncList());
                        MyApplication.user.setUserType(registResponse.getData().getUserType());
                        MyApplication.user.setOrgName(registResponse.getData().getOrgName());
                        MyApplication.user.setOrgId(registResponse.getData().getOrgId());
                        MyApplication.user.setRoleList(registResponse.getData().getRoleList());
                        MyApplication.user.setUsername(registResponse.getData().getRealName());
                        MyApplication.user.setPhoneNum(registResponse.getData().getPhoneNum());
                        MyApplication.user.setAppDevice(android.os.Build.MANUFACTURER.toLowerCase());
                        MyApplication.user.setAvatar(registResponse.getData().getAvatar());
                        MyApplication.user.setOrgName(registResponse.getData().getOrgName());
                        MyApplication.user.setBirthday(registResponse.getData().getBirthday());
                        MyApplication.user.setEducation(registResponse.getData().getEduLevel());
                        MyApplication.user.setGender(registResponse.getData().getGender());
                        MyApplication.user.setRemark(registResponse.getData().getRemark());
                        MyApplication.user.setPosition(registResponse.getData().getPosition());
                        MyApplication.user.setdName(registResponse.getData().getDName());
                        MyApplication.user.setXfCornet(registResponse.getData().getXfCornet());
                        MyApplication.user.setAbbrName(registResponse.getData().getAbbrName());

                        User.mWriteUserInfo(context);

                        callBack.onDone(DONEFLAG_SUCCESS, null);

                    } else {
                        // As in login, both the code and the message go back, so a caller can
                        // react to specific server codes.
                        callBack.onDone(DONEFLAG_FAILED, new SFChatException(registResponse.getErrmsg(), registResponse.getErrcode()));
                    }
                } catch (Exception e) {
                    //登录失败
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
                }
            }
        }, params.toArray(new OkHttpClientManager.Param[params.size()]));


    }


    /**
     * 请求验证码接口
     */
    public void getValidCode(String phoneNum, int validType, final HttpRequestResultManager callBack) {
        // phoneNum is skipped when empty. validType is always sent and is turned into text by
        // concatenation, so 2 becomes "2".
        Map<String, String> map = new HashMap<>();
        List<OkHttpClientManager.Param> params = Lists.newArrayList();
        //设置请求参数
        if (!TextUtils.isEmpty(phoneNum)) {
            OkHttpClientManager.Param paramPhoneNum = new OkHttpClientManager.Param("phoneNum", phoneNum);
            params.add(paramPhoneNum);
            map.put("phoneNum", phoneNum);
        }

        OkHttpClientManager.Param paramValidType = new OkHttpClientManager.Param("validType", validType + "");
        params.add(paramValidType);
        map.put("validType", validType + "");

        // This is a GET, so the arguments reach the server only through the URL that getRequestUrl
        // builds from the map.
        String url = ResforSignUtil.getRequestUrl(map, URL_VALIDCODE, true);
        // onStart runs synchronously before the request is queued, so it always comes before the
        // matching onDone.
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("regist result error=" + e.getMessage());
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                try {

                    Logger.e(response);
                    Gson gson = new Gson();
                    ResponseEntity<ValidCode> validResponse = gson.fromJson(response, new TypeToken<ResponseEntity<ValidCode>>() {
                    }.getType());
                    // Success is reported with a null exception; the parsed ValidCode data is not
                    // handed on, so the caller learns only that a code was sent.
                    if (validResponse.getErrcode() == 0) {
                        callBack.onDone(DONEFLAG_SUCCESS, null);

                    } else {
                        callBack.onDone(DONEFLAG_FAILED, new SFChatException(validResponse.getErrmsg()));
                    }
                } catch (Exception e) {
                    //获取验证码失败
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
                }
            }
        });
    }

    /**
     * 版本更新请求接口
     */
    public void versionCheck(Context context, final HttpRequestResultManager callback) {

        // The version name from CommonUtils.getAppVersionName goes both as the form param and in
        // the map used to build the URL.
        final OkHttpClientManager.Param paramVersion = new OkHttpClientManager.Param("version", CommonUtils.getAppVersionName(context));
        Map<String, String> params = new HashMap<>();
        params.put("version", CommonUtils.getAppVersionName(context));
        String url = ResforSignUtil.getRequestUrl(params, URL_APKDOWNLOAD, false);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    UpdateInfo updateInfo = gson.fromJson(response, UpdateInfo.class);

                    // On errcode 0, the whole UpdateInfo rides in the exception's obj together
                    // with its message and code, for the caller to read.
                    if (updateInfo.getErrcode() == 0) {
                        SFChatException exception = new SFChatException(updateInfo.getErrmsg(), updateInfo.getErrcode());
                        exception.setObj(updateInfo);
                        callback.onDone(DONEFLAG_SUCCESS, exception);
                    } else {
                        callback.onDone(0, new SFChatException(updateInfo.getErrmsg()));
                    }
                } catch (Exception e) {
                    callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
                }
            }
        }, paramVersion);
    }


    /**
     * Hands the parsed UserFeedBackTypeGet (the feedback types) over through setObj on success.
     */
    private class UserFeedBackTypeCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        UserFeedBackTypeCallBack(HttpRequestResultManager callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {
                // A reply that is not valid JSON for UserFeedBackTypeGet throws inside the try and
                // ends as a failure holding the parse message.
                UserFeedBackTypeGet typeGet = new Gson().fromJson(response, UserFeedBackTypeGet.class);
                if (typeGet.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(typeGet.getErrmsg(), typeGet.getErrcode());
                    exception.setObj(typeGet);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(typeGet.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取用户反馈类型
     */
    public void getUserFeedBackType(Context context, final HttpRequestResultManager callback) {
        // The parameter map is empty, so the request carries nothing about the current user.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        String url = ResforSignUtil.getRequestUrl(params, URL_FEEDBACKTYPE, true);
        OkHttpClientManager.getAsyn(url, new UserFeedBackTypeCallBack(callback));
    }

    /**
     * Hands the parsed UserInfoUpdateResult (the new avatar's address) over through setObj on
     * success.
     */
    private class UpdateAvatorCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        UpdateAvatorCallBack(HttpRequestResultManager callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {
                // The caller gets the whole UserInfoUpdateResult, not just its data; a server
                // refusal keeps only the errmsg.
                UserInfoUpdateResult result = new Gson().fromJson(response, UserInfoUpdateResult.class);
                if (result.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(result.getErrmsg(), result.getErrcode());
                    exception.setObj(result);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(result.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 上传用户头像: the picture goes as the multipart file "avatar" with the user id.
     */
    public void updateAvator(Context context, String userId, java.io.File file, final HttpRequestResultManager callback) {
        // The picture is posted as multipart under the field avatar, with userId both as a text
        // part and in the URL map. MyApplication.user is not changed here; updating the stored
        // avatar is up to the caller.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(params, URL_UPDATEAVATOR, false);
        OkHttpClientManager.postAsyn(url, new UpdateAvatorCallBack(callback), file, "avatar",
                new OkHttpClientManager.Param("userId", userId));
    }


    /**
     * Refreshes the stored profile. On errcode 0, each field of the returned user replaces the one
     * in MyApplication.user, including the forceLogout flag and the lists of roles and functions,
     * and the result is persisted through the outer context field.
     */
    private class GetUserInfoCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        public GetUserInfoCallBack(HttpRequestResultManager callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {

                Gson gson = new Gson();
                // The TypeToken keeps the generic argument, so data is built as a User; parsing
                // with ResponseEntity.class alone would not give a User back from getData().
                ResponseEntity<User> userinfoResponse = gson.fromJson(response, new TypeToken<ResponseEntity<User>>() {
                }.getType());
                if (userinfoResponse.getErrcode() == 0) {

                    MyApplication.user.setImToken(userinfoResponse.getData().getImToken());
                    MyApplication.user.setRoleList(userinfoResponse.getData().getRoleList());
                    MyApplication.user.setFuncList(userinfoResponse.getData().getFuncList());
                    // forceLogout is copied like any other field, so the caller can check it on
                    // MyApplication.user after success.
                    MyApplication.user.setForceLogout(userinfoResponse.getData().getForceLogout());
                    MyApplication.user.setUserId(userinfoResponse.getData().getUserId());
                    MyApplication.user.setOrgId(userinfoResponse.getData().getOrgId());
                    MyApplication.user.setUserType(userinfoResponse.getData().getUserType());
                    MyApplication.user.setUsername(userinfoResponse.getData().getRealName());
                    MyApplication.user.setPhoneNum(userinfoResponse.getData().getPhoneNum());
                    MyApplication.user.setOrgName(userinfoResponse.getData().getOrgName());
                    MyApplication.user.setBirthday(userinfoResponse.getData().getBirthday());
                    MyApplication.user.setEduLevel(userinfoResponse.getData().getEduLevel());
                    MyApplication.user.setGender(userinfoResponse.getData().getGender());
                    MyApplication.user.setRemark(userinfoResponse.getData().getRemark());
                    MyApplication.user.setAppDevice(android.os.Build.MANUFACTURER.toLowerCase());
                    MyApplication.user.setAvatar(userinfoResponse.getData().getAvatar());
                    MyApplication.user.setPosition(userinfoResponse.getData().getPosition());
                    MyApplication.user.setdName(userinfoResponse.getData().getdName());
                    MyApplication.user.setXfCornet(userinfoResponse.getData().getXfCornet());
                    MyApplication.user.setAbbrName(userinfoResponse.getData().getAbbrName());
                    // This reads the outer context field, which getUserInfo sets before sending;
                    // if another call on this instance replaced it in the meantime, the newer
                    // Context is used.
                    User.mWriteUserInfo(context);
                    callBack.onDone(DONEFLAG_SUCCESS, null);

                } else {
                    // A refusal keeps both errmsg and errcode.
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(userinfoResponse.getErrmsg(), userinfoResponse.getErrcode()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }


    /**
     * Reads the same user reply as GetUserInfoCallBack, but takes only the function list into
     * MyApplication.user. It never calls User.mWriteUserInfo, so the stored copy keeps the old
     * list.
     */
    private class GetFuncListCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        public GetFuncListCallBack(HttpRequestResultManager callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {

                Logger.e(response);
                Gson gson = new Gson();
                ResponseEntity<User> userinfoResponse = gson.fromJson(response, new TypeToken<ResponseEntity<User>>() {
                }.getType());
                if (userinfoResponse.getErrcode() == 0) {
                    // Only the function list changes; every other field of the global user is left
                    // as it was.
                    MyApplication.user.setFuncList(userinfoResponse.getData().getFuncList());
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(userinfoResponse.getErrmsg(), userinfoResponse.getErrcode()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取用户信息
     *
     * @params context
     * @params userId         用户id
     * @params appVersionName apk版本号
     */
    public void getUserInfo(final Context context, String userId, String appVersionName, final HttpRequestResultManager httpRequestResultManager) {
        // The Context is stored first because GetUserInfoCallBack persists the user through this
        // field when the reply arrives.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The device id comes from CommonUtils.getIMEI at call time, alongside userId and the app
        // version name.
        params.put("appDeviceId", CommonUtils.getIMEI(context));
        params.put("version", appVersionName);

        String url = ResforSignUtil.getRequestUrl(params, URL_GETUSERINFO, true);
        OkHttpClientManager.getAsyn(url, new GetUserInfoCallBack(httpRequestResultManager));
    }

    /**
     * 获取用户权限列表
     *
     * @params context
     * @params userId         用户id
     * @params appVersionName apk版本号
     */
    public void getFuncList(final Context context, String userId, String appVersionName, final HttpRequestResultManager httpRequestResultManager) {
        // Sends exactly the request getUserInfo sends, with the same endpoint and parameters; only
        // the callback differs, and it updates the function list alone.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appDeviceId", CommonUtils.getIMEI(context));
        params.put("version", appVersionName);

        String url = ResforSignUtil.getRequestUrl(params, URL_GETUSERINFO, true);
        OkHttpClientManager.getAsyn(url, new GetFuncListCallBack(httpRequestResultManager));
    }


    /**
     * Hands the whole GetEquipLabels reply over through setObj. The Gson instance is created
     * outside the try, while parsing happens inside it.
     */
    private class GetEquipLabelsCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        public GetEquipLabelsCallBack(HttpRequestResultManager callback) {
            callBack = callback;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            Gson gson = new Gson();
            try {
                GetEquipLabels equipLabels = gson.fromJson(response, GetEquipLabels.class);
                if (equipLabels.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(equipLabels.getErrmsg(), equipLabels.getErrcode());
                    exception.setObj(equipLabels);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(equipLabels.getErrmsg()));
                }
            } catch (Exception e) {
                // A parse failure is printed to the stack trace before being reported, unlike most
                // callbacks here.
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取装备类型
     *
     * @params userId 用户id
     */
    public void getEquipLabels(final Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        // userId is the only parameter; the labels come back through GetEquipLabelsCallBack.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        String url = ResforSignUtil.getRequestUrl(params, URL_GETEQUIPLABELS, true);
        OkHttpClientManager.getAsyn(url, new GetEquipLabelsCallBack(httpRequestResultManager));
    }


    /**
     * Reads the reply of the shared role endpoint as HomeEntity. The commander and station
     * callbacks parse the same endpoint's reply into CommanderHomeEntity and StationHomeEntity.
     */
    private class GetFireHomeCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        public GetFireHomeCallBack(HttpRequestResultManager callback) {
            callBack = callback;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {

                Gson gson = new Gson();
                HomeEntity homeResponse = gson.fromJson(response, HomeEntity.class);
                if (homeResponse.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(homeResponse.getErrmsg(), homeResponse.getErrcode());
                    exception.setObj(homeResponse);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(homeResponse.getErrmsg()));
                }

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * Like GetFireHomeCallBack, but the reply is logged first and read as CommanderHomeEntity.
     */
    private class GetCommanderCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        public GetCommanderCallBack(HttpRequestResultManager httpRequestResultManager) {
            callBack = httpRequestResultManager;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {

                Gson gson = new Gson();
                CommanderHomeEntity homeResponse = gson.fromJson(response, CommanderHomeEntity.class);
                if (homeResponse.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(homeResponse.getErrmsg(), homeResponse.getErrcode());
                    exception.setObj(homeResponse);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(homeResponse.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求指挥部数据
     *
     * @params context
     * @params userId 用户id
     */
    public void getFireRoleData(final Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {

        // getFireRoleData, getCommanderData and getStationRoleData all send userId to
        // URL_GETFIREROLE; the caller picks the method by the entity shape it wants back.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        String url = ResforSignUtil.getRequestUrl(params, URL_GETFIREROLE, true);

        // Stored after the URL is built; GetFireHomeCallBack never reads the field, so the order
        // makes no difference here.
        this.context = context;

        OkHttpClientManager.getAsyn(url, new GetFireHomeCallBack(httpRequestResultManager));
    }

    /**
     * Same request as getFireRoleData; only the reply type differs, being read as
     * CommanderHomeEntity.
     */
    public void getCommanderData(final Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        String url = ResforSignUtil.getRequestUrl(params, URL_GETFIREROLE, true);

        this.context = context;

        OkHttpClientManager.getAsyn(url, new GetCommanderCallBack(httpRequestResultManager));
    }

    /**
     * StationHomeEntity variant of the role data reply; the raw reply is logged before parsing.
     */
    private class GetStationHomeCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        GetStationHomeCallBack(HttpRequestResultManager callback) {
            callBack = callback;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);

            try {

                Gson gson = new Gson();
                StationHomeEntity homeResponse = gson.fromJson(response, StationHomeEntity.class);
                if (homeResponse.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(homeResponse.getErrmsg(), homeResponse.getErrcode());
                    exception.setObj(homeResponse);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(homeResponse.getErrmsg()));
                }

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }

    }

    /**
     * 请求站点数据
     *
     * @params context
     * @params userId 用户id
     */
    public void getStationRoleData(final Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        // Third method on the same endpoint with the same userId parameter; the reply goes to
        // GetStationHomeCallBack.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        String url = ResforSignUtil.getRequestUrl(params, URL_GETFIREROLE, true);

        this.context = context;

        OkHttpClientManager.getAsyn(url, new GetStationHomeCallBack(httpRequestResultManager));
    }

    /**
     * Wraps a search page as SearchContactList; a page with no matches still counts as success
     * when errcode is 0.
     */
    private class GetContactCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        GetContactCallBack(HttpRequestResultManager call) {
            callBack = call;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                SearchContactList contactInfoResponse = gson.fromJson(response, SearchContactList.class);
                if (contactInfoResponse.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfoResponse.getErrmsg(), contactInfoResponse.getErrcode());
                    exception.setObj(contactInfoResponse);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(contactInfoResponse.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 按关键字分页搜索联系人
     *
     * @params context
     * @params userId
     * @params keyword    关键字
     * @params pageNumber 页码
     */
    public void getSearchContacts(Context context, String userId, String keyword, int pageNumber, final HttpRequestResultManager httpRequestResultManager) {
        // The keyword goes as condition. pageNo is the caller's number as text, so page 3 is sent
        // as "3".
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("condition", keyword);
        params.put("pageNo", pageNumber + "");
        // The page size is fixed at 10; getNapGroupUsers, getNapList and getNapUsersInfo fix it at
        // 10 too.
        params.put("pageSize", "10");
        String url = ResforSignUtil.getRequestUrl(params, URL_SEARCHCONTACTS, true);
        OkHttpClientManager.getAsyn(url, new GetContactCallBack(httpRequestResultManager));
    }

    /**
     * Reads AddImMember and closes the dialog that getAddContacts opened, on every path.
     */
    private class GetImContactCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        GetImContactCallBack(HttpRequestResultManager call) {
            callBack = call;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            // On a network error the dialog is closed only if it exists and is still showing.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                AddImMember contactInfo = gson.fromJson(response, AddImMember.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }

                // Runs after onDone for both success and refusal, without a null check, so it
                // relies on getAddContacts having set the dialog; a parse error skips this line,
                // and the catch closes the dialog instead.
                progressDialog.dismiss();
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    /**
     * 请求im联系人
     *
     * @params context
     * @params userId
     */
    public void getAddContacts(Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        // The dialog is built on the given Context, stored in the shared field and shown before
        // sending, so GetImContactCallBack can find it when the reply comes back.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(params, URL_IMCONTACTS, true);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在获取数据，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new GetImContactCallBack(httpRequestResultManager));
    }

    /**
     * Reads GovContactEntity. A refusal keeps only the message, and the reply is logged before
     * parsing.
     */
    private class GetGovContactCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        GetGovContactCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                GovContactEntity contactInfo = gson.fromJson(response, GovContactEntity.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求政府联系人
     *
     * @params context
     * @params userId
     */
    public void getGovContacts(Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        // contactType gov picks government contacts from the path that getExpertUsers also uses
        // with expert.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("contactType", "gov");
        params.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(params, URL_GOVCONTACTS, true);
        OkHttpClientManager.getAsyn(url, new GetGovContactCallBack(httpRequestResultManager));
    }

    /**
     * Reads FireContactBean; it serves both getFireUsers and getGroupUsers, which share
     * URL_FIRECONTACTS.
     */
    private class GetFireUsersCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        GetFireUsersCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();

                FireContactBean contactInfo = gson.fromJson(response, FireContactBean.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求消防部门人员列表
     *
     * @params context
     * @params userId
     */
    public void getFireUsers(Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        // Only userId is sent; getGroupUsers adds fireId to the same request.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(params, URL_FIRECONTACTS, true);
        OkHttpClientManager.getAsyn(url, new GetFireUsersCallBack(httpRequestResultManager));
    }

    /**
     * Reads NapGroupBean; it serves both getNapGroupUsers and getNapList.
     */
    private class GetNapGroupUsersCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        GetNapGroupUsersCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();

                NapGroupBean contactInfo = gson.fromJson(response, NapGroupBean.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求消防站分组
     *
     * @params context
     * @params userId
     * @params id 组织id
     */
    public void getNapGroupUsers(Context context, String userId, String id, int pageNo, final HttpRequestResultManager httpRequestResultManager) {
        // The third argument goes out under the key fireId. Paging uses the caller's pageNo and a
        // fixed pageSize of 10.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("fireId", id);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");

        String url = ResforSignUtil.getRequestUrl(params, URL_NAPBRIDAGECONTACTS, true);
        OkHttpClientManager.getAsyn(url, new GetNapGroupUsersCallBack(httpRequestResultManager));
    }

    /**
     * Reads StationUpper and hands the whole entity to the caller.
     */
    private class GetNapUpperCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        GetNapUpperCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();

                StationUpper contactInfo = gson.fromJson(response, StationUpper.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求消防站上级机构
     *
     * @params context
     * @params userId
     */
    public void getStationUpper(Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        // userId alone selects the superior organisations returned.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        String url = ResforSignUtil.getRequestUrl(params, URL_NAPUPPER, true);
        OkHttpClientManager.getAsyn(url, new GetNapUpperCallBack(httpRequestResultManager));
    }

    /**
     * 请求消防站列表
     *
     * @params context
     * @params userId
     * @params fireId 组织id
     */
    public void getNapList(Context context, String userId, String fireId, int pageNo, final HttpRequestResultManager httpRequestResultManager) {
        // Sends exactly what getNapGroupUsers sends, with the same endpoint, keys and callback, so
        // both return a NapGroupBean.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("fireId", fireId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");

        String url = ResforSignUtil.getRequestUrl(params, URL_NAPBRIDAGECONTACTS, true);
        OkHttpClientManager.getAsyn(url, new GetNapGroupUsersCallBack(httpRequestResultManager));

    }

    /**
     * 请求消防站分组人员列表
     *
     * @params context
     * @params userId
     * @params fireId 组织id
     */
    public void getGroupUsers(Context context, String userId, String fireId, final HttpRequestResultManager httpRequestResultManager) {
        // Same endpoint and callback as getFireUsers, narrowed by fireId.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("fireId", fireId);
        String url = ResforSignUtil.getRequestUrl(params, URL_FIRECONTACTS, true);
        OkHttpClientManager.getAsyn(url, new GetFireUsersCallBack(httpRequestResultManager));
    }

    /**
     * Reads NapContactInfo from the path shared with the brigade lookup; the napId parameter
     * selects this reply.
     */
    private class GetNapUsersInfoCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callback;

        GetNapUsersInfoCallBack(HttpRequestResultManager httpRequestResultManager) {
            callback = httpRequestResultManager;
        }

        @Override
        public void onError(Request request, Exception e) {
            callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();

                NapContactInfo contactInfo = gson.fromJson(response, NapContactInfo.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callback.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callback.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }

    }

    /**
     * 请求消防站人员列表
     *
     * @params context
     * @params userId
     * @params napId 消防站id
     */
    public void getNapUsersInfo(Context context, String userId, String napId, int pageNo, final HttpRequestResultManager httpRequestResultManager) {
        // userId, napId and the page number go out together with the fixed page size of 10.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("napId", napId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        String url = ResforSignUtil.getRequestUrl(params, URL_GETNAPUSERSINFO, true);
        OkHttpClientManager.getAsyn(url, new GetNapUsersInfoCallBack(httpRequestResultManager));
    }

    /**
     * Reads ExpertContactsEntity and passes the whole entity through setObj.
     */
    private class GeExpertUsersCallback extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callback;

        GeExpertUsersCallback(HttpRequestResultManager httpRequestResultManager) {
            callback = httpRequestResultManager;
        }

        @Override
        public void onError(Request request, Exception e) {
            callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {

                Gson gson = new Gson();

                ExpertContactsEntity contactInfo = gson.fromJson(response, ExpertContactsEntity.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callback.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callback.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }

    }

    /**
     * 请求专家联系人
     */
    public void getExpertUsers(Context context, final HttpRequestResultManager httpRequestResultManager) {
        // The user id is read from MyApplication.user at call time rather than taken as an
        // argument, so it must already be filled, for example by login.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("contactType", "expert");
        params.put("userId", MyApplication.user.getUserId());
        String url = ResforSignUtil.getRequestUrl(params, URL_GETGOVOREXPERTUSERS, true);
        OkHttpClientManager.getAsyn(url, new GeExpertUsersCallback(httpRequestResultManager));

    }

    /**
     * A success carries no payload and passes null. A refusal keeps errcode. The TypeToken of the
     * raw ResponseEntity yields the same type as ResponseEntity.class.
     */
    private class DeleteContactCallback
            extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callback;

        DeleteContactCallback(HttpRequestResultManager httpRequestResultManager) {
            callback = httpRequestResultManager;
        }

        @Override
        public void onError(Request request, Exception e) {
            callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity contactInfo = gson.fromJson(response, new TypeToken<ResponseEntity>() {
                }.getType());
                if (contactInfo.getErrcode() == 0) {
                    callback.onDone(DONEFLAG_SUCCESS, null);
                } else {
                    callback.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode()));
                }
            } catch (Exception e) {
                callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求消息删除通讯录好友
     *
     * @param contact 好友id
     */
    public void deleteContact(String contact, final HttpRequestResultManager httpRequestResultManager) {
        // contId goes into the form body only when non-empty, but always into the URL map;
        // concatenating with "" turns a null id into the text "null" there.
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        if (!TextUtils.isEmpty(contact)) {
            OkHttpClientManager.Param id = new OkHttpClientManager.Param("contId", contact);
            params.add(id);
        }

        // Sized to the list, so toArray fills this array in place.
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        Map<String, String> map = new HashMap<>();
        map.put("contId", contact + "");
        String url = ResforSignUtil.getRequestUrl(map, URL_DELCONTACT, false);
        OkHttpClientManager.postAsyn(url, new DeleteContactCallback(httpRequestResultManager), params.toArray(paramsize));
    }

    /**
     * Builds the success exception with the no-argument constructor and then sets message, code
     * and the ContactInfo one by one; a refusal keeps errcode.
     */
    private class ContactDetailCallback
            extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callback;

        ContactDetailCallback(HttpRequestResultManager httpRequestResultManager) {
            callback = httpRequestResultManager;
        }

        @Override
        public void onError(Request request, Exception e) {
            callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {
                Logger.e(response);
                Gson gson = new Gson();
                ContactInfo contactInfo = gson.fromJson(response, ContactInfo.class);
                SFChatException chatException = new SFChatException();
                if (contactInfo.getErrcode() == 0) {
                    chatException.setDetailMessage(contactInfo.getErrmsg());
                    chatException.setCode(contactInfo.getErrcode());
                    chatException.setObj(contactInfo);
                    callback.onDone(DONEFLAG_SUCCESS, chatException);
                } else {
                    callback.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode()));
                }

            } catch (Exception e) {
                callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }

    }

    /**
     * 请求通讯录人员详细信息
     *
     * @param id 通讯录id
     */
    public void getContactDetail(String id, final HttpRequestResultManager httpRequestResultManager) {
        // A GET whose only parameter is contId; the detail comes back as ContactInfo.
        Map<String, String> map = new HashMap<>();
        map.put("contId", id);
        String url = ResforSignUtil.getRequestUrl(map, URL_CONTACTDETAIL, true);
        OkHttpClientManager.getAsyn(url, new ContactDetailCallback(httpRequestResultManager));

    }

    /**
     * A network error passes on the raw exception. Otherwise the pattern matches
     * DeleteContactCallback: null on success, errmsg and errcode on a refusal.
     */
    private class EditContactCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callback;

        EditContactCallback(HttpRequestResultManager httpRequestResultManager) {
            callback = httpRequestResultManager;
        }

        @Override
        public void onError(Request request, Exception e) {
            callback.onDone(DONEFLAG_FAILED, e);
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity edit = gson.fromJson(response, new TypeToken<ResponseEntity>() {
                }.getType());
                if (edit.getErrcode() == 0)
                    callback.onDone(DONEFLAG_SUCCESS, null);
                else
                    callback.onDone(DONEFLAG_FAILED, new SFChatException(edit.getErrmsg(), edit.getErrcode()));
            } catch (Exception e) {
                callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 编辑通讯录
     *
     * @param addContact
     */
    public void editContact(EditContact addContact, final HttpRequestResultManager httpRequestResultManager) {

        // Each non-empty field of the EditContact becomes a form param, so an empty field is left
        // out rather than cleared.
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        if (!TextUtils.isEmpty(addContact.getId())) {
            OkHttpClientManager.Param id = new OkHttpClientManager.Param("id", addContact.getId());
            params.add(id);
        }
        if (!TextUtils.isEmpty(addContact.getType())) {
            OkHttpClientManager.Param type = new OkHttpClientManager.Param("type", addContact.getType());
            params.add(type);
        }
        if (!TextUtils.isEmpty(addContact.getUsername())) {
            OkHttpClientManager.Param username = new OkHttpClientManager.Param("username", addContact.getUsername());
            params.add(username);
        }
        if (!TextUtils.isEmpty(addContact.getPhoneNumber())) {
            OkHttpClientManager.Param phoneNumber = new OkHttpClientManager.Param("phoneNumber", addContact.getPhoneNumber());
            params.add(phoneNumber);
        }
        if (!TextUtils.isEmpty(addContact.getCompanyName())) {
            OkHttpClientManager.Param companyName = new OkHttpClientManager.Param("companyName", addContact.getCompanyName());
            params.add(companyName);
        }
        if (!TextUtils.isEmpty(addContact.getPosition())) {
            OkHttpClientManager.Param position = new OkHttpClientManager.Param("position", addContact.getPosition());
            params.add(position);
        }
        if (!TextUtils.isEmpty(addContact.getAddress())) {
            OkHttpClientManager.Param address = new OkHttpClientManager.Param("address", addContact.getAddress());
            params.add(address);
        }
        if (!TextUtils.isEmpty(addContact.getRemark())) {
            OkHttpClientManager.Param remark = new OkHttpClientManager.Param("remark", addContact.getRemark());
            params.add(remark);
        }
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        // The URL map comes from MapUtils.reflectModelToMap over the whole model, not from the
        // param list built above.
        String url = ResforSignUtil.getRequestUrl(MapUtils.reflectModelToMap(addContact), URL_EDITCONTACT, false);
        OkHttpClientManager.postAsyn(url, new EditContactCallback(httpRequestResultManager), params.toArray(paramsize));
    }

    /**
     * Reports success with no payload; a failure carries the message in an SFChatException.
     */
    private class AddContactCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callback;

        AddContactCallback(HttpRequestResultManager httpRequestResultManager) {
            callback = httpRequestResultManager;
        }

        @Override
        public void onError(Request request, Exception e) {
            callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity add = gson.fromJson(response, ResponseEntity.class);
                if (add.getErrcode() == 0)
                    callback.onDone(DONEFLAG_SUCCESS, null);
                else
                    callback.onDone(DONEFLAG_FAILED, new SFChatException(add.getErrmsg(), add.getErrcode()));
            } catch (Exception e) {
                callback.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 添加通讯录联系人
     *
     * @param addContact
     */
    public void addContact(Context context, AddContact addContact, final HttpRequestResultManager httpRequestResultManager) {
        // Same pattern as editContact, with userId in place of id: empty fields are dropped from
        // the body, while the URL map is made from the model by reflection.
        this.context = context;
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        if (!TextUtils.isEmpty(addContact.getUserId())) {
            params.add(new OkHttpClientManager.Param("userId", addContact.getUserId()));
        }
        if (!TextUtils.isEmpty(addContact.getType())) {
            params.add(new OkHttpClientManager.Param("type", addContact.getType()));
        }
        if (!TextUtils.isEmpty(addContact.getUsername())) {
            params.add(new OkHttpClientManager.Param("username", addContact.getUsername()));
        }
        if (!TextUtils.isEmpty(addContact.getPhoneNumber())) {
            params.add(new OkHttpClientManager.Param("phoneNumber", addContact.getPhoneNumber()));
        }
        if (!TextUtils.isEmpty(addContact.getCompanyName())) {
            params.add(new OkHttpClientManager.Param("companyName", addContact.getCompanyName()));
        }
        if (!TextUtils.isEmpty(addContact.getPosition())) {
            params.add(new OkHttpClientManager.Param("position", addContact.getPosition()));
        }
        if (!TextUtils.isEmpty(addContact.getAddress())) {
            params.add(new OkHttpClientManager.Param("address", addContact.getAddress()));
        }
        if (!TextUtils.isEmpty(addContact.getRemark())) {
            params.add(new OkHttpClientManager.Param("remark", addContact.getRemark()));
        }
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        String url = ResforSignUtil.getRequestUrl(MapUtils.reflectModelToMap(addContact), URL_ADDCONTACT, false);
        OkHttpClientManager.postAsyn(url, new AddContactCallback(httpRequestResultManager), params.toArray(paramsize));
    }

    /**
     * Parses the stations grouped by brigade as NapGroupsEntity.
     */
    private class GetNapGroupsCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        GetNapGroupsCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                NapGroupsEntity contactInfo = gson.fromJson(response, NapGroupsEntity.class);
                if (contactInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(contactInfo.getErrmsg(), contactInfo.getErrcode());
                    exception.setObj(contactInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(contactInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求按大队分组的消防站列表
     *
     * @params context
     * @params userId
     */
    public void getNapGroups(Context context, String userId, final HttpRequestResultManager httpRequestResultManager) {
        // userId alone selects which groups come back.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(params, URL_NAPGROUPS, true);
        OkHttpClientManager.getAsyn(url, new GetNapGroupsCallBack(httpRequestResultManager));
    }

    /**
     * Parses one station's users as NapUsers.
     */
    private class GetNapUsersByNapIdCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        GetNapUsersByNapIdCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                NapUsers napUsers = gson.fromJson(response, NapUsers.class);
                if (napUsers.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(napUsers.getErrmsg(), napUsers.getErrcode());
                    exception.setObj(napUsers);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(napUsers.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 请求消防站的人员
     *
     * @params context
     * @params napId 消防站id
     */
    public void getNapUsersByNapId(Context context, String napId, final HttpRequestResultManager httpRequestResultManager) {
        // Only napId is sent, with no user id.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("napId", napId);
        String url = ResforSignUtil.getRequestUrl(params, URL_NAPUSERSBYNAPID, true);
        OkHttpClientManager.getAsyn(url, new GetNapUsersByNapIdCallBack(httpRequestResultManager));
    }

    /**
     * A network error passes the raw exception on. The parsed NoticeEntity reaches the caller
     * through setObj, and a refusal keeps errcode.
     */
    private class GetNoticeCallback extends OkHttpClientManager.ResultCallback<String> {

        private final HttpRequestResultManager callBack;

        GetNoticeCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, e);
        }

        @Override
        public void onResponse(String response) {
            try {

                Gson gson = new Gson();

                NoticeEntity entity = gson.fromJson(response, NoticeEntity.class);
                if (entity.getErrcode() == 0) {

                    SFChatException sfChatException = new SFChatException(entity.getErrmsg(), entity.getErrcode());
                    sfChatException.setObj(entity);
                    callBack.onDone(DONEFLAG_SUCCESS, sfChatException);

                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(entity.getErrmsg(), entity.getErrcode()));
                }
            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取公告
     *
     * @param contex
     * @param userId
     */
    public void getNotice(Context contex, String userId, final HttpRequestResultManager callback) {
        // limit 3 caps the reply at the three newest notices the server returns.
        this.context = contex;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("limit", "3");//获取前三条信息
        String url = ResforSignUtil.getRequestUrl(params, URL_MSG, true);
        OkHttpClientManager.getAsyn(url, new GetNoticeCallback(callback));
    }

    /**
     * Serves both getUnreadMsg and getReadMsg. On a network error it passes the raw exception and
     * closes the shared dialog if one is showing; a reply, good or bad, leaves any dialog as it
     * is.
     */
    private class GetUnreadMagCallback extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;

        GetUnreadMagCallback(HttpRequestResultManager callback) {
            callBack = callback;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, e);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

        }

        @Override
        public void onResponse(String response) {
            try {

                Gson gson = new Gson();

                NoticeEntity entity = gson.fromJson(response, NoticeEntity.class);
                if (entity.getErrcode() == 0) {

                    SFChatException sfChatException = new SFChatException(entity.getErrmsg(), entity.getErrcode());
                    sfChatException.setObj(entity);
                    callBack.onDone(DONEFLAG_SUCCESS, sfChatException);

                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(entity.getErrmsg(), entity.getErrcode()));
                }
            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取未查看消息和预警
     *
     * @param contex   上下文
     * @param userId   用户id
     * @param callback 回调
     */
    public void getUnreadMsg(Context contex, String userId, final HttpRequestResultManager callback) {
        // lookType is concatenated to the text "0" for the unread notices; there is no paging
        // parameter.
        this.context = contex;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lookType", "" + 0);
        String url = ResforSignUtil.getRequestUrl(params, URL_MSG, true);
        OkHttpClientManager.getAsyn(url, new GetUnreadMagCallback(callback));
    }

    /**
     * 获取已查看公告
     *
     * @param userId     用户id
     * @param pageNumber 页码
     * @param callback   回调
     */
    public void getReadMsg(String userId, int pageNumber, final HttpRequestResultManager callback) {
        // Takes no Context, so the context field is left untouched; pageNumber is sent as text, so
        // 2 becomes "2".
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Same endpoint as getUnreadMsg, with lookType "1" for the notices already read.
        params.put("lookType", "" + 1);
        params.put("pageNumber", "" + pageNumber);
        String url = ResforSignUtil.getRequestUrl(params, URL_MSG, true);
        OkHttpClientManager.getAsyn(url, new GetUnreadMagCallback(callback));
    }

    /**
     * Hands the whole ResponseEntity over through setObj on success (delete and send notice).
     */
    private class NoticeCallback extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;

        NoticeCallback(HttpRequestResultManager callback) {
            callBack = callback;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                ResponseEntity entity = new Gson().fromJson(response, ResponseEntity.class);
                if (entity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(entity.getErrmsg(), entity.getErrcode());
                    exception.setObj(entity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(entity.getErrmsg(), entity.getErrcode()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            // Outside the try, so the dialog closes after every reply, parse failures included;
            // the null check covers deleteNotice, which opens no dialog.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * 删除公告
     *
     * @param userId   用户id
     * @param noticeId 公告id
     * @param callback 回调
     */
    public void deleteNotice(String userId, String noticeId, final HttpRequestResultManager callback) {
        // userId and noticeId go both in the form body and in the URL map; onStart runs just
        // before the POST.
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        params.add(new OkHttpClientManager.Param("userId", userId));
        params.add(new OkHttpClientManager.Param("noticeId", noticeId));
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("noticeId", noticeId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DELNOTICE, false);
        callback.onStart();
        OkHttpClientManager.postAsyn(url, new NoticeCallback(callback), params.toArray(paramsize));
    }

    /**
     * 发送公告
     *
     * @param userId   用户id
     * @param title    标题
     * @param content  内容
     * @param type     接收单位 (xf 本单位, all 全部)
     * @param files    图片
     * @param fileKeys 图片键值
     * @param callback 回调
     */
    public void sendNotice(Context context, String userId, String title, String content, String type, java.io.File[] files,
                           String[] fileKeys, final HttpRequestResultManager callback) {
        // The dialog is shown before anything else; NoticeCallback closes it when the reply or the
        // error arrives.
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在发送。。。");
        progressDialog.show();
        // A null map means no fields feed the URL; all text goes as multipart parts, with the
        // pictures under the names in fileKeys.
        String url = ResforSignUtil.getRequestUrl(null, URL_SENDNOTICE, false);
        callback.onStart();
        OkHttpClientManager.postAsyn(url, new NoticeCallback(callback), files, fileKeys,
                new OkHttpClientManager.Param("userId", userId),
                new OkHttpClientManager.Param("title", title),
                new OkHttpClientManager.Param("content", content),
                new OkHttpClientManager.Param("type", type));
    }

    /**
     * Hands the parsed reply (FireHistroy, FireDetailMessage or FireAnalysisEntity, by the class
     * given) over through setObj on success.
     */
    private class FireEventCallback<T> extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;
        private final Class<T> type;

        FireEventCallback(Class<T> type, HttpRequestResultManager callback) {
            this.type = type;
            callBack = callback;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                // Parsed twice. T gives the entity the caller wants, while the ResponseEntity pass
                // supplies errcode and errmsg, since the generic T has no accessor the callback
                // could call.
                T entity = new Gson().fromJson(response, type);
                ResponseEntity head = new Gson().fromJson(response, ResponseEntity.class);
                if (head.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(head.getErrmsg(), head.getErrcode());
                    exception.setObj(entity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    // A refusal keeps both the message and the code.
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(head.getErrmsg(), head.getErrcode()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取出警历史
     *
     * @param userId     用户id
     * @param keyword    搜索关键字（地址、指挥员或日期）
     * @param pageNumber 页码
     * @param callback   回调
     */
    public void getFireHistroy(String userId, String keyword, String pageNumber, final HttpRequestResultManager callback) {
        // pageNumber is already a String and is put in as given; the keyword may match an address,
        // a commander or a date, per the doc above.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("keyword", keyword);
        map.put("pageNumber", pageNumber);
        String url = ResforSignUtil.getRequestUrl(map, URL_FIREHISTROY, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new FireEventCallback<>(com.ralmevan.www.xfddy.entity.FireHistroy.class, callback));
    }

    /**
     * 获取灾情详情
     *
     * @param eventId  事件id
     * @param callback 回调
     */
    public void getFireDetail(String eventId, final HttpRequestResultManager callback) {
        // eventId alone selects the event; the detail comes back as FireDetailMessage.
        Map<String, String> map = new HashMap<>();
        map.put("eventId", eventId);
        String url = ResforSignUtil.getRequestUrl(map, URL_FIREDETAIL, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new FireEventCallback<>(com.ralmevan.www.xfddy.entity.FireDetailMessage.class, callback));
    }

    /**
     * 灾情统计
     *
     * @param userId    用户id
     * @param startTime 起始日期 yyyy-MM-dd
     * @param endTime   截止日期 yyyy-MM-dd
     * @param callback  回调
     */
    public void getFireAnalysis(String userId, String startTime, String endTime, final HttpRequestResultManager callback) {
        // The dates go as the caller formatted them; nothing here checks their format or that the
        // start precedes the end.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        String url = ResforSignUtil.getRequestUrl(map, URL_FIREANALYSIS, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new FireEventCallback<>(com.ralmevan.www.xfddy.entity.FireAnalysisEntity.class, callback));
    }

    /**
     * Reads NewsEntity. onError calls equals on the TIMEOUT constant, so a message of exactly
     * "timeout" becomes the retry text, while any other message, null included, is passed through.
     */
    private class HomeCallback extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        public HomeCallback(HttpRequestResultManager callback) {
            callBack = callback;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage())) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            } else {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {
                NewsEntity newsEntity = new Gson().fromJson(response, NewsEntity.class);
                if (newsEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(newsEntity.getErrmsg(), newsEntity.getErrcode());
                    exception.setObj(newsEntity);

                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(newsEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取首页资讯
     *
     * @param userId
     * @param callback 回调
     */
    public void getHomeNews(String userId, final HttpRequestResultManager callback) {
        // limit 5 caps the number of news items requested.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("limit", "5");
        String url = ResforSignUtil.getRequestUrl(params, URL_HOMENEWS, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new HomeCallback(callback));
    }

    /**
     * Reads SignInfo. It closes the dialog that getSignInfo shows: guarded on error, unguarded
     * after a reply.
     */
    private class signHistroyCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        signHistroyCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {

                SignInfo signInfo = new Gson().fromJson(response, SignInfo.class);
                if (signInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(signInfo.getErrmsg(), signInfo.getErrcode());
                    exception.setObj(signInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(signInfo.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            // No null check here, so this path relies on getSignInfo having created the dialog
            // before sending.
            progressDialog.dismiss();
        }
    }

    /**
     * 请求历史考勤
     *
     * @param userId
     * @param date     考勤日期
     * @param callBack 回调
     */
    public void getSignInfo(Context context, String userId, String date, final HttpRequestResultManager callBack) {
        // onStart runs before the dialog is created and shown, and both happen before the request
        // is queued.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("checkDate", date);
        String url = ResforSignUtil.getRequestUrl(params, URL_SIGNINFO, true);
        callBack.onStart();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在获取数据，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new signHistroyCallback(callBack));
    }

    /**
     * Uses a TypeToken for ResponseEntity of WaterInfo, so data is built as a WaterInfo.
     */
    private class WaterInfoCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        WaterInfoCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity<WaterInfo> infoResponse = gson.fromJson(response, new TypeToken<ResponseEntity<WaterInfo>>() {
                }.getType());
                if (infoResponse.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(infoResponse.getErrmsg(), infoResponse.getErrcode());
                    // Only the WaterInfo inside data is handed on, not the envelope around it.
                    exception.setObj(infoResponse.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(infoResponse.getErrmsg()));
                }

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取水源信息
     *
     * @param context
     * @param waterId
     */
    public void getWaterInfo(Context context, String waterId, final HttpRequestResultManager callBack) {
        // A POST with waterId in both the form body and the URL map.
        this.context = context;
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        OkHttpClientManager.Param waterParam = new OkHttpClientManager.Param("waterId", waterId);
        params.add(waterParam);
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        Map<String, String> map = new HashMap<>();
        map.put("waterId", waterId);
        String url = ResforSignUtil.getRequestUrl(map, URL_WATERINFO, false);
        callBack.onStart();
        OkHttpClientManager.postAsyn(url, new WaterInfoCallback(callBack), params.toArray(paramsize));
    }

    /**
     * Hands the whole LocationRange to the caller; timeouts get the retry message.
     */
    private class LocationCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        LocationCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {

                LocationRange locationRange = new Gson().fromJson(response, LocationRange.class);
                if (locationRange.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(locationRange.getErrmsg(), locationRange.getErrcode());
                    exception.setObj(locationRange);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(locationRange.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 判断用户位置是否在驻地范围内
     *
     * @param context
     * @param lng      经度
     * @param lat      纬度
     * @param callBack 回调
     */
    public void getLocationRange(Context context, double lng, double lat, final HttpRequestResultManager callBack) {
        // lng and lat go as the text of the doubles, so 116.5 becomes "116.5". The user id is read
        // from the global user.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.user.getUserId());
        params.put("lng", "" + lng);
        params.put("lat", "" + lat);
        String url = ResforSignUtil.getRequestUrl(params, URL_LOCATIONRANGE, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new LocationCallback(callBack));
    }

    /**
     * Reads SignScuess; the dialog that signOrOff shows is closed after every outcome.
     */
    private class SignCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        SignCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                SignScuess signScuess = new Gson().fromJson(response, SignScuess.class);
                if (signScuess.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(signScuess.getErrmsg(), signScuess.getErrcode());
                    exception.setObj(signScuess);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(signScuess.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            // Unguarded, so it relies on signOrOff having set the dialog.
            progressDialog.dismiss();
        }
    }

    /**
     * 签到或签退
     *
     * @param context
     * @param callBack
     */
    public void signOrOff(Context context, final HttpRequestResultManager callBack) {
        this.context = context;
        // Both the SharedPreferences file and the key are named attendId. getString returns null
        // if no id was stored, and that null goes into the map as the attendId value.
        SharedPreferences preferences = context.getSharedPreferences("attendId", Context.MODE_PRIVATE);
        String id = preferences.getString("attendId", null);
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.user.getUserId());
        params.put("attendId", id);
        String url = ResforSignUtil.getRequestUrl(params, URL_SIGN, true);
        callBack.onStart();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new SignCallback(callBack));
    }

    /**
     * Reads StationMember. It closes the dialog that getStationAllMember shows: guarded on error,
     * unguarded after a reply.
     */
    private class StationAllCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        StationAllCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {
                StationMember signInfo = new Gson().fromJson(response, StationMember.class);
                if (signInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(signInfo.getErrmsg(), signInfo.getErrcode());
                    exception.setObj(signInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(signInfo.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            progressDialog.dismiss();
        }
    }

    /**
     * 获取驻勤情况
     *
     * @param context
     * @param napId
     */
    public void getStationAllMember(Context context, String napId, final HttpRequestResultManager callBack) {
        // Unlike most methods that show a dialog, this one does not call onStart.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("napId", napId);
        String url = ResforSignUtil.getRequestUrl(params, URL_STATIONMEMBER, true);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在获取数据，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new StationAllCallback(callBack));
    }

    /**
     * Hands the whole EquipEntity to the caller; StationEquipCallBack reads the same class for the
     * per-user list.
     */
    private class EquipCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        EquipCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                EquipEntity equipEntity = new Gson().fromJson(response, EquipEntity.class);
                if (equipEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(equipEntity.getErrmsg(), equipEntity.getErrcode());
                    exception.setObj(equipEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(equipEntity.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 根据napId获取消防站装备
     */
    public void getEquipment(final Context context, String napId, final HttpRequestResultManager callBack) {
        // napId alone selects the station whose equipment is listed.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("napId", napId);
        String url = ResforSignUtil.getRequestUrl(params, URL_STATIONEQUIP, true);
        OkHttpClientManager.getAsyn(url, new EquipCallback(callBack));
    }

    /**
     * A success carries no payload. It closes the dialog that delWater opens, guarded on error and
     * unguarded after a reply.
     */
    private class DelWaterCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        DelWaterCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                ResponseEntity responseEntity = new Gson().fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {

                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            progressDialog.dismiss();
        }
    }

    /**
     * 删除水源
     *
     * @param context
     * @param waterId
     */
    public void delWater(final Context context, String waterId, final HttpRequestResultManager callBack) {
        // waterId goes in both the form body and the URL map; the dialog is shown just before
        // posting.
        this.context = context;
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("waterId", waterId);
        params.add(param);
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        Map<String, String> map = new HashMap<>();
        map.put("waterId", waterId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DELWATER, false);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在删除水源，请稍候");
        progressDialog.show();
        OkHttpClientManager.postAsyn(url, new DelWaterCallback(callBack), params.toArray(paramsize));
    }

    /**
     * A success carries no payload, and a refusal keeps only the message.
     */
    private class WaterStatueCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        WaterStatueCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity responseEntity = gson.fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 修改水源有效状态
     *
     * @param waterId
     */
    public void editWaterStatue(String waterId, final HttpRequestResultManager callBack) {
        // Only waterId is sent, so the request carries no status value of its own.
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        OkHttpClientManager.Param waterparam = new OkHttpClientManager.Param("waterId", waterId);
        params.add(waterparam);
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        Map<String, String> map = new HashMap<>();
        map.put("waterId", waterId);
        String url = ResforSignUtil.getRequestUrl(map, URL_WATERSTATUE, false);
        OkHttpClientManager.postAsyn(url, new WaterStatueCallback(callBack), params.toArray(paramsize));
    }

    /**
     * Reports success with no payload; the screen reloads the water source to show its pictures.
     */
    private class WaterPicCallback extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        WaterPicCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                ResponseEntity responseEntity = new Gson().fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 上传水源图片
     *
     * @param context
     * @param waterId
     * @param file    the picture, sent as the multipart field "file"
     */
    public void uploadWaterPic(Context context, String waterId, java.io.File file, final HttpRequestResultManager callBack) {
        // The picture is posted as multipart with waterId as a text part and in the URL map;
        // onStart runs first.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("waterId", waterId);
        String url = ResforSignUtil.getRequestUrl(map, URL_UPLOADWATERPIC, false);
        callBack.onStart();
        OkHttpClientManager.postAsyn(url, new WaterPicCallback(callBack), file, "file",
                new OkHttpClientManager.Param("waterId", waterId));
    }

    /**
     * 删除水源图片
     *
     * @param context
     * @param picId   the picture's id
     * @param infoId  the water source the picture belongs to
     */
    public void deleWaterPic(Context context, String picId, String infoId, final HttpRequestResultManager callBack) {
        // The picture id goes as id and the water source as infoId, in both the form body and the
        // URL map; the same callback as the upload reports the result.
        this.context = context;
        List<OkHttpClientManager.Param> params = new ArrayList<>();
        params.add(new OkHttpClientManager.Param("id", picId));
        params.add(new OkHttpClientManager.Param("infoId", infoId));
        OkHttpClientManager.Param[] paramsize = new OkHttpClientManager.Param[params.size()];
        Map<String, String> map = new HashMap<>();
        map.put("id", picId);
        map.put("infoId", infoId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DELEWATERPIC, false);
        OkHttpClientManager.postAsyn(url, new WaterPicCallback(callBack), params.toArray(paramsize));
    }

    /**
     * The TypeToken builds data as a WaterList, and only that list is handed on.
     */
    private class WaterCallback extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        WaterCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity<WaterList> responseEntity = gson.fromJson(response, new TypeToken<ResponseEntity<WaterList>>() {
                }.getType());
                if (responseEntity.getErrcode() == 0) {

                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取水源列表
     *
     * @param context
     * @param userId
     * @param distance
     * @param lat
     * @param lng
     */
    public void getWaterList(Context context, String userId, int distance, double lat, double lng, final HttpRequestResultManager waterCallback) {
        // Numbers go as text, so a distance of 3000 and a lat of 30.25 are sent as "3000" and
        // "30.25".
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("distance", distance + "");
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        String url = ResforSignUtil.getRequestUrl(map, URL_WATERLIST, true);
        OkHttpClientManager.getAsyn(url, new WaterCallback(waterCallback));
    }

    /**
     * Passes only keyResponse.getData() on, not the whole KeyUnitMarker.
     */
    private class KeyListCallback extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        KeyListCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {

                KeyUnitMarker keyResponse = new Gson().fromJson(response, KeyUnitMarker.class);
                if (keyResponse.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(keyResponse.getErrmsg(), keyResponse.getErrcode());
                    exception.setObj(keyResponse.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(keyResponse.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取重点单位列表
     *
     * @param context
     * @param distance
     * @param lat
     * @param lng
     * @param callback
     */
    public void getKeyUnitList(Context context, int distance, double lat, double lng, HttpRequestResultManager callback) {
        // The distance argument is sent under the key range, and the user id comes from the global
        // user.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.user.getUserId());
        params.put("range", distance + "");
        params.put("lat", lat + "");
        params.put("lng", lng + "");
        String url = ResforSignUtil.getRequestUrl(params, URL_KEYUNITLIST, true);
        OkHttpClientManager.getAsyn(url, new KeyListCallback(callback));
    }

    /**
     * Hands over the whole HandserRadioMessage, class name as it stands.
     */
    private class HandsetRadioCallback extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        HandsetRadioCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {
                HandserRadioMessage handserRadioMessage = new Gson().fromJson(response, HandserRadioMessage.class);
                if (handserRadioMessage.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(handserRadioMessage.getErrmsg(), handserRadioMessage.getErrcode());
                    exception.setObj(handserRadioMessage);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(handserRadioMessage.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }


        }
    }

    /**
     * 获取消防无线电列表
     *
     * @param context
     * @param userId
     */
    public void getHandsetRadioList(Context context, String userId, final HttpRequestResultManager handsetRadioCallback) {
        // userId alone selects the radio list.
        this.context = context;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(params, URL_GETHANDSETRADIO, true);
        OkHttpClientManager.getAsyn(url, new HandsetRadioCallback(handsetRadioCallback));
    }

    /**
     * Passes only DispatchEntity.getData() on. A parse failure is printed to the stack trace
     * before being reported.
     */
    private class DispatchCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        DispatchCallBack(HttpRequestResultManager call) {
            callBack = call;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                DispatchEntity dispatchEntity = gson.fromJson(response, DispatchEntity.class);
                if (dispatchEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(dispatchEntity.getErrmsg(), dispatchEntity.getErrcode());
                    exception.setObj(dispatchEntity.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dispatchEntity.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取驻勤站点信息（新）
     *
     * @param context
     * @param userId
     */
    public void getDispatchXfStation(Context context, String userId, int pageNumber, double lat, double lng, final HttpRequestResultManager callBack) {
        // distance is always sent as 5000, whatever the caller's position, while pageNumber pages
        // through the results.
        this.context = context;

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lat", lat + "");
        params.put("lng", lng + "");
        params.put("distance", 5000 + "");
        params.put("pageNumber", pageNumber + "");
        String url = ResforSignUtil.getRequestUrl(params, URL_DISPATCH_XF_NEW, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new DispatchCallBack(callBack));
    }


    /**
     * Passes only DispatchNapEntity.getData() on, like DispatchCallBack does for its own entity.
     */
    private class DispatchNewNapCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        DispatchNewNapCallBack(HttpRequestResultManager call) {
            callBack = call;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                DispatchNapEntity dataBean = gson.fromJson(response, DispatchNapEntity.class);
                if (dataBean.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(dataBean.getErrmsg(), dataBean.getErrcode());
                    exception.setObj(dataBean.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dataBean.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取驻勤站点信息（新）
     *
     * @param context
     * @param userId
     */
    public void getDispatchNapStation(Context context, String userId, int pageNumber, double lat, double lng, final HttpRequestResultManager callBack) {
        // Sends no distance, unlike getDispatchXfStation; position and page go as text.
        this.context = context;

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lat", lat + "");
        params.put("lng", lng + "");
        params.put("pageNumber", pageNumber + "");
        String url = ResforSignUtil.getRequestUrl(params, URL_DISPATCH_NAP, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new DispatchNewNapCallBack(callBack));
    }

    /**
     * Hands over the whole MapNapEntity rather than its data.
     */
    private class DispatchNapCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        DispatchNapCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                MapNapEntity dataBean = gson.fromJson(response, MapNapEntity.class);
                if (dataBean.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(dataBean.getErrmsg(), dataBean.getErrcode());
                    exception.setObj(dataBean);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dataBean.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取驻勤站点信息
     *
     * @param context
     * @param userId
     */
    public void getAllDispatchStation(Context context, String userId, String distance, double lat, double lng, final HttpRequestResultManager callBack) {
        // distance arrives as a String and is put in unchanged.
        this.context = context;

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lat", lat + "");
        params.put("lng", lng + "");
        params.put("distance", distance);
        String url = ResforSignUtil.getRequestUrl(params, URL_ALLDISPATCHNEW, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new DispatchNapCallBack(callBack));
    }


    /**
     * Reads DispatchEvent. It closes the dialog that startDispatch shows: guarded on error,
     * unguarded after a reply.
     */
    private class DispatcherCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        DispatcherCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                DispatchEvent dispatchEvent = gson.fromJson(response, DispatchEvent.class);
                if (dispatchEvent.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(dispatchEvent.getErrmsg(), dispatchEvent.getErrcode());
                    exception.setObj(dispatchEvent);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dispatchEvent.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            progressDialog.dismiss();
        }
    }

    /**
     * 调度出车
     *
     * @param context
     * @param lat
     * @param lng
     * @param title
     * @param address
     * @param callBack
     */
    public void startDispatch(Context context, String lat, String lng, String title, String address, String napIds, final HttpRequestResultManager callBack) {
        // title is sent as address and address as detailAddress, so the two swap names on the
        // wire; napIds goes through unchanged, and userId comes from the global user.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.user.getUserId());
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("address", title);
        map.put("detailAddress", address);
        map.put("napIds", napIds);
        String url = ResforSignUtil.getRequestUrl(map, URL_STARTDISPATCH, true);
        callBack.onStart();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传数据，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new DispatcherCallBack(callBack));
    }

    /**
     * Reads GroupInfo. It closes the dialog that getLinkGroup shows: guarded on error, unguarded
     * after a reply.
     */
    private class GroupDispatchCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        GroupDispatchCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                GroupInfo groupInfo = gson.fromJson(response, GroupInfo.class);
                if (groupInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(groupInfo.getErrmsg(), groupInfo.getErrcode());
                    exception.setObj(groupInfo);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(groupInfo.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            progressDialog.dismiss();
        }
    }

    /**
     * 开启联动群组
     *
     * @param context
     * @param userId
     */
    public void getLinkGroup(Context context, String userId, String napIds, String fireIds, String govIds, String expIds, String ids, String eventId, final HttpRequestResultManager callBack) {
        // expIds goes out as expertIds and ids as userIds; all seven values go into the GET URL
        // built against the second base.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("eventId", eventId);
        map.put("napIds", napIds);
        map.put("fireIds", fireIds);
        map.put("govIds", govIds);
        map.put("expertIds", expIds);
        map.put("userIds", ids);
        String url = ResforSignUtil.getRequestUrl(map, URL_GROUPDISPATCH, true);
        callBack.onStart();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在开启联动，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new GroupDispatchCallBack(callBack));
    }

    /**
     * The TypeToken builds data as a PushEntity, and only that is handed on; this callback does
     * not log the reply.
     */
    private class FindDispatchCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        FindDispatchCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            try {
                ResponseEntity<PushEntity> pushEntity = gson.fromJson(response, new TypeToken<ResponseEntity<PushEntity>>() {
                }.getType());
                if (pushEntity.getErrcode() == 0) {

                    SFChatException exception = new SFChatException(pushEntity.getErrmsg(), pushEntity.getErrcode());
                    exception.setObj(pushEntity.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(pushEntity.getErrmsg()));

            } catch (Exception e) {

                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 检查是否有正在进行的调度任务
     *
     * @param userId
     * @param callBack 回调
     */
    public void findDispatch(String userId, final HttpRequestResultManager callBack) {
        // userId alone is sent; the reply's PushEntity tells the caller about the ongoing
        // dispatch.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_FINDDISPATCH, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new FindDispatchCallBack(callBack));
    }

    /**
     * A success carries no payload, and a refusal keeps only the message.
     */
    private class DissmissGroupCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        DissmissGroupCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            Gson gson = new Gson();
            try {
                ResponseEntity dimissEntity = gson.fromJson(response, ResponseEntity.class);
                if (dimissEntity.getErrcode() == 0) {

                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dimissEntity.getErrmsg()));

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 解散群组
     *
     * @param userId
     * @param teamId
     */
    public void dismissGroupCreated(String userId, String teamId, final HttpRequestResultManager callBack) {
        // teamId goes out under the key tid.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("tid", teamId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DISMISSGROUPCREATED, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new DissmissGroupCallBack(callBack));
    }

    /**
     * On success the exception comes from the no-argument constructor, so only obj is set; read
     * the TimeCount from obj, not from the message or code.
     */
    private class TimeCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        TimeCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                TimeCount responseEntity = gson.fromJson(response, TimeCount.class);
                if (responseEntity.getErrcode() == 0) {

                    SFChatException exception = new SFChatException();
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {

                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取群组时间
     *
     * @param sessionId
     */
    public void getTimeCount(String sessionId, final HttpRequestResultManager callBack) {
        // The session id goes out under the key tid.
        Map<String, String> map = new HashMap<>();
        map.put("tid", sessionId);
        String url = ResforSignUtil.getRequestUrl(map, URL_TIMECOUNT, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new TimeCallBack(callBack));
    }

    /**
     * A success carries no payload. A parse failure is printed before being reported.
     */
    private class UploadEventCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        UploadEventCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                ResponseEntity responseEntity = gson.fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else {

                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 上传联动人员出车信息
     *
     * @param userId
     * @param tid
     */
    public void uploadDispatch(String userId, String tid, final HttpRequestResultManager callBack) {
        // The tid argument is sent under the key eventId, next to userId.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("eventId", tid);
        String url = ResforSignUtil.getRequestUrl(map, URL_UPLOADEVENT, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new UploadEventCallBack(callBack));
    }

    /**
     * A success carries no payload. It closes the dialog that addImMember shows: guarded on error,
     * unguarded after a reply.
     */
    private class AddImCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        AddImCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                ResponseEntity responseEntity = gson.fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {

                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            progressDialog.dismiss();

        }
    }

    /**
     * 加人
     *
     * @param context
     * @param napIds
     * @param groupId
     */
    public void addImMember(Context context, String napIds, String groupId, final HttpRequestResultManager callBack) {
        // groupId goes out as tid and napIds as members.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("tid", groupId);
        map.put("members", napIds);
        String url = ResforSignUtil.getRequestUrl(map, URL_ADDIMMEMBER, true);
        callBack.onStart();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在添加成员，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new AddImCallBack(callBack));
    }

    /**
     * A success carries no payload, and a refusal keeps only the message.
     */
    private class UploadLocationCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        UploadLocationCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                ResponseEntity responseEntity = gson.fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 上传人员位置
     *
     * @param userId
     * @param lat
     * @param lng
     */
    public void uploadLocation(String userId, String lat, String lng, final HttpRequestResultManager callBack) {
        // lat and lng are already strings and go as given, with no conversion.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("lat", lat);
        map.put("lng", lng);
        String url = ResforSignUtil.getRequestUrl(map, URL_UPDATEADDRESS, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new UploadLocationCallBack(callBack));
    }

    /**
     * Hands over the whole LinkMemberLocationNew for the caller to read.
     */
    private class ALLLocationCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        ALLLocationCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();

            try {
                LinkMemberLocationNew responseEntity = gson.fromJson(response, LinkMemberLocationNew.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取所有联动人员的地理信息
     *
     * @param userId
     * @param groupId
     */
    public void getAllDispatchMember(String userId, String groupId, final HttpRequestResultManager callBack) {
        // userId and groupId together select whose locations come back.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        String url = ResforSignUtil.getRequestUrl(map, URL_ALLLINKMEMBERS, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new ALLLocationCallBack(callBack));
    }

    /**
     * A success carries no payload; unlike most dispatch callbacks, a parse failure is not printed
     * here.
     */
    private class DeleteEquipCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        DeleteEquipCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();

            try {
                ResponseEntity responseEntity = gson.fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {

                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 删除驻勤装备
     *
     * @param userId
     * @param id
     */
    public void deleteEquip(String userId, String id, final HttpRequestResultManager callBack) {
        // The id argument goes out as equipId, in both the form body and the URL map, together
        // with userId.
        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        OkHttpClientManager.Param paramsUserId = new OkHttpClientManager.Param("userId", userId);
        paramList.add(paramsUserId);
        OkHttpClientManager.Param paramsId = new OkHttpClientManager.Param("equipId", id);
        paramList.add(paramsId);
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[paramList.size()];
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("equipId", id);
        String url = ResforSignUtil.getRequestUrl(map, URL_DELETEEQUIP, false);
        callBack.onStart();
        OkHttpClientManager.postAsyn(url, new DeleteEquipCallBack(callBack), paramList.toArray(params));
    }

    /**
     * Reads the same EquipEntity as EquipCallback, but for the list selected by user rather than
     * by station.
     */
    private class StationEquipCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        StationEquipCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                EquipEntity equipEntity = gson.fromJson(response, EquipEntity.class);
                if (equipEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(equipEntity.getErrmsg(), equipEntity.getErrcode());
                    exception.setObj(equipEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(equipEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取驻勤人员装备
     */
    public void getStationEquipment(String userId, final HttpRequestResultManager callBack) {
        // userId alone selects the equipment list.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_STATIONEQUIPBYUSERID, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new StationEquipCallBack(callBack));
    }

    /**
     * Hands the whole SignRule over through setObj.
     */
    private class SignRuleCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        SignRuleCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                SignRule signRule = new Gson().fromJson(response, SignRule.class);
                if (signRule.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(signRule.getErrmsg(), signRule.getErrcode());
                    exception.setObj(signRule);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(signRule.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取站点签到规则
     *
     * @param napId 站点id
     */
    public void getSignRule(String napId, final HttpRequestResultManager callBack) {
        // napId alone selects the sign-in rule.
        Map<String, String> map = new HashMap<>();
        map.put("napId", napId);
        String url = ResforSignUtil.getRequestUrl(map, URL_GETSIGNRULE, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new SignRuleCallBack(callBack));
    }

    /**
     * Reports success or the server's errmsg, always as an SFChatException; closes the dialog of
     * the call if one is showing.
     */
    private class NapResultCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        NapResultCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                ResponseEntity responseEntity = new Gson().fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    // The obj is the raw response string, not a parsed entity, so callers parse it
                    // themselves if they need fields.
                    exception.setObj(response);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * 设置站点签到规则: the sign-in point, its address and the range in metres
     */
    public void setSignRule(Context context, String ruleId, String napId, String lat, String lng, String range, String address, final HttpRequestResultManager callBack) {
        // Six fields go in the form body, but only ruleId and napId go into the URL map. The
        // address key is spelled ruleAddrees, as the code has it.
        this.context = context;
        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpClientManager.Param("ruleId", ruleId));
        paramList.add(new OkHttpClientManager.Param("napId", napId));
        paramList.add(new OkHttpClientManager.Param("ruleLat", lat));
        paramList.add(new OkHttpClientManager.Param("ruleLng", lng));
        paramList.add(new OkHttpClientManager.Param("ruleRange", range));
        paramList.add(new OkHttpClientManager.Param("ruleAddrees", address));
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[paramList.size()];
        Map<String, String> map = new HashMap<>();
        map.put("ruleId", ruleId);
        map.put("napId", napId);
        String url = ResforSignUtil.getRequestUrl(map, URL_SETSIGNRULE, false);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传数据，请稍候");
        progressDialog.show();
        OkHttpClientManager.postAsyn(url, new NapResultCallBack(callBack), paramList.toArray(params));
    }

    /**
     * 上传站点图片
     *
     * @param napId 站点id
     * @param file  the picture, sent as the multipart field "file"
     */
    public void uploadStationPic(Context context, String napId, java.io.File file, final HttpRequestResultManager callBack) {
        // The picture goes as multipart field file with napId; the dialog shown here is closed by
        // NapResultCallBack.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("napId", napId);
        String url = ResforSignUtil.getRequestUrl(map, URL_UPLOADNAPPIC, false);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        OkHttpClientManager.postAsyn(url, new NapResultCallBack(callBack), file, "file",
                new OkHttpClientManager.Param("napId", napId));
    }

    /**
     * 删除站点成员
     *
     * @param memberId the member's user id
     */
    public void deleteMember(Context context, String memberId, final HttpRequestResultManager callBack) {
        // No dialog is opened here, yet NapResultCallBack closes whatever dialog the shared field
        // holds if it is showing.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("id", memberId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DELETEMEMBER, false);
        callBack.onStart();
        OkHttpClientManager.postAsyn(url, new NapResultCallBack(callBack), new OkHttpClientManager.Param("id", memberId));
    }

    /**
     * Hands the whole PowerCountGet over through setObj.
     */
    private class XfPowerCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        XfPowerCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                PowerCountGet powerCountGet = new Gson().fromJson(response, PowerCountGet.class);
                if (powerCountGet.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(powerCountGet.getErrmsg(), powerCountGet.getErrcode());
                    exception.setObj(powerCountGet);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(powerCountGet.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 查询消防力量统计
     *
     * @param userId 用户id
     */
    public void findXfPower(Context context, String userId, final HttpRequestResultManager callBack) {
        // userId alone selects the statistics.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_XFPOWER, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new XfPowerCallBack(callBack));
    }

    /**
     * Hands the whole QueryEntity over through setObj.
     */
    private class PowerQueryCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        PowerQueryCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                QueryEntity queryEntity = new Gson().fromJson(response, QueryEntity.class);
                if (queryEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(queryEntity.getErrmsg(), queryEntity.getErrcode());
                    exception.setObj(queryEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(queryEntity.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 力量查询: one page of the stations of the user's area; a keyword search asks for page 0
     * (all matches)
     *
     * @param pageNumber page, from 1; 0 for a keyword search
     * @param query      keyword, "" for the plain list
     */
    public void getQueryResult(Context context, int pageNumber, String query, final HttpRequestResultManager callBack) {
        // pageNumber goes as text, so 0 becomes "0"; search carries the keyword as given, and the
        // user id comes from the global user.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.user.getUserId());
        map.put("pageNumber", pageNumber + "");
        map.put("search", query);
        String url = ResforSignUtil.getRequestUrl(map, URL_POWERQUERY, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new PowerQueryCallBack(callBack));
    }

    /**
     * Hands over the whole StationAttendInfo, and timeouts get the retry message.
     */
    private class AttendInfoCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        AttendInfoCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                StationAttendInfo responseEntity = gson.fromJson(response, StationAttendInfo.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取当前登录用户的考勤状态
     *
     * @param userId   用户id
     * @param date     日期
     * @param callback 回调
     */
    public void getAttendInfo(String userId, String date, final HttpRequestResultManager callback) {
        // The date goes as checkDate; there is no dialog and no Context.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("checkDate", date);
        String url = ResforSignUtil.getRequestUrl(map, URL_STATIONATTEND, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new AttendInfoCallBack(callback));
    }

    /**
     * A success carries no payload, and a refusal keeps errcode. It closes the dialog that
     * changeUserAttend shows, unguarded after a reply.
     */
    private class AttendChangeCallBack
            extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        AttendChangeCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

        }

        @Override
        public void onResponse(String response) {
            try {
                Logger.e(response);
                Gson gson = new Gson();
                ResponseEntity attendChange = gson.fromJson(response, new TypeToken<ResponseEntity>() {
                }.getType());
                if (attendChange.getErrcode() == 0) {
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(attendChange.getErrmsg(), attendChange.getErrcode()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            progressDialog.dismiss();
        }
    }

    /**
     * 取消考勤
     *
     * @param context
     * @param attendId 考勤id
     */
    public void changeUserAttend(final Context context, String attendId, final HttpRequestResultManager callback) {
        // attendId alone selects the record to cancel; onStart runs, then the dialog is shown.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("attendId", attendId);
        String url = ResforSignUtil.getRequestUrl(map, URL_CHANGEUSERATTEND, true);
        callback.onStart();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在撤销考勤数据，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new AttendChangeCallBack(callback));
    }

    /**
     * Passes only TeamResponse.getData() on. The dialog that createTeam shows is closed on every
     * path, unguarded on the normal path.
     */
    private class CreateTeamCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        CreateTeamCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                TeamResponse responseEntity = gson.fromJson(response, TeamResponse.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

                progressDialog.dismiss();
            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    /**
     * 创建组群
     *
     * @param context
     * @param groupName 群组名
     * @param ids       群成员
     */
    public void createTeam(Context context, String groupName, String ids, final HttpRequestResultManager callback) {
        // ids goes out as idArray, and the creator's id comes from the global user.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("groupName", groupName);
        map.put("userId", MyApplication.user.getUserId());
        map.put("idArray", ids);
        String url = ResforSignUtil.getRequestUrl(map, URL_CREATETEAM, true);
        callback.onStart();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在创建群组，请稍候");
        progressDialog.show();
        OkHttpClientManager.getAsyn(url, new CreateTeamCallBack(callback));
    }

    /**
     * Reads the same TeamResponse class as CreateTeamCallBack, but hands the whole entity over,
     * not its data.
     */
    private class GroupTypeCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        GroupTypeCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                TeamResponse responseEntity = gson.fromJson(response, TeamResponse.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 查询讨论组类型
     *
     * @param contactId 会话id
     */
    public void getGroupType(String contactId, final HttpRequestResultManager callback) {
        // The conversation id goes out under the key tid.
        Map<String, String> map = new HashMap<>();
        map.put("tid", contactId);
        String url = ResforSignUtil.getRequestUrl(map, URL_GROUPTEAM, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new GroupTypeCallBack(callback));
    }

    /**
     * Reads KeyUnit; it serves both getKeyUnit and getSearchResult, which share URL_KEYUNIT.
     */
    private class KeyUnitCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        KeyUnitCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                KeyUnit responseEntity = gson.fromJson(response, KeyUnit.class);
                if (responseEntity.getErrcode() == 0) {

                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }


        }
    }

    /**
     * 分页获取重点单位
     *
     * @param userId
     * @param callback
     */
    public void getKeyUnit(Context context, String userId, int pageIndex, int pageSize, final HttpRequestResultManager callback) {
        // The page index and size are the caller's numbers as text, so 1 and 20 become "1" and
        // "20".
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        String url = ResforSignUtil.getRequestUrl(map, URL_KEYUNIT, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new KeyUnitCallBack(callback));
    }

    /**
     * Hands over the whole KeyUnitInfo, and a refusal keeps only the message.
     */
    private class KeyUnitInfoCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        KeyUnitInfoCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                KeyUnitInfo responseEntity = gson.fromJson(response, KeyUnitInfo.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取重点单位详情
     *
     * @param unitId
     * @param callback
     */
    public void getKeyUnitInfo(String unitId, final HttpRequestResultManager callback) {
        // unitId alone selects the unit.
        Map<String, String> map = new HashMap<>();
        map.put("unitId", unitId);
        String url = ResforSignUtil.getRequestUrl(map, URL_KEYUNITINFO, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new KeyUnitInfoCallBack(callback));
    }

    /**
     * Reads the recent-information reply as MonthDanger and hands the whole entity over.
     */
    private class KeyUnitRecentCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        KeyUnitRecentCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            Gson gson = new Gson();
            try {
                MonthDanger responseEntity = gson.fromJson(response, MonthDanger.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取重点单位近期信息
     *
     * @param unitId
     * @param callback
     */
    public void getKeyUnitRecent(String unitId, final HttpRequestResultManager callback) {
        // Same single unitId parameter as getKeyUnitInfo, sent to a different endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("unitId", unitId);
        String url = ResforSignUtil.getRequestUrl(map, URL_KEYUNITRECENT, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new KeyUnitRecentCallBack(callback));
    }

    /**
     * Hands over the whole KeyUnitPic.
     */
    private class KeyUnitPicCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        KeyUnitPicCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                KeyUnitPic responseEntity = gson.fromJson(response, KeyUnitPic.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取重点单位图片
     *
     * @param unitId
     * @param callback
     */
    public void getKeyUnitPic(String unitId, final HttpRequestResultManager callback) {
        // unitId alone selects the pictures.
        Map<String, String> map = new HashMap<>();
        map.put("unitId", unitId);
        String url = ResforSignUtil.getRequestUrl(map, URL_KEYUNITPIC, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new KeyUnitPicCallBack(callback));
    }

    /**
     * Hands over the whole KeyUnitTeam.
     */
    private class KeyUnitTeamCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        KeyUnitTeamCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                KeyUnitTeam responseEntity = gson.fromJson(response, KeyUnitTeam.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 获取与消防员距离最近的重点单位救援队
     *
     * @param userId
     * @param callback
     */
    public void getSearchTeam(String userId, final HttpRequestResultManager callback) {
        // Only userId is sent; the doc above says the server picks the nearest teams for this
        // user.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_KEYUNITTEAM, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new KeyUnitTeamCallBack(callback));
    }

    /**
     * 根据关键字筛选重点单位
     *
     * @param query
     */
    public void getSearchResult(String query, String orgName, String category, int floors, final HttpRequestResultManager callback) {
        // Shares URL_KEYUNIT and KeyUnitCallBack with getKeyUnit, but sends search, orgName,
        // category and floorIndex instead of paging values.
        Map<String, String> map = new HashMap<>();
        map.put("search", query);
        map.put("userId", MyApplication.user.getUserId());
        map.put("orgName", orgName);
        map.put("category", category);
        // floorIndex is the chosen floor button, or an empty string when none is chosen (0).
        map.put("floorIndex", floors == 0 ? "" : String.valueOf(floors));
        String url = ResforSignUtil.getRequestUrl(map, URL_KEYUNIT, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new KeyUnitCallBack(callback));
    }

    /**
     * Reads MessageBean, and closes the dialog of getMessageHistroy on every path, each time
     * checking that it exists and is showing.
     */
    private class MessageCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        MessageCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            if (null != progressDialog && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                MessageBean responseEntity = gson.fromJson(response, MessageBean.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    /**
     * 获取历史消息
     *
     * @param context
     * @param eventId
     */
    public void getMessageHistroy(Context context, String eventId, final HttpRequestResultManager callback) {
        // The dialog is shown before the map is built and before onStart runs.
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在加载中。。。");
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("eventId", eventId);
        String url = ResforSignUtil.getRequestUrl(map, URL_MESSAGEHISTROY, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new MessageCallBack(callback));
    }

    /**
     * Hands over the whole WaterCount.
     */
    private class AllWaterCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        AllWaterCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                WaterCount responseEntity = gson.fromJson(response, WaterCount.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取所有水源信息
     *
     * @param userId
     * @param callback
     */
    public void getAllWaterInfo(String userId, final HttpRequestResultManager callback) {
        // userId alone selects the water counts.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_WATERCOUNT, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new AllWaterCallBack(callback));
    }

    /**
     * Reads DispatchMember, which covers both all members and the current group's members per the
     * doc below.
     */
    private class AllMemberCallBack extends OkHttpClientManager.ResultCallback<String> {

        HttpRequestResultManager callBack;

        AllMemberCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                DispatchMember dispatchMember = gson.fromJson(response, DispatchMember.class);
                if (dispatchMember.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(dispatchMember.getErrmsg(), dispatchMember.getErrcode());
                    exception.setObj(dispatchMember);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dispatchMember.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取所有成员及当前组成员
     *
     * @param userId
     * @param callback
     */
    public void getAllUsers(String userId, final HttpRequestResultManager callback) {
        // userId alone is sent.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DISPATCHMEMBER, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new AllMemberCallBack(callback));
    }

    /**
     * Hands over the whole DutyByMonth.
     */
    private class DutyCallBack extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;

        DutyCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                DutyByMonth dutyByMonth = gson.fromJson(response, DutyByMonth.class);
                if (dutyByMonth.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(dutyByMonth.getErrmsg(), dutyByMonth.getErrcode());
                    exception.setObj(dutyByMonth);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dutyByMonth.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 按月获取值班人员
     *
     * @param s
     * @param orgId
     * @param callback
     */
    public void getDutyByMonth(String s, String orgId, final HttpRequestResultManager callback) {
        // The first argument goes out as month and orgId as napId; getDutyByDay takes its two
        // arguments in the opposite order.
        Map<String, String> map = new HashMap<>();
        map.put("month", s);
        map.put("napId", orgId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DUTYBYMONTH, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new DutyCallBack(callback));
    }


    /**
     * Hands over the whole DutyDay.
     */
    private class DutyDayCallBack extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;

        DutyDayCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            Gson gson = new Gson();
            try {
                DutyDay dutyDay = gson.fromJson(response, DutyDay.class);
                if (dutyDay.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(dutyDay.getErrmsg(), dutyDay.getErrcode());
                    exception.setObj(dutyDay);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(dutyDay.getErrmsg()));

            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 按日期获取驻勤人员
     *
     * @param s
     * @param orgId
     * @param callback
     */
    public void getDutyByDay(String orgId, String s, final HttpRequestResultManager callback) {
        // orgId comes first here and goes out as napId; the second argument is sent as day.
        Map<String, String> map = new HashMap<>();
        map.put("day", s);
        map.put("napId", orgId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DUTYBYDAY, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new DutyDayCallBack(callback));
    }

    /**
     * A success carries no payload, and a refusal keeps errcode.
     */
    private class DutySubmitCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        DutySubmitCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {

                Logger.e(response);
                Gson gson = new Gson();
                ResponseEntity submitResponse = gson.fromJson(response, ResponseEntity.class);
                if (submitResponse.getErrcode() == 0) {
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(submitResponse.getErrmsg(), submitResponse.getErrcode()));


            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

        }
    }

    /**
     * 值班人员提交
     *
     * @param orgId
     * @param currentDate
     * @param dutyUserList
     * @param callback
     */
    public void uploadDuty(String orgId, String currentDate, String dutyUserList, final HttpRequestResultManager callback) {

        // dutyStartTime and dutyEndTime always go as empty strings, so only the station, the date
        // and dutyUserList vary; the list is passed as the caller built it.
        Map<String, String> map = new HashMap<>();
        map.put("napId", orgId);
        map.put("dutyDate", currentDate);
        map.put("dutyStartTime", "");
        map.put("dutyEndTime", "");
        map.put("dutyUserList", dutyUserList);
        String url = ResforSignUtil.getRequestUrl(map, URL_DUTYSUBMIT, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new DutySubmitCallBack(callback));
    }

    /**
     * A success carries no payload, and a refusal keeps errcode.
     */
    private class UploadCaseCallBack extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        UploadCaseCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity responseEntity = gson.fromJson(response, ResponseEntity.class);
                if (responseEntity.getErrcode() == 0) {
                    callBack.onDone(DONEFLAG_SUCCESS, null);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 解散并上传组群处理结果
     *
     * @param id               群组id
     * @param grade            等级
     * @param usedWaterAmount  用水量
     * @param usedVehicleCount 出动车数
     * @param summary          总结
     * @param catchFirePart    失火信息
     */
    public void uploadCaseResult(String id, int grade, String usedWaterAmount, String usedVehicleCount, String summary, String catchFirePart, final HttpRequestResultManager callback) {
        // grade goes as text, so 2 becomes "2"; the other results are strings passed unchanged,
        // and the user id comes from the global user.
        Map<String, String> map = new HashMap<>();
        map.put("tid", id);
        map.put("userId", MyApplication.user.getUserId());
        map.put("grade", grade + "");
        map.put("usedWaterAmount", usedWaterAmount);
        map.put("usedVehicleCount", usedVehicleCount);
        map.put("summary", summary);
        map.put("catchFirePart", catchFirePart);
        String url = ResforSignUtil.getRequestUrl(map, URL_DISMISSGROUP, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new UploadCaseCallBack(callback));
    }

    /**
     * Hands over the whole ReversePlan, class name as it stands.
     */
    private class KeyUnitPlanCallBackWh extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        KeyUnitPlanCallBackWh(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {
                Gson gson = new Gson();
                ReversePlan responseEntity = gson.fromJson(response, ReversePlan.class);
                if (responseEntity.getErrcode() == 0) {

                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 根据重点单位获取步骤
     *
     * @param unitId
     * @param callback
     */
    public void getKeyUnitPlanWh(String unitId, final HttpRequestResultManager callback) {
        // unitId alone selects the steps.
        Map<String, String> map = new HashMap<>();
        map.put("unitId", unitId);
        String url = ResforSignUtil.getRequestUrl(map, URL_KEYUNITPLANWH, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new KeyUnitPlanCallBackWh(callback));
    }

    /**
     * Hands over the whole TeamInfo.
     */
    private class TeamCallback extends OkHttpClientManager.ResultCallback<String> {
        HttpRequestResultManager callBack;

        TeamCallback(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {

            Logger.e(response);
            try {
                Gson gson = new Gson();
                TeamInfo responseEntity = gson.fromJson(response, TeamInfo.class);
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg()));

            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取所有群组
     *
     * @param userId
     * @param callback
     */
    public void getAllTeams(String userId, final HttpRequestResultManager callback) {
        // userId alone selects the teams, fetched from the second base.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_ALLTEAMS, true);
        callback.onStart();
        OkHttpClientManager.getAsyn(url, new TeamCallback(callback));
    }

    /**
     * Differs from AddContactCallback only in the case of one letter. This one serves
     * getResources, startAV and stopAV, hands over the whole ResponseEntity on success and closes
     * the shared dialog if one is showing.
     */
    private class AddContactCallBack extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;

        AddContactCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            if (TIMEOUT.equals(e.getMessage()))
                callBack.onDone(DONEFLAG_FAILED, new SFChatException("请求超时，稍候再试"));
            else
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                ResponseEntity responseEntity = gson.fromJson(response, new TypeToken<ResponseEntity>() {
                }.getType());
                if (responseEntity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode());
                    exception.setObj(responseEntity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(responseEntity.getErrmsg(), responseEntity.getErrcode()));
                }
            } catch (Exception e) {

                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * 判断是否能创建或上线
     *
     * @param userId   用户id
     * @param type     类型
     * @param callBack 回调
     */
    public void getResources(String userId, String type, final HttpRequestResultManager callBack) {
        // The user id and a type string go out; whether the call may go ahead is read from the
        // reply's code.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        String url = ResforSignUtil.getRequestUrl(params, URL_AVCHECK, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AddContactCallBack(callBack));
    }

    /**
     * 开始通话，记录时间
     *
     * @param userId
     * @param type     通话类型
     * @param account  通话对象
     * @param callBack
     */
    public void startAV(String userId, String type, String account, final HttpRequestResultManager callBack) {
        // The account argument goes out under the key callObject.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        map.put("callObject", account);
        String url = ResforSignUtil.getRequestUrl(map, URL_STARTAV, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AddContactCallBack(callBack));
    }

    /**
     * 结束通话
     *
     * @param userId
     * @param type
     * @param callBack
     */
    public void stopAV(String userId, String type, final HttpRequestResultManager callBack) {
        // Sends the same userId and type keys as startAV, without an account.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        String url = ResforSignUtil.getRequestUrl(map, URL_ENDAV, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AddContactCallBack(callBack));
    }

    /**
     * Passes only CarInfo.getData() on, not the envelope.
     */
    private class CarArrayCallBack extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;

        CarArrayCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                Gson gson = new Gson();
                CarInfo carInfo = gson.fromJson(response, CarInfo.class);
                if (carInfo.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(carInfo.getErrmsg(), carInfo.getErrcode());
                    exception.setObj(carInfo.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(carInfo.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取驻勤人员车辆信息
     *
     * @param userId
     * @param groupId
     * @param callBack
     */
    public void getAllCars(String userId, String groupId, final HttpRequestResultManager callBack) {
        // userId and groupId together select the vehicles.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        String url = ResforSignUtil.getRequestUrl(map, URL_CAR, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new CarArrayCallBack(callBack));
    }

    /**
     * Parsed with the bare ResponseEntity class and no TypeToken, so the caller gets getData() in
     * whatever form Gson builds for that raw type.
     */
    private class VideoUrlCallBack extends OkHttpClientManager.ResultCallback<String> {

        private final HttpRequestResultManager callBack;

        VideoUrlCallBack(HttpRequestResultManager p) {
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
        }

        @Override
        public void onResponse(String response) {
            try {
                Logger.e(response);
                Gson gson = new Gson();
                ResponseEntity entity = gson.fromJson(response, ResponseEntity.class);
                if (entity.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(entity.getErrmsg(), entity.getErrcode());
                    exception.setObj(entity.getData());
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else {
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(entity.getErrmsg()));
                }
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
        }
    }

    /**
     * 获取实时视频地址
     *
     * @param channel  通道
     * @param code     设备号
     * @param callBack 回调
     */
    public void getUrl(int channel, String code, final HttpRequestResultManager callBack) {
        // code goes out as devIdno and channel as text, so 1 becomes "1"; the address is URL_BASE
        // plus a path written inline.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.user.getUserId());
        map.put("devIdno", code);
        map.put("channel", channel + "");
        String url = ResforSignUtil.getRequestUrl(map, URL_BASE + "/app/vehicle/getVideoUrl", true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new VideoUrlCallBack(callBack));
    }

    /**
     * Parses the reply into the given class and hands the whole object over through setObj. Used by
     * the attendance, rank and roll call requests below, whose reply classes all carry errcode and
     * errmsg.
     */
    private class AttendCallBack<E> extends OkHttpClientManager.ResultCallback<String> {
        private final HttpRequestResultManager callBack;
        private final Class<E> clazz;

        AttendCallBack(Class<E> clazz, HttpRequestResultManager p) {
            this.clazz = clazz;
            callBack = p;
        }

        @Override
        public void onError(Request request, Exception e) {
            callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
            Logger.e(response);
            try {
                // Parsed twice: once into the caller's class for the payload, and once into
                // ResponseEntity for errcode and errmsg, since E offers no accessor the callback
                // could call.
                E entity = new Gson().fromJson(response, clazz);
                ResponseEntity head = new Gson().fromJson(response, ResponseEntity.class);
                if (head.getErrcode() == 0) {
                    SFChatException exception = new SFChatException(head.getErrmsg(), head.getErrcode());
                    exception.setObj(entity);
                    callBack.onDone(DONEFLAG_SUCCESS, exception);
                } else
                    callBack.onDone(DONEFLAG_FAILED, new SFChatException(head.getErrmsg()));
            } catch (Exception e) {
                callBack.onDone(DONEFLAG_FAILED, new SFChatException(e.getMessage()));
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * 某日签到排名
     *
     * @param userId
     * @param date     日期
     * @param type     "xf" 消防力量 或 "nap" 微型站力量
     * @param callBack 回调，MemberSignInfo
     */
    public void getSignDetail(String userId, String date, String type, final HttpRequestResultManager callBack) {
        // The date goes as checkDate, and the reply class is MemberSignInfo.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("checkDate", date);
        map.put("type", type);
        String url = ResforSignUtil.getRequestUrl(map, URL_SIGNDETAIL, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.MemberSignInfo.class, callBack));
    }

    /**
     * 某日点名情况
     *
     * @param userId
     * @param date     日期
     * @param type     "xf" 或 "nap"
     * @param callBack 回调，HomeRollcallInfo
     */
    public void getRollcall(String userId, String date, String type, final HttpRequestResultManager callBack) {
        // The date goes as callDate here, not checkDate, and the reply class is HomeRollcallInfo.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("callDate", date);
        map.put("type", type);
        String url = ResforSignUtil.getRequestUrl(map, URL_ROLLCALL, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.HomeRollcallInfo.class, callBack));
    }

    /**
     * 当日考勤统计
     */
    public void getDayCheck(Context context, String userId, final HttpRequestResultManager callBack) {
        // userId alone is sent, and the reply class is DayCheck.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_DAYCHECK, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.DayCheck.class, callBack));
    }

    /**
     * 本月单位出勤率排名
     */
    public void getGroupRank(Context context, String userId, final HttpRequestResultManager callBack) {
        // userId alone is sent, and the reply class is GroupRank.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_GROUPRANK, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.GroupRank.class, callBack));
    }

    /**
     * 本月个人出勤率排名
     */
    public void getPersonalRank(Context context, String userId, final HttpRequestResultManager callBack) {
        // userId alone is sent, and the reply class is PersonalRank.
        this.context = context;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_PERSONALRANK, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.PersonalRank.class, callBack));
    }

    /**
     * 可点名的站点
     */
    public void getRollCallNaps(String userId, final HttpRequestResultManager callBack) {
        // userId alone is sent, and the reply class is RollCallNaps.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_ROLLCALLNAPS, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.RollCallNaps.class, callBack));
    }

    /**
     * 站点的点名人员
     */
    public void getRollCallUser(String napId, final HttpRequestResultManager callBack) {
        // The argument named napId goes out under the key orgId.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", napId);
        String url = ResforSignUtil.getRequestUrl(map, URL_ROLLCALLUSER, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.RollCallUser.class, callBack));
    }

    /**
     * 点名历史
     */
    public void getRollcallHistroy(String userId, final HttpRequestResultManager callBack) {
        // userId alone is sent, and the reply class is RollcallHistroy.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String url = ResforSignUtil.getRequestUrl(map, URL_ROLLCALLHISTROY, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.RollcallHistroy.class, callBack));
    }

    /**
     * 一次点名的人员结果
     */
    public void getHistroy(String rollcallId, final HttpRequestResultManager callBack) {
        // The roll call id goes out as rollCallId, and the reply class is RollcallInfo.
        Map<String, String> map = new HashMap<>();
        map.put("rollCallId", rollcallId);
        String url = ResforSignUtil.getRequestUrl(map, URL_ROLLCALLINFO, true);
        callBack.onStart();
        OkHttpClientManager.getAsyn(url, new AttendCallBack<>(com.ralmevan.www.xfddy.entity.RollcallInfo.class, callBack));
    }
}
