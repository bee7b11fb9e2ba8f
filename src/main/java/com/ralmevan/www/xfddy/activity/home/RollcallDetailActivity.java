/*
 * Shows a titled screen with two tabs, each backed by a fragment in a ViewPager. initView hides
 * the header's extra icon, sets the title, binds the tab and pager fields from the content view,
 * then calls init. init builds the fragment list, gives the pager an adapter that serves those
 * fragments with titles from POWER_TYPE, and links the tabs to the pager.
 */
package com.ralmevan.www.xfddy.activity.home;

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
import com.ralmevan.www.xfddy.fragment.homepage.FireRollcallFragment;
import com.ralmevan.www.xfddy.fragment.homepage.SiteRollcallFragment;
import com.ralmevan.www.xfddy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RollcallDetailActivity extends BaseActivity {

    @BindView(R.id.rollcall_tab)
    TabLayout mTab;
    @BindView(R.id.rollcall_pager)
    ViewPager mPager;
    /**
     * Pages in tab order: index 0 is FireRollcallFragment and index 1 is SiteRollcallFragment,
     * paired with POWER_TYPE by position.
     */
    List<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab titles; its length sets the adapter's page count, so it must have as many entries as
     * mFragments holds.
     */
    public static final String[] POWER_TYPE = {"现役力量", "非现役力量"};

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_rollcall_detail;
    }

    @Override
    protected void initView(TextView title, ImageView more, View childView) {
        more.setVisibility(View.GONE);
        title.setText("点名情况");
        // Binding must come before init, because init uses mTab and mPager straight away.
        ButterKnife.bind(this, childView);
        init();
    }

    public void init() {

        FireRollcallFragment fireSignRankFragment = new FireRollcallFragment();
        SiteRollcallFragment siteSignRankFragment = new SiteRollcallFragment();
        mFragments.add(fireSignRankFragment);
        mFragments.add(siteSignRankFragment);
        // With only two pages, a limit of 2 keeps both fragments alive while the other one is
        // shown.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                // The count comes from the titles array, not from mFragments, so the two must stay
                // the same length for getItem to stay in range.
                return POWER_TYPE.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return POWER_TYPE[position];
            }

        });
        // Builds one tab per page from getPageTitle, so the adapter has to be set on the pager
        // first.
        mTab.setupWithViewPager(mPager);
        // Runs after setupWithViewPager so that the tabs it is given already exist.
        CommonUtils.setIndicator(mTab, 60, 60);
    }

}
