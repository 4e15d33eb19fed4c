/*
 * Carries one event as an integer code plus an optional payload: a long value, a string message
 * and an untyped object. The constants supply the code values. They fall into separate numeric
 * blocks with gaps (1–109, 401, 1001–1121, 2000–2002, 3001–3005, 4001, 5001–5006), and no two
 * constants share a value, so a receiver can branch on getCode() alone. Each constructor sets the
 * code and a subset of the payload. Anything it does not set keeps its Java default: 0 for the
 * value, null for the message and the object. The class has no setters, so a message keeps its
 * contents from construction on.
 */
package com.renmeza.earphonesetup.model;

public class EventBusMessage {


    /**
     * Codes 60–109 are declared out of numeric order, and only the value matters to a receiver.
     * When adding a code, check every block in this class for a clash; for example, 110 is the
     * next free value after this run.
     */
    public static final int EVENT_ACTION_CLICK_CHANGE = 63;
    public static final int EVENT_ACTION_VIRTUAL_KEY = 62;
    public static final int EVENT_BLE_ACTION_RELOADDATA = 60;
    public static final int EVENT_RESET_BLESETTING = 61;
    public static final int EVENT_ACTION_REFRESHNEW = 64;
    public static final int EVENT_ACTION_HIDENEWSVIEW = 65;
    public static final int EVENT_BLE_ON_NOTIFY_LEDMODE = 66;
    public static final int EVENT_ACTION_SCAN_QCYEARPHONE = 67;
    public static final int EVENT_ACTION_REFRESHMAIN_VIEW = 68;
    public static final int EVENT_BLE_EQ_CHANGE_USER = 70;
    public static final int EVENT_BLE_ON_NOTIFY_NOSIC_USER = 71;

    public static final int EVENT_ACTION_REFRESHMAIN_ALLCONTROLPAN = 69;
    public static final int EVENT_ACTION_CURRENTSHOWPAGE = 72;
    public static final int EVENT_ACTION_REFRESHEQSHOW = 73;
    public static final int EVENT_ACTION_NOCONNECT_SELECT = 74;
    public static final int EVENT_BLE_COMPACTNESS_RESULT = 75;
    public static final int EVENT_MUSIC_CONTROL = 76;
    public static final int EVENT_ACTION_RESUME_DEVICEINFOFRAGMENT = 77;
    public static final int EVENT_BLE_BALANCE_RESULT = 78;
    public static final int EVENT_BLE_ON_NOTIFY_ANCLAVEL_USER = 79;
    public static final int EVENT_BLE_ON_NOTIFY_ANCLAVEL_CHANGE = 80;
    public static final int EVENT_USING_SOUND = 81;
    public static final int EVENT_HOME_USING_SOUND = 82;
    public static final int EVENT_MARKET_USING = 83;
    public static final int EVENT_MARKET_UPDATE = 84;
    public static final int EVENT_IS_MARKET_EQ = 85;
    public static final int EVENT_EQ_NAME_UPDATE = 86;
    public static final int EVENT_EQ_MARKET_UPDATE_INFO = 87;
    public static final int EVENT_OTA_READFLAG = 88;
    public static final int EVENT_NOTIFY_NEXTEQ = 89;

    public static final int EVENT_SHOWDIALOG_FIRMWARE = 90;
    public static final int EVENT_SHOWDIALOG_PUSH = 91;
    public static final int EVENT_SHOWDIALOG_PUSH_FIRMWARE = 92;
    public static final int EVENT_SHOW_FRAGMENT = 93;
    public static final int EVENT_RELOAD_JSON = 94;
    public static final int EVENT_CLOSE_LAUNCHACTIVITY = 95;
    public static final int EVENT_ACTION_PLAYAUDIO = 96;
    public static final int EVENT_ACTION_STOPAUDIO = 97;
    public static final int EVENT_ACTION_GAMEEQSELECT = 98;
    public static final int EVENT_BLE_ON_NOTIFY_ANCSENCE_USER = 99;
    public static final int EVENT_BLEMAC_CHANGED = 100;
    public static final int EVENT_BLE_PAIRNAME_RESULT = 101;
    public static final int EVENT_ACTION_CHANGE_LANGUAGENAME = 102;
    public static final int EVENT_ACTION_HT05_OTAStart = 103;
    public static final int EVENT_CHANGE_POPUP_THEME = 104;
    public static final int EVENT_BLE_ON_NOTIFY_POWER = 105;
    public static final int EVENT_SINGLEVALUE_CHANGE = 106;
    public static final int EVENT_BLE_PEIDAI_RESULT = 107;

