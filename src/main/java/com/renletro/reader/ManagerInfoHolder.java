package com.renletro.reader;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The ManagerInfo of the reads in progress, whether a read is running, and the index of the decode
 * server that last read a card (kept in the app's preferences, so the next read starts there).
 */
public final class ManagerInfoHolder {
    private static final ManagerInfoHolder INSTANCE = new ManagerInfoHolder();
    private static final String PREFS = "renletro_reader";
    private static final String KEY_SERVER_INDEX = "server_index";
    private ManagerInfo managerInfo;
    private final StoreInfo storeInfo = new StoreInfo();
    private volatile boolean reading;

    private ManagerInfoHolder() {
    }

    public static ManagerInfoHolder getInstance() {
        return INSTANCE;
    }

    /** Makes sure there is a ManagerInfo, for readers created before any read. */
    public static void init(Context context) {
        if (INSTANCE.managerInfo == null) {
            INSTANCE.managerInfo = new ManagerInfo();
        }
    }

    public ManagerInfoHolder init(ManagerInfo info) {
        this.managerInfo = info;
        return this;
    }

    public ManagerInfo getManagerInfo() {
        return managerInfo;
    }

    public boolean isReading() {
        return reading;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }

    public int getServerIndex(Context context) {
        return prefs(context).getInt(KEY_SERVER_INDEX, 0);
    }

    public void saveServerIndex(Context context, int index) {
        prefs(context).edit().putInt(KEY_SERVER_INDEX, index).apply();
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The backup decode servers of the store the terminal belongs to; none until an address is set. */
    public static class StoreInfo {
        private String address = "";
        private final List<DecodeServer> backupServers = new ArrayList<>();

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<DecodeServer> getBackupServers() {
            return backupServers;
        }
    }
}
