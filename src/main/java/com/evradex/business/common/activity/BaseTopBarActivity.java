/*
 * Wraps each subclass screen in a shared title bar: onCreate sets a common layout, looks up the
 * toolbar, title and right-side views, inflates the subclass layout into the content frame and
 * binds ButterKnife there. It then calls createPresenter, initView and initData, sets the back
 * arrow and colors the status bar, in that order, so each hook can use what the earlier steps
 * made. The toolbar arrow, onBackPressed and the back key all end in onBackResult, which finishes
 * the activity by default.
 */
package com.evradex.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.evradex.business.R;
import com.evradex.business.common.base.BaseActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.StringUtil;

public abstract class BaseTopBarActivity<P extends BasePresenter> extends BaseActivity {

    /**
     * 标题栏视图
     */
    protected Toolbar toolbar;
    /**
     * 显示布局视图的内容
     */
    protected FrameLayout viewContent;
    /**
     * 标题
     */
    protected TextView tvTitle;
    /**
     * 右边按钮
     */
    protected TextView tvRight;
    protected ImageView ivRight;

    /**
     * Read by setTopLeftButton after initView and initData, so clearing it in either hook through
     * hideLeftBack leaves the toolbar with no arrow and no click handler.
     */
    protected boolean isLeftBackShow = true;


    protected P mPresenter;

    /**
     * 这个Unbinder的作用就是避免内存泄露
     */
    private Unbinder unbinder;


    /**
     * 在这个方法中，加载UI布局
     */
    protected abstract int getLayoutView();

    /**
     * 一些View相关的初始化，findViewById等
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 从Intent或Bundle中获取数据，以及对应的操作
     */
    protected void initData(Intent intent) {

    }

    /**
     * 初始化Presenter
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("---ActivityName", this.getClass().getSimpleName());
        if (unbinder == null) {

            setContentView(R.layout.activity_base_top_bar);

            toolbar = findViewById(R.id.toolbar);
            viewContent = findViewById(R.id.viewContent);
            tvTitle = findViewById(R.id.tvTitle);
            tvRight = findViewById(R.id.tvRight);
            ivRight = findViewById(R.id.ivRight);
            // Passing viewContent as root attaches the subclass layout to it, and binding against
            // viewContent means @BindView fields are looked up only inside that frame.
            LayoutInflater.from(this).inflate(getLayoutView(), viewContent);
            unbinder = ButterKnife.bind(this, viewContent);


            mPresenter = createPresenter();

            initView(savedInstanceState);

            initData(getIntent());

            setTopLeftButton();

            initStatusBar();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Hides the bar with GONE, which frees its space, and resets all padding on viewContent to
     * zero.
     */
    protected void setToolbarGone() {
        toolbar.setVisibility(View.GONE);
        viewContent.setPadding(0, 0, 0, 0);
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.5f)
                .init();
    }
    public void hideLeftBack() {
        this.isLeftBackShow = false;
    }

    /**
     * Writes only tvTitle and skips super, so the window title itself is unchanged; null or empty
     * text is ignored and the previous title stays.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }



    /**
     * 负责设置左边按钮的事件
     */
    protected void setTopLeftButton() {
        if (!isLeftBackShow) {
            return;
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    onBackResult();
                }
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }


    /**
     * 设置右边按钮事件
     */
    protected void setTopRightButton(String text, View.OnClickListener onClickListener) {
        // Null or empty text leaves tvRight, its visibility and its listener as they were.
        if (!StringUtil.isEmpty(text)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
            tvRight.setOnClickListener(onClickListener);
        }
    }

    protected void setTopRightImage(int res, View.OnClickListener onClickListener) {
        // Valid resource ids are positive, so 0 or a negative value is taken as no image and
        // ivRight is left untouched.
        if (res > 0) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(res);
            ivRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * Resolves the string resource and routes it through setTitle(CharSequence), so an empty
     * string is ignored the same way.
     */
    @Override
    public void setTitle(int titleId) {
        final CharSequence title = getText(titleId);
        setTitle(title);
    }

    /**
     * 设置标题栏隐藏还是显示
     */
    public void showToolbar(boolean visibility) {
        if (toolbar != null) {
            toolbar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 当事件发生时，调用此方法。
     * 比如回退键，比如结束当前Activity
     */
    protected void onBackResult() {
        finish();
    }

    /**
     * Back handling is left to onBackResult, so an override decides whether the activity closes.
     */
    @Override
    public void onBackPressed() {
        onBackResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down calls onBackResult and consumes the key, so onBackPressed is not
        // dispatched for the same press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackResult(); // 按下的如果是BACK
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding, then the ImmersionBar state kept for this activity.
        if (null != unbinder) {
            unbinder.unbind();
        }
        ImmersionBar.with(this).destroy();

    }


    /**
     * Delegates to BaseActivity.goLogin, which clears the stored login keys, finishes this screen
     * and starts LogInActivity.
     */
    public void backLogin(){
        goLogin();
    }


}
