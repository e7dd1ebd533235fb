/*
 * Shows the user's shipping addresses. The list is requested through Addresspresenter on every
 * resume, and the presenter hands it back through recordAddressList, which fills the adapter. In
 * select mode a tap returns the tapped address to the caller and closes the screen; in list mode a
 * tap does nothing. A long press opens a confirm dialog, and the deletion is sent through
 * BuildService directly rather than the presenter, with a reload on success. The other AddressView
 * callbacks do nothing on this screen.
 */
package com.evradex.business.engine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.adapter.NewAddressAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.AddressBean;
import com.evradex.business.engine.bean.Data;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.presenter.Addresspresenter;
import com.evradex.business.engine.service.Utils;
import com.evradex.business.engine.view.AddressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shipping-address list. The extra "is_select_ads" picks the mode: "select" (from
 * ConfirmOrderActivity) returns the tapped address under "addressBean" with result code 999, which
 * is what ConfirmOrderActivity.onActivityResult checks; any other value (MyFragment passes "no")
 * only lists them. Both modes add addresses through CreateAddressActivity and delete one on a long
 * press.
 */
public class AddressActivity extends BaseTopBarActivity<Addresspresenter> implements AddressView {

    private RecyclerView recyclerView;
    /**
     * Created with no data; rows arrive only through recordAddressList.
     */
    private NewAddressAdapter newAddressAdapter;
    /**
     * True when the screen was opened to pick an address for an order.
     */
    private boolean isSelect = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_address;
    }

    @Override
    protected Addresspresenter createPresenter() {
        return new Addresspresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as null, and "select".equals(null) is false, so the screen falls
        // back to list mode.
        isSelect = "select".equals(getIntent().getStringExtra("is_select_ads"));
        setTitle(isSelect ? "选择收货地址" : "收货地址");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newAddressAdapter = new NewAddressAdapter(null);
        recyclerView.setAdapter(newAddressAdapter);
        // Shown whenever the adapter's data is empty, including before the first load returns.
        newAddressAdapter.setEmptyView(R.layout.view_list_null);
        newAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In list mode taps are ignored, and only the long-press delete works.
                if (!isSelect) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("addressBean", newAddressAdapter.getData().get(position));
                setResult(999, data);
                finish();
            }
        });
        newAddressAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The address is taken from the adapter's data at press time. Returning true
                // consumes the long press, so no item click follows it.
                confirmDelete(newAddressAdapter.getData().get(position));
                return true;
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without expecting a result; the new address shows up through the reload
                // in onResume.
                startActivity(new Intent(AddressActivity.this, CreateAddressActivity.class));
            }
        });
    }

    /**
     * The list is loaded on every resume, so an address added in CreateAddressActivity shows on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    private void getList() {
        // The list request carries no fields of its own, and the map goes through Utils.setParams
        // like the delete request below.
        Map<String, Object> map = new HashMap<>();
        mPresenter.getshippingAddresslist(Utils.setParams(map));
    }

    private void confirmDelete(final AddressBean bean) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除该收货地址？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The id comes from the bean captured at the long press, so a reload while
                        // the dialog is open does not change which address is deleted.
                        delAddress(bean.getId());
                    }
                })
                .show();
    }

    /**
     * Deletes one address by id and reloads the list when the server confirms.
     */
    private void delAddress(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The request runs on an IO thread, and io_main delivers the callbacks on the main thread
        // so the toast and reload can touch views.
        BuildService.build().delAddress(Utils.setParams(map))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void doOnNext(BaseReponse<String> baseReponse) {
                        ToastUtils.show("删除成功");
                        // The list is reloaded from the server rather than edited locally, so it
                        // always mirrors the server's copy.
                        getList();
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // Non-success response codes go to the base activity's checkPost.
                        checkPost(baseReponse);
                    }

                    // A transport error shows nothing and leaves the list as it was.
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    @Override
    public void recordAddressList(List<AddressBean> address) {
        // Replaces the adapter's rows with the server list; an empty list brings up the empty
        // view.
        newAddressAdapter.setDatas(address);
    }

    /**
     * These AddressView callbacks have no use on this screen and do nothing.
     */
    @Override
    public void recordDetail(List<Data> addressList) {
    }

    @Override
    public void recordAddressSaveResult(String msg) {
    }

    @Override
    public void getCarError(String msg) {
    }
}
