/*
 * Decodes a calibration result reply into a raw calibration block, a location byte and a list of
 * extra signal-strength bytes. byte2proto skips the first two payload bytes, then walks records
 * made of a type byte, a 2-byte length and the value. proto2byte builds nothing and returns an
 * empty array.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

import java.util.ArrayList;

@ProtocolBinding(flags = @ProtocolFlags(code = 0x27, level = 2, kind = 1))
public class BleInnerCalibrateResultResponse implements IBaseProtocol {

    byte[]              calibrateDate;
    byte                location;
    /**
     * byte2proto only appends to this list and never clears it, so parsing twice into one object
     * keeps both replies' bytes.
     */
    ArrayList<Byte>     subModelsRssi   = new ArrayList<>();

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
        // A null payload returns silently and an empty one logs an error. A payload of one or two
        // bytes skips the loop, with nothing logged or stored.
        if (protoData == null) {
            return;
        }
        if (protoData.length <= 0) {
            LogUtils.e(this, "BleInnerCalibrateResultResponse parse error");
            return;
        }
        // The first two bytes belong to no record.
        int i = 2;
        while (i < protoData.length) {
            if (i + 3 > protoData.length) {
                LogUtils.e(this, "BleInnerCalibrateResultResponse parse error");
                return;
            }
            byte type = protoData[i];
            short valueLen = ByteTools.getShort(protoData, i + 1);
            // A bad header or length logs and stops, keeping whatever earlier records already set.
            if (valueLen < 0 || valueLen > protoData.length - i - 3) {
                LogUtils.e(this, "BleInnerCalibrateResultResponse parse error");
                return;
            }
            byte[] value = new byte[valueLen];
            System.arraycopy(protoData, i + 3, value, 0, valueLen);

            i += valueLen + 3;

            if (type == 0x01) {
                // The value array is stored as is, and a later type 1 record replaces it.
                setCalibrateDate(value);
            } else if (valueLen == 0) {
                // A record of any other type with no value bytes is skipped.
            } else if (type == 0x02) {
                // Only the first byte is kept, and a later type 2 record overwrites it.
                setLocation(value[0]);
            } else {
                // Any type other than 1 or 2 adds only its first value byte.
                getSubModelsRssi().add(value[0]);
            }
        }
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }
}
