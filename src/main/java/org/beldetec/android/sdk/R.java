package org.beldetec.android.sdk;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int startUpgrade = 2131889340;
        public static int readFileOffsetTime = 2131888617;
        public static int earReady = 2131886803;
        public static int upgradeErrorDataIndex = 2131889801;
        public static int bothEarsNonSysUpgrade = 2131886320;
        public static int attachUpgradeData = 2131886267;
        public static int minorVersion = 2131888092;
        public static int singleEarsWarning = 2131888859;
        public static int bothEarsReady = 2131886321;
        public static int masterVersion = 2131888063;
        public static int canUpdateMap10 = 2131886365;
        public static int askUpgradeStateTime = 2131886266;
        public static int canUpdateMap13 = 2131886368;
        public static int canUpdateMap00 = 2131886360;
        public static int canUpdateMap02 = 2131886362;
        public static int canUpdateMap01 = 2131886361;
        public static int twsUpgrading = 2131889533;
        public static int canUpdateMap04 = 2131886364;
        public static int canUpdateMap03 = 2131886363;
        public static int bothEarsSysUpgrade = 2131886322;
        public static int reSendDes = 2131888616;
        public static int canUpdateMap11 = 2131886366;
        public static int canUpdateMap12 = 2131886367;
        public static int completeSynchronization = 2131886511;
        public static int updateResultMap00 = 2131889780;
        public static int updateResultMap01 = 2131889781;
        public static int updateResultMap02 = 2131889782;
        public static int updateResultMap03 = 2131889783;
        public static int updateResultMap04 = 2131889784;
        public static int updateResultMap05 = 2131889785;
        public static int completeUpgradeConfirmStatus = 2131886512;
        public static int theTWSUpgradeSucceeded = 2131889387;
        public static int string_stereo_rssi_title = 2131889364;
        public static int sysUpgradeStatus = 2131889373;
        public static int firstUpgrade = 2131887068;
        public static int finishReadFirmwareInfoTime = 2131887064;
        public static int statusResultMap00 = 2131889342;
        public static int statusResultMap01 = 2131889343;
        public static int statusResultMap02 = 2131889344;
        public static int statusResultMap03 = 2131889345;
        public static int statusResultMap04 = 2131889346;
        public static int statusResultMap05 = 2131889347;
        public static int statusResultMap06 = 2131889348;
        public static int statusResultMap07 = 2131889349;
        public static int statusResultMap08 = 2131889350;
        public static int statusResultMap09 = 2131889351;
        public static int statusResultMap0a = 2131889352;
        public static int statusResultMap0b = 2131889353;
        public static int dataInTransit = 2131886628;
        public static int finish_send_data_time = 2131887067;
        public static int commandError = 2131886476;
        public static int LowBatteryWarning = 2131886080;
        public static int continueFinishSysTime = 2131886523;
        public static int enterUpgradeState = 2131886914;
        public static int unKnown = 2131889773;
        public static int finishUpgradeTime = 2131887066;
        public static int askIsCanUpgradeTime = 2131886265;
        public static int string_rssi_title = 2131889363;
        public static int finishUpgradeDeviceUnknown = 2131887065;
    }
}
