package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.ScListBean;

import java.util.List;

/**
 * Callback contract for the favourites tabs: MyScpresenter delivers one page of favourites.
 */
public interface MySCView extends BaseView{
    void scShangjiList(List<ScListBean> scListBeans);
    /** A favourites page request failed. */
    void getCarError(String msg);
}
