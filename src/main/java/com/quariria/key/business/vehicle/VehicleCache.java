/*
 * Keeps per-vehicle byte arrays in memory in one HashMap. Each key is the vehicle id plus a
 * suffix, so a vehicle's status bytes and pending-delete bytes never collide. The getters never
 * return null: an empty id or a missing entry gives an empty array. getInvalidKeys parses the
 * pending-delete bytes into a list of hex strings.
 */
package com.quariria.key.business.vehicle;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆连接缓存管理类
 */
public class VehicleCache {
    /**
     * Volatile field plus the double check in getInstance create only one instance even when
     * threads race.
     */
    private static volatile VehicleCache instance;

    private VehicleCache() {

    }

    /**
     * Holds entries keyed id + "status" and id + "needDel".
     */
    private HashMap<String, byte[]> cache = new HashMap<>();

    public static VehicleCache getInstance() {
        if (instance == null) {
            synchronized (VehicleCache.class) {
                if (instance == null) {
                    instance = new VehicleCache();
                }
            }
        }
        return instance;
    }

    /**
     * The first parameter is used as the vehicle id part of the key; an empty id stores nothing,
     * and null bytes are stored as an empty array.
     */
    public final void putStatus(String status, byte[] vehicleStatus) {

        if (TextUtils.isEmpty(status)) {
            return;
        }
        if (vehicleStatus == null) {
            vehicleStatus = new byte[]{};
        }
        cache.put(status + "status", vehicleStatus);
    }

    public final byte[] getStatus(String vehicleStatus) {
        byte[] status = new byte[]{};
        if (TextUtils.isEmpty(vehicleStatus)) {
            return status;
        }
        if (cache.containsKey(vehicleStatus + "status")) {
            status = cache.get(vehicleStatus + "status");
        }
        if (status == null) {
            return new byte[]{};
        }
        return status;
    }

    public final void putNeedDel(String vehicleId, byte[] needDel) {
        if (TextUtils.isEmpty(vehicleId)) {
            return;
        }
        if (needDel == null) {
            needDel = new byte[]{};
        }
        cache.put(vehicleId + "needDel", needDel);
    }

    public final byte[] getNeedDel(String vehicleId) {
        byte[] needDel = new byte[]{};
        if (TextUtils.isEmpty(vehicleId)) {
            return needDel;
        }
        if (cache.containsKey(vehicleId + "needDel")) {
            needDel = cache.get(vehicleId + "needDel");
        }
        if (needDel == null) {
            return new byte[]{};
        }
        return needDel;
    }

    /**
     * 获取待删除的key列表
     */
    public final List<String> getInvalidKeys(String vehicleId) {
        // Returns null when there are 3 or fewer bytes. Otherwise each record is a 3-byte header,
        // with a length read by ByteTools.getShort at offset +1, followed by that many key bytes.
        // For example, a 2-byte key moves startIndex from 0 to 5.
        byte[] bs = getNeedDel(vehicleId);
        if (bs != null && bs.length > 3) {
            LogUtils.i("VehicleCache", "get invalid keys from local: ：" + ByteTools.hexBytes2String(bs));
            List<String> results = new ArrayList<>();
            int startIndex = 0;
            byte length = 0;
            while (startIndex < bs.length) {
                length = bs[0];
                int len = ByteTools.getShort(bs, startIndex + 1);
                // A zero length stops parsing and returns the keys read so far.
                if (len == 0) {
                    LogUtils.e("VehicleCache", "获取本地待删除钥匙列表数据时，异常数据，");
                    return results;
                }
                byte[] keyId = new byte[len];
                // A length that runs past the end of the array makes arraycopy throw
                // IndexOutOfBoundsException.
                System.arraycopy(bs, startIndex + 3, keyId, 0, keyId.length);
                startIndex += 3 + len;
                results.add(ByteTools.hexBytes2String(keyId));
            }
            return results;
        }
        return null;
    }
}