    public static final int EVENT_CMDHEXDATA_CHANGE = 108;
    public static final int EVENT_BLE_ON_NOTIFY_LEDEFFECT_CHANGE = 109;

    /**
     * Belongs numerically to the 1100–1121 block further down rather than to its neighbours here;
     * 1114 is the only value in that block left unassigned.
     */
    public static final int EVENL_WATCH_RESTART = 1116;

    /**
     * 1039–1043 continue the 1001–1038 block below, so together they run without a gap from 1001
     * to 1043.
     */
    public static final int EVENT_ACTION_WATCHFOUND_DFUADDR = 1040;
    public static final int EVENT_ACTION_EARPHONEFOUND_DFUADDR = 1041;
    public static final int EVENT_ACTION_EAPPHONE_COLOR_CHANGE = 1042;
    public static final int EVENT_ACTION_MUSIC_ACTION = 1043;

    public static final int EVENT_ACTION_TEST_DRAWLINE = 1039;

    /**
     * 2000–2002, 3001–3005, 4001 and 5001–5006 form separate thousands blocks; 5004 is not
     * assigned.
     */
    public static final int EVENT_SET_STEPLEN_WEIGHT_OK = 2000;
    public static final int EVENT_SYNC_MULTIPLE_SPORTS_MODES = 2001;
    public static final int EVENT_WATCH_TEMP_UNIT = 2002;

    /**
     * The low block starts at 1. Within 1–59 the values 15, 25, 26, 27 and 34 are left unassigned.
     */
    public static final int EVENT_CLOSEWINDOW = 1;
    public static final int EVENT_UPDATEWINDOW = 2;
    public static final int EVENT_SCREEN_OFF = 3;
    /**
     * Declared before the constant with value 4 but equal to 5; constants are matched by value, so
     * declaration order carries no meaning.
     */
    public static final int EVENT_Battery_CONNECTED = 5;
    public static final int EVENT_BLUETOOTH_CONNECTED = 4;
    public static final int EVENT_BLUETOOTH_DISCONNECTED = 6;
    public static final int EVENT_LIST_DISCONNECT = 7;

    public static final int EVENT_LIST_DELETE = 8;
    public static final int EVENT_LIST_ENTRY_EDIT = 9;
    public static final int EVENT_LIST_EXIT_EDIT = 10;
    public static final int EVENT_LIST_EDIT_CHANGE = 11;
    public static final int EVENT_LIST_REFRESHVIEW = 12;
    public static final int EVENT_REFRESH_FLAGE = 13;

    public static final int EVENT_EARPHONE_NEW = 14;
    public static final int EVENT_MAIN_PAUSE = 16;
    public static final int EVENT_MAIN_RESUME = 17;
    public static final int EVENT_SERVICE_SCAN = 18;
    public static final int EVENT_SERVICE_STOPSCAN = 19;
    public static final int EVENT_JS_CALLBACK = 20;
    public static final int EVENT_UPDATE_NOTIFICATION = 21;
    public static final int EVENT_CLEAR_PAIRED = 22;
    public static final int EVENT_HIDE_ALL = 23;
    //搜到耳机
    public static final int EVENT_QCYBLE_FOUND = 24;
    //延迟删除
    public static final int EVENT_REMOVE_DELAY = 28;
    public static final int EVENT_EARBUDS_FUNCHANGE = 29;
    public static final int EVENT_EVENTFUNCTION_READ = 30;

    public static final int EVENT_OTAING = 31;
    //OTA完成
    public static final int EVENT_NOT_OTA = 32;
    public static final int EVENT_TOUCH_RECEIVE = 33;
    public static final int EVENT_SWITCH_CHANGE = 35;
    public static final int EVENT_READ_FUNCTION = 36;
    public static final int EVENT_CHANGE_VOICE_SUCCESS = 37;
    //QCC界面切换QCY耳机找到
    public static final int EVENT_QCC_FOUND = 38;
    public static final int EVENT_OPEN_WEBVIEW = 39;
    public static final int EVENT_BLUETOOTH_ON = 40;
    public static final int EVENT_BLUETOOTH_OFF = 41;
    //连接成功
    public static final int EVENT_BLE_CONNECTED = 42;
    public static final int EVENT_BLE_DISCONNECTED = 43;
    public static final int EVENT_BLE_STARTCONNECTING = 44;
    public static final int EVENT_BLE_ON_NOTIFY_BATTERY = 45;
    public static final int EVENT_BLE_ON_NOTIFY_FUNV1 = 46;

