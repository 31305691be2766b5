// Stand-in for the Baidu map SDK's Overlay (something drawn on the map), written from this
// project's callers.
package com.baidu.mapapi.map;

public class Overlay {
}
