/*
 * Keeps the registration screen's form state in a LiveData, in the same way as the login view
 * model. resetValue selects the country matching the default region and then sets email or phone
 * mode from LanguageUtil's phone flag. The toggle and country setters change the current
 * RegisterViewData in place and post it again to observers registered through setObservers.
 */
package com.renmeza.earphonesetup.ui.user;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.renmeza.earphonesetup.utils.LanguageUtil;
import com.sahooz.library.Country;
import com.sahooz.library.ExceptionCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

public class RegisterActivityViewModel extends AndroidViewModel {
    private final MutableLiveData<RegisterViewData> mViewLiveData = new MutableLiveData<>();
    private RegisterViewData mViewData;

    public RegisterActivityViewModel(Application application) {
        super(application);
        resetValue();
    }

    public RegisterViewData getmViewData() {
        return mViewData;
    }

    void resetValue() {
        mViewData = new RegisterViewData();
        // Load errors are swallowed. A null or empty list leaves curCountry unset, and
        // getCountryNum then returns "".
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
                if (ctry.locale.equals(country)) {
                    mViewData.setCurCountry(ctry);
                    // The region check runs only for a country that matched. Any mode set here is
                    // replaced by the phone flag applied below.
                    if (country.contains("CN")) {
                        mViewData.setRegisterWithEmail(false);
                    }
                    break;
                }
            }
            Log.e("RegisterActivity", "country = " + country);
        }
        boolean phoneFlag = LanguageUtil.getPhoneFlag();
        // This runs after the country loop, so the starting mode is !phoneFlag in every case: a
        // true flag starts phone registration, and a false flag starts email registration.
        mViewData.setRegisterWithEmail(!phoneFlag);
        // setValue needs the main thread. The constructor runs there, while the later setters use
        // postValue instead.
        mViewLiveData.setValue(mViewData);
    }

    void setObservers(final LifecycleOwner owner,
                      Observer<RegisterViewData> observer) {
        mViewLiveData.observe(owner, observer);
    }

    public void changeRegisterType() {
        mViewData.setRegisterWithEmail(!mViewData.isRegisterWithEmail());
        mViewLiveData.postValue(mViewData);
    }

    public void setCurrentCountry(Country country) {
        // Passing null throws inside setCurCountry before anything is posted.
        mViewData.setCurCountry(country);
        mViewLiveData.postValue(mViewData);
    }
}
