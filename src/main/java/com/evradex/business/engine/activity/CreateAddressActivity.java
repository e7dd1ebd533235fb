/*
 * Collects a new shipping address. Tapping the region row opens a popup that reports the chosen
 * province, city and area back through a Handler. The submit button combines that region with the
 * typed street address and name. The record is then serialized to JSON, encrypted with
 * RSAJavaUtil, Base64-encoded and sent through the presenter. The screen closes only when the
 * presenter reports the exact success message.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.bean.AccuratetBean;
import com.evradex.business.engine.bean.AddressBean;
import com.evradex.business.engine.bean.AddresstBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.presenter.Addresspresenter;
import com.evradex.business.engine.view.AddressView;
import com.evradex.business.engine.view.ZhihuCommentPopup;

import java.util.List;

public class CreateAddressActivity extends BaseTopBarActivity<Addresspresenter> implements AddressView {
    @BindView(R.id.tv_dizhi)
    TextView tv_dizhi;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_name)
    EditText et_name;
    
    /**
     * Replaced whenever the popup delivers a region; until then, a submission copies province,
     * city and area from this freshly constructed bean.
     */
    AccuratetBean cityBean = new AccuratetBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("添加收货地址");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_create_address;
    }

    @Override
    protected Addresspresenter createPresenter() {
        return new Addresspresenter(this,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rl_dizhi, R.id.but_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The popup is handed the handler after show() returns, so its region result arrives
            // as a Message on this activity's handler.
            case R.id.rl_dizhi:
                ((ZhihuCommentPopup) new XPopup.Builder(this)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new ZhihuCommentPopup(this))
                        .show()).setHandle(handler);
                break;
            case R.id.but_comment:
                AddresstBean bean = new AddresstBean();
                bean.setProvince(cityBean.getProvince());
                bean.setArea(cityBean.getArea());
                bean.setCity(cityBean.getCity());
                bean.setAddress(et_address.getText().toString());
                bean.setName(et_name.getText().toString());
                // Every address created here is submitted with isDefault set to 1.
                bean.setIsDefault(1);
                String RSASTRING = new Gson().toJson(bean );
                Log.e("RSASTRING", RSASTRING);
                // Starts as an empty array; if encryption throws, the request is not sent.
                byte[] enbyte = new byte[0];
                try {
                    enbyte = RSAJavaUtil.encryptByPublicKey(RSASTRING.getBytes(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                String encode = Base64Utils.encode(enbyte);
                Log.e("RSASTRING", encode.toString());
                JsonRootBean rootBean = new JsonRootBean();
                rootBean.setRequest(encode);
                // The presenter's reply comes back through recordAddressSaveResult.
                mPresenter.getshippingAddress(rootBean);
                break;
        }
    }

    /**
     * Built as a field initializer of the activity, so it runs on the main thread and
     * handleMessage may update tv_dizhi directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be an AccuratetBean: any other object throws a ClassCastException, and
            // a null obj fails at getProvince below.
            AccuratetBean bean = (AccuratetBean) msg.obj;
            cityBean = bean;
            // The three parts are joined without separators, so province "P", city "C" and area
            // "A" display as "PCA".
            tv_dizhi.setText(bean.getProvince()+ bean.getCity() + bean. getArea());
        }
    };

    @Override
    public void recordDetail(List<Data> addressList) {
    }

    @Override
    public void recordAddressSaveResult(String msg) {
        // Any other message leaves the form open for another attempt; a null message would throw
        // here.
        if (msg.equals("操作成功")){
            finish();
        }
    }

    @Override
    public void recordAddressList(List<AddressBean> address) {
    }
    @Override
    public void getCarError(String msg) {
    }
}
