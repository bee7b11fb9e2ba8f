/*
 * Shows announcements in two tabs, unread in UnreadMessageFragment and read in
 * ReadMessageFragment, using a TabLayout over a ViewPager. initView binds the views against the
 * supplied view and calls init. init adds both fragments to mFragments, sets a pager adapter whose
 * page count and labels come from TITLE, and links the tabs to the pager.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.fragment.ReadMessageFragment;
import com.ralmevan.www.xfddy.fragment.UnreadMessageFragment;
import com.ralmevan.www.xfddy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity  extends BaseActivity {
    @BindView(R.id.tab_notice)
    TabLayout mTabNotice;
    @BindView(R.id.vp_notice)
    ViewPager mVpNotice;
    List<Fragment>  mFragments      = new ArrayList<>();

    /**
     * Labels for the unread and read tabs. Their length sets the number of pages.
     */
    public static final String[]          TITLE                         = new String[]{"未读", "已读"};



    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView(TextView title, ImageView help, View view) {
        title.setText("公告");
        help.setVisibility(View.INVISIBLE);
        // Binding against the passed view uses that view, not the window, as the root for finding
        // the tab layout and pager.
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mFragments==null || mFragments.size()<0){
            init();
        }
    }

    private void init() {

        UnreadMessageFragment         unreadMessageFragment = new UnreadMessageFragment();
        ReadMessageFragment           readMessageFragment   = new ReadMessageFragment();
        mFragments.add(unreadMessageFragment);
        mFragments.add(readMessageFragment);

        // A limit of 2 keeps both message pages alive while the user switches tabs.
        mVpNotice.setOffscreenPageLimit(2);
        mVpNotice.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The index is 0 or 1 because getCount returns TITLE's length, so the first two
                // fragments are shown.
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return TITLE == null ? 0 : TITLE.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLE[position];
            }
        });
        // Tab labels are taken from getPageTitle, so the adapter must be set before this call.
        mTabNotice.setupWithViewPager(mVpNotice);
        CommonUtils.setIndicator(mTabNotice,60,60);
    }


}
