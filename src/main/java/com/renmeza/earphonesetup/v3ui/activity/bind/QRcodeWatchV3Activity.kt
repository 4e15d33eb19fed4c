/*
 * Scans a QR code with the camera, checks that its text holds the expected host string and a
 * "&mac=" part, and derives from it a numeric id and a MAC address to hand to the binding screen.
 * The scan library gets a QR-only decoder from createAnalyzer and calls onScanResultCallback for
 * each hit. That callback pauses analysis, passes the result to onScanResultEvent, and resumes
 * analysis unless scanResultFlag shows a code was accepted. Invalid codes only raise a toast, so
 * scanning goes on.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.zxing.Result
import com.hys.utils.ToastUtils
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.activity.BluetoothDisplayService
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack
import java.util.Locale

class QRcodeWatchV3Activity : BarcodeCameraScanActivity() {
    lateinit var ivBack: ImageView
    /**
     * Set once a code has been parsed and connectWatch started; while it is true, later results
     * are ignored and analysis stays off.
     */
    private var scanResultFlag = false
    lateinit var titleRightLayout: LinearLayout
    val TAG = "QRcodeWatchV3Activity"

    /**
     * Besides wiring the back and right-title taps, this registers the screen in BindActivityStack
     * and turns off the Bluetooth display service's window pop.
     */
    override fun initUI() {
        super.initUI()
        ivBack = findViewById(R.id.iv_back)
        titleRightLayout = findViewById(R.id.title_right_layout)
        initListener()
        BindActivityStack.getInstance().addActivity(this)
        BluetoothDisplayService.setWindowPop(false)
    }

    override fun getLayoutId() = R.layout.activity_qrcode_watch_v2

    private fun initListener() {
        ivBack.setOnClickListener { finish() }
        titleRightLayout.setOnClickListener {
            val intent = Intent(this@QRcodeWatchV3Activity, ScanWatchActivity::class.java)
            intent.putExtra("requestActivity", "QRcodeWatchActivity")
            startActivity(intent)
        }
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // 根据需要设置 CameraScan 相关配置
        cameraScan.setPlayBeep(true)
    }

    override fun createAnalyzer(): Analyzer<Result?> {
        // 设置二维码解码配置，以提高效率
        val config = DecodeConfig()
        // Decoding only QR formats and only the central scan area keeps each frame cheap, and
        // inverted-luminance codes are also tried.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS) //如果只有识别二维码的需求，这样设置效率会更高
            .setFullAreaScan(false) //设置是否全区域识别
            .setSupportLuminanceInvert(true)
        return QRCodeAnalyzer(config)
    }

    /**
     * {@inheritDoc}
     *
     * @param result 返回扫码结果的 [Result] 结构
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // 因为已经识别出结果，所以需要设置图片分析器不可用
        cameraScan.setAnalyzeImage(false)
        onScanResultEvent(result.result)
        // Analysis resumes only while no code has been accepted, so a valid scan leaves the
        // analyzer off after the binding screen opens.
        if (!scanResultFlag) cameraScan.setAnalyzeImage(true)
    }

    /**
     * Returns false on every path. The work is done by side effects: either connectWatch plus
     * setting scanResultFlag, or a toast for a code that lacks the host string, lacks a "&mac="
     * part, or has parts that are too short or not hex. Null results, and results after
     * acceptance, are only logged.
     */
    fun onScanResultEvent(result: Result?): Boolean {
        LogUtils.eTag(TAG, "扫描结果为：$result")
        if (result != null) {
            if (!scanResultFlag) {
                var QR_withGalary = result.text.lowercase(Locale.getDefault())
                LogUtils.eTag(TAG, "--转换后扫描结果为：$QR_withGalary")
                if (QR_withGalary.contains("scan.device.example")) {
                    // Example: "…abcd1234&mac=aa:bb:cc:dd:ee:ff" splits into the piece before
                    // "&mac=" and the piece after it. Trailing empty pieces are dropped, so a text
                    // ending in "&mac=" gives one piece and the toast.
                    val dataArray =
                        QR_withGalary.split("&mac=".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if (dataArray.size > 1) {
                        LogUtils.eTag(TAG, "dataArray[0]：" + dataArray[0] + "--dataArray[1]:" + dataArray[1])
                        try {
                            //获取十六进制字符串后四位并转换为十进制
                            val vendorIdhex = dataArray[0].substring(dataArray[0].length - 4)
                            val vendorId = hexToDec(vendorIdhex)
                            //当扫出来的二维码以其他字节大小写
                            val mac = dataArray[1].substring(0, 17)
                                .uppercase(Locale.getDefault())
                            LogUtils.eTag(
                                TAG, "vendorIdhex：" + vendorIdhex + "--vendorId:"
                                        + vendorId + "--mac:" + mac + "--mac.length():" + mac.length
                            )
                            //连接蓝牙
                            connectWatch(mac, vendorId)
                            scanResultFlag = true
                        } catch (e: java.lang.Exception) {
                            showTipToast()
                            LogUtils.eTag(TAG, "onScanQRCodeSuccess--Exception：$e")
                            e.printStackTrace()
                        }
                    } else {
                        showTipToast()
                    }
                } else {
                    showTipToast()
                }
            }
        }
        return false
    }


    fun connectWatch(mac: String, vendorId: Int) {
        val intent = Intent(this@QRcodeWatchV3Activity, BindingFromQRActivity::class.java)
        intent.putExtra("mac", mac)
        intent.putExtra("model_id", vendorId)
        startActivity(intent)
    }

    fun showTipToast() {
        ToastUtils.getInstance()
            .show(this@QRcodeWatchV3Activity, resources.getString(R.string.qr_code_is_invalid))
    }

    // 十六进制转换为十进制 (使用int类型，如果是8个字节，需要使用Long)
    fun hexToDec(data: String): Int {
        // Radix-16 parse: "ffff" gives 65535, and non-hex input throws NumberFormatException.
        return Integer.parseInt(data, 16)
    }
}
