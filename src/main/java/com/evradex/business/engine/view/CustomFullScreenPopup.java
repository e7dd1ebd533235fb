/*
 * Lets the user pick a sub-category in a two-pane popup. The constructor fixes the supply flag.
 * onCreate uses that flag to attach one of the two adapter pairs and to request the matching
 * category list. When the reply arrives, the first category's sub-categories are shown through
 * setIndex(0). The adapters receive the popup itself through setData. setString hands the picked
 * name to the Handler given by setHandle, and that Handler must be set before a pick for the
 * caller to receive anything.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.activity.ReleaseActivity;
import com.evradex.business.engine.activity.XZReleaseActivity;
import com.evradex.business.engine.adapter.CateAdapter;
import com.evradex.business.engine.adapter.CateAdapter2;
import com.evradex.business.engine.adapter.SubListAdapter;
import com.evradex.business.engine.adapter.SubListAdapter2;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.bean.SupplyTypeBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Full-screen category picker: first-level categories on the left (CateAdapter), the chosen one's
 * sub-categories on the right (SubListAdapter). The supply publish screens (ReleaseActivity,
 * XZReleaseActivity) pick from the supply industries (CateAdapter2/SubListAdapter2), every other
 * caller from the goods categories. The picked name is posted as message what=2, then the popup
 * closes.
 */
public class CustomFullScreenPopup extends FullScreenPopupView {
    /**
     * Decided once, in the constructor, from the context's type. It selects the adapters, the
     * request and the list that setIndex reads. Any other context, including a wrapper around one
     * of these two activities, gets the goods categories.
     */
    private final boolean supply;
    /**
     * All four adapters are created up front, but only the pair matching supply is ever attached
     * and filled.
     */
    private final CateAdapter cateAdapter = new CateAdapter();
    private final SubListAdapter subListAdapter = new SubListAdapter();
    private final CateAdapter2 cateAdapter2 = new CateAdapter2();
    private final SubListAdapter2 subListAdapter2 = new SubListAdapter2();
    /**
     * Both lists start empty, not null, so setIndex and the isEmpty checks work before any reply.
     * A reply replaces a list only when its result is non-null.
     */
    private List<ShopListTypeBean> shopTypes = new ArrayList<>();
    private List<SupplyTypeBean> supplyTypes = new ArrayList<>();
    /**
     * Stays null until setHandle is called; a pick without it still closes the popup but delivers
     * nothing.
     */
    private Handler handler;

    public CustomFullScreenPopup(@NonNull Context context) {
        super(context);
        supply = context instanceof ReleaseActivity || context instanceof XZReleaseActivity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_fullscreen_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerview_cate = findViewById(R.id.recyclerview_cate);
        RecyclerView recyclerview_sub = findViewById(R.id.recyclerview_sub);
        recyclerview_cate.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Sub-categories are laid out three per row.
        recyclerview_sub.setLayoutManager(new GridLayoutManager(getContext(), 3));
        findViewById(R.id.tv_popup_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back closes the popup without posting any message.
                dismiss();
            }
        });
        if (supply) {
            recyclerview_cate.setAdapter(cateAdapter2);
            recyclerview_sub.setAdapter(subListAdapter2);
            loadSupplyTypes();
        } else {
            recyclerview_cate.setAdapter(cateAdapter);
            recyclerview_sub.setAdapter(subListAdapter);
            loadShopTypes();
        }
    }

    private void loadShopTypes() {
        BuildService.build().getTypeList().compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ShopListTypeBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<ShopListTypeBean>> reponse) {
                        if (reponse.getResults() != null) {
                            shopTypes = reponse.getResults();
                        }
                        // The adapter gets the list even when it is empty, so the left pane always
                        // reflects the reply.
                        cateAdapter.setData(shopTypes, CustomFullScreenPopup.this);
                        // The first category opens only if one exists; an empty reply leaves the
                        // right pane untouched.
                        if (!shopTypes.isEmpty()) {
                            setIndex(0);
                        }
                    }

                    @Override
                    public void doOnError(String s, int errorCode) {
                        Log.e("CustomFullScreenPopup", s);
                    }

                    @Override
                    public void doOnCompleted() {
                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {
                        // String.valueOf turns a null message into the text "null", so the log
                        // call always receives a string.
                        Log.e("CustomFullScreenPopup", String.valueOf(reponse.getMessage()));
                    }
                });
    }

    private void loadSupplyTypes() {
        // The supply request is sent with an empty parameter map passed through Utils.setParams.
        BuildService.build().getSupplyType(Utils.setParams(new HashMap<String, Object>()))
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<SupplyTypeBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<SupplyTypeBean>> reponse) {
                        if (reponse.getResults() != null) {
                            supplyTypes = reponse.getResults();
                        }
                        cateAdapter2.setData(supplyTypes, CustomFullScreenPopup.this);
                        if (!supplyTypes.isEmpty()) {
                            setIndex(0);
                        }
                    }

                    @Override
                    public void doOnError(String s, int errorCode) {
                        Log.e("CustomFullScreenPopup", s);
                    }

                    @Override
                    public void doOnCompleted() {
                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {
                        Log.e("CustomFullScreenPopup", String.valueOf(reponse.getMessage()));
                    }
                });
    }

    public void setHandle(Handler handler) {
        this.handler = handler;
    }

    /**
     * Shows the sub-categories of first-level category index.
     */
    public void setIndex(int index) {
        if (supply) {
            // An index past the end of the loaded list is ignored and the right pane keeps its
            // content. This covers any index before the reply, or 5 when only 3 categories
            // arrived.
            if (index < supplyTypes.size()) {
                subListAdapter2.setData(supplyTypes.get(index).getSubList(), this);
            }
        } else if (index < shopTypes.size()) {
            subListAdapter.setData(shopTypes.get(index).getSubList(), this);
        }
    }

    /**
     * The picked sub-category name: posted as what=2, then the popup closes.
     */
    public void setString(String name) {
        if (handler != null) {
            // The message is obtained from this handler, so it is already addressed to it.
            // sendMessage only queues it, so the receiver runs after dismiss has been called.
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = name;
            handler.sendMessage(message);
        }
        // The popup closes even when no handler was set.
        dismiss();
    }
}
