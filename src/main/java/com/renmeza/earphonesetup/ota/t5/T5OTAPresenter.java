/*
 * Drives a firmware update of an earphone over a Bluetooth SPP link held in a DevObjSPP. startOta
 * loads either a single image file or a zip of images into left and right ReadImageFile slots on a
 * pool thread. doOTA then checks the link, battery level and version match, and sizes the job from
 * the reported GRS status before handing the flashing to a new thread. otaing writes one side; for
 * paired (GRS) earbuds it hands over and writes the other side, while a polling thread reports
 * progress until _isReportProgress is cleared. connectSPP must create the link first, and all
 * outcomes reach the OTAListener as string resource ids.
 */
package com.renmeza.earphonesetup.ota.t5;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.jalbetix.ota.util.Utils;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.manager.ThreadPoolManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

//for t5 ota
public class T5OTAPresenter extends OTAPresenter {
    /**
     * Link to the earphone; null means not connected, and every OTA step checks it first.
     */
    DevObjSPP _devObjSpp;
    /**
     * Image chosen for the left side; selectFile may put the same object in both slots when the
     * image's side cannot be read.
     */
    ReadImageFile _rif_left;
    ReadImageFile _rif_right;

    /**
     * Keeps the progress polling loop alive; clearing it is the only way that loop ends.
     */
    boolean _isReportProgress = false;
    /**
     * Elapsed seconds of the last flash, or -1 while no flash has completed; the finally block in
     * otaing reports a finish only when this is not -1.
     */
    double _duration = -1;
    /**
     * Sum of the image lengths to be written, set in doOTA; it is the denominator of the progress
     * percentage.
     */
    int _total_byte_count = 0;
    /**
     * Bytes already written by the first side of a paired update, so progress keeps rising after
     * resetCount zeroes the link's loaded counter.
     */
    int _first_image_byte_count = 0;
    /**
     * String resource id reported by onFinishOTA or onError; otaing sets it per side and refines
     * it on failure.
     */
    int _ota_result_code = R.string.ota_ok;
    boolean _is_grs = false;
    boolean _is_left = false;
    boolean _is_l_ota_ok = false;
    boolean _is_r_ota_ok = false;
    /**
     * Connection checker consulted on resume; its isConnecting flag is set on destroy and while
     * connecting.
     */
    protected AutoCheckConnect _autoCheckConnect;

    public T5OTAPresenter(OTAListener listener, Devicebind earphone) {
        super(listener);
        Log.e("T5OTA", "create T5OTA Presenter");
        _autoCheckConnect = new AutoCheckConnect(this);
        this.earphone = earphone;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener first means that background threads still running see null and
        // stop reporting.
        listener = null;
        Log.e("T5OTA", "t5ota onDestroy");
        _isReportProgress = false;
        // Clearing the flag also ends the progress polling loop if it is running.
        _autoCheckConnect.isConnecting = true;
        try {
            if (null != _devObjSpp) {
                _devObjSpp.close();
            }
            _devObjSpp = null;
        } catch (Exception e) {
            Log.e("T5OTA", e.getMessage(), e);
        }
    }

