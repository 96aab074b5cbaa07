/*
 * Dialog fragment base that builds a plain Dialog from the subclass's layout and style, applies
 * one cancel rule to both the back key and outside touches, and lets the subclass size and place
 * the window. The inflated root is kept in mRootView for findViewById.
 */
package com.elvobex.im.live.function;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 直播间弹窗基类
 * 子类提供布局、样式、是否可取消以及窗口属性，根布局保存在 mRootView 中
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Captured only when the dialog is created, so mContext and mRootView stay null until then
        // and findViewById returns null.
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        Window window = dialog.getWindow();
        if (window != null) {
            setWindowAttributes(window);
        }
        return dialog;
    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 弹窗样式
     */
    protected abstract int getDialogStyle();

    /**
     * 点击外部或返回键是否可以关闭
     */
    protected abstract boolean canCancel();

    /**
     * 设置窗口宽高、位置、动画等
     */
    protected abstract void setWindowAttributes(Window window);

    /**
     * 在根布局中查找控件
     */
    protected View findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    /**
     * 当前弹窗所在页面是否还可用
     */
    protected boolean canClick() {
        // True only while a context was captured and the fragment is added and not detached.
        return mContext != null && isAdded() && !isDetached();
    }
}
