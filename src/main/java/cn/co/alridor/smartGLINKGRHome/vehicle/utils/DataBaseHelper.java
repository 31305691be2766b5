/*
 * Caches per-vehicle data in one SQLite table keyed by GUID and VIN, with one row per pair and one
 * column per cached item. Callers reach it through the getInstance singleton, and each data method
 * opens the database through that shared instance and closes it before returning. addData inserts
 * the row on first write and updates a single column after that. haveData tells whether a column
 * holds a non-null value. deleteData either removes the row or nulls a fixed set of control and
 * climate columns.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String CAR_INFO_TABLE = "tbl_21MM_CarInfo";

    /**
     * Column names used in the table definition and passed by callers as the column argument of
     * the data methods.
     */
    public static String GUID = "GUID";
    public static String VIN = "VIN";
    public static String CAR_NUMBER = "CAR_NUMBER";
    public static String DATETIME = "DATETIME";
    public static String OILINFO = "OILINFO";
    public static String ISEVCAR = "ISEVCAR";
    public static String IMAGE_URL = "IMAGE_URL";
    public static String EV_Distance_AC = "EV_Distance_AC";
    public static String EvTravelableDistance = "EvTravelableDistance";
    public static String Charge_PlugStatus = "Charge_PlugStatus";
    public static String ChargeRemainingAmount = "ChargeRemainingAmount";
    public static String InsuranceFlag = "InsuranceFlag";
    public static String CONTROLNO = "CONTROLNO";
    public static String Message = "Message";
    public static String G_FLG_LIST = "G_FLG_LIST";
    public static String FINDCARNO = "FINDCARNO";
    public static String AIRTEMPERATURE = "AIRTEMPERATURE";
    public static String ACSETTINGS = "ACSETTINGS";
    public static String VENTILATION = "VENTILATION";
    public static String REMOTE_PARKING_IS_SHOW = "REMOTE_PARKING_IS_SHOW";
    public static String ISPHEV = "ISPHEV";
    public static String VEHICLE_CONTROL_VEHICLEINFO = "VEHICLE_CONTROL_VEHICLEINFO";
    public static String AC_SETTING_VEHICLEINFO = "AC_SETTING_VEHICLEINFO";
    public static String FIND_CAR_SETTING_VEHICLEINFO = "FIND_CAR_SETTING_VEHICLEINFO";

    private static final String DATABASE_NAME = "elc.db";
    private static final int DATABASE_VERSION = 2;
    /**
     * Created lazily by getInstance with the first context passed. The data methods open the
     * database through this field, so getInstance must run before any of them.
     */
    private static DataBaseHelper mDataBaseHelper;

    // Columns cleared by a partial cache delete
    String[] deleteCaches = {VEHICLE_CONTROL_VEHICLEINFO, CONTROLNO, FINDCARNO,FIND_CAR_SETTING_VEHICLEINFO,
            AIRTEMPERATURE, ACSETTINGS, VENTILATION, AC_SETTING_VEHICLEINFO};

    public static final String CACHE_DELETE_TYPE_ALL = "cache_delete_all";

    public static final String CACHE_DELETE_TYPE_PART = "cache_delete_part";

    public static DataBaseHelper getInstance(Context paramContext) {
        if (mDataBaseHelper == null)
        {
            mDataBaseHelper = new DataBaseHelper(paramContext);
        }
        return mDataBaseHelper;
    }

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Besides the composite primary key, GUID and VIN are each UNIQUE on their own. A GUID can
        // therefore appear in only one row, and so can a VIN. An insert that repeats either one in
        // a new pair fails, and db.insert returns -1.
        db.execSQL("create table " + CAR_INFO_TABLE + "(" +
                GUID + " varchar UNIQUE NOT NULL," +
                VIN + " varchar UNIQUE NOT NULL," +
                CAR_NUMBER + " varchar, " +
                DATETIME + " varchar, " +
                OILINFO + " TEXT, " +
                ISEVCAR + " varchar, " +
                EV_Distance_AC + " varchar, " +
                EvTravelableDistance + " varchar, " +
                Charge_PlugStatus + " varchar, " +
                ChargeRemainingAmount + " varchar, " +
                G_FLG_LIST + " TEXT, " +
                IMAGE_URL + " varchar, " +
                CONTROLNO + " varchar, " +
                InsuranceFlag + " varchar, " +
                Message + " varchar, " +
                FINDCARNO + " varchar, " +
                AIRTEMPERATURE + " varchar, " +
                ACSETTINGS + " varchar, " +
                VENTILATION + " varchar, " +
                REMOTE_PARKING_IS_SHOW + " varchar, " +
                ISPHEV + " varchar, " +
                VEHICLE_CONTROL_VEHICLEINFO + " varchar, " +
                AC_SETTING_VEHICLEINFO + " varchar, " +
                FIND_CAR_SETTING_VEHICLEINFO + " varchar, " +
                "PRIMARY KEY(" + GUID + "," + VIN + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * A null guid or vin makes this a no-op. The value is stored as given, so storing null clears
     * the column.
     */
    public void addData(String guid, String vin, String column, String value) {

        if (guid != null && vin != null) {

            SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
            ContentValues contenValues = new ContentValues();
            // Looks up the row for this pair. If it exists, only the one column is updated.
            // Otherwise a new row is inserted with GUID, VIN and the value, leaving every other
            // column NULL.
            Cursor cursor = db.query(CAR_INFO_TABLE, new String[]{GUID, VIN, column}, GUID + " = ? and " + VIN + " = ?", new String[]{guid, vin}, null, null, null);
            if (cursor.getCount() > 0) {
                contenValues.put(column, value);
                db.update(CAR_INFO_TABLE, contenValues, GUID + " = ? and " + VIN + " = ?", new String[]{guid, vin});
            } else {
                contenValues.put(GUID, guid);
                contenValues.put(VIN, vin);
                contenValues.put(column, value);
                db.insert(CAR_INFO_TABLE, null, contenValues);
            }
            db.close();
            cursor.close();
        }
    }

    /**
     * Returns an empty string when no row matches and null when the row exists but the column is
     * NULL. The loop keeps the last row read, and the composite key allows at most one.
     */
    public String getData(String guid, String vin, String column) {

        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        String cacheInfo = "";
        Cursor cursor = db.query(CAR_INFO_TABLE, new String[]{GUID, VIN, column}, GUID + " = ? and " + VIN + " = ?", new String[]{guid, vin}, null, null, null);
        while (cursor.moveToNext()) {
            int ColumnIndex = cursor.getColumnIndex(column);
            if (ColumnIndex >= 0) {
                cacheInfo = cursor.getString(ColumnIndex);
            }
        }
        db.close();
        cursor.close();
        return cacheInfo;
    }

    public boolean haveData(String guid, String vin, String column) {
        if (guid != null && vin != null) {
            SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
            String cacheInfo = null;
            Cursor cursor = db.query(CAR_INFO_TABLE, new String[]{GUID, VIN, column}, GUID + " = ? and " + VIN + " = ?", new String[]{guid, vin}, null, null, null);
            while (cursor.moveToNext()) {
                int ColumnIndex = cursor.getColumnIndex(column);
                if (ColumnIndex >= 0) {
                    cacheInfo = cursor.getString(ColumnIndex);
                }
            }
            db.close();
            cursor.close();
            // A missing row and a NULL column both leave cacheInfo null, so both give false. After
            // a partial delete, the cleared columns report false.
            if (cacheInfo != null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * type must be one of the two CACHE_DELETE_TYPE constants, and any other value deletes
     * nothing. ALL removes the row. PART keeps the row and sets each column in deleteCaches to
     * NULL.
     */
    public void deleteData(String guid, String vin, String type) {

        if (guid != null && vin != null){
        	if (type.equals(CACHE_DELETE_TYPE_ALL)){
				SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
				if (db != null){
					db.delete(CAR_INFO_TABLE,GUID + " = ? and " + VIN + " = ?", new String[]{guid, vin});
					db.close();
				}
			}else if (type.equals(CACHE_DELETE_TYPE_PART)){
				SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
				ContentValues contenValues = new ContentValues();
				// putNull makes the update write SQL NULL into each listed column, leaving GUID,
				// VIN and the other cached columns unchanged.
				for (String column:deleteCaches){
					contenValues.putNull(column);
				}
				db.update(CAR_INFO_TABLE, contenValues, GUID + " = ? and " + VIN + " = ?", new String[]{guid, vin});
				db.close();
			}
		}
    }
}
