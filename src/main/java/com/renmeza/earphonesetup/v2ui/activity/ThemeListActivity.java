/*
 * Shows an earphone's themes in two synced views: a two-column grid of theme cards and a
 * horizontal preview pager, with a blurred background and a title for the selected theme. Theme
 * data comes from a JSON string in the launching intent, or else from HTTPApi.getAllThemeList.
 * That response is cached to files and broadcast over EventBus before initVoiceView rebuilds both
 * lists. Clicking a card moves the pager, and a page change updates the grid selection, the use
 * button and the header. useAction sends the chosen theme id to the server and then reloads the
 * list so the in-use marker follows the server.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.ThemeAdapter;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.view.ViewThemeItemView;
import com.renmeza.earphonesetup.view.BlurSimpleImageView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mContext, mHandler and the onMessageReceive hook from BaseActivity.
 */
public class ThemeListActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView backImgView ;
    private TextView titleTextView ;

    private Toolbar toolbar;
    private RelativeLayout layoutToolbar ;
    private AppBarLayout appBarLayout ;
    private CollapsingToolbarLayout collapsingToolbarLayout ;

    private ThemeAdapter voiceAdapter;
    private BlurSimpleImageView themeBGView ;

    /**
     * Device whose name picks a per-model preview image; when there is no current device, it is a
     * Devicebind filled from the first earphone JSON.
     */
    private Devicebind curShowEarphone ;
    /**
     * Name sent with the theme list request; taken from the "deviceName" intent extra, or from the
     * device name when that extra is empty.
     */
    private String requestEarphoenName ;
    /**
     * Themes in server order, matching themeViewList, so index i in the grid and index i in the
     * pager are the same theme.
     */
    private JSONArray allTheme ;
    /**
     * The "data" object of the last response, or the intent JSON; initVoiceView reads its "themes"
     * array and "use" object.
     */
    private JSONObject themeDataJson ;

    private TextView useActionText ;
    /**
     * Time of the last accepted tap; it starts at 0, so the first tap always passes the 800 ms
     * check.
     */
    private long lastTimeMillis ;
    /**
     * Taps within 800 ms of the last accepted one are dropped: after an accepted tap at 10000 ms,
     * a tap at 10500 (gap 500) is ignored and one at 10900 (gap 900) goes through.
     */
    public void useAction(View v){
        long curTimeMillis = System.currentTimeMillis() ;
        if ( curTimeMillis - lastTimeMillis > 800 ){
            JSONObject useJson = this.voiceAdapter.getCurSelect() ;
            // For id 0 the cached useTheme.json is deleted before the request, so the file does
            // not keep the previous in-use theme.
            if ( useJson.optInt("id") == 0 ){
                String filePath = JSONRequestManager.getFilesDir() + "json/useTheme.json" ;
                File f = new File( filePath );
                if ( f.exists() ){
                    f.delete();
                }
            }
            // Both callbacks switch to the UI thread before touching views; on success the button
            // shows the in-use text and loadVoiceListData refetches, so the grid's used marker
            // matches the server.
            HTTPApi.useTheme(useJson.optInt("id"), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String errorMsg) {
                    runOnUiThread(()->{
                        ToastManager.show(mContext, errorMsg);
                    });
                }
                @Override
                public void onResponse(Call call, JSONObject json) throws IOException {
                    runOnUiThread(()->{
                        useActionText.setText(R.string.theme_useing);
                        useActionText.setTextColor( getColor(R.color.white_60_color) );
                        loadVoiceListData();
                    });
                }
            });
            // The time is recorded when the request is sent, not when it finishes, so the 800 ms
            // window counts from the tap.
            lastTimeMillis = curTimeMillis ;
        }
    }

    private ViewPager previewBannerPager ;
    private BannerPagerAdapter bannerPagerAdapter ;
    /**
     * One ViewThemeItemView per theme, shown by BannerPagerAdapter; initVoiceView empties and
     * refills it.
     */
    private ArrayList<View> themeViewList ;
    /**
     * Pages are pre-built views from themeViewList; instantiateItem attaches that same view and
     * returns it as the page key, which isViewFromObject matches by identity.
     */
    final class BannerPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return themeViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(themeViewList.get(position));
            return themeViewList.get(position) ;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View vview = (View)object ;
            // A VideoView page that is still playing is stopped before it is detached, so its
            // playback does not go on after the page leaves the kept range.
            if ( vview instanceof VideoView) {
                VideoView videoView = (VideoView)vview ;
                if ( videoView.isPlaying()){
                    videoView.stopPlayback();
                }
            }
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

    /**
     * Shrinks and fades pages as they move away from the centre, where position 0 is the centred
     * page and ±1 its neighbours. At position -0.5: scale = 1 + 0.3 × (-0.5) = 0.85 and alpha = 1
     * + 0.5 × (-0.5) = 0.75. At ±1 the page is at scale 0.7 and alpha 0.5.
     */
    public class ScaleTransformer implements ViewPager.PageTransformer
    {
        final float SCALE_MAX = 0.7f;
        final float ALPHA_MAX = 0.5f;

        public void transformPage(View page, float position)
        {
            float scale = 1f + (position < 0 ? 0.3f : -0.3f) * position;
            float alpha = 1f + (position < 0 ? ALPHA_MAX : -ALPHA_MAX) * position;

            // Left-hand pages pivot at 90% of their width and right-hand pages at 10%, both at the
            // vertical middle, so each shrinks toward the centre page.
            int p = page.getHeight() / 2;
            if (position < 0) {
                page.setPivotX(page.getWidth() * 0.9f) ;
                page.setPivotY(p);
            } else {
                page.setPivotX( page.getWidth() * 0.1f );
                page.setPivotY( p );
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Taking the absolute value keeps alpha non-negative far from the centre: at position
            // 3 the formula gives 1 - 1.5 = -0.5, which becomes 0.5.
            page.setAlpha(Math.abs(alpha));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_list);
        StatusBarUtils.StatusBarDarkMode(this);

        // Created before initView because setAdapter there makes BannerPagerAdapter read this list
        // for getCount.
        themeViewList = new ArrayList<View>() ;

        requestEarphoenName = this.getIntent().getStringExtra("deviceName");
        curShowEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (curShowEarphone == null) {
            curShowEarphone = new Devicebind();
            JSONObject o = ControlpanelJSONManager.getInstance().getFirtEarphoneJson();
            curShowEarphone.setInfoFromJson(true, o);
        }
        if ( requestEarphoenName.isEmpty() ){
            requestEarphoenName = curShowEarphone.getName() ;
        }


        // Must run before the lines below, which use the adapters and views it creates.
        initView();
        // Starts from an empty grid and pager with the default background and title until theme
        // data arrives.
        allTheme = new JSONArray();
        themeViewList.clear();
        bannerPagerAdapter.notifyDataSetChanged();
        voiceAdapter.setRequestEarphoenName(requestEarphoenName);
        voiceAdapter.setJsonArray(0, allTheme);
        themeBGView.setImageURI("asset:///image/bg_theme_default_preview.png");
        themeNameTextView.setText( getString(R.string.v2_theme_default) );

        // A non-empty intent JSON is used directly with no network request; if it fails to parse,
        // the lists stay empty.
        String jsonStr = this.getIntent().getStringExtra("themeDataJson") ;
        if ( jsonStr == null || jsonStr.equals("") ){
            loadVoiceListData();
        }else{
            try {
                themeDataJson = new JSONObject(jsonStr) ;
                initVoiceView(curShowEarphone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Status bar icons are set for a dark background while this screen is shown; onDestroy
        // sets the light mode back.
        StatusBarUtils.setLightStatusBar(this, false );
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusBarUtils.setLightStatusBar(ThemeListActivity.this, true );
    }

    private TextView themeNameTextView ;

    private void initView(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        appBarLayout = (AppBarLayout)findViewById(R.id.app_bar_layout);
        layoutToolbar = (RelativeLayout)findViewById(R.id.layout_toolbar) ;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout);
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        titleTextView = (TextView) findViewById(R.id.tv_my_home_small) ;
        backImgView = (ImageView) findViewById(R.id.back_img) ;
        // The back icon acts like the system back button.
        backImgView.setOnClickListener(v -> { onBackPressed(); } );
        themeBGView = (BlurSimpleImageView)findViewById(R.id.theme_bgview) ;
        useActionText = (TextView)findViewById(R.id.use_action_text) ;

        voiceAdapter = new ThemeAdapter() ;
        recyclerView.setAdapter(voiceAdapter);

        // Theme cards are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) ;
        recyclerView.setLayoutManager(layoutManager);


        voiceAdapter.setOnItemListener(new ThemeAdapter.OnItemListener() {
            @Override
            public void onItemClick(int index, JSONObject method) {
                // A grid click selects the card and moves the pager to the same index, so both
                // views stay in step.
                voiceAdapter.setCurSelect(index) ;
                previewBannerPager.setCurrentItem(index);
            }
            @Override
            public void onItemSelected(int index, JSONObject method) {
            }
        });

        bannerPagerAdapter = new BannerPagerAdapter() ;
        previewBannerPager = (ViewPager)findViewById(R.id.review_bannerpager) ;
        previewBannerPager.setPageMargin(0);
        // Keeps up to three pages on each side attached, so nearby pages (and their videos) are
        // not destroyed while swiping.
        previewBannerPager.setOffscreenPageLimit(3);
        // The false argument keeps the normal drawing order of pages.
        previewBannerPager.setPageTransformer(false,new ScaleTransformer());

        previewBannerPager.setAdapter(bannerPagerAdapter);

        themeNameTextView = (TextView)findViewById(R.id.theme_name)  ;

        previewBannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                voiceAdapter.setCurSelect(position);
                // The button is dimmed and disabled when the page's theme is already in use, and
                // enabled otherwise.
                if ( voiceAdapter.checkUsed(position) ){
                    useActionText.setText( R.string.theme_useing );
                    useActionText.setTextColor( getColor(R.color.white_60_color) );
                    useActionText.setEnabled(false);
                }else{
                    useActionText.setText( R.string.theme_use );
                    useActionText.setTextColor( getColor(R.color.white) );
                    useActionText.setEnabled(true);
                }
                JSONObject itemJson = voiceAdapter.getItemJson(position);
                if ( itemJson != null ){

                    String itemImage = itemJson.optString("image") ;
                    // With defType 1, "image" is split on commas and the first entry containing
                    // "_<model>.gif" is chosen, compared case-insensitively. The model is the
                    // device name with a fixed prefix removed and trimmed. For a model "T1", the
                    // key "_T1.gif" matches "a_t1.gif".
                    if ( itemJson.optInt("defType") == 1 ) {
                        String[] litems = itemImage.split(",") ;
                        // pick the image matching the current earphone model, else the first one
                        itemImage = "" ;
                        for ( String ss : litems ){
                            String key = "_" + curShowEarphone.getName().replace("QCY" ,"").trim() + ".gif" ;
                            if ( ss != null && ss.toLowerCase().contains(key.toLowerCase()) ){
                                itemImage = ss ;
                                break ;
                            }
                        }

                        // When no entry matches, the first comma-separated entry is used.
                        if ( itemImage.isEmpty() && litems.length > 0 ){
                            itemImage = litems[0] ;
                        }
                    }

                    // Empty and .gif images fall back to the bundled default background; only
                    // other image URIs are shown blurred behind the pager.
                    if ( itemImage.isEmpty() || itemImage.endsWith(".gif") ){
                        themeBGView.setImageURI("asset:///image/bg_theme_default_preview.png");
                    }else{
                        themeBGView.setImageURI( itemImage );
                    }
                    // The title shows the theme name, and its colour is set only when "fontColor"
                    // is non-empty and parses.
                    themeNameTextView.setText( itemJson.optString("name") );

                    String themeFontColor = itemJson.optString("fontColor");
                    if ( !themeFontColor.isEmpty() ){
                        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name; for
                        // anything else the name keeps its current colour.
                        try {
                            themeNameTextView.setTextColor( Color.parseColor(themeFontColor) );
                        } catch (IllegalArgumentException e) {
                        }
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Re-reads the current device at call time, using the same first-earphone fallback as
     * onCreate; the request itself is keyed by requestEarphoenName.
     */
    private void loadVoiceListData(){
        Devicebind dd = EarphoneListManager.getInstance().getCurDevice();
        if ( dd == null ){
            dd = new Devicebind() ;
            JSONObject o =  ControlpanelJSONManager.getInstance().getFirtEarphoneJson() ;
            dd.setInfoFromJson(true, o ) ;
        }

        Devicebind finalDd = dd;
        HTTPApi.getAllThemeList(requestEarphoenName, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String errorMsg) {
                // Failures are only logged, and the grid and pager keep what they showed before.
                Log.e("Service", errorMsg);
            }
            @Override
            public void onResponse(Call call, JSONObject json) throws IOException {
                // A response without a "data" object returns early and leaves the lists untouched.
                themeDataJson = json.optJSONObject("data") ;
                if ( themeDataJson == null ){
                    return ;
                }
                // Festival themes are written to festivalTheme.json, replacing any earlier copy.
                JSONObject fjson = themeDataJson.optJSONObject("festivalThemes") ;
                if ( fjson != null ){
                    String filePath = JSONRequestManager.getFilesDir() + "json/festivalTheme.json" ;
                    File f = new File( filePath );
                    FileOutputStream out = new FileOutputStream(f);
                    out.write(fjson.toString().getBytes());
                    out.close();
                }
                // The in-use theme is cached to useTheme.json, and the whole data object is posted
                // as EVENT_CHANGE_POPUP_THEME for other EventBus listeners.
                JSONObject ujson = themeDataJson.optJSONObject("use") ;
                if ( ujson != null ){
                    String filePath = JSONRequestManager.getFilesDir() + "json/useTheme.json" ;
                    File f = new File( filePath );
                    FileOutputStream out = new FileOutputStream(f);
                    out.write(ujson.toString().getBytes());
                    out.close();
                    EventBus.getDefault().post(new EventBusMessage( EventBusMessage.EVENT_CHANGE_POPUP_THEME,themeDataJson.toString()));
                }


                // Rebuilding the views is posted through mHandler rather than done inside the
                // network callback.
                mHandler.post(() -> {
                    if ( themeDataJson != null ){
                        initVoiceView(finalDd);
                    }
                });
            }
        });
    }









    /**
     * Rebuilds the grid and pager from themeDataJson and finds the index whose "id" equals the
     * in-use "themeId". For example, with themeId 7 and ids [3, 7, 9], the index is 1 and the
     * pager moves there. Any exception leaves whatever was built so far.
     */
    private void initVoiceView(Devicebind dd){
        try{
            JSONObject allJson = themeDataJson ;
            JSONArray methods = allJson.optJSONArray("themes");
            JSONObject useJson = allJson.optJSONObject("use") ;
            int useId = 0 ;
            String useImage = "" ;
            if ( useJson != null ){
                useId = useJson.optInt("themeId") ;
                useImage = useJson.optString("image") ;
            }

            int _selectIndex = 0 ;
            allTheme = new JSONArray();
            themeViewList.clear();
            if (methods != null) {
                for ( int i=0;i<methods.length();i++ ){
                    ViewThemeItemView itemView = new ViewThemeItemView( this ,dd , methods.optJSONObject(i) ) ;
                    themeViewList.add(itemView);

                    allTheme.put( methods.optJSONObject(i) );
                    // The loop does not stop at a match, so if two themes share the id, the later
                    // index is selected.
                    if ( useId == methods.optJSONObject(i).optInt("id") ){
                        _selectIndex = i ;
                    }
                }
            }
            bannerPagerAdapter.notifyDataSetChanged();
            // The grid gets the in-use id together with the rebuilt list.
            voiceAdapter.setJsonArray(useId, allTheme );
            // When the selected index is 0 (a match at 0 or no match), the header is filled here
            // from the first theme, using the same image and colour rules as onPageSelected; any
            // other index moves the pager instead.
            if ( _selectIndex <= 0 ){
                JSONObject firstJson = allTheme.optJSONObject(0) ;
                if ( firstJson != null ){
                    String itemImage = firstJson.optString("image") ;
                    if ( firstJson.optInt("defType") == 1  ){
                        String[] litems = itemImage.split(",") ;
                        // pick the image matching the current earphone model, else the first one
                        itemImage = "" ;
                        for ( String ss : litems ){
                            // Here the model key is "<model>.gif", without the leading underscore
                            // used in onPageSelected.
                            String key = curShowEarphone.getName().replace("QCY" ,"").trim() + ".gif" ;
                            if ( ss != null && ss.toLowerCase().contains(key.toLowerCase()) ){
                                itemImage = ss ;
                                break ;
                            }
                        }
                        if ( itemImage.isEmpty() && litems.length > 0 ){
                            itemImage = litems[0] ;
                        }
                    }

                    if ( itemImage.isEmpty() || itemImage.endsWith(".gif") ){
                        themeBGView.setImageURI("asset:///image/bg_theme_default_preview.png");
                    }else{
                        themeBGView.setImageURI( itemImage );
                    }
                    themeNameTextView.setText( firstJson.optString("name") );

                    String themeFontColor = firstJson.optString("fontColor");
                    if ( !themeFontColor.isEmpty() ){
                        try {
                            themeNameTextView.setTextColor( Color.parseColor(themeFontColor) );
                        } catch (IllegalArgumentException e) {
                        }
                    }

                }
            }else{

                // Moving the pager to the in-use theme lets its page-change listener update the
                // header and the use button.
                previewBannerPager.setCurrentItem(_selectIndex);
            }
        }catch (Exception e){

        }

    }


    /**
     * A voice change refreshes the grid. A language change refreshes it only when the message text
     * equals the current device's BLE MAC, ignoring case.
     */
    @Override
    protected void onMessageReceive(EventBusMessage msg) {
        super.onMessageReceive(msg);
        if ( msg.getCode() == EventBusMessage.EVENT_CHANGE_VOICE_SUCCESS ){
            voiceAdapter.notifyDataSetChanged();
        }else if( msg.getCode() == EventBusMessage.EVENT_BLE_LANGUAGE_CHANGE ){
            Devicebind currentDevice =  EarphoneListManager.getInstance().getCurDevice()  ;
            String macString = (String)msg.getObj() ;

            String  sss = msg.getMessage() ;
            if( currentDevice != null && sss.equalsIgnoreCase(currentDevice.getBleMac() ) ){
                voiceAdapter.notifyDataSetChanged();
            }
        }
    }


    private enum CollapsingToolbarLayoutState {

        EXPANDED, //展开
        COLLAPSED, //折叠
        INTERNEDIATE //中间状态
    }
    private CollapsingToolbarLayoutState state ;


}
