/*
 * Shows the Turnonthewatch step of the binding flow for the watch currently being bound. initData
 * takes that watch's model id from BindWatchManager and requests the product description. It picks
 * the link-process entry with that key and posts its title, content, image and button text to the
 * views through the inherited mHandler. initListener makes the back icon finish the screen and
 * makes the button open ScanWatchActivity, tagging the intent with this screen's name.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.databinding.ActivityBindTurnonWatchBinding;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.BindLinkProcess;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchProductBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import java.util.List;

public class TurnOnWatchActivity extends BindBaseActivity {

    private ActivityBindTurnonWatchBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate runs; initData and initListener both
        // dereference mBinding, so neither may run before this assignment.
        mBinding = ActivityBindTurnonWatchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // With no watch currently being bound, no request is made and the views keep their layout
        // defaults.
        QCYWatchBean qcyWatchBean = BindWatchManager.getInstance().getBindingWatchProduct();
        if (qcyWatchBean != null){
            int modelId = qcyWatchBean.getModelId();
            BindWatchManager.getInstance().getWatchProduct(modelId, new BindWatchManager.WatchProductCallback() {
                @Override
                public void onResponse(WatchProductBean watchProductBean) {
                    try {
                        if (watchProductBean == null) return;
                        List<BindLinkProcess> list = watchProductBean.getLinkProcess();
                        if (list == null || list.size() <= 0) return;
                        BindLinkProcess finalBindingProcess = null;

                        for (int i = 0; i < list.size(); i++) {
                            BindLinkProcess bindLinkProcess = list.get(i);
                            // The first entry whose key equals Turnonthewatch wins and null
                            // entries or keys are skipped; if none matches, the method returns
                            // without touching the views.
                            if (bindLinkProcess != null && bindLinkProcess.getKey() != null
                                    && bindLinkProcess.getKey().equals("Turnonthewatch")){
                                finalBindingProcess = bindLinkProcess;
                                break;
                            }
                        }

                        if (finalBindingProcess == null) return;

                        LogUtils.eTag("BindWatchManager", "finalBindingProcess:"+new Gson().toJson(finalBindingProcess));

                        BindLinkProcess finalBindingProcess1 = finalBindingProcess;
                        // View updates are posted to mHandler rather than made here, so an
                        // exception thrown inside the posted lambda is not caught by the
                        // surrounding try.
                        mHandler.post(()->{
                            mBinding.pairSuccTitle.setText(finalBindingProcess1.getTitle());
                            mBinding.pairSuccContentTv.setText(finalBindingProcess1.getContent());
                            mBinding.pairSuccIv.setImageURI(finalBindingProcess1.getImage());
                            mBinding.doneTv.setText(finalBindingProcess1.getButton());
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        mBinding.backIv.setOnClickListener(v -> finish());
        mBinding.doneTv.setOnClickListener(v -> {
            Intent intent = new Intent(this, ScanWatchActivity.class);
            // The requestActivity extra tells ScanWatchActivity which screen started it.
            intent.putExtra("requestActivity", "TurnOnWatchActivity");
            startActivity(intent);
        });
    }
}
