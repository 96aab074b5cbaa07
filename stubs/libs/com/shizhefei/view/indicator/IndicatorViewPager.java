/*
 * Stand-in for com.shizhefei.view.indicator.IndicatorViewPager (shizhefei ViewPagerIndicator, not served here):
 * ties a ViewPager to a ScrollIndicatorView. The adapter gives a tab view (getViewForTab) and a fragment
 * (getFragmentForPage) per position; pages are fragments added/removed as the ViewPager asks (like a
 * state pager without saved state), only the current page is RESUMED (so LazyFragment loads on show).
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.setOnItemSelectListener(position -> viewPager.setCurrentItem(position, false));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter.indicatorAdapter);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /** 标签 + Fragment 页面的适配器。 */
    public abstract static class IndicatorFragmentPagerAdapter {
        private final FragmentManager fragmentManager;
        final PagerAdapter pagerAdapter = new FragmentPages();
        final ScrollIndicatorView.IndicatorAdapter indicatorAdapter = new ScrollIndicatorView.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }

        private final class FragmentPages extends PagerAdapter {
            private FragmentTransaction transaction;
            private Fragment primary;

            private FragmentTransaction transaction() {
                if (transaction == null) transaction = fragmentManager.beginTransaction();
                return transaction;
            }

            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
            }

            @Override
            public void startUpdate(@NonNull ViewGroup container) {
                if (container.getId() == View.NO_ID) {
                    throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
                }
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = getFragmentForPage(position);
                fragment.setMenuVisibility(false);
                transaction().add(container.getId(), fragment);
                transaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                Fragment fragment = (Fragment) object;
                if (fragment == primary) primary = null;
                transaction().remove(fragment);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                Fragment fragment = (Fragment) object;
                if (fragment == primary) return;
                if (primary != null) {
                    primary.setMenuVisibility(false);
                    transaction().setMaxLifecycle(primary, Lifecycle.State.STARTED);
                }
                fragment.setMenuVisibility(true);
                transaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                primary = fragment;
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                if (transaction != null) {
                    transaction.commitNowAllowingStateLoss();
                    transaction = null;
                }
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return ((Fragment) object).getView() == view;
            }
        }
    }
}
