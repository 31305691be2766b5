/*
 * Holds what SQLiteDB needs to open a database: directory, file name, version and listener. The
 * constructor creates the directory under the app's files dir.
 */
package com.quariria.dk.database;

import android.content.Context;

import java.io.File;

import com.quariria.dk.database.listener.IDBListener;

/**
 * 数据库配置：目录、文件名、版本与回调
 */
public class SQLiteDBConfig {
    /**
     * Although it starts with "/", File resolves it under getFilesDir(), and the constructor
     * replaces the field's initial value with that absolute path.
     */
    public static final String DEFAULT_DB_DIRECTORY_PATH = "/quariria_dk/db";
    private final Context context;
    private String dbDirectoryPath = DEFAULT_DB_DIRECTORY_PATH;
    /**
     * Has no default, so it must be set before SQLiteDBFactory builds the database.
     */
    private String dbName;
    /**
     * Raising it makes the helper call the listener's onUpgradeHandler with the old and new
     * numbers on the next open.
     */
    private int version = 1;
    private IDBListener dbListener;

    public SQLiteDBConfig(Context context) {
        this.context = context.getApplicationContext();
        File defaultDir = new File(this.context.getFilesDir(), DEFAULT_DB_DIRECTORY_PATH);
        defaultDir.mkdirs();
        this.dbDirectoryPath = defaultDir.getAbsolutePath();
    }

    public Context getContext() {
        return context;
    }

    public String getDbDirectoryPath() {
        return dbDirectoryPath;
    }

    public void setDbDirectoryPath(String dbDirectoryPath) {
        this.dbDirectoryPath = dbDirectoryPath;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public IDBListener getDbListener() {
        return dbListener;
    }

    public void setDbListener(IDBListener dbListener) {
        this.dbListener = dbListener;
    }
}
