/*
 * Activity that the WeChat SDK opens to deliver callbacks, extending the Umeng WXCallbackActivity.
 * onCreate builds an IWXAPI for Constants.APP_ID and passes the launch intent to it. onNewIntent
 * does the same for intents that reach an existing instance, so each intent is routed to onReq or
 * onResp. onResp logs the result code under the tag WXTest and then finishes the activity. onReq
 * splits the extra text of show-message requests at the first '='.
 */
package com.evradex.business.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.evradex.business.R;
import com.evradex.business.engine.model.Constants;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static final String WECHAT_APP_ID = Constants.APP_ID;
    private static String TAG = "MicroMsg.WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accurate_item);

        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest intent, because onNewIntent alone
        // does not replace it.
        setIntent(intent);
        // api is already set here, because onCreate always runs before onNewIntent on the same
        // instance.
        api.handleIntent(intent, this);
    }

    /**
     * 发送到微信请求的响应结果
     */
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("WXTest", "onResp OK");
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                break;
        }
        // finish runs for every result code, so the activity closes once any response has been
        // handled.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                String extInfo = null;
                if (req instanceof ShowMessageFromWX.Req) {
                    //微信传回的附加消息
                    WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;
                    extInfo = wxMsg.messageExt;
                    // The text must be non-empty and contain '='. For "a=b=c", arg is "a" and con
                    // is "b=c", the text after the first '='.
                    if (!TextUtils.isEmpty(extInfo) && extInfo.indexOf("=") >= 0){
                        String arg = extInfo.substring(0,extInfo.indexOf("="));
                        String con = extInfo.substring(arg.length() + 1, extInfo.length());

                    }
                }
                break;
            default:
                break;
        }
    }
}
