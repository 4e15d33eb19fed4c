package com.renmeza.earphonesetup.fragment;

import com.renmeza.base.WebViewFragment;
import com.renmeza.earphonesetup.BuildConfig;

/**
 * The discover tab outside Chinese locales: the brand's website (BuildConfig.ROOTURL, or the
 * app.url.web setting).
 */
public class JPContentFragment extends WebViewFragment {

    @Override
    protected String pageUrl() {
        return System.getProperty("app.url.web", BuildConfig.ROOTURL);
    }
}
