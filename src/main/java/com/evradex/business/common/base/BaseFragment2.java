/*
 * Wraps the subclass layout in a StateLayout that shows a loading state first, and runs init once,
 * the first time the page is both visible to the user and has a view. About 300 ms after init the
 * content replaces the loading state. Subclasses also receive search text through search.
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

import com.lxj.statelayout.StateLayout;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.LogInActivity;
import com.evradex.business.engine.model.Constants;

public abstract class BaseFragment2<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    View view;
    StateLayout stateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view and its StateLayout are built once and returned again on later calls, while
        // createPresenter runs on every call.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
            stateLayout = new StateLayout(getContext()).wrap(view).showLoading();
        }
        mPresenter = createPresenter();
        return stateLayout;
    }

    protected abstract P createPresenter();

    /*
     * 当View创建完成后初始化数据 - 这样不会导致由于View还未创建完成而导致的空指针问题
     *
     * @param view view
     */
    public abstract void init(View view);

    public abstract void search(String text);

    public void toast(String text) {
    }


    /*
     * 获取当前布局资源文件
     *
     * @return 布局文件资源ID
     */
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        safeInit();
    }


    /*
     为了兼容 ViewPager的使用，这里进行getUserVisibleHint判断，初始化完成后只进行一次
     */
    boolean isInit = false;

    /**
     * Called from both onResume and setUserVisibleHint because either may come first;
     * setUserVisibleHint can arrive before onCreateView, while view is still null, and isInit
     * stops a later visible call from running init again.
     */
    private void safeInit() {
        if (getUserVisibleHint() && view != null && !isInit) {
            isInit = true;
            init(view);
            // showContent is posted on the StateLayout, so it runs on the UI thread after the 300
            // ms delay.
            stateLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stateLayout.showContent();
                }
            }, 300);

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        safeInit();
    }


    public void backLogin(){
        SPUtil.getInstance().remove(Constants.TOKEN);
        SPUtil.getInstance().remove(Constants.USER_INFO);
        SPUtil.getInstance().remove(Constants.LOGIN_BEAN);
        SPUtil.getInstance().remove(Constants.USER_ID);
        SPUtil.getInstance().remove(Constants.VIP_NUM);
        getActivity().finish();
        Intent intent = new Intent(getActivity(), LogInActivity.class);
        startActivity(intent);
    }


}
