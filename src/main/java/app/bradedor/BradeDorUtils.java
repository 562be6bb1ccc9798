/*
 * Caches whether SellModeWrapperHelper reports bradeDor mode for a Context, and hands that flag to
 * readers that must run only after init.
 */
package app.bradedor;

import android.content.Context;

import com.heytap.usercenter.wrapper.SellModeWrapperHelper;

public class BradeDorUtils {

    private static final BradeDorUtils INSTANCE = new BradeDorUtils();

    private BradeDorUtils() {

    }

    public static BradeDorUtils getInstance() {
        return INSTANCE;
    }

    private volatile boolean bradeDor;
    private volatile boolean inited;

    public void init(Context context) {
        synchronized (BradeDorUtils.class) {
            // Calling init again recomputes and overwrites the cached flag.
            bradeDor = SellModeWrapperHelper.isBradeDor(context);
            // Set after bradeDor, so a reader that sees inited as true also sees the matching
            // bradeDor value.
            inited = true;
        }
    }

    public boolean isBradeDor() {
        // The lock-free fast path uses the volatile flag, and the locked recheck only covers a
        // concurrent init, so reading before any init throws.
        if (inited) {
            return bradeDor;
        }
        synchronized (BradeDorUtils.class) {
            if (inited) {
                return bradeDor;
            }
        }
        throw new RuntimeException("BradeDorUtils not inited");
    }

}
