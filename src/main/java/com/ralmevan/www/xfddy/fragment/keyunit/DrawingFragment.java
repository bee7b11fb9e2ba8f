/*
 * Shows three grids of media for one key unit. Drawings and videos come from one HTTP request
 * keyed by the unit id that the hosting KeyUnitDetailActivity supplies, while VR picture addresses
 * arrive separately as a VrEvent over EventBus. onCreateView wires the three EmptyRecyclerViews,
 * registers for events and starts the request. The request callback fills the picture and video
 * grids, and the event handler fills the VR grid. Each section's title TextView is hidden when its
 * data comes back empty, and the host must be a KeyUnitDetailActivity because the unit id lookup
 * and every adapter cast getActivity() to it.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.adapter.KeyUnitPicAdapter;
import com.ralmevan.www.xfddy.adapter.KeyUnitVRAdapter;
import com.ralmevan.www.xfddy.adapter.KeyUnitVideoAdapter;
import com.ralmevan.www.xfddy.entity.KeyUnitOther;
import com.ralmevan.www.xfddy.entity.KeyUnitPic;
import com.ralmevan.www.xfddy.event.VrEvent;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawingFragment extends Fragment {
    private EmptyRecyclerView mPicRecycler;
    private EmptyRecyclerView mVideoRecyclerView;
    private EmptyRecyclerView mVRRecyclerView;

    /**
     * Drawing entries from the last successful response, kept index-for-index with selectList;
     * both lists are handed to KeyUnitPicAdapter.
     */
    private List<KeyUnitPic.DataBean.MapListBean> mList = new ArrayList<>();
    /**
     * One LocalMedia per entry of mList, whose path is that entry's smallGenaralImg; it is rebuilt
     * together with mList in initPic.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private KeyUnitPicAdapter mAdapter;
    private TextView mTitlePic;
    private TextView mTitleVideo;
    private TextView mTitleVr;
    private KeyUnitVideoAdapter videoAdapter;
    private KeyUnitVRAdapter vrAdapter;
    /**
     * Holds the VR addresses last split from a VrEvent; the same array is the data behind
     * vrAdapter.
     */
    String[] split;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyunit_pic, container, false);
        //图纸
        mPicRecycler = (EmptyRecyclerView) view.findViewById(R.id.recycler_pic);
        mVideoRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_video);
        mVRRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_vr);

        mTitlePic = (TextView) view.findViewById(R.id.tv_title_pic);
        mTitleVideo = (TextView) view.findViewById(R.id.tv_title_video);
        mTitleVr = (TextView) view.findViewById(R.id.tv_title_vr);
        // With nested scrolling off, each grid no longer cooperates with a nested-scrolling
        // parent, and with touch-mode focus off it cannot take focus when tapped; all three grids
        // get the same two settings.
        mPicRecycler.setNestedScrollingEnabled(false);
        mPicRecycler.setFocusableInTouchMode(false);

        mVideoRecyclerView.setNestedScrollingEnabled(false);
        mVideoRecyclerView.setFocusableInTouchMode(false);

        mVRRecyclerView.setNestedScrollingEnabled(false);
        mVRRecyclerView.setFocusableInTouchMode(false);
        // The VR section is filled only by a VrEvent, never by the HTTP result. This registration
        // is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Called last, after every view field is assigned, because both the request callback and
        // the event handler write to those views.
        initData();
        return view;
    }

    private void initData() {
        //重点单位的id
        String unitId = ((KeyUnitDetailActivity) getActivity()).getUnitId();
        // Results come back only through this callback; onStart and onProgress are left empty, so
        // no loading state is shown.
        new HttpRequestManager().getKeyUnitPic(unitId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onDone(int i, Exception e) {
                // i == 1 marks success, and the parsed KeyUnitPic then travels as the payload of
                // the SFChatException passed in e, not as a separate argument. Pictures are filled
                // before videos; any other value shows a toast and leaves both grids without
                // adapters.
                if (i == 1) {
                    Object obj = ((SFChatException) e).getObj();
                    KeyUnitPic keyUnitPic = (KeyUnitPic) obj;
                    initPic(keyUnitPic);
                    initVideo(keyUnitPic);
                } else {
                    Toast.makeText(getActivity(), "获取图纸失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    //视频数据
    private void initVideo(KeyUnitPic keyUnitPic) {
        List<KeyUnitPic.DataBean.VideoListBean> videoList = keyUnitPic.getData().getVideoList();
        //先初始化布局管理器，再给recycler设置adapter
        mVideoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        videoAdapter = new KeyUnitVideoAdapter((KeyUnitDetailActivity) getActivity(), videoList);
        mVideoRecyclerView.setAdapter(videoAdapter);
        // An empty video list (size 0) hides the section title, but the adapter is still attached
        // with no items.
        if (videoList.size() <= 0) {
            mTitleVideo.setVisibility(View.GONE);
        }
    }

    //图纸数据
    private void initPic(KeyUnitPic keyUnitPic) {
        // Both lists are cleared first so a repeated call replaces rather than appends; a second
        // response with 3 drawings leaves 3 entries, not 6.
        mList.clear();
        selectList.clear();
        List<KeyUnitPic.DataBean.MapListBean> mapList = keyUnitPic.getData().getMapList();
        mList.addAll(mapList);
        // Builds selectList in the same order as mList, so grid position 2 maps to mList.get(2)
        // and selectList.get(2).
        for (int i = 0; i < mList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            String smallGenaralImg = mList.get(i).getSmallGenaralImg();
            localMedia.setPath(smallGenaralImg);
            selectList.add(localMedia);
        }
        // The title is only ever hidden here; nothing in this class makes it visible again.
        if (selectList.size() <= 0) {
            mTitlePic.setVisibility(View.GONE);
        }
        //先初始化布局管理器，再给recycler设置adapter
        mPicRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new KeyUnitPicAdapter((KeyUnitDetailActivity) getActivity(), mList, selectList);
        mPicRecycler.setAdapter(mAdapter);
    }

    //VR的地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyUnitEvent(VrEvent event) {
        String message = event.getMessage();
        Logger.e(message);
        // The message is JSON parsed into KeyUnitOther, and only its realisticPicture field is
        // used.
        KeyUnitOther bean = new Gson().fromJson(message, KeyUnitOther.class);
        String realisticPicture = bean.getRealisticPicture();
        // A null or empty realisticPicture hides the VR title and leaves the VR grid without an
        // adapter.
        if (!TextUtils.isEmpty(realisticPicture)) {
            //拆分地址
            split = realisticPicture.split(",");
            //先初始化布局管理器，再给recycler设置adapter
            mVRRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // Example: "a.jpg,b.jpg,c.jpg" splits into three addresses laid out two per row, so
            // the third starts a second row; String.split drops trailing empty parts, so "a.jpg,"
            // yields one address.
            vrAdapter = new KeyUnitVRAdapter((KeyUnitDetailActivity) getActivity(), split);
            mVRRecyclerView.setAdapter(vrAdapter);
        } else {
            mTitleVr.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView. Without it, the next onCreateView would
        // register the same instance again, which EventBus rejects, and events would keep reaching
        // views that no longer exist.
        EventBus.getDefault().unregister(this);
    }
}
