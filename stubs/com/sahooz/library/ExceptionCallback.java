// Stand-in for CountryPicker (com.sahooz.library.ExceptionCallback): errors met while loading the countries.
package com.sahooz.library;

import org.json.JSONException;

import java.io.IOException;

public interface ExceptionCallback {
    void onIOException(IOException e);

    void onJSONException(JSONException e);
}
