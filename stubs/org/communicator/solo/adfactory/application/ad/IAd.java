package org.communicator.solo.adfactory.application.ad;

import android.view.View;

/**
 * Stand-in for the ad factory SDK's loaded ad, whose ad network can't be reached here.
 */
public interface IAd {
    View getAdView();
}
