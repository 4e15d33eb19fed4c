/*
 * Shows "V" plus the installed version name and wires the agreement and privacy labels to
 * SettingUtils. It then asks HTTPApi for the newest version. When the reply holds a data object,
 * its versionName goes into newVersionTv and is compared with the installed version by
 * compareVersions. The update dialog opens only when that result is positive. A failed request, or
 * a reply without data, leaves the text as the layout set it.
 */
package com.renmeza.earphonesetup.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.UpdateTools;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.SettingUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * About the app: its version, the user agreement and privacy policy, and the newest version the
 * server offers (version/getNewVersion).
 */
public class AboutActivity extends BaseTitleActivity {

    private TextView newVersionTv;

    @Override
    public int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleLayout(R.string.about);
        TextView versionTv = findViewById(R.id.version_tv);
        versionTv.setText("V" + AppUtils.getAppVersionName());
        newVersionTv = findViewById(R.id.new_version_tv);
        findViewById(R.id.agreement_tv).setOnClickListener(v -> SettingUtils.openUserArgument(this));
        findViewById(R.id.privacy_tv).setOnClickListener(v -> SettingUtils.openUserPrivacy(this));
        HTTPApi.onGetNewVersion(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    return;
                }
                String versionName = data.optString("versionName");
                // The view is touched only through runOnUiThread, so this works whichever thread
                // the callback arrives on.
                runOnUiThread(() -> newVersionTv.setText(versionName));
                // Only a newer version than the installed one is offered.
                if (compareVersions(versionName, AppUtils.getAppVersionName()) > 0) {
                    UpdateTools.onShowUpdateDialog(data.optString("description"), versionName,
                            data.optString("updateTime"), data.optString("size"));
                }
            }
        });
    }

    /**
     * Compares dot-separated parts one by one and returns the first nonzero difference; the sign
     * tells which is newer. Example: "1.10.2" against "1.9" ties on "1", then "10" is longer than
     * "9", so the result is positive. A missing versionName gives "", which compares below any
     * number.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Each part is cut at its first non-digit and stripped of leading zeros, so "3-beta"
            // becomes "3" and "01" becomes "1". "0" and a missing part both become "", which makes
            // "1.0" equal to "1".
            String x = i < pa.length ? pa[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            String y = i < pb.length ? pb[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            // Without leading zeros, a longer digit string is the larger number. Strings of equal
            // length compare the same way as text and as numbers.
            int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
