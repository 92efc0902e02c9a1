/*
 * A callback type with a single method, so a lambda can implement it.
 */
package unnamed;

/** Told of each click on an ad, by the ad's tag and id. */
public interface AdClickListener {
    void onAdClick(String adTag, String adId);
}
