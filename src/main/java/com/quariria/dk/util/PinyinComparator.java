/*
 * Orders contacts by their sort letters. A null value counts as "#", and "#" sorts after every
 * other value.
 */
package com.quariria.dk.util;

import com.quariria.dk.activity.friend.contact.ContactBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 组排在最后
 */
public class PinyinComparator<T extends ContactBean> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
        String s1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String s2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        // Checked first, so two "#" entries compare as 0 rather than each being put after the
        // other.
        if (s1.equals(s2)) {
            return 0;
        }
        if ("#".equals(s1)) {
            return 1;
        }
        if ("#".equals(s2)) {
            return -1;
        }
        // Other values compare as plain strings, so "A" sorts before "B" and also before lowercase
        // "a".
        return s1.compareTo(s2);
    }
}
