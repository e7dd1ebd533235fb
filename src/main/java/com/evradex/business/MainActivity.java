/*
 * Main screen that shows tab fragments in one frame and also holds the publish dialog and
 * first-launch setup. initView hides the toolbar, shows a new home fragment, and builds a
 * five-item bottom bar whose selection listener swaps fragments into lay_frame. It also wires the
 * publish button to a dialog whose three actions check the stored VIP count before they open a
 * release screen. After that, privacy shows the privacy dialog on the first launch and starts the
 * SDKs that BaseApplication skipped, and PhoneUtil runs last. Runtime permissions are requested
 * only on launches after the first.
 */
package com.evradex.business;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.baidu.mapapi.CoordType;
import com.amap.api.maps.MapsInitializer;
import com.baidu.mapapi.SDKInitializer;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.PhoneUtil;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.activity.ReleaseActivity;
import com.evradex.business.engine.activity.ShopReleaseProductActivity;
import com.evradex.business.engine.fragment.HomeFragment;
import com.evradex.business.engine.fragment.MessegeFragment;
import com.evradex.business.engine.fragment.MyFragment;
import com.evradex.business.engine.fragment.ShopingFragment;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.view.PagerNavigationTab.SpecialTab;
import com.evradex.business.engine.view.PagerNavigationTab.SpecialTabRound;
import com.evradex.business.engine.view.PrivacyDialog;
import com.evradex.business.engine.widget.HomeFabuDialog;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class MainActivity extends BaseTopBarActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Both selection handlers set this to the most recently selected index.
     */
    int oldPosition;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * A new home fragment is created each time the home tab is chosen, while the other three
     * fragments are created once and then reused.
     */
    private HomeFragment   homeFragment;
    private MyFragment    myFragment;
    private MessegeFragment messageFragment;
    private ShopingFragment   shopingFragment;
    /**
     * Both are reassigned on every selection, and each transaction is committed exactly once.
     */
    private FragmentManager   fragmentManager;
    private FragmentTransaction transaction;
    private NavigationController navigationController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }




    @Override
    protected void initView(Bundle savedInstanceState) {


        setToolbarGone();
        // Shows a home fragment directly, without going through the tab listener, so homeFragment
        // stays null until the home tab is chosen.
        setDefaultFragment();
        PageNavigationView pageBottomTabLayout = findViewById(R.id.tab_pv);
        // On the first launch nothing is requested here; privacy, called below, shows the privacy
        // dialog instead.
        if (!SPUtil.getInstance().IsFirst()) initPermissions();

        // Items are added in order, so home, mall, publish, messages and personal center get
        // indexes 0 to 4. The publish item uses the same icon for its normal and selected states.
        navigationController = pageBottomTabLayout.custom()
                .addItem(newItem(R.mipmap.souye, R.mipmap.shouye_xuanzhong, "首页"))
                .addItem(newItem(R.mipmap.shangcheng, R.mipmap.shangcheng_xuanzhong, "商城"))
                .addItem(newItem(R.mipmap.fabu, R.mipmap.fabu, "发布"))
                .addItem(newItem(R.mipmap.xiaoxi, R.mipmap.xiaoxi_xuanzhong, "消息"))
                .addItem(newItem(R.mipmap.wode, R.mipmap.wode_xuanhzong, "个人中心"))
                .build();
        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                // Index 2 has no case, so selecting the publish item commits an empty transaction
                // and the current fragment stays on screen. Publishing is handled by the fabuLl
                // click listener.
                switch (index) {
                    case 0:
                        // A fresh instance every time, so home tab state is not kept across tab
                        // switches.
                        homeFragment = HomeFragment.newInstance();
                        transaction.replace(R.id.lay_frame, homeFragment);
                        break;
                    case 1:

                        if (shopingFragment == null) {
                            shopingFragment = ShopingFragment.newInstance();
                        }
                        transaction.replace(R.id.lay_frame, shopingFragment);
                        break;
                    case 3:
                        if (messageFragment == null) {
                            messageFragment = MessegeFragment.newInstance();
                        }
                        transaction.replace(R.id.lay_frame, messageFragment);
                        break;
                    case 4:

                        if (myFragment == null) {
                            myFragment = MyFragment.newInstance();
                        }
                        transaction.replace(R.id.lay_frame, myFragment);
                        break;

                }
                oldPosition = index;

                transaction.commit();

            }
        });

        // Each tap builds a new publish dialog and listener. All three callbacks follow the same
        // pattern: a VIP count above zero opens the target screen, and otherwise a contact-support
        // dialog is shown.
        fabuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFabuDialog homeFabuDialog = new HomeFabuDialog(MainActivity.this);
                homeFabuDialog.setOnClickListener(new HomeFabuDialog.OnitemListener() {
                    @Override
                    public void fabuShopping(Dialog dialog) {//发商城
                        // A stored VIP count of zero or less blocks the mall release screen. The
                        // fallback dialog's confirm button only shows a toast and closes the
                        // dialog.
                        if (SPUtil.getInstance().getVipNum() > 0) {
                            startActivity(new Intent(MainActivity.this, ShopReleaseProductActivity.class));
                        } else {
                            new DialogUitl.Builder(MainActivity.this)
                                    .setContent("请先开通此功能再使用")
                                    .setCancelString("我再想想")
                                    .setConfrimString("联系客服")
                                    .setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ToastUtils.show("已通知客服，请等待客服联系");
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                        }

                    }

                    @Override
                    public void caigou(Dialog dialog) {//发采购

                        if (SPUtil.getInstance().getVipNum() > 0) {
                            Intent intent = new Intent(MainActivity.this, ReleaseActivity.class);
                            // Purchase posts open ReleaseActivity with category "1", and the
                            // resource-supply callback opens the same screen with "2".
                            intent.putExtra(Constants.CATEGORIES, "1");
                            startActivity(intent);
                        } else {

                            // Same fallback as the mall action with different wording, and
                            // confirming again only shows the toast.
                            new DialogUitl.Builder(MainActivity.this)
                                    .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                                    .setCancelString("暂不")
                                    .setConfrimString("联系客服")
                                    .setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ToastUtils.show("已通知客服，请等待客服联系");
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                        }



                    }

                    @Override
                    public void ziyuangongying(Dialog dialog) {//资源供应

                        if (SPUtil.getInstance().getVipNum() > 0) {
                            Intent intent = new Intent(MainActivity.this, ReleaseActivity.class);
                            intent.putExtra(Constants.CATEGORIES, "2");
                            startActivity(intent);

                        } else {

                            new DialogUitl.Builder(MainActivity.this)
                                    .setContent("请先开通此功能再使用")
                                    .setCancelString("我再想想")
                                    .setConfrimString("联系客服")
                                    .setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ToastUtils.show("已通知客服，请等待客服联系");
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                        }
                    }
                });
                homeFabuDialog.show();
            }
        });

        // Runs after the tab bar and publish button are set up, and returns at once unless this is
        // the first launch.
        privacy();
        // Creates and runs the phone lookup every time this activity is created, including on the
        // first launch.
        new PhoneUtil(MainActivity.this).getPhone();
    }

    /**
     * On the first launch, calls show on the privacy dialog and then, in the same method, starts
     * the map, analytics, sharing and crash-reporting SDKs. It finishes by creating the location
     * service that BaseApplication.onCreate skipped on this launch.
     */
    private void privacy() {
        if (SPUtil.getInstance().IsFirst()) {

            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.show(this);
            // Uses the same calls and settings as the non-first-launch branch of
            // BaseApplication.onCreate, so the two places have to be kept matching.
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng",
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            PlatformConfig.setWeixin(Constants.APP_ID, "YOUR_WECHAT_APP_SECRET");

            PlatformConfig.setWXFileProvider("com.evradex.business");//分享文件

            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // Sets BaseApplication.locationService, which is null on a first launch until this
            // call.
            BaseApplication.getApplication().setLocationService();
        }
    }


    @BindView(R.id.fabu_ll)
    LinearLayout fabuLl;


    /**
     * Commits a new home fragment into lay_frame and keeps no reference to it.
     */
    private void setDefaultFragment() {

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.lay_frame, HomeFragment.newInstance());
        transaction.commit();
    }


    /**
     * If any one of location, storage write or phone state is missing, all three permissions are
     * requested together with request code 1. If all three are already granted, nothing happens.
     */
    @Override
    public void initPermissions() {     //动态申请 定位、写入存储和读取手机状态权限
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED
        ) {     //任一权限未获取就申请
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE
                    },
                    1);
        }

    }



    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    /**
     * Does the same fragment swap as the page bar listener in initView, for BottomNavigationBar
     * callbacks, and index 2 again commits an empty transaction.
     */
    @Override
    public void onTabSelected(int index) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                homeFragment = HomeFragment.newInstance();
                transaction.replace(R.id.lay_frame, homeFragment);
                break;
            case 1:

                if (shopingFragment == null) {
                    shopingFragment = ShopingFragment.newInstance();
                }
                transaction.replace(R.id.lay_frame, shopingFragment);
                break;
            case 3:
                if (messageFragment == null) {
                    messageFragment = MessegeFragment.newInstance();
                }
                transaction.replace(R.id.lay_frame, messageFragment);
                break;
            case 4:

                if (myFragment == null) {
                    myFragment = MyFragment.newInstance();
                }
                transaction.replace(R.id.lay_frame, myFragment);
                break;

        }
        oldPosition = index;

        transaction.commit();
    }

    /**
     * Unselect and reselect do nothing here, so reselecting a tab through this interface does not
     * reload its fragment.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Builds one standard tab.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        // The first opaque ARGB color is used for unselected text and the second for selected
        // text. Both icons come from the caller.
        SpecialTab normalItemView = new SpecialTab(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(0XFF0056E9);
        normalItemView.setTextCheckedColor(0XFF474747);
        return normalItemView;
    }


    /**
     * Round variant of newItem that takes the same arguments, with gray unselected text and its
     * own selected color.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound normalItemView = new SpecialTabRound(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(Color.GRAY);
        normalItemView.setTextCheckedColor(0XFF009688);
        return normalItemView;
    }
}
