/*
 * Shows a firmware-update prompt as an inline view rather than a window. setInfoJson fills the
 * version label and release notes from a JSON object and decides whether the cancel button is
 * shown. Cancel and a successful update both hide the view and post the same EventBus message.
 * Cancel also clears a stored boolean on a background thread, keyed by watch MAC, model id and
 * version. Update only goes ahead when the current watch is connected over BLE; otherwise it shows
 * a toast and leaves the prompt up.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.DialogWatchFirmwareUpdateBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.KeyValueBean;
import com.renmeza.earphonesetup.v3ui.activity.WatchOTAActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.manager.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

public class WatchUpdateDialog extends ConstraintLayout {
    private Context mContext;
    private DialogWatchFirmwareUpdateBinding mBinding;
    /**
     * Holds the last JSON passed to setInfoJson. Cancel reads it to build the storage key, so when
     * it is null nothing is cleared.
     */
    private JSONObject infoJson;
    public WatchUpdateDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WatchUpdateDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatchUpdateDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WatchUpdateDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflates with attachToRoot true, so the layout becomes this view's child and the
        // constructors need not add it.
        mBinding = DialogWatchFirmwareUpdateBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.btnUpdateCancel.setOnClickListener(v -> {
            setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, 2L));
            if (infoJson != null) {
                ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                    @Nullable
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
                        // The key is plain concatenation with no separator: MAC M, modelId 7 and
                        // currentVersion 1.2.0 give M71.2.0. Without a current watch the key
                        // starts at the model id.
                        String key = (watchBean != null ? watchBean.getMac() : "") + infoJson.optInt("modelId") + infoJson.optString("currentVersion");
                        KeyValueBean keyValueBean = LitePal.where("key = ?", key).findFirst(KeyValueBean.class);
                        // Only an existing row is updated; if no row has this key, nothing is
                        // written.
                        if (keyValueBean != null) {
                            keyValueBean.setBooleanValue(false);
                            keyValueBean.save();
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Boolean result) {

                    }
                });
            }

        });
        mBinding.btnUpdateSure.setOnClickListener(v -> {
            QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
            // A missing or disconnected watch keeps the prompt visible and only shows a toast.
            if (watchBean != null && watchBean.isBleConnected()) {
                Intent intent = new Intent(getContext(), WatchOTAActivity.class);
                // Passes the watch's own current firmware version to the OTA screen, not the
                // currentVersion offered in the JSON.
                intent.putExtra("curVersion", watchBean.getFirmwareVersion());
                mContext.startActivity(intent);
                setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, 2L));
            } else {
                ToastManager.show(getContext(), R.string.v2_history_disconnect);
            }
        });
    }

    public void setInfoJson(JSONObject json) {
        this.infoJson = json;
        // A null JSON is stored but leaves the previous texts and button state on screen.
        if (infoJson != null) {
            mBinding.tvUpdateVersion.setText("V" + infoJson.optString("currentVersion"));
            mBinding.tvUpdateContent.setText(infoJson.optString("versionInfo"));
            // upgradeType 1 hides cancel, leaving the update button to dismiss the prompt. Any
            // other value, including a missing key read as 0, shows cancel.
            if (infoJson.optInt("upgradeType") == 1) {
                mBinding.btnUpdateCancel.setVisibility(View.GONE);
            } else {
                mBinding.btnUpdateCancel.setVisibility(View.VISIBLE);
            }
        }
    }
}
