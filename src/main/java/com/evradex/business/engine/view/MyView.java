package com.evradex.business.engine.view;

import com.evradex.business.common.base.BaseView;
import com.evradex.business.engine.bean.MyBean;

/**
 * Callback contract for the profile screens: Mypresenter delivers the user's details, the result
 * of a save, or an error message.
 */
public interface MyView extends BaseView{
    void recordDetail(MyBean myBean);
    void recordProfileUpdated(String message);
    void getCarError(String message);
}
