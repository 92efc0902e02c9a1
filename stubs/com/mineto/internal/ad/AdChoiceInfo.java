package com.mineto.internal.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mineto.internal.util.Logger;

/**
 * Stand-in for the native-ad SDK's AdChoices data of one ad: the icon (URL and size in dp) and
 * the page a click on it opens in the browser.
 */
public class AdChoiceInfo {
    private final Context context;
    private final String iconUrl;
    private final int width;
    private final int height;
    private final String clickUrl;

    public AdChoiceInfo(Context context, String iconUrl, int width, int height, String clickUrl) {
        this.context = context.getApplicationContext();
        this.iconUrl = iconUrl;
        this.width = width;
        this.height = height;
        this.clickUrl = clickUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void handleClick() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logger.log("no activity for " + clickUrl);
        }
    }
}
