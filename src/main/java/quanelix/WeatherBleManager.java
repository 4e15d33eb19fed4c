/*
 * Sends weather commands to a connected device over BLE and turns each asynchronous reply into a
 * blocking result. Most request methods reset the shared resultCode to 408, hand a command to the
 * transport, then wait on their own CountDownLatch list. onDataReceived reads a two-byte key from
 * each incoming packet, sets resultCode to 100000 and signals the list for that key. Today's and
 * future weather both use the 0xABAB transfer, and the isToday flag, set by earlier 0xABAB
 * replies, decides which of their two latch lists the completion reply releases. The instance
 * comes from getInstance, and its handler runs on its own background thread.
 */
package quanelix;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.yc.nadalsdk.bean.AtmosphereQuery;
import com.yc.nadalsdk.bean.FutureWeatherConfig;
import com.yc.nadalsdk.bean.Notify;
import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.bean.TodayWeatherConfig;
import com.yc.nadalsdk.bean.WeatherDataQuery;
import com.yc.nadalsdk.bean.WeatherErrorConfig;
import com.yc.nadalsdk.listener.UteListenerManager;
import com.yc.nadalsdk.log.LogUtils;
import com.yc.nadalsdk.utils.open.CountDownLatchUtil;
import com.yc.nadalsdk.utils.open.GBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class WeatherBleManager {
    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls build only
     * one instance.
     */
    public static WeatherBleManager instance = null;
    /**
     * Bound to a private HandlerThread's looper, so messages are handled off the caller's thread.
     */
    public Handler handler;
    /**
     * Passed as the first argument of every chunked weather transfer.
     */
    public final int deviceId = 480;
    /**
     * Result shared by all requests: each request sets it to 408 before sending, and
     * onDataReceived sets it to 100000 before signalling, so a request whose wait ends without a
     * reply returns 408.
     */
    public int resultCode = 408;
    public final int retryWhat = 1;

    public WeatherBleManager() {
        initHandler();
    }

    public final void initHandler() {
        HandlerThread mHandlerThread = new HandlerThread("HandlerThread");
        mHandlerThread.start();

        // The looper comes from the thread started just above, so the thread must be started
        // before getLooper is called.
        handler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case retryWhat:
                        // While this check returns true, the message is reposted every 20 ms; once
                        // it returns false the chain stops and nothing further is sent.
                        if (utedo.utedo_2.quanelix().utedo()) {
                            LogUtils.i("设备忙，等20ms");
                            // A fresh Message is built because the handled one is recycled by the
                            // looper after handleMessage returns; arg1 is copied so the value
                            // survives each retry.
                            Message message = new Message();
                            message.what = retryWhat;
                            message.arg1 = msg.arg1;
                            handler.sendMessageDelayed(message, 20);
                        }
                        break;
                }
            }
        };
    }

    public synchronized static WeatherBleManager getInstance() {
        if (instance == null) {
            instance = new WeatherBleManager();
        }
        return instance;
    }

    /**
     * 读取天气显示类型
     */
    public Response<List<Integer>> getSupportList() {
        // Reset before sending so a missing reply yields an empty list rather than an earlier
        // result; the 0xAA01 case in onDataReceived fills it again.
        supportList = new ArrayList<>();
        resultCode = 408;
        byte[] bleValue = new byte[]{(byte) 0x01, (byte) 0xe0,
                (byte) 0xaa, (byte) 0x01};
        uteint.quanelix_2.utedo().uteif(bleValue);
        // Blocks until onDataReceived signals supportLatches; the latch is then removed so the
        // next call starts with a fresh one.
        CountDownLatchUtil.getInstance().myWait(supportLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(supportLatches);
        return new Response<>(resultCode, supportList);
    }

    public List<Integer> supportList;

    /**
     * 设置天气显示类型
     */
    public Response<?> setDisplayType(int type) {
        resultCode = 408;
        // The type is narrowed to one byte, so only its low 8 bits are sent, e.g. 258 goes out as
        // 0x02.
        byte[] bleValue = new byte[]{(byte) 0x01, (byte) 0xe0,
                (byte) 0xab, (byte) 0x02, (byte) 0x01, (byte) type};
        uteint.quanelix_2.utedo().uteif(bleValue);
        CountDownLatchUtil.getInstance().myWait(typeLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(typeLatches);
        return new Response<>(resultCode);
    }


    /**
     * 设置未来天气是否支持
     */
    public Response<?> setFutureWeatherSupport(List<Integer> list) {
        // Sends nothing to the device and ignores the list; it always returns 100000.
        return new Response<>(100000);
    }

    /**
     * One wait list per request kind; myWait and removeCountDownLatch take the list, and
     * onDataReceived signals the list matching each reply key.
     */
    public List<CountDownLatch> atmosphereLatches = new ArrayList<>();
    public List<CountDownLatch> typeLatches = new ArrayList<>();
    public List<CountDownLatch> futureWeatherLatches = new ArrayList<>();
    public List<CountDownLatch> supportLatches = new ArrayList<>();
    public List<CountDownLatch> errorLatches = new ArrayList<>();

    /**
     * 返回大气压
     */
    public Response<?> setAtmosphere(AtmosphereQuery query) {
        resultCode = 408;
        // Pressure and its decimal part are each split big-endian into two bytes, e.g. pressure
        // 1013 (0x03F5) becomes 0x03, 0xF5; the unit is narrowed to one byte.
        byte[] bleValue = new byte[]{(byte) 0x01, (byte) 0xe0,
                (byte) 0xab, (byte) 0x01, (byte) 0x05, (byte) ((query.getPressure() >> 8) & 0xff),
                (byte) (query.getPressure() & 0xff), (byte) query.getUnit(), (byte) ((query.getPressureDecimal() >> 8) & 0xff),
                (byte) (query.getPressureDecimal() & 0xff)};
        uteint.quanelix_2.utedo().uteif(bleValue);
        CountDownLatchUtil.getInstance().myWait(atmosphereLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(atmosphereLatches);

        return new Response<>(resultCode);
    }


    /**
     * 设置未来天气
     */
    public Response<?> setFutureWeather(FutureWeatherConfig config) {
        resultCode = 408;
        StringBuilder sb = new StringBuilder();
        // Payload is a hex string of records, each a two-byte tag, a one-byte length and the
        // value; this leading record carries the update timestamp as 8 hex digits.
        sb.append("AB0B04" + String.format("%08X", config.getWeatherUpdateTimeStamp()));
        List<FutureWeatherConfig.HourWeather> hwList = config.getHourWeatherList();
        if (hwList != null) {
            for (int i = 0, len = hwList.size(); i < len; i++) {
                // Each hourly record declares 13 bytes: timestamp field 2+4, phenomenon 2+1,
                // temperature 2+2.
                sb.append("AB0D"+String.format("%02X", 13));
                FutureWeatherConfig.HourWeather item = hwList.get(i);
                int timestamp = item.getTimestamp();
                int weather = item.getPhenomenon();
                int temperature = item.getTemperature();
                sb.append("0104" + String.format("%08X", timestamp));
                sb.append("0201" + String.format("%02X", weather));
                // Masking keeps negative temperatures to 4 hex digits in two's complement, e.g. -5
                // becomes FFFB.
                sb.append("0302" + String.format("%04X", temperature & 0xFFFF));
            }
        }

        List<FutureWeatherConfig.DayWeather> dwList = config.getDayWeatherList();
        if (dwList != null) {
            for (int i = 0, len = dwList.size(); i < len; i++) {
                // Each daily record declares 50 bytes (0x32), the sum of its eleven sub-fields:
                // seven headers with 4-byte or 2-byte values plus four with 1-byte values.
                sb.append("AB0E"+String.format("%02X", 50));
                FutureWeatherConfig.DayWeather item = dwList.get(i);
                int weatherTime = item.getTimestamp();
                int weather = item.getPhenomenon();
                int highestTemperature = item.getHighestTemperature();
                int lowestTemperature = item.getLowestTemperature();
                int sunriseTime = item.getSunriseTime();
                int sunsetTime = item.getSunsetTime();
                int moonRiseTime = item.getMoonRiseTime();
                int moonSetTime = item.getMoonSetTime();
                int moonPhase = item.getMoonPhase();
                int hum = item.getHum();
                int uv = item.getUv();

                sb.append("0102" + String.format("%04X", highestTemperature & 0xFFFF));
                sb.append("0202" + String.format("%04X", lowestTemperature & 0xFFFF));
                sb.append("0301" + String.format("%02X", moonPhase));
                sb.append("0404" + String.format("%08X", moonRiseTime));
                sb.append("0504" + String.format("%08X", moonSetTime));
                sb.append("0601" + String.format("%02X", weather));
                sb.append("0704" + String.format("%08X", sunriseTime));
                sb.append("0804" + String.format("%08X", sunsetTime));
                sb.append("0904" + String.format("%08X", weatherTime));
                sb.append("0A01" + String.format("%02X", hum));
                sb.append("0B01" + String.format("%02X", uv));
            }
        }
        // The hex string is turned into raw bytes two characters per byte, so every field must
        // format to exactly its declared digit count.
        byte[]allData = GBUtils.getInstance().hexStringToBytes(sb.toString());
        LogUtils.i("mAllSendData.length() =" + allData.length);
        // Transfer state is reset before each chunked send on the 0xABAB channel.
        sendCount = 0;
        dataSent = false;
        uteint.quanelix_2.utedo().utedo(deviceId, 0xABAB, allData);
        // Released only when the 0xFD completion reply arrives while isToday is false; with
        // isToday still true the reply signals todayWeatherLatches instead.
        CountDownLatchUtil.getInstance().myWait(futureWeatherLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(futureWeatherLatches);

        return new Response<>(resultCode);
    }


    public byte[] pendingData = null;
    public boolean dataSent = false;
    public int sendCount = 0;
    /**
     * Starts true; 0xABAB replies with a nonzero, non-0xFD byte at index 4 set it false, and a
     * zero byte sets it true.
     */
    public boolean isToday = true;

    /**
     * 设置天气错误信息
     */
    public Response<?> setErrorInfo(WeatherErrorConfig config) {
        resultCode = 408;
        byte[] bleValue = new byte[]{(byte) 0x01, (byte) 0xe0,
                (byte) 0xab, (byte) 0x03, (byte) 0x01, (byte) config.getErrorInfoType()};
        uteint.quanelix_2.utedo().uteif(bleValue);
        CountDownLatchUtil.getInstance().myWait(errorLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(errorLatches);

        return new Response<>(resultCode);
    }


    public List<CountDownLatch> todayWeatherLatches = new ArrayList<>();

    public void onDataReceived(byte[] value) {
        // Key is bytes 2 and 3 big-endian; the mask strips sign extension, e.g. byte 2 = 0xAB
        // (-85) shifted gives 0xFFFFAB00, masked to 0xAB00, ORed with 0x0F yields 0xAB0F. Packets
        // shorter than four bytes throw here.
        int key = (value[3] & 0xFF) | (value[2] << 8) & 0xFF00;
        switch (key) {
            // Device-initiated requests: listeners are notified with a new, unfilled query object,
            // and no further bytes of the packet are read.
            case 0xAC01:
                AtmosphereQuery query = new AtmosphereQuery();
                UteListenerManager.getInstance().onNotify(new Notify(0x0F03, query));
                break;
            case 0xAC02:
                WeatherDataQuery weatherDataQuery = new WeatherDataQuery();
                UteListenerManager.getInstance().onNotify(new Notify(0x0F04, weatherDataQuery));
                break;
            case 0xAB0F:
                // resultCode is written before the signal so the woken caller reads the updated
                // value; this case uses the no-argument mySignal rather than a specific list.
                resultCode = 100000;
                CountDownLatchUtil.getInstance().mySignal();
                break;
            case 0xABAB://天气数据发送应答，0xFD 表示发送完成
                int len = value[4] & 0xFF;
                // 0xFD marks the end of a transfer; byte 5 is only logged.
                if (len == 0xFD) {
                    LogUtils.i("setFutureWeather 完成 bleCrc =" + (value[5] & 0xFF) + ",isToday=" + isToday);
                    resultCode = 100000;
                    if (isToday) {
                        CountDownLatchUtil.getInstance().mySignal(todayWeatherLatches);
                    } else {
                        CountDownLatchUtil.getInstance().mySignal(futureWeatherLatches);
                    }
                } else if (len > 0) {
                    isToday = false;
                } else {
                    isToday = true;
                }
                break;
            case 0xAB01:
                resultCode = 100000;
                CountDownLatchUtil.getInstance().mySignal(atmosphereLatches);
                break;
            case 0xAB02:
                resultCode = 100000;
                CountDownLatchUtil.getInstance().mySignal(typeLatches);
                break;
            case 0xAA01:
                resultCode = 100000;
                //支持的天气
                supportList = new ArrayList<>();
                // Byte 4 gives how many entries follow: 0 yields [0], 1 reads byte 5, 2 reads
                // bytes 5 and 6, e.g. 2,1,3 gives [1, 3]; any other count leaves the list empty.
                switch (value[4] & 0xFF) {
                    case 0:
                        supportList.add(0);
                        break;
                    case 1:
                        supportList.add(value[5] & 0xFF);
                        break;
                    case 2:
                        supportList.add(value[5] & 0xFF);
                        supportList.add(value[6] & 0xFF);
                        break;
                }
                LogUtils.i("latchFutureWeatherSupportList=" + supportLatches);
                CountDownLatchUtil.getInstance().mySignal(supportLatches);
                break;
            case 0xAB03:
                resultCode = 100000;
                CountDownLatchUtil.getInstance().mySignal(errorLatches);
                break;
        }
    }

    /**
     * 设置今日天气
     */
    public Response<?> setTodayWeather(TodayWeatherConfig config) {
        // Shares the 0xABAB transfer with setFutureWeather and returns 100000 only if the
        // completion reply arrives while isToday is true.
        resultCode = 408;

        byte[] allData = buildCloudWeatherBytes(config);
        LogUtils.i("setTodayWeather.length() =" + allData.length);
        sendCount = 0;
        dataSent = false;
        uteint.quanelix_2.utedo().utedo(deviceId, 0xABAB, allData);
        CountDownLatchUtil.getInstance().myWait(todayWeatherLatches);
        CountDownLatchUtil.getInstance().removeCountDownLatch(todayWeatherLatches);
        return new Response<>(resultCode);
    }


    public final byte[] buildCloudWeatherBytes(TodayWeatherConfig config) {
        StringBuilder sb = new StringBuilder();
        // Each record is "AB", a one-byte tag, a one-byte length and the value, e.g. unit 1 gives
        // AB020101.
        sb.append("AB0201" + String.format("%02X", config.getUnit()));
        sb.append("AB0402" + String.format("%04X", config.getAqi()));
        String cityName = config.getCityName();
        String cityNameUtf8 = "";
        if (!TextUtils.isEmpty(cityName)) {
            cityNameUtf8 = GBUtils.getInstance().string2unicode(cityName);
        }
        if (!TextUtils.isEmpty(cityNameUtf8)) {
            // The length byte counts hex digit pairs of the converted name, e.g. 8 digits give 04;
            // a null or empty name, or an empty conversion, sends the zero-length record AB0500.
            sb.append("AB05" + String.format("%02X", cityNameUtf8.length() / 2) + cityNameUtf8);
        } else {
            sb.append("AB0500");
        }
        // Temperatures are masked to 16 bits so negatives stay 4 hex digits.
        sb.append("AB0602" + String.format("%04X", config.getCurrentTemperature() & 0xFFFF));
        sb.append("AB0702" + String.format("%04X", config.getHighest() & 0xFFFF));
        sb.append("AB0802" + String.format("%04X", config.getLowest() & 0xFFFF));
        sb.append("AB0901" + String.format("%02X", config.getPhenomenon()));
        sb.append("AB0A01" + String.format("%02X", config.getPm25()));
        sb.append("AB0B04" + String.format("%08X", config.getPublishTime()));
        // Direction and level share one 2-byte record, one byte each; hum and uv below are packed
        // the same way.
        sb.append("AB0C02" + String.format("%02X", config.getDirection())
                +String.format("%02X",config.getLevel()));
        sb.append("AB0F02" + String.format("%02X", config.getHum())
                +String.format("%02X", config.getUv()));
        return GBUtils.getInstance().hexStringToBytes(sb.toString());
    }
}
