/*
 * Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener
 * (shizhefei ViewPagerIndicator, not served here): colours the selected / unselected tab text.
 */
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private boolean colorSet;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        colorSet = true;
        return this;
    }

    /** Applies the colour for the tab's state (tab is the view the adapter returned). */
    public void onTransition(View tab, int position, boolean selected) {
        if (colorSet && tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
