/*
 * Shows a titled four-tab screen whose pages are AllShopingFragment instances given the values 0
 * to 3. initView hands a FragmentPagerAdapter backed by the pageInfos array to the ViewPager and
 * links the TabLayout to it. The adapter takes each page's fragment and tab title from the same
 * array index. Because of that, the array order alone decides both the tab order and which value
 * each fragment receives.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.evradex.business.engine.fragment.AllShopingFragment;

public class OrderInfoctivity extends BaseTopBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The four fragments are built once per activity instance when the field initialises; the
     * adapter always returns these same objects, and each index is its tab position.
     */
    PageInfo[] pageInfos = new PageInfo[]{
            new PageInfo("全部", new AllShopingFragment(0)),
            new PageInfo("待发货", new AllShopingFragment(1)),
            new PageInfo("已发货", new AllShopingFragment(2)),
            new PageInfo("已收货", new AllShopingFragment(3))
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("购物清单");
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_infoctivity;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        // This runs after setAdapter, so the tabs are built from the adapter's getCount and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Valid positions are 0 to 3, because getCount returns the array length and getItem and
     * getPageTitle both index that array.
     */
    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pageInfos[position].fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }
}
