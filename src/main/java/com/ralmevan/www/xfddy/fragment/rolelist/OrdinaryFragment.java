/*
 * Shows the home screen for an ordinary-role user: a grid of function buttons built from the
 * user's function list, attendance counts, and a vertically scrolling notice banner. onCreateView
 * binds the views, then init starts the notice and station-data requests and fills the grid. Each
 * request reports back through a HttpRequestResultManager whose onDone receives a state code and
 * an SFChatException that carries the result. Grid taps map a button label to an activity. When
 * the grid is empty, a tappable error panel re-fetches the function list and rebuilds the adapter.
 * data_list, funcList and bannerList are shared between these callbacks and the click handlers.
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
import android.widget.ImageView;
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
import com.ralmevan.www.xfddy.entity.NoticeEntity;
import com.ralmevan.www.xfddy.entity.StationHomeEntity;
import com.ralmevan.www.xfddy.html.CarVideo;
import com.ralmevan.www.xfddy.html.Chemicals;
import com.ralmevan.www.xfddy.html.OnDutyCheck;
import com.ralmevan.www.xfddy.html.PersonManager;
import com.ralmevan.www.xfddy.html.PoliceHistroy;
import com.ralmevan.www.xfddy.html.PowerManager;
import com.ralmevan.www.xfddy.html.RollcallDuty;
import com.ralmevan.www.xfddy.html.SignInViewNap;
import com.ralmevan.www.xfddy.html.SiteMaintain;
import com.ralmevan.www.xfddy.html.TodayRollcallNap;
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
 * 普通人员角色
 */

public class OrdinaryFragment extends Fragment {
    @BindView(R.id.gridview_squadron)
    ScrollGridView mGridView;//九宫格按钮
    @BindView(R.id.tv_squadron_signcounts)
    TextView mTvSquadronSigncounts;
    @BindView(R.id.tv_squadron_signinfo)
    TextView mTvSquadronSigninfo;
    @BindView(R.id.tv_squadron_sign)
    TextView mTvSquadronSign;
    @BindView(R.id.iv_squadron)
    ImageView mIvSquadron;
    @BindView(R.id.squard_banner)
    VerticalBannerView banner;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;

    /**
     * from and to pair by index: the map key "image" fills R.id.image and "text" fills R.id.text
     * in each home_gridview_item row.
     */
    String[] from = {"image", "text"};
    int[] to = {R.id.image, R.id.text};
    private SimpleAdapter mAdapter;
    private SampleAdapter mBannerAdapter;
    /**
     * mGridViewListener reads the "text" value at the tapped position from this list, so it must
     * be the same list the current adapter shows.
     */
    private ArrayList<Map<String, Object>> data_list;
    /**
     * Besides building the grid, this list decides which equipment screen mGridViewListener opens.
     */
    private List<String> funcList;

