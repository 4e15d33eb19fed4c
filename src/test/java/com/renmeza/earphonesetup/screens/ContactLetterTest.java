/*
 * Checks the index letter the contact picker derives from a name, and the order PinyinComparator
 * gives to ContactSortBean entries.
 */
package com.renmeza.earphonesetup.screens;

import static org.junit.Assert.assertEquals;

import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean;
import com.renmeza.earphonesetup.v3ui.activity.settings2.tools.PinyinComparator;
import com.renmeza.earphonesetup.v3ui.activity.settings2.tools.PinyinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The letter a contact is listed under in the contact picker comes from the pinyin of its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactLetterTest {

    private static String letter(String name) {
        // Takes the first character of PinyinUtils.ccs2Pinyin and upper-cases it; the empty-name
        // case below expects a space, so the pinyin of "" has to start with one for substring to
        // succeed.
        return PinyinUtils.ccs2Pinyin(name).substring(0, 1).toUpperCase(Locale.ROOT);
    }

    @Test
    public void chineseNamesSortUnderThePinyinLetter() {
        assertEquals("Z", letter("张三"));
        assertEquals("W", letter("王五"));
        assertEquals("A", letter("Alice"));
        assertEquals(" ", letter(""));
    }

    @Test
    public void contactsSortByLetterWithOthersLast() {
        List<ContactSortBean> contacts = new ArrayList<>();
        for (String name : new String[]{"王五", "120", "Alice", "张三", "Bob"}) {
            ContactSortBean bean = new ContactSortBean();
            bean.setName(name);
            String tag = letter(name);
            // A tag outside A–Z, such as "1" from "120", is filed under "#".
            bean.setSortLetters(tag.matches("[A-Z]") ? tag : "#");
            contacts.add(bean);
        }
        contacts.sort(new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (ContactSortBean bean : contacts) {
            names.add(bean.getName());
        }
        // Letters come in alphabetical order and "#" comes last, even though '#' precedes 'A' in
        // plain character order, so the comparator must treat "#" specially.
        assertEquals(List.of("Alice", "Bob", "王五", "张三", "120"), names);
    }
}
