// Stand-in for the Baidu location SDK's BDLocationListener, written from this project's callers
// (MyLocationBaidu implements it).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