    /**
     * 一级中队首页角色详情
     */
    private HttpRequestResultManager squardHomeCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int state, Exception e) {
            // State 1 is success, and the response entity travels inside the exception via getObj;
            // any other state carries a message via getDetailMessage.
            if (state == 1){
                StationHomeEntity homeEntity = (StationHomeEntity) ((SFChatException) e).getObj();
                StationHomeEntity.DataBean dataBean = homeEntity.getData();
                mTvSquadronSigncounts.setText(dataBean.getAttendanceCount()+" ");
                // For example, a userCount of 30 and an attendanceCount of 25 give "总人数：30人
                // 签到：25人".
                mTvSquadronSign.setText("总人数："+dataBean.getUserCount()+"人  签到："+dataBean.getAttendanceCount()+"人");
                mTvSquadronSigninfo.setText("总人数："+dataBean.getUserCount()+"人  点名在岗人数："+dataBean.getRollCallWorkCount()+"人");
            }else {
                // The toast needs an attached activity, so the message is skipped if the fragment
                // was detached before the response arrived.
                if (getActivity() != null){
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordinaryrole, container, false);
        // Binding must come before init, because init touches the bound views.
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    /**
     * The notice request is started first; the grid and station data follow, and none of these
     * waits for another.
     */
    private void init() {
        // 加载通知公告
        initNotice();

        // 判断九宫格角色
        funcList = MyApplication.user.getFuncList();
        // Each map in data_list holds the "image" and "text" entries that from and to expect.
        data_list = (new CommonUtils()).prepareTags(getActivity(), funcList);

        mAdapter = new SimpleAdapter(getActivity(), data_list,
                R.layout.home_gridview_item, from, to);
        mGridView.setAdapter(mAdapter);
        (new HttpRequestManager()).getStationRoleData(getActivity(), MyApplication.user.getUserId(), squardHomeCallBack);
        // The count reflects funcList at this moment. An empty list hides the grid and shows the
        // error panel, and tapping that panel is the retry path.
        if (mAdapter.getCount() == 0) {
            mGridView.setVisibility(View.GONE);
            rlNetError.setVisibility(View.VISIBLE);
        } else {
            mGridView.setVisibility(View.VISIBLE);
            rlNetError.setVisibility(View.GONE);
        }

        rlNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFunList();
            }
        });
    }

    private void refreshFunList() {
        (new HttpRequestManager()).getFuncList(getActivity(), MyApplication.user.getUserId(), CommonUtils.getAppVersionName(getActivity()), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int state, Exception e) {
                if (state == 1) {
                    // A response that arrives after the fragment detached is ignored, since
                    // prepareTags and the adapter need a context.
                    if (getActivity() == null) {
                        return;
                    }
                    // getFuncList stored a new list on the user, so the grid is rebuilt from it.
                    funcList = MyApplication.user.getFuncList();
                    // The application context is passed to prepareTags here, while the adapter
                    // itself still uses the activity.
                    data_list = (new CommonUtils()).prepareTags(getActivity().getApplicationContext(), funcList);
                    mAdapter = new SimpleAdapter(getActivity(), data_list,
                            R.layout.home_gridview_item, from, to);
                    mGridView.setAdapter(mAdapter);
                    // Unlike init, this path makes the grid visible without checking the new
                    // adapter's count.
                    mGridView.setVisibility(View.VISIBLE);
                    rlNetError.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 通知公告列表
     */
    List<NoticeEntity.DataBean.NoticesBean> bannerList = new ArrayList<>();
    private HttpRequestResultManager noticeCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int state, Exception e) {
            if (state == 1) {
                // bannerList is refilled in place on each success so old notices do not linger; a
                // non-success state leaves the banner as it was.
                bannerList.clear();
                NoticeEntity noticeEntity = (NoticeEntity) ((SFChatException) e).getObj();
                // A missing data block, a missing list or an empty list all yield one placeholder
                // entry with only its title set, so the banner still has a row to show.
                if (noticeEntity.getData() == null || noticeEntity.getData().getNotices() == null || noticeEntity.getData().getNotices().size() <= 0) {
                    NoticeEntity.DataBean.NoticesBean noticesBean = new NoticeEntity.DataBean.NoticesBean();
                    noticesBean.setNoticeTitle("暂无公告通知");
                    bannerList.add(noticesBean);
                } else {
                    List<NoticeEntity.DataBean.NoticesBean> list = noticeEntity.getData().getNotices();
                    bannerList.addAll(list);
                }
                // The adapter is built once, on the first success, and reused for later responses;
                // setAdapter and start run again each time.
                if (mBannerAdapter == null) {
                    mBannerAdapter = new SampleAdapter(bannerList);
                }
                banner.setAdapter(mBannerAdapter);
                banner.start();
            }
        }
    };

    /**
     * 请求公告
     */
    private void initNotice() {
        (new HttpRequestManager()).getNotice(getActivity(), MyApplication.user.getUserId(), noticeCallBack);
    }

    /**
     * 公告actapter
     */
    public class SampleAdapter extends BaseBannerAdapter<NoticeEntity.DataBean.NoticesBean> {

        private List<NoticeEntity.DataBean.NoticesBean> mDatas;

        public SampleAdapter(List<NoticeEntity.DataBean.NoticesBean> data) {
            super(data);
        }

        @Override
        public View getView(VerticalBannerView parent) {
            // Each banner row is a plain TextView, centred vertically, created here and filled in
            // setItem.
            TextView textview = new TextView(parent.getContext());
            textview.setGravity(Gravity.CENTER_VERTICAL);
            return textview;
        }

        @Override
        public void setItem(View view, final NoticeEntity.DataBean.NoticesBean listBean) {
            // A null entry shows a fallback text instead of a title.
            if (listBean != null) {
                ((TextView) view).setText(listBean.getNoticeTitle());
            } else {
                ((TextView) view).setText("暂时没有公告");
            }

            // A new listener is set each time a row is bound, replacing the one left from the
            // row's previous entry.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = listBean.getNoticeId();
                    // Only a notice with a non-empty id opens the detail screen, so tapping the
                    // placeholder from noticeCallBack, whose id is never set here, does nothing.
                    if (!TextUtils.isEmpty(listBean.getNoticeId())) {
                        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                        intent.putExtra("noticeId", id);
                        // Opening a notice from the banner passes "1" under hasReaded together
                        // with the notice id.
                        intent.putExtra("hasReaded", "1");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 角色九宫格按钮
     */
    @OnItemClick(R.id.gridview_squadron)
    public void mGridViewListener(int position) {
        // The network check comes first, so with no connection no screen opens, whatever the
        // button.
        if (!NetWorkAndGPSUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不可用，请打开网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // The label at this position selects the screen, so the labels from prepareTags must match
        // these case strings exactly.
        String str = (String) data_list.get(position).get("text");
        switch (str) {
            case "力量管理":
                startActivity(new Intent(getActivity(), PowerManager.class));
                break;
            case "水源管理":
                startActivity(new Intent(getActivity(), WaterManager.class));
                break;
            case "签到签退":
                startActivity(new Intent(getActivity(), SignOrOffActivity.class));
                break;
            case "值班点名":
                startActivity(new Intent(getActivity(), RollcallDuty.class));
                break;
            case "值班查看":
                startActivity(new Intent(getActivity(), OnDutyCheck.class));
                break;
            case "车载视频":
                startActivity(new Intent(getActivity(), CarVideo.class));
                break;
            case "出警记录":
                startActivity(new Intent(getActivity(),PoliceHistroy.class));
                break;
            case "站点维护":
                startActivity(new Intent(getActivity(), SiteMaintain.class));
                break;
            case "装备管理":
                // The same label can open two different screens: a user whose funcList contains
                // "RES_APP_FIRE_EQUIP" gets FireEquipmentManagerActivity, and any other user gets
                // EquipmentManagerActivity.
                if (funcList.contains("RES_APP_FIRE_EQUIP")) {
                    startActivity(new Intent(getActivity(), FireEquipmentManagerActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), EquipmentManagerActivity.class));
                }
                break;
            case "人员管理":
                startActivity(new Intent(getActivity(), PersonManager.class));
                break;
            case "危化品":
                startActivity(new Intent(getActivity(), Chemicals.class));
                break;
            case "熟悉演练":
                startActivity(new Intent(getActivity(), KeyUnitActivity.class));
                break;
            case "值班表":
                startActivity(new Intent(getActivity(), NCalendarActivity.class));
                break;
            // A label not listed here does nothing.
            default:
                break;
        }
    }

    /**
     * 签到签退，点名查看
     */
    @OnClick({R.id.ll_ordinary_sign, R.id.ll_ordinary_rollcall})
    public void onItemClicked(View view) {
            // Unlike the grid, these two entries open their screens without checking the network
            // first.
            switch (view.getId()) {
                case R.id.ll_ordinary_sign://签到签退
                    startActivity(new Intent(getActivity(), SignInViewNap.class));
                    break;
                case R.id.ll_ordinary_rollcall://点名查看
                    startActivity(new Intent(getActivity(), TodayRollcallNap.class));
                    break;
            }
    }
}
