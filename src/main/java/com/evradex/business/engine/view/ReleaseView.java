/*
 * Defines the callbacks a presenter uses to return release-screen results to the view: detail
 * records, an action result string, a supply list and an error code.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.MyListtBean;

import java.util.List;

public interface ReleaseView extends BaseView {
    void recordDetail(List<Data> data);
    void recordActionResult(String data);
    void recordSupplyList(List<MyListtBean>data);
    void getCarError(String errcode);
}
