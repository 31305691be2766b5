package com.dralero.mid.util;

/**
 * Which device implementations this terminal has: 2 for the v8 ones
 * (com.dralero.mid.imp.socketimp.v8), 1 for the first ones, 0 for none (not a dralero terminal).
 */
public final class VersionHelper {
    private static final VersionHelper INSTANCE = new VersionHelper();

    public static VersionHelper getInstance() {
        return INSTANCE;
    }

    public int getVersion() {
        if (present("com.dralero.mid.imp.socketimp.v8.SystemDevSocketImp")) {
            return 2;
        }
        return present("com.dralero.mid.imp.socketimp.SystemDevSocketImp") ? 1 : 0;
    }

    private static boolean present(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
