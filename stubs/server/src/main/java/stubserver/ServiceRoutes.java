/*
 * The customer-service paths: coupons and invite codes, complaints and after-sales records,
 * the site engineer, return requests, picture uploads and the app build download.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register(StubServer server, Store store) {
        // The invite code a logged-in user shares, one per account.
        server.route("express-cc/user/getUserCode", call -> {
            Store.Account account = call.account();
            return store.userCodes.computeIfAbsent(account.userId, id -> "U" + id);
        });
        // One of the user's coupons: its rule and description.
        server.route("coupon/coupondetail", call -> {
            Store.Account account = call.account();
            String number = call.require("couponNumber");
            Map<String, Object> coupon = store.coupons.get(number);
            if (coupon == null || !account.userId.equals(coupon.get("owner"))) {
                throw new ApiError("404", "No such coupon");
            }
            Map<String, Object> rule = new LinkedHashMap<>();
            for (String key : new String[]{"name", "amount", "starttime", "endtime"}) {
                rule.put(key, coupon.get(key));
            }
            rule.put("url", number);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("rule", rule);
            detail.put("description", coupon.get("description"));
            return detail;
        });
        complaints(server, store);
        // The site a logged-in user belongs to, with its engineer; none gives no data.
        server.route("express-cc/app/site/searchSiteByUser", call -> store.userSites.get(call.account().userId));
        returns(server, store);
        // The update server's download of the newest build: asked with ver=2, a bsdiff patch from
        // the client's build (apkmd5) when the server holds that build, else the whole file.
        server.route("v1/ApkCheckUpdateService/ApkDownloadUpdateFile", call -> {
            if (store.updateApk == null) {
                throw new ApiError("404", "No build to download");
            }
            byte[] patch = "2".equals(call.get("ver")) ? store.updatePatch(call.get("apkmd5")) : null;
            if (patch != null) {
                store.updateDownloads.add("app-" + call.get("revision") + "-" + store.latestVersion + ".patch");
                return new StubServer.Raw("application/x-patch", patch);
            }
            store.updateDownloads.add("app-" + store.latestVersion + ".apk");
            return new StubServer.Raw("application/vnd.android.package-archive", store.updateApk);
        });
        // Pictures sent as Base64 (a refusal's proof, an address's photos): each is kept and served.
        server.route("express-cc/order/uploadImage", call -> {
            call.account();
            List<Map<String, Object>> saved = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(call.require("imageVo")).getAsJsonArray()) {
                JsonObject image = element.getAsJsonObject();
                if (!image.has("fullImage") || image.get("fullImage").isJsonNull()) {
                    throw new ApiError("400", "Missing fullImage");
                }
                String uuid = UUID.randomUUID().toString();
                String path = store.putFile(uuid + ".jpg", Base64.getMimeDecoder().decode(image.get("fullImage").getAsString()));
                Map<String, Object> ref = new LinkedHashMap<>();
                ref.put("uuid", uuid);
                ref.put("imageType", image.has("imageType") ? image.get("imageType").getAsString() : null);
                ref.put("url", "http://" + call.header("Host") + "/" + path);
                saved.add(ref);
            }
            return saved;
        });
    }

    /**
     * Complaint reasons, complaints filed by users and guests, and the search over them.
     */
    private static void complaints(StubServer server, Store store) {
        server.route("express-cc/feedBack/feedBackType", call -> store.feedbackTypes);
        server.route("express-cc/feedBack/createFeedBack", call -> fileComplaint(call, store, call.account().userId));
        server.route("express-cc/feedBack/createFeedBackNoLogin", call -> fileComplaint(call, store, null));
        server.route("express-cc/feedBack/searchFeedBack", call -> {
            String exactBill = call.get("exactExpressCode");
            String owner = exactBill == null ? call.account().userId : null;
            String wayBill = exactBill == null ? call.get("wayBill") : exactBill;
            String phone = call.get("exactCallNumber");
            long start = call.get("startTime") == null ? Long.MIN_VALUE : Instant.parse(call.get("startTime")).toEpochMilli();
            long end = call.get("endTime") == null ? Long.MAX_VALUE : Instant.parse(call.get("endTime")).toEpochMilli();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> complaint : store.feedbacks) {
                long created = (Long) complaint.get("createdTime");
                if ((owner == null || owner.equals(complaint.get("owner")))
                        && (wayBill == null || wayBill.equals(complaint.get("wayBill")))
                        && (exactBill == null || String.valueOf(phone).equals(complaint.get("phone")))
                        && created >= start && created <= end) {
                    found.add(complaint);
                }
            }
            return page(found, call.getInt("currentPage", 1), call.getInt("pageSize", 10));
        });
    }

    private static Object fileComplaint(Call call, Store store, String owner) throws ApiError {
        Map<String, Object> complaint = new LinkedHashMap<>();
        complaint.put("Id", store.nextId());
        for (String key : new String[]{"name", "phone", "wayBill", "type", "typeName", "reason", "reasonName", "detailDesc"}) {
            complaint.put(key, call.require(key));
        }
        complaint.put("status", "OPEN");
        complaint.put("createdTime", System.currentTimeMillis());
        complaint.put("owner", owner);
        store.feedbacks.add(complaint);
        return null;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int page, int size) {
        int from = Math.min((Math.max(1, page) - 1) * size, all.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("currentPage", page);
        result.put("pageSize", size);
        result.put("total", all.size());
        result.put("list", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        return result;
    }

    /**
     * Return applications sent to the logged-in user: the list and counts for a status, time
     * window and codes, and the answer to one (approve, or refuse with a reason).
     */
    private static void returns(StubServer server, Store store) {
        server.route("express-cc/express/getReturnOrderList", call -> {
            List<Map<String, Object>> found = returnsFor(call, store, call.get("status"));
            int size = call.getInt("pageSize", 10);
            int from = Math.min((Math.max(1, call.getInt("currentPage", 1)) - 1) * size, found.size());
            return new ArrayList<>(found.subList(from, Math.min(from + size, found.size())));
        });
        server.route("express-cc/express/getReturnOrderCount", call -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            int wait = 0, success = 0, fail = 0;
            for (Map<String, Object> apply : returnsFor(call, store, null)) {
                Object status = apply.get("status");
                wait += "0".equals(status) ? 1 : 0;
                success += "2".equals(status) ? 1 : 0;
                fail += "3".equals(status) ? 1 : 0;
            }
            counts.put("waitCount", wait);
            counts.put("successCount", success);
            counts.put("failCount", fail);
            counts.put("count", wait + success + fail);
            return counts;
        });
        server.route("express-cc/codeinfo/getRefuseReason", call -> store.refuseReasons);
        server.route("express-cc/express/approveReturnOrder", call -> {
            Store.Account account = call.account();
            String billCode = call.require("billCodes");
            boolean approve = Boolean.parseBoolean(call.require("approveStatus"));
            if (!approve) {
                call.require("refuseStatus");
            }
            List<Map<String, Object>> failed = new ArrayList<>();
            Map<String, Object> apply = null;
            for (Map<String, Object> candidate : store.returnApplies.getOrDefault(account.userId, List.of())) {
                apply = billCode.equals(candidate.get("expressId")) ? candidate : apply;
            }
            if (apply == null || !"0".equals(apply.get("status"))) {
                Map<String, Object> fail = new LinkedHashMap<>();
                fail.put("failBillCode", billCode);
                fail.put("errorMessage", apply == null ? "No such return application" : "Already answered");
                failed.add(fail);
            } else {
                apply.put("status", approve ? "2" : "3");
                apply.put("approveTime", System.currentTimeMillis());
                apply.put("approveUser", account.name);
                apply.put("refuseStatus", call.get("refuseStatus"));
                apply.put("refuseReason", call.get("refuseReason"));
                apply.put("imgUrl", call.get("imgUrl"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("approve", failed.isEmpty());
            result.put("failOrders", failed);
            return result;
        });
    }

    private static List<Map<String, Object>> returnsFor(Call call, Store store, String status) throws ApiError {
        Store.Account account = call.account();
        long start = Instant.parse(call.require("startTime")).toEpochMilli();
        long end = Instant.parse(call.require("endTime")).toEpochMilli();
        String code = call.get("condition");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> apply : store.returnApplies.getOrDefault(account.userId, List.of())) {
            long applied = ((Number) apply.get("applyTime")).longValue();
            if ((status == null || status.equals(apply.get("status"))) && applied >= start && applied <= end
                    && (code == null || code.equals(apply.get("expressId")))) {
                found.add(apply);
            }
        }
        return found;
    }
}
