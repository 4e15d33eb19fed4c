/*
 * Base type for parsed command replies and the home of the protocol's one-byte command ids. A
 * reply's bytes are kept in fullData, and getDataBean chooses the subclass by command id. Some ids
 * get a fresh bean each time, others reuse one static instance refilled through setReceiveData,
 * and unmatched ids become a SingleDataBean or CmdHexDataBean depending on length. The static
 * get...CMD methods build outgoing commands laid out as id, count of following bytes, then
 * payload.
 */
package com.renmeza.qcylibrary.dataBean;

import java.io.Serializable;

public class DataBean implements Serializable {
    /**
     * 出厂设置
     */
    public static final byte CMDID_RESET_DEFAULT = (byte)0x01;

    /**
     * 清除配对
     */
    public static final byte CMDID_CLEAR_PAIR = (byte)0x02;

    /**
     * 恢复出厂设置
     */
    public static final byte CMDID_FACTORY_RESET = (byte)0x03;

    /**
     * 播放暂停
     */
    public static final byte CMDID_MUSICACTION = (byte)0x04;

    /**
     * 闪光灯
     */
    public static final byte CMDID_LIGHT = (byte)0x05;

    /**
     * 入耳检测
     */
    public static final byte CMDID_RUER = (byte)0x06;

    /**
     * 主动降噪
     */
    public static final byte CMDID_NOISE = (byte)0x07;

    /**
     * getDataBean parses replies for this id into the cached VolumeDataBean.
     */
    public static final byte CMDID_VOICE = (byte)0x08;


    /**
     * getDataBean routes replies for this id to the cached DiyanshiDataBean.
     */
    public static final byte CMDID_DIYANSHI = (byte)0x09;

    /**
     * This id has no branch in getDataBean, so its replies take the length-based fallback.
     */
    public static final byte CMDID_JIANTING = (byte)0x0a;

    /**
     * 降噪模式切换
     */
    public static final byte CMDID_NOISEMODE = (byte)0x0c;

    /**
     * 测试模式
     */
    public static final byte CMDID_TESTMODE = (byte)0x0d;

    /**
     * 进入待机
     */
    public static final byte CMDID_SLEEPMODE = (byte)0x10;

    /**
     * Replies for this id refill the single cached CompactnessDataBean.
     */
    public static final byte CMDID_COMPACTNESS = (byte)0x11;

    /**
     * LED 模式
     */
    public static final byte CMDID_LEDMODE = (byte)0x12;

    /**
     * 电量管理
     */
    public static final byte CMDID_POWERMANAGER = (byte)0x14;

    /**
     * 平衡模式
     */
    public static final byte CMDID_BALANCE = (byte)0x16;

    /**
     * ANC 设置
     */
    public static final byte CMDID_ANCSETTING = (byte)0x17;

    /**
     * 重命名
     */
    public static final byte CMDID_PAIRNAME = (byte)0x18;

    /**
     * 语音名称提示
     */
    public static final byte CMDID_VOICENAME = (byte)0x19;

    /**
     * 音量控制
     */
    public static final byte CMDID_TONEVOLUME = (byte)0x1d;

    /**
     * 拍照
     */
    public static final byte CMDID_TAKEPHOTO = (byte)0x1e;

    /**
     * 闹钟
     */
    public static final byte CMDID_ALARM = (byte)0x3F;

    /**
     * 双耳的电量
     */
    public static final byte CMDID_BATTERY = (byte)0x2F;

    /**
     * 版本
     */
    public static final byte CMDID_VERSION = (byte)0x30;

    /**
     * LDAC
     */
    public static final byte CMDID_LDAC = (byte)0x23;

    /**
     * Replies for this id refill the single cached PeidaiDataBean.
     */
    public static final byte CMDID_PEIDAI = (byte)0x2c;

    /**
     * EQ
     */
    public static final byte CMDID_MULTIEQ = (byte)0x20;

    /**
     * Shares one cached EQParamListBean with CMDID_MULTIEQ, and getDataBean fills it differently
     * for each of the two ids.
     */
    public static final byte CMDID_MULTIEQ2 = (byte)0x22;


