/*
 * Hosts two tabbed pages, the dispatch history query and the disaster statistics, in a ViewPager
 * linked to a TabLayout. initView binds the views against the content view and then calls init,
 * which builds the fragments and the pager adapter. The tab titles come from POWER_TITLE, so its
 * order must match the order in which the fragments are added.
 */
package com.ralmevan.www.xfddy.activity.firehistroy;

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
import com.ralmevan.www.xfddy.fragment.AnalysisFragment;
import com.ralmevan.www.xfddy.fragment.FireHistroyQueryFragment;
import com.ralmevan.www.xfddy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 出警历史与灾情统计
 */
public class StatisticalAnalysisActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_analysis;
    }


    public static final String[] POWER_TITLE = new String[]{"出警历史", "灾情统计"};
    @BindView(R.id.analysis_tab)
    TabLayout mAnalysisTab;
    @BindView(R.id.analysis_pager)
    ViewPager mAnalysisPager;
    /**
     * Filled only by init; each call appends two more fragments, and the adapter reads them by
     * position.
     */
    List<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void initView(TextView l_text, ImageView r_imgBtn_load, View contentView) {
        l_text.setText("出警记录");
        r_imgBtn_load.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this, contentView);
        init();
    }


    public void init() {
        FireHistroyQueryFragment histroyQueryFragment = new FireHistroyQueryFragment();
        AnalysisFragment analysisFragment = new AnalysisFragment();
        mFragments.add(histroyQueryFragment);
        mFragments.add(analysisFragment);
        mAnalysisPager.setOffscreenPageLimit(2);
        mAnalysisPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count comes from the titles, not the list, so getItem relies on
                // mFragments holding at least as many entries as POWER_TITLE.
                return POWER_TITLE.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return POWER_TITLE[position];
            }
        });
        mAnalysisTab.setupWithViewPager(mAnalysisPager);
        // Runs after setupWithViewPager, once the tabs named after the page titles exist.
        CommonUtils.setIndicator(mAnalysisTab, 60, 60);

    }
}