    public static final int EVENT_BLE_CONNECTFINISH = 47;
    public static final int EVENT_BLE_ON_NOTIFY_VERSION = 48;
    public static final int EVENT_BLE_ON_NOTIFY_NOSIC = 49;
    public static final int EVENT_BLE_ON_NOTIFY_VOLUME = 50;
    public static final int EVENT_BLE_ON_NOTIFY_RUER = 51;
    public static final int EVENT_BLE_ON_NOTIFY_SLEEP = 52;
    public static final int EVENT_BLE_ON_NOTIFY_DIYANSHI = 53;
    public static final int EVENT_BLE_ON_NOTIFY_TESTMODE = 54;
    public static final int EVENT_BLE_ON_NOTIFY_KF = 55;
    public static final int EVENT_BLE_ON_NOTIFY_JIANTING = 56;
    public static final int EVENT_BLE_EQ_CHANGE = 57;
    public static final int EVENT_BLE_LANGUAGE_CHANGE = 58;
    public static final int EVENT_BLE_REFRESH_REMOTEVIEW = 59;

    public static final int EVENT_MUSIC_INFO_CHANGE = 1118;
    public static final int EVENT_MUSIC_STATUS_CHANGE = 1119;
    public static final int EVENT_ALARM_INFO_CHANGE = 1120;
    public static final int EVENT_PHONE_INFO_CHANGE = 1121;
    public static final int EVENT_UPDATE_WEATHER_NO_PER = 1117;

    public static final int EVENT_WATCH_DISCONNECTED = 1001;
    public static final int EVENT_WATCH_CONNECTED = 1002;
    public static final int EVENT_WATCH_BATTERYCHANGE = 1003;
    public static final int EVENT_WATCH_STEPCHANGE = 1004;
    public static final int EVENT_WATCH_SYNCING = 1005;
    public static final int EVENT_WATCH_STOPSYNC = 1006;
    public static final int EVENT_WATCH_VERSION_RECEIVE = 1007;
    public static final int EVENT_WATCH_RATECHANGE = 1009;
    public static final int EVENT_WATCH_BPVCHANGE = 1010;
    public static final int EVENT_WATCH_24RATECHANGE = 1011;
    public static final int EVENT_WATCH_SLEEPCHANGE = 1012;
    public static final int EVENT_WATCH_FOUND = 1013;
    public static final int EVENT_WATCH_OXYGEN = 1014;
    public static final int EVENT_WATCH_OXYGEN_SYNCOK = 1015;
    public static final int EVENT_WATCH_BPVCHANGE_SYNCOK = 1016;
    public static final int EVENT_WATCH_OPENCAMERA = 1017;
    public static final int EVENT_WATCH_CLOSECAMERA = 1018;
    public static final int EVENT_WATCH_TAKEPHOTO = 1019;
    public static final int EVENT_WATCH_DEVICELANGUAGE = 1020;
    public static final int EVENT_WATCH_SPORTDATA_UPLOADOK = 1021;
    public static final int EVENT_WATCH_DEVICELOAD = 1022;
    public static final int EVENT_WATCH_BIND_CONNECT_SEND_ACCOUNT_ID = 1023;
    public static final int EVENT_WATCH_BIND_CONNECT_COMPARE_SUCCESS = 1024;
    public static final int EVENT_WATCH_BIND_CONNECT_BAND_CLICK_CONFIRM = 1025;
    public static final int EVENT_WATCH_BIND_CONNECT_VALID_ID = 1026;
    public static final int EVENT_WATCH_BIND_CONNECT_IDVALID_ID = 1027;
    public static final int EVENT_WATCH_BIND_CONNECT_BAND_CLICK_CANCEL = 1028;
    public static final int EVENT_WATCH_BLE_CONNECT_TIMEOUT = 1029;
    public static final int EVENT_WATCH_DEVICE_UNIT = 1030;
    public static final int EVENT_WATCH_RECONNECT = 1031;
    public static final int EVENT_CONTROLLERVIEW_ONRESUME = 1032;
    public static final int EVENT_FASTSTATUS_RECEIVE = 1033;
    public static final int EVENT_FINDPHONE = 1034;
    public static final int EVENT_WATCH_SHOWUPDATEDIALOG = 1035;
    public static final int EVENT_WATCH_MOOD_PRESSURE = 1036;
    public static final int EVENT_WATCH_OXY_TEST_FINISH = 1037;
    public static final int EVENT_WATCH_STEPDATA_UPLOAD_FINISH = 1038;

