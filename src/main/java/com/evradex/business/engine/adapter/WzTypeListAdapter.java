/*
 * Renders TypeListBean names as a list of selectable types. Only the entry at positionSelect is
 * highlighted, with color_1B69FD and a visible type_select indicator.
 */
package com.evradex.business.engine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evradex.business.R;
import com.evradex.business.engine.bean.TypeListBean;

import java.util.List;

public class WzTypeListAdapter extends BaseRyAdapter<TypeListBean> {
    public WzTypeListAdapter(List<TypeListBean> list) {
        super(R.layout.title_type_list_item, list);
    }

    private int positionSelect = 0;

    /**
     * Resets the selection to the first item without notifying, so the highlight moves only on the
     * next redraw.
     */
    public void  hyPositionSelect() {
        this.positionSelect = 0;
    }
    public void setPositionSelect(int positionSelect) {
        this.positionSelect = positionSelect;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListBean item, int position) {
        View select =  helper.getView(R.id.type_select);
        TextView name =  helper.getView(R.id.type_name);
        name.setText(item.getName());
        // With a selection of 2, only row 2 shows the indicator and color_1B69FD; every other row
        // gets color_3e3e3e and a hidden indicator.
        if (position == positionSelect) {
            name.setTextColor(getContext().getResources().getColor(R.color.color_1B69FD));
            select.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(getContext().getResources().getColor(R.color.color_3e3e3e));
            select.setVisibility(View.GONE);
        }
    }
}
