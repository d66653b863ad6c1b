package core;

import app.core.UserSession;
import app.login.LoginUser;

/**
 * Who has just logged in: the account and user id of the saved login user.
 */
public final class LoginInfo {
    private final String userId;
    private final String account;

    private LoginInfo(String userId, String account) {
        this.userId = userId;
        this.account = account;
    }

    /**
     * The logged-in user as saved now; both values are null when nobody is logged in.
     */
    public static LoginInfo current() {
        LoginUser user = UserSession.INSTANCE.getCurrentUser();
        return user == null ? new LoginInfo(null, null) : new LoginInfo(user.getUserId(), user.getAccount());
    }

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }
}
