/*
 * Lists user-installed apps so the user can pick extra apps for notifications. It loads every
 * saved notification record, shows an empty list with a loading view, then scans installed
 * packages on a worker thread. From that scan it builds beans for apps that have no saved record
 * or a saved record of type 4. The finished list, ordered by the pinyin of each app name, goes to
 * the adapter on the UI thread. Tapping a row toggles its custom flag: the record is either saved
 * with notify on or every saved row for that package is deleted.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingNotificationOthersBinding;
import com.renmeza.earphonesetup.v3ui.adapter.WatchAppNotifyOtherAdapter;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;
import com.renmeza.manager.ThreadPoolManager;
import com.sahooz.library.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 更多app
 */
public class SettingNotificationOtherActivity extends BaseTitleActivity {

    private ActivityWatchsettingNotificationOthersBinding mBinding;
    /**
     * Rows shown in the list. The adapter receives this same instance before the scan fills it.
     */
    private ArrayList<NotificationAppBean> appLists;
    /**
     * Snapshot of saved records taken once in onCreate. findSaveAPP matches against it, and later
     * taps do not update it.
     */
    private ArrayList<NotificationAppBean> saveAppLists;
    private WatchAppNotifyOtherAdapter appsNotifyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingNotificationOthersBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleLayout(R.string.watch_setting_addapp);
        appLists = new ArrayList<>();
        saveAppLists =  (ArrayList<NotificationAppBean> )LitePal.findAll(NotificationAppBean.class);
        if(saveAppLists == null){
            saveAppLists = new ArrayList<>();
        }
        initSupportAppList();
        initEventListener();
        showLoadingProgressView();
        ThreadPoolManager.getNormalThreadPoolProxy().execute(()->{
            try {
                PackageManager manager = getPackageManager();
                List<PackageInfo> info = manager.getInstalledPackages(0);
                for (int x = 0; x < info.size(); x++) {
                    // System apps are skipped by testing the FLAG_SYSTEM bit.
                    if ((info.get(x).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                        continue;
                    }
                    Drawable loadDrawable = info.get(x).applicationInfo.loadLogo(manager);
                    Drawable loadDrawable1 = info.get(x).applicationInfo.loadIcon(manager);
                    // Apps with neither a logo nor an icon are left out. When both exist, the logo
                    // is used.
                    if (loadDrawable == null && loadDrawable1 == null){
                        continue;
                    }
                    // One fixed package name is always excluded from the list.
                    if ("com.renmeza.googleearphonesetup".equals(info.get(x).packageName)) {
                        continue;
                    }
                    String label = info.get(x).applicationInfo.loadLabel(manager).toString();
                    // loadLabel falls back to the package name when an app has no label, so apps
                    // like that are dropped here.
                    if (label.contains(info.get(x).applicationInfo.packageName)) {
                        continue;
                    }
                    // Unsaved apps get a new type-4 bean. A saved row is reused, keeping its
                    // custom and notify state, only when its type is 4; saved rows of any other
                    // type never appear.
                    NotificationAppBean saveAppInfo = findSaveAPP(info.get(x).packageName);
                    if (saveAppInfo == null) {
                        NotificationAppBean appBean = new NotificationAppBean();
                        appBean.setAppLogoDrawable(loadDrawable==null?loadDrawable1:loadDrawable);
                        appBean.setAppName(label);
                        appBean.setAppPackage(info.get(x).packageName);
                        appBean.setAppType(4);
                        appLists.add(appBean);
                    }else if(saveAppInfo.getAppType() == 4){
                        saveAppInfo.setAppLogoDrawable(loadDrawable==null?loadDrawable1:loadDrawable);
                        appLists.add(saveAppInfo);
                    }

                    // Re-sorted after each package by comparing the pinyin of app names. Null
                    // entries compare as equal.
                    appLists.sort((o1, o2) -> {
                        if (o1 == null||o2 == null) {
                            return 0;
                        } else {
                            return PinyinUtil.getPingYin(o1.getAppName()).compareTo(PinyinUtil.getPingYin(o2.getAppName()));
                        }
                    });
                }

                // The adapter update and hiding the loading view run on the UI thread, since views
                // cannot be touched from the worker.
                runOnUiThread(()->{
                    appsNotifyAdapter.setAppList(appLists);
                    hideLoadingProgressView();
                });
            }catch (Exception ignored) {

            }
        });
    }

    /**
     * Linear search by package name. Returns null when the snapshot is empty or nothing matches.
     */
    private NotificationAppBean findSaveAPP(String packageName){
        if(saveAppLists==null||saveAppLists.isEmpty()){
            return null;
        }
        for(NotificationAppBean appInfo:saveAppLists){
            if(appInfo.getAppPackage().equals(packageName)){
                return appInfo;
            }
        }
        return null;
    }

    private void initSupportAppList() {
        appsNotifyAdapter = new WatchAppNotifyOtherAdapter();
        LinearLayoutManager appListManager = new LinearLayoutManager(mContext);
        appListManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.appListview.setLayoutManager(appListManager);
        mBinding.appListview.setAdapter(appsNotifyAdapter);
        appsNotifyAdapter.setAppList(appLists);
        appsNotifyAdapter.setOnItemClickListener((position,appInfo)->{
            // Custom is flipped in memory first. Selecting saves the bean with notify on;
            // deselecting deletes every row with that package, not just this bean.
            appInfo.setCustom(!appInfo.isCustom());
            if(appInfo.isCustom()){
                appInfo.setNotify(true);
                appInfo.saveToDB();
            }else{
                LitePal.deleteAll(NotificationAppBean.class,"appPackage = ?",appInfo.getAppPackage());
            }
            // Only the tapped row is redrawn.
            appsNotifyAdapter.notifyItemChanged(position);
        });
    }

    private void intiView(){

    }

    public void backClick(View view) {
        onBackPressed();
    }

    private void initEventListener() {

    }

}
