/*
 * Shows the product catalogue for binding a device, split into earphones, watches, speakers and
 * accessories, with a category list on one side and a three-column product grid. initData requests
 * all four lists once and filters each, keeping visible entries and the first of any repeated
 * title. Watches also need an active profile. The category list, the search box and the cancel
 * button all rebuild tempListData from the current mType's list and hand it to the grid adapter. A
 * tapped earphone or speaker starts the Bluetooth connection and closes the whole bind flow. A
 * tapped watch moves on to the watch-enabling screen.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.databinding.ActivityAllProductsBinding;
import com.renmeza.earphonesetup.manager.BTManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.adapter.AllProductsAdapter;
import com.renmeza.earphonesetup.v3ui.adapter.ProductTypeAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AllProductsActivity extends BindBaseActivity {
    public static final String TAG = "AllProductsActivity";

    private ActivityAllProductsBinding mBinding;

    /**
     * Chosen category; it selects which list searches and cancels read from, and which adapter
     * callback reacts to a tap. It stays 0 until a category is tapped, matching the earphone
     * category that initData preselects.
     */
    private int mType = 0;//0:耳机，1手表，2音箱，3配件
    private ProductTypeAdapter mProductTypeAdapter;
    private AllProductsAdapter productsAdapter;

    private ArrayList<JSONObject> earphoneListData = new ArrayList<>();//耳机数据列表
    private ArrayList<JSONObject> watchListData = new ArrayList<>();//手表数据列表
    private ArrayList<JSONObject> speakerListData = new ArrayList<>();//音箱数据列表
    private ArrayList<JSONObject> accesssoryListData = new ArrayList<>();//配件列表


    private ArrayList<String> addEarphoneNames = new ArrayList<>();//耳机名称汇总，用来剔除重复名称的耳机
    private ArrayList<String> addWatchNames = new ArrayList<>();//手表名称汇总，用来剔除重复名称的手表
    private ArrayList<String> addSpeakerNames = new ArrayList<>();//音箱名称汇总，用来剔除重复名称的音箱
    private ArrayList<String> addAccessoryNames = new ArrayList<>();//配件名称汇总，用来剔除重复名称的配件

    /**
     * The one list handed to the grid adapter; every category change, search and cancel clears it
     * and refills it.
     */
    private ArrayList<JSONObject> tempListData = new ArrayList<>();//保持查询后的数据，以便于点击操作

    /**
     * Category labels in display order, rebuilt on each product-list response; clicks map a
     * position to a label through this list.
     */
    private ArrayList<String> typeNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is set up before super.onCreate because the base onCreate calls initData and
        // initListener, which both use mBinding.
        mBinding = ActivityAllProductsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
        // The adapters are built in initData, which the base class runs before initListener, so
        // they exist here.
        mProductTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The position is checked because the category list can change when a new
                // product-list response arrives.
                if (typeNameList.size() > i) {
                    String typeName = typeNameList.get(i);
                    mProductTypeAdapter.setSelected(typeName);
                    mProductTypeAdapter.notifyDataSetChanged();

                    // Switching category closes any open search, so the grid shows the whole new
                    // list.
                    cancelSearchUI();

                    tempListData.clear();
                    // Categories are matched by their label strings. A label that matches none of
                    // them leaves mType unchanged and the grid empty.
                    if (typeName.equals(getResources().getString(R.string.earphone))) {//耳机
                        mType = 0;
                        tempListData.addAll(earphoneListData);
                    } else if (typeName.equals(getResources().getString(R.string.watch))) {//手表
                        mType = 1;
                        tempListData.addAll(watchListData);
                    } else if (typeName.equals(getResources().getString(R.string.txt_products_speaker))) {
                        mType = 2;
                        tempListData.addAll(speakerListData);
                    } else if (typeName.equals(getResources().getString(R.string.txt_products_accesssory))) {
                        mType = 3;
                        tempListData.addAll(accesssoryListData);
                    }


                    productsAdapter.setType(mType);
                    productsAdapter.setArrayData(tempListData);
                }
            }
        });


        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Entering search mode swaps the title bar for the search field and focuses it so the soft
        // keyboard opens on it.
        mBinding.searchImage.setOnClickListener(view -> {
            mBinding.searchLayout.setVisibility(View.VISIBLE);
            mBinding.cancelSearch.setVisibility(View.VISIBLE);
            mBinding.searchImage.setVisibility(View.GONE);
            mBinding.backImage.setVisibility(View.GONE);
            mBinding.titleTv.setVisibility(View.GONE);
            mBinding.searchEdit.requestFocus();
            if (imm != null)
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        });

        // Cancelling search restores the full list of the current category, undoing the filter
        // applied while typing.
        mBinding.cancelSearch.setOnClickListener(v -> {
            cancelSearchUI();
            //还原之前的查询结果
            tempListData.clear();
            if (mType == 0) {
                tempListData.addAll(earphoneListData);
            } else if (mType == 1) {
                tempListData.addAll(watchListData);
            } else if (mType == 2) {
                tempListData.addAll(speakerListData);
            } else if (mType == 3) {
                tempListData.addAll(accesssoryListData);
            }

            productsAdapter.setArrayData(tempListData);
        });

        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchTxt = s.toString();
                tempListData.clear();
                if (mType == 0) {//耳机
                    updateSearchData(searchTxt, earphoneListData);
                } else if (mType == 1) {
                    updateSearchData(searchTxt, watchListData);
                } else if (mType == 2) {
                    updateSearchData(searchTxt, speakerListData);
                } else if (mType == 3) {
                    updateSearchData(searchTxt, accesssoryListData);
                }

                productsAdapter.setArrayData(tempListData);
            }
        });
    }

    private InputMethodManager imm;

    /**
     * Appends to tempListData every entry whose title contains name, ignoring case. For example, a
     * search for "pro" matches a title such as "Buds PRO 2". An empty name matches every entry. A
     * missing "title" makes getString throw, which ends the scan with only the matches found so
     * far.
     */
    private void updateSearchData(String name, ArrayList<JSONObject> list) {
        try {
            for (JSONObject data : list) {
                String title = data.getString("title");
                if (title.toUpperCase().contains(name.toUpperCase())) {
                    tempListData.add(data);
                }
            }
        } catch (Exception e) {
            Logs.e("updateSearchData,Exception:" + e);
        }
    }

    /**
     * Puts the title bar back and hides the keyboard; the typed search text is left in the field.
     */
    private void cancelSearchUI() {
        mBinding.searchLayout.setVisibility(View.GONE);
        mBinding.cancelSearch.setVisibility(View.GONE);
        mBinding.searchImage.setVisibility(View.VISIBLE);
        mBinding.backImage.setVisibility(View.VISIBLE);
        mBinding.titleTv.setVisibility(View.VISIBLE);
        try {
            if (imm != null) {
                imm.hideSoftInputFromWindow(mBinding.searchLayout.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        mProductTypeAdapter = new ProductTypeAdapter();

        productsAdapter = new AllProductsAdapter(this);

        //获取所有产品列表
        ControlpanelJSONManager.getInstance().requestCommonProductList(new ControlpanelJSONManager.OnProductListReceive2() {
            @Override
            public void onAllListReceive(JSONArray jsonArrayEarphone, JSONArray jsonArrayWatch, JSONArray jsonArraySpeaker, JSONArray jsonArrayAccessory) {
                try {
                    if (jsonArrayEarphone != null) {
                        earphoneListData.clear();
                        addEarphoneNames.clear();
                        // The earphone list is also copied into tempListData, because earphones
                        // are the category shown first.
                        tempListData.clear();
                        for (int i = 0; i < jsonArrayEarphone.length(); i++) {
                            JSONObject jsonObject = jsonArrayEarphone.optJSONObject(i);
                            if (jsonObject != null) {
                                boolean hide = jsonObject.optBoolean("hide");
                                String name = jsonObject.optString("title");
                                if (!hide) {
                                    // Duplicates are checked by title, so only the first entry
                                    // with a given title is kept. For example, titles A, B, A give
                                    // the list A, B.
                                    if (!addEarphoneNames.contains(name)) {
                                        earphoneListData.add(jsonObject);
                                        tempListData.add(jsonObject);
                                        addEarphoneNames.add(name);
                                    }
                                }
                            }
                        }
                    }

                    //刷新耳机UI
                    productsAdapter.setArrayData(tempListData);
                    if (jsonArrayWatch != null) {
                        watchListData.clear();
                        addWatchNames.clear();
                        for (int i = 0; i < jsonArrayWatch.length(); i++) {
                            JSONObject jsonObject = jsonArrayWatch.optJSONObject(i);
                            if (jsonObject != null) {

                                boolean hide = jsonObject.optBoolean("hide");
                                String name = jsonObject.optString("title");
                                // Watches are kept only when "profilesActive" is exactly 1; a
                                // missing field reads as 0 and excludes the entry.
                                boolean isActive = jsonObject.optInt("profilesActive") == 1;
                                if (!hide) {
                                    if (isActive) {
                                        if (!addWatchNames.contains(name)) {
                                            addWatchNames.add(name);
                                            watchListData.add(jsonObject);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (jsonArraySpeaker != null) {
                        speakerListData.clear();
                        addSpeakerNames.clear();
                        for (int i = 0; i < jsonArraySpeaker.length(); i++) {
                            JSONObject jsonObject = jsonArraySpeaker.optJSONObject(i);
                            if (jsonObject != null) {
                                boolean hide = jsonObject.optBoolean("hide");
                                String name = jsonObject.optString("title");
                                if (!hide) {
                                    if (!addSpeakerNames.contains(name)) {
                                        addSpeakerNames.add(name);
                                        speakerListData.add(jsonObject);
                                    }

                                }
                            }
                        }
                    }
                    if (jsonArrayAccessory != null) {
                        accesssoryListData.clear();
                        addAccessoryNames.clear();
                        for (int i = 0; i < jsonArrayAccessory.length(); i++) {
                            JSONObject jsonObject = jsonArrayAccessory.optJSONObject(i);
                            if (jsonObject != null) {
                                boolean hide = jsonObject.optBoolean("hide");
                                String name = jsonObject.optString("title");
                                if (!hide) {
                                    if (!addAccessoryNames.contains(name)) {
                                        addAccessoryNames.add(name);
                                        accesssoryListData.add(jsonObject);
                                    }

                                }
                            }
                        }
                    }

                    //产品类别
                    typeNameList.clear();
                    // The earphone category is always listed first, even when empty. The other
                    // categories appear only when they have at least one entry.
                    typeNameList.add(getResources().getString(R.string.earphone));
                    if (!watchListData.isEmpty()) {
                        typeNameList.add(getResources().getString(R.string.watch));
                    }
                    if (!speakerListData.isEmpty()) {
                        typeNameList.add(getResources().getString(R.string.txt_products_speaker));
                    }
                    if (!accesssoryListData.isEmpty()) {
                        typeNameList.add(getResources().getString(R.string.txt_products_accesssory));
                    }


                    // Earphone is marked as selected to match the initial mType of 0 and the
                    // earphone data already placed in the grid.
                    mProductTypeAdapter.setSelected(getResources().getString(R.string.earphone));
                    mProductTypeAdapter.setList(typeNameList);
                } catch (Exception e) {
                    Log.e("BindWatchManager", "requestAllEarphoneList--Exception:" + e.toString());
                    e.printStackTrace();
                }
            }
        });

        productsAdapter.setListener(new AllProductsAdapter.AdapterListener() {
            @Override
            public void onItemEarphone(Devicebind obj) {
                // The earphone callback is used for both the earphone and speaker categories.
                // Devices flagged as OTA-only are ignored here.
                if (mType == 0 || mType == 2) {//选择耳机或音箱
                    if (obj.isOTAOnlyDevice()) return;

                    // The tapped device becomes the current device and is added to the saved
                    // device list before the main screen is told to refresh.
                    EarphoneListManager.getInstance().setCurDevice(obj);
                    EarphoneListManager.getInstance().addEarphone(obj);

                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "", 0, Integer.valueOf(3)));
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));

                    // Static flags on the display service are set before the connection starts, so
                    // the service sees a new earphone being selected.
                    BluetoothDisplayService.noPopDevice = ControlpanelJSONManager.getInstance().refreshSelectList(obj.getName());
                    BluetoothDisplayService.isSelectNewEarphone = true;
                    BTManager btManager = BTManager.getInstance(mContext);
                    btManager.initBroadcastReceiver();
                    btManager.searchAndConnectBT(obj, true);

                    // Every bind-flow activity is closed, including this one, which the base
                    // onCreate put on the stack.
                    BindActivityStack.getInstance().finishAllActivity();

                }
            }

            @Override
            public void onItemWatch(QCYWatchBean obj) {
                if (mType == 1) {//选择手表
                    // The watch screen opens only when checkOneWatchBind allows a binding, with
                    // the chosen product stored for that screen.
                    if (BindWatchManager.getInstance().checkOneWatchBind(AllProductsActivity.this)) {
                        BindWatchManager.getInstance().setBindingWatchProduct(obj);
                        Intent intent = new Intent(AllProductsActivity.this, TurnOnWatchActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });


        // The product grid shows three columns.
        mBinding.productlistRecylerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.productlistRecylerview.setAdapter(productsAdapter);

        mBinding.typeRecylerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.typeRecylerview.setAdapter(mProductTypeAdapter);
    }

    public void onBackClickAction(View view) {
        onBackPressed();
    }

    /**
     * Opens the watch QR-code screen, then closes every activity on the bind stack, including this
     * one.
     */
    public void showQRcodeWatchActivity() {
        Intent intent = new Intent(AllProductsActivity.this, QRcodeWatchV3Activity.class);
        startActivity(intent);

        BindActivityStack.getInstance().finishAllActivity();
    }
}
