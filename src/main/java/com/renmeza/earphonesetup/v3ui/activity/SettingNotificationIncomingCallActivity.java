/*
 * Screen for turning incoming-call alerts on or off. It loads the stored record for the phone-call
 * entry, shows its notify flag in a switch, and writes the flag back when the user toggles it.
 * Turning the switch on first checks call-related runtime permissions. If any are missing, a
 * dialog offers to request them and marks registration as pending; if none are missing, the watch
 * manager's phone state listener is registered at once. onResume redraws the switch and permission
 * tip, and it completes a pending registration once every permission is granted.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingNotificationBinding;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.AlarmTipView;
import com.renmeza.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 来电提醒
 */
public class SettingNotificationIncomingCallActivity extends BaseTitleActivity {

    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();
    private ActivityWatchsettingNotificationBinding mBinding;
    /**
     * Row stored under the key default.phonecall. When no such row exists this stays null, and the
     * switch is then neither saved nor redrawn from it.
     */
    private NotificationAppBean incomingCallAppBean;
    private SettingNotificationIncomingCallActivity mActivity;
    /**
     * Set when the user accepts the permission dialog. onResume runs after the system permission
     * prompt closes, so it can then register the phone listener once and clear this flag.
     */
    private boolean registerPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingNotificationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mActivity = this;
        initTitleLayout(R.string.watch_setting_incomingcall);
        mBinding.messageTitleview.setText(R.string.watch_setting_incomingcall);
        mBinding.messageInfotext.setText(R.string.watch_setting_incomingcall_tip);
        incomingCallAppBean = LitePal.where("appPackage = ?","default.phonecall").findFirst(NotificationAppBean.class);
        initEventListener();
    }

    private void initEventListener() {
        mBinding.messageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user taps change the database. setChecked calls, such as the one in intiView,
            // also reach this listener when they change the state.
            if(buttonView.isPressed()){
                if(isChecked){
                    String[] permission = checkCallPermiss();
                    if(permission.length>0){
                        DialogUtilsV2.createPermissionDialog(mContext,getString(R.string.watch_notify_tip_title),
                                getString(R.string.watch_notify_callpermission),
                                getString(R.string.backset_permission),
                                getString(R.string.dialog_cancel),new DialogUtilsV2.CommonDialogListener() {
                                    @Override
                                    public boolean onOk() {
                                        // Accepting stores the flag as on before the grant is
                                        // known. Registration waits for onResume.
                                        if(incomingCallAppBean!=null){
                                            incomingCallAppBean.setNotify(true);
                                            incomingCallAppBean.saveToDB();
                                        }
                                        registerPending = true;
                                        PermissionUtil.requestCommonPermission(mActivity,permission);
                                        return true;
                                    }
                                    @Override
                                    public boolean onCancel() {
                                        if(incomingCallAppBean!=null){
                                            incomingCallAppBean.setNotify(false);
                                            incomingCallAppBean.saveToDB();
                                        }
                                        // Cancel stores the flag as off and flips the switch back.
                                        // That setChecked is not a press, so it only reaches
                                        // intiView.
                                        buttonView.setChecked(false);
                                        return true;
                                    }
                                }).show();
                    }
                    else {
                        if(incomingCallAppBean!=null){
                            incomingCallAppBean.setNotify(true);
                            incomingCallAppBean.saveToDB();
                        }
                        QCYWatchManager.getInstance().registerPhoneStateListener();
                    }
                }
                else{
                    if(incomingCallAppBean!=null){
                        incomingCallAppBean.setNotify(false);
                        incomingCallAppBean.saveToDB();
                    }
                }
            }
            // Runs on every change, pressed or not, to bring the switch and tip back in line with
            // the stored flag.
            intiView();
        });
    }

    private void intiView(){
        if(incomingCallAppBean!=null){
            boolean isOpen = incomingCallAppBean.isNotify();
            mBinding.messageSwitch.setChecked(isOpen);
            // Cleared first because intiView runs on each resume and each change. Without this,
            // tips would pile up.
            mBinding.permissionTiplayout.removeAllViews();
            LinearLayout.LayoutParams tipyoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipyoutParams.bottomMargin = 5;
            if(isOpen){
                String[] permission = checkCallPermiss();
                if(permission.length>0){
                    // Tapping the tip requests the same permissions but does not set
                    // registerPending, so onResume will not register the listener after this
                    // grant.
                    AlarmTipView alarmTipView = new AlarmTipView(mContext,getString(R.string.watch_tip_call),()->{
                        PermissionUtil.requestCommonPermission(this,permission);
                    });
                    mBinding.permissionTiplayout.addView(alarmTipView,tipyoutParams);
                }
            }
        }
    }

    /**
     * Builds the list of missing call permissions, which is empty when all are granted. For
     * example, if answer-call is granted but the call-log check fails, the list is READ_CALL_LOG,
     * READ_PHONE_STATE and CALL_PHONE, plus READ_CONTACTS if contacts are also denied. Contacts
     * are never requested on their own.
     */
    private String[] checkCallPermiss(){
        List<String> permissionList = new ArrayList<>();
        boolean checkAnswerCallPhone  = PermissionUtil.checkAnswerCallPhonePermission(this);
        if(!checkAnswerCallPhone){
            permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        if(!checkAnswerCallPhone||!PermissionUtil.checkCallLogPermission(this)){
            permissionList.add(Manifest.permission.READ_CALL_LOG);
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
            permissionList.add(Manifest.permission.CALL_PHONE);
        }
        if(permissionList.size()>0){
            if(!PermissionUtil.checkContactPermission(mContext)){
                permissionList.add(Manifest.permission.READ_CONTACTS);
            }
        }
        String[] permission = new String[permissionList.size()];
        permissionList.toArray(permission);
        return permission;
    }

    @Override
    protected void onResume() {
        super.onResume();
        intiView();
        // Registers only if a dialog grant is pending, the flag is still on and no permission is
        // missing. After a denied request the flag stays pending for a later resume.
        if(registerPending && incomingCallAppBean!=null && incomingCallAppBean.isNotify()
                && checkCallPermiss().length==0){
            registerPending = false;
            QCYWatchManager.getInstance().registerPhoneStateListener();
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }
}
