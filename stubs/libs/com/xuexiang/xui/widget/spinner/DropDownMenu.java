/* Stand-in for XUI's DropDownMenu (XUI is not served here): a row of tabs over the content; a tab drops its filter view down over a dimmed content. */
package com.xuexiang.xui.widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private static final int TAB_COLOR = 0xFF333333;
    private static final int TAB_SELECTED_COLOR = 0xFFE53935;

    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private View mask;
    private FrameLayout popupBox;
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the tabs (one per text, each opening the popup view at the same index) above the content view. */
    public void setDropDownMenu(String[] tabTexts, List<View> popupViews, View contentView) {
        Context context = getContext();
        removeAllViews();
        tabs.clear();
        popups.clear();
        current = -1;

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < tabTexts.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(tabTexts[i]);
            tab.setTextColor(TAB_COLOR);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> toggle(index));
            tabs.add(tab);
            tabBar.addView(tab, new LayoutParams(0, dp(44), 1f));
        }
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        FrameLayout container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(v -> closeMenu());
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupBox = new FrameLayout(context);
        popupBox.setBackgroundColor(Color.WHITE);
        popupBox.setVisibility(GONE);
        container.addView(popupBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupBox.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
    }

    /** Sets the text of the open tab. */
    public void setTabMenuText(String text) {
        if (current >= 0 && current < tabs.size()) tabs.get(current).setText(text);
    }

    /** Closes the open drop-down. */
    public void closeMenu() {
        if (current < 0) return;
        tabs.get(current).setTextColor(TAB_COLOR);
        if (current < popups.size()) popups.get(current).setVisibility(GONE);
        popupBox.setVisibility(GONE);
        mask.setVisibility(GONE);
        current = -1;
    }

    /** Whether a drop-down is open. */
    public boolean isShowing() {
        return current >= 0;
    }

    private void toggle(int index) {
        if (current == index) {
            closeMenu();
            return;
        }
        closeMenu();
        if (index >= popups.size()) return;
        current = index;
        tabs.get(index).setTextColor(TAB_SELECTED_COLOR);
        popups.get(index).setVisibility(VISIBLE);
        popupBox.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
