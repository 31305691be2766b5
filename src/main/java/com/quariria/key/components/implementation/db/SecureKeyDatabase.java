/*
 * Stores offline usage counts and personal profiles per vehicle in a local SQLite database through
 * an eagerly created singleton. The database opens on the first save or get, using the context
 * held by AppCache. A save hashes the vehicle id with MD5 into the row key, encrypts the bean,
 * then updates the matching row or inserts a new one. A get hashes the vin the same way, queries
 * by that key and decrypts the row.
 */
package com.quariria.key.components.implementation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.database.SQLiteDB;
import com.quariria.key.components.dependence.database.SQLiteDBConfig;
import com.quariria.key.components.dependence.database.SQLiteDBFactory;
import com.quariria.key.components.dependence.database.listener.IDBListener;
import com.quariria.key.components.implementation.db.bean.OfflineUsage;
import com.quariria.key.components.implementation.db.bean.PersonalProfile;
import com.quariria.key.tools.StringUtils;

public final class SecureKeyDatabase {
    /**
     * Built when the class loads; getInstance hands out this one object, which owns the database
     * handle.
     */
    private static SecureKeyDatabase instance = new SecureKeyDatabase();
    /**
     * Null until initDatabase runs; each public method opens it on demand before querying.
     */
    private SQLiteDB database;
    /**
     * Passed to the database config; the create and upgrade callbacks both have empty bodies.
     */
    private final IDBListener dbListener = new IDBListener() {
        @Override
        public void onDbCreateHandler(SQLiteDatabase db) {
        }

        @Override
        public void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    private SecureKeyDatabase() {
    }

    public static SecureKeyDatabase getInstance() {
        return instance;
    }

    /**
     * Places the file under the app files directory plus the default relative path, or at the
     * default path alone when getFilesDir returns null, and opens it as schema version 3.
     */
    private void initDatabase(Context context) {
        SQLiteDBConfig config = new SQLiteDBConfig(context);
        String dirPath = SQLiteDBConfig.DEFAULT_DB_DIRECTORY_PATH;
        if (context.getFilesDir() != null) {
            dirPath = context.getFilesDir().getAbsolutePath() + SQLiteDBConfig.DEFAULT_DB_DIRECTORY_PATH;
        }
        config.setDbDirectoryPath(dirPath);
        config.setDbName("quariria_secure_key.db");
        config.setVersion(3);
        config.setDbListener(this.dbListener);
        this.database = SQLiteDBFactory.createSQLiteDB(config);
    }

    public long saveOfflineUsage(OfflineUsage offlineUsage) {

        // The row key is the MD5 of the plain vehicle id, so repeated saves for one vehicle hit
        // the same row; it is set before encrypting because toEncrypt copies objId unchanged.
        String offLineUsageID = StringUtils.getMD5(offlineUsage.getVehicleId());
        offlineUsage.setObjId(offLineUsageID);
        OfflineUsage encryptOfflineUsage = offlineUsage.toEncrypt();
        // toEncrypt returns null when the vehicle id is empty, reported here as -1.
        if (encryptOfflineUsage == null) {
            return -1L;
        }
        long ret;
        if (this.database == null) {
            this.initDatabase(AppCache.getInstance().getContext());

        }

        // Example: on a second save for vehicle V, the row from the first save is found under
        // getMD5(V), and only its stored offlineUseNum is replaced.
        OfflineUsage usageTemp = this.database.query(OfflineUsage.class, offLineUsageID);
        if (usageTemp != null) {
            usageTemp.setOfflineUseNum(encryptOfflineUsage.getOfflineUseNum());
            if (this.database == null) {
                this.initDatabase(AppCache.getInstance().getContext());
            }

            this.database.update(usageTemp);
            // 99 marks an update, apart from -1 for rejected input and the value save returns for
            // an insert.
            ret = 99L;
        } else {
            if (this.database == null) {
                this.initDatabase(AppCache.getInstance().getContext());
            }

            ret = this.database.save(encryptOfflineUsage);
        }

        return ret;
    }

    public OfflineUsage getOfflineUsage(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return null;
        } else {
            // Same key derivation as saveOfflineUsage, so a vin equal to a saved vehicle id finds
            // that row.
            String objId = StringUtils.getMD5(vin);
            if (this.database == null) {
                this.initDatabase(AppCache.getInstance().getContext());
            }

            OfflineUsage usage = this.database.query(OfflineUsage.class, objId);
            if (usage == null) {
                return null;
            } else {
                // Returns a decrypted copy; toDecrypt gives null if the stored vehicle id is
                // empty.
                usage = usage.toDecrypt();
                return usage;
            }
        }
    }

    public long savePersonalProfile(PersonalProfile personalProfile) {

        String personalProfileId = StringUtils.getMD5(personalProfile.getVehicleId());
        personalProfile.setObjId(personalProfileId);
        PersonalProfile encryptPersonalProfile = personalProfile.toEncrypt();
        if (encryptPersonalProfile == null) {
            return -1L;
        }
        long ret;
        if (this.database == null) {
            this.initDatabase(AppCache.getInstance().getContext());
        }

        PersonalProfile storedProfile = this.database.query(PersonalProfile.class, personalProfileId);
        if (storedProfile != null) {
            // Only the profile text is carried into the stored row; its stored vehicle id and key
            // id stay as first saved.
            storedProfile.setProfile(encryptPersonalProfile.getProfile());
            if (this.database == null) {
                this.initDatabase(AppCache.getInstance().getContext());
            }

            this.database.update(storedProfile);
            ret = 99L;
        } else {
            if (this.database == null) {
                this.initDatabase(AppCache.getInstance().getContext());
            }

            ret = this.database.save(encryptPersonalProfile);
        }

        return ret;
    }

    public PersonalProfile getPersonalProfile(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return null;
        } else {
            String objId = StringUtils.getMD5(vin);
            if (this.database == null) {
                this.initDatabase(AppCache.getInstance().getContext());
            }

            PersonalProfile personalProfile = this.database.query(PersonalProfile.class, objId);
            if (personalProfile == null) {
                return null;
            } else {
                personalProfile = personalProfile.toDecrypt();
                return personalProfile;
            }
        }
    }
}
