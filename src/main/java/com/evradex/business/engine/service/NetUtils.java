/*
 * Turns a parameter map into an encrypted request body, then issues a token request and only logs
 * the outcome. The map is serialized with Gson, RSA-encrypted with the public key, Base64-encoded
 * and wrapped in a JsonRootBean. The token call is composed with the io_main transformer and
 * handled by a BaseObserver whose callbacks write the error message or the results to the log.
 */
package com.evradex.business.engine.service;

import android.util.Log;

import com.google.gson.Gson;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.base64.Base64Utils;
import com.evradex.business.common.util.RSAJavaUtil;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.JsonRootBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;

import java.util.Map;

class NetUtils {

    public void post(Map<String, Object> datas) {
        Gson gson = new Gson();
        String postData = gson.toJson(datas);

        // Starts empty, so if encryption throws, the exception is only printed and an empty array
        // is Base64-encoded instead.
        byte[] encryptedData = new byte[0];
        try {
            encryptedData = RSAJavaUtil.encryptByPublicKey(postData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String values = Base64Utils.encode(encryptedData);
        JsonRootBean rootBean = new JsonRootBean();
        rootBean.setRequest(values);

        BuildService.build().getQnToken()
                .compose(RxSchedulerHelper.<BaseReponse<String>>io_main())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void onCodeError(com.evradex.business.common.base.BaseReponse response) {

                    }

                    @Override
                    public void doOnError(String message, int httpCode) {
                        // Failures arrive with a message and an HTTP code; only the message is
                        // logged.
                        Log.e("---getqn", message);
                    }

                    @Override
                    public void doOnNext(BaseReponse<String> reponse) {
                        Log.d("---qn", reponse.getResults().toString());
                    }


                    @Override
                    public void doOnCompleted() {

                    }
                });
    }
}
