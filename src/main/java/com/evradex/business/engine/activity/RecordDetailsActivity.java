/*
 * Lists the phone numbers passed in the intent's "data" extra as rows that can be slid open and
 * deleted. initView reads the list of NumSegBean, and initUi turns each entry into an Inventory
 * whose description is its phone before handing the list to DetailsAdapter. A delete removes the
 * row from the in-memory list only.
 */
package com.evradex.business.engine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.engine.adapter.DetailsAdapter;
import com.evradex.business.engine.bean.Inventory;
import com.evradex.business.engine.bean.NumSegBean;
import com.evradex.business.engine.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailsActivity extends BaseTopBarActivity {
    @BindView(R.id.recycler_view_list)
    SlideRecyclerView recycler_view_list;

    private DetailsAdapter mInventoryAdapter;


    private List<Inventory> mInventories;
    /**
     * Entries from the launching intent; initUi needs this set first, which initView does before
     * calling it.
     */
    List<NumSegBean> dataBeanBaseDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("记录详情");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_record_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must hold a serialised List of NumSegBean; the cast is unchecked.
        dataBeanBaseDataBean = (List<NumSegBean>) getIntent().getSerializableExtra("data");
        initUi();

    }

    private void initUi() {
        recycler_view_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // 设置分割线资源文件
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        recycler_view_list.addItemDecoration(itemDecoration);

        mInventories = new ArrayList<>();

        // One row per entry, in the same order; only the phone is copied.
        for (int i = 0; i < dataBeanBaseDataBean.size(); i++) {
            Inventory inventory = new Inventory();
            inventory.setItemDesc(dataBeanBaseDataBean.get(i).getPhone());
            mInventories.add(inventory);
        }

        mInventoryAdapter = new DetailsAdapter(this, mInventories);
        recycler_view_list.setAdapter(mInventoryAdapter);
        //设置删除点击事件
        mInventoryAdapter.setOnDeleteClickListener(new DetailsAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Removes by adapter position and redraws the whole list, then calls closeMenu on
                // the SlideRecyclerView to reset its open menu.
                mInventories.remove(position);
                mInventoryAdapter.notifyDataSetChanged();
                recycler_view_list.closeMenu();
            }
        });
    }

    /**
     * This screen has no presenter, so null is returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
