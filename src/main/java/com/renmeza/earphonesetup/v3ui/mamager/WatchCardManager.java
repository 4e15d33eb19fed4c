/*
 * Keeps an in-memory list of watch home cards for one watch model and fills it from two sources: a
 * JSON file cached per model on disk and a server request. getWatchList answers from memory when
 * the list is non-empty and was loaded for the same model id. Otherwise getWatchCardFromServer
 * starts a background file read and the network call side by side. Both paths end in
 * parsingWatchCardData, which rebuilds the shared list and hands it to the listener, so a listener
 * can be called twice: once for the cached file and again when the server array differs from it. A
 * non-empty server response is also written back to the per-model file, and addUserWactchHome
 * forwards a card-list upload to WatchHttpAPI.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.FileUtils;
import com.renmeza.utils.thread.ThreadPoolUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchCardManager {

    public static final String TAG = "WatchCardManager";
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed manager.
     */
    private static volatile WatchCardManager instance;

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from building two managers.
     */
    public static WatchCardManager getInstance() {
        if (instance == null) {
            synchronized (WatchCardManager.class) {
                if (instance == null) {
                    instance = new WatchCardManager();
                }
            }
        }
        return instance;
    }

    public interface WatchCardListener {
        void onResponse(List<WatchHomeCard> data);
    }

    /**
     * The one list object that parsingWatchCardData clears and refills and that every listener
     * receives, so a later parse also changes the list a listener got earlier.
     */
    private List<WatchHomeCard> watchList = new ArrayList<>();

    /**
     * Array last read from the cache file; the network path compares against it to skip a second
     * parse when the server sends the same cards.
     */
    private JSONArray mWatchCardJsonArray;

    /**
     * Model id of the last load request; as an Integer it is null before any load, which never
     * equals a requested id.
     */
    private Integer mWatchModelId;

    private WatchCardManager() {

    }

    /**
     * 获取卡片list
     * 本地有数据，就直接返回
     * 没有就联网取本地、网络数据，优先使用网络数据
     *
     * @param modelId
     * @param listener
     */
    public void getWatchList(int modelId, WatchCardListener listener) {
        // The cached list is reused only for the same model; for example, with cards loaded for
        // model 7, a call for model 8 goes to the server path even though the list is non-empty.
        if (watchList.size() > 0 && Integer.valueOf(modelId).equals(mWatchModelId)) {
            if (listener != null) {
                listener.onResponse(watchList);
            }
        } else {
            getWatchCardFromServer(modelId, listener);
        }
    }

    /**
     * 网络获取卡片数据列表
     *
     * @param watchCardListener
     */
    public void getWatchCardFromServer(int modelId, WatchCardListener watchCardListener) {
        // Recorded before either source answers, so later getWatchList calls compare against this
        // model.
        mWatchModelId = modelId;
        // 缓存文件读取
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<JSONArray>() {

            @Override
            public JSONArray doInBackground() throws Throwable {
                // Cleared first, so a missing or unreadable file of this model returns null
                // rather than the array read for another model.
                mWatchCardJsonArray = null;
                try {
                    //读取机型卡片文件
                    String path = getWatchCardPath(modelId);
                    JSONObject jsonObject = FileUtils.INSTANCE.readJsonFromFile(path);
                    // optJSONArray gives null when "data" is absent or not an array, so the result
                    // stays null; a null or unreadable file lands in the catch with the same
                    // outcome.
                    mWatchCardJsonArray = jsonObject.optJSONArray("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return mWatchCardJsonArray;
            }

            // Parses from the field rather than the parameter; both hold the value returned above,
            // and a null array means no parse and no listener call.
            @Override
            public void onSuccess(JSONArray jsonArray) {
                //解析成卡片数据
                parsingWatchCardData(mWatchCardJsonArray, watchCardListener);
            }
        });
        // 网络获取
        WatchHttpAPI.findUserWactchHome(modelId, new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String error) {
                // The failure toast is posted through the main-thread handler rather than shown
                // from the callback directly.
                ThreadPoolUtil.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        WatchUitls.toastServerOnFailure("findUserWactchHome", error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                // A response without "data", or with an empty array, stops here with no listener
                // call and no file write, so whatever the cache path delivered stays in place.
                if (response != null && response.has("data")) {
                    try {
                        JSONArray cardArray = response.optJSONArray("data");
                        if (cardArray != null && cardArray.length() > 0) {
                            LogUtils.eTag(TAG, "findUserWactchHome \n", "onResponse:" + LogUtils.formatJson(response.toString()));
                            ThreadPoolUtil.MainThreadHandler.getInstance().post(() -> {
                                // The arrays are compared as serialized strings, so the same cards
                                // with keys in a different order count as changed and trigger a
                                // fresh parse.
                                if (mWatchCardJsonArray != null && mWatchCardJsonArray.toString().equals(cardArray.toString())) {
                                    Log.e(TAG, "网络跟缓存数据一样，不更新");
                                } else {
                                    //解析成卡片数据
                                    parsingWatchCardData(cardArray, watchCardListener);
                                }
                            });
                            // The whole response is saved, not just the array, matching the read
                            // side, which takes "data" from the file's top-level object; the file
                            // for this model is overwritten.
                            try {
                                String path = getWatchCardPath(modelId);
                                String strJson = response.toString();
                                File file = new File(path);
                                FileOutputStream out = new FileOutputStream(file);
                                out.write(strJson.getBytes());
                                out.close();
                            } catch (Exception e) {
                                Log.e(TAG, "FileOutputStream--Exception:" + e.toString());
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "findUserWactchHome--Exception:" + e.toString());
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Converts each array element to a WatchHomeCard with Gson into the shared list, then calls
     * the listener once; a null array changes nothing. If an element fails to convert, the list
     * keeps the cards added so far and the listener is not called.
     */
    private void parsingWatchCardData(JSONArray cardArray, WatchCardListener watchCardListener) {
        if (cardArray != null) {
            try {
                watchList.clear();

                for (int i = 0; i < cardArray.length(); i++) {
                    JSONObject jsonObject = cardArray.getJSONObject(i);

                    WatchHomeCard card = new Gson().fromJson(jsonObject.toString(), WatchHomeCard.class);

                    watchList.add(card);
                }
                if (watchCardListener != null) {
                    watchCardListener.onResponse(watchList);
                }
            } catch (Exception e) {
                Log.e(TAG, "parsingWatchCardData--Exception:" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * No separator is inserted after the files directory, so for a directory string ending in "/"
     * and model 12 the result is that directory plus "json/watch_card_12.json".
     */
    private String getWatchCardPath(int modelId) {
        String filePath = JSONRequestManager.getFilesDir();
        String jsonFileName = "json/" + "watch_card" + "_" + modelId + ".json";
        return filePath + jsonFileName;
    }

    /**
     * On failure a toast is posted to the main thread and then the caller's callback runs; on
     * success the response is passed through unchanged; a null callback is allowed for both.
     */
    public void addUserWactchHome(List<WatchHomeCard> cardList, WatchHttpAPI.JsonCallback jsonCallback) {
        WatchHttpAPI.addUserWactchHome(cardList, new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String error) {
                ThreadPoolUtil.MainThreadHandler.getInstance().post(() -> WatchUitls.toastServerOnFailure("addUserWactchHome", error));
                if (jsonCallback != null) {
                    jsonCallback.onFailure(call, errorCode, error);
                }
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                if (jsonCallback != null) {
                    jsonCallback.onResponse(call, response);
                }
            }
        });
    }
}
