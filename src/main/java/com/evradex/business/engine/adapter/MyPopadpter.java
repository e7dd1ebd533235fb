/*
 * Lists the children of one top-level ShopListTypeBean, chosen by index, for IndustryPopupView.
 * The row at position dex is drawn in a different colour from the rest. Tapping a leaf child
 * passes its name to the popup. Tapping a child that has children of its own reports the parent
 * and child positions to the popup. setData supplies the list, the popup and the index, and
 * redraws.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.view.IndustryPopupView;

import java.util.ArrayList;
import java.util.List;

public class MyPopadpter extends RecyclerView.Adapter<MyPopadpter.MyHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns zero before setData runs.
     */
    List<ShopListTypeBean> cityBeans = new ArrayList<>();
    IndustryPopupView zhihuCommentPopup;
    /**
     * index chooses which top-level entry's children are listed, and dex is the row drawn in the
     * first colour. Both start at 0, so row 0 of entry 0 is coloured first.
     */
    int index=0;
    int dex=0;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.province_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
Log.e("TAG", "onBindViewHolder: " );
              // Example: with dex 2, row 2 gets #1B69FD and every other row gets #3E3E3E. Both
              // colours are set because a reused holder keeps the colour of the row it showed
              // before.
              if ( dex==position){
              holder.tv_province.setTextColor(Color.parseColor("#1B69FD"));
          }else {
              holder.tv_province.setTextColor(Color.parseColor("#3E3E3E"));
          }
              // Children come back from getSubList and are cast to SubListBean. The row shows the
              // child's name.
              holder.tv_province.setText(((ShopListTypeBean.SubListBean) cityBeans.get(index).getSubList().get(position)).getName());
          holder.ll_province.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  dex=position;
                  // If the tapped item has no children, the popup receives its name.
                  // Otherwise the popup is told which parent and child were picked, and the list
                  // is redrawn so the highlight moves.
                  if (((ShopListTypeBean.SubListBean) cityBeans.get(index).getSubList().get(position)).getSubList().size()<=0){
                  zhihuCommentPopup.setTwo(((ShopListTypeBean.SubListBean) cityBeans.get(index).getSubList().get(position)).getName());
                  }else {
                      zhihuCommentPopup.setDex(index, position);
                      notifyDataSetChanged();
                  }


              }
          });

    }


    @Override
    public int getItemCount() {

        // Gives zero rows when the list is null or empty, or when the selected entry has no
        // children. index must be a valid position in cityBeans.
        if (cityBeans != null && cityBeans != null && cityBeans.size()>0&&cityBeans.get(index).getSubList() != null) {
            return cityBeans.get(index).getSubList().size();
        }
        return 0;
    }






    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_province;
        private LinearLayout ll_province;
        public MyHolder(View view) {
            super(view);
            tv_province=view.findViewById(R.id.tv_province);
            ll_province=view.findViewById(R.id.ll_province);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A new index shows a different parent's children, and dex goes back to row 0.
     */
    public void setData( List<ShopListTypeBean> cityBeans,IndustryPopupView zhihuCommentPopup, int index) {
        this.cityBeans=cityBeans;
        this.zhihuCommentPopup=zhihuCommentPopup;
        // Example: dex 3 under index 1, then setData with index 1 keeps dex at 3, while setData
        // with index 2 sets dex to 0.
        if (this.index != index) {
            dex = 0;
        }
        this.index=index;
        notifyDataSetChanged();
    }
}
