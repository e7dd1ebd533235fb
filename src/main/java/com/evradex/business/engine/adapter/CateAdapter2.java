/*
 * Shows a flat list of SupplyTypeBean names with a single highlighted row, starting at position 0.
 * A tap selects that row, passes its position to the CustomFullScreenPopup supplied through
 * setData, and rebinds all rows so that only the selected one keeps the highlight color.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.bean.SupplyTypeBean;
import com.evradex.business.engine.view.CustomFullScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class CateAdapter2  extends RecyclerView.Adapter<CateAdapter2.MyHolder>{

    List<SupplyTypeBean> cityBeans=new ArrayList<>();
    private Context context;
    CustomFullScreenPopup zhihuCommentPopup;
    /**
     * Selected row. It starts at 0, so the first name is highlighted before any tap, and setData
     * leaves it unchanged.
     */
    private int index=0;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.province_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        Log.e("TAG", "onBindViewHolder: " );
        if(index==i){
            holder.tv_province.setTextColor(Color.parseColor("#1B69FD"));
        }else {
            holder.tv_province.setTextColor(Color.parseColor("#3E3E3E"));
        }
        // Row i shows the name of element i, so list elements must be non-null.
        holder.tv_province.setText(cityBeans.get(i).getName());


        holder.ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup learns the new position before rows are rebound. For example, with
                // index 0, tapping row 2 sets index 2, calls setIndex(2), and then recolors rows 0
                // and 2.
                index=i;
                zhihuCommentPopup.setIndex(i);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, for example after setData(null), gives zero rows, and the initial empty
        // list also gives zero.
        if(cityBeans !=null){
            return cityBeans.size();
        }else {
            return 0;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_province;
        private LinearLayout ll_province;

        public MyHolder(View itemView) {
            super(itemView);
            tv_province = itemView.findViewById(R.id.tv_province);
            ll_province = itemView.findViewById(R.id.ll_province);
        }
    }
    public void setContext(Context context){
        this.context=context;
    }
    public void setData(List<SupplyTypeBean> cityBeans, CustomFullScreenPopup zhihuCommentPopup){
        this.cityBeans=cityBeans;
        // The popup must be set before any tap, since the click handler calls it without a null
        // check.
        this.zhihuCommentPopup=zhihuCommentPopup;
        notifyDataSetChanged();
    }
}
