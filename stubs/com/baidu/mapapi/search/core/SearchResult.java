// Stand-in for the Baidu Map SDK's SearchResult (com.baidu.mapapi.search.core), not served by the
// registry: a plain stand-in with only the members the app calls.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD
    }
}
