package com.evradex.business.engine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.activity.SourceActivity;
import com.evradex.business.engine.activity.SourceDetailsActivity;
import com.evradex.business.engine.bean.Inventory;
import com.evradex.business.engine.view.RecyclerViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Search-history rows of one day in SourceActivity: keyword, region and number of customers found.
 * A row sits in a SlideRecyclerView whose swipe reveals the delete button; the checkbox adds the
 * record id to the activity's selection for the bulk delete, and a tap opens the record's
 * customers.
 */
public class InventoryAdapter extends BaseRecyclerViewAdapter<Inventory> {
    private final List<Inventory> data;
    private final Context context;
    private SourceActivity sourceActivity;
    private OnDeleteClickLister mDeleteClickListener;
    private final Set<String> selectedIds = new HashSet<>();
    /**
     * Set by the day's checkbox.
     */
    private boolean isBol = false;

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public InventoryAdapter(Context context, List<Inventory> data) {
        super(context, data, R.layout.inventory_item);
        this.context = context;
        this.data = data;
    }

    /**
     * The screen that keeps the selected record ids.
     */
    public void setThis(SourceActivity sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister onItemDeleteListen) {
        this.mDeleteClickListener = onItemDeleteListen;
    }

    /**
     * Selects (true) or clears (false) every record of this day at once.
     */
    public void setIsBol(boolean b) {
        isBol = b;
        for (Inventory inventory : data) {
            select(inventory.getId(), b);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Inventory bean, int position) {
        TextView tvQuery = (TextView) holder.getView(R.id.tv_history_query);
        TextView tvRegion = (TextView) holder.getView(R.id.tv_history_region);
        TextView tvCount = (TextView) holder.getView(R.id.tv_history_count);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_history);
        String query = text(bean.getQuery());
        tvQuery.setText(query.isEmpty() ? "无关键词" : query);
        tvRegion.setText(text(bean.getRegion()));
        tvCount.setText(text(bean.getCount()) + "条");

        // The listener is removed first so restoring the state of a recycled row does not touch
        // the selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedIds.contains(bean.getId()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                select(bean.getId(), isChecked);
            }
        });

        holder.getView(R.id.ll_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SourceDetailsActivity.class);
                intent.putExtra("data", bean.getId());
                context.startActivity(intent);
            }
        });

        View tvDelete = holder.getView(R.id.tv_history_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (mDeleteClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mDeleteClickListener.onDeleteClick(view, pos);
                }
            }
        });
    }

    private void select(String id, boolean selected) {
        if (sourceActivity == null) {
            return;
        }
        if (selected) {
            selectedIds.add(id);
            sourceActivity.putMap(id);
        } else {
            selectedIds.remove(id);
            sourceActivity.removeMap(id);
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
