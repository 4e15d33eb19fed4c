/*
 * Shows a tip panel that slides in when created and only closes through an exit animation. The
 * back key, the close and settings buttons, and the Bluetooth-connected and BLE-disconnected
 * events all route to onBackPressed. onBackPressed runs hideAnim, which finishes the activity when
 * the animation ends. While the screen is resumed it sets BluetoothDisplayService's window-pop
 * flag to false, and it sets the flag back to true on pause.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.databinding.ActivityShowConnectbluetoothBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.utils.SettingUtils;

public class ShowConnectBluetoothTipActivity extends BaseActivity {
    Animation hideAnimation;
    private com.renmeza.earphonesetup.databinding.ActivityShowConnectbluetoothBinding mBinding;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityShowConnectbluetoothBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        showAnim();
    }
    
    @Override
    protected void setScreenOrientation() {
        // On API 26 exactly, no orientation is requested here; every other API level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }
    
    
    @Override
    public void mesReceive(EventBusMessage messageEvent) {
        super.mesReceive(messageEvent);
        // A classic connection and a BLE disconnect both close the tip through the same animated
        // exit as the back key.
        if (messageEvent.getCode() == EventBusMessage.EVENT_BLUETOOTH_CONNECTED) {
            
            this.onBackPressed();
        } else if (messageEvent.getCode() == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            this.onBackPressed();
        }
    }
    
    
    public void onBackClick(View view) {
        this.onBackPressed();
    }
    
    @Override
    public void onBackPressed() {
        hideAnim();
    }
    
    
    public void showAnim() {
        String manufacturer = android.os.Build.MANUFACTURER;
        manufacturer = manufacturer.toLowerCase();
        // On API 28 or lower, a manufacturer name containing this substring skips the entry
        // animation, so the content appears without motion. Lowercasing first makes the match
        // case-insensitive.
        if (Build.VERSION.SDK_INT <= 28 && manufacturer.contains("meizu")) {
            return;
        }
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.window_show);
        mBinding.contentLayout.startAnimation(showAnimation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
            
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }
        });
    }
    
    
    public void hideAnim() {
        Log.e("KeyFunctionSelect", "HideAnim");
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.window_hide);
        mBinding.contentLayout.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is set GONE before finishing, and overridePendingTransition(0, 0)
                // suppresses the default window transition so only this animation is seen.
                mBinding.contentLayout.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, 0);
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false only while this screen is in front. onPause sets it back to true, so
        // the two calls must stay paired.
        BluetoothDisplayService.setWindowPop(false);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        BluetoothDisplayService.setWindowPop(true);
    }
    
    
    public void onGoSettingAction(View view) {
        // Settings are opened first, then the tip animates out behind them.
        SettingUtils.openSetting(this);
        this.onBackPressed();
    }
    
    public void onCloseAction(View view) {
        this.onBackPressed();
    }
}
