/*
 * Builds a two-tab roll-call screen in which a tab strip is paired with a pager whose pages are
 * two fragments. The base activity supplies the layout through getContentLayoutRes and then calls
 * initView, which binds the views with ButterKnife and runs init to build the pages. The page
 * count comes from titles, but pages are looked up by position in mFragments, so the two must keep
 * the same length and order.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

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
import com.ralmevan.www.xfddy.fragment.RollcallFragment;
import com.ralmevan.www.xfddy.fragment.RollcallHistroyFragment;
import com.ralmevan.www.xfddy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RollcallActivity extends BaseActivity {
    /**
     * Page fragments in tab order: index 0 is the roll-call page and index 1 the history page,
     * matching the entries of titles.
     */
    List<Fragment> mFragments = new ArrayList();
    /**
     * Tab labels, which also decide how many pages the pager reports.
     */
    private static String[] titles = new String[]{"值班点名", "点名历史"};

    @BindView(R.id.tab_rollcall)
    TabLayout mTabLayout;

    @BindView(R.id.vp_rollcall)
    ViewPager mPager;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_rollcall;
    }

    @Override
    protected void initView(TextView headView, ImageView moreView, View contentView) {
        headView.setText("值班点名");
        moreView.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this, contentView);
        init();
    }
    public void init() {
        RollcallFragment resultFragment = new RollcallFragment();
        RollcallHistroyFragment histroyFragment = new RollcallHistroyFragment();
        mFragments.add(resultFragment);
        mFragments.add(histroyFragment);
        // With only two pages, this keeps both fragments attached, so switching tabs does not
        // rebuild either one.
        mPager.setOffscreenPageLimit(2);
        //设置适配器
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                // Positions up to titles.length - 1 are passed to getItem, which indexes
                // mFragments, so both lists must hold the same number of entries.
                return titles == null ? 0 : titles.length;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This must follow setAdapter, because the tab strip creates one tab per adapter page and
        // labels it with getPageTitle.
        mTabLayout.setupWithViewPager(mPager);
        CommonUtils.setIndicator(mTabLayout,60,60);
    }
}
