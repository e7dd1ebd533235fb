/*
 * Control starts in initView, which wires both lists and the refresh layout and asks the presenter
 * for all types; the reply arrives in AllTypeList, which rebuilds the tabs and loads page 1 of the
 * first tab. Every list request goes through postList, driven by the shared page and mPosition
 * fields, and its reply lands in WenzhangList or, on failure, getCarError. Editing the tabs goes
 * to the presenter through the dialog, and confirmType reloads the types, which starts the same
 * tab-and-page reset again. Tapping an article first fetches its page address and only then starts
 * WebViewActivity.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.adapter.WzDataListAdapter;
import com.evradex.business.engine.adapter.WzTypeListAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.HaiBaoBean;
import com.evradex.business.engine.bean.HaiBean;
import com.evradex.business.engine.bean.TypeListBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.presenter.WzListPresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.WzListView;
import com.evradex.business.engine.widget.WzTypeSelectDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Lead-generation article screen ("引流软文"): a horizontal row of article type tabs above the
 * article list, paged with pull-to-refresh and load-more. A tap opens the article in
 * WebViewActivity. Built like HaiBaoActivity, on the same layout and presenter.
 */
public class NativeContentActivity extends BaseTopBarActivity<WzListPresenter> implements WzListView {
    @BindView(R.id.title_list)
    RecyclerView title_list;
    @BindView(R.id.clockInList)
    RecyclerView clockInList;
    @BindView(R.id.xiugai_list)
    ImageView xiugai_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private WzDataListAdapter wzDataListAdapter;
    private WzTypeListAdapter wzTypeListAdapter;
    /**
     * Full type list from the last AllTypeList, including types not shown as tabs; the edit
     * dialog gets it.
     */
    private List<TypeListBean> result;
    /**
     * The 1-based page of the latest request. Load-more raises it before asking, and getCarError
     * lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * An index into the tab adapter's data, which holds only the added types, not into result.
     */
    private int mPosition = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_native_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("引流软文");
        // Both adapters start empty; AllTypeList and WenzhangList fill them later.
        wzDataListAdapter = new WzDataListAdapter(null);
        wzTypeListAdapter = new WzTypeListAdapter(null);
        title_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        clockInList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        title_list.setAdapter(wzTypeListAdapter);
        clockInList.setAdapter(wzDataListAdapter);
        wzDataListAdapter.setEmptyView(R.layout.view_list_null);
        xiugai_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the stored list itself, so before the first AllTypeList it
                // receives null.
                final WzTypeSelectDialog wzTypeSelectDialog = new WzTypeSelectDialog(NativeContentActivity.this, result);
                wzTypeSelectDialog.setOnClickListener(new WzTypeSelectDialog.OnitemListener() {
                    @Override
                    public void queding(Dialog dialog, JSONArray array) {
                        // The chosen types go to the presenter; the tabs change only when
                        // confirmType later reloads them.
                        mPresenter.setAllType(array);
                    }

                    @Override
                    public void chongzhi(Dialog dialog) {
                        // Reset puts the dialog back to the last list from the server, dropping
                        // choices not yet confirmed.
                        wzTypeSelectDialog.setData(result);
                    }
                });
                wzTypeSelectDialog.show();
            }
        });
        wzTypeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Switching tabs restarts at page 1 and turns load-more back on.
                wzTypeListAdapter.setPositionSelect(position);
                // Without resetting page, the new tab would be asked for the old tab's page
                // number.
                page = 1;
                mPosition = position;
                postList(page, position);
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setEnableRefresh(true);
            }
        });
        wzDataListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                openArticle(wzDataListAdapter.getData().get(position));
            }
        });

        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: on page 2, load-more asks for page 3; if that fails, getCarError sets
                // page back to 2, so the next load-more asks for page 3 again.
                page++;
                postList(page, mPosition);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // An earlier empty page may have turned load-more off, so a refresh turns it back
                // on.
                refreshLayout.setEnableLoadMore(true);
                postList(page, mPosition);
            }
        });
        // The article list is not asked for here; it waits until AllTypeList has built the tabs,
        // so the type filter can be taken from a tab.
        mPresenter.getAllType();
    }

    @Override
    protected WzListPresenter createPresenter() {
        return new WzListPresenter(this, this);
    }

    @Override
    public void AllTypeList(List<TypeListBean> result) {
        this.result = result;
        xiugai_list.setVisibility(View.VISIBLE);
        // Only types with isAdd == 1 become tabs.
        wzTypeListAdapter.getData().clear();
        wzTypeListAdapter.hyPositionSelect();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getIsAdd() == 1) {
                    wzTypeListAdapter.addData(result.get(i));
                }
            }
        }
        wzTypeListAdapter.notifyDataSetChanged();
        // The highlight is back on the first tab, so the list follows it.
        mPosition = 0;
        page = 1;
        // Even when no type is added, this still asks once, without a type.
        postList(page, mPosition);
    }

    @Override
    public void WenzhangList(List<WenZhangBean> bean) {
        endSmart();
        // An empty first page clears the list so the empty view shows.
        if ((bean == null || bean.size() == 0) && page == 1) {
            // The adapter is given the empty or null reply itself rather than keeping the old
            // rows.
            wzDataListAdapter.setDatas(bean);
            return;
        }
        // An empty later page marks the end; load-more stays off until a refresh or tab switch.
        if (bean == null || bean.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            // Page 1 replaces the rows, so a refresh does not repeat them; later pages are
            // appended below.
            if (page == 1)
                wzDataListAdapter.setDatas(bean);
            else
                wzDataListAdapter.addData(bean);
        }
    }

    @Override
    public void HaibaoList(List<HaiBaoBean> bean) {

    }

    @Override
    public void confirmType() {
        // Reloading the types runs AllTypeList again, which goes back to the first tab and page 1.
        mPresenter.getAllType();
    }

    @Override
    public void getCarError(String msg) {
        endSmart();
        // Page 1 is never lowered, so a failed first load or refresh keeps page at 1 rather than
        // 0.
        if (page > 1) {
            page--;
        }
    }

    private void endSmart() {
        // Both are finished on every reply, because the caller does not track whether a refresh or
        // a load-more started the request.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    /**
     * 获取文章列表
     * The type is the selected tab's name; with no tabs shown, the list is asked for unfiltered.
     */
    private void postList(int page, int position) {
        HaiBean haiBean = new HaiBean();
        haiBean.setPageNum(page);
        // With no tabs the adapter is empty, so position 0 is not below its size and no type is
        // set.
        if (position < wzTypeListAdapter.getData().size()) {
            haiBean.setType(wzTypeListAdapter.getData().get(position).getName());
        }
        // The bean is passed through Utils.postUtil before the presenter sends it.
        mPresenter.getWENZHANG(Utils.postUtil(haiBean));
    }

    /**
     * Asks for the article's page address, then shows it in WebViewActivity with the same extras
     * the home tab's article list passes. Failures are silent.
     */
    private void openArticle(final WenZhangBean item) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The server finds the article's address by this id alone.
        map.put("id", item.getId());
        BuildService.build().getArticleUrl(Utils.setParams(map))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> response) {
                        Intent intent = new Intent(NativeContentActivity.this, WebViewActivity.class);
                        // The result is the address string from the reply; the item is sent with
                        // it so the next screen has the article too.
                        intent.putExtra("webViewUrl", response.getResults());
                        intent.putExtra("title", "文章内容");
                        intent.putExtra("bean", item);
                        startActivity(intent);
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                        // A reply with an error code is handed to checkPost; no screen is opened.
                        checkPost(response);
                    }

                    @Override
                    public void doOnError(String errMsg, int errCode) {

                    }
                });
    }
}