    @Override
    public boolean isConnected() {
        // Queries the device live, so a link object that exists but no longer answers also counts
        // as disconnected.
        if (null == _devObjSpp) {
            return false;
        }
        try {
            // An Unknow status or any thrown error means no usable link.
            return _devObjSpp.send_OTA_CMD_GET_GRS_STATUS() != GRS_STATUS.Unknow;
        } catch (Exception e) {
            Log.e("T5OTA", e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            boolean isConnected = isConnected();
            Log.i("T5OTA", "onResume isConnected=" + isConnected);
            if (!isConnected) {
                // Only starts a connection check when the live query fails, so a working link is
                // left as it is.
                _autoCheckConnect.checkBTState();
            }
        } catch (Exception e) {
            Log.e("OTAPresenter", e.getMessage(), e);
        }

    }

    @Override
    public void startOta(final String filePath) {
        // File parsing and the pre-checks run off the caller's thread; the flash itself runs on a
        // further thread started in doOTA.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // selectFile reports its own errors to the listener, so a false result just ends
                // the task.
                if (selectFile(filePath))
                    doOTA();
            }
        });
    }

    private void doOTA() {
        try {
            if (null == _devObjSpp) {
                _isReportProgress = false;
                if (listener != null)
                    listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noconnect));
                return;
            }

            // At least one image must be loaded; which sides are actually required is decided
            // below from the GRS status.
            if (null == _rif_left && null == _rif_right) {
                _isReportProgress = false;
                if (listener != null)
                    listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noimage));
                return;
            }

            int battery = _devObjSpp.send_OTA_CMD_GET_BATTERY();
            // A -1 battery reading means the device did not answer, so it is reported as no
            // connection rather than as low battery.
            if (battery == -1) {
                _isReportProgress = false;
                if (listener != null)
                    listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noconnect));
                return;
            }

            // Readings under 3400 abort the update before anything is written.
            if (battery < 3400) {
                _isReportProgress = false;
                if (listener != null) {
                    listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_lowbattery));
                }
                return;
            }
            try {
                // Checked again here because the device can change between file selection and
                // start.
                checkOTAVersionMatch();
            } catch (Exception ex) {
                _isReportProgress = false;
                if (listener != null) {
                    listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_checkerror));
                }
                return;
            }
            _total_byte_count = 0;
            GRS_STATUS grsStatus = _devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
            // Paired earbuds need both images, since the second side is flashed after the
            // handover; a standalone bud needs only its own side. For example, left 200000 and
            // right 180000 bytes give a total of 380000.
            if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.GRS_R) {
                if (null == _rif_left || null == _rif_right) {
                    _isReportProgress = false;
                    if (listener != null)
                        listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noimage));
                    return;
                }
                _total_byte_count = _rif_left.ImageLength() + _rif_right.ImageLength();
            } else if (grsStatus == GRS_STATUS.Standalone_L) {
                if (null == _rif_left) {
                    _isReportProgress = false;
                    if (listener != null)
                        listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noimage));
                    return;
                }
                _total_byte_count = _rif_left.ImageLength();
            } else if (grsStatus == GRS_STATUS.Standalone_R) {
                if (null == _rif_right) {
                    _isReportProgress = false;
                    if (listener != null)
                        listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noimage));
                    return;
                }
                _total_byte_count = _rif_right.ImageLength();
            } else {
                _isReportProgress = false;
                if (listener != null)
                    listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noconnect));
                return;
            }

            // Flashing blocks for a long time, so it runs on its own thread; this method returns
            // once the thread is started.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listener != null)
                            listener.onStartOTA();
                        otaing();
                    } catch (Exception e) {
                        Log.e("T5OTA", e.getMessage(), e);
                    }
                }
            }).start();
        } catch (Exception e) {
            Log.e("T5OTA", e.getMessage(), e);
            // An IO failure drops the link reference, so isConnected reports false and later
            // attempts report ota_noconnect.
            if (e instanceof IOException) {
                onDisconnected();
            }
        }
    }


    private void updateProgressBar() {
        while (_isReportProgress) {
            if (null != listener && null != _devObjSpp) {
                // Progress runs across both sides. For example, with 200000 bytes done on the
                // first side, 90000 loaded on the second and a total of 380000, it reports
                // (200000+90000)*100/380000 = 76.
                int percentage = (_first_image_byte_count + _devObjSpp.LoadedCount()) * 100 / _total_byte_count;
                listener.onProgressChange(percentage);
            }
            try {
                // Polls about every 150 ms; the interrupt from otaing only cuts a sleep short, and
                // the loop ends when the flag is false.
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void otaing() {
        try {
            // All per-run state is reset so the result code logic in the catch block reflects only
            // this run.
            _duration = -1;
            _first_image_byte_count = 0;
            _isReportProgress = true;
            if (null != listener)
                listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip4));
            _is_grs = false;
            _is_left = false;
            _is_l_ota_ok = false;
            _is_r_ota_ok = false;
            // Zeroes the link's loaded counter before the first side so progress starts at 0.
            _devObjSpp.resetCount();

            final Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    updateProgressBar();
                }
            });
            t.start();
            long start = System.currentTimeMillis();
            // The side now reachable decides which image is written first and which success
            // message applies: ota_ok for paired buds, ota_ok_l or ota_ok_r for a standalone bud.
            GRS_STATUS grsStatus = _devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
            if (grsStatus == GRS_STATUS.GRS_L) {
                _ota_result_code = R.string.ota_ok;
                _is_left = true;
                _is_grs = true;
            } else if (grsStatus == GRS_STATUS.GRS_R) {
                _ota_result_code = R.string.ota_ok;
                _is_grs = true;
            } else if (grsStatus == GRS_STATUS.Standalone_L)
            {
                _ota_result_code = R.string.ota_ok_l;
                _is_left = true;
            } else if (grsStatus == GRS_STATUS.Standalone_R) {
                _ota_result_code = R.string.ota_ok_r;
            }
            if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.Standalone_L) {
                if (null !=listener)
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString( R.string.update_tip2));
                if (null != _rif_left) {
                    _devObjSpp.writeFlashOTA2(_rif_left);
                    // Recorded after the write completes, so progress for the second side builds
                    // on the full first image.
                    _first_image_byte_count = _rif_left.ImageLength();
                    _is_l_ota_ok = true;
                }
            } else if (grsStatus == GRS_STATUS.GRS_R || grsStatus == GRS_STATUS.Standalone_R) {
                if (null != listener)
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip3));
                if (null != _rif_right) {
                    _devObjSpp.writeFlashOTA2(_rif_right);
                    _first_image_byte_count = _rif_right.ImageLength();
                    _is_r_ota_ok = true;
                }
            } else {
                // There is no return here, so the tracer write and reboot below still run,
                // _duration gets set, and onFinishOTA reports ota_fail_lr.
                _ota_result_code = R.string.ota_fail_lr;
                _isReportProgress = false;
                if (null != listener)
                    listener.onError(1, MyApplication.getContext().getResources().getString(R.string.ota_noconnect));
            }
            _devObjSpp.write_tracer_res("tracer nvdsd 212");

            // paired earbuds: hand over to the other side and flash it as well
            if ( grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.GRS_R) {
                // Handover waits up to 5000 for the other bud to take over; a false result aborts
                // through the catch block, leaving only the first side written.
                if ( !_devObjSpp.send_OTA_CMD_HANDOVER(5000))
                    throw new Exception(MyApplication.getContext().getResources().getString(R.string.ota_handover_error));
                // The loaded counter restarts for the second image while _first_image_byte_count
                // carries the first one.
                _devObjSpp.resetCount();
                // The status is asked for again because after handover the other bud answers;
                // anything but GRS_L or GRS_R counts as a failed handover.
                GRS_STATUS grsStatus2 = _devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
                if (grsStatus2 == GRS_STATUS.GRS_L) {
                    if (null != listener)
                        listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip2));
                    _devObjSpp.writeFlashOTA2(_rif_left);
                    _is_l_ota_ok = true;
                } else if (grsStatus2 == GRS_STATUS.GRS_R) {
                    if (null != listener)
                        listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip3));
                    _devObjSpp.writeFlashOTA2(_rif_right);
                    _is_r_ota_ok = true;
                } else {
                    throw new Exception(MyApplication.getContext().getResources().getString(R.string.ota_handover_error));
                }
                _devObjSpp.write_tracer_res("tracer nvdsd 212");
            }
            long cost = System.currentTimeMillis() - start;
            // For example, a cost of 12345 ms gives 12.345 seconds, which rounds to 12.35.
            _duration = round(cost / 1000d);
            // Stops the polling thread before the reboot command, so no progress is reported once
            // the device restarts.
            _isReportProgress = false;
            t.interrupt();
            _devObjSpp.send_OTA_CMD_REBOOT_AND_POWERON((byte)01);
        } catch (Exception e) {
            Log.e("T5OTA", e.getMessage(), e);
            // Picks a failure message from which sides were confirmed written. For paired buds:
            // none gives ota_fail_lr, left only gives ota_fail_l_ok_r_fail, right only gives
            // ota_fail_r_ok_l_fail. For a standalone bud, an unwritten side gives ota_fail_l or
            // ota_fail_r; otherwise the earlier code is kept.
            if (_is_grs) {
                if (!_is_l_ota_ok && !_is_r_ota_ok) {
                    _ota_result_code = R.string.ota_fail_lr;
                } else if (_is_l_ota_ok) {
                    _ota_result_code = R.string.ota_fail_l_ok_r_fail;
                } else if (_is_r_ota_ok ) {
                    _ota_result_code = R.string.ota_fail_r_ok_l_fail;
                }
            } else {
                if (_is_left && !_is_l_ota_ok) {
                    _ota_result_code = R.string.ota_fail_l;
                } else if (!_is_left && !_is_r_ota_ok) {
                    _ota_result_code = R.string.ota_fail_r;
                }
            }
            _isReportProgress = false;
            e.getMessage();
            if (null != listener)
                listener.onError(2, MyApplication.getContext().getResources().getString(_ota_result_code));
        } finally {
            // If the failure happened after _duration was set, such as on the reboot command, both
            // onError and onFinishOTA are sent.
            if (_duration != -1) {
                if (null != listener)
                    listener.onFinishOTA(_ota_result_code);
            }
        }
    }

    double round(double v) {
        // Rounds half up to two decimal places, for example 3.456 to 3.46.
        return Math.round(v * 100)/ 100d;
    }

    private void onDisconnected() {
        _devObjSpp = null;
    }

    /**
     * Silently does nothing without a link; a mismatch on either image propagates so that callers
     * can abort.
     */
    private void checkOTAVersionMatch() throws Exception {
        try {
            if (null == _devObjSpp)
                return;
            Log.i("T5OTA","checkImageVersionMatch left");
            if (null != _rif_left)
                _devObjSpp.checkImageVersionMatch(_rif_left);
            Log.i("T5OTA", "checkImageVersionMatch right");
            if (null != _rif_right)
                _devObjSpp.checkImageVersionMatch(_rif_right);
        } catch (Exception ex) {
            Log.e("T5OTA", "check img error " + ex.getMessage());
            throw ex;
        }
    }

    private boolean selectFile(String fullpath) {
        try {
            // Both slots are cleared so that images from an earlier selection never mix with this
            // one.
            _rif_left = null;
            _rif_right = null;
            File f = new File(fullpath);
            Log.i("T5OTA", "showSelectFile=" + f.getName());
            FileInputStream inputStream = new FileInputStream(f);
            // Only the .zip suffix selects archive handling; any other file is parsed as one raw
            // image.
            if (fullpath.endsWith(".zip")) {

                if (null != listener)
                    listener.onInportantInfo(MyApplication.getContext().getResources().getString(R.string.update_tip1));
                unzip(inputStream);
                Log.i("T5OTA", "unzip");
            } else {
                byte[] rawdata = Utils.ReadAllBytes(inputStream);
                ReadImageFile rif = new ReadImageFile(rawdata);
                rif.Filename = f.getName();

                // An image with no image info is reported but not rejected here; the side
                // assignment below may still throw and end in the outer catch.
                if (rif.getListImageInfo().size() == 0) {
                    _isReportProgress = false;
                    if (null != listener)
                        listener.onError(0, MyApplication.getContext().getResources().getString( R.string.update_tip1));
                }
                try {
                    // When isLeft throws, an image holding exactly one image entry is used for
                    // both sides; otherwise the error fails the selection.
                    if (rif.isLeft())
                        _rif_left = rif;
                    else
                        _rif_right = rif;
                } catch (Exception ex) {
                    if (rif.getListImageInfo().size() == 1) {
                        _rif_left = _rif_right = rif;
                    } else {
                        throw ex;
                    }
                }
            }

            // Any version mismatch ends in the catch block below, so startOta does not flash.
            checkOTAVersionMatch();
            return true;
        } catch (Exception ex) {
            // Every failure during selection reaches the listener with code -1 and the exception
            // message.
            if (null != listener)
                listener.onError(-1, ex.getMessage());
            Log.e("T5OTA", "onError" + ex.getMessage());
            return false;
        }
    }

    /**
     * Reads each archive entry fully into memory and tries to parse it as an image; an entry for a
     * side already filled replaces the earlier one.
     */
    public void unzip(InputStream fi) throws Exception {

        byte[] buffer = new byte[1024];
        try {
            ZipInputStream vInputStream = new ZipInputStream(fi);
            ZipEntry entry = vInputStream.getNextEntry();
            while (entry != null) {
                String fname = entry.getName();
                Log.i("T5OTA", "fileName=" + fname);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                int count = 0;
                // read returns -1 at the end of the current entry, which ends this inner loop
                // without crossing into the next entry.
                while ((count = vInputStream.read(buffer)) > 0) {
                    stream.write(buffer, 0, count);
                }
                stream.close();
                try {
                    ReadImageFile ret = new ReadImageFile(stream.toByteArray());
                    if (ret.getListImageInfo().size() == 0)
                        continue;
                    ret.Filename = fname;
                    try {
                        if (ret.isLeft())
                            _rif_left = ret;
                        else _rif_right = ret;
                    } catch (Exception ex) {
                        // Same fallback as for a single file: a one-entry image whose side cannot
                        // be read fills both slots.
                        if (ret.getListImageInfo().size() == 1) {
                            _rif_left = _rif_right = ret;
                        } else {
                            throw ex;
                        }
                    }
                } catch (Exception ex) {
                    // entries that are not valid images are skipped
                } finally {
                    // Advancing in finally keeps the loop moving even when parsing or side
                    // detection throws.
                    vInputStream.closeEntry();
                    entry = vInputStream.getNextEntry();
                }
            }
            vInputStream.closeEntry();
            vInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new Exception("getResources().getString(R.string.unzip_fail)");
        }

    }

    @Override
    public void connectSPP(BluetoothDevice device){
        // A null device is ignored without notifying the listener.
        if (null == device)
            return;
        try {
            Log.e("T5OTA", "connectSPP >>>>>>>start");
            _autoCheckConnect.isConnecting = true;
            // Opening the link can throw; on failure the listener gets the ota_connectfail message
            // and the link is left null.
            _devObjSpp = new DevObjSPP(_autoCheckConnect.getAdatper(),device);
        } catch (Exception e) {
            if (null != listener)
                listener.onError(-10, MyApplication.getContext().getResources().getString( R.string.ota_connectfail));
            _devObjSpp = null;
        }
        try {
            // A status query confirms that the device answers; onSPPConnected is sent only for a
            // known status, but the link is kept either way.
            GRS_STATUS stat = _devObjSpp.send_OTA_CMD_GET_GRS_STATUS();
            Log.e("T5OTA", "connectSPP >>>>>>> success");
            if (stat != GRS_STATUS.Unknow) {
                if (null != this.listener) {
                    this.listener.onSPPConnected();
                }
            }
            _autoCheckConnect.isConnecting = true;
        } catch (Exception e1) {
            if (null != listener)
                listener.onError(-10, MyApplication.getContext().getResources().getString(R.string.ota_connect_fail));
            _devObjSpp = null;
        }
    }
}
