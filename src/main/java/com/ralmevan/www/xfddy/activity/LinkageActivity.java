/*
 * Shows the chat session of a linked-operation team and keeps its header, timer and location in
 * sync while it is open. startDispatch packs the team id and options into an intent, and onCreate
 * reads them back, registers cache observers, binds the header and queries the team. The team
 * query fills the title and creator, parses the team's extension JSON into a FireInfoEntity and
 * then asks the server for the elapsed duration, which seeds the one-second ticker. A location
 * client uploads the device position every minute until the screen is left or destroyed. A
 * checkbox swaps the container between the chat fragment and a map fragment, and the creator can
 * close the case through a summary dialog that uploads the result and finishes.
 */
package com.ralmevan.www.xfddy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.FireInfoEntity;
import com.ralmevan.www.xfddy.entity.TimeCount;
import com.ralmevan.www.xfddy.fragment.LinkMapFragment;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.ralmevan.www.xfddy.utils.TimeUtil;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.SimpleCallback;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.activity.DispatchBaseMessageActivity;
import com.netease.nim.uikit.session.fragment.DispatchMessageFragment;
import com.netease.nim.uikit.session.fragment.DispatchTeamMessageFragment;
import com.netease.nim.uikit.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 联动作战群会话界面
 */
public class LinkageActivity extends DispatchBaseMessageActivity implements View.OnClickListener {

    /**
     * Log tag, used when an invitation fails in inviteMembers.
     */
    private static final String TAG = LinkageActivity.class.getSimpleName();

    /**
     * Request code matched in onActivityResult; a RESULT_OK result under it has its RESULT_DATA
     * accounts passed to inviteMembers.
     */
    private static final int REQUEST_CODE_CONTACT_SELECT = 103;

    /**
     * Serves two roles: the what of each ticker message handled by MyHandler, and the request code
     * used when AddImMemberActivity is launched.
     */
    private static final int IM_COUNT = 0x01;

    /**
     * Static, so it is shared by every instance of this screen; it is forwarded as the isCreate
     * argument when the chat fragment is rebuilt in the checkbox path.
     */
    private static boolean isCreate = false;

    /**
     * Chat fragment, normally built by fragment(). The cache observers and updateTeamInfo call
     * into it, and the checkbox path reuses it when it is not null.
     */
    private DispatchTeamMessageFragment fragment;

    /**
     * Team id taken from the account extra, and the key for every team query, duration request,
     * invitation and case upload here.
     */
    private String sessionId;

    private Team team;

    private RelativeLayout mRlBack;
    private TextView mTvTitle;
    private ImageView mIvAdd;
    private ImageView mIvDismiss;
    private TextView mTvTimer;
    private Chronometer timer;
    private Class<? extends Activity> backToClass;
    /**
     * Team creator account. It is compared with the logged-in user id to hide the dismiss icon and
     * to gate destroyCase.
     */
    private String mCreator;
    private String mAnnouncement;
    private ImageView mIvNotice;
    private String mEventId;
    private RelativeLayout relTalkall;
    /**
     * Raw extension JSON from the team. It is parsed into mFireInfoEntity and also passed to the
     * chat fragment under the eventId key.
     */
    private String mExtServer;
    private TextView mTvFireAddress;
    /**
     * Stays null until the getGroupInfo callback runs, so opening the map before then gives
     * LinkMapFragment null coordinates.
     */
    private FireInfoEntity mFireInfoEntity;
    private FrameLayout mTeamContainer;
    /**
     * Continuous location client created in onCreate. It is stopped and destroyed by the back
     * icon, onBackPressed and onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Member count from the team query, raised in onActivityResult when AddImMemberActivity
     * reports added members.
     */
    public int memberCount;

    private EditText mEtFirePosition;
    private EditText mEtCarNumbers;
    private EditText mEtWaterNumber;
    private EditText mEtSummarize;
    private AlertDialog mAlertDialog;
    private List<String> memberAccounts;


