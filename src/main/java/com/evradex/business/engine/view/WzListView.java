/*
 * Callbacks through which a presenter delivers type lists, the confirmType result, article lists
 * and poster lists to a list screen, in addition to the BaseView callbacks.
 */
package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.TypeListBean;
import com.evradex.business.engine.bean.WenZhangBean;

import java.util.List;

public interface WzListView extends BaseView
{
    void AllTypeList(List<TypeListBean> allTypeList);
    void confirmType();

    void WenzhangList(List<WenZhangBean> wenZhangBeans);

    void HaibaoList(List<HaiBaoBean> haiBaoBeans);
    /** An article or poster list request failed. */
    void getCarError(String msg);
}
