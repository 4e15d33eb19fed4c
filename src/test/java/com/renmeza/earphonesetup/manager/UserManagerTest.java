/*
 * Builds UserInfo objects with the helper, sets them on the UserManager singleton, and checks the
 * guest flag, the age worked out from the birth date, the user id written to SPManager, and the
 * login state taken from the stored TOKEN. Each test calls SPManager.initManager first because the
 * manager reads and writes its preferences.
 */
package com.renmeza.earphonesetup.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The signed-in user's rules: guest accounts, age from the stored birth date, the token. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * The helper always uses user id 7. The birth date goes in through setAge as a yyyymmdd
     * number, or null for none.
     */
    private static UserInfo user(int type, Integer birth) {
        UserInfo info = new UserInfo();
        info.setUserId(7);
        info.setType(type);
        info.setAge(birth);
        return info;
    }

    @Test
    public void typeOneIsAGuestAndAgeComesFromTheBirthYear() {
        SPManager.initManager(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setUserInfo(user(1, 19900615));
        assertTrue(UserManager.getInstance().isGuest());
        // Age depends only on the year: for 19900615 it is the current year minus 1990, whatever
        // the month and day.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1990, UserManager.getInstance().getAge());
        assertEquals(19900615, UserManager.getInstance().getBirthday());
        // setUserInfo also writes the user id to preferences under "userID".
        assertEquals(7, SPManager.getInstance().getIntValueFromSP("userID"));
    }

    @Test
    public void missingOrFutureBirthDateGivesTwenty() {
        SPManager.initManager(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setUserInfo(user(0, null));
        assertFalse(UserManager.getInstance().isGuest());
        assertEquals(20, UserManager.getInstance().getAge());
        // 29990101 lies in the future, so the age falls back to 20, the same as a missing date.
        UserManager.getInstance().setUserInfo(user(0, 29990101));
        assertEquals(20, UserManager.getInstance().getAge());
    }

    @Test
    public void signedInOnlyWithAStoredToken() {
        SPManager.initManager(RuntimeEnvironment.getApplication());
        // The manager's saved token and the stored TOKEN are both emptied first. Setting only the
        // stored value afterwards is then enough for isLogin to be true.
        UserManager.getInstance().setSavedToken("");
        SPManager.getInstance().setStringValueToSP("TOKEN", "");
        assertFalse(UserManager.getInstance().isLogin());
        SPManager.getInstance().setStringValueToSP("TOKEN", "abc");
        assertTrue(UserManager.getInstance().isLogin());
    }
}
