/*
 * Contract for a custom dial implementation. It renders default and edited previews from a
 * CustomDialBean, changes the background and text color, builds a preview bitmap and a string for
 * the bean, and sends the dial with syncDial. Status, progress and new previews go to the
 * CustomDialCallback registered through setCallback.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.graphics.Bitmap;

import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.bean.DialImageBean;

import java.util.ArrayList;

public interface CustomDialInterface {
    void displayDefaultDialPreView(CustomDialBean dialBean);
    void displayDialPreView(CustomDialBean dialBean);
    void changeBGImg(CustomDialBean dialBean);
    void setTextColor(int color);
    void initDialShow(CustomDialBean dialBean);
    String getDIPString(CustomDialBean dialBean);
    Bitmap getPreviewBitmap(CustomDialBean dialBean);
    void syncDial();
    void onDestory();
    int getRoundRadio();

    ArrayList<CustomDialBean> getCustomDialBeanList();

    /**
     * Implementations without background images inherit a newly created empty list rather than
     * null.
     */
    default ArrayList<DialImageBean> getBackgroundImageList(){
        return new ArrayList<>();
    }

    void setCallback(CustomDialCallback customDialCallback);
    interface CustomDialCallback{
        void onlineDialStatus(int status);
        void onProgressChange(int progress);
        void onPreviewChange(Bitmap bitmap);
    }
}
