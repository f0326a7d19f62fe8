/*
 * A centred popup that shows a title, a body text and up to two buttons, and passes each button
 * tap to an OnListener before it closes itself. The constructor only stores the strings and the
 * listener. When the popup builds its content, initView binds the views and wires the clicks, then
 * initData fills in the texts and hides any buttons that have no label. When the title equals one
 * fixed agreement title, the body is replaced with a fixed text that has two clickable ranges,
 * each opening AgreementActivity with a different code. Taps go through a 500 ms repeat guard.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.setting.AgreementActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;

public class PromptDialog extends CenterPopupView implements View.OnClickListener {

    private Context mActivity;
    private String title;
    private String content;
    private String leftButton;
    private String rightButton;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvDetermine;
    private ImageView imgClose;
    private View viewContent;
    private View view;
    /**
     * Gets onLeftButton or onRightButton from onClick; a tap on the close icon never reaches it.
     */
    private OnListener listener;

    public PromptDialog(@NonNull Context context, String title, String content, String leftButton, String rightButton, OnListener listener) {
        super(context);
        this.mActivity = context;
        this.title = title;
        this.content = content;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_prompt_layout;
    }

    @Override
    protected void initPopupContent() {
        // The superclass call comes first so the layout exists before findViewById runs, and
        // initView must come before initData because initData uses the views it finds.
        super.initPopupContent();
        initView();
        initData();
    }

    private void initData() {
        tvTitle.setText(title);
        tvCancel.setText(leftButton);
        tvDetermine.setText(rightButton);
        // An empty label hides that button and the shared divider view, so the divider disappears
        // whenever either label is empty.
        if (StringUtil.isEmpty(leftButton)) {
            view.setVisibility(GONE);
            tvCancel.setVisibility(GONE);
        }
        if (StringUtil.isEmpty(rightButton)) {
            view.setVisibility(GONE);
            tvDetermine.setVisibility(GONE);
        }
        // With both labels empty, viewContent is hidden as well, leaving only the title, the body
        // and the close icon.
        if (StringUtil.isEmpty(leftButton) && StringUtil.isEmpty(rightButton)) {
            viewContent.setVisibility(GONE);
            view.setVisibility(GONE);
            tvCancel.setVisibility(GONE);
            tvDetermine.setVisibility(GONE);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);

        tvCancel = findViewById(R.id.tv_cancel);
        tvDetermine = findViewById(R.id.tv_determine);
        imgClose = findViewById(R.id.img_close);
        viewContent = findViewById(R.id.view_content);
        view = findViewById(R.id.view);


        tvCancel.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        // The plain content is set first and is replaced below only in the agreement case.
        tvContent.setText(content);


        if (title.equals("服务协议和隐私政策")) {
            SpannableStringBuilder builder = new SpannableStringBuilder("        请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，" +
                    "包括但不限于为了向你提供即时通讯、内容等分享服务，我们需要收集你的设备信息，" +
                    "操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。" +
                    "你可阅读《服务协议》和《隐私政策》了解详细信息。\n" +
                    "        如你同意，请点击“同意”开始接受我们的服务。");

            // Offsets 119–125 here and 126–132 in the next span are fixed character positions in
            // the builder text, so any edit to that text moves the clickable ranges unless these
            // numbers are updated too.
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Opens AgreementActivity with code "1"; the second span
                                    // passes "3".
                                    AgreementActivity.start(mActivity, "1");
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(getResources().getColor(R.color.color_theme));
                                }
                            }, 119, 125,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AgreementActivity.start(mActivity, "3");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.color_theme));
                }
            }, 126, 132,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod; without
            // it the ranges are coloured but do nothing when tapped.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(builder);
            //防止点击后背景变色
            tvContent.setHighlightColor(Color.parseColor("#00000000"));

        }


    }

    public interface OnListener {

        void onLeftButton();

        void onRightButton();
    }

    @Override
    public void onClick(View v) {
        // A tap within 500 ms of the previous one is dropped, so a fast double tap sends only one
        // callback and one dismiss.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        // The close icon matches no case, so it only reaches dismiss.
        switch (v.getId()) {
            case R.id.tv_cancel:
                listener.onLeftButton();

                break;
            case R.id.tv_determine:
                listener.onRightButton();

                break;
        }
        // Runs after the listener callback for every tap that passes the guard.
        dismiss();
    }
}
