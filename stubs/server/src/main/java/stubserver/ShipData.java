/*
 * The stub server's shipments, COD and wallet state: orders as the order screens read them, their
 * tracks, courier calls, ratings and reported receiver positions.
 */
package stubserver;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShipData {

    private final Store store;

    /**
     * Orders in the keys of the app's order models, plus "ownerId" (the sender's account).
     */
    public final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    /**
     * Track steps per waybill, oldest first.
     */
    public final Map<String, List<Map<String, Object>>> tracks = new ConcurrentHashMap<>();
    public final Map<String, List<Map<String, Object>>> callRecords = new ConcurrentHashMap<>();
    /**
     * Couriers per order id, in the keys of the rating screen's employee list.
     */
    public final Map<String, List<Map<String, Object>>> couriers = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> ratings = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> positions = new CopyOnWriteArrayList<>();
    /**
     * Parcels under an invoice: key "receiptCode/invoiceCode".
     */
    public final Map<String, List<Map<String, Object>>> invoices = new ConcurrentHashMap<>();

    ShipData(Store store) {
        this.store = store;
    }

    /**
     * A sent order of this account, made now, with a waybill once it is past "00" (created).
     */
    public Map<String, Object> addOrder(Store.Account sender, String status, String receiverName, String receiverPhone) {
        long id = store.nextId();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("ownerId", sender.userId);
        order.put("orderId", "OR" + id);
        order.put("billCode", "00".equals(status) ? null : "MY" + id);
        order.put("expressId", "00".equals(status) ? null : "MY" + id);
        order.put("status", status);
        order.put("dataSource", "VIAPP");
        order.put("orderTime", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        order.put("senderName", sender.name);
        order.put("senderPhone", sender.phone);
        order.put("senderAddress", "2 Jalan Sender");
        order.put("senderCounty", "Kuala Lumpur");
        order.put("senderCountyName", "Kuala Lumpur");
        order.put("addresseeName", receiverName);
        order.put("addresseePhone", receiverPhone);
        order.put("addresseeCounty", "Penang");
        order.put("addresseeCountyName", "Penang");
        order.put("shippingAddress", "1 Jalan Test");
        order.put("itemName", "Books");
        order.put("isProblem", false);
        order.put("isReturn", false);
        order.put("canceled", false);
        order.put("enableAlter", "00".equals(status));
        order.put("enableCancel", "00".equals(status));
        order.put("payType", 0);
        order.put("freight", 8.5);
        orders.add(order);
        return order;
    }

    long nextId() {
        return store.nextId();
    }

    public Map<String, Object> order(String orderId) {
        for (Map<String, Object> order : orders) {
            if (order.get("orderId").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    public Map<String, Object> orderByBill(String billCode) {
        for (Map<String, Object> order : orders) {
            if (billCode != null && billCode.equals(order.get("billCode"))) {
                return order;
            }
        }
        return null;
    }

    /**
     * Adds a step to a waybill's track; returns it, so a test can add keys such as "extra".
     */
    public Map<String, Object> addStep(String billCode, String type, String text, String location) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("type", type);
        step.put("text", text);
        step.put("location", location);
        step.put("time", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        tracks.computeIfAbsent(billCode, key -> new CopyOnWriteArrayList<>()).add(step);
        return step;
    }

    /**
     * The pictures taken when each waybill was signed for (paths under files/), and how many
     * wrong phone tails were given for each waybill's pictures.
     */
    public final Map<String, List<String>> signedPictures = new ConcurrentHashMap<>();
    public final Map<String, Integer> wrongTails = new ConcurrentHashMap<>();

    /**
     * The number each waybill's shoe-sign record is confirmed on, by waybill: the track answers the
     * first waybill's as its signcode.
     */
    public final Map<String, String> signCodes = new ConcurrentHashMap<>();

    /**
     * A picture taken when this waybill was signed for; returns its path.
     */
    public String addSignedPicture(String billCode) {
        String path = store.putPicture("signed-" + billCode + "-" + store.nextId() + ".png", 160, 120, 0x4477aa);
        signedPictures.computeIfAbsent(billCode, key -> new CopyOnWriteArrayList<>()).add(path);
        return path;
    }

    public void addCall(String billCode, String phone, long seconds, boolean through) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("targetPhone", phone);
        call.put("callDuration", seconds);
        call.put("isGetThrough", through);
        call.put("callType", "out");
        call.put("callStartTime", System.currentTimeMillis());
        call.put("outboundDuration", seconds);
        callRecords.computeIfAbsent(billCode, key -> new CopyOnWriteArrayList<>()).add(call);
    }

    /**
     * A courier who handled the order; type "dispatch" or "receive".
     */
    public void addCourier(String orderId, String type, String name, String phone) {
        Map<String, Object> courier = new LinkedHashMap<>();
        courier.put("type", type);
        courier.put("name", name);
        courier.put("phone", phone);
        courier.put("evaluable", true);
        courier.put("score", 0);
        couriers.computeIfAbsent(orderId, key -> new CopyOnWriteArrayList<>()).add(courier);
    }

    public void addInvoiceParcel(String receiptCode, String invoiceCode, String waybill, int status) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("number", waybill);
        item.put("time", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        item.put("description", "Parcel " + waybill);
        item.put("status", status);
        invoices.computeIfAbsent(receiptCode + "/" + invoiceCode, key -> new ArrayList<>()).add(item);
    }

    /**
     * Wallets by account id, in PayInfo's keys ("walletid", "accountname", "balance"), plus
     * "password" (the MD5 of the pay password).
     */
    public final Map<String, Map<String, Object>> wallets = new ConcurrentHashMap<>();
    /**
     * Shipping bills to pay, by deal number: "payfee", "createtime", "waybilllist", "paid".
     */
    public final Map<String, Map<String, Object>> payBills = new ConcurrentHashMap<>();
    /**
     * Wallet movements in WalletBill's keys, plus "ownerId" and "kind" ("recharge" or "pay").
     */
    public final List<Map<String, Object>> walletBills = new CopyOnWriteArrayList<>();

    public Map<String, Object> addWallet(Store.Account owner, double balance, String password) {
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("walletid", "W" + store.nextId());
        wallet.put("accountname", owner.phone);
        wallet.put("balance", String.valueOf(balance));
        wallet.put("password", Store.md5(password));
        wallets.put(owner.userId, wallet);
        return wallet;
    }

    /**
     * A shipping bill of these waybills, each with this freight.
     */
    public Map<String, Object> addPayBill(String dealNo, double freight, String... waybills) {
        Map<String, Object> bill = new LinkedHashMap<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (String waybill : waybills) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("waybillno", waybill);
            item.put("freight", freight);
            item.put("weight", 1.0);
            item.put("expressstate", "06");
            item.put("confirmstatus", "0");
            item.put("createdtime", System.currentTimeMillis());
            item.put("updatedtime", System.currentTimeMillis());
            items.add(item);
        }
        bill.put("payfee", freight * waybills.length);
        bill.put("createtime", System.currentTimeMillis());
        bill.put("waybilllist", items);
        bill.put("paid", false);
        payBills.put(dealNo, bill);
        return bill;
    }

    /**
     * COD payout accounts in BankAccount's keys, plus "ownerId".
     */
    public final List<Map<String, Object>> codAccounts = new CopyOnWriteArrayList<>();
    /**
     * Banks (levelType "01") and their branches ("02", with "parentId"), in BankInfo's keys.
     */
    public final List<Map<String, Object>> banks = new CopyOnWriteArrayList<>();

    public Map<String, Object> addBank(long parentId, String code, String name, String numberList) {
        Map<String, Object> bank = new LinkedHashMap<>();
        bank.put("bankId", store.nextId());
        bank.put("parentId", parentId);
        bank.put("levelType", parentId == 0 ? "01" : "02");
        bank.put("code", code);
        bank.put("bankName", name);
        bank.put("numberList", numberList);
        banks.add(bank);
        return bank;
    }

    public Map<String, Object> addCodAccount(Store.Account owner, String bankName, String bankAccount, String openAccount) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("ownerId", owner.userId);
        account.put("id", (int) store.nextId());
        account.put("customerBankcardId", (int) store.nextId());
        account.put("bankName", bankName);
        account.put("openBankCode", "B" + bankName.hashCode());
        account.put("bankBranchName", bankName + " Main");
        account.put("bankAccount", bankAccount);
        account.put("bankNumber", "000");
        account.put("openAccount", openAccount);
        codAccounts.add(account);
        return account;
    }

    /**
     * COD finance bills in BillListResponse2's item keys, plus "ownerId" and "waybills" (items in
     * BillListResponse's keys).
     */
    public final List<Map<String, Object>> codBills = new CopyOnWriteArrayList<>();

    /**
     * A bill made daysAgo over these waybills, each collecting codValue for a 5.0 post fee.
     */
    public Map<String, Object> addCodBill(Store.Account owner, String financeBillNo, int daysAgo, double codValue, String... waybills) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String waybill : waybills) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("billCode", waybill);
            item.put("txLogisticId", "OR" + waybill);
            item.put("financeBillNo", financeBillNo);
            item.put("codValue", codValue);
            item.put("postFee", 5.0);
            item.put("codFee", 0.0);
            item.put("insuranceFee", 0.0);
            item.put("taxFee", 0.0);
            item.put("cusCodValue", codValue - 5.0);
            item.put("cusCodValueSum", codValue - 5.0);
            item.put("consignee", "Receiver " + waybill);
            items.add(item);
        }
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("ownerId", owner.userId);
        bill.put("financeBillNo", financeBillNo);
        bill.put("createdTime", System.currentTimeMillis() - daysAgo * 86_400_000L);
        bill.put("billCodeNum", (long) waybills.length);
        bill.put("cusCodValueSum", (codValue - 5.0) * waybills.length);
        bill.put("lastPaymentAmount", (codValue - 5.0) * waybills.length);
        bill.put("bankCharge", 0.0);
        bill.put("payStatus", "Paid");
        bill.put("waybills", items);
        codBills.add(bill);
        return bill;
    }

    /**
     * COD parcels for the COD statistics, in BillListResponse's item keys, plus "ownerId",
     * "orderType", "orderCreatedTime" (millis) and "chargeBillStatus" (1 in settlement, 2 unpaid, 3 paid,
     * 4 returned).
     */
    public final List<Map<String, Object>> codOrders = new CopyOnWriteArrayList<>();

    public Map<String, Object> addCodOrder(Store.Account owner, String billCode, int chargeBillStatus, int daysAgo, double codValue) {
        return addCodOrder(owner, billCode, chargeBillStatus, daysAgo, codValue, 1);
    }

    /**
     * A COD parcel of this order type (1 or 2, as the COD details filter sends it).
     */
    public Map<String, Object> addCodOrder(Store.Account owner, String billCode, int chargeBillStatus, int daysAgo, double codValue, int orderType) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ownerId", owner.userId);
        item.put("orderType", orderType);
        item.put("billCode", billCode);
        item.put("txLogisticId", "OR" + billCode);
        item.put("chargeBillStatus", String.valueOf(chargeBillStatus));
        item.put("orderCreatedTime", System.currentTimeMillis() - daysAgo * 86_400_000L);
        item.put("codValue", codValue);
        item.put("postFee", 5.0);
        item.put("codFee", 1.0);
        item.put("insuranceFee", 0.0);
        item.put("taxFee", 0.0);
        item.put("cusCodValue", codValue - 6.0);
        item.put("cusCodValueSum", codValue - 6.0);
        item.put("consignee", "Receiver " + billCode);
        codOrders.add(item);
        return item;
    }

    /**
     * COD advances (credit against COD not yet paid out) in BillDetail's keys, plus "ownerId".
     */
    public final List<Map<String, Object>> codLoans = new CopyOnWriteArrayList<>();

    public Map<String, Object> addCodLoan(Store.Account owner, String billCode, int daysAgo, double codValue, double credit, double paidBack) {
        Map<String, Object> loan = new LinkedHashMap<>();
        loan.put("ownerId", owner.userId);
        loan.put("billCode", billCode);
        loan.put("codValue", codValue);
        loan.put("creditAmount", credit);
        loan.put("alreadyPayBackAmount", paidBack);
        loan.put("allowPayBackAmount", credit - paidBack);
        loan.put("creditSendDate", System.currentTimeMillis() - daysAgo * 86_400_000L);
        loan.put("signDate", System.currentTimeMillis() - (daysAgo + 1) * 86_400_000L);
        codLoans.add(loan);
        return loan;
    }
}
