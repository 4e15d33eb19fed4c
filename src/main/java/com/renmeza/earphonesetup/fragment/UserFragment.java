/*
 * Builds the user ("mine") tab: the profile header, a device count, entry links, an optional image
 * banner and a watch health section. onCreateView inflates the layout and wires every view in
 * initView. onResume then refreshes the state that can change between visits: the device count,
 * the login state, the unread message icon, watch-section visibility and the banner. The banner
 * fetch stores the server's JSON array in dataArray, and the banner click handler later reads that
 * same array by page index. Network callbacks may arrive off the main thread, so each view update
 * is posted back to the UI thread.
 */
package com.renmeza.earphonesetup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.AboutActivity;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.activity.CommonRichTextActivity;
import com.renmeza.earphonesetup.activity.MineNewsActivity;
import com.renmeza.earphonesetup.activity.UserInfoActivity3;
import com.renmeza.earphonesetup.loader.GlideImageLoader;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.UserMessageManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.UserMessageItemBean;
import com.renmeza.earphonesetup.ui.user.AutoDialogActivity;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.ui.user.SettingActivity;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v2ui.activity.QuestionFeedbackActivity;
import com.renmeza.earphonesetup.v3ui.activity.DevicesListActivity;
import com.renmeza.earphonesetup.v3ui.activity.HealthV2Activity;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportActivity;
import com.renmeza.earphonesetup.v3ui.activity.step_count.WatchTodayTargetActivity;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.view.CustomBanner;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.LoggerUtil;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StatusBarUtils;
import com.renmeza.utils.thread.ThreadPoolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends Fragment {

    private View mView;
    private TextView aboutText;
    private TextView personMainTv;
    private SimpleDraweeView userIconView;
    private TextView helpText;
    private TextView yjfkText, usernameText, settingTextView;
    private ConstraintLayout userLayout;
    private ImageView personRightImage,mMessageImg;
    private UserInfo userInfo;
    private TextView lastUseTextView;
    private ImageView closeImageBanner;
    private RelativeLayout bannerLayout;
    private CustomBanner banner;
    /**
     * Holds the latest message-center items; each successful response clears the list and refills
     * it.
     */
    private List<UserMessageItemBean> mMessageCenterList = new ArrayList<>();
    /**
     * Shared by the banner fetch and the banner click listener. Image i of the banner comes from
     * element i of this array, so a clicked page index maps straight back to its jump data.
     */
    private JSONArray dataArray = new JSONArray();
    private LinearLayout mDeviceLayout,mExerciseLayout,mHealthLayout,mTargetLayout;
    private LinearLayout mHealthRootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run right after inflation, because it looks up every view inside mView and
        // onResume relies on those fields being set.
        mView = inflater.inflate(R.layout.fragment_user, null);
        initView();
        // Updates the count text whenever the earphone list manager reports a change. It uses only
        // the history list size here. getString needs an attached fragment, so the getContext
        // check and the catch keep a detached fragment from failing.
        EarphoneListManager.getInstance().setEarphoneListCallBack((earphoneBean, xx) -> {
            try {
                if (getContext() != null) {
                    lastUseTextView.setText(getString(R.string.user_lastuse, EarphoneListManager.getInstance().getHistoryDeviceArray().size() + ""));
                }
            } catch (Exception ignored) {
            }

        });


        return mView;
    }

    /**
     * Fetches banner data, takes the "url" of each element of "data" in order, then shows the
     * banner with those images or hides it when there are none.
     */
    private void initBannerView() {
        //获取网络图片
        HTTPApi.getMineBanner(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int statusCode, String errorMsg) {
   // The failure callback may run off the main thread, so hiding the layout is posted to the UI
   // thread.
   ThreadUtils.runOnUiThread(()-> bannerLayout.setVisibility(View.GONE));
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                try {
                    // The stored array is replaced before the URL list is built, so click indices
                    // stay aligned with the images shown.
                    dataArray = response.getJSONArray("data");
                    List<String> urlList = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject json = dataArray.getJSONObject(i);
                        urlList.add(json.getString("url"));
                    }
                    // For example, two URLs show the layout with a two-page banner, while an empty
                    // "data" array hides it.
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        if (urlList.size() > 0) {
                            bannerLayout.setVisibility(View.VISIBLE);

                            banner.setImages(urlList);
                            banner.start();
                        } else {
                            bannerLayout.setVisibility(View.GONE);
                        }
                    });


                } catch (Exception e) {
                    // A missing key or a parse error leaves the banner layout as it was before the
                    // call.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Caches the current user for refreshUserView and for the profile click branch.
     */
    private void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        //显示耳机数
        lastUseTextView.setVisibility(View.VISIBLE);
        // Counts history devices plus one for a connected watch device. For example, 3 history
        // entries and a connected watch display "4".
        int deviceSize = EarphoneListManager.getInstance().getHistoryDeviceArray().size();
        if (QCYWatchManager.getInstance().getCurrentDevice() != null){
            deviceSize += 1;
        }

        try {
            // getString throws when the fragment is not attached; the catch skips the text update
            // in that case.
            lastUseTextView.setText(getString(R.string.user_lastuse, deviceSize + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //意见反馈只中文有
        if (Locale.getDefault().getLanguage().contains("zh")) {
            yjfkText.setVisibility(View.VISIBLE);
        } else {
            yjfkText.setVisibility(View.GONE);
        }
        refreshUserView();
        // Fetches messages again on every resume so the unread icon reflects the server's current
        // count.
        getUserMessageCenter();
        //手表
        if (QCYWatchManager.getInstance().getCurWatchBean() != null){
            // The health section appears only while the watch manager holds a current watch bean.
            mHealthRootLayout.setVisibility(View.VISIBLE);
        }else {
            mHealthRootLayout.setVisibility(View.GONE);
        }
        // Sets the status bar color only when this tab is visible, so a hidden tab does not
        // override the color of the one on screen.
        if (!isHidden()){
            StatusBarUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.colorOnPrimary));
        }
        // The preference defaults to true when unset. The banner is fetched only when this flag is
        // on and the language is Chinese, and it is fetched again on every resume.
        boolean showAD = SPManager.getInstance().getBooleanValueFromSP("notification_xp", true);
        if (Locale.getDefault().getLanguage().contains("zh") && showAD) {
            //广告栏
            initBannerView();
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

    }

    private void initView() {
        //头像
        userIconView = mView.findViewById(R.id.usericon_img);
        personRightImage = mView.findViewById(R.id.right_image);
        personMainTv = mView.findViewById(R.id.person_main);
        //上次使用耳机
        lastUseTextView = mView.findViewById(R.id.info_text);
        //广告
        bannerLayout = mView.findViewById(R.id.banner_layout);
        banner = mView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(1);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        // v is the clicked page position. For example, v = 1 with an array of length 2 reads the
        // second object; positions outside the stored array do nothing.
        banner.setOnBannerListener(v -> {
            if (dataArray != null && dataArray.length() > v) {
                try {
                    JSONObject object = dataArray.optJSONObject(v);
                    String path = object.optString("jumpAddr");
                    String title = object.optString("type");
                    // getInt throws when "jumpType" is absent; the catch then skips navigation
                    // entirely.
                    int jumpType = object.getInt("jumpType");
                    // optString returns an empty string for a missing key, and a literal "null"
                    // string is also rejected, so neither case opens a page.
                    if (!TextUtils.isEmpty(path) && !path.equals("null")) {
                        // Records the click before opening the rich-text page with the title, url
                        // and jump type.
                        HTTPApi.addAdvertClickLog("点击", path, 2);
                        Intent intent = new Intent(getContext(), CommonRichTextActivity.class);
                        intent.putExtra("Title", title);
                        intent.putExtra("url", path);
                        intent.putExtra("jumpType", jumpType);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        //关闭广告
        closeImageBanner = mView.findViewById(R.id.close_img_banner);
        // Closing only hides the layout; the next onResume fetches the banner again and can show
        // it.
        closeImageBanner.setOnClickListener(v -> bannerLayout.setVisibility(View.GONE));

        userLayout = mView.findViewById(R.id.user_layout);

        // The whole user area, the avatar, the arrow and the main label share one click branch in
        // onClickListener.
        userLayout.setOnClickListener(onClickListener);

        userIconView.setOnClickListener(onClickListener);
        personRightImage.setOnClickListener(onClickListener);
        personMainTv.setOnClickListener(onClickListener);

        aboutText = mView.findViewById(R.id.about_txt);
        aboutText.setOnClickListener(onClickListener);
        helpText = mView.findViewById(R.id.help_txt);
        helpText.setOnClickListener(onClickListener);
        yjfkText = mView.findViewById(R.id.yijian_text);
        yjfkText.setOnClickListener(onClickListener);
        usernameText = mView.findViewById(R.id.username_text);
        usernameText.setOnClickListener(onClickListener);
        settingTextView = mView.findViewById(R.id.setting_text);
        settingTextView.setOnClickListener(onClickListener);
        mMessageImg = (ImageView) mView.findViewById(R.id.message_image);
        mMessageImg.setOnClickListener(onClickListener);

        //手表模块
        mDeviceLayout = mView.findViewById(R.id.devices_layout);
        mExerciseLayout = mView.findViewById(R.id.exercise_layout);
        mHealthLayout = mView.findViewById(R.id.health_layout);
        mTargetLayout = mView.findViewById(R.id.target_layout);

        // The device list, health and target pages open without any check. The exercise page first
        // requires a connected watch device and shows a toast otherwise.
        mDeviceLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), DevicesListActivity.class)));
        mExerciseLayout.setOnClickListener(v -> {
            if (QCYWatchManager.getInstance().getCurrentDevice() == null) {
                ToastManager.show(getContext(),"请先连接设备");
                return;
            }
            startActivity(new Intent(getActivity(), SportActivity.class));
        });
        mHealthLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), HealthV2Activity.class)));
        mTargetLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), WatchTodayTargetActivity.class)));

        // Visibility of this section is decided in onResume from the watch manager state.
        mHealthRootLayout = mView.findViewById(R.id.health_rootlayout);
    }

    /**
     * Logs and starts the bluetooth display service through its static launcher, using the
     * fragment's context.
     */
    private void startWindow() {
        LoggerUtil.e("用户Fragment 开始弹窗");
        BluetoothDisplayService.launchBluetoothServer(getContext());
    }

    private void showAutoDialog() {
        Intent intent = new Intent(getActivity(), AutoDialogActivity.class);
        startActivity(intent);
        // Passing 0 for both animations suppresses the activity transition.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Reloads the user info and then updates the header. It returns early when the views are not
     * yet created, in which case only userInfo is refreshed.
     */
    public void refreshUserView() {
        initData();
        if (userIconView == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // A logged-in state with no user info still shows the login prompt text instead of a
            // name.
            if (userInfo != null) {
                userIconView.setImageURI(userInfo.getAvatar());
                usernameText.setText(userInfo.getRealName());
            } else {
                usernameText.setText(R.string.user_login);
            }

        } else {
            usernameText.setText(R.string.user_login);
        }
    }

    /**
     * One listener handles all header and menu views by comparing the clicked view's id against
     * each known id in turn.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.yijian_text) {
                if (UserManager.getInstance().isLogin()) {
                    Intent aIntent = new Intent(getContext(), QuestionFeedbackActivity.class);
                    startActivity(aIntent);
                    getActivity().overridePendingTransition(0, 0);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // The launchType extra is passed to LoginActivity unchanged; the same value is
                    // used by each login branch in this listener.
                    intent.putExtra("launchType", 2);
                    getContext().startActivity(intent);
                }
            } else if (v.getId() == R.id.about_txt) {
                Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
                startActivity(aboutIntent);
            } else if (v.getId() == R.id.help_txt) {
                SettingUtils.openAPPHelpSetting(getContext());

            } else if (v.getId() == R.id.setting_text) {
                Intent settingIntent = new Intent(getContext(), SettingActivity.class);
                startActivity(settingIntent);
            } else if (v.getId() == R.id.username_text || v.getId() == R.id.usericon_img || v.getId() == R.id.right_image
                    || v.getId() == R.id.person_main || v.getId() == R.id.user_layout) {
                if (UserManager.getInstance().isLogin()) {
                    // Logged in but without cached user info is handled like a logged-out user and
                    // opens the login screen.
                    if (userInfo != null) {
                        Intent intent = new Intent(getContext(), UserInfoActivity3.class);
                        getContext().startActivity(intent);
                    } else {
                        // The distinct log labels record which of the two login branches was
                        // taken.
                        LogToFile.e("LoginActivityLog", "login15");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("launchType", 2);
                        getContext().startActivity(intent);
                    }
                } else {
                    LogToFile.e("LoginActivityLog", "login16");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("launchType", 2);
                    getContext().startActivity(intent);
                }
            } else if (v.getId() == R.id.message_image) {
                Intent messageIntent = new Intent(getContext(), MineNewsActivity.class);
                startActivity(messageIntent);

            }

        }
    };

    /**
     * Requests the message center, stores the returned list, and switches the message icon between
     * its unread and normal images based on unreadCount.
     */
    private void getUserMessageCenter() {
        UserMessageManager.getInstance().getUserMessageCenter(new UserMessageManager.MineMessageCallback() {
            @Override
            public void onResponse(List<UserMessageItemBean> messages, int unreadCount) {
                // The list is cleared before the new items are added, so each response replaces
                // the previous contents instead of appending to them.
                mMessageCenterList.clear();
                mMessageCenterList.addAll(messages);

                // The icon change touches a view, so it is posted to the main thread handler.
                ThreadPoolUtil.MainThreadHandler.getInstance().post(()->{
                    // Any unread count above zero shows the unread image; zero shows the normal
                    // one.
                    if (unreadCount > 0){
                        mMessageImg.setImageResource(R.mipmap.message_unread);
                    }else {
                        mMessageImg.setImageResource(R.mipmap.message);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                //失败
            }
        });
    }


}
