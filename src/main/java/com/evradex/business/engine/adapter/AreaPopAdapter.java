/*
 * Shows the areas under one city of a nested CityBean list. setData picks a top-level entry by
 * index and a city by pos, and each row shows one area title. Clicking a row moves the single
 * highlight stored in dex, rebinds all rows, and hands the top-level, city and area titles to the
 * CityShadowPopupView supplied through setData.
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

public class AreaPopAdapter  extends RecyclerView.Adapter<AreaPopAdapter.MyHolder>{

    List<CityBean> cityBeans=new ArrayList<>();
    private Context context;
    CityShadowPopupView zhihuCommentPopup;
    int index=0;
    /**
     * Highlighted row. It starts at 0, so the first area is highlighted before any click, and
     * setData leaves it as it is.
     */
    int dex=0;
    /**
     * Position of the listed city inside the city list of cityBeans[index].
     */
    int pos=0;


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
        // Row i reads cityBeans[index].getCity()[pos].getArea()[i], so index and pos must be valid
        // positions in their lists.
        holder.tv_province.setText(cityBeans.get(index).getCity().get(pos).getArea().get(i).getTitle());


        holder.ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All rows are rebound because the previously highlighted row also changes color.
                // For example, with dex 0, clicking row 3 recolors rows 0 and 3, then sends the
                // row-3 area title.
                dex=i;
                notifyDataSetChanged();
                zhihuCommentPopup.setCity(cityBeans.get(index).getTitle(),cityBeans.get(index).getCity().get(pos).getTitle(),cityBeans.get(index).getCity().get(pos).getArea().get(i).getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while the list is empty, as it is before setData, or while the selected entry has
        // no city list. Otherwise it is the area count of city pos.
        if(cityBeans.size()>0&&cityBeans.get(index).getCity()!=null){
            return cityBeans.get(index).getCity().get(pos).getArea().size();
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
    public void setData(List<CityBean> cityBeans, CityShadowPopupView zhihuCommentPopup, int pos,int index){
        this.cityBeans=cityBeans;
        this.zhihuCommentPopup=zhihuCommentPopup;
        this.index=index;
        this.pos=pos;
        notifyDataSetChanged();
    }
}
