/*
 * Shows the battery state of the left earbud, right earbud and charging box as one bar built from
 * an inflated layout. setEarphone takes a Devicebind and routes each channel through setOnLine,
 * setBattery and setChange, which forward to the matching info view, battery icon and percentage
 * text. Taking a channel offline zeroes its battery and charging state. The box section is shown
 * only while the box has a reading.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.utils.DialogUtils;

public class BatteryBarView extends LinearLayout {
    private LeftInfoView leftInfoView;
    private RightInfoView rightInfoView;
    private BoxInfoView boxInfoView;
    private BatteryImageView leftBatteryView,rightBatteryView,boxBatteryView;
    private BatteryValueTextView lBattery;
    private TextView rBattery,bBattery;
    private LinearLayout boxLayout;
    private View boxSpaceView;
    private Context mContext;
    private ImageView batteryInfoImg;
    public BatteryBarView(Context context) {
        super(context);
        initView(context);
    }

    public BatteryBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BatteryBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Each setter reads the child views found here, so this runs first from every constructor. The
     * layout starts with both earbuds offline at 0 with empty text and the box section hidden.
     */
    private void initView(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_battery_bar,this);
        boxLayout = findViewById(R.id.box_layout);
        boxSpaceView  = findViewById(R.id.battery_space_view);
        lBattery = findViewById(R.id.leftbattery_text);
        rBattery = findViewById(R.id.rightbattery_text);
        bBattery = findViewById(R.id.boxbattery_text);
        leftBatteryView = findViewById(R.id.leftbattery_view);
        rightBatteryView = findViewById(R.id.rightbattery_view);
        boxBatteryView = findViewById(R.id.boxbattery_view);
        leftInfoView = findViewById(R.id.leftinfo_view);
        rightInfoView = findViewById(R.id.rightinfo_view);
        boxInfoView = findViewById(R.id.boxinfo_view);
        batteryInfoImg = findViewById(R.id.boxbattery_info_img);
        if(leftInfoView != null)
            leftInfoView.setOnLine(false);
        if(rightInfoView != null)
            rightInfoView.setOnLine(false);
        if (leftBatteryView != null)
            leftBatteryView.setBatteryValue(0);
        if (rightBatteryView != null)
            rightBatteryView.setBatteryValue(0);
        if(lBattery != null)
            lBattery.setText("");
        if(rBattery != null)
            rBattery.setText("");
        if(boxLayout!=null){
            boxLayout.setVisibility(View.GONE);
        }
        if (boxSpaceView!= null){
            boxSpaceView.setVisibility(View.GONE);
        }
        // Tapping the info icon opens a dialog built from the common tip title and the battery
        // info text.
        batteryInfoImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.createSimpleDialog(mContext,mContext.getString(R.string.common_tip),mContext.getString(R.string.battery_info_tip),null).show();
            }
        });
    }

    // Channels: 1 = left, 2 = right, 3 = charging box
    public void setEarphone(Devicebind devicebind){
        // A reading above 0 marks the earbud as present. setBattery runs before setChange because
        // BatteryImageView accepts the charging flag only when its value is within 1 to 100. For
        // example, left at 80 and charging shows 80% with the bolt, while left at 0 calls
        // setOnLine(1,false), which clears the text and the charging flag.
        if(devicebind.getLeftBattery()>0){
            setOnLine(1,true);
            setBattery(1,devicebind.getLeftBattery());
            setChange(1,devicebind.isLeftCharging());
        }else{
            setOnLine(1,false);
        }
        if(devicebind.getRightBattery()>0){
            setOnLine(2,true);
            setBattery(2,devicebind.getRightBattery());
            setChange(2,devicebind.isRightCharging());
        }else{
            setOnLine(2,false);
        }
        // The box shows only when it has a reading and at least one earbud does too, so a box
        // reading of 60 with both earbuds at 0 keeps the section hidden. Hiding it here does not
        // call setOnLine(3,false), so the box info view keeps its previous online state.
        if(devicebind.getBoxBattery()>0 && (devicebind.getRightBattery()>0 || devicebind.getLeftBattery()>0)){
            boxLayout.setVisibility(View.VISIBLE);
            boxSpaceView.setVisibility(View.VISIBLE);
            setOnLine(3,true);
            setBattery(3,devicebind.getBoxBattery());
            setChange(3,devicebind.isBoxCharging());
        }else{
            boxLayout.setVisibility(View.GONE);
            boxSpaceView.setVisibility(View.GONE);
        }
    }

    /**
     * A channel outside 1 to 3 matches no case and changes nothing, here and in setBattery and
     * setOnLine.
     */
    public void setChange(int channel,boolean isChange){
        switch (channel){
            case 1:
                leftBatteryView.setChanage(isChange);
                break;
            case 2:
                rightBatteryView.setChanage(isChange);
                break;
            case 3:
                boxBatteryView.setChanage(isChange);
                break;
        }
    }
    public void setBattery(int channel,int battery){
        switch (channel){
            case 1:
                leftBatteryView.setBatteryValue(battery);
                // A zero or negative value clears the percentage text. The icon still receives the
                // value and draws its own empty state.
                if(battery<=0){
                    lBattery.setText("");
                }else {
                    lBattery.setText(battery + "%", TextView.BufferType.NORMAL);
                }
                break;
            case 2:
                rightBatteryView.setBatteryValue(battery);
                if(battery<=0){
                    rBattery.setText("");
                }else {
                    rBattery.setText(battery + "%", TextView.BufferType.NORMAL);
                }
                break;
            case 3:
                // The box has no empty-text state. A value outside 1 to 100 hides its whole
                // section, and a value from 1 to 100 reveals it, so setBattery(3, n) alone is
                // enough to show the box.
                if(battery > 0 && battery <= 100) {
                    boxLayout.setVisibility(View.VISIBLE);
                    boxSpaceView.setVisibility(View.VISIBLE);
                    boxBatteryView.setBatteryValue(battery);
                    bBattery.setText(battery + "%", TextView.BufferType.NORMAL);
                }else{
                    boxLayout.setVisibility(View.GONE);
                    boxSpaceView.setVisibility(View.GONE);
                }
                break;
        }
    }
    public void setOnLine(int channel,boolean onLine){
        switch (channel){
            case 1:
                leftInfoView.setOnLine(onLine);
                break;
            case 2:
                rightInfoView.setOnLine(onLine);
                break;
            case 3:
                boxInfoView.setOnLine(onLine);
                break;
        }
        // Going offline also resets the channel, so the text, icon fill and charging bolt clear
        // together. For channel 3 this hides the box section.
        if(!onLine){
            setBattery(channel,0);
            setChange(channel,false);
        }
    }
}
