/*
 * Turns Chinese text into plain lowercase pinyin through one ICU transliterator, held by a lazily
 * made singleton.
 */
package com.quariria.dk.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音，用于按首字母分组
 */
public class CharacterParser {
    private static CharacterParser sInstance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * 返回拼音（小写，无声调，不含空格）；空串原样返回
     */
    public String getSelling(String chs) {
        if (chs == null || chs.isEmpty()) {
            return "";
        }
        // For example, 中国 comes out of the transliterator as "zhong guo". Removing spaces and
        // lowering case then gives "zhongguo".
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
