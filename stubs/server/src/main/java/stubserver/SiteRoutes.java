/*
 * Find a site: the company's sites, searched by province/city/name, by the user's position
 * (the nearest within NEAR_KM, each with its distance) or by postcode. A few Malaysian sites are
 * there from the start, in the regions AddressRoutes serves.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Call;

final class SiteRoutes {

    /**
     * How far, in km, a site counts as near.
     */
    static final double NEAR_KM = 20;

    /**
     * The fields of a site as the app's SiteData reads them; the others only find it.
     */
    private static final List<String> FIELDS = Arrays.asList("code", "name", "phone", "address", "remark",
            "latitude", "longitude", "canpickup");

    private SiteRoutes() {
    }

    static void register(StubServer server, Store store) {
        seed(store);
        // Ids narrow the search; with none, the name is looked for in the site's name or address.
        server.route("express-cc/app/site/query", call -> {
            Integer province = id(call, "provinceId");
            Integer city = id(call, "cityId");
            Integer district = id(call, "countryId");
            String name = call.get("name");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> site : store.sites) {
                boolean byIds = province != null || city != null || district != null;
                if (byIds ? same(province, site.get("provinceid")) && same(city, site.get("cityid"))
                        && same(district, site.get("districtid"))
                        : name != null && (contains(site.get("name"), name) || contains(site.get("address"), name))) {
                    found.add(site);
                }
            }
            return answer(call, found);
        });
        server.route("express-cc/app/site/nearSite", call -> {
            double latitude = Double.parseDouble(call.require("latitude"));
            double longitude = Double.parseDouble(call.require("longitude"));
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> site : store.sites) {
                if (distance(latitude, longitude, site) <= NEAR_KM) {
                    near.add(site);
                }
            }
            return answer(call, near);
        });
        server.route("express-cc/app/site/searchSitebyPost", call -> {
            String postCode = call.require("postCode");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> site : store.sites) {
                if (((List<?>) site.get("postcodes")).contains(postCode)) {
                    found.add(site);
                }
            }
            return answer(call, found);
        });
    }

    private static void seed(Store store) {
        store.sites.add(site("SA01", "Shah Alam Hub", "0355101234", "12 Jalan Kebun, 40000 Shah Alam, Selangor",
                3.0733, 101.5185, 10, 101, "40000", "40100"));
        store.sites.add(site("SJ01", "Subang Jaya Site", "0356302345", "3 Jalan SS15/4, 47500 Subang Jaya, Selangor",
                3.0567, 101.5851, 10, 103, "47500"));
        store.sites.add(site("PJ01", "Petaling Jaya Site", "0379503456", "8 Jalan 14/20, 46000 Petaling Jaya, Selangor",
                3.1073, 101.6067, 10, 102, "46000", "47300"));
        store.sites.add(site("KL01", "Kuala Lumpur Site", "0321404567", "21 Jalan Ampang, 50450 Kuala Lumpur",
                3.1579, 101.7123, 20, 201, "50000", "50450"));
        store.sites.add(site("PG01", "George Town Site", "0426105678", "5 Lebuh Pantai, 10200 George Town, Penang",
                5.4141, 100.3288, 30, 301, "10200", "10450"));
    }

    static Map<String, Object> site(String code, String name, String phone, String address, double latitude,
                                    double longitude, int provinceId, int cityId, String... postcodes) {
        Map<String, Object> site = new LinkedHashMap<>();
        site.put("code", code);
        site.put("name", name);
        site.put("phone", phone);
        site.put("address", address);
        site.put("remark", null);
        site.put("latitude", latitude);
        site.put("longitude", longitude);
        site.put("canpickup", true);
        site.put("provinceid", provinceId);
        site.put("cityid", cityId);
        site.put("postcodes", Arrays.asList(postcodes));
        return site;
    }

    /**
     * The sites in SiteData's shape; when the call gives a position, each with its distance in km,
     * nearest first.
     */
    private static List<Map<String, Object>> answer(Call call, List<Map<String, Object>> sites) {
        String latitude = call.get("latitude");
        String longitude = call.get("longitude");
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> site : sites) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String field : FIELDS) {
                item.put(field, site.get(field));
            }
            if (latitude != null && longitude != null) {
                item.put("distance", distance(Double.parseDouble(latitude), Double.parseDouble(longitude), site));
            }
            answer.add(item);
        }
        if (latitude != null && longitude != null) {
            answer.sort(Comparator.comparingDouble(item -> (Double) item.get("distance")));
        }
        return answer;
    }

    /**
     * Great-circle distance in km from the point to the site.
     */
    static double distance(double latitude, double longitude, Map<String, Object> site) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians((Double) site.get("latitude"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians((Double) site.get("longitude") - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(a));
    }

    /**
     * A division id the call gives; absent, null or 0 gives null.
     */
    private static Integer id(Call call, String name) {
        int value = call.getInt(name, 0);
        return value > 0 ? value : null;
    }

    private static boolean same(Integer wanted, Object value) {
        return wanted == null || value != null && wanted == ((Number) value).intValue();
    }

    private static boolean contains(Object text, String part) {
        return text != null && text.toString().toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }
}
