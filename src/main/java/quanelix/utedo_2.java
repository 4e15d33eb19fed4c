package quanelix;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.yc.nadalsdk.bean.Alarm;
import com.yc.nadalsdk.bean.DevicePacketDataInfo;
import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.log.LogUtils;
import com.yc.nadalsdk.utils.open.ByteDataUtil;
import com.yc.nadalsdk.utils.open.CountDownLatchUtil;
import com.yc.nadalsdk.utils.open.GBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Singleton that reads and writes the alarm slots and blocks the caller until the device reports
 * completion. State fields are shared, so only one get or set request may be in flight; a new call
 * resets the buffer and code.
 */
public class utedo_2 {
    public static utedo_2 instance = null;
    public synchronized static utedo_2 uteif() {
        if (instance == null) {
            instance = new utedo_2();
        }
        return instance;
    }


    /**
     * Same module id that is sent as bytes 0x01, 0xC7 in the read request and passed to the write
     * call.
     */
    public final int moduleId = 0x01C7;
    public List<Alarm> alarms;
    /**
     * Stays 408 unless an end-of-transfer frame (flag 0xFD) arrives and sets 100000.
     */
    public int responseCode = 408;
    public byte[] alarmBuffer = new byte[0];
    public List<CountDownLatch> alarmLatches = new ArrayList<>();
    public List<CountDownLatch> sendLatches = new ArrayList<>();

    public utedo_2() {
        initHandler();
    }

    /**
     * Fields whose flag is not listed are ignored; fields absent from the segment keep the Alarm
     * defaults.
     */
    public final Alarm utedo(int bitmapWidth, int version, int cmd, byte[] alarmData) {
        List<DevicePacketDataInfo> mDevicePacketDataInfoList = uteif.utedo_2.utedo().utedo(bitmapWidth, version, cmd, alarmData);
        Alarm newAlarm = new Alarm();
        for (int j = 0; j < mDevicePacketDataInfoList.size(); j++) {
            int dataId = mDevicePacketDataInfoList.get(j).getFlag();
            mDevicePacketDataInfoList.get(j).getLength();
            byte[] dataBytes = mDevicePacketDataInfoList.get(j).getPacketData();
            int dataValue = mDevicePacketDataInfoList.get(j).getPacketValue();
            switch (dataId) {
                case 0xAA01:
                    // 索引
                    newAlarm.setIndex(dataValue);
                    break;
                case 0xAA02:
                    // 周期
                    newAlarm.setCycle(dataValue);
                    break;
                case 0xAA03:
                    // 启用/停用
                    newAlarm.setEnable(dataValue == 1);
                    break;
                case 0xAA04:
                    // 小时:分钟
                    if (dataBytes != null && dataBytes.length >= 2) {
                        newAlarm.setHour(dataBytes[0] & 0xFF);
                        newAlarm.setMinute(dataBytes[1] & 0xFF);
                    }

                    break;
                case 0xAA05:
                    // 备注
                    String notes = GBUtils.getInstance().unicode2String(dataBytes);
                    newAlarm.setName(notes);
                    break;
            }
        }
        return newAlarm;
    }

