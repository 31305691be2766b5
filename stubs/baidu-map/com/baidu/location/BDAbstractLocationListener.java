// Stand-in for the Baidu location SDK's BDAbstractLocationListener, written from this project's
// callers (the key screens' listeners extend it).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
