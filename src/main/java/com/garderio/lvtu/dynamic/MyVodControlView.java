/*
 * Full-size overlay inside the player that toggles playback on tap, choosing pause or resume from
 * the last state the player reported through onPlayStateChanged.
 */
package com.garderio.lvtu.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 视频页的控制层：铺满播放器，点一下画面暂停，再点继续播放
 * （暂停后 VideoActivity 显示的播放按钮也能继续播放）。
 */
public class MyVodControlView extends FrameLayout implements IControlComponent {
    /**
     * Starts idle, so a tap before the first state report does nothing.
     */
    private int mPlayState = VideoView.STATE_IDLE;

    public MyVodControlView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    private void togglePlay() {
        VideoView videoView = findVideoView();
        if (videoView == null) return;
        // BUFFERED alone does not say whether playback goes on, so isPlaying decides; every state
        // other than playing, buffered-and-playing or paused ignores the tap.
        if (mPlayState == VideoView.STATE_PLAYING
                || (mPlayState == VideoView.STATE_BUFFERED && videoView.isPlaying())) {
            videoView.pause();
        } else if (mPlayState == VideoView.STATE_PAUSED) {
            videoView.resume();
        }
    }

    /** 控制层放在控制器里，控制器放在播放器里 */
    private VideoView findVideoView() {
        ViewParent parent = getParent();
        // Walks up through the controller to the player and returns null when there is none, in
        // which case togglePlay does nothing.
        while (parent != null && !(parent instanceof VideoView)) {
            parent = parent.getParent();
        }
        return (VideoView) parent;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        mPlayState = playState;
    }
}
