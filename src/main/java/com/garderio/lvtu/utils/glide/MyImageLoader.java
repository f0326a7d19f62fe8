/*
 * Adapts Glide to the banner library's ImageLoaderInterface. createImageView supplies a
 * RoundedImageView for each banner page, and displayImage loads whatever path object the banner
 * passes into that view with Glide.
 */
package com.garderio.lvtu.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class MyImageLoader implements ImageLoaderInterface<RoundedImageView> {

    @Override
    public void displayImage(Context context, Object path, RoundedImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public RoundedImageView createImageView(Context context) {
        RoundedImageView mImg = new RoundedImageView(context);
        return mImg;
    }
}
