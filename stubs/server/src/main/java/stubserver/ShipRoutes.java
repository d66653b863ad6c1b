/*
 * My shipments and tracking: the sent and received lists with their status counts, order detail,
 * cancel, ratings, the waybill track and its courier calls, parcels under an invoice and the
 * receiver position a customer reports.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

final class ShipRoutes {

    private ShipRoutes() {
    }

    static void register(StubServer server, Store store) {
        ShipData ship = store.ship;
        server.route("express-cc/express/myExpressList", call -> list(call, ship, false));
        server.route("express-cc/express/problemexpress", call -> list(call, ship, true));
        server.route("express-cc/order/getorderinfo", call -> {
            Store.Account account = call.account();
            Map<String, Object> order = ship.order(call.require("orderId"));
            if (order == null || !account.userId.equals(order.get("ownerId"))) {
                throw new ApiError("404", "No such order");
            }
            return order;
        });
        server.route("express-cc/order/receivedorderinfo", call -> {
            Store.Account account = call.account();
            Map<String, Object> order = ship.order(call.require("orderId"));
            if (order == null || !account.phone.equals(order.get("addresseePhone"))) {
                throw new ApiError("404", "No such order");
            }
            return order;
        });
        server.route("express-cc/codeinfo/getcodeInfotype", call -> {
            call.account();
            List<Map<String, Object>> reasons = new ArrayList<>();
            String[][] codes = {{"C01", "No longer needed"}, {"C02", "Wrong address"}, {"C03", "Courier too late"}};
            for (String[] code : codes) {
                Map<String, Object> reason = new LinkedHashMap<>();
                reason.put("code", code[0]);
                reason.put("name", code[1]);
                reasons.add(reason);
            }
            return reasons;
        });
        server.route("express-cc/order/cancelorder", call -> {
            Store.Account account = call.account();
            Map<String, Object> order = ship.order(call.require("orderId"));
            String reason = call.require("cancelReason");
            if (order == null || !account.userId.equals(order.get("ownerId"))) {
                throw new ApiError("404", "No such order");
            }
            // Only an order no courier has picked up yet can be cancelled.
            if (!"00".equals(order.get("status")) || Boolean.TRUE.equals(order.get("canceled"))) {
                throw new ApiError("409", "The order can no longer be cancelled");
            }
            order.put("canceled", true);
            order.put("cancelReason", reason);
            order.put("enableCancel", false);
            order.put("enableAlter", false);
            return null;
        });
        server.route("express-cc/evaluate/order/employeeAndLabelList", call -> {
            call.account();
            String orderId = call.require("txLogisticId");
            Map<String, Object> roster = new LinkedHashMap<>();
            roster.put("employeeList", ship.couriers.getOrDefault(orderId, new ArrayList<>()));
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String type : new String[]{"dispatch", "receive"}) {
                for (int score = 1; score <= 5; score++) {
                    Map<String, Object> category = new LinkedHashMap<>();
                    category.put("type", type);
                    category.put("score", score);
                    List<Map<String, Object>> list = new ArrayList<>();
                    Map<String, Object> label = new LinkedHashMap<>();
                    label.put("code", type.charAt(0) + "" + score);
                    label.put("label", score >= 4 ? "Friendly" : "Late");
                    list.add(label);
                    category.put("list", list);
                    labels.add(category);
                }
            }
            roster.put("labelList", labels);
            return roster;
        });
        server.route("express-cc/evaluate/order/employee/create", call -> {
            call.account();
            String orderId = call.require("txLogisticId");
            JsonElement list = JsonParser.parseString(call.require("list"));
            if (!list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
                throw new ApiError("400", "Rate at least one courier");
            }
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject rated = element.getAsJsonObject();
                int score = rated.get("score").getAsInt();
                if (score < 1 || score > 5) {
                    throw new ApiError("400", "A score is from 1 to 5");
                }
                Map<String, Object> rating = new LinkedHashMap<>();
                rating.put("orderId", orderId);
                rating.put("role", call.get("role"));
                rating.put("type", rated.get("type").getAsString());
                rating.put("score", score);
                rating.put("label", rated.has("label") ? rated.get("label").getAsString() : "");
                rating.put("content", rated.has("content") ? rated.get("content").getAsString() : "");
                ship.ratings.add(rating);
                for (Map<String, Object> courier : ship.couriers.getOrDefault(orderId, new ArrayList<>())) {
                    if (courier.get("type").equals(rating.get("type"))) {
                        courier.put("evaluable", false);
                        courier.put("score", score);
                    }
                }
            }
            return new ArrayList<>();
        });
        server.route("express-cc/express/expresslistinfo", call -> track(call, store, ship));
        // The pictures of a signed waybill: to its sender or receiver, or to whoever gives the
        // hidden end of the receiver's phone number.
        server.route("express-cc/order/getAllSignedPicture", call -> {
            Store.Account account = call.account();
            String billCode = call.require("billCode");
            if (!related(account, ship.orderByBill(billCode))) {
                throw new ApiError("404", "No such waybill");
            }
            return urls(call, ship.signedPictures.getOrDefault(billCode, new ArrayList<>()));
        });
        server.route("express-cc/order/getSignedPictureByPhone", call -> signedPictures(call, ship, call.account()));
        server.route("express-cc/order/getSignedPictureByPhoneNoLogin", call -> signedPictures(call, ship, null));
        server.route("express-cc/express/searchCallRecords", call -> {
            call.account();
            List<Map<String, Object>> records = ship.callRecords.getOrDefault(call.require("billCode"), new ArrayList<>());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", records.size());
            result.put("list", page(records, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
            return result;
        });
        server.route("express/invoice/packageinfo", call -> {
            // The invoice query: waybillNo carries the receipt code, dataSource the invoice code,
            // remark the search text and type the page.
            List<Map<String, Object>> parcels = ship.invoices.get(call.require("waybillNo") + "/" + call.require("dataSource"));
            if (parcels == null) {
                throw new ApiError("404", "No such invoice");
            }
            String condition = call.get("remark");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> parcel : parcels) {
                if (condition == null || String.valueOf(parcel.get("number")).contains(condition)) {
                    found.add(parcel);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(found, call.getInt("type", 1), call.getInt("pageSize", 10)));
            result.put("totalcounts", found.size());
            return result;
        });
        server.route("order/updateposition", call -> {
            Store.Account account = call.account();
            Map<String, Object> order = ship.order(call.require("orderId"));
            if (order == null || !account.phone.equals(order.get("addresseePhone"))) {
                throw new ApiError("404", "No such order");
            }
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("orderId", order.get("orderId"));
            position.put("latitude", Double.parseDouble(call.require("latitude")));
            position.put("longitude", Double.parseDouble(call.require("longitude")));
            position.put("locationtype", call.get("locationtype"));
            ship.positions.add(position);
            order.put("recLatitude", position.get("latitude"));
            order.put("recLongitude", position.get("longitude"));
            return null;
        });
        wallet(server, store, ship);
        cod(server, store, ship);
    }

    /**
     * How many of the receiver's last digits the phone check hides: the app's dialog takes six.
     */
    private static final int HIDDEN_DIGITS = 6;

    /**
     * The signature pictures of the waybill asked for, as CompletionStatus reads them. Anyone but
     * its sender or receiver is first shown the receiver's phone without its last digits and must
     * send those (completionPhoneNumber); after three wrong ones the waybill's pictures stay shut.
     */
    private static Object signedPictures(Call call, ShipData ship, Store.Account account) throws ApiError {
        String billCode = call.require("billCode");
        Map<String, Object> order = ship.orderByBill(billCode);
        List<String> pictures = ship.signedPictures.getOrDefault(billCode, new ArrayList<>());
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("needCompletion", false);
        if (order != null && !pictures.isEmpty() && !related(account, order)) {
            String phone = String.valueOf(order.get("addresseePhone"));
            String shown = phone.substring(0, Math.max(0, phone.length() - HIDDEN_DIGITS));
            String tail = call.get("completionPhoneNumber");
            int wrong = ship.wrongTails.getOrDefault(billCode, 0);
            if (wrong >= 3) {
                status.put("completionCode", "MAX_COMPLETION_NUM");
                return status;
            }
            if (tail == null || tail.isEmpty()) {
                status.put("needCompletion", true);
                status.put("showPhoneNumber", shown);
                return status;
            }
            if (!phone.equals(shown + tail)) {
                ship.wrongTails.put(billCode, wrong + 1);
                status.put("completion", false);
                status.put("completionCode", "COMPLETION_FAIL");
                return status;
            }
            status.put("completion", true);
        }
        status.put("signedPictures", order == null ? new ArrayList<>() : urls(call, pictures));
        return status;
    }

    /**
     * Whether the account sent the order or is its receiver.
     */
    private static boolean related(Store.Account account, Map<String, Object> order) {
        return account != null && order != null
                && (account.userId.equals(order.get("ownerId")) || account.phone.equals(order.get("addresseePhone")));
    }

    private static List<String> urls(Call call, List<String> paths) {
        List<String> urls = new ArrayList<>();
        for (String path : paths) {
            urls.add("http://" + call.header("Host") + "/" + path);
        }
        return urls;
    }

    /**
     * COD payout accounts: the list, the banks and branches to pick from, adding, changing and
     * deleting (a delete carries the SMS code sent for COD changes in its permissionPwd header).
     */
    private static void cod(StubServer server, Store store, ShipData ship) {
        server.route("express-cc/cod/getlist", call -> {
            Store.Account account = call.account();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> cod : ship.codAccounts) {
                if (account.userId.equals(cod.get("ownerId"))) {
                    mine.add(cod);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(mine, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
            result.put("totalcounts", mine.size());
            return result;
        });
        server.route("express-cc/user/sendChangeCodInfoCode", call -> {
            Store.Account account = call.account();
            store.sendCode("cod", account.phone);
            return "OK";
        });
        server.route("express-cc/cod/openbank/getBankInfo", call -> {
            call.account();
            String level = call.get("levelType");
            long parent = call.getInt("parentId", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> bank : ship.banks) {
                if (bank.get("levelType").equals(level) && (parent == 0 || ((Long) bank.get("parentId")) == parent)) {
                    found.add(bank);
                }
            }
            return found;
        });
        server.route("express-cc/cod/codaccountbill", call -> {
            Store.Account account = call.account();
            long start = Instant.parse(call.require("billCreatedTimeStart")).toEpochMilli();
            long end = Instant.parse(call.require("billCreatedTimeEnd")).toEpochMilli();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> bill : ship.codBills) {
                long time = (Long) bill.get("createdTime");
                if (account.userId.equals(bill.get("ownerId")) && time >= start && time <= end) {
                    Map<String, Object> row = new LinkedHashMap<>(bill);
                    row.remove("waybills");
                    found.add(row);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(found, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
            result.put("total", found.size());
            return result;
        });
        server.route("express-cc/cod/codaccountbilldetail", call -> {
            List<Map<String, Object>> found = billWaybills(call, ship);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(found, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
            result.put("total", found.size());
            return result;
        });
        server.route("express-cc/cod/codcount", call -> {
            double cod = 0;
            double post = 0;
            double customer = 0;
            for (Map<String, Object> item : billWaybills(call, ship)) {
                cod += (Double) item.get("codValue");
                post += (Double) item.get("postFee");
                customer += (Double) item.get("cusCodValue");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("codSum", cod);
            result.put("totalPostFeeSum", post);
            result.put("cusCodSum", customer);
            return result;
        });
        server.route("express-cc/codData/codSumOverview", call -> {
            Map<String, Object> sum = new LinkedHashMap<>();
            List<Map<String, Object>> orders = codOrders(call, ship, OffsetDateTime.parse(call.require("orderCreatedTimeFrom")).toInstant().toEpochMilli(),
                    OffsetDateTime.parse(call.require("orderCreatedTimeTo")).toInstant().toEpochMilli());
            sum.put("billCodeNum", orders.size());
            double total = 0;
            for (String fee : new String[]{"codValue", "codFee", "insuranceFee", "postFee", "taxFee"}) {
                double amount = 0;
                int count = 0;
                for (Map<String, Object> order : orders) {
                    amount += (Double) order.get(fee);
                    count += (Double) order.get(fee) > 0 ? 1 : 0;
                }
                sum.put(fee, amount);
                sum.put(fee + "BillNum", count);
                total += fee.equals("codValue") ? amount : -amount;
            }
            sum.put("totalAmount", total);
            return sum;
        });
        server.route("express-cc/codData/codOverview", call -> {
            Map<String, Map<String, Object>> byStatus = new LinkedHashMap<>();
            for (Map<String, Object> order : codOrders(call, ship, Long.parseLong(call.require("orderCreatedTimeFrom")), Long.parseLong(call.require("orderCreatedTimeTo")))) {
                Map<String, Object> row = byStatus.computeIfAbsent((String) order.get("chargeBillStatus"), status -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("chargeBillStatus", Integer.parseInt(status));
                    item.put("billCodeNum", 0);
                    item.put("cusCodValue", 0.0);
                    return item;
                });
                row.put("billCodeNum", (Integer) row.get("billCodeNum") + 1);
                row.put("cusCodValue", (Double) row.get("cusCodValue") + (Double) order.get("cusCodValue"));
            }
            return new ArrayList<>(byStatus.values());
        });
        server.route("express-cc/codData/codDetail", call -> {
            String statuses = call.get("chargeBillStatusList");
            String billNo = call.get("billNo");
            // Order type 0 is all types.
            int orderType = call.getInt("orderType", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> order : codOrders(call, ship, Long.parseLong(call.require("orderCreatedTimeFrom")), Long.parseLong(call.require("orderCreatedTimeTo")))) {
                if ((statuses == null || statuses.equals("[]") || Arrays.asList(statuses.replaceAll("[\\[\\] ]", "").split(",")).contains(order.get("chargeBillStatus")))
                        && (billNo == null || ((String) order.get("billCode")).contains(billNo))
                        && (orderType == 0 || Integer.valueOf(orderType).equals(order.get("orderType")))) {
                    found.add(order);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(found, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
            result.put("total", found.size());
            return result;
        });
        server.route("express-cc/cod/codLoanList", call -> {
            List<Map<String, Object>> found = codLoans(call, ship);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(found, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
            result.put("total", found.size());
            return result;
        });
        server.route("express-cc/cod/codLoanCount", call -> {
            double credit = 0;
            double paidBack = 0;
            for (Map<String, Object> loan : codLoans(call, ship)) {
                credit += (Double) loan.get("creditAmount");
                paidBack += (Double) loan.get("alreadyPayBackAmount");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("creditAmountTotal", credit);
            result.put("alreadyPayBackAmountTotal", paidBack);
            result.put("allowPayBackAmount", credit - paidBack);
            return result;
        });
        server.route("express-cc/cod/coddailybills", call -> {
            double paid = 0;
            double unpaid = 0;
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            for (Map<String, Object> order : codOrders(call, ship, millis(call.require("startTime")), millis(call.require("endTime")))) {
                boolean isPaid = "3".equals(order.get("chargeBillStatus"));
                double amount = (Double) order.get("cusCodValue");
                paid += isPaid ? amount : 0;
                unpaid += isPaid ? 0 : amount;
                String date = Instant.ofEpochMilli((Long) order.get("orderCreatedTime")).truncatedTo(ChronoUnit.DAYS).toString();
                Map<String, Object> day = days.computeIfAbsent(date, key -> {
                    Map<String, Object> bill = new LinkedHashMap<>();
                    bill.put("codBillDate", key);
                    bill.put("codPaidAmount", 0.0);
                    bill.put("codUnPaidAmount", 0.0);
                    bill.put("codTotalAmount", 0.0);
                    return bill;
                });
                day.put(isPaid ? "codPaidAmount" : "codUnPaidAmount", (Double) day.get(isPaid ? "codPaidAmount" : "codUnPaidAmount") + amount);
                day.put("codTotalAmount", (Double) day.get("codTotalAmount") + amount);
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("currentCodPaidAmount", paid);
            summary.put("currentCodUnPaidAmount", unpaid);
            summary.put("currentCodTotalAmount", paid + unpaid);
            summary.put("codBillDailyList", new ArrayList<>(days.values()));
            return summary;
        });
        server.route("express-cc/cod/getcodtransfered", call -> {
            // Paid COD parcels, paid out per day.
            double returned = 0;
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            for (Map<String, Object> order : codOrders(call, ship, millis(call.require("startTime")), millis(call.require("endTime")))) {
                if (!"3".equals(order.get("chargeBillStatus"))) {
                    continue;
                }
                double amount = (Double) order.get("cusCodValue");
                returned += amount;
                long day = Instant.ofEpochMilli((Long) order.get("orderCreatedTime")).truncatedTo(ChronoUnit.DAYS).toEpochMilli();
                Map<String, Object> transfer = days.computeIfAbsent(String.valueOf(day), key -> {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("transferDate", day);
                    detail.put("sumOfParcels", 0);
                    detail.put("totalCodAmount", 0.0);
                    return detail;
                });
                transfer.put("sumOfParcels", (Integer) transfer.get("sumOfParcels") + 1);
                transfer.put("totalCodAmount", (Double) transfer.get("totalCodAmount") + amount);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("alreayReturnedCodCharge", returned);
            result.put("list", new ArrayList<>(days.values()));
            return result;
        });
        server.route("express-cc/cod/add", call -> saveCod(call, ship, null));
        server.route("express-cc/cod/update", call -> saveCod(call, ship, codOf(call, ship)));
        server.route("express-cc/cod/delete", call -> {
            Store.Account account = call.account();
            Map<String, Object> cod = codOf(call, ship);
            if (!store.checkCode("cod", account.phone, call.header("permissionPwd"))) {
                throw new ApiError("403", "Wrong verification code");
            }
            ship.codAccounts.remove(cod);
            return "OK";
        });
    }

    /**
     * The waybills of the caller's bill billNo, narrowed to those whose number holds wayNo.
     */
    private static List<Map<String, Object>> billWaybills(Call call, ShipData ship) throws ApiError {
        Store.Account account = call.account();
        String billNo = call.require("billNo");
        String wayNo = call.get("wayNo");
        for (Map<String, Object> bill : ship.codBills) {
            if (account.userId.equals(bill.get("ownerId")) && billNo.equals(bill.get("financeBillNo"))) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> item : (List<Map<String, Object>>) bill.get("waybills")) {
                    if (wayNo == null || ((String) item.get("billCode")).contains(wayNo)) {
                        found.add(item);
                    }
                }
                return found;
            }
        }
        throw new ApiError("404", "No such bill");
    }

    /**
     * The caller's COD parcels made between from and to (millis).
     */
    private static List<Map<String, Object>> codOrders(Call call, ShipData ship, long from, long to) throws ApiError {
        Store.Account account = call.account();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : ship.codOrders) {
            long time = (Long) order.get("orderCreatedTime");
            if (account.userId.equals(order.get("ownerId")) && time >= from && time <= to) {
                found.add(order);
            }
        }
        return found;
    }

    /**
     * The caller's COD advances sent between creditSendDateStart and creditSendDateEnd.
     */
    private static List<Map<String, Object>> codLoans(Call call, ShipData ship) throws ApiError {
        Store.Account account = call.account();
        long from = millis(call.require("creditSendDateStart"));
        long to = millis(call.require("creditSendDateEnd"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> loan : ship.codLoans) {
            long time = (Long) loan.get("creditSendDate");
            if (account.userId.equals(loan.get("ownerId")) && time >= from && time <= to) {
                found.add(loan);
            }
        }
        return found;
    }

    /**
     * A time the app sends either as epoch milliseconds or as ISO text with an offset.
     */
    private static long millis(String time) {
        return time.matches("-?\\d+") ? Long.parseLong(time) : OffsetDateTime.parse(time).toInstant().toEpochMilli();
    }

    private static Map<String, Object> codOf(Call call, ShipData ship) throws ApiError {
        Store.Account account = call.account();
        for (Map<String, Object> cod : ship.codAccounts) {
            if (account.userId.equals(cod.get("ownerId")) && String.valueOf(cod.get("id")).equals(String.valueOf(call.getInt("id", -1)))) {
                return cod;
            }
        }
        throw new ApiError("404", "No such account");
    }

    /**
     * Adds an account, or changes the given one, from the BankAccount the form sends.
     */
    private static Object saveCod(Call call, ShipData ship, Map<String, Object> existing) throws ApiError {
        Store.Account account = call.account();
        Map<String, Object> cod = existing != null ? existing : new LinkedHashMap<>();
        for (String key : new String[]{"openBankCode", "bankName", "bankAccount", "openAccount", "bankBranchName"}) {
            cod.put(key, call.require(key));
        }
        cod.put("bankNumber", call.get("bankNumber"));
        if (existing == null) {
            cod.put("ownerId", account.userId);
            cod.put("id", (int) ship.nextId());
            cod.put("customerBankcardId", (int) ship.nextId());
            ship.codAccounts.add(cod);
        }
        return String.valueOf(cod.get("id"));
    }

    /**
     * The wallet: its state, activation, top-up orders, shipping bills paid with the pay password,
     * and the lists of top-ups and payments.
     */
    private static void wallet(StubServer server, Store store, ShipData ship) {
        server.route("express-cc/payWallet/serchUserWalletInfo", call -> {
            Map<String, Object> wallet = ship.wallets.get(call.account().userId);
            Map<String, Object> info = new LinkedHashMap<>();
            if (wallet != null) {
                for (String key : new String[]{"walletid", "accountname", "balance"}) {
                    info.put(key, wallet.get(key));
                }
            }
            return info;
        });
        server.route("express-cc/payWallet/activeWallet", call -> {
            Store.Account account = call.account();
            String idNumber = call.require("idNumber");
            call.require("name");
            String password = call.require("password");
            if (!account.phone.equals(call.require("account"))) {
                throw new ApiError("400", "The wallet account must be your login phone");
            }
            if (idNumber.length() < 12) {
                throw new ApiError("400", "Invalid ID number");
            }
            if (ship.wallets.containsKey(account.userId)) {
                throw new ApiError("409", "The wallet is already active");
            }
            Map<String, Object> wallet = ship.addWallet(account, 0, "");
            wallet.put("password", password);
            wallet.put("name", call.get("name"));
            wallet.put("idNumber", idNumber);
            return "OK";
        });
        server.route("express-cc/payWallet/depositOrder", call -> {
            Store.Account account = call.account();
            int amount = call.getInt("transAmount", 0);
            if (!ship.wallets.containsKey(account.userId)) {
                throw new ApiError("403", "Activate the wallet first");
            }
            if (amount <= 0) {
                throw new ApiError("400", "Invalid amount");
            }
            String serial = "R" + store.nextId();
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("ownerId", account.userId);
            bill.put("kind", "recharge");
            bill.put("dealno", serial);
            bill.put("rechargeamount", String.valueOf(amount));
            bill.put("paymentstatus", "PAYING");
            bill.put("status", "PAYING");
            bill.put("billno", serial);
            bill.put("amount", String.valueOf(amount));
            bill.put("createtime", System.currentTimeMillis());
            ship.walletBills.add(bill);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("serial", serial);
            order.put("orderamount", String.valueOf(amount));
            order.put("bizsystype", "WALLET");
            order.put("token", Store.md5(serial));
            order.put("currency", "MYR");
            order.put("productdesc", "Wallet top-up");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("url", "http://" + call.header("Host") + "/payWallet/gateway");
            result.put("order", order);
            return result;
        });
        server.route("express-cc/payWallet/searchPayInfo", call -> {
            call.account();
            Map<String, Object> bill = ship.payBills.get(call.require("dealNo"));
            if (bill == null) {
                throw new ApiError("404", "No such bill");
            }
            if (Boolean.TRUE.equals(bill.get("paid"))) {
                throw new ApiError("409", "The bill is already paid");
            }
            return bill;
        });
        server.route("express-cc/payWallet/confirmPayment", call -> {
            Store.Account account = call.account();
            Map<String, Object> bill = ship.payBills.get(call.require("dealNo"));
            Map<String, Object> wallet = ship.wallets.get(account.userId);
            if (bill == null || Boolean.TRUE.equals(bill.get("paid"))) {
                throw new ApiError("409", "No unpaid bill with this number");
            }
            if (wallet == null) {
                throw new ApiError("403", "Activate the wallet first");
            }
            if (!wallet.get("password").equals(call.require("password"))) {
                throw new ApiError("403", "Wrong pay password");
            }
            double fee = (Double) bill.get("payfee");
            double balance = Double.parseDouble((String) wallet.get("balance"));
            if (balance < fee) {
                throw new ApiError("402", "Not enough balance");
            }
            wallet.put("balance", String.valueOf(balance - fee));
            bill.put("paid", true);
            Map<String, Object> paid = new LinkedHashMap<>();
            paid.put("ownerId", account.userId);
            paid.put("kind", "pay");
            paid.put("dealno", call.get("dealNo"));
            paid.put("payamount", String.valueOf(fee));
            paid.put("paymentstatus", "SUCCESS");
            paid.put("invoicestatus", "1");
            paid.put("status", "SUCCESS");
            paid.put("billno", call.get("dealNo"));
            paid.put("totalfee", String.valueOf(fee));
            paid.put("payfee", String.valueOf(fee));
            paid.put("paytime", System.currentTimeMillis());
            paid.put("waybillcount", ((List<?>) bill.get("waybilllist")).size());
            paid.put("createtime", System.currentTimeMillis());
            ship.walletBills.add(paid);
            return "OK";
        });
        server.route("express-cc/payWallet/searchRechargeList", call -> walletBills(call, ship, "recharge"));
        server.route("express-cc/payWallet/searchPayList", call -> walletBills(call, ship, "pay"));
        server.route("express-cc/payWallet/searchPayDetail", call -> {
            call.account();
            Map<String, Object> bill = ship.payBills.get(call.require("dealNo"));
            List<Map<String, Object>> items = bill == null ? new ArrayList<>() : (List<Map<String, Object>>) bill.get("waybilllist");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("totalcount", items.size());
            result.put("datalist", page(items, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
            return result;
        });
        server.route("express-cc/payWallet/receipt", call -> {
            call.account();
            Map<String, Object> bill = ship.payBills.get(call.require("dealNo"));
            String waybill = call.require("billCode");
            for (Map<String, Object> item : bill == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) bill.get("waybilllist")) {
                if (waybill.equals(item.get("waybillno"))) {
                    item.put("confirmstatus", "1");
                    return "OK";
                }
            }
            throw new ApiError("404", "No such waybill in the bill");
        });
    }

    /**
     * The caller's top-ups or payments in the time window, narrowed by deal number and status;
     * no page at all when none is found, as the app's bill list reads an empty answer.
     */
    private static Object walletBills(Call call, ShipData ship, String kind) throws ApiError {
        Store.Account account = call.account();
        long start = Instant.parse(call.require("startTime")).toEpochMilli();
        long end = Instant.parse(call.require("endTime")).toEpochMilli();
        String dealNo = call.get("dealNo");
        String statuses = call.get(kind.equals("pay") ? "payStatus" : "rechargeStatus");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> bill : ship.walletBills) {
            long time = (Long) bill.get("createtime");
            if (account.userId.equals(bill.get("ownerId")) && kind.equals(bill.get("kind")) && time >= start && time <= end
                    && (dealNo == null || dealNo.isEmpty() || String.valueOf(bill.get("dealno")).contains(dealNo))
                    && (statuses == null || statuses.equals("[]") || statuses.contains("\"" + bill.get("paymentstatus") + "\""))) {
                found.add(bill);
            }
        }
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totalcount", found.size());
        result.put("items", page(found, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
        return result;
    }

    /**
     * The sent (type 0) or received (type 1) orders of the caller in the time window, narrowed by
     * status codes, search text, problem and return flags; with the count of each state.
     */
    private static Object list(Call call, ShipData ship, boolean problemOnly) throws ApiError {
        Store.Account account = call.account();
        boolean sent = call.getInt("type", 0) == 0;
        Instant start = Instant.parse(call.require("startTime"));
        Instant end = Instant.parse(call.require("endTime"));
        String condition = call.get("condition");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : ship.orders) {
            boolean owned = sent ? account.userId.equals(order.get("ownerId")) : account.phone.equals(order.get("addresseePhone"));
            Instant time = Instant.parse((String) order.get("orderTime"));
            if (owned && !time.isBefore(start) && !time.isAfter(end) && matches(order, condition)) {
                mine.add(order);
            }
        }
        Set<String> statuses = new HashSet<>();
        String status = call.get("status");
        if (status != null && !status.isEmpty()) {
            statuses.addAll(Arrays.asList(status.split(",")));
        }
        boolean problem = problemOnly || call.getInt("problemDetail", 0) == 1;
        boolean returned = "1".equals(call.get("returnOrder"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : mine) {
            if ((statuses.isEmpty() || statuses.contains(order.get("status")))
                    && (!problem || Boolean.TRUE.equals(order.get("isProblem")))
                    && (!returned || Boolean.TRUE.equals(order.get("isReturn")))) {
                found.add(order);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", page(found, call.getInt("currentPage", 1), call.getInt("pageSize", 10)));
        result.put("totalcounts", found.size());
        result.put("createdCount", count(mine, "00", "01"));
        result.put("pickedUpCount", count(mine, "03"));
        result.put("onTheWayCount", count(mine, "20"));
        result.put("diliveryCount", count(mine, "16"));
        result.put("signCount", count(mine, "06"));
        result.put("returnSignCount", count(mine, "17"));
        result.put("returnCount", count(mine, "21"));
        int problems = 0;
        int cancelled = 0;
        for (Map<String, Object> order : mine) {
            problems += Boolean.TRUE.equals(order.get("isProblem")) ? 1 : 0;
            cancelled += Boolean.TRUE.equals(order.get("canceled")) ? 1 : 0;
        }
        result.put("problemPracelsCount", problems);
        result.put("cancelledCount", cancelled);
        return result;
    }

    private static boolean matches(Map<String, Object> order, String condition) {
        if (condition == null || condition.isEmpty()) {
            return true;
        }
        for (String key : new String[]{"orderId", "billCode", "addresseeName", "addresseePhone", "senderName"}) {
            Object value = order.get(key);
            if (value != null && value.toString().contains(condition)) {
                return true;
            }
        }
        return false;
    }

    private static int count(List<Map<String, Object>> orders, String... statuses) {
        int count = 0;
        for (Map<String, Object> order : orders) {
            count += Arrays.asList(statuses).contains(order.get("status")) ? 1 : 0;
        }
        return count;
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min((Math.max(1, page) - 1) * Math.max(1, size), rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + Math.max(1, size), rows.size())));
    }

    /**
     * The track of each waybill asked for: its steps, where and when it was last seen, and whether
     * a return can be asked for. A waybill the server does not know gives no bill.
     */
    private static Object track(Call call, Store store, ShipData ship) throws ApiError {
        JsonElement ids = JsonParser.parseString(call.require("expressIds"));
        List<Map<String, Object>> bills = new ArrayList<>();
        for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            String billCode = id.getAsString().trim();
            List<Map<String, Object>> steps = ship.tracks.get(billCode);
            Map<String, Object> order = ship.orderByBill(billCode);
            if (steps == null && order == null) {
                continue;
            }
            List<Map<String, Object>> list = steps == null ? new ArrayList<>() : steps;
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("billcode", billCode);
            bill.put("status", order == null ? list.get(list.size() - 1).get("type") : order.get("status"));
            bill.put("location", list.isEmpty() ? null : list.get(list.size() - 1).get("location"));
            bill.put("time", list.isEmpty() ? null : list.get(list.size() - 1).get("time"));
            bill.put("isreturnable", order != null && "06".equals(order.get("status")));
            // Each step says whether the waybill is signed for, so a shoe-sign step asks no call back.
            List<Map<String, Object>> marked = new ArrayList<>();
            for (Map<String, Object> step : list) {
                Map<String, Object> copy = new LinkedHashMap<>(step);
                copy.put("issigned", "06".equals(bill.get("status")));
                marked.add(copy);
            }
            bill.put("steps", marked);
            bills.add(bill);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("needlogin", false);
        result.put("bills", bills);
        result.put("signcode", bills.isEmpty() ? null : ship.signCodes.get(bills.get(0).get("billcode")));
        return result;
    }
}
