/*
 * Application subclass that stores itself as a static instance in onCreate and sets up shared
 * services before any activity runs. It configures the video player, loads city and province data,
 * gets the vibrator, and initializes the toast and preference helpers. The preference helper has
 * to be ready first because the first-launch check that follows reads from it. Maps, analytics,
 * sharing, crash reporting and the location service start here only on launches after the first
 * one. On the first launch, MainActivity.privacy makes the same calls after it shows its privacy
 * dialog.
 */
package com.evradex.business;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.amap.api.maps.MapsInitializer;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hjq.toast.ToastUtils;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yc.kernel.factory.PlayerFactory;
import com.yc.kernel.utils.PlayerFactoryUtils;
import com.yc.video.config.VideoPlayerConfig;
import com.yc.video.player.VideoViewManager;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.engine.bean.MyBean;
import com.evradex.business.engine.model.Constants;
import com.evradex.business.engine.service.LocationService;

public class BaseApplication extends Application {
    /**
     * Assigned in onCreate, and getApplication returns it unchanged.
     */
    private static BaseApplication instance;
    public static boolean isVip;

    /**
     * Copies the build's debug flag, which the release BuildConfig sets to false.
     */
    public static boolean isDebug=BuildConfig.DEBUG;

    public static BaseApplication getApplication() {
        return instance;
    }
    /**
     * Stays null on a first launch until MainActivity calls setLocationService; on later launches
     * onCreate creates it.
     */
    public LocationService locationService;
    public Vibrator mVibrator;
    public static String phone;

    public static synchronized BaseApplication getInstance() {
        if (instance == null)
            instance = new BaseApplication();
        return instance;
    }
    public static MyBean myBean;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        Log.d("Application", "onCreate");
        super.onCreate();
        instance = this;


        /*---------------视频播放相关----------------------begin*/
        PlayerFactory playerFactory = PlayerFactoryUtils.getPlayer(2);
        // Passes player factory type 2 to the global video config, with logging turned on and
        // mobile-network playback allowed without a prompt.
        VideoViewManager.setConfig(VideoPlayerConfig.newBuilder()
                .setContext(this)
                .setLogEnabled(true)//视频播放的时候可以在logcat看见播放的日志输出
                .setPlayerFactory(playerFactory)//设置视频解码器工厂:PlayerFactory
                .setPlayOnMobileNetwork(true)//设置移动网络观看视频时不再提醒
                .build());
        /*---------------视频播放相关----------------------end*/



        CityListLoader.getInstance().loadCityData(this);//选择城市用的
        CityListLoader.getInstance().loadProData(this);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        ToastUtils.init(this);
        // Has to run before the IsFirst check below, which reads from the preference helper that
        // this call initializes.
        SPUtil.getInstance().init(this);
        // Skipped on the first launch, because MainActivity.privacy repeats these calls then; any
        // change to keys or settings must be made in both places.
        if (!SPUtil.getInstance().IsFirst()) {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            locationService = new LocationService(getApplicationContext());
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng",
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            PlatformConfig.setWeixin(Constants.APP_ID, "YOUR_WECHAT_APP_SECRET");
            PlatformConfig.setWXFileProvider("com.evradex.business");//分享文件
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    /**
     * MainActivity calls this after first-launch setup, because onCreate left the location service
     * unset on that launch.
     */
    public void setLocationService() {
        locationService = new LocationService(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        Log.d("Application", "onTerminate");
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        Log.d("Application", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d("Application", "onTrimMemory");
        super.onTrimMemory(level);
    }


}
