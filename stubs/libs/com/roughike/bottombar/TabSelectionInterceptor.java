/* Stand-in for roughike BottomBar's interceptor: returning true keeps the old tab. */
package com.roughike.bottombar;

public interface TabSelectionInterceptor {
    boolean shouldInterceptTabSelection(int oldTabId, int newTabId);
}
