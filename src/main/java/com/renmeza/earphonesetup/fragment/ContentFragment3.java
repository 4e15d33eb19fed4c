/*
 * Builds a discovery page with a media banner and five optional sections: videos, product manuals,
 * headphone reviews, scene descriptions and common problems. onCreateView wires each view to its
 * adapter, draws cached JSON from findTop.json if the file exists, and then asks the server for
 * fresh data using the current device name. A response whose text differs from the cache is drawn
 * on the main thread and written over the cache file. onInitFindView is the single renderer for
 * both sources: it shows or hides each section by its key. Fifteen seconds after each banner
 * start, MyHandler pauses banner video; pause and hide cancel that message.
 */
package com.renmeza.earphonesetup.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.CommonProblemActivity;
import com.renmeza.earphonesetup.activity.CommonRichTextActivity;
import com.renmeza.earphonesetup.activity.DescriptionActivity;
import com.renmeza.earphonesetup.activity.HeadPhoneReviewActivity;
import com.renmeza.earphonesetup.activity.MoreVideosActivity;
import com.renmeza.earphonesetup.activity.SceneDescriptionActivity;
import com.renmeza.earphonesetup.activity.VideoPlayActivity;
import com.renmeza.earphonesetup.adapter.CepingAdapter;
import com.renmeza.earphonesetup.adapter.ContentRecyclerAdapter;
import com.renmeza.earphonesetup.adapter.DescriptionRecyclerAdapter;
import com.renmeza.earphonesetup.adapter.QAAdapter;
import com.renmeza.earphonesetup.adapter.ScenesAdapter;
import com.renmeza.earphonesetup.loader.GlideImageLoader;
import com.renmeza.earphonesetup.loader.IjkVideoLoader;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.view.CustomBanner;
import com.renmeza.earphonesetup.view.NoScrollListview;
import com.renmeza.earphonesetup.view.SpacesItemDecoration;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.StatusBarUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentFragment3 extends Fragment {

    private View mView;
    private RecyclerView videoRecyclerView;
    private NoScrollListview cepingListView;
    private CepingAdapter mCepingAdapter;
    private QAAdapter mQAAdapter;
    private JSONArray mList;
    private JSONArray mCepingList;

    private RecyclerView descriptionRecyclerView;

    private ContentRecyclerAdapter mVideoAdatper;
    private DescriptionRecyclerAdapter mdescriptionAdatper;

    private TextView moreVideoBtn;
    private TextView moreDescriptionBtn;

    private LinearLayout videoLayout;
    private LinearLayout manualLayout;
    private LinearLayout scenarioLayout;
    private LinearLayout reviewLayout;
    private LinearLayout problemLayout;

    private int showItemCount = 6;
    /**
     * Last value passed to onHiddenChanged; onResume reads it so it does not resume banner
     * playback or recolour the status bar while the fragment is hidden.
     */
    private boolean hidden;
    /**
     * Last "video" array drawn, including the trailing 0 element that onInitFindView appends.
     */
    private JSONArray videoJsonArray = new JSONArray();

    /**
     * Bound to the main looper, so the network callback can hand its result to onInitFindView on
     * the UI thread whatever thread the callback runs on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Text of the cache file as last read; initFindData compares the server response with it to
     * skip an unchanged redraw and file rewrite.
     */
    private String findDataString = "";

    private CustomBanner banner;
    /**
     * Banner entries in display order; the banner click listener looks up the clicked page by
     * position here, so it must match the list passed to refreshBanner.
     */
    private JSONArray bannerArray = new JSONArray();

    private boolean nowIsMute = true;

    private AudioManager audioManager;

    /**
     * Carries message 40, the delayed banner video pause that refreshBanner schedules.
     */
    private MyHandler myHandler;

    /**
     * Holds the fragment only through a WeakReference, so a queued delayed message does not keep
     * the fragment reachable; once it is collected, a message is silently dropped.
     */
    private static class MyHandler extends Handler{
        WeakReference<ContentFragment3> weakReferenceFragment;

        public MyHandler(ContentFragment3 fragment){
            weakReferenceFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(weakReferenceFragment == null || weakReferenceFragment.get() == null){
                return;
            }
            ContentFragment3 fonfragment = weakReferenceFragment.get();
            // Only message 40 is handled: it pauses banner video, then drops any other queued 40
            // so a second scheduled pause does not fire again.
            if(msg.what == 40){
                fonfragment.setBannerVideoStop();
                fonfragment.myHandler.removeMessages(40);
            }
        }
    }

    private void setBannerVideoStop(){
        if(banner != null)
            banner.onPauseVideo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_content, null);
        mList = new JSONArray();
        mCepingList = new JSONArray();


        // Must exist before readFindDataFile runs below, because drawing cached data calls
        // refreshBanner, which posts to this handler.
        myHandler = new MyHandler(this);

        banner = (CustomBanner) mView.findViewById(R.id.banner);

        /**
         * 图片加载
         */
        banner.setImageLoader(new GlideImageLoader());
        /**
         * 视频加载
         */
        banner.setVideoLoader(new IjkVideoLoader());

        // Banner pages change every 5000 ms.
        banner.setDelayTime(5000);

        //设置指示器位置
        banner.setIndicatorGravity(1);

        // Guards against a position outside bannerArray, which is replaced whenever new data is
        // drawn. A missing jumpType makes getInt throw; the catch then ends the click without
        // navigation. An empty jumpAddr, or the literal text "null" that a JSON null can come back
        // as, also opens nothing.
        banner.setOnBannerListener(position -> {
            if(bannerArray == null)
                return;
            if(bannerArray.length() <= position)
                return;
            try {
                JSONObject jobj = bannerArray.optJSONObject(position);
                String jumpAddr = jobj.optString("jumpAddr");
                String type = jobj.optString("type");
                int jumpType = jobj.getInt("jumpType");
                if(TextUtils.isEmpty(jumpAddr) || jumpAddr.equals("null"))
                    return;
                Intent intent = new Intent(getContext(), CommonRichTextActivity.class);
                intent.putExtra("Title", type);
                intent.putExtra("url", jumpAddr);
                intent.putExtra("jumpType", jumpType);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
                });

        videoRecyclerView = (RecyclerView) mView.findViewById(R.id.helpvideo_recyclerview);
        cepingListView = (NoScrollListview) mView.findViewById(R.id.ceping_listview);
        scenesRecyclerView = (RecyclerView) mView.findViewById(R.id.scenes_recyclerview);

        moreVideoBtn = (TextView) mView.findViewById(R.id.video_morebtn);

        moreDescriptionBtn = (TextView) mView.findViewById(R.id.description_morebtn);

        videoLayout = mView.findViewById(R.id.video_layout);
        manualLayout = mView.findViewById(R.id.manual_layout);
        scenarioLayout = mView.findViewById(R.id.scenario_layout);
        reviewLayout = mView.findViewById(R.id.review_layout);
        problemLayout = mView.findViewById(R.id.problem_layout);

        // Each "more" button opens the full-list screen for its section; none of them passes
        // extras.
        moreVideoBtn.setOnClickListener(view ->{
                Intent intent = new Intent(getContext(), MoreVideosActivity.class);
                startActivity(intent);
        });

        mView.findViewById(R.id.ceping_morebtn).setOnClickListener(view ->{
                startActivity(new Intent(getActivity(), HeadPhoneReviewActivity.class));
        });

        mView.findViewById(R.id.scenes_morebtn).setOnClickListener(view ->{
            startActivity(new Intent(getActivity(), SceneDescriptionActivity.class));
        });

        mView.findViewById(R.id.qa_morebtn).setOnClickListener(view ->{
            startActivity(new Intent(getActivity(), CommonProblemActivity.class));
        });

        moreDescriptionBtn.setOnClickListener(view ->{
            startActivity(new Intent(getActivity(), DescriptionActivity.class));
        });

        descriptionRecyclerView = (RecyclerView) mView.findViewById(R.id.description_recyclerview);
        qaListView = mView.findViewById(R.id.qa_listview);
        // Adapters must be created before readFindDataFile draws cached data, since every refresh
        // method calls into an adapter.
        initRecyclerView();
        initCepingView();
        initDescriptionRecyclerView();
        initQAView();
        initScenesView();

        // Cached content is shown first so the page is filled before the network request in
        // initFindData returns.
        this.readFindDataFile();
        this.initFindData();

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        return mView;
    }

    /**
     * Reads the cache at JSONRequestManager.getFilesDir() + "json/findTop.json". The buffer is
     * sized from available() and filled with one read call, then decoded with the platform default
     * charset. A parse or draw failure is logged and leaves the page as initialised, but
     * findDataString keeps the raw text for the later comparison.
     */
    private void readFindDataFile(){
        String filePath = JSONRequestManager.getFilesDir();
        filePath = filePath + "json/findTop.json";
        File jsonFile = new File(filePath);
        if(jsonFile.exists())
        {
            try (FileInputStream stream = new FileInputStream(jsonFile)) {
                int length = stream.available();
                byte[] jsonData = new byte[length];
                stream.read(jsonData);
                findDataString = new String(jsonData);
                // An empty file is kept as the comparison string but nothing is drawn.
                if(!TextUtils.isEmpty(findDataString)){
                    JSONObject jsonObject = new JSONObject(findDataString);
                    this.onInitFindView(jsonObject);
                }
            } catch (Exception e) {
                LogToFile.e("fileException---", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the current device's name, or an empty name when no device is selected; the Gson dump
     * of the device is only logged.
     */
    private void initFindData(){
        Log.e("initFindData", "initFindData");

        EarphoneListManager listManager = EarphoneListManager.getInstance();
        Devicebind db = listManager.getCurDevice();
        Gson gson = new Gson();
        String json = gson.toJson(db);
        Log.e("devicebind", json);

        HTTPApi.getFind(db != null?db.getName():"", new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject jobj) throws IOException {
                try {
                    JSONObject obj = jobj.getJSONObject("data");
                    String jsonString = obj.toString();
                    // Compares whole serialised strings, so any change in content or key order
                    // counts as new data. The redraw is queued on the main looper while the file
                    // is written on the callback thread, so the two can overlap.
                    if(!findDataString.equals(jsonString)){
                        handler.post(() -> {
                            onInitFindView(obj);
                        });
                        String filePath = JSONRequestManager.getFilesDir();
                        filePath = filePath + "json/findTop.json";
                        File jsonFile = new File(filePath);
                        // Opening the stream truncates the old cache. If the json directory is
                        // missing the constructor throws, the catch logs it, and the redraw that
                        // is already queued still happens.
                        FileOutputStream fos = new FileOutputStream(jsonFile);
                        byte[] dataArray = jsonString.getBytes();
                        fos.write(dataArray);
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored; the page keeps whatever the cache showed, or stays empty.
            @Override
            public void onFailure(Call call, int resaultCode, String reasaultMessage) {

            }
        });
    }

    /**
     * "banner" is required: if it is missing or not an array, getJSONArray throws before any
     * section is touched and the whole update is skipped. Each other key hides both its header and
     * its list when it is absent or JSON null. A non-array value throws into the catch and leaves
     * every later section in its old state.
     */
    private void onInitFindView(JSONObject jobj){
        try {
            bannerArray = jobj.getJSONArray("banner");
            refreshBanner(bannerArray);
            if(jobj.isNull("commonProblems")){
                problemLayout.setVisibility(View.GONE);
                qaListView.setVisibility(View.GONE);
            } else {
                problemLayout.setVisibility(View.VISIBLE);
                qaListView.setVisibility(View.VISIBLE);
                refreshCommonProblem(jobj.getJSONArray("commonProblems"));
            }

            if(jobj.isNull("video")){
                videoLayout.setVisibility(View.GONE);
                videoRecyclerView.setVisibility(View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                videoRecyclerView.setVisibility(View.VISIBLE);
                videoJsonArray = jobj.getJSONArray("video");
                // Adds a numeric 0 as an extra last element, so three videos reach the adapter as
                // four entries. A click on that last entry makes getJSONObject throw, and the
                // click handler catches it. The same happens for manuals and scenes, but not for
                // problems or reviews.
                videoJsonArray.put(0);
                refreshVideo(videoJsonArray);
            }

            if(jobj.isNull("productManuals")){
                manualLayout.setVisibility(View.GONE);
                descriptionRecyclerView.setVisibility(View.GONE);
            } else {
                manualLayout.setVisibility(View.VISIBLE);
                descriptionRecyclerView.setVisibility(View.VISIBLE);
                JSONArray productMarcheckUpdate = jobj.getJSONArray("productManuals");
                productMarcheckUpdate.put(0);
                refreshProductManuals(productMarcheckUpdate);
            }

            if(jobj.isNull("headphoneReviews")){
                reviewLayout.setVisibility(View.GONE);
                cepingListView.setVisibility(View.GONE);
            } else {
                reviewLayout.setVisibility(View.VISIBLE);
                cepingListView.setVisibility(View.VISIBLE);
                refreshHeadPhoneReviews(jobj.getJSONArray("headphoneReviews"));
            }

            if(jobj.isNull("sceneDescriptions")){
                scenarioLayout.setVisibility(View.GONE);
                scenesRecyclerView.setVisibility(View.GONE);
            } else {
                scenarioLayout.setVisibility(View.VISIBLE);
                scenesRecyclerView.setVisibility(View.VISIBLE);
                JSONArray arr = jobj.getJSONArray("sceneDescriptions");
                arr.put(0);
                refreshSceneDescription(arr);
            }
        } catch (Exception e) {
            LogToFile.e("Exception***", e.toString());
            e.printStackTrace();
        }

    }

    /**
     * These refresh methods only pass the array through; each adapter decides how its list is
     * drawn.
     */
    private void refreshSceneDescription(JSONArray arr){
        scenesAdapter.setArrayData(arr);
    }

    private void refreshCommonProblem(JSONArray arr){
        mQAAdapter.setArrayData(arr);
    }

    private void refreshProductManuals(JSONArray jsonArray){
        mdescriptionAdatper.setArrayData(jsonArray);
    }

    private void refreshHeadPhoneReviews(JSONArray jsonArray){
        mCepingAdapter.setArrayData(jsonArray);
    }

    private void refreshVideo(JSONArray jsonArray){
        mVideoAdatper.setArrayData(jsonArray);
    }

    /**
     * Builds one image URL and one empty title per entry, so both lists have the same length and
     * the same order as bannerArray.
     */
    private void refreshBanner(JSONArray arr){
        ArrayList<String> imagesList = new ArrayList();
        ArrayList<String> titleList = new ArrayList();
        for(int i = 0;i<arr.length();i++){
            JSONObject jobj = arr.optJSONObject(i);
            String url = jobj.optString("url");
            imagesList.add(url);
            titleList.add("");
        }

        banner.setImages(imagesList);
        banner.setBannerTitles(titleList);
        banner.start();

        // Schedules the video pause 15 s after each start. If cache and network each draw, two
        // pauses are queued: for example, one at 15 s from the cache draw and one at 17 s from a
        // draw 2 s later. The first to fire pauses the video and removes the other.
        myHandler.sendEmptyMessageDelayed(40, 15000L);

    }

    private NoScrollListview qaListView;

    /**
     * A click maps the row position straight into the adapter's array. "content" becomes the url
     * and "jumpType" is passed through; a missing key throws, the catch logs it, and nothing
     * opens.
     */
    private void initQAView(){
        mQAAdapter = new QAAdapter(getContext());
        qaListView.setAdapter(mQAAdapter);
        qaListView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                JSONObject jobj = mQAAdapter.getArrayData().getJSONObject(position);
                String url = jobj.getString("content");
                String title = jobj.getString("title");
                int jumpType = jobj.getInt("jumpType");

                Intent intent = new Intent(getContext(), CommonRichTextActivity.class);
                intent.putExtra("Title", title);
                intent.putExtra("url", url);
                intent.putExtra("jumpType", jumpType);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Same flow as the problem list, except the entry's "type" value is sent as the jumpType
     * extra; only JSONException is caught here.
     */
    private void initCepingView(){
        mCepingAdapter = new CepingAdapter(getContext());
        cepingListView.setAdapter(mCepingAdapter);
        cepingListView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                JSONObject jobj = mCepingAdapter.getArrayData().getJSONObject(position);
                String url = jobj.getString("content");
                String title = jobj.getString("title");
                int type = jobj.getInt("type");

                Intent intent = new Intent(getContext(), CommonRichTextActivity.class);
                intent.putExtra("Title", title);
                intent.putExtra("url", url);
                intent.putExtra("jumpType", type);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }

    private RecyclerView scenesRecyclerView;
    private ScenesAdapter scenesAdapter;

    /**
     * Horizontal list with 20 spacing. The image click uses the entry's "type" string as the page
     * title and "content" as the url; the help callback does nothing.
     */
    private void initScenesView(){
        scenesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        scenesRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        scenesAdapter = new ScenesAdapter(getContext());
        scenesRecyclerView.setAdapter(scenesAdapter);
        scenesAdapter.setListener(new ScenesAdapter.AdapterListener() {
            @Override
            public void onHelpClick(int position) {

            }

            @Override
            public void onCzsmClick(int position) {
                startActivity(new Intent(getActivity(), SceneDescriptionActivity.class));
            }

            @Override
            public void onImageClick(int position) {
                try {
                    JSONObject jobj = scenesAdapter.getArrayData().getJSONObject(position);
                    String url = jobj.getString("content");
                    String type = jobj.getString("type");
                    int jumpType = jobj.getInt("jumpType");
                    Intent intent = new Intent(getContext(), CommonRichTextActivity.class);
                    intent.putExtra("Title", type);
                    intent.putExtra("url", url);
                    intent.putExtra("jumpType", jumpType);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Horizontal list without spacing decoration; its clicks follow the same field mapping as the
     * scenes list.
     */
    private void initDescriptionRecyclerView(){
        descriptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        mdescriptionAdatper = new DescriptionRecyclerAdapter(getContext());
        descriptionRecyclerView.setAdapter(mdescriptionAdatper);
        mdescriptionAdatper.setListener(new DescriptionRecyclerAdapter.AdapterListener() {
            @Override
            public void onHelpClick(int position) {

            }

            @Override
            public void onCzsmClick(int position) {
                Intent intent = new Intent(getContext(), DescriptionActivity.class);
                startActivity(intent);
            }

            @Override
            public void onImageClick(int position) {
                try {
                    JSONObject jobj = mdescriptionAdatper.getArrayData().getJSONObject(position);
                    String url = jobj.getString("content");
                    String type = jobj.getString("type");
                    int jumpType = jobj.getInt("jumpType");
                    Intent intent = new Intent(getContext(), CommonRichTextActivity.class);
                    intent.putExtra("Title", type);
                    intent.putExtra("url", url);
                    intent.putExtra("jumpType", jumpType);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Horizontal video list with 8 spacing. An image click opens the player only for entries that
     * have a "video" key, which skips the trailing 0 element. The player receives the url, the
     * "titel" value, the id and the whole entry as JSON. A missing "titel" or "id" throws, the
     * catch logs it, and nothing opens.
     */
    private void initRecyclerView(){
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        videoRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mVideoAdatper = new ContentRecyclerAdapter(getContext());
        videoRecyclerView.setAdapter(mVideoAdatper);
        mVideoAdatper.setListener(new ContentRecyclerAdapter.AdapterListener() {
            @Override
            public void onHelpClick(int position) {

            }

            @Override
            public void onCzsmClick(int position) {
                Intent intent = new Intent(getContext(), MoreVideosActivity.class);
                startActivity(intent);
            }

            @Override
            public void onImageClick(int position) {
                try {
                    JSONObject jobject = mVideoAdatper.getArrayData().getJSONObject(position);
                    if(jobject.has("video")){
                        String url = jobject.getString("video");
                        String title = jobject.getString("titel");
                        int id = jobject.getInt("id");
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("Title", title);
                        intent.putExtra("Json", jobject.toString());
                        intent.putExtra("videoId", id);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void onVoiceMute(){
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
    }

    private void onVoiceUnMute(){
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
    }

    /**
     * The banner gets false here while the fragment is shown, true in onPause, and the hidden flag
     * in onHiddenChanged. The resume event is posted even when the fragment is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("Fragment生命","onResume");
        if(!hidden){
            banner.onSetShowPlay(false);
            StatusBarUtils.setStatusBarColor(requireActivity(), Color.BLACK);
        }

        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MAIN_RESUME));
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.onSetShowPlay(true);
        // Removes a pending pause so it cannot fire after the page has left the screen; nothing
        // reschedules it on resume.
        myHandler.removeMessages(40);
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MAIN_PAUSE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Fragment生命","onDestory");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if(hidden) {
            // Only hiding cancels the pending pause; showing the fragment again does not schedule
            // a new one.
            myHandler.removeMessages(40);
        }
        banner.onSetShowPlay(hidden);
        Log.e("Fragment生命","hide = " + hidden);
    }
}
