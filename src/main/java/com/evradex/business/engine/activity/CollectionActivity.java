/*
 * Shows a titled screen with two swipeable tabs, each backed by a fragment held in the pageInfos
 * array. initView gives the pager an adapter that reads fragment, count and title straight from
 * that array, then links the tab strip to the pager so tabs and pages stay in step. No presenter
 * is supplied, so this screen sends no requests of its own.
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
import com.evradex.business.engine.fragment.SCRecommendFragment;
import com.evradex.business.engine.fragment.SCShoppingFragment;

public class CollectionActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Both fragments are built once, when the activity object is created, and the adapter hands
     * out these same instances; array order fixes tab order and the position index of each page.
     */
    PageInfo[] pageInfos = new PageInfo[]{
            new PageInfo("商机", new SCRecommendFragment()),
            new PageInfo("商品", new SCShoppingFragment()),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收藏");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        // Tabs are built from the adapter's count and page titles, one per pageInfos entry, and
        // selecting a tab moves the pager to that position.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_collection;
    }

    /**
     * An inner (non-static) class so it can read the activity's pageInfos; valid positions run
     * from 0 to pageInfos.length - 1, and any other index would throw
     * ArrayIndexOutOfBoundsException.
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
