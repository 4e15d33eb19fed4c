/*
 * Singleton that holds the login token, the user profile and a separate guest profile, backed by
 * SPManager keys "TOKEN", "UserInfo" and "UserInfo_Guest". Reads are lazy: each value is loaded
 * from storage on first use and then kept in a field. The profile setters change the cached
 * userInfo and write it back to "UserInfo" as JSON. They do nothing while userInfo is null, so
 * getUserInfo or setUserInfo must run first. The birth date is stored as a yyyyMMdd integer in the
 * profile's age field; getAge and getBirthday derive from it, falling back to 20 and 20010101.
 */
package com.renmeza.earphonesetup.manager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.utils.SPManager;

import java.util.Calendar;

public class UserManager {
    /**
     * Defaults applied by updateDefaultUserData. Gender "1" matches setGender's male value.
     */
    public static final String DEFAULT_GENDER_VALUE = "1";
    public static final int DEFAULT_STATURE_VALUE = 160;
    public static final int DEFAULT_STATURE_UNIT = 1;
    public static final double DEFAULT_WEIGHT_VALUE = 50.0;
    public static final int DEFAULT_WEIGHT_UNIT = 1;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserManager instance;

    private String savedToken;
    private UserInfo guestUserInfo;
    private UserInfo userInfo;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {

    }

    public String getSavedToken() {
        // A null or empty cached token triggers a reload, so clearing it with setSavedToken only
        // lasts until the next read if "TOKEN" still holds a value.
        if (savedToken == null || savedToken.isEmpty()) {
            savedToken = SPManager.getInstance().getStringValueFromSP("TOKEN");
        }
        return savedToken;
    }

    /**
     * Updates memory only; nothing is written to "TOKEN".
     */
    public void setSavedToken(String savedToken) {
        this.savedToken = savedToken;
    }

    public boolean isLogin() {
        String ddd = getSavedToken();
        // Logged in means the token, cached or loaded, is non-empty.
        return (ddd != null && !ddd.isEmpty());
    }

    public UserInfo getUserInfo() {
        UserInfo info = userInfo;
        // A null parse result leaves userInfo null, so the next call reads storage again.
        if (info == null) {
            String json = SPManager.getInstance().getStringValueFromSP("UserInfo");
            // The parsed result is cached in userInfo so the setters below can update it.
            info = new Gson().fromJson(json, UserInfo.class);
            userInfo = info;
        }
        return info;
    }

    /**
     * The argument must be non-null. The profile JSON is not written here; only a positive user id
     * is persisted, under "userID".
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo.getUserId() > 0) {
            SPManager.getInstance().setIntValueToSP("userID", this.userInfo.getUserId());
        }
    }

    public void setUserHeight(int stature, int statureUnit) {
        try {
            if (userInfo != null) {
                userInfo.setStature(stature);
                userInfo.setStatureUnit(statureUnit);
                String json = new Gson().toJson(userInfo);
                SPManager.getInstance().setStringValueToSP("UserInfo", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserWeight(double weight, int weightUnit) {
        try {
            if (userInfo != null) {
                userInfo.setWeight(weight);
                userInfo.setWeightUnit(weightUnit);
                String json = new Gson().toJson(userInfo);
                SPManager.getInstance().setStringValueToSP("UserInfo", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGender(boolean isMale) {
        try {
            if (userInfo != null) {
                // "1" for male, "2" otherwise.
                userInfo.setGender(isMale ? "1" : "2");
                String json = new Gson().toJson(userInfo);
                SPManager.getInstance().setStringValueToSP("UserInfo", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDefaultUserData() {
        try {
            if (userInfo != null) {
                userInfo.setStature(DEFAULT_STATURE_VALUE);
                userInfo.setStatureUnit(DEFAULT_STATURE_UNIT);
                userInfo.setWeight(DEFAULT_WEIGHT_VALUE);
                userInfo.setWeightUnit(DEFAULT_WEIGHT_UNIT);
                userInfo.setGender(DEFAULT_GENDER_VALUE);
                String json = new Gson().toJson(userInfo);
                SPManager.getInstance().setStringValueToSP("UserInfo", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is stored in the age field as a yyyyMMdd integer, e.g. 19950615, which getAge and
     * getBirthday later read.
     */
    public void setDateOfBirth(int dateOfBirth) {
        try {
            if (userInfo != null) {
                userInfo.setAge(dateOfBirth);
                String json = new Gson().toJson(userInfo);
                SPManager.getInstance().setStringValueToSP("UserInfo", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAvatar(String str) {
        try {
            if (userInfo != null) {
                userInfo.setAvatar(str);
                String json = new Gson().toJson(userInfo);
                SPManager.getInstance().setStringValueToSP("UserInfo", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return true: 当前游客模式登录, false: 当前正式用户账号登录(或者未登录)
     */
    public boolean isGuest() {
        // Guest means the cached profile has type 1. A profile that was never loaded counts as not
        // guest.
        boolean isGuest = false;
        if (userInfo != null) {
            Integer type = userInfo.getType();
            isGuest = (type != null && type == 1);
        }
        return isGuest;
    }

    public UserInfo getGuestUserInfo() {
        // A parse failure leaves the field null, so the next call tries storage again.
        if (guestUserInfo == null) {
            try {
                String json = SPManager.getInstance().getStringValueFromSP("UserInfo_Guest");
                guestUserInfo = new Gson().fromJson(json, UserInfo.class);
            } catch (JsonSyntaxException ignored) {}
        }
        return guestUserInfo;
    }

    /**
     * The JSON and the object are stored separately, so the caller must pass matching values.
     */
    public void setGuestUserInfo(String json, UserInfo userInfo) {
        guestUserInfo = userInfo;
        SPManager.getInstance().setStringValueToSP("UserInfo_Guest", json);
    }

    public void deleteGuestUserInfo() {
        guestUserInfo = null;
        // Storage keeps an empty string rather than removing the key.
        SPManager.getInstance().setStringValueToSP("UserInfo_Guest", "");
    }

    /**
     * Only the first four digits count, so the day within the year is ignored: a stored 19950615
     * gives the current year minus 1995. Null, 0 or a value up to 100 returns 20, as does a year
     * that is not yet past.
     */
    public int getAge() {
        //  年龄返回值为年
        int age = 20;
        if (userInfo != null) {
            Integer dateOfBirthInt = userInfo.getAge();
            if (dateOfBirthInt != null && dateOfBirthInt != 0) {
                if (dateOfBirthInt > 100) {  //  转换为yyyy  dateOfBirthInt = 20010101
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);

                    String dateOfBirthyyyy = String.valueOf(dateOfBirthInt);
                    age = Integer.parseInt(String.valueOf(currentYear)) - Integer.parseInt(dateOfBirthyyyy.substring(0, 4));
                    if (age <= 0) {
                        age = 20;
                    }
                }
            }
        }
        return age;
    }

    public int getBirthday() {
        int dateOfBirthYear = 20010101;
        try {
            if (userInfo != null) {
                // Unboxing a null age throws, and the catch below returns the default 20010101.
                int dateOfBirthInt = userInfo.getAge();
                if (dateOfBirthInt > 100) {  //  转换为yyyy  dateOfBirthInt = 20010101
                    dateOfBirthYear = dateOfBirthInt;
                }
            }
        } catch (Exception ignored) {}
        return dateOfBirthYear;
    }
}
