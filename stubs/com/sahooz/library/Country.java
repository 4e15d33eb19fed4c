// Stand-in for CountryPicker (com.sahooz.library.Country): a country with its phone calling code. The list is made
// from the platform's region list and its phone number metadata (the library's own country file is not available).
package com.sahooz.library;

import android.content.Context;

import com.android.i18n.phonenumbers.PhoneNumberUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

public class Country {
    public int code;
    public String name;
    public String locale;

    public Country(int code, String name, String locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
    }

    /** Every region with a calling code, named in the device language. */
    public static ArrayList<Country> getAll(Context context, ExceptionCallback callback) {
        ArrayList<Country> list = new ArrayList<>();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String region : Locale.getISOCountries()) {
            int code = util.getCountryCodeForRegion(region);
            if (code != 0) list.add(new Country(code, new Locale("", region).getDisplayCountry(), region));
        }
        return list;
    }

    /** A country given as JSON with code, name and locale; null when the text is not such a country. */
    public static Country fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.optString("name"), o.optString("locale"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
