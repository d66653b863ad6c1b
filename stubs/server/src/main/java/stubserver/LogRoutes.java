/*
 * Stand-in for the cloud log service the app's log upload posts to (a service of its own in
 * production), and the API server's path that hands out its temporary upload credentials
 * ("log/sts", read by the app's StsProvider). A post is kept, record by record, when it comes
 * with credentials handed out here that have not expired.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class LogRoutes {

    /**
     * How long handed-out credentials last.
     */
    static final long CREDENTIALS_MILLIS = 60 * 60 * 1000;

    private LogRoutes() {
    }

    static void register(StubServer server, Store store) {
        // Field names as the app's StsCredentials reads them (its JSON names are lower case).
        server.route("log/sts", call -> {
            Map<String, Object> credentials = new LinkedHashMap<>();
            credentials.put("accesskeyid", "STS." + UUID.randomUUID().toString().replace("-", ""));
            credentials.put("accesskeysecret", UUID.randomUUID().toString().replace("-", ""));
            credentials.put("securitytoken", UUID.randomUUID().toString().replace("-", ""));
            credentials.put("expiration", System.currentTimeMillis() + CREDENTIALS_MILLIS);
            store.stsCredentials.put((String) credentials.get("securitytoken"), credentials);
            return credentials;
        });
        // logservice/<project>/<logStore>, a JSON log group: topic, source and logs (time, contents).
        server.route("logservice/", call -> {
            String[] parts = call.path().split("/");
            Map<String, Object> issued = store.stsCredentials.get(String.valueOf(call.header("SecurityToken")));
            if (issued == null || !issued.get("accesskeyid").equals(call.header("AccessKeyId"))
                    || (long) issued.get("expiration") < System.currentTimeMillis()) {
                return answer(403, "credentials unknown or expired");
            }
            if (parts.length != 3) {
                return answer(404, "no such log store");
            }
            String logs = call.get("logs");
            for (JsonElement log : logs == null ? new JsonArray() : JsonParser.parseString(logs).getAsJsonArray()) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("project", parts[1]);
                record.put("logStore", parts[2]);
                record.put("topic", call.get("topic"));
                record.put("source", call.get("source"));
                record.put("time", log.getAsJsonObject().get("time").getAsLong());
                Map<String, String> contents = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : log.getAsJsonObject().getAsJsonObject("contents").entrySet()) {
                    contents.put(entry.getKey(), entry.getValue().getAsString());
                }
                record.put("contents", contents);
                store.logs.add(record);
            }
            return answer(200, "");
        });
    }

    private static StubServer.Raw answer(int status, String message) {
        return new StubServer.Raw(status, "text/plain", message.getBytes(StandardCharsets.UTF_8));
    }
}