    /**
     * This id and CMDID_MULTIEQ_RIGHT break out of the switch in getDataBean and reach the
     * fallback.
     */
    public static final byte CMDID_MULTIEQ_LEFT = (byte)0x46;

    public static final byte CMDID_MULTIEQ_RIGHT = (byte)0x47;

    /**
     * 最大预置EQ个数
     */
    public static final byte CMDID_MAXEQ_COUNT = (byte)0x44;

    /**
     * TWS开关
     */
    public static final byte CMDID_TWS_ENABLE = (byte)0x34;

    /**
     * Like CMDID_MUSICACTION, CMDID_STANDBY, CMDID_TWS_ENABLE and CMDID_LED_SWITCH, replies for
     * this id become a new SingleDataBean whatever their length.
     */
    public static final byte CMDID_PLAY_MODE = (byte)0x37;

    /**
     * 改变音乐状态
     */
    public static final byte CMDID_MUSIC_STATE = (byte)0x3a;
    public static final byte CMDID_MUSIC_INFO = (byte)0x3b;

    /**
     * This id has no branch in getDataBean, so its replies use the fallback.
     */
    public static final byte CMDID_MUSIC_MODE = (byte)0x2e;

    /**
     * CMDID_AEQ, CMDID_ANC_RESULT and CMDID_SPACE_AUDIO have no branch in getDataBean.
     * CMDID_ANC_WEAR has its own branch that widens single-byte replies.
     */
    public static final byte CMDID_AEQ = (byte)0x27;
    public static final byte CMDID_ANC_RESULT = (byte)0x28;
    public static final byte CMDID_ANC_WEAR = (byte)0x29;
    public static final byte CMDID_SPACE_AUDIO = (byte)0x2d;


    /**
     * Replies for this id refill the single cached KeyFuncDataBean.
     */
    public static final byte CMDID_KEYFUN = (byte)0x2b;
    /**
     * 待机状态
     */
    public static final byte CMDID_STANDBY = (byte)0x1f;

    /**
     * 灯效
     */
    public static final byte CMDID_LED_EFFECT = (byte)0x36;

    /**
     * LED 开关
     */
    public static final byte CMDID_LED_SWITCH = (byte)0x35;

    /**
     * AI
     */
    public static final byte CMDID_AI = (byte)0x43;

    /**
     * 手机已连接信息
     */
    public static final byte CMDID_PHONE_INFO = (byte)0x4d;

    /**
     * 手机连接状态改变
     */
    public static final byte CMDID_PHONE_STATUS = (byte)0x4f;


    /**
     * 聚焦模式
     */
    public static final byte CMDID_FOCUS_MODE = (byte)0x39;

    /**
     * 环境自适应
     */
    public static final byte CMDID_ENV_ADAPTATION = (byte)0x32;

    /**
     * Neither this id nor CMDID_INEAR_SENSITIVITY has a branch in getDataBean, so their replies
     * use the fallback.
     */
    public static final byte CMDID_TONE_PLAY = (byte)0x3d;
    /**
     * 时间同步
     */
    public static final byte CMDID_SYNC_TIME = (byte)0x3e;

    /**
     * 用户自定义EQ 测试
     */
    public static final byte CMDID_CUSTOM_EQ_TEST = (byte)0x45;


    public static final byte CMDID_INEAR_SENSITIVITY = (byte)0x48;


    /**
     * 手机游戏模式配置
     */
    public static final byte CMDID_GAME_CONFIG = (byte)0x4a;

    /**
     * The cast is needed because 0xFE exceeds the byte range, and the value is stored as -2. This
     * id is only sent, as byte 0 of getRequestDataCMD, and getDataBean never matches it. Every id
     * in that switch is below 0x80, so an int cmdId compares equal whether it came from a raw
     * signed byte or from one masked with 0xff.
     */
    public static final byte CMDID_REQUESTDATA = (byte)0xFE;


