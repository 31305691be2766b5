/*
 * Subclasses get the database when it is first created and when its version changes, with the old
 * and new version numbers.
 */
package com.quariria.key.components.dependence.database.listener;

import android.database.sqlite.SQLiteDatabase;

public abstract class IDBListener {
    public abstract void onDbCreateHandler(SQLiteDatabase db);
    public abstract void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion);
}
