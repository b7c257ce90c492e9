// Part of the Baidu search stand-in (not a class of the SDK): the map server's places. GeoCoder,
// PoiSearch and SuggestionSearch answer from the few places held here, by distance from a point or
// by city and keyword, a page at a time.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Places {

    /** City, name, address, latitude, longitude (bd09ll). */
    private static final Object[][] PLACES = {
            {"西安市", "钟楼", "陕西省西安市碑林区", 34.2658, 108.9541},
            {"西安市", "鼓楼", "陕西省西安市莲湖区北院门", 34.2670, 108.9500},
            {"西安市", "东大街", "陕西省西安市碑林区东大街", 34.2652, 108.9610},
            {"西安市", "回民街", "陕西省西安市莲湖区北院门", 34.2685, 108.9475},
            {"西安市", "西安火车站", "陕西省西安市新城区环城北路", 34.2820, 108.9660},
            {"西安市", "大雁塔", "陕西省西安市雁塔区雁塔路", 34.2240, 108.9700},
            {"杭州市", "街角面包房", "浙江省杭州市上城区湖滨路 18 号", 30.2590, 120.1640},
            {"杭州市", "湖滨公园", "浙江省杭州市上城区湖滨路", 30.2570, 120.1620},
            {"杭州市", "杭州东站", "浙江省杭州市上城区天城路", 30.2910, 120.2130},
    };

    private Places() {
    }

    /**
     * The places within radius metres (1000 when not given) of the point, nearest first.
     */
    public static List<PoiInfo> near(LatLng point, int radius) {
        List<PoiInfo> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            PoiInfo poi = poi(place);
            if (distance(point, poi.location) <= (radius > 0 ? radius : 1000)) {
                found.add(poi);
            }
        }
        found.sort(Comparator.comparingDouble(poi -> distance(point, poi.location)));
        return found;
    }

    /**
     * The places of the city (matched with or without its "市") whose name or address holds the
     * keyword; none for an empty keyword.
     */
    public static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String wanted = city == null ? "" : city.trim().replaceAll("市$", "");
        for (Object[] place : PLACES) {
            PoiInfo poi = poi(place);
            if (poi.city.replaceAll("市$", "").equals(wanted)
                    && (poi.name.contains(keyword.trim()) || poi.address.contains(keyword.trim()))) {
                found.add(poi);
            }
        }
        return found;
    }

    /**
     * Page pageNum (from 0) of size places (10 when not given).
     */
    public static <T> List<T> page(List<T> list, int pageNum, int size) {
        int n = size > 0 ? size : 10;
        int from = Math.min(list.size(), Math.max(0, pageNum) * n);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }

    private static PoiInfo poi(Object[] place) {
        PoiInfo poi = new PoiInfo();
        poi.city = (String) place[0];
        poi.name = (String) place[1];
        poi.address = (String) place[2];
        poi.location = new LatLng((Double) place[3], (Double) place[4]);
        return poi;
    }

    /** Metres between two points. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
