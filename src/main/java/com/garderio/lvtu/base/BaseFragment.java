/*
 * Gives every fragment a visibility hook and passes toasts, progress and keyboard requests up to
 * the host. onVisible is reached by two paths. onActivityCreated fires it when the page is already
 * visible at creation. setUserVisibleHint fires it when a pager shows a page that is already
 * attached. addFragment fills a container through the child fragment manager and reuses whatever
 * fragment of the same class is already there.
 */
package com.garderio.lvtu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * 所有 Fragment 的基类：对用户可见时调用 onVisible（ViewPager 切换到本页，或创建完成时已可见），
 * 提示和加载框交给所在的 BaseActivity。
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach from getActivity, so it is null until the first attach.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded is false for a hint given before attachment, so such a page waits for
        // onActivityCreated to report it.
        if (isVisibleToUser && isAdded()) onVisible();
    }

    /**
     * 对用户可见时调用
     */
    protected void onVisible() {
    }

    public void toast(String msg) {
        // instanceof is false for a null activity, so a call made after detach, or from a host
        // that is not a BaseActivity, does nothing.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).toast(msg);
    }

    public void showProgress(boolean cancelable) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showProgress(cancelable);
    }

    public void dismissProgress() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).dismissProgress();
    }

    public void showKeyboard(boolean isShow) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showKeyboard(isShow);
    }

    /**
     * 把子 Fragment 放进它的容器（fragment.getContainerId()），返回容器里实际的 Fragment：
     * 容器里已有同类的就用已有的
     */
    public TFragment addFragment(TFragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        Fragment existing = fm.findFragmentById(fragment.getContainerId());
        // Only an exact class match is reused. A fragment of another class, even a subclass, is
        // replaced, and on reuse the passed instance is never added.
        if (existing != null && existing.getClass() == fragment.getClass()) {
            return (TFragment) existing;
        }
        fm.beginTransaction().replace(fragment.getContainerId(), fragment).commitAllowingStateLoss();
        // Runs the replace at once, so the returned fragment is already in the container when the
        // caller uses it.
        fm.executePendingTransactions();
        return fragment;
    }
}
