/*
 * Profile screen: shows the user's name, photo and four counts, and a set of entries that open
 * other screens. The profile is requested with the presenter's getMyInfo on every onResume and on
 * each swipe-to-refresh. recordDetail receives it and keeps the MyBean in this fragment and in
 * BaseApplication.myBean. It also saves it through SPUtil under three keys, fills the views and
 * stops the refresh spinner. Until the first reply, dataBean is null, and the entry that needs the
 * user id then does nothing.
 */
package com.evradex.business.engine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.evradex.business.BaseApplication;
import com.evradex.business.BusinessCardActivity;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.AddressActivity;
import com.evradex.business.engine.activity.CollectionActivity;
import com.evradex.business.engine.activity.CommodityManagementActivity;
import com.evradex.business.engine.activity.FansActivity;
import com.evradex.business.engine.activity.MemberDetailsActivity;
import com.evradex.business.engine.activity.MoneyBagActivity;
import com.evradex.business.engine.activity.MyFollowsActivity;
import com.evradex.business.engine.activity.MyHelpActivity;
import com.evradex.business.engine.activity.MyInformationActivity;
import com.evradex.business.engine.activity.MySettingActivity;
import com.evradex.business.engine.activity.OrderInfoctivity;
import com.evradex.business.engine.activity.SalesListActivity;
import com.evradex.business.engine.activity.UserDetailsActivity;
import com.evradex.business.engine.activity.WebViewActivity;
import com.evradex.business.engine.activity.ZanActivity;
import com.evradex.business.engine.bean.MyBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.Mypresenter;
import com.evradex.business.engine.view.MyView;

/**
 * 功能描述: 我的界面(进入个人主页)
 */
public class MyFragment extends BaseFragment<Mypresenter> implements MyView {

