/*
 * Receives ad click callbacks, writes a debug log line, then passes the ad tag and id on to the
 * click tracker.
 */
package unnamed;

public class AdClickListenerAdapter implements AdClickListener {
    public final AdCallbackHub delegate;

    public AdClickListenerAdapter(AdCallbackHub adCallbackHub) {
        this.delegate = adCallbackHub;
    }

    @Override
    public void onAdClick(String adTag, String adId) {
        DebugLog.log(DebugLog.TAG, "addAd--OnAdClickListener");
        AdClickTracker.track(adTag, adId);
    }
}
