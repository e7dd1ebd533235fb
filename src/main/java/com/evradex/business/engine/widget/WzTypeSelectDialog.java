/*
 * Bottom-docked dialog that lets the user pick type entries from a four-column grid and returns
 * the chosen names as a JSONArray. initView marks and counts entries whose getIsAdd() is 1 as
 * selected, and selectNum then follows each tap. Taps refuse to deselect once two or fewer remain.
 * Confirming collects the names of all selected entries, dismisses and calls queding. The refresh
 * icon only calls chongzhi, and setData can load a new list into the adapter once onCreate has
 * run.
 */
package com.evradex.business.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.evradex.business.R;
import com.evradex.business.engine.adapter.AllTypeListAdapter;
import com.evradex.business.engine.bean.TypeListBean;

import java.util.List;

import org.json.JSONArray;

/**
 * 网站类型选择框
 */
public class WzTypeSelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView qdBtn, czBtn;
    private AllTypeListAdapter allTypeListAdapter;
    private RecyclerView type_list;
    private JSONArray names = new JSONArray();
    /**
     * Refers to the caller's list, so the setSelect calls in initView mark the caller's own beans.
     */
    private List<TypeListBean> result;
    /**
     * Counts the selected entries; it is raised by initView and setData and changed by each grid
     * tap.
     */
    private int selectNum = 0;/*已经选定的个数*/

    public WzTypeSelectDialog(@NonNull Context context, List<TypeListBean> datas) {
        super(context, R.style.CustomDialog);
        mContext = context;
        result = datas;
    }

    private OnitemListener onClickListener;

    public void setOnClickListener(OnitemListener listener) {
        this.onClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_type_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        initView();

    }

    private void initView() {
        // Only entries with getIsAdd() equal to 1 are marked and counted here, starting from the
        // field's initial zero.
        for (int i = 0; i < result.size(); i++) {
            /*找出已经勾选的*/
            if (result.get(i).getIsAdd() == 1) {
                selectNum++;
                result.get(i).setSelect(true);
            }
        }
        allTypeListAdapter = new AllTypeListAdapter(result);
        allTypeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Deselecting needs more than two selected. With 3 selected, a tap on a selected
                // cell drops the count to 2, and a further tap on a selected cell only shows the
                // toast and keeps 2.
                if (allTypeListAdapter.getData().get(position).isSelect()) {
                    //取消
                    if (selectNum <= 2) {
                        ToastUtils.show("至少保留2个频道");
                    } else {
                        selectNum = selectNum - 1;
                        allTypeListAdapter.getData().get(position).setSelect(false);
                    }
                } else {
                    //选中
                    selectNum = selectNum + 1;
                    allTypeListAdapter.getData().get(position).setSelect(true);
                }
                // Redraws the grid so the tapped cell shows its new state; this also runs when the
                // toast blocked the change.
                allTypeListAdapter.notifyDataSetChanged();
            }
        });
        qdBtn = findViewById(R.id.queding_img);
        czBtn = findViewById(R.id.refresh_img);
        type_list = findViewById(R.id.type_list);
        // Four cells per row, filled left to right.
        type_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        type_list.setAdapter(allTypeListAdapter);
        qdBtn.setOnClickListener(this);
        czBtn.setOnClickListener(this);
        findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Resets selection flags and selectNum from getIsAdd(); only callable after onCreate has
     * created the adapter.
     */
    public void setData(List<TypeListBean> datas) {
        selectNum = 0;
        for (int i = 0; i < datas.size(); i++) {
            TypeListBean typeListBean = datas.get(i);
            // Unlike initView, every entry's flag is rewritten, so a selected entry whose
            // getIsAdd() is not 1 becomes unselected.
            typeListBean.setSelect(datas.get(i).getIsAdd() == 1 ? true : false);
            if (typeListBean.isSelect()) {
                selectNum++;
            }
        }
        allTypeListAdapter.setDatas(datas);
        allTypeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.queding_img:
                // Names are collected into a fresh array on each confirmation.
                names = new JSONArray();
                // Reads the adapter's current data, so after setData the names come from the new
                // list, in grid order.
                for (int i = 0; i < allTypeListAdapter.getData().size(); i++) {
                    if (allTypeListAdapter.getData().get(i).isSelect()) {
                        names.put(allTypeListAdapter.getData().get(i).getName());
                    }
                }
                // The dialog is dismissed before queding runs, so the callback receives a dialog
                // that is already closing.
                dismiss();
                onClickListener.queding(WzTypeSelectDialog.this, names);
                break;
            case R.id.refresh_img:
                // Refresh neither dismisses nor changes selections itself; only the listener
                // reacts.
                onClickListener.chongzhi(this);
                break;
        }
    }

    public interface OnitemListener {
        void queding(Dialog dialog, JSONArray names);

        void chongzhi(Dialog dialog);

    }
}
