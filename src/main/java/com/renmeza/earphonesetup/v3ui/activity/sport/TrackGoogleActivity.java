/*
 * Runs a workout-tracking screen on a Google map. It hosts a TrackGoogleFragment, polls
 * LocatTrackUtils for a location every two seconds once Start is pressed, and passes each
 * converted fix to the fragment as a polyline point and as the start or stop marker position. A
 * countdown animation reveals a bottom sheet whose elapsed-time text is refreshed once a second by
 * a Runnable reposted on a main-looper Handler, and the pause button toggles that Runnable. The
 * location callback writes latitude and longitude, and the marker methods read them; zero in both
 * means no fix has arrived yet. onDestroy drops the address callback, both Rx subscriptions and
 * all pending Handler work.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hys.utils.ToastUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.QLatLng;
import com.renmeza.earphonesetup.v3ui.fragment.TrackGoogleFragment;
import com.renmeza.earphonesetup.v3ui.utils.CountTimerUtil;
import com.renmeza.earphonesetup.v3ui.utils.LocatTrackUtils;
import com.renmeza.earphonesetup.v3ui.view.MyCircleProgress;
import com.renmeza.utils.DensityUtil;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.gps.GpsUtilsKt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements the EasyPermissions callbacks so that grant and denial results forwarded from
 * onRequestPermissionsResult land in onPermissionsGranted and onPermissionsDenied.
 */
