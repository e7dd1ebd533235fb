/*
 * Renders TypeListBean entries as named items whose background and text color follow each entry's
 * isSelect flag. convert only reads the flag, so code that changes a selection must update the
 * beans and refresh the adapter before the look changes.
 */
package com.evradex.business.engine.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.TypeListBean;

import java.util.List;

public class AllTypeListAdapter extends BaseRyAdapter<TypeListBean> {
	public AllTypeListAdapter(List<TypeListBean> data) {
		super(R.layout.all_type_list_item, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, TypeListBean data, int position) {
		RelativeLayout newLayout = baseViewHolder.getView(R.id.type_bg);
		TextView name = baseViewHolder.getView(R.id.type_name);
		name.setText(data.getName());
		// Both branches set the background and the text color, so a recycled row never keeps the
		// other state's look.
		if(data.isSelect()){
			newLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bge7f0ff_04));
			name.setTextColor(getContext().getResources().getColor(R.color.color_1B69FD));
		}else {
			name.setTextColor(getContext().getResources().getColor(R.color.color_3e3e3e));
			newLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bgf6f8fc_04));
		}
	}
}
