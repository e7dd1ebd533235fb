/*
 * Defines the callbacks through which a presenter returns shop-screen results to the view. It
 * repeats the four ReleaseView callbacks and adds shop detail, a shop list, two payment-response
 * beans and two further string results.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.MyListtBean;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.bean.ShopDetailBean;
import com.evradex.business.engine.bean.WXRootBean;
import com.evradex.business.engine.bean.ZhiFuBaoBean;

import java.util.List;

public interface ShopView  extends BaseView {
    void recordDetail(List<Data> data);
    void recordActionResult(String data);
    void getCarError(String errcode);
    void recordSupplyList(List<MyListtBean>data);
    void recordShopdetail(ShopDetailBean data);
    void recordShop(List<MyShopBean> data);
    void recordzfb(ZhiFuBaoBean data);
    void recordwx(WXRootBean data);
    void soucang(String data);
    void dianzan(String data);
}
