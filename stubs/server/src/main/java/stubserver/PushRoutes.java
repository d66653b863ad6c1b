/*
 * Stand-in for the push server the app registers its device token with (a server of its own in
 * production, app.core.PushRegisterRequest): a registration signed right, the MD5 of its serviceId
 * and the app's salt, is kept per user id with its serviceId and device.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.ApiError;

final class PushRoutes {

    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    private PushRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.route("apppush/register", call -> {
            String serviceId = call.header("serviceId");
            if (serviceId == null || !Store.md5(serviceId + SIGN_SALT).equals(call.header("sign"))) {
                throw new ApiError("403", "Bad sign");
            }
            Map<String, Object> registration = new LinkedHashMap<>();
            registration.put("serviceId", serviceId);
            registration.put("pushToken", call.require("pushToken"));
            for (String key : new String[]{"deviceId", "deviceManufacturers", "deviceModel", "systemType", "systemVersion", "appVersion"}) {
                registration.put(key, call.get(key));
            }
            store.pushTokens.put(call.require("userId"), registration);
            return null;
        });
    }
}
