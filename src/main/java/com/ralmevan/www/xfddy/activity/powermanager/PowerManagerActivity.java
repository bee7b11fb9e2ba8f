/*
 * Power management screen with two tabbed pages, statistics and query. BaseActivity supplies the
 * layout id through getContentLayoutRes and then calls initView, which sets the title, hides the
 * subheading image, binds views from the given root v and calls init. init puts the two fragments
 * into a ViewPager and links the TabLayout to it, so each tab takes its title from the pager.
 */
package com.ralmevan.www.xfddy.activity.powermanager;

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
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.fragment.PowerCountFragment;
import com.ralmevan.www.xfddy.fragment.PowerQueryFragment;
import com.ralmevan.www.xfddy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 力量管理
 */
public class PowerManagerActivity extends BaseActivity {

    @BindView(R.id.power_tab)
    TabLayout mPowerTab;
    @BindView(R.id.power_pager)
    ViewPager mPowerPager;
    /**
     * Index i holds the page titled POWER_TITLE[i], so the two lists have to stay in the same
     * order.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * getCount returns this array's length, so it must match the size of mFragments; both have 2
     * entries.
     */
    public static final String[] POWER_TITLE = {"力量统计", "力量查询"};

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_power_manager;
    }

    @Override
    protected void initView(TextView mTitleText, ImageView mSubheadingImage, View v) {
        mTitleText.setText("力量管理");
        mSubheadingImage.setVisibility(View.INVISIBLE);
        // Binding must come before init, because init uses mPowerPager and mPowerTab.
        ButterKnife.bind(this, v);
        init();
    }


    public void init() {
        PowerCountFragment powerCountFragment = new PowerCountFragment();
        PowerQueryFragment powerQueryFragment = new PowerQueryFragment();
        mFragments.add(powerCountFragment);
        mFragments.add(powerQueryFragment);
        // A limit of 2 is at least the number of pages, so both fragments stay alive when the user
        // switches tabs.
        mPowerPager.setOffscreenPageLimit(2);
        mPowerPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return POWER_TITLE.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return POWER_TITLE[position];
            }
        });
        // Tabs are created from the adapter's getPageTitle, so this must run after setAdapter.
        mPowerTab.setupWithViewPager(mPowerPager);
        CommonUtils.setIndicator(mPowerTab, 60, 60);

    }
}