public class TrackGoogleActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "LocationUtils";
    protected ImageView mBackIv;
    protected TextView mTitleTv;
    private TrackGoogleFragment googleMapFragment;
    private Button mGoogleMapBtn, mGaodeMapBtn, mStartBtn, mStopBtn;
    private ImageView mLocationBtn,mGoalIv,mVoiceIv;
    private LinearLayout mDistanceLayout,mTimingLayout;
    private LinearLayout mBottomLayout,mStartLayout;
    private BottomSheetBehavior<LinearLayout> mBehavior;
    private MyCircleProgress mPauseStopBtn,mStartProgressBtn;
    private Chronometer cmPasstime;
    private FrameLayout mCountTimeLayout;
    private TextView mNumberAnimTv;
    /**
     * Subscription for the two-second location polling; startIntervalLocation replaces it, and
     * stopIntervalLocation and onDestroy dispose it.
     */
    private Disposable mCheckDisposable;
    /**
     * Subscription for the 30 ms ticker that fills the pause button's progress ring after a long
     * press.
     */
    private Disposable mRunningDisposable;
    /**
     * Requested together under RC_AMAP_PERM by trackTask, and hasAMapPermission checks them as one
     * group.
     */
    private static final String[] AMAP_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,};
    private static final int RC_AMAP_PERM = 123;
    private static String BACKGROUND_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
    private static final int RC_BACKGROUND_LOCATION= 125;
    /**
     * Together with latitude, a value of 0 serves as the "no fix yet" test in addStartMark.
     */
    private double longitude = 0;    // 经度
    private double latitude = 0;   // 纬度
    private double temp = 0;
    /**
     * Elapsed workout seconds shown by formatseconds. Each call to formatseconds increments it, so
     * each TimeRunnable tick adds one second; the countdown's end handler resets it to 0.
     */
    private long seconds = 0L;
    private long mDownTime;
    private int progress;
    private int heightPixels;
    /**
     * A null value means no timer tick is scheduled; pausing removes the pending tick and sets
     * this back to null.
     */
    private TimeRunnable mRunnable = null;
    /**
     * Bound to the main looper, so the runnables posted here run on the UI thread and may touch
     * views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     *  运动计时
     */
    private class TimeRunnable implements Runnable {

        @Override
        public void run() {
            // Formats and advances the seconds counter, then reposts itself one second later. The
            // chain continues until removeCallbacks or onDestroy clears it.
            if (cmPasstime != null) {
                cmPasstime.setText(formatseconds());
            }
            mHandler.postDelayed(this, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localmap_google);
        // Views must be looked up before initListener attaches handlers to them and before
        // initData uses mBottomLayout.
        initView();
        initListener();
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the address callback that localation registered on the LocatTrackUtils instance.
        LocatTrackUtils.getInstance(this).cleareAddressCallback();
        stopIntervalLocation();
        stopRunning();
        // A null token removes every pending callback and message, which ends the TimeRunnable
        // chain.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.back_img);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mLocationBtn = (ImageView) findViewById(R.id.iv_location);
        mStartBtn = (Button) findViewById(R.id.btn_start);
        mStopBtn = (Button) findViewById(R.id.btn_stop);
        mGoogleMapBtn = (Button) findViewById(R.id.btn_google_map);
        mGaodeMapBtn = (Button) findViewById(R.id.btn_gaode_map);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        mDistanceLayout = (LinearLayout) findViewById(R.id.layout_distance);
        mTimingLayout = (LinearLayout) findViewById(R.id.layout_timing);
        mStartLayout = (LinearLayout) findViewById(R.id.layout_start);
        mPauseStopBtn = (MyCircleProgress) findViewById(R.id.pauseStopProgress);
        mGoalIv = (ImageView) findViewById(R.id.iv_goal);
        mVoiceIv = (ImageView) findViewById(R.id.iv_voice);
        mStartProgressBtn = (MyCircleProgress) findViewById(R.id.start_progress);
        mCountTimeLayout = (FrameLayout) findViewById(R.id.layout_count_timer);
        mNumberAnimTv = (TextView) findViewById(R.id.tv_number_anim);
        cmPasstime = (Chronometer) findViewById(R.id.tv_timing);
        // Cached so that the bottom sheet's state callback can cap the sheet height relative to
        // the screen.
        heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        Log.e(TAG, "heightPixels");
        int height = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(this,heightPixels/2),
                getResources().getDisplayMetrics());
        Log.e(TAG, "peekHeight:" + height);
    }

    /**
     * BottomSheet 与 mDistanceLayout 距离显示设置
     * @param distance
     */
    private void showDistanceLayout(boolean distance) {
        // The distance and timing rows are always shown or hidden together.
        if (distance) {
            mDistanceLayout.setVisibility(View.VISIBLE);
            mTimingLayout.setVisibility(View.VISIBLE);
        } else {
            mDistanceLayout.setVisibility(View.GONE);
            mTimingLayout.setVisibility(View.GONE);
        }
    }

    public void initListener() {
        mBackIv.setOnClickListener(v -> finish());
        mLocationBtn.setOnClickListener(v -> onGoFirstLocationAction());
        // Background location is requested first, but polling starts right away without waiting
        // for the grant result.
        mStartBtn.setOnClickListener(v -> {
            // 权限检测后开始间断定位
            backgroundLocationTask();
            startIntervalLocation();
        });
        mStopBtn.setOnClickListener(v -> {
            // Polling stops before the stop marker is placed, so the marker uses the last stored
            // fix. If no fix has arrived, that position is 0,0.
            stopIntervalLocation();
            addStopMark();
        });
        mGoogleMapBtn.setOnClickListener(v -> {
            changeGoogleMap();
        });
        mGoalIv.setOnClickListener(v -> {
            Log.e(TAG, "--------mGoalIv");
        });
        mVoiceIv.setOnClickListener(v -> {
            Log.e(TAG, "--------mVoiceIv");
            // Flips the selected state; both branches below are empty, so the toggle only changes
            // the icon state.
            boolean selected = mVoiceIv.isSelected();
            mVoiceIv.setSelected(!selected);
            if (mVoiceIv.isSelected()) {
            } else {
            }
        });
        mStartProgressBtn.setOnClickListener(v -> {
            Log.e(TAG, "--------mStartProgressBtn");
            showCountTimerLayout();
        });
        mPauseStopBtn.setOnClickListener(v -> {
            Log.e(TAG, "-------mPauseStopBtn");
            // Selected means paused. In that state the button shows the start label and the
            // pending timer tick is removed; unselected means running, and the ticks resume.
            boolean selected = mPauseStopBtn.isSelected();
            mPauseStopBtn.setSelected(!selected);
            if (mPauseStopBtn.isSelected()) {
                mPauseStopBtn.setTxt(getResources().getString(R.string.map_start));
                // 运动时间，暂停
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
            } else {
                // 开始
                mPauseStopBtn.setTxt(getResources().getString(R.string.map_pause));
                // 运动时间
                if (mRunnable == null)
                    mRunnable = new TimeRunnable();
                // A delay of 0 posts the tick to run on the next loop pass, so the display updates
                // at once instead of after a second.
                mHandler.postDelayed(mRunnable, 0);
            }
        });
        // Returning false leaves the long press unconsumed, so Android also delivers the click
        // when the finger lifts, which toggles pause as well.
        mPauseStopBtn.setOnLongClickListener(v -> {
            Log.e(TAG, "-------长按");
            startRunning();
            return false;
        });
    }

    private void initData() {
        // The bottom-sheet behavior is attached first and the map loaded second. The sheet then
        // stays hidden until the countdown's end handler makes it visible.
        initBehavior();
        changeGoogleMap();
        mBottomLayout.setVisibility(View.GONE);
    }


    /**
     * 这块就是在SHOW状态的时候 布局高度
     * 随着拖动显示距离布局
     * 然后移到bottom的时候，距离布局隐藏
     */
    public void initBehavior() {
        mBehavior = BottomSheetBehavior.from(mBottomLayout);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Caps the sheet 10 px short of the screen height on every state change. For
                // example, on a 1920 px screen a taller sheet is set to 1910 px.
                if (bottomSheet.getHeight() > heightPixels - 10) {
                    layoutParams.height = heightPixels - 10;
                    bottomSheet.setLayoutParams(layoutParams);
                }

                Log.e(TAG, "onStateChanged--newState:" + newState);
                switch (newState) {
                    // Only the collapsed state hides the distance and timing rows; every other
                    // state leaves them as they are.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        showDistanceLayout(false);
                        break;
                    default:
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e(TAG, "onStateChanged--onSlide--slideOffset:" +slideOffset);
                // slideOffset runs from 0 when collapsed to 1 when expanded, so dragging the sheet
                // about a tenth of the way up shows the rows again.
                if (slideOffset >= 0.1f) {
                    showDistanceLayout(true);
                }
            }
        });
    }

    /**
     * 间断定位，获取手机图形显示
     */
    public void startIntervalLocation() {
        // Disposes any earlier poller first, so repeated Start presses do not stack several
        // subscriptions.
        stopIntervalLocation();
        Log.e("LocatTrackUtils", "startCheckDisposable----------");
        // Flowable.interval ticks on RxJava's computation scheduler after an initial 2-second
        // wait. observeOn moves each tick to the main thread before getLocation is called.
        mCheckDisposable = Flowable.interval(2, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long n) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long n) throws Exception {
                        LocatTrackUtils.getInstance(TrackGoogleActivity.this).getLocation();
                    }
                });
    }

    /**
     * 结束间断获取手机图形显示的获取地址与绘图
     */
    public void stopIntervalLocation() {
        if (mCheckDisposable != null) {
            mCheckDisposable.dispose();
        }
    }

    public void startRunning() {
        stopRunning();
        Log.e("LocatTrackUtils", "startCheckDisposable----------");
        // The tick count n starts at 0 and is used directly as the progress value. Tick 101 is the
        // first where n > 100, so about 102 ticks (roughly 3 seconds) run before the ticker
        // disposes itself.
        mRunningDisposable = Flowable.interval(30, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long n) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long n) throws Exception {
                        Log.e(TAG, "startRunning: " + n);
                        // 进度条
                        mPauseStopBtn.setProgress(n);
                        if (n > 100L) {
                            stopRunning();
                        }
                    }
                });
    }

    public void stopRunning() {
        if (mRunningDisposable != null) {
            mRunningDisposable.dispose();
        }
    }

    /**
     * 更换地图为google地图
     */
    private void changeGoogleMap() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // The same fragment instance is reused, so calling this again replaces the container's
        // content with the existing fragment.
        if (googleMapFragment==null) {
            googleMapFragment = new TrackGoogleFragment();
        }
        beginTransaction.replace(R.id.map_fragment, googleMapFragment);
        beginTransaction.commit();
        // commit is asynchronous, so the direct addStartMark call that follows may run before the
        // map exists. The load listener repeats the call once the map is ready.
        googleMapFragment.setMapLoadListener(() -> {
            addStartMark();
        });
        addStartMark();
    }

    public void addStartMark() {
        // Without a stored fix, this registers the location callback instead of drawing. Once
        // fixes arrive, later calls place the start marker at the stored position.
        if (latitude == 0f && longitude == 0f) {
            localation();
        } else {
            if (googleMapFragment != null) {
                googleMapFragment.addStartMark(latitude, longitude);
            }
        }
    }

    public void addStopMark() {
        if (googleMapFragment != null) {
            // Reads the shared fields, which hold the converted coordinates from the most recent
            // callback.
            googleMapFragment.addStopMark(latitude, longitude);
        }
    }

    public void clearAllMartAndPolyline() {
        if (googleMapFragment != null) {
            googleMapFragment.clearAllMartAndPolyline();
        }
    }

    private void localation() {
        LogToFile.e("LocalMapActivity", "localation");
        // Location callbacks are delivered through this listener; onGetLocation stores and draws
        // each fix, while onGetAddress only reads address parts into locals.
        LocatTrackUtils.getInstance(this).setAddressCallback(new LocatTrackUtils.AddressCallback() {
            @Override
            public void onGetAddress(Address address) {
                String countryName = address.getCountryName();
                String city = address.getAdminArea();
                String region = address.getLocality();
                String area = address.getSubLocality();
                String street = address.getFeatureName();
            }

            @Override
            public void onGetLocation(double lat, double lng) {
                LogToFile.e("LocalMapActivity", "latitude = " + lat + ", longitude = " + lng);
                // The raw fix is converted with GpsUtilsKt.converterQLatLng, and only the
                // converted pair is stored and drawn.
                QLatLng qLatLng = GpsUtilsKt.converterQLatLng(lat, lng);
                double lat_gaode =  qLatLng.getLatitude();
                double lng_gaode = qLatLng.getLongitude();
                Log.e("LocatTrackUtils", "onGetLocation3--lat:" +lat+"--lng:"+lng+"--lat_gaode:"+lat_gaode+"--lng_gaode:"+lng_gaode);
                ToastUtils.getInstance().show(TrackGoogleActivity.this, "onGetLocation3--lat:" +lat+"--lng:"+lng+"--lat_gaode:"+lat_gaode+"--lng_gaode:"+lng_gaode);
                final double latitude_temp = lat_gaode;
                final double longitude_temp = lng_gaode;
                // The values are stored so addStopMark and addStartMark use the latest fix.
                latitude = latitude_temp;
                longitude = longitude_temp;
                // Posted to the main-thread handler so the fragment is updated on the UI thread.
                // The fields are read when the runnable runs, so it draws whatever fix is stored
                // at that moment.
                mHandler.post(()->{
                    if (googleMapFragment != null) {
                        Log.e("LocatTrackUtils", "--------------------onGetLocation2--setPos(latitude, longitude)");
                        googleMapFragment.addPolyline(latitude, longitude);
                    }
                });
            }
        });
    }

    public void onGoFirstLocationAction() {
        if (googleMapFragment != null) {
            googleMapFragment.gotoPos();
        }
    }

    /**
     * 倒计时显示
     * 倒计时结束，底部布局显示
     */
    public void showCountTimerLayout() {
        // The overlay stays visible only during the countdown animation; the end handler hides it
        // again.
        mCountTimeLayout.setVisibility(View.VISIBLE);
        CountTimerUtil.start(mNumberAnimTv, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {

            }

            @Override
            public void end() {
                mCountTimeLayout.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                // Resetting before the first tick makes the display start at 00:00:00, because the
                // tick posted below formats and then increments the counter.
                seconds = 0L;
                // 运动时钟设置
                cmPasstime.setBase(SystemClock.elapsedRealtime());
                // 运动时间
                if (mRunnable == null)
                    mRunnable = new TimeRunnable();
                mHandler.postDelayed(mRunnable, 0);
            }

            @Override
            public void repeat() {

            }
        });
    }

    /**
     * Splits seconds into hours, minutes and seconds, padding each part below 10 with a leading
     * zero. For example, 3725 gives 3725/3600 = 1 → "01", 3725 % 3600 = 125 → 125/60 = 2 → "02",
     * and 125 % 60 = 5 → "05", producing "01:02:05"; seconds then becomes 3726. Hours have no
     * upper bound, so 100 hours shows as "100".
     */
    public String formatseconds()
    {
        String hourss = ((seconds/3600)>9?(seconds/3600)+"":"0"+(seconds/3600));
        String minutess = ((seconds%3600)/60)>9?((seconds%3600)/60)+"":"0"+((seconds%3600)/60);
        String secondss = (((seconds%3600)%60)>9?((seconds%3600)%60)+"":"0" +((seconds%3600)%60));
        seconds++;
        return hourss+":"+minutess+":"+secondss;
    }

    /**
     * 检查APP是否具有特定权限
     *
     * @return
     */
    private boolean hasAMapPermission() {
        // True only when all five permissions in AMAP_PERMISSION are granted.
        return EasyPermissions.hasPermissions(this, AMAP_PERMISSION);
    }
    private boolean hasBackgroundLocatPerm() {
        return EasyPermissions.hasPermissions(this, BACKGROUND_LOCATION_PERMISSION);
    }

    /**
     * 权限检查程序
     * 权限请求完成后回调至当前Activity的回调函数onRequestPermissionsResult
     */
    @AfterPermissionGranted(RC_AMAP_PERM)
    public void trackTask() {
        // When the permissions are granted, the start marker is placed at once. Otherwise they are
        // requested directly, and @AfterPermissionGranted calls this method again once every one
        // is granted.
        if (hasAMapPermission()) {
            addStartMark();
        } else {
            new PermissionRequest.Builder(this, RC_AMAP_PERM, AMAP_PERMISSION).build().getHelper().directRequestPermissions(RC_AMAP_PERM, AMAP_PERMISSION);
        }
    }
    /**
     * 权限检查程序
     * 权限请求完成后回调至当前Activity的回调函数onRequestPermissionsResult
     */
    @AfterPermissionGranted(RC_BACKGROUND_LOCATION)
    public void backgroundLocationTask() {
        if (hasBackgroundLocatPerm()) {
           // 具有权限
        } else {
            // directRequestPermissions asks the system straight away, without first showing a
            // rationale dialog.
            new PermissionRequest.Builder(this, RC_BACKGROUND_LOCATION, BACKGROUND_LOCATION_PERMISSION)
                    .build().getHelper().directRequestPermissions(RC_BACKGROUND_LOCATION, BACKGROUND_LOCATION_PERMISSION);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the app-settings screen opened by AppSettingsDialog arrives with
        // DEFAULT_SETTINGS_REQ_CODE and is only logged here.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Log.e("LocatTrackUtils", "onActivityResult:" + requestCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("LocatTrackUtils", "onRequestPermissionsResult:" + requestCode);
        // Forwarding the result lets EasyPermissions dispatch to onPermissionsGranted or
        // onPermissionsDenied and rerun the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e("LocatTrackUtils", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.e("LocatTrackUtils", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // If the user chose "don't ask again" for any of the denied permissions, a dialog leading
        // to the app's settings is shown, since asking again would show nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.e("LocatTrackUtils", "onPermissionsDenied--somePermissionPermanentlyDenied:");
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
