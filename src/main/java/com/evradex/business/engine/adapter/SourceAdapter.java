/*
 * Shows a fixed run of source_item rows with no backing data. The only behaviour is a delete
 * control in each row, which reports the tapped row's position to the listener registered with
 * setOnDeleteClickListener. The context from the constructor or setContext is used to inflate the
 * rows.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.MyHolder> {

    private Context context;
    private OnDeleteClickLister mDeleteClickListener;

    class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_start;
        private TextView tv_delete;
        public MyHolder(View itemView) {
            super(itemView);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public SourceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout parameters,
        // and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.source_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder , int position) {
        // The position is stored as a tag and read back on click, so a tap reports the position
        // from the row's last bind.
        holder.tv_delete.setTag(position);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (mDeleteClickListener != null){
                    mDeleteClickListener.onDeleteClick(v, (Integer)v.getTag());

                }
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
      // The count is fixed at five whatever the context or listener, so five rows are shown.
      return 5;
    }

    public interface OnDeleteClickLister{
        void onDeleteClick(View view, int position);
    }
    public void setOnDeleteClickListener(OnDeleteClickLister mDeleteClickListener){
        this.mDeleteClickListener = mDeleteClickListener;
    }
}
