// Stand-in for the Baidu search SDK's PoiInfo (a place near a geocoded point), written from this
// project's callers (the key screens' HomeUtils.getAddress).
package com.baidu.mapapi.search.core;

public class PoiInfo {
    private final String name;
    private final String address;
    private final String city;

    public PoiInfo(String name, String address, String city) {
        this.name = name;
        this.address = address;
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
