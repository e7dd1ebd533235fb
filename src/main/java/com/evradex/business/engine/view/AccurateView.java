/*
 * Declares callbacks an AccurateView implementation receives: an error message, lists of Data,
 * SourceBean and LiShiBean records, a single ExportBean, and a no-argument detail() notification.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.bean.ExportBean;
import com.evradex.business.engine.bean.LiShiBean;
import com.evradex.business.engine.bean.SourceBean;

import java.util.List;

public interface AccurateView  extends BaseView{
    void getCarError(String message);
    void recordDetail(List<Data> detailBeans);
    void recordSourceList(List<SourceBean> detailBeans);
    void detail();
    void recordLiShi(List<LiShiBean> sourceBean);
    void recordExportBean(ExportBean sourceBean);

}
