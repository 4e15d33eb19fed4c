/*
 * Shows details of one bound earphone picked by the "deviceMac" extra: vendor id, name, MAC,
 * firmware version, and product images in either a single or a left/right layout. The images and
 * the visibility of the color row are refreshed in onResume and whenever a color-change message
 * arrives. The color lookup runs on a background thread against LitePal's EarphoneColorBean rows
 * for the device's vendor id. Tapping the color text loads the same rows and opens a color
 * selection popup with them.
 */
package com.renmeza.earphonesetup.ui.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityDeviceDetailBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EarphoneColorBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogDeviceColorSelect;
import com.renmeza.utils.StringUtils;

import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public class EarphoneInfoActivity extends BaseTitleActivity {

    private ActivityDeviceDetailBinding mBinding;

    private Devicebind earphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局，并完成控件和事件的绑定
        mBinding = ActivityDeviceDetailBinding.inflate(getLayoutInflater());
        // 设置布局
        setContentView(mBinding.getRoot());
        // With no extra, or no device found for the MAC, earphone drops through to the fallback
        // below, so every later line can read it without null checks.
        String mac = getIntent().getStringExtra("deviceMac");
        if (mac != null && !mac.isEmpty()) {
            earphone = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        }
        if (earphone == null) {
            // A fresh Devicebind with a fixed name keeps the screen usable; its other getters
            // return whatever the model's defaults are.
            earphone = new Devicebind();
            earphone.setName("QCY");
        }
        // Appending "" turns the int into text; passing the bare int to setText would make Android
        // treat it as a string resource id.
        mBinding.productIdText.setText(earphone.getVendorIdInt() + "");
        mBinding.productNameText.setText(earphone.getName());
        mBinding.macText.setText(earphone.getMac());
        if (StringUtils.isAppNewVersion(earphone.getVarsionInfo(),"0.0.0.0")){
            mBinding.versionLayout.setVisibility(View.GONE);
        } else {
            mBinding.versionLayout.setVisibility(View.VISIBLE);
        }
        mBinding.versionText.setText("V" + earphone.getVarsionInfo());
        // Single-bud devices show one image; all others show separate left and right images.
        if (earphone.isNotTWS()) {
            mBinding.btnSingleImgview.setVisibility(View.VISIBLE);
            mBinding.btnLeftImgview.setVisibility(View.GONE);
            mBinding.btnRightImgview.setVisibility(View.GONE);
        } else {
            mBinding.btnSingleImgview.setVisibility(View.GONE);
            mBinding.btnLeftImgview.setVisibility(View.VISIBLE);
            mBinding.btnRightImgview.setVisibility(View.VISIBLE);
        }
        initTitleLayout(R.string.controlpan_earphoneinfo);
        mBinding.colorText.setOnClickListener(view -> {
            // The LitePal query runs on the IO pool and onSuccess is delivered on the main thread,
            // so the popup is built there from the rows matching this vendor id.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<EarphoneColorBean>>() {
                //子线程中异步的处理
                @Override
                public List<EarphoneColorBean> doInBackground() {
                    return LitePal.where("vendorID=?", earphone.getVendorIdInt() + "").find(EarphoneColorBean.class);
                }

                @Override
                public void onSuccess(List<EarphoneColorBean> EarphoneColorBeanList) {
                    new XPopup.Builder(mContext).asCustom(new DialogDeviceColorSelect(mContext, EarphoneColorBeanList)).show();
                }
            });
        });
    }

    @Override
    public void mesReceive(EventBusMessage message) {
        super.mesReceive(message);
        if (message.getCode() == EventBusMessage.EVENT_ACTION_EAPPHONE_COLOR_CHANGE) {
            refreshDeviceColorImg();
        }
    }

    private void refreshDeviceColorImg() {
        // The single-bud image reuses the right image; all images are set on the main thread
        // before the background lookup starts.
        mBinding.btnSingleImgview.setImageURI(earphone.getRightImg());
        mBinding.btnLeftImgview.setImageURI(earphone.getLeftImg());
        mBinding.btnRightImgview.setImageURI(earphone.getRightImg());
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // 子线程中异步的处理
                List<EarphoneColorBean> earphoneColorBeanList = LitePal.where("vendorID=?", earphone.getVendorIdInt() + "").find(EarphoneColorBean.class);
                // The result is null when the vendor has at most one color row (or the query gives
                // null), which hides the color row. Otherwise it is the matching color's name, or
                // "" when nothing matches, and both of these show the row. With three rows and an
                // empty colorFlag, the row whose icon equals the device icon supplies the name.
                if (earphoneColorBeanList != null && earphoneColorBeanList.size() > 1) {
                    for (EarphoneColorBean item : earphoneColorBeanList) {
                        // An empty colorFlag means the device is matched by icon; a set flag is
                        // compared against each row's color instead.
                        if (TextUtils.isEmpty(earphone.getColorFlag())) {
                            if (Objects.equals(item.getIcon(), earphone.getIcon())) {
                                return item.getName();
                            }
                        } else if (Objects.equals(item.getColor(), earphone.getColorFlag())) {
                            return item.getName();
                        }
                    }
                    return "";
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(String result) {
                // Only null versus non-null is checked, so the row is shown whenever more than one
                // color exists for the vendor.
                if (result == null) {
                    mBinding.colorLayout.setVisibility(View.GONE);
                } else {
                    mBinding.colorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here also picks up color changes made while another screen was in front.
        refreshDeviceColorImg();
    }

    public void backClick(View view) {
        onBackPressed();
    }
}
