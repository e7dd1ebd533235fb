/*
 * Shows a profile card. initView calls setPost, which requests the profile from the server on an
 * IO thread and passes the result to setUi on the main thread. setUi fills the bound text views,
 * loads the photo, and only then sets the share button's listener, so the button does nothing
 * until a successful response has arrived.
 */
package com.evradex.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.util.AppletUtils;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.MyInfoBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class BusinessCardActivity extends BaseTopBarActivity {


    @BindView(R.id.tv_name)
    TextView  tv_name;

    @BindView(R.id.tv_phone)
    TextView  tv_phone;

    @BindView(R.id.tv_city)
    TextView  tv_city;

    @BindView(R.id.tv_jingying)
    TextView  tv_jingying;

    @BindView(R.id.tv_jianjie)
    TextView  tv_jianjie;

    @BindView(R.id.iv_photo)
    CircleImageView  iv_photo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的名片");


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setPost();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_business_card;
    }
    private void setPost(){
        // The map is sent empty, and Utils.setParams turns it into the request parameters.
        HashMap<String, Object> map = new HashMap<>();
        BuildService.build()
                .myInfoDetail(Utils.setParams(map))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<MyInfoBean>() {
                    // A successful response passes its results straight to setUi.
                    @Override
                    public void doOnNext(BaseReponse<MyInfoBean> baseRespon) {
                        setUi(baseRespon.getResults());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                    // Responses with a non-success code go to the base activity's checkPost.
                    @Override
                    public void onCodeError(BaseReponse baseRespon) {
                        checkPost(baseRespon);
                    }

                    // Nothing is done on error, so the views keep whatever the layout shows.
                    @Override
                    public void doOnError(String message, int type) {
                    }
                });

    }

    private void setUi(MyInfoBean myInfoBean){
        tv_name.setText(myInfoBean.getName());
        tv_phone.setText("电话    "+myInfoBean.getPhone());
        // Province and city are joined with no separator, and company and occupation each follow
        // after four spaces; for example, A, B, C and D give "AB    C    D".
        tv_city.setText(myInfoBean.getProvince()+myInfoBean.getCity()+"    "+myInfoBean.getCompany()+"    "+myInfoBean.getOccupation());
        tv_jingying.setText(myInfoBean.getBusiness());
        tv_jianjie.setText(myInfoBean.getProfile());
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user id is added as a query, so id 42 gives /pages/index/index?id=42.
                // The card's name and profile are passed to the share along with it.
                String path="/pages/index/index"+"?id="+ SPUtil.getInstance().getUserId();
                AppletUtils appletUtils=new AppletUtils();
                appletUtils.share(BusinessCardActivity.this,path,null, myInfoBean.getName(), myInfoBean.getProfile());

            }
        });
        Utils.setGlideImage(this,iv_photo,myInfoBean.getPhotoA());
    }
}
