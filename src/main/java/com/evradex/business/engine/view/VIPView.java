/*
 * Callbacks a presenter uses to give a VIP screen its customer records, an error text, or an srdz
 * result.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.VipCustomtBean;

import java.util.List;

public interface VIPView extends BaseView
{
    void getCarError(String filed);
    void srdz();
    void recordDetail(List<VipCustomtBean> records);
}
