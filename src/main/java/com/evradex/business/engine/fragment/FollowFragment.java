/*
 * Builds a tabbed pager whose first tab is a fixed AddsFragment and whose other tabs come from a
 * category list fetched from the server, one NewsFragment per sub-entry. init adds the fixed page,
 * starts the fetch and looks up the views; the pager adapter, tab wiring and the rl_fenlei click
 * listener are all set up only in the fetch's success callback. The shared pageInfos list is the
 * single source that MainAdapter reads for titles, fragments and count. A click on rl_fenlei opens
 * a full-screen popup that is given the handler, and a message with what 2 carrying a name string
 * starts ShopFLActivity with that name.
 */
package com.evradex.business.engine.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.util.PageInfo;
import com.evradex.business.engine.activity.ShopFLActivity;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.CategoryBean;
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.view.CustomFullScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment2 {


    TabLayout tabLayout;
    RelativeLayout rl_fenlei;
    public ViewPager viewPager;

    CategoryBean cityBeans;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }


    @Override
    public void init(View root) {
        // The fixed page is added before the fetch is started, so it sits at index 0 ahead of
        // every fetched page.
        PageInfo pageInfo = new PageInfo("全部",new AddsFragment());
        pageInfos.add(pageInfo);
        getTypeList();
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        rl_fenlei = root.findViewById(R.id.rl_fenlei);
    }

    /**
     * Only what 2 is handled and all other messages are ignored; for that case msg.obj must be a
     * String or the cast throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    String names = (String) msg.obj;
                    Intent intent = new Intent(getActivity(), ShopFLActivity.class);
                    intent.putExtra("name", names);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Order of insertion is tab order; MainAdapter indexes straight into this list.
     */
    List<PageInfo> pageInfos = new ArrayList<>();
    private void getTypeList() {
        BuildService.build().getTypeList()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ShopListTypeBean>>() {

                    // On failure the error is only logged, so the pager keeps no adapter and
                    // rl_fenlei gets no click listener.
                    @Override
                    public void doOnError(String e, int code) {
                        Log.e("---getqn", e);
                    }
                    @Override
                    public void doOnNext(BaseReponse<List<ShopListTypeBean>> listBaseReponse) {
                      Log.d("---qn",listBaseReponse.getResults().toString());
                        List<ShopListTypeBean> data = listBaseReponse.getResults();
                        // Two levels are flattened into one tab row; for example, categories with
                        // 3 and 2 sub-entries add 5 NewsFragment tabs, 6 tabs in all with the
                        // fixed first one.
                        for(ShopListTypeBean defTag : data) {
                            List<ShopListTypeBean.SubListBean> s = defTag.getSubList();
                            for (ShopListTypeBean.SubListBean str : s) {
                                // The sub-entry name is used both as the tab title and as the
                                // NewsFragment argument.
                                PageInfo pageInfo = new PageInfo(str.getName(),new NewsFragment(str.getName()));
                                pageInfos.add(pageInfo);
                            }
                        }
                        // The adapter is attached only once the fetched pages have been appended,
                        // so its count covers the fixed page and all fetched ones.
                        viewPager.setAdapter(new MainAdapter(getActivity().getSupportFragmentManager()));
                        tabLayout.setupWithViewPager(viewPager);
                        // The category popup is reachable only after a successful fetch.
                        rl_fenlei.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomFullScreenPopup sd =(CustomFullScreenPopup)new XPopup.Builder(getActivity())
                                        .autoOpenSoftInput(true)
                                        .asCustom(new CustomFullScreenPopup(getActivity()))
                                        .show();
                                // The popup gets the handler so it can post a what-2 message with
                                // the chosen name back to this fragment.
                                sd.setHandle(handler);
                            }
                        });
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void onCodeError(BaseReponse listBaseReponse) {

                    }

                });
    }



    /**
     * Reads pageInfos live, so titles, fragments and count always match the list's current
     * contents.
     */
    class MainAdapter extends FragmentPagerAdapter{
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            return pageInfos.get(position).fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.size();
        }
    }










    /**
     * No presenter is used.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Searching has no effect in this fragment.
     */
    @Override
    public void search(String l) {

    }
}
