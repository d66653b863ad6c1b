/*
 * Exposes a sub-account list through a getter only; nothing here sets it, so it may be null.
 */
package account;

import java.util.List;

import model.SubAccount;

/**
 * The logged-in user's sub-accounts.
 */
public class SubAccountInfo {
    private List<SubAccount> subAccounts;

    public List<SubAccount> getSubAccounts() {
        return subAccounts;
    }
}
