/*
 * Shows a fixed twenty rows of the item_fans layout. No data is held and onBindViewHolder sets
 * nothing, so every row keeps the layout's inflated content and the holder's view fields stay
 * null.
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

import com.evradex.business.R;

public class ZanAdapter extends RecyclerView.Adapter<ZanAdapter.MyHolder> {

    private Context context;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters declared in item_fans are not
        // applied against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_fans, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is a constant that does not depend on any list, so the RecyclerView always
        // shows twenty identical rows.
        return 20;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private Button mButConfirm;
        private TextView tv_title;
        private TextView tv_content;
        private RelativeLayout rl_start;
        private ImageView iv_accurate;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
