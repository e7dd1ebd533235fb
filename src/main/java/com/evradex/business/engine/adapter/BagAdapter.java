/*
 * Backs a RecyclerView of rows inflated from bag_item, counted from a MyShopBean list given
 * through setData.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.bean.MyShopBean;
import com.evradex.business.engine.view.RoundImageView2;

import java.util.List;

public class BagAdapter extends RecyclerView.Adapter<BagAdapter.MyHolder> {

    private Context context;

    public BagAdapter(Context context){
        super();
        this.context=context;
    }
    /**
     * Stays null until setData is called, and getItemCount treats null as the no-data case.
     */
    List<MyShopBean> dataBeanBaseDataBean = null;
 
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the item root's layout width and height attributes
        // are not applied, and RecyclerView supplies default layout params.
        View view = View.inflate(viewGroup.getContext(), R.layout.bag_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder red_bagHolder, int i) {

    }





    @Override
    public int getItemCount() {
        // Returns the list size once setData has supplied a list. While the list is null, it
        // reports a fixed 20 rows.
        if (dataBeanBaseDataBean!=null){
            return dataBeanBaseDataBean.size();
        }else {
            return 20;
        }
    }



    class MyHolder extends RecyclerView.ViewHolder {

        private RoundImageView2 photo_view;
        private TextView tv_name, tv_money, tv_content;
        private Button mButConfirm;
        private RelativeLayout rl_layout;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
    public void setContext(Context context){
        this.context=context;
    }
    public void setData(List<MyShopBean> dataBeanBaseDataBean){
        // Replacing the list reference and calling notifyDataSetChanged makes RecyclerView
        // re-query the count and rebind every visible row.
        this.dataBeanBaseDataBean=dataBeanBaseDataBean;
        notifyDataSetChanged();
    }
}
