/*
 * Shows a grid of tutorial videos fetched through HTTPApi at 20 per page, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. The listener and the network callback share pageNum,
 * totalNum and videoArray. A refresh resets to page 1 with a new array, and load-more advances the
 * page until videoArray holds totalNum rows. Each response appends its rows and gives the whole
 * array to the adapter. Taps on an item open WebviewActivity for its help or guide page, or open
 * VideoPlayActivity with the tapped video and the full loaded list.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.ContentAdapter1;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreVideosActivity extends BaseTitleActivity {

    private GridView mListView;
    private ContentAdapter1 mAdatper;

    private int pageNum = 1;
    private int totalNum;
    /**
     * Rows of all pages since the last refresh; given to the adapter and, as JSON text, to
     * VideoPlayActivity.
     */
    private JSONArray videoArray = new JSONArray();
    private SmartRefreshLayout smartRefreshLayout;
    private JSONArray mList=null;
    @Override
    public int getLayoutID() {
        return R.layout.activity_more_videos;
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour; backClick routes through here.
        super.onBackPressed();
    }

    public void backClick(View v){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        refreshVideoFromNetwork();
        initTitleLayout(R.string.video_tutorial);

    }
    private void initView() {
        smartRefreshLayout =  findViewById(R.id.refreshlayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalNum 45 and 40 rows loaded, page 3 is requested; once 45 or more rows
                // are held, load-more is marked as having no more data.
                if (videoArray.length()>=totalNum){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    pageNum++;
                    refreshVideoFromNetwork();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // A new array is made so the page-1 response appends to an empty list instead of
                // after the old rows.
                videoArray = new JSONArray();
                refreshVideoFromNetwork();
            }
        });

        mListView = (GridView)findViewById(R.id.listview);

        mList = new JSONArray();

        mAdatper = new ContentAdapter1(this);
        mListView.setAdapter(mAdatper);

        mAdatper.setListener(new ContentAdapter1.AdapterListener() {
            @Override
            public void onHelpClick(int position)  {
                try {
                    JSONArray array = mAdatper.getArrayData();
                    JSONObject object = array.getJSONObject(position);

                    // A row lacking either key throws JSONException, which is logged and nothing
                    // opens.
                    String url = object.getString("htmlHelpUrl");
                    String title = object.getString("guideName");

                    Intent intent = new Intent(MoreVideosActivity.this.mContext, WebviewActivity.class);
                    intent.putExtra("Title",title);
                    intent.putExtra("url",url);
                    MoreVideosActivity.this.startActivity(intent);;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCzsmClick(int position){
                try {
                    JSONArray array = mAdatper.getArrayData();
                    JSONObject object = array.getJSONObject(position);

                    // Like the help click, a missing key only logs the exception.
                    String url = object.getString("htmlGuideUrl");
                    String title = object.getString("helpName");

                    Intent intent = new Intent(MoreVideosActivity.this.mContext, WebviewActivity.class);
                    intent.putExtra("Title",title);
                    intent.putExtra("url",url);
                    MoreVideosActivity.this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onImageClick(int position)  {
                try {
                    JSONArray array = mAdatper.getArrayData();
                    JSONObject object = array.getJSONObject(position);
                    // Rows without a video key are skipped, so tapping them does nothing.
                    if (object.has("video")) {
                        String url = object.getString("video");
                        // The title key is read exactly as written; a row missing it or id throws,
                        // and the tap is only logged.
                        String title = object.getString("titel");
                        int id = object.getInt("id");

                        Intent intent = new Intent(MoreVideosActivity.this, VideoPlayActivity.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("Title", title);
                        intent.putExtra("Json", object.toString());
                        intent.putExtra("videoId", id);
                        // The whole loaded list goes along as JSON text together with this video's
                        // id, so the player receives every loaded video and not only this one.
                        intent.putExtra("videoJsonArray", videoArray.toString());
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void refreshVideoFromNetwork(){

        // Asks for page pageNum with 20 rows per page; parsing runs in the callback itself, and
        // only the view updates are posted to the UI thread.
        HTTPApi.getVideoList(pageNum, 20, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code,String error) {
                Log.e("Header",error);
                MoreVideosActivity.this.runOnUiThread(() -> {
                    if (pageNum > 1) {
                        // Rolls back the load-more increment so a retry asks for the same page.
                        pageNum--;
                    }
                    // Both indicators end because either gesture may have started this request.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                });
            }
            @Override
            public void onResponse(Call call, JSONObject object1) throws IOException {

                try {

                    JSONObject obj = object1.getJSONObject("data");

                    // totalNum and videoArray are written here, before the UI post, so the adapter
                    // receives the array after this page is appended.
                    totalNum = obj.getInt("total");

                    JSONArray arr = obj.getJSONArray("rows");
                    for (int i=0;i< arr.length();i++){
                        videoArray.put(arr.get(i));
                    }
                    MoreVideosActivity.this.runOnUiThread(() -> {

                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();

                        Log.e("videoArray1111---",new Gson().toJson(videoArray));

                        // The adapter gets the full accumulated array, not just this page.
                        mAdatper.setArrayData(videoArray);
                    });
                } catch (JSONException e) {
                    // A parse error is only logged.
                    e.printStackTrace();
                }
            }
        });
    }
}
