/*
 * Subclasses receive the response string once a sync completes.
 */
package com.quariria.ares.natives;

public abstract class OnSyncCompleteListener {
    public abstract void onSyncComplete(String response);
}
