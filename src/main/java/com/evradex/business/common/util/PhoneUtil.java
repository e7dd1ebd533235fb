package com.evradex.business.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.evradex.business.BaseApplication;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.GetPhoneBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.model.Constants;

/**
 * The customer-service phone: getPhone fetches it from the server's system config and keeps it
 * (BaseApplication.phone and SPUtil under Constants.PHONE); toCall opens the dialer with it.
 */
public class PhoneUtil {

    /**
     * The number is kept app-wide, so the calling screen is not needed after construction.
     */
    public PhoneUtil(Context context) {
    }

    /**
     * Asks /api/userinfo/systemConfig/get for the service phone and stores a non-empty answer;
     * on failure the number stored before stays.
     */
    public void getPhone() {
        BuildService.build().getPhone().compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<GetPhoneBean>() {
                    @Override
                    public void doOnNext(BaseReponse<GetPhoneBean> response) {
                        GetPhoneBean bean = response.getResults();
                        if (bean != null && !TextUtils.isEmpty(bean.getPhone())) {
                            BaseApplication.phone = bean.getPhone();
                            SPUtil.getInstance().saveParam(Constants.PHONE, bean.getPhone());
                        }
                    }

                    @Override
                    public void doOnError(String s, int errorCode) {
                        Log.e("PhoneUtil", s);
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void onCodeError(BaseReponse errorCode) {
                        Log.e("PhoneUtil", String.valueOf(errorCode.getMessage()));
                    }
                });
    }

    /**
     * Opens the dialer with the stored service phone (the user still presses call).
     */
    public static void toCall() {
        String phone = BaseApplication.phone;
        if (TextUtils.isEmpty(phone)) {
            phone = SPUtil.getInstance().getPhone();
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("暂未获取到客服电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.getApplication().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("无法拨打电话");
        }
    }
}
