/*
 * Stand-in for DKVideoPlayer's control component type (com.dueeeke.videoplayer.controller): the
 * player is not served by any registry here and needs a device's media decoder. A component is a
 * view laid over the player that hears its play state.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;

/**
 * Has only two of DKVideoPlayer's component callbacks.
 */
public interface IControlComponent {

    View getView();

    void onPlayStateChanged(int playState);
}
