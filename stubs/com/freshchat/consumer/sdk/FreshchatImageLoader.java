// Stand-in for the Freshchat SDK (no registry here serves it): how the SDK would load images through the app.
package com.freshchat.consumer.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface FreshchatImageLoader {

    void fetch(FreshchatImageLoaderRequest request);

    Bitmap get(FreshchatImageLoaderRequest request);

    void load(FreshchatImageLoaderRequest request, ImageView imageView);

    void loadInto(FreshchatImageLoaderRequest request, ImageView imageView, FreshchatCallback callback);
}
