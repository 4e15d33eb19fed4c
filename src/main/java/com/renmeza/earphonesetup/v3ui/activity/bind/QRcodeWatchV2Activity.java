/*
 * Runs a newer scan screen that parses a watch QR code the same way as QRcodeWatchActivity and
 * opens BindingFromQRActivity with the vendor id and MAC address. onCreate inflates the view
 * binding, sets up the UI and listeners, registers with BindActivityStack and clears the
 * BluetoothDisplayService window-pop flag. Parsing happens in onScanResultCallback(Result), and
 * scanResultFlag lets only one valid code launch binding. The back icon finishes the screen and
 * the top-right layout opens ScanWatchActivity.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.hys.utils.ToastUtils;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.databinding.ActivityQrcodeWatchV2Binding;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack;
import com.renmeza.utils.StatusBarUtils;

@Deprecated
public class QRcodeWatchV2Activity extends AppCompatActivity implements CameraScan.OnScanResultCallback
{
    public static final String TAG = "QRcodeWatchV2Activity";
    private ActivityQrcodeWatchV2Binding mBinding;
    private View ivFlash;
    private CameraScan mCameraScan;

    /**
     * Set once a code has been parsed and sent to binding; later results are then ignored for the
     * life of this activity.
     */
    private boolean scanResultFlag = false;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = ActivityQrcodeWatchV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initUI();
        initListener();
        BindActivityStack.getInstance().addActivity(this);
        BluetoothDisplayService.setWindowPop(false);
    }

    private void initUI()
    {
        StatusBarUtils.setHalfTransparent(this);
        mBinding.ivFlash.setVisibility(View.INVISIBLE);

        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.ALL_HINTS)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setFullAreaScan(true);
    }

    @Override
    protected void onDestroy()
    {
        // mCameraScan is released only when it has been set.
        if (mCameraScan != null)
        {
            mCameraScan.release();
        }
        super.onDestroy();
    }

    public boolean onScanResultCallback(Result result)
    {
        LogUtils.eTag(TAG, "扫描结果为：" + result);
        // Skips parsing after the first successful bind; null results fall through to return
        // false.
        if (result != null && !scanResultFlag) {

            String resultNew = result.getText().toLowerCase();
            LogUtils.eTag(TAG, "--转换后扫描结果为：" + resultNew);
            // Codes without the expected host are rejected with a toast and scanning continues.
            if (!resultNew.contains("qr.watch.qcy.com")) {
                showTipToast();
                return false;
            }

            String[] dataArray = resultNew.split("&mac=");
            if (dataArray.length > 1) {
                LogUtils.eTag(TAG, "dataArray[0]：" + dataArray[0] + "--dataArray[1]:" + dataArray[1]);
                try {
                    // The four characters before "&mac=" are the vendor id in hex. For example,
                    // "00ff" gives 255. Other characters throw and show the invalid-code toast.
                    String vendorIdhex = dataArray[0].substring(dataArray[0].length() - 4);
                    int vendorId = hexToDec(vendorIdhex);
                    // The first 17 characters after "&mac=" form the MAC; fewer throw and reach
                    // the catch.
                    String mac = dataArray[1].substring(0, 17).toUpperCase();
                    LogUtils.eTag(TAG, "vendorIdhex：" + vendorIdhex + "--vendorId:" + vendorId + "--mac:" + mac + "--mac.length():" + mac.length());
                    connectWatch(mac, vendorId);
                    // Set only after connectWatch returns, so a code that throws leaves the flag
                    // false and the next scan is still parsed.
                    this.scanResultFlag = true;
                } catch (Exception e) {
                    showTipToast();
                    LogUtils.eTag(TAG, "onScanQRCodeSuccess--Exception：" + e.toString());
                    e.printStackTrace();
                }
            } else {
                showTipToast();
            }
        }
        // Every path returns false, including success.
        return false;
    }

    public void connectWatch(String mac, int vendorId)
    {
        Intent intent = new Intent(this, BindingFromQRActivity.class);
        intent.putExtra("mac", mac);
        // Vendor id goes under "model_id", the same key the older screen uses.
        intent.putExtra("model_id", vendorId);
        startActivity(intent);
    }

    public int hexToDec(String hexString)
    {
        // Base-16 parse: "ffff" gives 65535; non-hex text throws NumberFormatException, caught by
        // the scan handler.
        return Integer.parseInt(hexString, 16);
    }

    public void showTipToast()
    {
        ToastUtils.getInstance().show(this, getResources().getString(R.string.qr_code_is_invalid));
    }

    private void initListener()
    {
        mBinding.ivBack.setOnClickListener(v ->
        {
            finish();
        });
        mBinding.titleRightLayout.setOnClickListener(v ->
        {
            Intent intent = new Intent(this, ScanWatchActivity.class);
            // Passes the older screen's name as requestActivity, so ScanWatchActivity receives the
            // same value from both scan screens.
            intent.putExtra("requestActivity", "QRcodeWatchActivity");
            startActivity(intent);
        });
    }

    @Override
    public void onScanResultFailure() {
        // Defers to the interface's default failure handling.
        CameraScan.OnScanResultCallback.super.onScanResultFailure();
    }

    @Override
    public void onScanResultCallback(AnalyzeResult result)
    {
    }
}
