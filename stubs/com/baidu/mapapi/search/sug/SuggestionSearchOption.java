// Stand-in for the Baidu Map SDK's SuggestionSearchOption (com.baidu.mapapi.search.sug), not
// served by the registry: a plain stand-in with only the members the app calls.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
