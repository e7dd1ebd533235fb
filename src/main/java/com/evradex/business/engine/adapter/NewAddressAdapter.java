/*
 * Binds each AddressBean into address_item, showing the name, the phone and one combined address
 * line.
 */
package com.evradex.business.engine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.AddressBean;

import java.util.List;

public class NewAddressAdapter extends BaseRyAdapter<AddressBean> {

    public NewAddressAdapter(List<AddressBean> list) {
        super(R.layout.address_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item, int posotion) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.user_phone, item.getPhone());
        // The four parts are joined with no separator, so "A", "B", "C" and "D" show as "ABCD".
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
    }
}
