/*
 * Shows the watch's sport screen: a horizontal list of sport types fetched over HTTP for the
 * current watch model, a start button and background whose images follow the selected type, and
 * the current month's total distance. onCreateView builds the list, fires the sport-type request
 * and the monthly data request, then wires the clicks, and both network callbacks post their view
 * work through myHandler. mSportTypeList and mSportType are shared by item taps, the result
 * returned from AllSportActivity and the start button, which checks sport state, connection and
 * battery before asking the watch to begin. EventBus messages, received from onCreate until
 * onDestroy, refetch the totals or toggle the update banner.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.FragmentWatchExerciseBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.activity.sport.AllSportActivity;
import com.renmeza.earphonesetup.v3ui.activity.sport.ExerciseActivity;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportActivity;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportGoalActivity;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportSettingActivity;
import com.renmeza.earphonesetup.v3ui.adapter.SportTypeAdapter;
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportType;
import com.renmeza.earphonesetup.v3ui.bean.Totalexercise;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.earphonesetup.view.LowBatteryDialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.StringUtils;
import com.renmeza.utils.TimeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Des: 手表运动Fragment
 */
@Deprecated
public class WatchExerciseFragment extends BaseFragment {

    /**
     * View binding inflated in onCreateView; every view access in this class goes through it.
     */
    private FragmentWatchExerciseBinding mBinding;
    private SportTypeAdapter mAdapter;

    /**
     * Sport types as returned by the server; null until the request succeeds, and the index
     * returned by AllSportActivity points into this list.
     */
    private ArrayList<SportType> mSportTypeList;
    /**
     * Selected type: drives the images in updateSportImage and is the type the start button sends
     * to the watch; stays null until a non-empty list loads.
     */
    private SportType mSportType;

    /**
     * Holds at most one dialog, because showLowBatteryDialog dismisses the previous one before
     * creating a new one.
     */
    private LowBatteryDialog mLowBatteryDialog;

