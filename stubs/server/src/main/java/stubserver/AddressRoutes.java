/*
 * The address book (senders, receivers, return addresses) and the division and country lists the
 * address forms pick from. Each account keeps its own book; a sender saved as default is the one
 * the home screen and the send form start with.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

final class AddressRoutes {

    /**
     * The fields of an address as the app's SenderAddress, ReceiverAddress and ReturnAddress send
     * and read them.
     */
    private static final List<String> FIELDS = Arrays.asList("name", "phone", "addressDetail", "province",
            "provinceId", "city", "cityId", "country", "countryId", "zipCode", "isDefault", "licenceNumber",
            "licenceType", "latitude", "longitude", "parseId", "code", "nation");

    private AddressRoutes() {
    }

    static void register(StubServer server, Store store) {
        seed(store);
        for (String kind : new String[]{"sender", "addressee", "returnAddress"}) {
            server.route("express-cc/" + kind + ("sender".equals(kind) ? "/getsearchlist" : "/getlist"),
                    call -> list(call, store, kind));
            server.route("express-cc/" + kind + "/add", call -> {
                Store.Account account = call.account();
                Map<String, Object> address = read(call);
                address.put("id", String.valueOf(store.nextId()));
                store.addressBook(kind, account).add(address);
                keepDefault(store, kind, account, address);
                return address.get("id");
            });
            server.route("express-cc/" + kind + "/update", call -> {
                Store.Account account = call.account();
                Map<String, Object> address = find(store.addressBook(kind, account), call.require("id"));
                address.putAll(read(call));
                keepDefault(store, kind, account, address);
                return null;
            });
            server.route("express-cc/" + kind + "/delete", call -> {
                Store.Account account = call.account();
                Map<String, Object> address = find(store.addressBook(kind, account), call.require("id"));
                store.addressBook(kind, account).remove(address);
                if (address == account.defaultSender) {
                    account.defaultSender = null;
                }
                return null;
            });
        }
        server.route("express-cc/canton/getcantoninfo", call -> store.regions);
        server.route("express-cc/canton/searchCrossBorderNation", call -> {
            call.account();
            return store.nations;
        });
    }

    /**
     * Malaysian states with their cities and postcodes, and the countries a cross-border parcel
     * may go to.
     */
    private static void seed(Store store) {
        store.regions.add(region(10, "Selangor", null,
                region(101, "Shah Alam", Arrays.asList("40000", "40100")),
                region(102, "Petaling Jaya", Arrays.asList("46000", "47300")),
                region(103, "Subang Jaya", Arrays.asList("47500", "47300"))));
        store.regions.add(region(20, "Kuala Lumpur", null,
                region(201, "Kuala Lumpur", Arrays.asList("50000", "50450"))));
        store.regions.add(region(30, "Penang", null,
                region(301, "George Town", Arrays.asList("10200", "10450"))));
        store.nations.add(nation("SG", "Singapore"));
        store.nations.add(nation("TH", "Thailand"));
    }

    private static Map<String, Object> region(int id, String name, List<String> zipCodes, Map<?, ?>... items) {
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("addressId", id);
        region.put("name", name);
        region.put("code", String.valueOf(id));
        region.put("zipCodes", zipCodes);
        region.put("items", Arrays.asList(items));
        return region;
    }

    private static Map<String, Object> nation(String code, String name) {
        Map<String, Object> nation = new LinkedHashMap<>();
        nation.put("code", code);
        nation.put("name", name);
        return nation;
    }

    /**
     * A page of the book, or its entries whose fields start with the given prefixes; the
     * condition matches any part of the name, phone or address.
     */
    private static Map<String, Object> list(Call call, Store store, String kind) throws ApiError {
        List<Map<String, Object>> matches = new ArrayList<>();
        String condition = call.get("condition");
        for (Map<String, Object> address : store.addressBook(kind, call.account())) {
            String text = address.get("name") + " " + address.get("phone") + " " + address.get("addressDetail");
            if ((condition == null || text.contains(condition)) && starts(address, "name", call.get("prefixName"))
                    && starts(address, "phone", call.get("prefixPhone"))
                    && starts(address, "addressDetail", call.get("prefixAddress"))) {
                matches.add(address);
            }
        }
        int size = Math.max(1, call.getInt("pageSize", 10));
        int from = Math.min((Math.max(1, call.getInt("currentPage", 1)) - 1) * size, matches.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(matches.subList(from, Math.min(from + size, matches.size()))));
        page.put("totalcounts", matches.size());
        return page;
    }

    private static boolean starts(Map<String, Object> address, String field, String prefix) {
        return prefix == null || String.valueOf(address.get(field)).startsWith(prefix);
    }

    /**
     * The address sent, refused without a name, phone or detail address.
     */
    private static Map<String, Object> read(Call call) throws ApiError {
        call.require("name");
        call.require("phone");
        call.require("addressDetail");
        Map<String, Object> address = new LinkedHashMap<>();
        for (String field : FIELDS) {
            if (call.get(field) != null) {
                address.put(field, call.get(field));
            }
        }
        return address;
    }

    private static Map<String, Object> find(List<Map<String, Object>> book, String id) throws ApiError {
        for (Map<String, Object> address : book) {
            if (id.equals(address.get("id"))) {
                return address;
            }
        }
        throw new ApiError("404", "No address " + id);
    }

    /**
     * A sender saved as default replaces the account's earlier default.
     */
    private static void keepDefault(Store store, String kind, Store.Account account, Map<String, Object> address) {
        if (!"sender".equals(kind) || !"true".equals(String.valueOf(address.get("isDefault")))) {
            return;
        }
        for (Map<String, Object> other : store.addressBook(kind, account)) {
            if (other != address) {
                other.put("isDefault", "false");
            }
        }
        account.defaultSender = address;
    }
}
