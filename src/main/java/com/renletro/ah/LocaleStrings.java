package com.renletro.ah;

import java.util.Locale;

/** Picks the Chinese or the English text of a message by the device's language. */
public final class LocaleStrings {
    private static final LocaleStrings INSTANCE = new LocaleStrings();

    public static LocaleStrings getInstance() {
        return INSTANCE;
    }

    public String localize(String chinese, String english) {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? chinese : english;
    }
}
