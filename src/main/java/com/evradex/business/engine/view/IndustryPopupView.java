/*
 * A three-column industry picker. onCreate attaches the three adapters and requests the category
 * list. The reply is stored in cityBeans, the first column is redrawn, and the first entry is
 * opened with setIndex(0). setIndex fills the second column and clears the third, setDex fills the
 * third, and setTwo reports a name to the handler and closes the popup. TopAdapter reads cityBeans
 * directly, so the first column changes only when that field is replaced and the adapter is
 * notified.
 */
package com.evradex.business.engine.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.adapter.MyPopadpter;
import com.evradex.business.engine.adapter.TwoIndAdapter;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.ShopListTypeBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Industry drop-down of the supply lists: top-level categories, their children (MyPopadpter) and
 * the children's children (TwoIndAdapter), loaded from the category list. A picked entry is posted
 * as message what=2 with its name, then the popup closes.
 */
public class IndustryPopupView extends PartShadowPopupView {
    private RecyclerView recyclerview_one;
    private RecyclerView recyclerview_two;
    private RecyclerView recyclerview_three;
    /**
     * TopAdapter is an inner class with no list of its own; it reads the popup's cityBeans.
     */
    private final TopAdapter topAdapter = new TopAdapter();
    private final MyPopadpter myPopadpter = new MyPopadpter();
    private final TwoIndAdapter twoIndAdapter = new TwoIndAdapter();
    /**
     * Starts empty, so the first column has no rows before the reply. A reply replaces it only
     * when its result is non-null.
     */
    private List<ShopListTypeBean> cityBeans = new ArrayList<>();
    private Handler handler;

    public IndustryPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.industry_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerview_one = findViewById(R.id.recyclerview_industry_one);
        recyclerview_two = findViewById(R.id.recyclerview_industry_two);
        recyclerview_three = findViewById(R.id.recyclerview_industry_three);
        recyclerview_one.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerview_two.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerview_three.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerview_one.setAdapter(topAdapter);
        recyclerview_two.setAdapter(myPopadpter);
        recyclerview_three.setAdapter(twoIndAdapter);
        BuildService.build().getTypeList().compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<List<ShopListTypeBean>>() {
                    @Override
                    public void doOnNext(BaseReponse<List<ShopListTypeBean>> reponse) {
                        if (reponse.getResults() != null) {
                            cityBeans = reponse.getResults();
                        }
                        // A notify is needed because TopAdapter has no setData; it sees the new
                        // list only through cityBeans.
                        topAdapter.notifyDataSetChanged();
                        if (!cityBeans.isEmpty()) {
                            // Opens the first entry only if the reply had entries; an empty reply
                            // leaves the other columns as they were.
                            setIndex(0);
                        }
                    }

                    @Override
                    public void doOnError(String s, int errorCode) {
                        Log.e("IndustryPopupView", s);
                    }

                    @Override
                    public void doOnCompleted() {
                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {
                        Log.e("IndustryPopupView", String.valueOf(reponse.getMessage()));
                    }
                });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Shows the children of top-level entry index and empties the third column.
     */
    private void setIndex(int index) {
        // selected drives the highlight. The full notify repaints both the previously selected row
        // and the new one.
        topAdapter.selected = index;
        topAdapter.notifyDataSetChanged();
        myPopadpter.setData(cityBeans, this, index);
        // An empty list clears the third column, so grandchildren of the previously opened entry
        // are not shown under the new one.
        twoIndAdapter.setData(new ArrayList<ShopListTypeBean>(), this, 0, 0);
    }

    /**
     * Shows the children of child subIndex of top-level entry index in the third column.
     */
    public void setDex(int index, int subIndex) {
        // The index arguments go in the opposite order to the parameters. For example, setDex(2,
        // 1) calls setData(cityBeans, this, 1, 2).
        twoIndAdapter.setData(cityBeans, this, subIndex, index);
    }

    /**
     * The picked industry name: posted as what=2, then the popup closes.
     */
    public void setTwo(String name) {
        // The message is addressed to this handler and queued, so the receiver runs after dismiss.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = name;
            handler.sendMessage(message);
        }
        // The popup closes even when no handler was set.
        dismiss();
    }

    /**
     * First column: the top-level categories; a tap opens its children, or picks it when it has
     * none.
     */
    private class TopAdapter extends RecyclerView.Adapter<TopAdapter.Holder> {
        /**
         * Position of the highlighted row; it starts at 0, matching the setIndex(0) made after
         * loading.
         */
        int selected = 0;

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(View.inflate(parent.getContext(), R.layout.province_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The bean is captured at bind time, and the click handler checks its sub-list.
            final ShopListTypeBean bean = cityBeans.get(position);
            holder.tv_province.setText(bean.getName());
            // The selected row is drawn in one colour and every other row in another.
            holder.tv_province.setTextColor(Color.parseColor(position == selected ? "#1B69FD" : "#3E3E3E"));
            holder.ll_province.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because rows may have moved since
                    // binding. NO_POSITION means the holder is no longer attached to a position,
                    // so the tap is dropped.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // An entry with a null or empty sub-list has nothing to open, so a tap picks
                    // it directly.
                    if (bean.getSubList() == null || bean.getSubList().isEmpty()) {
                        setTwo(bean.getName());
                    } else {
                        setIndex(index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows cityBeans, so it is 0 until a non-empty reply arrives.
            return cityBeans.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private final TextView tv_province;
            private final LinearLayout ll_province;

            Holder(View itemView) {
                super(itemView);
                tv_province = itemView.findViewById(R.id.tv_province);
                ll_province = itemView.findViewById(R.id.ll_province);
            }
        }
    }
}
