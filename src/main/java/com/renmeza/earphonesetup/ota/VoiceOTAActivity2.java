/*
 * Downloads a voice file for an earphone and passes it to a chip-specific OTA presenter, chosen by
 * the integer "OTAType" intent extra, while showing progress in a circular view, a text line and a
 * rotating marquee. onCreate reads the extras, starts the download on a pool thread, creates the
 * presenter, arms a 60 s handler message 7, posts EVENT_OTAING and reports the voice use to the
 * server. Two flags decide when the OTA starts: the download sets isFileReady and the SPP callback
 * sets isConnected, and each path calls presenter.startOta only if the other flag is already set.
 * Presenter callbacks arrive through OTAListener and update views via runOnUiThread.
 * QCYConnectManager.isOTAing stays true from onCreate until onDestroy.
 */
package com.renmeza.earphonesetup.ota;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.airoha.AirohaPresenter;
import com.renmeza.earphonesetup.ota.jldevice.JLBLEOTAPresenter;
import com.renmeza.earphonesetup.ota.jldevice.JLOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenterT11s;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter3000;
import com.renmeza.earphonesetup.ota.t5.T5OTAPresenter;
import com.renmeza.earphonesetup.ota.wq.WQPresenterNew;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtils;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.view.VoiceOTAPercentView;
import com.renmeza.manager.ThreadPoolManager;
import com.sunfusheng.marqueeview.IMarqueeItem;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VoiceOTAActivity2 extends BaseActivity implements OTAListener {
	private static final String TAG = "VoiceOTAActivity2";

	public static final int ANIMATOR_DURATION = 100;
	private VoiceOTAPercentView progressView;

	/**
	 * True between onStartOTA and onFinishOTA or a final onError; it blocks the back key and lets
	 * a bad WQ battery report cancel the upgrade.
	 */
	private boolean isUpdateing;
	/**
	 * Built on the download thread and later passed to presenter.startOta.
	 */
	private String newFilePath;

	private Devicebind earphone;
	private int otaType;                              //1=T5模块  2=杰理的ota系统   3=airoha升级  4=RTK  5=QCC  6/11=WQ
	private JSONObject curFirmwareJson;
	private OTAPresenter presenter;
	private String lastVersion = "1.0.1";
	private String curVersion = "1.0.0";
	private String curLanuage = "";
	private String versionDescribe = "";
	private int loadStatus = 0;
	private String fileUrl;
	private SimpleDraweeView voiceTypeImgView;
	private SimpleDraweeView voiceTypeImgView1;
	private TextView voiceTypeNameTextView;
	private String titleString = "";

	/**
	 * Set only by onSPPConnected; paired with isFileReady so the OTA can start from whichever
	 * event finds the other already done.
	 */
	private boolean isConnected;
	/**
	 * Set only when the downloaded byte count equals the server's Content-Length.
	 */
	private boolean isFileReady;
	private boolean hasNewVersion;//是否有新的固件 是否有新的语音

	/**
	 * Once true, onError no longer shows its error dialog.
	 */
	private boolean isSuccess;

	private View bgView;

	@Override
	public int getLayoutID() {
		return R.layout.activity_voice_ota;
	}

	@Override
	public void handlerManager(Message msg) {
		super.handlerManager(msg);

		switch (msg.what) {
			// Message 8 carries a percentage in arg1 and switches the first marquee item to the
			// download text.
			case 8:
				progressView.setPercentage(msg.arg1);
				firstMarquee.msg = getString(R.string.ota_download);
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持常亮
		String macStr = getIntent().getStringExtra("DeviceMac");
		// Later code calls earphone methods without a null check, so the "DeviceMac" extra must
		// match a known device.
		earphone = EarphoneListManager.getInstance().getDeviceItemFromBleMac(macStr);
		otaType = getIntent().getIntExtra("OTAType", 0);
		curVersion = getIntent().getStringExtra("curVersion");
		// Reads the same "curVersion" extra, so lastVersion equals curVersion; it becomes part of
		// the downloaded file name.
		lastVersion = getIntent().getStringExtra("curVersion");
		fileUrl = getIntent().getStringExtra("url");
		curLanuage = getIntent().getStringExtra("lanuageString");
		initView();

		if (getIntent().hasExtra("title")) {
			titleString = getIntent().getStringExtra("title");
		}

		try {
			// Formats the title with 0 percent; the try keeps a formatting failure from aborting
			// onCreate.
			voiceTypeNameTextView.setText(getString(R.string.v2_voiceota_tip, titleString, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (getIntent().hasExtra("imgUrl")) {
			String imgUrl = getIntent().getStringExtra("imgUrl");
			voiceTypeImgView.setImageURI(imgUrl);
			bgView.setVisibility(View.VISIBLE);
			voiceTypeImgView.setVisibility(View.VISIBLE);
			voiceTypeImgView1.setVisibility(View.GONE);
		}
		// Runs after the imgUrl branch, so when both extras are present the background image wins
		// and the other views are hidden.
		if (getIntent().hasExtra("bgImgUrl")) {
			String imgUrl = getIntent().getStringExtra("bgImgUrl");
			voiceTypeImgView1.setImageURI(imgUrl);
			bgView.setVisibility(View.GONE);
			voiceTypeImgView.setVisibility(View.GONE);
			voiceTypeImgView1.setVisibility(View.VISIBLE);
		}
		boolean isMainBtConnect = ClassicBtUtil.isClassicBtConnected(earphone.getMac(), BluetoothAdapter.getDefaultAdapter());
		boolean isReconnectBtConnect = ClassicBtUtil.isClassicBtConnected(earphone.getOtherMac(), BluetoothAdapter.getDefaultAdapter());
		// Counts as connected if either earbud MAC has a classic Bluetooth link. When neither
		// does, the dialog only informs: both buttons do nothing and setup continues.
		boolean isConnected = (isMainBtConnect || isReconnectBtConnect);
		if (!isConnected) {
			DialogUtils.createSimpleDialog(this, getResources().getString(R.string.ota_connect_bluetooth), "", new DialogUtils.CommonDialogListener() {
				@Override
				public void onCancel() {

				}

				@Override
				public void onOk() {

				}
			}).show();
		}
		// The download starts before the presenter exists; startOta is only reached after the file
		// is ready.
		downNewFile(curVersion);
		switch (otaType) {
			case 1:
				presenter = new T5OTAPresenter(this, earphone);
				// onStartOTA and onDestroy remove message 7, so it fires only if the OTA has not
				// started within 60 s.
				mHandler.sendEmptyMessageDelayed(7, 60 * 1000);
				break;
			case 2:   //杰理
				presenter = new JLOTAPresenter(this, earphone);
				mHandler.sendEmptyMessageDelayed(7, 60 * 1000);
				// Only the JL presenter is asked to open SPP here; its failure path is handled in
				// onSPPConnectFail.
				presenter.connectSPP(null);
				break;
			case 3:
				presenter = new AirohaPresenter(this, earphone);
				mHandler.sendEmptyMessageDelayed(7, 60 * 1000);
				break;
			case 4: {
				int vid = earphone.getVendorIdInt();
				// Keeps bits 8–11 of the vendor id. For example, 0x1C23 gives 0x0C00 and selects
				// RTKOTAPresenter3000, while 0x1A23 gives 0x0A00 and selects RTKOTAPresenter.
				int category = vid & 0x0f00;
				//RTK ota
				if (category == 0x0c00) {
					presenter = new RTKOTAPresenter3000(this, this, earphone);
				} else {
					presenter = new RTKOTAPresenter(this, this, earphone);
				}
				mHandler.sendEmptyMessageDelayed(7, 60 * 1000);
				break;
			}
			case 5:   //QCC
				// Only the exact vendor id 0x4D17 selects the T11s presenter; every other QCC id
				// uses QCCOTAPresenter.
				if (earphone.getVendorIdInt() == 0x4D17) {
					//T11s
					presenter = new QCCOTAPresenterT11s(this, this, earphone);
				} else {
					presenter = new QCCOTAPresenter(this, this, earphone);
				}
				mHandler.sendEmptyMessageDelayed(7, 60 * 1000);  //60s超时
				break;
			case 11:    //wq 升级
			case 6:
				presenter = new WQPresenterNew(this, this, earphone);
				mHandler.sendEmptyMessageDelayed(7, 60 * 1000);
				break;
			// Any other type leaves presenter null; the lifecycle hooks check for that before
			// calling it.
			default:
				Log.e("OTAActivity", "setNewView-----");
				break;
		}
		EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_OTAING));


		// ID is -1 when the extra is missing. A successful response is ignored and a failure is
		// only logged.
		int ID = getIntent().getIntExtra("ID", -1);
		HTTPApi.useVoice(earphone.getVendorIdInt(), ID, new HTTPApi.JsonCallback() {
			@Override
			public void onFailure(Call call, int errCode, String errMsg) {
				Log.e("onFailure", errMsg);
			}

			@Override
			public void onResponse(Call call, JSONObject jsonObject) throws IOException {

			}
		});

		// firstMarquee is kept as a field so handler message 8 and onInportantInfo can rewrite its
		// text later.
		marqueeView = (MarqueeView<MyMarqueeItem>) findViewById(R.id.tip_marqueeView);
		List<MyMarqueeItem> messages = new ArrayList<>();
		firstMarquee = new MyMarqueeItem(getString(R.string.v2_voiceota_tip1));
		messages.add(firstMarquee);
		messages.add(new MyMarqueeItem(getString(R.string.v2_voiceota_tip2)));
		messages.add(new MyMarqueeItem(getString(R.string.v2_voiceota_tip3)));
		messages.add(new MyMarqueeItem(getString(R.string.v2_ota_tip_stopmusic)));
		marqueeView.startWithList(messages);

		QCYConnectManager.getInstance(this).isOTAing = true;
	}

	@Override
	protected void setScreenOrientation() {
		//判断 API26 不设置竖屏
		if (Build.VERSION.SDK_INT != 26) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (presenter != null) {
			presenter.onResume();
		}
		//5秒后 更新一下蓝牙信息
		ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REMOVE_DELAY));
			}
		});

		// The pop-up window is disabled while this screen is in front and re-enabled in onPause.
		BluetoothDisplayService.setWindowPop(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("OTAActivity", "Activity on Pause");
		if (presenter != null) {
			presenter.onPause();
		}
		BluetoothDisplayService.setWindowPop(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the OTA flag, announces EVENT_NOT_OTA and drops the pending timeout before
		// releasing the presenter.
		QCYConnectManager.getInstance(this).isOTAing = false;
		EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_NOT_OTA));
		mHandler.removeMessages(7);
		Log.e("OTAActivity", "Activity destroy");
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	@Override
	protected void onMessageReceive(EventBusMessage messageEvent) {
		super.onMessageReceive(messageEvent);

		switch (messageEvent.getCode()) {
			case EventBusMessage.EVENT_BLE_ON_NOTIFY_BATTERY:
				String mac = messageEvent.getMessage();
				Devicebind dev = EarphoneListManager.getInstance().getCurDevice();
				if (dev != null && dev.isWQDevice()) {
					if (dev.getBleMac().equals(mac)) {
						int l = dev.getLeftBatterySrc();
						int r = dev.getRightBatterySrc();
						boolean leftStatus = dev.isLeftCharging();
						boolean rightStatus = dev.isRightCharging();
						// A WQ report counts as valid only if both sides are in 1..100 and neither
						// is charging. For example, l=80, r=0 or a charging side cancels a running
						// WQ upgrade and reports an error.
						if (l > 0 && l <= 100 && r > 0 && r <= 100 && (!leftStatus) && (!rightStatus)) {
							//查询到电池是满足的

						} else {
							if (presenter instanceof WQPresenterNew) {
								if (isUpdateing) {
									((WQPresenterNew) presenter).cancelUpgrade();
									//不合法的
									onError(-1, getString(R.string.ota_notwo));
								}
							}
						}
					}
				}
				break;
			case EventBusMessage.EVENT_Battery_CONNECTED:
				// Copies the battery and charging state into earphone, which checkRTKDeviceOTA
				// reads.
				Devicebind bind = (Devicebind) messageEvent.getObj();
				earphone.setLeftBattery(bind.getLeftBatterySrc());
				earphone.setRightBattery(bind.getRightBatterySrc());
				earphone.setLeftCharging(bind.isLeftCharging());
				earphone.setRightCharging(bind.isRightCharging());
				break;
			case EventBusMessage.EVENT_ACTION_HT05_OTAStart: {
				Devicebind device = EarphoneListManager.getInstance().getCurDevice();
				if (device != null) {
					if (device.isBleConnected() && device.isWQDevice()) {
						// When the OTA-start event arrives, the chosen language is sent as the
						// voice name, but only for a WQ device with a live BLE link.
						QCYConnectManager.getInstance(mContext).setVoiceName(device.getBleMac(), curLanuage);
					}
				}
			}
			break;
		}
	}

	/**
	 * msg is mutable, so callers can change a displayed item in place.
	 */
	private static class MyMarqueeItem implements IMarqueeItem {

		private String msg;

		MyMarqueeItem(String msg) {
			this.msg = msg;
		}

		@Override
		public CharSequence marqueeMessage() {
			return msg;
		}
	}

	public void backClick(View view) {
		onBackPressed();
	}


	/**
	 * Repeats the download with the current version.
	 */
	private void checkNewVersion() {
		downNewFile(curVersion);
	}

	private void initView() {
		progressView = (VoiceOTAPercentView) findViewById(R.id.circle_percent_progress);
		bgView = findViewById(R.id.bg_view);
		voiceTypeNameTextView = (TextView) findViewById(R.id.voicetype_nameview);
		voiceTypeImgView = (SimpleDraweeView) findViewById(R.id.voicetype_imgview);
		voiceTypeImgView1 = (SimpleDraweeView) findViewById(R.id.voicetype_imgview1);
	}


	@Override
	public void onStartOTA() {
		isUpdateing = true;
		// The OTA has begun, so the 60 s start timeout is cancelled.
		mHandler.removeMessages(7);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	@Override
	public void onFinishOTA(int i) {
		isUpdateing = false;
		isSuccess = true;
		Devicebind device = EarphoneListManager.getInstance().getCurDevice();
		// Stores the new language on the current device only if one was passed, then posts success
		// and closes the screen after 1 s.
		if (device != null && curLanuage != null && !curLanuage.isEmpty()) {
			device.setCurLanuage(curLanuage);
		}

		EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_CHANGE_VOICE_SUCCESS));
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.e("OTAActivity", "finish OTA");
				finish();
			}
		}, 1000);
	}

	@Override
	public void onBackPressed() {
		// Back is refused only after the upgrade has reported some progress; before the first
		// progress value, leaving is still allowed.
		if (isUpdateing && oldPersent > 0) {
			DialogUtils.createSimpleDialog(mContext, getResources().getString(R.string.common_tip), getResources().getString(R.string.ota_notback_voice), null).show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Last progress value accepted by onProgressChange.
	 */
	int oldPersent = 0;

	@Override
	public void onProgressChange(int persent) {
		Log.e("OTAActivity", "onProgressChange = " + persent);
		// A report of 100 or more is dropped while the previous value is 50 or less. For example,
		// 40 then 100 is ignored, but 60 then 100 is shown.
		if (persent >= 100 && oldPersent <= 50) {
			return;
		}

		oldPersent = persent;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clamps the value for display, so 105 becomes 100 and -3 becomes 0.
				int percent = persent;
				if (percent > 100) {
					percent = 100;
				} else if (percent < 0) {
					percent = 0;
				}
				progressView.setPercentage(percent);
				try {
					voiceTypeNameTextView.setText(getString(R.string.v2_voiceota_tip, titleString, percent));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Remaining retries for error -10.
	 */
	int count = 2;

	@Override
	public void onError(int errorCode, String errorMsg) {
		// The first two -10 errors write 0x05 to that characteristic and return without a dialog;
		// a third -10 falls through to the general handling.
		if (errorCode == -10 && count > 0) {
			QCYConnectManager.getInstance(mContext).sendBleData(earphone.getBleMac(), "0000000A-0000-1000-8000-00805f9b34fb", new byte[]{0x05});
			count--;
		} else {
			isUpdateing = false;
			// After success no dialog appears. Because isUpdateing is already false, OK's
			// onBackPressed leaves the screen.
			if (!isSuccess) {
				runOnUiThread(() -> {
					Log.e("OTAActivity", "onerror  " + errorMsg);
					DialogUtilsV2.createMessageDialog(mContext,
							getString(R.string.common_tip),
							errorMsg,
							getString(R.string.dialog_ok),
							"", new DialogUtilsV2.CommonDialogListener() {
								@Override
								public boolean onOk() {
									onBackPressed();
									return true;
								}

								@Override
								public boolean onCancel() {
									return true;
								}
							}).show();
				});
			}
		}
	}

	@Override
	public void onInportantInfo(String msg) {
		runOnUiThread(() -> {
			// The msg argument is ignored; the first marquee item is reset to the first tip.
			firstMarquee.msg = getString(R.string.v2_voiceota_tip1);
		});
	}


	@Override
	public void onSPPConnected() {
		isConnected = true;
		// If the download already finished, the OTA starts 2 s after SPP connects; otherwise
		// onFileDowned starts it.
		if (isFileReady) {
			mHandler.postDelayed(() -> presenter.startOta(newFilePath), 2000);
		}
	}

	@Override
	public void onSPPConnectFail(int errorCode) { //SPP连接错误

		Log.e("OTAActivity", "SPP 错误。" + errorCode);
		// A JL SPP failure always swaps in the BLE presenter, but only error code 1 starts the OTA
		// at once, and only if the file is ready.
		if (presenter instanceof JLOTAPresenter) {
			//蓝牙升级
			presenter = new JLBLEOTAPresenter(this, earphone);
			if (errorCode == 1) {   //直接改为ble升级
				if (isFileReady) {
					presenter.startOta(newFilePath);
				}
			}
		}
	}

	public void finishAction(View view) {
		finish();
	}

	private MarqueeView<MyMarqueeItem> marqueeView;
	private MyMarqueeItem firstMarquee;

	private void downNewFile(final String curVersion) {
		ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
			@Override
			public void run() {
				Log.e("OTAActivity", "downFile " + curVersion);
				// The file extension comes from the URL. For example, ".../voice.bin" gives
				// ".bin"; a URL with no dot after the first character keeps ".zip".
				int index = fileUrl.lastIndexOf(".");
				String endWith = ".zip";
				if (index > 0) {
					endWith = fileUrl.substring(index);
				}
				// For example, name "T13", lastVersion "1.0.2" and ".bin" give
				// "<filesDir>/t131.0.2.bin".
				newFilePath = getFilesDir() + "/" + earphone.getName().toLowerCase() + lastVersion + endWith;
				File newFile = new File(newFilePath);
				try {
					// A previous file with the same name is removed, so only this download's bytes
					// are used.
					if (newFile.exists()) {
						newFile.delete();
					}
					// Only http and https URLs are downloaded; anything else reports error -2
					// through onError.
					if (fileUrl == null || !(fileUrl.startsWith("http://") || fileUrl.startsWith("https://"))) {
						onError(-2, "file download error.");
						return;
					}

					// The request goes to the URL returned by the application's proxy, not to
					// fileUrl directly.
					String proxyUrl = MyApplication.getProxy(mContext).getProxyUrl(fileUrl);
					URL url = new URL(proxyUrl);

					Log.e("OTAActivity", "request URL =" + url);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(25000);        //连接超时的时间
					connection.setReadTimeout(25000);           //读取超时的时间
					connection.connect();                     //连接
					InputStream inputStream = connection.getInputStream();     //通过流读数据

					// HttpURLConnection returns -1 when the server sends no length, and then the
					// size check below cannot match.
					int length = connection.getContentLength();   //获取长度

					File file = new File(newFilePath);
					file.createNewFile();
					file.setReadable(true);
					file.setWritable(true);
					file.setExecutable(true);
					FileOutputStream outputSteam = new FileOutputStream(file);

					int readDownLength = 0;
					long totalLength = 0L;
					byte[] buffer = new byte[256];

					while ((readDownLength = inputStream.read(buffer)) != -1) {
						outputSteam.write(buffer, 0, readDownLength);
						totalLength += readDownLength;
						Log.i("OTAActivity", newFile + "*************下载中  "
								+ ((totalLength * 100L) / length));
					}

					//关闭资源
					inputStream.close();     //关闭输入流
					outputSteam.flush();
					outputSteam.close();     //关闭输出流
					connection.disconnect();        //断开连接

					// A size mismatch leaves isFileReady false without calling onError, so the OTA
					// never starts from this download.
					if (length == file.length()) {
						isFileReady = true;
						onFileDowned();
						Log.e("OTAActivity", "下载成功");
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					onError(-2, "file download error.");
				} catch (MalformedURLException e) {
					e.printStackTrace();
					onError(-2, "file download error.");
				} catch (IOException e) {
					e.printStackTrace();
					onError(-2, "file download error.");
				}
				Log.e("OTAActivity", "network loadStatus = " + loadStatus);
			}
		});
	}

	private void onFileDowned() {
		// Called on the download thread. The start is posted to the handler 500 ms later only when
		// SPP is already connected, and the label is reset to 0 percent either way.
		if (isFileReady && isConnected) {
			mHandler.postDelayed(() -> {
				presenter.startOta(newFilePath);
			}, 500);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					voiceTypeNameTextView.setText(getString(R.string.v2_voiceota_tip, titleString, 0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}


	//单侧有电量时指定升级的一侧
	private boolean checkRTKDeviceOTA() {
		if (earphone.isRTKDevice()) {
			earphone.isLeftCharging();
			earphone.isRightCharging();
			int left = earphone.getLeftBattery();
			int right = earphone.getRightBattery();
			// Returns false when both sides have charge, or when left is 0 or less and right is
			// negative. Otherwise the side without charge decides: left=0, right=70 calls
			// setLeft(false); left=60, right=0 calls setLeft(true); left=0, right=0 also calls
			// setLeft(false). Non-RTK devices always return true.
			if ((left > 0 && right > 0) || (left <= 0 && right < 0)) {

				return false;
			} else if (left <= 0) {
				presenter.setLeft(false);
			} else if (right <= 0) {
				presenter.setLeft(true);
			}

			return true;
		}

		return true;
	}

}
