/*
 * Fetches the theme list for the current earphone and hands it to ThemeListV2Activity through
 * categorythemesDataEvent. On a 200 response, the data object is parsed with Gson and posted. Its
 * festivalThemes and use parts are then written to JSON files under the app files directory, and
 * writing the use part also posts EVENT_CHANGE_POPUP_THEME. useTheme deletes that cached use file
 * when themeId is 0, then sends the request through a ThemeUseCallback.
 */
package com.renmeza.earphonesetup.v3ui.activity.earphone

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.http.res.CategorythemesData
import com.renmeza.earphonesetup.http.res.UseTheme
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.JSONRequestManager
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.utils.HTTPApi
import java.io.File
import java.io.FileOutputStream
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ThemeListV2VM(app: Application) : BaseViewModel(app) {

    val categorythemesDataEvent = SingleLiveEvent<CategorythemesData>()

    fun getThemeListV2(){
        var curDevice = EarphoneListManager.getInstance().curDevice
        // Same fallback as the activity: with no current device, the first earphone JSON supplies
        // the name sent in the request.
        if (curDevice == null) {
            curDevice = Devicebind()
            curDevice.setInfoFromJson(true, ControlpanelJSONManager.getInstance().getFirtEarphoneJson())
        }
        HTTPApi.getAllThemeListV2(curDevice.name, object : HTTPApi.JsonCallback {
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                // Failures are only logged; nothing is posted, so the screen keeps whatever it
                // last showed.
                Log.e("EarHttp", "getAllThemeListV2--onFailure:$errorMsg")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                Log.e("EarHttp", "getAllThemeListV2--onResponse:$jsonObject")
                // Any other code leaves both the list and the cached files unchanged.
                if (jsonObject.optInt("code") == 200) {
                    val dataJsonObject = jsonObject.optJSONObject("data")
                    val categorythemesData: CategorythemesData = Gson().fromJson(dataJsonObject.toString(), CategorythemesData::class.java)

                    // Posted before the files are written, so observers can get the list even if
                    // saving fails.
                    categorythemesDataEvent.postValue(categorythemesData)
                    saveJsonObjest(dataJsonObject!!)
                }
            }
        })
    }

    /**
     * Each part is written in its own try, so a failure on festivalThemes does not stop
     * useTheme.json from being written; exceptions are dropped silently.
     */
    private fun saveJsonObjest(dataJsonObject: JSONObject){
        try {
            var festivalJsonObjest = dataJsonObject.optJSONObject("festivalThemes")
            festivalJsonObjest?.let {
                var themeFilePath = JSONRequestManager.getFilesDir().toString() + "json/festivalTheme.json"
                var file = File(themeFilePath)
                var fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(festivalJsonObjest.toString().toByteArray())
                fileOutputStream.close()
            }
        } catch (e: Exception) {
        }

        try {
            var useJsonObjest = dataJsonObject.optJSONObject("use")
            useJsonObjest?.let {
                var themeFilePath = JSONRequestManager.getFilesDir().toString() + "json/useTheme.json"
                var file = File(themeFilePath)
                var fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(useJsonObjest.toString().toByteArray())
                fileOutputStream.close()
                // Sent only after useTheme.json has been written, and it carries the whole data
                // object as a string, not just the use part.
                EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_CHANGE_POPUP_THEME, dataJsonObject.toString()))
            }
        } catch (e: Exception) {
        }
    }

    fun useTheme(mUseTheme: UseTheme?, jsonCallback: HTTPApi.JsonCallback){
        // A null theme sends nothing, so jsonCallback is never called.
        mUseTheme?.let {
            // A themeId of 0 removes the cached useTheme.json before the request goes out.
            if(it.themeId == 0){
                var themeFilePath = JSONRequestManager.getFilesDir().toString() + "json/useTheme.json"
                var file = File(themeFilePath)
                if (file.exists()) {
                    file.delete()
                }
            }
            HTTPApi.useTheme(it.themeId, ThemeUseCallback(jsonCallback))
        }
    }

}
