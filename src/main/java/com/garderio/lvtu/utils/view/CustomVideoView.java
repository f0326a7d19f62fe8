/*
 * A VideoView whose measured size is whatever the parent's measure specs allow, regardless of the
 * video's aspect ratio.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局给它的空间的 VideoView：VideoView 默认按视频宽高比缩小自己，这里始终用测量得到的
 * 宽高，视频载入前后大小不变。
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, an UNSPECIFIED spec measures as 0, while EXACTLY and AT_MOST take
        // the spec size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
