/*
 * Decides what happens once binding is done, based on the stored user profile. If gender, weight
 * and stature are all set, it posts a refresh event and finishes every activity in
 * BindActivityStack. Otherwise, or with no user info at all, it opens UserInfoV3Activity. A null
 * context does nothing.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.v3ui.activity.UserInfoV3Activity;

import org.greenrobot.eventbus.EventBus;

public class BindWatchUtils {

    public static void bindFinish(Context context) {
        if (context!=null){
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                Log.e("SportManager",  "bindFinish--userInfo:" + (new Gson()).toJson(userInfo));
                String gender = userInfo.getGender();
                int needSet = 0;
                // needSet counts missing fields, one for each of gender, weight and stature.
                needSet=TextUtils.isEmpty(gender)?needSet+1:needSet;
                Double weight = userInfo.getWeight();
                // Weight is truncated before the test, so a weight of 0.4 gives 0 and counts as
                // missing.
                needSet=(weight==null||weight.intValue()==0)?needSet+1:needSet;
                int stature = userInfo.getStature();
                needSet=(stature == 0) ? needSet+1:needSet;
                Log.e("SportManager",  "bindFinish--" +"gender:"+gender+"--weight:"+weight+"--stature:"+stature);
                // Zero means all three fields are filled.
                if (needSet ==0) {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false));
                    BindActivityStack.getInstance().finishAllActivity();
                } else {
                    context.startActivity(new Intent(context, UserInfoV3Activity.class));
                }
            } else {
                // With no stored user, the profile is treated as incomplete.
                context.startActivity(new Intent(context, UserInfoV3Activity.class));
            }
        }
    }
}
