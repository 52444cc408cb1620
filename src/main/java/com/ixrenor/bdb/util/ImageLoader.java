/*
 * Loads an image URL into an ImageView with Glide, using options that set center crop, high
 * priority, caching on disk of both source and transformed images, and a rounded-corner
 * GlideRoundTransform.
 */
package com.ixrenor.bdb.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yingyongduoduo.ad.interfaces.GlideRoundTransform;

public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        // Default corner radius of 10; its unit is whatever GlideRoundTransform uses.
        loadWithRadius(context, url, imageView, 10);
    }

    public static void loadWithRadius(Context context, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
