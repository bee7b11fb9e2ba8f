/*
 * Builds the contacts tab: the title bar gets a search link and an add button that each open their
 * own screen, and the content is a ViewPager of four contact-list pages under a TabLayout. The
 * adapter takes the page count from mFragments but each tab label from TITLE at the same position,
 * so the two must stay the same length and in the same order.
 */
package com.ralmevan.www.xfddy.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ContactSearchActivity;
import com.ralmevan.www.xfddy.fragment.BaseFragment;
import com.ralmevan.www.xfddy.fragment.contactsfragments.ExpertContactsFragment;
import com.ralmevan.www.xfddy.fragment.contactsfragments.GovContactsFragment;
import com.ralmevan.www.xfddy.fragment.contactsfragments.SingleContactsFragment;
import com.ralmevan.www.xfddy.fragment.contactsfragments.XfContactsFragment;
import com.ralmevan.www.xfddy.html.AddContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts tab: the contact lists in tabs (fire brigades, micro fire stations, government,
 * experts), with search and adding an outside contact in the title bar.
 */
public class ContactsFragment extends BaseFragment {

    /**
     * Tab labels indexed by page position; entry i must name the fragment added i-th in
     * onViewCreated, and the array length also sets the pager's off-screen limit.
     */
    public static final String[] TITLE = new String[]{"消防救援", "微型消防站", "政府", "专家"};

    /**
     * Pages handed to the adapter, cleared and refilled in onViewCreated so a second view creation
     * does not append four more pages.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_contacts;
    }

    /**
     * Only the title, the search text and the add icon are set up here; the other title-bar views
     * passed in are not touched by this tab.
     */
    @Override
    protected void initView(CheckBox cbNews, TextView tv_title, TextView textView, ImageView iv_add,
                            ImageView iv_ralmevan, ImageView iv_notice, TextView tv_unread,
                            View childContentView, Bundle savedInstanceState) {
        tv_title.setText("通讯录");
        textView.setVisibility(View.VISIBLE);
        textView.setText("搜索");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ContactSearchActivity.class));
            }
        });
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setImageResource(R.drawable.ic_grid_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddContact.class));
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pages are child fragments, so the pager gets a new adapter on the child fragment
        // manager each time this tab is shown anew (BaseFragment keeps the inflated view).
        mFragments.clear();
        mFragments.add(new XfContactsFragment());
        mFragments.add(new SingleContactsFragment());
        mFragments.add(new GovContactsFragment());
        mFragments.add(new ExpertContactsFragment());
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_contacts);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_contacts);
        // With a limit of 4 and only four pages, at most three others exist beside the current
        // one, so every page stays created while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(TITLE.length);
        // The adapter reads mFragments when asked; FragmentPagerAdapter calls getItem only for
        // positions whose fragment the child manager does not already hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLE[position];
            }
        });
        // Creates one tab per page, labelled through getPageTitle, and keeps tab selection and
        // swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
