/*
 * Robolectric tests for the native ad loaders. NativeAds loads a batch through AdRequest, drops
 * ads for installed packages and unusable items, and serves at most adCount of them. NativeAd
 * loads one ad, opens its click url from registered views and falls back to empty values without
 * an impl. loadAds runs its checks in order and reports only the first failure. MediaView and
 * AdChoiceView load images from the creative's urls. Every test starts with app key "key" and with
 * com.installed installed, which the loaders skip.
 */
package com.mineto.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mineto.MinetoAdError;
import com.mineto.internal.ad.AdChoiceInfo;
import com.mineto.internal.ad.SdkManager;
import com.mineto.internal.ad.model.AdConfig;
import com.mineto.internal.ad.model.AdItem;
import com.mineto.internal.ad.model.AdResponse;
import com.mineto.internal.ad.model.AdSettings;
import com.mineto.internal.ad.request.AdRequest;
import com.mineto.nativead.bean.NativeCreative;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks in order, as "loaded" or "code message", so tests compare the whole
     * sequence.
     */
    private final List<String> events = new ArrayList<>();
    private final NativeAdsListener adsListener = new NativeAdsListener() {
        @Override
        public void onAdsLoaded() {
            events.add("loaded");
        }

        @Override
        public void onError(MinetoAdError error) {
            events.add(error.code + " " + error.message);
        }
    };

    @Before
    public void setUp() {
        // SdkManager is a singleton and one test clears its key, so the key is restored before
        // each test.
        SdkManager.getInstance().setAppKey("key");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    private static AdItem item(String packageName, String title, AdChoiceInfo info) {
        // Every creative gets rating 4.5, one shared cover url and a click url ending in its
        // title, so title A clicks through to a path ending /A.
        NativeCreative creative = new Gson().fromJson("{packageName:'" + packageName + "', title:'"
                + title + "', rating:4.5, coverUrl:'http://ads.test/c.png', clickUrl:'http://ads.test/"
                + title + "'}", NativeCreative.class);
        return new AdItem(creative, info);
    }

    private NativeAds load(int adCount, AdItem... items) {
        // The response the next load receives: default settings and config plus the given items in
        // order.
        AdRequest.setResponse(new AdResponse<>(new AdSettings(), new AdConfig(), Arrays.asList(items)));
        NativeAds ads = new NativeAds(app, "placement", adCount);
        ads.setNativeAdsListener(adsListener);
        ads.loadAds();
        return ads;
    }

    /**
     * A 4x4 PNG in the cache dir, returned as a file uri, lets image loading succeed without a
     * network.
     */
    private String localImage() throws Exception {
        File file = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    @Test
    public void loadAdsReportsOnlyTheFirstFailedCheck() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        NativeAds ads = new NativeAds(app, "placement", 2);
        ads.setNativeAdsListener(adsListener);
        SdkManager.getInstance().setAppKey(null);
        // With no key and no network at once, only the connection error is reported, so the
        // network check runs first.
        shadowOf(cm).setActiveNetworkInfo(null);
        ads.loadAds();
        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back but the key is still null, so the key check fails now.
        ads.loadAds();
        SdkManager.getInstance().setAppKey("key");
        ads.loadAds(); // allowed: the stand-in request has no response, read as no ads
        // A load right after a permitted one is refused as too frequent.
        ads.loadAds();
        // Four calls give exactly four events, one failure each.
        assertEquals(Arrays.asList("2006 Connection Error", "2001 App key is null", "2002 No Ads",
                "2003 Request frequently"), events);
    }

    @Test
    public void blockedPackagesAreFilteredAndAdsServedUpToAdCount() {
        NativeAds ads = load(2, item("com.a", "A", null), item("com.installed", "X", null),
                item("com.b", "B", null), item("com.c", "C", null));
        assertEquals(Collections.singletonList("loaded"), events);
        // com.installed is dropped, leaving 3 of 4, while adCount 2 caps what nextNativeAd serves.
        assertEquals(3, ads.getNativeAdsCount());
        NativeAd first = ads.nextNativeAd();
        NativeAd second = ads.nextNativeAd();
        assertEquals("A", first.getAdTitle());
        assertEquals("B", second.getAdTitle());
        assertEquals("placement", second.getPlacementId());
        assertNull(ads.nextNativeAd());
        // Serving is exhausted, yet the batch still counts as loaded.
        assertTrue(ads.isLoaded());

        // Destroying the batch unloads every ad already handed out and clears its fields.
        ads.destroys();
        assertFalse(first.isLoaded());
        assertFalse(second.isLoaded());
        assertNull(first.getAdTitle());

        // a later batch is served from its first item
        app.getSharedPreferences("mineto_sdk", 0).edit().putLong("last_request", 0).commit();
        // Zeroing last_request in the mineto_sdk preferences lets this load pass the frequency
        // check.
        AdRequest.setResponse(new AdResponse<>(new AdSettings(), new AdConfig(), Arrays.asList(item("com.d", "D", null))));
        ads.loadAds();
        assertTrue(ads.isLoaded());
        // The serve counter restarts with the new batch, so D comes first.
        assertEquals("D", ads.nextNativeAd().getAdTitle());
    }

    @Test
    public void responseWithNoUsableAdReportsNoAds() {
        NativeAds ads = load(2, item("com.installed", "X", null), new AdItem(null, null),
                new AdItem("not native", null));
        // An installed package, a null creative and a creative that isn't a NativeCreative are all
        // unusable, so nothing loads.
        assertEquals(Collections.singletonList("2002 No Ads"), events);
        assertFalse(ads.isLoaded());
        assertNull(ads.nextNativeAd());
    }

    @Test
    public void nativeAdLoadsForwardsClicksAndFallsBackWithoutImpl() {
        final List<String> adEvents = new ArrayList<>();
        NativeAd ad = new NativeAd(app, "single");
        ad.setNativeAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd loaded) {
                adEvents.add("loaded " + loaded.getAdTitle());
            }

            @Override
            public void onError(NativeAd failed, MinetoAdError error) {
                adEvents.add("error " + error.code);
            }

            @Override
            public void onAdClicked(NativeAd clicked) {
                adEvents.add("clicked");
            }
        });
        // Null settings and config are accepted; the installed first item is skipped, so the ad
        // loads from A.
        AdRequest.setResponse(new AdResponse<>(null, null,
                Arrays.asList(item("com.installed", "X", null), item("com.a", "A", null))));
        ad.loadAd();
        assertTrue(ad.isLoaded());
        assertEquals(4.5f, ad.getStoreRating(), 0);
        assertEquals("http://ads.test/c.png", ad.getMediaViewImage().getUrl());

        FrameLayout root = new FrameLayout(app);
        Button cta = new Button(app);
        MediaView media = new MediaView(app);
        // cta is registered as clickable, so its click opens A's click url with ACTION_VIEW and
        // the listener hears onAdClicked.
        ad.registerView(root, media, Collections.<View>singletonList(cta));
        cta.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://ads.test/A", opened.getDataString());
        assertNull(media.imageView.getDrawable()); // remote cover: not fetched here
        // Inside the frequency window the single ad reports 2003 through onError instead of
        // loading.
        ad.loadAd(); // too soon after the first request
        assertEquals(Arrays.asList("loaded A", "clicked", "error 2003"), adEvents);

        // With impl cleared, loading, registering and destroying must not throw, and the getters
        // fall back to 0 or null.
        ad.impl = null;
        ad.loadAd();
        ad.registerView(root, media, null);
        ad.destroy();
        assertFalse(ad.isLoaded());
        assertEquals(0f, ad.getStoreRating(), 0);
        assertNull(ad.getAdTitle());
        assertNull(ad.getMediaViewImage());
        assertNull(ad.getAdChoiceInfo());
    }

    @Test
    public void viewsLoadTheirImagesAndAdChoiceClickReachesItsHandler() throws Exception {
        String image = localImage();
        MediaView media = new MediaView(app);
        media.setNativeCreative(new Gson().fromJson("{coverUrl:'" + image + "'}", NativeCreative.class));
        // A file-uri cover is loaded at once, unlike the remote cover above.
        assertNotNull(media.imageView.getDrawable());

        NativeAd ad = new NativeAd(app, "placement");
        // requestAd fills the ad straight from an item whose AdChoiceInfo has a local icon, sizes
        // 20 and 10 and a click url.
        ad.requestAd(null, null, item("com.a", "A", new AdChoiceInfo(app, image, 20, 10,
                "http://ads.test/adchoices")), 0);
        AdChoiceView choice = new AdChoiceView(app, ad);
        ImageView icon = (ImageView) choice.getChildAt(0);
        assertNotNull(icon.getDrawable());
        float density = app.getResources().getDisplayMetrics().density;
        // The 20 is in dp: at density 2 the icon would be 40 px wide.
        assertEquals(Math.round(20 * density), icon.getLayoutParams().width);
        choice.setNativeAd(ad);
        // Setting the same ad again keeps a single icon child.
        assertEquals(1, choice.getChildCount());
        choice.performClick();
        assertEquals("http://ads.test/adchoices", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
