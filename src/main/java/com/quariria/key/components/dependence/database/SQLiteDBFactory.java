package com.quariria.key.components.dependence.database;

/**
 * Opens the database a config describes.
 */
public class SQLiteDBFactory {

    public static SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        return new SQLiteDB(config);
    }
}
