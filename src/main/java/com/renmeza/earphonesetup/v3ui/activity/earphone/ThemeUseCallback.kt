/*
 * Wraps an HTTPApi.JsonCallback and passes each onFailure and onResponse call to it unchanged;
 * ThemeListV2VM.useTheme uses it for the theme-use request.
 */
package com.renmeza.earphonesetup.v3ui.activity.earphone

import com.renmeza.earphonesetup.utils.HTTPApi
import okhttp3.Call
import org.json.JSONObject

class ThemeUseCallback(jsonCallback: HTTPApi.JsonCallback) : HTTPApi.JsonCallback {

    /**
     * Nullable, so forwarding is skipped on null, although the constructor always assigns it.
     */
    private var jsonCallback: HTTPApi.JsonCallback? = null
    private fun getJsonCallback() = jsonCallback

    init {
        this.jsonCallback = jsonCallback
    }

    override fun onFailure(call: Call?, error: Int, errorMsg: String?) {
        getJsonCallback()?.let { it.onFailure(call, error, errorMsg) }
    }

    override fun onResponse(call: Call?, jsonObject: JSONObject?) {
        getJsonCallback()?.let { it.onResponse(call, jsonObject) }
    }
}
