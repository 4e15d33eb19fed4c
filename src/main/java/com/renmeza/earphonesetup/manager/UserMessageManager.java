/*
 * Singleton that wraps two asynchronous HTTPApi calls: one fetches the message-center items for
 * the device's country code, the other marks messages as read. Results arrive through
 * MineMessageCallback and UnReadCallback, and either callback may be null. getUserMessageCenter
 * parses the "data" array into UserMessageItemBean objects with Gson and sums their unread counts.
 * setHaveRead passes on the "data" integer as the new unread count. HTTP failures are forwarded
 * with their code and message, but a parse exception is only printed and no callback runs.
 */
package com.renmeza.earphonesetup.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.model.UserMessageItemBean;
import com.renmeza.earphonesetup.utils.HTTPApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserMessageManager {

    private static volatile UserMessageManager instance;

    public static UserMessageManager getInstance() {
        if (instance == null) {
            synchronized (UserMessageManager.class) {
                if (instance == null) {
                    instance = new UserMessageManager();
                }
            }
        }
        return instance;
    }

    public void getUserMessageCenter(MineMessageCallback mineMessageCallback) {
        // The country is the two-letter region of the default locale, such as "US".
        HTTPApi.getUserMessageCenter(Locale.getDefault().getCountry(), new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int responseCode, String errorMsg) {
                Log.i("getPersonalMessageNoti", "getUserMessageCenter--onFailure:" + responseCode + "--errorMsg:" + errorMsg);
                if (mineMessageCallback != null) {
                    mineMessageCallback.onFailure(responseCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                try {
                    Log.i("getPersonalMessageNoti", "getUserMessageCenter:" + response.toString());
                    JSONArray jsonArray = response.optJSONArray("data");
                    // A missing or empty "data" array calls neither callback, so the caller gets
                    // no reply.
                    if (jsonArray != null) {
                        int haveUnReadAllCount = 0;
                        if (jsonArray.length() > 0) {
                            List<UserMessageItemBean> dataList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObj = jsonArray.optJSONObject(i);
                                // Null entries are skipped. Items with unread 2, 0 and 3 give a
                                // total of 5.
                                if (jObj != null) {
                                    UserMessageItemBean itemBean = new Gson().fromJson(jObj.toString(), UserMessageItemBean.class);
                                    haveUnReadAllCount += itemBean.getUnread();
                                    dataList.add(itemBean);
                                }
                            }

                            if (mineMessageCallback != null) {
                                mineMessageCallback.onResponse(dataList, haveUnReadAllCount);
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    // 将type对应的消息置为已读
    public void setHaveRead(int type, int id, UnReadCallback unReadCallback) {
        HTTPApi.setHaveRead(type, id, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int responseCode, String errorMsg) {
                Log.i("getPersonalMessageNoti", "setHaveRead--onFailure:" + responseCode + "--errorMsg:" + errorMsg);
                if (unReadCallback != null) {
                    unReadCallback.onFailure(responseCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                Log.i("getPersonalMessageNoti", "setHaveRead:" + response.toString());
                try {
                    // optInt returns 0 when "data" is missing or not a number, so the callback
                    // then reports 0 unread.
                    int un_read = response.optInt("data");
                    if (unReadCallback != null) {
                        unReadCallback.onResponse(un_read);
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the parsed items with their summed unread count, or the HTTP failure.
     */
    public interface MineMessageCallback {
        void onFailure(int responseCode, String errorMsg);
        void onResponse(List<UserMessageItemBean> dataList, int haveUnReadAllCount);
    }

    /**
     * Receives the unread count returned by the server after a mark-read call.
     */
    public interface UnReadCallback {
        void onFailure(int responseCode, String errorMsg);
        void onResponse(int unReadCount);
    }

}
