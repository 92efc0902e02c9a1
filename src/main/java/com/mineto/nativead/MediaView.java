/*
 * Shows an ad's cover image: each constructor runs initView, which adds one ImageView filling the
 * frame, and setNativeCreative later loads the creative's cover URL into that same view.
 */
package com.mineto.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.url.ImageUrlUtils;
import com.mineto.internal.util.Logger;
import com.mineto.nativead.bean.NativeCreative;

public class MediaView extends FrameLayout {
    /**
     * Public and created in initView, so it is non-null after any constructor; setNativeCreative
     * loads into it.
     */
    public ImageView imageView;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @SuppressLint("NewApi")
    public MediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        imageView = new ImageView(getContext());
        // FIT_CENTER keeps the cover's aspect ratio inside the frame, leaving empty bands when the
        // ratios differ.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(imageView, params);
    }

    /**
     * A null creative is ignored and leaves whatever image was shown before; the method is final,
     * so subclasses cannot change how the cover is loaded.
     */
    public final void setNativeCreative(NativeCreative nativeCreative) {
        if (nativeCreative != null) {
            Logger.log("cover url:" + nativeCreative.getCoverUrl());
            ImageLoader.with(getContext())
                    .load(ImageUrlUtils.processUrl(nativeCreative.getCoverUrl()))
                    .into(imageView);
        }
    }
}
