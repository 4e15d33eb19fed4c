/*
 * Resolves where per-product JSON description files live in the app's private files directory and
 * picks the best language variant for the device locale. initManager records that directory and
 * persists it, so getFilesDir can recover it from preferences later.
 */
package com.renmeza.earphonesetup.manager;

import android.content.Context;

import com.renmeza.earphonesetup.BuildConfig;
import com.renmeza.utils.SPManager;

import java.io.File;
import java.util.Locale;

public class JSONRequestManager {
    // 保存外部资源文件路径
    private static String filesDir = "";

    public static String getFilesDir() {
        // The persisted path is read only when the cache is null or empty.
        if (filesDir == null || filesDir.isEmpty()) {
            filesDir = SPManager.getInstance().getStringValueFromSP("fileName");
        }
        return filesDir;
    }

    public static void initManager(Context context) {
        filesDir = context.getFilesDir() + "/";
        if (!filesDir.isEmpty()) {
            SPManager.getInstance().setStringValueToSP("fileName", filesDir);
        }
    }

    /**
     * For each supported language contained in the locale string, tries earphone_NAME_LANG.json
     * and then earphone_NAME.json, where NAME is purl lowercased without spaces, and returns the
     * first file that exists. Otherwise it returns the unsuffixed path even if that file is
     * missing. For example, purl "Abc X" on an "en" locale tries earphone_abcx_en.json when en is
     * supported. It reads filesDir directly, so initManager or getFilesDir must have filled it
     * first.
     */
    public static String getFunJsonPath(String purl) {
        String deviceLanguage = Locale.getDefault().getLanguage();
        for (String language : BuildConfig.SUPPORT_LANGUAGE) {
            if (deviceLanguage.contains(language)) {
                String jsonName = String.format("earphone_%s_%s.json", purl.replace(" ", "").toLowerCase(), language);
                String jsonPath = String.format("%s/json/%s", filesDir, jsonName);
                if (new File(jsonPath).exists()) {
                    return jsonPath;
                }

                jsonName = String.format("earphone_%s.json", purl.replace(" ", "").toLowerCase());
                jsonPath = String.format("%s/json/%s", filesDir, jsonName);
                if (new File(jsonPath).exists()) {
                    return jsonPath;
                }
            }
        }
        //默认返回不带语言后缀的文件路径
        String jsonName = String.format("earphone_%s.json", purl.replace(" ", "").toLowerCase());
        return String.format("%s/json/%s", filesDir, jsonName);
    }
}
