/*
 * Shows posters in a two-column grid, filtered by a horizontal row of type tabs, with
 * pull-to-refresh and load-more paging. initView asks the presenter for all types. AllTypeList
 * turns the enabled types into tabs and requests page 1 of the first tab, and HaibaoList fills the
 * grid. The edit icon opens a dialog whose choice goes back to the presenter, and confirmType
 * reloads the types. The tab click, refresh and load-more listeners and the response callbacks all
 * share page and mPosition.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.engine.adapter.NewHaibaoAdapter;
import com.evradex.business.engine.adapter.WzTypeListAdapter;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.HaiBean;
import com.evradex.business.engine.bean.TypeListBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.presenter.WzListPresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.WzListView;
import com.evradex.business.engine.widget.WzTypeSelectDialog;

import java.util.List;

import org.json.JSONArray;

public class HaiBaoActivity extends BaseTopBarActivity<WzListPresenter> implements WzListView {
    @BindView(R.id.title_list)
    RecyclerView title_list;
    @BindView(R.id.clockInList)
    RecyclerView clockInList;
    @BindView(R.id.xiugai_list)
    ImageView xiugai_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private NewHaibaoAdapter newHaibaoAdapter;
    private WzTypeListAdapter wzTypeListAdapter;
    /**
     * The full type list from the last AllTypeList call, including types that are not shown as
     * tabs. The selection dialog is built from it. It is null until the first response.
     */
    private List<TypeListBean> result;
    /**
     * The 1-based page of the latest request. Load-more raises it before sending, and getCarError
     * lowers it again.
     */
    private int page = 1;
    /**
     * An index into the shown tabs, which are the adapter's data, not into result.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_native_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("拓客海报");
        newHaibaoAdapter = new NewHaibaoAdapter(null);
        wzTypeListAdapter = new WzTypeListAdapter(null);
        title_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        clockInList.setLayoutManager(new GridLayoutManager(this,2));
        title_list.setAdapter(wzTypeListAdapter);
        clockInList.setAdapter(newHaibaoAdapter);
        // The grid shows this layout whenever it has no items, for example after an empty page 1.
        newHaibaoAdapter.setEmptyView(R.layout.view_list_null);
        xiugai_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click from the latest type list.
                WzTypeSelectDialog wzTypeSelectDialog = new WzTypeSelectDialog(HaiBaoActivity.this, result);
                wzTypeSelectDialog.setOnClickListener(new WzTypeSelectDialog.OnitemListener() {
                    @Override
                    public void queding(Dialog dialog, JSONArray array) {
                        // The chosen types go to the presenter. The confirmType callback then
                        // reloads the tabs.
                        mPresenter.setAllType(array);
                    }

                    @Override
                    public void chongzhi(Dialog dialog) {
                        Log.d("---", "123");
                        // Reset refills the dialog from the last loaded list, discarding
                        // unconfirmed changes.
                        wzTypeSelectDialog.setData(result);
                    }
                });
                wzTypeSelectDialog.show();

            }
        });
        wzTypeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tab change restarts at page 1 of that tab. It re-enables refresh and
                // load-more, which an earlier empty page may have turned off.
                wzTypeListAdapter.setPositionSelect(position);
                page = 1;
                mPosition = position;
                postList(page,position);
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setEnableRefresh(true);
            }
        });

        newHaibaoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(HaiBaoActivity.this, TuPianDetailActivity.class);
                intent.putExtra(Constants.HAIBAOBEAN, newHaibaoAdapter.getData().get(position));
                startActivity(intent);

            }
        });


        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, getCarError steps
                // it back, so the next load-more retries the same page.
                page++;
                postList(page,mPosition);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Load-more is switched back on because an empty later page turns it off.
                refreshLayout.setEnableLoadMore(true);
                postList(page,mPosition);
            }
        });
        mPresenter.getAllType();

    }

    @Override
    protected WzListPresenter createPresenter() {
        return new WzListPresenter(this, this);
    }

    @Override
    public void AllTypeList(List<TypeListBean> result) {
        this.result = result;
        // The edit icon appears only once types have arrived.
        xiugai_list.setVisibility(View.VISIBLE);
        // Only types with isAdd == 1 become tabs. The selection goes back to the first tab, page 1.
        wzTypeListAdapter.getData().clear();
        wzTypeListAdapter.hyPositionSelect();
        mPosition = 0;
        page = 1;
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getIsAdd() == 1) {
                wzTypeListAdapter.addData(result.get(i));
            }
        }
        // postList indexes the shown tabs and requests nothing when no type has isAdd == 1.
        postList(page,mPosition);
    }

    @Override
    public void WenzhangList(List<WenZhangBean> bean) {

    }

    @Override
    public void HaibaoList(List<HaiBaoBean> bean) {
        // Both indicators stop whatever the result.
        endSmart();
        // An empty page 1 clears the grid so the empty view shows, and load-more stays enabled.
        if (bean.size() == 0 && page == 1) {
            newHaibaoAdapter.setDatas(bean);
            return;
        }
        // Example: page 3 returns no items. Load-more is turned off, the grid keeps pages 1 and 2,
        // and page stays at 3.
        if (bean.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            if (page == 1)
                newHaibaoAdapter.setDatas(bean);
            else
                newHaibaoAdapter.addData(bean);
        }
    }

    @Override
    public void confirmType() {
        // Reloading the types also resets the tab to the first one and the page to 1 through
        // AllTypeList.
        mPresenter.getAllType();
    }

    @Override
    public void getCarError(String msg) {
        // Example: a load-more for page 2 fails, so page goes back to 1 and the next pull asks for
        // 2 again. Page 1 is never lowered.
        endSmart();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Stops both indicators because the callers do not track whether a refresh or a load-more
     * started the request.
     */
    private void endSmart() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }



    /**
     * 获取海报列表
     * @param page
     */
    private void postList(int page,int position) {
        // With no tabs, or a stale index, no request is sent and the indicators are just stopped.
        if (position >= wzTypeListAdapter.getData().size()) {
            endSmart();
            return;
        }
        HaiBean haiBean = new HaiBean();
        haiBean.setPageNum(page);
        // The request names the type by the tab's name, not by its position.
        haiBean.setType(wzTypeListAdapter.getData().get(position).getName());
        mPresenter.getHaiBao(Utils.postUtil(haiBean));
    }
}
