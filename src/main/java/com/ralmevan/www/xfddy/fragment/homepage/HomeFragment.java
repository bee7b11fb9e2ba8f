package com.ralmevan.www.xfddy.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.NoticeEntity;
import com.ralmevan.www.xfddy.fragment.BaseFragment;
import com.ralmevan.www.xfddy.fragment.rolelist.FireControlFragment;
import com.ralmevan.www.xfddy.fragment.rolelist.OrdinaryFragment;
import com.ralmevan.www.xfddy.fragment.rolelist.SiteFragment;
import com.ralmevan.www.xfddy.html.NoticesCenter;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

/**
 * The home tab: the home page of the logged-in user's role under a title bar whose bell opens
 * the notice centre and shows how many notices are unread.
 */
public class HomeFragment extends BaseFragment {

    private TextView mTvUnread;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(CheckBox cbNews, TextView tv_title, TextView textView, ImageView iv_add,
                            ImageView iv_ralmevan, ImageView iv_notice, TextView tv_unread,
                            View childContentView, Bundle savedInstanceState) {
        tv_title.setText("首页");
        mTvUnread = tv_unread;
        iv_notice.setVisibility(View.VISIBLE);
        iv_notice.setImageResource(R.drawable.home_ic_notice);
        iv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NoticesCenter.class));
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar is inflated once per instance (BaseFragment keeps it), but the role page
        // is a child fragment and is added again each time this tab is shown anew.
        if (getChildFragmentManager().findFragmentById(R.id.home_role_container) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.home_role_container, roleFragment()).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initUnreadCount();
    }

    /**
     * The home page of the user's role as the login reply gives it: fire brigade staff ("xf") get
     * the brigade page, micro fire station staff ("nap") the station page, everybody else the
     * ordinary page.
     */
    private Fragment roleFragment() {
        String userType = MyApplication.user.getUserType();
        if ("xf".equals(userType)) {
            return new FireControlFragment();
        } else if ("nap".equals(userType)) {
            return new SiteFragment();
        }
        return new OrdinaryFragment();
    }

    /**
     * Shows the number of unread notices on the bell, or hides it when there are none.
     */
    private void initUnreadCount() {
        new HttpRequestManager().getUnreadMsg(getActivity(), MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result != 1 || mTvUnread == null) {
                    return;
                }
                NoticeEntity entity = (NoticeEntity) ((SFChatException) e).getObj();
                int count = entity.getData() == null || entity.getData().getNotices() == null ? 0 : entity.getData().getNotices().size();
                if (count == 0) {
                    mTvUnread.setVisibility(View.GONE);
                } else {
                    mTvUnread.setVisibility(View.VISIBLE);
                    mTvUnread.setText(count + "");
                }
            }
        });
    }
}
