/*
 * Lists shops in a two-column grid. initView builds the RecyclerView and AddsAdapter, serializes
 * a ShopGoodsBean holding the category of the "name" extra to JSON, RSA-encrypts and
 * Base64-encodes it, and asks Shoppresenter.getShopList for the list. The result arrives in
 * recordShop, which hands the list to the adapter. The other ShopView callbacks are left empty.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.AddsAdapter;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.ShopGoodsBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;
import com.evradex.business.engine.presenter.Shoppresenter;
import com.evradex.business.engine.view.ShopView;

import java.util.List;

public class ShopFLActivity extends BaseTopBarActivity<Shoppresenter> implements ShopView {

  AddsAdapter addsAdapter;
  private RecyclerView recyclerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutView() {
    return R.layout.activity_shop_f_l;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    getIntent().getStringExtra("name");
    // This activity has no view binding, so the list is looked up directly.
    recyclerView = findViewById(R.id.recyclerView);
    //设置布局管理器
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    // The adapter is created and attached before the request goes out, so recordShop always finds
    // it ready.
    addsAdapter = new AddsAdapter(this);
    //设置adapter
    recyclerView.setAdapter(addsAdapter);
    // The request carries the picked category from the "name" extra.
    ShopGoodsBean shopGoodsBean = new ShopGoodsBean();
    shopGoodsBean.setCategory(getIntent().getStringExtra("name"));
    Gson gson = new Gson();
    String restring = gson.toJson(shopGoodsBean);
    Log.e("RSASTRING",restring);
    //加密
    byte[] encryptByte=new byte[0];
    try {
      encryptByte = RSAJavaUtil.encryptByPublicKey(restring.getBytes(), "");
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    String restrings=Base64Utils.encode(encryptByte);
    Log.e("RSASTRING",restrings.toString());
    JsonRootBean jsonRootBean = new JsonRootBean();
    jsonRootBean.setRequest(restrings);
    // The reply is delivered through the ShopView callbacks, with the shop list going to
    // recordShop.
    mPresenter.getShopList(jsonRootBean);
  }

  @Override
  protected Shoppresenter createPresenter() {
    return new Shoppresenter(this, this);
  }

  /**
   * The received list is passed straight to the adapter's setData.
   */
  @Override
  public void recordShop(List<MyShopBean> list) {
    addsAdapter.setData(list);
  }

  @Override
  public void dianzan(String string) {

  }

  @Override
  public void soucang(String string) {

  }

  @Override
  public void recordShopdetail(ShopDetailBean bean) {

  }

  @Override
  public void recordzfb(ZhiFuBaoBean bean) {

  }

  @Override
  public void recordwx(WXRootBean bean) {

  }

  @Override
  public void getCarError(String string) {

  }
  @Override
  public void recordDetail(List<Data> data) {

  }

  @Override
  public void recordActionResult(String status) {

  }

  @Override
  public void recordSupplyList(List<MyListtBean> list) {

  }
}