    /**
     * Holds the array that was passed in, not a copy, so later writes to that array change what
     * the bean sees. The field is package-private so that subclasses in this package can read it
     * directly.
     */
    byte[] fullData;

    /**
     * Only stores the bytes. Subclasses do their parsing by calling their own setReceiveData after
     * this.
     */
    public DataBean(byte[] receiveData) {
        fullData = receiveData;
    }

    /**
     * The base version always reports success. Overrides call it first and then parse, and can
     * return false for short input, as AlarmListDataBean does.
     */
    public boolean setReceiveData(byte[] receiveData) {
        fullData = receiveData;
        return  true;
    }

    /**
     * One cached bean per command kind for the whole process. Each is created on the first reply
     * and refilled afterwards, so every device and every caller gets the same object back, and
     * earlier results are overwritten in place.
     */
    private static PowerManagerDataBean powerManagerDataBean;
    private static ToneVolumeDataBean toneVolumeDataBean;
    private static EQParamListBean eqParamListBean;
    private static RuerDataBean ruerDataBean;
    private static NoiseDataBean noiseDataBean;
    private static VolumeDataBean voiceDataBean;
    private static DiyanshiDataBean diyanshiDataBean;
    private static TestModeDataBean testModeDataBean;
    private static SleepDataBean sleepDataBean;
    private static CompactnessDataBean compactnessDataBean;
    private static LEDModeDataBean ledModeDataBean;
    private static BalanceDataBean balanceDataBean;
    private static ANCSettingDataBean ancSettingDataBean;
    private static PairnameDataBean pairnameDataBean;
    private static PeidaiDataBean peidaiDataBean;
    private static KeyFuncDataBean keyFuncDataBean;
    private static PlayDataBean playDataBean;

