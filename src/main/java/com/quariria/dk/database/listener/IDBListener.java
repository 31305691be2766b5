/*
 * Receives the create and upgrade events that SQLiteDB's helper forwards, together with the open
 * database.
 */
package com.quariria.dk.database.listener;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库创建与升级回调
 */
public interface IDBListener {
    void onDbCreateHandler(SQLiteDatabase db);

    void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion);
}
