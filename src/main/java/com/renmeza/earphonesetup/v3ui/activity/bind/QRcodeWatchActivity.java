/*
 * Runs a camera screen that reads a watch's QR code, takes a hex vendor id and a MAC address from
 * its text, and opens BindingFromQRActivity with them. onCreate finds the views, registers this
 * activity as the scanner delegate and with BindActivityStack, and clears the
 * BluetoothDisplayService window-pop flag, which onDestroy sets back to true. The camera runs
 * between onStart and onStop, and each decoded code arrives in onScanQRCodeSuccess. The top-right
 * layout opens ScanWatchActivity instead, and a pair of helpers show and hide a loading dialog.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.hys.utils.ToastUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack;
import com.renmeza.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;

@Deprecated
public class QRcodeWatchActivity extends FragmentActivity implements QRCodeView.Delegate
{
    public static final String TAG = "QrcodeWatchActivity";
    protected ProgressDialog progressDialog;
    private ZXingView mZXingView;
    private LinearLayout mSearchLayout;
    private ImageView mBackIv;
    private HashMap<String, QCYWatchBean> resultMap;
    public JSONArray allWatchs;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_watch);
        StatusBarUtils.setHalfTransparent(this);
        // initView must run before initListener, since the click listeners are set on the views it
        // looks up.
        initView();
        initData();
        initListener();
        BindActivityStack.getInstance().addActivity(this);
        mHandler = new Handler(Looper.getMainLooper());
        BluetoothDisplayService.setWindowPop(false);
    }

    private void initData()
    {
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Camera and decoding restart on every return to the foreground, paired with stopCamera in
        // onStop.
        if (mZXingView != null)
        {
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    public void onStop()
    {
        if (mZXingView != null)
        {
            mZXingView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        if (mZXingView != null)
        {
            mZXingView.onDestroy();
        }
        super.onDestroy();
        // Set back to true after the scanner view is released, undoing the false set in onCreate.
        BluetoothDisplayService.setWindowPop(true);
    }

    private void initView()
    {
        mZXingView = findViewById(R.id.zxingview);
        // Routes decoded results and camera events to the Delegate methods further down.
        mZXingView.setDelegate(this);
        mBackIv = findViewById(R.id.iv_back);
        mSearchLayout = findViewById(R.id.title_right_layout);
    }

    private void initListener()
    {
        mBackIv.setOnClickListener(v ->
        {
            finish();
        });
        mSearchLayout.setOnClickListener(v ->
        {
            Intent intent = new Intent(this, ScanWatchActivity.class);
            // Tells ScanWatchActivity which screen started it.
            intent.putExtra("requestActivity", "QRcodeWatchActivity");
            startActivity(intent);

        });
    }



    @Override
    public void onScanQRCodeSuccess(String result)
    {
        // Decoding is re-armed first so a rejected code leaves the scanner running; a valid code
        // stops the camera further down.
        mZXingView.startSpot();
        LogUtils.eTag("onScanQRCodeSuccess", "扫描结果为："+ result);
        if (result != null) {
            // Lowercased so the host check and the "&mac=" split match regardless of case; the MAC
            // is uppercased again below.
            String resultNew = result.toLowerCase();
            LogUtils.eTag("BindWatchManager", "--转换后扫描结果为：" + resultNew);
            if (!resultNew.contains("qr.watch.qcy.com")) {
                showTipToast();
                return;
            }
            // Only the first two pieces are used. A code with no "&mac=" gives one piece and the
            // invalid-code toast.
            String[] dataArray = resultNew.split("&mac=");

            if (dataArray.length > 1) {
                LogUtils.eTag("BindWatchManager", "dataArray[0]：" + dataArray[0] + "--dataArray[1]:" + dataArray[1]);
                try {
                    // The four characters just before "&mac=" are the vendor id in hex. For
                    // example, "...0a1f" gives 2591. Other characters throw and are reported as an
                    // invalid code.
                    String vendorIdhex = dataArray[0].substring(dataArray[0].length() - 4);
                    int vendorId = hexToDec(vendorIdhex);
                    // Takes the first 17 characters after "&mac=", the length of six hex pairs
                    // joined by colons such as "aa:bb:cc:dd:ee:ff"; a shorter tail throws and
                    // lands in the catch.
                    String mac = dataArray[1].substring(0, 17).toUpperCase();
                    LogUtils.eTag("BindWatchManager", "vendorIdhex：" + vendorIdhex + "--vendorId:" + vendorId + "--mac:" + mac + "--mac.length():" + mac.length());
                    // The camera is stopped and the view released so decoding ends before the
                    // binding screen opens.
                    mZXingView.stopCamera();
                    mZXingView.onDestroy();
                    connectWatch(mac, vendorId);
                } catch (Exception e) {
                    showTipToast();
                    LogUtils.eTag("BindWatchManager", "onScanQRCodeSuccess--Exception："+e.toString());
                    e.printStackTrace();
                }
            } else {
                showTipToast();
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError()
    {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark)
    {

    }

    public void showTipToast()
    {
        ToastUtils.getInstance().show(this, getResources().getString(R.string.qr_code_is_invalid));
    }

    public int hexToDec(String hexString)
    {
        // Parses base 16, e.g. "1a2b" gives 6699; non-hex text throws NumberFormatException, which
        // the scan handler catches.
        return Integer.parseInt(hexString, 16);
    }

    public void connectWatch(String mac, int vendorId)
    {
        Intent intent = new Intent(this, BindingFromQRActivity.class);
        intent.putExtra("mac", mac);
        // The vendor id travels under the key "model_id".
        intent.putExtra("model_id", vendorId);
        startActivity(intent);
    }

    protected void showLoadingProgressView()
    {
        try
        {
            // A new dialog is made only when none is showing, so repeated calls leave one dialog
            // on screen.
            if (progressDialog == null || !progressDialog.isShowing())
            {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.dialog_loading));
                progressDialog.show();
            }
        } catch (Exception e)
        {

        }
    }

    protected void hideLoadingProgressView()
    {
        try
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        } catch (Exception e)
        {
            LogUtils.e(new Gson().toJson(e));
        } finally
        {
            // Cleared even if dismiss fails, so the next showLoadingProgressView builds a fresh
            // dialog.
            progressDialog = null;
        }
    }



    public void check()
    {
        // Logs each bean held in resultMap.
        Iterator iter = resultMap.values().iterator();
        while (iter.hasNext())
        {
            QCYWatchBean codeMessage = (QCYWatchBean) iter.next();
            LogUtils.eTag("BindWatchManager","第一种:"+codeMessage);
        }
    }

}
