/*
 * Sends the app's WeChat mini-program to WeChat through the WeChat OpenSDK, either as a share card
 * or as a launch request. share first resolves a thumbnail, loaded with Glide from a URL or taken
 * from the app icon. It then hands the thumbnail to send, which compresses it to JPEG and sends a
 * request to the chat scene. Each request builds and registers a fresh IWXAPI, and a refused
 * request is reported with a toast.
 */
package com.evradex.business.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.model.Constants;

import java.io.ByteArrayOutputStream;

/**
 * The app's WeChat mini-program: share a page of it as a card to a WeChat chat, or open it at a
 * page.
 */
public class AppletUtils {

    /**
     * Original id of the app's mini-program.
     */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * Largest thumbnail WeChat takes for a mini-program card.
     */
    private static final int THUMB_LIMIT = 128 * 1024;

    private IWXAPI api(Context context) {
        // The true argument turns on the SDK's signature check of the installed WeChat;
        // registerApp has to run before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        return api;
    }

    /**
     * Shares the mini-program page path as a card with title and description. The card shows
     * imageUrl, or the app icon when it is null or cannot be loaded.
     */
    public void share(final Context context, final String path, String imageUrl, final String title,
                      final String description) {
        // The application context ties the Glide request and the later send to the application, so
        // closing the caller's activity neither cancels the image load nor keeps the activity
        // alive.
        final Context appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(imageUrl)) {
            send(appContext, path, title, description, appIcon(appContext));
            return;
        }
        // Asks Glide for a bitmap fitted to 500×400 pixels; compress then shrinks its bytes if
        // they are still too many.
        Glide.with(appContext).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>(500, 400) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                send(appContext, path, title, description, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed image load still shares the card, with the app icon instead.
                send(appContext, path, title, description, appIcon(appContext));
            }

            // Nothing to release here, because send has already copied the bitmap into JPEG bytes.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void send(Context context, String path, String title, String description, Bitmap thumb) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = BuildService.BASE_URL; // 低版本微信打开的网页
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        // A null icon sends the card without a thumbnail.
        if (thumb != null) {
            message.thumbData = compress(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time stamp gives each request its own transaction id.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 小程序卡片只能分享到会话
        // sendReq returns false when the SDK refuses the request, and the user is told to check
        // that WeChat is installed.
        if (!api(context).sendReq(req)) {
            ToastUtils.show("分享失败，请确认已安装微信");
        }
    }

    /**
     * Opens the mini-program at path.
     */
    public void toWxAl(Context context, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!api(context).sendReq(req)) {
            ToastUtils.show("打开失败，请确认已安装微信");
        }
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit WeChat's limit.
     */
    private static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 70, 50, 30, 10. The loop stops at the first size within THUMB_LIMIT or
        // after 10, so the bytes at quality 10 are returned whatever their size.
        while (out.size() > THUMB_LIMIT && quality > 10) {
            // Discards the previous attempt so only the last encoding is returned.
            out.reset();
            quality -= 20;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    @Nullable
    private static Bitmap appIcon(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        if (icon == null) {
            return null;
        }
        // A BitmapDrawable already holds a bitmap and is used as it is.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables without a size report -1; clamping to at least 1 keeps createBitmap from being
        // given a zero or negative size.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        // Any other drawable, such as an adaptive icon, is drawn onto a new bitmap of its own
        // size.
        icon.draw(canvas);
        return bitmap;
    }
}
