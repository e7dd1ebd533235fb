/*
 * Four-tab sales list screen. Each tab title is paired with an AllSalesFragment built with an
 * index from 0 to 3. The pager adapter serves these by position, and TabLayout takes its titles
 * from getPageTitle.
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
import com.evradex.business.engine.fragment.AllSalesFragment;

public class SalesListActivity  extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Fragments are created once with the activity and reused by position; array order sets tab
     * order.
     */
    PageInfo[] pageInfos = new PageInfo[]{
            new PageInfo("全部", new AllSalesFragment(0)),
            new PageInfo("待发货", new AllSalesFragment(1)),
            new PageInfo("已发货", new AllSalesFragment(2)),
            new PageInfo("已收货", new AllSalesFragment(3))
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("销货清单");
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so the base class receives null.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_infoctivity;
    }
    /**
     * Position n maps to pageInfos[n]; getCount limits positions to the array length.
     */
    class MainAdapter extends FragmentPagerAdapter {
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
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
