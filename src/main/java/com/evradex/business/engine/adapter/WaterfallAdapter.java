/*
 * Lays out ShiPinBean videos as cover-image cards in waterfall_item, with card heights alternating
 * between even and odd positions. Tapping a card opens TikTok2Activity at that position with the
 * whole list attached. setData and addData only change the list; setIndex stores the context and
 * is the call here that triggers notifyDataSetChanged, so it must follow data changes for them to
 * appear.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.evradex.business.engine.bean.ShiPinBean;
import com.evradex.business.engine.shortvideo.TikTok2Activity;

import java.io.Serializable;
import java.util.List;

public class WaterfallAdapter extends RecyclerView.Adapter<WaterfallAdapter.MyHolder> {

    /**
     * Extra key under which the tapped position is sent to TikTok2Activity.
     */
    private static final String KEY_INDEX = "index";
    private Context context;
    List<ShiPinBean> result;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.waterfall_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // Glide needs the context supplied by setIndex before the first bind.
        Glide.with(context).load(result.get(position).getCoverA()).into(myHolder.photo_view);

        // Heights are in pixels: positions 0, 2 and 4 get 550, and positions 1, 3 and 5 get 650.
        if (position % 2 == 0) {
            myHolder.photo_view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 550));
        } else {
            myHolder.photo_view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 650));
        }
        myHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, TikTok2Activity.class);
                intent.putExtra(KEY_INDEX, position);
                // The whole list goes under "name"; the cast and the later serialization need the
                // list and each ShiPinBean to be serializable.
                intent.putExtra("name", (Serializable) result);
                context.startActivity(intent);
            }
        });
        myHolder.tv_content.setText(result.get(position).getDescribes());

    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    int index = 0;

    public void setIndex(int index, Context context) {
        this.index = index;
        this.context = context;

        notifyDataSetChanged();

    }

    public void setData(List<ShiPinBean> result) {
        this.result = result;
    }

    public void addData(List<ShiPinBean> result) {
        // Appends to the list passed to setData, which must come first because the field starts
        // null.
        this.result.addAll(result);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private Button mButConfirm;
        private TextView mTvTitle;
        private TextView tv_content;
        private RelativeLayout rl_layout;
        private ImageView photo_view;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_content = itemView.findViewById(R.id.tv_content);
            rl_layout = itemView.findViewById(R.id.rl_layout);
            photo_view = itemView.findViewById(R.id.photo_view);

        }
    }


}
