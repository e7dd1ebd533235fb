/*
 * onCreate looks up the two radio groups and wires the confirm button. selectedType and
 * selectedDays turn the checked button ids into the numbers the filter uses, and fall back to 0
 * when nothing is checked. setHandler must run before confirm is tapped; without a handler,
 * confirm only closes the popup.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evradex.business.R;
import com.evradex.business.engine.bean.AccuratetBean;

/**
 * "More filters" drop-down of the supply lists: the post type (0 all, 1 purchase, 2 supply) and
 * how recent (queryDay 0 = any, else within that many days). Confirming posts message what=3
 * with an AccuratetBean holding both, then closes.
 */
public class MorePopupView extends PartShadowPopupView {
    /**
     * Receives the chosen filter; while null, the choices are thrown away on confirm.
     */
    private Handler handler;
    private RadioGroup rgType;
    private RadioGroup rgDay;

    public MorePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.more_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rgType = findViewById(R.id.rg_more_type);
        rgDay = findViewById(R.id.rg_more_day);
        findViewById(R.id.tv_more_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccuratetBean filterBean = new AccuratetBean();
                filterBean.settype(selectedType());
                filterBean.setqueryDay(selectedDays());
                if (handler != null) {
                    // obtainMessage ties the message to this handler. The other popups here post
                    // what=1 (radius) and what=2 (occupation), so 3 tells this filter apart from
                    // them.
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = filterBean;
                    handler.sendMessage(message);
                }
                dismiss();
            }
        });
    }

    /**
     * With no button checked, getCheckedRadioButtonId returns -1, which matches neither id, so the
     * type is 0 (all).
     */
    private int selectedType() {
        int id = rgType.getCheckedRadioButtonId();
        if (id == R.id.rb_type_buy) {
            return 1;
        }
        if (id == R.id.rb_type_supply) {
            return 2;
        }
        return 0;
    }

    /**
     * Likewise, an unchecked group or any other button gives 0, which means any date.
     */
    private int selectedDays() {
        int id = rgDay.getCheckedRadioButtonId();
        if (id == R.id.rb_day_3) {
            return 3;
        }
        if (id == R.id.rb_day_7) {
            return 7;
        }
        if (id == R.id.rb_day_30) {
            return 30;
        }
        return 0;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
