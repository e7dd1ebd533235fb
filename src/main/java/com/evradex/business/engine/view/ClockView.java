/*
 * Declares the callbacks through which results reach an implementing view: an error message, a
 * Data list, a raw string from recordFollowResult, single ShopDetailBean, ShipmentDetailsBean,
 * ZhiFuBaoBean, WXRootBean, ShopingListBean, MyShopBean and MyListtBean results, and lists of
 * ShiPinBean, WenZhangBean, HaiBaoBean, UserListBean and ClockInBean records.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.ClockInBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.HaiBaoBean;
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

import java.util.List;

public interface ClockView extends BaseView{
    void getCarError(String message);
    void recordDetail(List<Data> detailBeans);
    void recordFollowResult(String sourceBean);

    void recordShopdetail(ShopDetailBean sourceBean);
    void recordShipmentDetailsBean(ShipmentDetailsBean sourceBean);
    void recordzfb( ZhiFuBaoBean sourceBean);
    void recordwx(WXRootBean sourceBean);
    /**
     * Unlike recordshop in AllShopView, this one receives a single ShopingListBean, not a list.
     */
    void recordshop(ShopingListBean sourceBean);
    void recordShiPin(List<ShiPinBean> sourceBean);
    void recordWenzhang(List<WenZhangBean> sourceBean);
    void recordHaiBao(List<HaiBaoBean> sourceBean);



    void recordUser(List<UserListBean> sourceBean);
    void recordShop(MyShopBean sourceBean);
    void recordDetail3(MyListtBean sourceBean);

    /**
     * The method has the same name as the ClockInBean type it receives in a list.
     */
    void   ClockInBean(List<ClockInBean> clockInBeans);
}
