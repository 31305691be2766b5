// Stand-in for the Baidu search SDK's GeoCodeResult (address to point); the project's listeners
// take it but never ask for one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
