/*
 * Shows one order's details. initView takes the order id from the intent, turns it into a JSON
 * object, RSA-encrypts and Base64-encodes it, and sends it through
 * AllShopingpresenter.shoppingDetail. The presenter reports back through the AllShopView
 * callbacks. Only recordShipmentDetailsBean does anything: it fills the text and image views and
 * marks the progress steps from the order status. The other callbacks are left empty.
 */
package com.evradex.business.engine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyDatas;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.bean.ShipmentDetailsBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopingListBean;
import com.evradex.business.engine.bean.UserListBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.AllShopingpresenter;
import com.evradex.business.engine.view.AllShopView;
import com.evradex.business.engine.view.RoundImageView2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShipmentDetailsActivity extends BaseTopBarActivity<AllShopingpresenter> implements AllShopView {

  @BindView(R.id.tv_trackingnumber)
  TextView tv_trackingnumber;
  @BindView(R.id.tv_status)
  TextView tv_status; //订单状态
  @BindView(R.id.tv_yifahuo)
  TextView tv_yifahuo;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_content)
  TextView tv_content;
  @BindView(R.id.tv_money)
  TextView tv_money;
  @BindView(R.id.tv_all)
  TextView tv_all;
  @BindView(R.id.tv_danjia)
  TextView tv_danjia;
  @BindView(R.id.tv_true)
  TextView tv_true;
  @BindView(R.id.tv_number)
  TextView tv_number;
  @BindView(R.id.tv_time)
  TextView tv_time;
  @BindView(R.id.tv_nicheng)
  TextView tv_nicheng;
  @BindView(R.id.iv_yifahuo)
  ImageView iv_yifahuo;
  @BindView(R.id.iv_ture)
  ImageView iv_ture;
  @BindView(R.id.iv_photo)
  CircleImageView iv_photo;
  @BindView(R.id.photo_view)
  RoundImageView2 photo_view;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutView() {
    return R.layout.activity_shipment_details;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    //订单id
    MyDatas myDatas = new MyDatas();
    // A missing "id" extra gives null, which is serialized into the request as it is.
    myDatas.setId(getIntent().getStringExtra("id"));
    Gson gson = new Gson();
    String restring = gson.toJson(myDatas);
    Log.e("RSASTRING", restring);
    //加密
    byte[] encryptByte = new byte[0];
    // If encryption throws, encryptByte keeps its zero-length initial value and the request below
    // is still built and sent.
    try {
      encryptByte = RSAJavaUtil.encryptByPublicKey(restring.getBytes(), "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The encrypted bytes are Base64-encoded so they can travel as the request string inside
    // JsonRootBean.
    String restrings = Base64Utils.encode(encryptByte);
    Log.e("RSASTRING", restrings.toString());
    JsonRootBean jsonRootBean = new JsonRootBean();
    jsonRootBean.setRequest(restrings);
    mPresenter.shoppingDetail(jsonRootBean);
  }

  @Override
  public void recordShop(MyShopBean myShopBean) {

  }

  @Override
  protected AllShopingpresenter createPresenter() {
    // The activity passes itself twice, and the presenter's results come back through the
    // AllShopView methods of this class.
    return new AllShopingpresenter(this, this);
  }

  @Override//订单详情
  public void recordShipmentDetailsBean(ShipmentDetailsBean bean) {
    // The avatar path is appended to a fixed prefix, while the main image is loaded from
    // getMainImg() as given.
    Glide.with(this).load(Constants.URL + bean.getPhoto()).into(iv_photo);
    Glide.with(this).load(bean.getMainImg()).into(photo_view);
    tv_name.setText(bean.getName());
    tv_content.setText(bean.getIntroduce());
    // Appending an empty string turns the amount into text, so setText takes it as a string and
    // not as a resource id.
    tv_money.setText(bean.getTotalAmount() + "");
    tv_all.setText("共" + bean.getShopGoodsNum() + "件");
    // With price 9.9 and quantity 2 this shows "¥9.9   x2", and tv_all above shows "共2件".
    tv_danjia.setText("¥" + bean.getPrice() + "" + "" + "   x" + bean.getShopGoodsNum());
    tv_trackingnumber.setText(bean.getTrackingNumber());
    tv_number.setText(bean.getOrderNumber());
    tv_time.setText(bean.getPayTime());
    tv_nicheng.setText(bean.getName());
    // Only status 1 writes to tv_status. Statuses 2 and 3 fill in the shipped and received steps
    // and leave tv_status at its layout text.
    if (bean.getOrderStatus() == 1) {
      tv_status.setText("待发货");
    } else if (bean.getOrderStatus() == 2) {
      // Status 2 marks only the shipped step; tv_true and iv_ture keep their layout defaults.
      tv_yifahuo.setText("已发货");
      tv_yifahuo.setTextColor(Color.parseColor("#ff0056e9"));
      iv_yifahuo.setImageResource(R.mipmap.yifahuofill);
    } else if (bean.getOrderStatus() == 3) {
      tv_true.setText("已收货");
      iv_yifahuo.setImageResource(R.mipmap.yifahuofill);
      iv_ture.setImageResource(R.mipmap.dingdanwanchengfill);
      tv_yifahuo.setTextColor(Color.parseColor("#ff0056e9"));
      tv_true.setTextColor(Color.parseColor("#ff0056e9"));
    } else {
      tv_true.setText("完成");
      iv_yifahuo.setImageResource(R.mipmap.yifahuofill);
      iv_ture.setImageResource(R.mipmap.dingdanwanchengfill);
      tv_yifahuo.setTextColor(Color.parseColor("#ff0056e9"));
      tv_true.setTextColor(Color.parseColor("#ff0056e9"));
    }
  }

  @Override
  public void recordDetail2(String status) {

  }

  @Override
  public void recordDetail3(MyListtBean bean) {

  }

  @Override
  public void getCarError(String string) {

  }

  @Override
  public void recordshop(List<ShopingListBean> shopingListBeans) {

  }

  @Override//详情
  public void recordShopdetail(ShopDetailBean bean) {

  }

  @Override
  public void recordHaiBao(List<HaiBaoBean> haiBaoBeans) {

  }

  @Override
  public void recordShiPin(List<ShiPinBean> shiPinBeans) {

  }

  @Override
  public void recordWenzhang(List<WenZhangBean> wenZhangBeans) {

  }

  @Override
  public void recordUser(List<UserListBean> list) {

  }

  @Override
  public void recordDetail(List<Data> data) {

  }

  @Override
  public void recordzfb(ZhiFuBaoBean bean) {

  }

  @Override
  public void recordwx(WXRootBean bean) {

  }
}
