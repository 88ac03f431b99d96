/*
 * Sends image URLs to Picasso's shared instance through one lazily made loader, and handles empty
 * URLs itself so Picasso never sees them.
 */
package com.brirovio.share.core;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads remote images into views (Picasso); a placeholder shows until the image arrives, and stays when
 * there is no image.
 */
public class ShareImageLoader {

    private static ShareImageLoader instance;

    /**
     * Synchronized so two threads that call this first at the same moment still end up with one
     * loader.
     */
    public static synchronized ShareImageLoader getInstance() {
        if (instance == null) {
            instance = new ShareImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null);
    }

    public void loadImage(String url, ImageView imageView, Drawable placeholder) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Picasso; through the
        // two-argument overload the placeholder is null and the view is simply cleared.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        RequestCreator request = Picasso.get().load(url);
        // The one drawable serves both while loading and after a failed load; when it is null,
        // neither is set on the request.
        if (placeholder != null) {
            request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }
}
