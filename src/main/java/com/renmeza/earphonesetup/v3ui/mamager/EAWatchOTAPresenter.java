/*
 * Collects firmware entries for a watch update and hands them to the `EABleManager` singleton,
 * relaying its callbacks to an `OTAListener`. `addOtaFile` is called once per firmware part before
 * `startOta`, which ignores its `filePath` argument and converts every queued entry into a plain
 * `EABleOta`. The watch manager's OTA flag is set true when an update starts and false in
 * `onDestroy`, which also clears the listener so later callbacks are dropped. The constructor
 * reports a connection to the listener immediately, since no separate link setup happens in this
 * class.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evvirio.bluetooth.callback.OtaCallback;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleOta;
import com.evvirio.bluetooth.utils.LogUtils;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EAWatchOTAPresenter extends OTAPresenter {
    private FragmentActivity mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private String otaFileDir;//ota 文件存储目录

    public EAWatchOTAPresenter(FragmentActivity mContext, OTAListener listener) {
        super(listener);
        this.mContext = mContext;
        otaFileList = new ArrayList<>();
        // Downloaded firmware files are stored under this directory, named after their version.
        otaFileDir = mContext.getExternalCacheDir() + "/";
        if (listener != null) {
            listener.onSPPConnected();
        }
    }

    /**
     * `optString` returns an empty string for a missing key instead of throwing, so a partial JSON
     * object still yields an entry.
     */
    public void addOtaFile(EABleOta.OtaType otaType, JSONObject data) {
        String firmwareUrl = data.optString("firmwareUrl");

        String currentVersion = data.optString("currentVersion");

        QCYEABLEOta ota = new QCYEABLEOta();

        ota.setOtaType(otaType);

        ota.setFileUrl(firmwareUrl);

        // The local path is derived from the version, e.g. version "1.2" becomes the cache
        // directory followed by "1.2.bin".
        ota.setFilePath(otaFileDir + currentVersion + ".bin");

        ota.setVersion(currentVersion);

        ota.setPop(true);

        // Entries are not checked for duplicates, so adding the same type twice sends both to the
        // device.
        otaFileList.add(ota);
    }

    private ArrayList<QCYEABLEOta> otaFileList;

    /**
     * Returns the live list, so changes made by a caller alter what `startOta` sends.
     */
    public ArrayList<QCYEABLEOta> getOtaFileList() {
        return otaFileList;
    }

    @Override
    public void onDestroy() {
        listener = null;
        EAWatchManager.getInstance().setOTAing(false);
    }

    private EAWatchOTAPresenter instance = this;

    @Override
    public void startOta(String filePath) {
        EAWatchManager.getInstance().setOTAing(true);


        if (listener != null) {
            listener.onStartOTA();
        }

        List<EABleOta> apexBleOtas = new ArrayList<>();

        // Only pop flag, type, path and version are copied; the download URL stays in the
        // `QCYEABLEOta` entry.
        for (int i = 0; i < otaFileList.size(); i++) {
            EABleOta apexBleOta = new EABleOta();
            apexBleOta.setPop(otaFileList.get(i).isPop());
            apexBleOta.setOtaType(otaFileList.get(i).getOtaType());
            apexBleOta.setFilePath(otaFileList.get(i).getFilePath());
            apexBleOta.setVersion(otaFileList.get(i).getVersion());
            apexBleOtas.add(apexBleOta);
        }


        EABleManager.getInstance().otaUpdate(apexBleOtas, new OtaCallback() {
            @Override
            public void success() {
                LogUtils.e("EAPresenter", "success");
                if (listener != null) {
                    listener.onFinishOTA(R.string.update_success);
                }
            }

            @Override
            public void progress(int current) {
                LogUtils.e("EAPresenter", "当前进度:" + current + "%");
                if (listener != null) {
                    listener.onProgressChange(current);
                }
            }

            @Override
            public void mutualFail(int errorCode) {
                LogUtils.e("EAPresenter", "mutualFail:" + errorCode);

                if (listener != null) {
                    // Error code 6 selects the watch-specific message and every other code reports
                    // a file error; both use listener error type 3.
                    if (errorCode == 6) {
                        listener.onError(3, MyApplication.getContext().getString(R.string.txt_watch_update_error));
                    } else {
                        listener.onError(3, MyApplication.getContext().getString(R.string.v2_rtkota_fileerror));
                    }
                }
            }
        });

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    /**
     * Adds the download URL to the library's OTA entry so one object carries both where to fetch a
     * file and where it is stored.
     */
    public static class QCYEABLEOta extends EABleOta {
        public String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

    }

}
