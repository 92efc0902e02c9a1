package unnamed;

import android.content.Context;

/**
 * Stand-in for the exchange (cross-promotion) ad manager, whose ad network can't be reached here:
 * loads no ad and never calls the callback.
 */
public final class ExchangeAdManager {
    private static final ExchangeAdManager INSTANCE = new ExchangeAdManager();

    public static ExchangeAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String placementId, ExchangeAdCallback callback) {
    }
}
