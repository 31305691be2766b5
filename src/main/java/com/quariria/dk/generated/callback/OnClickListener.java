/*
 * Turns a view click into a call on a shared Listener, passing the integer id fixed at
 * construction. One Listener can then serve many views and tell them apart by that id.
 */
package com.quariria.dk.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @java.lang.Override
    public void onClick(android.view.View view) {
        // The clicked view is passed along with the stored id.
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
