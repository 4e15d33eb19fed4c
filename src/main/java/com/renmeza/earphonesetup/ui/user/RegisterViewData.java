/*
 * Mutable holder for the registration form. Every string getter turns an unset field into "", so
 * callers never receive null. The phone and email getters also strip spaces.
 * getChangeRegistTypeString returns the label resource for switching to the other registration
 * mode.
 */
package com.renmeza.earphonesetup.ui.user;

import com.renmeza.earphonesetup.R;
import com.sahooz.library.Country;

public class RegisterViewData {
    private Country curCountry;
    private String countryNum;
    private String phoneNumber;
    private String password;
    private String emailAddress;
    private boolean isRegisterWithEmail;
    private String verifyCode;

    public String getVerifyCode() {
        if (verifyCode != null) {
            return verifyCode;
        }
        return "";
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public Country getCurCountry() {
        return curCountry;
    }

    public void setCurCountry(Country curCountry) {
        this.curCountry = curCountry;
        // Builds the dial prefix at selection time, so code 1 gives "+1 ". A null argument throws
        // NullPointerException.
        countryNum = "+" + this.curCountry.code + " ";
    }

    public String getCountryNum() {
        // This is null until a country is chosen, and the getter reports "" until then.
        if (countryNum != null) {
            return countryNum;
        }
        return "";
    }

    public String getPhoneNumber() {
        if (phoneNumber != null) {
            // For example, "555 0100" becomes "5550100". Only spaces are removed, not other
            // whitespace.
            return phoneNumber.replace(" ", "");
        }
        return "";
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        if (password != null) {
            return password;
        }
        return "";
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmailAddress() {
        if (emailAddress != null) {
            return emailAddress.replace(" ", "");
        }
        return "";
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isRegisterWithEmail() {
        return isRegisterWithEmail;
    }

    public int getChangeRegistTypeString() {
        // Returns the title of the opposite mode. While registering by email, the toggle offers
        // phone registration, and the other way round.
        if (isRegisterWithEmail) {
            return R.string.user_register_phone_title;
        }
        return R.string.user_register_email_title;
    }

    public void setRegisterWithEmail(boolean registerWithEmail) {
        isRegisterWithEmail = registerWithEmail;
    }
}