    public Response<List<? extends Alarm>> getAlarmList() {

        // Resetting before sending keeps alarms, code or buffer from an earlier request from being
        // reported.
        alarms = new ArrayList<>();
        responseCode = 408;
        alarmBuffer = new byte[0];
        // Request frame: module id 0x01C7 big-endian, then key 0xAAAA, which is the key
        // onDataReceived routes read replies by.
        byte[] mData = new byte[4];
        mData[0] = 0x01;
        mData[1] = (byte) 0xc7;
        mData[2] = (byte) 0xAA;
        mData[3] = (byte) 0xAA;
        uteint.quanelix_2.utedo().uteif(mData);
        CountDownLatchUtil.getInstance().myWait(alarmLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(alarmLatches);
        // Returns code 408 and an empty list if no end frame arrived.
        return new Response<>(responseCode, alarms);
    }

    /**
     * 解析闹钟数据
     */
    public final List<Alarm> parseAlarms(byte[] alarmBytes) {
        List<Alarm> mAlarmList = new ArrayList<>();
        if (alarmBytes==null || alarmBytes.length==0){
            return mAlarmList;
        }
        int i = 0;
        int segLen = 0;
        // Segment layout: a bitmap byte, or two little-endian bytes when the first is 128 or
        // above. For each of the low five bits that is set, a 3-byte header whose last byte is the
        // data length follows, then that many data bytes. segLen is at least 1, so the loop always
        // advances. For example, bitmap 0x03 with two 1-byte fields gives segLen = 1 + (3+1) +
        // (3+1) = 9.
        for (i=0; i<alarmBytes.length; i += segLen){
            LogUtils.d("i =" + i + ",segLen =" + segLen);
            int functionId = (alarmBytes[i] & 0xFF);
            // Bitmap width in bytes, passed to the segment parser as its first argument.
            int bitmapWidth = 1;
            segLen = 1;
            if (functionId >= 128) {
                // A wide bitmap with no second byte ends parsing.
                if (i + 1 >= alarmBytes.length) {
                    break;
                }
                functionId = ((alarmBytes[i + 1] & 0xFF) << 8) + (alarmBytes[i] & 0xFF);
                bitmapWidth = 2;
                segLen = 2;

            }
            boolean hasFunction = false;
            boolean truncated = false;

            for (int k = 1; k <= 5; k++) {
                if (k == 8) {
                    continue;
                }
                hasFunction = false;
                // Bit masks 1, 2, 4, 8, 16 for k = 1..5.
                // Bitmap bits above these five consume no bytes.
                int functionBit = (int) Math.pow(2, (k - 1) % 24);

                if ((functionId & functionBit) == functionBit) {
                    hasFunction = true;
                }
                if (hasFunction) {
                    segLen += 3;
                    // The whole header must be present before its length byte is read.
                    if (i + segLen > alarmBytes.length) {
                        truncated = true;
                        break;
                    }
                    int dataLen = (alarmBytes[i + segLen - 1] & 0xFF);
                    segLen += dataLen;
                    LogUtils.i("segLen =" + segLen + ",len =" + dataLen + ",function =" + functionId);
                }
            }

            // A segment that runs past the buffer is dropped, and the alarms parsed before it are
            // still returned.
            if (truncated || i + segLen > alarmBytes.length) {
                break;
            }

            byte[] dataBytes = new byte[segLen];
            System.arraycopy(alarmBytes, i, dataBytes, 0, segLen);
            LogUtils.i("segLen =" + segLen + ",segLenData =" + GBUtils.getInstance().bytes2HexString(dataBytes));
            Alarm newAlarm = utedo(bitmapWidth, 0x02, 0x01, dataBytes);
            mAlarmList.add(newAlarm);
        }
        return mAlarmList;
    }

    /**
     * Always emits exactly five slots, indices 1 to 5, each as five records: flag AB01..AB05, a
     * length byte, the index byte, then the values. A missing slot, or an empty or null list,
     * writes disabled slots at 00:00 with no name. Alarms whose index is outside 1..5 are left
     * out, and for a duplicate index the first one wins. Cycle, hour and minute must be 0 to 255,
     * because a larger value gives more than two hex digits and shifts every later record.
     */
    public final byte[] buildAlarmData(List<Alarm> list) {
        StringBuilder mAlarmAllData = new StringBuilder();
        if (list == null || list.size() == 0) {
            for (int i = 1; i <= 5; i++) {
                mAlarmAllData.append("AB0102").append(String.format("%02X", i)).append(String.format("%02X", i));
                mAlarmAllData.append("AB0202").append(String.format("%02X", i)).append(String.format("%02X", 0x00));
                mAlarmAllData.append("AB0302").append(String.format("%02X", i)).append(String.format("%02X", 0x00));
                mAlarmAllData.append("AB0403").append(String.format("%02X", i)).append(String.format("%02X", 0x00)).append(String.format("%02X", 0x00));
                mAlarmAllData.append("AB0501").append(String.format("%02X", i));
            }
        } else {
            for (int i = 1; i <= 5; i++) {
                boolean found = false;
                for (int j = 0; j < list.size(); j++) {
                    Alarm alarm = list.get(j);
                    int index = alarm.getIndex();
                    if (index != i) {
                        continue;
                    }
                    found = true;
                    mAlarmAllData.append("AB0102").append(String.format("%02X", alarm.getIndex())).append(String.format("%02X", alarm.getIndex()));
                    mAlarmAllData.append("AB0202").append(String.format("%02X", alarm.getIndex())).append(String.format("%02X", alarm.getCycle()));
                    mAlarmAllData.append("AB0302").append(String.format("%02X", alarm.getIndex())).append(String.format("%02X", alarm.getEnable() ? 1 : 0));
                    // For example, index 2 at 7:30 gives AB0403 02 07 1E.
                    mAlarmAllData.append("AB0403").append(String.format("%02X", alarm.getIndex())).append(String.format("%02X", alarm.getHour())).append(String.format("%02X", alarm.getMinute()));
                    if (TextUtils.isEmpty(alarm.getName())) {
                        mAlarmAllData.append("AB0501").append(String.format("%02X", alarm.getIndex()));
                    } else {
                        String unicode = GBUtils.getInstance().string2unicode(alarm.getName());
                        // The length byte counts the name bytes (two hex characters each) plus the
                        // index byte. For example, 8 hex characters give 05. The name must encode
                        // to at most 254 bytes so the length still fits in two hex digits.
                        mAlarmAllData.append("AB05").append(String.format("%02X", unicode.length() / 2 + 1)).append(String.format("%02X", alarm.getIndex())).append(unicode);
                    }
                    break;
                }
                if (!found){
                    mAlarmAllData.append("AB0102").append(String.format("%02X", i)).append(String.format("%02X", i));
                    mAlarmAllData.append("AB0202").append(String.format("%02X", i)).append(String.format("%02X", 0x00));
                    mAlarmAllData.append("AB0302").append(String.format("%02X", i)).append(String.format("%02X", 0x00));
                    mAlarmAllData.append("AB0403").append(String.format("%02X", i)).append(String.format("%02X", 0x00)).append(String.format("%02X", 0x00));
                    mAlarmAllData.append("AB0501").append(String.format("%02X", i));
                }
            }


        }
        LogUtils.i("setAlarmList =" + mAlarmAllData);
        return GBUtils.getInstance().hexStringToBytes(mAlarmAllData.toString());
    }

    public Handler handler;
    /**
     * The message loop runs on its own thread, so the 20 ms waits do not block the caller.
     */
    public final void initHandler() {
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        //handlerThread必须手动开启
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case flagA:
                        if (utedo.utedo_2.quanelix().utedo()){
                            LogUtils.i("设备忙，等20ms");
                            Message message = new Message();
                            // flagB equals flagA, so the delayed message returns to the same case.
                            // The busy check repeats every 20 ms until it returns false, and then
                            // nothing further is posted.
                            message.what = flagB;
                            message.arg1 = msg.arg1;
                            handler.sendMessageDelayed(message, 20L);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public Response<?> setAlarmList(List<Alarm> alarmList) {
        byte[] sendData = null;
        sendData = buildAlarmData(alarmList);
        if (sendData == null) {
            return new Response(701);
        }

        // Reset before sending so a stale 100000 from an earlier transfer is not returned.
        responseCode = 408;
        this.sendData = sendData;
        LogUtils.i("mAllSendData.length() =" + this.sendData.length);
        sendIndex = 0;
        busy = false;
        // The whole payload goes out under key 0xABAB, the key onDataReceived watches for the
        // write's end frame.
        uteint.quanelix_2.utedo().utedo(moduleId, 0xABAB, this.sendData);
        CountDownLatchUtil.getInstance().myWait(sendLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(sendLatches);
        return new Response<>(responseCode);
    }

    public final int flagA = 1;
    public final int flagB = flagA;
    public final int flagC = 2;
    public final int flagD = 3;
    public final int flagE = 4;
    public final int flagF = 5;
    public byte[] sendData = null;
    public boolean busy = false;
    public int sendIndex = 0;

    /**
     * Frame layout: bytes 2 and 3 are the key, big-endian, byte 4 is a flag, and the rest is
     * payload.
     */
    public void onDataReceived(byte[] data) {
        /**
         * 1、处理普通数据上报
         */
        if (data == null || data.length < 4) {
            return;
        }
        // Bytes are signed, so the shifted high byte is masked to drop the sign bits. For example,
        // 0xAA becomes 0xFFFFAA00, which masks to 0xAA00.
        int key = ((data[2] << 8) & 0xFF00) + (data[3] & 0xFF);
        switch (key) {
            case 0xAAAA:
                if (data.length < 5) {
                    break;
                }

                // Flag 0x00 starts a new buffer, other flags append in arrival order, and 0xFD
                // parses the buffer and wakes the waiting reader. The start packet must therefore
                // come before the packets that continue it.
                int dataFlag = data[4] & 0xFF;
                if (dataFlag == 0xFD) {
                    byte bleCrc = data.length > 5 ? data[5] : 0;

                    LogUtils.i("mGetAlarmData =" + GBUtils.getInstance().bytes2HexString(alarmBuffer));
                    alarms = parseAlarms(alarmBuffer);

                    responseCode = 100000;
                    CountDownLatchUtil.getInstance().mySignal(alarmLatches);
                } else if (dataFlag == 0x00) {
                    // Length is at least 5 here, so the payload size is never negative.
                    byte[] bleCache = new byte[data.length - 5];
                    System.arraycopy(data, 5, bleCache, 0, bleCache.length);

                    // 清空已缓存的蓝牙数据
                    alarmBuffer = bleCache;

                } else {
                    byte[] bleCache = new byte[data.length - 5];
                    System.arraycopy(data, 5, bleCache, 0, bleCache.length);

                    // 过滤帧头尾和头部,追加报文内容到临时缓存
                    alarmBuffer = ByteDataUtil.getInstance().copyTwoArrays(alarmBuffer, bleCache);
                }
                break;
            case 0xABAB:
                // Only the 0xFD end flag completes a write; other flags under this key are
                // ignored.
                if (data.length > 4 && (data[4] & 0xFF) == 0xfd) {
                    int bleCrc = data.length > 5 ? data[5] & 0xFF : 0;
                    LogUtils.i("SendCallData 完成 bleCrc =" + bleCrc);
                    responseCode = 100000;
                    CountDownLatchUtil.getInstance().mySignal(sendLatches);
                }
                break;
            default:
                break;
        }

    }

}
