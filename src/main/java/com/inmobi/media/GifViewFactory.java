/*
 * Creates, binds and clears GifView instances for gif assets, adding gif-specific steps after the
 * base ViewFactory steps.
 */
package com.inmobi.media;

import android.content.Context;
import android.view.View;

import com.inmobi.commons.core.configs.AdConfig;

/**
 * Factory class used to create the custom gif
 * view for gif content.
 */
final class GifViewFactory extends NativeViewFactory.ViewFactory {
    GifViewFactory(NativeViewFactory factory) {
        // ViewFactory is an inner class, so it must be built against the given NativeViewFactory
        // as its enclosing instance.
        factory.super();
    }

    @Override
    protected final View createView(Context context) {
        return new GifView(context.getApplicationContext());
    }

    @Override
    protected final void bindView(View view, NativeAsset asset, AdConfig adConfig) {
        super.bindView(view, asset, adConfig);

        NativeViewFactory.bindGif((GifView) view, asset);
    }

    @Override
    public final boolean clearView(View view) {
        // Views of any other type return false without running the base clearing.
        if (!(view instanceof GifView)) {
            return false;
        }
        ((GifView) view).setGifImpl(null);
        return super.clearView(view);
    }
}
