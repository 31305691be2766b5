/*
 * Creates the configured directory when missing, then returns a new SQLiteDB; each call builds its
 * own open helper.
 */
package com.quariria.dk.database;

import java.io.File;

/**
 * 按配置打开数据库
 */
public class SQLiteDBFactory {

    public static SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        File directory = new File(config.getDbDirectoryPath());
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new SQLiteDB(config);
    }
}
