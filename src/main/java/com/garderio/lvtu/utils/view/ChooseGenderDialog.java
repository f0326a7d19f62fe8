/*
 * Bottom sheet, built on XPopup's BottomPopupView, for picking one of two gender codes. Once the
 * content is inflated, initView wires the two option rows and cancel, and it checks the code
 * passed in. Tapping an option sets the code to "1" (rl_man) or "2" (rl_woMan) and moves the check
 * mark. It then reports the code to the listener and closes.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

public class ChooseGenderDialog extends BottomPopupView implements View.OnClickListener {

    private Activity mActivity;
    /**
     * Must not be null, because initView calls equals on it. Any value other than "1" or "2" shows
     * no check mark.
     */
    private String genderType;
    private ImageView imgMan;
    private ImageView imgWoMan;
    private onListener listener;

    public interface onListener{
        void chooseGender(String type);
    }

    public ChooseGenderDialog(@NonNull Activity mActivity, String genderType, onListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.genderType = genderType;
        this.listener = listener;
    }

    private void initView() {
        findViewById(R.id.rl_man).setOnClickListener(this);
        findViewById(R.id.rl_woMan).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        imgMan = findViewById(R.id.img_man);
        imgWoMan = findViewById(R.id.img_woMan);

        if (genderType.equals("1")){
            imgMan.setVisibility(View.VISIBLE);
            imgWoMan.setVisibility(View.INVISIBLE);
        }else if (genderType.equals("2")){
            imgWoMan.setVisibility(View.VISIBLE);
            imgMan.setVisibility(View.INVISIBLE);
        }else {
            imgMan.setVisibility(View.INVISIBLE);
            imgWoMan.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Runs after super has inflated the layout from getImplLayoutId, so findViewById in
        // initView can find the views.
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choosegender_layout;
    }

    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the last guarded click are ignored, so a quick double tap cannot
        // fire the listener twice.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()){
            case R.id.tv_cancel:
                // Cancel closes without calling the listener, so the caller keeps its previous
                // value.
                dismiss();
                break;

            case R.id.rl_woMan:  // 女性
                genderType = "2";
                imgWoMan.setVisibility(View.VISIBLE);
                imgMan.setVisibility(View.INVISIBLE);
                listener.chooseGender(genderType);
                dismiss();
                break;

            case R.id.rl_man: // 男性
                genderType = "1";
                imgMan.setVisibility(View.VISIBLE);
                imgWoMan.setVisibility(View.INVISIBLE);
                listener.chooseGender(genderType);
                dismiss();
                break;
        }
    }
}
