/*
 * Stand-in for Baidu Map SDK's MapPoi (a POI label tapped on the map). The plain map stand-in draws
 * no POI labels, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
