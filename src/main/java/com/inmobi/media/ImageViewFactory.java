/*
 * Supplies plain ImageView instances for image assets. They are created on the application
 * context, bound through the base factory and then bindImage, and emptied by clearView.
 */
package com.inmobi.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.inmobi.commons.core.configs.AdConfig;

/**
 * Factory to handle image type of native content
 */
final class ImageViewFactory extends NativeViewFactory.ViewFactory {
    ImageViewFactory(NativeViewFactory factory) {
        factory.super();
    }

    @Override
    protected final View createView(Context context) {
        // The view holds the application context rather than the caller's context.
        return new ImageView(context.getApplicationContext());
    }

    @Override
    protected final void bindView(View view, NativeAsset asset, AdConfig adConfig) {
        super.bindView(view, asset, adConfig);
        NativeViewFactory.bindImage((ImageView) view, asset);
    }

    @Override
    public final boolean clearView(View view) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ((ImageView) view).setImageDrawable(null);
        return super.clearView(view);
    }
}