    /**
     * Registered in onCreate, because a result launcher has to be registered before the fragment
     * is started.
     */
    private ActivityResultLauncher<Intent> mResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册EventBus
        EventBus.getDefault().register(this);
        mResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A result with no data Intent changes nothing; a missing "sportTypeIndex"
                    // extra falls back to index 0.
                    Intent intent = result.getData();
                    if (intent != null) {
                        int sportTypeIndex = intent.getIntExtra("sportTypeIndex", 0);
                        // The index is applied only when it lies inside the loaded list, so a
                        // result that arrives before the list loads is ignored.
                        if (mSportTypeList != null && mSportTypeList.size() > 0 && mSportTypeList.size() > sportTypeIndex) {
                            mSportType = mSportTypeList.get(sportTypeIndex);
                            //设置选中项
                            mAdapter.setSelected(sportTypeIndex);
                            //刷新
                            mAdapter.notifyDataSetChanged();
                            // 平滑滚动到选中项
                            smoothMoveToPosition(mBinding.sportRv, sportTypeIndex);
                            // Unlike a tap, the chosen item may be off screen, which is why this
                            // path also scrolls to it before refreshing the images.
                            updateSportImage();
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        // Unregistering here, matching the registration in onCreate, drops the bus's reference to
        // the fragment once it is destroyed.
        super.onDestroy();

        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = FragmentWatchExerciseBinding.inflate(inflater, container, false);

        // Order matters: initView creates mAdapter, which initData's callback and initListener
        // both use.
        initView();
        initData();
        initListener();

        return mBinding.getRoot();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.sportRv.setLayoutManager(linearLayoutManager);
        mAdapter = new SportTypeAdapter();
        mBinding.sportRv.setAdapter(mAdapter);
    }

    private void initData() {
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurrentDevice();
        // Fixed model id used when no current device is known; otherwise the device's numeric
        // model id is sent as a string.
        String modelId = "35825";
        if (watchBean != null) {
            modelId = String.valueOf(watchBean.getModelId());
        }
        WatchHttpAPI.watchSportTypeList(modelId, new WatchHttpAPI.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                try {
                    // A JSONException here, such as a missing "data" array, skips the rest of the
                    // block, leaving the list unchanged and posting nothing.
                    JSONArray dataArr = jsonObject.getJSONArray("data");

                    Type type = new TypeToken<ArrayList<SportType>>() {
                    }.getType();
                    Gson gson = new Gson();
                    mSportTypeList = gson.fromJson(dataArr.toString(), type);

                    // An empty list leaves mSportType as it was, so on first load the images stay
                    // unset.
                    if (mSportTypeList != null && mSportTypeList.size() > 0) {
                        mSportType = mSportTypeList.get(0);
                    }

                    // Images and list are updated together in a posted task rather than inside the
                    // network callback.
                    myHandler.post(() -> {
                        updateSportImage();
                        mAdapter.setList(mSportTypeList);
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, int errorCode, String msg) {

            }
        });

        // The monthly totals request starts right away and does not wait for the sport-type list.
        getWatchSportData();
    }

    private void updateSportImage() {
        // Any exception while setting the icons is printed and leaves the images as they were.
        try {
            if (mSportType != null) {
                mBinding.startImage.setImageURI(mSportType.getWhiteIcon());
                mBinding.sportBgImage.setImageURI(mSportType.getBackIcon());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getWatchSportData() {
        final Calendar cal = Calendar.getInstance();
        // Passes -1 as month with a copy-free Calendar for now, so the range covers the current
        // month.
        getWatchSportData(-1, cal);
    }

    public void getWatchSportData(int month, Calendar cal) {
        // Mutates cal: on return it sits on the last day of its month. For a date in a 30-day
        // month, startTime is day 01 of it; roll wraps day 1 back to day 30 without changing the
        // month, so endTime is the 30th.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String startTime = TimeUtils.TimeFormat(cal, "yyyyMMdd");
        // 从1号回滚一天，得到当月最后一天
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        String endTime = TimeUtils.TimeFormat(cal, "yyyyMMdd");

        QCYWatchManager.getInstance().getWatchSportData(month, startTime, endTime, 0, 30, new QCYWatchManager.GetSportDataCallback() {
            @Override
            public void onSportData(int status, AllSportDataBean data) {
                // Data is applied on the handler's thread; a null bean leaves the displayed
                // distance unchanged.
                myHandler.post(() -> {
                    if (data != null) {
                        try {
                            Log.e("QCYWatchManager", "getWatchSportData--onSportData--AllSportDataBean:" + new Gson().toJson(data));

                            // 运动总览
                            Totalexercise total = data.getTotalexercise();
                            if (total != null) {
                                String distanceStr = total.getTotalDistance();
                                // Metric display uses the server string formatted to two decimals.
                                String distance = StringUtils.decimalFormatLastTwo(distanceStr);
                                // 公制、英制检测
                                String distance_unit = getContext().getString(R.string.distance_unit);
                                QCYWatchBean bean = QCYWatchManager.getInstance().getCurWatchBean();
                                // Device unit 2 is shown in miles: the raw distance string is
                                // parsed, converted with two decimals and shown with the mile
                                // label; any other unit, or no current bean, keeps the metric text
                                // and label.
                                if (bean != null && bean.getDeviceUnit() == 2) {
                                    // 英制
                                    double imperialDistance = WatchUitls.getImperialValue(Double.parseDouble(distanceStr), 2);
                                    distance = String.valueOf(imperialDistance);
                                    distance_unit = getContext().getString(R.string.distance_unit_mi);
                                }

                                mBinding.sportValueTv.setText(distance);
                                mBinding.sportValueUnitTv.setText(distance_unit);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // Errors are only logged; the last shown distance stays on screen.
                Log.e("QCYWatchManager", "getWatchSportData--onError:");
            }
        });
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the loaded list are ignored; no scroll is needed since the
                // tapped item is already visible.
                if (mSportTypeList != null && mSportTypeList.size() > position) {
                    mSportType = mSportTypeList.get(position);
                    //设置选中项
                    mAdapter.setSelected(position);
                    //刷新
                    mAdapter.notifyDataSetChanged();
                    updateSportImage();
                }
            }
        });

        mBinding.allSportIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AllSportActivity.class);
                // The extra is null when the list has not loaded yet.
                intent.putExtra("sportTypeList", mSportTypeList);

                if (mResultLauncher != null) {
                    mResultLauncher.launch(intent);
                }
            }
        });

        mBinding.startImage.setOnClickListener(v -> {
            // Start flow: sport status 0 means no session is running; any other status only shows
            // a toast asking to end the watch sport first.
            if (mSportType != null) { // 不为空才跳转
                int sportSwitchStatus = QCYWatchManager.getInstance().getSportSwitchStatus();
                LogToFile.e("SportManager", "--queryCurrentlySportOpened--sportSwitchStatus:" + sportSwitchStatus);

                if (sportSwitchStatus == 0) {   // 当前不在运动模式
                    QCYWatchBean bean = QCYWatchManager.getInstance().getCurrentDevice();
                    // Starting needs a current device with an active BLE connection.
                    if (bean == null || !bean.isBleConnected()) {
                        ToastManager.show(getContext(), getResources().getString(R.string.function_needs_connected_watch));
                        return;
                    }
                    int battery = QCYWatchManager.getInstance().getWatchBattery();
                    LogToFile.e("SportManager", "------battery:" + battery);
                    // A battery value of 12 or below blocks the start and shows the low-battery
                    // dialog instead.
                    if (battery <= 12) {  // 低电量弹框限制
                        showLowBatteryDialog();
                        return;
                    }

                    // The type string is parsed to the command's integer code, falling back to 1
                    // when it is not a valid integer.
                    int sportTypeInt = 1;
                    try {
                        sportTypeInt = Integer.parseInt(mSportType.getType());
                    } catch (NumberFormatException exception) {
                        exception.printStackTrace();
                    }
                    // Return code 0 opens ExerciseActivity with the selected type, -2 shows the
                    // sync toast, and any other code leaves the screen as is.
                    int retCode = QCYWatchManager.getInstance().sportTestCommand(true, sportTypeInt, 1);
                    if (retCode == 0) {
                        Intent intent = new Intent(getContext(), ExerciseActivity.class);
                        intent.putExtra("SportType", mSportType);
                        startActivity(intent);
                    } else if (retCode == -2) { // 代表正在同步数据，提示一下即可
                        ToastManager.show(getContext(), R.string.device_sync_data);
                    }
                } else {
                    ToastManager.showWhiteToastCenter(getContext(), getResources().getString(R.string.please_end_your_watch_first));
                }
            }
        });

        mBinding.ivGoal.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SportGoalActivity.class);
            startActivity(intent);
        });

        mBinding.ivSettings.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SportSettingActivity.class);
            startActivity(intent);
        });

        // 运动历史
        mBinding.layoutSportData.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SportActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Public so callers outside the start button can show it; it always replaces any dialog
     * already showing.
     */
    public void showLowBatteryDialog() {
        // 低电量弹框显示逻辑判断
        dismissLowBatteryDialog();
        mLowBatteryDialog = new LowBatteryDialog(getContext(), null);
        mLowBatteryDialog.show();
    }

    /**
     * Clearing the field after dismissing lets the next show start from a fresh dialog.
     */
    public void dismissLowBatteryDialog() {
        if (mLowBatteryDialog != null) {
            mLowBatteryDialog.dismiss();
            mLowBatteryDialog = null;
        }
    }

    /**
     * Finds the visible range from the first and last attached children, then scrolls by position
     * when the target is outside that range and by the child's offset when it is inside. Example:
     * visible 3 to 6 and target 5 give movePosition 2, the third attached child.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstItem;
            // Guards against movePosition pointing past the attached children before reading that
            // child.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * MAIN thread mode lets the handler touch the binding directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage msg) {
        switch (msg.getCode()) {
            case EventBusMessage.EVENT_WATCH_SPORTDATA_UPLOADOK:
            case EventBusMessage.EVENT_WATCH_DEVICE_UNIT: {   // 切换设备或蓝牙重连后重新获取数据
                getWatchSportData();
            }
            break;
            case EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG: {
                // The value is cast to int: 1 shows the update banner filled from the JSONObject
                // in obj, and any other value hides it.
                int isShow = (int) msg.getValue();
                if (isShow == 1) {
                    mBinding.watchUpdateDialogView.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = (JSONObject) msg.getObj();
                    mBinding.watchUpdateDialogView.setInfoJson(jsonObject);
                } else {
                    mBinding.watchUpdateDialogView.setVisibility(View.GONE);
                }
            }
            break;
            default:
                break;
        }
    }

}
