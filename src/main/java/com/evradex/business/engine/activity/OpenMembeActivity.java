/*
 * Starts a membership payment. Tapping the button encrypts an order request and asks the presenter
 * for WeChat Pay or Alipay parameters, depending on which box is checked. recordwx stores the
 * WeChat parameters and posts to handler, which builds a PayReq and sends it through the WeChat
 * SDK. recordzfb runs Alipay's blocking payV2 on a new thread and posts the result map to
 * mHandler, which only logs it. The other ShopView callbacks are empty.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.PayResult;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.WXPayBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.view.ShopView;

import java.util.List;
import java.util.Map;

public class OpenMembeActivity extends BaseTopBarActivity<Shoppresenter> implements ShopView {

    /**
     * Read only when weixin is unchecked.
     */
    @BindView(R.id.checkBox2)
    CheckBox zhifubao;
    /**
     * Takes priority over zhifubao when both boxes are checked.
     */
    @BindView(R.id.checkBox3)
    CheckBox weixin;
    @BindView(R.id.but_comment)
    Button but_comment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_open_membe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter(this, this);
    }

    @OnClick(R.id.but_comment)
    public void onViewClicked(View view) {
        // If neither box is checked, the tap does nothing.
        switch (view.getId()) {
            case R.id.but_comment:
                //开通会员
                if (weixin.isChecked()) {
                    WXPayBean wxPayBean = new WXPayBean();
                    // Both branches build the same request; only the presenter method called at
                    // the end differs.
                    wxPayBean.setOrderType(1);
                    wxPayBean.setShippingAddressId("2266cec7cb0ab7653cdb14ec239775a6");
                    Gson gson = new Gson();
                    String json = gson.toJson(wxPayBean);
                    Log.e("RSASTRING", json);
                    // Starts as an empty array, so if encryption throws the catch only prints the
                    // trace and the request is still encoded and sent.
                    byte[] bytes = new byte[0];
                    try {
                        bytes = RSAJavaUtil.getInstance().encryptByPublicKey(
                                json.getBytes(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The encrypted bytes are sent as Base64 in the request field of JsonRootBean.
                    String RSASTRING = Base64Utils.encode(bytes);
                    Log.e("RSASTRING", RSASTRING.toString());
                    JsonRootBean jsonRootBean = new JsonRootBean();
                    jsonRootBean.setRequest(RSASTRING);
                    mPresenter.getWx(jsonRootBean);
                } else if (zhifubao.isChecked()) {
                    WXPayBean wxPayBean = new WXPayBean();
                    wxPayBean.setOrderType(1);
                    wxPayBean.setShippingAddressId("2266cec7cb0ab7653cdb14ec239775a6");
                    Gson gson = new Gson();
                    String json = gson.toJson(wxPayBean);
                    Log.e("RSASTRING", json);
                    byte[] bytes = new byte[0];
                    try {
                        bytes = RSAJavaUtil.getInstance().encryptByPublicKey(
                                json.getBytes(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String RSASTRING = Base64Utils.encode(bytes);
                    Log.e("RSASTRING", RSASTRING.toString());
                    JsonRootBean jsonRootBean = new JsonRootBean();
                    jsonRootBean.setRequest(RSASTRING);
                    mPresenter.getZFB(jsonRootBean);
                }
                break;
        }
    }

    /**
     * Written by recordwx before it posts the message, because handler reads these payment
     * parameters when the message arrives.
     */
    WXRootBean result;
    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so handleMessage runs there. It copies partnerid, prepayid, noncestr, timestamp and
     * sign from result into a PayReq.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The API object is created and registered again on every message, with the same app
            // id that is later put into req.appId.
            IWXAPI api = WXAPIFactory.createWXAPI(OpenMembeActivity.this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            String partnerid = result.getPartnerid();
            String prepayid = result.getPrepayid();
            String noncestr = result.getNoncestr();
            final String timestamp = result.getTimestamp();
            String sign = result.getSign();
            final PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";  //appID
            req.partnerId = partnerid;  //商户号
            req.prepayId = prepayid;  //预支付交易会话ID
            // A fixed package value that is not taken from the server response.
            req.packageValue = "Sign=WXPay";  //扩展字段
            req.nonceStr = noncestr;  //随机字符串
            req.timeStamp = timestamp;  //时间戳
            req.sign = sign;  //签名
            // Hands the request to the WeChat app; this class does not handle the outcome.
            api.sendReq(req);
        }
    };

    @Override
    public void recordwx(WXRootBean result) {
        this.result = result;
        // handler does not check what, so any message it receives starts a payment from the stored
        // result.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void recordzfb(ZhiFuBaoBean result) {
        // Must be final to be captured by the Runnable below.
        final String orderInfo = result.getOrderInfo();   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OpenMembeActivity.this);
                // payV2 blocks until the Alipay flow ends; true asks it to show a loading
                // indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Posting the result hands the map back to mHandler on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Wraps the map from payV2 in PayResult, logs the result info, and logs again only when the
     * status matches; nothing changes on screen.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only the pay thread posts here, so msg.obj is always the Map returned by payV2.
            PayResult payResult = new PayResult((Map< String, String >) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            Log.e("ZHIFUBAO", resultInfo);

            if (TextUtils.equals(resultStatus, "9000")) {
                Log.e("ZHIFUBAO", "9000");
            }
        }
    };

    /**
     * The remaining ShopView callbacks are empty, and errors passed to getCarError are ignored.
     */
    @Override
    public void recordDetail(List<Data> result) {

    }

    @Override
    public void recordActionResult(String s) {

    }

    @Override
    public void recordShop(List<MyShopBean> result) {

    }

    @Override
    public void dianzan(String s) {

    }

    @Override
    public void soucang(String s) {

    }

    @Override
    public void getCarError(String errTips) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean result) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> result) {

    }
}