    public static final int EVENT_WATCH_MOOD_PRESS_START = 5001;
    public static final int EVENT_WATCH_MOOD_PRESS_STOP = 5002;
    public static final int EVENT_WATCH_MOOD_PRESS_DATA = 5003;
    public static final int EVENT_WATCH_GPS = 5005;
    public static final int EVENT_WATCH_SCREENAUTOLIGHT = 5006;

    /**
     * Fills the 1008 slot of the 1001–1038 block even though it is declared apart from it.
     */
    public static final int EVENT_WATCH_24rate_switchchange = 1008;
    public static final int EVENT_WATCH_OXYGEN_START = 3001;
    public static final int EVENT_WATCH_OXYGEN_STOP = 3002;
    public static final int EVENT_WATCH_BLOOD_PRESSURE_START = 3003;
    public static final int EVENT_WATCH_BLOOD_PRESSURE_STOP = 3004;
    public static final int EVENT_WATCH_STOP_BLOOD_PRESSURE_SYNC = 3005;

    public static final int EVENT_WATCH_DIAL_TEXT_COLOR_CHANGE = 4001;
    public static final int EVENT_UPDATE_EXERCISE_DATA = 1111;
    public static final int EVENT_UPDATE_EAR_THEMELIST = 1112;



    public static final int EVENT_UPDATE_EXERCISE_DURATION = 1115;


    /***********************手表**************************/
    public static final int EVENT_GO_WATCH_PAGE = 1101;
    public static final int EVENT_GO_EARPHONE_PAGE = 1103;
    public static final int EVENT_REFRESH_DEVICEMAIN_FRAGMENT2 = 1104;
    public static final int EVENT_SHOW_WEATHER = 1105;
    public static final int EVENT_GO_WATCH_EXERCISE = 1106;
    public static final int EVENT_SHOW_CONNECTING_PROGRESS = 1107;
    public static final int EVENT_GO_WATCH_SETTING = 1108;
    public static final int EVENT_GO_WATCH_HOME = 1113;


    public static final int EVENT_UPDATE_WEATHER = 1110;
    public static final int EVENT_LOCATION_PERMISSION_UPDATE_WEATHER = 1109;
    public static final int EVENT_UPDATE_WATCH_CARD = 1100;

    public static final int EVENT_GO_WATCH_EARPHONE_PAGE = 1102;


    /**
     * Set by every constructor; it is the only field that each message is sure to fill.
     */
    private int code;
    /**
     * Held as a long so one field can take both the long constructor's argument and the int ones,
     * which widen: passing 7 as an int stores 7L. It reads as 0 when the constructor used took no
     * value, which cannot be told apart from an explicit 0.
     */
    private long value;
    private String message;
    /**
     * Untyped payload whose run-time type is whatever the sender passed. A receiver must cast it
     * and gets a ClassCastException if it casts to the wrong type.
     */
    private Object obj;

    /**
     * Shares the int space with the event codes and sits between the 1–109 and 1001+ blocks, so it
     * collides with none of them.
     */
    public static final int LOGIN_INVALID_CODE = 401;

    /**
     * With a bare null as the second argument, Java picks this constructor over the Object one
     * because String is the more specific type. The result has a null message, a null object and
     * value 0.
     */
    public EventBusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A call such as new EventBusMessage(code, 5) lands here, because widening int to long is
     * preferred over boxing to Integer for the Object constructor. To send a boxed number as the
     * object, pass an Integer variable or cast to Object.
     */
    public EventBusMessage(int code, long value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Leaves the value at 0 and the message and object null, which suits codes that need no
     * payload.
     */
    public EventBusMessage(int code) {
        this.code = code;
    }

    public EventBusMessage(int code, Object object) {
        this.code = code;
        this.obj = object;
    }

    /**
     * The int value is widened to long for storage; the object stays null.
     */
    public EventBusMessage(int code, String message, int value) {
        this.code = code;
        this.message = message;
        this.value = value;
    }

    /**
     * The only constructor that sets all four fields; the value again widens from int.
     */
    public EventBusMessage(int code, String message, int value, Object object) {
        this.code = code;
        this.message = message;
        this.value = value;
        this.obj = object;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the widened long even for values given as int, so a receiver expecting an int must
     * narrow it, e.g. (int) getValue().
     */
    public long getValue() {
        return value;
    }

    /**
     * Null unless one of the three constructors taking a String was used.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Null unless the message was built with one of the two constructors taking an Object.
     */
    public Object getObj() {
        return obj;
    }
}
