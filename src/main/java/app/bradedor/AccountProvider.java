package app.bradedor;

import app.account4.AccountSdkManager;
import app.account5.BradeDorAccountManager;

import com.heytap.research.account.base.IAccountManager;

public abstract class AccountProvider {

    public static IAccountManager getAccount() {

        // Chooses the manager on every call and throws if BradeDorUtils.init has not run yet.
        if (BradeDorUtils.getInstance().isBradeDor()) {
            return BradeDorAccountManager.getInstance();
        } else {
            return AccountSdkManager.getInstance();
        }

    }

    /** The name MainActivity and PersonalInfoActivity use. */
    public static IAccountManager getInstance() {
        return getAccount();
    }

}