    /**
     * The last profile received; null until recordDetail first runs.
     */
    private MyBean dataBean;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_gznum)
    TextView tv_gznum;
    @BindView(R.id.tv_fsnum)
    TextView tv_fsnum;
    @BindView(R.id.tv_scnum)
    TextView tv_scnum;
    @BindView(R.id.tv_hznum)
    TextView tv_hznum;
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.rl_guanli)
    RelativeLayout rl_guanli;
    @BindView(R.id.tv_open)
    TextView tv_open;
    /**
     * A SwipeRefreshLayout; its spinner is turned off in recordDetail once the profile arrives.
     */
    @BindView(R.id.list_refreshLayout)
    SwipeRefreshLayout smartRefreshLayout;

    /**
     * Bound as a field and also listed as a click id, where it opens the address screen.
     */
    @BindView(R.id.ll_shouhuo)
    LinearLayout ll_shouhuo;



    /**
     * Sets no arguments Bundle, so the fragment needs no extras to start.
     */
    public static MyFragment newInstance(){
        MyFragment myFragment =new MyFragment();
        return myFragment;
    }


    @Override
    protected void initView() {
        // A pull only sends the request; the spinner stays on until recordDetail clears it.
        smartRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMyInfo();
            }
        });


    }



    @Override
    protected int getLayoutView() {

        return R.layout.fragment_my;
    }

    @Override
    protected Mypresenter createPresenter() {
        // The host activity is cast to BaseActivity, so any other host throws ClassCastException.
        return new Mypresenter((BaseActivity) getActivity(),this);
    }

        /**
         * Every id listed here has a case below; most cases open an activity with no extras, and
         * an unlisted id reaches the empty default.
         */
        @OnClick({R.id.tv_ziliao, R.id.ll_gz, R.id.help_ll, R.id.rel_fs, R.id.rel_hz, R.id.lianxi_we_ll, R.id.my_setting_ll, R.id.tv_open, R.id.rl_guanli, R.id.rl_hangye,R.id.user_teach,R.id.rel_sc,R.id.ll_mingpian,R.id.ll_shouhuo,R.id.rl_shop,R.id.ll_moneybag,R.id.rl_sales})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_moneybag:
                startActivity(new Intent(getActivity(), MoneyBagActivity.class));
                break;
            case R.id.rl_shop:
                startActivity(new Intent(getActivity(), OrderInfoctivity.class));
                break;

            case R.id.ll_shouhuo:
                // The address screen gets is_select_ads set to "no" through a Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("is_select_ads", "no");
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.user_teach:
                // The title goes straight onto the intent and webViewUrl through a Bundle;
                // putExtras merges the Bundle into the same extras, so the web screen receives
                // both keys.
                Bundle bundle1 = new Bundle();
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("title", "使用教程");
                bundle1.putString("webViewUrl", "");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.rl_hangye:
                // dataBean is still null if this is tapped before the first profile reply; the tap
                // then does nothing.
                if (dataBean == null) {
                    break;
                }
               Intent intent2=new Intent(getActivity(), UserDetailsActivity.class);
                // Passes the id of the profile last received, so the screen opened is for the
                // current user.
                intent2.putExtra("id",dataBean.getId());
                startActivity(intent2);
                break;
            case R.id.rl_guanli:
                  startActivity(new Intent(getActivity(), CommodityManagementActivity.class));
                  break;
            case R.id.tv_open:

                   startActivity(new Intent(getActivity(), MemberDetailsActivity.class));

                break;
            case R.id.my_setting_ll:
                 startActivity(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.tv_ziliao:

                startActivity(new Intent(getActivity(), MyInformationActivity.class));
                break;

            case R.id.ll_gz:
                startActivity(new Intent(getActivity(), MyFollowsActivity.class));
                break;
            case R.id.help_ll:
                startActivity(new Intent(getActivity(), MyHelpActivity.class));
                break;
            case R.id.rel_fs:
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.rel_sc:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.rel_hz:
                startActivity(new Intent(getActivity(), ZanActivity.class));
                break;
            case R.id.rl_sales:
                startActivity(new Intent(getActivity(), SalesListActivity.class));
                break;
            case R.id.lianxi_we_ll:
                // Confirming only shows a toast and closes the dialog; the confirm callback does
                // nothing else.
                new DialogUitl.Builder(getActivity())
                        .setContent("您确定要联系客服吗")
                        .setCancelString("暂不")
                        .setConfrimString("联系客服")
                        .setClickCallback(new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                ToastUtils.show("已通知客服，请等待客服联系");

                                dialog.dismiss();

                            }
                        })
                        .build()
                        .show();

                break;
            case R.id.ll_mingpian:
                 startActivity(new Intent(getActivity(), BusinessCardActivity.class));
                break;
            default:
        }
    }

    @Override
    public void recordProfileUpdated(String bean) {

    }

    @Override
    public void recordDetail(MyBean dataBean) {
        // The profile is kept in three places: the application-wide static, this fragment's field
        // for click handling, and persisted settings.
        BaseApplication.myBean=dataBean;
        this.dataBean=dataBean;
        // The profile itself is saved under the user info key.
        SPUtil.getInstance().saveParam(Constants.USER_INFO, dataBean);

         // VIP value and name are also saved under keys of their own, apart from the full profile.
         SPUtil.getInstance().saveParam(Constants.VIP_NUM,dataBean.getVip());
         SPUtil.getInstance().saveParam(Constants.NickName,dataBean.getName());
        tv_name.setText(dataBean.getName());

        // Appending an empty string makes each count a String before setText; passing a bare int
        // to setText would be read as a string resource id.
        tv_gznum.setText(dataBean.getFollow()+"");

        tv_fsnum.setText(dataBean.getFans()+"");

        tv_scnum.setText(dataBean.getCollection()+"");

        tv_hznum.setText(dataBean.getPraise()+"");
         // Any exception from the Glide load is printed and skipped, so the spinner below is still
         // stopped.
         try{
             Glide.with(getActivity()).load(dataBean.getPhoto()).into(iv_photo);
         }catch (Exception e){
             e.printStackTrace();
         }


        // Checked first because loads from onResume never started the spinner; only a pull sets it
        // spinning.
        if(smartRefreshLayout.isRefreshing()){

            smartRefreshLayout.setRefreshing(false);

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again each time the fragment resumes, so counts and name reflect
        // changes made on other screens.
        mPresenter.getMyInfo();
    }
    @Override
    public void goLogin() {
        backLogin();
    }



    @Override
    public void getCarError(String error) {

    }




}
