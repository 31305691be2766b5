package com.renletro.al;

import com.renletro.reader.DeviceUtils;

/** The print bridge's state: the print session, whose text is what is being printed. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    public final PrintSession printSession = new PrintSession();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static class PrintSession {
        public String text = "";

        /** What a print is verified by: a hash of the text being printed. */
        public String getVerifyInfo() {
            return DeviceUtils.hashString(text);
        }
    }
}
