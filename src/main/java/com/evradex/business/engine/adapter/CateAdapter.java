/*
 * Shows a flat list of ShopListTypeBean names with one highlighted row. The highlighted row starts
 * at position 0. Tapping a row makes it the selected one, reports its position to the
 * CustomFullScreenPopup passed to setData, and rebinds every row so that only the new selection
 * keeps the highlight color.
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
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.view.CustomFullScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class CateAdapter  extends RecyclerView.Adapter<CateAdapter.MyHolder>{

    List<ShopListTypeBean> cityBeans=new ArrayList<>();
    private Context context;
    CustomFullScreenPopup zhihuCommentPopup;
    /**
     * Selected row. It starts at 0, so the first name is highlighted before any tap, and setData
     * does not reset it.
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
        // Row i shows the name of element i, so every element in the list must be non-null.
        holder.tv_province.setText(cityBeans.get(i).getName());


        holder.ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is told the new position before the rebind. For example, with index 0,
                // tapping row 4 sets index 4, calls setIndex(4), and then recolors rows 0 and 4.
                index=i;
                zhihuCommentPopup.setIndex(i);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, for example after setData(null), yields zero rows. The initial empty list
        // also yields zero.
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
    public void setData(List<ShopListTypeBean> cityBeans, CustomFullScreenPopup zhihuCommentPopup){
        // The popup reference is needed before any row is tapped, because the click handler calls
        // it directly.
        this.cityBeans=cityBeans;
        this.zhihuCommentPopup=zhihuCommentPopup;
        notifyDataSetChanged();
    }
}
