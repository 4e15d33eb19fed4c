/*
 * Launch screen. On the first run it shows a consent dialog with linked policy text. Agreeing
 * initializes the SDK, stores "secondRun" and opens background settings; disagreeing closes the
 * app. On later runs it hides the dialog, reads a cached advertisement JSON file on a background
 * thread, and either opens AdvertiseActivity or goes to the main or login screen. On both paths
 * initData fetches the advertisement and rewrites the cache file when the response text differs
 * from what was read.
 */
package com.renmeza.earphonesetup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BackgroundSettingActivityV2;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v2ui.activity.AdvertiseActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstStartActivityV2 extends AppCompatActivity {
    /**
     * Holds the cached file's text once readAdvertiseFile has read it. initData compares each
     * fresh response against it to avoid rewriting an identical file.
     */
    private String advertiseString = "";
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start_v2);
        mHandler = new Handler();
        // If this activity is launched from the launcher while the app's task already has other
        // activities, it finishes right away. Relaunching from the home screen then returns to the
        // existing task instead of restarting the splash flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        TextView textview = (TextView) this.findViewById(R.id.info);
        LinearLayout dialog_layout = (LinearLayout) this.findViewById(R.id.dialog_layout);
        // The flag is written only by onAgreeAction, so the consent dialog keeps appearing until
        // the user agrees.
        boolean secondRun = SPManager.getInstance().getBooleanValueFromSP("secondRun", false);
        if (secondRun) {
            dialog_layout.setVisibility(View.GONE);
            readAdvertiseFile();
            if (UserManager.getInstance().isLogin()) {
                // Earphone list loading starts early for logged-in users, alongside the
                // advertisement check.
                EarphoneListManager.getInstance().loadListData();
            }
        } else {
            dialog_layout.setVisibility(View.VISIBLE);

            textview.setMovementMethod(LinkMovementMethod.getInstance());

            // Links in the dialog text carry tags, and each of the three known tags opens its own
            // policy page through SettingUtils. Untagged or unknown links do nothing.
            textview.setText(StringUtils.setTextLinkOpenByWebView(this, this.getString(R.string.firststart_dialoginfo), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("aaaa", "dianji le " + view.getTag());
                    if (view.getTag() != null) {
                        String tag = (String) view.getTag();
                        if (tag.equals("fwtk")) {
                            SettingUtils.openUserArgument(FirstStartActivityV2.this);
                        } else if (tag.equals("yszc")) {
                            SettingUtils.openUserPrivacy(FirstStartActivityV2.this);
                        } else if (tag.equals("mob")) {
                            SettingUtils.openMobUserPrivacy(FirstStartActivityV2.this);
                        }
                    }
                }
            }));

        }
        // Runs on both the first and later launches, so a first run already caches the
        // advertisement that later launches will show.
        initData();
    }


    private void initData() {
        HTTPApi.onGetAdvertise(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                try {
                    String info = response.toString();
                    if (!advertiseString.equals(info)) {
                        // The response is written to the same json/advertise.json path that
                        // readAdvertiseFile reads. Write errors are only printed.
                        String filesDir = JSONRequestManager.getFilesDir();

                        String path = filesDir + "json/advertise.json";
                        File jsonFile = new File(path);

                        //创建输出流对象
                        FileOutputStream osw = new FileOutputStream(jsonFile);
                        osw.write(info.getBytes());
                        osw.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void readAdvertiseFile() {
        // This preference defaults to true. Turning it off skips the advertisement entirely and
        // goes straight to the main or login screen.
        boolean notification_zx = SPManager.getInstance().getBooleanValueFromSP("notification_zx", true);
        if (notification_zx) {
            String filesDir = JSONRequestManager.getFilesDir();

            String path = filesDir + "json/advertise.json";
            File jsonFile = new File(path);

            if (jsonFile.exists()) {
                // The file is read on a single background thread. onSuccess then acts on the
                // result, and only a non-empty read leads to JSON parsing and onAdvertise.
                ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        try {
                            //创建输入流对象
                            FileInputStream isw = new FileInputStream(jsonFile);

                            //定义一个缓冲区
                            byte[] bytes = new byte[isw.available()];
                            //读取数据
                            isw.read(bytes);

                            advertiseString = new String(bytes);
                            if (!TextUtils.isEmpty(advertiseString)) {
                                return true;
                            } else {
                                // An empty file counts the same as a read error: both return
                                // false, which sends the user to the main or login screen.
                                return false;
                            }
                        } catch (Exception e) {
                            return false;
                        }

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(advertiseString);
                                onAdvertise(jsonObject1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            onGoMainActivity();
                        }
                    }
                });


            } else {
                onGoMainActivity();
            }
        } else {
            onGoMainActivity();
        }
    }

    private void onAdvertise(JSONObject response) {
        try {
            // A missing or JSON-null "data" means there is no advertisement to show.
            if (response.isNull("data")) {
                onGoMainActivity();
            } else {
                JSONObject djson = response.getJSONObject("data");
                Intent intent = new Intent(this, AdvertiseActivity.class);
                int type = djson.getInt("type");
                // Type 1 uses imageUrl; any other type uses videoUrl. For example, type 2 passes
                // the videoUrl value as imageOrVideoUrl.
                String imageOrVideoUrl = type == 1 ? djson.getString("imageUrl") : djson.getString("videoUrl");
                String url = djson.getString("url");
                int jumpType = djson.getInt("jumpType");
                int time = djson.getInt("time");

                intent.putExtra("type", type);
                intent.putExtra("imageOrVideoUrl", imageOrVideoUrl);
                intent.putExtra("url", url);
                intent.putExtra("jumpType", jumpType);
                intent.putExtra("time", time);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onGoMainActivity();
        }

    }

    /**
     * The login state decides the destination. Both branches turn off the transition animation and
     * finish this screen so that Back does not return to it.
     */
    private void onGoMainActivity() {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(FirstStartActivityV2.this, V2MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } else {
            startActivity(new Intent(FirstStartActivityV2.this, LoginActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Takes a View so it can serve as a click handler. SDK initialization happens only here, after
     * consent, and "secondRun" is stored before leaving so the next launch skips the dialog.
     */
    public void onAgreeAction(View view){
        ((MyApplication) getApplication()).initSDK();
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        Intent intent = new Intent(FirstStartActivityV2.this, BackgroundSettingActivityV2.class);
        // StartType 1 tells BackgroundSettingActivityV2 that it was opened from the first-run
        // flow.
        intent.putExtra("StartType", 1);
        startActivity(intent);
        finish();
    }

    public void onDisAgreeAction(View view){
        // Declining only closes the screen. "secondRun" stays unset, so the dialog shows again on
        // the next launch.
        finish();
    }

}
