// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the kit's activity base. The title bar is built in code and put above the content the first
// time a title, subtitle or right image is set.
package com.netease.nim.uikit.common.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.fragment.TFragment;

public class UI extends AppCompatActivity {

    public interface onToolBarRightImgListener {
        void onRight(View view);
    }

    private TextView titleView;
    private TextView subTitleView;
    private ImageView rightImg;

    /** Shows the title in the kit's title bar (toolbarId 0: the kit's own bar). */
    public void setToolbar(Activity activity, int toolbarId, String title) {
        // The activity and toolbarId arguments are ignored here, so any id gets the bar that
        // ensureToolbar builds in code. The kit's own UI instead finds the Toolbar with that id in
        // the activity's layout.
        ensureToolbar();
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        ensureToolbar();
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(subTitle == null || subTitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setRightImg(Activity activity, int imgRes, final onToolBarRightImgListener listener) {
        ensureToolbar();
        rightImg.setImageResource(imgRes);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRight(v);
                }
            }
        });
    }

    /**
     * Places the fragment in its container and returns the fragment that is there: one of the
     * same class already in the container is kept.
     */
    public TFragment addFragment(TFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment existing = fm.findFragmentById(fragment.getContainerId());
        if (existing != null && existing.getClass() == fragment.getClass()) {
            return (TFragment) existing;
        }
        fm.beginTransaction().replace(fragment.getContainerId(), fragment).commitAllowingStateLoss();
        fm.executePendingTransactions();
        return fragment;
    }

    private void ensureToolbar() {
        if (titleView != null) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        FrameLayout body = new FrameLayout(this);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            body.addView(child);
        }
        int barHeight = dp(48);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);

        TextView back = new TextView(this);
        back.setText("‹");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(barHeight, barHeight));

        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setGravity(Gravity.CENTER);
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        titles.addView(titleView);
        subTitleView = new TextView(this);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setTextColor(Color.GRAY);
        subTitleView.setVisibility(View.GONE);
        titles.addView(subTitleView);
        bar.addView(titles, new LinearLayout.LayoutParams(0, barHeight, 1));

        rightImg = new ImageView(this);
        rightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImg.setPadding(dp(12), dp(12), dp(12), dp(12));
        rightImg.setVisibility(View.INVISIBLE);
        bar.addView(rightImg, new LinearLayout.LayoutParams(barHeight, barHeight));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        column.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
