/*
 * Sending and printing: the limits and fee of a parcel, the site that collects it, the order
 * placed, waybills bound to it, and the print list and label data of the account's orders.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

final class SendRoutes {

    private SendRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.route("express-cc/combinedOrder/getLimitInfo", call -> {
            call.account();
            Map<String, Object> limits = new LinkedHashMap<>();
            limits.put("expressAllowMinWeight", 0.01);
            limits.put("expressAllowMaxWeight", 30);
            limits.put("cargoAllowMinWeight", 30);
            limits.put("cargoAllowMaxWeight", 1000);
            limits.put("cargoAllowMinCod", 1);
            limits.put("cargoAllowMaxCod", 5000);
            return limits;
        });
        server.route("express-cc/order/checkOrderContoninfoUsable", call -> {
            call.account();
            // A receiver abroad names no state here (0): only a state not served is refused.
            String province = text(object(call.get("info")), "addresseeProvId");
            boolean known = province == null || "0".equals(province);
            for (Map<String, Object> region : store.regions) {
                known |= String.valueOf(region.get("addressId")).equals(province);
            }
            return action(known ? "01" : "02", known ? "" : "We don't deliver to this area");
        });
        server.route("express-cc/app/site/getExpectedSiteBySender", call -> {
            call.account();
            Map<String, Object> site = new LinkedHashMap<>();
            site.put("code", "S" + call.require("provinceId"));
            site.put("name", call.require("province") + " site");
            site.put("phone", "0312345678");
            site.put("canPickUp", true);
            return site;
        });
        server.route("express-cc/cod/searchCodAccount", call -> {
            call.account();
            Map<String, Object> protocol = new LinkedHashMap<>();
            protocol.put("contractCustomer", false);
            return protocol;
        });
        StubServer.Route fee = call -> {
            if (!call.path().contains("getStandardFee")) {
                call.account();
            }
            call.require("startingCantonId");
            call.require("destinationCantonId");
            double weight = Double.parseDouble(call.require("weight"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("postFee", postFee(weight));
            result.put("codServiceFee", call.get("codValue") == null ? 0 : Double.parseDouble(call.get("codValue")) / 100);
            result.put("taxFee", 0);
            return result;
        };
        for (String path : new String[]{"getStandardFee", "getUserFee", "getUserFeeByOrder"}) {
            server.route("express-cc/fee/" + path, fee);
        }
        StubServer.Route create = call -> {
            Store.Account account = call.account();
            JsonObject info = object(call.get("info"));
            for (String field : new String[]{"senderName", "senderPhone", "addresseeName", "addresseePhone", "itemName"}) {
                if (text(info, field) == null) {
                    throw new ApiError("400", "Missing " + field);
                }
            }
            Map<String, Object> order = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : info.entrySet()) {
                // The app writes its unset fields as JSON null: they are left out, not kept as "null".
                if (entry.getValue().isJsonNull()) {
                    continue;
                }
                order.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue());
            }
            // The form's waybill row left empty binds none.
            if (text(info, "billCode") == null) {
                order.remove("billCode");
            }
            order.put("orderId", "OD" + store.nextId());
            order.put("printed", false);
            order.put("ownerId", account.userId);
            order.put("status", "00");
            order.put("orderTime", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
            store.orders(account).add(0, order);
            // The same order is listed in My shipments and on the home page.
            store.ship.orders.add(order);
            Map<String, Object> result = action("01", "");
            result.put("businessInfo", order.get("orderId"));
            return result;
        };
        server.route("express-cc/cargo/createCargoOrder", create);
        server.route("express-cc/combinedOrder/checkToCreateOrder", create);
        server.route("order/bindexpress", call -> {
            Map<String, Object> order = find(store.orders(call.account()), call.require("orderId"));
            if (order.get("billCode") != null) {
                throw new ApiError("409", "The order already has a waybill");
            }
            order.put("billCode", call.require("expressId"));
            return null;
        });
        print(server, store);
    }

    /**
     * The account's orders not yet printed (printType 0) or printed (1), 30 a page, and the label
     * data of the orders asked for, which marks them printed.
     */
    private static void print(StubServer server, Store store) {
        server.route("express-cc/express/getPrintList", call -> {
            boolean printed = call.getInt("printType", 0) == 1;
            List<Map<String, Object>> matches = new ArrayList<>();
            for (Map<String, Object> order : store.orders(call.account())) {
                if (printed == Boolean.TRUE.equals(order.get("printed"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    // In the lower-case names the app's models are read by (PrintOrderItem).
                    item.put("code", order.get("orderId"));
                    item.put("ordernumber", order.get("orderId"));
                    item.put("waybillnumber", order.get("billCode"));
                    item.put("title", order.get("addresseeName"));
                    item.put("subtitle", order.get("shippingAddress"));
                    item.put("label", order.get("itemName"));
                    matches.add(item);
                }
            }
            int size = Math.max(1, call.getInt("pageSize", 30));
            int from = Math.min((Math.max(1, call.getInt("currentPage", 1)) - 1) * size, matches.size());
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>(matches.subList(from, Math.min(from + size, matches.size()))));
            page.put("totalcounts", matches.size());
            return page;
        });
        server.route("express-cc/order/printData", call -> {
            List<Map<String, Object>> orders = store.orders(call.account());
            List<Map<String, Object>> labels = new ArrayList<>();
            for (JsonElement id : JsonParser.parseString(call.require("txLogisticIds")).getAsJsonArray()) {
                Map<String, Object> order = find(orders, id.getAsString());
                order.put("printed", true);
                // In the lower-case names the app's label model (OrderInfo) is read by.
                Map<String, Object> label = new LinkedHashMap<>();
                label.put("orderno", order.get("orderId"));
                label.put("waybillno", order.get("billCode"));
                label.put("barcode", order.get("billCode") == null ? order.get("orderId") : order.get("billCode"));
                label.put("sendername", order.get("senderName"));
                label.put("receivername", order.get("addresseeName"));
                label.put("destination", order.get("shippingAddress"));
                label.put("totalweight", order.get("goodsWeight"));
                label.put("count", order.getOrDefault("piece", 1));
                // The parcel's fee at the rates of express-cc/fee, prepaid when the sender pays it.
                double fee = postFee(Double.parseDouble(String.valueOf(order.getOrDefault("goodsWeight", 0))));
                label.put("amount", fee);
                label.put("paidamount", "sender".equals(order.get("shipmentPayer")) ? fee : 0);
                labels.add(label);
            }
            return labels;
        });
    }

    /**
     * The post fee of a parcel: RM 8, and RM 2 for each kg or part of one.
     */
    private static double postFee(double weight) {
        return 8 + 2 * Math.ceil(weight);
    }

    private static Map<String, Object> action(String state, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("actionState", state);
        result.put("showMode", message.isEmpty() ? "00" : "01");
        result.put("msg", message);
        return result;
    }

    private static Map<String, Object> find(List<Map<String, Object>> orders, String id) throws ApiError {
        for (Map<String, Object> order : orders) {
            if (id.equals(order.get("orderId"))) {
                return order;
            }
        }
        throw new ApiError("404", "No order " + id);
    }

    private static JsonObject object(String json) {
        JsonElement element = json == null ? null : JsonParser.parseString(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * A field of the object, whatever the case of its name, or null when missing or blank.
     */
    private static String text(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (entry.getKey().equalsIgnoreCase(name) && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) {
                return value.getAsString();
            }
        }
        return null;
    }
}
