/*
 * Stand-in for Baidu Map SDK's PoiIndoorResult. The code starts no such search, so none is ever produced;
 * the type exists for the listener's signature.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
