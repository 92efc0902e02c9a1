/*
 * Shows an ad-choice icon in a frame: each constructor or setter that gets non-null AdChoiceInfo
 * passes it to renderAdChoice, which adds one sized ImageView, loads the icon into it and makes a
 * click on the frame call the info's handleClick.
 */
package com.mineto.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mineto.internal.ad.AdChoiceInfo;
import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.url.ImageUrlUtils;
import com.mineto.internal.util.NetworkUtils;

public class AdChoiceView extends FrameLayout {
    
    public AdChoiceView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AdChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Renders at once when the ad already holds ad-choice info; otherwise the frame stays empty
     * until a setter is called.
     */
    public AdChoiceView(Context context, NativeAd nativeAd) {
        super(context);
        if (nativeAd != null && nativeAd.getAdChoiceInfo() != null) {
            renderAdChoice(nativeAd.getAdChoiceInfo());
        }
    }

    public void setAdChoiceCallBack(AdChoiceInfo adchoiceInfo) {
        if (adchoiceInfo != null) {
            renderAdChoice(adchoiceInfo);
        }
    }

    private void renderAdChoice(final AdChoiceInfo info) {
        // A view set again (a recycled row) shows only the latest icon.
        removeAllViews();
        final ImageView imageView = new ImageView(getContext());
        // Width and height come from the info and go through NetworkUtils.toPx before being used
        // as the layout size.
        addView(imageView,
                NetworkUtils.toPx(getContext(), info.getWidth()),
                NetworkUtils.toPx(getContext(), info.getHeight()));
        ImageLoader.with(getContext())
                .load(ImageUrlUtils.processUrl(info.getIconUrl()))
                .into(imageView);
        // Each render replaces the frame's listener, so only the latest info receives clicks.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                info.handleClick();
            }
        });
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd != null && nativeAd.getAdChoiceInfo() != null) {
            renderAdChoice(nativeAd.getAdChoiceInfo());
        }
    }
}
