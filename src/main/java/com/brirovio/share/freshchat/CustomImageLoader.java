/*
 * Supplies bitmaps to the Freshchat SDK, and get is the only method with a body. It decodes the
 * request's content URI through MediaStore, using the application's content resolver.
 */
package com.brirovio.share.freshchat;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.freshchat.consumer.sdk.FreshchatCallback;
import com.freshchat.consumer.sdk.FreshchatImageLoader;
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.brirovio.share.core.application.MainApplication;

import java.io.IOException;

public class CustomImageLoader implements FreshchatImageLoader {
    @Override
    public void fetch(FreshchatImageLoaderRequest request) {
    }

    @Override
    public Bitmap get(FreshchatImageLoaderRequest request) {
        Bitmap bitmap = null;
        try {
            // If reading the URI throws IOException, the stack trace is printed and get returns
            // null. Callers therefore receive either a decoded bitmap or null.
            bitmap = MediaStore.Images.Media.getBitmap(MainApplication.getInstance().getContentResolver(), request.getUri());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void load(FreshchatImageLoaderRequest freshchatImageLoaderRequest, ImageView imageView) {
    }

    @Override
    public void loadInto(FreshchatImageLoaderRequest freshchatImageLoaderRequest, ImageView imageView, FreshchatCallback freshchatCallback) {
    }
}
