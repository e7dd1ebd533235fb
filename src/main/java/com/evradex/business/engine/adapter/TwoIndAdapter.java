/*
 * Lists the third-level names under one second-level entry of a ShopListTypeBean tree, highlights
 * one row and reports taps to an IndustryPopupView. setData picks the branch with a first-level
 * index and a second-level position. The rows come from cityBeans[index].subList[pos].subList. A
 * tap moves the highlight to that row, redraws all rows and passes the row's name to the popup's
 * setTwo.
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
import com.evradex.business.engine.view.IndustryPopupView;

import java.util.ArrayList;
import java.util.List;

public class TwoIndAdapter extends RecyclerView.Adapter<TwoIndAdapter.MyHolder> {

    private Context context;
    List<ShopListTypeBean> cityBeans = new ArrayList<>();
    IndustryPopupView zhihuCommentPopup;
     /**
      * index, pos and dex all start at 0, so the first branch and first row are the defaults.
      */
     int index=0;
    int  dex=0;
   int pos=0;


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_province;
        private LinearLayout ll_province;

        public MyHolder(View itemView) {
            super(itemView);
            tv_province = itemView.findViewById(R.id.tv_province);
            ll_province = itemView.findViewById(R.id.ll_province);
         }
    }

    public TwoIndAdapter() {

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.province_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int i) {
        Log.e("TAG", "onBindViewHolder: ");

        // dex marks the highlighted row, which gets the blue colour; every other row gets the grey
        // one.
        if (dex==i){
            holder.tv_province.setTextColor(Color.parseColor("#1B69FD"));
        }else{
            holder.tv_province.setTextColor(Color.parseColor("#3E3E3E"));
        }

        // Every row shows the name of its own child of the chosen second-level entry.
        holder.tv_province.setText(cityBeans.get(index).getSubList().get(pos).getSubList().get(i).getName());
        holder.ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting dex and then refreshing every row moves the highlight, since the
                // previously highlighted row must be redrawn grey as well.
                dex=i;
                notifyDataSetChanged();
                zhihuCommentPopup.setTwo(cityBeans.get(index).getSubList().get(pos).getSubList().get(i).getName());

            }
        });

    }


    @Override
    public int getItemCount() {
        if (cityBeans != null && cityBeans!=null ) {
            // Zero rows are reported for an empty list or a first-level entry with no sub-list.
            // For example, setData(list, popup, 2, 1) gives the size of
            // list.get(1).getSubList().get(2).getSubList().
            if (cityBeans.size()>0) {
                if (cityBeans.get(index).getSubList()!=null){
                    return cityBeans.get(index).getSubList().get(pos).getSubList().size();
                }
            }
        }
        return 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The argument order is position then index, and they are stored as pos and index in that
     * crossed order. Another pair shows other children, and dex goes back to row 0.
     */
    public void setData(List<ShopListTypeBean> rankBeanList, IndustryPopupView mPresenter, int position, int index) {
        this.cityBeans = rankBeanList;
        this.zhihuCommentPopup = mPresenter;
        if (this.index != index || this.pos != position) {
            dex = 0;
        }
        this.index = index;
        this.pos = position;
        notifyDataSetChanged();
    }
}
