/*
 * Abstract vehicle list-entry base that declares the view-type codes subclasses return from
 * getType, plus a position field.
 */
package com.quariria.dk.http.response.vehicles;

public abstract class VehicleItem {
    public static final int TYPE_GROUP = 2561;
    public static final int TYPE_OWNER = 2562;
    public static final int TYPE_FRIEND = 2563;
    public static final int TYPE_FAMILY = 2564;
    public static final int TYPE_FRIEND_INVALID = 2565;

    /**
     * VehicleItem is not Serializable, so Java serialization of a subclass such as VehicleBean
     * does not save position; on deserialization, VehicleItem's no-arg constructor runs and
     * position is reset to 0.
     */
    public int position;

    public abstract int getType();
}
