package com.youth.banner.loader;

/*
 * Stand-in for Banner 1.4's image loader (com.youth.banner.loader.ImageLoaderInterface). Banner
 * is not served by any registry here; the app's loader makes each page's view and fills it.
 */

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
