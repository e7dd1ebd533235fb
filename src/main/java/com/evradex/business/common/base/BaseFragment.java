/*
 * Base fragment that inflates its layout once and keeps that view for the fragment's whole life,
 * so createPresenter, initView and initData run a single time while reloadData runs each time a
 * view is handed to the host. The ButterKnife binding lives until onDestroy rather than
 * onDestroyView. It also offers status-bar styling through ImmersionBar and a logout helper that
 * mirrors BaseActivity.goLogin.
 */
package com.evradex.business.common.base;

import android.content.Intent;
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
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.LogInActivity;
import com.evradex.business.engine.model.Constants;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected BaseActivity activity;
    private Unbinder unbinder;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Casts the host, so this fragment must be attached to a BaseActivity or a
        // ClassCastException is thrown.
        activity = (BaseActivity) getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutView(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            mPresenter = createPresenter();
            initView();
            initData();
        }
        // A reused rootView may still sit in its previous container; a view can have only one
        // parent, so it is detached before being returned, and a parentless view is bound again
        // instead.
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
     * With fitView the status bar is fitted to that view and made fully opaque, and bgColor is not
     * used; without it the window fits system windows and takes bgColor.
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

    public void backLogin(){
        SPUtil.getInstance().remove(Constants.TOKEN);
        SPUtil.getInstance().remove(Constants.USER_INFO);
        SPUtil.getInstance().remove(Constants.LOGIN_BEAN);
        SPUtil.getInstance().remove(Constants.USER_ID);
        SPUtil.getInstance().remove(Constants.VIP_NUM);
        // getActivity() returns null once the fragment is detached, so call this only while
        // attached.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), LogInActivity.class);
        startActivity(intent);
    }
}
