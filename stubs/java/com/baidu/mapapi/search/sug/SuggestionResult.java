/*
 * Stand-in for Baidu Map SDK's SuggestionResult: keyword suggestions.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    final List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /** One suggestion: a place name with its city and position. */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public LatLng pt;
    }
}
