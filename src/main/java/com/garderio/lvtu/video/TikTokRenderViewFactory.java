/*
 * Supplies the player with a RenderViewFactory: create() returns a fresh factory, and
 * createRenderView hands back a new View built on the given Context.
 */
package com.garderio.lvtu.video;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.render.RenderViewFactory;

/**
 * 抖音式竖屏播放用的渲染 View 工厂：画面铺满整个页面
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public View createRenderView(Context context) {
        return new View(context);
    }
}
