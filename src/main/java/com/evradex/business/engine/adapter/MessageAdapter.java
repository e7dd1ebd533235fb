/*
 * Shows a list of plain strings in a RecyclerView, one row per string, always using the own-side
 * half of the message item layout. setData supplies the list and triggers a full redraw; nothing
 * else changes it.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;

import java.util.List;

/**
 * Messages typed on the chat screen, each shown as one of my own bubbles.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
    private Context context;
    private List<String> messages;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null parent drops the layout_* attributes of the item's root, so
        // RecyclerView gives each row its default layout params instead.
        View view = View.inflate(parent.getContext(), R.layout.message_datail_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Only the own-side bubble is used; the other side's stays hidden.
        holder.ll_layout.setVisibility(View.VISIBLE);
        holder.rl_layout.setVisibility(View.GONE);
        holder.tv_content.setText(messages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, counts as empty, so onBindViewHolder is never asked to
        // read from missing data.
        return messages != null ? messages.size() : 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Takes the whole message list (kept by reference) and redraws it.
     */
    public void setData(List<String> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_content;
        private final LinearLayout ll_layout;
        private final RelativeLayout rl_layout;

        public MyHolder(View itemView) {
            super(itemView);
            // Both halves are looked up on every holder so each bind can toggle them; all three
            // ids must exist in message_datail_item, or binding fails on a null view.
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            rl_layout = itemView.findViewById(R.id.rl_layout);
        }
    }
}
