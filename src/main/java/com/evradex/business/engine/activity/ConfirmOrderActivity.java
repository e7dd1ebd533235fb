/*
 * Lets the buyer confirm a purchase of one item. It shows the item passed in the intent, lets the
 * quantity rise from the item's start count, takes a delivery address picked in AddressActivity,
 * and records the chosen payment channel. When the buy button is pressed with the agreement box
 * ticked, the order fields are serialised to JSON, encrypted, Base64-wrapped in a JsonRootBean and
 * sent through the presenter's WeChat or Alipay call. recordwx stores the reply and signals a
 * Handler that builds a WeChat PayReq. recordzfb runs Alipay's PayTask on a new thread and posts
 * the result map to a second Handler.
 */
package com.evradex.business.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.PayResult;
import com.evradex.business.common.util.QSPermissionUtil;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.AddressBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.WXPayBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.view.RoundImageView2;
import com.evradex.business.engine.view.ShopView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseTopBarActivity<Shoppresenter> implements ShopView {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.photo_view)
    RoundImageView2 photo_view;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_num)
    TextView shopNum;
    @BindView(R.id.shop_num_jia)
    Button shop_num_jia;
    @BindView(R.id.shop_num_jian)
    Button shop_num_jian;
    @BindView(R.id.qipi_tv)
    TextView qipi_tv;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_phone)
    TextView address_phone;
    @BindView(R.id.address_content)
    TextView address_content;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    /**
     * The chosen quantity; it starts at the item's start count and is sent as shopGoodsNum.
     */
    private int shopNumI;
    @BindView(R.id.iv_photo)
    CircleImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.select_address)
    TextView select_address;
    @BindView(R.id.wx_pay_rl)
    RelativeLayout wx_pay_rl;
    @BindView(R.id.wx_pay_checkbox)
    ImageView wx_pay_checkbox;
    @BindView(R.id.ali_pay_checkbox)
    ImageView ali_pay_checkbox;
    @BindView(R.id.ali_pay_rl)
    RelativeLayout ali_pay_rl;
    @BindView(R.id.address_zong_rl)
    RelativeLayout address_zong_rl;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.xieyicheck)
    CheckBox xieyicheck;
    /**
     * Set only when an address comes back from AddressActivity; until then it is null, and Gson
     * leaves null fields out of the JSON by default.
     */
    private String addressId;
    /**
     * Starts at 1, so Alipay is used unless the WeChat row is tapped; any other value would make
     * the buy button send nothing.
     */
    private int isWxOrAli = 1;//1:支付宝 2:微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认购买");
        // Both permission callbacks are empty, so the screen carries on whether the storage
        // permission is granted or not.
        QSPermissionUtil.requestPermission(this, new QSPermissionUtil.PermissionListener() {
            @Override
            public void onPermissionSucceed(int requestCode, List<String> perms) {
            }

            @Override
            public void onPermissionFailed(int requestCode, List<String> perms) {
            }
        }, QSPermissionUtil.SDCARD);
    }


    /**
     * The item sent in the intent under shop_detail; initView fills the views from it, and the
     * minus button compares against its start count.
     */
    private ShopDetailBean shopDetailBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The item id arrives under the extra key name and is sent as shopGoodsId.
        id = getIntent().getStringExtra("name");
        shopDetailBean = (ShopDetailBean) getIntent().getSerializableExtra("shop_detail");
        // Needs a non-empty main image list and a user object, or these calls throw.
        Glide.with(this).load(shopDetailBean.getMainImgs().get(0)).into(photo_view);
        Glide.with(this).load(shopDetailBean.getUserDto().getPhoto()).into(userPhoto);
        userName.setText(shopDetailBean.getUserDto().getName());
        shopName.setText(shopDetailBean.getName());
        tv_money.setText("¥" + shopDetailBean.getPrice());
        qipi_tv.setText(shopDetailBean.getStartNum() + "件起购");
        // Quantity starts at the minimum order count.
        shopNumI = shopDetailBean.getStartNum();
        shopNum.setText(String.valueOf(shopNumI));
        shop_num_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plus button (shop_num_jia) raises the count.
                shopNumI++;
                shopNum.setText(String.valueOf(shopNumI));
            }
        });
        shop_num_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button (shop_num_jian) lowers it, but never below the start count; at
                // the minimum it only shows a toast.
                if (shopNumI == shopDetailBean.getStartNum()) {
                    ToastUtils.show("该商品最低购买" + shopDetailBean.getStartNum() + "件");
                } else {
                    shopNumI--;
                    shopNum.setText(String.valueOf(shopNumI));

                }

            }
        });


        addressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address list in select mode with request code 999; onActivityResult
                // reads the picked address.
                Bundle bundle = new Bundle();
                bundle.putString("is_select_ads", "select");
                Intent intent = new Intent(ConfirmOrderActivity.this, AddressActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 999);
            }
        });

        wx_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the two check images so only the WeChat row shows as selected.
                ali_pay_checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
                wx_pay_checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhong));
                isWxOrAli = 2;
            }
        });

        ali_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the images back so only the Alipay row shows as selected.
                wx_pay_checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
                ali_pay_checkbox.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhong));
                isWxOrAli = 1;
            }
        });

    }

    @Override
    protected Shoppresenter createPresenter() {
        return new Shoppresenter(this, this);
    }


    @OnClick({R.id.but_comment, R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_comment:
                // Nothing is sent until the agreement box is ticked.
                if (!xieyicheck.isChecked()) {
                    ToastUtils.show("请先同意《商户服务协议》和《用户购买须知》");
                    return;
                }
                // Both branches build the same WXPayBean (order type 2, item id, quantity, address
                // id); they differ only in the presenter call made at the end.
                if (isWxOrAli == 2) {
                    WXPayBean jsonRootBean = new WXPayBean();
                    jsonRootBean.setOrderType(2);
                    jsonRootBean.setShopGoodsId(id);
                    jsonRootBean.setShopGoodsNum(shopNumI);
                    jsonRootBean.setShippingAddressId(addressId);

                    Gson gson = new Gson();
                    String toJson = gson.toJson(jsonRootBean);

                    Log.e("RSASTRING", toJson);
                    byte[] publicEncrypt = new byte[0];
                    try {
                        RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                        //使用公钥加密
                        publicEncrypt = rsaJavaUtil.encryptByPublicKey(toJson.getBytes(), "");

                    } catch (Exception e) {
                        // A failed encryption is only logged: publicEncrypt stays an empty array
                        // and is still encoded and sent.
                        e.printStackTrace();
                    }
                    String encode = Base64Utils.encode(publicEncrypt);
                    Log.e("RSASTRING", encode.toString());
                    JsonRootBean jsonRootBeans = new JsonRootBean();
                    jsonRootBeans.setRequest(encode);
                    // The reply is handled by recordwx.
                    mPresenter.getWx(jsonRootBeans);
                } else if (isWxOrAli == 1) {
                    WXPayBean jsonRootBean = new WXPayBean();
                    jsonRootBean.setOrderType(2);
                    jsonRootBean.setShopGoodsId(id);
                    jsonRootBean.setShopGoodsNum(shopNumI);
                    jsonRootBean.setShippingAddressId(addressId);
                    Gson gson = new Gson();
                    String toJson = gson.toJson(jsonRootBean);


                    Log.e("RSASTRING", toJson);
                    byte[] publicEncrypt = new byte[0];
                    try {
                        RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
                        //使用公钥加密
                        publicEncrypt = rsaJavaUtil.encryptByPublicKey(toJson.getBytes(), "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String encode = Base64Utils.encode(publicEncrypt);
                    Log.e("RSASTRING", encode.toString());
                    JsonRootBean jsonRootBeans = new JsonRootBean();
                    jsonRootBeans.setRequest(encode);
                    // The reply is handled by recordzfb.
                    mPresenter.getZFB(jsonRootBeans);
                }
                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(ConfirmOrderActivity.this, WebViewActivity.class);
                // The agreement page is the protocol URL with 3 appended; the privacy link below
                // uses 4.
                bundle.putString("webViewUrl", BuildService.PROTOCOL_URL + 3);
                intent.putExtra("title", "协议内容");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_privacy:

                Bundle bundle1 = new Bundle();
                Intent intent1 = new Intent(ConfirmOrderActivity.this, WebViewActivity.class);
                bundle1.putString("webViewUrl", BuildService.PROTOCOL_URL + 4);
                intent1.putExtra("title", "协议内容");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void recordDetail(List<Data> dataList) {

    }

    @Override
    public void recordActionResult(String msg) {

    }

    @Override
    public void recordSupplyList(List<MyListtBean> myListtBeanList) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void recordShop(List<MyShopBean> myShopBeanList) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean shopDetailBean) {
    }

    /**
     * The last WeChat order reply; recordwx writes it and handler reads it, so it must be set
     * before the message is sent.
     */
    WXRootBean result;
    /**
     * Item id from the intent; an empty string until initView runs.
     */
    String id = "";

    @Override
    public void recordwx(WXRootBean result) {
        this.result = result;
        // Defers building the PayReq to handler; the message's what value is not checked there.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void recordzfb(ZhiFuBaoBean ZhiFuBaoBean) {
        // The order string from the server, passed unchanged to PayTask.
        final String orderInfo = ZhiFuBaoBean.getOrderInfo();  // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //支付结果信息
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                // payV2 is a blocking call, so it runs on its own thread; the result map is handed
                // back through mHandler.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // mHandler runs handleMessage on the thread that created it, so the map is read
                // there rather than on payThread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void dianzan(String msg) {

    }

    @Override
    public void soucang(String msg) {

    }

    @Override
    public void getCarError(String msg) {

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The map from payV2 is wrapped in PayResult to read the status code and result text.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            Log.e("ZHIFUBAO", resultInfo);
            if (TextUtils.equals(resultStatus, "9000")) {
                Log.e("ZHIFUBAO", "9000");
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A new API object is created and registered each time a payment message arrives.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, "WX_APP_ID_PLACEHOLDER", true);
            // 将该app注册到微信
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
            //创建支付请求
            String appId = "WX_APP_ID_PLACEHOLDER";//应用ID
            // Every signed field comes from the server reply stored in result; nothing is signed
            // on the device.
            String partnerId = result.getPartnerid(); //商户号
            String prepayId = result.getPrepayid();
            String nonceStr = result.getNoncestr();
            String timeStamp = result.getTimestamp();
            String pSign = result.getSign();
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            // The fixed package value that the WeChat pay request expects.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = pSign;
            // sendReq passes the filled request to the WeChat app.
            msgApi.sendReq(request);


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the result code must both be 999, and data must be present;
        // otherwise the address area stays unchanged.
        if (requestCode == 999) {
            if (resultCode == 999) {
                if (data != null) {
                    select_address.setVisibility(View.GONE);
                    address_zong_rl.setVisibility(View.VISIBLE);
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    address_name.setText(addressBean.getName());
                    // The address parts are joined with no separators, so province, city, area and
                    // street run together on one line.
                    address_content.setText(addressBean.getProvince()+addressBean.getCity()+addressBean.getArea()+addressBean.getAddress());
                    address_phone.setText(addressBean.getPhone());
                    // Kept for the next order request as shippingAddressId.
                    addressId = addressBean.getId();
                }
            }
        }
    }
}
