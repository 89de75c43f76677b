/*
 * Stand-in for Baidu Map SDK's SuggestionSearch. The code registers a listener but never asks for
 * suggestions (it searches POIs as the user types), so the stand-in has no request method and the
 * listener is never called.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
