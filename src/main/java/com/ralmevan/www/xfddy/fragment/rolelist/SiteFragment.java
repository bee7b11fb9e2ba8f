/*
 * Shows the station home screen: a grid of function tiles built from the current user's function
 * list, station sign-in and roll-call counts, and a vertically scrolling notice banner.
 * onCreateView binds the views, then init fills the grid and requests station counts, and
 * initNotice requests notices. Both requests answer through callback fields that write into the
 * bound views. Tapping a tile opens the screen that matches its label text. When the grid is
 * empty, an error panel lets the user fetch the function list again through refreshFunList.
 * funcList and data_list are read by the grid, its click handler and the refresh path, and both
 * places that set them replace them together.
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
 * 站点
 */

public class SiteFragment extends Fragment {

    /**
     * Grid of function tiles; the binding class routes its item clicks to siteGridViewListener.
     */
    @BindView(R.id.gridview_site)
    ScrollGridView mGridView;
    @BindView(R.id.tv_site_signcounts)
    TextView mTvSiteSigncounts;
    @BindView(R.id.tv_site_rollcall)
    TextView mTvSiteRollcall;
    @BindView(R.id.iv_site)
    ImageView mIvSite;
    @BindView(R.id.tv_station_sign)
    TextView mTvStationSign;
    /**
     * Rotation starts in noticeCallBack after each successful notice request and stops in
     * onDestroy.
     */
    @BindView(R.id.notice_banner)
    VerticalBannerView banner;
    /**
     * Panel shown in place of the grid when the tile list is empty; tapping it calls
     * refreshFunList.
     */
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;

    /**
     * Created on the first successful notice response and reused after that.
     */
    private SampleAdapter mBannerAdapter;