    /**
     * Runs for each fix the client delivers, roughly once every 60 seconds. Only fixes with error
     * code 0 store lat and lng and upload them, as strings, for the logged-in user. The upload
     * result is not examined.
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    lat = aMapLocation.getLatitude();
                    lng = aMapLocation.getLongitude();
                    new HttpRequestManager().uploadLocation(MyApplication.user.getUserId(),
                            lat + "", lng + "", new HttpRequestResultManager() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onDone(int result, Exception e) {

                                }
                            });
                }

            }
        }
    };
    /**
     * True only when the duration response has data marked valid. fragment() forwards the value it
     * holds at that moment as the valid argument.
     */
    private boolean mValid;
    /**
     * Elapsed case time in milliseconds. It stays null until getDuartion receives data, and
     * refreshTime skips every tick until then.
     */
    private Long recLen = null;
    /**
     * Receives the ticker messages on the main thread, so refreshTime can touch mTvTimer safely.
     */
    private final Handler mHandler = new LinkageActivity.MyHandler(this);

    /**
     * Static, holding the activity only through a WeakReference, so queued tick messages do not
     * keep a destroyed activity reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<LinkageActivity> mWeakReference;

        public MyHandler(LinkageActivity mActivity) {
            mWeakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, the message is dropped instead of refreshing
            // the timer.
            final LinkageActivity mInstance = mWeakReference.get();
            if (mInstance != null) {
                switch (msg.what) {
                    case IM_COUNT:
                        mInstance.refreshTime();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fragment currently visible in team_container. The next call to addHideShowFragment hides it.
     */
    Fragment mCurrentFragment;

    /**
     * 启动联动会话界面
     *
     * @param context      调用上下文
     * @param tid          对方群tid
     * @param customization 定制化消息
     * @param backToClass  聊天界面点击返回键后，退回的Activity class
     * @param anchor       锚点消息（即从该条消息开始向前或向后查询）
     */
    public static void startDispatch(Context context, String tid,
                                     SessionCustomization customization,
                                     Class<? extends Activity> backToClass,
                                     IMMessage anchor) {
        // The extras are read back later: account as sessionId and backToClass in onCreate. The
        // whole extras bundle also becomes the chat fragment's arguments.
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, LinkageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of this activity is reused and any
        // activities above it are cleared, instead of stacking a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_linkage;
    }

    /**
     * Left empty, so no toolbar is set up from this class. The title, back and action views come
     * from activity_linkage and are bound in initView.
     */
    @Override
    protected void initToolBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the caller passed no class. onBackPressed only redirects when this is set.
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        // Registered before the views and fragment exist; the matching unregister is in onDestroy.
        registerTeamUpdateObserver(true);
        sessionId = getIntent().getStringExtra("account");
        initView();
        // Must run after initView, because its callback writes mTvFireAddress, mTvTitle and
        // mIvDismiss.
        getGroupInfo();
        // The ticker thread started next posts one IM_COUNT message per second until flag is
        // cleared. The timer shows nothing until recLen is set.
        AppManager.getAppManager().addActivity(this);
        /**
         * 开启线程 更新计时器时间
         */
        new Thread(new TimerRunnable()).start();


        /**
         * 持续定位并上传当前位置
         */
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // High-accuracy, repeating location with address lookup, a forced Wi-Fi scan and a 60000
        // ms interval. Each result goes to mLocationListener.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        //设置不只定位一次
        mLocationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(60000);
        // Built with the application context. It keeps running until one of the three stop paths
        // calls stopLocation and onDestroy.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);

