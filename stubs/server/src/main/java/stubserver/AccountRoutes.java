/*
 * The account screens (profile, passwords, sign-up, password reset, phone binding, sub-accounts,
 * identity check): each call changes or reads the stored account its token, phone or e-mail names.
 */
package stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;

/**
 * Holds no state of its own: register wires each path to a lambda that works only on the Store it
 * was given, returns the answer's data (null when there is none) or throws ApiError with a status
 * code, a message and sometimes an extra map such as needregister or isregistered.
 */
final class AccountRoutes {

    private static final Gson GSON = new Gson();

    private AccountRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.route("uc/account/updatename", call -> {
            call.account().name = call.require("newName");
            return null;
        });
        server.route("uc/account/logout", call -> {
            // The account is looked up only for that call's own effect; its value is not used
            // before the session of the token is closed.
            call.account();
            store.closeSession(call.token());
            return null;
        });
        server.route("uc/account/sendchangepwdcode", call -> {
            store.sendCode("changepwd", call.account().phone);
            return null;
        });
        // modifyType 0 proves the user with the old password, 1 with the code sent before.
        server.route("uc/account/changepassword", call -> {
            Store.Account account = call.account();
            String newPassword = call.require("newPassword");
            // Only the exact text "1" takes the code path; "0", any other value or no modifyType
            // at all falls to the old-password check.
            if ("1".equals(call.get("modifyType"))) {
                if (!store.checkCode("changepwd", account.phone, call.get("verifyCode"))) {
                    throw new ApiError("403", "The code is wrong or has expired");
                }
            } else if (!account.md5Password.equalsIgnoreCase(call.require("oldPassword"))) {
                throw new ApiError("403", "The old password is wrong");
            }
            account.md5Password = newPassword;
            return null;
        });