    /**
     * Maps a reply's command id and payload to a bean. Ids whose case only breaks, and ids that
     * are not listed, reach the length check at the end. receiveData must not be null, because the
     * CMDID_ANC_WEAR branch and the fallback read its length and would throw NullPointerException.
     */
    public static DataBean getDataBean(int cmdId,byte[] receiveData) {
        switch (cmdId) {
            case DataBean.CMDID_RESET_DEFAULT:
                break;
            case DataBean.CMDID_BATTERY:
                break;
            case DataBean.CMDID_VERSION:
                break;
            case DataBean.CMDID_MUSICACTION:
            case DataBean.CMDID_STANDBY:
            case DataBean.CMDID_TWS_ENABLE:
            case DataBean.CMDID_LED_SWITCH:
            case DataBean.CMDID_PLAY_MODE:

                // Each of these five ids gets a new SingleDataBean on every reply, without going
                // through the length check below.
                return new SingleDataBean(cmdId ,receiveData);
            // The phone, alarm, LED effect and music beans are created new for each reply rather
            // than cached.
            case DataBean.CMDID_PHONE_INFO: {
                return new PairPhoneBeanList(receiveData);
            }
            case DataBean.CMDID_PHONE_STATUS: {
                return new PhoneStatusBean(receiveData);
            }

                //闹钟
            case DataBean.CMDID_ALARM: {
                return new AlarmListDataBean(receiveData);
            }

            case DataBean.CMDID_LED_EFFECT:
                return new LEDEffectDataBean(receiveData);
            // These ids break to the fallback, like the three at the top of the switch.
            case DataBean.CMDID_SYNC_TIME:
            case DataBean.CMDID_AI:
            case DataBean.CMDID_MAXEQ_COUNT:
            case DataBean.CMDID_MULTIEQ_LEFT:
            case DataBean.CMDID_MULTIEQ_RIGHT:
                break;


            // Cached pattern: the first reply constructs the bean, later replies refill it through
            // setReceiveData, and the same instance is returned each time.
            case DataBean.CMDID_TONEVOLUME: {
                if (toneVolumeDataBean == null) {
                    toneVolumeDataBean = new ToneVolumeDataBean(receiveData);
                } else {
                    toneVolumeDataBean.setReceiveData(receiveData);
                }
                return toneVolumeDataBean;
            }
            case DataBean.CMDID_MULTIEQ: {
                if (eqParamListBean == null) {
                    eqParamListBean = new EQParamListBean(receiveData);
                } else {
                    eqParamListBean.setReceiveData(receiveData);
                }
                return eqParamListBean;
            }
            // Shares eqParamListBean with CMDID_MULTIEQ, and whichever id arrives first picks the
            // constructor. After that, this id refills the object through setReceiveDataNew while
            // CMDID_MULTIEQ uses setReceiveData on the same object.
            case DataBean.CMDID_MULTIEQ2: {
                if (eqParamListBean == null) {
                    eqParamListBean = new EQParamListBean(receiveData,true);
                } else {
                    eqParamListBean.setReceiveDataNew(receiveData);
                }
                return eqParamListBean;
            }
            // 单字节数据时左右耳取同一个值
            case DataBean.CMDID_ANC_WEAR: {
                // For example, a reply of {0x02} becomes {0x02, 0x02}. Longer replies pass through
                // unchanged, and a new SingleDataBean is built in both cases.
                if(receiveData.length == 1){
                    byte ancWear = receiveData[0];
                    byte[] ancWearByte = new byte[]{ancWear,ancWear};
                    return new SingleDataBean(cmdId,ancWearByte);
                }else{
                    return new SingleDataBean(cmdId, receiveData);
                }
            }
            case DataBean.CMDID_PAIRNAME: {
                if (pairnameDataBean == null) {
                    pairnameDataBean = new PairnameDataBean(receiveData);
                } else {
                    pairnameDataBean.setReceiveData(receiveData);
                }
                return pairnameDataBean;
            }
            case DataBean.CMDID_POWERMANAGER: {
                if (powerManagerDataBean == null) {
                    powerManagerDataBean = new PowerManagerDataBean(receiveData);
                } else {
                    powerManagerDataBean.setReceiveData(receiveData);
                }
                return powerManagerDataBean;
            }
            case DataBean.CMDID_BALANCE: {
                if (balanceDataBean == null) {
                    balanceDataBean = new BalanceDataBean(receiveData);
                } else {
                    balanceDataBean.setReceiveData(receiveData);
                }
                return balanceDataBean;
            }
            case DataBean.CMDID_ANCSETTING: {
                if (ancSettingDataBean == null) {
                    ancSettingDataBean = new ANCSettingDataBean(receiveData);
                } else {
                    ancSettingDataBean.setReceiveData(receiveData);
                }
                return ancSettingDataBean;
            }
            case DataBean.CMDID_LEDMODE: {
                if (ledModeDataBean == null) {
                    ledModeDataBean = new LEDModeDataBean(receiveData);
                } else {
                    ledModeDataBean.setReceiveData(receiveData);
                }
                return ledModeDataBean;
            }
            case DataBean.CMDID_COMPACTNESS: {
                if (compactnessDataBean == null) {
                    compactnessDataBean = new CompactnessDataBean(receiveData);
                } else {
                    compactnessDataBean.setReceiveData(receiveData);
                }
                return compactnessDataBean;
            }

            case DataBean.CMDID_MUSIC_STATE: {
                return new MusicStatusDataBean(receiveData);
            }
            case DataBean.CMDID_MUSIC_INFO: {
                return new MusicFileBeanList(receiveData);
            }
            case DataBean.CMDID_SLEEPMODE: {
                if (sleepDataBean == null) {
                    sleepDataBean = new SleepDataBean(receiveData);
                } else {
                    sleepDataBean.setReceiveData(receiveData);
                }
                return sleepDataBean;
            }
            case DataBean.CMDID_PEIDAI: {
                if (peidaiDataBean == null) {
                    peidaiDataBean = new PeidaiDataBean(receiveData);
                } else {
                    peidaiDataBean.setReceiveData(receiveData);
                }
                return peidaiDataBean;
            }
            case DataBean.CMDID_KEYFUN: {
                if (keyFuncDataBean == null) {
                    keyFuncDataBean = new KeyFuncDataBean(receiveData);
                } else {
                    keyFuncDataBean.setReceiveData(receiveData);
                }
                return keyFuncDataBean;
            }

            case DataBean.CMDID_TESTMODE: {
                if (testModeDataBean == null) {
                    testModeDataBean = new TestModeDataBean(receiveData);
                } else {
                    testModeDataBean.setReceiveData(receiveData);
                }
                return testModeDataBean;
            }

            case DataBean.CMDID_DIYANSHI: {
                if (diyanshiDataBean == null) {
                    diyanshiDataBean = new DiyanshiDataBean(receiveData);
                } else {
                    diyanshiDataBean.setReceiveData(receiveData);
                }
                return diyanshiDataBean;
            }

            case DataBean.CMDID_RUER: {
                if (ruerDataBean == null) {
                    ruerDataBean = new RuerDataBean(receiveData);
                } else {
                    ruerDataBean.setReceiveData(receiveData);
                }
                return ruerDataBean;
            }


            // CMDID_NOISE and CMDID_NOISEMODE share noiseDataBean, so both return the same object.
            // The first reply of either creates it, passing 0 or 1 respectively. Later replies
            // refill it through setReceiveData or setReceiveModeData.
            case DataBean.CMDID_NOISE : {
                if (noiseDataBean == null) {
                    noiseDataBean = new NoiseDataBean(0, receiveData);
                } else {
                    noiseDataBean.setReceiveData(receiveData);
                }
                return noiseDataBean;
            }

            case DataBean.CMDID_NOISEMODE : {
                if (noiseDataBean == null) {
                    noiseDataBean = new NoiseDataBean(1, receiveData);
                } else {
                    noiseDataBean.setReceiveModeData(receiveData);
                }
                return noiseDataBean;
            }
            case DataBean.CMDID_VOICE : {
                if (voiceDataBean == null) {
                    voiceDataBean = new VolumeDataBean(receiveData);
                } else {
                    voiceDataBean.setReceiveData(receiveData);
                }
                return voiceDataBean;
            }

        }
        // Fallback: exactly one byte gives a SingleDataBean, and anything else, including an empty
        // array, gives a CmdHexDataBean.
        if (receiveData.length == 1) {
            return new SingleDataBean(cmdId ,receiveData);
        } else {
            return new CmdHexDataBean(cmdId,receiveData);
        }
    }

