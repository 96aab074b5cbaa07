/*
 * Stand-in for roughike's BottomBar (not served here): a horizontal bar whose tabs are its child
 * views, each with an id. Tapping a tab selects it, unless the interceptor refuses.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tabs are the inflated child views; a tap or setDefaultTab goes through selectTabWithId, which
 * consults the interceptor only once some tab is already selected.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private TabSelectionInterceptor interceptor;
    private int currentTabId = View.NO_ID;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setOnClickListener(v -> selectTabWithId(v.getId()));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (currentTabId != View.NO_ID) listener.onTabSelected(currentTabId);
    }

    public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setDefaultTab(int tabId) {
        selectTabWithId(tabId);
    }

    private void selectTabWithId(int tabId) {
        if (interceptor != null && currentTabId != View.NO_ID
                && interceptor.shouldInterceptTabSelection(currentTabId, tabId)) return;
        currentTabId = tabId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == tabId);
        }
        if (listener != null) listener.onTabSelected(tabId);
    }
}
