/*
 * Base row type: getType picks the row's layout, and Serializable lets a row travel in an Intent
 * extra.
 */
package com.quariria.dk.activity.friend.contact;

import java.io.Serializable;

public abstract class ContactItem implements Serializable {
    public static final int TYPE_GROUP = 2561;
    public static final int TYPE_CHILD = 2562;

    public int position;

    public abstract int getType();

}
