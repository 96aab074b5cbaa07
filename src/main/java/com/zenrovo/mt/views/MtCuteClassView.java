/*
 * Shows a horizontal strip of five category icons in a RecyclerView. init() must be called after
 * construction: it inflates layout_cute, creates the icon list, fills it with drawable IDs in a
 * fixed order and passes it to MtCuteClassAdapter.
 */
package com.zenrovo.mt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtCuteClassAdapter;

import java.util.ArrayList;
import java.util.List;

public class MtCuteClassView extends FrameLayout {
    private RecyclerView cuteRV;
    private List<Integer> classList;

    public MtCuteClassView(Context context) {
        super(context);
    }

    public MtCuteClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtCuteClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MtCuteClassView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init() {
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cute, this);
        cuteRV = findViewById(R.id.cute_recyclerview);
        // The list is created here so that initData can clear and refill it; init must run
        // initView first.
        classList = new ArrayList<>();
    }

    private void initData() {
        classList.clear();
        // The adapter receives the icons in this order, so a list position identifies a category.
        classList.add(R.drawable.icon_class_sticker);
        classList.add(R.drawable.icon_class_expression);
        classList.add(R.drawable.icon_class_mask);
        classList.add(R.drawable.icon_class_atmosphere);
        classList.add(R.drawable.icon_class_watermark);
        // Uses a horizontal layout that is not reversed, so the first icon appears at the start
        // edge.
        cuteRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        MtCuteClassAdapter classAdapter = new MtCuteClassAdapter(classList);
        cuteRV.setAdapter(classAdapter);
    }
}
