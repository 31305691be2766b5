/*
 * A single shared instance keeps vehicle records in a local SQLite database and opens that
 * database lazily the first time any method needs it. On save, a VehicleBean is flattened into a
 * VehicleData row and upserted by vin: the method queries by vin, then updates or inserts. An
 * earlier non-empty ecuId is kept during that save. On read, each row is rebuilt into a fresh
 * VehicleBean by toVehicleBean. DkAndSkbVehicle objects are stored and returned as they are, with
 * no conversion.
 */
package com.quariria.dk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quariria.dk.activity.vehicles.QuaririaPluginVehicleLocation;
import com.quariria.dk.database.SQLiteDB;
import com.quariria.dk.database.SQLiteDBConfig;
import com.quariria.dk.database.SQLiteDBFactory;
import com.quariria.dk.db.bean.VehicleData;
import com.quariria.dk.http.response.LukBean;
import com.quariria.dk.http.response.vehicles.DkAndSkbVehicle;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：数据 DB 管理
 */
public class DKDBManager {
    /**
     * Name and schema version handed to SQLiteDBConfig in init; the file is placed in the
     * directory that init computes.
     */
    private static final String DB_NAME = "dk_plugin_vehicle.db";
    private static final int DB_VERSION = 3;

    /**
     * Null until init runs; getSqLiteDB fills it on first use, and a later init call replaces it
     * with a new handle.
     */
    private SQLiteDB sqLiteDB;
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * sqLiteDB handle.
     */
    private static final DKDBManager instance = new DKDBManager();
    //设置监听
    private final com.quariria.dk.database.listener.IDBListener idbListener = new com.quariria.dk.database.listener.IDBListener() {
        @Override
        public void onDbCreateHandler(SQLiteDatabase db) {

        }

        @Override
        public void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    public static DKDBManager getInstance() {
        return instance;
    }


    private DKDBManager() {
    }

    /**
     * Builds the config and opens the database handle. Example: with a files directory of
     * /data/app/files, the path is /data/app/files followed by DEFAULT_DB_DIRECTORY_PATH; when
     * getFilesDir returns null, DEFAULT_DB_DIRECTORY_PATH is used on its own.
     */
    public void init(Context context) {
        SQLiteDBConfig sqLiteDBConfig = new SQLiteDBConfig(context);
        String dbDirectoryPath = SQLiteDBConfig.DEFAULT_DB_DIRECTORY_PATH;
        if (context.getFilesDir() != null) {
            dbDirectoryPath = context.getFilesDir().getAbsolutePath() + SQLiteDBConfig.DEFAULT_DB_DIRECTORY_PATH;
        }
        sqLiteDBConfig.setDbDirectoryPath(dbDirectoryPath);
        sqLiteDBConfig.setDbName(DB_NAME);
        sqLiteDBConfig.setVersion(DB_VERSION);
        sqLiteDBConfig.setDbListener(idbListener);
        sqLiteDB = SQLiteDBFactory.createSQLiteDB(sqLiteDBConfig);
    }

    /**
     * Every read and write goes through here, so callers may skip init; the first access opens the
     * database with the current Application as context.
     */
    private SQLiteDB getSqLiteDB() {
        if (sqLiteDB == null)
            init(QuaririaPluginApplicationUtils.getCurApplication());
        return sqLiteDB;
    }


    /**
     * 保存 vehicleData 到 sqlite
     */
    public VehicleBean saveVehicleData(VehicleBean vehicle) {
        // A null bean writes nothing and returns null.
        if (vehicle == null) return null;
        // toVehicleData reads vehicle.getLuk() and vehicle.getLocation(), so both must be non-null
        // here.
        VehicleData vehicleData = VehicleData.toVehicleData(vehicle);
        // Looks for an earlier row stored under the same vinNo, which decides between update and
        // insert.
        VehicleData data = getSqLiteDB().query(VehicleData.class, vehicleData.getVinNo());
        if (data != null) {
            //保存查询记录中的ecuId
            if (QuaririaPluginTextUtils.isNotEmpty(data.getEcuId())) {
                vehicleData.setEcuId(data.getEcuId());
                vehicle.setEcuId(data.getEcuId());
            }
            getSqLiteDB().update(vehicleData);
        } else {
            getSqLiteDB().save(vehicleData);
        }
        // Returns the same object that was passed in, possibly with its ecuId changed.
        return vehicle;
    }

    /**
     * 保存 DkAndSkbVehicle 到 sqlite
     */
    public void saveDKAndSKBVehicle(DkAndSkbVehicle vehicle) {
        if (vehicle == null) return;
        // Same upsert by vinNo as above, but the incoming object replaces the stored one whole and
        // no field is carried over.
        DkAndSkbVehicle data = getSqLiteDB().query(DkAndSkbVehicle.class, vehicle.getVinNo());
        if (data != null) {
            getSqLiteDB().update(vehicle);
        } else {
            getSqLiteDB().save(vehicle);
        }
    }

    /**
     * 保存 DkAndSkbVehicle 列表到 sqlite
     */
    public void saveDKAndSKBVehicle(List<DkAndSkbVehicle> vehicle) {
        // A null list is ignored; each element must be non-null, since getVinNo is called on it,
        // and each element costs one query plus one write.
        if (vehicle == null) return;
        for (DkAndSkbVehicle list : vehicle) {
            DkAndSkbVehicle data = getSqLiteDB().query(DkAndSkbVehicle.class, list.getVinNo());
            if (data != null) {
                getSqLiteDB().update(list);
            } else {
                getSqLiteDB().save(list);
            }
        }
    }

    /**
     * 清除所有车辆数据
     */
    public void clearVehicleData() {
        // Empties both tables, unlike removeVehicleData, which touches only VehicleData.
        getSqLiteDB().deleteAll(VehicleData.class);
        getSqLiteDB().deleteAll(DkAndSkbVehicle.class);
    }

    /**
     * 移除 指定 vin 的车辆数据
     */
    public void removeVehicleData(String vin) {
        // Deletes only the VehicleData row for this vin; a DkAndSkbVehicle row with the same vin
        // stays.
        getSqLiteDB().delete(VehicleData.class, vin);
    }


    /**
     * 查询车辆
     */
    public VehicleBean queryVehicle(String vin) {
        // Returns null when no row matches the vin; otherwise returns a fresh VehicleBean built by
        // toVehicleBean.
        VehicleData data = getSqLiteDB().query(VehicleData.class, vin);
        if (data == null) return null;
        return toVehicleBean(data);
    }

    /**
     * 查询车辆
     */
    public DkAndSkbVehicle queryDkAndSkbVehicle(String vin) {
        DkAndSkbVehicle data = getSqLiteDB().query(DkAndSkbVehicle.class, vin);
        if (data == null) return null;
        return data;
    }

    public VehicleBean queryVehicleByEcuId(String ecuId) {
        // Matches on the ecuId column instead of the vin, and returns a single row or null.
        VehicleData data = getSqLiteDB().query(VehicleData.class, "ecuId", ecuId);
        if (data == null) return null;
        return toVehicleBean(data);
    }

    public ArrayList<VehicleBean> queryVehicles() {
        ArrayList<VehicleBean> vehicleBeans = new ArrayList<>();
        // The raw cast requires queryAll to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<VehicleData> vehicleDatas = (ArrayList) getSqLiteDB().queryAll(VehicleData.class);
        for (VehicleData data : vehicleDatas) {
            vehicleBeans.add(toVehicleBean(data));
        }
        return vehicleBeans;
    }

    public ArrayList<DkAndSkbVehicle> queryDkAndSkbVehicles() {
        return (ArrayList) getSqLiteDB().queryAll(DkAndSkbVehicle.class);
    }

    /**
     * Reverses VehicleData.toVehicleData: rebuilds the nested LukBean and location objects from
     * flat columns and turns stored ints back into flags.
     */
    private VehicleBean toVehicleBean(VehicleData data) {
        VehicleBean vehicleBean = new VehicleBean();
        // A null or empty stored ecuId comes back as "", so callers get no null ecuId from this
        // method.
        vehicleBean.setEcuId(QuaririaPluginTextUtils.isEmpty(data.getEcuId())?"":data.getEcuId());
        // Any non-zero value counts as visible; toVehicleData writes only 1 or 0.
        vehicleBean.setVisible(data.getVisible() != 0);
        vehicleBean.setVehicleStatus(data.getVehicleStatus());
        LukBean lukBean = new LukBean();
        lukBean.setExpireTime(data.getExpireTime());
        lukBean.setStartTime(data.getStartTime());
        // Permissions are stored as JSON text, so ["a","b"] becomes a two-item list, and the text
        // "null" written for a null list parses back to null.
        lukBean.setPermissions(new Gson().fromJson(data.getPermissionJson(), new TypeToken<List<String>>() {
        }.getType()));
        vehicleBean.setLuk(lukBean);
        vehicleBean.setKeyStatus(data.getKeyStatus());
        vehicleBean.setLastUseAddress(data.getLastUseAddress());
        vehicleBean.setLastUsedTime(data.getLastUsedTime());
        QuaririaPluginVehicleLocation vehicleLocation = new QuaririaPluginVehicleLocation();
        vehicleLocation.setLatitude(data.getLatitude());
        vehicleLocation.setLongitude(data.getLongitude());
        vehicleBean.setLocation(vehicleLocation);
        vehicleBean.setLendStatus(data.getLendStatus());
        vehicleBean.setNickName(data.getNickName());
        vehicleBean.setOwnerId(data.getOwnerId());
        vehicleBean.setOwnerDeviceId(data.getOwnerDeviceId());
        vehicleBean.setPlateNo(data.getPlateNo());
        vehicleBean.setRoleType(data.getRoleType());
        vehicleBean.setServiceStatus(data.getServiceStatus());
        vehicleBean.setSource(data.getSource());
        vehicleBean.setVehiclePic(data.getVehiclePic());
        vehicleBean.setVehicleStatus(data.getVehicleStatus());
        vehicleBean.setVinNo(data.getVinNo());
        vehicleBean.setVmiNo(data.getVmiNo());
        vehicleBean.setVmsNo(data.getVmsNo());
        vehicleBean.setRemainNum(data.getRemainNum());
        vehicleBean.setTotal(data.getTotal());
        vehicleBean.setIssueId(data.getIssueId());
        vehicleBean.setRoleId(data.getRoleId());
        return vehicleBean;
    }
}
