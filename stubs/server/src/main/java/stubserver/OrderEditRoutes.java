/*
 * The order edit check (app.core.OrderCheckToUpdate): the customer's changes to a sent order are
 * accepted while the order still names its receiver and the receiver's phone, and a stored order
 * that is still open to changes takes them.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Call;

final class OrderEditRoutes {

    private OrderEditRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.route("express-cc/order/checkToUpdateorder", call -> {
            Store.Account account = call.account();
            JsonObject info = object(call.get("info"));
            Map<String, Object> result = new LinkedHashMap<>();
            Map<String, Object> order = info.has("orderId") ? store.ship.order(info.get("orderId").getAsString()) : null;
            if (order != null && (!account.userId.equals(order.get("ownerId")) || !Boolean.TRUE.equals(order.get("enableAlter")))) {
                result.put("actionState", "02");
                result.put("msg", "This order can no longer be changed");
            } else if (filled(info, "addresseeName") && filled(info, "addresseePhone")) {
                result.put("actionState", "01");
                // A stored order takes the changes the edit screen makes.
                for (String key : new String[]{"addresseeName", "addresseePhone", "shippingAddress", "itemName", "remark"}) {
                    if (order != null && info.has(key) && !info.get(key).isJsonNull()) {
                        order.put(key, info.get(key).getAsString());
                    }
                }
            } else {
                result.put("actionState", "02");
                result.put("msg", "The order needs the receiver's name and phone");
            }
            return result;
        });
    }

    private static JsonObject object(String json) {
        JsonElement element = json == null ? null : JsonParser.parseString(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * Whether the field, whatever the case of its name, holds a non-blank text.
     */
    private static boolean filled(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (entry.getKey().equalsIgnoreCase(name) && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
