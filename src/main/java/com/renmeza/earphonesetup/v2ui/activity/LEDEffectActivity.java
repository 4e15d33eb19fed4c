/*
 * Shows the earphone's LED effects as a list built from JSON passed in the intent, and sends the
 * user's choice of effect, colour and brightness to the current device over the connection
 * manager. One LEDEffectDataBean field holds the active effect, and all three adapters read it to
 * decide what is ticked or selected. Effect clicks replace that bean, while colour and brightness
 * clicks change it in place and resend speed, bright, index and colors together. The LED switch
 * sends single value 53, and device events refresh both the switch and the bean.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityLedeffectBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.controlpan.JSONBeanLEDEffect;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EarphoneStatusBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v2ui.view.ColorItemView;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogColorPicker;
import com.renmeza.qcylibrary.dataBean.LEDEffectDataBean;

import java.util.ArrayList;

public class LEDEffectActivity extends BaseTitleActivity {
    /**
     * View binding, inflated in onCreate before any view or listener is used.
     */
    private ActivityLedeffectBinding mBinding;
    /**
     * Effect list parsed from the "objJson" extra; stays null when the extra is missing, which
     * leaves the list empty.
     */
    private JSONBeanLEDEffect ledEffectBean;
    private EffectItemAdapter mAdapter = new EffectItemAdapter();
    /**
     * The colour and brightness adapters are single shared instances that refreshColorRecyclerData
     * and refreshBrightRecyclerData attach to whichever row is currently drawn as the active
     * effect.
     */
    private ColorItemAdapter colorItemAdapter = new ColorItemAdapter();
    private BrightItemAdapter brightItemAdapter = new BrightItemAdapter();
    /**
     * Current effect state; the adapters compare against it to draw checks and selections, and
     * every setLEDEffect call takes its four values from it.
     */
    private LEDEffectDataBean ledEffectDataBean;
    /**
     * Mirrors the LED switch state read from or written to the status bean.
     */
    private boolean isLedEnable;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLedeffectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleLayout(getIntent().getStringExtra("title"));

        // Gson returns null for a null string, so ledEffectBean is null-checked before its effects
        // are listed.
        String objJsonStr = getIntent().getStringExtra("objJson");
        ledEffectBean = new Gson().fromJson(objJsonStr, JSONBeanLEDEffect.class);

        mBinding.contentRecyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mBinding.contentRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONBeanLEDEffect.JSONBeanEffectItem effectItem = mAdapter.getItem(position);
            // Clicking the effect that is already active does nothing, so the same effect is not
            // sent to the device again.
            if (ledEffectDataBean != null && ledEffectDataBean.getEffectIndex()==effectItem.getEffectIndex()){
                return;
            }

            // Color stays 0 when the effect lists no colours or its first colour string fails to
            // parse, since the exception is swallowed.
            int color = 0;
            try{
                if (effectItem.getColors()!=null && !effectItem.getColors().isEmpty()){
                    color = ColorUtils.string2Int(effectItem.getColors().get(0));
                }
            }catch (Exception ignore){}

            // Six-byte layout handed to LEDEffectDataBean: speed, bright, effect index, then the
            // red, green and blue bytes of the colour with alpha dropped. Example: colour
            // 0xFF12AB34 gives data[3]=0x12, data[4]=0xAB, data[5]=0x34.
            byte[] data = new byte[6];
            data[0] = 100;  //speed
            // Cast to byte keeps only the low eight bits, so defaults above 127 are stored as
            // negative bytes.
            data[1] = (byte)effectItem.getDefaultBright();  //bright
            data[2] = (byte)effectItem.getEffectIndex();   //效果索引
            data[3] = (byte)((color&0xff0000)>>16);
            data[4] = (byte)((color&0xff00)>>8);
            data[5] = (byte)(color&0xff);

            ledEffectDataBean = new LEDEffectDataBean(data);

            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice!=null){
                QCYConnectManager.getInstance(mContext).setLEDEffect(curDevice.getBleMac(),ledEffectDataBean.getSpeed(),
                        ledEffectDataBean.getBright(),ledEffectDataBean.getEffectIndex(),ledEffectDataBean.getColors());
                // Storing the new bean in the device's status bean keeps later reads of the
                // status, such as onCreate and the LED-effect notify handler, in line with what
                // was just sent.
                QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.getBleMac()).setLedEffectDataBean(ledEffectDataBean);
            }
            // Full refresh moves the check mark to the new row and expands its colour and
            // brightness lists.
            mAdapter.notifyDataSetChanged();
        });

        // The initial state comes from the cached status of the current device; with no current
        // device the bean stays null and no row is drawn as checked.
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice!=null){
            EarphoneStatusBean statusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.getBleMac());
            ledEffectDataBean= statusBean.getLedEffectDataBean();
            isLedEnable = statusBean.isLedEnable();
            mBinding.swLed.setChecked(isLedEnable);
        }

        if (ledEffectBean !=null){
            if (ledEffectBean.getEffects()!=null){
                mAdapter.setList(ledEffectBean.getEffects());
            }
        }


        // A click listener rather than a checked-change listener, so the setChecked calls in
        // onCreate and onMessageReceive do not send anything back to the device.
        mBinding.swLed.setOnClickListener(v -> {
            Devicebind _curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (_curDevice!=null){
                // Writes 1 or 0 for value 53 from the new switch state, then asks the device for
                // value 53 again so the reply can correct the switch through onMessageReceive.
                QCYConnectManager.getInstance(mContext).setSingleValue(_curDevice.getBleMac(), 53,mBinding.swLed.isChecked()?1:0);
                    EarphoneStatusBean statusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(_curDevice.getBleMac());
                    statusBean.setLedEnable(mBinding.swLed.isChecked());
                isLedEnable = statusBean.isLedEnable();
                QCYConnectManager.getInstance(mContext).requestCMDData(_curDevice.getBleMac(),53);

                // The effect list is shown only while the LED is on.
                if (isLedEnable){
                    mBinding.contentRecyclerview.setVisibility(View.VISIBLE);
                }else {
                    mBinding.contentRecyclerview.setVisibility(View.GONE);
                }
            }
        });

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        Devicebind device = EarphoneListManager.getInstance().getCurDevice();
        if (device!=null){
            // Asks for command 54 again when the screen closes.
            QCYConnectManager.getInstance(mContext).requestCMDData(device.getBleMac(),54);
        }
    }

    public void backClick(View view) {
         onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice!=null){
            // Requests commands 54 and 53 on every resume; their replies arrive as events handled
            // in onMessageReceive.
            QCYConnectManager.getInstance(mContext).requestCMDData(curDevice.getBleMac(),54);
            QCYConnectManager.getInstance(mContext).requestCMDData(curDevice.getBleMac(),53);
        }
    }

    private class EffectItemAdapter extends BaseQuickAdapter<JSONBeanLEDEffect.JSONBeanEffectItem, BaseViewHolder>{

         public EffectItemAdapter() {
             super(R.layout.itemview_ledeffect);
         }

         @Override
         protected void convert(@NonNull BaseViewHolder baseViewHolder, JSONBeanLEDEffect.JSONBeanEffectItem effectItem) {
             baseViewHolder.setText(R.id.item_title_textview,effectItem.getTitle());
             RecyclerView colorRecyclerView = (RecyclerView) baseViewHolder.findView(R.id.color_recyclerview);
             RecyclerView brightRecyclerView = (RecyclerView) baseViewHolder.findView(R.id.bright_recyclerview);
             if (ledEffectDataBean!=null){
                 if (ledEffectDataBean.getEffectIndex() == effectItem.getEffectIndex()){
                     baseViewHolder.setVisible(R.id.check_flag_imageview,true);
                     // The colour list is hidden when the effect has no colours, but its data is
                     // still refreshed; getColors and getBrights must not be null here.
                     if (effectItem.getColors().isEmpty()){
                         baseViewHolder.setGone(R.id.color_recyclerview,true);
                     }else {
                         baseViewHolder.setGone(R.id.color_recyclerview,false);
                     }

                     refreshColorRecyclerData(colorRecyclerView,effectItem.getColors());

                     if (effectItem.getBrights().isEmpty()){
                         baseViewHolder.setGone(R.id.bright_recyclerview,true);
                     }else {
                         baseViewHolder.setGone(R.id.bright_recyclerview,false);
                         // Brightness data is only bound when there are options to show.
                         refreshBrightRecyclerData(brightRecyclerView,effectItem.getBrights());
                     }
                 }else {
                     baseViewHolder.setVisible(R.id.check_flag_imageview,false);
                     baseViewHolder.setGone(R.id.color_recyclerview,true);
                     baseViewHolder.setGone(R.id.bright_recyclerview,true);
                 }
             }

         }
     }

    private class ColorItemAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

        public ColorItemAdapter() {
            super(R.layout.itemview_ledeffect_color);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String color) {
            ColorItemView colorItemView = (ColorItemView) baseViewHolder.findView(R.id.color_view);
            if (color.startsWith("#")){
                int colorIndex = ColorUtils.string2Int(color);
                colorItemView.setCustom(false);
                colorItemView.setFrontColor(colorIndex);
                if (ledEffectDataBean!=null && ledEffectDataBean.getColors()!=null && ledEffectDataBean.getColors().length>0){
                    // The preset is selected when its RGB matches the first active colour once
                    // alpha is masked off. Example: "#FF0000" parses to 0xFFFF0000, masked to
                    // 0xFF0000.
                    colorItemView.setSelected(ledEffectDataBean.getColors()[0] == (ColorUtils.string2Int(color)&0x00ffffff));
                }
            }else {
                colorItemView.setCustom(true);
                if (ledEffectDataBean!=null){
                    if (ledEffectDataBean.getColors()!=null && ledEffectDataBean.getColors().length>0){
                        int curColor = ledEffectDataBean.getColors()[0];
                        // The custom cell shows the current colour with alpha forced to opaque so
                        // that a stored RGB-only value is visible.
                        colorItemView.setFrontColor(curColor|0xff000000);
                        boolean isContinue = false;
                        // The custom cell is selected only when the current colour matches none of
                        // the presets in the list, so a preset colour and the custom cell are
                        // never selected at the same time.
                        for (String str : getData()){
                            if (str.startsWith("#")){
                                int tmpColor = ColorUtils.string2Int(str);
                                tmpColor &= 0xffffff;
                                if (curColor == tmpColor){
                                    isContinue = true;
                                    break;
                                }
                            }
                        }
                        if (isContinue){
                            colorItemView.setSelected(false);
                        }else {
                            colorItemView.setSelected(true);
                        }
                    }else {
                        // With no stored colour, the custom cell is the one marked selected.
                        colorItemView.setSelected(true);
                    }

                }
            }
        }
    }

    private class BrightItemAdapter extends BaseQuickAdapter<JSONBeanLEDEffect.ItemNameValue, BaseViewHolder>{

        public BrightItemAdapter() {
            super(R.layout.itemview_ledeffect_bright);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JSONBeanLEDEffect.ItemNameValue itemNameValue) {
             // A brightness option is selected when its value equals the active bright value.
             TextView textView = (TextView) baseViewHolder.findView(R.id.tag_textview);
             textView.setText(itemNameValue.getName());
             if (ledEffectDataBean!=null){
                 textView.setSelected(ledEffectDataBean.getBright() == itemNameValue.getValue());
             }

        }
    }

    /**
     * Rebinds the shared colour adapter to the given row's list each time the active row is drawn,
     * replacing its data and click listener.
     */
    private void refreshColorRecyclerData(RecyclerView colorRecyclerView,ArrayList<String> colors){
         colorRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
         colorRecyclerView.setAdapter(colorItemAdapter);
         colorItemAdapter.setList(colors);
         colorItemAdapter.setOnItemClickListener((adapter, view, position) -> {
             String item = colorItemAdapter.getItem(position);
             if (item.startsWith("#")){
                 int tmp = ColorUtils.string2Int(colorItemAdapter.getItem(position));
                 // Alpha is stripped so the stored colour matches the RGB-only form that the
                 // item-click bytes and the selection checks use.
                 tmp &=0x00ffffff;
                 // Replaces the colour in place, keeping the speed, bright and effect index of the
                 // active bean.
                 ledEffectDataBean.setColors(new int[]{tmp});

                 Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                 if (curDevice!=null){
                     QCYConnectManager.getInstance(mContext).setLEDEffect(curDevice.getBleMac(),ledEffectDataBean.getSpeed(),
                             ledEffectDataBean.getBright(),ledEffectDataBean.getEffectIndex(),ledEffectDataBean.getColors());
                 }

                 colorItemAdapter.notifyDataSetChanged();
             }else {
                 // Defaults to opaque white when there is no current colour; a null bean or empty
                 // array throws here and the exception is swallowed.
                 int curColor = 0xffffffff;
                 try {
                     curColor = ledEffectDataBean.getColors()[0];
                     curColor |=0xff000000;
                 }catch (Exception ignore){}

                 DialogColorPicker dialogColorPicker = new DialogColorPicker(mContext, curColor,
                         new DialogColorPicker.ColorPickerListener() {
                             @Override
                             public void onColorConfirm(int newColor) {
                                 // The picker result is stored as given and sent at once, then the
                                 // cells are redrawn so selection follows the new colour.
                                 ledEffectDataBean.setColors(new int[]{newColor});

                                 Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                                 if (curDevice!=null){
                                     QCYConnectManager.getInstance(mContext).setLEDEffect(curDevice.getBleMac(),ledEffectDataBean.getSpeed(),
                                             ledEffectDataBean.getBright(),ledEffectDataBean.getEffectIndex(),ledEffectDataBean.getColors());
                                 }

                                 colorItemAdapter.notifyDataSetChanged();
                             }

                             @Override
                             public void onColorChange(int selectedColor) {

                             }

                             @Override
                             public void onCancel() {

                             }

                         }
                 );
                 new XPopup.Builder(mContext)
                         .asCustom(dialogColorPicker)
                         .show();
             }
         });
     }


    /**
     * Same rebinding pattern as the colour list, for the brightness options of the active effect.
     */
    private void refreshBrightRecyclerData(RecyclerView brightRecyclerView,ArrayList<JSONBeanLEDEffect.ItemNameValue> values){

        brightRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        brightRecyclerView.setAdapter(brightItemAdapter);
        brightItemAdapter.setList(values);
        brightItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONBeanLEDEffect.ItemNameValue itemNameValue = brightItemAdapter.getItem(position);
            // Only bright changes; speed, index and colours are resent unchanged.
            ledEffectDataBean.setBright(itemNameValue.getValue());
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice!=null){
                QCYConnectManager.getInstance(mContext).setLEDEffect(curDevice.getBleMac(),ledEffectDataBean.getSpeed(),
                        ledEffectDataBean.getBright(),ledEffectDataBean.getEffectIndex(),ledEffectDataBean.getColors());
            }
            brightItemAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onMessageReceive(EventBusMessage message) {
        super.onMessageReceive(message);
        switch (message.getCode()){
            case EventBusMessage.EVENT_SINGLEVALUE_CHANGE:
                // For single-value events the command number comes in value, the new status in obj
                // and the device MAC in message.
                int cmd = (int) message.getValue();
                int status = (int) message.getObj();
                String bleMac = message.getMessage();
                switch (cmd){
                    case 53:
                        Devicebind _curDevice = EarphoneListManager.getInstance().getCurDevice();
                        // Events for any device other than the current one are ignored.
                        if (_curDevice!=null && _curDevice.getBleMac().equals(bleMac)){
                            mBinding.swLed.setChecked(status==1);
                            // Visibility follows the switch just set, matching the rule used in
                            // the click listener.
                            if (mBinding.swLed.isChecked()){
                                mBinding.contentRecyclerview.setVisibility(View.VISIBLE);
                            }else {
                                mBinding.contentRecyclerview.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
                break;
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_LEDEFFECT_CHANGE:
                // A notified LED-effect change reloads the bean and switch state from the cached
                // status and redraws the effect rows; the colour and brightness lists are rebound
                // as part of that redraw.
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice!=null){
                    EarphoneStatusBean statusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.getBleMac());
                    ledEffectDataBean= statusBean.getLedEffectDataBean();
                    isLedEnable = statusBean.isLedEnable();
                    mBinding.swLed.setChecked(isLedEnable);

                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
