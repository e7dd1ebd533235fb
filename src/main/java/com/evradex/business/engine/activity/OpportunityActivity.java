/*
 * Shows a business-opportunity screen with three pages (recommended, latest posts, my posts) in a
 * ViewPager, plus three text tabs whose size and colour mark the current page. Tapping a tab
 * restyles the tabs and moves the pager; swiping restyles them through onPageScrolled, so both
 * paths apply the same look. The publish button opens a full-screen dialog with two choices. Each
 * choice checks the VIP count from SPUtil and either opens ReleaseActivity with category "1" or
 * "2", or shows a prompt to contact customer service. The order of pageInfos must match the tab
 * indices 0, 1 and 2 used by both handlers.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.PageInfo;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.fragment.MyReleaseFragment;
import com.evradex.business.engine.fragment.RecommendFragment;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.widget.CommonDialog;

/**
 * 商机
 */

public class OpportunityActivity extends BaseTopBarActivity {

    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Array order is the pager index: 0 is recommended, 1 is latest (RecommendFragment built with
     * true), 2 is my posts. The fragments are created once with the activity and MainAdapter hands
     * out these same instances.
     */
    PageInfo[] pageInfos = new PageInfo[]{
            new PageInfo("推荐", new RecommendFragment()),
            new PageInfo("最新发布", new RecommendFragment(true)),
            new PageInfo("我的发布", new MyReleaseFragment())
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The back arrow finishes the activity, and setToolbarGone hides the base class toolbar,
        // so this arrow from the layout is the screen's way back.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setToolbarGone();

        // The adapter reads pageInfos, so the pager has three pages.
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the page at the left edge. Dragging from page 0
                // toward page 1 keeps tab 0 highlighted until page 1 fully arrives. Any position
                // other than 0 or 1 falls to the my-posts styling. The current tab gets 16sp and
                // blue #ff1b69fd; the others get 14sp and grey #ff3e3e3e.
                if (position == 0) {
                    tv_recommend.setTextSize(16);
                    tv_news.setTextSize(14);
                    tv_my.setTextSize(14);
                    tv_recommend.setTextColor(Color.parseColor("#ff1b69fd"));
                    tv_news.setTextColor(Color.parseColor("#ff3e3e3e"));
                    tv_my.setTextColor(Color.parseColor("#ff3e3e3e"));
                } else if (position == 1) {
                    tv_recommend.setTextSize(14);
                    tv_news.setTextSize(16);
                    tv_my.setTextSize(14);
                    tv_recommend.setTextColor(Color.parseColor("#ff3e3e3e"));
                    tv_news.setTextColor(Color.parseColor("#ff1b69fd"));
                    tv_my.setTextColor(Color.parseColor("#ff3e3e3e"));
                } else {
                    tv_recommend.setTextSize(14);
                    tv_news.setTextSize(14);
                    tv_my.setTextSize(16);
                    tv_recommend.setTextColor(Color.parseColor("#ff3e3e3e"));
                    tv_news.setTextColor(Color.parseColor("#ff3e3e3e"));
                    tv_my.setTextColor(Color.parseColor("#ff1b69fd"));
                }
            }

            // Selection and scroll-state callbacks do nothing; all tab styling lives in
            // onPageScrolled.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_opportunity;
    }


    /**
     * One handler serves the three tabs and the publish button; OpportunityActivity_ViewBinding
     * routes these clicks here.
     */
    @OnClick({R.id.tv_recommend, R.id.tv_news, R.id.tv_my, R.id.iv_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend:
                // The tab is restyled at once, and setCurrentItem below also drives
                // onPageScrolled, which applies the same styling for index 0.
                tv_recommend.setTextSize(16);
                tv_news.setTextSize(14);
                tv_my.setTextSize(14);
                tv_recommend.setTextColor(Color.parseColor("#ff1b69fd"));
                tv_news.setTextColor(Color.parseColor("#ff3e3e3e"));
                tv_my.setTextColor(Color.parseColor("#ff3e3e3e"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_news:
                tv_recommend.setTextSize(14);
                tv_news.setTextSize(16);
                tv_my.setTextSize(14);
                tv_recommend.setTextColor(Color.parseColor("#ff3e3e3e"));
                tv_news.setTextColor(Color.parseColor("#ff1b69fd"));
                tv_my.setTextColor(Color.parseColor("#ff3e3e3e"));
                viewPager.setCurrentItem(1);

                break;
            case R.id.tv_my:
                tv_recommend.setTextSize(14);
                tv_news.setTextSize(14);
                tv_my.setTextSize(16);
                tv_recommend.setTextColor(Color.parseColor("#ff3e3e3e"));
                tv_news.setTextColor(Color.parseColor("#ff3e3e3e"));
                tv_my.setTextColor(Color.parseColor("#ff1b69fd"));
                viewPager.setCurrentItem(2);

                break;
            case R.id.iv_fabu:

                // The content view is inflated without a parent and handed to CommonDialog, whose
                // listeners below close over diologConfirm.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_oppor, null);
                final CommonDialog diologConfirm = new CommonDialog(activity, dialogView, false);
                diologConfirm.show();
                //获取屏幕的宽高
                Display d = getWindowManager().getDefaultDisplay();
                // The window attributes are changed after show(), stretching the dialog to the
                // full display width and height.
                WindowManager.LayoutParams params = diologConfirm.getWindow().getAttributes();
                params.height = d.getHeight();
                params.width = d.getWidth();

                diologConfirm.getWindow().setAttributes(params);
                // This option publishes category "1". It needs getVipNum() above 0; at zero or
                // below, the confirm dialog stays open and a second dialog offers to contact
                // customer service. Confirming there only shows a toast and dismisses that dialog.
                dialogView.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SPUtil.getInstance().getVipNum() > 0) {
                            diologConfirm.dismiss();
                            Intent intent = new Intent(OpportunityActivity.this, ReleaseActivity.class);
                            intent.putExtra(Constants.CATEGORIES, "1");
                            startActivity(intent);
                        } else {
                            new DialogUitl.Builder(OpportunityActivity.this)
                                    .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                                    .setCancelString("暂不")
                                    .setConfrimString("联系客服")
                                    .setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ToastUtils.show("已通知客服，请等待客服联系");
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().show();
                        }
                    }
                });
                // This option is the same check as the first, but sends category "2" to
                // ReleaseActivity.
                dialogView.findViewById(R.id.rl_layout2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SPUtil.getInstance().getVipNum() > 0) {
                            diologConfirm.dismiss();
                            Intent intent = new Intent(OpportunityActivity.this, ReleaseActivity.class);
                            intent.putExtra(Constants.CATEGORIES, "2");
                            startActivity(intent);
                        } else {
                            new DialogUitl.Builder(OpportunityActivity.this)
                                    .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                                    .setCancelString("暂不")
                                    .setConfrimString("联系客服")
                                    .setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ToastUtils.show("已通知客服，请等待客服联系");
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().show();
                        }

                    }
                });

                // iv_ch closes the dialog without starting anything.
                dialogView.findViewById(R.id.iv_ch).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        diologConfirm.dismiss();
                    }
                });


                break;
        }
    }

    /**
     * Pages come straight from pageInfos, so getItem and getPageTitle accept positions 0 to 2, and
     * the titles are the PageInfo titles.
     */
    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
