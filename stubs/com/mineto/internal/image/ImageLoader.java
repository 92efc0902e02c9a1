package com.mineto.internal.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.mineto.internal.util.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the native-ad SDK's image loader, which downloads and caches images. Nothing is
 * downloaded here: a local URI (file, content, android.resource) is decoded into the view; any
 * other URL, such as http, leaves the view as it was.
 */
public final class ImageLoader {
    private final Context context;
    private String url;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView imageView) {
        String scheme = url != null ? Uri.parse(url).getScheme() : null;
        if (!"file".equals(scheme) && !"content".equals(scheme) && !"android.resource".equals(scheme)) {
            Logger.log("image not fetched: " + url);
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            Logger.log("image not loaded: " + url);
        }
    }
}
