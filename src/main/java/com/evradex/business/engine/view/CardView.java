/*
 * Declares the callbacks through which results reach an implementing view: an error message, a
 * Data list, raw strings from recordActionResult and userBankCard, a MyListtBean list, and single
 * ZhiFuBaoBean, WXRootBean, ShopDetailBean and MyShopBean results.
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

public interface CardView extends BaseView{
    void getCarError(String message);
    void recordDetail(List<Data> detailBeans);
    void recordActionResult(String sourceBean);
    void recordSupplyList(List<MyListtBean> sourceBean);
    void recordzfb(ZhiFuBaoBean sourceBean);
    void recordwx(WXRootBean sourceBean);
    void recordShopdetail(ShopDetailBean sourceBean);
    void userBankCard(String sourceBean);
    void recordShop(MyShopBean sourceBean);
}
