/*
 * Shows a wallet screen with a tab strip over a pager of four MoneyBagFragment pages: all,
 * withdrawal, spending and receipts. It adds a top-right button that opens BankCardActivity. The
 * pager's adapter reads titles and fragments from the pageInfos array, and setupWithViewPager
 * turns those titles into the tabs.
 */
package com.evradex.business.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.evradex.business.engine.fragment.MoneyBagFragment;

/**
 * 我的钱包
 */
public class MoneyBagActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的钱包");
        // Runs after super.onCreate, so the top bar that setTopRightButton changes is already
        // available.
        setTopRightButton("我的银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BankCardActivity.class));
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_money_bag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's getCount and getPageTitle.
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * This array is filled when the activity object is created, before onCreate runs. It holds one
     * new MoneyBagFragment per tab, with nothing passed to tell the fragments apart.
     */
    PageInfo pageInfos[] = new PageInfo[]{
            new PageInfo("全部", new MoneyBagFragment()),
            new PageInfo("提现", new MoneyBagFragment()),
            new PageInfo("消费", new MoneyBagFragment()),
            new PageInfo("收款", new MoneyBagFragment())};

    /**
     * getItem returns the same stored fragment instance for each position instead of making a new
     * one. The array length of 4 sets the page count.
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
