/*
 * Shows a bottom sheet with album, pictures and cancel choices and reports the pick to an
 * onClickListener. Any tap that passes the double-click check closes the sheet; the first two
 * choices call the listener first.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * @className: SelectorPhotoDialog
 * Package: com.garderio.lvtu.utils.view
 * Description: 选择照片
 */
public class SelectorPhotoDialog extends BottomPopupView implements View.OnClickListener {
    private Activity mActivity;
    private onClickListener listener;

    public SelectorPhotoDialog(@NonNull Activity mActivity, onClickListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listener = listener;
    }

    private void initView() {
        findViewById(R.id.tv_toAlbum).setOnClickListener(this);
        findViewById(R.id.tv_toPictures).setOnClickListener(this);
        findViewById(R.id.tv_toCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap within the isDoubleClick(500) window does nothing; any other tap dismisses, after
        // calling toAlbum or toPictures for those two rows, while cancel only dismisses.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.tv_toAlbum:
                    listener.toAlbum();
                    break;
                case R.id.tv_toPictures:
                    listener.toPictures();
                    break;
            }
            dismiss();
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_selectorphoto_layout;
    }

    /**
     * Supplied by the caller; at most one method is called per accepted tap, just before the sheet
     * closes.
     */
    public interface onClickListener {
        void toAlbum();

        void toPictures();
    }
}
