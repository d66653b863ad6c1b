/*
 * Google and LINE sign-in. The app sends the token the provider's sign-in gave (mode 1
 * Google, 3 LINE); the identity is read from the token's claims (iss, sub, name), as the
 * sign-in stand-ins write them (an unsigned JWT: this server has no provider to check it with).
 * An identity bound to an account logs that account in; a new one is answered as a user without
 * phone or e-mail, whose userid the app then binds, to a new phone or to an existing login.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

final class ThirdPartyRoutes {

    /**
     * The issuer whose tokens each sign-in mode takes.
     */
    private static final Map<Integer, String> ISSUERS = Map.of(1, "https://accounts.google.com", 3, "https://access.line.me");

    private ThirdPartyRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.route("account/thirdpartylogin", call -> {
            JsonObject claims = claims(call.getInt("mode", 0), call.require("token"));
            String identity = call.getInt("mode", 0) + ":" + claims.get("sub").getAsString();
            Store.Account account = store.thirdPartyAccounts.get(identity);
            if (account != null) {
                return Routes.loginUser(account, store.openSession(account));
            }
            String name = claims.has("name") ? claims.get("name").getAsString() : null;
            String userId = "tp" + store.nextId();
            store.thirdPartyPending.put(userId, new String[]{identity, name});
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userid", userId);
            user.put("name", name);
            user.put("phone", null);
            user.put("email", null);
            return user;
        });
        // A new phone, proved by the code sent to it (sendSignUpCode type 2), opens the account.
        server.route("account/bindphone", call -> {
            String[] pending = pending(call, store);
            String phone = call.require("phone");
            if (store.account(phone) != null) {
                throw new ApiError("409", phone + " is already registered");
            }
            if (!store.checkCode("signup", phone, call.get("verificationcode"))) {
                throw new ApiError("403", "The code is wrong or has expired");
            }
            Store.Account account = store.register(phone, "");
            account.md5Password = call.require("password");
            account.name = pending[1] != null ? pending[1] : phone;
            return bind(store, call, pending, account);
        });
        server.route("account/bindaccount", call -> {
            String[] pending = pending(call, store);
            Store.Account account = store.account(call.require("account"));
            if (account == null || !account.md5Password.equalsIgnoreCase(call.require("password"))) {
                throw new ApiError("403", "The account or password is wrong");
            }
            return bind(store, call, pending, account);
        });
    }

    private static String[] pending(Call call, Store store) throws ApiError {
        String[] pending = store.thirdPartyPending.get(call.require("userid"));
        if (pending == null) {
            throw new ApiError("404", "Sign in with Google or LINE again");
        }
        return pending;
    }

    private static Map<String, Object> bind(Store store, Call call, String[] pending, Store.Account account) {
        store.thirdPartyAccounts.put(pending[0], account);
        store.thirdPartyPending.remove(call.get("userid"));
        return Routes.loginUser(account, store.openSession(account));
    }

    /**
     * The claims of a token from this mode's provider; any other token is refused.
     */
    private static JsonObject claims(int mode, String token) throws ApiError {
        String[] parts = token.split("\\.");
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("sub") && claims.has("iss") && claims.get("iss").getAsString().equals(ISSUERS.get(mode))) {
                return claims;
            }
        } catch (RuntimeException e) {
            // not a token of the sign-ins
        }
        throw new ApiError("403", "The sign-in is not valid");
    }
}
