/*
 * Stand-in for DKVideoPlayer's standard controller (com.dueeeke.videocontroller): the player is
 * not served by any registry here and needs a device's media decoder. A plain layer over the
 * player that holds the added control components and passes them the play state.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private boolean canChangePosition;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent component : added) {
            components.add(component);
            View view = component.getView();
            if (view != null && view.getParent() == null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Stored but read nowhere here; in DKVideoPlayer it decides whether the controller may seek.
     */
    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    /** Called by the player on every play-state change. */
    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }
}
