/*
 * Turns a layout resource id and its root view into the matching data-binding object for this
 * module's 239 layouts. getDataBinder looks the resource id up in INTERNAL_LAYOUT_ID_LOOKUP to get
 * a dense id from 1 to 239. It rejects an untagged view, then picks one of five
 * internalGetViewDataBinding methods by (id - 1) / 50, and that method checks the view's tag
 * against the layout's own string before constructing its BindingImpl. getLayoutId goes the other
 * way, from a tag string to a resource id, and convertBrIdToString names the binding variable ids.
 * The lookup tables are static, written only in static initializers, and shared by every instance.
 */
package com.renmeza.earphonesetup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.databinding.ActAddScheduleBindingImpl;
import com.renmeza.earphonesetup.databinding.ActBloodOxBindingImpl;
import com.renmeza.earphonesetup.databinding.ActBloodPressBindingImpl;
import com.renmeza.earphonesetup.databinding.ActBreatheRateBindingImpl;
import com.renmeza.earphonesetup.databinding.ActCallRemindGuideBindingImpl;
import com.renmeza.earphonesetup.databinding.ActCustomeqEdit2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActDialOnlineListBindingImpl;
import com.renmeza.earphonesetup.databinding.ActEarphoneAlarmlistBindingImpl;
import com.renmeza.earphonesetup.databinding.ActEmergentContactBindingImpl;
import com.renmeza.earphonesetup.databinding.ActMeasureRecordBindingImpl;
import com.renmeza.earphonesetup.databinding.ActNewlyAddedQuickReplyBindingImpl;
import com.renmeza.earphonesetup.databinding.ActNoticeRemindBindingImpl;
import com.renmeza.earphonesetup.databinding.ActPeacefulMeasureBindingImpl;
import com.renmeza.earphonesetup.databinding.ActPressureMeasureBindingImpl;
import com.renmeza.earphonesetup.databinding.ActScheduleBindingImpl;
import com.renmeza.earphonesetup.databinding.ActSelectContactsBindingImpl;
import com.renmeza.earphonesetup.databinding.ActShareWebBindingImpl;
import com.renmeza.earphonesetup.databinding.ActSmsQuickReplyBindingImpl;
import com.renmeza.earphonesetup.databinding.ActSmsRemindBindingImpl;
import com.renmeza.earphonesetup.databinding.ActSportsGroupBindingImpl;
import com.renmeza.earphonesetup.databinding.ActStandbyDialBindingImpl;
import com.renmeza.earphonesetup.databinding.ActTargetRemindBindingImpl;
import com.renmeza.earphonesetup.databinding.ActTelephoneBindingImpl;
import com.renmeza.earphonesetup.databinding.ActTelephoneS9BindingImpl;
import com.renmeza.earphonesetup.databinding.ActUserContactBindingImpl;
import com.renmeza.earphonesetup.databinding.ActWatchCameraBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAdvertiseBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAllProductsBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAllSportBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAutoDialogBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityBackgroundSettingV2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityBindTurnonWatchBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityBindingBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityBloodOxBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityBloodOxTestBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityBloodPressureBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityBloodPressureTestBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityCameraAlbumBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityClockSettingBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityCompactnessBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityCompactnessEarphoneBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityCustomdialinfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityCustomeqBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityDeviceDetailBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityDevicesListBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityDialOnlineBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityDialinfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityDiallocationBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityDialmarketBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityEffectDetailBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityExercise2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityExerciseBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityFindphoneNotificationBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityGameModeConfigBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityHealthBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityHealthV2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityHealthWebBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityHeartRateBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityHeartRateSettingBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityInearConfigBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityKeyfunctionSelectBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityLedeffectBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityLocalmusicControllerBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityLoginV2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityMemuBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityOnlyVersionBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPairFailBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPairPhoneConfigBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPairReadyBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPairSuccessBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPasswordSwitchBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPhyEditBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPhyGuideBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPhysiologicalDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityPowermanagerBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityQrcodeWatchV2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityRegisterV2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityRespiratoryBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityScanAllDeviceBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityScanEarphoneBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityScanWatchBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySdktestBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityShowBletipBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityShowConnectbluetoothBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySleepBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySportBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySportDetail2BackupBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySportDetail2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySportDetailBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySportFinishBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySportGoalBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySportSettingBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityStepCountBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityStepsinfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySubitemListBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityTextColorBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityThemeListV2BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityThemeSelectedBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityUpToStandardBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityUserInfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityUserInfoV3BindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityV2AllearphoneBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityV2ConnectdevieBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityV2MainBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityVideoBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchBackgroundGuideBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchDetailBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchPwdBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingCameraBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingHealthmonitorBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingItemlistBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingMoreBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingMoresettingBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingNotificationBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingNotificationOthersBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingSecondBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingTodayTargetBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityWeatherBindingImpl;
import com.renmeza.earphonesetup.databinding.DialogAffairPopupBindingImpl;
import com.renmeza.earphonesetup.databinding.DialogEqCustomNewBindingImpl;
import com.renmeza.earphonesetup.databinding.DialogWatchFirmwareUpdateBindingImpl;
import com.renmeza.earphonesetup.databinding.DialogWheelviewBindingImpl;
import com.renmeza.earphonesetup.databinding.FragMapGoogleBindingImpl;
import com.renmeza.earphonesetup.databinding.FragWatchExerciseBindingImpl;
import com.renmeza.earphonesetup.databinding.FragWatchSettingsBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentAiBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBloodOxDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBloodOxMonthlyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBloodOxWeeklyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBloodPressureDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBloodPressureMonthBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBloodPressureWeekBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBreatheDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBreatheMonthlyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentBreatheWeeklyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentClockSettingBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentDeviceV2BindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentEmotionDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentEmotionMonthlyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentEmotionWeeklyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentHealthExplainBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentMonthlyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentPressureDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentPressureMonthlyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentPressureWeeklyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentSleepDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentSleepMonthBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentSleepWeekBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentStepDailyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentStepMonthlyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentStepWeeklyBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentV2ButtoninfoBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentV2DeviceStatusBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentV2DeviceinfoBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentV2EqinfoBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentV2NolistmainBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentV2ScanqcyearphoneBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentV3NolistmainBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentWatchExerciseBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentWatchStatusV2BindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentWeeklyBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemEqInfoMarketBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchAppnotifiyOtherSwitchBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchAppnotifiySwitchBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchDialOnlineBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchItemlistBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchdialBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchdialCustomBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchdialLocationBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchdialSectionTitleBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemWatchdialTitleBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemviewEqinfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemviewPhoneconfigTopBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemviewPhoneconfigView1BindingImpl;
import com.renmeza.earphonesetup.databinding.ItemviewPhoneconfigView2BindingImpl;
import com.renmeza.earphonesetup.databinding.ItemviewPhoneconfigView3BindingImpl;
import com.renmeza.earphonesetup.databinding.ItemviewSubancBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutAnalysisBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutEmotionScalTopBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutExerciseBottomBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutHeartRateBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutMoodAnalysisBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutPressureAvgBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutSleepAvgBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutSleepAvgWeekBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutSleepTipBindingImpl;
import com.renmeza.earphonesetup.databinding.LayoutTitleBindingImpl;
import com.renmeza.earphonesetup.databinding.V2viewCustomeqLayoutBindingImpl;
import com.renmeza.earphonesetup.databinding.V2viewMusicControllerBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewAlarmTipBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewChangecolorTipBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewCustomHorBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemAncPercentlavelBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemAncSencePercentBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemButtonfunctionBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemFindearbudsBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemModeselectBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemSingleInfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemSingleSwitchBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemSinglekeyfuncBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemSinglekvBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemSwitchInfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemThemepager1BindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemThemepager2BindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemThemepagerBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemVomlueInfoBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewModeitemSelectBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewMusicControlBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewMutibuttonfunctionBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewSdmusicControlBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewTabIndicatorBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewTitleBarBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewV2HistorydevBindingImpl;
import com.renmeza.earphonesetup.databinding.ActCustomeqEditBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAiancConfigBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAiancSceneBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAiancStatusBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityAipickingBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityHeadActionConfigBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivityHearhealthBindingImpl;
import com.renmeza.earphonesetup.databinding.ActivitySpaceAudioBindingImpl;
import com.renmeza.earphonesetup.databinding.FragmentWatchSettingBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemAiStateBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemAiancLevelBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemAiancModelBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemAiancSceneBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemAiancfunctionBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemHeadactionFuncBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemHeadactionTypeBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemKeyfunctionBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemPowermanagerBindingImpl;
import com.renmeza.earphonesetup.databinding.ItemSpaceModelBindingImpl;
import com.renmeza.earphonesetup.databinding.PopBottomConfirmBindingImpl;
import com.renmeza.earphonesetup.databinding.ViewItemAiancBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and their view tags to generated binding classes. Two tables carry the
 * work. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a dense internal id.
 * InnerLayoutIdLookup turns a tag string back into an R.layout id. Both tables, the constants and
 * the switch cases must list the same 239 layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids must stay dense and run from 1 to 239 in this order (219 on follow the first 218).
   * 0 is kept free to mean "not ours" in the lookup table. Each value also decides its dispatch method through (id - 1) / 50,
   * so renumbering a constant means moving its case into the matching internalGetViewDataBinding
   * method.
   */
  private static final int LAYOUT_ACTADDSCHEDULE = 1;

  /**
   * Not the same layout as LAYOUT_ACTIVITYBLOODOX (34). act_blood_ox and activity_blood_ox have
   * separate tags and separate binding classes, so each needs its own id, its own lookup entry and
   * its own case.
   */
  private static final int LAYOUT_ACTBLOODOX = 2;

  private static final int LAYOUT_ACTBLOODPRESS = 3;

  private static final int LAYOUT_ACTBREATHERATE = 4;

  private static final int LAYOUT_ACTCALLREMINDGUIDE = 5;

  /**
   * act_customeq_edit2 sits at 6, while act_customeq_edit takes 219 in the later run. Giving
   * act_customeq_edit an id next to 6 would have shifted ids 7 to 218 up by one and pushed the
   * last id of each block of 50 into the next dispatch method.
   */
  private static final int LAYOUT_ACTCUSTOMEQEDIT2 = 6;

  private static final int LAYOUT_ACTDIALONLINELIST = 7;

  private static final int LAYOUT_ACTEARPHONEALARMLIST = 8;

  private static final int LAYOUT_ACTEMERGENTCONTACT = 9;

  /**
   * Every id from 1 to 50 resolves to block 0. For 10 the arithmetic is (10 - 1) / 50 = 0, so the
   * case for this constant has to stay in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTMEASURERECORD = 10;

  private static final int LAYOUT_ACTNEWLYADDEDQUICKREPLY = 11;

  private static final int LAYOUT_ACTNOTICEREMIND = 12;

  private static final int LAYOUT_ACTPEACEFULMEASURE = 13;

  private static final int LAYOUT_ACTPRESSUREMEASURE = 14;

  private static final int LAYOUT_ACTSCHEDULE = 15;

  private static final int LAYOUT_ACTSELECTCONTACTS = 16;

  private static final int LAYOUT_ACTSHAREWEB = 17;

  private static final int LAYOUT_ACTSMSQUICKREPLY = 18;

  private static final int LAYOUT_ACTSMSREMIND = 19;

  private static final int LAYOUT_ACTSPORTSGROUP = 20;

  private static final int LAYOUT_ACTSTANDBYDIAL = 21;

  private static final int LAYOUT_ACTTARGETREMIND = 22;

  /**
   * LAYOUT_ACTTELEPHONE and LAYOUT_ACTTELEPHONES9 (24) belong to names that share a prefix. The
   * cases compare whole tags, so a view tagged for act_telephone_s9 never matches this id's case.
   */
  private static final int LAYOUT_ACTTELEPHONE = 23;

  private static final int LAYOUT_ACTTELEPHONES9 = 24;

  private static final int LAYOUT_ACTUSERCONTACT = 25;

  private static final int LAYOUT_ACTWATCHCAMERA = 26;

  /**
   * Ids 1 to 26 cover the act_ layouts, and the activity_ layouts begin here. Up to id 218 the ids
   * follow ascending layout-name order, and act_ sorts first because '_' comes before 'i'.
   */
  private static final int LAYOUT_ACTIVITYADVERTISE = 27;

  private static final int LAYOUT_ACTIVITYALLPRODUCTS = 28;

  private static final int LAYOUT_ACTIVITYALLSPORT = 29;

  private static final int LAYOUT_ACTIVITYAUTODIALOG = 30;

  private static final int LAYOUT_ACTIVITYBACKGROUNDSETTINGV2 = 31;

  private static final int LAYOUT_ACTIVITYBINDTURNONWATCH = 32;

  /**
   * activity_binding follows activity_bind_turnon_watch (32) because, after the shared
   * "activity_bind", '_' sorts before 'i'.
   */
  private static final int LAYOUT_ACTIVITYBINDING = 33;

  private static final int LAYOUT_ACTIVITYBLOODOX = 34;

  private static final int LAYOUT_ACTIVITYBLOODOXTEST = 35;

  private static final int LAYOUT_ACTIVITYBLOODPRESSURE = 36;

  private static final int LAYOUT_ACTIVITYBLOODPRESSURETEST = 37;

  private static final int LAYOUT_ACTIVITYCAMERAALBUM = 38;

  private static final int LAYOUT_ACTIVITYCLOCKSETTING = 39;

  private static final int LAYOUT_ACTIVITYCOMPACTNESS = 40;

  private static final int LAYOUT_ACTIVITYCOMPACTNESSEARPHONE = 41;

  private static final int LAYOUT_ACTIVITYCUSTOMDIALINFO = 42;

  private static final int LAYOUT_ACTIVITYCUSTOMEQ = 43;

  private static final int LAYOUT_ACTIVITYDEVICEDETAIL = 44;

  private static final int LAYOUT_ACTIVITYDEVICESLIST = 45;

  private static final int LAYOUT_ACTIVITYDIALONLINE = 46;

  private static final int LAYOUT_ACTIVITYDIALINFO = 47;

  private static final int LAYOUT_ACTIVITYDIALLOCATION = 48;

  private static final int LAYOUT_ACTIVITYDIALMARKET = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so its case belongs in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYEFFECTDETAIL = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1. Moving any constant across the 50/51 boundary
   * means moving its case into the other dispatch method, or the lookup ends in that method's
   * trailing return null.
   */
  private static final int LAYOUT_ACTIVITYEXERCISE = 51;

  /**
   * activity_exercise2 takes 52, one after activity_exercise, because a name that is a prefix of
   * another sorts first. Both stay in block 1.
   */
  private static final int LAYOUT_ACTIVITYEXERCISE2 = 52;

  private static final int LAYOUT_ACTIVITYFINDPHONENOTIFICATION = 53;

  private static final int LAYOUT_ACTIVITYGAMEMODECONFIG = 54;

  private static final int LAYOUT_ACTIVITYHEALTH = 55;

  private static final int LAYOUT_ACTIVITYHEALTHV2 = 56;

  private static final int LAYOUT_ACTIVITYHEALTHWEB = 57;

  private static final int LAYOUT_ACTIVITYHEARTRATE = 58;

  private static final int LAYOUT_ACTIVITYHEARTRATESETTING = 59;

  private static final int LAYOUT_ACTIVITYINEARCONFIG = 60;

  private static final int LAYOUT_ACTIVITYKEYFUNCTIONSELECT = 61;

  private static final int LAYOUT_ACTIVITYLEDEFFECT = 62;

  private static final int LAYOUT_ACTIVITYLOCALMUSICCONTROLLER = 63;

  private static final int LAYOUT_ACTIVITYLOGINV2 = 64;

  private static final int LAYOUT_ACTIVITYMEMU = 65;

  private static final int LAYOUT_ACTIVITYONLYVERSION = 66;

  private static final int LAYOUT_ACTIVITYPAIRFAIL = 67;

  private static final int LAYOUT_ACTIVITYPAIRPHONECONFIG = 68;

  private static final int LAYOUT_ACTIVITYPAIRREADY = 69;

  private static final int LAYOUT_ACTIVITYPAIRSUCCESS = 70;

  private static final int LAYOUT_ACTIVITYPASSWORDSWITCH = 71;

  private static final int LAYOUT_ACTIVITYPHYEDIT = 72;

  private static final int LAYOUT_ACTIVITYPHYGUIDE = 73;

  private static final int LAYOUT_ACTIVITYPHYSIOLOGICALDAILY = 74;

  private static final int LAYOUT_ACTIVITYPOWERMANAGER = 75;

  private static final int LAYOUT_ACTIVITYQRCODEWATCHV2 = 76;

  private static final int LAYOUT_ACTIVITYREGISTERV2 = 77;

  private static final int LAYOUT_ACTIVITYRESPIRATORY = 78;

  private static final int LAYOUT_ACTIVITYSCANALLDEVICE = 79;

  private static final int LAYOUT_ACTIVITYSCANEARPHONE = 80;

  private static final int LAYOUT_ACTIVITYSCANWATCH = 81;

  private static final int LAYOUT_ACTIVITYSDKTEST = 82;

  private static final int LAYOUT_ACTIVITYSHOWBLETIP = 83;

  private static final int LAYOUT_ACTIVITYSHOWCONNECTBLUETOOTH = 84;

  private static final int LAYOUT_ACTIVITYSLEEP = 85;

  private static final int LAYOUT_ACTIVITYSPORT = 86;

  private static final int LAYOUT_ACTIVITYSPORTDETAIL = 87;

  /**
   * activity_sport_detail, activity_sport_detail2 and activity_sport_detail2_backup take 87, 88
   * and 89, each name being a prefix of the next. All three are in block 1, since (89 - 1) / 50 =
   * 1.
   */
  private static final int LAYOUT_ACTIVITYSPORTDETAIL2 = 88;

  private static final int LAYOUT_ACTIVITYSPORTDETAIL2BACKUP = 89;

  private static final int LAYOUT_ACTIVITYSPORTFINISH = 90;

  private static final int LAYOUT_ACTIVITYSPORTGOAL = 91;

  private static final int LAYOUT_ACTIVITYSPORTSETTING = 92;

  private static final int LAYOUT_ACTIVITYSTEPCOUNT = 93;

  private static final int LAYOUT_ACTIVITYSTEPSINFO = 94;

  private static final int LAYOUT_ACTIVITYSUBITEMLIST = 95;

  private static final int LAYOUT_ACTIVITYTEXTCOLOR = 96;

  private static final int LAYOUT_ACTIVITYTHEMELISTV2 = 97;

  private static final int LAYOUT_ACTIVITYTHEMESELECTED = 98;

  private static final int LAYOUT_ACTIVITYUPTOSTANDARD = 99;

  /**
   * Last id of block 1: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ACTIVITYUSERINFO = 100;

  /**
   * (101 - 1) / 50 = 2, so activity_user_info_v3 is dispatched to internalGetViewDataBinding2.
   * activity_user_info, one id lower, goes to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYUSERINFOV3 = 101;

  private static final int LAYOUT_ACTIVITYV2ALLEARPHONE = 102;

  private static final int LAYOUT_ACTIVITYV2CONNECTDEVIE = 103;

  private static final int LAYOUT_ACTIVITYV2MAIN = 104;

  /**
   * activity_video follows the three activity_v2_ layouts (102 to 104) because '2' sorts before
   * 'i'.
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 105;

  private static final int LAYOUT_ACTIVITYWATCHBACKGROUNDGUIDE = 106;

  private static final int LAYOUT_ACTIVITYWATCHDETAIL = 107;

  private static final int LAYOUT_ACTIVITYWATCHPWD = 108;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGCAMERA = 109;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGHEALTHMONITOR = 110;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGITEMLIST = 111;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGMORE = 112;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGMORESETTING = 113;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGNOTIFICATION = 114;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGNOTIFICATIONOTHERS = 115;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGSECOND = 116;

  private static final int LAYOUT_ACTIVITYWATCHSETTINGTODAYTARGET = 117;

  private static final int LAYOUT_ACTIVITYWEATHER = 118;

  /**
   * The four dialog_ layouts take 119 to 122, after the last activity_ layout at 118.
   */
  private static final int LAYOUT_DIALOGAFFAIRPOPUP = 119;

  private static final int LAYOUT_DIALOGEQCUSTOMNEW = 120;

  private static final int LAYOUT_DIALOGWATCHFIRMWAREUPDATE = 121;

  private static final int LAYOUT_DIALOGWHEELVIEW = 122;

  /**
   * The three frag_ layouts take 123 to 125, ahead of every fragment_ layout, because '_' sorts
   * before 'm' after the shared "frag".
   */
  private static final int LAYOUT_FRAGMAPGOOGLE = 123;

  private static final int LAYOUT_FRAGWATCHEXERCISE = 124;

  private static final int LAYOUT_FRAGWATCHSETTINGS = 125;

  private static final int LAYOUT_FRAGMENTAI = 126;

  private static final int LAYOUT_FRAGMENTBLOODOXDAILY = 127;

  private static final int LAYOUT_FRAGMENTBLOODOXMONTHLY = 128;

  private static final int LAYOUT_FRAGMENTBLOODOXWEEKLY = 129;

  private static final int LAYOUT_FRAGMENTBLOODPRESSUREDAILY = 130;

  private static final int LAYOUT_FRAGMENTBLOODPRESSUREMONTH = 131;

  private static final int LAYOUT_FRAGMENTBLOODPRESSUREWEEK = 132;

  private static final int LAYOUT_FRAGMENTBREATHEDAILY = 133;

  private static final int LAYOUT_FRAGMENTBREATHEMONTHLY = 134;

  private static final int LAYOUT_FRAGMENTBREATHEWEEKLY = 135;

  private static final int LAYOUT_FRAGMENTCLOCKSETTING = 136;

  private static final int LAYOUT_FRAGMENTDAILY = 137;

  private static final int LAYOUT_FRAGMENTDEVICEV2 = 138;

  private static final int LAYOUT_FRAGMENTEMOTIONDAILY = 139;

  private static final int LAYOUT_FRAGMENTEMOTIONMONTHLY = 140;

  private static final int LAYOUT_FRAGMENTEMOTIONWEEKLY = 141;

  private static final int LAYOUT_FRAGMENTHEALTHEXPLAIN = 142;

  private static final int LAYOUT_FRAGMENTMONTHLY = 143;

  private static final int LAYOUT_FRAGMENTPRESSUREDAILY = 144;

  private static final int LAYOUT_FRAGMENTPRESSUREMONTHLY = 145;

  private static final int LAYOUT_FRAGMENTPRESSUREWEEKLY = 146;

  private static final int LAYOUT_FRAGMENTSLEEPDAILY = 147;

  private static final int LAYOUT_FRAGMENTSLEEPMONTH = 148;

  private static final int LAYOUT_FRAGMENTSLEEPWEEK = 149;

  /**
   * Last id of block 2: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTSTEPDAILY = 150;

  /**
   * First id of block 3: (151 - 1) / 50 = 3. The step layouts are split here, with daily at 150 in
   * block 2 and monthly and weekly at 151 and 152 in block 3.
   */
  private static final int LAYOUT_FRAGMENTSTEPMONTHLY = 151;

  private static final int LAYOUT_FRAGMENTSTEPWEEKLY = 152;

  private static final int LAYOUT_FRAGMENTV2BUTTONINFO = 153;

  private static final int LAYOUT_FRAGMENTV2DEVICESTATUS = 154;

  private static final int LAYOUT_FRAGMENTV2DEVICEINFO = 155;

  private static final int LAYOUT_FRAGMENTV2EQINFO = 156;

  private static final int LAYOUT_FRAGMENTV2NOLISTMAIN = 157;

  private static final int LAYOUT_FRAGMENTV2SCANQCYEARPHONE = 158;

  private static final int LAYOUT_FRAGMENTV3NOLISTMAIN = 159;

  /**
   * fragment_watch_exercise (160) is a different layout from frag_watch_exercise
   * (LAYOUT_FRAGWATCHEXERCISE, 124). Their tags differ, and their cases sit in different methods:
   * block 3 here, block 2 for the other.
   */
  private static final int LAYOUT_FRAGMENTWATCHEXERCISE = 160;

  private static final int LAYOUT_FRAGMENTWATCHSTATUSV2 = 161;

  private static final int LAYOUT_FRAGMENTWEEKLY = 162;

  /**
   * The item_ layouts start at 163, after fragment_weekly at 162.
   */
  private static final int LAYOUT_ITEMEQINFOMARKET = 163;

  private static final int LAYOUT_ITEMWATCHAPPNOTIFIYOTHERSWITCH = 164;

  private static final int LAYOUT_ITEMWATCHAPPNOTIFIYSWITCH = 165;

  private static final int LAYOUT_ITEMWATCHDIALONLINE = 166;

  private static final int LAYOUT_ITEMWATCHITEMLIST = 167;

  /**
   * item_watchdial comes after item_watch_itemlist (167) because, after "item_watch", '_' sorts
   * before 'd'.
   */
  private static final int LAYOUT_ITEMWATCHDIAL = 168;

  private static final int LAYOUT_ITEMWATCHDIALCUSTOM = 169;

  private static final int LAYOUT_ITEMWATCHDIALLOCATION = 170;

  private static final int LAYOUT_ITEMWATCHDIALSECTIONTITLE = 171;

  private static final int LAYOUT_ITEMWATCHDIALTITLE = 172;

  /**
   * The itemview_ layouts (173 to 178) follow every item_ layout because '_' sorts before 'v'
   * after "item".
   */
  private static final int LAYOUT_ITEMVIEWEQINFO = 173;

  private static final int LAYOUT_ITEMVIEWPHONECONFIGTOP = 174;

  private static final int LAYOUT_ITEMVIEWPHONECONFIGVIEW1 = 175;

  private static final int LAYOUT_ITEMVIEWPHONECONFIGVIEW2 = 176;

  private static final int LAYOUT_ITEMVIEWPHONECONFIGVIEW3 = 177;

  private static final int LAYOUT_ITEMVIEWSUBANC = 178;

  private static final int LAYOUT_LAYOUTANALYSIS = 179;

  private static final int LAYOUT_LAYOUTANALYSISTOP = 180;

  private static final int LAYOUT_LAYOUTEMOTIONSCALTOP = 181;

  private static final int LAYOUT_LAYOUTEXERCISEBOTTOM = 182;

  private static final int LAYOUT_LAYOUTHEARTRATE = 183;

  private static final int LAYOUT_LAYOUTHEARTRATEAVG = 184;

  private static final int LAYOUT_LAYOUTHEARTRATERANGETOP = 185;

  private static final int LAYOUT_LAYOUTMOODANALYSIS = 186;

  private static final int LAYOUT_LAYOUTPRESSUREANALYSIS = 187;

  private static final int LAYOUT_LAYOUTPRESSUREAVG = 188;

  private static final int LAYOUT_LAYOUTSLEEPAVG = 189;

  private static final int LAYOUT_LAYOUTSLEEPAVGWEEK = 190;

  private static final int LAYOUT_LAYOUTSLEEPTIP = 191;

  private static final int LAYOUT_LAYOUTTITLE = 192;

  /**
   * The v2view_ layouts take 193 and 194, before the view_ layouts, because '2' sorts before 'i'
   * after the leading 'v'.
   */
  private static final int LAYOUT_V2VIEWCUSTOMEQLAYOUT = 193;

  private static final int LAYOUT_V2VIEWMUSICCONTROLLER = 194;

  private static final int LAYOUT_VIEWALARMTIP = 195;

  private static final int LAYOUT_VIEWCHANGECOLORTIP = 196;

  private static final int LAYOUT_VIEWCUSTOMHOR = 197;

  private static final int LAYOUT_VIEWITEMANCPERCENTLAVEL = 198;

  private static final int LAYOUT_VIEWITEMANCSENCEPERCENT = 199;

  /**
   * Last id of block 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_VIEWITEMBUTTONFUNCTION = 200;

  /**
   * First id of block 4: (201 - 1) / 50 = 4, so this case is in internalGetViewDataBinding4.
   */
  private static final int LAYOUT_VIEWITEMFINDEARBUDS = 201;

  private static final int LAYOUT_VIEWITEMMODESELECT = 202;

  private static final int LAYOUT_VIEWITEMSINGLEINFO = 203;

  private static final int LAYOUT_VIEWITEMSINGLESWITCH = 204;

  private static final int LAYOUT_VIEWITEMSINGLEKEYFUNC = 205;

  private static final int LAYOUT_VIEWITEMSINGLEKV = 206;

  private static final int LAYOUT_VIEWITEMSWITCHINFO = 207;

  /**
   * view_item_themepager, view_item_themepager1 and view_item_themepager2 take 208, 209 and 210.
   * The shorter name sorts first, and the trailing digit is the only difference in their tags.
   */
  private static final int LAYOUT_VIEWITEMTHEMEPAGER = 208;

  private static final int LAYOUT_VIEWITEMTHEMEPAGER1 = 209;

  private static final int LAYOUT_VIEWITEMTHEMEPAGER2 = 210;

  private static final int LAYOUT_VIEWITEMVOMLUEINFO = 211;

  private static final int LAYOUT_VIEWMODEITEMSELECT = 212;

  private static final int LAYOUT_VIEWMUSICCONTROL = 213;

  private static final int LAYOUT_VIEWMUTIBUTTONFUNCTION = 214;

  private static final int LAYOUT_VIEWSDMUSICCONTROL = 215;

  private static final int LAYOUT_VIEWTABINDICATOR = 216;

  private static final int LAYOUT_VIEWTITLEBAR = 217;

  /**
   * The highest internal id of the first 218 layouts; block (218 - 1) / 50 = 4.
   */
  private static final int LAYOUT_VIEWV2HISTORYDEV = 218;

  /**
   * Starts a second ascending run of names from 219 to 239. Appending here leaves ids 1 to 218,
   * and the blocks they fall in, unchanged.
   */
  private static final int LAYOUT_ACTCUSTOMEQEDIT = 219;

  private static final int LAYOUT_ACTIVITYAIANCCONFIG = 220;

  private static final int LAYOUT_ACTIVITYAIANCSCENE = 221;

  private static final int LAYOUT_ACTIVITYAIANCSTATUS = 222;

  private static final int LAYOUT_ACTIVITYAIPICKING = 223;

  private static final int LAYOUT_ACTIVITYHEADACTIONCONFIG = 224;

  private static final int LAYOUT_ACTIVITYHEARHEALTH = 225;

  private static final int LAYOUT_ACTIVITYSPACEAUDIO = 226;

  /**
   * fragment_watch_setting (227) is not frag_watch_settings (LAYOUT_FRAGWATCHSETTINGS, 125). One
   * is singular and one plural, and they have different tags, binding classes and dispatch
   * methods.
   */
  private static final int LAYOUT_FRAGMENTWATCHSETTING = 227;

  /**
   * item_ai_state sorts before item_aianc_level (229) because, after the shared "item_ai", '_'
   * comes before 'a'.
   */
  private static final int LAYOUT_ITEMAISTATE = 228;

  private static final int LAYOUT_ITEMAIANCLEVEL = 229;

  private static final int LAYOUT_ITEMAIANCMODEL = 230;

  private static final int LAYOUT_ITEMAIANCSCENE = 231;

  /**
   * item_aiancfunction follows item_aianc_scene (231) because, after "item_aianc", '_' sorts
   * before 'f'.
   */
  private static final int LAYOUT_ITEMAIANCFUNCTION = 232;

  private static final int LAYOUT_ITEMHEADACTIONFUNC = 233;

  private static final int LAYOUT_ITEMHEADACTIONTYPE = 234;

  private static final int LAYOUT_ITEMKEYFUNCTION = 235;

  private static final int LAYOUT_ITEMPOWERMANAGER = 236;

  private static final int LAYOUT_ITEMSPACEMODEL = 237;

  private static final int LAYOUT_POPBOTTOMCONFIRM = 238;

  /**
   * The highest internal id. (239 - 1) / 50 = 4 places it in the last block, and 239 is also the
   * number of entries in each lookup table.
   */
  private static final int LAYOUT_VIEWITEMAIANC = 239;

  /**
   * The capacity of 239 equals the number of layouts put in below, so filling the table needs no
   * growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(239);

  static {
    // Each put keys the table by an R.layout resource id and stores the dense internal id.
    // Resource ids are large values assigned by the resource build, not 1 to 239, so the mapping
    // cannot be computed by arithmetic.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_add_schedule, LAYOUT_ACTADDSCHEDULE);
    // A wrong constant here fails only at bind time. If act_blood_ox were put with
    // LAYOUT_ACTBLOODPRESS (3), its view would reach case 3, fail the "layout/act_blood_press_0"
    // test and throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_blood_ox, LAYOUT_ACTBLOODOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_blood_press, LAYOUT_ACTBLOODPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_breathe_rate, LAYOUT_ACTBREATHERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_call_remind_guide, LAYOUT_ACTCALLREMINDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_customeq_edit2, LAYOUT_ACTCUSTOMEQEDIT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_dial_online_list, LAYOUT_ACTDIALONLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_earphone_alarmlist, LAYOUT_ACTEARPHONEALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_emergent_contact, LAYOUT_ACTEMERGENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_measure_record, LAYOUT_ACTMEASURERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_newly_added_quick_reply, LAYOUT_ACTNEWLYADDEDQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_notice_remind, LAYOUT_ACTNOTICEREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_peaceful_measure, LAYOUT_ACTPEACEFULMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pressure_measure, LAYOUT_ACTPRESSUREMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_schedule, LAYOUT_ACTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_select_contacts, LAYOUT_ACTSELECTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_share_web, LAYOUT_ACTSHAREWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sms_quick_reply, LAYOUT_ACTSMSQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sms_remind, LAYOUT_ACTSMSREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sports_group, LAYOUT_ACTSPORTSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_standby_dial, LAYOUT_ACTSTANDBYDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_target_remind, LAYOUT_ACTTARGETREMIND);
    // SparseIntArray keeps its keys sorted and searches them by binary search, so the order of
    // these puts does not change what a lookup returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_telephone, LAYOUT_ACTTELEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_telephone_s9, LAYOUT_ACTTELEPHONES9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user_contact, LAYOUT_ACTUSERCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_watch_camera, LAYOUT_ACTWATCHCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advertise, LAYOUT_ACTIVITYADVERTISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_products, LAYOUT_ACTIVITYALLPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_sport, LAYOUT_ACTIVITYALLSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_dialog, LAYOUT_ACTIVITYAUTODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_background_setting_v2, LAYOUT_ACTIVITYBACKGROUNDSETTINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_turnon_watch, LAYOUT_ACTIVITYBINDTURNONWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding, LAYOUT_ACTIVITYBINDING);
    // Different key from act_blood_ox two dozen lines up. Each R.layout field is its own resource,
    // so the two layouts map to 34 and 2 independently.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_ox, LAYOUT_ACTIVITYBLOODOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_ox_test, LAYOUT_ACTIVITYBLOODOXTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_pressure, LAYOUT_ACTIVITYBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_pressure_test, LAYOUT_ACTIVITYBLOODPRESSURETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_album, LAYOUT_ACTIVITYCAMERAALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_setting, LAYOUT_ACTIVITYCLOCKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compactness, LAYOUT_ACTIVITYCOMPACTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compactness_earphone, LAYOUT_ACTIVITYCOMPACTNESSEARPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customdialinfo, LAYOUT_ACTIVITYCUSTOMDIALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customeq, LAYOUT_ACTIVITYCUSTOMEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_detail, LAYOUT_ACTIVITYDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices_list, LAYOUT_ACTIVITYDEVICESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dial_online, LAYOUT_ACTIVITYDIALONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialinfo, LAYOUT_ACTIVITYDIALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diallocation, LAYOUT_ACTIVITYDIALLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialmarket, LAYOUT_ACTIVITYDIALMARKET);
    // Maps to 50, the last id that (id - 1) / 50 sends to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_effect_detail, LAYOUT_ACTIVITYEFFECTDETAIL);
    // Maps to 51, the first id sent to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise, LAYOUT_ACTIVITYEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise2, LAYOUT_ACTIVITYEXERCISE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_findphone_notification, LAYOUT_ACTIVITYFINDPHONENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_mode_config, LAYOUT_ACTIVITYGAMEMODECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health, LAYOUT_ACTIVITYHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_v2, LAYOUT_ACTIVITYHEALTHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_web, LAYOUT_ACTIVITYHEALTHWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate, LAYOUT_ACTIVITYHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate_setting, LAYOUT_ACTIVITYHEARTRATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inear_config, LAYOUT_ACTIVITYINEARCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_keyfunction_select, LAYOUT_ACTIVITYKEYFUNCTIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ledeffect, LAYOUT_ACTIVITYLEDEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_localmusic_controller, LAYOUT_ACTIVITYLOCALMUSICCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_v2, LAYOUT_ACTIVITYLOGINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memu, LAYOUT_ACTIVITYMEMU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_only_version, LAYOUT_ACTIVITYONLYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pair_fail, LAYOUT_ACTIVITYPAIRFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pair_phone_config, LAYOUT_ACTIVITYPAIRPHONECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pair_ready, LAYOUT_ACTIVITYPAIRREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pair_success, LAYOUT_ACTIVITYPAIRSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_switch, LAYOUT_ACTIVITYPASSWORDSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phy_edit, LAYOUT_ACTIVITYPHYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phy_guide, LAYOUT_ACTIVITYPHYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_physiological_daily, LAYOUT_ACTIVITYPHYSIOLOGICALDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_powermanager, LAYOUT_ACTIVITYPOWERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_watch_v2, LAYOUT_ACTIVITYQRCODEWATCHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_v2, LAYOUT_ACTIVITYREGISTERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_respiratory, LAYOUT_ACTIVITYRESPIRATORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_all_device, LAYOUT_ACTIVITYSCANALLDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_earphone, LAYOUT_ACTIVITYSCANEARPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_watch, LAYOUT_ACTIVITYSCANWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sdktest, LAYOUT_ACTIVITYSDKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_bletip, LAYOUT_ACTIVITYSHOWBLETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_connectbluetooth, LAYOUT_ACTIVITYSHOWCONNECTBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep, LAYOUT_ACTIVITYSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport, LAYOUT_ACTIVITYSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_detail, LAYOUT_ACTIVITYSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_detail2, LAYOUT_ACTIVITYSPORTDETAIL2);
    // If this put were dropped, get would return 0 for R.layout.activity_sport_detail2_backup and
    // getDataBinder would return null instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_detail2_backup, LAYOUT_ACTIVITYSPORTDETAIL2BACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_finish, LAYOUT_ACTIVITYSPORTFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_goal, LAYOUT_ACTIVITYSPORTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_setting, LAYOUT_ACTIVITYSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_count, LAYOUT_ACTIVITYSTEPCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stepsinfo, LAYOUT_ACTIVITYSTEPSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subitem_list, LAYOUT_ACTIVITYSUBITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_color, LAYOUT_ACTIVITYTEXTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme_list_v2, LAYOUT_ACTIVITYTHEMELISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme_selected, LAYOUT_ACTIVITYTHEMESELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_to_standard, LAYOUT_ACTIVITYUPTOSTANDARD);
    // activity_user_info maps to 100 and ends block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    // activity_user_info_v3 maps to 101 and opens block 2. Swapping the constants of these two
    // puts would send each view to a case whose tag test throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_v3, LAYOUT_ACTIVITYUSERINFOV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v2_allearphone, LAYOUT_ACTIVITYV2ALLEARPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v2_connectdevie, LAYOUT_ACTIVITYV2CONNECTDEVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v2_main, LAYOUT_ACTIVITYV2MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_background_guide, LAYOUT_ACTIVITYWATCHBACKGROUNDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_detail, LAYOUT_ACTIVITYWATCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_pwd, LAYOUT_ACTIVITYWATCHPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_camera, LAYOUT_ACTIVITYWATCHSETTINGCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_healthmonitor, LAYOUT_ACTIVITYWATCHSETTINGHEALTHMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_itemlist, LAYOUT_ACTIVITYWATCHSETTINGITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_more, LAYOUT_ACTIVITYWATCHSETTINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_moresetting, LAYOUT_ACTIVITYWATCHSETTINGMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_notification, LAYOUT_ACTIVITYWATCHSETTINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_notification_others, LAYOUT_ACTIVITYWATCHSETTINGNOTIFICATIONOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_second, LAYOUT_ACTIVITYWATCHSETTINGSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchsetting_today_target, LAYOUT_ACTIVITYWATCHSETTINGTODAYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_affair_popup, LAYOUT_DIALOGAFFAIRPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_eq_custom_new, LAYOUT_DIALOGEQCUSTOMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watch_firmware_update, LAYOUT_DIALOGWATCHFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wheelview, LAYOUT_DIALOGWHEELVIEW);
    // The first frag_ layout, id 123. frag_map_google, frag_watch_exercise and frag_watch_settings
    // all land in block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_map_google, LAYOUT_FRAGMAPGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_watch_exercise, LAYOUT_FRAGWATCHEXERCISE);
    // frag_watch_settings maps to 125. fragment_watch_setting, a separate resource, is put near
    // the end with 227.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_watch_settings, LAYOUT_FRAGWATCHSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai, LAYOUT_FRAGMENTAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blood_ox_daily, LAYOUT_FRAGMENTBLOODOXDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blood_ox_monthly, LAYOUT_FRAGMENTBLOODOXMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blood_ox_weekly, LAYOUT_FRAGMENTBLOODOXWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blood_pressure_daily, LAYOUT_FRAGMENTBLOODPRESSUREDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blood_pressure_month, LAYOUT_FRAGMENTBLOODPRESSUREMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blood_pressure_week, LAYOUT_FRAGMENTBLOODPRESSUREWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_breathe_daily, LAYOUT_FRAGMENTBREATHEDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_breathe_monthly, LAYOUT_FRAGMENTBREATHEMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_breathe_weekly, LAYOUT_FRAGMENTBREATHEWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clock_setting, LAYOUT_FRAGMENTCLOCKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily, LAYOUT_FRAGMENTDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_v2, LAYOUT_FRAGMENTDEVICEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emotion_daily, LAYOUT_FRAGMENTEMOTIONDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emotion_monthly, LAYOUT_FRAGMENTEMOTIONMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emotion_weekly, LAYOUT_FRAGMENTEMOTIONWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_explain, LAYOUT_FRAGMENTHEALTHEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monthly, LAYOUT_FRAGMENTMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pressure_daily, LAYOUT_FRAGMENTPRESSUREDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pressure_monthly, LAYOUT_FRAGMENTPRESSUREMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pressure_weekly, LAYOUT_FRAGMENTPRESSUREWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_daily, LAYOUT_FRAGMENTSLEEPDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_month, LAYOUT_FRAGMENTSLEEPMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep_week, LAYOUT_FRAGMENTSLEEPWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_daily, LAYOUT_FRAGMENTSTEPDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_monthly, LAYOUT_FRAGMENTSTEPMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_weekly, LAYOUT_FRAGMENTSTEPWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_buttoninfo, LAYOUT_FRAGMENTV2BUTTONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_device_status, LAYOUT_FRAGMENTV2DEVICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_deviceinfo, LAYOUT_FRAGMENTV2DEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_eqinfo, LAYOUT_FRAGMENTV2EQINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_nolistmain, LAYOUT_FRAGMENTV2NOLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_scanqcyearphone, LAYOUT_FRAGMENTV2SCANQCYEARPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v3_nolistmain, LAYOUT_FRAGMENTV3NOLISTMAIN);
    // fragment_watch_exercise maps to 160, distinct from frag_watch_exercise at 124 even though
    // the names differ by only "ment".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_exercise, LAYOUT_FRAGMENTWATCHEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_status_v2, LAYOUT_FRAGMENTWATCHSTATUSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weekly, LAYOUT_FRAGMENTWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_eq_info_market, LAYOUT_ITEMEQINFOMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_appnotifiy_other_switch, LAYOUT_ITEMWATCHAPPNOTIFIYOTHERSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_appnotifiy_switch, LAYOUT_ITEMWATCHAPPNOTIFIYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_dial_online, LAYOUT_ITEMWATCHDIALONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_itemlist, LAYOUT_ITEMWATCHITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchdial, LAYOUT_ITEMWATCHDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchdial_custom, LAYOUT_ITEMWATCHDIALCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchdial_location, LAYOUT_ITEMWATCHDIALLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchdial_section_title, LAYOUT_ITEMWATCHDIALSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchdial_title, LAYOUT_ITEMWATCHDIALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_eqinfo, LAYOUT_ITEMVIEWEQINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_phoneconfig_top, LAYOUT_ITEMVIEWPHONECONFIGTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_phoneconfig_view1, LAYOUT_ITEMVIEWPHONECONFIGVIEW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_phoneconfig_view2, LAYOUT_ITEMVIEWPHONECONFIGVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_phoneconfig_view3, LAYOUT_ITEMVIEWPHONECONFIGVIEW3);
    // Putting the same R.layout key twice would leave only the later internal id, and the earlier
    // constant's case could then never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_subanc, LAYOUT_ITEMVIEWSUBANC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_analysis, LAYOUT_LAYOUTANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_analysis_top, LAYOUT_LAYOUTANALYSISTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_emotion_scal_top, LAYOUT_LAYOUTEMOTIONSCALTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exercise_bottom, LAYOUT_LAYOUTEXERCISEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_rate, LAYOUT_LAYOUTHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heartrate_avg, LAYOUT_LAYOUTHEARTRATEAVG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heartrate_range_top, LAYOUT_LAYOUTHEARTRATERANGETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mood_analysis, LAYOUT_LAYOUTMOODANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pressure_analysis, LAYOUT_LAYOUTPRESSUREANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pressure_avg, LAYOUT_LAYOUTPRESSUREAVG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sleep_avg, LAYOUT_LAYOUTSLEEPAVG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sleep_avg_week, LAYOUT_LAYOUTSLEEPAVGWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sleep_tip, LAYOUT_LAYOUTSLEEPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2view_customeq_layout, LAYOUT_V2VIEWCUSTOMEQLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2view_music_controller, LAYOUT_V2VIEWMUSICCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alarm_tip, LAYOUT_VIEWALARMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_changecolor_tip, LAYOUT_VIEWCHANGECOLORTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_hor, LAYOUT_VIEWCUSTOMHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_anc_percentlavel, LAYOUT_VIEWITEMANCPERCENTLAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_anc_sence_percent, LAYOUT_VIEWITEMANCSENCEPERCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_buttonfunction, LAYOUT_VIEWITEMBUTTONFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_findearbuds, LAYOUT_VIEWITEMFINDEARBUDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_modeselect, LAYOUT_VIEWITEMMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_single_info, LAYOUT_VIEWITEMSINGLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_single_switch, LAYOUT_VIEWITEMSINGLESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_singlekeyfunc, LAYOUT_VIEWITEMSINGLEKEYFUNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_singlekv, LAYOUT_VIEWITEMSINGLEKV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_switch_info, LAYOUT_VIEWITEMSWITCHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_themepager, LAYOUT_VIEWITEMTHEMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_themepager1, LAYOUT_VIEWITEMTHEMEPAGER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_themepager2, LAYOUT_VIEWITEMTHEMEPAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_vomlue_info, LAYOUT_VIEWITEMVOMLUEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_modeitem_select, LAYOUT_VIEWMODEITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_music_control, LAYOUT_VIEWMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mutibuttonfunction, LAYOUT_VIEWMUTIBUTTONFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sdmusic_control, LAYOUT_VIEWSDMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_indicator, LAYOUT_VIEWTABINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_bar, LAYOUT_VIEWTITLEBAR);
    // Last entry of the first run, id 218, which (218 - 1) / 50 = 4 sends to
    // internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_v2_historydev, LAYOUT_VIEWV2HISTORYDEV);
    // First entry of the second run, 219. act_customeq_edit is kept apart from act_customeq_edit2
    // at 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_customeq_edit, LAYOUT_ACTCUSTOMEQEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aianc_config, LAYOUT_ACTIVITYAIANCCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aianc_scene, LAYOUT_ACTIVITYAIANCSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aianc_status, LAYOUT_ACTIVITYAIANCSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aipicking, LAYOUT_ACTIVITYAIPICKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_head_action_config, LAYOUT_ACTIVITYHEADACTIONCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hearhealth, LAYOUT_ACTIVITYHEARHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_space_audio, LAYOUT_ACTIVITYSPACEAUDIO);
    // fragment_watch_setting maps to 227, separate from frag_watch_settings at 125.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_setting, LAYOUT_FRAGMENTWATCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_state, LAYOUT_ITEMAISTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aianc_level, LAYOUT_ITEMAIANCLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aianc_model, LAYOUT_ITEMAIANCMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aianc_scene, LAYOUT_ITEMAIANCSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aiancfunction, LAYOUT_ITEMAIANCFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_headaction_func, LAYOUT_ITEMHEADACTIONFUNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_headaction_type, LAYOUT_ITEMHEADACTIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyfunction, LAYOUT_ITEMKEYFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_powermanager, LAYOUT_ITEMPOWERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_space_model, LAYOUT_ITEMSPACEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_bottom_confirm, LAYOUT_POPBOTTOMCONFIRM);
    // The 239th put, matching the constructor capacity, the highest constant and the number of
    // cases across the five dispatch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_aianc, LAYOUT_VIEWITEMAIANC);
  }

  /**
   * Builds the binding for internal ids 1 to 50, act_add_schedule through activity_effect_detail.
   * Each case compares the view's tag with one fixed string and either returns a new binding or
   * throws IllegalArgumentException naming the layout and the tag received. No case falls through
   * to the next.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch holds exactly the 50 ids that getDataBinder routes here. A case for an id from
    // another block placed here would compile but never be reached through getDataBinder.
    switch(internalId) {
      // Case for id 1. The same shape repeats for every layout: one equality test on the tag, one
      // constructor call, one throw.
      case  LAYOUT_ACTADDSCHEDULE: {
        // The string literal is the receiver of equals, so a tag of another type, such as an
        // Integer, compares false instead of raising ClassCastException. A null tag cannot arrive,
        // because getDataBinder has already thrown for it.
        if ("layout/act_add_schedule_0".equals(tag)) {
          // A new binding object is built on every call from the given component and the tagged
          // root view. Nothing is cached here, so two calls for one view yield two separate
          // objects.
          return new ActAddScheduleBindingImpl(component, view);
        }
        // Reached when the tag names another layout or carries another suffix. String
        // concatenation renders the tag through String.valueOf, so the message shows what was
        // found, for example "Received: layout/act_blood_ox_0".
        throw new IllegalArgumentException("The tag for act_add_schedule is invalid. Received: " + tag);
      }
      // act_blood_ox here and activity_blood_ox at id 34 are matched only by their full tags,
      // "layout/act_blood_ox_0" and "layout/activity_blood_ox_0", so neither view can be bound by
      // the other's case.
      case  LAYOUT_ACTBLOODOX: {
        if ("layout/act_blood_ox_0".equals(tag)) {
          return new ActBloodOxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_blood_ox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBLOODPRESS: {
        if ("layout/act_blood_press_0".equals(tag)) {
          return new ActBloodPressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_blood_press is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBREATHERATE: {
        if ("layout/act_breathe_rate_0".equals(tag)) {
          return new ActBreatheRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_breathe_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCALLREMINDGUIDE: {
        if ("layout/act_call_remind_guide_0".equals(tag)) {
          return new ActCallRemindGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_call_remind_guide is invalid. Received: " + tag);
      }
      // act_customeq_edit2 is matched here in block 0, while act_customeq_edit (id 219) is matched
      // in internalGetViewDataBinding4. A tag of "layout/act_customeq_edit_0" reaching this case
      // would throw.
      case  LAYOUT_ACTCUSTOMEQEDIT2: {
        if ("layout/act_customeq_edit2_0".equals(tag)) {
          return new ActCustomeqEdit2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_customeq_edit2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDIALONLINELIST: {
        if ("layout/act_dial_online_list_0".equals(tag)) {
          return new ActDialOnlineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_dial_online_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTEARPHONEALARMLIST: {
        if ("layout/act_earphone_alarmlist_0".equals(tag)) {
          return new ActEarphoneAlarmlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_earphone_alarmlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTEMERGENTCONTACT: {
        if ("layout/act_emergent_contact_0".equals(tag)) {
          return new ActEmergentContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_emergent_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMEASURERECORD: {
        if ("layout/act_measure_record_0".equals(tag)) {
          return new ActMeasureRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_measure_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTNEWLYADDEDQUICKREPLY: {
        if ("layout/act_newly_added_quick_reply_0".equals(tag)) {
          return new ActNewlyAddedQuickReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_newly_added_quick_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTNOTICEREMIND: {
        if ("layout/act_notice_remind_0".equals(tag)) {
          return new ActNoticeRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_notice_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPEACEFULMEASURE: {
        if ("layout/act_peaceful_measure_0".equals(tag)) {
          return new ActPeacefulMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_peaceful_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRESSUREMEASURE: {
        if ("layout/act_pressure_measure_0".equals(tag)) {
          return new ActPressureMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pressure_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSCHEDULE: {
        if ("layout/act_schedule_0".equals(tag)) {
          return new ActScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSELECTCONTACTS: {
        if ("layout/act_select_contacts_0".equals(tag)) {
          return new ActSelectContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_select_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSHAREWEB: {
        if ("layout/act_share_web_0".equals(tag)) {
          return new ActShareWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMSQUICKREPLY: {
        if ("layout/act_sms_quick_reply_0".equals(tag)) {
          return new ActSmsQuickReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_sms_quick_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMSREMIND: {
        if ("layout/act_sms_remind_0".equals(tag)) {
          return new ActSmsRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_sms_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSPORTSGROUP: {
        if ("layout/act_sports_group_0".equals(tag)) {
          return new ActSportsGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_sports_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSTANDBYDIAL: {
        if ("layout/act_standby_dial_0".equals(tag)) {
          return new ActStandbyDialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_standby_dial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTARGETREMIND: {
        if ("layout/act_target_remind_0".equals(tag)) {
          return new ActTargetRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_target_remind is invalid. Received: " + tag);
      }
      // Accepts only "layout/act_telephone_0". The s9 variant's tag has extra characters and fails
      // equals, so the shared prefix never leads to the wrong binding.
      case  LAYOUT_ACTTELEPHONE: {
        if ("layout/act_telephone_0".equals(tag)) {
          return new ActTelephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_telephone is invalid. Received: " + tag);
      }
      // Exact equality keeps act_telephone_s9 and act_telephone apart in both directions. Each
      // case builds only its own BindingImpl.
      case  LAYOUT_ACTTELEPHONES9: {
        if ("layout/act_telephone_s9_0".equals(tag)) {
          return new ActTelephoneS9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_telephone_s9 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTUSERCONTACT: {
        if ("layout/act_user_contact_0".equals(tag)) {
          return new ActUserContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWATCHCAMERA: {
        if ("layout/act_watch_camera_0".equals(tag)) {
          return new ActWatchCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_watch_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVERTISE: {
        if ("layout/activity_advertise_0".equals(tag)) {
          return new ActivityAdvertiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advertise is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLPRODUCTS: {
        if ("layout/activity_all_products_0".equals(tag)) {
          return new ActivityAllProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLSPORT: {
        if ("layout/activity_all_sport_0".equals(tag)) {
          return new ActivityAllSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTODIALOG: {
        if ("layout/activity_auto_dialog_0".equals(tag)) {
          return new ActivityAutoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBACKGROUNDSETTINGV2: {
        if ("layout/activity_background_setting_v2_0".equals(tag)) {
          return new ActivityBackgroundSettingV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_background_setting_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDTURNONWATCH: {
        if ("layout/activity_bind_turnon_watch_0".equals(tag)) {
          return new ActivityBindTurnonWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_turnon_watch is invalid. Received: " + tag);
      }
      // The class name pairs the layout name activity_binding with the Binding suffix, which
      // doubles the word. The tag test still works only on the layout name.
      case  LAYOUT_ACTIVITYBINDING: {
        if ("layout/activity_binding_0".equals(tag)) {
          return new ActivityBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_binding is invalid. Received: " + tag);
      }
      // Id 34 belongs to activity_blood_ox. A view inflated from act_blood_ox carries a different
      // tag and would throw here if it were ever routed to this case.
      case  LAYOUT_ACTIVITYBLOODOX: {
        if ("layout/activity_blood_ox_0".equals(tag)) {
          return new ActivityBloodOxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_ox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODOXTEST: {
        if ("layout/activity_blood_ox_test_0".equals(tag)) {
          return new ActivityBloodOxTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_ox_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODPRESSURE: {
        if ("layout/activity_blood_pressure_0".equals(tag)) {
          return new ActivityBloodPressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODPRESSURETEST: {
        if ("layout/activity_blood_pressure_test_0".equals(tag)) {
          return new ActivityBloodPressureTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_pressure_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERAALBUM: {
        if ("layout/activity_camera_album_0".equals(tag)) {
          return new ActivityCameraAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKSETTING: {
        if ("layout/activity_clock_setting_0".equals(tag)) {
          return new ActivityClockSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPACTNESS: {
        if ("layout/activity_compactness_0".equals(tag)) {
          return new ActivityCompactnessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compactness is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPACTNESSEARPHONE: {
        if ("layout/activity_compactness_earphone_0".equals(tag)) {
          return new ActivityCompactnessEarphoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compactness_earphone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMDIALINFO: {
        if ("layout/activity_customdialinfo_0".equals(tag)) {
          return new ActivityCustomdialinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customdialinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMEQ: {
        if ("layout/activity_customeq_0".equals(tag)) {
          return new ActivityCustomeqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customeq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEDETAIL: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new ActivityDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESLIST: {
        if ("layout/activity_devices_list_0".equals(tag)) {
          return new ActivityDevicesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_devices_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALONLINE: {
        if ("layout/activity_dial_online_0".equals(tag)) {
          return new ActivityDialOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dial_online is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALINFO: {
        if ("layout/activity_dialinfo_0".equals(tag)) {
          return new ActivityDialinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALLOCATION: {
        if ("layout/activity_diallocation_0".equals(tag)) {
          return new ActivityDiallocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diallocation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALMARKET: {
        if ("layout/activity_dialmarket_0".equals(tag)) {
          return new ActivityDialmarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialmarket is invalid. Received: " + tag);
      }
      // Id 50 is the highest this block accepts: (50 - 1) / 50 = 0, while id 51 already goes to
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYEFFECTDETAIL: {
        if ("layout/activity_effect_detail_0".equals(tag)) {
          return new ActivityEffectDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_effect_detail is invalid. Received: " + tag);
      }
    }
    // Only an internal id outside 1 to 50 gets here. getDataBinder never passes one, since it
    // picks this method only when (id - 1) / 50 is 0.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, activity_exercise through activity_user_info,
   * using the same tag check and throw as the other blocks.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 51 to 100 each appear once. Adding a layout whose constant falls in this range needs its
    // case here and nowhere else.
    switch(internalId) {
      // (51 - 1) / 50 = 1, so activity_exercise opens this block. Renumbering its constant to 50
      // would require moving this case into internalGetViewDataBinding0.
      case  LAYOUT_ACTIVITYEXERCISE: {
        if ("layout/activity_exercise_0".equals(tag)) {
          return new ActivityExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise is invalid. Received: " + tag);
      }
      // activity_exercise2 is a separate layout from activity_exercise. The trailing 2 is part of
      // the name, so its tag is "layout/activity_exercise2_0".
      case  LAYOUT_ACTIVITYEXERCISE2: {
        if ("layout/activity_exercise2_0".equals(tag)) {
          return new ActivityExercise2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDPHONENOTIFICATION: {
        if ("layout/activity_findphone_notification_0".equals(tag)) {
          return new ActivityFindphoneNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_findphone_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEMODECONFIG: {
        if ("layout/activity_game_mode_config_0".equals(tag)) {
          return new ActivityGameModeConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_mode_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTH: {
        if ("layout/activity_health_0".equals(tag)) {
          return new ActivityHealthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health is invalid. Received: " + tag);
      }
      // activity_health_v2 and activity_health (55) both live in this block and are told apart
      // only by the tag string compared.
      case  LAYOUT_ACTIVITYHEALTHV2: {
        if ("layout/activity_health_v2_0".equals(tag)) {
          return new ActivityHealthV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHWEB: {
        if ("layout/activity_health_web_0".equals(tag)) {
          return new ActivityHealthWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTRATE: {
        if ("layout/activity_heart_rate_0".equals(tag)) {
          return new ActivityHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTRATESETTING: {
        if ("layout/activity_heart_rate_setting_0".equals(tag)) {
          return new ActivityHeartRateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_rate_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINEARCONFIG: {
        if ("layout/activity_inear_config_0".equals(tag)) {
          return new ActivityInearConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inear_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYFUNCTIONSELECT: {
        if ("layout/activity_keyfunction_select_0".equals(tag)) {
          return new ActivityKeyfunctionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_keyfunction_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEDEFFECT: {
        if ("layout/activity_ledeffect_0".equals(tag)) {
          return new ActivityLedeffectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ledeffect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCALMUSICCONTROLLER: {
        if ("layout/activity_localmusic_controller_0".equals(tag)) {
          return new ActivityLocalmusicControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_localmusic_controller is invalid. Received: " + tag);
      }
      // activity_login_v2 has no unsuffixed activity_login counterpart in the table. A tag
      // "layout/activity_login_0" would get 0 from getLayoutId and never reach this case.
      case  LAYOUT_ACTIVITYLOGINV2: {
        if ("layout/activity_login_v2_0".equals(tag)) {
          return new ActivityLoginV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMU: {
        if ("layout/activity_memu_0".equals(tag)) {
          return new ActivityMemuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_memu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLYVERSION: {
        if ("layout/activity_only_version_0".equals(tag)) {
          return new ActivityOnlyVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_only_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAIRFAIL: {
        if ("layout/activity_pair_fail_0".equals(tag)) {
          return new ActivityPairFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pair_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAIRPHONECONFIG: {
        if ("layout/activity_pair_phone_config_0".equals(tag)) {
          return new ActivityPairPhoneConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pair_phone_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAIRREADY: {
        if ("layout/activity_pair_ready_0".equals(tag)) {
          return new ActivityPairReadyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pair_ready is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAIRSUCCESS: {
        if ("layout/activity_pair_success_0".equals(tag)) {
          return new ActivityPairSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pair_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDSWITCH: {
        if ("layout/activity_password_switch_0".equals(tag)) {
          return new ActivityPasswordSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHYEDIT: {
        if ("layout/activity_phy_edit_0".equals(tag)) {
          return new ActivityPhyEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phy_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHYGUIDE: {
        if ("layout/activity_phy_guide_0".equals(tag)) {
          return new ActivityPhyGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phy_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHYSIOLOGICALDAILY: {
        if ("layout/activity_physiological_daily_0".equals(tag)) {
          return new ActivityPhysiologicalDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_physiological_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOWERMANAGER: {
        if ("layout/activity_powermanager_0".equals(tag)) {
          return new ActivityPowermanagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_powermanager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODEWATCHV2: {
        if ("layout/activity_qrcode_watch_v2_0".equals(tag)) {
          return new ActivityQrcodeWatchV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_watch_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERV2: {
        if ("layout/activity_register_v2_0".equals(tag)) {
          return new ActivityRegisterV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESPIRATORY: {
        if ("layout/activity_respiratory_0".equals(tag)) {
          return new ActivityRespiratoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_respiratory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANALLDEVICE: {
        if ("layout/activity_scan_all_device_0".equals(tag)) {
          return new ActivityScanAllDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_all_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANEARPHONE: {
        if ("layout/activity_scan_earphone_0".equals(tag)) {
          return new ActivityScanEarphoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_earphone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANWATCH: {
        if ("layout/activity_scan_watch_0".equals(tag)) {
          return new ActivityScanWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_watch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSDKTEST: {
        if ("layout/activity_sdktest_0".equals(tag)) {
          return new ActivitySdktestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sdktest is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWBLETIP: {
        if ("layout/activity_show_bletip_0".equals(tag)) {
          return new ActivityShowBletipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_bletip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWCONNECTBLUETOOTH: {
        if ("layout/activity_show_connectbluetooth_0".equals(tag)) {
          return new ActivityShowConnectbluetoothBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_connectbluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEP: {
        if ("layout/activity_sleep_0".equals(tag)) {
          return new ActivitySleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORT: {
        if ("layout/activity_sport_0".equals(tag)) {
          return new ActivitySportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport is invalid. Received: " + tag);
      }
      // activity_sport_detail is the shortest of three related names. Its case accepts only its
      // own tag, not those of detail2 or detail2_backup.
      case  LAYOUT_ACTIVITYSPORTDETAIL: {
        if ("layout/activity_sport_detail_0".equals(tag)) {
          return new ActivitySportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTDETAIL2: {
        if ("layout/activity_sport_detail2_0".equals(tag)) {
          return new ActivitySportDetail2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_detail2 is invalid. Received: " + tag);
      }
      // activity_sport_detail2_backup has its own tag and binding class. A view inflated from
      // activity_sport_detail2 never satisfies this test, since the whole string must match.
      case  LAYOUT_ACTIVITYSPORTDETAIL2BACKUP: {
        if ("layout/activity_sport_detail2_backup_0".equals(tag)) {
          return new ActivitySportDetail2BackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_detail2_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTFINISH: {
        if ("layout/activity_sport_finish_0".equals(tag)) {
          return new ActivitySportFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTGOAL: {
        if ("layout/activity_sport_goal_0".equals(tag)) {
          return new ActivitySportGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTSETTING: {
        if ("layout/activity_sport_setting_0".equals(tag)) {
          return new ActivitySportSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPCOUNT: {
        if ("layout/activity_step_count_0".equals(tag)) {
          return new ActivityStepCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step_count is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPSINFO: {
        if ("layout/activity_stepsinfo_0".equals(tag)) {
          return new ActivityStepsinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stepsinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBITEMLIST: {
        if ("layout/activity_subitem_list_0".equals(tag)) {
          return new ActivitySubitemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subitem_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEXTCOLOR: {
        if ("layout/activity_text_color_0".equals(tag)) {
          return new ActivityTextColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_text_color is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHEMELISTV2: {
        if ("layout/activity_theme_list_v2_0".equals(tag)) {
          return new ActivityThemeListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme_list_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHEMESELECTED: {
        if ("layout/activity_theme_selected_0".equals(tag)) {
          return new ActivityThemeSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPTOSTANDARD: {
        if ("layout/activity_up_to_standard_0".equals(tag)) {
          return new ActivityUpToStandardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_up_to_standard is invalid. Received: " + tag);
      }
      // Id 100, the last of this block: (100 - 1) / 50 = 1. The next id, activity_user_info_v3, is
      // matched in internalGetViewDataBinding2.
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100, because every id in that range has a case above.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, activity_user_info_v3 through
   * fragment_step_daily.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The 50 cases here cover the activity_ layouts from 101 to 118, the dialog_ and frag_
    // layouts, and the fragment_ layouts up to fragment_step_daily.
    switch(internalId) {
      // (101 - 1) / 50 = 2 puts activity_user_info_v3 here, one block after activity_user_info at
      // id 100.
      case  LAYOUT_ACTIVITYUSERINFOV3: {
        if ("layout/activity_user_info_v3_0".equals(tag)) {
          return new ActivityUserInfoV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYV2ALLEARPHONE: {
        if ("layout/activity_v2_allearphone_0".equals(tag)) {
          return new ActivityV2AllearphoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_v2_allearphone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYV2CONNECTDEVIE: {
        if ("layout/activity_v2_connectdevie_0".equals(tag)) {
          return new ActivityV2ConnectdevieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_v2_connectdevie is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYV2MAIN: {
        if ("layout/activity_v2_main_0".equals(tag)) {
          return new ActivityV2MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_v2_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHBACKGROUNDGUIDE: {
        if ("layout/activity_watch_background_guide_0".equals(tag)) {
          return new ActivityWatchBackgroundGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_background_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHDETAIL: {
        if ("layout/activity_watch_detail_0".equals(tag)) {
          return new ActivityWatchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHPWD: {
        if ("layout/activity_watch_pwd_0".equals(tag)) {
          return new ActivityWatchPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGCAMERA: {
        if ("layout/activity_watchsetting_camera_0".equals(tag)) {
          return new ActivityWatchsettingCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGHEALTHMONITOR: {
        if ("layout/activity_watchsetting_healthmonitor_0".equals(tag)) {
          return new ActivityWatchsettingHealthmonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_healthmonitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGITEMLIST: {
        if ("layout/activity_watchsetting_itemlist_0".equals(tag)) {
          return new ActivityWatchsettingItemlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_itemlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGMORE: {
        if ("layout/activity_watchsetting_more_0".equals(tag)) {
          return new ActivityWatchsettingMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGMORESETTING: {
        if ("layout/activity_watchsetting_moresetting_0".equals(tag)) {
          return new ActivityWatchsettingMoresettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_moresetting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGNOTIFICATION: {
        if ("layout/activity_watchsetting_notification_0".equals(tag)) {
          return new ActivityWatchsettingNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGNOTIFICATIONOTHERS: {
        if ("layout/activity_watchsetting_notification_others_0".equals(tag)) {
          return new ActivityWatchsettingNotificationOthersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_notification_others is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGSECOND: {
        if ("layout/activity_watchsetting_second_0".equals(tag)) {
          return new ActivityWatchsettingSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTINGTODAYTARGET: {
        if ("layout/activity_watchsetting_today_target_0".equals(tag)) {
          return new ActivityWatchsettingTodayTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchsetting_today_target is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHER: {
        if ("layout/activity_weather_0".equals(tag)) {
          return new ActivityWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
      }
      // The dialog_ layouts take ids 119 to 122. Their tags follow the same "layout/" plus name
      // plus "_0" pattern as every other tag here.
      case  LAYOUT_DIALOGAFFAIRPOPUP: {
        if ("layout/dialog_affair_popup_0".equals(tag)) {
          return new DialogAffairPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_affair_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEQCUSTOMNEW: {
        if ("layout/dialog_eq_custom_new_0".equals(tag)) {
          return new DialogEqCustomNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_eq_custom_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWATCHFIRMWAREUPDATE: {
        if ("layout/dialog_watch_firmware_update_0".equals(tag)) {
          return new DialogWatchFirmwareUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_watch_firmware_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWHEELVIEW: {
        if ("layout/dialog_wheelview_0".equals(tag)) {
          return new DialogWheelviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wheelview is invalid. Received: " + tag);
      }
      // frag_map_google (123) is one of three frag_ layouts, which sort ahead of the fragment_
      // ones and so take the lower ids 123 to 125.
      case  LAYOUT_FRAGMAPGOOGLE: {
        if ("layout/frag_map_google_0".equals(tag)) {
          return new FragMapGoogleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_map_google is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGWATCHEXERCISE: {
        if ("layout/frag_watch_exercise_0".equals(tag)) {
          return new FragWatchExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_watch_exercise is invalid. Received: " + tag);
      }
      // frag_watch_settings (125) and fragment_watch_setting (227) are different layouts. This
      // case accepts only "layout/frag_watch_settings_0", with the plural.
      case  LAYOUT_FRAGWATCHSETTINGS: {
        if ("layout/frag_watch_settings_0".equals(tag)) {
          return new FragWatchSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_watch_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAI: {
        if ("layout/fragment_ai_0".equals(tag)) {
          return new FragmentAiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOODOXDAILY: {
        if ("layout/fragment_blood_ox_daily_0".equals(tag)) {
          return new FragmentBloodOxDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blood_ox_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOODOXMONTHLY: {
        if ("layout/fragment_blood_ox_monthly_0".equals(tag)) {
          return new FragmentBloodOxMonthlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blood_ox_monthly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOODOXWEEKLY: {
        if ("layout/fragment_blood_ox_weekly_0".equals(tag)) {
          return new FragmentBloodOxWeeklyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blood_ox_weekly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOODPRESSUREDAILY: {
        if ("layout/fragment_blood_pressure_daily_0".equals(tag)) {
          return new FragmentBloodPressureDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blood_pressure_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOODPRESSUREMONTH: {
        if ("layout/fragment_blood_pressure_month_0".equals(tag)) {
          return new FragmentBloodPressureMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blood_pressure_month is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOODPRESSUREWEEK: {
        if ("layout/fragment_blood_pressure_week_0".equals(tag)) {
          return new FragmentBloodPressureWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blood_pressure_week is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBREATHEDAILY: {
        if ("layout/fragment_breathe_daily_0".equals(tag)) {
          return new FragmentBreatheDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_breathe_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBREATHEMONTHLY: {
        if ("layout/fragment_breathe_monthly_0".equals(tag)) {
          return new FragmentBreatheMonthlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_breathe_monthly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBREATHEWEEKLY: {
        if ("layout/fragment_breathe_weekly_0".equals(tag)) {
          return new FragmentBreatheWeeklyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_breathe_weekly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOCKSETTING: {
        if ("layout/fragment_clock_setting_0".equals(tag)) {
          return new FragmentClockSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clock_setting is invalid. Received: " + tag);
      }
      // fragment_daily is not fragment_sleep_daily or any other *_daily layout. Each has its own
      // id and tag, so the match never relies on a suffix.
      case  LAYOUT_FRAGMENTDAILY: {
        if ("layout/fragment_daily_0".equals(tag)) {
          return new FragmentDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEV2: {
        if ("layout/fragment_device_v2_0".equals(tag)) {
          return new FragmentDeviceV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMOTIONDAILY: {
        if ("layout/fragment_emotion_daily_0".equals(tag)) {
          return new FragmentEmotionDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emotion_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMOTIONMONTHLY: {
        if ("layout/fragment_emotion_monthly_0".equals(tag)) {
          return new FragmentEmotionMonthlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emotion_monthly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMOTIONWEEKLY: {
        if ("layout/fragment_emotion_weekly_0".equals(tag)) {
          return new FragmentEmotionWeeklyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emotion_weekly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHEXPLAIN: {
        if ("layout/fragment_health_explain_0".equals(tag)) {
          return new FragmentHealthExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_explain is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONTHLY: {
        if ("layout/fragment_monthly_0".equals(tag)) {
          return new FragmentMonthlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monthly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESSUREDAILY: {
        if ("layout/fragment_pressure_daily_0".equals(tag)) {
          return new FragmentPressureDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pressure_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESSUREMONTHLY: {
        if ("layout/fragment_pressure_monthly_0".equals(tag)) {
          return new FragmentPressureMonthlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pressure_monthly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESSUREWEEKLY: {
        if ("layout/fragment_pressure_weekly_0".equals(tag)) {
          return new FragmentPressureWeeklyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pressure_weekly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLEEPDAILY: {
        if ("layout/fragment_sleep_daily_0".equals(tag)) {
          return new FragmentSleepDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sleep_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLEEPMONTH: {
        if ("layout/fragment_sleep_month_0".equals(tag)) {
          return new FragmentSleepMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sleep_month is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLEEPWEEK: {
        if ("layout/fragment_sleep_week_0".equals(tag)) {
          return new FragmentSleepWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sleep_week is invalid. Received: " + tag);
      }
      // Id 150 ends this block. fragment_step_monthly, id 151, is matched in
      // internalGetViewDataBinding3.
      case  LAYOUT_FRAGMENTSTEPDAILY: {
        if ("layout/fragment_step_daily_0".equals(tag)) {
          return new FragmentStepDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_daily is invalid. Received: " + tag);
      }
    }
    // Returns null only for an id outside 101 to 150.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200, fragment_step_monthly through
   * view_item_buttonfunction.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder sends an id here exactly when (id - 1) / 50 is 3, which holds for 151 to 200
    // and for no other id.
    switch(internalId) {
      // (151 - 1) / 50 = 3. The three fragment_step_ layouts span two methods: daily at 150 in
      // block 2, and monthly and weekly at 151 and 152 here.
      case  LAYOUT_FRAGMENTSTEPMONTHLY: {
        if ("layout/fragment_step_monthly_0".equals(tag)) {
          return new FragmentStepMonthlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_monthly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEPWEEKLY: {
        if ("layout/fragment_step_weekly_0".equals(tag)) {
          return new FragmentStepWeeklyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_weekly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV2BUTTONINFO: {
        if ("layout/fragment_v2_buttoninfo_0".equals(tag)) {
          return new FragmentV2ButtoninfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v2_buttoninfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV2DEVICESTATUS: {
        if ("layout/fragment_v2_device_status_0".equals(tag)) {
          return new FragmentV2DeviceStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v2_device_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV2DEVICEINFO: {
        if ("layout/fragment_v2_deviceinfo_0".equals(tag)) {
          return new FragmentV2DeviceinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v2_deviceinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV2EQINFO: {
        if ("layout/fragment_v2_eqinfo_0".equals(tag)) {
          return new FragmentV2EqinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v2_eqinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV2NOLISTMAIN: {
        if ("layout/fragment_v2_nolistmain_0".equals(tag)) {
          return new FragmentV2NolistmainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v2_nolistmain is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV2SCANQCYEARPHONE: {
        if ("layout/fragment_v2_scanqcyearphone_0".equals(tag)) {
          return new FragmentV2ScanqcyearphoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v2_scanqcyearphone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTV3NOLISTMAIN: {
        if ("layout/fragment_v3_nolistmain_0".equals(tag)) {
          return new FragmentV3NolistmainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_v3_nolistmain is invalid. Received: " + tag);
      }
      // fragment_watch_exercise (160) is distinct from frag_watch_exercise (124), which is matched
      // in internalGetViewDataBinding2 with the tag "layout/frag_watch_exercise_0".
      case  LAYOUT_FRAGMENTWATCHEXERCISE: {
        if ("layout/fragment_watch_exercise_0".equals(tag)) {
          return new FragmentWatchExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATCHSTATUSV2: {
        if ("layout/fragment_watch_status_v2_0".equals(tag)) {
          return new FragmentWatchStatusV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_status_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEEKLY: {
        if ("layout/fragment_weekly_0".equals(tag)) {
          return new FragmentWeeklyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weekly is invalid. Received: " + tag);
      }
      // The first item_ layout, id 163. Its tag begins "layout/item_", like the other item_ cases,
      // and is still compared whole.
      case  LAYOUT_ITEMEQINFOMARKET: {
        if ("layout/item_eq_info_market_0".equals(tag)) {
          return new ItemEqInfoMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_eq_info_market is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHAPPNOTIFIYOTHERSWITCH: {
        if ("layout/item_watch_appnotifiy_other_switch_0".equals(tag)) {
          return new ItemWatchAppnotifiyOtherSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watch_appnotifiy_other_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHAPPNOTIFIYSWITCH: {
        if ("layout/item_watch_appnotifiy_switch_0".equals(tag)) {
          return new ItemWatchAppnotifiySwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watch_appnotifiy_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHDIALONLINE: {
        if ("layout/item_watch_dial_online_0".equals(tag)) {
          return new ItemWatchDialOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watch_dial_online is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHITEMLIST: {
        if ("layout/item_watch_itemlist_0".equals(tag)) {
          return new ItemWatchItemlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watch_itemlist is invalid. Received: " + tag);
      }
      // item_watchdial is the plain layout. item_watchdial_custom, _location, _section_title and
      // _title follow with their own cases, and none of their tags passes this test.
      case  LAYOUT_ITEMWATCHDIAL: {
        if ("layout/item_watchdial_0".equals(tag)) {
          return new ItemWatchdialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watchdial is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHDIALCUSTOM: {
        if ("layout/item_watchdial_custom_0".equals(tag)) {
          return new ItemWatchdialCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watchdial_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHDIALLOCATION: {
        if ("layout/item_watchdial_location_0".equals(tag)) {
          return new ItemWatchdialLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watchdial_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHDIALSECTIONTITLE: {
        if ("layout/item_watchdial_section_title_0".equals(tag)) {
          return new ItemWatchdialSectionTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watchdial_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHDIALTITLE: {
        if ("layout/item_watchdial_title_0".equals(tag)) {
          return new ItemWatchdialTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watchdial_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWEQINFO: {
        if ("layout/itemview_eqinfo_0".equals(tag)) {
          return new ItemviewEqinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_eqinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWPHONECONFIGTOP: {
        if ("layout/itemview_phoneconfig_top_0".equals(tag)) {
          return new ItemviewPhoneconfigTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_phoneconfig_top is invalid. Received: " + tag);
      }
      // The three itemview_phoneconfig_view layouts differ only in their final digit, which
      // appears in both the tag and the binding class name.
      case  LAYOUT_ITEMVIEWPHONECONFIGVIEW1: {
        if ("layout/itemview_phoneconfig_view1_0".equals(tag)) {
          return new ItemviewPhoneconfigView1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_phoneconfig_view1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWPHONECONFIGVIEW2: {
        if ("layout/itemview_phoneconfig_view2_0".equals(tag)) {
          return new ItemviewPhoneconfigView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_phoneconfig_view2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWPHONECONFIGVIEW3: {
        if ("layout/itemview_phoneconfig_view3_0".equals(tag)) {
          return new ItemviewPhoneconfigView3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_phoneconfig_view3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWSUBANC: {
        if ("layout/itemview_subanc_0".equals(tag)) {
          return new ItemviewSubancBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_subanc is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANALYSIS: {
        if ("layout/layout_analysis_0".equals(tag)) {
          return new LayoutAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANALYSISTOP: {
        if ("layout/layout_analysis_top_0".equals(tag)) {
          return new LayoutAnalysisTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_analysis_top is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMOTIONSCALTOP: {
        if ("layout/layout_emotion_scal_top_0".equals(tag)) {
          return new LayoutEmotionScalTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_emotion_scal_top is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXERCISEBOTTOM: {
        if ("layout/layout_exercise_bottom_0".equals(tag)) {
          return new LayoutExerciseBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exercise_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHEARTRATE: {
        if ("layout/layout_heart_rate_0".equals(tag)) {
          return new LayoutHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHEARTRATEAVG: {
        if ("layout/layout_heartrate_avg_0".equals(tag)) {
          return new LayoutHeartrateAvgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_heartrate_avg is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHEARTRATERANGETOP: {
        if ("layout/layout_heartrate_range_top_0".equals(tag)) {
          return new LayoutHeartrateRangeTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_heartrate_range_top is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOODANALYSIS: {
        if ("layout/layout_mood_analysis_0".equals(tag)) {
          return new LayoutMoodAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mood_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRESSUREANALYSIS: {
        if ("layout/layout_pressure_analysis_0".equals(tag)) {
          return new LayoutPressureAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pressure_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRESSUREAVG: {
        if ("layout/layout_pressure_avg_0".equals(tag)) {
          return new LayoutPressureAvgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pressure_avg is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSLEEPAVG: {
        if ("layout/layout_sleep_avg_0".equals(tag)) {
          return new LayoutSleepAvgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sleep_avg is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSLEEPAVGWEEK: {
        if ("layout/layout_sleep_avg_week_0".equals(tag)) {
          return new LayoutSleepAvgWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sleep_avg_week is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSLEEPTIP: {
        if ("layout/layout_sleep_tip_0".equals(tag)) {
          return new LayoutSleepTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sleep_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLE: {
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      // The v2view_ layouts take 193 and 194, ahead of the view_ layouts, because '2' sorts before
      // 'i'.
      case  LAYOUT_V2VIEWCUSTOMEQLAYOUT: {
        if ("layout/v2view_customeq_layout_0".equals(tag)) {
          return new V2viewCustomeqLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2view_customeq_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_V2VIEWMUSICCONTROLLER: {
        if ("layout/v2view_music_controller_0".equals(tag)) {
          return new V2viewMusicControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2view_music_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALARMTIP: {
        if ("layout/view_alarm_tip_0".equals(tag)) {
          return new ViewAlarmTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_alarm_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHANGECOLORTIP: {
        if ("layout/view_changecolor_tip_0".equals(tag)) {
          return new ViewChangecolorTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_changecolor_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMHOR: {
        if ("layout/view_custom_hor_0".equals(tag)) {
          return new ViewCustomHorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_hor is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMANCPERCENTLAVEL: {
        if ("layout/view_item_anc_percentlavel_0".equals(tag)) {
          return new ViewItemAncPercentlavelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_anc_percentlavel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMANCSENCEPERCENT: {
        if ("layout/view_item_anc_sence_percent_0".equals(tag)) {
          return new ViewItemAncSencePercentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_anc_sence_percent is invalid. Received: " + tag);
      }
      // Id 200 closes this block: (200 - 1) / 50 = 3, whereas 201 gives 4.
      case  LAYOUT_VIEWITEMBUTTONFUNCTION: {
        if ("layout/view_item_buttonfunction_0".equals(tag)) {
          return new ViewItemButtonfunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_buttonfunction is invalid. Received: " + tag);
      }
    }
    // Returns null only for an id outside 151 to 200.
    return null;
  }

  /**
   * Builds bindings for internal ids 201 to 239, from view_item_findearbuds to view_item_aianc.
   * This last block is only partly filled, leaving room for 32 more ids before a sixth method is
   * needed.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Holds 39 cases, for 201 to 239. A new id up to 250 would still route here, since (250 - 1) /
    // 50 = 4. Id 251 gives 5, for which getDataBinder has no case and returns null.
    switch(internalId) {
      // First case of the block: (201 - 1) / 50 = 4.
      case  LAYOUT_VIEWITEMFINDEARBUDS: {
        if ("layout/view_item_findearbuds_0".equals(tag)) {
          return new ViewItemFindearbudsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_findearbuds is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMMODESELECT: {
        if ("layout/view_item_modeselect_0".equals(tag)) {
          return new ViewItemModeselectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_modeselect is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSINGLEINFO: {
        if ("layout/view_item_single_info_0".equals(tag)) {
          return new ViewItemSingleInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_single_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSINGLESWITCH: {
        if ("layout/view_item_single_switch_0".equals(tag)) {
          return new ViewItemSingleSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_single_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSINGLEKEYFUNC: {
        if ("layout/view_item_singlekeyfunc_0".equals(tag)) {
          return new ViewItemSinglekeyfuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_singlekeyfunc is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSINGLEKV: {
        if ("layout/view_item_singlekv_0".equals(tag)) {
          return new ViewItemSinglekvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_singlekv is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSWITCHINFO: {
        if ("layout/view_item_switch_info_0".equals(tag)) {
          return new ViewItemSwitchInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_switch_info is invalid. Received: " + tag);
      }
      // view_item_themepager, themepager1 and themepager2 take 208, 209 and 210. Each tag is
      // checked whole, so the digit decides which binding is built.
      case  LAYOUT_VIEWITEMTHEMEPAGER: {
        if ("layout/view_item_themepager_0".equals(tag)) {
          return new ViewItemThemepagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_themepager is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMTHEMEPAGER1: {
        if ("layout/view_item_themepager1_0".equals(tag)) {
          return new ViewItemThemepager1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_themepager1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMTHEMEPAGER2: {
        if ("layout/view_item_themepager2_0".equals(tag)) {
          return new ViewItemThemepager2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_themepager2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMVOMLUEINFO: {
        if ("layout/view_item_vomlue_info_0".equals(tag)) {
          return new ViewItemVomlueInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_vomlue_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMODEITEMSELECT: {
        if ("layout/view_modeitem_select_0".equals(tag)) {
          return new ViewModeitemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_modeitem_select is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMUSICCONTROL: {
        if ("layout/view_music_control_0".equals(tag)) {
          return new ViewMusicControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_music_control is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMUTIBUTTONFUNCTION: {
        if ("layout/view_mutibuttonfunction_0".equals(tag)) {
          return new ViewMutibuttonfunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mutibuttonfunction is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSDMUSICCONTROL: {
        if ("layout/view_sdmusic_control_0".equals(tag)) {
          return new ViewSdmusicControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sdmusic_control is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTABINDICATOR: {
        if ("layout/view_tab_indicator_0".equals(tag)) {
          return new ViewTabIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tab_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLEBAR: {
        if ("layout/view_title_bar_0".equals(tag)) {
          return new ViewTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title_bar is invalid. Received: " + tag);
      }
      // view_v2_historydev (218) is the last of the first ascending run of names. The cases after
      // it start a second run at act_customeq_edit.
      case  LAYOUT_VIEWV2HISTORYDEV: {
        if ("layout/view_v2_historydev_0".equals(tag)) {
          return new ViewV2HistorydevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_v2_historydev is invalid. Received: " + tag);
      }
      // Id 219 begins the second run. act_customeq_edit is matched here, far from
      // act_customeq_edit2 in internalGetViewDataBinding0.
      case  LAYOUT_ACTCUSTOMEQEDIT: {
        if ("layout/act_customeq_edit_0".equals(tag)) {
          return new ActCustomeqEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_customeq_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIANCCONFIG: {
        if ("layout/activity_aianc_config_0".equals(tag)) {
          return new ActivityAiancConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aianc_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIANCSCENE: {
        if ("layout/activity_aianc_scene_0".equals(tag)) {
          return new ActivityAiancSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aianc_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIANCSTATUS: {
        if ("layout/activity_aianc_status_0".equals(tag)) {
          return new ActivityAiancStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aianc_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIPICKING: {
        if ("layout/activity_aipicking_0".equals(tag)) {
          return new ActivityAipickingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aipicking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEADACTIONCONFIG: {
        if ("layout/activity_head_action_config_0".equals(tag)) {
          return new ActivityHeadActionConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_head_action_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARHEALTH: {
        if ("layout/activity_hearhealth_0".equals(tag)) {
          return new ActivityHearhealthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hearhealth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPACEAUDIO: {
        if ("layout/activity_space_audio_0".equals(tag)) {
          return new ActivitySpaceAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_space_audio is invalid. Received: " + tag);
      }
      // fragment_watch_setting (singular, 227) is not frag_watch_settings (125). A view from the
      // latter carries a different tag and is dispatched to block 2.
      case  LAYOUT_FRAGMENTWATCHSETTING: {
        if ("layout/fragment_watch_setting_0".equals(tag)) {
          return new FragmentWatchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_setting is invalid. Received: " + tag);
      }
      // item_ai_state sorts before item_aianc_level because '_' comes before 'a' after the shared
      // "item_ai", giving it 228 and the other 229.
      case  LAYOUT_ITEMAISTATE: {
        if ("layout/item_ai_state_0".equals(tag)) {
          return new ItemAiStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAIANCLEVEL: {
        if ("layout/item_aianc_level_0".equals(tag)) {
          return new ItemAiancLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aianc_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAIANCMODEL: {
        if ("layout/item_aianc_model_0".equals(tag)) {
          return new ItemAiancModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aianc_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAIANCSCENE: {
        if ("layout/item_aianc_scene_0".equals(tag)) {
          return new ItemAiancSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aianc_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAIANCFUNCTION: {
        if ("layout/item_aiancfunction_0".equals(tag)) {
          return new ItemAiancfunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aiancfunction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADACTIONFUNC: {
        if ("layout/item_headaction_func_0".equals(tag)) {
          return new ItemHeadactionFuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_headaction_func is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADACTIONTYPE: {
        if ("layout/item_headaction_type_0".equals(tag)) {
          return new ItemHeadactionTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_headaction_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEYFUNCTION: {
        if ("layout/item_keyfunction_0".equals(tag)) {
          return new ItemKeyfunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keyfunction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOWERMANAGER: {
        if ("layout/item_powermanager_0".equals(tag)) {
          return new ItemPowermanagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_powermanager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPACEMODEL: {
        if ("layout/item_space_model_0".equals(tag)) {
          return new ItemSpaceModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_space_model is invalid. Received: " + tag);
      }
      case  LAYOUT_POPBOTTOMCONFIRM: {
        if ("layout/pop_bottom_confirm_0".equals(tag)) {
          return new PopBottomConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_bottom_confirm is invalid. Received: " + tag);
      }
      // Id 239 is the highest in use and equals the number of entries in INTERNAL_LAYOUT_ID_LOOKUP
      // and in InnerLayoutIdLookup.sKeys.
      case  LAYOUT_VIEWITEMAIANC: {
        if ("layout/view_item_aianc_0".equals(tag)) {
          return new ViewItemAiancBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_aianc is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside 201 to 239.
    return null;
  }

  /**
   * Entry point for one root view. The resource id selects an internal id, the internal id selects
   * a block method, and that method checks the tag and constructs the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and no constant is 0, so an
    // R.layout id not put in the static block yields 0 here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module, or any id missing from the table, skips everything below and
    // returns null.
    if (internalId > 0) {
      // The tag is read only after the layout is known to be registered. It is expected to be the
      // "layout/<name>_0" string that the chosen case compares.
      Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException before dispatch, so none of the block
      // methods needs its own null check.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the dense ids into blocks of 50. Ids 1 and 50 give 0, 51 gives 1,
      // 150 gives 2, 200 gives 3, and 239 gives 4.
      switch ((internalId - 1) / 50) {
        // Ids 1 to 50: the act_ layouts and the activity_ layouts up to activity_effect_detail.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100, activity_exercise through activity_user_info.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Ids 101 to 150: the rest of the activity_ layouts, the dialogs, the frag_ layouts and
        // the first fragment_ layouts.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Ids 151 to 200, from fragment_step_monthly to view_item_buttonfunction.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        // Ids 201 to 239, the only block with fewer than 50 cases.
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unregistered layout id, and for any block index above 4, which none of the
    // 239 ids produces.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. For every layout in this table it
   * returns null; the only other outcome is a RuntimeException when the layout is registered and
   * the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
          return null;
      }
    // Same lookup as the single-view overload: 0 means the layout is not registered here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is read. The other views in the array are not touched.
      Object tag = views[0].getTag();
      if (tag == null) {
          throw new RuntimeException("view must have a tag");
      }
    }
    // Both registered and unregistered layouts end here, with no binding built from the array.
    return null;
  }

  /**
   * Maps a view tag back to an R.layout id, the reverse of what the cases check. 0 stands for an
   * unknown tag, matching the 0 that INTERNAL_LAYOUT_ID_LOOKUP yields for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that nested class is not
    // initialized for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // 239 entries. Later calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // "layout/act_blood_ox_0" gives R.layout.act_blood_ox, while a tag such as
    // "layout/act_blood_ox_1" has no entry and gives 0. The null test keeps auto-unboxing of a
    // missing value from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 0 gives "_all", 1 gives "onClick" and 2 gives "viewData".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so any id other than 0, 1 or 2
    // gives null. That null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns four further mappers, one from each listed package, in the order they are added. A new
   * list and new mapper objects are made on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 equals the number of adds below, so the list does not grow while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.evterio.mvvmlibs.DataBinderMapperImpl());
    // The caller receives the list itself. Nothing here keeps a reference to it, so later changes
    // to it do not affect this mapper.
    return result;
  }

  /**
   * Holds the binding variable names read by convertBrIdToString. As a nested class, its table is
   * filled only when sKeys is first read, not when the outer class initializes.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three puts below. The ids used as keys are dense from 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all", the name data binding uses for a change that covers every property.
      sKeys.put(0, "_all");
      // Ids 1 and 2 are returned verbatim as the strings stored here. Adding a variable means
      // adding a put with the next id and raising the capacity to match.
      sKeys.put(1, "onClick");
      sKeys.put(2, "viewData");
    }
  }

  /**
   * Holder for the tag-to-layout map. Keeping it in a nested class means its 239 entries are built
   * only when getLayoutId first receives a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Turns a view tag back into its R.layout id, which is the reverse direction of
     * INTERNAL_LAYOUT_ID_LOOKUP. A HashMap built with 239 gets a 256-slot table and a threshold of
     * 192 at the default 0.75 load factor. Putting all 239 entries therefore resizes it once while
     * the class initializes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(239);

    static {
      // Each key is exactly the string the matching case compares against. Each value is the
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same layout's internal id, so a tag
      // round-trips to a resource id and then to an internal id.
      sKeys.put("layout/act_add_schedule_0", R.layout.act_add_schedule);
      // Round trip: "layout/act_blood_ox_0" gives R.layout.act_blood_ox, the table gives 2, and (2
      // - 1) / 50 = 0 sends it to internalGetViewDataBinding0, whose case accepts that same tag.
      sKeys.put("layout/act_blood_ox_0", R.layout.act_blood_ox);
      sKeys.put("layout/act_blood_press_0", R.layout.act_blood_press);
      sKeys.put("layout/act_breathe_rate_0", R.layout.act_breathe_rate);
      sKeys.put("layout/act_call_remind_guide_0", R.layout.act_call_remind_guide);
      sKeys.put("layout/act_customeq_edit2_0", R.layout.act_customeq_edit2);
      sKeys.put("layout/act_dial_online_list_0", R.layout.act_dial_online_list);
      sKeys.put("layout/act_earphone_alarmlist_0", R.layout.act_earphone_alarmlist);
      sKeys.put("layout/act_emergent_contact_0", R.layout.act_emergent_contact);
      sKeys.put("layout/act_measure_record_0", R.layout.act_measure_record);
      sKeys.put("layout/act_newly_added_quick_reply_0", R.layout.act_newly_added_quick_reply);
      sKeys.put("layout/act_notice_remind_0", R.layout.act_notice_remind);
      sKeys.put("layout/act_peaceful_measure_0", R.layout.act_peaceful_measure);
      sKeys.put("layout/act_pressure_measure_0", R.layout.act_pressure_measure);
      sKeys.put("layout/act_schedule_0", R.layout.act_schedule);
      sKeys.put("layout/act_select_contacts_0", R.layout.act_select_contacts);
      sKeys.put("layout/act_share_web_0", R.layout.act_share_web);
      sKeys.put("layout/act_sms_quick_reply_0", R.layout.act_sms_quick_reply);
      sKeys.put("layout/act_sms_remind_0", R.layout.act_sms_remind);
      sKeys.put("layout/act_sports_group_0", R.layout.act_sports_group);
      sKeys.put("layout/act_standby_dial_0", R.layout.act_standby_dial);
      sKeys.put("layout/act_target_remind_0", R.layout.act_target_remind);
      sKeys.put("layout/act_telephone_0", R.layout.act_telephone);
      sKeys.put("layout/act_telephone_s9_0", R.layout.act_telephone_s9);
      sKeys.put("layout/act_user_contact_0", R.layout.act_user_contact);
      sKeys.put("layout/act_watch_camera_0", R.layout.act_watch_camera);
      sKeys.put("layout/activity_advertise_0", R.layout.activity_advertise);
      sKeys.put("layout/activity_all_products_0", R.layout.activity_all_products);
      sKeys.put("layout/activity_all_sport_0", R.layout.activity_all_sport);
      sKeys.put("layout/activity_auto_dialog_0", R.layout.activity_auto_dialog);
      sKeys.put("layout/activity_background_setting_v2_0", R.layout.activity_background_setting_v2);
      sKeys.put("layout/activity_bind_turnon_watch_0", R.layout.activity_bind_turnon_watch);
      sKeys.put("layout/activity_binding_0", R.layout.activity_binding);
      // activity_blood_ox has its own key. HashMap keys compare by full string, so it never
      // collides with "layout/act_blood_ox_0".
      sKeys.put("layout/activity_blood_ox_0", R.layout.activity_blood_ox);
      sKeys.put("layout/activity_blood_ox_test_0", R.layout.activity_blood_ox_test);
      sKeys.put("layout/activity_blood_pressure_0", R.layout.activity_blood_pressure);
      sKeys.put("layout/activity_blood_pressure_test_0", R.layout.activity_blood_pressure_test);
      sKeys.put("layout/activity_camera_album_0", R.layout.activity_camera_album);
      sKeys.put("layout/activity_clock_setting_0", R.layout.activity_clock_setting);
      sKeys.put("layout/activity_compactness_0", R.layout.activity_compactness);
      sKeys.put("layout/activity_compactness_earphone_0", R.layout.activity_compactness_earphone);
      sKeys.put("layout/activity_customdialinfo_0", R.layout.activity_customdialinfo);
      sKeys.put("layout/activity_customeq_0", R.layout.activity_customeq);
      sKeys.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      sKeys.put("layout/activity_devices_list_0", R.layout.activity_devices_list);
      sKeys.put("layout/activity_dial_online_0", R.layout.activity_dial_online);
      sKeys.put("layout/activity_dialinfo_0", R.layout.activity_dialinfo);
      sKeys.put("layout/activity_diallocation_0", R.layout.activity_diallocation);
      sKeys.put("layout/activity_dialmarket_0", R.layout.activity_dialmarket);
      // If two puts used the same key, HashMap.put would keep only the later value, and
      // getLayoutId would return the later layout for both.
      sKeys.put("layout/activity_effect_detail_0", R.layout.activity_effect_detail);
      // The entry for id 51's layout. This map has no notion of blocks; only the internal id
      // decides which dispatch method is used.
      sKeys.put("layout/activity_exercise_0", R.layout.activity_exercise);
      sKeys.put("layout/activity_exercise2_0", R.layout.activity_exercise2);
      sKeys.put("layout/activity_findphone_notification_0", R.layout.activity_findphone_notification);
      sKeys.put("layout/activity_game_mode_config_0", R.layout.activity_game_mode_config);
      sKeys.put("layout/activity_health_0", R.layout.activity_health);
      sKeys.put("layout/activity_health_v2_0", R.layout.activity_health_v2);
      sKeys.put("layout/activity_health_web_0", R.layout.activity_health_web);
      sKeys.put("layout/activity_heart_rate_0", R.layout.activity_heart_rate);
      sKeys.put("layout/activity_heart_rate_setting_0", R.layout.activity_heart_rate_setting);
      sKeys.put("layout/activity_inear_config_0", R.layout.activity_inear_config);
      sKeys.put("layout/activity_keyfunction_select_0", R.layout.activity_keyfunction_select);
      sKeys.put("layout/activity_ledeffect_0", R.layout.activity_ledeffect);
      sKeys.put("layout/activity_localmusic_controller_0", R.layout.activity_localmusic_controller);
      sKeys.put("layout/activity_login_v2_0", R.layout.activity_login_v2);
      sKeys.put("layout/activity_memu_0", R.layout.activity_memu);
      sKeys.put("layout/activity_only_version_0", R.layout.activity_only_version);
      sKeys.put("layout/activity_pair_fail_0", R.layout.activity_pair_fail);
      sKeys.put("layout/activity_pair_phone_config_0", R.layout.activity_pair_phone_config);
      sKeys.put("layout/activity_pair_ready_0", R.layout.activity_pair_ready);
      sKeys.put("layout/activity_pair_success_0", R.layout.activity_pair_success);
      sKeys.put("layout/activity_password_switch_0", R.layout.activity_password_switch);
      sKeys.put("layout/activity_phy_edit_0", R.layout.activity_phy_edit);
      sKeys.put("layout/activity_phy_guide_0", R.layout.activity_phy_guide);
      sKeys.put("layout/activity_physiological_daily_0", R.layout.activity_physiological_daily);
      sKeys.put("layout/activity_powermanager_0", R.layout.activity_powermanager);
      sKeys.put("layout/activity_qrcode_watch_v2_0", R.layout.activity_qrcode_watch_v2);
      sKeys.put("layout/activity_register_v2_0", R.layout.activity_register_v2);
      sKeys.put("layout/activity_respiratory_0", R.layout.activity_respiratory);
      sKeys.put("layout/activity_scan_all_device_0", R.layout.activity_scan_all_device);
      sKeys.put("layout/activity_scan_earphone_0", R.layout.activity_scan_earphone);
      sKeys.put("layout/activity_scan_watch_0", R.layout.activity_scan_watch);
      sKeys.put("layout/activity_sdktest_0", R.layout.activity_sdktest);
      sKeys.put("layout/activity_show_bletip_0", R.layout.activity_show_bletip);
      sKeys.put("layout/activity_show_connectbluetooth_0", R.layout.activity_show_connectbluetooth);
      sKeys.put("layout/activity_sleep_0", R.layout.activity_sleep);
      sKeys.put("layout/activity_sport_0", R.layout.activity_sport);
      sKeys.put("layout/activity_sport_detail_0", R.layout.activity_sport_detail);
      sKeys.put("layout/activity_sport_detail2_0", R.layout.activity_sport_detail2);
      // A tag that is misspelled here, but still correct in its case, makes getLayoutId return 0
      // for that layout while getDataBinder keeps working.
      sKeys.put("layout/activity_sport_detail2_backup_0", R.layout.activity_sport_detail2_backup);
      sKeys.put("layout/activity_sport_finish_0", R.layout.activity_sport_finish);
      sKeys.put("layout/activity_sport_goal_0", R.layout.activity_sport_goal);
      sKeys.put("layout/activity_sport_setting_0", R.layout.activity_sport_setting);
      sKeys.put("layout/activity_step_count_0", R.layout.activity_step_count);
      sKeys.put("layout/activity_stepsinfo_0", R.layout.activity_stepsinfo);
      sKeys.put("layout/activity_subitem_list_0", R.layout.activity_subitem_list);
      sKeys.put("layout/activity_text_color_0", R.layout.activity_text_color);
      sKeys.put("layout/activity_theme_list_v2_0", R.layout.activity_theme_list_v2);
      sKeys.put("layout/activity_theme_selected_0", R.layout.activity_theme_selected);
      sKeys.put("layout/activity_up_to_standard_0", R.layout.activity_up_to_standard);
      // activity_user_info and activity_user_info_v3 on the next line are separate keys that
      // differ only by the "_v3" before the suffix.
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_user_info_v3_0", R.layout.activity_user_info_v3);
      sKeys.put("layout/activity_v2_allearphone_0", R.layout.activity_v2_allearphone);
      sKeys.put("layout/activity_v2_connectdevie_0", R.layout.activity_v2_connectdevie);
      sKeys.put("layout/activity_v2_main_0", R.layout.activity_v2_main);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_watch_background_guide_0", R.layout.activity_watch_background_guide);
      sKeys.put("layout/activity_watch_detail_0", R.layout.activity_watch_detail);
      sKeys.put("layout/activity_watch_pwd_0", R.layout.activity_watch_pwd);
      sKeys.put("layout/activity_watchsetting_camera_0", R.layout.activity_watchsetting_camera);
      sKeys.put("layout/activity_watchsetting_healthmonitor_0", R.layout.activity_watchsetting_healthmonitor);
      sKeys.put("layout/activity_watchsetting_itemlist_0", R.layout.activity_watchsetting_itemlist);
      sKeys.put("layout/activity_watchsetting_more_0", R.layout.activity_watchsetting_more);
      sKeys.put("layout/activity_watchsetting_moresetting_0", R.layout.activity_watchsetting_moresetting);
      sKeys.put("layout/activity_watchsetting_notification_0", R.layout.activity_watchsetting_notification);
      sKeys.put("layout/activity_watchsetting_notification_others_0", R.layout.activity_watchsetting_notification_others);
      sKeys.put("layout/activity_watchsetting_second_0", R.layout.activity_watchsetting_second);
      sKeys.put("layout/activity_watchsetting_today_target_0", R.layout.activity_watchsetting_today_target);
      sKeys.put("layout/activity_weather_0", R.layout.activity_weather);
      sKeys.put("layout/dialog_affair_popup_0", R.layout.dialog_affair_popup);
      sKeys.put("layout/dialog_eq_custom_new_0", R.layout.dialog_eq_custom_new);
      sKeys.put("layout/dialog_watch_firmware_update_0", R.layout.dialog_watch_firmware_update);
      sKeys.put("layout/dialog_wheelview_0", R.layout.dialog_wheelview);
      // The first frag_ key. Its value is R.layout.frag_map_google, which the layout table maps to
      // 123.
      sKeys.put("layout/frag_map_google_0", R.layout.frag_map_google);
      sKeys.put("layout/frag_watch_exercise_0", R.layout.frag_watch_exercise);
      sKeys.put("layout/frag_watch_settings_0", R.layout.frag_watch_settings);
      sKeys.put("layout/fragment_ai_0", R.layout.fragment_ai);
      sKeys.put("layout/fragment_blood_ox_daily_0", R.layout.fragment_blood_ox_daily);
      sKeys.put("layout/fragment_blood_ox_monthly_0", R.layout.fragment_blood_ox_monthly);
      sKeys.put("layout/fragment_blood_ox_weekly_0", R.layout.fragment_blood_ox_weekly);
      sKeys.put("layout/fragment_blood_pressure_daily_0", R.layout.fragment_blood_pressure_daily);
      sKeys.put("layout/fragment_blood_pressure_month_0", R.layout.fragment_blood_pressure_month);
      sKeys.put("layout/fragment_blood_pressure_week_0", R.layout.fragment_blood_pressure_week);
      sKeys.put("layout/fragment_breathe_daily_0", R.layout.fragment_breathe_daily);
      sKeys.put("layout/fragment_breathe_monthly_0", R.layout.fragment_breathe_monthly);
      sKeys.put("layout/fragment_breathe_weekly_0", R.layout.fragment_breathe_weekly);
      sKeys.put("layout/fragment_clock_setting_0", R.layout.fragment_clock_setting);
      sKeys.put("layout/fragment_daily_0", R.layout.fragment_daily);
      sKeys.put("layout/fragment_device_v2_0", R.layout.fragment_device_v2);
      sKeys.put("layout/fragment_emotion_daily_0", R.layout.fragment_emotion_daily);
      sKeys.put("layout/fragment_emotion_monthly_0", R.layout.fragment_emotion_monthly);
      sKeys.put("layout/fragment_emotion_weekly_0", R.layout.fragment_emotion_weekly);
      sKeys.put("layout/fragment_health_explain_0", R.layout.fragment_health_explain);
      sKeys.put("layout/fragment_monthly_0", R.layout.fragment_monthly);
      sKeys.put("layout/fragment_pressure_daily_0", R.layout.fragment_pressure_daily);
      sKeys.put("layout/fragment_pressure_monthly_0", R.layout.fragment_pressure_monthly);
      sKeys.put("layout/fragment_pressure_weekly_0", R.layout.fragment_pressure_weekly);
      sKeys.put("layout/fragment_sleep_daily_0", R.layout.fragment_sleep_daily);
      sKeys.put("layout/fragment_sleep_month_0", R.layout.fragment_sleep_month);
      sKeys.put("layout/fragment_sleep_week_0", R.layout.fragment_sleep_week);
      sKeys.put("layout/fragment_step_daily_0", R.layout.fragment_step_daily);
      sKeys.put("layout/fragment_step_monthly_0", R.layout.fragment_step_monthly);
      sKeys.put("layout/fragment_step_weekly_0", R.layout.fragment_step_weekly);
      sKeys.put("layout/fragment_v2_buttoninfo_0", R.layout.fragment_v2_buttoninfo);
      sKeys.put("layout/fragment_v2_device_status_0", R.layout.fragment_v2_device_status);
      sKeys.put("layout/fragment_v2_deviceinfo_0", R.layout.fragment_v2_deviceinfo);
      sKeys.put("layout/fragment_v2_eqinfo_0", R.layout.fragment_v2_eqinfo);
      sKeys.put("layout/fragment_v2_nolistmain_0", R.layout.fragment_v2_nolistmain);
      sKeys.put("layout/fragment_v2_scanqcyearphone_0", R.layout.fragment_v2_scanqcyearphone);
      sKeys.put("layout/fragment_v3_nolistmain_0", R.layout.fragment_v3_nolistmain);
      sKeys.put("layout/fragment_watch_exercise_0", R.layout.fragment_watch_exercise);
      sKeys.put("layout/fragment_watch_status_v2_0", R.layout.fragment_watch_status_v2);
      sKeys.put("layout/fragment_weekly_0", R.layout.fragment_weekly);
      sKeys.put("layout/item_eq_info_market_0", R.layout.item_eq_info_market);
      sKeys.put("layout/item_watch_appnotifiy_other_switch_0", R.layout.item_watch_appnotifiy_other_switch);
      sKeys.put("layout/item_watch_appnotifiy_switch_0", R.layout.item_watch_appnotifiy_switch);
      sKeys.put("layout/item_watch_dial_online_0", R.layout.item_watch_dial_online);
      sKeys.put("layout/item_watch_itemlist_0", R.layout.item_watch_itemlist);
      // "layout/item_watchdial_0" is a key of its own. The longer item_watchdial_* tags are
      // separate keys, not prefix matches.
      sKeys.put("layout/item_watchdial_0", R.layout.item_watchdial);
      sKeys.put("layout/item_watchdial_custom_0", R.layout.item_watchdial_custom);
      sKeys.put("layout/item_watchdial_location_0", R.layout.item_watchdial_location);
      sKeys.put("layout/item_watchdial_section_title_0", R.layout.item_watchdial_section_title);
      sKeys.put("layout/item_watchdial_title_0", R.layout.item_watchdial_title);
      sKeys.put("layout/itemview_eqinfo_0", R.layout.itemview_eqinfo);
      sKeys.put("layout/itemview_phoneconfig_top_0", R.layout.itemview_phoneconfig_top);
      sKeys.put("layout/itemview_phoneconfig_view1_0", R.layout.itemview_phoneconfig_view1);
      sKeys.put("layout/itemview_phoneconfig_view2_0", R.layout.itemview_phoneconfig_view2);
      sKeys.put("layout/itemview_phoneconfig_view3_0", R.layout.itemview_phoneconfig_view3);
      sKeys.put("layout/itemview_subanc_0", R.layout.itemview_subanc);
      sKeys.put("layout/layout_analysis_0", R.layout.layout_analysis);
      sKeys.put("layout/layout_analysis_top_0", R.layout.layout_analysis_top);
      sKeys.put("layout/layout_emotion_scal_top_0", R.layout.layout_emotion_scal_top);
      sKeys.put("layout/layout_exercise_bottom_0", R.layout.layout_exercise_bottom);
      sKeys.put("layout/layout_heart_rate_0", R.layout.layout_heart_rate);
      sKeys.put("layout/layout_heartrate_avg_0", R.layout.layout_heartrate_avg);
      sKeys.put("layout/layout_heartrate_range_top_0", R.layout.layout_heartrate_range_top);
      sKeys.put("layout/layout_mood_analysis_0", R.layout.layout_mood_analysis);
      sKeys.put("layout/layout_pressure_analysis_0", R.layout.layout_pressure_analysis);
      sKeys.put("layout/layout_pressure_avg_0", R.layout.layout_pressure_avg);
      sKeys.put("layout/layout_sleep_avg_0", R.layout.layout_sleep_avg);
      sKeys.put("layout/layout_sleep_avg_week_0", R.layout.layout_sleep_avg_week);
      sKeys.put("layout/layout_sleep_tip_0", R.layout.layout_sleep_tip);
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
      sKeys.put("layout/v2view_customeq_layout_0", R.layout.v2view_customeq_layout);
      sKeys.put("layout/v2view_music_controller_0", R.layout.v2view_music_controller);
      sKeys.put("layout/view_alarm_tip_0", R.layout.view_alarm_tip);
      sKeys.put("layout/view_changecolor_tip_0", R.layout.view_changecolor_tip);
      sKeys.put("layout/view_custom_hor_0", R.layout.view_custom_hor);
      sKeys.put("layout/view_item_anc_percentlavel_0", R.layout.view_item_anc_percentlavel);
      sKeys.put("layout/view_item_anc_sence_percent_0", R.layout.view_item_anc_sence_percent);
      sKeys.put("layout/view_item_buttonfunction_0", R.layout.view_item_buttonfunction);
      sKeys.put("layout/view_item_findearbuds_0", R.layout.view_item_findearbuds);
      sKeys.put("layout/view_item_modeselect_0", R.layout.view_item_modeselect);
      sKeys.put("layout/view_item_single_info_0", R.layout.view_item_single_info);
      sKeys.put("layout/view_item_single_switch_0", R.layout.view_item_single_switch);
      sKeys.put("layout/view_item_singlekeyfunc_0", R.layout.view_item_singlekeyfunc);
      sKeys.put("layout/view_item_singlekv_0", R.layout.view_item_singlekv);
      sKeys.put("layout/view_item_switch_info_0", R.layout.view_item_switch_info);
      sKeys.put("layout/view_item_themepager_0", R.layout.view_item_themepager);
      sKeys.put("layout/view_item_themepager1_0", R.layout.view_item_themepager1);
      sKeys.put("layout/view_item_themepager2_0", R.layout.view_item_themepager2);
      sKeys.put("layout/view_item_vomlue_info_0", R.layout.view_item_vomlue_info);
      sKeys.put("layout/view_modeitem_select_0", R.layout.view_modeitem_select);
      sKeys.put("layout/view_music_control_0", R.layout.view_music_control);
      sKeys.put("layout/view_mutibuttonfunction_0", R.layout.view_mutibuttonfunction);
      sKeys.put("layout/view_sdmusic_control_0", R.layout.view_sdmusic_control);
      sKeys.put("layout/view_tab_indicator_0", R.layout.view_tab_indicator);
      sKeys.put("layout/view_title_bar_0", R.layout.view_title_bar);
      // Last key of the first ascending run. Its value maps to internal id 218.
      sKeys.put("layout/view_v2_historydev_0", R.layout.view_v2_historydev);
      // Starts the second run. Its value maps to internal id 219, the first id after the original
      // 218.
      sKeys.put("layout/act_customeq_edit_0", R.layout.act_customeq_edit);
      sKeys.put("layout/activity_aianc_config_0", R.layout.activity_aianc_config);
      sKeys.put("layout/activity_aianc_scene_0", R.layout.activity_aianc_scene);
      sKeys.put("layout/activity_aianc_status_0", R.layout.activity_aianc_status);
      sKeys.put("layout/activity_aipicking_0", R.layout.activity_aipicking);
      sKeys.put("layout/activity_head_action_config_0", R.layout.activity_head_action_config);
      sKeys.put("layout/activity_hearhealth_0", R.layout.activity_hearhealth);
      sKeys.put("layout/activity_space_audio_0", R.layout.activity_space_audio);
      sKeys.put("layout/fragment_watch_setting_0", R.layout.fragment_watch_setting);
      sKeys.put("layout/item_ai_state_0", R.layout.item_ai_state);
      sKeys.put("layout/item_aianc_level_0", R.layout.item_aianc_level);
      sKeys.put("layout/item_aianc_model_0", R.layout.item_aianc_model);
      sKeys.put("layout/item_aianc_scene_0", R.layout.item_aianc_scene);
      sKeys.put("layout/item_aiancfunction_0", R.layout.item_aiancfunction);
      sKeys.put("layout/item_headaction_func_0", R.layout.item_headaction_func);
      sKeys.put("layout/item_headaction_type_0", R.layout.item_headaction_type);
      sKeys.put("layout/item_keyfunction_0", R.layout.item_keyfunction);
      sKeys.put("layout/item_powermanager_0", R.layout.item_powermanager);
      sKeys.put("layout/item_space_model_0", R.layout.item_space_model);
      sKeys.put("layout/pop_bottom_confirm_0", R.layout.pop_bottom_confirm);
      // The 239th put. At the default load factor the map passes its 192-entry threshold before
      // this point, so the table has already grown once by the time the static block ends.
      sKeys.put("layout/view_item_aianc_0", R.layout.view_item_aianc);
    }
  }
}
