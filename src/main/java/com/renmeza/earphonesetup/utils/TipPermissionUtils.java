/*
 * Requests runtime permissions through PermissionUtils and shows a TopTipPopup with the given text
 * over the current top activity while the system dialog is up. The explain hook shows the popup
 * and then continues the request. Both grant and denial dismiss the popup before forwarding the
 * result to the caller's callback. permDialog is static, so each new explanation replaces the
 * reference held by any earlier one.
 */
package com.renmeza.earphonesetup.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.renmeza.earphonesetup.v3ui.dialogview.TopTipPopup;

import java.util.List;

/**
 * 申请权限时在顶部弹出说明提示
 */
public class TipPermissionUtils {
    private static BasePopupView permDialog;

    public static void requestPermission(String tips, PermissionUtils.SimpleCallback callback, String ... permissions){
        PermissionUtils.permission(permissions)
                .explain(new PermissionUtils.OnExplainListener(){
                    @Override
                    public void explain(UtilsTransActivity activity, List<String> deniedList, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                        // The top activity is used instead of the transparent UtilsTransActivity,
                        // so the tip appears over the caller's screen.
                        permDialog = new XPopup.Builder(ActivityUtils.getTopActivity())
                                .asCustom(new TopTipPopup(ActivityUtils.getTopActivity(),tips))
                                .show();
                        shouldRequest.start(true);
                    }
                })
                .callback(new PermissionUtils.SimpleCallback(){
                    @Override
                    public void onGranted() {
                        // The popup is dismissed only if it was shown. The caller's callback runs
                        // either way.
                        if(null != permDialog && permDialog.isShow()) permDialog.dismiss();
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        if(null != permDialog && permDialog.isShow()) permDialog.dismiss();
                        callback.onDenied();
                    }
                })
                .request();
    }
}
