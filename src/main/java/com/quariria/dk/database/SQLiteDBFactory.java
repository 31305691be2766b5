package com.quariria.dk.database;

public class SQLiteDBFactory {
}
