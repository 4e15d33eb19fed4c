/*
 * Runs a multi-file watch firmware update through the EABleManager SDK. Callers first add files
 * with addOtaFile, each holding a type, a download URL, a version and a local path in the external
 * cache dir. startOta then turns the list into SDK objects and passes SDK success, progress and
 * failure to the listener. That listener is checked before each use, because onDestroy sets it to
 * null while callbacks may still arrive.
 */
package com.renmeza.earphonesetup.v3ui.mamager.otapresenter;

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
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private EAWatchOTAPresenter instance = this;
    private FragmentActivity mContext;
    /**
     * Files are kept in insertion order and passed to the SDK in that order; nothing removes them.
     */
    private ArrayList<QCYEABLEOta> otaFileList;
    private String otaFileDir;


    public EAWatchOTAPresenter(FragmentActivity context, OTAListener listener) {
        super(listener);
        this.mContext = context;
        otaFileList = new ArrayList<>();
        // Files live directly under the app's external cache dir; the trailing slash lets names be
        // appended.
        otaFileDir = mContext.getExternalCacheDir() + "/";
        if (null != listener) {
            listener.onSPPConnected();
        }
    }


    public void addOtaFile(EABleOta.OtaType type, JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so a missing version gives a path
        // ending in "/.bin".
        String url = jsonObject.optString("firmwareUrl");
        String version = jsonObject.optString("currentVersion");
        QCYEABLEOta otaFIle = new QCYEABLEOta();
        otaFIle.setOtaType(type);
        otaFIle.setFileUrl(url);
        // Example: version "1.2" maps to <external cache dir>/1.2.bin; two entries with the same
        // version share one path.
        otaFIle.setFilePath(otaFileDir + version + ".bin");
        otaFIle.setVersion(version);
        otaFIle.setPop(true);
        otaFileList.add(otaFIle);
    }

    public ArrayList<QCYEABLEOta> getOtaFileList() {
        return otaFileList;
    }

    @Override
    public void onDestroy() {
        listener = null;
        EAWatchManager.getInstance().setOTAing(false);
    }

    @Override
    public void startOta(String imgPath) {
        // imgPath is not used; the files must already be in otaFileList.
        EAWatchManager.getInstance().setOTAing(true);
        if (null != listener) {
            listener.onStartOTA();
        }
        List<EABleOta> otaFiles = new ArrayList<>();
        for (int i = 0; i < otaFileList.size(); i++) {
            // Each entry is copied into a plain EABleOta; fileUrl is not copied, so the SDK reads
            // only the local filePath.
            EABleOta ota = new EABleOta();
            ota.setPop(otaFileList.get(i).isPop());
            ota.setOtaType(otaFileList.get(i).getOtaType());
            ota.setFilePath(otaFileList.get(i).getFilePath());
            ota.setVersion(otaFileList.get(i).getVersion());
            otaFiles.add(ota);
        }


        EABleManager.getInstance().otaUpdate(otaFiles, new OtaCallback() {
            @Override
            public void success() {
                LogUtils.e("EAPresenter","success");
                if (null != listener) {
                    listener.onFinishOTA(R.string.update_success);
                }
            }

            @Override
            public void progress(int progress) {
                LogUtils.e("EAPresenter","当前进度:" + progress + "%");
                if (listener != null) {
                    listener.onProgressChange(progress);
                }
            }

            @Override
            public void mutualFail(int code) {
                LogUtils.e("EAPresenter","mutualFail:" + code);
                if (null != listener) {
                    // Every failure is reported as error 3; code 6 picks the watch-update message,
                    // any other code the file-error message.
                    if (code == 6) {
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
     * Adds the download URL to the SDK's OTA entry, for use alongside its file path.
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
