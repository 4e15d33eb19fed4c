/*
 * Shared base for watch screens. Each instance is registered with the default EventBus from
 * onCreate to onDestroy and tracks whether it is resumed and visible. Helpers pass permission,
 * weather, step and rate queries on to V2MainActivity or QCYWatchManager. Subclasses assign the
 * public TextViews, which checkBluetoothOpen and checkConnectPremiss toggle. They should pair
 * registerBLEReceiver with unregisterBLEReceiver so that Bluetooth on and off broadcasts refresh
 * the Bluetooth hint.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v3ui.activity.WeatherActivity;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.GetResourcesUtils;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;

import org.greenrobot.eventbus.EventBus;

public class WatchBaseFragment extends BaseFragment {
    public static final String TAG = "WatchBaseFragment";

    public boolean onlyWatchFlag = true;

    /**
     * locationToolview must be assigned before checkConnectPremiss runs, since it is used there
     * without a null check; the other two views are optional.
     */
    public TextView locationToolview;
    public TextView mBluetoothTv;
    public TextView mDeviceDisconnectedTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the class and its superclasses declare no @Subscribe method, so each
        // subclass needs at least one.
        EventBus.getDefault().register(this);
    }

    /**
     * True between onResume and onPause; combined with the hidden state in isShowing.
     */
    public boolean isResume;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        Log.e("SportManager", getClass().getSimpleName() + "--onResume--hidden:" + isHidden() + "--isShowing():" + isShowing());
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        Log.e("SportManager", getClass().getSimpleName() + "--onPause--hidden:" + isHidden() + "--isShowing():" + isShowing());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("SportManager", getClass().getSimpleName() + "--onHiddenChanged--hidden:" + isHidden() + "--isShowing():" + isShowing());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A resumed fragment hidden through a FragmentTransaction reports false, for example a tab
     * that sits behind another tab.
     */
    public boolean isShowing() {
        return !isHidden() && isResume;
    }
    /**
     * Both queries are fired back to back, and neither result is returned here.
     */
    public void queryStepRateDuration(){
        QCYWatchManager.getInstance().getStepDataToday2WatchBean();
        QCYWatchManager.getInstance().getRateDataToday2WatchBean();
    }
    /**
     * Returns the activity's result when hosted by V2MainActivity, otherwise -1.
     */
    public  int checkLocationPermissions() {
        if (getActivity() instanceof V2MainActivity) {
            return ((V2MainActivity) getActivity()).checkLocationPermissions();
        }
        return -1;
    }

    /**
     * The callbacks are empty, so this fragment takes no action on the result; the request is only
     * made when hosted by V2MainActivity.
     */
    public void getWeatherAndCheckPermission() {
        FragmentActivity activity = getActivity();
        if (activity instanceof V2MainActivity) {
            ((V2MainActivity) activity).getWeatherAndCheckPermission(new QCYWatchManager.GetWeatherDataCallback() {
                @Override
                public void onWeatherReceive(WeatherBean weatherBean) {
                }

                @Override
                public void onError(String s) {

                }
            });
        }
    }

    public void getWeather() {
        FragmentActivity activity = getActivity();
        if (activity instanceof V2MainActivity) {
            ((V2MainActivity) activity).getWeather(new QCYWatchManager.GetWeatherDataCallback() {
                @Override
                public void onWeatherReceive(WeatherBean weatherBean) {

                }

                @Override
                public void onError(String s) {

                }
            });
        }
    }

    /**
     * Passes whichever WeatherBean QCYWatchManager currently holds to WeatherActivity under the
     * key "WeatherBean".
     */
    public void getWeatherToWeatherActivity() {
        WeatherBean watchWeather = QCYWatchManager.getInstance().getWeatherBean();
        Intent intent = new Intent(getContext(), WeatherActivity.class);
        intent.putExtra("WeatherBean", watchWeather);
        startActivity(intent);
    }
    public void requestLocationPermission() {
        if (getActivity() instanceof V2MainActivity) {
            ((V2MainActivity)getActivity()).requestLocationPermission();
        }
    }

    /**
     * The drawable name is "weather" plus the icon code, so icon "100" gives "weather100",
     * resolved by name through GetResourcesUtils. A null bean or null current weather leaves the
     * views untouched, and any exception is logged.
     */
    public  void updateWeatherUI(WeatherBean weatherBean, ImageView currentWeatherimageView, TextView currentTemp) {
        try {
            if (weatherBean == null
                    || weatherBean.getNowWeather() == null) {
                return;
            }
            WeatherBean.NowWeather nowWeather = weatherBean.getNowWeather();
            if (nowWeather != null) {
                String icon = "weather" + nowWeather.getIcon();
                String tempString = WatchUitls.getTempString(nowWeather.getTemp());

                // View updates are posted through myHandler; null views are skipped inside the
                // posted task.
                myHandler.post(() -> {
                    if (currentWeatherimageView != null) {
                        currentWeatherimageView.setImageResource(GetResourcesUtils.getDrawableId(getContext(), icon));
                    }
                    if (currentTemp != null) {
                        currentTemp.setText(tempString);
                    }
                });
            }

        } catch (Exception e) {
            Log.e("LocatTrackUtils", "onWeatherReceive--Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Must be undone with unregisterBLEReceiver, using the same mBluetoothReceiver instance.
     */
    public void registerBLEReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        BluetoothUtils.registerReceiver(mBluetoothReceiver, filter);
    }

    public void unregisterBLEReceiver() {
        BluetoothUtils.unregisterReceiver(mBluetoothReceiver);
    }

    public BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // A missing extra gives -1, which matches no case; the turning-on and
                    // turning-off states are ignored too.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            checkBluetoothOpen();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            checkBluetoothOpen();
                            // Once Bluetooth is on, any open progress dialog is dismissed and the
                            // reference is dropped.
                            if(progressDialog != null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            progressDialog = null;
                            break;
                    }
                } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                }
            }
        }
    };
    public void checkConnectPremiss() {
        if (SettingUtils.hasScanPermission()) {
            locationToolview.setVisibility(View.GONE);
        } else {
            locationToolview.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Always hides the disconnected hint and shows the Bluetooth hint only while the adapter is
     * off, returning that state; null views are skipped.
     */
    public boolean checkBluetoothOpen(){
        boolean isOpen = ClassisBluetoothManager.getInstance().isBluetoothEnable();
        if (mDeviceDisconnectedTv != null) {
            mDeviceDisconnectedTv.setVisibility(View.GONE);
        }
        if (mBluetoothTv != null) {
            if (isOpen) {
                mBluetoothTv.setVisibility(View.GONE);
            } else {
                mBluetoothTv.setVisibility(View.VISIBLE);
            }
        }
        return  isOpen;
    }
}
