package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.AddressBean;
import com.evradex.business.engine.bean.Data;

import java.util.List;

/**
 * Callback contract for the address screen; recordAddressSaveResult delivers a raw string and recordAddressList
 * the parsed address list.
 */
public interface AddressView extends BaseView{
    void getCarError(String message);
    void recordDetail(List<Data> detailBeans);
    void recordAddressSaveResult(String sourceBean);
    void recordAddressList(List<AddressBean> sourceBean);
}
