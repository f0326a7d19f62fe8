/*
 * Bottom popup offering album, camera or cancel; each choice passes its code to the listener given
 * at construction and then closes the popup.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;

public class UploadPicturesDialog extends BottomPopupView implements View.OnClickListener {

    private TextView tvAlbum, tvPhotograph, tvCancel;

    private ConfirmOnClickListener confirmListener;

    private Context context;

    public UploadPicturesDialog(@NonNull Context context, ConfirmOnClickListener confirmListener) {
        super(context);

        this.context = context;
        this.confirmListener = confirmListener;

    }

    /**
     * Runs from initPopupContent after the layout is in place, so the lookups find the views.
     */
    private void initView() {
        tvAlbum = (TextView) findViewById(R.id.tv_Album);
        tvPhotograph = (TextView) findViewById(R.id.tv_Photograph);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvAlbum.setOnClickListener(this);
        tvPhotograph.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_uploadpictures_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, and it runs before dismiss closes the popup; a click on
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_Album:
                confirmListener.onClick(1);
                dismiss();
                break;
            case R.id.tv_Photograph:
                confirmListener.onClick(2);
                dismiss();
                break;
            case R.id.tv_cancel:
                confirmListener.onClick(0);
                dismiss();
                break;

        }
    }

    public interface ConfirmOnClickListener {
        void onClick(int i);//0,取消  1.相册  2.拍照

    }

}
