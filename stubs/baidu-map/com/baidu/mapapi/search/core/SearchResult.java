// Stand-in for the Baidu search SDK's SearchResult, written from this project's callers (they
// compare result.error with ERRORNO.NO_ERROR).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
