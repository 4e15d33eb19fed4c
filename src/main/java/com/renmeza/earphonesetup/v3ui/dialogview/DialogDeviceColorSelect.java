/*
 * Shows a horizontal bottom-popup list of earphone colour options and applies the chosen one to
 * the current device. The constructor keeps only the options not marked hidden. onCreate sets up
 * the list, and initContentData marks the device's stored colour, or the first option when none is
 * stored. A tap copies that option's colour flag and its image and animation names onto the
 * current device, saves it on an IO thread, starts an offline download of the animation assets and
 * posts a colour-change event.
 */
package com.renmeza.earphonesetup.v3ui.dialogview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EarphoneColorBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.adapter.DeviceColorAdapter;
import com.renmeza.earphonesetup.view.LinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogDeviceColorSelect extends BottomPopupView {

    private RecyclerView contentRecyclerView;
    private ImageView closeImageView;
    private List<EarphoneColorBean> deviceColorBeans = new ArrayList<>();
    private DeviceColorAdapter deviceColorAdapter = new DeviceColorAdapter();

    int curIndex;

    public DialogDeviceColorSelect(Context context, List<EarphoneColorBean> beans) {
        super(context);
        // Hidden options are dropped here, before any view exists, so the adapter never sees them.
        for (EarphoneColorBean bean : beans) {
            if(!bean.isHide()) deviceColorBeans.add(bean);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_device_color_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentRecyclerView = (RecyclerView) findViewById(R.id.content_recyclerview);
        contentRecyclerView.setAdapter(deviceColorAdapter);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
        contentRecyclerView.addItemDecoration(new LinearSpaceItemDecoration(SizeUtils.dp2px(16)));
        closeImageView = (ImageView) findViewById(R.id.close_imageview);
        closeImageView.setOnClickListener(v -> dismiss());
        initContentData();
        deviceColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            EarphoneColorBean deviceColorBean = deviceColorAdapter.getItem(position);
            // The selection is marked first, so the highlight moves even when there is no current
            // device to update.
            deviceColorAdapter.setSelectColor(deviceColorBean.getColor());
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if(devicebind!=null){
                devicebind.setColorFlag(deviceColorBean.getColor());
                devicebind.setLeftImg(deviceColorBean.getLeftImg());
                devicebind.setRightImg(deviceColorBean.getRightImg());
                devicebind.setBoxImg(deviceColorBean.getBoxImg());
                devicebind.setIcon(deviceColorBean.getIcon());
                devicebind.setAnimationName(deviceColorBean.getAnimifile());
                devicebind.setStepImg(deviceColorBean.getGifImg());
                // The database write runs off the main thread, and the event below is posted
                // without waiting for it, so receivers may read the device object before it is
                // saved.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        devicebind.saveToDB(true);
                        return null;
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                });
                MyApplication.downLoadOfflineCache(deviceColorBean.getAnimationImgZip(),deviceColorBean.getAnimifile());
                // This re-marks the selection from the device's stored flag, which was just set to
                // the same colour.
                deviceColorAdapter.setSelectColor(devicebind.getColorFlag());
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_EAPPHONE_COLOR_CHANGE));
            }
        });
    }

    private void initContentData() {
        deviceColorAdapter.setList(deviceColorBeans);
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if(devicebind!=null){
            // With no stored colour, the first visible option is highlighted, but nothing is
            // written to the device until a tap.
            if(TextUtils.isEmpty(devicebind.getColorFlag())){
                if(deviceColorBeans!=null && deviceColorBeans.size()>0){
                    deviceColorAdapter.setSelectColor(deviceColorBeans.get(0).getColor());
                }
            }else deviceColorAdapter.setSelectColor(devicebind.getColorFlag());
        }
    }
}
