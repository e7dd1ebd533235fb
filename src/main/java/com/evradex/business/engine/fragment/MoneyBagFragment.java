/*
 * Shows a list of shop items in a vertical RecyclerView, loaded once when the view is set up. init
 * builds a ShopGoodsBean for page 1 and turns it into JSON with Gson. It passes the JSON bytes
 * through RSAJavaUtil.encryptByPublicKey, Base64-encodes the result, wraps that string in a
 * JsonRootBean and hands it to the presenter's getShopList. The items come back through recordShop
 * and go straight to the adapter. The other ShopView callbacks have empty bodies.
 */
package com.evradex.business.engine.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.adapter.BagAdapter;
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

public class MoneyBagFragment extends BaseFragment2<Shoppresenter> implements ShopView {



    /**
     * Looked up by findViewById in init rather than bound by ButterKnife.
     */
    private RecyclerView recyclerView;


    BagAdapter addsAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.bag_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        addsAdapter = new BagAdapter(getContext());
        // 绑定数据
        recyclerView.setAdapter(addsAdapter);

          // Only the page number is set, and this fragment never asks for a page after 1.
          ShopGoodsBean bean= new ShopGoodsBean();
          bean.setPageNum(1);
       // Gson writes the bean's fields as a JSON object, which is the plain text to be encrypted.
       String  json = new Gson().toJson(bean);
        Log.e("RSASTRING",json);
        // Starts as an empty array, so if encryption throws, the exception is printed and the
        // empty array is encoded and sent instead.
        byte[] encrypted = new byte[0];
          try{
               RSAJavaUtil rsaJavaUtil = RSAJavaUtil.getInstance();
              //对参数进行rsa加密生成byte数组
               encrypted = rsaJavaUtil.encryptByPublicKey(json.getBytes(), "");
          }catch (Exception e){
              e.printStackTrace();
          }
         //再对byte数组编成base64的string
          String   encoded =Base64Utils.encode(encrypted);
        Log.e("RSASTRING",encoded.toString());
        JsonRootBean request=new JsonRootBean();
        // The encoded text is the only content carried by the request wrapper.
        request.setRequest(encoded);


        // One request per init; there is no refresh or paging here.
        mPresenter.getShopList(request);
    }


    @Override
    protected Shoppresenter createPresenter() {
        // The host activity is cast to BaseActivity, so any other host throws ClassCastException.
        return new Shoppresenter((BaseActivity) getActivity(),this);
    }


    @Override
    public void recordSupplyList(List<MyListtBean> bean) {

    }

    @Override
    public void recordShopdetail(ShopDetailBean detailBean) {

    }

    @Override
    public void recordShop(List<MyShopBean> detailBean) {

      // Replaces the adapter's rows with the received list.
      addsAdapter.setData(detailBean);

    }

    @Override
    public void recordDetail(List<Data> detailBean) {

    }

    @Override
    public void recordActionResult(String detailBean) {

    }

    @Override
    public void getCarError(String msg) {

    }

    @Override
    public void goLogin() {
        backLogin();
    }

    @Override
    public void dianzan(String detailBean) {

    }

    @Override
    public void soucang(String detailBean) {

    }

    @Override
    public void search(String s) {

    }

    @Override
    public void recordwx(WXRootBean bean) {

    }

    @Override
    public void recordzfb(ZhiFuBaoBean bean) {

    }
}
