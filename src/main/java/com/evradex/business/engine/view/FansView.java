/*
 * Declares the callbacks through which results reach an implementing view: an error message, a
 * FansBean list, a raw action-result string, and lists of MessegeDetailBean and
 * MessegeFragmentBean records.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.bean.MessegeDetailBean;
import com.evradex.business.engine.bean.MessegeFragmentBean;

import java.util.List;

public interface FansView extends BaseView{
    void getCarError(String message);
    void recordDetail(List<FansBean> detailBeans);
    void recordActionResult(String sourceBean);
    void recordsendMsgdetail(List<MessegeDetailBean> sourceBean);
    void recordMessage(List<MessegeFragmentBean> sourceBean);


}
