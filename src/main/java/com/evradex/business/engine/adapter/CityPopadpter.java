/*
 * Lists the cities under one top-level entry of a nested CityBean list, with that entry chosen by
 * the index passed to setData. One row is highlighted through dex. A tap moves the highlight,
 * sends both the top-level position and the tapped city position to the CityShadowPopupView, and
 * rebinds all rows.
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
import com.evradex.business.engine.bean.CityBean;
import com.evradex.business.engine.view.CityShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class CityPopadpter  extends RecyclerView.Adapter<CityPopadpter.MyHolder>{

    List<CityBean> cityBeans=new ArrayList<>();
    private Context context;
    CityShadowPopupView zhihuCommentPopup;
    /**
     * Position in cityBeans of the entry whose cities are shown. It changes only through setData.
     */
    int index=0;
    /**
     * Highlighted row. It starts at 0, and setData does not reset it, so a new index keeps the
     * earlier row position highlighted.
     */
    int dex=0;
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.province_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        Log.e("TAG", "onBindViewHolder: " );
        if(dex==i){
            holder.tv_province.setTextColor(Color.parseColor("#1B69FD"));
        }else {
            holder.tv_province.setTextColor(Color.parseColor("#3E3E3E"));
        }
        // Row i reads cityBeans[index].getCity()[i], so index must be a valid position in
        // cityBeans.
        holder.tv_province.setText(cityBeans.get(index).getCity().get(i).getTitle());


        holder.ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both positions are reported so the receiver can locate the city in the nested
                // list. For example, with index 1, tapping row 3 calls setDex(1, 3) before
                // recoloring.
                dex=i;
                zhihuCommentPopup.setDex(index,i);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while cityBeans is empty, which is its initial state, or while the chosen entry has
        // no city list. Otherwise it is that entry's city count.
        if(cityBeans.size()>0&&cityBeans.get(index).getCity()!=null){
            return cityBeans.get(index).getCity().size();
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
    public void setData(List<CityBean> cityBeans, CityShadowPopupView zhihuCommentPopup, int index){
        this.cityBeans=cityBeans;
        this.zhihuCommentPopup=zhihuCommentPopup;
        this.index=index;
        notifyDataSetChanged();
    }
}
