package com.tormerix.services;

import java.util.ArrayList;
import java.util.List;

/** Keeps the verify info (the hash of the printed text) of each print the bridge starts. */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final List<String> printed = new ArrayList<>();

    public static ServiceManager getInstence() {
        return INSTANCE;
    }

    public synchronized void verifyPrint(String verifyInfo) {
        printed.add(verifyInfo);
    }
}
