/*
 * Describes a frame layout: a Meta with the total and header lengths in bits, and an ordered list
 * of Items, each with a bit length, an optional arithmetic conversion and warning values. An Item
 * reads its raw value at a caller-supplied bit offset through BytesSplitter and applies operator
 * and factor. It then either wraps the result with its description and type in a map or checks it
 * against the warning values; Items hold no position of their own.
 */
package com.quariria.key.config.vehicleinfo.convert;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Regulation {

    private Meta meta;
    private ArrayList<Item> items;

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * A rule without meta or without items is rejected before any parsing.
     */
    public boolean isValid() {
        return meta != null && items != null && items.size() > 0;
    }

    public static class Meta {
        /**
         * Total frame length in bits, which the convertor compares with the byte count times 8.
         */
        public int length;
        public int version;
        public int headerLength;//头部长度，长度为bits
    }

    public static class Item {
        public String name;
        public String type;
        public String comment;
        public String unit;
        public int length;//数据长度，单位为bit

        public String operator;
        public double factor;

        public int warnType;//告警类型
        public int[] warnValues;//告警值

        /**
         * Returns null for a non-positive length, which makes the convertor stop; otherwise a map
         * with "value", plus "desc" and "type" when those are set.
         */
        public Map<String, Object> transform(byte[] resource, int index) {
            if (length <= 0) {
                return null;
            }

            Map<String, Object> result = new HashMap<>();
            if (!TextUtils.isEmpty(comment)) {
                result.put("desc", comment);
            }
            if (!TextUtils.isEmpty(type)) {
                result.put("type", type);
            }
            result.put("value", getTransformValue(resource, index, length));
            return result;
        }

        /**
         * Returns warnType when the converted value, truncated to int, equals any listed warning
         * value, else -1; raw 5 with "*" and factor 0.5 gives 2.5, which is compared as 2.
         */
        public int getWarnResult(byte[] resource, int index) {
            if (length <= 0) {
                return -1;
            }

            try {
                Object o = getTransformValue(resource, index, length);

                int value = -1;
                if (o instanceof Float) {
                    value = ((Float) o).intValue();
                } else if (o instanceof Double) {
                    value = ((Double) o).intValue();
                } else if (o instanceof Integer) {
                    value = (int) o;
                }
                if (needWarn(value)) {//如果存在告警
                    return warnType;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        private Object getTransformValue(byte[] resource, int index, int length) {
            int value = readValue(resource, index, length);
            return operateValue(value);
        }

        /**
         * 从给定的数据中读取想要的值
         *
         * @param resource 目标数据
         * @param index    偏移量
         * @param length   位数
         * @return 读取的值
         */
        private int readValue(byte[] resource, int index, int length) {
            // Only lengths 1 to 7, 8, 16 and 32 are read, so a 12-bit field always reads 0.
            // Sub-byte reads use the exact bit offset, while 8, 16 and 32-bit reads round the
            // offset up to a byte boundary.
            switch (length) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    return BytesSplitter.getBitValueFromBitIndex(resource, index, length);
                case 8:
                    return BytesSplitter.getByteIntFromBitIndex(resource, index);
                case 16:
                    return BytesSplitter.getShortFromBitIndex(resource, index);
                case 32:
                    return BytesSplitter.getIntFromBitIndex(resource, index);
                default:
                    return 0;
            }
        }

        /**
         * With no operator the raw Integer is returned; otherwise a Float, e.g. raw 100 with "-"
         * and factor 40 gives 60.0f. An unknown operator, or "/" with factor 0, gives 0.0f.
         */
        private Object operateValue(int value) {
            if (TextUtils.isEmpty(operator)) {
                return value;
            }
            double result = 0D;
            switch (operator) {
                case "-":
                    result = value - factor;
                    break;
                case "+":
                    result = value + factor;
                    break;
                case "*":
                    result = value * factor;
                    break;
                case "/":
                    if (factor != 0) {
                        result = value / factor;
                    }
                    break;
            }

            // Results above float range stay a Double instead of becoming infinity.
            if (result > Float.MAX_VALUE) {
                return result;
            }
            return (float) result;
        }

        private boolean needWarn(int value) {
            if (warnValues == null || warnValues.length == 0) {
                return false;
            }

            for (int warnValue : warnValues) {
                if (warnValue == value) {
                    return true;
                }
            }

            return false;
        }


        /**
         * The convertor skips placeholder items but still advances the offset by their length.
         */
        public boolean isPlaceholder() {
            return "placeholder".equalsIgnoreCase(type);
        }
    }
}
