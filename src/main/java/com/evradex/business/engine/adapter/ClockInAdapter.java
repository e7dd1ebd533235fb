/*
 * Shows a list of ClockInBean items, each row an image loaded with Glide above a text. setData
 * supplies the list and setIndex supplies the Context that Glide loads with; both rebind every
 * row. getItemCount reports zero rows until a list has been set.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evradex.business.R;
import com.evradex.business.engine.bean.ClockInBean;

import java.util.List;

public class ClockInAdapter extends RecyclerView.Adapter<ClockInAdapter.MyHolder> {
    private static final String KEY_INDEX = "index";
    List<ClockInBean> result;
    int index = 0;
    private Context context;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters declared on the row's root in XML are
        // not applied against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.zaoan_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // The context is only ever set through setIndex, so setIndex must be called before the
        // first row is bound.
        Glide.with(context).load(result.get(position).getImage()).into(holder.photo_view);
        // Even positions such as 0 and 2 get a 550-pixel-high image and odd ones such as 1 and 3
        // get 650, with the width filling the parent. The new RelativeLayout params also replace
        // any layout rules the image had in XML.
        if ((position % 2) == 0) {
            holder.photo_view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 550));
        } else {
            holder.photo_view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 650));
        }
        holder.tv_content.setText(result.get(position).getText());
    }

    @Override
    public int getItemCount() {
        if (result != null) {
            return result.size();
        }
        return 0;

    }

    /**
     * Stores the context used for image loading in onBindViewHolder, along with index, then
     * rebinds all rows.
     */
    public void setIndex(int index, Context context) {
        this.index = index;
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference; passing null makes the list show zero rows.
     */
    public void setData(List<ClockInBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView photo_view;
        private TextView tv_content;
        private Button mButConfirm;
        private RelativeLayout rl_layout;
        private TextView mTvTitle;


        public MyHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            rl_layout = view.findViewById(R.id.rl_layout);
            photo_view = view.findViewById(R.id.photo_view);

        }
    }
}
