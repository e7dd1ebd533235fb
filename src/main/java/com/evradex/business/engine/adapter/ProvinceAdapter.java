/*
 * Single-choice list of province titles: the row at index is drawn in the highlight colour and
 * every other row in dark grey. Tapping a row stores its position in index, forwards it to the
 * ZhihuCommentPopup and redraws all rows, so only the new choice stays highlighted. setData must
 * supply both the list and the popup before any row is tapped, because the click handler calls the
 * popup field.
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
import com.evradex.business.engine.view.ZhihuCommentPopup;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyHolder> {
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns zero before setData.
     */
    List<CityBean> cityBeans = new ArrayList<>();

    @Override
    public ProvinceAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.province_item, null);
        return new MyHolder(view);
    }
    ZhihuCommentPopup zhihuCommentPopup ;
    /**
     * Position of the highlighted row; 0 means the first row shows as selected before any tap.
     */
    private int index=0;
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ProvinceAdapter.MyHolder holder, int position) {
        Log.e("TAG", "onBindViewHolder: " );

        // Both branches set the colour because a recycled holder would otherwise keep its previous
        // row's colour.
        if(index==position){
            holder.tv_province.setTextColor(Color.parseColor("#1B69FD"));
        }else {
            holder.tv_province.setTextColor(Color.parseColor("#3E3E3E"));

        }
        holder.tv_province.setText(cityBeans.get(position).getTitle());
        // A new listener is attached on each bind and replaces the one left from the holder's
        // previous row.
        holder.ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index=position;
                zhihuCommentPopup.setIndex(position);
                // The whole list is refreshed since both the old and the new highlighted rows
                // change colour.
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
     * Keeps the list by reference and stores the popup that receives index changes; index is not
     * reset, so the earlier position stays highlighted.
     */
    public void setData(List<CityBean> cityBeans,ZhihuCommentPopup zhihuCommentPopup) {
        this.cityBeans = cityBeans;
        this.zhihuCommentPopup = zhihuCommentPopup;
        notifyDataSetChanged();
    }


}
