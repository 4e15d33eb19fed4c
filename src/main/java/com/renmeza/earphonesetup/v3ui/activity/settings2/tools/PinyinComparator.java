package com.renmeza.earphonesetup.v3ui.activity.settings2.tools;

import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean;

import java.util.Comparator;

/**
 * 按排序字母比较联系人，"@" 排在最前，"#" 排在最后
 */
public class PinyinComparator implements Comparator<ContactSortBean> {

    @Override
    public int compare(ContactSortBean o1, ContactSortBean o2) {
        // Two "@" or two "#" letters are equal; otherwise an "@" on the left or a "#" on the right
        // decides first, so "@" items sort to the front and "#" items to the end.
        if ((("@").equals(o1.getSortLetters()) || ("#").equals(o1.getSortLetters()))
                && o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (("@").equals(o1.getSortLetters()) || ("#").equals(o2.getSortLetters())) {
            return -1;
        } else if (("#").equals(o1.getSortLetters()) || ("@").equals(o2.getSortLetters())) {
            return 1;
        }else {
            // Any other letters use plain String order; a null sort letter here throws
            // NullPointerException.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
