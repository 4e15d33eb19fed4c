/*
 * Keeps the login screen's form state in a LiveData and seeds it from the device locale.
 * resetValue builds a fresh LoginViewData, picks the country whose locale matches the default
 * region, and starts in email mode unless the language contains "zh". Observers attach through
 * setObservers. changeLoginType and setCurrentCountry change the current LoginViewData in place
 * and republish that same object.
 */
package com.renmeza.earphonesetup.ui.user;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sahooz.library.Country;
import com.sahooz.library.ExceptionCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

public class LoginActivityViewModel extends AndroidViewModel {
    private final MutableLiveData<LoginViewData> mViewLiveData = new MutableLiveData<>();
    private LoginViewData mViewData;

    public LoginActivityViewModel(Application application) {
        super(application);
        resetValue();
    }

    public LoginViewData getmViewData() {
        return mViewData;
    }

    void resetValue() {
        mViewData = new LoginViewData();
        // Load errors reported through this callback are ignored. If the list comes back null or
        // empty, curCountry stays null and no dialing prefix is built.
        ArrayList<Country> countries = Country.getAll(getApplication().getApplicationContext(), new ExceptionCallback() {
            @Override
            public void onIOException(IOException e) {

            }

            @Override
            public void onJSONException(JSONException e) {

            }
        });
        if (countries != null && countries.size() > 0) {
            String country = Locale.getDefault().getCountry();
            for (Country ctry : countries) {
                // Compares Country.locale with the region code (for example "US"), not the
                // language, and the first match wins. With no match, curCountry stays null.
                if (ctry.locale.equals(country)) {
                    mViewData.setCurCountry(ctry);
                    break;
                }
            }
            Log.e("RegisterActivity", "country = " + country);
        }
        String language = Locale.getDefault().getLanguage();
        // For example, language "zh" starts in phone mode and "en" starts in email mode.
        mViewData.setLoginWithEmail(!language.contains("zh"));

        // setValue delivers synchronously and must run on the main thread, which holds here
        // because the constructor calls it.
        mViewLiveData.setValue(mViewData);
    }

    void setObservers(final LifecycleOwner owner,
                      Observer<LoginViewData> observer) {
        mViewLiveData.observe(owner, observer);
    }

    public void changeLoginType() {
        mViewData.setLoginWithEmail(!mViewData.isLoginWithEmail());
        // postValue may be called from any thread and delivers later on the main thread.
        mViewLiveData.postValue(mViewData);
    }

    public void setCurrentCountry(Country country) {
        mViewData.setCurCountry(country);
        mViewLiveData.postValue(mViewData);
    }
}
