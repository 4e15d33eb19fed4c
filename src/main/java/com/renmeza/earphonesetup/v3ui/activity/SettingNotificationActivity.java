/*
 * Settings screen for watch notifications. It has a master message switch that depends on the
 * system notification-listener permission, and a list of per-app notify toggles loaded from the
 * LitePal NotificationAppBean table. intiView reconciles the switch and the permission hint rows
 * with the current grant state. refreshAppList rebuilds the rows from the database, and onResume
 * runs both in that order. The switch listener and the row click handler write through
 * APPNotificationMamager, the database and QCYWatchManager. isSetMessage carries the user's choice
 * to enable messages across the trip to system settings, so a later resume can turn the switch on
 * once access is granted.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingNotificationBinding;
import com.renmeza.earphonesetup.manager.AnimationManager;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v3ui.adapter.WatchAppNotifyAdapter;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.AlarmTipView;
import com.renmeza.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Comparator;

import org.litepal.LitePal;

public class SettingNotificationActivity extends BaseTitleActivity {
    private ActivityWatchsettingNotificationBinding mBinding;
    private SettingNotificationActivity mActivity;

    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();

    private WatchAppNotifyAdapter appsNotifyAdapter;

    /**
     * This same list instance is cleared, refilled and handed to the adapter on every refresh.
     */
    private ArrayList<NotificationAppBean> appLists;

    private AnimationManager animationManager;

    /**
     * Set only when the user accepts the dialog that opens the listener settings. intiView clears
     * it, but only once it finds listener access enabled.
     */
    private boolean isSetMessage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingNotificationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mActivity = this;

        initTitleLayout(R.string.watch_setting_notify);

        appLists = new ArrayList<>();
        animationManager = new AnimationManager(this);

        initSupportAppList();
        initEventListener();

        // onResume, which follows onCreate, calls refreshAppList again, so on first launch the
        // list is built twice with the same contents.
        refreshAppList();
    }

    private void refreshAppList(){
        // Reads every stored app row; the list is rebuilt from the database each time rather than
        // updated in place.
        ArrayList<NotificationAppBean> applist = (ArrayList<NotificationAppBean>) LitePal.findAll(NotificationAppBean.class);
        if(appLists == null){
            appLists = new ArrayList<>();
        }

        // Clearing before refilling keeps repeated resumes from duplicating rows.
        appLists.clear();

        if(applist != null && !applist.isEmpty()){
            for(NotificationAppBean model : applist){
                // Rows for the phone-call and SMS entries are left out of the list shown here.
                if(!model.getAppPackage().equals("default.phonecall") && !model.getAppPackage().equals("default.sms")){
                    appLists.add(model);
                }
            }
        }

        // Puts built-in apps before custom ones and returns 0 within each group. List.sort is
        // stable, so the database order is kept inside each group; for example, [customA,
        // builtinB, customC] becomes [builtinB, customA, customC].
        appLists.sort(new Comparator<NotificationAppBean>() {
            @Override
            public int compare(NotificationAppBean lhs, NotificationAppBean rhs) {
                if(lhs != null && rhs != null){
                    if(lhs.isCustom() && !rhs.isCustom()){
                        return 1;
                    }else if(!lhs.isCustom() && rhs.isCustom()){
                        return -1;
                    }
                    return 0;
                }
                return 0;
            }
        });

        // The "Other apps" row is built in memory, never saved, and appended after sorting, so it
        // always stays last.
        NotificationAppBean other = new NotificationAppBean();
        other.setAppPackage("default.other");
        other.setAppName(getString(R.string.watch_settting_addotherapp));
        other.setAppIcon("asset:///image/watchapp_other.png");
        appLists.add(other);

        appsNotifyAdapter.setAppList(appLists);
    }

    private void initSupportAppList() {
        appsNotifyAdapter = new WatchAppNotifyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        mBinding.appListview.setLayoutManager(linearLayoutManager);
        mBinding.appListview.setAdapter(appsNotifyAdapter);
        appsNotifyAdapter.setOnItemClickListener((position, item) -> {
            NotificationAppBean appBean = item;
            // The synthetic row opens the other-apps screen and returns before the toggle code, so
            // it is never flipped or saved.
            if(appBean.getAppPackage().equals("default.other")){
                Intent intent = new Intent(mContext, SettingNotificationOtherActivity.class);
                startActivity(intent);
                return;
            }

            if(appBean.getAppPackage().equals("default.phonecall")){
                // The permission dialog appears only when notify is being turned on and
                // checkCallPermiss finds something missing. Either way, the toggle below still
                // flips and saves the row.
                if(!appBean.isNotify()){
                    String[] callPermiss = checkCallPermiss();
                    if(callPermiss.length > 0){
                        DialogUtilsV2.createPermissionDialog(mContext, getString(R.string.watch_notify_tip_title),
                                        getString(R.string.watch_notify_callpermission),
                                        getString(R.string.backset_permission),
                                        getString(R.string.dialog_cancel),
                                        new DialogUtilsV2.CommonDialogListener() {
                                    @Override
                                    public boolean onOk() {
                                        PermissionUtil.requestCommonPermission(mActivity, callPermiss);
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel() {
                                        return true;
                                    }
                                }).show();
                    }
                }
            }else if(appBean.getAppPackage().equals("default.sms")){

                // As with calls, the SMS permission prompt only appears when enabling; the dialog
                // does not block the toggle.
                if(!appBean.isNotify()){
                    if(!PermissionUtil.checkCommonPermission(mContext, Manifest.permission.RECEIVE_SMS)){
                        DialogUtilsV2.createMessageDialog(mContext,
                                getString(R.string.watch_notify_tip_title),
                                getString(R.string.watch_notify_smspermission),
                                getString(R.string.backset_permission),
                                getString(R.string.dialog_cancel),
                                new DialogUtilsV2.CommonDialogListener() {
                                    @Override
                                    public boolean onOk() {
                                        PermissionUtil.requestCommonPermission(mActivity, new String[]{Manifest.permission.RECEIVE_SMS});
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel() {
                                        return true;
                                    }
                                }).show();
                    }
                }

                qcyWatchManager.setSMSNotification(!appBean.isNotify());
            }

            // Every tap except the "Other" row flips and saves the row and redraws only that
            // position. intiView then rebuilds the permission hints, which depend on the SMS
            // state.
            appBean.setNotify(!appBean.isNotify());
            appBean.save();
            appsNotifyAdapter.notifyItemChanged(position);
            intiView();
        });
    }

    private void initEventListener(){
        mBinding.messageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed separates user taps from setChecked calls made by intiView. Only a user
            // tap writes the switch setting; programmatic changes just show or hide the list.
            if(buttonView.isPressed()){
                if(isChecked){
                    // Turning messages on without listener access saves nothing yet. OK records
                    // isSetMessage and opens the system listener settings; Cancel unchecks the
                    // switch, and intiView then stores the switch as off.
                    if(!checkNotificationListener()){
                        DialogUtilsV2.createMessageDialog(mContext,
                                getString(R.string.watch_notify_tip_title),
                                getString(R.string.watch_notify_permission),
                                getString(R.string.backset_goto),
                                getString(R.string.dialog_cancel),
                                new DialogUtilsV2.CommonDialogListener() {
                                    @Override
                                    public boolean onOk() {
                                        isSetMessage = true;
                                        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                        startActivity(intent);
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel() {
                                        buttonView.setChecked(false);
                                        intiView();
                                        return true;
                                    }
                                }).show();

                    }else{
                        // VISIBLE is set before the fade-in so the animation can be seen; the
                        // setting is saved only here, after listener access is confirmed.
                        mBinding.appListview.setVisibility(View.VISIBLE);
                        animationManager.simpleAnimation(mBinding.appListview, R.anim.alpha_show_200, new AnimationManager.AnimationFinishListener() {
                            @Override
                            public void onAnimationFinish(View v) {

                            }
                        });

                        APPNotificationMamager.setMessageNotifySwitch(isChecked);
                    }
                }else{
                    // Turning off saves at once, clears the hint rows and hides the list.
                    APPNotificationMamager.setMessageNotifySwitch(isChecked);
                    mBinding.permissionTiplayout.removeAllViews();
                    animationManager.simpleAnimation(mBinding.appListview, R.anim.alpha_hide_200, new AnimationManager.AnimationFinishListener() {
                        @Override
                        public void onAnimationFinish(View v) {
                            // GONE is applied in the finish callback so the 200 ms fade-out plays
                            // before the list disappears.
                            mBinding.appListview.setVisibility(View.GONE);
                        }
                    });
                }
            }else{
                if(isChecked){
                    mBinding.appListview.setVisibility(View.VISIBLE);
                    animationManager.simpleAnimation(mBinding.appListview, R.anim.alpha_show_200, new AnimationManager.AnimationFinishListener() {
                        @Override
                        public void onAnimationFinish(View v) {

                        }
                    });
                }else{
                    mBinding.permissionTiplayout.removeAllViews();
                    animationManager.simpleAnimation(mBinding.appListview, R.anim.alpha_hide_200, new AnimationManager.AnimationFinishListener() {
                        @Override
                        public void onAnimationFinish(View v) {
                            mBinding.appListview.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    private void intiView(){
        if(checkNotificationListener()){
            // The user is returning from system settings with access now granted, so the switch
            // the user asked for is stored as on, the flag is cleared and the list is shown.
            if(isSetMessage){
                APPNotificationMamager.setMessageNotifySwitch(true);
                isSetMessage = false;

                mBinding.appListview.setVisibility(View.VISIBLE);
                animationManager.simpleAnimation(mBinding.appListview, R.anim.alpha_show_200, new AnimationManager.AnimationFinishListener() {
                    @Override
                    public void onAnimationFinish(View v) {

                    }
                });
            }

            boolean isMessageNotify = APPNotificationMamager.isMessageOpen();
            // This setChecked call re-enters the switch listener through its non-pressed branch,
            // which shows or hides the list to match the stored value.
            mBinding.messageSwitch.setChecked(isMessageNotify);

            // Hint rows are rebuilt from scratch each time, so granted permissions drop out. The
            // SMS and contacts hints appear only while both the message switch and SMS notify are
            // on.
            mBinding.permissionTiplayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so this is 5 px regardless of screen density.
            params.bottomMargin = 5;
            if(isMessageNotify && APPNotificationMamager.isSMSOpen()){
                if(!PermissionUtil.checkCommonPermission(mContext, Manifest.permission.RECEIVE_SMS)){
                    // Tapping the hint requests the missing permission directly; the next resume
                    // removes the hint once it is granted.
                    AlarmTipView tipView = new AlarmTipView(mContext, getString(R.string.watch_tip_sms), () -> PermissionUtil.requestCommonPermission(SettingNotificationActivity.this, new String[]{Manifest.permission.RECEIVE_SMS}));
                    mBinding.permissionTiplayout.addView(tipView, params);
                }
                if(!PermissionUtil.checkContactPermission(mContext)){
                    AlarmTipView tipView = new AlarmTipView(mContext, getString(R.string.watch_tip_contact), () -> PermissionUtil.requestCommonPermission(SettingNotificationActivity.this, new String[]{Manifest.permission.READ_CONTACTS}));
                    mBinding.permissionTiplayout.addView(tipView, params);
                }
            }
        }else{
            // Without listener access the stored switch is forced off. isSetMessage is left as it
            // is, so a later resume that finds access granted still turns messages on.
            APPNotificationMamager.setMessageNotifySwitch(false);
            mBinding.messageSwitch.setChecked(false);
        }
    }

    /**
     * Collects the permissions needed for call notifications that are not yet granted, returning
     * an empty array when nothing is missing. If answer-call is denied, the result is
     * ANSWER_PHONE_CALLS, READ_CALL_LOG, READ_PHONE_STATE and CALL_PHONE, plus READ_CONTACTS if
     * contacts are denied, so five at most. If answer-call and call log are both granted, the
     * result is empty and contacts are not checked.
     */
    private String[] checkCallPermiss(){
        ArrayList<String> permissList = new ArrayList<>();

        boolean isAnswerCallPhone = PermissionUtil.checkAnswerCallPhonePermission(this);
        if(!isAnswerCallPhone){
            permissList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }

        if(!isAnswerCallPhone || !PermissionUtil.checkCallLogPermission(this)){
            permissList.add(Manifest.permission.READ_CALL_LOG);
            permissList.add(Manifest.permission.READ_PHONE_STATE);
            permissList.add(Manifest.permission.CALL_PHONE);
        }

        if(permissList.size() > 0){
            if(!PermissionUtil.checkContactPermission(mContext)){
                permissList.add(Manifest.permission.READ_CONTACTS);
            }
        }

        return permissList.toArray(new String[permissList.size()]);
    }

    private boolean checkNotificationListener() {
        return SettingUtils.isNotificationListenerEnabled(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The switch and hints are reconciled first, including after a return from system
        // settings, and then the rows are reloaded from the database.
        intiView();
        refreshAppList();
    }

    /**
     * View-taking click handler that leaves the screen as the back key does.
     */
    public void backClick(View view){
        onBackPressed();
    }
}
