/*
 * Same single-choice province list as ProvinceAdapter, but selection changes go to a
 * CityShadowPopupView. Each bind colours the row at index with the highlight and the others dark
 * grey, then sets the title. A tap stores the tapped position in index, passes it to the popup
 * through setIndex and refreshes the whole list. setData has to supply the popup first, because
 * the click handler calls it.
 */
package com.evradex.business.engine.adapter;

import android.annotation.SuppressLint;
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

public class ProvincePopAdapter extends RecyclerView.Adapter<ProvincePopAdapter.MyHolder> {
    private Context context;
    List<CityBean> cityBeans = new ArrayList<>();

    @Override
    public ProvincePopAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.province_item, null);
        return new MyHolder(view);
    }
    CityShadowPopupView zhihuCommentPopup ;
    /**
     * Selected row; it defaults to 0, so the first province is highlighted at the start.
     */
    private int index=0;
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ProvincePopAdapter.MyHolder holder, int position) {
        Log.e("TAG", "onBindViewHolder: " );

        // The colour is set on every bind in both cases, since a recycled holder keeps the colour
        // of its last row.
        if(index==position){
            holder.tv_province.setTextColor(Color.parseColor("#1B69FD"));
        }else {
            holder.tv_province.setTextColor(Color.parseColor("#3E3E3E"));

        }
        holder.tv_province.setText(cityBeans.get(position).getTitle());
        // Replaces any listener left from the holder's previous binding.
        holder.ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index=position;
                zhihuCommentPopup.setIndex(position);
                // Redraws all rows so the previously highlighted one goes back to grey.
                notifyDataSetChanged();
            }
        });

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

    @Override
    public int getItemCount() {
        return cityBeans.size();
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Keeps the given list by reference; index keeps its old value, e.g. after a tap on row 4 a
     * new list still highlights row 4 if it has that many rows.
     */
    public void setData(List<CityBean> cityBeans, CityShadowPopupView zhihuCommentPopup) {
        this.cityBeans = cityBeans;
        this.zhihuCommentPopup = zhihuCommentPopup;
        notifyDataSetChanged();
    }


}
