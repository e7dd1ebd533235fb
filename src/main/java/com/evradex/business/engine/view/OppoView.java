/*
 * Callback contract, extending BaseView, that a screen implements so that whatever produces its
 * results can hand it a Data list, an OPPOBean, error text or plain string messages.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.OPPOBean;

import java.util.List;

public interface OppoView extends BaseView{
    void recordDetail(List<Data> bean);
    void recordDeleteResult(String bean);
    void recordSupplyDetail(OPPOBean bean);

    void getCarError(String error);


    void dianzan(String message);
    void soucang(String message);
    void liuyan(String message);
}
