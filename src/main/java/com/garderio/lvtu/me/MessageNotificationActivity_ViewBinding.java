/*
 * Binds MessageNotificationActivity's three toolbar fields to their layout ids and routes clicks
 * on the back text and the right image to onViewClicked. Construction performs the binding, and
 * unbind reverses it by clearing the fields and both listeners. Unbind works once; a second call
 * throws IllegalStateException.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class MessageNotificationActivity_ViewBinding implements Unbinder {

    private MessageNotificationActivity target;

    /**
     * Kept so unbind can detach the back control's listener; the field below does the same for the
     * right image.
     */
    private View view2131297179;

    private View view2131297178;

    @UiThread
    public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
        // Searches the window's decor view, so the content view must be set first; onCreate binds
        // right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the message names both the field and the
        // click method that rely on the view.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        view2131297179 = view;
        // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title needs only a type-checked lookup, since it has no click handler.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_img_right, "field 'toolbarImgRight' and method 'onViewClicked'");
        target.toolbarImgRight = Utils.castView(view, R.id.toolbar_img_right, "field 'toolbarImgRight'", ImageView.class);
        view2131297178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageNotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the checks run makes any later unbind fail at the check above.
        this.target = null;

        target.toolbarTvBack = null;
        target.toolbarTvTitle = null;
        target.toolbarImgRight = null;

        view2131297179.setOnClickListener(null);
        view2131297179 = null;
        view2131297178.setOnClickListener(null);
        view2131297178 = null;
    }
}
