package com.quariria.key.components.dependence.database;

public class SQLiteDBConfig {
}
