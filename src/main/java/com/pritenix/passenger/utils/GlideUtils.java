package com.pritenix.passenger.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. The url may also be a local file path.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * @param placeholderResId shown while loading and when the load fails or the url is empty
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(placeholderResId)
                        .error(placeholderResId)
                        .fallback(placeholderResId))
                .into(imageView);
    }
}
