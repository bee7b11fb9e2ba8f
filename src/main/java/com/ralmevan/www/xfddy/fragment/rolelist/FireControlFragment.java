/*
 * Builds a role-aware home screen with three parts: a vertical banner of notices, a grid of
 * function shortcuts taken from the logged-in user's function list, and two attendance summaries.
 * init runs on each view creation and first sends the notice request. It then builds the grid from
 * MyApplication.user and asks for either commander or firefighter statistics, depending on the
 * user's role list. Each HTTP callback writes into the bound views when its response arrives.
 * data_list feeds both the grid adapter and the tap handler, which turns the tapped label into a
 * code and the code into an activity to start. An empty grid is swapped for a panel whose tap
 * refetches the function list and rebuilds the grid.
 */
package com.ralmevan.www.xfddy.fragment.rolelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.MessageDetailActivity;
import com.ralmevan.www.xfddy.activity.NCalendarActivity;
import com.ralmevan.www.xfddy.activity.SignOrOffActivity;
import com.ralmevan.www.xfddy.activity.equipmanager.EquipmentManagerActivity;
import com.ralmevan.www.xfddy.activity.equipmanager.FireEquipmentManagerActivity;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitActivity;
import com.ralmevan.www.xfddy.entity.CommanderHomeEntity;
import com.ralmevan.www.xfddy.entity.HomeEntity;
import com.ralmevan.www.xfddy.entity.NoticeEntity;
import com.ralmevan.www.xfddy.html.CarVideo;
import com.ralmevan.www.xfddy.html.Chemicals;
import com.ralmevan.www.xfddy.html.OnDutyCheck;
import com.ralmevan.www.xfddy.html.PersonManager;
import com.ralmevan.www.xfddy.html.Personnel;
import com.ralmevan.www.xfddy.html.PoliceHistroy;
import com.ralmevan.www.xfddy.html.PowerManager;
import com.ralmevan.www.xfddy.html.RollcallDuty;
import com.ralmevan.www.xfddy.html.SignInViewXf;
import com.ralmevan.www.xfddy.html.SiteMaintain;
import com.ralmevan.www.xfddy.html.TodayRollcall;
import com.ralmevan.www.xfddy.html.WaterManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.view.ScrollGridView;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fire brigade main interface part.
 */
