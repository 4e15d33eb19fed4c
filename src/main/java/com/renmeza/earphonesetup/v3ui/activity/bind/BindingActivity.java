/*
 * Shows the binding step of watch pairing as a timed screen that moves on to PairReadyActivity
 * after 1.5 seconds. It reads the watch currently chosen for binding from BindWatchManager and
 * requests the product record for that watch's model. From the record it takes the link-process
 * entry keyed "binding" and posts its title, content and image to the views through mHandler. The
 * move to the next screen is scheduled whether or not a watch is selected or the lookup returns.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;

import com.renmeza.earphonesetup.databinding.ActivityBindingBinding;
import com.renmeza.earphonesetup.v3ui.bean.BindLinkProcess;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchProductBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import java.util.List;

public class BindingActivity extends BindBaseActivity{

    private ActivityBindingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as content before super.onCreate, so mBinding is already
        // assigned by the time initData and initListener use it.
        mBinding = ActivityBindingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {

        // PairReadyActivity is started 1500 ms later no matter how the product lookup below turns
        // out, and this activity is not finished, so it stays beneath the next screen.
        mHandler.postDelayed(() -> {
            Intent intent = new Intent(BindingActivity.this, PairReadyActivity.class);
            startActivity(intent);
        },1500);

        // With no watch selected, the lookup is skipped and the views keep their layout defaults,
        // but the delayed start above still happens.
        QCYWatchBean watchBean = BindWatchManager.getInstance().getBindingWatchProduct();
        if (watchBean != null) {
            int modelId = watchBean.getModelId();
            BindWatchManager.getInstance().getWatchProduct(modelId, new BindWatchManager.WatchProductCallback() {
                @Override
                public void onResponse(WatchProductBean bean) {
                    if (bean != null){
                        try {
                            List<BindLinkProcess> linkProcess = bean.getLinkProcess();
                            if (linkProcess != null && linkProcess.size()>0){
                                BindLinkProcess bindLinkProcess = null;
                                // The first entry keyed "binding" wins. Null entries and entries
                                // with a null key are skipped, and if nothing matches no view is
                                // changed.
                                for (int i = 0; i < linkProcess.size(); i++) {
                                    BindLinkProcess process = linkProcess.get(i);
                                    if (process != null){
                                        if (process.getKey() != null && process.getKey().equals("binding")){
                                            bindLinkProcess = process;
                                            break;
                                        }
                                    }


                                }

                                if (bindLinkProcess != null){
                                    BindLinkProcess bindLinkProcessFinal = bindLinkProcess;
                                    // The view updates are posted to mHandler instead of being
                                    // made directly inside the callback.
                                    mHandler.post(() -> {
                                        mBinding.bindingTip1Tv.setText(bindLinkProcessFinal.getTitle());
                                        mBinding.bindingTip2Tv.setText(bindLinkProcessFinal.getContent());
                                        mBinding.bindingImg.setImageURI(bindLinkProcessFinal.getImage());
                                    });
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        // The back icon only finishes this screen, unlike the QR and failure screens, which go to
        // finishAndGoScanAllDeviceActivity.
        mBinding.backIv.setOnClickListener(v -> finish());
    }

}