        mLocationClient.startLocation();

    }


    /**
     * 获取群组基本信息
     */

    public void getGroupInfo() {
        // 请求群信息
        NIMClient.getService(TeamService.class).queryTeam(sessionId).setCallback(new RequestCallbackWrapper<Team>() {

            // Called for both success and failure. A null team leaves every field unchanged, so
            // the title, creator and fire info stay unset.
            @Override
            public void onResult(int code, Team t, Throwable exception) {
                if (t != null) {
                    memberCount = t.getMemberCount();
                    mTvFireAddress.setText(t.getName());
                    mCreator = t.getCreator();
                    mExtServer = t.getExtServer();
                    /**
                     * 将mExtServer 转为实体类
                     */
                    mFireInfoEntity = new Gson().fromJson(mExtServer, FireInfoEntity.class);
                    // The header shows the server member count, for example 协同作战(5) for a team of
                    // five.
                    mTvTitle.setText("协同作战(" + t.getMemberCount() + ")");

                    // The duration request starts only once the team is known, so recLen stays
                    // null until both replies have arrived.
                    getDuartion();

                    mAnnouncement = t.getAnnouncement();
                    // Non-creators get the dismiss icon hidden here. getDuartion may also hide it,
                    // as GONE, based on the group owner it returns.
                    if (!MyApplication.user.getUserId().equals(mCreator)) {
                        mIvDismiss.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Last successful fix from mLocationListener. The fragment arguments use
     * LocationManagerUtils.locationInfo instead.
     */
    public double lat, lng;

    /**
     * Binds the header views and wires the map checkbox and the click handlers. Called once from
     * onCreate, before the team query.
     */
    private void initView() {

        mRlBack = findViewById(R.id.rl_im_back);
        mIvNotice = findViewById(R.id.iv_team_notice);
        mTvTitle = (TextView) findViewById(R.id.tv_im_title);
        mIvAdd = (ImageView) findViewById(R.id.iv_im_add);
        mIvDismiss = (ImageView) findViewById(R.id.iv_dismissmember);
        mTvTimer = (TextView) findViewById(R.id.tv_timer);
        mTvFireAddress = findViewById(R.id.tv_fire_address);
        mTeamContainer = findViewById(R.id.team_container);
        CheckBox mIvFireMap = findViewById(R.id.iv_fire_map);
        mIvFireMap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the map. The map fragment is built once, with the fire coordinates
                // from the extension JSON and the team id, and later checks only show it again.
                if (isChecked) {
                    if (null == mLinkMapFragment) {
                        mLinkMapFragment = new LinkMapFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("lat", mFireInfoEntity == null ? null : mFireInfoEntity.getLat());
                        bundle.putString("lng", mFireInfoEntity == null ? null : mFireInfoEntity.getLng());
                        bundle.putString("linkgroup", sessionId);
                        mLinkMapFragment.setArguments(bundle);
                        addHideShowFragment(mLinkMapFragment);
                    } else {
                        addHideShowFragment(mLinkMapFragment);
                    }
                } else {
                    // Unchecked shows the chat again. fragment() normally built it already, so it
                    // is reused; a new one, which also gets isCreate, is built only when it is
                    // null.
                    if (null == fragment) {
                        Bundle arguments = getIntent().getExtras();
                        arguments.putSerializable("type", SessionTypeEnum.Team);
                        arguments.putString("teamId", sessionId);
                        arguments.putString("eventId", mExtServer);
                        arguments.putBoolean("isCreate", isCreate);
                        // The coordinates come from the shared LocationManagerUtils state, not
                        // from lat and lng in this class.
                        arguments.putDouble("lat", LocationManagerUtils.locationInfo.getLat());
                        arguments.putDouble("lng", LocationManagerUtils.locationInfo.getLng());
                        arguments.putString("userId", MyApplication.user.getUserId());
                        fragment = new DispatchTeamMessageFragment();
                        fragment.setArguments(arguments);

                    }
                    addHideShowFragment(fragment);
                }
                // The keyboard is hidden after every switch, so it does not stay open over the
                // map.
                CommonUtils.hideSoftKeyboard(LinkageActivity.this);
            }
        });

        mRlBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mIvDismiss.setOnClickListener(this);
        mIvNotice.setOnClickListener(this);
    }

    /**
     * Loop condition of TimerRunnable. onDestroy clears it so the ticker thread ends after its
     * current sleep.
     */
    private boolean flag = true;

    /**
     * 刷新时间
     */
    public void refreshTime() {
        // Each tick adds one second. For example, a server duration of 65000 becomes 66000 on the
        // first tick, and TimeUtil.formatTime turns it into the displayed text.
        if (null != recLen) {
            recLen += 1000;
            String durationTimeByMillions = TimeUtil.formatTime(recLen);
            mTvTimer.setText(durationTimeByMillions);
        }

    }

    /**
     * 开启线程 更新计时器时间
     */
    public class TimerRunnable implements Runnable {
        /**
         * Posts a tick first and then sleeps, so the first tick arrives at once. Any exception,
         * such as an interrupt during sleep, is swallowed and the loop continues while flag is
         * true.
         */
        @Override
        public void run() {
            while (flag) {
                try {
                    Message msg = new Message();
                    msg.what = IM_COUNT;
                    mHandler.sendMessage(msg);
                    Thread.sleep(1000);
                } catch (Exception e) {
                    //There is no need to deal with the exception
                }
            }
        }
    }


    /**
     * Hook from the base activity that supplies the chat fragment. The fragment is recorded in
     * mHasAddFragments and becomes mCurrentFragment, so addHideShowFragment later only shows or
     * hides it and never adds it to team_container again.
     */
    @Override
    protected DispatchMessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        arguments.putString("teamId", sessionId);
        arguments.putString("eventId", mExtServer);
        arguments.putDouble("lat", LocationManagerUtils.locationInfo.getLat());
        arguments.putDouble("lng", LocationManagerUtils.locationInfo.getLng());
        arguments.putString("userId", MyApplication.user.getUserId());
        // Carries the value of mValid at the moment this runs, and false if the duration reply has
        // not arrived yet.
        arguments.putBoolean("valid", mValid);
        fragment = new DispatchTeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.team_container);
        mHasAddFragments.add(fragment);
        mCurrentFragment = fragment;
        return fragment;
    }

    /**
     * Undoes what onCreate started: the observers, the location client, the pending ticks and the
     * ticker loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerTeamUpdateObserver(false);
        //销毁定位服
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();//销毁当前定位服务
        // Drops queued ticks so none reaches refreshTime after destruction.
        mHandler.removeCallbacksAndMessages(null);
        flag = false;
        finish();
    }

    /**
     * The team info is refreshed on every resume, so the title and the fragment's team follow
     * changes made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestTeamInfo();
    }

    /**
     * 获取计时器时间
     */

    public void getDuartion() {
        // Fetches the server-side elapsed time for the team. A result of 1 is handled as success,
        // with the payload carried inside the exception argument.
        new HttpRequestManager().getTimeCount(sessionId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    // The TimeCount reply arrives as the object of an SFChatException, not as a
                    // return value.
                    TimeCount timeCount = (TimeCount) ((SFChatException) e).getObj();
                    mValid = null != timeCount.getData() && timeCount.getData().isValid();
                    if (null != timeCount.getData()) {
                        // The duration is parsed with Long.valueOf, which throws
                        // NumberFormatException on non-numeric text. When data is absent, recLen
                        // keeps its previous value.
                        recLen = Long.valueOf(timeCount.getData().getDuration());
                    }
                    // Hidden with GONE when the current user is not the group owner named in the
                    // reply.
                    if (null != timeCount.getData() && !MyApplication.user.getUserId().equals(timeCount.getData().getGroupOwner())) {
                        mIvDismiss.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    /**
     * Reads the team synchronously from the local store first. If it is not there, the team is
     * fetched through TeamDataCache, and a failed fetch shows a toast and closes the screen.
     */
    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
        if (t != null) {
            TeamDataCache.getInstance().addOrUpdateTeam(t);
            updateTeamInfo(t);
        } else {
            TeamDataCache.getInstance().fetchTeamById(sessionId, new SimpleCallback<Team>() {

                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    /**
     * Stores the team, hands it to the chat fragment and sets the window title, for example
     * name(5人).
     */
    private void updateTeamInfo(final Team d) {
        if (d != null) {
            team = d;
            fragment.setTeam(team);
            setTitle(team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + "人)");
        }
    }

    private void onRequestTeamInfoFailed() {
        Toast.makeText(this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Updates are ignored until a team has been loaded. After that, only the entry whose id
     * matches the current team is applied.
     */
    TeamDataCache.TeamDataChangedObserver teamDataChangedObserver = new TeamDataCache.TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (team == null) {
                return;
            }
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null) {
                return;
            }
            if (team.getId().equals(LinkageActivity.this.team.getId())) {
                updateTeamInfo(team);
            }
        }
    };

    /**
     * Any member change redraws the message list, so the names and avatars shown stay current.
     */
    TeamDataCache.TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamDataCache.TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(TeamMember member) {

        }
    };

    /**
     * Every friend or blacklist change redraws the message list in the same way.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * 注册群信息&群成员资料变更观察者
     */
    private void registerTeamUpdateObserver(boolean register) {
        if (register) {
            TeamDataCache.getInstance().registerTeamDataChangedObserver(teamDataChangedObserver);
            TeamDataCache.getInstance().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
        } else {
            TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamDataChangedObserver);
            TeamDataCache.getInstance().unregisterTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
        }
        // 注册好友信息变更观察者
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }



    /**
     * Dispatches the header clicks: back, add member, announcement and dismiss.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Stops location before finishing, the same as onBackPressed and onDestroy do.
            case R.id.rl_im_back:
                //销毁定位服务
                mLocationClient.stopLocation();//停止定位
                mLocationClient.onDestroy();//销毁当前定位服务
                finish();
                break;
            // Launched with IM_COUNT as the request code, so the returned addim count is handled
            // in onActivityResult.
            case R.id.iv_im_add:
                Intent intent = new Intent(this, AddImMemberActivity.class);
                intent.putExtra("groupId", sessionId);
                startActivityForResult(intent, IM_COUNT);
                break;
            case R.id.iv_team_notice:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

                builder1.setTitle("联动公告");

                builder1.setIcon(R.drawable.ic_icon);

                // An empty or null announcement shows a placeholder instead of a blank dialog.
                if (TextUtils.isEmpty(mAnnouncement)) {
                    builder1.setMessage("暂无联动公告");

                } else {
                    builder1.setMessage(mAnnouncement);
                }

                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                builder1.show();
                break;
            case R.id.iv_dismissmember:
                destroyCase();
                break;
        }
    }

    /**
     * 根据userId判断是否当前用户创建了该组，如果是，则可以关闭群组
     */
    private void destroyCase() {
        // Only the creator stored by getGroupInfo may close the case. Everyone else gets a toast,
        // and so does everyone when mCreator is still null.
        if (!MyApplication.user.getUserId().equals(mCreator)) {
            Toast.makeText(this, "您不是管理员，没有权限解散群组", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(R.drawable.ic_icon);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_close_case, null);
            mEtFirePosition = inflate.findViewById(R.id.et_fire_position);
            mEtCarNumbers = inflate.findViewById(R.id.et_car_numbers);
            mEtWaterNumber = inflate.findViewById(R.id.et_water_number);
            mEtSummarize = inflate.findViewById(R.id.et_summarize);
            // The spinner lists the entries of data. grade is set to the selected index, so
            // picking 3星 gives 3, and index 0 means no rating.
            final Spinner spStar = inflate.findViewById(R.id.sp_star);
            final ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, data);
            spStar.setAdapter(arrayAdapter);
            spStar.setSelection(0);
            spStar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    grade = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            dialog.setView(inflate);
            // Not cancelable, so only the two buttons close it.
            dialog.setCancelable(false);
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // Submits the dialog's fields. The uploaded result decides whether the screen closes.
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //提交结案数据

                    submitCaseResult();


                }
            });
            // Kept in a field so closeCase can dismiss it after a successful upload.
            mAlertDialog = dialog.create();
            mAlertDialog.show();
        }
    }

    /**
     * Asks for confirmation only when all four fields are empty and grade is 0. A confirmed empty
     * close sends empty strings, and any other mix sends the raw field text, empty fields
     * included.
     */
    private void submitCaseResult() {
        if (TextUtils.isEmpty(mEtFirePosition.getText().toString()) &&
                TextUtils.isEmpty(mEtCarNumbers.getText().toString()) &&
                TextUtils.isEmpty(mEtWaterNumber.getText().toString()) &&
                TextUtils.isEmpty(mEtSummarize.getText().toString()) &&
                grade == 0) {


            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setIcon(R.drawable.ic_icon);
            alert.setTitle("武汉智联119");
            alert.setMessage("您确定不写点什么就结案吗？");
            alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    closeCase(sessionId, grade, "", "", "", "");
                }
            });
            alert.show();

        } else {
            // The arguments follow closeCase's parameter order (water, car, summary, address), not
            // the order of the dialog fields.
            closeCase(sessionId,
                    grade,
                    mEtWaterNumber.getText().toString(),
                    mEtCarNumbers.getText().toString(),
                    mEtSummarize.getText().toString(),
                    mEtFirePosition.getText().toString());
        }
    }

    /**
     * Uploads the closing summary for the team. On result 1 it dismisses the dialog, finishes and
     * shows a toast; otherwise it shows the exception's message.
     */
    private void closeCase(String teamId, int grade, String waterCount, String carNumber,
                           String eventDescription, String fireAddress) {
        new HttpRequestManager().uploadCaseResult(teamId, grade, waterCount
                , carNumber, eventDescription, fireAddress, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    if (mAlertDialog != null) {
                        if (mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }
                    }
                    finish();
                    Toast.makeText(LinkageActivity.this, "结案成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LinkageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }




    /**
     * Last spinner index chosen, with 0 meaning unrated. It is a field, so it keeps its value
     * across dialog openings.
     */
    private int grade = 0;
    /**
     * Spinner labels. The index of each entry equals its star count, and index 0 is the prompt.
     */
    private String[] data = {"请选择", "1星", "2星", "3星", "4星", "5星"};

    /**
     * Only RESULT_OK results are handled; the code then picks between the invitation path and the
     * member-count update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CONTACT_SELECT:
                    // Selected accounts come back under RESULT_DATA. A null or empty list invites
                    // no one.
                    ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                    if (selected != null && !selected.isEmpty()) {
                        inviteMembers(selected);
                    }
                    break;
                // IM_COUNT doubles as the request code for AddImMemberActivity. The title is
                // recomputed from memberCount plus "addim", and memberCount keeps the sum; for
                // example, 5 members and addim 2 show 协同作战(7).
                case IM_COUNT:
                    int addim = data.getIntExtra("addim", 0);
                    memberCount += addim;
                    mTvTitle.setText("协同作战(" + memberCount + ")");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 邀请群成员
     *
     * @param selected 被邀请账号
     */
    private void inviteMembers(ArrayList<String> selected) {
        // A non-empty list from onSuccess is passed to TeamHelper.onMemberTeamNumOverrun. A null
        // or empty list shows the success toast.
        NIMClient.getService(TeamService.class).addMembers(sessionId, selected).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> accounts) {
                if (accounts != null && !accounts.isEmpty()) {
                    TeamHelper.onMemberTeamNumOverrun(accounts, LinkageActivity.this);
                } else {
                    Toast.makeText(LinkageActivity.this, R.string.invite_member_success, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int code) {
                // 810: 邀请已发出
                if (code == 810) {
                    // Code 810 gets its own success-style toast. Any other code shows the code and
                    // logs it.
                    Toast.makeText(LinkageActivity.this, R.string.team_invite_members_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LinkageActivity.this, "invite members failed, code=" + code, Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "invite members failed, code=" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * super.onBackPressed runs first. When backToClass is set, that activity is then brought
     * forward with CLEAR_TOP and SINGLE_TOP, and location stops in every case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backToClass != null) {

            Intent intent = new Intent();
            intent.setClass(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();

        }
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * Fragments already added to team_container, compared by identity, so each is added only once.
     */
    List<Fragment> mHasAddFragments = new ArrayList<>();
    /**
     * Created on the first check of the map box and reused afterwards.
     */
    private LinkMapFragment mLinkMapFragment;

    /**
     * Adds each fragment to team_container only once and only shows it afterwards. It then hides
     * the previous current fragment, so only one fragment is visible after the commit. The chat
     * fragment from fragment() is the first current fragment.
     */
    private void addHideShowFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment not yet recorded is added, and a recorded one is shown again, so switching
        // back and forth never stacks duplicates.
        if (!mHasAddFragments.contains(fragment)) {
            fragmentTransaction.add(R.id.team_container, fragment);
            mHasAddFragments.add(fragment);
        } else {
            fragmentTransaction.show(fragment);
        }

        if (mCurrentFragment != null) {
            fragmentTransaction.hide(mCurrentFragment);
        }
        mCurrentFragment = fragment;
        fragmentTransaction.commit();
    }

}
