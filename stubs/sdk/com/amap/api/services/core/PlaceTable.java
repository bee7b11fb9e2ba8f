// Stand-in data for the AMap search service (and the region fields of the location stand-in):
// a small fixed table of places that reverse geocoding and POI search answer from. There is no
// map search service here; this table is the whole "map".
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {

    public static final class Place {
        public final String id;
        public final String name;
        public final String type;
        public final double lat;
        public final double lng;
        public final String street;
        public final String country;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String adCode;
        public final String district;
        public final String township;
        public final String neighborhood;

        Place(String id, String name, String type, double lat, double lng, String street, String province,
              String city, String cityCode, String adCode, String district, String township, String neighborhood) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.lat = lat;
            this.lng = lng;
            this.street = street;
            this.country = "中国";
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.district = district;
            this.township = township;
            this.neighborhood = neighborhood;
        }

        /** Province, city (when it differs, as it does outside the municipalities), district, street. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + township + street;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(id, new LatLonPoint(lat, lng), name, street);
        }
    }

    private static Place bj(String id, String name, String type, double lat, double lng, String street,
                            String adCode, String district, String township, String neighborhood) {
        return new Place(id, name, type, lat, lng, street, "北京市", "北京市", "010", adCode, district, township,
                neighborhood);
    }

    private static Place sh(String id, String name, String type, double lat, double lng, String street,
                            String township, String neighborhood) {
        return new Place(id, name, type, lat, lng, street, "上海市", "上海市", "021", "310101", "黄浦区", township,
                neighborhood);
    }

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            bj("B001", "天安门", "风景名胜", 39.908823, 116.397470, "东长安街", "110101", "东城区", "东华门街道", "天安门"),
            bj("B002", "天安门广场", "风景名胜", 39.905500, 116.397500, "广场东侧路", "110101", "东城区", "东华门街道", "天安门"),
            bj("B003", "天安门东地铁站", "交通设施服务", 39.907700, 116.401600, "东长安街", "110101", "东城区", "东华门街道", "南池子"),
            bj("B004", "劳动人民文化宫", "风景名胜", 39.911000, 116.401000, "东长安街", "110101", "东城区", "东华门街道", "南池子"),
            bj("B005", "中国国家博物馆", "科教文化服务", 39.905000, 116.401200, "东长安街16号", "110101", "东城区", "东华门街道", "天安门"),
            bj("B006", "中山公园", "风景名胜", 39.910600, 116.391500, "中华路4号", "110101", "东城区", "东华门街道", "天安门"),
            bj("B007", "北京饭店", "住宿服务", 39.909500, 116.410200, "东长安街33号", "110101", "东城区", "东华门街道", "王府井"),
            bj("B008", "王府井百货大楼", "购物服务", 39.913900, 116.410700, "王府井大街255号", "110101", "东城区", "东华门街道", "王府井"),
            bj("B009", "北京协和医院", "医疗保健服务", 39.912500, 116.418600, "帅府园1号", "110101", "东城区", "东华门街道", "东单"),
            bj("B010", "全聚德(前门店)", "餐饮服务", 39.898700, 116.398600, "前门大街30号", "110101", "东城区", "前门街道", "前门"),
            bj("B011", "北京站", "交通设施服务", 39.902800, 116.427000, "毛家湾胡同甲13号", "110101", "东城区", "建国门街道", "北京站"),
            bj("B012", "东城区消防救援站", "政府机构及社会团体", 39.929000, 116.417000, "北新桥三条", "110101", "东城区", "北新桥街道", "北新桥"),
            bj("B013", "西单商场", "购物服务", 39.910800, 116.373800, "西单北大街120号", "110102", "西城区", "西长安街街道", "西单"),
            sh("S001", "人民广场", "风景名胜", 31.231700, 121.473000, "人民大道", "南京东路街道", "人民广场"),
            sh("S002", "上海博物馆", "科教文化服务", 31.228500, 121.475500, "人民大道201号", "南京东路街道", "人民广场"),
            sh("S003", "南京路步行街", "购物服务", 31.235000, 121.477000, "南京东路", "南京东路街道", "南京东路")));

    private PlaceTable() {
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The place closest to the point, or null when the table is empty. */
    public static Place nearest(double lat, double lng) {
        // Any point, however far from these places, gets one of them, unlike the AMap reverse
        // geocoding service, which describes the point's own address.
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * Places matching all given filters. keyword and types may hold several words joined by "|";
     * a place matches a keyword found in its name, street or type. city matches a city code, an area
     * code or a city name ("北京" or "北京市"). Empty or null filters match everything. With a centre,
     * only places within radius metres are kept, nearest first.
     */
    public static List<Place> search(String keyword, String types, String city, LatLonPoint center, int radius) {
        List<String> keywords = split(keyword);
        List<String> typeList = split(types);
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (!keywords.isEmpty() && !matchesKeyword(p, keywords)) continue;
            if (!typeList.isEmpty() && !typeList.contains(p.type)) continue;
            if (city != null && !city.trim().isEmpty() && !matchesCity(p, city.trim())) continue;
            if (center != null && distance(center.getLatitude(), center.getLongitude(), p.lat, p.lng) > radius) continue;
            found.add(p);
        }
        if (center != null) {
            final double lat = center.getLatitude();
            final double lng = center.getLongitude();
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
                }
            });
        }
        return found;
    }

    private static boolean matchesKeyword(Place p, List<String> keywords) {
        for (String k : keywords) {
            if (p.name.contains(k) || p.street.contains(k) || p.type.contains(k)) return true;
        }
        return false;
    }

    private static boolean matchesCity(Place p, String city) {
        return city.equals(p.cityCode) || city.equals(p.adCode) || p.city.startsWith(city) || city.startsWith(p.city);
    }

    private static List<String> split(String value) {
        List<String> parts = new ArrayList<>();
        if (value == null) return parts;
        for (String part : value.split("\\|")) {
            if (!part.trim().isEmpty()) parts.add(part.trim());
        }
        return parts;
    }
}
