/*
 * Loads an image path into an ImageView with Glide, skipping the request when the Activity is
 * already destroyed. The big variant decodes a bitmap in ARGB_8888 and bypasses the memory cache;
 * the cached variant keeps the memory cache and drops the animation. Both cache source data on
 * disk.
 */
package com.belvonia.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {



    public static void loadBigImageView  (Context mContext, String path, ImageView img){

        // mContext must be an Activity, or this cast throws ClassCastException.
        boolean destroyed = ((Activity) mContext).isDestroyed();
        if (!destroyed){
            Glide.with(mContext).load(path).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(img);
        }

    }

    public static void loadCacheImageView  (Context mContext, String path, ImageView img){

        boolean destroyed = ((Activity) mContext).isDestroyed();
        if (!destroyed){
            Glide.with(mContext).load(path).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(img);
        }

    }

}
