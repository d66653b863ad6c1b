/*
 * The paths the stub server serves, grouped by the app's screens, with the state they start
 * from. Each answers from the request and the server's state, in the shape the app's models read.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

final class Routes {

    private Routes() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        seed(store);
        start(server, store);
        account(server, store);
        home(server, store);
        pages(server, store);
        update(server, store);
        CaptchaRoutes.register(server, store);
        OrderEditRoutes.register(server, store);
        ServiceRoutes.register(server, store);
        ShipRoutes.register(server, store);
        AccountRoutes.register(server, store);
        AddressRoutes.register(server, store);
        SendRoutes.register(server, store);
        LogRoutes.register(server, store);
        PushRoutes.register(server, store);
        SiteRoutes.register(server, store);
        ThirdPartyRoutes.register(server, store);
    }

    /**
     * What a fresh server holds: a splash banner and a home ad shown for a day either side of
     * now, a home banner in each language, and the help, complaint-help and freight-rate pages.
     */
    private static void seed(Store store) {
        String yesterday = Instant.now().truncatedTo(ChronoUnit.MILLIS).minus(1, ChronoUnit.DAYS).toString();
        String tomorrow = Instant.now().truncatedTo(ChronoUnit.MILLIS).plus(1, ChronoUnit.DAYS).toString();
        String splash = store.putPicture("splash.png", 360, 640, 0x1E6FD9);
        String ad = store.putPicture("home-ad.png", 300, 400, 0xFFB300);
        String banner = store.putPicture("banner.png", 720, 300, 0x26A69A);
        store.splashNotice = Store.notice(1, 0, 3, 0, splash, null, yesterday, tomorrow);
        store.homeNotice = Store.notice(1, 0, 5, 0, ad, null, yesterday, tomorrow);
        for (String language : new String[]{"en", "ms", "zh"}) {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", 1);
            item.put("language", 0);
            item.put("imageurl", banner);
            item.put("link", null);
            list.add(item);
            store.banners.put(language, list);
        }
        store.pages.put("helpcenter", page("Help centre",
                "<h2>Sending a parcel</h2><p>Choose Send, enter the sender and receiver, weigh the parcel and confirm."
                        + " A courier collects it, or drop it at any site.</p>"
                        + "<h2>Tracking</h2><p>Enter the waybill number on the home page to see where the parcel is.</p>"));
        store.pages.put("complainthelp", page("Online service",
                "<p>File a complaint with the waybill number, your phone and what went wrong."
                        + " We answer within two working days; My complaints shows each one's state.</p>"));
        store.pages.put("freightschedule", page("Freight rates",
                "<table><tr><th>Parcel</th><th>RM 8.00</th></tr><tr><th>Each kg or part of one</th><th>RM 2.00</th></tr></table>"
                        + "<p>COD parcels add 1% of the amount collected.</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /**
     * Absolute URLs for the server's own files, as the app loads them.
     */
    private static Map<String, Object> withHost(Call call, Map<String, Object> notice) {
        if (notice == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>(notice);
        Object image = copy.get("imageurl");
        if (image instanceof String && ((String) image).startsWith("files/")) {
            copy.put("imageurl", "http://" + call.header("Host") + "/" + image);
        }
        return copy;
    }

    private static void start(StubServer server, Store store) {
        server.route("view/getstartupnotice", call -> withHost(call, store.splashNotice));
        server.route("view/getnotice", call -> withHost(call, store.homeNotice));
        server.route("view/getbanner", call -> {
            String language = call.header("X-Lan");
            List<Map<String, Object>> list = store.banners.getOrDefault(language == null ? "en" : language,
                    store.banners.getOrDefault("en", new ArrayList<>()));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> banner : list) {
                result.add(withHost(call, banner));
            }
            return result;
        });
        server.route("express-cc/heath/getDate", call -> String.valueOf(System.currentTimeMillis() + store.clockOffsetMillis));
    }

    static Map<String, Object> loginUser(Store.Account account, String token) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", account.userId);
        user.put("token", token);
        user.put("account", account.phone);
        user.put("accountid", account.userId);
        user.put("name", account.name);
        user.put("encryptedusername", account.name);
        user.put("phone", account.phone);
        user.put("email", account.email);
        user.put("activated", account.activated);
        user.put("emailisenable", account.email != null && account.emailActivated);
        user.put("level", account.level);
        return user;
    }

    private static void account(StubServer server, Store store) {
        server.route("uc/account/sendlogincode", call -> {
            String phone = call.require("phoneNumber");
            if (store.account(phone) == null) {
                throw new ApiError("404", "No account for " + phone);
            }
            store.sendCode("login", phone);
            return null;
        });
        server.route("uc/account/login", call -> {
            String name = call.require("account");
            Store.Account account = store.account(name);
            if (account == null) {
                throw new ApiError("404", "No account for " + name);
            }
            // loginType 2 logs in with the SMS code sent before, any other with the password.
            if (call.getInt("loginType", 0) == 2) {
                if (!store.checkCode("login", account.phone, call.get("verifyCode"))) {
                    throw new ApiError("403", "The code is wrong or has expired");
                }
            } else if (!account.md5Password.equalsIgnoreCase(String.valueOf(call.get("md5Password")))) {
                throw new ApiError("403", "The account or password is wrong");
            }
            return loginUser(account, store.openSession(account));
        });
        server.route("uc/account/getindividualinfo", call -> {
            Store.Account account = call.account();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("isEnable", account.activated);
            info.put("email", account.email);
            info.put("emailIsEnable", account.email != null && account.emailActivated);
            info.put("encryptedUsername", account.name);
            info.put("phone", account.phone);
            info.put("portraitUrl", store.portraits.get(account.userId));
            return info;
        });
        server.route("express-cc/user/getPrepayInfo", call -> {
            Store.Account account = call.account();
            Map<String, Object> info = new LinkedHashMap<>();
            // A bound contract customer, COD loans, return requests to review, a verified identity.
            info.put("dialogflag", store.contractBindings.containsKey(account.userId));
            info.put("loadingflag", store.ship.codLoans.stream().anyMatch(loan -> account.userId.equals(loan.get("ownerId"))));
            info.put("errorflag", store.returnApplies.getOrDefault(account.userId, List.of()).stream()
                    .anyMatch(apply -> "0".equals(apply.get("status"))));
            info.put("statusfirst", account.activated);
            info.put("statussecond", store.identities.containsKey(account.userId));
            info.put("needagreement", account.needAgreement);
            List<Map<String, Object>> types = new ArrayList<>();
            Map<String, Object> express = new LinkedHashMap<>();
            express.put("typecode", store.supportOrderType);
            types.add(express);
            info.put("supportordertypes", types);
            return info;
        });
    }

    private static void home(StubServer server, Store store) {
        server.route("express-cc/express/recent/getlist", call -> {
            Store.Account account = call.account();
            int page = Math.max(1, call.getInt("currentPage", 1));
            int size = Math.max(1, call.getInt("pageSize", 50));
            List<Map<String, Object>> orders = new ArrayList<>(account.recentOrders);
            for (Map<String, Object> order : store.ship.orders) {
                if (account.userId.equals(order.get("ownerId"))) {
                    orders.add(0, order);
                }
            }
            int from = Math.min((page - 1) * size, orders.size());
            int to = Math.min(from + size, orders.size());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", new ArrayList<>(orders.subList(from, to)));
            result.put("totalcounts", orders.size());
            return result;
        });
        server.route("express-cc/sender/defaultaddress", call -> call.account().defaultSender);
    }

    /**
     * The web pages the app opens in its WebViews, as HTML.
     */
    private static void pages(StubServer server, Store store) {
        for (String name : new String[]{"helpcenter", "complainthelp", "freightschedule"}) {
            server.route("view/" + name, call -> {
                String html = store.pages.get(name);
                if (html == null) {
                    throw new ApiError("404", "No page " + name);
                }
                return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
    }

    /**
     * The update server (a server of its own in production): a newer build exists when the
     * client's revision is below the latest one; it comes whole or as a patch (ServiceRoutes).
     */
    private static void update(StubServer server, Store store) {
        StubServer.Route check = call -> {
            String revision = String.valueOf(call.get("revision")).replace("\"", "");
            double current;
            try {
                current = Double.parseDouble(revision);
            } catch (NumberFormatException e) {
                current = 0;
            }
            JsonObject info = new JsonObject();
            info.addProperty("hasUpdate", current < store.latestVersion);
            info.addProperty("forceUpdate", current < store.lowestSupportedVersion);
            info.addProperty("message", store.updateMessage);
            info.addProperty("apkName", "app-" + store.latestVersion + ".apk");
            info.addProperty("apkMd5", store.updateApk == null ? "" : Store.md5(store.updateApk));
            // A patch from the build the client reports, when the server holds that build.
            byte[] patch = store.updatePatch(String.valueOf(call.get("clientApkMd5")).replace("\"", ""));
            info.addProperty("patchName", patch == null ? "" : "app-" + revision + "-" + store.latestVersion + ".patch");
            info.addProperty("patchMd5", patch == null ? "" : Store.md5(patch));
            return new StubServer.Raw("application/json", info.toString().getBytes(StandardCharsets.UTF_8));
        };
        server.route("v1/ApkCheckUpdateService/ApkCheckUpdate", check);
        server.route("v1/ApkCheckUpdateService/ApkCheckUpdate2", check);
    }
}
