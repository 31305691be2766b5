/*
 * Holds the settings SQLiteDB opens its database with: directory, file name, version and a
 * listener for creation and upgrade.
 */
package com.quariria.key.components.dependence.database;

import android.content.Context;

import java.io.File;

import com.quariria.key.components.dependence.database.listener.IDBListener;

/**
 * Where a database file lives, its name and version, and who hears of its creation and upgrade.
 */
public class SQLiteDBConfig {

    public static final String DEFAULT_DB_DIRECTORY_PATH = "/quariria_key/db";

    private final Context context;
    private String dbDirectoryPath = DEFAULT_DB_DIRECTORY_PATH;
    /**
     * No default; must be set before SQLiteDB is built, since new File(directory, null) throws
     * NullPointerException.
     */
    private String dbName;
    /**
     * Passed to SQLiteOpenHelper, which rejects versions below 1; raising it makes onUpgrade run.
     */
    private int version = 1;
    private IDBListener dbListener;

    public SQLiteDBConfig(Context context) {
        this.context = context;
        // Replaces the default with that path under the app's files directory.
        this.dbDirectoryPath = new File(context.getFilesDir(), DEFAULT_DB_DIRECTORY_PATH).getAbsolutePath();
    }

    Context getContext() {
        return context;
    }

    String getDbDirectoryPath() {
        return dbDirectoryPath;
    }

    public void setDbDirectoryPath(String dbDirectoryPath) {
        this.dbDirectoryPath = dbDirectoryPath;
    }

    String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    IDBListener getDbListener() {
        return dbListener;
    }

    public void setDbListener(IDBListener dbListener) {
        this.dbListener = dbListener;
    }
}
