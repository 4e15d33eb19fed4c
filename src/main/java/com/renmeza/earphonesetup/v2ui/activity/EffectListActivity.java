/*
 * Shows a paged list of sound effects fetched from the server for the current user and earphone,
 * sorted by newest or hottest, with pull-to-refresh and load-more, and lets the user apply one
 * effect to the connected earphone. initView wires the views and listeners first, then initData
 * reads the user and current device and requests page 1. onGetEffectList appends each page's rows
 * to myJsonArray and shows either the name of the effect in use or the total count. listGen,
 * raised by onRefreshList, lets callbacks discard responses to requests sent before the last
 * reset. useSoundMarket reports the choice to the server and, on success, marks the row as used,
 * rebuilds the device EQ bytes, sends them to the earphone and posts an EventBus message.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.EffectAdapter;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.SoundMarketBean;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.CustomDecoration;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Every row loaded so far, in page order; adapter positions index straight into it. Refreshes
     * and applying an effect replace it with a new array rather than clearing it.
     */
    private JSONArray myJsonArray = new JSONArray();
    /**
     * pageNum is 1-based, totalSize is the server's row total that decides whether load-more
     * fetches again, sortType is 0 for newest and 1 for hottest, and listGen counts list resets.
     */
    private int pageNum=1,totalSize,sortType=0,listGen;
    private EffectAdapter effectAdapter;
    private RadioButton newestRadioButton,hotRadioButton;
    private AppBarLayout appBarLayout;
    private TextView titleTextView,numbersUseTv,usingEqTv;
    private LinearLayout usingLayout;
    /**
     * Starts null, so the first offset callback always counts as a state change.
     */
    private CollapsingToolbarLayoutState state;
    private UserInfo userInfo;
    private Devicebind devicebind;
    private JSONObject useObject;
    /**
     * Name shown in the "in use" banner; it is only overwritten when a response carries a non-null
     * "use" object or after an effect is applied.
     */
    private String usingEq;
    @Override
    public int getLayoutID() {
        return R.layout.activity_effect_list_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs after initView because the callbacks use effectAdapter and the views; with no logged-in
     * user, onGetEffectList sends nothing and the list stays empty.
     */
    private void initData() {
        userInfo= UserManager.getInstance().getUserInfo();
        devicebind= EarphoneListManager.getInstance().getCurDevice();
        onGetEffectList();
    }
    /**获取eq列表，sortType为0按最新排序，为1按最热排序，每页10条
     */
    private void onGetEffectList() {
        if (userInfo!=null){
            // Captured when the request is sent and compared with listGen in the callbacks to tell
            // whether a refresh or sort change happened meanwhile.
            final int requestGen = listGen;
            HTTPApi.getSoundMarkets(sortType,pageNum,10,userInfo.getUserId(),devicebind.getMac(),devicebind.getOtherMac(),devicebind.getVendorIdInt(), devicebind.getVarsionInfo(), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int errCode, String msg) {
                    LogToFile.e("onFailure--onEqMarkets-",msg);
                    EffectListActivity.this.runOnUiThread(()->{
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again: a failed request for page 3 puts pageNum back to 2.
                        // It is skipped after a reset, since onRefreshList has already set pageNum
                        // to 1.
                        if (requestGen == listGen && pageNum > 1) {
                            pageNum--;
                        }
                        Toast.makeText(EffectListActivity.this,msg,Toast.LENGTH_SHORT).show();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject responseObject) throws IOException {
                    try {
                        JSONObject data = responseObject.getJSONObject("data");

                        JSONArray rows = data.getJSONArray("rows");
                        // This check on the callback thread keeps a stale response from
                        // overwriting totalSize and usingEq; the UI-thread check below is still
                        // needed because a reset can happen between the two.
                        if (requestGen != listGen) return;
                        totalSize = data.getInt("total");
                        if (!data.isNull("use")){
                            useObject=data.getJSONObject("use");
                            usingEq=useObject.getString("name");
                        }
                        EffectListActivity.this.runOnUiThread(()->{
                            // A response to a request made before the last refresh or sort
                            // change is dropped.
                            if (requestGen != listGen) return;
                            // Rows are appended, not replaced: with 10 rows per page, page 2 fills
                            // positions 10 to 19.
                            for (int i = 0; i < rows.length(); i++) {
                                myJsonArray.put(rows.opt(i));
                            }
                            if (myJsonArray.length()==0){
                                smartRefreshLayout.setVisibility(View.GONE);
                            }else {
                                effectAdapter.setJsonArray(myJsonArray);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                            // The banner shows the in-use effect's name when one is known;
                            // otherwise it shows the total effect count.
                            if (usingEqTv!=null&&!TextUtils.isEmpty(usingEq)){
                                usingLayout.setVisibility(View.VISIBLE);
                                numbersUseTv.setVisibility(View.GONE);
                                usingEqTv.setText(usingEq);

                            }else {
                                usingLayout.setVisibility(View.GONE);
                                numbersUseTv.setVisibility(View.VISIBLE);
                                numbersUseTv.setText(getString(R.string.v2_effectlist_total,totalSize));
                            }

                        });
                        } catch (JSONException je) {
                            LogToFile.e("JSONException--",je.toString());
                            je.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Lets the offset listener change the title's visibility only when the app bar moves into a
     * different state, not on every scroll step.
     */
    private enum CollapsingToolbarLayoutState {
        /**
         * 展开状态
         */
        EXPANDED,
        /**
         * 折叠状态
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        INTERNEDIATE
    }
    private void initView() {
        recyclerView=findViewById(R.id.recycler_view);
        smartRefreshLayout=findViewById(R.id.smart_layout);
        newestRadioButton=findViewById(R.id.newest);
        hotRadioButton=findViewById(R.id.hottest);
        appBarLayout=findViewById(R.id.app_bar_layout);
        titleTextView=findViewById(R.id.tv_my_home_small);
        numbersUseTv=findViewById(R.id.numbers_use);
        usingLayout=findViewById(R.id.using_layout);
        usingEqTv=findViewById(R.id.using_eq);
        // Changing the sort order restarts the list from page 1 through onRefreshList.
        newestRadioButton.setOnClickListener(v -> {
            sortType=0;
            onRefreshList();
        });
        hotRadioButton.setOnClickListener(v -> {
            sortType=1;
            onRefreshList();
        });


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {


                //显示上拉加载
                if (myJsonArray.length()<totalSize){
                    // Reached only while fewer rows are loaded than the server total: with 20 of
                    // 25 loaded, pageNum goes from 2 to 3 and fetches the last 5. Once all 25 are
                    // loaded, the else branch marks that no more data remains.
                    pageNum += 1;
                    onGetEffectList();

                }else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();

                }



            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               onRefreshList();
            }
        });
        effectAdapter=new EffectAdapter();
        recyclerView.setAdapter(effectAdapter);

        CustomDecoration decoration = new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_alarm, ScreenUtils.dip2px(this, 15));
        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Opens the detail screen, passing the whole row as a JSON string in the "effectDetail"
        // extra.
        effectAdapter.setOnItemClickListener(position -> {
            try {
                Intent intent=new Intent(EffectListActivity.this, EffectDetailActivity.class);
                intent.putExtra("effectDetail",myJsonArray.getJSONObject(position).toString());
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // An effect is applied only when the device is BLE-connected, is not a QCC device in game
        // mode, and is not an HQ3710 with ANC on; each blocked case shows its own toast.
        effectAdapter.setOnItemChildClickListener(position -> {
            if (devicebind!=null&&devicebind.isBleConnected()){
                if (devicebind.isQCCDevice() && devicebind.isGameMode()){
                    ToastManager.showBlackToast(mContext,mContext.getString(R.string.toast_exitgamemode));
                    return;
                }
                if (devicebind.isHQ3710()){
                    if (devicebind.isANCModel()){
                        ToastManager.showBlackToast(mContext,mContext.getString(R.string.toast_close_anc));
                        return;
                    }
                }

                useSoundMarket(position);
            }else {
                ToastManager.showBlackToast(mContext,mContext.getString(R.string.ota_noconnect));
            }

        });

        //监听appbar的展开或折叠，AppBarLayout在展开或折叠时或对应的进行verticalOffset偏移
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 when the bar is fully expanded and reaches minus
            // getTotalScrollRange when fully collapsed. The small title is visible only in the
            // collapsed state.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //如果verticalOffset为0刚展开
                if (verticalOffset == 0) {
                    //判断如果状态不为展开则进行展开操作
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        titleTextView.setVisibility(View.GONE);
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    titleTextView.setVisibility(View.VISIBLE);
                    state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                } else {

                    if (Math.abs(verticalOffset) >= DimenUtil.dp2px(EffectListActivity.this, 95)) {
                        titleTextView.setAlpha(Math.abs(verticalOffset) / (float) DimenUtil.dp2px(EffectListActivity.this, 95));
                    }
                    //中间状态
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        titleTextView.setVisibility(View.GONE);
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });


    }

    /**
     * Both onBackClickAction and backClick just call onBackPressed; each takes a View so a layout
     * onClick attribute can name it.
     */
    public void onBackClickAction(View view) {
        onBackPressed();
    }
    /**
     * Resets to page 1 and raises listGen so in-flight responses are ignored. The adapter keeps
     * showing the old rows until the new page arrives, because setJsonArray is only called from
     * the response.
     */
    private void onRefreshList() {
        pageNum=1;
        listGen++;
        myJsonArray=new JSONArray();
        onGetEffectList();
    }
    /**
     * Sends the chosen effect's id and name together with the device's name, MACs and current EQ.
     * The EQ goes as Gson JSON with its brackets removed, so [1,2,3] becomes "1,2,3".
     */
    private void useSoundMarket(int position) {
        Map<String, Object> param = new HashMap<>();
        try {
            param.put("useId",userInfo.getUserId());
            param.put("soundEffectId",myJsonArray.getJSONObject(position).getInt("id"));
            param.put("earphoneName",devicebind.getName());
            param.put("classMac",devicebind.getMac());
            param.put("otherMac",devicebind.getOtherMac());
            param.put("sysEq",new Gson().toJson(devicebind.getCurEQBean().getEqData()).replace("[","").replace("]",""));
            param.put("name",myJsonArray.getJSONObject(position).getString("name"));
        } catch (JSONException e) {
            LogToFile.e("JSONException---",e.toString());
            e.printStackTrace();
        }
        // The loading view is hidden in both callbacks, so every request ends with it hidden.
        showLoadingProgressView();
        HTTPApi.useSound(param, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errCode, String msg) {
                EffectListActivity.this.runOnUiThread(()->{
                    hideLoadingProgressView();
                    ToastManager.show(mContext,msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject responseObject) throws IOException {
                EffectListActivity.this.runOnUiThread(()->{
                    try {
                        hideLoadingProgressView();
                        // The response body is not read; reaching onResponse counts as the effect
                        // having been applied.
                        devicebind.setHasMarketEq(true);
                        // Rebuilds the array so only the chosen row has useornot 1 and every other
                        // row has 0. The row objects themselves are reused, and only the array is
                        // new.
                        JSONArray jsonArray = myJsonArray;
                        myJsonArray=new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (i==position){
                                jsonObject.put("useornot",1);
                                usingEq=jsonObject.optString("name");
                            }else {
                                jsonObject.put("useornot",0);
                            }
                            myJsonArray.put(jsonObject);
                        }
                        effectAdapter.setJsonArray(myJsonArray);

                        // The row's "sysEq" string is parsed twice: Gson reads the count and the
                        // eqs string, and org.json takes the first "sys_eq" entry for SysEQSeted.
                        // If the org.json parse throws, a default SysEQSeted is used instead.
                        SoundMarketBean soundMarketBean = new Gson().fromJson(myJsonArray.getJSONObject(position).getString("sysEq"), SoundMarketBean.class);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(myJsonArray.getJSONObject(position).optString("sysEq"));
                        }catch (Exception e){}

                        SysEQSeted sysEQSeted;
                        if (object != null){
                            JSONObject jsonObject = object.optJSONArray("sys_eq").optJSONObject(0);
                            sysEQSeted = new SysEQSeted(jsonObject);
                        }else {
                            sysEQSeted = new SysEQSeted();
                        }
                        sysEQSeted.setIndex(soundMarketBean.getCount());

                        // Converts the comma-separated gains into a 10-byte array, truncating each
                        // float toward zero: "3.5,-2.7" gives 3 and -2, and the remaining bytes
                        // stay 0.
                        String eqS = soundMarketBean.getSysEq().get(0).getEqs();
                        String[] eqStrings = eqS.split(",");
                        byte[] devEQs = new byte[10];
                        for (int j = 0; j < eqStrings.length; j++){
                            devEQs[j] = (byte) Float.parseFloat(eqStrings[j]);
                        }
                        //设置EQ显示
                        devicebind.getCurEQBean().setEqData(devEQs);
                        // setEQMarketData below reads eqType back from the device bean, so these
                        // fields must be set before that call.
                        devicebind.getCurEQBean().setEqType(255);
                        devicebind.getCurEQBean().setSaveIndex(-1);
                        //设置EQ插槽
                        QCYConnectManager.getInstance(mContext).setEQMarketData(devicebind.getBleMac(), devicebind.getCurEQBean().getEqType(), sysEQSeted);


                        // Tells other EventBus subscribers that the market EQ changed.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_EQ_MARKET_UPDATE_INFO));
                        if (usingEqTv!=null&&!TextUtils.isEmpty(usingEq)){
                            usingLayout.setVisibility(View.VISIBLE);
                            numbersUseTv.setVisibility(View.GONE);
                            usingEqTv.setText(usingEq);

                        }else {
                            usingLayout.setVisibility(View.GONE);
                            numbersUseTv.setVisibility(View.VISIBLE);
                            numbersUseTv.setText(getString(R.string.v2_effectlist_total,totalSize));
                        }

                    } catch (JSONException e) {
                        LogToFile.e("JSON--Exception",e.toString());
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * An EVENT_USING_SOUND message reloads the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage eventBusMessage){
        if (eventBusMessage.getCode()==EventBusMessage.EVENT_USING_SOUND){
            onRefreshList();
        }
    }
    public void backClick(View view){
        onBackPressed();
    }
}
