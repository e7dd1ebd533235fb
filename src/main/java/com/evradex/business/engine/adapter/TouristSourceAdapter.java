/*
 * Shows customer history grouped by time. Each outer row holds a time label, a checkbox and its
 * own sliding nested list built from that group's history entries. Deleting a nested entry sends
 * its id, encrypted, through the presenter given to setData and drops the entry from the nested
 * list. The checkbox state is kept per outer position and pushed into the nested adapter. setData
 * supplies both the groups and the presenter, so it must run before rows are bound or deleted.
 */
package com.evradex.business.engine.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evradex.business.R;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.activity.SourceActivity;
import com.evradex.business.engine.bean.AddBean;
import com.evradex.business.engine.bean.Inventory;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.bean.SourceBean;
import com.evradex.business.engine.presenter.Accuratrresenter;
import com.evradex.business.engine.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouristSourceAdapter extends RecyclerView.Adapter<TouristSourceAdapter.MyHolder> {

    private SourceActivity context;
    private List<SourceBean> dataBeanBaseDataBean;
    Accuratrresenter mPresenter;



    /**
     * Records which outer positions are checked; keys are adapter positions, and an absent key
     * means unchecked.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private RelativeLayout rl_start;
        private ImageView iv_accurate;
        private TextView tv_title;
        private SlideRecyclerView recycler_view_list;
        private TextView tv_time;
        private CheckBox mCheckBox;

        public MyHolder(View itemView) {
            super(itemView);
            recycler_view_list=itemView.findViewById(R.id.recycler_view_list);
            tv_time=itemView.findViewById(R.id.tv_time);
            mCheckBox=itemView.findViewById(R.id.checkBox);

        }
    }



    public TouristSourceAdapter(SourceActivity context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.tourists_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        List<SourceBean.CustomerHistoryList> customerHistoryList=dataBeanBaseDataBean.get(i).getCustomerHistoryList();
        myHolder.tv_time.setText(dataBeanBaseDataBean.get(i).getTime());
        //适配器
        myHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A layout manager is set on every bind, but the divider is added only when the nested
        // list has none. Recycled holders keep their decorations, so adding one per bind would
        // stack dividers.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_inset);
        itemDecoration.setDrawable(divider);
        if (myHolder.recycler_view_list.getItemDecorationCount() == 0) {
            myHolder.recycler_view_list.addItemDecoration(itemDecoration);
        }
        // Each history entry is copied field by field into an Inventory, the type the nested
        // InventoryAdapter takes; the group's history list must be non-null.
        List<Inventory>  mInventories = new ArrayList<>();

        for (int j=0;j<customerHistoryList.size();j++){
            Inventory inventory=new Inventory();
            inventory.setCreated(customerHistoryList.get(j).getCreated());
            inventory.setId(customerHistoryList.get(j).getId());
            inventory.setType(customerHistoryList.get(j).getType());
            inventory.setUserid(customerHistoryList.get(j).getUserid());
            inventory.setQuery(customerHistoryList.get(j).getQuery());
            inventory.setRegion(customerHistoryList.get(j).getRegion());
            inventory.setCount(customerHistoryList.get(j).getCount());
            mInventories.add(inventory);
        }

        // A fresh nested adapter is created on every bind, so the delete listener and checked flag
        // below attach to this new instance.
        InventoryAdapter mInventoryAdapter = new InventoryAdapter(context,mInventories);
        mInventoryAdapter.setThis(context);
        myHolder.recycler_view_list.setAdapter(mInventoryAdapter);


        mInventoryAdapter.setOnDeleteClickListener(new InventoryAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int i) {
                // The request body is the entry id as JSON, encrypted with the RSA public key and
                // Base64-encoded into a JsonRootBean's request field; the presenter then sends it.
                // Any exception while building or sending is only logged.
                try {
           AddBean addBean=new AddBean();
             addBean.setId(mInventories.get(i).getId());
                    Gson gson = new Gson();
                    String sendStr = gson.toJson(addBean);
                    RSAJavaUtil instance = RSAJavaUtil.getInstance();
                    byte[] outDecoder = instance.encryptByPublicKey(sendStr.getBytes());
                    String encode = Base64Utils.encode(outDecoder);
                    JsonRootBean jsonRootBean=new JsonRootBean();
                    jsonRootBean.setRequest(encode);
                    mPresenter.getDel(jsonRootBean);
                }catch (Exception e){
                    Log.e("RSASTRING",e.toString());
                }

                    // The entry is removed locally and the slide menu closed whether or not the
                    // request step threw. Removing at i shifts every later entry down by one.
                    mInventories.remove(i);
                    mInventoryAdapter.notifyDataSetChanged();
                    myHolder.recycler_view_list.closeMenu();
            }
        });
        // The listener is attached before the saved state is restored below, so setChecked fires
        // it whenever the box changes. That updates the map and passes the flag to this bind's
        // nested adapter.
        myHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(i, true);
                    mInventoryAdapter.setIsBol(true);
                } else {
                    map.remove(i);
                    mInventoryAdapter.setIsBol(false);
                }
            }
        });
        // Restores the box from the map, because a recycled holder may still carry the checked
        // state of a position it showed earlier.
        if (map != null && map.containsKey(i)) {
            myHolder.mCheckBox.setChecked(true);
        } else {
            myHolder.mCheckBox.setChecked(false);
        }


    }


    private void initUi(SlideRecyclerView recyclerView, List<SourceBean.CustomerHistoryList> customerHistoryList) {



    }


    @Override
    public int getItemCount() {
        // A null group list, as before setData, gives zero rows.
        if (dataBeanBaseDataBean != null) {
            return dataBeanBaseDataBean.size();
        }
        return 0;
    }

    public void setContext(SourceActivity context) {
        this.context = context;
    }

    public void setData(List<SourceBean> rankBeanList, Accuratrresenter mPresenter) {
        this.dataBeanBaseDataBean = rankBeanList;
        this.mPresenter=mPresenter;
        notifyDataSetChanged();
    }
}
