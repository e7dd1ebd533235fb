/*
 * Stand-in for Umeng share's WeChat callback screen
 * (com.umeng.socialize.weixin.view.WXCallbackActivity, library not served): a plain Activity the
 * app's WXEntryActivity extends; WeChat answers arrive through the subclass's own handler.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
