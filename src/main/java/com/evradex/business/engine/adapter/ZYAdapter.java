/*
 * Shows plain strings as rows of vip_item with a substring search filter, and writes the tapped
 * string into a MyCommentPopup as its group name. As in VIPAdapter, getDataBeanBaseDataBean holds
 * the full list from setData and dataBeanBaseDataBean holds the currently displayed, possibly
 * filtered list. Both share one reference until a filter publishes a narrower one. setPopup must
 * be called before any row is tapped.
 */
package com.evradex.business.engine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evradex.business.R;
import com.evradex.business.engine.view.MyCommentPopup;

import java.util.ArrayList;
import java.util.List;

public class ZYAdapter extends RecyclerView.Adapter<ZYAdapter.MyHolder> implements Filterable {

    private Context context;
    List<String> dataBeanBaseDataBean = null;
    /**
     * Unfiltered source; each filter pass scans this list, not the one currently shown.
     */
    List<String> getDataBeanBaseDataBean = null;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.vip_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // Calling toString on a String returns it unchanged; each element must be non-null.
        myHolder.tv_title.setText(dataBeanBaseDataBean.get(position).toString());

        myHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the TextView's current text, which equals the bound string.
                myCommentPopup.setGroupName(myHolder.tv_title.getText());

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanBaseDataBean != null ? dataBeanBaseDataBean.size() : 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<String> dataBeanBaseDataBean) {
        this.dataBeanBaseDataBean = dataBeanBaseDataBean;
        this.getDataBeanBaseDataBean = dataBeanBaseDataBean;

        notifyDataSetChanged();

    }

    /**
     * 搜索过滤
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<String> result;
                if (charString.isEmpty()) {
                    // An empty query restores the full list from setData.
                    result = getDataBeanBaseDataBean;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    for (String starInfoBean : getDataBeanBaseDataBean) {
                        // Case-sensitive substring test, so the query "ab" keeps "cab" and "abc"
                        // but not "AB". Requires setData to have run, since the source list starts
                        // null.
                        if (starInfoBean.contains(charString)) {
                            filteredList.add(starInfoBean);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the published value must be an ArrayList or null for
                // this cast.
                dataBeanBaseDataBean = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class MyHolder extends RecyclerView.ViewHolder {


        private TextView tv_title;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }
    MyCommentPopup myCommentPopup;

    public void setPopup(MyCommentPopup myCommentPopup) {
        this.myCommentPopup = myCommentPopup;
    }
}
