/*
 * Stand-in for com.shizhefei.fragment.LazyFragment (shizhefei ViewPagerIndicator, not served here):
 * a small working replacement. The fragment's view is an empty container; onCreateViewLazy runs once,
 * the first time the fragment is resumed (i.e. is the visible page), and fills it via setContentView.
 */
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment {
    private FrameLayout container;
    private LayoutInflater inflater;
    private Bundle savedState;
    private boolean created;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        savedState = savedInstanceState;
        created = false;
        container = new FrameLayout(inflater.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!created && container != null) {
            created = true;
            onCreateViewLazy(savedState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container = null;
        created = false;
    }

    /** 首次可见时调用，子类在此 setContentView 并初始化。 */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        if (container == null) return;
        container.removeAllViews();
        inflater.inflate(layoutResID, container, true);
    }

    public View findViewById(int id) {
        return container == null ? null : container.findViewById(id);
    }
}
