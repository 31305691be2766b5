/*
 * Decodes a calibration result reply whose records start after a 2-byte prefix. Type 1 keeps the
 * raw calibration block, and types 2 to 7 append all their bytes to the location list or to one of
 * five signal-strength lists. Any other type adds only its first byte to subModelsRssi. byte2proto
 * does the walk, addToList does the appends, and proto2byte returns an empty array. Parsing only
 * ever appends to the lists, so two parses into one object accumulate both replies.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

import java.util.ArrayList;

@ProtocolBinding(flags = @ProtocolFlags(code = 0x27, level = 2, kind = 1))
public class BleInnerCalibrateResultResponse1 implements IBaseProtocol {

    byte[]              calibrateDate;
    byte                location;
    ArrayList<Byte>     subModelsRssi = new ArrayList<>();

    /**
     * Each list takes one record type: 2 fills locations, 3 left, 4 right, 5 behind, 6 middle and
     * 7 prime. Types 5 and 6 map to behind and middle in that order.
     */
    ArrayList<Byte>     locations   = new ArrayList<>();
    ArrayList<Byte>     leftRssi    = new ArrayList<>();
    ArrayList<Byte>     rightRssi   = new ArrayList<>();
    ArrayList<Byte>     middleRssi  = new ArrayList<>();
    ArrayList<Byte>     behindRssi  = new ArrayList<>();
    ArrayList<Byte>     primeRssi   = new ArrayList<>();

    public ArrayList<Byte> getLocations() {
        return locations;
    }

    public void setLocations(final ArrayList<Byte> locations) {
        this.locations = locations;
    }

    public ArrayList<Byte> getLeftRssi() {
        return leftRssi;
    }

    public void setLeftRssi(final ArrayList<Byte> leftRssi) {
        this.leftRssi = leftRssi;
    }

    public ArrayList<Byte> getRightRssi() {
        return rightRssi;
    }

    public void setRightRssi(final ArrayList<Byte> rightRssi) {
        this.rightRssi = rightRssi;
    }

    public ArrayList<Byte> getMiddleRssi() {
        return middleRssi;
    }

    public void setMiddleRssi(final ArrayList<Byte> middleRssi) {
        this.middleRssi = middleRssi;
    }

    public ArrayList<Byte> getBehindRssi() {
        return behindRssi;
    }

    public void setBehindRssi(final ArrayList<Byte> behindRssi) {
        this.behindRssi = behindRssi;
    }

    public ArrayList<Byte> getPrimeRssi() {
        return primeRssi;
    }

    public void setPrimeRssi(final ArrayList<Byte> primeRssi) {
        this.primeRssi = primeRssi;
    }

    public byte[] getCalibrateDate() {
        return calibrateDate;
    }

    public void setCalibrateDate(final byte[] calibrateDate) {
        this.calibrateDate = calibrateDate;
    }

    public byte getLocation() {
        return location;
    }

    public void setLocation(final byte location) {
        this.location = location;
    }

    public ArrayList<Byte> getSubModelsRssi() {
        return subModelsRssi;
    }

    public void setSubModelsRssi(final ArrayList<Byte> subModelsRssi) {
        this.subModelsRssi = subModelsRssi;
    }
    
    @Override
    public void byte2proto(final byte[] protoData, final byte code, final String vehicleId) {
        if (protoData == null) {
            return;
        }
        if (protoData.length <= 0) {
            LogUtils.e(this, "BleInnerCalibrateResultResponse parse error");
            return;
        }
        // Parsing begins at offset 2, so a payload of one or two bytes stores nothing and logs
        // nothing.
        int i = 2;
        while (i < protoData.length) {
            // A header needs three bytes. With 6 bytes and i at 4, the parse logs an error and
            // stops, keeping what earlier records added.
            if (i + 3 > protoData.length) {
                LogUtils.e(this, "BleInnerCalibrateResultResponse parse error");
                return;
            }
            byte type = protoData[i];
            short valueLen = ByteTools.getShort(protoData, i + 1);
            // A negative length, or one past the end, stops the parse. For example, 12 bytes with
            // i at 2 allow a value of up to 7 bytes.
            if (valueLen < 0 || valueLen > protoData.length - i - 3) {
                LogUtils.e(this, "BleInnerCalibrateResultResponse parse error");
                return;
            }
            byte[] value = new byte[valueLen];
            System.arraycopy(protoData, i + 3, value, 0, valueLen);

            // A record of length 4 at offset 2 moves i to 9.
            i += valueLen + 3;

            if (type == 0x01) {
                // The value array is stored as is, and a later type 1 record replaces it.
                setCalibrateDate(value);
            } else if (type == 0x02) { // 位置编号
                // A type 2 record carrying two bytes appends both in order, so locations grows by
                // two.
                addToList(value, locations);
            } else if (type == 0x03) {
                addToList(value, leftRssi);
            } else if (type == 0x04) {
                addToList(value, rightRssi);
            } else if (type == 0x05) {
                addToList(value, behindRssi);
            } else if (type == 0x06) {
                addToList(value, middleRssi);
            } else if (type == 0x07) {
                addToList(value, primeRssi);
            } else {
                // Unlisted types keep only the first value byte, and an empty value adds nothing.
                if (value.length > 0) {
                    getSubModelsRssi().add(value[0]);
                }
            }
        }
    }

    /**
     * Appends every byte in order, and an empty value adds nothing. It fills whichever list it is
     * given.
     */
    private void addToList(final byte[] value, final ArrayList<Byte> list) {
        // Appends to the list object it is passed, which is whatever the field held at call time,
        // including a list set through a setter.
        for (byte b : value) {
            list.add(b);
        }
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }
}
