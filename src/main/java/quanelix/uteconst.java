package quanelix;

import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.bean.SupportCommand;
import com.yc.nadalsdk.bean.SupportCommandRequest;
import com.yc.nadalsdk.ble.open.DeviceModeJX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Singleton that answers support-command queries from a fixed local table of service ids and their
 * command ids, without asking the device.
 */
public class uteconst {
    public static uteconst utedo;
    /**
     * Lazy creation is synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized uteconst uteif() {
        if (utedo == null) {
            utedo = new uteconst();
        }
        return utedo;
    }

    /**
     * Returns one result per requested service, in request order, with one 0/1 flag per requested
     * command in the same order. An unknown service id gives all zeros. The code is always 100000,
     * the same code utedo_2 reports when the device completes. A null command set or command list
     * throws NullPointerException.
     */
    public Response<SupportCommand> utedo(SupportCommandRequest request){
        List<SupportCommandRequest.CommandSet> mSupportCommandRequestList = request.getCommandSetList();
        List<SupportCommandRequest.CommandSet> mDeviceSupportCommandRequestList = utedo();
        SupportCommand mSupportCommand = new SupportCommand();

        List<SupportCommand.CommandSetResult> mCommandSetResultList = new ArrayList<>();
        for (int i = 0; i < mSupportCommandRequestList.size(); i++) {
            SupportCommand.CommandSetResult mCommandSetResult = new SupportCommand.CommandSetResult();
            List<Integer> mDeviceSupportCommandList = new ArrayList<>();
            boolean mDeviceSupport = false;
            int mServiceId = mSupportCommandRequestList.get(i).getServiceId();
            List<Integer> mCommandList = mSupportCommandRequestList.get(i).getCommandList();
            for (int j = 0; j < mDeviceSupportCommandRequestList.size(); j++) {
                // The first table entry with a matching id wins. The table lists each service id
                // once, so breaking early loses nothing.
                if (mDeviceSupportCommandRequestList.get(j).getServiceId() == mServiceId) {
                    mDeviceSupport = true;
                    mDeviceSupportCommandList = mDeviceSupportCommandRequestList.get(j).getCommandList();
                    break;
                }
            }
            mCommandSetResult.setServiceId(mServiceId);
            List<Integer> commandlList = new ArrayList<>();
            if (mDeviceSupport) {
                for (int j = 0; j < mCommandList.size(); j++) {
                    // contains() compares boxed Integers with equals, so ids above the small-value
                    // cache still match by value.
                    boolean isCommandSupport = mDeviceSupportCommandList.contains(mCommandList.get(j));
                    if (isCommandSupport) {
                        commandlList.add(1);
                    } else {
                        commandlList.add(0);
                    }
                }
            } else {
                for (int j = 0; j < mCommandList.size(); j++) {
                    commandlList.add(0);
                }
            }
            mCommandSetResult.setCommandList(commandlList);
            mCommandSetResultList.add(mCommandSetResult);
        }
        mSupportCommand.setCommandSetResultList(mCommandSetResultList);
        // For example, a request for service 1 with commands [41, 50] yields [1, 0] when function
        // 16384 is present and [0, 0] otherwise.
        return new Response<>(100000, mSupportCommand);
    }

    /**
     * Rebuilds the table on every call, so the service-1 list follows the device's function flags
     * at query time rather than at startup.
     */
    public final List<SupportCommandRequest.CommandSet> utedo() {
// 工厂模式功能ID
        int[] mFactoryServiceId = new int[]{1, 3};
        List<Integer> mFactoryList = Arrays.stream(mFactoryServiceId).boxed().collect(Collectors.toList());
        // 系统模式功能ID
        int[] mSystemModeId = new int[]{1, 2};
        List<Integer> mSystemModeList = Arrays.stream(mSystemModeId).boxed().collect(Collectors.toList());

        // 升级服务id
        int[] mUpgradeServiceId = new int[]{1001, 1003, 1004, 1005};
        List<Integer> mUpgradeServiceList = Arrays.stream(mUpgradeServiceId).boxed().collect(Collectors.toList());

        // 常用ID
        int[] mCommonId = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 13, 33, 41, 42,  49, 56, 67, 69, 70};
        List<Integer> mCommonList = Arrays.stream(mCommonId).boxed().collect(Collectors.toList());

