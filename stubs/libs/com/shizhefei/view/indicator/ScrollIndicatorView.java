/*
 * Stand-in for com.shizhefei.view.indicator.ScrollIndicatorView (shizhefei ViewPagerIndicator, not served here):
 * a horizontally scrolling row of tab views made by an IndicatorAdapter; the current tab is selected
 * (View.setSelected + transition text colour), clicking a tab reports it to the item-select listener.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {

    /** 标签数据源。 */
    public abstract static class IndicatorAdapter {
        private final android.database.DataSetObservable observable = new android.database.DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final LinearLayout tabs;
    private IndicatorAdapter adapter;
    private OnTransitionTextListener transitionListener;
    private OnItemSelectedListener itemSelectedListener;
    private boolean splitAuto = true;
    private int current;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** true：标签平分宽度；false：按各自宽度排列并可滚动。 */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        rebuildTabs();
    }

    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    /**
     * setAdapter, setOnItemSelectListener and setCurrentItem are package-private here, so only
     * IndicatorViewPager in this package can call them; in the library they are public members of
     * its Indicator interface.
     */
    void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerObserver(observer);
        rebuildTabs();
    }

    void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    void setCurrentItem(int position) {
        current = position;
        updateTabs();
        final View tab = tabs.getChildAt(position);
        if (tab != null) {
            post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
        }
    }

    private void rebuildTabs() {
        tabs.removeAllViews();
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, null, tabs);
            if (tab == null) continue;
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            LinearLayout.LayoutParams llp = lp instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) lp
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (splitAuto) {
                llp.width = 0;
                llp.weight = 1;
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                if (itemSelectedListener != null) itemSelectedListener.onItemSelected(position);
            });
            tabs.addView(tab, llp);
        }
        if (current >= count) current = 0;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            // The listener hears only whether each tab is selected, and only when the current item
            // changes or the tabs are rebuilt; in the library it gets a select percentage that
            // follows the pager's scroll offset, so tab colours shift during a swipe rather than
            // all at once.
            if (transitionListener != null) transitionListener.onTransition(tab, i, selected);
        }
    }
}
