/*
 * Centre dialog offering two promotion choices, top of list or banner, which it forwards to
 * OnListener. Each click that passes the double-click check calls the matching callback and then
 * dismisses. The close icon has no case of its own, so it only dismisses.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 动态推广确定弹窗
 */
public class DynamicExtensionDialog extends CenterPopupView implements View.OnClickListener {
    private Context mActivity;
    private TextView tvToListTop;
    private TextView tvToBanner;
    private ImageView imgClose;
    private OnListener listener;


    /**
     * Both callbacks are invoked from the click handler before the dialog dismisses itself.
     */
    public interface OnListener {
        void toListTop();

        void toBanner();

    }

    public DynamicExtensionDialog(@NonNull Context context, OnListener listener) {
        super(context);
        this.mActivity = context;
        this.listener = listener;
    }


    private void initView() {
        tvToListTop = findViewById(R.id.tv_ToListTop);
        tvToBanner = findViewById(R.id.tv_ToBanner);
        imgClose = findViewById(R.id.img_close);

        tvToListTop.setOnClickListener(this);
        tvToBanner.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dynamic_extension_layout;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which isDoubleClick(500) returns true do nothing at all, and the dialog stays
        // open.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                case R.id.tv_ToListTop:
                    listener.toListTop();
                    break;
                case R.id.tv_ToBanner:
                    listener.toBanner();
                    break;
            }
            // Runs for all three registered views, including img_close, which matches no case
            // above.
            dismiss();
        }
    }

}
