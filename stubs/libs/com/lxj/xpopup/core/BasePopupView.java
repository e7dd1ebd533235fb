/*
 * Stand-in for XPopup's base popup (com.lxj.xpopup.core.BasePopupView, library not served).
 * Own code written from the app's popups: a FrameLayout that, on show(), inflates the
 * subclass's getImplLayoutId() layout once, calls onCreate() once, puts itself in a Dialog
 * (public field dialog) and calls onShow(); dismiss() closes the Dialog and calls onDismiss().
 * The Builder's callback hears both. Tapping the shadow around the content or Back dismisses.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    /** Content centred in the screen. */
    protected static final int KIND_CENTER = 0;
    /** Content at the bottom of the screen, full width. */
    protected static final int KIND_BOTTOM = 1;
    /** Content right under PopupInfo.atView, full width, shadow below it only. */
    protected static final int KIND_PART_SHADOW = 2;
    /** Content filling the screen. */
    protected static final int KIND_FULL_SCREEN = 3;

    private static final int STATUS_DISMISS = 0;
    private static final int STATUS_SHOW = 1;

    /** Options from XPopup.Builder.asCustom; defaults when the popup is shown without a Builder. */
    public PopupInfo popupInfo;
    /** The window the popup is shown in; a new one each time it is shown. */
    public Dialog dialog;

    private final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImplContainer implContainer;
    private boolean created = false;
    private int status = STATUS_DISMISS;

    public BasePopupView(@NonNull Context context) {
        this(context, KIND_CENTER);
    }

    protected BasePopupView(@NonNull Context context, int kind) {
        super(context);
        this.kind = kind;
        setBackgroundColor(kind == KIND_FULL_SCREEN ? Color.TRANSPARENT : 0x80000000);
        // A tap on the shadow (outside the content, which consumes its own taps) closes the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Layout resource of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest height of the content in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, after the content layout has been inflated into this view. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Shows the popup if it is hidden, hides it if it is shown. */
    public void toggle() {
        if (status == STATUS_SHOW) {
            dismiss();
        } else {
            show();
        }
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return this;
        }
        if (status == STATUS_SHOW) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            createContent();
            created = true;
            onCreate();
        }
        implContainer.maxHeight = getMaxHeight();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }

        final Dialog newDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        newDialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newDialog.setCanceledOnTouchOutside(true);
        // Closed from outside (Back, or the caller dismissing the dialog field directly).
        newDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (d == dialog && status == STATUS_SHOW) {
                    afterDismiss();
                }
            }
        });
        Window window = newDialog.getWindow();
        if (window != null) {
            placeWindow(window);
        }
        dialog = newDialog;
        status = STATUS_SHOW;
        newDialog.show();
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            EditText editText = findEditText(implContainer);
            if (editText != null) {
                editText.requestFocus();
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        if (status != STATUS_SHOW) {
            return;
        }
        status = STATUS_DISMISS;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        afterDismiss();
    }

    private void afterDismiss() {
        status = STATUS_DISMISS;
        if (popupInfo != null && popupInfo.isDestroyOnDismiss && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    private void createContent() {
        implContainer = new ImplContainer(getContext());
        // The content consumes its own taps, so only taps on the shadow dismiss.
        implContainer.setClickable(true);
        if (kind == KIND_FULL_SCREEN) {
            implContainer.setBackgroundColor(Color.WHITE);
        }
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            View implView = LayoutInflater.from(getContext()).inflate(layoutId, implContainer, false);
            implContainer.addView(implView);
        }
        FrameLayout.LayoutParams params;
        switch (kind) {
            case KIND_BOTTOM:
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                break;
            case KIND_PART_SHADOW:
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        Gravity.TOP);
                break;
            case KIND_FULL_SCREEN:
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                break;
            default:
                params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
                break;
        }
        addView(implContainer, params);
    }

    private void placeWindow(Window window) {
        int softInput = Boolean.FALSE.equals(popupInfo.isMoveUpToKeyboard)
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            softInput |= WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        }
        window.setSoftInputMode(softInput);
        if (kind == KIND_PART_SHADOW && popupInfo.atView != null) {
            // The window starts at the bottom edge of the anchor; what is above stays uncovered.
            int[] location = new int[2];
            popupInfo.atView.getLocationOnScreen(location);
            int top = location[1] + popupInfo.atView.getHeight();
            int screenHeight = XPopupUtils.getScreenHeight(getContext());
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.TOP | Gravity.START;
            attributes.x = 0;
            attributes.y = top;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = Math.max(1, screenHeight - top);
            window.setAttributes(attributes);
            if (popupInfo.isClickThrough) {
                // Touches outside this window go to the activity below.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holder of the inflated content; keeps its height within getMaxHeight(). */
    private static class ImplContainer extends FrameLayout {
        int maxHeight;

        ImplContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeight > 0) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
