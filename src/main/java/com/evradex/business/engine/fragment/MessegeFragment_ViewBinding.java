/*
 * Binds MessegeFragment's views by id and routes four tiles' clicks to its onViewClicked, then
 * undoes all of it in unbind. The constructor fills the fragment's recyclerview, rl_fans and
 * smartRefresh fields from the source view. It also keeps each clickable view in a field of its
 * own so unbind can detach its listener. unbind can run only once per binding; a second call
 * throws.
 */
package com.evradex.business.engine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evradex.business.R;

public class MessegeFragment_ViewBinding  implements Unbinder{
    private MessegeFragment target;

    /**
     * Clickable views for rl_fans, rl_zan, rl_shoucang and rl_hudong, in that order, kept only so
     * unbind can clear their listeners.
     */
    private View view7f0802a2;
    private View view7f0802bd;
    private View view7f0802b6;
    private View view7f0802a7;

    /**
     * findRequiredView and findRequiredViewAsType throw if the id is not in source; the quoted
     * text names the field or method in that error.
     */
    @UiThread
    public MessegeFragment_ViewBinding(final MessegeFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // rl_fans is looked up once and serves both as the fragment's field and as a click source.
        view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rl_fans' and method 'onViewClicked'");
        target.rl_fans = Utils.castView(view, R.id.rl_fans, "field 'rl_fans'", RelativeLayout.class);
        view7f0802a2 = view;
        // The debouncing listener drops a repeated tap that comes before the first is handled,
        // then forwards the clicked view so the fragment can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);

        // rl_zan, rl_shoucang and rl_hudong have no field on the fragment, so only their listeners
        // are set.
        view =Utils.findRequiredView(source, R.id.rl_zan, "method 'onViewClicked'");
        view7f0802bd=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_shoucang, "method 'onViewClicked'");
        view7f0802b6 =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_hudong, "method 'onViewClicked'");
        view7f0802a7=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        // The target is copied and nulled before clearing, so a second unbind finds null and
        // throws IllegalStateException.
        MessegeFragment target =this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target=null;
        }
        target.mRecyclerview=null;
        target.rl_fans=null;
        target.smartRefresh=null;

        // Removing the listeners stops the views from calling back into the fragment after unbind.
        view7f0802a2.setOnClickListener(null);
        view7f0802a2=null;

        view7f0802bd.setOnClickListener(null);
        view7f0802bd =null;

        view7f0802b6.setOnClickListener(null);
        view7f0802b6=null;

        view7f0802a7.setOnClickListener(null);
        view7f0802a7=null;


    }
}
