/*
 * Shows a tabbed pager with five pages, each a ClockInFragment created with its own category
 * string, "1" to "5". MainAdapter maps a pager position to the same index in pageInfos for both
 * the fragment and the tab title. initView links the TabLayout to the pager so the tabs follow it.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.PageInfo;
import com.evradex.business.engine.fragment.ClockInFragment;

public class ClockInActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * The order here is the tab order. The fragments are built once, with the activity, and
     * getItem hands them to the pager.
     */
    PageInfo[] pageInfos = new PageInfo[]{
            new PageInfo("早安", new ClockInFragment("1")),
            new PageInfo("晚安", new ClockInFragment("2")),
            new PageInfo("传统节日", new ClockInFragment("3")),
            new PageInfo("节气", new ClockInFragment("4")),
            new PageInfo("其他", new ClockInFragment("5"))
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("每日分享");
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

    }


    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a new one, so position 2 yields the
            // fragment built with "3".
            return pageInfos[position].fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }


}
