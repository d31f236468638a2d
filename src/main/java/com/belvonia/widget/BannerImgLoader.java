package com.belvonia.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Feeds banner images to GlideUtils: each image view is inflated from R.layout.banner_img, and
 * each path is cast to String, so the banner data must be strings.
 */
public class BannerImgLoader extends ImageLoader {
    private Activity activity;
    public BannerImgLoader(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The stored activity, not the context argument, is passed to GlideUtils.
        GlideUtils.loadBigImageView(activity,  (String)path, imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.banner_img,null);
        return imageView;
    }
}