    /**
     * Two bytes: the id and a count of 0, because this command carries no payload. getClearPairCMD
     * and getFactoryResetCMD use the same shape.
     */
    public static byte[] getResetDefaultCMD() {
        byte[] data = new byte[2];
        data[0] = DataBean.CMDID_RESET_DEFAULT;
        data[1] = 0;
        return data;
    }

    /**
     * Both branches build the id, a count of 1, and then 1 for on or 0 for off.
     */
    public static byte[] getFlashLightCMD(boolean isOn) {
        byte[] data;
        if (isOn) {
            data = new byte[3];
            data[0] = DataBean.CMDID_LIGHT;
            data[1] = 1;
            data[2] = 1;
        } else {
            data = new byte[3];
            data[0] = DataBean.CMDID_LIGHT;
            data[1] = 1;
            data[2] = 0;
        }
        return data;
    }

    public static byte[] getClearPairCMD() {
        byte[] data = new byte[2];
        data[0] = DataBean.CMDID_CLEAR_PAIR;
        data[1] = 0;
        return data;
    }

    public static byte[] getFactoryResetCMD() {
        byte[] data = new byte[2];
        data[0] = DataBean.CMDID_FACTORY_RESET;
        data[1] = 0;
        return data;
    }

    /**
     * Asks the device for a command's current value: 0xFE, a count of 1, then the target id cut to
     * its low 8 bits. For example, cmdId 0x2F gives {0xFE, 0x01, 0x2F}.
     */
    public static byte[] getRequestDataCMD(int cmdId) {
        byte[] data = new byte[3];
        data[0] = DataBean.CMDID_REQUESTDATA;
        data[1] = 1;
        data[2] = (byte)cmdId;
        return data;
    }
}
