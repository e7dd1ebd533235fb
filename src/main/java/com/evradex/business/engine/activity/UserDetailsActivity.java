/*
 * Shows another user's profile. initView sends the id from the launching intent to the presenter.
 * recordDetail then fills the counters, name, avatar and follow buttons from a MyBean and builds
 * two tabbed pages. The two follow buttons swap visibility after postGuanzhu's request succeeds.
 * pageInfos is shared with MainAdapter and stays null until recordDetail runs, which is why the
 * adapter is attached only there.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.util.PageInfo;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.IDBean;
import com.evradex.business.engine.bean.MyBean;
import com.evradex.business.engine.fragment.USERNewsFragment;
import com.evradex.business.engine.fragment.UserRecommendFragment;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Mypresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.MyView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class UserDetailsActivity extends BaseTopBarActivity<Mypresenter> implements MyView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_gznum)
    TextView tv_gznum;

    @BindView(R.id.tv_fsnum)
    TextView tv_fsnum;

    @BindView(R.id.tv_hznum)
    TextView tv_hznum;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.user_zhiwei)
    TextView user_zhiwei;

    @BindView(R.id.user_jianjie)
    TextView user_jianjie;

    @BindView(R.id.guanzhu_btn)
    Button guanzhu_btn;

    @BindView(R.id.yiguanzhu_btn)
    Button yiguanzhu_btn;

    @BindView(R.id.iv_photo)
    CircleImageView iv_photo;



    /**
     * Holds the tab titles and fragments, which MainAdapter reads by position. It is set in
     * recordDetail just before the adapter is created.
     */
    PageInfo[] pageInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    String id = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_details;
    }

    @Override
    protected Mypresenter createPresenter() {
        return new Mypresenter(this,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the intent has no "id", and recordDetail later calls
        // id.equals, so callers must pass the id.
        id = getIntent().getStringExtra("id");
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        mPresenter.userDetail(Utils.setParams(map));
    }

    /**
     * type 1 comes from the follow button and type 2 from the followed button. Both send the same
     * request carrying only id, and type only decides which button is visible once the response
     * arrives without a code error. showLoading here pairs with hideLoading in doOnCompleted.
     */
    private void postGuanzhu(final int type){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);

        BuildService.build().addOrDel(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<String>() {
            @Override
            public void doOnNext(BaseReponse<String> reponse) {
                if(type == 1){
                    guanzhu_btn.setVisibility(View.GONE);
                    yiguanzhu_btn.setVisibility(View.VISIBLE);
                }else {
                    yiguanzhu_btn.setVisibility(View.GONE);
                    guanzhu_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCodeError(BaseReponse reponse) {
                // checkPost handles the error response, and both buttons keep their current
                // visibility.
                checkPost(reponse);
            }

            @Override
            public void doOnError(String errorMsg, int code) {

            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    @Override
    public void recordDetail(MyBean myBean) {
        // The first page is built from the profile owner's id in myBean. The second page is
        // created with a fixed "1" argument and lists the goods of the user in Constants.ID.
        Constants.ID = myBean.getId();
        pageInfos =  new PageInfo[]{
                new PageInfo("商机", new UserRecommendFragment(myBean.getId())),
                new PageInfo("商品", new USERNewsFragment("1")),
        };

        IDBean idBean = new IDBean();
        idBean.setId(id);

        if(id.equals(SPUtil.getInstance().getUserId())){
            guanzhu_btn.setVisibility(View.GONE);
            yiguanzhu_btn.setVisibility(View.GONE);
        }

        // setupWithViewPager builds one tab per adapter page, each titled by getPageTitle.
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        yiguanzhu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postGuanzhu(2);
            }
        });
        guanzhu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              postGuanzhu(1);
            }
        });

        // Concatenating with "" hands setText a String. If a getter returns an int, passing it
        // bare would choose the setText overload that treats the number as a resource id. A null
        // name shows as the text null.
        tv_gznum.setText(""+myBean.getFollow());
        tv_fsnum.setText(""+myBean.getFans());
        tv_hznum.setText(""+myBean.getPraise());
        tv_name.setText(""+myBean.getName());

        // An isFollow of 1 shows the followed button; any other value shows the follow button.
        if(myBean.getIsFollow() == 1){
            yiguanzhu_btn.setVisibility(View.VISIBLE);
            guanzhu_btn.setVisibility(View.GONE);
        }else {
            yiguanzhu_btn.setVisibility(View.GONE);
            guanzhu_btn.setVisibility(View.VISIBLE);
        }

        myBean.getVip();
        Glide.with(UserDetailsActivity.this).load(myBean.getPhoto()).into(iv_photo);
    }

    @Override
    public void recordProfileUpdated(String str) {

    }

    @Override
    public void getCarError(String carError) {

    }



    /**
     * Pages come straight from pageInfos, so getCount is 2 and position is 0 or 1.
     * FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem only
     * for a position it has not yet created.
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
