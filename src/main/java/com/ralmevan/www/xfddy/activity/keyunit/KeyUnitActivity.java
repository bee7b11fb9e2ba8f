/*
 * Hosts the key unit list and map in a pager that cannot be swiped, so the pages change only
 * through the title bar check box. ButterKnife binds the views before the pager is set up, and the
 * screen registers with AppManager. Page 0 is the list and page 1 is the map, and the check box
 * listener depends on that order.
 */
package com.ralmevan.www.xfddy.activity.keyunit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.fragment.keyunit.KeyUnitListFragment;
import com.ralmevan.www.xfddy.fragment.keyunit.KeyUnitMapFragment;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点单位（熟悉演练）：列表页和地图页，标题栏的勾选框在两页之间切换（勾选时显示地图）。
 */
public class KeyUnitActivity extends AppCompatActivity {

    // 返回
    @BindView(R.id.rl_keyunit)
    RelativeLayout mRelativeLayout;
    // 列表/地图切换
    @BindView(R.id.cb_keyunit_map)
    CheckBox mCheckBox;
    // 装载列表和地图两个fragment，不能滑动切换
    @BindView(R.id.vp_keyunit)
    NoScrollViewPager mViewPager;

    /**
     * Index order is page order: 0 is the list and 1 is the map, matching the check box mapping.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_unit);
        // This must follow setContentView and come before any use of mCheckBox or mViewPager,
        // which stay null until bound.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        mFragments.add(new KeyUnitListFragment());
        mFragments.add(new KeyUnitMapFragment());
        // getItem returns the fragments built above, and getCount follows the list size, so the
        // pager has exactly two pages.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Passing false to setCurrentItem jumps to the page without a scroll animation. The pager
        // starts on page 0, the list.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 勾选显示地图页，取消显示列表页
                mViewPager.setCurrentItem(isChecked ? 1 : 0, false);
            }
        });
    }

    /**
     * Clicking the back area closes the screen.
     */
    @OnClick(R.id.rl_keyunit)
    public void finishActivity() {
        finish();
    }
}
