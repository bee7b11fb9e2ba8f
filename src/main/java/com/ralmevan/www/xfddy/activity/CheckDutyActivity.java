/*
 * Shows duty statistics as two swipeable tabs: a 24-hour view in DaystatisticsFragment and a
 * monthly view in MonthstatisticsFragment. initView binds the views, and onResume calls init. init
 * adds both fragments to mFragments, sets a pager adapter whose page count and tab labels come
 * from titles, and links the TabLayout to the pager.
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
import com.ralmevan.www.xfddy.fragment.DaystatisticsFragment;
import com.ralmevan.www.xfddy.fragment.MonthstatisticsFragment;
import com.ralmevan.www.xfddy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckDutyActivity extends BaseActivity {
    @BindView(R.id.tab_statistics)
    TabLayout mTabLayout;
    @BindView(R.id.vp_container)
    ViewPager mPager;

    List<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels for the 24-hour and monthly pages. Their count is the pager's page count.
     */
    private static String[] titles = {"24小时统计", "月统计"};

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_checkduty;
    }

    @Override
    protected void initView(TextView title, ImageView help, View view) {
        title.setText("值班查看");
        help.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init runs on every resume and sets a new adapter, not only on the first display.
        init();
    }

    public void init() {

        DaystatisticsFragment daysfragment = new DaystatisticsFragment();
        MonthstatisticsFragment monthfragment = new MonthstatisticsFragment();
        mFragments.add(daysfragment);
        mFragments.add(monthfragment);
        // A limit of 2 keeps both pages alive when the user switches tabs, so neither fragment is
        // recreated.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The pager asks only for indexes 0 and 1, because getCount returns the length of
                // titles.
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle, so the adapter must be set before this call.
        mTabLayout.setupWithViewPager(mPager);
        CommonUtils.setIndicator(mTabLayout, 60, 60);
    }
}
