/*
 * Callback contract, extending BaseView, through which a screen receives string lists, a
 * NumSegBean list and error text from whatever produces them.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.NumSegBean;

import java.util.List;

public interface OrderView extends BaseView{
    void recordDetail(List<String> bean);
    void recordNumberSegments(List<String > bean);
    void recordGeneratedNumbers(List<NumSegBean > bean);


    void getCarError(String error);

}
