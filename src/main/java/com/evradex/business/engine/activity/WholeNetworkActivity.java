/*
 * Shows a searchable screen with eight tabbed pages in a ViewPager, each entry pairing a tab label
 * with a fragment. The same pageInfos array backs the adapter's count, titles and items. It is
 * also used to route the search box text to the fragment of the currently visible tab. A query
 * reaches that fragment's search method either through the keyboard's search action or through the
 * search button.
 */
package com.evradex.business.engine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evradex.business.engine.fragment.AddsFragment;
import com.evradex.business.engine.fragment.ArticleFragment;
import com.evradex.business.engine.fragment.HaiBaoFragment;
import com.evradex.business.engine.fragment.ShiPinFragment;
import com.evradex.business.engine.fragment.SourceNewFragment;
import com.evradex.business.engine.fragment.TouristSourceFragment;
import com.evradex.business.engine.fragment.UserFragment;

public class WholeNetworkActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Tab order here is the page order: index 0 is the first tab, and getCurrentItem() indexes
     * straight into this array.
     */
    PageInfo[] pageInfos = {
            new PageInfo("客源", new SourceNewFragment()),
            new PageInfo("用户", new UserFragment(3)),
            new PageInfo("商城", new AddsFragment()),
            new PageInfo("我要采购", new TouristSourceFragment(1)),
            new PageInfo("货源供应", new TouristSourceFragment(2)),
            new PageInfo("引流软文", new ArticleFragment("3")),
            new PageInfo("拓客海报", new HaiBaoFragment("3")),
            new PageInfo("视频带货", new ShiPinFragment()),
    };

    private int fPos = 0;
    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            fPos = position;

            return pageInfos[position].fragment;
        }

        /**
         * The FragmentManager may return an existing fragment instead of the one getItem would
         * give, for example after the activity is recreated. Storing the returned instance back
         * into pageInfos lets later search calls reach the fragment that is actually attached. The
         * cast keeps the entry's runtime type.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            pageInfos[position].fragment = pageInfos[position].fragment.getClass().cast(item);
            return item;
        }

        @Override
        public int getCount() {
            // The count equals the array length, so every ViewPager position is a valid pageInfos
            // index.
            return pageInfos.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("全网获客");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_whole_network;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MainAdapter pagerAdapter = new MainAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The keyboard search action hides the soft keyboard using the decor view's window token,
        // then searches. Unlike the search button, it passes an empty query through unchanged.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getWindow().peekDecorView();
                    if (v != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    PageInfo pageInfo = pageInfos[viewPager.getCurrentItem()];
                    pageInfo.fragment.search(et_search.getText().toString());
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box stops here with a toast. Whitespace-only text is not empty and is
                // still sent to the current page.
                if("".equals(et_search.getText().toString())){
                    Toast.makeText(activity,"请输入关键词！",Toast.LENGTH_SHORT).show();
                    return;
                }
                PageInfo pageInfo = pageInfos[viewPager.getCurrentItem()];
                    pageInfo.fragment.search(et_search.getText().toString());


            }
        });
    }
}