        // The reset code goes to the phone or e-mail given; an unknown one is told to register.
        server.route("uc/account/sendpwdretrievalcode", call -> {
            String name = call.require("account");
            if (store.account(name) == null) {
                throw new ApiError("404", "No account for " + name, Collections.singletonMap("needregister", true));
            }
            // The code is kept under the name as given, phone or e-mail, which is the same key
            // retrievepassword checks it under.
            store.sendCode("retrieve", name);
            return null;
        });
        server.route("uc/account/retrievepassword", call -> {
            String name = call.require("account");
            String md5 = call.require("passwordMd5");
            Store.Account account = store.account(name);
            // An unknown account gets the same 403 as a wrong code, and the account is looked up
            // before the code is checked.
            if (account == null || !store.checkCode("retrieve", name, call.get("code"))) {
                throw new ApiError("403", "The code is wrong or has expired");
            }
            account.md5Password = md5;
            return null;
        });
        server.route("uc/account/sendSignUpCode", call -> {
            // Type 2 binds a phone to a Google/LINE sign-in (ThirdPartyRoutes), a screen with no captcha.
            if (call.getInt("type", 0) != 2) {
                // A missing type counts as 0, so it is captcha-checked like any type other than 2.
                CaptchaRoutes.requireCaptcha(call, store);
            }
            String phone = call.require("phone");
            if (store.account(phone) != null) {
                throw new ApiError("409", phone + " is already registered");
            }
            store.sendCode("signup", phone);
            return null;
        });
        // A registered phone is refused with isRegistered, so the app offers login or a reset.
        server.route("uc/account/signup", call -> {
            String phone = call.require("account");
            if (store.account(phone) != null) {
                throw new ApiError("409", phone + " is already registered", Collections.singletonMap("isregistered", true));
            }
            // The code is checked before register, so a wrong code leaves no half-made account
            // behind.
            if (!store.checkCode("signup", phone, call.get("verifyCode"))) {
                throw new ApiError("403", "The code is wrong or has expired");
            }
            Store.Account account = store.register(phone, "");
            account.md5Password = call.require("password");
            account.name = call.require("name");
            account.inviteCode = call.get("inviteCode");
            // Signing up also signs the new account in, with a fresh session.
            return Routes.loginUser(account, store.openSession(account));
        });
        // Binding a phone: a code to the new phone, then the code binds it and earns the coupon.
        server.route("uc/account/sendactivationmessage", call -> {
            call.account();
            String phone = call.require("phoneNumber");
            if (store.account(phone) != null) {
                throw new ApiError("409", phone + " belongs to another account");
            }
            store.sendCode("activate", phone);
            return null;
        });
        // activationType 1 changes the phone, after the old one was proved (unbindphonevalidation).
        server.route("uc/account/activatephone", call -> {
            Store.Account account = call.account();
            String phone = call.require("phoneNumber");
            boolean change = call.getInt("activationType", 0) == 1;
            // A phone change needs the flag set by unbindphonevalidation; a plain bind
            // (activationType 0 or missing) skips this check.
            if (change && !store.unbindVerified.contains(account.userId)) {
                throw new ApiError("403", "Verify the current phone first");
            }
            if (!store.checkCode("activate", phone, call.get("verifyCode"))) {
                throw new ApiError("403", "The code is wrong or has expired");
            }
            // The flag is cleared only after the code passed, so a wrong code leaves it set for
            // another try, and one verification allows one change.
            store.unbindVerified.remove(account.userId);
            store.changePhone(account, phone);
            if (change) {
                return null;
            }
            // With no welcome coupon configured a bind answers an empty map rather than null.
            if (store.welcomeCoupon == null) {
                return Collections.emptyMap();
            }
            String number = store.issueCoupon(account, store.welcomeCoupon, store.welcomeCouponDays);
            // The stored coupon is copied so removing owner here does not touch the store; for a
            // coupon numbered N the answer is its fields without owner, plus url set to N.
            Map<String, Object> coupon = new LinkedHashMap<>(store.coupons.get(number));
            coupon.remove("owner");
            coupon.put("url", number);
            return Collections.singletonMap("coupon", coupon);
        });
        server.route("uc/account/sendunbindingmessage", call -> {
            store.sendCode("unbind", call.account().phone);
            return null;
        });
        server.route("uc/account/unbindphonevalidation", call -> {
            Store.Account account = call.account();
            if (!store.checkCode("unbind", account.phone, call.get("verifyCode"))) {
                throw new ApiError("403", "The code is wrong or has expired");
            }
            // This flag is what activatephone with activationType 1 checks and then consumes.
            store.unbindVerified.add(account.userId);
            return null;
        });
            // An account with shipments still on their way cannot be closed.
        server.route("express-cc/register/removeUserAppInfo", call -> {
            Store.Account account = call.account();
            if (!account.recentOrders.isEmpty()) {
                throw new ApiError("409", "Shipments are still on their way");
            }
            store.removeAccount(account);
            return null;
        });
            // Permission passwords: type/channel 1 is the wallet's pay password, none the security one.
        server.route("express-cc/user/havePermissionPwd", call -> Collections.singletonMap("passed",
                store.permissionPasswords.containsKey(call.account().userId + ":security")));
        server.route("express-cc/user/sendChangePmPwdCode", call -> {
            Store.Account account = call.account();
            // The code kind comes from the parameter type here but from channel in
            // changePermissionPwd, so a pay-password change needs type 1 when sending and channel
            // 1 when changing, or the code check at 841 fails.
            store.sendCode("1".equals(call.get("type")) ? "pay" : "security", account.phone);
            return null;
        });
        server.route("express-cc/user/changePermissionPwd", call -> {
            Store.Account account = call.account();
            String kind = "1".equals(call.get("channel")) ? "pay" : "security";
            String key = account.userId + ":" + kind;
            String newPassword = call.require("newPassword");
            // Unlike changepassword, only "0" means the old-password path; any other value or none
            // checks a code instead.
            if ("0".equals(call.get("modifyType"))) {
                // With no password stored yet get gives null, equalsIgnoreCase(null) is false, and
                // the change is refused.
                if (!call.require("oldPassword").equalsIgnoreCase(store.permissionPasswords.get(key))) {
                    throw new ApiError("403", "The old password is wrong");
                }
            } else if (!store.checkCode(kind, account.phone, call.get("verifyCode"))) {
                throw new ApiError("403", "The code is wrong or has expired");
            }
            store.permissionPasswords.put(key, newPassword);
            return null;
        });
            server.route("uc/account/getSubAccountList", call -> Collections.singletonMap("subaccounts",
                store.subAccounts.getOrDefault(call.account().userId, new ArrayList<>())));
        // A sub-account is an account of its own for a new phone, proved by the code sent to it.
        server.route("uc/account/signUpSubAccount", call -> {
            Store.Account main = call.account();
            String phone = call.require("phone");
            // The role id is read as a double and cut to a long, so "2" and "2.0" both give level
            // 2; text that is not a number throws NumberFormatException, not an ApiError.
            long level = (long) Double.parseDouble(call.require("roleId"));
            // The role is resolved first, so an unknown level is refused with 400 before the phone
            // or the code is looked at.
            String role = role(store, level);
            if (store.account(phone) != null) {
                throw new ApiError("409", phone + " is already registered");
            }
            if (!store.checkCode("signup", phone, call.get("verifyCode"))) {
                throw new ApiError("403", "The code is wrong or has expired");
            }
            Store.Account account = store.register(phone, "");
            account.md5Password = call.require("password");
            account.name = call.require("nickname");
            Map<String, Object> sub = new LinkedHashMap<>();
            // The sub-account's id is stored as a number, so the new account's userId has to parse
            // as a long here.
            sub.put("id", Long.parseLong(account.userId));
            sub.put("username", phone);
            sub.put("nickname", account.name);
            sub.put("phone", phone);
            sub.put("type", level);
            sub.put("rolename", role);
            // Each main account's list is created once, on its first sub-account, and then shared
            // by the update and delete routes.
            store.subAccounts.computeIfAbsent(main.userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(sub);
            return null;
        });
        server.route("uc/account/updateSubAccount", call -> {
            String id = call.require("id");
            long level = (long) Double.parseDouble(call.require("level"));
            String role = role(store, level);
            for (Map<String, Object> sub : store.subAccounts.getOrDefault(call.account().userId, new ArrayList<>())) {
                // Ids are matched as text, so a request id "17" matches a stored Long 17 but
                // "17.0" does not.
                if (id.equals(String.valueOf(sub.get("id")))) {
                    // Only the first match is changed, and only its username, level and role;
                    // nickname and phone stay as they were.
                    sub.put("username", call.require("userName"));
                    sub.put("type", level);
                    sub.put("rolename", role);
                    return null;
                }
            }
            throw new ApiError("404", "No sub-account " + id);
        });
        server.route("express-cc/user/deleteSubAccount", call -> {
            String id = call.require("id");
            // For a user with no list the default is a throwaway empty list, so removeIf finds
            // nothing and the call ends in 404.
            List<Map<String, Object>> list = store.subAccounts.getOrDefault(call.account().userId, new ArrayList<>());
            if (!list.removeIf(sub -> id.equals(String.valueOf(sub.get("id"))))) {
                throw new ApiError("404", "No sub-account " + id);
            }
            return null;
        });
            // Contract customers: the ones registered with the user's phone, until one is bound.
        server.route("express-cc/user/searchUser", call -> {
            Map<String, Object> bound = store.contractBindings.get(call.account().userId);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isbind", bound != null);
            // Once a customer is bound the answer is that one customer, and condition is not
            // required; require is reached only in the unbound branch.
            result.put("items", bound != null ? List.of(bound)
                    : store.contractCustomers.getOrDefault(call.require("condition"), new ArrayList<>()));
            return result;
        });
        server.route("express-cc/user/bingdingUser", call -> {
            Store.Account account = call.account();
            String cusId = call.require("cusId");
            for (Map<String, Object> customer : store.contractCustomers.getOrDefault(call.require("condition"), new ArrayList<>())) {
                if (cusId.equals(String.valueOf(customer.get("cusid")))) {
                    // The customer map itself is stored, not a copy, and a later bind replaces it.
                    store.contractBindings.put(account.userId, customer);
                    return null;
                }
            }
            throw new ApiError("404", "No contract customer " + cusId + " for this phone");
        });
            server.route("uc/account/bindmail", call -> {
            Store.Account account = call.account();
            String email = call.require("email");
            Store.Account owner = store.account(email);
            // The e-mail may already belong to this same account; only another owner is refused.
            if (owner != null && owner != account) {
                throw new ApiError("409", email + " belongs to another account");
            }
            // Re-binding the same address in any case keeps its activation state; a new address,
            // or the first one when none was set, resets it to not activated.
            if (!email.equalsIgnoreCase(account.email)) {
                account.email = email;
                account.emailActivated = false;
            }
            return null;
        });
        server.route("uc/account/sendactivationemail", call -> {
            Store.Account account = call.account();
            if (account.email == null) {
                throw new ApiError("400", "No e-mail to activate");
            }
            // Sending only records the address in activationMails; nothing here marks it
            // activated.
            store.activationMails.add(account.email);
            return null;
        });
            // The picture comes as the multipart part "req"; the answer is where it is served.
        server.route("uc/account/bindportrait", call -> {
            Store.Account account = call.account();
            byte[] picture = call.part("req");
            if (picture == null || picture.length == 0) {
                throw new ApiError("400", "Missing req");
            }
            // The served address is built from the request's Host header and the name putFile
            // answers with, and it replaces any earlier portrait of the account.
            String url = "http://" + call.header("Host") + "/" + store.putFile("portrait-" + account.userId + ".jpg", picture);
            store.portraits.put(account.userId, url);
            return url;
        });
        // The ID card's photo (part "image", type 1 the front, 2 the back) is kept; the answer is
        // the card as read, which is the account's record, and the file the photo was kept as.
        server.route("uc/general/ocr/idCard", call -> {
            Store.Account account = call.account();
            byte[] image = call.part("image");
            byte[] side = call.part("type");
            if (image == null || image.length == 0) {
                throw new ApiError("400", "Missing image");
            }
            // The card is checked before the photo is stored, so a user without a card record
            // keeps no file.
            Map<String, Object> card = store.idCards.get(account.userId);
            if (card == null) {
                throw new ApiError("404", "No ID card could be read from the picture");
            }
            // The side part is used as text, giving e.g. "idcard-42-1.jpg"; without a type part
            // the name becomes "idcard-42-.jpg" and both sides share it.
            String name = "idcard-" + account.userId + "-" + (side == null ? "" : new String(side, StandardCharsets.UTF_8)) + ".jpg";
            store.putFile(name, image);
            // The card is copied so that adding imagepath leaves the stored record as it was.
            Map<String, Object> read = new LinkedHashMap<>(card);
            read.put("imagepath", name);
            return read;
        });
        // The identity the user confirmed, with what was read and the photos, verifies the account.
        server.route("uc/account/updateIdentityInfo", call -> {
            Store.Account account = call.account();
            Map<String, Object> identity = new LinkedHashMap<>();
            // confirmResult is required JSON, read by Gson into a plain Map, in which numbers come
            // back as doubles; ocrContent is optional and stays null when absent.
            identity.put("confirmresult", GSON.fromJson(call.require("confirmResult"), Map.class));
            identity.put("ocrcontent", call.get("ocrContent") == null ? null : GSON.fromJson(call.get("ocrContent"), Map.class));
            identity.put("frontimagefilename", call.get("frontImageFileName"));
            identity.put("backimagefilename", call.get("backImageFileName"));
            // Each call replaces the account's earlier identity record as a whole.
            store.identities.put(account.userId, identity);
            return null;
        });
    }

    /**
     * Turns a level into its role name from subAccountRoles; a level with no entry is refused with
     * 400.
     */
    private static String role(Store store, long level) throws ApiError {
        String name = store.subAccountRoles.get(level);
        if (name == null) {
            throw new ApiError("400", "No role " + level);
        }
        return name;
    }
}
