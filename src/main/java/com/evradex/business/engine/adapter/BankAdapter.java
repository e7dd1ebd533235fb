/*
 * Backs a RecyclerView of rows inflated from bank_item, counted from a MyShopBean list passed to
 * setData.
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

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyHolder> {

    private Context context;

    public BankAdapter(Context context){
        super();
        this.context=context;
    }
    /**
     * Stays null until setData is called, and getItemCount handles null separately.
     */
    List<MyShopBean> dataBeanBaseDataBean = null;
 
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the item root's layout width and height attributes are not applied,
        // and RecyclerView falls back to default layout params.
        View view = View.inflate(viewGroup.getContext(), R.layout.bank_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder red_bagHolder, int i) {

    }





    @Override
    public int getItemCount() {
        // Returns the list size once setData has supplied a list. While it is null, a fixed 20
        // rows is reported.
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
        // Swapping the reference and calling notifyDataSetChanged makes RecyclerView re-read the
        // count and rebind all visible rows.
        this.dataBeanBaseDataBean=dataBeanBaseDataBean;
        notifyDataSetChanged();
    }
}
