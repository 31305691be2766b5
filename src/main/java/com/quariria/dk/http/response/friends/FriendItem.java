/*
 * Abstract list-entry base: subclasses implement getType. Its codes 2561 and 2562 equal
 * VehicleItem's TYPE_GROUP and TYPE_OWNER.
 */
package com.quariria.dk.http.response.friends;

public abstract class FriendItem {

    public static final int TYPE_GROUP = 2561;

    public static final int TYPE_CHILD = 2562;

    public int position;

    public abstract int getType();

}
