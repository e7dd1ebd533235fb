/*
 * Base fragment that inflates its layout once and reuses the same view whenever the host asks for
 * one, so createPresenter, initView and initData run once while reloadData runs on every
 * onViewCreated. It binds ButterKnife, releases the binding in onDestroy, and styles the status
 * bar through ImmersionBar.
 */
package com.evradex.business.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseFragment3<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected BaseActivity activity;
    private Unbinder unbinder;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutView(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            mPresenter = createPresenter();
            initView();
            initData();
        }
        // A kept rootView can still belong to its old container; since a view may have only one
        // parent, it is removed before return, and a parentless view is bound again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs each time the view is handed out, unlike the one-time initView and initData.
        reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutView();

    protected void initData() {
    }

    protected abstract void initView();

    public void reloadData() {

    }

    /**
     * A non-null fitView gets an opaque status-bar fit and bgColor is ignored; with null the
     * window fits system windows and is colored bgColor.
     */
    public void initStatusBar(View fitView,boolean isDarkFont,int bgColor) {
        if (fitView!=null){
            ImmersionBar.with(activity)
                    .reset()
                    .statusBarView(fitView)
                    .statusBarAlpha(1.0f)
                    .statusBarDarkFont(isDarkFont, 0.5f)
                    .init();
        }else{
            ImmersionBar.with(activity)
                    .reset()
                    .fitsSystemWindows(true)
                    .statusBarColor(bgColor)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(isDarkFont, 0.5f)
                    .init();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImmersionBar.with(this).destroy();
    }
}
