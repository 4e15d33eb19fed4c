/*
 * Reads the current user's weight and unit from UserManager and turns them into a WeightInfoBean.
 * One form holds positions into two picker lists plus a unit index, and the other holds display
 * text with a localized unit label. Both methods return null when there is no user; the list-based
 * one also returns null if anything inside throws.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.v3ui.bean.WeightInfoBean;

import java.util.List;

public class UserBaseInfoUtil {
    /***
     * 获取体重
     * @return
     */
    public static WeightInfoBean getWeightInfo(List<String> weight1List, List<String> weight2List) {
        // Any exception, such as a null list or a null entry, is printed and ends in a null
        // return.
        try {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                Log.e("SportManager", "getWeightInfo--userInfo:" + new Gson().toJson(userInfo));
                String weightStr = String.valueOf(userInfo.getWeight());
                //整数
                int weight1Position = 30;
                //小数
                int weight2Position = 0;
                int unitPosition = 0;
                if (!TextUtils.isEmpty(weightStr)) {
                    String[] weights = weightStr.split("\\.");
                    // A weight string with no dot keeps the defaults, 30 for the whole part and 0
                    // for the fraction.
                    if (weights.length > 1) {
                        String weight1 = weights[0];
                        for (int i = 0; i < weight1List.size(); i++) {
                            // The whole part needs an exact match; for example 65.5 looks up "65".
                            if (weight1List.get(i).equals(weight1)) {
                                weight1Position = i;
                                break;
                            }
                        }
                        String weight2 = weights[1];
                        for (int i = 0; i < weight2List.size(); i++) {
                            // The fraction uses contains, so the first entry that contains "5"
                            // wins, and that may not be "5" itself.
                            if (weight2List.get(i).contains(weight2)) {
                                weight2Position = i;
                                break;
                            }
                        }
                    }
                }
                // Units are 1-based: 1 maps to index 0 and 2 to index 1, and values below 1 fall
                // back to 0.
                unitPosition = userInfo.getWeightUnit() >= 1 ? (userInfo.getWeightUnit() - 1) : 0;
                Log.e("SportManager", "weightStr:" + weightStr + "--weight1Index:" + weight1Position + "--weight2Index:" + weight2Position + "--weightUnitIndex:" + unitPosition);

                return new WeightInfoBean(weight1Position, weight2Position, unitPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //新的体重显示
    public static WeightInfoBean getWeightInfo(Context context) {
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            Double weightDouble = user.getWeight();
            String weight = String.valueOf(weightDouble);
            // A missing weight is shown as "0"; otherwise the Double's own text is used, for
            // example "70.0".
            if (weightDouble == null) {
                weight = "0";
            }
            String unitStr = "(" + context.getResources().getString(R.string.kilogram) + ")";
            // Only unit 2 gives the pound label; any other unit is shown as kilograms.
            if (user.getWeightUnit() == 2) {
                unitStr = "(" + context.getResources().getString(R.string.pound) + ")";
            } else {
                unitStr = "(" + context.getResources().getString(R.string.kilogram) + ")";
            }
            return new WeightInfoBean(weight, unitStr);
        }
        return null;
    }
}
