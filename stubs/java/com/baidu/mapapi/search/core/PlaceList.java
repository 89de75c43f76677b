/*
 * Part of the Baidu search stand-in (no class of the real SDK): the small place list that the POI
 * search and the reverse geocoder look in, read once from the class-path file baidu/places.tsv
 * (tab-separated: city, name, address, latitude, longitude; '#' starts a comment line).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    private static List<PoiInfo> places;

    private PlaceList() {
    }

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    private static List<PoiInfo> load() {
        List<PoiInfo> list = new ArrayList<>();
        InputStream in = PlaceList.class.getClassLoader().getResourceAsStream("baidu/places.tsv");
        if (in == null) {
            return list;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cols = line.split("\t");
                if (cols.length < 5) {
                    continue;
                }
                PoiInfo poi = new PoiInfo();
                poi.city = cols[0].trim();
                poi.name = cols[1].trim();
                poi.address = cols[2].trim();
                poi.location = new LatLng(Double.parseDouble(cols[3].trim()), Double.parseDouble(cols[4].trim()));
                list.add(poi);
            }
        } catch (IOException | NumberFormatException e) {
            throw new IllegalStateException("baidu/places.tsv is unreadable", e);
        }
        return list;
    }

    /** Same city, ignoring a trailing 市 ("上海" matches "上海市"). An empty city matches every place. */
    public static boolean sameCity(String wanted, String city) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        return strip(wanted).equals(strip(city));
    }

    private static String strip(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000d * Math.asin(Math.min(1d, Math.sqrt(h)));
    }
}
