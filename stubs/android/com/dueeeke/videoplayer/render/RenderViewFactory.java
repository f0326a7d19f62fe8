/*
 * Stand-in for DKVideoPlayer's render-view factory (com.dueeeke.videoplayer.render): the player
 * is not served by any registry here and needs a device's media decoder. The player asks the
 * factory for the view it shows the picture in; this stand-in decodes nothing, so that view only
 * fills the player's area.
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.View;

public abstract class RenderViewFactory {

    /**
     * Returns a plain View, not DKVideoPlayer's IRenderView.
     */
    public abstract View createRenderView(Context context);
}
