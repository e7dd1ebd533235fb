/*
 * Binds each Data item into caiji_item, showing its name and a phone number.
 */
package com.evradex.business.engine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.Data;

import java.util.List;

public class NewAccurateCJAdapter extends BaseRyAdapter<Data> {

    public NewAccurateCJAdapter(List<Data> data) {
        super(R.layout.caiji_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Data item, int posotion) {
        helper.setText(R.id.tv_title, item.getName());
        // Example: when telephone is null and phone is "123", tv_number shows "123". Otherwise
        // telephone is shown.
        if (item.getTelephone() != null) {
            helper.setText(R.id.tv_number, item.getTelephone());
        } else {
            helper.setText(R.id.tv_number, item.getPhone());
        }
    }
}
