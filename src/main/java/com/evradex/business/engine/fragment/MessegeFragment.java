/*
 * Shows a paged message list with pull-to-refresh and load-more, plus four header tiles that each
 * open another screen. Every fetch goes through setPost to the presenter's getMessage with the
 * current page number. A reply arrives in recordMessage, which replaces the rows for page 1 and
 * appends them for later pages; a failure arrives in getCarError. Both callbacks stop the refresh
 * and load-more animations. The page field is the state shared between the refresh listener and
 * both callbacks.
 */
package com.evradex.business.engine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BaseFragment;
import com.evradex.business.engine.activity.CollectionActivity;
import com.evradex.business.engine.activity.FansActivity;
import com.evradex.business.engine.activity.InteractionActivity;
import com.evradex.business.engine.activity.ZanActivity;
import com.evradex.business.engine.adapter.MessegeAdapter;
import com.evradex.business.engine.bean.FansBean;
import com.evradex.business.engine.bean.MessegeDetailBean;
import com.evradex.business.engine.bean.MessegeFragmentBean;
import com.evradex.business.engine.presenter.FansPresenter;
import com.evradex.business.engine.view.FansView;

import java.util.List;

public class MessegeFragment extends BaseFragment<FansPresenter> implements FansView {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_fans)
    RelativeLayout rl_fans;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * One-based number of the page most recently requested; recordMessage reads it to choose
     * between replacing and appending, and getCarError rolls it back.
     */
    private int page = 1;

    MessegeAdapter messegeAdapter;


    /**
     * Sets no arguments Bundle, so the fragment needs no extras to start.
     */
    public static MessegeFragment newInstance(){
        MessegeFragment messegeFragment =new MessegeFragment();
        return messegeFragment;
    }

    @Override
    protected void initView() {
        messegeAdapter = new MessegeAdapter();
        mRecyclerview.setAdapter(messegeAdapter);
        // Vertical layout, not reversed, so page 1 is at the top and appended pages follow below.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Load-more starts off and is turned on once a reply brings a non-empty page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is advanced before the request is sent; getCarError moves it back
                // when the load-more fails.
                page++;
                setPost(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to page 1, so recordMessage replaces the list instead of appending
                // to it.
                page = 1;
               setPost(page);
            }
        });

        // First load of page 1, sent as soon as the list is set up.
        setPost(page);

    }

    /**
     * The parameter shadows the field; every caller here passes the field itself.
     */
    private void setPost(int page){
        mPresenter.getMessage(page);
    }

    @Override
    protected int getLayoutView() {

        return R.layout.fragment_messege;
    }

    @Override
    protected FansPresenter createPresenter() {
        // The host activity is cast to BaseActivity, so hosting this fragment elsewhere throws
        // ClassCastException.
        return new FansPresenter((BaseActivity) getActivity(),this);
    }


    /**
     * Each of the four tiles opens its own activity with no extras; any other id falls to the
     * empty default.
     */
    @OnClick({R.id.rl_fans, R.id.rl_zan, R.id.rl_shoucang, R.id.rl_hudong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fans:
                 startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.rl_zan:
                startActivity(new Intent(getActivity(), ZanActivity.class));
                break;
            case R.id.rl_shoucang:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.rl_hudong:
                 startActivity(new Intent(getActivity(), InteractionActivity.class));
                break;
            default:
        }
    }

    @Override
    public void recordDetail(List<FansBean> detailBeans) {

    }

    @Override
    public void recordMessage(List<MessegeFragmentBean> messegeFragmentBean) {
        // Both animations are stopped first, whichever of refresh or load-more this reply answers.
        endSmart();

        // An empty page disables load-more; an empty page 1 also clears the rows on screen.
        if (messegeFragmentBean.size()==0){
            smartRefresh.setEnableLoadMore(false);
            if (page == 1) {
                messegeAdapter.setData(messegeFragmentBean);
            }
        }else {
            // Example: page 2 brings 10 rows, so load-more stays on and the rows are appended;
            // page 3 then comes back empty, which disables load-more and keeps the 10 rows, and
            // page stays 3.
            smartRefresh.setEnableLoadMore(true);

            if (page == 1) {
                messegeAdapter.setData(messegeFragmentBean);
            } else {
                messegeAdapter.addData(messegeFragmentBean);
            }
        }
            // The context is handed to the adapter after every reply, including empty ones.
            messegeAdapter.setContext(getActivity());

    }

    @Override
    public void recordsendMsgdetail(List<MessegeDetailBean> detailBeans) {

    }

    @Override
    public void recordActionResult(String bean) {

    }

    @Override
    public void goLogin() {
        backLogin();
    }

    @Override
        public void onResume() {
            super.onResume();

        }



    @Override
    public void getCarError(String error) {
        // Example: load-more moved page from 2 to 3 and the request failed; page drops back to 2
        // so the next load-more asks for 3 again. A failed page 1 leaves page at 1.
        endSmart();
        if (page > 1) {
            page--;
        }
    }



    /**
     * Calls both finish methods whichever one is running.
     */
    private void endSmart(){

        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();

    }

}