    private SimpleAdapter mAdapter;
    /**
     * Rows for the grid; each map's "image" and "text" values feed the adapter through from and
     * to, and "text" is also read by the click handler, so grid positions match indices in this
     * list.
     */
    private ArrayList<Map<String, Object>> data_list;
    /**
     * Cleared and refilled by each successful notice response, which adds a placeholder when there
     * are no notices, so it is not left empty after a success.
     */
    List<NoticeEntity.DataBean.NoticesBean> bannerList = new ArrayList<>();
    /**
     * Also checked by the equipment tile to choose which equipment screen to open.
     */
    private List<String> funcList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_siterole, container, false);
        // Binding must come before init and the request callbacks, which all write to the bound
        // fields; without it those fields would still be null.
        ButterKnife.bind(this,view);

        init();
        initNotice();

        return view;
    }

    private void initNotice() {
        // Uses the stored user id; the response arrives in noticeCallBack.
        new HttpRequestManager().getNotice(getActivity(), MyApplication.user.getUserId(), noticeCallBack);
    }

    private void init() {

        funcList = MyApplication.user.getFuncList();
        // Builds the grid rows from the user's function list; the row count decides below whether
        // the grid or the error panel is shown.
        data_list = new CommonUtils().prepareTags(getActivity(), funcList);

        mAdapter = new SimpleAdapter(getActivity(), data_list, R.layout.home_gridview_item, from, to);
        mGridView.setAdapter(mAdapter);

        // Station counts load asynchronously through siteHomeCallBack; the visibility check below
        // does not wait for this request and depends only on the local tile list.
        new HttpRequestManager().getStationRoleData(getActivity(), MyApplication.user.getUserId(), siteHomeCallBack);

        // Zero rows hide the grid and show the retry panel; any rows show the grid and hide the
        // panel.
        if (mAdapter.getCount() == 0){
            mGridView.setVisibility(View.GONE);
            rlNetError.setVisibility(View.VISIBLE);
        }else {
            mGridView.setVisibility(View.VISIBLE);
            rlNetError.setVisibility(View.GONE);
        }

        /**
         * 网络错误重新加载
         */
        rlNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFunList();

            }
        });

    }

    /* 有关gridView的声明 */
    private List<Integer> list = new ArrayList<>();
    /**
     * Paired by index with to: the "image" value goes to R.id.image and the "text" value to
     * R.id.text in each home_gridview_item.
     */
    String[] from = {"image", "text"};
    int[] to = {R.id.image, R.id.text};

    /**
     * Matches the tapped tile by its label text rather than its position, so a label not listed in
     * the switch opens nothing. With no network, only a toast is shown.
     */
    @OnItemClick(R.id.gridview_site)
    public void siteGridViewListener(int position) {

        if (!NetWorkAndGPSUtils.isNetworkAvailable(getActivity())){
            Toast.makeText(getActivity(),"网络不可用，请打开网络连接",Toast.LENGTH_SHORT).show();
        }else{

            // position can index data_list directly because mAdapter is built on this same list.
            String funcName = (String) data_list.get(position).get("text");

            switch (funcName) {
                case "力量管理":
                    startActivity(new Intent(getActivity(), PowerManager.class));
                    break;
                case "水源管理":
                    startActivity(new Intent(getActivity(), WaterManager.class));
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
                    startActivity(new Intent(getActivity(), PoliceHistroy.class));
                    break;
                case "人员管理":
                    startActivity(new Intent(getActivity(), PersonManager.class));
                    break;
                case "站点维护":
                    startActivity(new Intent(getActivity(), SiteMaintain.class));
                    break;
                case "装备管理":
                    // One label opens one of two equipment screens, depending on whether the
                    // user's functions include RES_APP_FIRE_EQUIP.
                    if (funcList.contains("RES_APP_FIRE_EQUIP")) {
                        startActivity(new Intent(getActivity(), FireEquipmentManagerActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), EquipmentManagerActivity.class));
                    }
                    break;
                case "签到签退":
                    startActivity(new Intent(getActivity(), SignOrOffActivity.class));
                    break;
                case "熟悉演练":
                    startActivity(new Intent(getActivity(), KeyUnitActivity.class));
                    break;
                case "危化品":
                    startActivity(new Intent(getActivity(), Chemicals.class));
                    break;
                case "值班表":
                    startActivity(new Intent(getActivity(), NCalendarActivity.class));
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Halts the banner rotation that noticeCallBack started.
        banner.stop();
    }

    /**
     * 站点签到和点名列表的点击监听
     */
    @OnClick({R.id.ll_site_sign, R.id.ll_site_rollcall})
    public void onItemClicked(View view) {
        // Both panels share this handler; the view id picks SignInViewNap or TodayRollcallNap.
        switch (view.getId()) {
            case R.id.ll_site_sign:
                startActivity(new Intent(getActivity(), SignInViewNap.class));
                break;
            case R.id.ll_site_rollcall:
                startActivity(new Intent(getActivity(), TodayRollcallNap.class));
                break;
        }
    }

    /**
     * 刷新功能列表
     */
    private void refreshFunList() {

        //更新功能列表
        new HttpRequestManager().getFuncList(getActivity(), MyApplication.user.getUserId(), CommonUtils.getAppVersionName(getActivity()), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // Acts only when result is 1 and the fragment is still attached; getActivity()
                // returns null after detach, and the getApplicationContext call below would then
                // throw. A fresh adapter is built because data_list is replaced by a new list.
                if (result == 1 && getActivity() != null) {
                    // Re-read from MyApplication.user so that the equipment check and the rebuilt
                    // grid use the same list.
                    funcList = MyApplication.user.getFuncList();
                    //重新添加功能数据
                    data_list = new CommonUtils().prepareTags(getActivity().getApplicationContext(), funcList);
                    mAdapter = new SimpleAdapter(getActivity(), data_list, R.layout.home_gridview_item, from, to);
                    mGridView.setAdapter(mAdapter);

                    //显示gridview
                    mGridView.setVisibility(View.VISIBLE);
                    // The grid is shown here even if the rebuilt list has zero rows, whereas init
                    // shows the error panel in that case.
                    rlNetError.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     *站点首页数据请求回调
     */
    private HttpRequestResultManager siteHomeCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // On result 1 the payload arrives in the exception argument: e is cast to
            // SFChatException and getObj() yields the StationHomeEntity. Otherwise the same cast
            // supplies the detail message for the toast.
            if (result == 1) {
                StationHomeEntity homeEntity = (StationHomeEntity) ((SFChatException) e).getObj();
                StationHomeEntity.DataBean dataBean = homeEntity.getData();

                //站点签到的签到人数
                mTvSiteSigncounts.setText(dataBean.getAttendanceCount() + " ");
                // For example, userCount 20 and attendanceCount 15 give "总人数：20人  签到：15人", while
                // the count view above shows "15 ".
                mTvStationSign.setText("总人数：" + dataBean.getUserCount() + "人  签到：" + dataBean.getAttendanceCount() + "人");
                mTvSiteRollcall.setText("总人数：" + dataBean.getUserCount() + "人  点名在岗人数：" + dataBean.getRollCallWorkCount() + "人");

            } else {
                // The toast is skipped when the fragment is detached, because it needs the
                // activity as its context.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private HttpRequestResultManager noticeCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // Each success rebuilds bannerList from scratch. If the data is null, the notices are
            // null, or the list is empty, a single placeholder notice with only a title is added
            // so the banner still shows a line.
            if (result == 1) {
                bannerList.clear();
                NoticeEntity noticeEntity = (NoticeEntity) ((SFChatException) e).getObj();
                if (noticeEntity.getData() != null &&
                        noticeEntity.getData().getNotices() != null &&
                        noticeEntity.getData().getNotices().size() > 0) {
                    List<NoticeEntity.DataBean.NoticesBean> list = noticeEntity.getData().getNotices();
                    bannerList.addAll(list);
                } else {
                    NoticeEntity.DataBean.NoticesBean bean = new NoticeEntity.DataBean.NoticesBean();
                    bean.setNoticeTitle("暂无公告通知");
                    bannerList.add(bean);
                }
                // The adapter wraps bannerList once; later responses refill that list, set the
                // existing adapter again and restart rotation.
                if (mBannerAdapter == null) {
                    mBannerAdapter = new SampleAdapter(bannerList);
                }
                banner.setAdapter(mBannerAdapter);
                banner.start();
            }
        }
    };

    /**
     * Renders each notice as a vertically centred TextView that shows its title, and opens the
     * notice detail screen on tap when the notice has an id.
     */
    public class SampleAdapter extends BaseBannerAdapter<NoticeEntity.DataBean.NoticesBean> {

        private List<NoticeEntity.DataBean.NoticesBean> mDatas;

        public SampleAdapter(List<NoticeEntity.DataBean.NoticesBean> bannerList) {
            super(bannerList);
        }

        @Override
        public View getView(VerticalBannerView parent) {
            // Creates a new plain TextView on each call; setItem later casts the view it receives
            // back to TextView to fill it.
            TextView textview = new TextView(parent.getContext());
            textview.setGravity(Gravity.CENTER_VERTICAL);
            return textview;
        }

        @Override
        public void setItem(final View view, final NoticeEntity.DataBean.NoticesBean listBean) {
            // A null item shows fallback text instead of a title.
            if (listBean != null) {
                ((TextView) view).setText(listBean.getNoticeTitle());
            } else {
                ((TextView) view).setText("暂时没有公告");
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = listBean.getNoticeId();

                    // Only notices with a non-empty id open MessageDetailActivity, with noticeId
                    // and hasReaded set to "1". This code sets no id on the placeholder built in
                    // noticeCallBack.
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