        // 通用
        List<Integer> mGenrealList;
// 设备支持该功能时使用完整的常用ID列表，否则去掉41、42
        if (DeviceModeJX.isHasFunction_2(16384)) {
            mGenrealList = mCommonList;
        } else {
            // Keep this list equal to the common list without 41 and 42; any id added there must
            // be added here too.
            int[] mGenrealId = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 13, 33, 49, 56, 67, 69, 70};
            mGenrealList = Arrays.stream(mGenrealId).boxed().collect(Collectors.toList());
        }

        // 运动
        int[] mSportId = new int[]{1, 2, 3, 6, 7, 10, 11, 12, 13, 15, 22, 30, 31, 32, 33, 34, 35, 36, 37, 40,42};
        List<Integer> mSportList = Arrays.stream(mSportId).boxed().collect(Collectors.toList());

        // 阅读
        int[] mReadId = new int[]{1};
        List<Integer> mReadList = Arrays.stream(mReadId).boxed().collect(Collectors.toList());

// GPS
        int[] mGPSId = new int[]{1, 3, 5, 9, 23, 28, 29, 30, 33, 34, 35, 1000};
        List<Integer> mGPSList = Arrays.stream(mGPSId).boxed().collect(Collectors.toList());
// 寻人
        int[] mFindPhoneId = new int[]{3, 4};
        List<Integer> mFindPhoneList = Arrays.stream(mFindPhoneId).boxed().collect(Collectors.toList());

// 闹钟
        int[] mAlarmId = new int[]{1, 3};
        List<Integer> mAlarmList = Arrays.stream(mAlarmId).boxed().collect(Collectors.toList());

// 久坐提醒
        int[] mSedentaryId = new int[]{11};
        List<Integer> mSedentaryList = Arrays.stream(mSedentaryId).boxed().collect(Collectors.toList());

// 心率报警
        int[] mHrAlarmId = new int[]{1, 4};
        List<Integer> mHrAlarmList = Arrays.stream(mHrAlarmId).boxed().collect(Collectors.toList());
// 卡路里闹钟
        int[] mCaloriesAlarmId = new int[]{1, 2, 3};
        List<Integer> mCaloriesAlarmList = Arrays.stream(mCaloriesAlarmId).boxed().collect(Collectors.toList());

// 四向键
        int[] mKeyId = new int[]{1, 2, 4, 5};
        List<Integer> mKeyList = Arrays.stream(mKeyId).boxed().collect(Collectors.toList());

// Gesture手势唤醒
        int[] mGestureId = new int[]{1, 1000, 1001};
        List<Integer> mGestureList = Arrays.stream(mGestureId).boxed().collect(Collectors.toList());
// VoiceToText
        int[] mVoiceToTextId = new int[]{1, 2, 3, 4, 5, 8, 9, 1000, 1002};
        List<Integer> mVoiceToTextList = Arrays.stream(mVoiceToTextId).boxed().collect(Collectors.toList());
// 走步阈值设置
        int[] mSetStepThdId = new int[]{4, 5, 7, 8, 9, 10, 12};
        List<Integer> mSetStepThdList = Arrays.stream(mSetStepThdId).boxed().collect(Collectors.toList());
// 支付宝
        int[] mAlipayId = new int[]{1, 2, 3, 7, 8, 9, 10, 11,17,18};
        List<Integer> mAlipayList = Arrays.stream(mAlipayId).boxed().collect(Collectors.toList());

        // The first argument is the service id that requests are matched against. Ids must stay
        // unique, because lookup stops at the first match.
        List<SupportCommandRequest.CommandSet> mCommandSetList = new ArrayList<>();
        mCommandSetList.add(new SupportCommandRequest.CommandSet(8, mFactoryList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(4, mSystemModeList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(3, mUpgradeServiceList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(1, mGenrealList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(7, mSportList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(12, mReadList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(25, mGPSList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(60, mFindPhoneList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(11, mAlarmList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(10, mSedentaryList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(50, mHrAlarmList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(37, mCaloriesAlarmList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(2, mKeyList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(9, mGestureList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(39, mVoiceToTextList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(15, mSetStepThdList));
        mCommandSetList.add(new SupportCommandRequest.CommandSet(23, mAlipayList));
        return mCommandSetList;
    }
}
