// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView): a popup laid over the activity's window. The content
// (getImplLayoutId inflated into the container the subclass makes) is created once, when the builder hands the popup
// out (or on the first show); onCreate runs on the first show. A tap outside the content or the back key dismisses
// it when the options allow. Its lifecycle is created on the first show, resumed while shown and destroyed with the
// popup.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean contentAdded;
    private boolean created;
    private boolean showing;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** A destroyed popup's lifecycle stays destroyed. */
    private void moveTo(Lifecycle.State state) {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycle.setCurrentState(state);
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The view holding the popup's content; subclasses place it. */
    protected ViewGroup getPopupContainer() {
        return this;
    }

    /** Inflates the content layout into the container. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), getPopupContainer(), true);
        }
    }

    /** Puts the content in the container once: XPopup.Builder does it when it hands the popup out, else the first show. */
    public void ensureContent() {
        if (!contentAdded) {
            contentAdded = true;
            addInnerContent();
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (showing) return this;
        ensureContent();
        if (!created) {
            created = true;
            moveTo(Lifecycle.State.CREATED);
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        Activity activity = activityOf(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
        } else {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, params);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            dialog.setOnCancelListener(d -> dismiss());
            dialog.show();
        }
        showing = true;
        moveTo(Lifecycle.State.RESUMED);
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.dismiss();
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        moveTo(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            moveTo(Lifecycle.State.DESTROYED);
            onDestroy();
        }
    }

    public void dismissWith(Runnable afterDismiss) {
        dismiss();
        if (afterDismiss != null) afterDismiss.run();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            View content = getPopupContainer() == this ? (getChildCount() > 0 ? getChildAt(0) : null) : getPopupContainer();
            Rect r = new Rect();
            if (content == null || !content.getGlobalVisibleRect(r) || !r.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
