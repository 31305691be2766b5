// Stand-in for the Baidu map SDK's CoordType, written from this project's callers (AppMain).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