public class FireControlFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; every use below assumes that binding has run.
     */
    @BindView(R.id.fire_banner)
    VerticalBannerView banner;
    @BindView(R.id.tv_fire_signcounts)
    TextView mTvFireSigncounts;
    @BindView(R.id.tv_fire_signinfo)
    TextView mTvFireSigninfo;
    @BindView(R.id.tv_fire_normal)
    TextView mTvFireNormal;
    @BindView(R.id.tv_fire_yesterday)
    TextView mTvFireYesterday;
    @BindView(R.id.gridview_filecontrol)
    ScrollGridView mGridView;
    @BindView(R.id.ll_xf_sign)
    LinearLayout mXfSifn;
    @BindView(R.id.ll_xf_rollcall)
    LinearLayout mXfRollcall;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;
    /**
     * Created lazily on the first successful notice response and reused afterwards.
     */
    private SampleAdapter mBannerAdapter;
    private List<String> funcList;

    /**
     * Holds one map per grid cell. Both the SimpleAdapter and mGridViewListener index it by
     * position, so it and mAdapter are always rebuilt together.
     */
    private ArrayList<Map<String, Object>> data_list;
    private SimpleAdapter mAdapter;
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();


    /**
     * 图片集合
     */
    private int[] icons = {
    };

    /**
     * icon下方的文字
     */
    private String[] tags = {
    };

    /**
     * SimpleAdapter copies each map's "image" and "text" values into R.id.image and R.id.text of
     * the item layout; the "text" value is also the key the tap handler switches on.
     */
    String[] from = {"image", "text"};
    int[] to = {R.id.image, R.id.text};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firecontrolrole, container, false);
        // Must precede init, which touches the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * The notice request goes out before the grid is built, and the statistics request goes out
     * last. Each response updates its own views, so the order in which they arrive does not
     * matter.
     */
    private void init() {
        initNotice();

        // funcList is kept for the tap handler, which checks it when the equipment shortcut is
        // chosen.
        funcList = MyApplication.user.getFuncList();
        CommonUtils utils = new CommonUtils();
        data_list = utils.prepareTags(getActivity().getApplicationContext(),funcList);
        //实例化SimpleAdapter
        mAdapter = new SimpleAdapter(getActivity(), data_list, R.layout.home_gridview_item, from, to);
        mGridView.setAdapter(mAdapter);  //给GridView做适配
        // An empty shortcut list is shown as the error panel rather than as an empty grid.
        if (mAdapter.getCount() == 0){
            mGridView.setVisibility(View.GONE);
            rlNetError.setVisibility(View.VISIBLE);
        }else{
            mGridView.setVisibility(View.VISIBLE);
            rlNetError.setVisibility(View.GONE);
        }


        rlNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               refreshFunList();
            }
        });

        // TextUtils.isEmpty is also true for null, so a user without roles gets no statistics
        // request and the summary views keep their layout text.
        if (!TextUtils.isEmpty(MyApplication.user.getRoleList())) {
            // A role list holding any of the four command roles, alone or among other roles, gets
            // the commander request; any other list falls to the firefighter request.
            if (MyApplication.user.getRoleList().contains("department-command") ||
                    MyApplication.user.getRoleList().contains("corps-command")
                    || MyApplication.user.getRoleList().contains("brigade-command")
                    || MyApplication.user.getRoleList().contains("protection-command")) {

                // contains tests substrings of the role string, so a role text that merely embeds
                // one of the command names also takes this branch.
                HttpRequestManager manager = new HttpRequestManager();    //指挥员主图
                manager.getCommanderData(getActivity(), MyApplication.user.getUserId(), callBack);
            } else {
                HttpRequestManager manager = new HttpRequestManager();     //消防员主页
                manager.getFireRoleData(getActivity(), MyApplication.user.getUserId(), FireHomeCallBack);
            }
        }
    }
    /**
     * Sends the user id and the app version name. Only a result of 1 changes anything, so on
     * failure the error panel stays and can be tapped again.
     */
    private void refreshFunList() {
        HttpRequestManager manager = new HttpRequestManager();
        manager.getFuncList(getActivity(), MyApplication.user.getUserId(), CommonUtils.getAppVersionName(getActivity()), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    // The response can arrive after the fragment is detached, when getActivity is
                    // null and building the adapter would fail.
                    if (getActivity() == null) {
                        return;
                    }
                    // getFuncList stored a new list on the user, so the grid is rebuilt from it.
                    funcList = MyApplication.user.getFuncList();
                    CommonUtils utils = new CommonUtils();
                    data_list = utils.prepareTags(getActivity().getApplicationContext(),funcList);
                    //实例化SimpleAdapter
                    mAdapter = new SimpleAdapter(getActivity(), data_list, R.layout.home_gridview_item, from, to);
                    mGridView.setAdapter(mAdapter);  //给GridView做适配
                    // Unlike init, the grid is shown here without checking the adapter's count.
                    mGridView.setVisibility(View.VISIBLE);
                    rlNetError.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles the firefighter statistics; the HomeEntity is read from the SFChatException before
     * the result code is checked.
     */
    private HttpRequestResultManager FireHomeCallBack = new HttpRequestResultManager() {//消防员主图回调
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            SFChatException exception = (SFChatException) e;
            HomeEntity fireHomeEntity = (HomeEntity) exception.getObj();
            if (result == 1) {
                // Numbers are joined with "" before setText because setText(int) treats an int as
                // a string resource id. For example, napUserCount 20 and attendanceCount 15 show
                // 15 as the headline, and both 20 and 15 in the detail line.
                if (fireHomeEntity != null && fireHomeEntity.getData() != null) {
                    //签到人员
                    mTvFireSigncounts.setText(fireHomeEntity.getData().getAttendanceCount() + "");
                    //戍守详情
                    mTvFireSigninfo.setText("总共：" + fireHomeEntity.getData().getNapUserCount() + "人" + "  今日签到：" + fireHomeEntity.getData().getAttendanceCount() + "人");
                    //队伍的总数
                    mTvFireNormal.setText(fireHomeEntity.getData().getRollCallNapWorkSize() + "");
                    //队伍详情
                    mTvFireYesterday.setText("队伍总数：" + fireHomeEntity.getData().getNapSize() + "\n" + "已点名队伍数：" + fireHomeEntity.getData().getRollCallNapSize() + "个 " + " 在岗队伍数：" + fireHomeEntity.getData().getRollCallNapWorkSize() + "个");

                } else {
                    // Skips the toast when detached, since getActivity would be null.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "获取数据为空", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Uses the application context, so this toast still shows after the fragment is
                // detached.
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), "获取主页数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles the commander statistics, where each figure adds the Fire counts to the Nap counts.
     */
    private HttpRequestResultManager callBack = new HttpRequestResultManager() {//指挥员主图回调
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            SFChatException exception = (SFChatException) e;
            CommanderHomeEntity fireHomeEntity = (CommanderHomeEntity) exception.getObj();
            if (result == 1) {
                if (fireHomeEntity != null && fireHomeEntity.getData() != null) {
                    CommanderHomeEntity.DataBean data = fireHomeEntity.getData();

                    // The headline sign-in count adds both groups: attendanceCount 5 and
                    // fireAttendanceCount 12 show 17.
                    int count = data.getAttendanceCount() + data.getFireAttendanceCount();
                    //签到人员
                    mTvFireSigncounts.setText(count + "");
                    //戍守详情
                    mTvFireSigninfo.setText("消防救援：" + data.getFireUserCount() + "人,签到：" + data.getFireAttendanceCount() + "人,多种形式：" + data.getNapUserCount() + "人,签到：" + data.getAttendanceCount() + "人");
                    //队伍的总数
                    int teamcount = data.getRollCallFireSize() + data.getRollCallNapSize();
                    // Roll-called teams and all teams each add both groups. rollCallFireSize 3 and
                    // rollCallNapSize 2 give 5 on the headline, while fireSize 4 and napSize 6
                    // give a total of 10 in the detail line.
                    int total = data.getFireSize() + data.getNapSize();
                    mTvFireNormal.setText(teamcount + "");
                    //队伍详情
                    mTvFireYesterday.setText("队伍总数：" + total + "\n" + "已点名消防救援：" + data.getRollCallFireSize() + ",在岗" +
                            data.getRollCallFireWorkSize() + "人,多种形式：" + data.getRollCallNapSize() + ",在岗" + data.getRollCallNapWorkSize() + "人");
                } else {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "获取数据为空", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Same detached check as the empty-data case; the firefighter callback uses the
                // application context instead.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "获取主页数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Cleared and refilled on every successful notice response; the banner adapter was constructed
     * from this same list instance.
     */
    List<NoticeEntity.DataBean.NoticesBean> bannerList = new ArrayList<>();
    private HttpRequestResultManager noticeCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // A failed notice request leaves the banner as it was.
            if (result == 1) {
                bannerList.clear();
                SFChatException exception = (SFChatException) e;
                NoticeEntity noticeEntity = (NoticeEntity) exception.getObj();

                // With no notices, one placeholder bean is shown that has a title but no notice
                // id, so the click check in setItem opens nothing for it.
                if (noticeEntity.getData() != null && noticeEntity.getData().getNotices() != null && noticeEntity.getData().getNotices().size() > 0) {
                    List<NoticeEntity.DataBean.NoticesBean> list = noticeEntity.getData().getNotices();
                    bannerList.addAll(list);
                } else {
                    NoticeEntity.DataBean.NoticesBean bean = new NoticeEntity.DataBean.NoticesBean();
                    bean.setNoticeTitle("暂无公告通知");
                    bannerList.add(bean);
                }

                // Later responses reuse the first adapter and set it on the banner again before
                // starting it.
                if (mBannerAdapter == null)
                    mBannerAdapter = new SampleAdapter(bannerList);
                banner.setAdapter(mBannerAdapter);
                banner.start();
            }
        }
    };

    private void initNotice() {
        HttpRequestManager manager = new HttpRequestManager();
        manager.getNotice(getActivity(), MyApplication.user.getUserId(), noticeCallBack);
    }

    @OnItemClick(R.id.gridview_filecontrol)
    public void mGridViewListener(int position) {

        // Checked first so that no screen opens while the device is offline.
        if (!NetWorkAndGPSUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不可用，请打开网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // The label text selects the destination. A label that matches no case leaves i at -1,
            // which matches no case below either, so the tap does nothing. For example, "水源管理"
            // gives 0 and opens WaterManager.
            String key = (String) data_list.get(position).get("text");
            int i = -1;
            switch (key) {
                case "力量管理":
                    i = 1;
                    break;
                case "值班点名":
                    i = 2;
                    break;
                case "值班查看":
                    i = 3;
                    break;
                case "车载视频":
                    i = 4;
                    break;
                case "出警记录":
                    i = 5;
                    break;
                case "签到签退":
                    i = 6;
                    break;
                case "人员管理":
                    i = 7;
                    break;
                case "站点维护":
                    i = 8;
                    break;
                case "装备管理":
                    i = 9;
                    break;
                case "危化品":
                    i = 10;
                    break;
                case "熟悉演练":
                    i = 11;
                    break;
                case "值班表":
                    i = 12;
                    break;
                case "人事管理":
                    i = 13;
                    break;
                case "水源管理":
                    i = 0;
                    break;
            }
            switch (i) {
                case 0:
                    startActivity(new Intent(getActivity(), WaterManager.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), PowerManager.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), RollcallDuty.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), OnDutyCheck.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), CarVideo.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), PoliceHistroy.class));
                    break;
                case 6:
                    startActivity(new Intent(getActivity(), SignOrOffActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(getActivity(), PersonManager.class));
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), SiteMaintain.class));
                    break;
                case 9:
                    // The same equipment label opens the fire-equipment screen when the user's
                    // function list has RES_APP_FIRE_EQUIP, and the general equipment screen
                    // otherwise.
                    if (funcList.contains("RES_APP_FIRE_EQUIP")){
                        startActivity(new Intent(getActivity(), FireEquipmentManagerActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), EquipmentManagerActivity.class));
                    }
                    break;
                case 10:
                    startActivity(new Intent(getActivity(), Chemicals.class));
                    break;
                case 11:
                    startActivity(new Intent(getActivity(), KeyUnitActivity.class));
                    break;
                case 12:
                    startActivity(new Intent(getActivity(), NCalendarActivity.class));
                    break;
                case 13:
                    startActivity(new Intent(getActivity(), Personnel.class));
                    break;
            }
        }
    }

    /**
     * The two summary blocks open the sign-in view and today's roll call respectively.
     */
    @OnClick({R.id.ll_xf_sign, R.id.ll_xf_rollcall})
    public void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xf_sign:
                startActivity(new Intent(getActivity(), SignInViewXf.class));
                break;
            case R.id.ll_xf_rollcall:
                startActivity(new Intent(getActivity(), TodayRollcall.class));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A non-static inner class, so its click listener can call the fragment's getActivity and
     * startActivity.
     */
    public class SampleAdapter extends BaseBannerAdapter<NoticeEntity.DataBean.NoticesBean> {

        private List<NoticeEntity.DataBean.NoticesBean> mDatas;

        public SampleAdapter(List<NoticeEntity.DataBean.NoticesBean> bannerList) {
            super(bannerList);
        }

        @Override
        public View getView(VerticalBannerView parent) {
            // Each banner row is a bare TextView, vertically centred, which setItem fills later.
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        }

        @Override
        public void setItem(View view, final NoticeEntity.DataBean.NoticesBean listBean) {
            // A null bean shows the fallback text instead of a title.
            if (listBean != null)
                ((TextView) view).setText(listBean.getNoticeTitle());
            else
                ((TextView) view).setText("暂时没有公告");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = listBean.getNoticeId();
                    // Only notices with a non-empty id open MessageDetailActivity, which also gets
                    // hasReaded set to "1".
                    if (!TextUtils.isEmpty(listBean.getNoticeId())) {
                        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                        intent.putExtra("noticeId", id);
                        intent.putExtra("hasReaded", "1");
                        startActivity(intent);
                    }
                }
            });


        }
    }
}
