package com.renmeza.earphonesetup.screens;

import static org.junit.Assert.assertEquals;

import com.renmeza.earphonesetup.v3ui.activity.settings2.tools.PinyinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The letter a contact is listed under in the contact picker comes from the pinyin of its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactLetterTest {

    private static String letter(String name) {
        return PinyinUtils.ccs2Pinyin(name).substring(0, 1).toUpperCase(Locale.ROOT);
    }

    @Test
    public void chineseNamesSortUnderThePinyinLetter() {
        assertEquals("Z", letter("张三"));
        assertEquals("W", letter("王五"));
        assertEquals("A", letter("Alice"));
        assertEquals(" ", letter(""));
    }
}
