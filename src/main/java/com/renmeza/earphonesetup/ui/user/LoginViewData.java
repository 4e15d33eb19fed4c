/*
 * Mutable holder for the login form. Choosing a country also builds its dialing prefix, and the
 * phone and email getters strip spaces from what was typed. Unset fields come back as null rather
 * than "".
 */
package com.renmeza.earphonesetup.ui.user;

import com.sahooz.library.Country;

public class LoginViewData {
    private Country curCountry;
    private String countryNum;
    private String phoneNumber;
    private String password;
    private String emailAddress;
    private boolean isLoginWithEmail;

    public Country getCurCountry() {
        return curCountry;
    }

    public void setCurCountry(Country curCountry) {
        this.curCountry = curCountry;
        // The prefix is built when the country is set, with a trailing space: code 86 gives "+86
        // ". A null country throws NullPointerException here.
        countryNum = "+" + this.curCountry.code + " ";
    }

    public String getCountryNum() {
        return countryNum;
    }

    public String getPhoneNumber() {
        if (phoneNumber != null) {
            // Only plain spaces are removed, so "138 0013 8000" becomes "13800138000".
            return phoneNumber.replace(" ", "");
        }
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmailAddress() {
        if (emailAddress != null) {
            return emailAddress.replace(" ", "");
        }
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isLoginWithEmail() {
        return isLoginWithEmail;
    }

    public void setLoginWithEmail(boolean loginWithEmail) {
        isLoginWithEmail = loginWithEmail;
    }
}
